/*
 * Reads a whole asset file into a String.
 */
package com.seldedex.ma2.utils.catagory

import android.content.Context

object CategoryUtils {
    /**
     * Whole text of a JSON file bundled in assets, read as UTF-8. A missing file throws IOException.
     */
    fun getAssetJsonData(context: Context, fileName: String): String {
        // use closes the reader, and with it the asset stream, even when reading throws.
        return context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }
}
