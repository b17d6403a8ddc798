/*
 * Reacts to each RequestResult on the lottery detail screen by switching the list state view,
 * showing or hiding the main constraint layout and raising error dialogs. Results are split by
 * request type: fetching the lottery list and checking the lottery interval share one branch,
 * applying to a lottery has its own, and any other type is ignored. Success and warning show the
 * content, while failure hides it. The handler reads the fragment's viewModel, config and string
 * resources, and getString and requireActivity throw if the fragment is detached when a result
 * arrives.
 */
package com.seldedex.ma2.lottery_ui.view

import android.app.Activity
import android.content.Intent
import android.view.View
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.core.R as coreR
import com.seldedex.ma2.lottery_ui.databinding.FragmentLotteryDetailBinding
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryDetailViewFragment.LotteryDetailErrorDialogFragment
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.buildNautilusErrorDialogFragment

private class LotteryDetailResultHandler(
    private val binding: FragmentLotteryDetailBinding,
    private val fragment: NautilusLotteryDetailViewFragment,
) : (RequestResult?) -> Unit {
    override fun invoke(result: RequestResult?) {
        Plank.dd(result?.message ?: "result")
        // The result is logged first; a null result, or one without a request type, then stops
        // here.
        val requestType = result?.requestType ?: return
        when (requestType) {
            LotteryRequestType.GET_LOTTERY_LIST.typeValue,
            LotteryRequestType.CHECK_LOTTERY_INTERVAL.typeValue -> {
                // Statuses other than succeeded, warn and failed leave every view as it is.
                when (result.status) {
                    ResultStatus.SUCCEEDED, ResultStatus.WARN -> {
                        binding.listStateView.state(ListLoadState.LOADED)
                        binding.constraint.visibility = View.VISIBLE
                        // A successful request that left neither a lottery nor an interval check
                        // result loaded has nothing to display, so the generic load error dialog
                        // is shown even though the request did not fail.
                        if (fragment.viewModel.lottery.value == null &&
                            fragment.viewModel.lotteryIntervalCheckResult.value == null) {
                            LotteryDetailErrorDialogFragment()
                                .buildNautilusErrorDialogFragment(title = "", message = fragment.config.detailLoadErrorText, closeButtonText = fragment.config.detailLosingResultCloseButtonText)
                                .show(fragment.parentFragmentManager, "FETCH_LOTTERY_ERROR")
                        }
                    }
                    ResultStatus.FAILED -> {
                        binding.constraint.visibility = View.GONE
                        // This when expression yields the dialog to show. Uninitialized and
                        // illegal-state exceptions get the shared core titles and messages. Any
                        // other throwable, including null, gets the configured generic load error
                        // with an empty title. Every case is shown under the same
                        // FETCH_LOTTERY_ERROR tag.
                        when (result.throwable) {
                            is NautilusUninitializedException -> {
                                LotteryDetailErrorDialogFragment()
                                    .buildNautilusErrorDialogFragment(fragment.getString(coreR.string.ma_feature_uninitialized_error_title),
                                        fragment.getString(coreR.string.ma_feature_uninitialized_error_message),
                                        fragment.config.detailLosingResultCloseButtonText)
                            }
                            is NautilusIllegalStateException -> {
                                LotteryDetailErrorDialogFragment()
                                    .buildNautilusErrorDialogFragment(fragment.getString(coreR.string.ma_feature_unavailable_error_title),
                                        fragment.getString(coreR.string.ma_feature_unavailable_error_message),
                                        fragment.config.detailLosingResultCloseButtonText)
                            }
                            else -> {
                                LotteryDetailErrorDialogFragment()
                                    .buildNautilusErrorDialogFragment(title = "", message = fragment.config.detailLoadErrorText, closeButtonText = fragment.config.detailLosingResultCloseButtonText)
                            }
                        }.show(fragment.parentFragmentManager, "FETCH_LOTTERY_ERROR")
                    }
                    else -> {
                    }
                }
            }
            LotteryRequestType.APPLY_LOTTERY.typeValue -> {
                when (result.status) {
                    ResultStatus.SUCCEEDED, ResultStatus.WARN -> {
                        binding.listStateView.state(ListLoadState.LOADED)
                        binding.constraint.visibility = View.VISIBLE
                        // The activity result is set to RESULT_OK with the lottery's id under the
                        // lotteryId key; if no lottery is loaded, no result is set.
                        fragment.viewModel.lottery.value?.let {
                            fragment.requireActivity().setResult(Activity.RESULT_OK,
                                Intent().putExtra("lotteryId", it.lotteryId))
                        }
                    }
                    // A failed apply puts the list state into ERROR and hides the content; unlike
                    // a failed fetch, it shows no dialog.
                    ResultStatus.FAILED -> {
                        binding.listStateView.state(ListLoadState.ERROR)
                        binding.constraint.visibility = View.GONE
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
