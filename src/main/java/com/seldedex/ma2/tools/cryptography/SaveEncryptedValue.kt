/*
 * Passes the key and value to encrypt and stores the result under that same key in the private
 * "NautilusSdk" preferences, all while holding the receiver's mutex.
 */
package com.seldedex.ma2.tools.cryptography

import android.content.Context
import kotlinx.coroutines.sync.withLock

internal suspend fun CoreCryptographyUtilImpl.saveEncryptedValue(
    key: String,
    value: String
): Unit = mutex.withLock {

    encrypt(key, value)
        .let { encrypted ->
            applicationContext
                .getSharedPreferences("NautilusSdk", Context.MODE_PRIVATE)
                .edit()
                .apply {
                    putString(key, encrypted)
                    // apply() writes to disk asynchronously, so the lock is released before the
                    // write is persisted.
                    apply()
                }
        }
}
