/*
 * Reports taps on URL spans to a listener while keeping the default link handling. A down or up
 * touch is mapped to a text offset. On release over a URLSpan the listener fires, and the event
 * still passes to LinkMovementMethod.
 */
package com.seldedex.ma2.shop.view

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

internal object TelLinkMovementMethod : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                val x = event.x.toInt()
                val y = event.y.toInt()
                // Subtracting padding and adding scroll turns view coordinates into layout
                // coordinates, so the offset is the character under the finger.
                val xx = x - widget!!.getTotalPaddingLeft() + widget.scrollX
                val yy = y - widget.getTotalPaddingTop() + widget.scrollY
                val layout = widget.layout
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(yy), xx.toFloat())
                val links = buffer!!.getSpans(offset, offset, ClickableSpan::class.java)
                if (links.isNotEmpty()) {
                    val span = links.first()
                    when (event.action) {
                        MotionEvent.ACTION_UP -> {
                            if (span is URLSpan) {
                                onTelTextLinkClickListener?.onLinkClicked()
                            }
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    /**
     * The object is a singleton, so this single listener serves every TextView that uses it, and
     * setting it replaces the old one.
     */
    var onTelTextLinkClickListener: OnTelTextLinkClickListener? = null
}
