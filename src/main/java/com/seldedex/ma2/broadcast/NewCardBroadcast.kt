/*
 * Turns a new-card broadcast into a NewCardConfirmActivity launch, copying the member code extra
 * and marking the token as valid. Any exception, including a null context, is swallowed, and then
 * nothing opens.
 */
package com.seldedex.ma2.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.seldedex.ma2.view.activity.NewCardConfirmActivity

class NewCardBroadcast: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // This is null when the intent or the extra is missing, and it is still passed on.
            val codeNumberStr = intent?.getStringExtra(EXTRA_MEMBER_CODE)
            val intent180x = NewCardConfirmActivity.createIntent(context!!)
            intent180x!!.putExtra(NewCardConfirmActivity.EXTRA_CODE_NUMBER,codeNumberStr)
            intent180x.putExtra(NewCardConfirmActivity.EXTRA_VALID_TOKEN,true)
            // NEW_TASK is needed to start an activity from a receiver context.
            intent180x.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent180x)
        }catch (ignore:Exception){

        }

    }

    companion object{
        const val EXTRA_MEMBER_CODE = "extra_member_code"
    }

}
