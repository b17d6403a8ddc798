/*
 * Loads one lottery for a detail screen and, when that lottery is completed, chains a second
 * request for its interval check result; it also sends an application for a lottery. Each flow
 * starts by posting loading true and clearing requestResult. Each flow ends by posting a
 * RequestResult tagged with its request type and setting loading false, either directly or through
 * executeFailure. Observers get results only through the LiveData fields, which are written with
 * postValue so that callbacks may arrive on any thread.
 */
package com.seldedex.ma2.lottery_ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.seldedex.ma2.lottery.Lottery
import com.seldedex.ma2.lottery.LotteryApiError
import com.seldedex.ma2.lottery.LotteryIntervalCheckResult
import com.seldedex.ma2.lottery.LotteryResult
import com.seldedex.ma2.lottery.NautilusLottery
import com.seldedex.ma2.lottery_ui.view.LotteryForView
import com.seldedex.ma2.lottery_ui.view.LotteryIntervalCheckResultForView
import com.seldedex.ma2.lottery_ui.view.LotteryRequestType
import com.seldedex.ma2.lottery_ui.view.LotteryResultForView
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank

class NautilusLotteryDetailViewModel : ViewModel() {
	/**
	 * Stays true until the last callback in the chain has posted its result, which for a completed
	 * lottery is the interval check rather than the list fetch.
	 */
	val loading = MutableLiveData(false)
	val requestResult = MutableLiveData<RequestResult?>(null)
	val lottery = MutableLiveData<LotteryForView>()
	val lotteryIntervalCheckResult = MutableLiveData<LotteryIntervalCheckResultForView>()
	val lotteryResult = MutableLiveData<LotteryResultForView>()

	/**
	 * The response is searched for the entry whose id matches lotteryId. For example, with results
	 * for ids 3 and 7 and lotteryId 7, entry 7 is shown. With no match, the call ends as a
	 * GET_LOTTERY_LIST failure.
	 */
	fun fetchLottery(lotteryId: Int, ignoreMissed: Boolean? = null) = run {
		Plank.dd("fetchLottery start")
		loading.postValue(true)
		requestResult.postValue(null)

		try {
			NautilusLottery.getLotteryList(lotteryId, ignoreMissed, object : NautilusLottery.LotteryListResponseListener {
				override fun onApiProcessFailure(error: LotteryApiError) {
					Plank.de("fetchLottery failed")
					executeFailure(LotteryRequestType.GET_LOTTERY_LIST)
				}

				override fun onSuccess(result: List<Lottery>) {
					val lottery = result.find { it.lotteryId == lotteryId }
					val forView = lottery?.let {
						LotteryForView(
							lotteryId = it.lotteryId,
							lotteryTitle = it.lotteryTitle,
							alias = it.alias,
							imagePath = it.imagePath,
							imageAspectRatio = it.imageAspectRatio,
							publishStartDatetime = it.publishStartDatetime.dateTimeString,
							publishEndDatetime = it.publishEndDatetime?.dateTimeString,
							lotteryType = it.lotteryType,
							isRepeat = it.isRepeat,
							isCompleted = it.isCompleted
						)
					}

					if (forView == null) {
						Plank.de("fetchLottery failed")
						executeFailure(LotteryRequestType.GET_LOTTERY_LIST)
					} else {
						// The lottery is posted before the interval check starts, so the screen
						// can show it while loading is still true.
						this@NautilusLotteryDetailViewModel.lottery.postValue(forView)

						// Only completed lotteries get the interval check, and in that case the
						// SUCCEEDED result and loading false are posted by the nested call instead
						// of here.
						if (forView.isCompleted) {
							checkLotteryInterval(lotteryId)
						} else {
							requestResult.postValue(RequestResult(LotteryRequestType.GET_LOTTERY_LIST.typeValue, ResultStatus.SUCCEEDED))
							loading.postValue(false)
							Plank.dd("fetchLottery end")
						}
					}
				}

				override fun onFailure(exception: Exception) {
					Plank.de(exception, "fetchLottery failed")
					executeFailure(LotteryRequestType.GET_LOTTERY_LIST, exception)
				}

				// Failures here are tagged CHECK_LOTTERY_INTERVAL, which lets observers tell which
				// step of the chain failed.
				private fun checkLotteryInterval(lotteryId: Int) {
					NautilusLottery.checkLotteryInterval(lotteryId, object : NautilusLottery.IntervalCheckResponseListener {
						override fun onApiProcessFailure(error: LotteryApiError) {
							Plank.de("fetchLottery failed")
							executeFailure(LotteryRequestType.CHECK_LOTTERY_INTERVAL)
						}

						override fun onSuccess(result: LotteryIntervalCheckResult) {
							lotteryIntervalCheckResult.postValue(LotteryIntervalCheckResultForView(
								checkResult = result.checkResult,
								rank = result.rank,
								prize = result.prize
							))

							requestResult.postValue(RequestResult(LotteryRequestType.CHECK_LOTTERY_INTERVAL.typeValue, ResultStatus.SUCCEEDED))
							loading.postValue(false)
							Plank.dd("fetchLottery end")
						}

						override fun onFailure(exception: Exception) {
							Plank.de(exception, "fetchLottery failed")
							executeFailure(LotteryRequestType.CHECK_LOTTERY_INTERVAL, exception)
						}
					})
				}
			})
		} catch (e: Exception) {
			// Catches exceptions thrown out of the getLotteryList call itself and reports them as
			// a list-fetch failure with the exception attached.
			executeFailure(LotteryRequestType.GET_LOTTERY_LIST, e)
		}
	}

	/**
	 * Sends an application for lotteryId, then posts the returned rank and prize to lotteryResult,
	 * followed by an APPLY_LOTTERY success and loading false.
	 */
	fun applyLottery(lotteryId: Int) = run {
		loading.postValue(true)
		requestResult.postValue(null)

		try {
			NautilusLottery.applyLottery(lotteryId, object : NautilusLottery.LotteryApplyResponseListener {
				override fun onApiProcessFailure(error: LotteryApiError) {
					Plank.de("fetchLottery failed")
					executeFailure(LotteryRequestType.APPLY_LOTTERY)
				}

				override fun onSuccess(result: LotteryResult) {
					lotteryResult.postValue(LotteryResultForView(
						rank = result.rank,
						prize = result.prize
					))
					requestResult.postValue(RequestResult(LotteryRequestType.APPLY_LOTTERY.typeValue, ResultStatus.SUCCEEDED))
					loading.postValue(false)
				}

				override fun onFailure(exception: Exception) {
					Plank.de(exception, "fetchLottery failed")
					executeFailure(LotteryRequestType.APPLY_LOTTERY)
				}
			})
		} catch (e: Exception) {
			executeFailure(LotteryRequestType.GET_LOTTERY_LIST, e)
		}
	}

	/**
	 * Common end point for every failed step. It ends loading and posts a FAILED result carrying
	 * the request type. When an exception is given, the result also carries its message and the
	 * exception itself.
	 */
	internal fun executeFailure(type: LotteryRequestType, exception: Exception? = null) = run {
		loading.postValue(false)
		requestResult.postValue(RequestResult(type.typeValue, ResultStatus.FAILED, exception?.message, exception))
	}
}
