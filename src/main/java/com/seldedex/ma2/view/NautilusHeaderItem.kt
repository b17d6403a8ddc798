/*
 * A contract for list items that expose an optional header title.
 */
package com.seldedex.ma2.view

interface NautilusHeaderItem {
    val headerTitle: String?
}
