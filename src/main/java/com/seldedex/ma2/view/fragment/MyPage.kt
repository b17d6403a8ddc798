/*
 * Mutable holder of an Int type and a String, Boolean and callback triple.
 */
package com.seldedex.ma2.view.fragment

class MyPage(var type: Int, var tripleItem: Triple<String, Boolean, () -> Unit>)
