/*
 * Lets the user search shops by name and pick one to return to the caller. Each edit of the input
 * field either asks FindStoreViewModel to search by name or clears the results. The collector on
 * listShop turns every emitted shop list into MyPage rows for MyPageAdapter. Choosing a row logs
 * an analytics event, sends back the shop name and shop code, and finishes. Cancel finishes
 * without setting a result.
 */
package com.seldedex.ma2.view.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldedex.ma2.base.BaseActivity
import com.seldedex.ma2.databinding.ActivityFindFavoriteShopBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.view.adapter.MyPageAdapter
import com.seldedex.ma2.view.fragment.MyPage
import com.seldedex.ma2.view.viewmodel.FindStoreViewModel
import com.seldedex.ma2.view.viewmodel.LoginViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 *
 * 店舗検索はここで呼び出します。
 *
 */
class FindFavoriteShopActivity : BaseActivity<LoginViewModel, ActivityFindFavoriteShopBinding>() {

    companion object {
        const val EXTRA_TYPE_FAVORITE = "extra_type_favorite"
        const val EXTRA_TYPE_SHOP_CODE = "extra_type_shop_code"
        const val EXTRA_FAVORITE_TYPE = "extra_favorite_type"
        const val FAVORITE_1 = 1111
        const val FAVORITE_2 = 1112
        const val FAVORITE_3 = 1113
    }

    /**
     * Result code for setResult, read from the launching intent's int extra EXTRA_TYPE_FAVORITE.
     * It defaults to 0 when the extra is absent, and 0 is the value of Activity.RESULT_CANCELED.
     */
    var mType = 0
    /**
     * The search model is obtained separately from the base class's LoginViewModel and is scoped
     * to this activity, so the search state lives as long as the activity does.
     */
    val mViewModel by lazy {
        ViewModelProvider(this).get(FindStoreViewModel::class.java)
    }


    override fun getViewBinding(): ActivityFindFavoriteShopBinding {
        return ActivityFindFavoriteShopBinding.inflate(layoutInflater)
    }

    override fun init() {
        val mAdapter = MyPageAdapter()
        mType  = intent.getIntExtra(EXTRA_TYPE_FAVORITE, 0)
        binding.rvListFavoriteShop.adapter = mAdapter
        binding.rvListFavoriteShop.layoutManager = LinearLayoutManager(this)

        binding.tietLayoutInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text, even a single character, triggers a search on every edit.
                if (s.toString().isNotEmpty()) {
                    // 店舗名で店舗を検索
                    mViewModel.findStoreByName(s.toString())
                } else {
                    // 該当店舗一覧を空にする
                    mAdapter.listApdater = arrayListOf()
                    // Resetting listShop also makes the collector below run again with an empty
                    // list, so the adapter stays empty.
                    mViewModel.listShop.value = listOf()
                }
            }
        })

        binding.tvCancel.setOnClickListener {
            finish()
        }

        // Collected in lifecycleScope, so the collection stops when the activity is destroyed.
        // Every emission replaces the whole adapter list instead of merging into it.
        mViewModel.listShop.onEach {
            if (it.size >= 0) {
                val list  = ArrayList<MyPage>()
                it.forEach { shop ->
                    list.add(
                        MyPage(2, Triple(shop.shopName ?: "", false) {
                            AnalyticsUtil.getInstance().logEventScreenFavoriteStoreRegistrationInSelection()
                            val intent = Intent()
                            // The same key that carried the int request type on the way in carries
                            // the shop name string on the way out.
                            intent.putExtra(EXTRA_TYPE_FAVORITE, shop.shopName ?: "")
                            intent.putExtra(EXTRA_TYPE_SHOP_CODE, shop.clientShopCd ?: "")
                            setResult(mType, intent)
                            finish()
                        })
                    )
                }
                mAdapter.listApdater = list
            }
        }.launchIn(lifecycleScope)

        this.mType  = intent.getIntExtra(EXTRA_TYPE_FAVORITE, 0)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtil.getInstance().logEventScreenFavoriteStoreRegistrationInSearch()
    }
}
