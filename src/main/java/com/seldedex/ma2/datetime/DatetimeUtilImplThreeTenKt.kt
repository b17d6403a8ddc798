/*
 * Keeps the old DatetimeUtilImplThreeTen name compiling as an alias of the core DatetimeUtil, so
 * both names refer to the same type. Because the level is WARNING, existing references still build
 * but get a deprecation warning, and ReplaceWith lets the IDE rewrite them to the core name.
 */
package com.seldedex.ma2.datetime

@Deprecated(
    replaceWith = ReplaceWith("com.seldedex.ma2.core.datetime.DatetimeUtil"),
    message = "java.time\u304c\u5229\u7528\u3067\u304d\u306a\u3044SDK\u30d0\u30fc\u30b8\u30e7\u30f3\u304c26\u672a\u6e80\u306e\u5834\u5408\u3078\u306e\u4ee3\u66ff\u5b9f\u88c5\u304c\u5b58\u5728\u3057\u305f\u540d\u6b8b\u3067\u3042\u308a\u3001minSdkVersion\u304c28\u306e\u73fe\u5728\u3067\u306f\u4e0d\u8981\u3068\u306a\u3063\u305f\u3002\u672c\u6765\u306e\u5b9f\u88c5\u3078\u306etypealias\u3068\u3057\u3066\u6b8b\u3057\u3066\u3044\u308b\u304c\u3001\u4eca\u5f8c\u306e\u30a2\u30c3\u30d7\u30c7\u30fc\u30c8\u3067\u5ec3\u6b62\u4e88\u5b9a",
    level = DeprecationLevel.WARNING
)
typealias DatetimeUtilImplThreeTen = com.seldedex.ma2.core.datetime.DatetimeUtil
