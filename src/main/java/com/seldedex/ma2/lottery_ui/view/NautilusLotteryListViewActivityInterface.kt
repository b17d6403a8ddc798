/*
 * A default method puts a new list fragment into a given container view, and Builder declares the
 * intent factory that the activity's companion implements.
 */
package com.seldedex.ma2.lottery_ui.view

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

interface NautilusLotteryListViewActivityInterface : NautilusLotteryDetailActivityIntentCreator {
    fun transactNautilusLotteryListViewFragment(containerViewId: Int) {
        // An implementer that is not an AppCompatActivity has no supportFragmentManager, so the
        // method returns without doing anything.
        if (this !is AppCompatActivity) return

        val transaction = supportFragmentManager.beginTransaction()
            .replace(containerViewId, NautilusLotteryListViewFragment.newInstance())
        transaction.commit()
    }

    interface Builder {
        fun createIntent(context: Context): Intent
    }
}
