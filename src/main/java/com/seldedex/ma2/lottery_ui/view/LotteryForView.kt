package com.seldedex.ma2.lottery_ui.view

import android.net.Uri
import com.seldedex.ma2.lottery.LotteryType
import com.seldedex.ma2.view.NautilusRecyclerViewItem

// for ViewAdapter
data class LotteryForView(
        override val headerTitle: String? = null,
        val lotteryId: Int,
        val lotteryTitle: String?,
        val alias: String?,
        val imagePath: Uri?,
        val imageAspectRatio: Double?,
        val publishStartDatetime: String,
        val publishEndDatetime: String?,
        val lotteryType: LotteryType,
        val isRepeat: Boolean,
        val isCompleted: Boolean
) : NautilusRecyclerViewItem
