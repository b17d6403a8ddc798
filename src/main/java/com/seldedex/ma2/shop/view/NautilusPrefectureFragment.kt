/*
 * Hosts a one-choice prefecture list inside an activity and hands the choice back through the
 * activity result. Arguments built by NautilusPrefectureNavParams seed the view model with the
 * codes already selected, and the adapter marks them. A tap replaces the selection and finishes
 * the host activity, passing the codes back as an int array. PrefectureResultContract reads that
 * array on the caller's side, and keeps a back press (null) apart from choosing no prefecture (an
 * empty list).
 */
package com.seldedex.ma2.shop.view

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.databinding.FragmentNautilusPrefectureBinding
import com.seldedex.ma2.shop.viewmodel.PrefectureViewModel
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils

/**
 * 店舗検索の都道府県を1つ選択する画面
 *
 * 選択した都道府県コードのリスト（「設定なし」の場合は空）を呼び出し元に返して閉じる。
 */
class NautilusPrefectureFragment : Fragment() {

    companion object {
        /**
         * 結果の Intent で都道府県コードを受け渡す key。[PrefectureResultContract.parseResult] も同じ key で読む。
         */
        private const val RESULT_SELECTED_PREFECTURE_CODE_LIST = "selectedPrefectureCodeList"

        /**
         * [NautilusPrefectureNavParams.createBundle] で作った Bundle を渡して生成する
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): NautilusPrefectureFragment {
            return NautilusPrefectureFragment().apply {
                arguments = bundle
            }
        }
    }

    private var _binding: FragmentNautilusPrefectureBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Parsed once, on first use; requireArguments throws if the fragment was not built with the
     * Bundle from newInstance.
     */
    private val navParams by lazy { NautilusPrefectureNavParams.parse(requireArguments()) }
    /**
     * The factory runs only when no view model exists yet, so after a configuration change the
     * kept selection takes precedence over the arguments.
     */
    private val viewModel: PrefectureViewModel by viewModels {
        PrefectureViewModel.getFactory(navParams.selectedPrefectureCodeList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNautilusPrefectureBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Colours the status bar of the whole activity, not only this fragment's area.
        requireActivity().window.statusBarColor = NautilusView.color.statusBar
        binding.toolbar.apply {
            title = NautilusShop.config.tagFilteringPrefectureSectionHeaderText
            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)
            setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
            (requireActivity() as? AppCompatActivity)?.apply {
                setSupportActionBar(binding.toolbar)
                // The up arrow is shown only when ActivityUtils.canGoBack reports a screen to
                // return to.
                supportActionBar?.setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(this))
                supportActionBar?.setHomeAsUpIndicator(
                    NautilusColor.getNavigationBackArrowDrawable(binding.toolbar.resources)
                )
            }
        }

        binding.recycler.adapter = NautilusPrefectureAdapter(viewModel.selectedPrefectureCodeList).apply {
            setOnPrefectureCodeClickListener(object : NautilusPrefectureAdapter.OnPrefectureCodeClickListener {
                override fun onClick(prefectureCode: Int?) {
                    // The first row ("no selection") has no code and clears the selection.
                    viewModel.selectedPrefectureCodeList = listOfNotNull(prefectureCode)
                    // Reads back the value just set, so one code gives a one-item list and the
                    // first row gives an empty one.
                    finishWithResult(viewModel.selectedPrefectureCodeList)
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, so the binding getter fails at once if it is used after the
        // view is gone.
        _binding = null
    }

    private fun finishWithResult(prefectureCodeList: List<Int>) {
        requireActivity().apply {
            // The codes travel as an IntArray because parseResult reads that type under the same
            // key.
            setResult(
                RESULT_OK,
                Intent().putExtra(RESULT_SELECTED_PREFECTURE_CODE_LIST, prefectureCodeList.toIntArray())
            )
            // Finishes the host activity, so this fragment is expected to be the only screen in
            // it.
            finish()
        }
    }

    /**
     * 都道府県選択画面を開き、選択された都道府県コードのリストを受け取る。
     * 選択せずに戻った場合は null。
     */
    class PrefectureResultContract : ActivityResultContract<Intent, List<Int>?>() {
        override fun createIntent(context: Context, input: Intent): Intent {
            // The caller builds the launch Intent itself, and it is passed through unchanged.
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): List<Int>? {
            Plank.dd("PrefectureResultContract.parseResult resultCode:$resultCode")
            // A cancelled or back-pressed result gives null; a RESULT_OK intent without the extra
            // also gives null.
            if (resultCode != RESULT_OK) return null
            return intent?.getIntArrayExtra(RESULT_SELECTED_PREFECTURE_CODE_LIST)?.toList()
        }
    }
}
