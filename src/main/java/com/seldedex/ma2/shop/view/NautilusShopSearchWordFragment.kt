/*
 * Shows a search screen where the user types a shop keyword or picks one from a history list, then
 * returns the chosen word to the hosting activity as an activity result and finishes that
 * activity. The history comes from an activity-scoped view model as a flow. Each emission replaces
 * the contents of a local list that the adapter reads directly, so that list is changed in place
 * rather than reassigned. The adapter calls back into the fragment when a row or its delete button
 * is tapped. The initial text is read lazily from the fragment arguments, and the nested contract
 * turns the finished activity's result back into a code and word pair.
 */
package com.seldedex.ma2.shop.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.config.NautilusShopConfig
import com.seldedex.ma2.shop.databinding.FragmentNautilusShopSearchWordBinding
import com.seldedex.ma2.shop.viewmodel.ShopSearchHistoryViewModel
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.NautilusView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * ショップ一覧の検索画面
 */
class NautilusShopSearchWordFragment : Fragment(),
    NautilusShopSearchWordListAdapter.OnShopSearchWordHistoryClickListener {

    private var _binding: FragmentNautilusShopSearchWordBinding? = null
    /**
     * Non-null view of the binding, valid only between onCreateView and onDestroyView; reading it
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Parsed on first access, so arguments must be set by then; requireArguments throws
     * IllegalStateException when there are none.
     */
    private val navParams: NautilusShopSearchWordNavParams by lazy {
        NautilusShopSearchWordNavParams.parse(requireArguments())
    }

    /**
     * Read from the shared shop config on every access rather than cached, so each use sees the
     * current global value.
     */
    private val config: NautilusShopConfig
        get() = NautilusShop.config

    /**
     * Scoped to the activity, so the history state is shared with other fragments of the same
     * activity and outlives this fragment's view.
     */
    private val viewModel: ShopSearchHistoryViewModel by activityViewModels()

    /**
     * Same list instance the adapter holds; it is cleared and refilled in place so the adapter
     * sees updates without receiving a new list.
     */
    private val wordHistoryList = mutableListOf<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentNautilusShopSearchWordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter =
            NautilusShopSearchWordListAdapter(wordHistoryList)
        adapter.setOnShopSearchWordHistoryClickListener(this)

        val layoutManager = LinearLayoutManager(requireContext())
        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), layoutManager.orientation)

        requireActivity().window.statusBarColor = NautilusView.color.statusBar

        binding.toolbar.run {
            title = null
            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)
        }

        binding.textInputEditSearch.run {
            hint = config.searchKeywordTextfieldPlaceholderText
            // Only the keyboard's search action returns the typed text; returning true marks the
            // event handled, and other actions fall through to default handling.
            setOnEditorActionListener { v, actionId, _ ->
                Plank.dd("setOnEditorActionListener actionId:$actionId")
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    returnShopSearchWordResult(v.text.toString())
                    true // consumed
                } else {
                    false
                }
            }
            // Prefills the field with the navigation word; parse turns blank words into null, and
            // setText(null) leaves the field empty.
            setText(navParams.searchWord)
        }

        binding.buttonCancel.run {
            text = config.searchKeywordCancelButtonTitle
            setTextColor(NautilusView.color.onTopBar)
            setOnClickListener {
                // Finishes without setting a result, so the caller gets the default
                // RESULT_CANCELED and the contract yields no word.
                requireActivity().finish()
            }
        }

        binding.textViewTitle.text = config.searchKeywordTableHeaderText

        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = layoutManager
        binding.recycler.addItemDecoration(dividerItemDecoration)

        // Collection runs only while the view is at least STARTED and is cancelled with the view's
        // lifecycle scope, so updates never reach a destroyed view.
        viewModel
            .wordHistoryList
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach {
                wordHistoryList.clear()
                wordHistoryList.addAll(it)

                Plank.dd("update wordHistoryList:$wordHistoryList")
                // The whole list is redrawn because the new history can differ at any position.
                adapter.notifyDataSetChanged()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onBodyClick(word: String) {
        // A tapped history row returns its word the same way a keyboard search does.
        returnShopSearchWordResult(word)
    }

    override fun onDeleteButtonClick(word: String) {
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.TapStoreKeywordSearchHistoryDelete(
                word
            )
        )
        // The visible list is not edited here; it changes only when the history flow emits again.
        viewModel.deleteShopSearchWordFromHistory(word)
    }

    /**
     * Stores the word under RESULT_SEARCH_WORD with RESULT_OK and finishes the host activity;
     * ShopSearchWordResultContract reads the word back under the same key.
     */
    private fun returnShopSearchWordResult(word: String) {
        val resultIntent = Intent()
        resultIntent.putExtra(RESULT_SEARCH_WORD, word)

        requireActivity().run {
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    companion object {
        private const val RESULT_SEARCH_WORD = "resultSearchWord"

        /**
         * ERROR level means calls no longer compile; the body only wraps the word in the argument
         * Bundle and delegates to the Bundle overload.
         */
        @Deprecated(
            "Bundleを引数に取るオーバーロードを呼ぶようにしてください",
            ReplaceWith("newInstance(NautilusShopSearchWordNavParams.createBundle(searchWord = searchWord))"),
            DeprecationLevel.ERROR,
        )
        @JvmStatic
        fun newInstance(searchWord: String?): NautilusShopSearchWordFragment {
            return newInstance(
                NautilusShopSearchWordNavParams.createBundle(
                    searchWord
                )
            )
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): NautilusShopSearchWordFragment {
            return NautilusShopSearchWordFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Launches the caller-built Intent unchanged and maps the result to the raw result code plus
     * the word.
     */
    class ShopSearchWordResultContract :
        ActivityResultContract<Intent, Pair<Int, String?>>() {

        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Pair<Int, String?> {
            Plank.dd("ShopSearchWordResultContract.parseResult resultCode:$resultCode")
            // For example, RESULT_OK with the extra gives the pair (RESULT_OK, word), while Cancel
            // gives (RESULT_CANCELED, null); a missing extra also yields null.
            val searchWord = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getStringExtra(RESULT_SEARCH_WORD)
            } else {
                null
            }
            return resultCode to searchWord
        }
    }
}
