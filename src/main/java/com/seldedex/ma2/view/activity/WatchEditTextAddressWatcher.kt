/*
 * Reverts address edits made within 500 ms of activity.lasClickRegister, using the text saved in
 * the shared Ref just before each change. After each change it validates the address fields
 * together and refreshes the register button.
 */
package com.seldedex.ma2.view.activity

import android.text.Editable
import android.text.TextWatcher
import com.seldedex.ma2.view.customview.CustomInputView
import kotlin.jvm.internal.Ref

class WatchEditTextAddressWatcher(
    private val oldString : Ref.ObjectRef<String>,
    private val activity: InputInfoActivity,
    private val view : CustomInputView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                   after: Int) {
        // The whole text before the change is stored in the Ref, which the caller may share, ready
        // for a revert.
        oldString.element = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Revert edits made right after the register button was tapped
        if((System.currentTimeMillis()- activity.lasClickRegister )< 500){
            view.setTextValue(oldString.element)
        }

        // When the address is valid as a whole, the errors on city, street and zipcode are all
        // cleared, not just this view's; otherwise only this view re-runs its own check.
        if(activity.isValidAddressCode()){
          activity.binding.civCity.resetErr()
          activity.binding.civStreet.resetErr()
          activity.binding.civZipcode.resetErr()
        } else {
            view.getIsvalid()
        }
        // Runs after every change, reverted or not.
        activity.checkEnableButton()
    }
}
