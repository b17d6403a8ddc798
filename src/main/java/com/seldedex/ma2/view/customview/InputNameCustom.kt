/*
 * Provides a two-field name input with a title, hints and one shared error message line, and
 * validates the pair of values as the user types. Both fields feed checkValid, which clears old
 * marks, runs a fixed sequence of checks and stops at the first failure, marking the failing
 * fields and writing the message. The mode is chosen once in init by comparing the title text with
 * two string resources: name mode applies the character-set check, and furigana mode applies the
 * katakana-only checks. Whether empty input is an error depends on
 * PreferenceUtils.flagCheckButtonRegister at the time of each call. Callers can also set errors,
 * change enabled state, move the cursor and turn on full-width conversion when focus leaves a
 * field.
 */
package com.seldedex.ma2.view.customview

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.LayoutInputWithTitleNameBinding
import com.seldedex.ma2.ext.replaceN
import com.seldedex.ma2.ext.toFullWidth
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Utils
import java.util.regex.Pattern

/**
 * Needs a non-null Context; attrs may be null, in which case the styled attributes fall back to
 * their defaults.
 */
class InputNameCustom(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Assigned in init before any getter or method can touch the views, so callers always see it
     * initialized.
     */
    private lateinit var binding: LayoutInputWithTitleNameBinding
    /**
     * When true the empty-both message is error_input_name_empty, otherwise
     * error_input_name_furigana_empty.
     */
    var errorType: Boolean = false
    /**
     * True only when the title equals R.string.title_input_name; this turns on the character-set
     * check that runs after the length check.
     */
    var typeName: Boolean = false
    /**
     * True only when the title equals R.string.title_input_name_furigana; this turns on the
     * katakana checks for both fields.
     */
    var typeFurigana: Boolean = false
    /**
     * Set to true by each read of checkValid or isvalid and back to false by resetErr; callers can
     * read or override it through isFirst() and setFirst().
     */
    private var isFirst = false

    /**
     * Reading this property has side effects: it reads both fields, clears both field errors, sets
     * isFirst and validates, so the message line is updated as a result. The stored backing value
     * is never returned.
     */
    var checkValid: Boolean = false
        get() {
            val s = binding.tietLayoutInputField1.text.toString()
            val s1 = binding.tietLayoutInputField2.text.toString()
            binding.tilLayoutInputField1.error = null
            binding.tilLayoutInputField2.error = null
            isFirst = true
            checkValid(s, s1)
            return checkValid(s, s1)
        }

    /**
     * Does the same work as checkValid and returns the same result.
     */
    var isvalid: Boolean = false
        get() {
            val s = binding.tietLayoutInputField1.text.toString()
            val s1 = binding.tietLayoutInputField2.text.toString()
            binding.tilLayoutInputField1.error = null
            binding.tilLayoutInputField2.error = null
            isFirst = true
            checkValid(s, s1)
            return checkValid(s, s1)
        }

    init {
        // Inflates the layout into this view, so the root found by id below is a child of this
        // LinearLayout.
        inflate(context, R.layout.layout_input_with_title_name, this)
        binding = LayoutInputWithTitleNameBinding.bind(findViewById<View>(R.id.ll_input_name_layout)!!)

        // Reads the title, both hints and errorType from the input_info_custom_name styleable; any
        // attribute not set in XML yields null text or false.
        val typeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.input_info_custom_name, 0, 0)
        val titleInput = typeArray.getText(R.styleable.input_info_custom_name_titleInputName)
        val hintInput1 = typeArray.getText(R.styleable.input_info_custom_name_hintInput1)
        val hintInput2 = typeArray.getText(R.styleable.input_info_custom_name_hintInput2)
        errorType = typeArray.getBoolean(R.styleable.input_info_custom_name_errorType, false)
        typeArray.getBoolean(R.styleable.input_info_custom_isNeedExplain, false)
        // Because the mode comes from comparing text, a title that matches neither resource leaves
        // both flags false, and only the empty and length checks apply.
        typeName = TextUtils.equals(titleInput, context.getString(R.string.title_input_name))
        typeFurigana = TextUtils.equals(titleInput, context.getString(R.string.title_input_name_furigana))
        binding.tvLayoutInputTitle.text = titleInput
        binding.tietLayoutInputField1.hint = hintInput1
        binding.tietLayoutInputField2.hint = hintInput2
        // The required marker follows the flag as it is when the view is built; later changes to
        // the flag do not update it.
        if (PreferenceUtils.flagCheckButtonRegister) {
            binding.tvLayoutInputTitleRequire.setVisibility(VISIBLE)
        } else {
            binding.tvLayoutInputTitleRequire.setVisibility(GONE)
        }
        setTextSize()
        // Each edit to either field runs a full validation through the checkValid getter, so the
        // error display follows every keystroke.
        binding.tietLayoutInputField1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // reading checkValid runs the validation and refreshes the error display
                if (checkValid) {

                }
            }
        })
        binding.tietLayoutInputField2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // reading checkValid runs the validation and refreshes the error display
                if (checkValid) {

                }

            }
        })

    }

    /**
     * Lets callers mark the view as checked or unchecked without validating.
     */
    fun setFirst(boolean: Boolean) {
        this.isFirst = boolean
    }

    fun isFirst(): Boolean {
        return this.isFirst
    }

    /**
     * The getter always reads the widget's current text, so user edits are reflected; the setter
     * writes into the widget, which fires the text watchers and validates again.
     */
    var textValue1: String = ""
        get() = binding.tietLayoutInputField1.text.toString()
        set(value) {
            field = value
            binding.tietLayoutInputField1.setText(value)
        }

    var textValue2: String = ""
        get() = binding.tietLayoutInputField2.text.toString()
        set(value) {
            field = value
            binding.tietLayoutInputField2.setText(value)
        }

    /**
     * Adds the same watcher to both fields alongside the validation watchers from init, so the
     * caller is notified of edits in either field.
     */
    fun setTextChangListener(textWatcher: TextWatcher) {
        binding.tietLayoutInputField1.addTextChangedListener(textWatcher)
        binding.tietLayoutInputField2.addTextChangedListener(textWatcher)
    }

    /**
     * Checks run in this order and the first failure returns false: both empty, first empty,
     * second empty, combined length, katakana (furigana mode), character set (name mode). Any
     * exception during the checks also gives false.
     */
    fun checkValid(values: String, values2: String, type: Int = 1): Boolean {
        // Clears the marks left by an earlier call, so only the current failure is shown.
        binding.tilLayoutInputField1.error = null
        binding.tilLayoutInputField2.error = null
        val patternKatakana = Pattern.compile("^[ァ-ー゛゜・ー]+\$") // のみを許可するパターンを定義
        val patternKanji =
            Pattern.compile("^[ぁ-ゖァ-ー一-龥々ａ-ｚ０-９Ａ-Ｚ]+\$") // のみを許可するパターンを定義
        val patternSpecialKabji = patternKanji // a symbol is any character outside these
        val stringKanji = values
        val stringKanji2 = values2
        try {
            // Both empty is an error only while flagCheckButtonRegister is true; otherwise the
            // message is hidden and the method returns true.
            if (stringKanji.isEmpty() && stringKanji2.isEmpty()) {
                if (PreferenceUtils.flagCheckButtonRegister) {
                    if (errorType) {
                        binding.tvInputNameError.visibility = VISIBLE
                        binding.tvInputNameError.text = context.getText(R.string.error_input_name_empty).toString()
                    } else {
                        binding.tvInputNameError.visibility = VISIBLE
                        binding.tvInputNameError.text = context.getText(R.string.error_input_name_furigana_empty).toString()
                    }
                    // A single-space error puts the field in its error state with blank text,
                    // while the readable text goes to tvInputNameError.
                    binding.tilLayoutInputField1.error = " "
                    binding.tilLayoutInputField2.error = " "
                } else {
                    binding.tvInputNameError.visibility = GONE
                    binding.tvInputNameError.text = ""
                }
                return !PreferenceUtils.flagCheckButtonRegister
            } else if (stringKanji.isEmpty()) {
                binding.tilLayoutInputField1.error = " "
                binding.tvInputNameError.visibility = VISIBLE
                if (typeName) {
                    binding.tvInputNameError.text = context.getText(R.string.is_not_empty_name_1)
                } else {
                    binding.tvInputNameError.text = context.getText(R.string.is_not_empty_name_kna_1)
                    if (!patternKatakana.matcher(stringKanji2).matches()) {
                        binding.tilLayoutInputField2.error = " "
                        binding.tvInputNameError.text =
                            binding.tvInputNameError.text.toString() + context.getString(
                                R.string.source_n
                            ) + context.getText(
                                R.string.error_input_name_furigana_2
                            )
                    }
                }
                return false
            } else if (stringKanji2.isEmpty()) {
                binding.tilLayoutInputField2.error = " "
                binding.tvInputNameError.visibility = VISIBLE
                if (typeName) {
                    binding.tvInputNameError.text = context.getText(R.string.is_not_empty_name_2)
                } else {
                    binding.tvInputNameError.text = context.getText(R.string.is_not_empty_name_kna_2)
                    if (!patternKatakana.matcher(stringKanji).matches()) {
                        binding.tilLayoutInputField1.error = " "
                        binding.tvInputNameError.text =
                            context.getText(R.string.error_input_name_furigana_1)
                                .toString() + context.getString(R.string.source_n) + binding.tvInputNameError.text.toString()
                    }
                }
                return false
            } else if ((stringKanji.length + stringKanji2.length) > 64) {
                binding.tilLayoutInputField1.error = " "
                binding.tilLayoutInputField2.error = " "
                binding.tvInputNameError.visibility = VISIBLE
                if (typeName) {
                    binding.tvInputNameError.text = context.getText(R.string.error_input_name)
                } else {
                    binding.tvInputNameError.text =
                        context.getText(R.string.error_input_name_katakana)
                }
                return false
            } else if (typeFurigana) {
                // Both values failing the katakana pattern gives one combined message and marks
                // both fields.
                if (!patternKatakana.matcher(stringKanji).matches() && !patternKatakana.matcher(
                        stringKanji2
                    ).matches()
                ) {
                    binding.tilLayoutInputField1.error = " "
                    binding.tilLayoutInputField2.error = " "
                    binding.tvInputNameError.visibility = VISIBLE
                    binding.tvInputNameError.text =
                        context.getText(R.string.error_input_name_furigana_all)
                    return false
                } else if (typeFurigana) {
                    // The first value fails. If the second also fails, both messages are joined by
                    // source_n; either way the method returns false here.
                    if (!patternKatakana.matcher(stringKanji).matches()) {
                        binding.tilLayoutInputField1.error = " "
                        binding.tvInputNameError.visibility = VISIBLE
                        binding.tvInputNameError.text =
                            context.getText(R.string.error_input_name_furigana_1)
                        if (typeFurigana) {
                            if (!patternKatakana.matcher(stringKanji2).matches()) {
                                binding.tilLayoutInputField2.error = " "
                                binding.tvInputNameError.text =
                                    binding.tvInputNameError.text.toString() + context.getString(
                                        R.string.source_n
                                    ) + context.getText(
                                        R.string.error_input_name_furigana_2
                                    )
                                return false
                            } else if (typeFurigana && stringKanji2.isEmpty()) {
                                binding.tilLayoutInputField2.error = " "
                                binding.tvInputNameError.text =
                                    binding.tvInputNameError.text.toString() + context.getString(
                                        R.string.source_n
                                    ) + context.getText(
                                        R.string.is_not_empty_name_kna_2
                                    )
                                return false
                            }
                        }
                        return false
                    } else if (typeFurigana) {
                        // The first value passed, so only the second is checked. For example "ヤマダ"
                        // and "taro" reach this point and produce error_input_name_furigana_2.
                        if (!patternKatakana.matcher(stringKanji2).matches()) {
                            binding.tilLayoutInputField2.error = " "
                            binding.tvInputNameError.visibility = VISIBLE
                            binding.tvInputNameError.text =
                                context.getText(R.string.error_input_name_furigana_2)
                            if (typeFurigana) {
                                if (!patternKatakana.matcher(stringKanji).matches()) {
                                    binding.tilLayoutInputField1.error = " "
                                    binding.tvInputNameError.text =
                                        context.getText(R.string.error_input_name_furigana_1)
                                            .toString() + context.getString(R.string.source_n) + binding.tvInputNameError.text.toString()
                                    return false
                                } else if (typeFurigana && stringKanji.isEmpty()) {
                                    binding.tilLayoutInputField1.error = " "
                                    binding.tvInputNameError.text =
                                        context.getText(R.string.is_not_empty_name_kna_1)
                                            .toString() + context.getString(R.string.source_n) + binding.tvInputNameError.text.toString()
                                    return false
                                }
                            }
                            return false
                        }
                    }
                }
            }
            // Runs only after the earlier checks pass. A value fails if it contains any character
            // outside hiragana, katakana, the kanji range, 々, and full-width letters and digits.
            if (typeName) {
                if (!patternSpecialKabji.matcher(stringKanji).matches() && !patternSpecialKabji.matcher(
                        stringKanji2
                    ).matches()
                ) {
                    binding.tilLayoutInputField1.error = " "
                    binding.tilLayoutInputField2.error = " "
                    binding.tvInputNameError.visibility = VISIBLE
                    binding.tvInputNameError.text =
                        context.getText(R.string.error_input_name_special)
                    return false
                } else if (!patternSpecialKabji.matcher(stringKanji).matches()) {
                    binding.tilLayoutInputField1.error = " "
                    binding.tvInputNameError.visibility = VISIBLE
                    binding.tvInputNameError.text =
                        context.getText(R.string.error_input_name_special)
                    return false
                } else if (!patternSpecialKabji.matcher(stringKanji2).matches()) {
                    binding.tilLayoutInputField2.error = " "
                    binding.tvInputNameError.visibility = VISIBLE
                    binding.tvInputNameError.text =
                        context.getText(R.string.error_input_name_special)
                    return false
                }
            }
            // Reached only when every check applies and passes; it hides the message line, but the
            // field marks were already cleared at the top of the call.
            binding.tvInputNameError.visibility = GONE
            binding.tvInputNameError.text = ""
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Hides only the message line; the field marks and the message text stay as they are.
     */
    fun hideError() {
        binding.tvInputNameError.visibility = GONE
    }

    /**
     * Clears the marks on both fields and the message below them.
     */
    fun resetErr() {
        // Resetting isFirst lets callers tell that no validation has run since the reset.
        isFirst = false
        binding.tilLayoutInputField1.error = null
        binding.tilLayoutInputField2.error = null
        binding.tvInputNameError.text = ""
        binding.tvInputNameError.visibility = GONE
    }

    /**
     * Marks the first field; a non-empty error is shown as the message below the fields, an empty
     * one only clears the mark.
     */
    fun setErrorValue1(error: String) {
        binding.tilLayoutInputField1.error = if (error.isEmpty()) null else " "
        showErrorMessage(error)
    }

    /**
     * Does the same as setErrorValue1 for the second field.
     */
    fun setErrorValue2(error: String) {
        binding.tilLayoutInputField2.error = if (error.isEmpty()) null else " "
        showErrorMessage(error)
    }

    /**
     * An empty error leaves the current message and its visibility unchanged, so clearing one
     * field's mark does not hide a message about the other field.
     */
    private fun showErrorMessage(error: String) {
        if (error.isNotEmpty()) {
            binding.tvInputNameError.text = error
            binding.tvInputNameError.visibility = VISIBLE
        }
    }

    fun setTextSize() {
        val dpi = resources.displayMetrics.densityDpi
        // 120 and 160 are the low and medium screen densities; only these get 12sp text, and other
        // densities keep the size from the layout.
        if (dpi == 120 || dpi == 160) {
            binding.tietLayoutInputField1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            binding.tietLayoutInputField2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
    }

    /**
     * The index must lie within the first field's text length, or EditText.setSelection throws.
     */
    fun setSelection1(int: Int) {
        binding.tietLayoutInputField1.setSelection(int)
    }

    fun setSelection2(int: Int) {
        binding.tietLayoutInputField2.setSelection(int)
    }

    /**
     * Checks the name one character at a time. An empty name returns true.
     */
    fun isFullWidthName(name: String): Boolean {
        for (s in name.toCharArray()) {
            val s1 = s.toString()
            // A character equal to any of these strings stops the loop, and the method returns
            // true without checking the characters after it.
            if (TextUtils.equals("", s1) || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
                || TextUtils.equals("", s1)
            ) {
                break
            }
            // Each character must pass Utils.containsFullWidth on its own, or the name is
            // rejected.
            if (!Utils.containsFullWidth(s1)) {
                return false
            }
            // A full-width character that is not a letter or digit, such as a symbol, also rejects
            // the name.
            if (Utils.containsFullWidth(s1) && !Character.isDigit(s) && !Character.isLetter(s)) {
                return false
            }
        }
        return true
    }

    /**
     * Disables only the two text fields; the title and message line are unaffected, and validation
     * can still be called.
     */
    fun disable() {
        binding.tietLayoutInputField1.isEnabled = false
        binding.tietLayoutInputField2.isEnabled = false
    }

    fun enable() {
        binding.tietLayoutInputField1.isEnabled = true
        binding.tietLayoutInputField2.isEnabled = true
    }

    /**
     * Nothing converts until this method is called. Each call replaces any focus listener already
     * set on the fields.
     */
    fun convertFullWidth(){
        // When a field loses focus, its text is passed through replaceN and then toFullWidth and
        // written back. Writing it back fires the text watchers, so validation runs on the
        // converted text.
        binding.tietLayoutInputField1.setOnFocusChangeListener { _, b ->
                if (b == false) {
            binding.tietLayoutInputField1.setText(
                binding.tietLayoutInputField1.text.toString().replaceN().toFullWidth()
            )
                }
        }
        binding.tietLayoutInputField2.setOnFocusChangeListener { _, b ->
            if (b == false) {
            binding.tietLayoutInputField2.setText(
                binding.tietLayoutInputField2.text.toString().replaceN().toFullWidth()
            )
        }
    }}
}
