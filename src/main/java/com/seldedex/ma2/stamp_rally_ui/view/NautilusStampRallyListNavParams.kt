/*
 * Navigation parameters for the list container. createBundle returns an empty Bundle, and parse
 * ignores its input and returns a new empty instance.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.os.Bundle

abstract class NautilusStampRallyListNavParams {
    companion object {
        fun createBundle(): Bundle {
            return Bundle()
        }

        fun parse(value: Bundle): NautilusStampRallyListNavParams {
            return object :  NautilusStampRallyListNavParams() {

            }
        }
    }
}
