/*
 * A form field view that shows a title, an optional required mark and explanation, a Material
 * text-input box and a help icon, all set up from XML attributes. The constructor reads those
 * attributes, picks the keyboard from the `type` string and adds a text watcher that re-checks the
 * value after every edit. Checking compares `type` with string resources and calls a validator.
 * Each validator returns an error string id, or IS_VALID (-1) when the value passes, and the
 * result goes into the layout's error text and border drawable. Callers read the result through
 * getIsvalid, getCheckValid or getIsvalidHaveEmpty, set messages with setErrorRed or setErrorBlue,
 * and clear them with resetErr.
 */
package com.seldedex.ma2.view.customview

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout.END_ICON_CUSTOM
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.LayoutInputWithTitleBinding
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
import com.seldedex.ma2.ext.replaceN
import com.seldedex.ma2.ext.toFullWidth

class CustomInputView : LinearLayout {
    /**
     * Set to true by getIsvalid and getIsvalidHaveEmpty, and back to false by resetErr.
     */
    var isFirst = false
    /**
     * Passed to the mail validator as its "already registered" flag. setErrorMailExit sets it and
     * afterTextChanged clears it.
     */
    var isExitEmail = false
    /**
     * Stores into isvalid only; getIsvalid computes its result afresh and does not read this
     * field.
     */
    fun setIsvalid(isvalid: Boolean) {
        this.isvalid = isvalid
    }

    private var isvalid = false
    fun getIsvalid(): Boolean {
        // A date field keeps whatever error it shows. For every other type the old message is
        // cleared first, because checkValid leaves the error untouched when a value passes, so
        // this clearing is what removes a stale message.
        if(type == context.getString(R.string.date)) {
        }
        else {
            binding.tilLayoutInputField.setError(null)
        }
        isFirst = true
        // Runs checkValid on the live text with the current isExitEmail flag, so the error text
        // and background are updated as a side effect.
        return checkValid(binding.tietLayoutInputField.text.toString(),isExitEmail)
    }

    fun setIsvalidHaveEmpty(isvalidHaveEmpty: Boolean) {
        this.isvalidHaveEmpty = isvalidHaveEmpty
    }

    private var isvalidHaveEmpty = false
    /**
     * Unlike getIsvalid, this does not clear the previous error before re-checking. Empty-tolerant
     * rules apply only to zip code, city and street; other types return true.
     */
    fun getIsvalidHaveEmpty(): Boolean {

        isFirst = true
        return checkValidHaveEmpty(binding.tietLayoutInputField.text.toString())
    }

    /**
     * Shows error in the warning colour instead of the layout's default error colour.
     */
    fun setErrorBlue(error: String?, bIsEnableReturn: Boolean = false, bIsEnableBold: Boolean = false){
        binding.tilLayoutInputField.error = error
        binding.tilLayoutInputField.setErrorTextColor(ColorStateList.valueOf(context.getColor(R.color.warning_input)))
        // bIsEnableReturn lets a long message wrap onto more lines; bIsEnableBold draws it bold.
        binding.tilLayoutInputField.findViewById<TextView>(com.google.android.material.R.id.textinput_error)?.apply {
            isSingleLine = !bIsEnableReturn
            setTypeface(null, if (bIsEnableBold) Typeface.BOLD else Typeface.NORMAL)
        }
        binding.tilLayoutInputField.removePadding()

    }

    /**
     * Shows the "address already registered" error for value; the flag is dropped again with the
     * next edit.
     */
    fun setErrorMailExit(value: String) {
        isExitEmail = true
        checkValid(value, isExitEmail)
    }
    fun setFocus(){
        binding.tietLayoutInputField.isFocusable = true
        binding.tietLayoutInputField.isFocusableInTouchMode = true
    }
    /**
     * Sets the message with the layout's default error colour. Passing null clears it.
     */
    fun setErrorRed(error: String?){
        binding.tilLayoutInputField.error = error
        binding.tilLayoutInputField.removePadding()

    }

    /**
     * Written only by setCheckValid. getCheckValid validates the text again instead of returning
     * this value.
     */
    private var checkValid = false

    fun setCheckValid(checkValid: Boolean) {
        this.checkValid = checkValid
    }

    fun visibleHelpButton() {
        binding.ivHelp.visibility = View.VISIBLE
    }

    fun hideHelpButton() {
        binding.ivHelp.visibility = View.GONE
    }

    /**
     * Moves the caret to the end of the current text.
     */
    fun setPointer() {
        binding.tietLayoutInputField.setSelection(getTextValue().length)
    }

    /**
     * Same as getIsvalid but leaves isFirst unchanged. afterTextChanged calls this on every edit.
     */
    fun getCheckValid(): Boolean {
        if(type == context.getString(R.string.date)) {
        }
        else {
            binding.tilLayoutInputField.setError(null)
        }
        return checkValid(binding.tietLayoutInputField.text.toString(),isExitEmail)
    }

    private lateinit var binding: LayoutInputWithTitleBinding

    /**
     * Compared by string equality with resource strings (mail, password, date, city and others),
     * so the XML typeInput value must equal the text of one of those resources. An empty or
     * unmatched type skips all checks, and checkValid returns true.
     */
    var type  = ""

    /**
     * Written by setTextValue only. Reads go through getTextValue, which returns the edited text
     * instead.
     */
    private var textValue = ""

    /**
     * Reads the EditText directly, so the result includes the user's edits.
     */
    fun getTextValue(): String {
        return binding.tietLayoutInputField.text.toString()
    }

    fun setTextValue(value: String) {
        this.textValue = value
        // setText fires afterTextChanged, so setting a value also runs validation and may show an
        // error at once.
        binding.tietLayoutInputField.setText(value)
    }

    /**
     * PARAM isNeedExplain
     * TRUE show explain title
     * FALSE hide explain title
     */
    fun setNeedExplain(isNeedExplain: Boolean) {
        binding.tvExplainTitle.visibility = if (isNeedExplain) VISIBLE else GONE
    }

    fun setOnHelpListener(onClickListener: OnClickListener) {
        binding.ivHelp.setOnClickListener(onClickListener)
    }

    /**
     * Has an effect only when an end icon exists, for example when canRemove or
     * endIconDrawableCustom is set in XML.
     */
    fun setOnClickClearListener(onClickListener: OnClickListener) {
        binding.tilLayoutInputField.setEndIconOnClickListener(onClickListener);
    }

    fun setmultiLine() {
        binding.tietLayoutInputField.setSingleLine(false)
    }

    fun disableView() {
        // The clicks fire any listeners set through onClickListener or by XML once before both
        // views are disabled.
        binding.tietLayoutInputField.performClick()
        binding.tilLayoutInputField.performClick()
        binding.tietLayoutInputField.isEnabled = false
        binding.tilLayoutInputField.isEnabled = false
    }
    /**
     * Unlike disableView, this fires no clicks and swaps in the grey-corner background. enable
     * restores the white one.
     */
    fun disable() {
        binding.tietLayoutInputField.isEnabled = false
        binding.tilLayoutInputField.isEnabled = false
        binding.tietLayoutInputField.background = context.getDrawable(R.drawable.background_corner_disable)
    }
    fun enable() {
        binding.tietLayoutInputField.isEnabled = true
        binding.tilLayoutInputField.isEnabled = true
        binding.tietLayoutInputField.background = context.getDrawable(R.drawable.background_corner_white)
    }

    /**
     * True while the layout holds a non-empty error text. Both setErrorRed and setErrorBlue make
     * it true.
     */
    fun isVisibleError() : Boolean{
        return !binding.tilLayoutInputField.error.isNullOrEmpty()
    }
    /**
     * Adds to, and does not replace, the internal watcher added by the constructor, so both run on
     * each edit.
     */
    fun setTextChangeListener(textWatcher: TextWatcher) {
        binding.tietLayoutInputField.addTextChangedListener(textWatcher)
    }

    fun onClickListener(buttonClickListener: ClickListener) {
        binding.tietLayoutInputField.setOnClickListener { buttonClickListener.onClickListener() }
    }

    /**
     * The caret goes to the end before the soft keyboard is requested. SHOW_IMPLICIT marks it as a
     * request that the system may decline.
     */
    fun requestInputFocus() {
        binding.tietLayoutInputField.requestFocus()
        binding.tietLayoutInputField.setSelection(binding.tietLayoutInputField.length())
        ContextCompat.getSystemService(context, InputMethodManager::class.java)
            ?.showSoftInput(binding.tietLayoutInputField, InputMethodManager.SHOW_IMPLICIT)
    }

    fun stopCopyPaste() {
        // Returning false from onCreateActionMode stops the selection toolbar from starting, so
        // there is no cut, copy or paste menu.
        binding.tietLayoutInputField.setCustomSelectionActionModeCallback(object : ActionMode.Callback {
            override fun onCreateActionMode(p0: ActionMode?, p1: Menu?): Boolean {
                return false
            }

            override fun onPrepareActionMode(p0: ActionMode?, p1: Menu?): Boolean {
                return false
            }

            override fun onActionItemClicked(p0: ActionMode?, p1: MenuItem?): Boolean {
                return false
            }

            override fun onDestroyActionMode(p0: ActionMode?) {
            }
        })
        // Long-press and text selection are turned off as well, so the toolbar cannot be reached
        // another way.
        binding.tietLayoutInputField.setLongClickable(false);
        binding.tietLayoutInputField.setTextIsSelectable(false);
    }

    fun convertFullWidth() {
        // Replaces any earlier focus listener on the EditText. On focus loss, non-empty text in a
        // city, apartment or street field is rewritten with replaceN then toFullWidth. The setText
        // call runs afterTextChanged and validates the converted text again.
        binding.tietLayoutInputField.setOnFocusChangeListener { _, hasFocus ->
                if(binding.tietLayoutInputField.text.isNullOrEmpty()) {

                }
                else {
                    if(!hasFocus&&type == context.getString(R.string.city)) {
                        binding.tietLayoutInputField.setText(binding.tietLayoutInputField.text.toString().replaceN().toFullWidth())
                    }
                    else if(!hasFocus&&type == context.getString(R.string.appartment)) {
                        binding.tietLayoutInputField.setText(binding.tietLayoutInputField.text.toString().replaceN().toFullWidth())
                    }
                    else if(!hasFocus&&type == context.getString(R.string.street)) {
                        binding.tietLayoutInputField.setText(binding.tietLayoutInputField.text.toString().replaceN().toFullWidth())
                    }
                }

        }

    }

    /**
     * The only constructor takes an AttributeSet, so the view is made from XML or with attributes
     * in code. The layout is inflated into this view, and the binding is then taken from its
     * ll_input_layout root.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.layout_input_with_title, this)
        binding = LayoutInputWithTitleBinding.bind(findViewById<View>(R.id.ll_input_layout)!!)

        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.input_info_custom, 0, 0
        )
        val title = typedArray.getText(R.styleable.input_info_custom_titleInput)
        val isRequire = typedArray.getBoolean(R.styleable.input_info_custom_isRequire, false)
        val isClickable = typedArray.getBoolean(R.styleable.input_info_custom_isClickable, false)
        val endIconDrawable =
            typedArray.getDrawable(R.styleable.input_info_custom_endIconDrawableCustom)
        val isMultiLine = typedArray.getBoolean(R.styleable.input_info_custom_isMultiLine, false)
        val canRemove = typedArray.getBoolean(R.styleable.input_info_custom_canRemove, false)
        // -1 means no title colour was given and the layout's colour stays.
        val textTitleColor = typedArray.getInt(R.styleable.input_info_custom_textTitleColor, -1)
        // Used as an sp size for the title, 14 by default.
        val textTitleSize = typedArray.getInt(R.styleable.input_info_custom_textTitleSize, 14)
        val isNeedExplain = typedArray.getBoolean(R.styleable.input_info_custom_isNeedExplain, false)
        // When the attribute is absent, the result equals MAX_LENGTH_UNSET and no length filter is
        // added.
        val maxLength = typedArray.getInt(R.styleable.input_info_custom_maxLength, MAX_LENGTH_UNSET)

        binding.tvLayoutInputTitleRequire.visibility = if (isRequire) VISIBLE else GONE
        binding.tvExplainTitle.visibility = if (isNeedExplain) VISIBLE else GONE
        binding.tvLayoutInputTitle.text = title
        binding.tietLayoutInputField.hint =
            typedArray.getString(R.styleable.input_info_custom_hintInput)
        // A missing typeInput gives "", which matches no type branch.
        type = typedArray.getString(R.styleable.input_info_custom_typeInput) ?: ""
        val warning: String? = typedArray.getString(R.styleable.input_info_custom_warningInput)
        // A non-empty warningInput is shown as a standing error message in the warning colour with
        // box_stroke_color as the outline. An empty one is ignored.
        if (warning != null) {
            if (warning.isNotEmpty()) {
                binding.tilLayoutInputField.apply {
                    removePadding()
                    error = warning
                    removePadding()
                    setErrorTextColor(ColorStateList.valueOf(context.getColor(R.color.warning_input)))
                    setBoxStrokeErrorColor(ColorStateList.valueOf(context.getColor(R.color.box_stroke_color)))
                }
            }
        }

        setTextSize()

        // A clickable field cannot take focus, so a tap runs the click listener instead of opening
        // the keyboard.
        if (isClickable) {
            binding.tilLayoutInputField.isClickable = true
            binding.tietLayoutInputField.isClickable = true
            binding.tietLayoutInputField.isFocusable = false
        }

        // Every type except password becomes plain text with no visibility toggle. A password
        // keeps the inputType and toggle from the layout.
        if (!TextUtils.equals(type, context.getString(R.string.password))) {
            binding.tilLayoutInputField.isPasswordVisibilityToggleEnabled = false
            binding.tietLayoutInputField.inputType = InputType.TYPE_CLASS_TEXT
        }
        // Runs after the plain-text setting above, so mail overrides it with the email-address
        // variation.
        if (TextUtils.equals(type, context.getString(R.string.mail))) {
            binding.tietLayoutInputField.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        }

        // Phone numbers and zip codes both use the phone keypad.
        if (TextUtils.equals(type, context.getString(R.string.phone_number)) || TextUtils.equals(
                type,
                context.getString(R.string.zip_code)
            )
        ) {
            binding.tietLayoutInputField.inputType = InputType.TYPE_CLASS_PHONE
        }

        if (endIconDrawable != null) {
            binding.tilLayoutInputField.endIconMode = END_ICON_CUSTOM
            binding.tilLayoutInputField.endIconDrawable = endIconDrawable
        }


        if (textTitleColor != -1) {
            // The int is used as the colour; one without alpha bits is opaque, e.g. 16711680 is "#ff0000".
            binding.tvLayoutInputTitle.setTextColor(if (textTitleColor in 1..0xFFFFFF) textTitleColor or Color.BLACK else textTitleColor)
        }

        binding.tvLayoutInputTitle.setTextSize(textTitleSize.toFloat())

        // Runs after the custom end-icon setup, so when canRemove is true the clear icon replaces
        // any endIconDrawableCustom.
        if(canRemove) {
            binding.tilLayoutInputField.endIconMode = END_ICON_CUSTOM
            binding.tilLayoutInputField.endIconDrawable = context.getDrawable(R.drawable.ic_clear)
        }
        binding.tietLayoutInputField.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // The first call runs the checks while isExitEmail is still set. The flag is then
            // cleared, and a second check decides whether the white background comes back. The
            // mail "registered" message therefore lasts only until the next edit.
            override fun afterTextChanged(p0: Editable?) {
                getCheckValid()
                isExitEmail = false
                if(getCheckValid()) {
                    binding.tietLayoutInputField.background = context.getDrawable(R.drawable.background_corner_white)
                }
            }


        })

        // Date fields also lose long-press.
        if(TextUtils.equals(type, context.getString(R.string.date))) {
            binding.tietLayoutInputField.isLongClickable = false
        }

        if (maxLength != MAX_LENGTH_UNSET) {
            // This assignment replaces all existing filters with a single length cap. For example,
            // maxLength 10 blocks the 11th character.
            binding.tietLayoutInputField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
    }


    /**
     * Each branch writes getString(validator result) into the error. When the value passes, the
     * result is IS_VALID (-1), which is not a resource id. getString then throws
     * Resources.NotFoundException, the empty catch swallows it, and the rest of that try block is
     * skipped. The return line runs the validator again to give the Boolean.
     */
    fun checkValid(content: String, isEmailExits: Boolean = false): Boolean {
        if(type == context.getString(R.string.mail)) {
            try {
                binding.tilLayoutInputField.error =
                    context.getString(isValidMailAddress(content, isEmailExits))
                binding.tietLayoutInputField.background = context.getDrawable(R.drawable.background_corner_err)
                // When the address is flagged as already registered, the field takes focus as well
                // as showing the error.
                if(isEmailExits) {
                    binding.tietLayoutInputField.requestFocus()
                }
                binding.tilLayoutInputField.removePadding()
            } catch (e: java.lang.Exception) {

            }
            return IS_VALID == isValidMailAddress(content, isEmailExits)
        }
        if(type == context.getString(R.string.phone_number)) {
            try {
                binding.tilLayoutInputField.error =
                    context.getString(isValidPhoneNumber(content))
                binding.tietLayoutInputField.background = context.getDrawable(R.drawable.background_corner_err)
                binding.tilLayoutInputField.removePadding()
            }
            catch (e: java.lang.Exception) {

            }
            return IS_VALID == isValidPhoneNumber(content)
        }
        if(type == context.getString(R.string.password)) {
            try {
                binding.tilLayoutInputField.error =
                    context.getString(isValidPasswordRegister(content))
                binding.tietLayoutInputField.background = context.getDrawable(R.drawable.background_corner_err)
                binding.tilLayoutInputField.removePadding()
            } catch (e: java.lang.Exception) {

            }
            return IS_VALID == isValidPasswordRegister(content)

        }
        // The zip code branch sets only the message and leaves the background drawable as it is.
        if(type == context.getString(R.string.zip_code)) {
            try {
                binding.tilLayoutInputField.error =
                    context.getString(isValidZipCode(content))

                binding.tilLayoutInputField.removePadding()
            } catch (e: java.lang.Exception) {

            }
            return IS_VALID == isValidZipCode(content)

        }
        if(type == context.getString(R.string.city)) {
            try {
                binding.tilLayoutInputField.error =
                    context.getString(isValidCity(content))
                val isValid = IS_VALID == isValidCity(content)
                binding.tietLayoutInputField.background = if(isValid) AppCompatResources.getDrawable(
                    context,
                    R.drawable.background_corner_white
                ) else AppCompatResources.getDrawable(
                    context,
                    R.drawable.background_corner_err
                )
                binding.tilLayoutInputField.removePadding()
                // Turns off the error area when the value passes, so the space left for the
                // message is removed.
                binding.tilLayoutInputField.isErrorEnabled = !isValid
            } catch (e: java.lang.Exception) {

            }
            return IS_VALID == isValidCity(content)

        }
        if(type == context.getString(R.string.street)) {
            try {
                binding.tilLayoutInputField.error =
                    context.getString(isValidStreet(content))
                val isValid = IS_VALID == isValidStreet(content)
                binding.tietLayoutInputField.background = if(isValid) AppCompatResources.getDrawable(
                    context,
                    R.drawable.background_corner_white
                ) else AppCompatResources.getDrawable(
                    context,
                    R.drawable.background_corner_err
                )
                binding.tilLayoutInputField.removePadding()
                binding.tilLayoutInputField.isErrorEnabled = !isValid
            } catch (e: java.lang.Exception) {

            }
            return IS_VALID == isValidStreet(content)

        }
        if(type == context.getString(R.string.appartment)) {
            try {
                binding.tilLayoutInputField.error =
                    context.getString(isValidApartment(content))
                val isValid = IS_VALID == isValidApartment(content)
                binding.tietLayoutInputField.background = if(isValid) AppCompatResources.getDrawable(
                    context,
                    R.drawable.background_corner_white
                ) else AppCompatResources.getDrawable(
                    context,
                    R.drawable.background_corner_err
                )
                binding.tilLayoutInputField.removePadding()
                binding.tilLayoutInputField.isErrorEnabled = !isValid
            } catch (e: java.lang.Exception) {

            }
            return IS_VALID == isValidApartment(content)

        }
        // Sets the empty_op1 message and reports valid only when the content is empty.
        if(type == context.getString(R.string.option)) {
            try {
                binding.tilLayoutInputField.error =
                    context.getString(R.string.empty_op1)
                binding.tilLayoutInputField.removePadding()
            } catch (e: java.lang.Exception) {

            }
            return content.isEmpty()

        }


        // A type with no branch, such as date or "", always passes and leaves the error and
        // background as they are.
        return true
    }

    /**
     * An empty-tolerant version of checkValid, using the *HaveEmpty validators for zip code, city
     * and street with the same getString and catch behaviour. Every other type returns true
     * without touching the view.
     */
    fun checkValidHaveEmpty(content: String): Boolean {
         if(type == context.getString(R.string.zip_code)) {
            try {
                binding.tilLayoutInputField.error =
                    context.getString(isValidZipCodeHaveEmpty(content))

                binding.tilLayoutInputField.removePadding()
            } catch (e: java.lang.Exception) {

            }
            return IS_VALID == isValidZipCodeHaveEmpty(content)

        }
        if(type == context.getString(R.string.city)) {
            try {
                binding.tilLayoutInputField.error =
                    context.getString(isValidCityHaveEmpty(content))
                val isValid = IS_VALID == isValidCityHaveEmpty(content)
                binding.tietLayoutInputField.background = if(isValid) AppCompatResources.getDrawable(
                    context,
                    R.drawable.background_corner_white
                ) else AppCompatResources.getDrawable(
                    context,
                    R.drawable.background_corner_err
                )
                binding.tilLayoutInputField.removePadding()
                binding.tilLayoutInputField.isErrorEnabled = !isValid
            } catch (e: java.lang.Exception) {

            }
            return IS_VALID == isValidCityHaveEmpty(content)

        }
        else if(type == context.getString(R.string.street)) {
            try {
                binding.tilLayoutInputField.error =
                    context.getString(isValidStreetHaveEmpty(content))
                val isValid = IS_VALID == isValidStreetHaveEmpty(content)
                binding.tietLayoutInputField.background = if(isValid) AppCompatResources.getDrawable(
                    context,
                    R.drawable.background_corner_white
                ) else AppCompatResources.getDrawable(
                    context,
                    R.drawable.background_corner_err
                )
                binding.tilLayoutInputField.removePadding()
                binding.tilLayoutInputField.isErrorEnabled = !isValid
            } catch (e: java.lang.Exception) {

            }
            return IS_VALID == isValidStreetHaveEmpty(content)

        }


        return true
    }

    /**
     * Shrinks the input text to 12sp only on low- and medium-density screens. Every other density
     * keeps the size from the layout.
     */
    fun setTextSize() {
        val ldpi = DisplayMetrics.DENSITY_LOW
        val mdpi = DisplayMetrics.DENSITY_MEDIUM
        when (resources.displayMetrics.densityDpi) {
            ldpi, mdpi -> {
                binding.tietLayoutInputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            }
        }
    }
    companion object {
        /**
         * The value a validator returns when the content passes. Every other return is used as a
         * string resource id for the message.
         */
        const val IS_VALID = -1
        /**
         * Default for the maxLength attribute, meaning no length filter.
         */
        const val MAX_LENGTH_UNSET = -1
    }
    /**
     * Clears the message, closes the error area and restores the white background, without
     * validating again. The next edit runs validation again through the text watcher.
     */
    fun resetErr(){
        isFirst = false
        binding.tilLayoutInputField.error = null
        binding.tilLayoutInputField.isErrorEnabled = false
        binding.tietLayoutInputField.background = context.getDrawable(R.drawable.background_corner_white)
    }

    fun setSelection(index : Int){
        binding.tietLayoutInputField.setSelection(index)
    }


    /**
     * Passed to onClickListener, which calls onClickListener() on each tap of the EditText.
     */
    interface ClickListener {
        fun onClickListener()
    }

    interface ButtonClickListener {
        fun onButtonClickListener(value: String)
    }

}
