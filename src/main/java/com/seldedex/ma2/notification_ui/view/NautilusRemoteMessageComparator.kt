/*
 * DiffUtil callback for the notification paging list. Items match by push id, and a matched item
 * is rebound when any data-class property differs.
 */
package com.seldedex.ma2.notification_ui.view

import androidx.recyclerview.widget.DiffUtil

internal object NautilusRemoteMessageComparator : DiffUtil.ItemCallback<RemoteMessageForView>() {
    override fun areItemsTheSame(oldItem: RemoteMessageForView, newItem: RemoteMessageForView): Boolean {
        return oldItem.pushId == newItem.pushId
    }

    override fun areContentsTheSame(oldItem: RemoteMessageForView, newItem: RemoteMessageForView): Boolean {
        return oldItem == newItem
    }
}
