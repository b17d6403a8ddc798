/*
 * Calls the SDK modules directly against the stub server that SdkJob starts, and checks both what
 * comes back and what the server recorded for the user. Every asynchronous call hands its answer
 * to a listener that stores it in a local variable. result then polls until that variable, or the
 * shared failure, is set. The maintenance step plants notices in the server state and removes them
 * in a finally block, so later steps see none.
 */
package com.seldedex.ma2.jobs

import com.amplitude.api.Amplitude
import com.seldedex.ma2.R
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.collection_card.*
import com.seldedex.ma2.collection_card.NautilusCollectionCard.BaseCollectionCardResponseListener
import com.seldedex.ma2.collection_card.NautilusCollectionCard.NautilusGetCollectionCardListResponseListener
import com.seldedex.ma2.collection_card.NautilusCollectionCard.NautilusGetMemberSettingCollectionCardResponseListener
import com.seldedex.ma2.collection_card.NautilusCollectionCard.NautilusPublishCollectionCardResponseListener
import com.seldedex.ma2.collection_card.NautilusCollectionCard.NautilusSetMemberSettingCollectionCardResponseListener
import com.seldedex.ma2.collection_card.NautilusPublishCollectionCardInfo.NautilusDevicePublishCollectionCardInfo
import com.seldedex.ma2.maintenance.NautilusMaintenance
import com.seldedex.ma2.maintenance.NautilusMaintenanceData
import com.seldedex.ma2.maintenance.NautilusMaintenanceStatus
import com.seldedex.ma2.userinfo.NautilusUserEnqueteUpdater
import com.seldedex.ma2.userinfo.NautilusUserInfo
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteItem
import com.seldedex.ma2.util.geo.NautilusGeoUtil
import com.seldedex.ma2.util.geo.NautilusMunicipalityCode
import com.seldedex.ma2.util.geo.NautilusPrefectureCode
import com.seldedex.ma2.util.geo.api.GeoUtilApiError
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** J36: the SDK calls no screen makes — collection card, municipality list, maintenance check, enquete, analytics events — in one run. */
class J36SdkCallsTest : AppJob() {
    /**
     * Set by any listener's failure callback. Once it is set, every later result call throws with
     * it, so one failed call ends the run.
     */
    private var failure: Any? = null
    /**
     * Waits through SdkJob.waitUntil until a failure is recorded or get returns non-null, then
     * throws on failure or returns get's value. get is called again for the return value, so it
     * must keep giving the same answer.
     */
    private fun <T> result(get: () -> T?): T {
        SdkJob.waitUntil { failure != null || get() != null }
        failure?.let { throw AssertionError("call failed: $it") }
        return get()!!
    }
    /**
     * Routes both failure callbacks of a collection card listener into failure, so each call below
     * only has to write onSuccess.
     */
    private abstract inner class Card<T> : BaseCollectionCardResponseListener<T> {
        override fun onApiProcessFailure(error: NautilusCollectionCardApiError) { failure = error }
        override fun onFailure(exception: Exception) { failure = exception }
    }

    /** Sets the maintenance listener (the app sets none), checks, and returns the report of [expected]. */
    private fun maintenanceReport(expected: NautilusMaintenanceStatus?): NautilusMaintenanceData? {
        // Synchronized because the listener can add reports from another thread while result reads
        // the list.
        val reports = java.util.Collections.synchronizedList(mutableListOf<Pair<NautilusMaintenanceStatus?, NautilusMaintenanceData?>>())
        NautilusMaintenance.setCheckMaintenanceListener(object : NautilusMaintenance.CheckMaintenanceListener {
            // Every report is kept, not only the latest, so a report of another status cannot hide
            // the expected one.
            override fun onChecked(checkResult: Boolean, status: NautilusMaintenanceStatus?, maintenanceData: NautilusMaintenanceData?) { reports += status to maintenanceData }
            override fun onCheckFailed(throwable: Throwable) { failure = throwable }
        })
        NautilusMaintenance.checkMaintenance()
        // Takes the first report whose status equals expected. The returned data can still be null
        // if that report carried none.
        return result { reports.firstOrNull { it.first == expected } }.second
    }

    @Test
    fun run() {
        SdkJob.start()
        // Collection card: a check-in at the Shinjuku shop's QR code grants its card image, which the member then picks.
        var published: NautilusPublishedContents? = null
        NautilusCollectionCard.publishCollectionCard(NautilusDevicePublishCollectionCardInfo("S001", NautilusCollectionCardCheckinDeviceType.QR_CODE),
            object : Card<NautilusPublishedContents?>(), NautilusPublishCollectionCardResponseListener { override fun onSuccess(result: NautilusPublishedContents?) { published = result } })
        // result never returns null, so hasGranted and areaName are read without a null check on
        // the contents.
        assertEquals(true to "新宿店", result { published }.let { it.hasGranted to it.checkinBenefits?.areaName })
        var areas: List<NautilusCollectionArea>? = null
        NautilusCollectionCard.getCollectionCardList(object : NautilusGetCollectionCardListResponseListener {
            override fun onSuccess(meta: NautilusCollectionMeta?, contents: NautilusCollectionContents?) { areas = contents?.areaList }
            override fun onApiProcessFailure(error: NautilusCollectionCardApiError) { failure = error }
            override fun onFailure(exception: Exception) { failure = exception }
        })
        // After the check-in above, the Shinjuku area holds one image and Yokohama none.
        // imageList!! fails the test if an area has no list at all.
        assertEquals(listOf("新宿店" to 1, "横浜店" to 0), result { areas }.map { it.areaName to it.imageList!!.size })
        var set: Unit? = null
        // A Unit? value is non-null only after onSuccess runs, which lets result wait for a call
        // that returns nothing.
        NautilusCollectionCard.setMemberSettingCollectionCard(1, object : Card<Unit>(), NautilusSetMemberSettingCollectionCardResponseListener { override fun onSuccess(result: Unit) { set = result } })
        result { set }
        // Checks the server side: the stub user's selected image is now 1.
        assertEquals(1, SdkJob.user().selectedCollectionImage)
        var setting: NautilusMemberSettingContents? = null
        NautilusCollectionCard.getMemberSettingCollectionCard(object : Card<NautilusMemberSettingContents?>(), NautilusGetMemberSettingCollectionCardResponseListener {
            override fun onSuccess(result: NautilusMemberSettingContents?) { setting = result } })
        assertEquals("新宿店", result { setting }.selectedImageData?.title)

        // Municipality list
        var list: List<NautilusMunicipalityCode>? = null
        NautilusGeoUtil.getMunicipalityList(NautilusPrefectureCode.TOKYO, object : NautilusGeoUtil.MunicipalityListResponseListener {
            override fun onSuccess(result: List<NautilusMunicipalityCode>) { list = result }
            override fun onApiProcessFailure(error: GeoUtilApiError) { failure = error }
            override fun onFailure(exception: Exception) { failure = exception }
        })
        // Only these two municipalities are expected, in this order, as code and name pairs.
        assertEquals(listOf("13101" to "千代田区", "13104" to "新宿区"), result { list }.map { it.municipalityCodeString to it.municipalityName })

        // Maintenance: the app's own notice, and system maintenance before it
        val st = SdkJob.server.state
        // The stub keys app maintenance by the app id read from the ma2_shop_account_app_id
        // resource, as a string.
        val appId = RuntimeEnvironment.getApplication().resources.getInteger(R.integer.ma2_shop_account_app_id).toString()
        st.appMaintenance[appId] = "本日2時から4時までアプリを停止します"
        try {
            // Only the app notice is set at this point, so the check must report
            // INDIVIDUAL_MAINTENANCE with that notice's message.
            assertEquals("本日2時から4時までアプリを停止します", maintenanceReport(NautilusMaintenanceStatus.INDIVIDUAL_MAINTENANCE)!!.maintenanceMessage)
            st.maintenance = "システムメンテナンス中です"
            // With system maintenance set as well, the expected status is SYSTEM_MAINTENANCE,
            // carrying the system message instead of the app notice.
            assertEquals("システムメンテナンス中です", maintenanceReport(NautilusMaintenanceStatus.SYSTEM_MAINTENANCE)!!.maintenanceMessage)
        } finally { st.maintenance = null; st.appMaintenance.clear() }

        // Enquete
        val groups = runBlocking { NautilusUserInfo.loadUserEnquetes() }.enqueteGroupList!!
        // Destructuring takes the first two items of the first group, a choice and a text field;
        // it throws if the group has fewer than two.
        val (gender, opinion) = groups[0].items
        // The updater records answers against the loaded groups, and build gives the body to
        // upload; !! fails the test if build returns null.
        val answers = NautilusUserEnqueteUpdater(groups).apply { selectItem(gender, 2); setInputText(opinion, "試着室を増やしてほしい") }.build()!!
        runBlocking { NautilusUserInfo.uploadUserEnquete(answers) }
        // The stub user keeps answers by key: the choice under 1, as a list of options, and the
        // text under 2.
        assertEquals(listOf(2) to "試着室を増やしてほしい", SdkJob.user().enqueteAnswers.let { it[1] to it[2] })
        // Loaded again, the enquete carries the answers.
        val items = runBlocking { NautilusUserInfo.loadUserEnquetes() }.enqueteGroupList!![0].items
        // A second load must return the answers filled in: the first item, cast to a single
        // select, carries 2, and the second item carries the text.
        assertEquals(2 to "試着室を増やしてほしい", (items[0] as NautilusUserEnqueteItem.SingleSelectEnqueteItem).selectedItem to items[1].inputText)

        // Analytics: an event reaches the Amplitude plugin MAApplication.onCreate adds (ma2_use_amplitude_plugin); its events stop at the device.
        val events = java.util.Collections.synchronizedList(mutableListOf<JSONObject>())
        // Middleware sees each event payload before it is sent, so the test collects payloads
        // here.
        Amplitude.getInstance().addEventMiddleware { payload, _ -> events += payload.event }
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowTermsOfUse())
        // Events reach the middleware asynchronously, so the test polls until the one it sent
        // appears.
        SdkJob.waitUntil { events.any { it.getString("event_type") == "show terms of use" } }
        // Reads チャネルタイプ from the first matching payload's event_properties. getJSONObject and
        // getString throw if either key is missing, which fails the test.
        assertEquals("App", events.first { it.getString("event_type") == "show terms of use" }.getJSONObject("event_properties").getString("チャネルタイプ"))
    }
}
