/*
 * Deletes one entry from the private "NautilusSdk" preferences while holding the receiver's mutex,
 * so it cannot interleave with other locked preference writes.
 */
package com.seldedex.ma2.tools.cryptography

import android.content.Context
import kotlinx.coroutines.sync.withLock

internal suspend fun CoreCryptographyUtilImpl.removeSavedValue(
    key: String
): Unit = mutex.withLock {

    applicationContext
        .getSharedPreferences("NautilusSdk", Context.MODE_PRIVATE)
        .edit()
        .apply {
            remove(key)
            apply()
        }
}
