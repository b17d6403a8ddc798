package com.seldedex.ma2.core

/**
 *　バーコード/QRコード読み取りの際のカメラ許可の処理を[NautilusApp]外部へ移譲するためのProvider
 *
 * [setDefaultCameraPermissionProvider]を行うことで[DefaultNautilusCameraPermissionProvider]へ処理内容は移譲されます。
 * これは、許可された場合はコールバック[NautilusScanCallback]に続けて結果が来続けることから、
 * 許可操作を[NautilusApp]ではなくアプリ側でも管理する必要があるため用意されました。
 * [NautilusScanCallback]は各プロダクトでの分岐が必要であり、ハンドリングの共通化よりもアプリごとにプロダクトごとの
 * 個別実装を求めるほうが正しい地点の為、それを補う形で[NautilusApp]の外でもカメラ許可をハンドリングできるよう用意されました。
 */
interface NautilusCameraPermissionProvider {
    /**
     * バーコード/QRコード読み取りの際のカメラ使用許可をアプリに求める([NautilusScanActivity]にて使用されます。)
     *
     * @param callback 許可/拒否時にハンドリングします。
     */
    fun requestCameraPermission(callback: Callback)

    /**
     * カメラ使用許可を行うか否かの結果を返すCallbackです。
     */
    interface Callback {
        /**
         * カメラの使用許可が行われたことを返します。
         * 許可が得られたので[NautilusScanActivity]側はスキャン処理を行います。
         */
        fun onGrantCameraPermission()

        /**
         * カメラの使用許可が拒否されたことを返します。
         *
         * @param shouldCloseScreen 許可をしないことが選択されて且つ、今後も許可を得る必要がない場合(端末の応用設定より許可変更できない、など)はtrue
         */
        fun onDeniedCameraPermission(shouldCloseScreen: Boolean)
    }
}
