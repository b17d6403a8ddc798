/*
 * Handles a logout broadcast by clearing preferences and local scan, takeout and daily-limit data,
 * refreshing analytics user info, and then opening MainActivity marked as a logout. The database
 * clearing runs in a coroutine, so it can still be running after onReceive returns and
 * MainActivity starts.
 */
package com.seldedex.ma2.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.seldedex.ma2.api.model.Utils.Utils
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.ga.GA
import com.seldedex.ma2.utils.PreferenceUtils

import com.seldedex.ma2.db.DatabaseUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoggoutBroadcast: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // This call sits outside the try, so an exception here is not swallowed.
        PreferenceUtils.clearAll()
        try {
            // The scope starts on Main and is never cancelled, and withContext moves the three DAO
            // calls onto an IO thread.
            val coroutineScope = CoroutineScope(Dispatchers.Main)
            coroutineScope.launch {
                withContext(Dispatchers.IO) {
                    // clear History Scan
                    DatabaseUtils.getInstance()!!.HistoryScanDao()
                        .updateAllStatusRed(1)

                    //clear TAKEOUT ACCESS
                    DatabaseUtils.getInstance()!!.TakeoutAccessDao()
                        .deleteTableTakeout()

                    //clear DAILY_LIMIT
                    DatabaseUtils.getInstance()!!.DailyLimit()
                        .deleteDailyLimit()
                }
            }

            // This runs right after launch and does not wait for the database clearing.
            GA.setUpUserInfo()

            // A null context throws here, the catch swallows it, and no activity starts.
            val intent180x = MainActivity.createIntent(context!!)
            intent180x!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent180x.putExtra(MainActivity.EXTRA_IS_LOGOUT, true)
            // The error text is passed on as is, and it is null when the incoming intent lacks it.
            intent180x.putExtra(Utils.EXTRA_LOGOUT_ERROR,
                intent?.getStringExtra(Utils.EXTRA_LOGOUT_ERROR))
            context.startActivity(intent180x)
        } catch (ignore: Exception) {
        }
    }

}
