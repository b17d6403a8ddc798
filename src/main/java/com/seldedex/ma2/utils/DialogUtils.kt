/*
 * Builds and shows the app's dialogs: OK and two-button prompts, loading overlays, API error
 * alerts, help, tooltip and web-page popups, a filter chooser list and a size-change form. Most
 * helpers create a Dialog or AlertDialog bound to the given Activity, set its layout or builder
 * text, wire the buttons and show it at once, while the create helpers return an unshown Dialog
 * for the caller to show and dismiss. Error alerts look up title, message and button text in the
 * bundled error.json by error code and API name. The size form reads MySize.json to fill three
 * spinners whose current choices sit in shared Ref holders until confirm. The only state kept
 * between calls is mDialogErrorNetwork, which stops network-error alerts from stacking.
 */
package com.seldedex.ma2.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.request.ParamChangeInfo
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.ext.toPx
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.catagory.CategoryUtils
import com.seldedex.ma2.utils.catagory.filter.ErrorCode
import com.seldedex.ma2.utils.catagory.filter.MySize
import com.seldedex.ma2.utils.catagory.filter.MySizeList
import com.seldedex.ma2.view.activity.StatusScreen
import com.seldedex.ma2.view.adapter.FilterCategoryAdapter
import com.seldedex.ma2.view.adapter.SpinnerAdapter
import com.seldedex.ma2.view.customview.CustomInputView
import java.util.Calendar
import kotlin.jvm.internal.Ref

object DialogUtils {

    /**
     * Holds the dialog made by the showErrorNetWorkSystem overload whose parameters all have
     * defaults, so a second call while that dialog is showing returns it instead of stacking a new
     * one. Only that overload assigns it. A dismissed dialog stays referenced until the next call
     * replaces it, and nothing in this object sets the field back to null.
     */
    var mDialogErrorNetwork: Dialog? = null
    /**
     * Filter kinds for showDialogRecycleView, compared by equality in its when blocks and also
     * passed to FilterCategoryAdapter. SORT, SORT_PRICE_TYPE and TYPE_GENDER use one radio
     * position. SIZE, COLOR and PRODUCT_CATEGORY use one boolean flag per item. Any other value
     * gets a plain linear list with no confirm or clear handler set in that method.
     */
    const val TYPE_CHOSE_SORT = 110
    const val TYPE_CHOSE_TYPE_GENDER = 111
    const val TYPE_CHOSE_PRODUCT_CATEGORY = 112
    const val TYPE_CHOSE_SIZE = 113
    const val TYPE_CHOSE_COLOR = 114
    const val TYPE_CHOSE_SORT_PRICE_TYPE = 115

    //メンズ
    const val TYPE_CHANGE_MALE_SUIT = 1122
    /**
     * The TYPE_CHANGE_ kinds choose, in showDialogChangeMysize, the gender and category filter
     * applied to MySize.json, the inputs that become visible and the ParamChangeInfo fields read
     * to prefill them. The same value is handed to SizeChangeConfirmListener. Among the men's
     * kinds, SUIT and SLACK show all three inputs and the rest show only the first.
     */
    const val TYPE_CHANGE_MALE_SHIRT = 1123
    const val TYPE_CHANGE_MALE_JACKET = 1124
    const val TYPE_CHANGE_MALE_SLACK = 1125
    const val TYPE_CHANGE_MALE_TOP = 1126
    const val TYPE_CHANGE_MALE_SHOSE = 1127
    const val TYPE_CHANGE_MALE_COAT = 1128

    //レディース
    const val TYPE_CHANGE_FEMALE_JACKET = 1222
    /**
     * Ladies' kinds filter on the ladies' gender value. Each shows only the first input except
     * BOTTOM, which also shows the third.
     */
    const val TYPE_CHANGE_FEMALE_BOTTOM = 1223
    const val TYPE_CHANGE_FEMALE_SKIRT = 1224
    const val TYPE_CHANGE_FEMALE_TOP = 1225
    const val TYPE_CHANGE_FEMALE_PUMP = 1226
    const val TYPE_CHANGE_FEMALE_COAT = 1227
    const val TYPE_CHANGE_FEMALE_FORMAL = 1228

    /**
     * Custom non-cancelable dialog built from layout_dialog_ok. The title text is set but its view
     * is then hidden, so only the content shows. The button label comes from the textDialog string
     * resource. The click, including when onClick runs relative to closing, is handled by
     * OkDialogClickListener. With setCancelable(false), back presses do not close it.
     */
    fun showOkDialog(
        activity: Activity, title: String = "",
        content: String, @StringRes textDialog: Int = R.string.Ok,
        onClick: () -> Unit = {}
    ) {

        val dialog = Dialog(activity)
        // Window features must be requested before setContentView adds content, or the framework
        // throws. Every custom Dialog in this object keeps this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_dialog_ok)
        // A transparent window background lets the layout's own shape show instead of the platform
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The non-null casts throw if the layout lacks these ids, because findViewById then
        // returns null.
        var tvDialogOkTitle = dialog.findViewById<TextView>(R.id.tv_layout_dialog_ok_title) as TextView
        var tvDialogContent = dialog.findViewById<TextView>(R.id.tv_layout_dialog_ok_content) as TextView
        tvDialogOkTitle.text = title
        tvDialogContent.text = content
        tvDialogOkTitle.visibility = View.GONE

        var button = dialog.findViewById<Button>(R.id.b_layout_dialog_ok_ok) as Button
        button.text = activity.getString(textDialog)
        button.setOnClickListener(OkDialogClickListener(dialog, onClick))

        dialog.show()
    }

    /**
     * Confirmation popup with two close controls, a button and an image, and both only dismiss it.
     * The window is stretched to full width with height wrapping the content, and the DialogTheme
     * style is set as its window animations.
     */
    fun showDialogRegisterNotificationSuccess(activity: Activity){
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_register_notification_success)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.DialogTheme
        val okButton = dialog.findViewById<Button>(R.id.btn_close) as Button
        val imageButton = dialog.findViewById<ImageView>(R.id.image_button_close) as ImageView
        okButton.setOnClickListener {
            dialog.dismiss()
        }

        imageButton.setOnClickListener{
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Shows the card number together with a message picked by the number's first two characters.
     * The button dismisses first and then runs onClick.
     */
    fun showOkCarNoOldDialog(
        activity: Activity, cardNo : String,
        onClick: () -> Unit = {}
    ) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_dialog_card_old)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvCardNumber = dialog.findViewById<TextView>(R.id.tv_card_number)
        val contentId = dialog.findViewById<TextView>(R.id.tv_layout_dialog_ok_content)
        // take(2) returns the whole string when it has fewer than two characters, so short input
        // causes no index error. The map values are string resource ids. Example: a number whose
        // two-character prefix is a key shows that resource's text, and a prefix that is not a key
        // leaves the message empty.
        val contentMessageId = Constrans.MAP_CARD_NO_OLD_TO_MESSAGE[cardNo.take(2)]
        tvCardNumber.text = cardNo
        // getString is called only when an id was found. A null text leaves the TextView empty.
        contentId.text = if (contentMessageId != null) activity.getString(contentMessageId) else null

        var button = dialog.findViewById<Button>(R.id.b_layout_dialog_ok_ok) as Button

        button.setOnClickListener {
            dialog.dismiss()
            onClick.invoke()
        }
        dialog.show()
    }
    /**
     * Reuses layout_dialog_ok and makes its second button visible as the right-hand button. Each
     * button dismisses before running its own callback: the left one runs onClickButtonReset and
     * the right one runs onClickButtonGoToCard, whatever labels are passed. A null content leaves
     * the message empty, and the title view stays hidden as in showOkDialog.
     */
    internal fun showDialogTwoButton(
        activity: Activity, title: String = "",
        content: String?, titleTextButtonLeft : String, titleTextButtonRight : String,
        onClickButtonReset: () -> Unit, onClickButtonGoToCard: () -> Unit
    ) {

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_dialog_ok)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        var tvDialogOkTitle = dialog.findViewById<TextView>(R.id.tv_layout_dialog_ok_title) as TextView
        var tvDialogContent = dialog.findViewById<TextView>(R.id.tv_layout_dialog_ok_content) as TextView
        tvDialogOkTitle.text = title
        tvDialogContent.text = content
        tvDialogOkTitle.visibility = View.GONE
        var buttonLeft = dialog.findViewById<Button>(R.id.b_layout_dialog_ok_ok) as Button
        var buttonRight = dialog.findViewById<Button>(R.id.b_layout_dialog_ok_cancel) as Button
        buttonRight.visibility = View.VISIBLE

        buttonLeft.text = titleTextButtonLeft
        buttonRight.text = titleTextButtonRight

        buttonLeft.setOnClickListener {
            dialog.dismiss()
            onClickButtonReset.invoke()
        }

        buttonRight.setOnClickListener {
            dialog.dismiss()
            onClickButtonGoToCard.invoke()
        }
        dialog.show()
    }

    /**
     * Same layout, hidden title and OkDialogClickListener wiring as the first showOkDialog, but
     * the button label is always the hide_more string.
     */
    fun showOkDialogCheckMail(
        activity: Activity, title: String = "",
        content: String,
        onClick: () -> Unit = {}
    ) {

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_dialog_ok)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        var tvDialogOkTitle = dialog.findViewById<TextView>(R.id.tv_layout_dialog_ok_title) as TextView
        var tvDialogContent = dialog.findViewById<TextView>(R.id.tv_layout_dialog_ok_content) as TextView
        tvDialogOkTitle.text = title
        tvDialogContent.text = content
        tvDialogOkTitle.visibility = View.GONE

        var button = dialog.findViewById<Button>(R.id.b_layout_dialog_ok_ok) as Button
        button.text = activity.getString(R.string.hide_more)
        button.setOnClickListener(OkDialogClickListener(dialog, onClick))

        dialog.show()
    }

    /**
     * Returns an unshown, non-cancelable overlay built from loading_layout. The caller shows it,
     * and because back cannot close it, every path that shows it must also dismiss it.
     */
    fun createLoading(activity: Activity): Dialog {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.loading_layout)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * Turns an API error code into an alert and returns it. An empty code, or AO0006E, returns a
     * dialog that is created but never shown. AO0027E gets a fixed registration alert. Every other
     * code is looked up in error.json by code and API name. A few authentication codes then have
     * their message replaced by a fixed text.
     */
    fun showOkDialogError(
        activity: Activity, error: String,
        apiName: String, comment: String?
    ): AlertDialog {

        if (error.isEmpty()) {
            return AlertDialog.Builder(activity).create()
        }

        if(error == "AO0006E"){
            // For AO0006E the only visible effect is the card-change broadcast; no alert appears.
            Utils.sendBroadcastChangeCard()
            return AlertDialog.Builder(activity).create()
        }

        if (error == "AO0027E") {
            // The message is the register alert text, a newline, then the code in parentheses. The
            // OK handler swallows any exception thrown while dismissing.
            val message =
                activity.getString(R.string.error_register_alert_message) + "\n" + "($error)"
            return AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.error_register_alert_title))
                .setMessage(message)
                .setPositiveButton("OK") { dialog, which ->
                    try {
                        dialog?.dismiss()
                    } catch (e: Exception) {
                    }

                }.setCancelable(false)
                .show()
        }
        // The error table is read from assets and parsed with Gson on every call, so changes to
        // error.json take effect without code changes. errorCodeText is the list of entries
        // filtered below.
        val errorList = Gson().fromJson(
            CategoryUtils.getAssetJsonData(activity, "error.json"),
            ErrorCode::class.java
        ).errorCodeText
        var titleReturn: String? = ""
        var contentReturn: String?
        var textDialog: String?
        val objectError = errorList
            .filter {
                (TextUtils.equals(error, it.errorCode) && TextUtils.equals(apiName, it.nameApi))
            }

        // An entry matches only when both errorCode and nameApi equal the arguments;
        // TextUtils.equals counts two nulls as equal. Only the first match is used. Example: error
        // E1234 from some_api with a match whose content is Failed gives the entry's title and the
        // message "Failed (E1234)", with a space. With no match, the message is error_default
        // directly followed by "(E1234)" and the title is empty.
        titleReturn = if (objectError.isNotEmpty()) objectError[0].title else ""
        contentReturn = if (objectError.isNotEmpty()) {
            val contentLst = objectError[0].content
            if (contentLst.isNullOrEmpty()) {
                // A matched entry with empty content shows the caller's comment. If that comment
                // is null, setMessage falls back to error_default plus the code.
                comment
            } else {
                objectError[0].content + " ($error)"
            }
        } else {
            activity.getString(R.string.error_default) + "($error)"
        }
        // The entry's button1 labels the button. A match whose button1 is null still ends up as OK
        // through the elvis in setPositiveButton.
        textDialog = if (objectError.isNotEmpty()) objectError[0].button1 else "OK"

        // The fixed authentication message replaces any content for E0001 and E0002 from any API,
        // and for E9999 only when the API is connect_member_info. It embeds the code and the
        // comment; a null comment is interpolated as the text null.
        if ((TextUtils.equals("connect_member_info",apiName) && TextUtils.equals("E9999", error)) ||
            TextUtils.equals("E0001",error)||
            TextUtils.equals("E0002",error)) {
            contentReturn = "お客様認証でエラーになりました（$error：$comment）。連続してボタンを押さずに、入力内容を見直し、再度お試しください。"
        }

        // The builder's show() creates and displays the dialog in one step. The result is
        // non-cancelable and its button is handled by SafeDismissClickListener.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(titleReturn ?: "")
            .setMessage(contentReturn ?: (activity.getString(R.string.error_default) + "($error)"))
            .setPositiveButton(textDialog ?: "OK", SafeDismissClickListener())
            .setCancelable(false)
            .show()
        dialog.show()

        return dialog
    }

    /**
     * Resolves codes exactly as the overload above. screen changes only the AO0027E title:
     * TYPE_CHANGE_INFO uses the change-registration title and every other screen uses the plain
     * registration title. Edit both overloads together so their lookup, spacing and override rules
     * stay the same.
     */
    fun showOkDialogError(
        activity: Activity, error: String, apiName: String,
        comment: String?, screen: StatusScreen
    ): AlertDialog {
        if (error.isEmpty()) {
            return AlertDialog.Builder(activity).create()
        }

        if(error == "AO0006E"){
            Utils.sendBroadcastChangeCard()
            return AlertDialog.Builder(activity).create()
        }

        if (error == "AO0027E") {
            val message =
                activity.getString(R.string.error_register_alert_message) + "\n" + "($error)"
            val title: String = when (screen) {
                StatusScreen.TYPE_CHANGE_INFO -> {
                    activity.getString(R.string.error_register_change_alert_title)
                }
                else -> {
                    activity.getString(R.string.error_register_alert_title)
                }
            }
            return AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK") { dialog, which ->
                    try {
                        dialog?.dismiss()
                    } catch (e: Exception) {
                    }
                }.setCancelable(false)
                .show()
        }

        val errorList = Gson().fromJson(
            CategoryUtils.getAssetJsonData(activity, "error.json"),
            ErrorCode::class.java
        ).errorCodeText
        var titleReturn: String? = ""
        var contentReturn: String?
        var textDialog: String?
        val objectError =
            errorList.filter {
                (TextUtils.equals(error, it.errorCode) && TextUtils.equals(apiName, it.nameApi))
            }

        titleReturn = if (objectError.isNotEmpty()) objectError[0].title else ""
        contentReturn = if (objectError.isNotEmpty()) {
            val contentLst = objectError[0].content
            if (contentLst.isNullOrEmpty()) {
                comment
            } else {
                objectError[0].content + " ($error)"
            }
        } else {
            activity.getString(R.string.error_default) + "($error)"
        }
        textDialog = if (objectError.isNotEmpty()) objectError[0].button1 else "OK"

        if ((TextUtils.equals("connect_member_info",apiName) && TextUtils.equals("E9999", error)) ||
            TextUtils.equals("E0001",error)||
            TextUtils.equals("E0002",error)) {
            contentReturn = "お客様認証でエラーになりました（$error：$comment）。連続してボタンを押さずに、入力内容を見直し、再度お試しください。"
        }

        val dialog = AlertDialog.Builder(activity)
            .setTitle(titleReturn ?: "")
            .setMessage(contentReturn ?: (activity.getString(R.string.error_default) + "($error)"))
            .setPositiveButton(textDialog ?: "OK", SafeDismissClickListener())
            .setCancelable(false)
            .show()

        dialog.show()

        return dialog
    }

    fun showOkCancelDialog(
        activity: Activity, title: String, content: String,
        okTextButton: String,
        cancelTextButton: String,
        onClick: DialogInterface.OnClickListener,
        onCancelClick: DialogInterface.OnClickListener
    ): Dialog {

        // The builder creates, shows and returns a non-cancelable two-button AlertDialog.
        // AlertDialog closes itself when either button is pressed, besides notifying the listener
        // bound to that button.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(cancelTextButton, onClick)
            .setNegativeButton(okTextButton, onCancelClick)
            .setCancelable(false)
            .show()

        return dialog
    }

    /**
     * Titled single-button alert that is shown at once and returned. Back cannot close it, so the
     * button is the user's only way out, and AlertDialog dismisses it on the press as well as
     * calling onClick.
     */
    fun showOkDialog(
        activity: Activity, title: String, content: String,
        okTextButton: String, onClick: DialogInterface.OnClickListener
    ): Dialog {

        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(okTextButton, onClick)
            .setCancelable(false)
            .show()

        return dialog
    }

    /**
     * Untitled form of the single-button alert above, with the same non-cancelable behaviour.
     */
    fun showOkDialog(
        activity: Activity, content: String, okTextButton: String,
        onClick: DialogInterface.OnClickListener
    ): Dialog {

        val dialog = AlertDialog.Builder(activity)
            .setMessage(content)
            .setPositiveButton(okTextButton, onClick)
            .setCancelable(false)
            .show()

        return dialog
    }

    /**
     * Message-only error alert whose OK button is handled by SafeDismissClickListener. This
     * overload does not use mDialogErrorNetwork, so repeated calls each show another dialog.
     */
    fun showErrorNetWorkSystem(activity: Activity, content: String): Dialog {

        val dialog = AlertDialog.Builder(activity)
            .setMessage(content)
            .setPositiveButton(activity.getString(R.string.Ok), SafeDismissClickListener())
            .setCancelable(false)
            .show()

        return dialog
    }

    /**
     * Same alert as above, but OK goes to the caller's listener.
     */
    fun showErrorNetWorkSystem(
        activity: Activity, content: String,
        listener: DialogInterface.OnClickListener
    ): Dialog {

        val dialog = AlertDialog.Builder(activity)
            .setMessage(content)
            .setPositiveButton(activity.getString(R.string.Ok), listener)
            .setCancelable(false)
            .show()

        return dialog
    }

    /**
     * Shows the network error alert with the error_network title and content resources. If the
     * stored dialog is still showing, that dialog is returned and this call's onClick is never
     * attached, so only the callback of the caller that created it runs.
     */
    fun showErrorNetWorkSystem(
        activity: Activity, title: String? = null,
        content: String? = null, okText: String? = null,
        onClick: () -> Unit = {}
    ): Dialog {

        // Both checks are needed: the field may be null, or it may hold a dialog that has been
        // dismissed, and in that case isShowing is false and a new dialog replaces it.
        if (mDialogErrorNetwork != null && mDialogErrorNetwork!!.isShowing) {
            return mDialogErrorNetwork!!
        }

        val dialog = AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.error_network_title))
            .setMessage(activity.getString(R.string.error_network_content))
            .setPositiveButton(activity.getString(R.string.Ok), DismissAndInvokeClickListener(onClick))
            .setCancelable(false)
            .show()

        // Stored after show so the next call can detect it. The !! that follows cannot fail
        // because the field was just assigned.
        mDialogErrorNetwork = dialog

        return mDialogErrorNetwork!!
    }

    /**
     * On OK the dialog closes and MainActivity starts with CLEAR_TASK and NEW_TASK, which removes
     * the activities in the current task and makes MainActivity its new root. Exceptions from
     * dismissing or starting are swallowed, and the user then stays on the current screen.
     */
    fun showOkDialogSuccessSystem(activity: Activity, content: String): Dialog {

        val dialog = AlertDialog.Builder(activity)
            .setMessage(content)
            .setPositiveButton(activity.getString(R.string.Ok)) { dialog, which ->
                try {
                    dialog?.dismiss()
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                } catch (e: Exception) {
                }
            }.setCancelable(false)
            .show()

        return dialog
    }

    /**
     * Cancelable popup built from tooltip_layout and placed at the top of the window, so back can
     * close it. Its background is a transparent ColorDrawable wrapped in an InsetDrawable with an
     * inset of -1 on every side.
     */
    fun showHelperToolTip(
        activity: Activity, title: String = "",
        content: String
    ) {

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.tooltip_layout)
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        val insetDrawable = InsetDrawable(colorDrawable, -1)
        dialog.window?.setBackgroundDrawable(insetDrawable)
        dialog.window?.setGravity(Gravity.TOP)

        dialog.show()

    }


    /**
     * Like createLoading, but uses dialog_loading and the tranfer_100 color as the window
     * background instead of full transparency. It is returned unshown for the caller to manage.
     */
    fun createProgressDialog(activity: Activity): Dialog {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                activity.getColor(R.color.tranfer_100)
            ))
        return dialog
    }

    /**
     * Login help popup. The only close control wired here is tv_help_close, handed to
     * SizeDialogDismissListener with this dialog.
     */
    fun showOkDialogHelpLogin(activity: Activity) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.help_popup_login)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.findViewById<TextView>(R.id.tv_help_close).setOnClickListener(SizeDialogDismissListener(dialog))

        dialog.show()
    }

    /**
     * Same as the login help but built from help_popup_input_pin. Both layouts must contain
     * tv_help_close, or findViewById returns null and setting the listener throws.
     */
    fun showOkDialogHelpInputPin(activity: Activity) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.help_popup_input_pin)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.findViewById<TextView>(R.id.tv_help_close).setOnClickListener(SizeDialogDismissListener(dialog))

        dialog.show()
    }

    /**
     * Loads url in a WebView inside popup_read_policy, with titleDialog as the title and
     * tv_help_close_policy as the close control. JavaScript, DOM storage and database storage are
     * enabled, mixed content uses compatibility mode and caching uses the default rules. The
     * clients are set before loadUrl, so the first navigation already goes through them.
     */
    fun showOkDialogWebview(activity: Activity, url: String, titleDialog: String) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.popup_read_policy)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        var tvTitle = dialog.findViewById<TextView>(R.id.tv_title_dialog_webview) as TextView
        tvTitle.text = titleDialog
        dialog.findViewById<TextView>(R.id.tv_help_close_policy)
            .setOnClickListener(SizeDialogDismissListener(dialog))

        val webView = dialog.findViewById(R.id.wv_dialog_read_policy) as WebView
        webView.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            cacheMode = WebSettings.LOAD_DEFAULT
            databaseEnabled = true
        }

        webView.webChromeClient = PolicyWebChromeClient()
        webView.webViewClient = PolicyWebViewClient()

        webView.settings.apply {
            // The current user agent is read and a fixed app token appended. Each call inflates a
            // new WebView, so the token is added once per dialog.
            userAgentString = userAgentString + " Storefront-app/3.0.0"
        }

        webView.loadUrl(url)

        dialog.show()
    }

    fun showDatePicker(activity: Activity, listener: DatePickerDialog.OnDateSetListener?, calendar: Calendar) {
        // Passes the listener and calendar straight to a new MyDatePickerDialog.
        val picker = MyDatePickerDialog(activity)
        picker.showDatePicker(listener, calendar)
    }

    /**
     * Callback for showDialogRecycleView. onConfirmFilterListener receives indices into data: one
     * element for the radio types, and zero or more ascending indices for size, color and
     * category. The same object is also passed to ItemChoseListener.
     */
    interface OnConfirmFilterListener {
        fun onConfirmFilterListener(listChose: List<Int>)
        fun onMySizeClickListener(): List<Int>?
    }


    /**
     * Shows the data pairs in a list whose layout, padding, selection model and confirm action
     * depend on type. mlistDefault holds the preselected indices, and a first element of -1 starts
     * the radio types with confirm disabled. Confirm reports through onConfirmClickListener and
     * then closes. The close icon closes without reporting. isConfirm false hides the whole
     * confirm row.
     */
    fun showDialogRecycleView(
        activity: Activity, data: List<Pair<String, String>>, title: String, type: Int,
        mlistDefault: List<Int>, onItemClickListener: FilterCategoryAdapter.OnItemClickListener? = null,
        onConfirmClickListener: OnConfirmFilterListener? = null,
        isConfirm: Boolean = true
    ) {

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_popup_chose_filter)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val iconClose = dialog.findViewById<ImageView>(R.id.iv_popup_chose_filter_title_close)
        val tvTitle = dialog.findViewById<TextView>(R.id.tv_popup_chose_filter_title)
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.rv_popup_chose_list)
        val buttonConfirm =
            dialog.findViewById<MaterialButton>(R.id.b_popup_chose_confirm) as MaterialButton
        val textRemove =
            dialog.findViewById<TextView>(R.id.tv_popup_chose_filter_remove_chose) as TextView
        val layoutConfirm =
            dialog.findViewById<LinearLayout>(R.id.ll_popup_chose_confirm) as LinearLayout

        // event click icon close
        iconClose.setOnClickListener {
            dialog.dismiss()
        }
        tvTitle.text = title

        layoutConfirm.visibility = if (isConfirm) View.VISIBLE else View.GONE

        // One ItemChoseListener, holding the confirm button, activity and callback, is created
        // here and given to the adapter below.
        val mListChose = ItemChoseListener(buttonConfirm, activity, onConfirmClickListener)

        // Initial confirm state. Color and size start enabled, so an empty selection can still be
        // confirmed. Every other type starts disabled when mlistDefault is empty or begins with
        // -1. Example: SORT with [-1] starts disabled, SORT with [2] starts enabled, and COLOR
        // with [] starts enabled.
        when (type) {
            TYPE_CHOSE_COLOR -> {
                buttonConfirm.apply {
                    this.isEnabled = true
                    this.setBackgroundColor(activity.getColor(R.color.enable_button))
                    this.setTextColor(activity.getColor(R.color.white))
                }
            }
            TYPE_CHOSE_SIZE -> {
                buttonConfirm.apply {
                    this.isEnabled = true
                    this.setBackgroundColor(activity.getColor(R.color.enable_button))
                    this.setTextColor(activity.getColor(R.color.white))
                }
            }
            else -> {
                if (mlistDefault.isEmpty() || mlistDefault[0] == -1) {
                    buttonConfirm.apply {
                        this.isEnabled = false
                        this.setBackgroundColor(activity.getColor(R.color.disable_button))
                        this.setTextColor(activity.getColor(R.color.white))
                    }
                } else {
                    buttonConfirm.apply {
                        this.isEnabled = true
                        this.setBackgroundColor(activity.getColor(R.color.enable_button))
                        this.setTextColor(activity.getColor(R.color.white))
                    }
                }
            }
        }

        // The adapter gets the dialog, item listener, type and shared chooser before any
        // type-specific state is set on it.
        val filterCategoryAdapter = FilterCategoryAdapter(dialog, onItemClickListener, type, mListChose)
        recyclerView.adapter = filterCategoryAdapter

        when (type) {
            TYPE_CHOSE_SORT -> {
                recyclerView.layoutManager = LinearLayoutManager(activity)
                recyclerView.setPadding(10.toPx, 0.toPx, 0.toPx, 0.toPx)
                recyclerView.clipToPadding = false
                textRemove.visibility = View.GONE
                // SORT needs at least one element in mlistDefault, because [0] throws on an empty
                // list. A -1 becomes the radio position unchanged and is reported as is on
                // confirm. The clear link is hidden for this type.
                filterCategoryAdapter.lastRadioPosition = mlistDefault[0]
                buttonConfirm.setOnClickListener {
                    onConfirmClickListener?.onConfirmFilterListener(listOf(filterCategoryAdapter.lastRadioPosition))
                    dialog.dismiss()
                }
            }
            // Price sort keeps the clear link, which resets the radio choice but leaves the
            // confirm button as it was. first() throws NoSuchElementException on an empty list.
            TYPE_CHOSE_SORT_PRICE_TYPE -> {
                recyclerView.layoutManager = LinearLayoutManager(activity)
                recyclerView.setPadding(10.toPx, 0.toPx, 0.toPx, 0.toPx)
                recyclerView.clipToPadding = false
                filterCategoryAdapter.lastRadioPosition = mlistDefault.first()
                buttonConfirm.setOnClickListener {
                    onConfirmClickListener?.onConfirmFilterListener(listOf(filterCategoryAdapter.lastRadioPosition))
                    dialog.dismiss()
                }
                textRemove.setOnClickListener {
                    filterCategoryAdapter.resetChoseRadialog()
                }
            }
            // Gender clear resets the radio choice and disables confirm; nothing in this method
            // enables it again. mlistDefault needs at least one element for the [0] below.
            TYPE_CHOSE_TYPE_GENDER -> {
                recyclerView.layoutManager = LinearLayoutManager(activity)
                recyclerView.setPadding(10.toPx, 0.toPx, 0.toPx, 0.toPx)
                recyclerView.clipToPadding = false
                textRemove.setOnClickListener {
                    filterCategoryAdapter.resetChoseRadialog()
                    buttonConfirm.apply {
                        this.isEnabled = false
                        this.setTextColor(activity.getColor(R.color.white))
                        this.setBackgroundColor(activity.getColor(R.color.disable_button))
                    }
                }
                filterCategoryAdapter.lastRadioPosition = mlistDefault[0]
                buttonConfirm.setOnClickListener {
                    onConfirmClickListener?.onConfirmFilterListener(listOf(filterCategoryAdapter.lastRadioPosition))
                    dialog.dismiss()
                }
            }
            TYPE_CHOSE_SIZE -> {
                recyclerView.layoutManager = LinearLayoutManager(activity)
                recyclerView.setPadding(10.toPx, 0.toPx, 0.toPx, 0.toPx)
                recyclerView.clipToPadding = false
                // Confirm turns the adapter's boolean flags back into indices. Example: flags
                // [true, false, true] give [0, 2]. All-false flags give an empty list, which is
                // still reported.
                buttonConfirm.setOnClickListener {
                    val listSelect: ArrayList<Int> = ArrayList()
                    filterCategoryAdapter.listSelectSize.forEachIndexed { index, _ ->
                        if (filterCategoryAdapter.listSelectSize[index]) {
                            listSelect.add(index)
                        }
                    }
                    onConfirmClickListener?.onConfirmFilterListener(listSelect)
                    dialog.dismiss()
                }

                // The preselection has one flag per data item, and every index in mlistDefault
                // must lie between 0 and data.size - 1 or the assignment throws. Example: four
                // items with defaults [1, 3] give [false, true, false, true].
                filterCategoryAdapter.setSizeChose(MutableList(data.size) { false }.apply {
                    mlistDefault.forEach { this[it] = true }
                })

                textRemove.setOnClickListener {
                    filterCategoryAdapter.resetSizeChose()
                }
            }
            TYPE_CHOSE_COLOR -> {
                // Color uses the same index rules and flag-to-index conversion as size, but in a
                // two-column grid with extra top padding. Clear only resets the flags and leaves
                // confirm enabled.
                filterCategoryAdapter.setColorChose(MutableList(data.size) { false }.apply {
                    mlistDefault.forEach { this[it] = true }
                })
                recyclerView.setPadding(16.toPx, 30.toPx, 9.toPx, 0.toPx)
                recyclerView.layoutManager = GridLayoutManager(activity, 2)
                buttonConfirm.setOnClickListener {
                    val listSelect: ArrayList<Int> = ArrayList()
                    filterCategoryAdapter.listSelectColor.forEachIndexed { index, _ ->
                        if (filterCategoryAdapter.listSelectColor[index]) {
                            listSelect.add(index)
                        }
                    }
                    onConfirmClickListener?.onConfirmFilterListener(listSelect)
                    dialog.dismiss()
                }

                textRemove.setOnClickListener {
                    filterCategoryAdapter.resetColorChose()
                }
            }

            TYPE_CHOSE_PRODUCT_CATEGORY -> {

                // Category also uses a two-column grid and flags, read back from listchose. The
                // one-argument resetCategoryChose gets the preselection built under the size index
                // rules. Clear calls the no-argument form and also disables confirm.
                recyclerView.setPadding(16.toPx, 30.toPx, 9.toPx, 0.toPx)
                recyclerView.layoutManager = GridLayoutManager(activity, 2)
                buttonConfirm.setOnClickListener {
                    val listSelect: ArrayList<Int> = ArrayList()
                    filterCategoryAdapter.listchose.forEachIndexed { index, _ ->
                        if (filterCategoryAdapter.listchose[index]) {
                            listSelect.add(index)
                        }
                    }
                    onConfirmClickListener?.onConfirmFilterListener(listSelect)
                    dialog.dismiss()
                }

                filterCategoryAdapter.resetCategoryChose(MutableList(data.size) { false }.apply {
                    mlistDefault.forEach { this[it] = true }
                })

                textRemove.setOnClickListener {
                    filterCategoryAdapter.resetCategoryChose()
                    buttonConfirm.apply {
                        this.isEnabled = false
                        this.setTextColor(activity.getColor(R.color.white))
                        this.setBackgroundColor(activity.getColor(R.color.disable_button))
                    }
                }
            }
            else -> {
                // Other types get only a linear list. This method sets no confirm or clear handler
                // for them.
                recyclerView.layoutManager = LinearLayoutManager(activity)
            }
        }

        // The data is handed over only after the radio position or flag lists for the type are
        // set.
        filterCategoryAdapter.mListApdater = data
        dialog.show()
    }

    /**
     * Shows the given drawable and title in layout_dialog_model_favorite. The only control wired
     * here is the close button, handed to FavoriteModelDismissListener.
     */
    fun showDialogFavoriteModel(activity: Activity, drawable: Drawable, title: String) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.layout_dialog_model_favorite)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        var button = dialog.findViewById<Button>(R.id.b_model_favorite_close) as Button
        var tvDialogOkTitle = dialog.findViewById<TextView>(R.id.tv_layout_dialog_ok_title) as TextView
        val ivFavoriteModel = dialog.findViewById<ImageView>(R.id.iv_model_favorite) as ImageView
        ivFavoriteModel.setImageDrawable(drawable)
        tvDialogOkTitle.text = title

        button.setOnClickListener(FavoriteModelDismissListener(dialog))

        dialog.show()
    }

    interface OnClickChangeSizeListener{
        /**
         * Passed to SizeChangeConfirmListener along with the form's current choices and
         * paramChangeInfo.
         */
        fun onClickChangeSizeListener(paramChangeInfo: ParamChangeInfo)
    }

    interface OnOkClickListener{
        fun onOkClickListener()
    }

    /**
     * type change size
     * paramChangeInfo ->
     * default paramChangeInfo = ParamChangeInfo()
     * genderType is mens or ladies
     * */
    fun showDialogChangeMysize(activity: Activity, titleText: String,
                               typeChangeSize: Int,  paramChangeInfo: ParamChangeInfo? = ParamChangeInfo(),
                               onClickChangeSizeListener: OnClickChangeSizeListener,
                               genderType: String? = null) {

        // Builds the size form. MySize.json is parsed on every call, filtered by the gender and
        // category for typeChangeSize, and split by entry type into three lists: menSizeInFo,
        // menSizeAdjust and menSizeWeight. Codes stored in paramChangeInfo are looked up to
        // prefill the inputs and enable confirm. Each list then backs a spinner tied to one input
        // view.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_popup_change_size)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val buttonConfirm =
            dialog.findViewById<Button>(R.id.b_popup_chose_confirm) as Button
        val textRemove =
            dialog.findViewById<TextView>(R.id.tv_popup_chose_filter_remove_chose) as TextView

        var firstCivChange = dialog.findViewById<CustomInputView>(R.id.civ_change_size_first) as CustomInputView
        var secondCivChange = dialog.findViewById<CustomInputView>(R.id.civ_change_size_second) as CustomInputView
        var thridCivChange = dialog.findViewById<CustomInputView>(R.id.civ_change_size_three) as CustomInputView

        val sChangeMySizeFirst = dialog.findViewById<Spinner>(R.id.s_change_my_size_first) as Spinner
        val sChangeMySizeSecond = dialog.findViewById<Spinner>(R.id.s_change_my_size_second) as Spinner
        val sChangeMySizeThird = dialog.findViewById<Spinner>(R.id.s_change_my_size_third) as Spinner

        val tvPopupTitle = dialog.findViewById<TextView>(R.id.tv_popup_size_title) as TextView
        tvPopupTitle.text = titleText

        val dataSize: MySizeList = Gson().fromJson(
            CategoryUtils.getAssetJsonData(activity, "MySize.json"),
            MySizeList::class.java
        )
        val mySizeList = dataSize.mySize

        // Each list starts with a blank MySize at position 0, so real entries begin at 1. The
        // spinner label lists built later keep the same order, so spinner position i maps to list
        // element i.
        val menSizeInFo = mutableListOf<MySize>()
        val menSizeAdjust = mutableListOf<MySize>()
        val menSizeWeight = mutableListOf<MySize>()
        menSizeInFo.add(0, MySize("", "", "", "", ""))
        menSizeAdjust.add(0, MySize("", "", "", "", ""))
        menSizeWeight.add(0, MySize("", "", "", "", ""))
        // held by reference so the spinner listeners and the confirm button share the current selection
        val mySizeChangeMenSize = Ref.ObjectRef<MySize>()
        mySizeChangeMenSize.element = MySize()
        val mySizeChangeMenAdjust = Ref.ObjectRef<MySize>()
        mySizeChangeMenAdjust.element = MySize()
        val mySizeChangeMenWeight = Ref.ObjectRef<MySize>()
        mySizeChangeMenWeight.element = MySize()
        // Only the matching branch adds entries. Lists for inputs that stay hidden keep just the
        // blank entry. An unknown type adds nothing and makes no input visible here.
        when (typeChangeSize) {
            TYPE_CHANGE_MALE_SUIT -> {
                firstCivChange.visibility = View.VISIBLE
                secondCivChange.visibility = View.VISIBLE
                thridCivChange.visibility = View.VISIBLE
                val menList = mySizeList.filter {
                    (it.gender == "メンズ"
                            && it.category == "スーツ・フォーマル")
                }
                val listMenSizeInfo = menList.filter { it.type == "サイズ" }
                menSizeInFo.addAll(listMenSizeInfo)
                val listMenSizeAdjust = menList.filter { it.type == "ウエスト詰めor伸ばし" }
                menSizeAdjust.addAll(listMenSizeAdjust)
                val listMenWeight = menList.filter { it.type == "股下" }
                menSizeWeight.addAll(listMenWeight)
                // singleOrNull returns null unless exactly one entry has the code, and the !! then
                // throws. it.codesize!! also throws on any entry whose code is null. The catch
                // swallows either case and the holder stays an empty MySize. Here confirm is
                // enabled only when the found entry has display text.
                if (paramChangeInfo != null) {
                    val suitSize = paramChangeInfo.suitSize
                    if(!suitSize.isNullOrBlank()){
                        try {
                            mySizeChangeMenSize.element = menSizeInFo.singleOrNull { suitSize == it.codesize!! }!!
                            if(!mySizeChangeMenSize.element.infoSize.isNullOrBlank()){
                                firstCivChange.setTextValue(mySizeChangeMenSize.element.infoSize.toString())
                                buttonConfirm.isEnabled = true
                                buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                            }
                        }catch (e: Exception){ }
                    }
                    val suitAdjust = paramChangeInfo.suitAdjust
                    if(!suitAdjust.isNullOrBlank()){
                        // The stored value may hold two codes joined by a comma. Example: A,B
                        // selects the menSizeAdjust entry coded A and the menSizeWeight entry
                        // coded B. A, gives an empty second part, which is skipped. Kotlin's split
                        // keeps trailing empty parts, so this[1] exists whenever a comma is
                        // present, and parts after a second comma are ignored. Confirm is enabled
                        // in this branch even if neither code matched.
                        if(suitAdjust.contains(",")){
                            suitAdjust.split(",").apply {
                                if(!this[0].isNullOrBlank()){
                                    try {
                                        mySizeChangeMenAdjust.element = menSizeAdjust.singleOrNull { this[0] == it.codesize }!!
                                    }catch (e: Exception){ }
                                }
                                if(!this[1].isNullOrBlank()){
                                    try {
                                        mySizeChangeMenWeight.element = menSizeWeight.singleOrNull { this[1] == it.codesize }!!
                                    }catch (e: Exception){ }
                                }
                                if(!mySizeChangeMenAdjust.element.infoSize.isNullOrBlank()){
                                    secondCivChange.setTextValue(mySizeChangeMenAdjust.element.infoSize.toString())
                                }
                                if(!mySizeChangeMenWeight.element.infoSize.isNullOrBlank()){
                                    thridCivChange.setTextValue(mySizeChangeMenWeight.element.infoSize.toString())
                                }
                                buttonConfirm.isEnabled = true
                                buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                            }
                        }else{
                            // Without a comma the single code is tried against both lists, and the
                            // first match in each is taken. Either match enables confirm on its
                            // own.
                            var tempAdjustInt = emptyList<MySize>()
                            var tempWeightInt = emptyList<MySize>()
                            tempAdjustInt = menSizeAdjust.filter { TextUtils.equals(it.codesize, paramChangeInfo.suitAdjust) }
                            tempWeightInt = menSizeWeight.filter { TextUtils.equals(it.codesize, paramChangeInfo.suitAdjust) }
                            if(tempAdjustInt.isNotEmpty()){
                                mySizeChangeMenAdjust.element = tempAdjustInt[0]
                                if(!mySizeChangeMenAdjust.element.infoSize.isNullOrBlank()){
                                    secondCivChange.setTextValue(mySizeChangeMenAdjust.element.infoSize.toString())
                                }
                                buttonConfirm.isEnabled = true
                                buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                            }
                            if(tempWeightInt.isNotEmpty()){
                                mySizeChangeMenWeight.element = tempWeightInt[0]
                                if(!mySizeChangeMenWeight.element.infoSize.isNullOrBlank()){
                                    thridCivChange.setTextValue(mySizeChangeMenWeight.element.infoSize.toString())
                                }
                                buttonConfirm.isEnabled = true
                                buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                            }
                        }
                    }
                }
            }
            // Single-input kinds share one pattern: keep only size entries, show the first input,
            // and prefill it from one ParamChangeInfo field using the same singleOrNull rules.
            TYPE_CHANGE_MALE_SHIRT -> {
                firstCivChange.visibility = View.VISIBLE
                val menList = mySizeList.filter {
                    (it.gender == "メンズ"
                            && it.category == "ワイシャツ")
                }
                val listInfo = menList.filter { it.type == "サイズ" }
                menSizeInFo.addAll(listInfo)

                if (paramChangeInfo != null) {
                    val shirtSize = paramChangeInfo.shirtSize
                    if(!shirtSize.isNullOrBlank()){
                        try {
                            mySizeChangeMenSize.element = menSizeInFo.singleOrNull { shirtSize == it.codesize!! }!!
                            if(!mySizeChangeMenSize.element.infoSize.isNullOrBlank()){
                                firstCivChange.setTextValue(mySizeChangeMenSize.element.infoSize.toString())
                                buttonConfirm.isEnabled = true
                                buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                            }
                        }catch (e: Exception){ }
                    }
                }
            }
            TYPE_CHANGE_MALE_JACKET -> {
                val menList = mySizeList.filter {
                    (it.gender == "メンズ"
                            && it.category == "ジャケット")
                }
                val listInfo = menList.filter { it.type == "サイズ" }
                menSizeInFo.addAll(listInfo)
                firstCivChange.visibility = View.VISIBLE
                if (paramChangeInfo != null) {
                    val jacketSize = paramChangeInfo.jacketSize
                    if(!jacketSize.isNullOrBlank()){
                        try {
                            mySizeChangeMenSize.element = menSizeInFo.singleOrNull { jacketSize == it.codesize!! }!!
                            if(!mySizeChangeMenSize.element.infoSize.isNullOrBlank()){
                                firstCivChange.setTextValue(mySizeChangeMenSize.element.infoSize.toString())
                                buttonConfirm.isEnabled = true
                                buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                            }
                        }catch (e: Exception){ }
                    }
                }
            }
            // Uses the same three lists and comma rules as suit, read from slacksSize and
            // slacksAdjust. A matched slacks size alone fills the first input without enabling
            // confirm.
            TYPE_CHANGE_MALE_SLACK -> {
                firstCivChange.visibility = View.VISIBLE
                secondCivChange.visibility = View.VISIBLE
                thridCivChange.visibility = View.VISIBLE
                val menList = mySizeList.filter {
                    (it.gender == "メンズ"
                            && it.category == "スラックス")
                }
                val listMenSizeInfo = menList.filter { it.type == "サイズ" }
                menSizeInFo.addAll(listMenSizeInfo)
                val listMenSizeAdjust = menList.filter { it.type == "ウエスト詰めor伸ばし" }
                menSizeAdjust.addAll(listMenSizeAdjust)
                val listMenWeight = menList.filter { it.type == "股下" }
                menSizeWeight.addAll(listMenWeight)
                if (paramChangeInfo != null) {
                    val slacksSize = paramChangeInfo.slacksSize
                    if(!slacksSize.isNullOrBlank()){
                        try {
                            mySizeChangeMenSize.element = menSizeInFo.singleOrNull { slacksSize == it.codesize!! }!!
                            if(!mySizeChangeMenSize.element.infoSize.isNullOrBlank()){
                                firstCivChange.setTextValue(mySizeChangeMenSize.element.infoSize.toString())
                            }

                        }catch (e: Exception){ }

                    }
                    // slacksAdjust follows the comma and no-comma rules described for suitAdjust.
                    val slacksAdjust = paramChangeInfo.slacksAdjust
                    if(!slacksAdjust.isNullOrBlank()){
                        if(slacksAdjust.contains(",")){
                            slacksAdjust.split(",").apply {
                                if(!this[0].isNullOrBlank()){
                                    try {
                                        mySizeChangeMenAdjust.element = menSizeAdjust.singleOrNull { this[0] == it.codesize }!!
                                    }catch (e: Exception){ }
                                }
                                if(!this[1].isNullOrBlank()){
                                    try {
                                        mySizeChangeMenWeight.element = menSizeWeight.singleOrNull { this[1] == it.codesize }!!
                                    }catch (e: Exception){ }
                                }

                                if(!mySizeChangeMenAdjust.element.infoSize.isNullOrBlank()){
                                    secondCivChange.setTextValue(mySizeChangeMenAdjust.element.infoSize.toString())
                                }
                                if(!mySizeChangeMenWeight.element.infoSize.isNullOrBlank()){
                                    thridCivChange.setTextValue(mySizeChangeMenWeight.element.infoSize.toString())
                                }
                                buttonConfirm.isEnabled = true
                                buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                            }
                        }else{
                            var tempAdjustInt = emptyList<MySize>()
                            var tempWeightInt = emptyList<MySize>()
                            tempAdjustInt = menSizeAdjust.filter { TextUtils.equals(it.codesize, paramChangeInfo.slacksAdjust) }
                            tempWeightInt = menSizeWeight.filter { TextUtils.equals(it.codesize, paramChangeInfo.slacksAdjust) }
                            if(tempAdjustInt.isNotEmpty()){
                                mySizeChangeMenAdjust.element = tempAdjustInt[0]
                                if(!mySizeChangeMenAdjust.element.infoSize.isNullOrBlank()){
                                    secondCivChange.setTextValue(mySizeChangeMenAdjust.element.infoSize.toString())
                                }
                                buttonConfirm.isEnabled = true
                                buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                            }
                            if(tempWeightInt.isNotEmpty()){
                                mySizeChangeMenWeight.element = tempWeightInt[0]
                                if(!mySizeChangeMenWeight.element.infoSize.isNullOrBlank()){
                                    thridCivChange.setTextValue(mySizeChangeMenWeight.element.infoSize.toString())
                                }
                                buttonConfirm.isEnabled = true
                                buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                            }
                        }
                    }
                }
            }
            // For tops, shoes and coat, confirm is enabled as soon as the lookup succeeds, even
            // when the entry's display text is blank.
            TYPE_CHANGE_MALE_TOP -> {
                firstCivChange.visibility = View.VISIBLE
                val menList = mySizeList.filter {
                    (it.gender == "メンズ"
                            && it.category == "カジュアルトップス")
                }
                val listInfo = menList.filter { it.type == "サイズ" }
                menSizeInFo.addAll(listInfo)
                if (paramChangeInfo != null) {
                    val topSize = paramChangeInfo.topsSize
                    if(!topSize.isNullOrBlank()){
                        try {
                            mySizeChangeMenSize.element = menSizeInFo.singleOrNull { topSize == it.codesize!! }!!
                            if(!mySizeChangeMenSize.element.infoSize.isNullOrBlank()){
                                firstCivChange.setTextValue(mySizeChangeMenSize.element.infoSize.toString())
                            }
                            buttonConfirm.isEnabled = true
                            buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                        }catch (e: Exception){ }

                    }
                }
            }
            TYPE_CHANGE_MALE_SHOSE -> {
                val menList = mySizeList.filter {
                    (it.gender == "メンズ"
                            && it.category == "シューズ")
                }
                val listInfo = menList.filter { it.type == "サイズ" }
                menSizeInFo.addAll(listInfo)
                firstCivChange.visibility = View.VISIBLE
                if (paramChangeInfo != null) {
                    val shoeSize = paramChangeInfo.shoesSize
                    if(!shoeSize.isNullOrBlank()){
                        try {
                            mySizeChangeMenSize.element = menSizeInFo.singleOrNull { shoeSize == it.codesize!! }!!
                            if(!mySizeChangeMenSize.element.infoSize.isNullOrBlank()){
                                firstCivChange.setTextValue(mySizeChangeMenSize.element.infoSize.toString())
                            }
                            buttonConfirm.isEnabled = true
                            buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                        }catch (e: Exception){ }
                    }
                }
            }
            TYPE_CHANGE_MALE_COAT -> {
                firstCivChange.visibility = View.VISIBLE
                val menList = mySizeList.filter {
                    (it.gender == "メンズ"
                            && it.category == "コート・アウター")
                }
                val listInfo = menList.filter { it.type == "サイズ" }
                menSizeInFo.addAll(listInfo)
                if (paramChangeInfo != null) {
                    val coatSize = paramChangeInfo.coatSize
                    if(!coatSize.isNullOrBlank()){
                        try {
                            mySizeChangeMenSize.element = menSizeInFo.singleOrNull { coatSize == it.codesize!! }!!
                            if(!mySizeChangeMenSize.element.infoSize.isNullOrBlank()){
                                firstCivChange.setTextValue(mySizeChangeMenSize.element.infoSize.toString())
                            }
                            buttonConfirm.isEnabled = true
                            buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                        }catch (e: Exception){ }
                    }
                }
            }
            // Ladies' kinds still fill the men-named lists and holders, so the spinner and confirm
            // wiring below is shared by both genders. As with men's tops, confirm is enabled once
            // the lookup succeeds.
            TYPE_CHANGE_FEMALE_JACKET -> {
                val lady = mySizeList.filter {
                    (it.gender == "レディス"
                            && it.category == "ジャケット")
                }
                val listInfoLady = lady.filter { it.type == "サイズ" }
                menSizeInFo.addAll(listInfoLady)
                firstCivChange.visibility = View.VISIBLE
                if (paramChangeInfo != null) {
                    val jacketL = paramChangeInfo.jacketSizeL
                    if(!jacketL.isNullOrBlank()){
                        try {
                            mySizeChangeMenSize.element = menSizeInFo.singleOrNull { jacketL == it.codesize!! }!!
                            if(!mySizeChangeMenSize.element.infoSize.isNullOrBlank()){
                                firstCivChange.setTextValue(mySizeChangeMenSize.element.infoSize.toString())
                            }
                            buttonConfirm.isEnabled = true
                            buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                        }catch (e: Exception){ }

                    }
                }
            }
            // Bottoms use the first and third inputs: pantsSizeL is matched in menSizeInFo and
            // pantsAdjustL in menSizeWeight. Each enables confirm only when its match has display
            // text. The size lookup and its blank check share one try, and menSizeAdjust keeps
            // only its blank entry.
            TYPE_CHANGE_FEMALE_BOTTOM -> {
                val lady = mySizeList.filter {
                    (it.gender == "レディス"
                            && it.category == "ボトムス")
                }
                val listInfoLady = lady.filter { it.type == "サイズ" }
                menSizeInFo.addAll(listInfoLady)
                val listLadyWeight = lady.filter { it.type == "股下" }
                menSizeWeight.addAll(listLadyWeight)
                firstCivChange.visibility = View.VISIBLE
                thridCivChange.visibility = View.VISIBLE
                if (paramChangeInfo != null) {
                    try {
                        val pantl = paramChangeInfo.pantsSizeL
                        if(!pantl.isNullOrBlank()){
                            mySizeChangeMenSize.element = menSizeInFo.singleOrNull { pantl == it.codesize!! }!!
                            if(!mySizeChangeMenSize.element.infoSize.isNullOrBlank()){
                                firstCivChange.setTextValue(mySizeChangeMenSize.element.infoSize.toString())
                                buttonConfirm.isEnabled = true
                                buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                            }
                        }
                    }catch (e: Exception){ }

                    val pantAdjustL = paramChangeInfo.pantsAdjustL
                    if(!pantAdjustL.isNullOrBlank()){
                        try {
                            mySizeChangeMenWeight.element = menSizeWeight.singleOrNull { pantAdjustL == it.codesize!! }!!
                            if(!mySizeChangeMenWeight.element.infoSize.isNullOrBlank()){
                                thridCivChange.setTextValue(mySizeChangeMenWeight.element.infoSize.toString())
                                buttonConfirm.isEnabled = true
                                buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                            }
                        }catch (e: Exception){ }
                    }
                }
            }

            TYPE_CHANGE_FEMALE_SKIRT -> {
                val lady = mySizeList.filter {
                    (it.gender == "レディス"
                            && it.category == "スカート")
                }
                val listInfoLady = lady.filter { it.type == "サイズ" }
                menSizeInFo.addAll(listInfoLady)
                firstCivChange.visibility = View.VISIBLE
                if (paramChangeInfo != null) {
                    val skirtL = paramChangeInfo.skirtSizeL
                    if(!skirtL.isNullOrBlank()){
                        try {
                            mySizeChangeMenSize.element = menSizeInFo.singleOrNull { skirtL == it.codesize!! }!!
                            if(!mySizeChangeMenSize.element.infoSize.isNullOrBlank()){
                                firstCivChange.setTextValue(mySizeChangeMenSize.element.infoSize.toString())
                                buttonConfirm.isEnabled = true
                                buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                            }
                        }catch (e: Exception){ }

                    }
                }
            }
            // Unlike the other kinds, the display text here is set without a blank check.
            TYPE_CHANGE_FEMALE_TOP -> {
                val lady = mySizeList.filter {
                    (it.gender == "レディス"
                            && it.category == "トップス")
                }
                val listInfoLady = lady.filter { it.type == "サイズ" }
                menSizeInFo.addAll(listInfoLady)
                firstCivChange.visibility = View.VISIBLE
                if (paramChangeInfo != null) {
                    val topsL = paramChangeInfo.topsSizeL
                    if(!topsL.isNullOrBlank()){
                        try {
                            mySizeChangeMenSize.element = menSizeInFo.singleOrNull { topsL == it.codesize!! }!!
                            firstCivChange.setTextValue(mySizeChangeMenSize.element.infoSize.toString())
                            buttonConfirm.isEnabled = true
                            buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                        }catch (e: Exception){ }
                    }
                }
            }
            TYPE_CHANGE_FEMALE_PUMP -> {
                val lady = mySizeList.filter {
                    (it.gender == "レディス"
                            && it.category == "パンプス")
                }
                val listInfoLady = lady.filter { it.type == "サイズ" }
                menSizeInFo.addAll(listInfoLady)
                firstCivChange.visibility = View.VISIBLE
                if (paramChangeInfo != null) {
                    val pumpL = paramChangeInfo.pumpSizeL
                    if(!pumpL.isNullOrBlank()){
                        try {
                            mySizeChangeMenSize.element = menSizeInFo.singleOrNull { pumpL == it.codesize!! }!!
                            if(!mySizeChangeMenSize.element.infoSize.isNullOrBlank()){
                                firstCivChange.setTextValue(mySizeChangeMenSize.element.infoSize.toString())
                                buttonConfirm.isEnabled = true
                                buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                            }
                        }catch (e: Exception){}
                    }
                }
            }
            TYPE_CHANGE_FEMALE_COAT -> {
                val lady = mySizeList.filter {
                    (it.gender == "レディス"
                            && it.category == "コート")
                }
                val listInfoLady = lady.filter { it.type == "サイズ" }
                menSizeInFo.addAll(listInfoLady)
                firstCivChange.visibility = View.VISIBLE
                if (paramChangeInfo != null) {
                    val coatL = paramChangeInfo.coatSizeL
                    if(!coatL.isNullOrBlank()){
                        try {
                            mySizeChangeMenSize.element = menSizeInFo.singleOrNull { coatL == it.codesize!! }!!
                            if(!mySizeChangeMenSize.element.infoSize.isNullOrBlank()){
                                firstCivChange.setTextValue(mySizeChangeMenSize.element.infoSize.toString())
                                buttonConfirm.isEnabled = true
                                buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                            }
                        }catch (e: Exception){}

                    }
                }
            }
            TYPE_CHANGE_FEMALE_FORMAL -> {
                val lady = mySizeList.filter {
                    (it.gender == "レディス"
                            && it.category == "フォーマル")
                }
                val listInfoLady = lady.filter { it.type == "サイズ" }
                menSizeInFo.addAll(listInfoLady)
                firstCivChange.visibility = View.VISIBLE
                if (paramChangeInfo != null) {
                    val formalL = paramChangeInfo.formalSizeL
                    if(!formalL.isNullOrBlank()){
                        try {
                            mySizeChangeMenSize.element = menSizeInFo.singleOrNull { formalL == it.codesize!! }!!
                            if(!mySizeChangeMenSize.element.infoSize.isNullOrBlank()){
                                firstCivChange.setTextValue(mySizeChangeMenSize.element.infoSize.toString())
                                buttonConfirm.isEnabled = true
                                buttonConfirm.setBackgroundColor(activity.getColor(R.color.enable_button))
                            }
                        }catch (e: Exception){}
                    }
                }
            }
        }

        // Spinner labels are the display texts of the same list, with null mapped to empty text.
        // Positions therefore line up with the MySize list given to the listener.
        val lstSizeInFo = menSizeInFo.map { it.infoSize.orEmpty() }.toMutableList()
        val spinnerAdapter =
            SpinnerAdapter(
                activity,
                R.layout.spinner_text,
                lstSizeInFo,
                FirstSizeSpinnerListener(sChangeMySizeFirst, buttonConfirm, activity, mySizeChangeMenSize, menSizeInFo, firstCivChange),
                true
            )
        sChangeMySizeFirst.adapter = spinnerAdapter
        // The input view's click listener gets the spinner, its adapter, the entry list and the
        // shared holder. The spinner's item listener was built with the confirm button, the
        // holder, the list and the input view. The second and third inputs are wired the same way
        // below.
        firstCivChange.onClickListener(FirstSpinnerClickListener(sChangeMySizeFirst, spinnerAdapter, menSizeInFo, mySizeChangeMenSize))

        val lstSizeAdjust = menSizeAdjust.map { it.infoSize.orEmpty() }.toMutableList()
        val spinnerAdapter2 =
            SpinnerAdapter(
                activity,
                R.layout.spinner_text,
                lstSizeAdjust,
                SecondSizeSpinnerListener(sChangeMySizeSecond, buttonConfirm, activity, mySizeChangeMenAdjust, menSizeAdjust, secondCivChange),
                true
            )
        sChangeMySizeSecond.adapter = spinnerAdapter2
        secondCivChange.onClickListener(SecondSpinnerClickListener(sChangeMySizeSecond, spinnerAdapter2, menSizeAdjust, mySizeChangeMenAdjust))


        val lstSizeWeight = menSizeWeight.map { it.infoSize.orEmpty() }.toMutableList()
        val spinnerAdapter3 =
            SpinnerAdapter(
                activity,
                R.layout.spinner_text,
                lstSizeWeight,
                ThirdSizeSpinnerListener(sChangeMySizeThird, buttonConfirm, activity, mySizeChangeMenWeight, menSizeWeight,thridCivChange),
                true
            )
        sChangeMySizeThird.adapter = spinnerAdapter3
        thridCivChange.onClickListener(ThirdSpinnerClickListener(sChangeMySizeThird, spinnerAdapter3, menSizeWeight, mySizeChangeMenWeight))

        // The confirm listener receives the Ref holders themselves, not their current values, so
        // choices made after this point are visible to it.
        buttonConfirm.setOnClickListener(SizeChangeConfirmListener(typeChangeSize, paramChangeInfo
            ,mySizeChangeMenSize, mySizeChangeMenAdjust, mySizeChangeMenWeight, onClickChangeSizeListener, dialog))

        // The clear link closes the dialog through SizeDialogDismissListener rather than resetting
        // the fields.
        textRemove.setOnClickListener(SizeDialogDismissListener(dialog))

        // Only the exact strings mens and ladies log a screen event; null or any other value logs
        // nothing. The event is logged before the dialog is shown.
        if (genderType=="mens"){
            AnalyticsUtil.getInstance().logEventScreenMySizeMens()
        }else if (genderType=="ladies"){
            AnalyticsUtil.getInstance().logEventScreenMySizeLadies()
        }

        dialog.show()

    }

    /**
     * OK calls adapter.resetSizeChose() and then dismisses. The alert is non-cancelable, so OK is
     * the user's only way out.
     */
    fun showMySizeError(context: Context, adapter: FilterCategoryAdapter, content: String): Dialog {

        val dialog = AlertDialog.Builder(context)
            .setMessage(content)
            .setPositiveButton(context.getString(R.string.Ok)) { dialog, which ->
                adapter.resetSizeChose()
                dialog?.dismiss()
            }.setCancelable(false)
            .show()

        return dialog
    }

    /**
     * Calls Spinner's protected onDetachedFromWindow through reflection; in the platform Spinner
     * this dismisses a showing popup. setAccessible is needed because the method is not public.
     * With a null spinner, invoke throws, and that exception, like any reflection failure, is
     * caught and only printed.
     */
    fun hideSpinnerDropDown(spinner: Spinner?) {
        try {
            val method =
                Spinner::class.java.getDeclaredMethod("onDetachedFromWindow")
            method.isAccessible = true
            method.invoke(spinner)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
