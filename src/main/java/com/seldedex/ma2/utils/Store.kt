/*
 * Encrypts and decrypts short strings with AES-GCM keys held in the Android Keystore, one key per
 * alias, and creates the key the first time an alias is used. The IV the cipher picks is stored in
 * front of the cipher text. decryptString therefore needs exactly what encryptString produced
 * under the same alias.
 */
package com.seldedex.ma2.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Android Keystore helper for PreferenceUtils. Each alias owns one AES-256 key that never leaves
 * the Keystore. encryptString gives Base64(iv + ciphertext); decryptString reverses it. Empty text
 * stays empty in both directions, so an entry never written reads back as "".
 */
class Store {

    fun encryptString(value: String, alias: String): String {
        if (value.isEmpty()) return ""
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey(alias))
        val encrypted = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        // cipher.iv is the 12-byte IV chosen during init; for "abc" the output is 12 + 3 + 16 tag
        // bytes = 31 bytes, which is 44 Base64 characters.
        return Base64.encodeToString(cipher.iv + encrypted, Base64.NO_WRAP)
    }

    fun decryptString(value: String, alias: String): String {
        if (value.isEmpty()) return ""
        val data = Base64.decode(value, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The first IV_LENGTH bytes rebuild the GCM parameters, and the rest, tag included, is
        // checked by doFinal, which throws instead of returning text when the data or the alias's
        // key does not match.
        cipher.init(
            Cipher.DECRYPT_MODE,
            getOrCreateKey(alias),
            GCMParameterSpec(TAG_LENGTH_BITS, data, 0, IV_LENGTH)
        )
        return String(cipher.doFinal(data, IV_LENGTH, data.size - IV_LENGTH), Charsets.UTF_8)
    }

    private fun getOrCreateKey(alias: String): SecretKey {
        // The AndroidKeyStore provider must be loaded, with no input stream, before its entries
        // can be read.
        val keyStore = KeyStore.getInstance(KEY_PROVIDER).apply { load(null) }
        (keyStore.getEntry(alias, null) as? KeyStore.SecretKeyEntry)?.let { return it.secretKey }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_PROVIDER)
        // GCM with no padding here must match TRANSFORMATION, or cipher init fails for this key in
        // both directions.
        generator.init(
            KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build()
        )
        return generator.generateKey()
    }

    companion object {
        private const val KEY_PROVIDER = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_LENGTH = 12
        /**
         * A 128-bit tag: the last 16 bytes of every decoded value.
         */
        private const val TAG_LENGTH_BITS = 128
    }
}
