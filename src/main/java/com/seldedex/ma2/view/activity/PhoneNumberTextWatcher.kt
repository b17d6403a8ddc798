/*
 * Keeps the phone number field of FindMemberActivity digits-only and refreshes its error and
 * button state after each edit. It shares oldText, isFirstRun and binding with the activity. For
 * example, with "090" entered, typing "-" gives "090-". That fails the pattern, so the field is
 * reset to "090" with the cursor at the end. Because setText fires this watcher again, the
 * restored text is re-checked and stored.
 */
package com.seldedex.ma2.view.activity

import android.text.Editable
import android.text.TextWatcher
import com.seldedex.ma2.databinding.ActivityFindMemberBinding
import com.seldedex.ma2.ext.isValidPhoneNumberFindMember
import com.seldedex.ma2.ext.removePadding
import java.util.regex.Pattern

class PhoneNumberTextWatcher(
    private val binding: ActivityFindMemberBinding,
    private val activity: FindMemberActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The + in the pattern rejects an empty string, so empty text is handled in its own branch
        // and saved as the last good value.
        val p: Pattern = Pattern.compile("^[0-9]+$", Pattern.UNICODE_CASE)
        // 数字以外が入力された場合は直前の入力内容に戻す
        if (binding.tietInputPhoneNumber.text!!.isNotEmpty()) {
            if (!p.matcher(binding.tietInputPhoneNumber.text!!).matches()) {
                binding.tietInputPhoneNumber.setText(activity.oldText)
                binding.tietInputPhoneNumber.setSelection(binding.tietInputPhoneNumber.length())
            } else {
                activity.oldText =  binding.tietInputPhoneNumber.text.toString()
            }
        } else {
            activity.oldText =  binding.tietInputPhoneNumber.text.toString()
        }

        // Read after any rollback, so validation and checkButton see the restored value rather
        // than the rejected one.
        val string =  activity.binding.tietInputPhoneNumber.text.toString()
        activity.checkButton()
        // A positive result is a string resource id for the error. While isFirstRun is true, no
        // error is shown.
        if (string.isValidPhoneNumberFindMember() > 0 && !activity.isFirstRun) {
            activity.binding.tilInputPhoneNumber.error = activity.getString( string.isValidPhoneNumberFindMember())
            activity.binding.tilInputPhoneNumber.removePadding()
        } else {
            // Any other case, including a first run, clears the error by setting empty text.
            activity.binding.tilInputPhoneNumber.error = ""
        }
    }
}
