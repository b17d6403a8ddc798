/*
 * Tracks, per permission name, whether its dialog was already handled on the top page. A missing
 * key means the permission is not watched; false means not yet shown.
 */
package com.seldedex.ma2.app

import android.Manifest
import android.os.Build

object ShowTopPageUtil {
    internal val shownPermissionDialogOnTopPageMap = mutableMapOf<String, Boolean?>()

    // トップページ表示時に監視するパーミッションを未表示として登録
    internal fun initialize() {
        // POST_NOTIFICATIONS is registered only from API 33, and calling initialize again resets
        // every entry to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) shownPermissionDialogOnTopPageMap[Manifest.permission.POST_NOTIFICATIONS] =
            false

        shownPermissionDialogOnTopPageMap[Manifest.permission.CAMERA] = false
    }
}
