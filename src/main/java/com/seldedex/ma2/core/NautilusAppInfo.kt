/*
 * Collects values that identify the host app and device when the object is constructed: package
 * name, version name, display label and OS release. It also builds a User-Agent string from these
 * values and the carrier name inherited from NautilusAppInfoBase. The version and label fall back
 * to "Unknown" when the package lookup fails.
 */
package com.seldedex.ma2.core

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * Nautilus App information class
 *
 * @property appId MA2-Androidライブラリを導入したアプリのパッケージ名
 * @property appVersion MA2-Androidライブラリを導入したアプリのversionName
 * @property osVersion Androidのバージョン
 * @property appName MA2-Androidライブラリを導入したアプリ名
 * @property userAgent 利用しているUser-Agent
 */
class NautilusAppInfo(
    context: Context
) : NautilusAppInfoBase(NautilusDeviceInfo(context)) {

    companion object {
        private const val OS_NAME = "Android"
        private const val DEFAULT_VALUE = "Unknown"
        private const val ALT_SPACE = '_'
    }

    val osVersion: String = Build.VERSION.RELEASE

    /**
     * ANDROID BUNDLE ID
     * パッケージ名
     */
    val appId: String = context.applicationContext.packageName

    /**
     * 表示用のアプリバージョン
     * アプリのバージョンコードではなく、バージョン名
     * バージョン名：例）1.0.10
     */
    val appVersion: String

    /**
     * ANDROID APPLICATION NAME
     * アプリの名前（表示名）
     */
    val appName: String

    /**
     * app user agent
     */
    val userAgent: String

    val appPackageName: String

    init {
        val packageManager: PackageManager = context.applicationContext.packageManager

        // Flag 0 asks for no extra package data. A NameNotFoundException yields null, so
        // appVersion and appName fall back to DEFAULT_VALUE.
        val packageInfo: PackageInfo? = try {
            packageManager.getPackageInfo(context.applicationContext.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        appVersion = packageInfo?.versionName ?: DEFAULT_VALUE

        // The label is looked up only when packageInfo is present. Its packageName equals appId
        // here, because that same name was requested.
        appName = packageInfo?.packageName?.let { packageName ->
            packageManager.getApplicationLabel(
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            )?.toString()
        } ?: DEFAULT_VALUE

        val osName = OS_NAME
        val appId = appId
        val appVersion = appVersion
        val osVersion = osVersion

        // Spaces in the model become underscores so the model stays one token in the
        // space-separated User-Agent; for example, "Pixel 7" becomes "Pixel_7".
        val replacedAlt = Build.MODEL.replace(' ', ALT_SPACE)

        // User-Agent 定義仕様参考
        // User-Agent 例：appId/appVersion Android/osVersion Device/Model Network/Carrier
        userAgent = "$appId/$appVersion $osName/$osVersion Device/$replacedAlt Network/$carrierName"
        appPackageName = context.applicationContext.getString(R.string.ma2_app_package_name)
    }
}
