/*
 * Backs a spinner whose closed view uses the stock ArrayAdapter layout, while each drop-down row
 * is built by getCustomView. A row shows its label, a check mark when it matches currentCheck, and
 * a divider everywhere but the last row. Tapping a row updates currentCheck, tells the listener,
 * and redraws the rows. When isForceOne is false, tapping the checked row clears the choice.
 */
package com.seldedex.ma2.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.seldedex.ma2.R

class SpinnerAdapter(
    context: Context,
    var resource: Int,
    var listFilter: List<String>,
    var clickListener: ClickSpinnerListener,
    var isForceOne: Boolean = false
) : ArrayAdapter<String>(
    context, resource, listFilter
) {
    /**
     * Index of the checked row; -1 means nothing is checked.
     */
    var currentCheck = -1

    interface ClickSpinnerListener {
        fun onClickSpinerListener(pos: Int)
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return super.getView(position, convertView, parent)
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return getCustomView(position, convertView, parent)
    }

    override fun isEnabled(position: Int): Boolean {
        return super.isEnabled(position)
    }

    fun getCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.item_spinner, parent, false)
        val ivCheck = view.findViewById<View>(R.id.iv_check) as ImageView
        val layoutSpinner = view.findViewById<View>(R.id.ll_spinner_item) as ConstraintLayout
        val vLineBreak = view.findViewById<View>(R.id.v_line_break) as View
        val tvNameCheck = view.findViewById<View>(R.id.tv_name_check) as TextView
        // An empty label is shown with the size_text_empty string resource instead.
        tvNameCheck.text = listFilter[position].takeIf {
            it.isNotEmpty()
        } ?: layoutSpinner.context?.getString(R.string.size_text_empty)
        ivCheck.visibility = if (currentCheck != position) View.GONE else View.VISIBLE
        view.setOnClickListener {
            // With isForceOne false, a second tap on the checked row reports -1 and unchecks it.
            // Any other tap, or any tap when isForceOne is true, reports and checks that row. Both
            // branches call notifyDataSetChanged so the check marks redraw.
            if (currentCheck == position && !isForceOne) {
                clickListener.onClickSpinerListener(-1)
                currentCheck = -1
                notifyDataSetChanged()
            } else {
                clickListener.onClickSpinerListener(position)
                currentCheck = position
                notifyDataSetChanged()
            }
        }

        // Only the last row hides its divider, so no line is drawn below the final item.
        if (position == listFilter.size -  1) {
            vLineBreak.visibility = View.GONE
        }

        return view
    }
}
