/*
 * Lists button types, each carrying an integer buttonId.
 */
package com.seldedex.ma2.messaging

enum class NautilusButtonType(val buttonId: Int) {
    ACTION(0);
}
