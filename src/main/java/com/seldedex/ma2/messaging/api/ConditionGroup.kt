package com.seldedex.ma2.messaging.api

import com.squareup.moshi.Json

/**
 * 条件グループ
 *
 * 配信がトリガされる条件のリスト。
 */
internal data class ConditionGroup(@Json(name = "condition_group") val conditionGroupItemList: List<ConditionGroupItem>?)
