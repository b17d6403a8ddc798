/*
 * A row showing an optional title and the chosen year and month, which opens a year-month picker
 * dialog when tapped. Each tap builds a new NautilusYearMonthDatePickerDialogView from the current
 * date, range and header settings, then initializes its pickers. Confirming stores the pick in
 * date as the first day of that month at midnight, refreshes the date text and reports the year
 * and month to onDateSetListener. Cancelling only closes the dialog.
 */
package com.seldedex.ma2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textview.MaterialTextView
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

class NautilusYearMonthDatePickerGroup(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Setting date or dateFormat redraws the date text, which stays empty until both are non-null.
     */
    var date: NautilusZonedDateTime? = null
        set(value) {
            field = value
            initDateTextView()
        }

    var dateFormat: String? = null
        set(value) {
            field = value
            initDateTextView()
        }

    var datePickerTitle: String? = null
        set(value) {
            field = value
            initTitleTextView()
        }

    var datePickerGroupEnabled: Boolean = true
        set(enabled) {
            // A disabled layout does not react to clicks, so the dialog cannot be opened while
            // this is false.
            datePickerLayout.isEnabled = enabled
            dateTextView.isEnabled = enabled
            field = enabled
        }

    var onDateSetListener: OnDateSetListener? = null

    /**
     * These are read only when the dialog opens, so changes take effect from the next tap; a null
     * value leaves the dialog view's own default.
     */
    var pickableMinDate: NautilusZonedDateTime? = null
    var pickableMaxDate: NautilusZonedDateTime? = null
    var yearHeaderTitle: String? = null
    var monthHeaderTitle: String? = null

    var positiveButtonText: String = DEFAULT_POSITIVE_BUTTON_TEXT
    var negativeButtonText: String = DEFAULT_NEGATIVE_BUTTON_TEXT

    private val titleTextView: MaterialTextView
    private val dateTextView: MaterialTextView
    private val datePickerLayout: LinearLayout

    init {
        inflater.inflate(R.layout.view_year_month_picker_group, this) as LinearLayout
        titleTextView = findViewById(R.id.title_text)
        dateTextView = findViewById(R.id.date_text)
        datePickerLayout = findViewById(R.id.date_picker_layout)

        // Every tap creates and shows a new dialog, and the returned dialog is not kept.
        datePickerLayout.setOnClickListener {
            showYearMonthPickerDialog()
        }
    }

    interface OnDateSetListener {
        fun onDateSet(year: Int, month: Int)
    }

    private fun initTitleTextView() {
        val title = datePickerTitle
        val visibility: Int
        // Null and empty titles both hide the title view.
        if (title.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            titleTextView.text = title
            visibility = View.VISIBLE
        }
        titleTextView.setVisibility(visibility)
    }

    private fun initDateTextView() {
        dateTextView.text = formattedDateText()
    }

    /**
     * Returns null, which clears the text, when either dateFormat or date is missing.
     */
    private fun formattedDateText(): String? {
        return dateFormat?.let {
            date?.dateTimeString?.let { datetimeString ->
                DatetimeUtil.changeFormat(
                    datetimeString,
                    null,
                    it
                )
            }
        }
    }

    private fun showYearMonthPickerDialog(): AlertDialog {
        return AlertDialog.Builder(context).let {
            // Values are copied into the view before initYearPicker and initMonthPicker, which
            // read them only once.
            val view = NautilusYearMonthDatePickerDialogView(it.context)
            view.yearHeaderTitle = yearHeaderTitle
            view.monthHeaderTitle = monthHeaderTitle
            date?.let { date -> view.date = date }
            pickableMinDate?.let { date -> view.pickableMinDate = date }
            pickableMaxDate?.let { date -> view.pickableMaxDate = date }
            view.initYearPicker()
            view.initMonthPicker()
            it.setView(view)

            it.setPositiveButton(positiveButtonText) { _, _ ->
                val selectedYear = view.selectedYear
                val selectedMonth = view.selectedMonth

                // Built from the current time rather than the previous date, so only the picked
                // year and month are applied to a day-1, midnight value.
                date = NautilusZonedDateTime(
                    resetDatetimeWithoutYearMonth(DatetimeUtil.now())
                        .let { datetime ->
                            DatetimeUtil.modifyDatetime(
                                datetime,
                                selectedYear,
                                selectedMonth
                            )
                        }
                )
                // Without a format the confirmed date would not show, so the first confirmation
                // falls back to yyyy/MM.
                if (dateFormat == null) {
                    dateFormat = DEFAULT_FORMAT_YEAR_MONTH
                }
                initDateTextView()
                onDateSetListener?.onDateSet(selectedYear, selectedMonth)
            }
            // With a null listener the negative button only dismisses the dialog.
            it.setNegativeButton(negativeButtonText, null)
            return@let it.show()
        }
    }

    // Keeps year and month, sets the day to 1 and the time to 00:00:00.000
    private fun resetDatetimeWithoutYearMonth(datetime: String): String {
        return DatetimeUtil.modifyDatetime(datetime, dayOfMonth = 1, hourOfDay = 0, minute = 0, second = 0, millisecond = 0)
    }

    companion object {
        private const val DEFAULT_FORMAT_YEAR_MONTH = "yyyy/MM"
        private const val DEFAULT_POSITIVE_BUTTON_TEXT = "OK"
        private const val DEFAULT_NEGATIVE_BUTTON_TEXT = "キャンセル"
    }
}
