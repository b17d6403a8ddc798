package com.seldedex.ma2.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AESUtils {
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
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
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(ivBytes(iv))
            )
            String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    private fun ivBytes(iv: String): ByteArray {
        if (iv.length == IV_LENGTH) return iv.toByteArray(Charsets.UTF_8)
        return Base64.decode(iv, Base64.DEFAULT)
    }
}
