/*
 * Provides an in-memory JCA provider registered as AndroidKeyStore. All three services share the
 * companion's entries map, keyed by alias: the generators write each new key into it, and Store
 * reads, lists and deletes from it. install swaps in a fresh provider with an empty map, while
 * installIfMissing keeps the keys already there.
 */
package com.seldedex.ma2.app

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for the device's Android Keystore, a platform service Robolectric does not have: a JCA
 * provider named "AndroidKeyStore" that keeps its keys in memory for one test. As on a device, the
 * AES KeyGenerator and the RSA KeyPairGenerator take a KeyGenParameterSpec and store the new key
 * under the spec's alias, and KeyStore.getInstance("AndroidKeyStore") reads them back (an RSA
 * entry's certificate carries its public key). AppTestRunner installs it in the test's sandbox.
 */
class FakeAndroidKeyStore : Provider(NAME, "1.0", "in-memory Android Keystore for Robolectric") {

    init {
        // JCA maps each service name to a class name and creates a new instance by reflection on
        // every getInstance call. The keys therefore live in the shared map, not in these
        // instances.
        put("KeyStore.$NAME", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
        put("KeyPairGenerator.RSA", RsaGenerator::class.java.name)
    }

    /** The public half of an RSA entry, as the certificate the platform makes for it. */
    class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getPublicKey() = key
        override fun getEncoded(): ByteArray = key.encoded
        /**
         * verify returns without checking anything, so any chain built from this certificate is
         * accepted.
         */
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString() = "KeyCertificate(${key.algorithm})"
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.first
        // The platform's entries need no password.
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            entries[alias]?.let { (key, cert) ->
                if (key is SecretKey) KeyStore.SecretKeyEntry(key) else KeyStore.PrivateKeyEntry(key as PrivateKey, arrayOf(cert!!))
            }
        /**
         * The chain is the single stored certificate. It is null for AES entries and for unknown
         * aliases.
         */
        override fun engineGetCertificateChain(alias: String) = engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String): Certificate? = entries[alias]?.second
        /**
         * The creation date is the time of this call, not the time the key was made.
         */
        override fun engineGetCreationDate(alias: String) = entries[alias]?.let { Date() }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only the first certificate of a chain is kept, and any earlier entry under the alias
            // is replaced.
            entries[alias] = key to chain?.firstOrNull()
        }
        /**
         * Raw key bytes and certificate-only entries are refused.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
        /**
         * The aliases are copied into a list first, so changes to the map during enumeration do
         * not affect it.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String) = entries.containsKey(alias)
        override fun engineSize() = entries.size
        /**
         * Every entry holds a key, so no entry is ever a certificate-only entry.
         */
        override fun engineIsKeyEntry(alias: String) = entries.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        /**
         * Certificate.equals compares encoded forms, so this matches an entry whose public key has
         * the same bytes.
         */
        override fun engineGetCertificateAlias(cert: Certificate) = entries.entries.firstOrNull { it.value.second == cert }?.key
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Callers must call load before using a KeyStore. Here it does nothing, so the shared map
         * keeps its keys and nothing is ever persisted.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private lateinit var spec: KeyGenParameterSpec
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        /**
         * Any spec other than a KeyGenParameterSpec throws ClassCastException. Calling generateKey
         * without this init throws, because spec is still uninitialized.
         */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        /**
         * A key size of 0 or less in the spec falls back to 128 bits; a spec with keySize 256
         * gives a 256-bit key. The key comes from the JDK's SunJCE and is stored under the alias
         * with no certificate.
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES", "SunJCE").apply { init(if (spec.keySize > 0) spec.keySize else 128) }
                .generateKey().also { entries[spec.keystoreAlias] = it to null }
    }

    class RsaGenerator : KeyPairGeneratorSpi() {
        private lateinit var spec: KeyGenParameterSpec
        override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        /**
         * A key size of 0 or less falls back to 2048 bits. The private key is stored together with
         * a KeyCertificate that wraps the public key.
         */
        override fun generateKeyPair(): KeyPair =
            KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(if (spec.keySize > 0) spec.keySize else 2048) }
                .generateKeyPair().also { entries[spec.keystoreAlias] = it.private to KeyCertificate(it.public) }
    }

    companion object {
        const val NAME = "AndroidKeyStore"
        /**
         * Being static, the map is shared by every Store and generator instance, and it outlives
         * re-registration of the provider until uninstall clears it.
         */
        private val entries = ConcurrentHashMap<String, Pair<Key, Certificate?>>()

        /** Puts an empty keystore in place of any earlier one. */
        @JvmStatic fun install() {
            // Security.addProvider does not add a provider whose name is already registered, so
            // the old one must be removed first for the new instance to take effect.
            uninstall()
            Security.addProvider(FakeAndroidKeyStore())
        }

        /** Installs it unless it is already the "AndroidKeyStore" provider (keeps its keys). */
        @JvmStatic fun installIfMissing() {
            // getProvider returns null when no provider has the name, and null also fails the is
            // check.
            if (Security.getProvider(NAME) !is FakeAndroidKeyStore) install()
        }

        @JvmStatic fun uninstall() {
            // removeProvider does nothing when no provider has this name.
            Security.removeProvider(NAME)
            entries.clear()
        }
    }
}
