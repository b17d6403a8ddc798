/*
 * Marker type combining NautilusHeaderItem and NautilusListItem with no members of its own.
 */
package com.seldedex.ma2.view

interface NautilusRecyclerViewItem : NautilusHeaderItem, NautilusListItem {
}
