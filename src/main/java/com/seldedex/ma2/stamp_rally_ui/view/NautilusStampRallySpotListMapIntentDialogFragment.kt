/*
 * Asks whether to open route guidance to a spot in the maps app and launches it when confirmed.
 * newInstance stores the coordinates in the fragment's arguments Bundle, which the framework keeps
 * across fragment recreation. onCreateDialog reads them back to build the navigation URI.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI

/**
 * スタンプポイントの経路をマップアプリで表示するかを確認するダイアログ
 *
 */
class NautilusStampRallySpotListMapIntentDialogFragment : DialogFragment() {

    companion object {

        /**
         * These keys are shared by newInstance, which writes the coordinates, and onCreateDialog,
         * which reads them back.
         */
        private const val ARG_LAT = "lat"
        private const val ARG_LON = "lon"

        /**
         * スポットの緯度経度を設定してこのフラグメントを初期化して返す。
         *
         * @param latitude スポットの緯度情報
         * @param longitude スポットの経度情報
         *
         * @return 初期化された [NautilusStampRallySpotListMapIntentDialogFragment] インスタンス
         */
        fun newInstance(latitude: Double, longitude: Double): NautilusStampRallySpotListMapIntentDialogFragment =
            NautilusStampRallySpotListMapIntentDialogFragment().apply {
                arguments = Bundle().apply {
                    putDouble(ARG_LAT, latitude)
                    putDouble(ARG_LON, longitude)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val lat = arguments?.getDouble(ARG_LAT)
        val lon = arguments?.getDouble(ARG_LON)
        // Without an attached activity no AlertDialog can be built, so the base DialogFragment
        // dialog is returned instead.
        return activity?.let { activity ->
            AlertDialog.Builder(activity).apply {
                // 初期表示時のテキスト設定
                setTitle(NautilusStampRallyUI.config.spotRouteDialogTitle)
                setMessage(NautilusStampRallyUI.config.spotRouteDialogMessage)
                setCancelable(true)
                // 「移動する」ボタンが押された場合の処理
                setPositiveButton(NautilusStampRallyUI.config.spotRouteDialogMoveButtonText) { _, _ ->
                    val uri: Uri = Uri.parse("google.navigation:q=${lat},${lon}&mode=w")
                    // 地図アプリ経路案内画面を表示するIntent
                    val mapIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                        // Setting the package routes the intent to the maps app instead of any app
                        // that accepts the URI. For example, latitude 35.0 and longitude 135.0
                        // give google.navigation:q=35.0,135.0&mode=w.
                        setPackage("com.google.android.apps.maps")
                    }
                    startActivity(mapIntent)
                    // The dialog is dismissed after the launch, so it is gone when the user
                    // returns.
                    dismiss()
                }
                // 「キャンセル」ボタンが押された場合の処理
                setNegativeButton(NautilusStampRallyUI.config.spotRouteDialogCancelButtonText) { _, _ ->
                    dismiss()
                }
            }.create()
        } ?: run {
            super.onCreateDialog(savedInstanceState)
        }
    }
}
