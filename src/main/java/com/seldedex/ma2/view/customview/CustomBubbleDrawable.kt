/*
 * Paints a filled bubble in the primary colour as one path, a rounded rectangle plus a triangular
 * pointer, rebuilt from the current bounds on each draw. Alpha and colour filter go straight to
 * the shared paint and ask for a redraw.
 */
package com.seldedex.ma2.view.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.seldedex.ma2.R

/**
 * Speech-bubble background for the first-run hint label: a rounded box with a small pointer
 * centred under it. The pointer takes the bottom [arrowHeight] of the bounds.
 */
class CustomBubbleDrawable(context: Context) : Drawable() {

    /**
     * Sizes are given in dp and multiplied by density; at density 3 the pointer is 36 by 24 px and
     * the corner radius is 18 px.
     */
    private val density = context.resources.displayMetrics.density
    private val cornerRadius = 6f * density
    private val arrowHeight = 8f * density
    private val arrowWidth = 12f * density

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.colorPrimary)
    }
    /**
     * The path is reused and reset on every draw rather than built anew each frame.
     */
    private val path = Path()

    override fun draw(canvas: Canvas) {
        val box = RectF(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom - arrowHeight
        )
        path.reset()
        path.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW)
        val centerX = box.centerX()
        // The pointer's base sits on the box's bottom edge, arrowWidth wide, and its tip reaches
        // the bottom of the bounds, so both shapes are filled in one drawPath.
        path.moveTo(centerX - arrowWidth / 2, box.bottom)
        path.lineTo(centerX, bounds.bottom.toFloat())
        path.lineTo(centerX + arrowWidth / 2, box.bottom)
        path.close()
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Translucent because the rounded corners and the areas beside the pointer stay transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
