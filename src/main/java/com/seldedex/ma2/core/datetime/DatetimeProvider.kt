/*
 * Keeps DatetimeProvider as a deprecated alias of DatetimeUtil, so old callers still compile and
 * get a warning that points to DatetimeUtil.
 */
package com.seldedex.ma2.core.datetime

@Deprecated(
    message = "java.timeが利用できないSDKバージョンが26未満の場合への代替実装が存在した名残であり、minSdkVersionが28の現在では不要となった。今後のアップデートで廃止予定",
    level = DeprecationLevel.WARNING,
    replaceWith = ReplaceWith("com.seldedex.ma2.core.datetime.DatetimeUtil")
)
typealias DatetimeProvider = DatetimeUtil
