/*
 * Makes URL links in a TextView open through NautilusWebHelper with the browse type fixed at
 * construction, for both taps and the Enter key. A touch is mapped to a text offset. On finger-up
 * over a URLSpan, the optional listener gets the URL before the helper launches it. Other spans
 * and events go to LinkMovementMethod. The Enter path uses customAction, which only launches when
 * the current selection covers exactly one clickable span inside the visible lines.
 */
package com.seldedex.ma2.view.browser

import android.net.Uri
import android.text.NoCopySpan
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.TextView

class NautilusLinkMovementMethod(private val browseType: URLBrowseType) :
    LinkMovementMethod() {

    interface OnTextLinkClickListener {
        fun onLinkClicked(transition: String)
    }

    /**
     * Marker span: when the buffer has no selection but this span is attached, customAction moves
     * the collapsed selection to the end of the text, which then yields no link.
     */
    private val FROM_BELOW = NoCopySpan.Concrete()

    var onTextLinkClickListener: OnTextLinkClickListener? = null

    override fun handleMovementKey(
        widget: TextView?,
        buffer: Spannable?,
        keyCode: Int,
        movementMetaState: Int,
        event: KeyEvent?,
    ): Boolean {
        // Only an unmodified Enter on its first key-down tries to open a link, so repeats are
        // skipped; every other key, or an attempt that opens nothing, falls through to normal link
        // navigation.
        if (keyCode == KeyEvent.KEYCODE_ENTER &&
            KeyEvent.metaStateHasNoModifiers(movementMetaState)
        ) {
            event?.let {
                if (it.action == KeyEvent.ACTION_DOWN && it.repeatCount == 0) {
                    if (this.customAction(widget, buffer)) {
                        return true
                    }
                }
            }
        }

        return super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event)
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        event?.run {
            val action = this.action

            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                // Convert the touch point to layout coordinates by removing the padding and adding
                // the scroll, so y=120 with top padding 20 and scrollY 300 lands at 400 in the
                // layout.
                var x = this.x.toInt()
                var y = this.y.toInt()

                x -= widget!!.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                // A zero-width range returns the spans covering the tapped offset; when several
                // overlap, the first one returned wins.
                val links = buffer!!.getSpans(off, off, ClickableSpan::class.java)
                if (links.isNotEmpty()
                ) {
                    val link = links[0]
                    // Only finger-up on a URLSpan is consumed here; ACTION_DOWN and non-URL
                    // ClickableSpans reach super, which keeps its own handling for them.
                    if (action == MotionEvent.ACTION_UP && link is URLSpan
                    ) {
                        onTextLinkClickListener?.onLinkClicked(link.url)
                        NautilusWebHelper.launchUrl(widget.context, Uri.parse(link.url), browseType)
                        return true
                    }
                }
            }
        }

        return super.onTouchEvent(widget, buffer, event)
    }

    private fun customAction(widget: TextView?, buffer: Spannable?): Boolean {
        val layout = widget?.layout ?: return false

        // The visible band in layout pixels runs from scrollY down by the view height minus the
        // vertical padding, and is turned into the character range first..last of the lines it
        // touches.
        val padding = widget.totalPaddingTop + widget.totalPaddingBottom
        val areaTop = widget.scrollY
        val areaBot = areaTop + widget.height - padding

        val lineTop = layout.getLineForVertical(areaTop)
        val lineBot = layout.getLineForVertical(areaBot)

        val first = layout.getLineStart(lineTop)
        val last = layout.getLineEnd(lineBot)

        val candidates = buffer?.getSpans(first, last, ClickableSpan::class.java)

        if (buffer == null || candidates == null) return false

        // A selection end of -1 means there is no selection; min and max order the two ends
        // because a selection can run backwards.
        var selStart = Selection.getSelectionStart(buffer)
        var selEnd = Selection.getSelectionEnd(buffer)

        var min = selStart.coerceAtMost(selEnd)
        var max = selStart.coerceAtLeast(selEnd)

        if (min < 0 && buffer.getSpanStart(FROM_BELOW) >= 0) {
            selEnd = buffer.length
            selStart = selEnd

            min = selStart.coerceAtMost(selEnd)
            max = selStart.coerceAtLeast(selEnd)
        }

        // Each reset below collapses the selection (to the text end, Integer.MAX_VALUE or -1), so
        // a selection with no visible part, or no selection at all, ends at the min == max check
        // and returns false. For example, selection 300..320 with last = 200 gives min > last, and
        // nothing is launched.
        if (min > last) {
            selEnd = Integer.MAX_VALUE
            selStart = selEnd

            min = selStart.coerceAtMost(selEnd)
            max = selStart.coerceAtLeast(selEnd)
        }

        if (max < first) {
            selEnd = -1
            selStart = selEnd

            min = selStart.coerceAtMost(selEnd)
            max = selStart.coerceAtLeast(selEnd)
        }

        if (min == max) {
            return false
        }

        val links = buffer.getSpans(min, max, ClickableSpan::class.java)
        // Exactly one clickable span must intersect the selection; none or several leaves Enter
        // unhandled. For example, selection 10..25 over one link in a visible 0..200 range opens
        // that link.
        if (!(links.size == 1)) {
            return false
        }

        val link = links[0]

        var handled = false

        // Only a URLSpan launches, and onTextLinkClickListener is not notified on this path;
        // anything thrown while launching is swallowed and reported as unhandled, so super
        // processes the key.
        try {
            if (link is URLSpan) {
                NautilusWebHelper.launchUrl(widget.context, Uri.parse(link.url), browseType)
                handled = true
            }
        } catch (e: Throwable) {
        }

        return handled
    }
}
