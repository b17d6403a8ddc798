/*
 * Looks up products by barcode through the API and keeps a Room history of scans.
 * fetchProductByBarcode writes a found product to the history as unread before emitting it, so the
 * history and the unread count already include it when the screen reacts. The other methods read
 * the history, count unread rows into LiveData, or mark rows as read, all on Dispatchers.IO.
 */
package com.seldedex.ma2.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.seldedex.ma2.api.model.model.SearchResultBarcodeProduct
import com.seldedex.ma2.api.model.request.ParamSearchProductBarcode
import com.seldedex.ma2.db.DatabaseUtils
import com.seldedex.ma2.db.HistoryScanDao
import com.seldedex.ma2.db.HistoryScanTable
import com.seldedex.ma2.ext.isSuccessCallApi
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Product look-up by JAN code and the scan history kept in Room (HistoryScanTable). statusRed 0
 * marks a scan not yet opened from the history list (badge shown), 1 one already opened.
 */
class ScanbarcodeViewModel : BaseViewmodel() {

    /**
     * DatabaseUtils.getInstance() must already return a database when this view model is
     * constructed; a null there throws from the !! at construction.
     */
    private val historyScanDao: HistoryScanDao = DatabaseUtils.getInstance()!!.HistoryScanDao()

    /**
     * Every found product is emitted, also when the same code is scanned twice in a row.
     */
    val mProductScanbarcode = MutableSharedFlow<SearchResultBarcodeProduct>(extraBufferCapacity = 1)

    /**
     * True while an error dialog blocks further look-ups.
     */
    val iFindProduct = MutableStateFlow(false)

    /**
     * True from the request until the screen has handled the answer.
     */
    var isFetch = false

    val mListProductScanbarcode = MutableStateFlow<ArrayList<HistoryScanTable>>(arrayListOf())

    private val countStatusUnreadScan = MutableLiveData<Int>()
    val countStatusUnreadScanValue: LiveData<Int> get() = countStatusUnreadScan

    /**
     * Looks the code up (GetItemInfoByJanCode); a hit is stored as an unread scan and emitted.
     */
    fun fetchProductByBarcode(janCode: String) {
        // Only the failure paths below reset the flag. After a hit it stays true until something
        // outside sets it back.
        isFetch = true
        viewModelScope.launch {
            try {
                val response = apiService.queryProductBarcode(
                    ParamSearchProductBarcode(janCode = arrayListOf(janCode)).createPart()
                )
                // A null errCode also counts as failure and is reported through getStatus under
                // the API name GetItemInfoByJanCode.
                if (response.errCode?.isSuccessCallApi() != true) {
                    isFetch = false
                    getStatus(response.errCode.toString(), "GetItemInfoByJanCode", response.comment)
                    return@launch
                }
                // Only the first search result is used, even though the request carries a list of
                // codes.
                val product = response.searchResults.firstOrNull()
                if (product == null) {
                    // Nothing sold under this code: reported as an unreadable barcode.
                    isFetch = false
                    resultCode.value = Resource(Status.ERROR_NETWORK)
                    return@launch
                }
                // The row is stored with statusRed 0, so it counts as unread.
                withContext(Dispatchers.IO) {
                    historyScanDao.insert(product.convertSaveToDb(0))
                }
                // The flow has no replay, so a product emitted while nothing collects is not
                // delivered later. Its single buffer slot lets emit return without waiting for a
                // slow collector.
                mProductScanbarcode.emit(product)
            } catch (cancel: CancellationException) {
                // cancelled together with the scope; nothing to report
            } catch (e: Exception) {
                isFetch = false
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }

    /**
     * Loads the whole history, newest first.
     */
    fun queryHistoryScanBarcode() {
        viewModelScope.launch {
            mListProductScanbarcode.value = withContext(Dispatchers.IO) {
                ArrayList(historyScanDao.getAll())
            }
        }
    }

    /**
     * Marks one scan as opened.
     */
    fun updateStatusDatabase(historyScanTable: HistoryScanTable) {
        viewModelScope.launch(Dispatchers.IO) {
            // Rows are matched by timeScan, so every scan with that timestamp is marked.
            historyScanDao.updateStatusRed(1, historyScanTable.timeScan)
        }
    }

    /**
     * Marks every scan as opened (used on logout and card change).
     */
    fun updateAllScanRecordIsRed() {
        viewModelScope.launch(Dispatchers.IO) {
            historyScanDao.updateAllStatusRed(1)
        }
    }

    fun getCountStatusUnreadScan() {
        viewModelScope.launch {
            countStatusUnreadScan.value = withContext(Dispatchers.IO) {
                // Counts by loading every row with statusRed 0 and taking the size of the result.
                historyScanDao.getAllByStatusUnRed(0).size
            }
        }
    }
}
