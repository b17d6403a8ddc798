package com.seldedex.ma2.introduction.entity

import com.seldedex.ma2.view.NautilusRecyclerViewItem
import java.io.Serializable

/**
 * IntroductionPage のデータクラス
 *
 * @property headerTitle 表示テキスト
 * @property backgroundImage 表示する背景画像のリソースID
 */
data class NautilusIntroductionListItem(
    override val headerTitle: String? = null,
    val backgroundImage: Int
) : Serializable, NautilusRecyclerViewItem
