/*
 * Builds one feed for the UI by starting three callback-based requests (common content, private
 * content and remote notifications) from a single coroutine. Each response is mapped into
 * ContentObject rows and appended to the shared listContentAll. A local counter tracks finished
 * requests, and the third one to finish runs the final step: sort by datetime descending, keep
 * only rows from the last 31 days, publish the result through listContent and clear isLoading. The
 * category list is fetched on its own into commonContentCategoryList and does not interact with
 * the feed.
 */
package com.seldedex.ma2.view.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldedex.ma2.api.RetrofitApi
import com.seldedex.ma2.api.model.service.ApiService
import com.seldedex.ma2.content.Content
import com.seldedex.ma2.content.ContentApiError
import com.seldedex.ma2.content.ContentCategory
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.notification.NautilusNotification
import com.seldedex.ma2.notification.NotificationApiError
import com.seldedex.ma2.notification.api.NautilusRemoteMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CommonContentViewModel(var apiService: ApiService = RetrofitApi.getInstance().retrofitService) :
    ViewModel() {
    /**
     * One flat row type is used for both content items and notifications; type tells them apart,
     * and contentType and isFavorite are set only for content, while urlDirect is set only for
     * notifications.
     */
    inner class ContentObject (
        var id: Int? = 0,
        var imageUrl: String? = "",
        var title: String? = "",
        var datetime: String? = "",
        var isFavorite: Boolean? = false,
        var urlDirect: String? = "",
        var type: Int? = 1,
        var contentType: ContentType? = null
    )

    companion object {
        /**
         * These values are what gets stored in ContentObject.type: 1 for content rows and 2 for
         * notification rows.
         */
        var TYPE_CONTENT_NORMAL : Int = 1
        var TYPE_CONTENT_SCM : Int = 2
    }
    /**
     * Holds the filtered list the UI observes; it is replaced as a whole with a new list and never
     * mutated in place.
     */
    var listContent = MutableStateFlow(ArrayList<ContentObject>())

    /**
     * Collects rows from all three responses; the success callbacks in getContent append to it,
     * and the final step sorts it in place before filtering.
     */
    var listContentAll : ArrayList<ContentObject> = arrayListOf()

    /**
     * Set true when getContent starts; each failure callback and the final publish set it back to
     * false.
     */
    val isLoading = MutableStateFlow(false)


    /**
     * Filled by fetchContentCategoryList; either failure callback resets it to an empty list.
     */
    val commonContentCategoryList: MutableStateFlow<List<ContentCategory>> = MutableStateFlow(emptyList())
    fun getContent() {
        isLoading.value = true
        // number of finished requests; the list is published once all three are done
       var numberCall = 0
        viewModelScope.launch {
            NautilusContent.getCommonContentList(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                object : NautilusContent.ContentListResponseListener {
                    // A failure still counts toward the three, and whichever callback brings the
                    // count to 3 publishes the list.
                    override fun onApiProcessFailure(error: ContentApiError) {
                        isLoading.value = false
                        numberCall++
                        if (numberCall == 3) publishContent()
                    }

                    override fun onFailure(exception: Exception) {
                        isLoading.value = false
                        numberCall++
                        if (numberCall == 3) publishContent()
                    }

                    override fun onSuccess(result: List<Content>) {
                        for (i in result){
                            val item = ContentObject()
                            if(!i.contentImages.isNullOrEmpty()){
                                // Only the first image of each content item is kept.
                                item.imageUrl = i.contentImages!!.get(0).imageUrl.toString()
                            }
                            // Datetime strings are compared as text when sorting, so the order is
                            // chronological only when every value starts with the same
                            // year-month-day layout that the 31-day filter parses.
                            item.datetime = i.publishStartDateTime.dateTimeString
                            item.title = i.contentTitle
                            item.isFavorite = i.isFavorited
                            item.type = TYPE_CONTENT_NORMAL
                            item.id = i.contentId
                            item.contentType = i.contentType
                            listContentAll.add(item)
                        }
                        numberCall++
                        if(numberCall ==3){
                            // Sorting zero or one row would change nothing, so the sort is skipped
                            // in those cases.
                            if(listContentAll.size > 1){
                                listContentAll.sortByDescending { it.datetime }
                            }
                            listContent.value=  ArrayList()
                            listContent.value = checkDisplaySMC30Days(listContentAll)
                            isLoading.value = false
                        }
                    }
                })
            NautilusContent.getPrivateContentList(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                object : NautilusContent.ContentListResponseListener {
                    override fun onApiProcessFailure(error: ContentApiError) {
                        isLoading.value = false
                        numberCall++
                        if (numberCall == 3) publishContent()
                    }

                    override fun onFailure(exception: Exception) {
                        isLoading.value = false
                        numberCall++
                        if (numberCall == 3) publishContent()
                    }

                    override fun onSuccess(result: List<Content>) {
                        for (i in result){
                            val item = ContentObject()
                            if(!i.contentImages.isNullOrEmpty()){
                                item.imageUrl = i.contentImages!!.get(0).imageUrl.toString()
                            }
                            item.datetime = i.publishStartDateTime.dateTimeString
                            item.title = i.contentTitle
                            item.isFavorite = i.isFavorited
                            item.type = TYPE_CONTENT_NORMAL
                            item.id = i.contentId
                            item.contentType = i.contentType
                            listContentAll.add(item)
                        }
                        numberCall++
                        if(numberCall ==3){
                            if(listContentAll.size > 1){
                                listContentAll.sortByDescending { it.datetime }
                            }
                            listContent.value = checkDisplaySMC30Days(listContentAll)
                            isLoading.value = false
                        }
                    }
                })

            NautilusNotification.getRemoteNotifications(true, object : NautilusNotification.RemoteMessageListListener{

                override fun onApiProcessFailure(error: NotificationApiError) {
                    isLoading.value = false
                    numberCall++
                    if (numberCall == 3) publishContent()
                }


                override fun onFailure(exception: Exception) {
                    isLoading.value = false
                    numberCall++
                    if (numberCall == 3) publishContent()
                }

                override fun onSuccess(result: List<NautilusRemoteMessage>) {
                    for (i in result){
                        val item = ContentObject()
                        // The thumbnail is read from the "thumbnail" query parameter of
                        // transitionParameter, while urlDirect keeps the whole string.
                        if(!i.transitionParameter.isNullOrEmpty()){
                            try{
                                val uri = Uri.parse(i.transitionParameter)
                                item.imageUrl = uri.getQueryParameter("thumbnail")
                            }catch (_:Exception){}
                            try{
                                item.urlDirect = i.transitionParameter
                            }catch (_:Exception){}
                        }
                        // sendDate must begin with yyyy-MM-dd to pass the 31-day filter; rows
                        // whose date parses outside the window are dropped.
                        item.datetime = i.sendDate
                        item.title = i.title
                        // Notification rows keep the default contentType of null and isFavorite of
                        // false.
                        item.type = TYPE_CONTENT_SCM
                        item.id = i.pushId
                        listContentAll.add(item)
                    }
                    numberCall++
                    if(numberCall ==3){
                        if(listContentAll.size > 1){
                            listContentAll.sortByDescending { it.datetime }
                        }
                        listContent.value=  ArrayList()
                        var listTemp = checkDisplaySMC30Days(listContentAll)
                        listContent.value = listTemp
                        isLoading.value = false
                    }
                }
            })
        }
    }


    /**
     * Does the same final step as the success paths; the failure callbacks call it when they are
     * the third to finish.
     */
    private fun publishContent() {
        if(listContentAll.size > 1){
            listContentAll.sortByDescending { it.datetime }
        }
        // MutableStateFlow ignores an assignment equal to its current value, and ArrayList
        // compares by contents. Assigning an empty list first means a filtered list with the same
        // contents as before is still set as a new value.
        listContent.value = ArrayList()
        listContent.value = checkDisplaySMC30Days(listContentAll)
        isLoading.value = false
    }

    // true if inputDate lies within the last 31 days
    fun getDaysBetweenDates(inputDate:Date):Boolean{
        val today = Date()
        val todayCalendar = Calendar.getInstance()
        todayCalendar.time = today
        val todayDate: Date = todayCalendar.time

        // The window runs from now minus 31 days up to now, and both ends are exclusive. For
        // example, at 10:00 an item dated 30 days ago parses to midnight of that day, which is
        // after the cutoff, so it is kept. An item dated 31 days ago parses to midnight, which is
        // before the cutoff at 10:00 on that day, so it is dropped. Future dates fail the before
        // check.
        todayCalendar.add(Calendar.DATE, -31)
        val lastMonthDate: Date = todayCalendar.time

        return inputDate.after(lastMonthDate) && inputDate.before(todayDate)
    }

    /**
     * Keeps the rows whose datetime falls in the window of getDaysBetweenDates, in input order. A
     * null datetime is skipped. parse reads from the start of the string and ignores trailing
     * text, so "yyyy-MM-dd HH:mm" values are accepted. A string that does not start with the
     * pattern makes parse throw ParseException, which is not caught here.
     */
    fun checkDisplaySMC30Days(listContent:ArrayList<ContentObject>):ArrayList<ContentObject>{
        val temp = ArrayList<ContentObject>()
        val format = SimpleDateFormat("yyyy-MM-dd")
        for (i in listContent) {
            val date = i.datetime?.let { format.parse(it) }
            if (date != null) {
                if (getDaysBetweenDates(date)) {
                    temp.add(i)
                }
            }
        }
        return temp
    }

    /**
     * Runs outside viewModelScope; each callback replaces the whole list, so categories from an
     * earlier call do not survive a failure.
     */
    fun fetchContentCategoryList() {
        NautilusContent.getContentCategoryList(object :
            NautilusContent.CategoryListResponseListener {

            override fun onSuccess(result: List<ContentCategory>) {
                commonContentCategoryList.value = result
            }

            override fun onFailure(exception: Exception) {
                commonContentCategoryList.value = emptyList()
            }

            override fun onApiProcessFailure(error: ContentApiError) {
                commonContentCategoryList.value = emptyList()
            }
        })
    }

}
