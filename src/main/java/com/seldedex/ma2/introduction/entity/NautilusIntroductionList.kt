package com.seldedex.ma2.introduction.entity

import java.io.Serializable

/**
 * IntroductionScreen のデータクラス
 *
 * @property items IntroductionPageItem List
 */
data class NautilusIntroductionList(
    val items: List<NautilusIntroductionListItem>
) : Serializable
