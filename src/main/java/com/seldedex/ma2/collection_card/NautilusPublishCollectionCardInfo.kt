package com.seldedex.ma2.collection_card

/**
 * コレクションカードの発行に必要な情報群を保持するクラスです。
 */
sealed class NautilusPublishCollectionCardInfo(
    internal val checkinTargetType: NautilusCollectionCardCheckinTargetType,
    internal open val lat: Double? = null,
    internal open val lon: Double? = null,
    internal open val checkPointId: String? = null,
    internal open val checkinDeviceType: NautilusCollectionCardCheckinDeviceType? = null,
) {

    /**
     * コレクションカード発行（店舗）系の情報を保持するクラス
     */
    data class NautilusSpotPublishCollectionCardInfo(
        override val lat: Double,
        override val lon: Double,
    ) : NautilusPublishCollectionCardInfo(
        checkinTargetType = NautilusCollectionCardCheckinTargetType.SPOT,
        lat = lat,
        lon = lon,
    )

    /**
     * コレクションカード発行（POI）系の情報を保持するクラス
     */
    data class NautilusPlacePublishCollectionCardInfo(
        override val lat: Double,
        override val lon: Double,
    ) : NautilusPublishCollectionCardInfo(
        checkinTargetType = NautilusCollectionCardCheckinTargetType.PLACE,
        lat = lat,
        lon = lon,
    )

    /**
     * コレクションカード発行（デバイス）系の情報を保持するクラス
     */
    data class NautilusDevicePublishCollectionCardInfo @JvmOverloads constructor(
        override val checkPointId: String,
        override val checkinDeviceType: NautilusCollectionCardCheckinDeviceType,
        override val lat: Double? = null,
        override val lon: Double? = null,
    ) : NautilusPublishCollectionCardInfo(
        checkinTargetType = NautilusCollectionCardCheckinTargetType.DEVICE,
        lat = lat,
        lon = lon,
        checkPointId = checkPointId,
        checkinDeviceType = checkinDeviceType,
    )
}
