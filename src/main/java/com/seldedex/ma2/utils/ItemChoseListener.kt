/*
 * Reacts to choices in the filter category adapter. It sets the confirm button's enabled state and
 * background color, and passes my-size requests on to an optional confirm listener.
 */
package com.seldedex.ma2.utils

import android.app.Activity
import com.google.android.material.button.MaterialButton
import com.seldedex.ma2.R
import com.seldedex.ma2.view.adapter.FilterCategoryAdapter

class ItemChoseListener(private val bConfirm: MaterialButton,
                        private val activity: Activity,
                        private val onConfirmClickListener: DialogUtils.OnConfirmFilterListener?) :
    FilterCategoryAdapter.OnItemChoseClickListener {
    /**
     * Text color is white in both branches; only the enabled state and the background differ.
     */
    override fun onItemChoseClickListener(isEnable: Boolean) {
        if (!isEnable) {
            bConfirm.isEnabled = false
            bConfirm.setBackgroundColor(activity.getColor(R.color.disable_button))
            bConfirm.setTextColor(activity.getColor(R.color.white))
        } else {
            bConfirm.isEnabled = true
            bConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
            bConfirm.setTextColor(activity.getColor(R.color.white))
        }
    }

    /**
     * isSelectMySize is not read. The result is null when no confirm listener was given.
     */
    override fun onItemMySizeClickListener(isSelectMySize: Boolean): List<Int>? {
        return onConfirmClickListener?.onMySizeClickListener()
    }
}
