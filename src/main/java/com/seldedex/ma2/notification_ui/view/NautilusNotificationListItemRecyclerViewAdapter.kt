/*
 * Paged RecyclerView adapter that shows each RemoteMessageForView as a row with an image, the
 * message text and the send time. Each holder's bind cancels its previous image load before
 * starting a new one in the shared main-thread scope, so a recycled row does not get an older
 * item's image. Row taps go to the globally registered NautilusNotificationUi listener. A
 * tap-history analytics event is sent only when that listener returns true and the message has a
 * transition parameter.
 */
package com.seldedex.ma2.notification_ui.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import coil.ImageLoader
import coil.request.ImageRequest

import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.notification_ui.NautilusNotificationUi
import com.seldedex.ma2.notification_ui.R
import com.seldedex.ma2.notification_ui.config.NautilusNotificationUiConfig
import com.seldedex.ma2.notification_ui.databinding.ViewNotificationListItemBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NautilusNotificationListItemRecyclerViewAdapter(
    private val config: NautilusNotificationUiConfig,
    val imageLoader: ImageLoader,
    diffCallback: DiffUtil.ItemCallback<RemoteMessageForView>
) : PagingDataAdapter<RemoteMessageForView, NautilusNotificationListItemRecyclerViewAdapter.NotificationListItemBindingHolder>(diffCallback) {

  /**
   * Shared by every holder; individual loads are stopped through each holder's loadImageJob.
   */
  private val loadImageScope = CoroutineScope(Job() + Dispatchers.Main)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationListItemBindingHolder {
    val binding = ViewNotificationListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return NotificationListItemBindingHolder(binding)
  }

  override fun onBindViewHolder(holder: NotificationListItemBindingHolder, position: Int) {
    // getItem can return null for a paging placeholder, and bind handles that case.
    holder.bind(getItem(position))
  }

  inner class NotificationListItemBindingHolder(private val binding: ViewNotificationListItemBinding)
    : RecyclerView.ViewHolder(binding.root) {
    private var loadImageJob: Job? = null

    fun bind(remoteMessage: RemoteMessageForView?) {
      // Cancel first so a recycled holder never receives a drawable from the item it showed
      // before.
      loadImageJob?.cancel()
      loadImageJob = null
      // A null item returns here and leaves the row's views as the last bind set them.
      remoteMessage ?: return

      binding.apply {
        remoteMessage.imageUrl?.let {
          val loadRequest = ImageRequest.Builder(root.context)
            .data(it).build()
          loadImageJob = loadImageScope.launch {
            val result = imageLoader.execute(loadRequest)
            // A failed or empty load gives a null drawable, so the no-image placeholder is shown
            // instead.
            result.drawable?.apply {
              imageViewContent.setImageDrawable(this)
            } ?: imageViewContent.setImageResource(R.drawable.ma_notification_history_list_cell_no_image)
          }
        } ?: run{
          imageViewContent.setImageResource(R.drawable.ma_notification_history_list_cell_no_image)
        }
        textViewMessage.text = remoteMessage.message
        textViewSendDatetime.text = remoteMessage.sendDate.dateTimeString

        root.setOnClickListener {

          // With no listener registered the comparison is false, so no event is logged.
          if (NautilusNotificationUi.notificationListItemOnClickListener?.onClickNotification(remoteMessage) == true) {

            // 遷移処理が行われる場合のみ、履歴からのタッチイベントログを発行する。
            remoteMessage.transitionParameter?.let { transitionParameter ->
              NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapPushListHistory(remoteMessage.pushId, remoteMessage.title, transitionParameter))
            }
          }
        }
      }
    }
  }
}
