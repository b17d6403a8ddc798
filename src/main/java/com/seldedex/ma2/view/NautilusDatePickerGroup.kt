/*
 * A compound date field: it inflates a layout holding a title, a date text and a clickable row,
 * and tapping the row opens a DatePickerDialog. The dialog starts at the stored date, taking each
 * of year, month and day separately from the current time when the stored date cannot supply it.
 * Picking a day replaces date, redraws the text and then notifies onDateSetListener. Setting
 * datePickerTitle, dateFormat or date refreshes the matching view at once, but the date text only
 * changes once both dateFormat and date are set.
 */
package com.seldedex.ma2.view

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textview.MaterialTextView
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.DatetimeUtil.changeFormat
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import java.util.Locale

class NautilusDatePickerGroup @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val FORMAT_YEAR = "yyyy"
        private const val FORMAT_MONTH = "MM"
        private const val FORMAT_DAY = "dd"
        /**
         * DatePickerDialog counts months from zero, so a stored month of 12 is shown as 11, and a
         * picked 0 becomes month 1.
         */
        private const val OFFSET_MONTH = 1
    }

    var onDateSetListener: OnDateSetListener? = null

    var contentId: Int? = null
    var contentGroupId: Int? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val titleTextView: MaterialTextView
    private val dateTextView: MaterialTextView
    private val datePickerLayout: LinearLayout

    /**
     * A non-empty title is shown; null or empty hides the title view with GONE.
     */
    var datePickerTitle: String? = null
        set(value) {
            field = value
            initTitleTextView()
        }

    /**
     * If date is still null, the date text keeps its previous value.
     */
    var dateFormat: String? = null
        set(value) {
            field = value
            initDateTextView()
        }

    var date: NautilusZonedDateTime? = null
        set(value) {
            field = value
            initDateTextView()
        }

    var pickableMaxDate: NautilusZonedDateTime? = null

    var pickableMinDate: NautilusZonedDateTime? = null

    /**
     * When null, the picker keeps its own first day of the week.
     */
    var firstDayOfWeek: DayOfWeekType? = null

    /**
     * enabled property
     */
    var datePickerGroupEnabled: Boolean = true
        set(value) {
            datePickerLayout.isEnabled = value
            dateTextView.isEnabled = value
            field = value
        }

    /**
     * The numbering runs from Sunday as 1 to Saturday as 7, the same as the java.util.Calendar
     * constants that DatePicker.firstDayOfWeek expects.
     */
    enum class DayOfWeekType(val typeValue: Int) {
        SUNDAY(1),
        MONDAY(2),
        TUESDAY(3),
        WEDNESDAY(4),
        THURSDAY(5),
        FRIDAY(6),
        SATURDAY(7),
    }

    interface OnDateSetListener {
        fun onDateSet(year: Int, month: Int, day: Int)
    }

    init {
        // The layout must be inflated into this view before the lookups, since findViewById
        // searches this view's children.
        inflater.inflate(R.layout.view_date_picker_group, this)
        titleTextView = findViewById(R.id.title_text)
        dateTextView = findViewById(R.id.date_text)
        datePickerLayout = findViewById(R.id.date_picker_layout)
        datePickerLayout.setOnClickListener { showDatePickerDialog() }
    }

    private fun initTitleTextView() {
        if (!datePickerTitle.isNullOrEmpty()) {
            titleTextView.text = datePickerTitle
        }
        titleTextView.visibility = if (datePickerTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * A null result leaves the current text untouched, so the text is never cleared.
     */
    private fun initDateTextView() {
        formattedDateText()?.also { dateTextView.text = it }
    }

    /**
     * Returns null when dateFormat, date or its dateTimeString is null; otherwise it reformats
     * dateTimeString into dateFormat.
     */
    private fun formattedDateText(): String? {
        dateFormat?.let { format ->
            date?.dateTimeString?.let {
                return it.changeFormat(oldFormat = null, newFormat = format)
            } ?: return null
        } ?: return null
    }

    private fun showDatePickerDialog() {
        val dialog = DatePickerDialog(context,
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    val month = monthOfYear + OFFSET_MONTH

                    // Set publicly
                    // dateFormat is required.
                    date = NautilusZonedDateTime(
                            DatetimeUtil.modifyDatetime(
                                    srcDateTimeString = DatetimeUtil.now(),
                                    year = year,
                                    month = month,
                                    day = dayOfMonth)
                    )
                    // Reset dateTimeText
                    initDateTextView()

                    // Call listener if not null
                    onDateSetListener?.onDateSet(year, month, dayOfMonth)
                },
                toDateItem(FORMAT_YEAR) ?: toNowDateItem(FORMAT_YEAR),
                (toDateItem(FORMAT_MONTH) ?: toNowDateItem(FORMAT_MONTH)) - OFFSET_MONTH,
                toDateItem(FORMAT_DAY) ?: toNowDateItem(FORMAT_DAY),
        )
        // The this@ qualifier is needed because an unqualified firstDayOfWeek inside apply would
        // mean the DatePicker's own property.
        dialog.datePicker.apply {
            this@NautilusDatePickerGroup.firstDayOfWeek?.also {
                firstDayOfWeek = it.typeValue
            }
            // Minimum and maximum limits are applied only when set, as epoch milliseconds.
            pickableMinDate?.also {
                minDate = it.toEpochMilli()
            }
            pickableMaxDate?.also {
                maxDate = it.toEpochMilli()
            }
        }
        dialog.show()
    }

    private fun toNowDateItem(format: String): Int {
        return DatetimeUtil.now().changeFormat(oldFormat = null, newFormat = format).toInt()
    }

    /**
     * Yields null when there is no date, or when changeFormat returns null, so the caller falls
     * back to now.
     */
    private fun toDateItem(format: String): Int? {
        date?.dateTimeString?.let {
            return it.changeFormat(oldFormat = null, newFormat = format)?.toInt()
        } ?: return null
    }

    private fun NautilusZonedDateTime.toEpochMilli(): Long {
        // Parses dateTimeString with an ISO-style pattern that includes an offset, using the
        // Japanese locale.
        return DatetimeUtil.getEpochMilli(dateTimeString, "uuuu-MM-dd'T'HH:mm:ssXXX", locale = Locale.JAPAN)
    }
}
