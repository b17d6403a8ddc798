/*
 * Names three status-screen cases: registering with or without a card, and changing info.
 */
package com.seldedex.ma2.view.activity

// status screen
enum class StatusScreen {
    TYPE_REGISTER_NO_CARD, TYPE_REGISTER_HAVE_CARD, TYPE_CHANGE_INFO
}
