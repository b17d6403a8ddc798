package com.seldedex.ma2.config

import com.seldedex.ma2.app.FakeAndroidKeyStore
import android.app.Application
import com.seldedex.ma2.config.repository.ConfigValueRepositoryFactory
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * NautilusConfig の型別の取得が、モジュールの同梱コンフィグファイル (assets の moduleapps-coupon.json)
 * から値を返し、ファイルに無いキーでは呼び出し側のデフォルト値を返すこと。
 * NautilusApp.initialize は通さず、コンフィグが読む application と appInfo だけを置く。
 * NautilusApp はクラスの読み込み時に "AndroidKeyStore" を開くが Robolectric には無いので、テスト用のメモリ上の FakeAndroidKeyStore で代用する。
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NautilusConfigTest {

    /** moduleapps-coupon.json を名乗るだけのモジュール */
    private object CouponFileModule : NautilusModule {
        override val moduleStatus = NautilusModuleStatus.SUCCESS
        override val configFileName = "moduleapps-coupon.json"
        override suspend fun initialize() {}
    }

    private var previousStatus = NautilusModuleStatus.UNINITIALIZED

    @Before
    fun setUp() {
        FakeAndroidKeyStore.installIfMissing()
        val application = RuntimeEnvironment.getApplication()
        setNautilusAppField("application", application)
        setNautilusAppField("appInfo", NautilusAppInfo(application))
        previousStatus = NautilusConfig._moduleStatus
        NautilusConfig.configRepository = ConfigValueRepositoryFactory.buildSdkRepository(NautilusApp, CouponFileModule)!!
        NautilusConfig._moduleStatus = NautilusModuleStatus.SUCCESS
    }

    @After
    fun tearDown() {
        NautilusConfig._moduleStatus = previousStatus
    }

    @Test
    fun typedLookupsReadTheBundledFile() {
        assertEquals(1, NautilusConfig.configRepository.configVersion)
        assertEquals(60, NautilusConfig.getValueForKey("ma_coupon_network_timeout_time", 0).intValue)
        assertEquals(true, NautilusConfig.getValueForKey("ma_coupon_use_favorite", false).booleanValue)
        assertEquals("fullscreen", NautilusConfig.getValueForKey("ma_coupon_list_detail_screen_style", "").stringValue)
    }

    @Test
    fun missingKeyFallsBackToTheDefault() {
        assertNull(runBlocking { NautilusConfig.configRepository.getValue("ma_coupon_no_such_key") })
        val value = NautilusConfig.getValueForKey("ma_coupon_no_such_key", 7)
        assertEquals("ma_coupon_no_such_key", value.keyName)
        assertEquals(7, value.intValue)
        assertNull(value.stringValue)
    }

    private fun setNautilusAppField(name: String, value: Any) {
        NautilusApp::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    }
}
