/*
 * A layout holding two NumberPickers that let the user choose a year and a month within a bounded
 * range, keeping the choice in selectedYear and selectedMonth. A caller sets date, pickableMinDate
 * and pickableMaxDate first, then calls initYearPicker and then initMonthPicker, because the
 * pickers read those values only at that moment. Turning the year wheel re-runs
 * updateMonthPickerRange, which narrows the month wheel at the first and last pickable years and
 * pulls selectedMonth back inside it. By default the range runs from January a hundred years
 * before the current year to December a hundred years after it.
 */
package com.seldedex.ma2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.google.android.material.textview.MaterialTextView
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

class NautilusYearMonthDatePickerDialogView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private val yearHeaderTitleTextView: MaterialTextView
    private val yearPicker: NumberPicker

    private val monthHeaderTitleTextView: MaterialTextView
    private val monthPicker: NumberPicker

    companion object {
        private const val FORMAT_YEAR = "yyyy"
        private const val FORMAT_MONTH = "MM"

        private const val FIRST_MONTH = 1
        private const val LAST_MONTH = 12

        /**
         * Number of years the default pickable range reaches on each side of the current year.
         */
        private const val SELECT_YEAR_INTERVAL = 100
    }

    /**
     * Both start as the current year and month and are overwritten by the date setter and by the
     * picker listeners, so callers read them after the user confirms.
     */
    var selectedYear: Int = DatetimeUtil.changeFormat(DatetimeUtil.now(), null, FORMAT_YEAR).toInt()
        private set
    var selectedMonth: Int = DatetimeUtil.changeFormat(DatetimeUtil.now(), null, FORMAT_MONTH).toInt()
        private set

    var yearHeaderTitle: String? = null
        set(value) {
            field = value
            if (value != null) {
                yearHeaderTitleTextView.apply {
                    visibility = View.VISIBLE
                    text = value
                }
            } else {
                yearHeaderTitleTextView.visibility = View.GONE
            }
        }

    var monthHeaderTitle: String? = null
        set(value) {
            field = value
            if (value != null) {
                monthHeaderTitleTextView.apply {
                    visibility = View.VISIBLE
                    text = value
                }
            } else {
                monthHeaderTitleTextView.visibility = View.GONE
            }
        }

    /**
     * Defaults to the first day of the current month at midnight; the setter only updates
     * selectedYear and selectedMonth and does not touch the wheels, so it must be assigned before
     * initYearPicker and initMonthPicker.
     */
    var date: NautilusZonedDateTime = NautilusZonedDateTime(resetDatetimeWithoutYearMonth(DatetimeUtil.now()))
        set(value) {
            field = value
            selectedYear = DatetimeUtil.changeFormat(value.dateTimeString, null, FORMAT_YEAR).toInt()
            selectedMonth = DatetimeUtil.changeFormat(value.dateTimeString, null, FORMAT_MONTH).toInt()
        }

    /**
     * Only the year and month of each bound are used, through minYear, minMonth, maxYear and
     * maxMonth; the defaults pass now's year minus or plus SELECT_YEAR_INTERVAL, with FIRST_MONTH
     * or LAST_MONTH, to modifyDatetime.
     */
    var pickableMinDate: NautilusZonedDateTime = NautilusZonedDateTime(
        resetDatetimeWithoutYearMonth(
            DatetimeUtil.now()
        )
            .let {
                DatetimeUtil.modifyDatetime(
                    it,
                    DatetimeUtil.changeFormat(DatetimeUtil.now(), null, FORMAT_YEAR).toInt() - SELECT_YEAR_INTERVAL,
                    FIRST_MONTH
                )
            }
    )
    var pickableMaxDate: NautilusZonedDateTime = NautilusZonedDateTime(
        resetDatetimeWithoutYearMonth(
            DatetimeUtil.now()
        ).let {
            DatetimeUtil.modifyDatetime(
                it,
                DatetimeUtil.changeFormat(DatetimeUtil.now(), null, FORMAT_YEAR).toInt() + SELECT_YEAR_INTERVAL,
                LAST_MONTH
            )
        }
    )

    /**
     * The views are looked up here so that the header title setters, which write straight to the
     * text views, can be used once construction is done.
     */
    init {
        inflater.inflate(R.layout.view_year_month_picker_dialog, this) as LinearLayout
        yearHeaderTitleTextView = findViewById(R.id.text_year_header_title)
        yearPicker = findViewById(R.id.picker_year)
        monthHeaderTitleTextView = findViewById(R.id.text_month_header_title)
        monthPicker = findViewById(R.id.picker_month)
    }

    fun initYearPicker() {
        yearPicker.also {
            it.wrapSelectorWheel = false
            it.minValue = minYear()
            it.maxValue = maxYear()
            it.value = selectedYear
            // Month bounds depend on the year, so every year change re-applies them and may clamp
            // selectedMonth.
            it.setOnValueChangedListener { _, _, newVal ->
                selectedYear = newVal
                updateMonthPickerRange()
            }
        }
    }

    fun initMonthPicker() {
        monthPicker.apply {
            wrapSelectorWheel = false
            // The range is set before the value so that the value is placed within the bounds for
            // the current selectedYear.
            updateMonthPickerRange()
            value = selectedMonth
            setOnValueChangedListener { _, _, newVal ->
                selectedMonth = newVal
            }
        }
    }

    private fun minYear(): Int {
        return DatetimeUtil.changeFormat(pickableMinDate.dateTimeString, null, FORMAT_YEAR).toInt()
    }

    private fun maxYear(): Int {
        return DatetimeUtil.changeFormat(pickableMaxDate.dateTimeString, null, FORMAT_YEAR).toInt()
    }

    private fun minMonth(): Int {
        return DatetimeUtil.changeFormat(pickableMinDate.dateTimeString, null, FORMAT_MONTH).toInt()
    }

    private fun maxMonth(): Int {
        return DatetimeUtil.changeFormat(pickableMaxDate.dateTimeString, null, FORMAT_MONTH).toInt()
    }

    /**
     * Chooses month bounds from selectedYear: at the minimum year months run minMonth..12, at the
     * maximum year 1..maxMonth, otherwise 1..12. For example, with a minimum bound of year Y and
     * month 4, moving the year wheel back to Y while month 2 is selected gives the range 4..12 and
     * resets selectedMonth to 4.
     */
    private fun updateMonthPickerRange() {
        when (selectedYear) {
            minYear() -> {
                monthPicker.minValue = minMonth()
                monthPicker.maxValue = LAST_MONTH
                if (selectedMonth < monthPicker.minValue) selectedMonth = monthPicker.minValue
            }
            maxYear() -> {
                monthPicker.minValue = FIRST_MONTH
                monthPicker.maxValue = maxMonth()
                if (selectedMonth > monthPicker.maxValue) selectedMonth = monthPicker.maxValue
            }
            else -> {
                // The full 1..12 range holds every month, so no clamping is needed.
                monthPicker.minValue = FIRST_MONTH
                monthPicker.maxValue = LAST_MONTH
            }
        }
    }

    // Keeps year and month, sets the day to 1 and the time to 00:00:00.000
    private fun resetDatetimeWithoutYearMonth(datetime: String): String {
        return DatetimeUtil.modifyDatetime(datetime, dayOfMonth = 1, hourOfDay = 0, minute = 0, second = 0, millisecond = 0)
    }
}
