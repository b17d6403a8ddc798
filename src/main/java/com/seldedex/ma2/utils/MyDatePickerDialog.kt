/*
 * An AlertDialog that wraps a DatePicker inflated from dialog_date_picker. Every constructor
 * inflates that layout, so mDatePicker exists before showDatePicker runs. showDatePicker adds the
 * OK and Cancel buttons, stores the listener, seeds the picker from a Calendar, blocks dates after
 * the current moment and shows the dialog. OK sends the chosen date to the listener, and Cancel
 * cancels the dialog.
 */
package com.seldedex.ma2.utils

import android.app.AlertDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnCancelListener
import android.content.DialogInterface.OnClickListener
import android.view.LayoutInflater
import android.widget.DatePicker
import android.widget.DatePicker.OnDateChangedListener
import com.seldedex.ma2.R
import java.util.Calendar

class MyDatePickerDialog : AlertDialog, OnClickListener, OnDateChangedListener {

  private var mDatePicker: DatePicker? = null

  /**
   * Set by showDatePicker; while it is null, pressing OK reports nothing.
   */
  private var mDateSetListener: OnDateSetListener? = null

  constructor(context: Context) : super(context) {
    init()
  }

  constructor(context: Context, themeResId: Int) : super(context, themeResId) {
    init()
  }

  constructor(
    context: Context,
    cancelable: Boolean,
    cancelListener: OnCancelListener?
  ) : super(context, cancelable, cancelListener) {
    init()
  }

  private fun init() {
    val dialogLayout = LayoutInflater.from(context)
      .inflate(R.layout.dialog_date_picker, null)

    mDatePicker = dialogLayout.findViewById(R.id.datePicker) as DatePicker

    setView(dialogLayout)
  }

  fun showDatePicker(
    listener: OnDateSetListener?,
    defaultDate: Calendar
  ) {

    setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), this)
    setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this)

    mDateSetListener = listener

    val year = defaultDate[Calendar.YEAR]
    val month = defaultDate[Calendar.MONTH]
    val day = defaultDate[Calendar.DAY_OF_MONTH]

    // Registers this dialog as the change listener, so onDateChanged receives every edit the user
    // makes.
    mDatePicker!!.init(year, month, day, this)

    // limit max day to current
    mDatePicker!!.maxDate = System.currentTimeMillis()

    show()
  }

  override fun onClick(
    dialog: DialogInterface,
    which: Int
  ) {
    when (which) {
      DialogInterface.BUTTON_POSITIVE -> {
        if (mDateSetListener != null) {
          // Clearing focus commits a value still being edited in the picker's fields before the
          // date is read.
          mDatePicker!!.clearFocus()

          // The listener receives a 1-based month: DatePicker counts 0 to 11, so March arrives as
          // 3.
          mDateSetListener?.onDateSet(
            mDatePicker, mDatePicker!!.year,
            mDatePicker!!.month + 1, mDatePicker!!.dayOfMonth
          )
        }
      }
      DialogInterface.BUTTON_NEGATIVE -> cancel()
    }
  }

  override fun onDateChanged(
    view: DatePicker,
    year: Int,
    monthOfYear: Int,
    dayOfMonth: Int
  ) {
    // Re-initialises the picker with the date it just reported and keeps this dialog as its
    // listener.
    mDatePicker!!.init(year, monthOfYear, dayOfMonth, this)
  }
}
