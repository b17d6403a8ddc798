/*
 * Reacts to the outcome of coupon requests, branching on the request type carried by each
 * RequestResult. List fetches set the list state view and the recycler's visibility. Favorite
 * changes and coupon use refresh the paging adapter on success, after calling the view model's
 * onPreRefresh with the fragment's eventPosition. Failures show a snackbar for favorites or an
 * error dialog for coupon use, and the succeeded, warn and failed coupon-use outcomes all clear
 * the fragment's modifyUseCoupon.
 */
package com.seldedex.ma2.coupon.view

import android.content.DialogInterface
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import com.seldedex.ma2.view.NautilusListStateView
import com.seldedex.ma2.view.buildNautilusErrorDialogFragment

internal class CouponRequestResultHandler(
    private val listStateView: NautilusListStateView?,
    private val recycler: RecyclerView?,
    private val fragment: AbstractCouponListFragment,
    private val view: View
) : (RequestResult?) -> Unit {

    override fun invoke(result: RequestResult?) {
        // Logging happens before the null check, so a null result is logged as the literal text
        // "result".
        Plank.de(result?.message ?: "result")
        if (result == null) return
        // Types not matched below, including null, fall to the empty else branch and are ignored.
        when (result?.let { CouponRequestType.fromTypeValue(it.requestType) }) {
            CouponRequestType.GET_COMMON_COUPON_LIST, CouponRequestType.GET_FAVORITE_COUPON_LIST -> {
                val isFailed = (result.status == ResultStatus.FAILED)
                // 一覧表示の更新
                if (isFailed) {
                    // A failed result with no throwable still shows ERROR; a
                    // NautilusIllegalStateException, for example, gives RESTRICTED.
                    val errorState = result.throwable?.let {
                        when (it) {
                            is NautilusUninitializedException -> ListLoadState.UNINITIALIZED
                            is NautilusIllegalStateException -> ListLoadState.RESTRICTED
                            else -> ListLoadState.ERROR
                        }
                    } ?: ListLoadState.ERROR
                    listStateView?.state(errorState)
                } else {
                    listStateView?.state(ListLoadState.LOADED)
                }
                // The recycler is hidden only on FAILED; every other status, such as WARN, shows
                // it.
                recycler?.visibility = if (isFailed) { View.GONE } else { View.VISIBLE }
            }
            CouponRequestType.SET_FAVORITE_COUPON, CouponRequestType.DELETE_FAVORITE_COUPON -> {
                when (result.status) {
                    ResultStatus.SUCCEEDED -> {
                        // The list reloads only on success; on failure it stays as it was.
                        fragment.viewModel.onPreRefresh(fragment.eventPosition)
                        fragment.pagingAdapter.refresh()
                    }
                    ResultStatus.FAILED -> {
                        // A failure without a message shows nothing to the user.
                        result.message?.let {
                            Snackbar.make(view, it, Snackbar.LENGTH_LONG).show()
                        }
                    }
                    else -> {}
                }
            }
            CouponRequestType.USE_COUPON -> {
                when (result.status) {
                    ResultStatus.SUCCEEDED -> {
                        // Only success sends the use event and reloads the list right away; WARN
                        // and FAILED just clear the pending coupon.
                        fragment.sendTapCouponUseEvent()

                        fragment.viewModel.onPreRefresh(fragment.eventPosition)
                        fragment.pagingAdapter.refresh()

                        // 利用済みにしたクーポン情報を空にする。
                        fragment.modifyUseCoupon = null
                    }
                    ResultStatus.WARN -> {
                        // 利用済みにしたクーポン情報を空にする。
                        fragment.modifyUseCoupon = null
                    }
                    ResultStatus.FAILED -> {
                        // 利用済みにしたクーポン情報を空にする。
                        fragment.modifyUseCoupon = null

                        // ダイアログを閉じる操作に伴い変更点を伴った一覧表示更新を実行
                        // The dialog takes no constructor arguments, so the fragment manager can
                        // re-create it after a restore: the request message is in its arguments,
                        // and the list is its parent fragment, whose child fragment manager
                        // shows it.
                        class CouponListErrorMaybeOfflineDialogFragment : NautilusErrorDialogFragment() {
                            override fun onDismiss(dialog: DialogInterface) {
                                super.onDismiss(dialog)
                                // The refresh runs after the base class has handled the dismissal.
                                onDismissDialog()
                            }
                            private fun onDismissDialog() {
                                // A missing or blank request message skips the reload, so the
                                // dialog closes without refreshing the list.
                                if (requireArguments().getString("requestMessage").isNullOrBlank()) {
                                    return
                                }
                                // The cast holds because the dialog is shown through the list
                                // fragment's childFragmentManager below; requireParentFragment
                                // throws if the dialog has no parent fragment.
                                val fragment = requireParentFragment() as AbstractCouponListFragment
                                fragment.viewModel.onPreRefresh(fragment.eventPosition)
                                fragment.pagingAdapter.refresh()
                            }
                        }
                        val errorDialogFragment = CouponListErrorMaybeOfflineDialogFragment()
                        // When result.message is null, the dialog falls back to the configured
                        // general message.
                        buildNautilusErrorDialogFragment(
                                errorDialogFragment,
                                fragment.config.errorDialogUseCouponGeneralTitle,
                                result.message ?: fragment.config.errorDialogUseCouponGeneralMessage,
                                fragment.config.errorDialogUseCouponGeneralButtonText
                        ).apply {
                            // The stored requestMessage is the raw result.message, so when the
                            // dialog fell back to the general text it stays null and dismissing
                            // does not reload the list.
                            requireArguments().putString("requestMessage", result.message)
                        }.show(fragment.childFragmentManager, "FETCH_COUPON_ERROR")
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

}
