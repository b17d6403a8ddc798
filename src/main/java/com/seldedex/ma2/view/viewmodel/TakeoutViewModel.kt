/*
 * Merges the server's hold-reservation list with read flags kept locally in Room. fetchListTakeout
 * inserts new entries as unread, refreshes the store name of known ones, and copies each entry's
 * stored statusRed onto the list before publishing it in listTakeout. isLoading is true for the
 * whole fetch, and every failure publishes an empty list. The other methods mark an entry read,
 * count unread rows, or clear the table.
 */
package com.seldedex.ma2.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.seldedex.ma2.api.model.model.TakeoutAccess
import com.seldedex.ma2.api.model.request.ParamTakeout
import com.seldedex.ma2.db.DatabaseUtils
import com.seldedex.ma2.db.TakeoutAccessDao
import com.seldedex.ma2.db.TakeoutAccessTable
import com.seldedex.ma2.ext.isSuccessCallApi
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hold-reservation (取置) history: the list comes from GetTakeoutAccessInfo, the read state of each
 * entry from Room (takeout_access_table). statusRed 0 marks an entry not opened yet (badge shown),
 * 1 one already opened.
 */
class TakeoutViewModel : BaseViewmodel() {

    /**
     * DatabaseUtils.getInstance() must already return a database when this view model is
     * constructed.
     */
    private val takeoutAccessDao: TakeoutAccessDao = DatabaseUtils.getInstance()!!.TakeoutAccessDao()

    /**
     * null means not loaded yet. An empty list means the fetch failed or the server listed
     * nothing.
     */
    val listTakeout = MutableStateFlow<List<TakeoutAccess>?>(null)
    val isLoading = MutableStateFlow(false)

    private val countStatusUnreadTakeout = MutableLiveData<Int>()
    val countStatusUnreadTakeoutValue: LiveData<Int> get() = countStatusUnreadTakeout

    /**
     * Entries the server reports for the first time are stored as unread; known entries keep
     * their read state and get the current store name.
     */
    fun fetchListTakeout() {
        viewModelScope.launch {
            isLoading.value = true
            try {
                val response = apiService.fetchTakeout(
                    ParamTakeout(faceToken256 = PreferenceUtils.getFaceToken(), brandcode = "1").createPart()
                )
                if (response.errCode?.isSuccessCallApi() == true) {
                    // Null entries are dropped, and a missing list counts as empty.
                    val list = response.takeoutAccess?.filterNotNull() ?: emptyList()
                    listTakeout.value = withContext(Dispatchers.IO) {
                        list.forEach { item ->
                            val id = item.takeoutId.toInt()
                            // isIdExist returns null for an id that has no row yet.
                            if (takeoutAccessDao.isIdExist(id) == null) {
                                takeoutAccessDao.insert(
                                    TakeoutAccessTable(
                                        takeoutId = id,
                                        accessKey = item.accessKey,
                                        staffCode = item.staffCode,
                                        storeName = item.storeName,
                                        scanDatetime = item.scanDatetime,
                                        statusRed = 0
                                    )
                                )
                            } else {
                                takeoutAccessDao.updateStoreNameTakeoutAccessTable(id, item.storeName.toString())
                            }
                        }
                        // Read states are read after the inserts, so new entries get 0 and known
                        // ones their stored flag. Example: the server sends ids 5 and 7 and the
                        // table already holds 5 with 1; 7 is inserted as 0, and the published list
                        // carries 1 for 5 and 0 for 7.
                        val states = takeoutAccessDao.getAllTakeout().associate { it.takeoutId to it.statusRed }
                        // onEach returns the same list, and that list becomes the value of
                        // withContext.
                        list.onEach { it.statusRed = states[it.takeoutId.toInt()] }
                    }
                } else {
                    listTakeout.value = emptyList()
                    getStatus(response.errCode.toString(), "GetTakeoutAccessInfo", response.comment)
                }
            } catch (cancel: CancellationException) {
                // cancelled together with the scope; nothing to report
            } catch (e: Exception) {
                listTakeout.value = emptyList()
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
            // Every catch falls through, so this line runs on success, failure, error and
            // cancellation alike.
            isLoading.value = false
        }
    }

    /**
     * Marks one entry as opened.
     */
    fun updateStatusRedDb(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            takeoutAccessDao.updateTakeoutAccessTable(id, 1)
        }
    }

    fun getCountStatusUnreadTakeout() {
        viewModelScope.launch {
            countStatusUnreadTakeout.value = withContext(Dispatchers.IO) {
                // Counts by loading every row with statusRed 0 and taking the size of the result.
                takeoutAccessDao.getAllUnReadTakeout(0).size
            }
        }
    }

    /**
     * Forgets every entry (used on logout and card change).
     */
    fun deleteAllTakeoutTable() {
        viewModelScope.launch(Dispatchers.IO) {
            // Once the table is empty, the next fetch inserts every entry the server still lists
            // as unread again.
            takeoutAccessDao.deleteTableTakeout()
        }
    }
}
