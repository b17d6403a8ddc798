/*
 * Maps each gender category to the integer code it carries.
 */
package com.seldedex.ma2.view.adapter

enum class GenderType(val type: Int) {
    MEN(0),
    LADIES(1),
    SMX_MENS(2),
    SMX_LADIES(3);
}
