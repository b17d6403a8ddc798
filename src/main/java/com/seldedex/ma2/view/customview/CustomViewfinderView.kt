/*
 * Draws a barcode viewfinder that masks everything outside a window whose top is fixed at 110 (via
 * toPx) and whose sides and bottom are offset from the framing rectangle. Once a result bitmap
 * exists, it is drawn into the frame. Otherwise the current candidate points are drawn bright and
 * the previous pass's points faded, and a partial redraw is scheduled.
 */
package com.seldedex.ma2.view.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet

import com.journeyapps.barcodescanner.ViewfinderView
import com.seldedex.ma2.ext.toPx

class CustomViewfinderView(
    context: Context,
    attrs: AttributeSet
) : ViewfinderView(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        refreshSizes()

        // If either rectangle is null, nothing is drawn and no redraw is scheduled.
        val frame: Rect = framingRect ?: return
        val previewFrame: Rect = cameraPreview.previewFramingRect ?: return

        paint.color = if (resultBitmap != null) resultColor else maskColor

        val up = 110.toPx.toFloat()
        val down = frame.bottom.toFloat() - 35.toPx
        val left = frame.left.toFloat() - 20.toPx
        val right = frame.right.toFloat() + 20.toPx
        val width = width.toFloat()
        val height = height.toFloat()

        canvas.drawRect(0f, 0f, width, up, paint)
        canvas.drawRect(0f, up, left, down + 1, paint)
        canvas.drawRect(right + 1, up, width, down + 1, paint)
        canvas.drawRect(0f, down + 1, width, height, paint)

        resultBitmap?.let {
            paint.alpha = 160
            canvas.drawBitmap(resultBitmap, null, frame, paint)
        } ?: run {
            // Maps preview coordinates to view pixels: with a 600-wide frame and a 1200-wide
            // preview, scaleX is 0.5, so a point at x 400 lands at left + 200.
            val scaleX = frame.width().toFloat() / previewFrame.width()
            val scaleY = frame.height().toFloat() / previewFrame.height()
            val currentPossible = possibleResultPoints

            val currentLast = lastPossibleResultPoints
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null
            } else {
                // Swaps in a fresh list so the points drawn now become next pass's faded points.
                possibleResultPoints = ArrayList(5)
                lastPossibleResultPoints = currentPossible
                paint.alpha = 160
                paint.color = resultPointColor
                for (point in currentPossible) {
                    canvas.drawCircle(
                        left + (point.x * scaleX),
                        up + (point.y * scaleY),
                        6.0f,
                        paint
                    )
                }
            }

            // draw the previous points smaller and more transparent
            if (currentLast != null) {
                paint.alpha = 80
                paint.color = resultPointColor
                for (point in currentLast) {
                    canvas.drawCircle(
                        left + (point.x * scaleX),
                        up + (point.y * scaleY),
                        3.0f,
                        paint
                    )
                }
            }

            // Repaints only the window, padded by 6 px to cover the largest dot radius.
            postInvalidateDelayed(
                80L,
                left.toInt() - 6,
                up.toInt() - 6,
                right.toInt() + 6,
                down.toInt() + 6
            )
        }
    }

}
