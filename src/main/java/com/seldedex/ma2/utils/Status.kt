/*
 * Lists every state a call or screen step can report, from idle through loading to its outcomes.
 */
package com.seldedex.ma2.utils

/**
 * State of one API call or screen step, held by Resource. NOTHING is the idle state before any call.
 */
enum class Status {
    NOTHING,
    LOADING,
    SUCCESS,
    ERROR,
    ERROR_NETWORK,
    NEW_CARD,
    CHANGE_CARD,
    CARD_NO_OLD,
    RESET_PASSWORD,
    RECOMMEND
}
