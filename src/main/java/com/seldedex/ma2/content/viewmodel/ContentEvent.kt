/*
 * Pairs a content id with its optional category id list.
 */
package com.seldedex.ma2.content.viewmodel

data class ContentEvent(val contentId: Int, val categoryIdList: List<Int>?)
