/*
 * A labelled text field with an optional action button and help icon, whose validation rules,
 * keyboard type and look come from XML attributes read once in init. The type string, compared
 * against string resources, picks which validator checkValid or checkValidHaveEmpty runs; each
 * validator's result is used as a string resource id for the error text. Reading isvalid,
 * isvalidHaveEmpty or checkValid clears and re-sets the error as a side effect, and an init text
 * watcher reads checkValid after every edit. Button state, help icon, error text and enabled state
 * are then driven by callers through the public methods.
 */
package com.seldedex.ma2.view.customview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout.END_ICON_CUSTOM
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.LayoutInputWithTitleWithButtonBinding
import com.seldedex.ma2.ext.VALID_INPUT
import com.seldedex.ma2.ext.isValidApartment
import com.seldedex.ma2.ext.isValidCity
import com.seldedex.ma2.ext.isValidCityHaveEmpty
import com.seldedex.ma2.ext.isValidMailAddress
import com.seldedex.ma2.ext.isValidPasswordRegister
import com.seldedex.ma2.ext.isValidPhoneNumber
import com.seldedex.ma2.ext.isValidStreet
import com.seldedex.ma2.ext.isValidStreetHaveEmpty
import com.seldedex.ma2.ext.isValidZipCode
import com.seldedex.ma2.ext.isValidZipCodeHaveEmpty
import com.seldedex.ma2.ext.removePadding

/**
 * type is stored once from typeInput but compared on every validation, so assigning it later
 * changes the rules checkValid applies, while the keyboard type chosen in init stays as it was.
 */
class InputCustomViewWithButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    var type: String = ""
        get
        set
    private lateinit var binding: LayoutInputWithTitleWithButtonBinding

    /**
     * Set to true by the isvalid and isvalidHaveEmpty getters and back to false by resetErr; the
     * checkValid property leaves it alone.
     */
    var isFirst = false
    /**
     * Reading this is not a plain lookup: it clears the current error (except for the date type),
     * marks isFirst and runs checkValid on the current text, which may set a new error.
     */
    var isvalid = false
        get() {
            if(type != context.getString(R.string.date)){
                binding.tilLayoutInputField.error = null
            }
            isFirst = true
            return checkValid(binding.tietLayoutInputField.text.toString())

        }
        set(value) {
            field = value
        }
    var isvalidHaveEmpty = false
        get() {
            isFirst = true
            return checkValidHaveEmpty(binding.tietLayoutInputField.text.toString())

        }

    /**
     * Same as isvalid without touching isFirst; the init text watcher reads it after every edit so
     * the error follows the text.
     */
    var checkValid = false
        get() {
            if(type != context.getString(R.string.date)){
                binding.tilLayoutInputField.error = null
            }
            return checkValid(binding.tietLayoutInputField.text.toString())
        }
        set(value) {
            field = value
        }
    /**
     * The getter always returns the live field text, so the backing field is only written; setText
     * fires the text watchers, so assigning re-validates and, when the button is shown, enables
     * it.
     */
    var textValue = ""
        get() = binding.tietLayoutInputField.text.toString()
        set(value) {
            field = value
            binding.tietLayoutInputField.setText(value)
        }

    /**
     * Method to set error
     */
    fun setErrorBlue(error: String?) {
        with(binding) {
            tilLayoutInputField.error = error
            // Only this variant recolours the error text; the warning_input colour stays on the
            // layout until something else changes it.
            tilLayoutInputField.setErrorTextColor(
                ColorStateList.valueOf(
                    context.getColor(
                        R.color.warning_input
                    )
                )
            )
            tilLayoutInputField.removePadding()
        }
    }

    /**
     * Undoes the isFocusable = false that init applies when isClickable is set.
     */
    fun setFocus() {
        binding.tietLayoutInputField.isFocusable = true
        binding.tietLayoutInputField.isFocusableInTouchMode = true
    }

    /**
     * Leaves the error text colour as it was, so after setErrorBlue or an init warningInput the
     * text keeps the warning colour.
     */
    fun setErrorRed(error: String?) {
        with(binding) {
            tilLayoutInputField.error = error
            tilLayoutInputField.removePadding()
        }
    }

    fun setEnableButton() {
        binding.bInputLayout.isEnabled = true
    }

    fun setDisableButton() {
        binding.bInputLayout.isEnabled = false
    }

    fun visibleHelpButton() {
        binding.ivHelp.visibility = VISIBLE
    }

    fun hideHelpButton() {
        binding.ivHelp.visibility = GONE
    }

    fun setOnHelpListener(onClickListener: OnClickListener){
        binding.ivHelp.setOnClickListener(onClickListener)
    }

    /**
     * Turns off single-line mode only; there is no matching call to turn it back on.
     */
    fun setmultiLine() {
        binding.tietLayoutInputField.isSingleLine = false
    }

    /**
     * Unlike disableView, this also swaps in the disabled background; enable restores the white
     * one.
     */
    fun disable() {
        with(binding) {
            tietLayoutInputField.isEnabled = false
            tilLayoutInputField.isEnabled = false
            tietLayoutInputField.background =
                context.getDrawable(R.drawable.background_corner_disable)
        }
    }

    fun enable() {
        with(binding) {
            tietLayoutInputField.isEnabled = true
            tilLayoutInputField.isEnabled = true
            tietLayoutInputField.background =
                context.getDrawable(R.drawable.background_corner_white)
        }
    }

    /**
     * Adds to the watchers rather than replacing them, so the init watchers that re-validate and
     * enable the button keep running too.
     */
    fun setTextChangeListener(textWatcher: TextWatcher) {
        binding.tietLayoutInputField.addTextChangedListener(textWatcher)
    }

    /**
     * The end icon exists only if init set END_ICON_CUSTOM from endIconDrawableCustom or
     * canRemove; otherwise there is nothing to click.
     */
    fun setOnClickClearListener(onClickListener: OnClickListener) {
        binding.tilLayoutInputField.setEndIconOnClickListener(onClickListener)
    }

    interface ClickListener {
        fun onClickListener()
    }

    /**
     * setOnClickListener replaces the init listener, so after this call a click no longer clears
     * the error for the date type.
     */
    fun onClickListener(buttonClickListener: ClickListener) {
        binding.tietLayoutInputField.setOnClickListener {
            buttonClickListener.onClickListener()
        }
    }

    interface ButtonClickListener {
        fun onButtonClickListener(s: String)
    }

    /**
     * The text is read when the button is pressed, not when the listener is set.
     */
    fun onClickButtonListener(buttonClickListener: ButtonClickListener) {
        binding.bInputLayout.setOnClickListener {
            buttonClickListener.onButtonClickListener("${binding.tietLayoutInputField.text}")
        }
    }

    /**
     * Types are tested in a fixed order and the first match returns; date, an empty type or any
     * other unmatched type returns true with no error change. Each validator result is passed to
     * getString as a resource id; if getString throws, the catch drops the remaining steps in that
     * block, but the return still uses the validator result.
     */
    fun checkValid(content: String): Boolean {
        with(binding) {
            if (type == context.getString(R.string.mail)) {
                try {
                    tilLayoutInputField.error =
                        context.getString(content.isValidMailAddress())
                    tilLayoutInputField.removePadding()
                } catch (exception: Exception) {
                }
                return (content.isValidMailAddress() == VALID_INPUT)
            }

            if (type == context.getString(R.string.phone_number)) {
                try {
                    tilLayoutInputField.error =
                        context.getString(content.isValidPhoneNumber())
                    tilLayoutInputField.removePadding()
                } catch (e: Exception) {
                }
                return (content.isValidPhoneNumber() == VALID_INPUT)
            }
            if (type == context.getString(R.string.password)) {
                try {
                    tilLayoutInputField.error = context.getString(content.isValidPasswordRegister())
                    tilLayoutInputField.removePadding()
                } catch (e: Exception) {
                }
                return (content.isValidPasswordRegister() == VALID_INPUT)
            }
            if (type == context.getString(R.string.zip_code)) {
                try {
                    tilLayoutInputField.error =
                        context.getString(content.isValidZipCode())
                    // The error background is set whenever getString succeeds, even for valid
                    // input; only isErrorEnabled reflects the result, hiding the error area when
                    // the zip code is valid.
                    tietLayoutInputField.background =
                        context.getDrawable(R.drawable.background_corner_err)
                    tilLayoutInputField.isErrorEnabled = content.isValidZipCode() != VALID_INPUT
                    tilLayoutInputField.removePadding()
                } catch (exception: Exception) {
                }
                return (content.isValidZipCode() == VALID_INPUT)
            }
            if (type == context.getString(R.string.city)) {
                try {
                    tilLayoutInputField.error =
                        context.getString(content.isValidCity())
                    tilLayoutInputField.removePadding()
                } catch (e: Exception) {
                }
                // City, street and apartment count a result of -1 as valid instead of comparing it
                // with VALID_INPUT.
                return (content.isValidCity() == -1)
            }
            if (type == context.getString(R.string.street)) {
                try {
                    tilLayoutInputField.error =
                        context.getString(content.isValidStreet())
                    tilLayoutInputField.removePadding()
                } catch (e: Exception) {

                }

                return (content.isValidStreet() == -1)
            }
            if (type == context.getString(R.string.appartment)) {
                try {
                    tilLayoutInputField.error =
                        context.getString(content.isValidApartment())
                    tilLayoutInputField.removePadding()
                } catch (e: Exception) {
                }
                return (content.isValidApartment() == -1)
            }
            // The empty_op1 error is set whatever the content, and the check passes only for empty
            // text, so "" gives true and "a" gives false.
            if (type == context.getString(R.string.option)) {
                try {
                    tilLayoutInputField.error = context.getString(R.string.empty_op1)
                    tilLayoutInputField.removePadding()
                } catch (e: Exception) {
                }
                return content.isEmpty()
            }
            // Reached for date and any type not listed above.
            return true
        }
    }

    /**
     * This is the "HaveEmpty" variant used by isvalidHaveEmpty. Only zip code, city and street are checked
     * here, and every other type returns true.
     */
    fun checkValidHaveEmpty(content: String): Boolean {
        with(binding) {
            if (type == context.getString(R.string.zip_code)) {
                try {
                    tilLayoutInputField.error = context.getString(content.isValidZipCodeHaveEmpty())
                    tietLayoutInputField.background =
                        context.getDrawable(R.drawable.background_corner_err)
                    // Same steps as the zip branch of checkValid, but with the validator that has
                    // "HaveEmpty" in its name.
                    tilLayoutInputField.isErrorEnabled = content.isValidZipCodeHaveEmpty() != VALID_INPUT
                    tilLayoutInputField.removePadding()
                } catch (e: Exception) {

                }

                return (content.isValidZipCodeHaveEmpty() == VALID_INPUT)
            }
            if (type == context.getString(R.string.city)) {
                try {
                    tilLayoutInputField.error = context.getString(content.isValidCityHaveEmpty())
                    tilLayoutInputField.removePadding()
                } catch (e: Exception) {
                }
                return (content.isValidCityHaveEmpty() == -1)
            }
            if (type == context.getString(R.string.street)) {
                try {
                    tilLayoutInputField.error = context.getString(content.isValidStreetHaveEmpty())
                    tilLayoutInputField.removePadding()
                } catch (e: Exception) {
                }
                return (content.isValidStreetHaveEmpty() == -1)
            }
            return true
        }
    }

    /**
     * Shows or hides only the explanation title; the text it shows comes from the layout.
     */
    fun setNeedExplain(isNeedExplain: Boolean) {
        binding.tvExplainTitle.visibility = if (isNeedExplain) VISIBLE else GONE
    }

    /**
     * Only medium and low density screens get 12sp; every other density keeps the layout's text
     * size.
     */
    fun setTextSize() {
        with(binding) {
            val densityDpi = resources.displayMetrics.densityDpi
            when (densityDpi) {
                DisplayMetrics.DENSITY_MEDIUM, DisplayMetrics.DENSITY_LOW -> {
                    tietLayoutInputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                }
            }
        }
    }

    /**
     * textValue reads the live text, so this moves the cursor to the end, e.g. index 5 for
     * "Hello".
     */
    fun setPointer() {
        binding.tietLayoutInputField.setSelection(textValue.length)
    }

    /**
     * The colour follows isEnabled at call time; setEnableButton and setDisableButton do not call
     * this, so callers must repaint after changing the state. Only the enabled branch resets the
     * field background.
     */
    fun setBackgroundButton(){
        with(binding){
            if(bInputLayout.isEnabled){
                bInputLayout.setBackgroundColor(Color.parseColor("#253E8F"))
                tietLayoutInputField.background =
                    context.getDrawable(R.drawable.background_corner_white)
            }else{
                bInputLayout.setBackgroundColor(Color.parseColor("#999999"))
            }
        }
    }

    /**
     * Also resets isFirst, so the next isvalid or isvalidHaveEmpty read counts as the first check again.
     */
    fun resetErr() {
        with(binding) {
            isFirst = false
            tilLayoutInputField.error = null
            // The next non-empty error assignment enables the error area again.
            tilLayoutInputField.isErrorEnabled = false
            tietLayoutInputField.background = context.getDrawable(R.drawable.background_corner_white)
        }
    }

    fun setSelection(index: Int) {
        binding.tietLayoutInputField.setSelection(index)
    }

    /**
     * Keeps the current background, unlike disable.
     */
    fun disableView() {
        binding.tietLayoutInputField.isEnabled = false
        binding.tilLayoutInputField.isEnabled = false
    }

    /**
     * Both null and "" count as no error, so the "" that a date-field click sets reads as not
     * visible.
     */
    fun isVisibleError() = ((binding.tilLayoutInputField.error?.length ?: 0) > 0)

    init {
        // The layout is attached to this view before binding; the !! throws if
        // R.layout.layout_input_with_title_with_button has no ll_input_layout, and binding must be
        // set before any property or method above is used.
        inflate(context, R.layout.layout_input_with_title_with_button, this)
        binding = LayoutInputWithTitleWithButtonBinding.bind(findViewById<View>(R.id.ll_input_layout)!!)
        // Each attribute falls back to its default when absent: false for flags, -1 for colour and
        // length, 14 for title size.
        val settings = context.theme.obtainStyledAttributes(attrs, R.styleable.input_info_custom, 0, 0)
        val title: CharSequence? = settings.getText(R.styleable.input_info_custom_titleInput)
        val isRequire: Boolean = settings.getBoolean(R.styleable.input_info_custom_isRequire, false)
        val isClickable: Boolean = settings.getBoolean(R.styleable.input_info_custom_isClickable, false)
        val endIconDrawable: Drawable? = settings.getDrawable(R.styleable.input_info_custom_endIconDrawableCustom)
        val isMultiLine: Boolean = settings.getBoolean(R.styleable.input_info_custom_isMultiLine, false)
        val canRemove: Boolean = settings.getBoolean(R.styleable.input_info_custom_canRemove, false)
        val textTitleColor = settings.getInt(R.styleable.input_info_custom_textTitleColor, -1)
        val textTitleSize = settings.getInt(R.styleable.input_info_custom_textTitleSize, 14)
        val maxLength = settings.getInt(R.styleable.input_info_custom_maxLength, -1)
        binding.tvLayoutInputTitleRequire.visibility = if (isRequire) VISIBLE else GONE
        binding.tvLayoutInputTitle.text = title
        binding.bInputLayout.text = settings.getString(R.styleable.input_info_custom_buttonText)
        // A missing buttonText leaves the button text empty, which hides the button; the init text
        // watcher below depends on this visibility.
        binding.bInputLayout.visibility = if (binding.bInputLayout.text.isEmpty()) GONE  else VISIBLE
        binding.tietLayoutInputField.hint = settings.getString(R.styleable.input_info_custom_hintInput)
        type = settings.getString(R.styleable.input_info_custom_typeInput) ?: ""
        val warningInput = settings.getString(R.styleable.input_info_custom_warningInput)
        // A warning given in XML is shown from the start with the warning colours, before any
        // validation runs; the next validation or resetErr replaces it.
        if(!warningInput.isNullOrEmpty()){
            with (binding.tilLayoutInputField){
                removePadding()
                error = warningInput
                removePadding()
                setErrorTextColor(
                    ColorStateList.valueOf(
                        context.getColor(
                            R.color.warning_input
                        )
                    )
                )
                setBoxStrokeErrorColor(
                    ColorStateList.valueOf(
                        context.getColor(
                            R.color.box_stroke_color
                        )
                    )
                )
            }
        }
        setTextSize()
        // Only a visible button gets this watcher, so any text change, including one made through
        // textValue, enables it.
        if(binding.bInputLayout.visibility == VISIBLE){
            binding.tietLayoutInputField.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    setEnableButton()
                }
            })
        }
        // A clickable field cannot take focus, so taps reach click listeners instead of opening
        // the keyboard; setFocus undoes this.
        if (isClickable) {
            binding.tilLayoutInputField.isClickable = true
            binding.tietLayoutInputField.isClickable = true
            binding.tietLayoutInputField.isFocusable = false
        }
        // Order matters: every non-password type first gets plain text, then mail, phone number
        // and zip code overwrite that input type, and password keeps the layout's input type and
        // toggle.
        if (!TextUtils.equals(
                type,
                context.getString(R.string.password)
            )
        ) {
            binding.tilLayoutInputField.isPasswordVisibilityToggleEnabled = false
            binding.tietLayoutInputField.inputType = InputType.TYPE_CLASS_TEXT
        }
        if (TextUtils.equals(
                type,
                context.getString(R.string.mail)
            )
        ) {
            binding.tietLayoutInputField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        if (TextUtils.equals(
                type,
                context.getString(R.string.phone_number)
            ) || TextUtils.equals(
                type,
                context.getString(R.string.zip_code)
            )
        ) {
            binding.tietLayoutInputField.inputType = InputType.TYPE_CLASS_PHONE
        }
        // For the date type a click sets the error to "", and neither isvalid nor checkValid
        // clears it for that type.
        binding.tietLayoutInputField.setOnClickListener {
            if (TextUtils.equals(type, context.getString(R.string.date))) {
                binding.tilLayoutInputField.error = ""
            }
        }
        setBackgroundButton()

        // The canRemove block below runs later, so when both are given the clear icon replaces
        // endIconDrawableCustom.
        if (endIconDrawable != null) {
            binding.tilLayoutInputField.endIconMode = END_ICON_CUSTOM
            binding.tilLayoutInputField.endIconDrawable = endIconDrawable
        }

        // The default -1 means no color was given. The int is used as the color; one without
        // alpha bits is opaque, e.g. 0xFF0000 is "#ff0000".
        if(textTitleColor != -1)
            // Values with alpha bits, which are negative ints, and 0 are used as they are; 0 is
            // fully transparent.
            binding.tvLayoutInputTitle.setTextColor(if (textTitleColor in 1..0xFFFFFF) textTitleColor or Color.BLACK else textTitleColor)

        // TextView.textSize is in sp, so the default 14 gives 14sp.
        binding.tvLayoutInputTitle.textSize = textTitleSize.toFloat()

        if (canRemove){
            binding.tilLayoutInputField.endIconMode = END_ICON_CUSTOM
            binding.tilLayoutInputField.endIconDrawable = context.getDrawable(R.drawable.ic_clear)
        }
        // This watcher is added for every type, in addition to the button watcher, and runs on
        // each edit, including setText from textValue.
        binding.tietLayoutInputField.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Reading the property re-runs validation and updates the error text
                checkValid
            }

        })

        // Assigning filters replaces any filters set in the layout; -1, the default, leaves them
        // untouched, and e.g. 10 stops input after ten characters.
        if(maxLength != -1){
            binding.tietLayoutInputField.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
    }
}
