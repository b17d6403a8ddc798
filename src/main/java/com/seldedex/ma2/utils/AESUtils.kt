/*
 * Runs AES in CBC mode with PKCS5 padding for two exchanges: it reads a token the server encrypted
 * and encrypts the card number into a URL parameter. Both functions build a new Cipher for each
 * call and use the UTF-8 bytes of a stored password as the key. Any failure becomes a fallback
 * value (null or the unchanged URL) instead of an exception reaching the caller.
 */
package com.seldedex.ma2.utils

import android.net.Uri
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtils {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    /**
     * AES blocks are 16 bytes, so a CBC IV is 16 bytes as well.
     */
    private const val IV_LENGTH = 16

    /**
     * Decrypts the face token the member server returns in AES-256-CBC form: encrypted is the
     * Base64 cipher text (faceTokenA256), iv its IV (faceTokenAiv, Base64 of 16 bytes or the 16
     * characters themselves) and key the app's AES password (PreferenceUtils.getPasswordAes256De).
     * Returns null when any part is missing or does not decrypt.
     */
    fun decrypt(encrypted: String?, iv: String?, key: String?): String? {
        if (encrypted.isNullOrEmpty() || iv.isNullOrEmpty() || key.isNullOrEmpty()) return null
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            // The password's UTF-8 bytes are used directly as the key, so they must be 16, 24 or
            // 32 bytes long; any other length makes init throw, and the call returns null.
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(ivBytes(iv))
            )
            // The Base64 text decodes to cipher text only, because here the IV arrives as a
            // separate argument.
            String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Adds the logged-in member's card number to a notice (SMC) URL as the query parameter
     * "user": AES-256-CBC under the parameter key (abcd.json dValue,
     * PreferenceUtils.getPasswordA256CParamEn) with a fresh IV, sent as Base64 of IV followed by
     * cipher text. Logged out, or when it does not encrypt, the URL is returned unchanged.
     */
    fun addParamUserSmc(url: String): String {
        if (!PreferenceUtils.isLogin) return url
        return try {
            // A new random IV on every call makes the same card number give a different parameter
            // each time, which is why the IV is sent in front of the cipher text.
            val iv = ByteArray(IV_LENGTH).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(PreferenceUtils.getPasswordA256CParamEn().toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(iv)
            )
            val encrypted = cipher.doFinal(PreferenceUtils.getCardNo().toString().toByteArray(Charsets.UTF_8))
            // NO_WRAP keeps line breaks out of the value, and appendQueryParameter percent-encodes
            // Base64 characters such as +, / and =.
            Uri.parse(url).buildUpon()
                .appendQueryParameter("user", Base64.encodeToString(iv + encrypted, Base64.NO_WRAP))
                .build().toString()
        } catch (e: Exception) {
            url
        }
    }

    private fun ivBytes(iv: String): ByteArray {
        // A 16-character IV is taken as raw text and anything else as Base64; for example, the
        // 24-character Base64 form of 16 bytes is decoded, while a 16-character value is never
        // Base64-decoded.
        if (iv.length == IV_LENGTH) return iv.toByteArray(Charsets.UTF_8)
        return Base64.decode(iv, Base64.DEFAULT)
    }
}
