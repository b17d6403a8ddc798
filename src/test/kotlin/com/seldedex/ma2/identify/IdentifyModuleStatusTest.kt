package com.seldedex.ma2.identify

import com.seldedex.ma2.core.NautilusModuleStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Identify の初期化結果: CId と PId の両方が揃ったときだけ SUCCESS、どちらかが無ければ RESTRICTED
 * （他の全モジュールは Identify の SUCCESS を待つ）。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdentifyModuleStatusTest {

    @Test
    fun successOnlyWithBothCIdAndPId() {
        assertEquals(NautilusModuleStatus.SUCCESS, identifyModuleStatus(cId = "cid-1", pId = "pid-1"))
    }

    @Test
    fun restrictedWhenEitherIsMissing() {
        assertEquals(NautilusModuleStatus.RESTRICTED, identifyModuleStatus(cId = null, pId = "pid-1"))
        assertEquals(NautilusModuleStatus.RESTRICTED, identifyModuleStatus(cId = "cid-1", pId = null))
        assertEquals(NautilusModuleStatus.RESTRICTED, identifyModuleStatus(cId = null, pId = null))
    }
}
