/*
 * Locates the ranking and new-arrivals TSV files and starts downloads through PRDownloader.
 * initDownloader must run before the File getters are used, because they build their paths from
 * localTSVFile, which it sets to a tsv folder under the app's files directory. downloadFile only
 * starts the transfer, and completion or failure is reported through the listener.
 */
package com.seldedex.ma2.utils

import android.content.Context
import android.content.ContextWrapper
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import java.io.File

object FileUtils {

    var URL_BASE_S3 = "https://tsv-data.example/item_csv/"
    const val FILE_RANKING_NAME = "top_ranking.tsv"
    const val FILE_NEW_ARRIVALS_NAME = "top_newarrivals.tsv"

    const val FILE_RANKING_SMX_NAME = "SMX_top_ranking.tsv"
    const val FILE_NEW_ARRIVALS_SMX_NAME = "SMX_top_newarrivals.tsv"

    /**
     * Parent directory for every TSV file getter below, assigned only by initDownloader.
     */
    var localTSVFile = ""

    fun downloadFile(url: String, dirPath: String, fileName: String, onDownloadListener: OnDownloadListener) {
        PRDownloader
            .download(url, dirPath, fileName)
            .build()
            .start(onDownloadListener)
    }

    fun initDownloader(context: Context) {
        val filesDir = ContextWrapper(context).filesDir.toString() + ""
        localTSVFile = "$filesDir/tsv"
    }

    /**
     * Recomputed on each read, so it always reflects the current localTSVFile.
     */
    val fileArrivals: File
        get() = File(localTSVFile, FILE_NEW_ARRIVALS_NAME)

    val ranking: File
        get() = File(localTSVFile, FILE_RANKING_NAME)

    val fileArrivalsSMX: File
        get() = File(localTSVFile, FILE_NEW_ARRIVALS_NAME)

    val rankingSMX: File
        get() = File(localTSVFile, FILE_RANKING_NAME)
}
