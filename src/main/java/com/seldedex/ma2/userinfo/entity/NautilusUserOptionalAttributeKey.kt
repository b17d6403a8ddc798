/*
 * Names the ten optional attribute slots, OPTION1 through OPTION10, declared in slot order.
 */
package com.seldedex.ma2.userinfo.entity

/**
 * 任意情報の項目（1-10）に対応するEnum。
 */
enum class NautilusUserOptionalAttributeKey {
    OPTION1,
    OPTION2,
    OPTION3,
    OPTION4,
    OPTION5,
    OPTION6,
    OPTION7,
    OPTION8,
    OPTION9,
    OPTION10
}
