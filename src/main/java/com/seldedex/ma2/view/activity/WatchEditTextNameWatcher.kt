/*
 * Watches a two-value InputNameCustom and snapshots both values before each change, so an edit
 * landing within 500 ms of activity.lasClickRegister puts both back together.
 */
package com.seldedex.ma2.view.activity

import android.text.Editable
import android.text.TextWatcher
import com.seldedex.ma2.view.customview.InputNameCustom
import kotlin.jvm.internal.Ref

class WatchEditTextNameWatcher(
    private val oldString1 : Ref.ObjectRef<String>,
    private val custom : InputNameCustom,
    private val oldString2 : Ref.ObjectRef<String>,
    private val activity: InputInfoActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                   after: Int) {
        // Both values are saved whichever of the two fields is being edited, so a revert always
        // restores them as a pair.
        oldString1.element = custom.textValue1
        oldString2.element = custom.textValue2
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Revert edits made right after the register button was tapped
        if((System.currentTimeMillis()- activity.lasClickRegister)< 500){
            // Example: lasClickRegister is 2000 and the edit lands at 2400; 400 < 500, so both
            // values return to the snapshot.
            custom.textValue1 = oldString1.element
            custom.textValue2 = oldString2.element
        }
        // No field validation happens here; only the button state is refreshed.
        activity.checkEnableButton()
    }
}
