/*
 * Defines the contract for common content list screens. Builder extension helpers write the
 * category selection into a launch intent. The default fragment transaction reads the category id
 * and alias back from the activity's intent and shows a list fragment built from them.
 */
package com.seldedex.ma2.content.view

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.seldedex.ma2.content.ContentCategory

import java.io.Serializable

interface CommonContentListActivityInterface : ContentListActivityInterface {
    interface Builder {
        /**
         * Both helpers set categorySelected to true even when the value is null, so a null id or
         * alias still counts as a selection.
         */
        fun Intent.putCategoryId(categoryId: Int?) {
            putExtra("categorySelected", true)
            // The cast picks putExtra's Serializable overload, since a nullable Int cannot go to
            // the primitive int overload.
            putExtra("categoryId", categoryId as Serializable?)
        }
        fun Intent.putCategoryAlias(categoryAlias: String?) {
            putExtra("categorySelected", true)
            putExtra("categoryAlias", categoryAlias)
        }
        fun createIntent(
            context: Context,
            category: ContentCategory?
        ): Intent
        fun createIntent(
            context: Context,
            categoryId: Int?
        ): Intent

        fun createIntent(
            context: Context,
            categoryAlias: String?
        ): Intent
    }
    /**
     * Intentのカテゴリ指定から`CommonContentListSingleFragment`を生成して表示する
     * @param containerViewId アサインするFragmentのrootとなるViewのid
     */
    fun transactContentListFragment(containerViewId: Int) {
        // If the implementer is not an AppCompatActivity, no fragment is shown and the call
        // returns silently.
        if(this !is AppCompatActivity) return
        val fragment = CommonContentListSingleFragment.newInstance(
            getCategoryId(this.intent), getCategoryAlias(this.intent))
        this.supportFragmentManager.beginTransaction().apply {
            // replace removes any fragment already in the container, so a repeat call swaps in a
            // fresh list rather than stacking one.
            replace(containerViewId, fragment)
        }.commit()
    }
}
