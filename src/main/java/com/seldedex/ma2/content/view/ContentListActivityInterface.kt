/*
 * Reads the category selection from a content-list Intent, keyed by the companion's extra names.
 * The id and alias are returned only when ARG_CATEGORY_SELECTED is true.
 */
package com.seldedex.ma2.content.view

import android.content.Intent

interface ContentListActivityInterface : ContentDetailActivityIntentCreator {
    /**
     * Keys of the input Intent extras
     */
    companion object {
        internal const val ARG_CATEGORY_SELECTED = "categorySelected"
        internal const val ARG_CATEGORY_ID = "categoryId"
        internal const val ARG_CATEGORY_ALIAS = "categoryAlias"
    }

    fun Intent.getCategoryId(): Int? {
        return if (this.getBooleanExtra(ARG_CATEGORY_SELECTED, false)) {
            // -1 marks a missing id. For example, if the selected flag is true but no id extra is
            // present, getIntExtra returns -1 and the result is null.
            this.getIntExtra(ARG_CATEGORY_ID, -1).takeIf { it != -1 }
        }
        else {
            null
        }
    }

    fun Intent.getCategoryAlias(): String? {
        return if (this.getBooleanExtra(ARG_CATEGORY_SELECTED, false)) {
            this.getStringExtra(ARG_CATEGORY_ALIAS)
        } else {
            null
        }
    }

}

/**
 * Top-level wrappers let callers outside the interface body use the member extensions with a plain
 * Intent argument.
 */
fun ContentListActivityInterface.getCategoryId(intent: Intent): Int? = intent.getCategoryId()

fun ContentListActivityInterface.getCategoryAlias(intent: Intent): String? = intent.getCategoryAlias()
