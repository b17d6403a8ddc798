/*
 * Sends the top-page analytics event only once each watched, denied permission has finished its
 * dialog round. A local flag starts true, and each check may lower it. Once the flag is false,
 * later checks are skipped. The shared map marks a permission as shown on its first denied check.
 * That first check counts as finished only if a rationale would now be shown; later calls count it
 * as finished.
 */
@file:JvmName("ShowTopPageUtilKt")

package com.seldedex.ma2.app

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build

import androidx.fragment.app.Fragment

import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.tools.logging.Plank

fun Fragment.postShowTopPageEventWithCheckPermission() {
    var isPermissionDialogCompleted = true
    fun checkPermission(permissionName: String, minSdkVersion: Int? = null, targetSdkVersion: Int? = null) {
        // Any error, such as requireActivity throwing on a detached fragment, is swallowed and
        // leaves the flag unchanged.
        try {
            val isVersionCorrect = (minSdkVersion == null || Build.VERSION.SDK_INT >= minSdkVersion) &&
                    (targetSdkVersion == null || Build.VERSION.SDK_INT <= targetSdkVersion)

            if (isVersionCorrect && isPermissionDialogCompleted) {
                isPermissionDialogCompleted =
                    if (requireActivity().checkSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED)
                        true
                    else {
                        when (ShowTopPageUtil.shownPermissionDialogOnTopPageMap[permissionName]) {
                            // An unwatched permission returns early and keeps the flag as it was.
                            null -> {
                                Plank.w("permission[$permissionName] を監視対象としていないため判断保留")
                                return
                            }
                            // For example, on a first launch with nothing asked yet, the rationale
                            // is false, so no event is sent. On the next call the map entry is
                            // true and the permission counts as finished.
                            false -> {
                                ShowTopPageUtil.shownPermissionDialogOnTopPageMap[permissionName] = true
                                //trueの場合はトップページ表示ダイアログ完了!!
                                //falseの場合はダイアログがまだ完了してないのでイベント送信しない
                                shouldShowRequestPermissionRationale(permissionName)
                            }
                            true -> true
                        }
                    }
            }
        } catch (ignore: Throwable) {
        }
    }
    //TIRAMISU未満では POST_NOTIFICATIONSは存在しないため注意
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) checkPermission(Manifest.permission.POST_NOTIFICATIONS, Build.VERSION_CODES.TIRAMISU)
    // Camera is checked after notifications and is skipped if notifications already left the flag
    // false.
    checkPermission(Manifest.permission.CAMERA, null, null)

    if (!isPermissionDialogCompleted) return
    NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowTopPage())
}
