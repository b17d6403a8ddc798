/*
 * Holds ten optional string attributes, all starting as null. Each can be read through a public
 * option property but set only within the module, through its underscore backing field, which is
 * what the converter writes.
 */
package com.seldedex.ma2.userinfo.entity

class NautilusUserOptionalAttribute {
    /**
     * Internal visibility lets module code fill these values, while outside callers see only the
     * read-only properties below.
     */
    internal var _option1: String? = null
    internal var _option2: String? = null
    internal var _option3: String? = null
    internal var _option4: String? = null
    internal var _option5: String? = null
    internal var _option6: String? = null
    internal var _option7: String? = null
    internal var _option8: String? = null
    internal var _option9: String? = null
    internal var _option10: String? = null

    /**
     * 任意項目1
     */
    val option1: String?
        get() = _option1

    /**
     * 任意項目2
     */
    val option2: String?
        get() = _option2

    /**
     * 任意項目3
     */
    val option3: String?
        get() = _option3

    /**
     * 任意項目4
     */
    val option4: String?
        get() = _option4

    /**
     * 任意項目5
     */
    val option5: String?
        get() = _option5

    /**
     * 任意項目6
     */
    val option6: String?
        get() = _option6

    /**
     * 任意項目7
     */
    val option7: String?
        get() = _option7

    /**
     * 任意項目8
     */
    val option8: String?
        get() = _option8

    /**
     * 任意項目9
     */
    val option9: String?
        get() = _option9

    /**
     * 任意項目10
     */
    val option10: String?
        get() = _option10
}
