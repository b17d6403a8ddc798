/*
 * Invoking this opens the password-reset web page fragment with a header. The fragment is
 * prefilled with the mail address stored at call time.
 */
package com.seldedex.ma2.app

import com.seldedex.ma2.ext.transFragmentWithBackStack
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.fragment.FragmentWebviewResetPassword

internal class OnPageFinishResetPasswordOpener (private val activity: MainActivity) :
	()-> Unit {
	override fun invoke() {
		showResetPasswordFragment()
	}

	/**
	 * パスワード再設定WebViewFragmentの表示
	 */
	private fun showResetPasswordFragment() {

		val fragment = FragmentWebviewResetPassword().newInstance(
			url = Constrans.URL_RESET_PASS_WORD,
			email = PreferenceUtils.getMailAdress(),
			isShowHeader = true
		)
		// The activity receives the fragment's logout callbacks.
		fragment.logoutListener = activity
		activity.supportFragmentManager.beginTransaction().transFragmentWithBackStack(fragment)
	}
}
