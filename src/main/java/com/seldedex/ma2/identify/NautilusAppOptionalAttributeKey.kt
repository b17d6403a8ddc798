/*
 * Ten optional attribute slots, each copied into one AppAttributeOpt field.
 */
package com.seldedex.ma2.identify

/**
 * OPTキー群
 */
enum class NautilusAppOptionalAttributeKey {
    OPT_1,
    OPT_2,
    OPT_3,
    OPT_4,
    OPT_5,
    OPT_6,
    OPT_7,
    OPT_8,
    OPT_9,
    OPT_10
}
