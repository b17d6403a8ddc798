/*
 * Supplies a custom map info window that shows the name of the checkpoint located at the tapped
 * marker's position. Markers with no matching checkpoint fall back to the map's own window.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.view.LayoutInflater
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.seldedex.ma2.stamp.CheckPoint
import com.seldedex.ma2.stamp_rally_ui.databinding.ViewSpotInfoWindowBinding

/**
 * スポットマップのカスタム吹き出しの実装
 */
class NautilusStampRallySpotInfoWindowAdapter(private val inflater: LayoutInflater, private val checkPointList: List<CheckPoint>) : GoogleMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker): View? {
        val markerPosition = marker.position
        // Matching uses exact Double equality on both coordinates and takes the first hit. Markers
        // must therefore be placed with the checkpoint's exact latitude and longitude.
        val checkPoint =
            checkPointList.find { checkPoint -> checkPoint.latitude == markerPosition.latitude && checkPoint.longitude == markerPosition.longitude } ?: return null
        val view = ViewSpotInfoWindowBinding.inflate(inflater)
        view.textViewTitle.text = checkPoint.checkPointName
        return view.root
    }

    override fun getInfoContents(marker: Marker): View? {
        // 「getInfoWindow」でnullを返すとこちらが呼ばれる
        // 今回は「getInfoContents」は不要なのでnullを返す
        return null
    }
}
