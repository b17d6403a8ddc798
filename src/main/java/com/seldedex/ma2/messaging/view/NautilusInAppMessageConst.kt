package com.seldedex.ma2.messaging.view

/**
 * Default sort number.
 */
const val SORT_NUMBER_NOT_SET = 99
