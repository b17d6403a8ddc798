// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry serves here:
// only the members the app calls. It downloads for real, handing the transfer to OkHttp, writes the
// file to dirPath/fileName and reports on the main thread, as the library does.
package com.downloader

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

interface OnDownloadListener {
    fun onDownloadComplete()
    fun onError(error: Error)
}

class Error(val isServerError: Boolean, val isConnectionError: Boolean, val serverErrorMessage: String?)

object PRDownloader {
    private val client by lazy { OkHttpClient() }

    fun download(url: String, dirPath: String, fileName: String) = DownloadRequestBuilder(url, dirPath, fileName)

    class DownloadRequestBuilder(private val url: String, private val dirPath: String, private val fileName: String) {
        fun build() = DownloadRequest(url, File(dirPath, fileName))
    }

    class DownloadRequest(private val url: String, private val file: File) {
        /**
         * Returns nothing here, while PRDownloader's start returns the download id.
         */
        fun start(listener: OnDownloadListener) {
            val main = Handler(Looper.getMainLooper())
            client.newCall(Request.Builder().url(url).build()).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    main.post { listener.onError(Error(false, true, e.message)) }
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (!it.isSuccessful) {
                            main.post { listener.onError(Error(true, false, it.message)) }
                            return
                        }
                        file.parentFile?.mkdirs()
                        file.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                    }
                    main.post { listener.onDownloadComplete() }
                }
            })
        }
    }
}
