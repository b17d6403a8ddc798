/*
 * There are exactly two prize layouts: one column or two.
 */
package com.seldedex.ma2.stamp_rally_ui.view

/**
 * How the detail screen lays out its prizes: one prize to the list's width, or two.
 */
enum class PrizeListStyle {
    ONE_COLUMN,
    TWO_COLUMN
}
