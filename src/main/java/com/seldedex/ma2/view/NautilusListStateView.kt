/*
 * Switches a list's overlay between a loading child, an empty child and an error child according
 * to a ListLoadState, and hides itself entirely once the list is loaded. Content for each child
 * can be pushed right away (loading, empty, error) or staged (initLoading, initEmpty, initError)
 * and applied only when state() later enters the matching state. Both call styles write to the
 * same private fields. The uninitialized and restricted states reuse the error child with fixed
 * string resources and no reload button.
 */
package com.seldedex.ma2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.seldedex.ma2.core.R
import com.seldedex.ma2.view.databinding.ViewListLoadStateBinding

@Suppress("unused")
class NautilusListStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewListLoadStateBinding =
        ViewListLoadStateBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each init flag is set only by its init method and is never cleared. While a flag is true,
     * state() re-applies the stored content for that child on every entry into its state.
     */
    private var loadingViewInitialized: Boolean = false
    private var loadingText: String? = null
    private var emptyViewInitialized: Boolean = false
    private var titleEmpty: String? = null
    private var messageEmpty: String? = null
    private var isVisibleReloadButtonEmpty: Boolean? = null
    private var reloadButtonTextEmpty: String? = null
    private var reloadButtonListenerEmpty: View.OnClickListener? = null
    private var errorViewInitialized: Boolean = false
    private var titleError: String? = null
    private var messageError: String? = null
    private var reloadButtonTextError: String? = null
    private var reloadButtonListenerError: View.OnClickListener? = null

    /**
     * Writes the text to the loading child at once but neither sets loadingViewInitialized nor
     * changes any visibility, so the text is seen only once state(LOADING) makes the child
     * visible.
     */
    fun loading(loadingText: String? = null) {
        this.loadingText = loadingText
        loadingInner()
    }

    /**
     * Only stores the text. Nothing reaches the child until the next state(LOADING), which then
     * applies it.
     */
    fun initLoading(loadingText: String? = null) {
        this.loadingText = loadingText
        loadingViewInitialized = true
    }

    private fun loadingInner() {
        binding.viewLoading.loadingText = loadingText
    }

    /**
     * Stores all five values and pushes them to the empty child straight away. If initEmpty ran
     * earlier, its flag stays true, so later state(EMPTY) calls re-apply these newer values.
     */
    fun empty(
        title: String? = null,
        message: String? = null,
        isVisibleReloadButton: Boolean? = null,
        reloadButtonText: String? = null,
        reloadButtonListener: OnClickListener? = null
    ) {
        this.titleEmpty = title
        this.messageEmpty = message
        this.isVisibleReloadButtonEmpty = isVisibleReloadButton
        this.reloadButtonTextEmpty = reloadButtonText
        this.reloadButtonListenerEmpty = reloadButtonListener
        emptyInner()
    }

    fun initEmpty(
        title: String? = null,
        message: String? = null,
        isVisibleReloadButton: Boolean? = null,
        reloadButtonText: String? = null,
        reloadButtonListener: OnClickListener? = null
    ) {
        this.titleEmpty = title
        this.messageEmpty = message
        this.isVisibleReloadButtonEmpty = isVisibleReloadButton
        this.reloadButtonTextEmpty = reloadButtonText
        this.reloadButtonListenerEmpty = reloadButtonListener
        emptyViewInitialized = true
    }

    private fun emptyInner() {
        binding.viewEmpty.apply {
            title = titleEmpty
            message = messageEmpty
            initReloadButton(
                isVisibleReloadButtonEmpty,
                reloadButtonTextEmpty,
                reloadButtonListenerEmpty
            )
        }
    }

    /**
     * Same immediate push as empty(), for the error child. There is no button visibility argument
     * because the error view decides that from text and listener alone.
     */
    fun error(
        title: String? = null,
        message: String? = null,
        reloadButtonText: String? = null,
        reloadButtonListener: OnClickListener? = null
    ) {
        this.titleError = title
        this.messageError = message
        this.reloadButtonTextError = reloadButtonText
        this.reloadButtonListenerError = reloadButtonListener
        errorInner()
    }

    fun initError(
        title: String? = null,
        message: String? = null,
        reloadButtonText: String? = null,
        reloadButtonListener: OnClickListener? = null
    ) {
        this.titleError = title
        this.messageError = message
        this.reloadButtonTextError = reloadButtonText
        this.reloadButtonListenerError = reloadButtonListener
        errorViewInitialized = true
    }

    private fun errorInner() {
        binding.viewError.apply {
            title = titleError
            message = messageError
            initReloadButton(
                reloadButtonTextError,
                reloadButtonListenerError
            )
        }
    }

    /**
     * Overwrites the error child's texts with fixed resources but leaves titleError and
     * messageError untouched. For example, after error("Failed") alone, calling
     * state(UNINITIALIZED) and then state(ERROR) still shows the fixed text, because
     * errorViewInitialized is false. After initError("Failed"), the ERROR state restores "Failed".
     */
    private fun uninitialized() {
        binding.viewError.apply {
            title = context.getString(R.string.ma_feature_uninitialized_error_title)
            message = context.getString(R.string.ma_feature_uninitialized_error_message)
            // Null text and listener hide the reload button and detach any listener left over from
            // an earlier error state.
            initReloadButton(null, null)
        }
    }

    private fun restricted() {
        binding.viewError.apply {
            title = context.getString(R.string.ma_feature_unavailable_error_title)
            message = context.getString(R.string.ma_feature_unavailable_error_message)
            initReloadButton(null, null)
        }
    }

    /**
     * Every branch sets the container and all three children, so the result does not depend on the
     * previous state. LOADED hides the container itself, while each of the other five shows
     * exactly one child.
     */
    fun state(state: ListLoadState) {
        when (state) {
            ListLoadState.LOADING -> {
                visibility = View.VISIBLE
                binding.viewLoading.visibility = View.VISIBLE
                binding.viewEmpty.visibility = View.GONE
                binding.viewError.visibility = View.GONE
                if (loadingViewInitialized) loadingInner()
            }
            ListLoadState.LOADED -> {
                visibility = View.GONE
                binding.viewLoading.visibility = View.GONE
                binding.viewEmpty.visibility = View.GONE
                binding.viewError.visibility = View.GONE
            }
            ListLoadState.EMPTY -> {
                visibility = View.VISIBLE
                binding.viewLoading.visibility = View.GONE
                binding.viewEmpty.visibility = View.VISIBLE
                binding.viewError.visibility = View.GONE
                if (emptyViewInitialized) emptyInner()
            }
            ListLoadState.ERROR -> {
                visibility = View.VISIBLE
                binding.viewLoading.visibility = View.GONE
                binding.viewEmpty.visibility = View.GONE
                binding.viewError.visibility = View.VISIBLE
                if (errorViewInitialized) errorInner()
            }
            // Shares the error child with ERROR and RESTRICTED and refills it with fixed strings
            // instead of staged content.
            ListLoadState.UNINITIALIZED -> {
                visibility = View.VISIBLE
                binding.viewLoading.visibility = View.GONE
                binding.viewEmpty.visibility = View.GONE
                binding.viewError.visibility = View.VISIBLE
                uninitialized()
            }
            ListLoadState.RESTRICTED -> {
                visibility = View.VISIBLE
                binding.viewLoading.visibility = View.GONE
                binding.viewEmpty.visibility = View.GONE
                binding.viewError.visibility = View.VISIBLE
                restricted()
            }
        }
    }
}
