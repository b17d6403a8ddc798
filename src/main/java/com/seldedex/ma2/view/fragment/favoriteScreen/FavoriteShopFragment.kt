/*
 * Shows a vertical list of shops that FindFavoriteViewmodel loads, and reloads it every time the
 * fragment resumes. init wires the RecyclerView, the dialogs and two flow collectors:
 * mShowProgress shows or hides a progress dialog, and resultCode_shop routes each load status.
 * Only a SUCCESS status starts collecting mListFavoriteStore, which fills the adapter or switches
 * to an empty-state message. onResume clears the current list and calls getFavoriteShop, which
 * feeds those collectors. Tapping a row opens the shop detail screen by id, and the change-info
 * button opens InputInfoActivity with the stored member info.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentFavoriteShopBinding
import com.seldedex.ma2.ext.toPx
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.shop.view.NautilusShopDetailActivity
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.activity.InputInfoActivity
import com.seldedex.ma2.view.adapter.FavoriteShopAdapter
import com.seldedex.ma2.view.viewmodel.FindFavoriteViewmodel
import com.seldedex.ma2.view.viewmodel.ShareViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FavoriteShopFragment : BaseFragment<FragmentFavoriteShopBinding>(),FavoriteShopAdapter.IFavoriteShop {
    /**
     * Scoped to this fragment through ViewModelProvider(this), unlike mShareViewModel, which is
     * shared with the hosting activity.
     */
    val viewModel: FindFavoriteViewmodel by lazy {
        ViewModelProvider(this).get(FindFavoriteViewmodel::class.java)
    }
    /**
     * The adapter reports row taps back to this fragment through the IFavoriteShop callback
     * clickItemView.
     */
    var adapterFavoriteShop = FavoriteShopAdapter(this)
    private val mShareViewModel: ShareViewModel by activityViewModels()
    /**
     * Assigned in init and dismissed in onPause, so onPause depends on init having run first.
     */
    lateinit var dialog: Dialog
    var dialogNetwork: Dialog? = null

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFavoriteShopBinding {
        return FragmentFavoriteShopBinding.inflate(inflater, container, false)
    }

    override fun init() {
        binding.rvListProduct.adapter = adapterFavoriteShop
        binding.rvListProduct.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawableDivider =
            ContextCompat.getDrawable(requireContext(), R.drawable.div_line_recycle_view1dp)
        if (drawableDivider != null) {
            itemDecorator.setDrawable(drawableDivider)
        }
        binding.rvListProduct.addItemDecoration(itemDecorator)
        binding.ivHelp.setOnClickListener {
            val drawable =
                requireContext().getDrawable(R.drawable.image_modal) ?: return@setOnClickListener
            DialogUtils.showDialogFavoriteModel(
                requireActivity(),
                drawable,
                getString(R.string.title_favorite_model_product)
            )
        }
        binding.tvTitleRecycleview.setText(getString(R.string.title_favorite_shop))
        binding.bChangeInfo.visibility = View.VISIBLE
        // Starts as an unshown Dialog so that the isShowing check on the first network error has
        // an instance to read.
        dialogNetwork = Dialog(requireContext())
        dialog = DialogUtils.createProgressDialog(requireActivity())
        viewModel.mShowProgress.onEach {
            if (it){
                dialog.show()
            } else{
                dialog.dismiss()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        binding.bChangeInfo.setOnClickListener {
            // Disabled on tap so repeated taps cannot start several InputInfoActivity screens;
            // onResume turns it back on after returning.
            binding.bChangeInfo.isEnabled = false
            AnalyticsUtil.getInstance().logEventTapChangeOfRegisteredInformation("お気に入り一覧 - 店舗")
            val intent = Intent(requireContext(), InputInfoActivity::class.java);
            intent.putExtra("extra_member_info", PreferenceUtils.getMemberInfo());
            intent.putExtra("update", "update_info");
            startActivity(intent);

        }
        viewModel.resultCode_shop.onEach {
            when(it.status){
                Status.LOADING ->{
                    showLoading()
                }
                Status.ERROR -> {
                    DialogUtils.showOkDialogError(requireActivity(), it.message?:"", "", it.comment)
                    hideLoading()
                }
                Status.ERROR_NETWORK -> {
                    // A new network error dialog is created only when the current one is not
                    // showing, so repeated network errors keep a single dialog on screen.
                    if (!dialogNetwork?.isShowing!!) {
                        dialogNetwork = DialogUtils.showErrorNetWorkSystem(requireActivity())
                    }
                    hideLoading()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    // Collection of the list begins only after a SUCCESS status and is tied to the
                    // view's lifecycle scope.
                    viewModel.mListFavoriteStore.onEach { listFavoriteShop ->
                        if (listFavoriteShop.isEmpty()) {
                            setEmptyList()
                        } else {
                            adapterFavoriteShop.listFavoriteShop = listFavoriteShop
                            binding.tvEmptyFavorite.visibility = View.GONE
                            binding.rvListProduct.visibility = View.VISIBLE
                        }
                    }.launchIn(viewLifecycleOwner.lifecycleScope)
                }
                else -> {
                    hideLoading()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        onBackPressedDispatcherBaseFragment()
    }

    override fun onPause() {
        super.onPause()
        dialog.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Clearing both the flow value and the adapter before getFavoriteShop means a collector
        // started by an earlier SUCCESS first receives an empty list, so rows from the last visit
        // are not shown while the reload runs.
        viewModel.mListFavoriteStore.value = emptyList()
        adapterFavoriteShop.listFavoriteShop = emptyList()
        binding.bChangeInfo.isEnabled = true
        viewModel.getFavoriteShop()
        AnalyticsUtil.getInstance().logEventScreenFavoriteStore()
    }
    fun setEmptyList() {
        binding.rvListProduct.visibility = View.GONE
        binding.tvEmptyFavorite.visibility = View.VISIBLE
        binding.tvEmptyFavorite.text = getString(R.string.empty_favorite_shop)
        val params = binding.bChangeInfo.layoutParams as ViewGroup.MarginLayoutParams
        // Only the top margin of 33 goes through toPx; the three margins of 10 are passed
        // unconverted.
        params.setMargins(10, 33.toPx, 10, 10)
        binding.bChangeInfo.layoutParams = params
    }

    override fun clickItemView(shopId: Int) {
        // An exception from building or starting the detail intent is caught and dropped, so the
        // tap then has no visible effect.
        try {
            startActivity(NautilusShopDetailActivity.createIntent(requireActivity(), shopId))
        } catch (e: Exception) {

        }

    }

}
