/*
 * Generic watcher for a CustomInputView: it saves the text before each change, restores it when
 * the change lands within 500 ms of activity.lasClickRegister, and then refreshes the register
 * button; it does no validation.
 */
package com.seldedex.ma2.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import com.seldedex.ma2.view.customview.CustomInputView
import kotlin.jvm.internal.Ref

class WatchEditTextWatcher(
    private val oldString : Ref.ObjectRef<String>,
    private val activity: InputInfoActivity,
    private val view : CustomInputView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                   after: Int) {
        // The Ref holds the pre-change text so afterTextChanged can put it back.
        oldString.element = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Revert edits made right after the register button was tapped
        if((System.currentTimeMillis()- activity.lasClickRegister)< 500){
            // Writes a debug log line under the "devlog" tag each time an edit is reverted.
            Log.d("devlog","replace")
            view.setTextValue(oldString.element)
        }
        // Called on every change, including reverted ones, so the button state follows the final
        // text.
        activity.checkEnableButton()
    }
}
