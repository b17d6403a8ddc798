/*
 * Opens the card reissue screen in response to a broadcast, at most once while the static
 * CardReissueActivity.isShow flag stays false, and sets that flag so that later broadcasts do
 * nothing.
 */
package com.seldedex.ma2.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.seldedex.ma2.view.activity.CardReissueActivity

class AO0006EBroadcast: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Because the flag is set right after starting the screen, repeated broadcasts cannot
        // stack reissue screens.
        if(!CardReissueActivity.isShow){
            val intent180x = Intent(context, CardReissueActivity::class.java)
            intent180x.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A receiver context is not an Activity, so NEW_TASK is needed, and CLEAR_TASK removes
            // the task's existing screens.
            intent180x.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent180x.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context?.startActivity(intent180x)
            CardReissueActivity.isShow = true
        }

    }

}
