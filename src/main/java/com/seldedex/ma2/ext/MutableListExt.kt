/*
 * Removes duplicate strings in place; afterwards, order follows HashSet iteration.
 */
package com.seldedex.ma2.ext

fun MutableList<String>.removeDuplicate(): MutableList<String> {
    HashSet(this).also {
        this.clear()
        this.addAll(it)
    }
    return this
}
