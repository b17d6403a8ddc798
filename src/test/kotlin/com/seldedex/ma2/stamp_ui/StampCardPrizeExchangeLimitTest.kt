package com.seldedex.ma2.stamp_ui

import android.app.Application
import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import coil.ImageLoader
import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.stamp.StampPrizeExchangeType
import com.seldedex.ma2.stamp.StampPrizeInfo
import com.seldedex.ma2.stamp.StampPrizeType
import com.seldedex.ma2.stamp_ui.config.NautilusStampUIConfig
import com.seldedex.ma2.stamp_ui.view.NautilusStampCardPrizeAdapter
import com.seldedex.ma2.view.NautilusViewTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * 景品の交換上限: 残り交換回数が 1 以上の手動景品だけ交換ボタンが押せ、残り 0 なら押せない。
 * 残り 0 のときの表示は、スタンプが足りていれば「交換上限」の文言、足りなければ残りスタンプ数になる。
 * 詳細画面の景品リスト (NautilusStampCardPrizeAdapter) を通して確かめる。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StampCardPrizeExchangeLimitTest {

    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        NautilusViewTestSupport.install(context)
        // config has a private setter (only NautilusStampCardUI.initialize assigns it).
        NautilusStampCardUI::class.java.getDeclaredField("config").apply { isAccessible = true }
            .set(null, NautilusStampUIConfig(NautilusConfig))
    }

    @After
    fun tearDown() {
        NautilusViewTestSupport.uninstall()
    }

    private fun prize(id: Int, required: Int, remaining: Int?) = StampPrizeInfo(
        prizeId = id,
        prizeType = StampPrizeType.COUPON,
        requiredStampNumber = required,
        prizeExchangeType = StampPrizeExchangeType.MANUAL,
        remainingExchangeCount = remaining,
        prizeImageList = null,
        prizeTitle = "景品$id",
        useLimitType = null,
        useLimit = null,
        useLimitHour = null,
        useLimitDatetime = null
    )

    private fun card(currentStamps: Int, prizes: List<StampPrizeInfo>) = StampCard(
        stampCardId = 1,
        stampCardTitle = "カード",
        publishStartDateTime = NautilusZonedDateTime("2026-12-01T00:00:00+09:00"),
        publishEndDateTime = null,
        prizeExchangeLimitDateTime = null,
        stampCardText = "",
        numberOfStamps = 10,
        headerImageUrl = Uri.EMPTY,
        headerImageAspectRatio = 0.5,
        alias = null,
        hasStampAvailablePeriod = null,
        stampAvailableType = null,
        stampAvailablePeriodType = null,
        stampAvailablePeriod = null,
        stampCardPrizeList = prizes,
        numberOfCurrentStamps = currentStamps,
        numberOfExpiredStamps = null,
        isRepeat = false,
        numberOfRepeat = null,
        isRepeatLimit = false,
        stampCardCompleteImageUrl = null,
        stampCardCompleteImageAspectRatio = null,
        currentLap = null,
        stampCardImageList = emptyList()
    )

    private fun bind(card: StampCard, position: Int): NautilusStampCardPrizeAdapter.StampCouponViewHolder {
        val adapter = NautilusStampCardPrizeAdapter(
            card,
            ImageLoader(context),
            object : NautilusStampCardPrizeAdapter.OnExchangeButtonClickListener {
                override fun onClick(stampPrizeInfo: StampPrizeInfo) = Unit
            }
        )
        // The item layout's Material button needs the app theme, as the hosting activity has.
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(context, com.seldedex.ma2.R.style.AppTheme)), 0)
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    @Test
    fun prizeWithExchangesLeftCanBeExchanged() {
        val holder = bind(card(currentStamps = 5, prizes = listOf(prize(1, required = 5, remaining = 2))), 0)

        assertEquals(View.VISIBLE, holder.binding.buttonExchange.visibility)
        assertTrue(holder.binding.buttonExchange.isEnabled)
        assertEquals(
            String.format(NautilusStampCardUI.config.detailPrizeExchangeableCountFormat, 2),
            holder.binding.textViewRemainingExchangeCount.text.toString()
        )
    }

    @Test
    fun prizeAtItsExchangeLimitCannotBeExchanged() {
        // Enough stamps but no exchange left: the limit text is shown.
        val holder = bind(card(currentStamps = 5, prizes = listOf(prize(1, required = 5, remaining = 0))), 0)

        assertFalse(holder.binding.buttonExchange.isEnabled)
        assertEquals(NautilusStampCardUI.config.detailExchangeLimitText, holder.binding.textViewRemainingExchangeCount.text.toString())
    }

    @Test
    fun prizeWithoutEnoughStampsShowsStampsStillNeeded() {
        // No remaining count (null counts as 0) and 3 stamps short of the 10 required.
        val holder = bind(card(currentStamps = 7, prizes = listOf(prize(1, required = 10, remaining = null))), 0)

        assertFalse(holder.binding.buttonExchange.isEnabled)
        assertEquals(
            String.format(NautilusStampCardUI.config.detailPrizeRemainingCountFormat, 3),
            holder.binding.textViewRemainingExchangeCount.text.toString()
        )
    }
}
