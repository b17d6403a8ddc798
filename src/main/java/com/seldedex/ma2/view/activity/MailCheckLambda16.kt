/*
 * When invoked, runs the mail field's validity check, labelled with the mail string resource.
 */
package com.seldedex.ma2.view.activity

import com.seldedex.ma2.R

class MailCheckLambda16(
    private val activity: InputInfoActivity
) : () -> Unit {
    override fun invoke() {
        activity.binding.civMail.checkValid(activity.getString(R.string.mail),true)
    }
}
