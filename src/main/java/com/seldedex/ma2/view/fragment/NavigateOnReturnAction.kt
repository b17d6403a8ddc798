/*
 * Sends FragmentMyPage to the home destination, then posts a MessageEventBus event to EventBus 100
 * ms later; with a null view only the event is posted.
 */
package com.seldedex.ma2.view.fragment

import android.os.Handler
import androidx.navigation.findNavController
import com.seldedex.ma2.R
import com.seldedex.ma2.utils.eventbus.MessageEventBus
import org.greenrobot.eventbus.EventBus

internal class NavigateOnReturnAction(private val fragment: FragmentMyPage) : () -> Unit {
    override fun invoke() {
        fragment.view?.findNavController()?.navigate(R.id.nav_home)
        Handler().postDelayed({
            EventBus.getDefault().post(MessageEventBus("1"))
        }, 100)
    }
}
