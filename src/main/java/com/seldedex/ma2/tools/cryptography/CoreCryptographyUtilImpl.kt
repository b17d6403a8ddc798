/*
 * Keeps string values in a private SharedPreferences file, encrypting each with an AES-CBC key
 * held in the Android key store, and offers unencrypted typed accessors on the same file. save,
 * load and remove run under a shared coroutine mutex through runBlocking. save encrypts the value;
 * the IV that the cipher produces is then encrypted with RSA by the nested RsaUtil and stored
 * under the key name plus "_iv". load reads the ciphertext, has RsaUtil decrypt that IV, and
 * decrypts with the same AES key. initialize must run before any other call, because it sets the
 * context and the RSA alias that these paths read.
 */
package com.seldedex.ma2.tools.cryptography

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.security.auth.x500.X500Principal
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CoreCryptographyUtilImpl : CoreCryptographyUtil {

    private const val SHARED_PREFERENCES_NAME = "NautilusSdk"
    private const val KEY_STORE_ALIAS = "NautilusCryptographyUtilImpl"
    private const val KEY_PROVIDER = "AndroidKeyStore"
    private const val CIPHER_ALGORITHM_AES = "AES/CBC/PKCS7Padding"

    /**
     * Serializes save, load and remove, so writing a value and its IV entry never interleaves with
     * another locked call; the raw accessors do not take this lock.
     */
    internal val mutex: Mutex = Mutex()
    /**
     * Opened once, when the object is first used; load(null) initializes the Android key store,
     * which has no file or password. Any failure is rethrown as a RuntimeException during object
     * initialization.
     */
    private val keyStore: KeyStore = try {
        KeyStore.getInstance(KEY_PROVIDER).apply {
            load(null)
        }
    } catch (e: Throwable) {
        throw RuntimeException(e)
    }

    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    internal lateinit var applicationContext: Context

    override fun initialize(applicationContext: Context) {
        this.applicationContext = applicationContext
        // Sets the RSA alias; without this call every IV save or load fails on the unset lateinit
        // alias.
        RsaUtil.setUp()
    }

    override fun save(key: String, value: String) {
        // Blocks the calling thread until the lock is held; apply queues the disk write
        // asynchronously, so the method can return before the value reaches disk.
        runBlocking {
            mutex.withLock {
                applicationContext
                    .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .putString(key, encrypt(key, value))
                    .apply()
            }
        }
    }

    /**
     * Returns null when the key has no entry, and decryption is skipped. The explicit lock with
     * unlock in finally releases the mutex even when decrypt throws.
     */
    override fun load(key: String): String? = runBlocking {
        mutex.lock()
        try {
            applicationContext
                .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(key, null)
                ?.let {
                    decrypt(key, it)
                }
        } finally {
            mutex.unlock()
        }
    }

    /**
     * Only the value entry is deleted; the entry under key plus "_iv" stays in the file.
     */
    override fun remove(key: String) {
        runBlocking {
            mutex.withLock {
                applicationContext
                    .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .remove(key)
                    .apply()
            }
        }
    }

    /**
     * Raw writes skip encryption and the mutex but share the file with encrypted entries, so a raw
     * key equal to an encrypted key or to its "_iv" companion replaces that entry.
     */
    override fun putRawString(key: String, value: String) {
        applicationContext
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .apply()
    }

    override fun putRawStringSet(key: String, values: Set<String>) {
        applicationContext
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putStringSet(key, values)
            .apply()
    }

    override fun putRawInt(key: String, value: Int) {
        applicationContext
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putInt(key, value)
            .apply()
    }

    override fun putRawLong(key: String, value: Long) {
        applicationContext
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putLong(key, value)
            .apply()
    }

    override fun putRawFloat(key: String, value: Float) {
        applicationContext
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putFloat(key, value)
            .apply()
    }

    override fun putRawBoolean(key: String, value: Boolean) {
        applicationContext
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(key, value)
            .apply()
    }

    /**
     * Returns defaultValue when the key is absent; Android's typed getters throw
     * ClassCastException if the stored value has another type.
     */
    override fun getRawString(key: String, defaultValue: String?): String? {
        return applicationContext
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString(key, defaultValue)
    }

    override fun getRawStringSet(key: String, defaultValues: Set<String>?): Set<String>? {
        return applicationContext
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getStringSet(key, defaultValues)
    }

    override fun getRawInt(key: String, defaultValue: Int): Int {
        return applicationContext
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getInt(key, defaultValue)
    }

    override fun getRawLong(key: String, defaultValue: Long): Long {
        return applicationContext
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getLong(key, defaultValue)
    }

    override fun getRawFloat(key: String, defaultValue: Float): Float {
        return applicationContext
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getFloat(key, defaultValue)
    }

    override fun getRawBoolean(key: String, defaultValue: Boolean): Boolean {
        return applicationContext
            .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getBoolean(key, defaultValue)
    }

    @Suppress("SwallowedException")
    @Synchronized
    internal fun encrypt(key: String, plaintext: String): String {
        return try {
            Cipher.getInstance(CIPHER_ALGORITHM_AES).let { cipher ->
                cipher.init(Cipher.ENCRYPT_MODE, getKey())

                cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8)).also {
                    RsaUtil.saveIv("${key}_iv", cipher.iv)
                }
            }
        } catch (e: GeneralSecurityException) {
            throw RuntimeException(e)
        }.let {
            Base64.encodeToString(it, Base64.DEFAULT)
        }
    }

    /**
     * Needs the IV saved under the same key by the last encrypt; a GeneralSecurityException, such
     * as a padding failure from a mismatched IV or key, is rethrown as a RuntimeException.
     */
    @Suppress("SwallowedException")
    @Synchronized
    internal fun decrypt(key: String, encrypted: String): String {
        return try {
            Cipher.getInstance(CIPHER_ALGORITHM_AES).also {
                it.init(Cipher.DECRYPT_MODE, getKey(), IvParameterSpec(RsaUtil.loadIv("${key}_iv")))
            }.doFinal(Base64.decode(encrypted, Base64.DEFAULT))
        } catch (e: GeneralSecurityException) {
            throw RuntimeException(e)
        }.let {
            String(it, Charsets.UTF_8)
        }
    }

    /**
     * Returns the stored AES key, creating it on first use; the generated key is kept under
     * KEY_STORE_ALIAS, so later calls take the containsAlias branch.
     */
    private fun getKey() = try {
        if (keyStore.containsAlias(KEY_STORE_ALIAS)) {
            keyStore.getKey(KEY_STORE_ALIAS, null)
        } else {
            generateKey()
        }
    } catch (e: GeneralSecurityException) {
        throw RuntimeException(e)
    }

    /**
     * An Android key store KeyGenerator stores the new key under the spec's alias. Any throwable
     * here yields null instead of an exception.
     */
    private fun generateKey() = try {
        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_PROVIDER).run {
            init(createKeyGenParameterSpec())
            generateKey()
        }
    } catch (e: Throwable) {
        null
    }

    /**
     * Limits the key to CBC with PKCS7 padding, matching CIPHER_ALGORITHM_AES; the certificate
     * subject and serial number apply to key pairs, not to a symmetric key.
     */
    private fun createKeyGenParameterSpec() = KeyGenParameterSpec.Builder(
        KEY_STORE_ALIAS,
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    ).apply {
        setCertificateSubject(X500Principal("CN=$KEY_STORE_ALIAS"))
        setCertificateSerialNumber(BigInteger.valueOf(1_000_000))
        setBlockModes(KeyProperties.BLOCK_MODE_CBC)
        setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
    }.build()

    // Stores the AES IVs encrypted with an RSA key pair kept in the Android key store.
    private object RsaUtil {

        // PKCS1 padding with a 2048-bit key allows at most 256 - 11 = 245 bytes of input, which is
        // ample for a 16-byte AES IV.
        private const val CIPHER_ALGORITHM_RSA = "RSA/ECB/PKCS1Padding"
        private const val KEY_PROVIDER = "AndroidKeyStore"
        private const val KEY_SIZE = 2048

        private lateinit var keyStoreAliasRsa: String

        // The alias is KEY_STORE_ALIAS plus "_rsa", so the RSA pair never collides with the AES
        // key's entry.
        fun setUp() {
            keyStoreAliasRsa = "${KEY_STORE_ALIAS}_rsa"
        }

        // The caller passes the key already suffixed with "_iv"; the stored value is the Base64
        // RSA ciphertext.
        fun saveIv(key: String, iv: ByteArray) {
            applicationContext
                .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit()
                .apply {
                    putString(key, encrypt(iv))
                }.apply()
        }

        // Returns the decrypted IV bytes, or null when no entry exists for key.
        fun loadIv(key: String) =
            applicationContext
                .getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(key, null)
                ?.let {
                    decrypt(it)
                }

        // Encrypts with the public key from the stored certificate; a 16-byte IV becomes 256 bytes
        // of ciphertext, which is 344 Base64 characters before line breaks.
        private fun encrypt(byteArray: ByteArray) = try {
            Cipher.getInstance(CIPHER_ALGORITHM_RSA).let { cipher ->
                cipher.init(
                    Cipher.ENCRYPT_MODE,
                    getPublicKey()
                )
                cipher.doFinal(byteArray)
            }
        } catch (e: Throwable) {
            throw RuntimeException(e)
        }.let {
            Base64.encodeToString(it, Base64.DEFAULT)
        }

        @Suppress("SwallowedException")
        private fun decrypt(encrypted: String) = try {
            Cipher.getInstance(CIPHER_ALGORITHM_RSA).also {
                it.init(Cipher.DECRYPT_MODE, getPrivateKey())
            }.doFinal(Base64.decode(encrypted, Base64.DEFAULT))
        } catch (e: GeneralSecurityException) {
            throw RuntimeException(e)
        }

        // Both key getters create the pair when the alias is absent; the generator stores it, so
        // only the first call to either one generates a pair.
        private fun getPublicKey() = try {
            if (keyStore.containsAlias(keyStoreAliasRsa)) {
                keyStore.getCertificate(keyStoreAliasRsa).publicKey
            } else {
                createKeyPair()?.public
            }
        } catch (e: Throwable) {
            throw RuntimeException(e)
        }

        private fun getPrivateKey() = try {
            if (keyStore.containsAlias(keyStoreAliasRsa)) {
                keyStore.getKey(keyStoreAliasRsa, null) as? PrivateKey
            } else {
                createKeyPair()?.private
            }
        } catch (e: Throwable) {
            throw RuntimeException(e)
        }

        // Returns null on any failure; callers then get a null key through the safe calls.
        private fun createKeyPair() = try {
            KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEY_PROVIDER).run {
                initialize(createKeyGenParameterSpec())
                genKeyPair()
            }
        } catch (e: Throwable) {
            null
        }

        // ECB and RSA PKCS1 padding match the "RSA/ECB/PKCS1Padding" transformation that the key
        // store must allow for this key.
        private fun createKeyGenParameterSpec() = KeyGenParameterSpec.Builder(
            keyStoreAliasRsa,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            setCertificateSubject(X500Principal("CN=$keyStoreAliasRsa"))
            setCertificateSerialNumber(BigInteger.valueOf(1_000_000))
            setBlockModes(KeyProperties.BLOCK_MODE_ECB)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
            setKeySize(KEY_SIZE)
        }.build()
    }
}
