/*
 * Builds the year-month picker view with bounds from March 2020 to October 2022 and a date in
 * November 2020. It then checks the ranges of the year and month wheels, and how changing the year
 * resets the month range and clamps the selected month.
 */
package com.seldedex.ma2.view

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.NumberPicker
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * 年月ピッカーの選択範囲: 下限の年は下限の月から、上限の年は上限の月までしか選べず、
 * 年を変えると月の範囲が付け直され、範囲外になった選択月は詰められる。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NautilusYearMonthDatePickerDialogViewTest {

    private fun pickerView(): NautilusYearMonthDatePickerDialogView {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.seldedex.ma2.R.style.AppTheme
        )
        // The bounds and the date are set before the two init calls, which read them to fill the
        // wheels.
        return NautilusYearMonthDatePickerDialogView(context).apply {
            pickableMinDate = NautilusZonedDateTime("2020-03-01T00:00:00+09:00")
            pickableMaxDate = NautilusZonedDateTime("2022-10-01T00:00:00+09:00")
            date = NautilusZonedDateTime("2020-11-15T12:00:00+09:00")
            initYearPicker()
            initMonthPicker()
        }
    }

    private fun NautilusYearMonthDatePickerDialogView.yearPicker(): NumberPicker =
        findViewById(R.id.picker_year)

    private fun NautilusYearMonthDatePickerDialogView.monthPicker(): NumberPicker =
        findViewById(R.id.picker_month)

    /** Turns the year wheel as a user would, so the view's change listener runs. */
    private fun NautilusYearMonthDatePickerDialogView.pickYear(year: Int) {
        val picker = yearPicker()
        val old = picker.value
        picker.value = year
        // NumberPicker.setValue does not notify the change listener, so the test calls the
        // listener held by Robolectric's shadow by hand, passing the old and new years.
        shadowOf(picker).onValueChangeListener.onValueChange(picker, old, year)
    }

    @Test
    fun yearRangeComesFromTheBoundsAndTheDateIsPreselected() {
        val view = pickerView()

        assertEquals(2020, view.yearPicker().minValue)
        assertEquals(2022, view.yearPicker().maxValue)
        assertEquals(2020, view.yearPicker().value)
        assertEquals(2020, view.selectedYear)
        assertEquals(11, view.selectedMonth)
    }

    @Test
    fun firstYearStartsAtTheMinimumMonth() {
        val view = pickerView()

        // 2020 is the year of the lower bound, so the months start at March. November, the preset
        // month, lies inside that range.
        assertEquals(3, view.monthPicker().minValue)
        assertEquals(12, view.monthPicker().maxValue)
        assertEquals(11, view.monthPicker().value)
    }

    @Test
    fun middleYearOffersEveryMonth() {
        val view = pickerView()

        view.pickYear(2021)

        assertEquals(1, view.monthPicker().minValue)
        assertEquals(12, view.monthPicker().maxValue)
        // 2021 lies strictly between the bounds, so all twelve months are offered and November is
        // kept.
        assertEquals(11, view.selectedMonth)
    }

    @Test
    fun lastYearEndsAtTheMaximumMonthAndClampsTheSelection() {
        val view = pickerView()

        view.pickYear(2022)

        assertEquals(2022, view.selectedYear)
        assertEquals(1, view.monthPicker().minValue)
        // October 2022 is the upper bound, so the month wheel ends at 10.
        assertEquals(10, view.monthPicker().maxValue)
        // November is past the last pickable month, so the selection moves to October.
        assertEquals(10, view.selectedMonth)
    }
}
