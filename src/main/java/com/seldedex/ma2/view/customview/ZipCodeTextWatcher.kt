/*
 * Re-checks the zip code field after every edit; the input layout stays enabled only while the
 * validation result is zero or below, and the companion button is then told to refresh its
 * background.
 */
package com.seldedex.ma2.view.customview

import android.text.Editable
import android.text.TextWatcher
import com.seldedex.ma2.databinding.LayoutInputWithTitleWithButtonBinding
import com.seldedex.ma2.ext.isValidZipCodeHaveEmpty

class ZipCodeTextWatcher(
    private val binding: LayoutInputWithTitleWithButtonBinding,
    private val button: InputCustomViewWithButton
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.bInputLayout.isEnabled = binding.tietLayoutInputField.text.toString().isValidZipCodeHaveEmpty() <= 0
        button.setBackgroundButton()
    }
}
