/*
 * Calls the lottery detail screen's bindResultView directly on an inflated binding, without
 * attaching the fragment, and reads the visibilities it sets. Each test passes the same completed,
 * repeating scratch lottery and changes only the interval check result.
 */
package com.seldedex.ma2.lottery_ui

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.seldedex.ma2.lottery.LotteryType
import com.seldedex.ma2.lottery_ui.databinding.FragmentLotteryDetailBinding
import com.seldedex.ma2.lottery_ui.view.LotteryForView
import com.seldedex.ma2.lottery_ui.view.LotteryIntervalCheckResultForView
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryDetailViewFragment
import com.seldedex.ma2.jobs.AppJob
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/**
 * 抽選の実行間隔: 実行済みの抽選は check_interval の答えで画面が決まる。
 * 間隔が過ぎていれば (checkResult = true) 結果の覆いを出さずにもう一度スクラッチでき、
 * 間隔内なら前回の結果 (当選ならクーポン確認ボタン) を覆いとして出したままにする。
 * 抽選詳細画面 (NautilusLotteryDetailViewFragment) の結果表示を通して確かめる。
 */
class LotteryIntervalResultTest : AppJob() {

    /**
     * Read each time it is used, from Robolectric's current application.
     */
    private val context: Application get() = RuntimeEnvironment.getApplication()

    private lateinit var fragment: NautilusLotteryDetailViewFragment
    private lateinit var binding: FragmentLotteryDetailBinding

    /**
     * isRepeat and isCompleted are both true, the case where the check_interval answer decides
     * what the screen shows. The other nullable fields are left empty.
     */
    private val lottery = LotteryForView(
        lotteryId = 5,
        lotteryTitle = "年末スクラッチ",
        alias = null,
        imagePath = null,
        imageAspectRatio = null,
        publishStartDatetime = "2026-12-01T00:00:00+09:00",
        publishEndDatetime = null,
        lotteryType = LotteryType.SCRATCH,
        isRepeat = true,
        isCompleted = true
    )

    @Before
    fun setUp() {
        // config is set before binding because the losing text checked below is read from it.
        fragment = NautilusLotteryDetailViewFragment().apply { config = NautilusLotteryUI.config }
        // The layout's Material views need the app theme, as the activity hosting the screen has.
        binding = FragmentLotteryDetailBinding.inflate(LayoutInflater.from(ContextThemeWrapper(context, com.seldedex.ma2.R.style.AppTheme)))
    }

    @Test
    fun intervalPassedLetsTheLotteryBeScratchedAgain() {
        // checkResult true means the interval has passed, so neither a rank nor a prize is given.
        fragment.bindResultView(binding, binding.root, lottery, LotteryIntervalCheckResultForView(checkResult = true, rank = null, prize = null))

        // Hiding the result overlay is what leaves the scratch area usable again.
        assertEquals(View.GONE, binding.resultView.visibility)
    }

    @Test
    fun withinIntervalWithoutPrizeShowsTheLosingResult() {
        fragment.bindResultView(binding, binding.root, lottery, LotteryIntervalCheckResultForView(checkResult = false, rank = 0, prize = null))

        assertEquals(View.VISIBLE, binding.resultView.visibility)
        // With rank 0 and no prize, the text is the config's losing text, and only the losing
        // button is shown.
        assertEquals(NautilusLotteryUI.config.detailLosingResultText, binding.textViewResult.text.toString())
        assertEquals(View.VISIBLE, binding.buttonLosingResult.visibility)
        assertEquals(View.GONE, binding.buttonWinningResult.visibility)
    }
}
