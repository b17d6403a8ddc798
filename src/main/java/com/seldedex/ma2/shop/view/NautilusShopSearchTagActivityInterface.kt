/*
 * Defines an Activity-side contract for the tag-selection screen, in which a nested Builder writes
 * the chosen tags as JSON and the prefecture codes as an int array into an Intent.
 * transactShopSearchTagFragment reads those extras back inside the Activity, hands them to the
 * view model, and places the fragment. The writers and the reader must agree on the extra keys and
 * on the Moshi map type.
 */
package com.seldedex.ma2.shop.view

import android.content.Context
import android.content.Intent
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import com.seldedex.ma2.shop.viewmodel.ShopSearchTagViewModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.ReplaceWith

/**
 * タグ選択画面のActivity Interface.
 */
@Deprecated(
    message = "標準実装ではViewとしての描画処理のほとんどはFragment側が担っており、カスタマイズする場合はこのinterfaceを実装しても意味がないことから廃止します。標準実装のFragmentを利用する場合はonCreateで呼び出してください",
    replaceWith = ReplaceWith("supportFragmentManager.commit { replace(containerId, NautilusShopSearchTagFragment.newInstance(intent.extras!!)) }")
)
interface NautilusShopSearchTagActivityInterface : NautilusPrefectureActivityIntentCreator {

    @Deprecated(
        message = "Router経由の呼び出しに変更するため廃止します"
    )
    /**
     * Implementers supply createIntent; the two Intent extensions are member extensions, so they
     * can only be called within a Builder's scope.
     */
    interface Builder {
        @Deprecated(
            message = "Router経由の呼び出しに変更するため廃止します",
            replaceWith = ReplaceWith("NautilusShop.router.routeShopSearcTag(Context, NautilusShopSearchWordNavParams.createBundle(selectedTagMap, selectedPrefectureCodeList))")
        )
        fun Intent.putSelectedTagMap(
            selectedTagMap: Map<Int, List<ShopSearchTagForView>>
        ) {
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            val listType = Types.newParameterizedType(List::class.java, ShopSearchTagForView::class.java)
            // The key type is the boxed Integer because generic type arguments cannot be
            // primitive. Moshi writes the Int keys as JSON names, for example a map with key 3
            // becomes {"3":[...]}.
            val type = Types.newParameterizedType(Map::class.java, Int::class.javaObjectType, listType)
            val adapter = moshi.adapter<Map<Int, List<ShopSearchTagForView>>>(type)
            // The key name says "IdList" but the value is the whole map's JSON, and it must match
            // the key read in transactShopSearchTagFragment.
            this.putExtra("selectedTagIdList", adapter.toJson(selectedTagMap))
        }

        @Deprecated(
            message = "Router経由の呼び出しに変更するため廃止します",
            replaceWith = ReplaceWith("NautilusShop.router.routeShopSearcTag(Context, NautilusShopSearchWordNavParams.createBundle(selectedTagMap, selectedPrefectureCodeList))")
        )
        fun Intent.putSelectedPrefectureCodeList(
            selectedPrefectureCodeList: List<Int>
        ) {
            // The codes are stored as an IntArray so that getIntArrayExtra on the reading side
            // finds them; a stored List would not be returned by that call.
            this.putExtra(
                "selectedPrefectureCodeList",
                selectedPrefectureCodeList.toIntArray()
            )
        }

        @Deprecated(
            message = "Router経由の呼び出しに変更するため廃止します",
            replaceWith = ReplaceWith("NautilusShop.router.routeShopSearcTag(Context, NautilusShopSearchWordNavParams.createBundle(selectedTagMap, selectedPrefectureCodeList))")
        )
        fun createIntent(
            context: Context,
            selectedTagMap: Map<Int, List<ShopSearchTagForView>>,
            selectedPrefectureCodeList: List<Int>
        ): Intent
    }

    /**
     * The view model receives the decoded selections before the fragment is placed.
     */
    val viewModel: ShopSearchTagViewModel

    /**
     * Intentの内容からFragmentを生成して画面に配置します.
     */
    @Deprecated(
        message = "Router経由の呼び出しに変更するため廃止します。Activityの生成はNautilusShop.router.routeShopSearchTagを利用するように改めた上で、このinterfaceの継承をやめてください",
        replaceWith = ReplaceWith("supportFragmentManager.commit { replace(containerId, NautilusShopSearchTagFragment.newInstance(intent.extras!!)) }")
    )
    fun transactShopSearchTagFragment(@IdRes containerId: Int) {
        // intent and supportFragmentManager are only reachable through AppCompatActivity, so any
        // other implementer does nothing.
        if (this !is AppCompatActivity) {
            return
        }
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val listType = Types.newParameterizedType(List::class.java, ShopSearchTagForView::class.java)
        val type = Types.newParameterizedType(Map::class.java, Int::class.javaObjectType, listType)
        val adapter = moshi.adapter<Map<Int, List<ShopSearchTagForView>>>(type)
        val selectedTagMap =
            this.intent?.getStringExtra("selectedTagIdList")?.let {
                // Malformed JSON is swallowed, and both it and a missing extra fall back to an
                // empty map.
                try {
                    adapter.fromJson(it)
                } catch (e: Exception) {
                    null
                }
            } ?: emptyMap()
        val selectedPrefectureCodeList =
            this.intent.getIntArrayExtra("selectedPrefectureCodeList")?.toList()
                ?: emptyList()

        // The same values go to both the view model and the fragment's arguments bundle.
        viewModel.setSelectedTagMap(selectedTagMap)
        viewModel.setSelectedPrefectureCodeList(selectedPrefectureCodeList)
        supportFragmentManager.beginTransaction().apply {
            replace(
                containerId,
                NautilusShopSearchTagFragment.newInstance(
                    NautilusShopSearchTagNavParams.createBundle(
                        selectedTagMap,
                        selectedPrefectureCodeList
                    )
                )
            )
            // replace swaps out whatever fragment the container holds, and commit schedules the
            // transaction rather than running it immediately.
            commit()
        }
    }
}
