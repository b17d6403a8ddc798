/*
 * Draws a scratch-off overlay that the user erases with a finger, and reports how much of it has
 * been cleared. In init, the image from the required overlay_image attribute is scaled to
 * overlay_width and overlay_height. Once the view is sized, the image is painted into an
 * off-screen bitmap the size of the view. Touch events build a smoothed path, which is cleared out
 * of that bitmap segment by segment. After each segment, a coroutine counts transparent pixels and
 * calls scratchingListener when the whole-number percent changes. onSizeChanged must run before
 * any touch, because it creates the canvas the erase path draws into.
 */
package com.seldedex.ma2.lottery_ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import com.seldedex.ma2.lottery_ui.R
import com.seldedex.ma2.view.ktx.toPx
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NautilusLotteryCircleScratchView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): View(context, attrs, defStyleAttr) {

    // Shared paint for copying the bitmap in onDraw and for the circle drawn in onSizeChanged.
    private var bitmapPaint = Paint(Paint.DITHER_FLAG)
    // Scaled overlay built in init and painted again onto the fresh bitmap each time the size
    // changes.
    private var drawable: BitmapDrawable? = null
    // Holds the scaled overlay after init. From onSizeChanged on, it holds a view-sized ARGB_8888
    // bitmap that erasing edits and the percent check reads.
    private var scratchBitmap: Bitmap
    // Wraps scratchBitmap and stays null until onSizeChanged; drawPath dereferences it with !!, so
    // a touch before sizing would throw.
    private var canvas: Canvas? = null
    // Last accepted touch point in view pixels; it is both the next curve's control point and the
    // point where the erase path restarts.
    private var touchX = 0f
    private var touchY = 0f
    // Holds the segment not yet committed; drawPath empties it after each commit, so only the
    // newest piece is pending.
    private var erasePath = Path()
    private var touchPath = Path()
    // Clear-mode paint: every pixel it covers becomes fully transparent, which is exactly what the
    // percent check counts.
    private var erasePaint: Paint = run {

        // paint（こすり削った部分の画像処理。今回は透明）
        val paint = Paint().apply {

            // アンチエイリアス = ぼかし
            isAntiAlias = true

            // ordered dithering = 色表現改善の技術、不要かも
            isDither = true

            // 透明色（R = 0, G = 0, B = 0, A = 0）
            color = Color.TRANSPARENT

            // 描画（線描画か塗りつぶし）は線描画
            style = Paint.Style.STROKE

            // 線の合流部分は面取り
            strokeJoin = Paint.Join.BEVEL

            // （線の両端の）線末端は丸み
            strokeCap = Paint.Cap.ROUND

            // 下の画像を抜き取る。
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        paint
    }

    var scratchingAreaRadius: Int = 0
        set(value) {
            // Paint stroke width is the full width of the line, so the erased band is this
            // converted value wide, centred on the finger; until this is set, width 0 draws a
            // hairline.
            erasePaint.strokeWidth = value.toPx(context).toFloat()
            field = value
        }

    var scratchingListener: ScratchingListener? = null
    // Last reported percent; because it starts at 0, no callback fires until at least one whole
    // percent is cleared.
    private var scratchingPercent: Int = 0

    init {

        context
            .obtainStyledAttributes(
                attrs, R.styleable.NautilusLotteryScratchView, defStyleAttr, 0
            )
            .run {
                // The OrThrow getters throw when an attribute is absent, so image, width and
                // height are all required; recycle still runs in finally.
                try {
                    val imageResId = getResourceIdOrThrow(
                        R.styleable.NautilusLotteryScratchView_overlay_image
                    )
                    scratchBitmap = BitmapFactory.decodeResource(resources, imageResId)
                    val drawable = ContextCompat.getDrawable(context, imageResId)
                    drawable?.let{ drawable ->
                        drawableToBitmap(drawable)
                    }
                    val width = getDimensionOrThrow(R.styleable.NautilusLotteryScratchView_overlay_width)
                    val height = getDimensionOrThrow(R.styleable.NautilusLotteryScratchView_overlay_height)
                    // Dimensions are truncated to Int, so 120.7 px becomes 120; with filter set to
                    // false, scaling does not smooth the pixels.
                    scratchBitmap = Bitmap.createScaledBitmap(scratchBitmap, width.toInt(), height.toInt(), false)
                    val bitmapDrawable = BitmapDrawable(resources, scratchBitmap).apply {
                        // With a tile mode set, the drawable fills its bounds through a shader
                        // instead of scaling the bitmap, and CLAMP repeats the edge pixels
                        // wherever the bounds are larger than the overlay.
                        setTileModeXY(Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                    }
                    this@NautilusLotteryCircleScratchView.drawable = bitmapDrawable
                } finally {
                    recycle()
                }
            }
    }

    // Returns a BitmapDrawable's own bitmap; otherwise it draws the drawable at its intrinsic
    // size, falling back to 1x1 when either dimension is zero or unknown.
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) return drawable.bitmap
        }
        val bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Replaces the scaled overlay with a blank view-sized bitmap, so any size change discards
        // earlier scratches and restores the full overlay.
        scratchBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas = Canvas(scratchBitmap)
        drawable?.let{ drawable ->
            drawable.bounds = Rect(0, 0, width, height)
            drawable.setAntiAlias(true)
            canvas?.run {
                // A circle centred in the view, with a radius of half the width, is painted first;
                // the overlay is then drawn over the whole view on top of it.
                drawCircle(
                    (scratchBitmap.width / 2).toFloat(),
                    (scratchBitmap.height / 2).toFloat(),
                    (scratchBitmap.width / 2).toFloat(),
                    bitmapPaint
                )
                drawable.draw(this)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Shows the committed bitmap, then the pending segment drawn with the clear paint.
        canvas.drawBitmap(scratchBitmap, 0f, 0f, bitmapPaint)
        canvas.drawPath(erasePath, erasePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over the gesture while scratching;
                // ACTION_UP releases it again.
                parent.requestDisallowInterceptTouchEvent(true)
                touchStart(x, y)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                touchMove(x, y)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                touchUp()
                invalidate()
            }
        }
        // Always consuming the event keeps the rest of the gesture's MOVE and UP events coming to
        // this view.
        return true
    }

    private fun touchStart(x: Float, y: Float) {
        // Each touch-down starts a fresh path at the finger, so separate strokes are never joined.
        erasePath.reset()
        erasePath.moveTo(x, y)
        touchX = x
        touchY = y
    }

    private fun touchMove(x: Float, y: Float) {
        val dx = Math.abs(x - touchX)
        val dy = Math.abs(y - touchY)

        // A move under 4 px on both axes adds nothing and leaves touchX and touchY unchanged, so
        // small moves add up until one axis reaches the tolerance. For example, from (10,10) a
        // move to (20,14) adds a curve with control point (10,10) that ends at (15,12), and
        // (20,14) becomes the new touch point.
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            /*
             * クワドラティック曲線: 指定したポイントへ向かって弧を描くように線を引くことができる
             * 始点だけが移動後位置、その次からは、移動中のスクラッチ始点&終点の中間点を結ぶ。
             * 中間点は始点とのずれが小さいため、細かい線分を通るのと同等な曲線を引ける。
             *
             * 中間点を通る直線を描く → 消える早さがカクカクになってしまう。 線の傾きが大きい個所は消えるが、線の傾きが小さい個所は消えない現象。
             */
            erasePath.quadTo( // (x1, y1): 制御点（前回の位置）。 (x2, y2): 終点（前回の位置と現在位置の中間点）。
                touchX,
                touchY,
                (x + touchX) / 2,
                (y + touchY) / 2
            )

            // 終点位置を始点位置に
            touchX = x
            touchY = y

            // canvasに線と消去された絵を追加。
            drawPath()
        }
        touchPath.reset()
        touchPath.addCircle(touchX, touchY, 30f, Path.Direction.CW)
    }

    // Lifting the finger commits whatever is left of the stroke.
    private fun touchUp() = drawPath()

    // Extends the pending segment straight to the last touch point and clears it out of the
    // bitmap. It then restarts the path there, so the next segment continues without a gap, and
    // measures the cleared share again.
    private fun drawPath() {
        erasePath.lineTo(touchX, touchY)

        // 消した線を、実際に消す。（paintは透明に設定しているので、消えた→空地になったように見える。）
        canvas!!.drawPath(erasePath, erasePaint)

        touchPath.reset()
        erasePath.reset()
        erasePath.moveTo(touchX, touchY)
        checkScratching()
    }

    // Each check runs in a new scope on the main dispatcher, so the counting and the listener call
    // happen on the main thread after the current touch handling returns.
    private fun checkScratching() = CoroutineScope(Job() + Dispatchers.Main).launch {
        // The fraction is truncated to a whole percent, so 0.257 gives 25, and the listener hears
        // only values that differ from the last one.
        Bitmap.createBitmap(scratchBitmap, 0, 0, width, height)
            .getTransparentPixelPercent()
            .times(100)
            .toInt()
            .apply {
                if (scratchingPercent != this) {
                    scratchingListener?.onScratchingPercentChanged(this)
                    scratchingPercent = this
                }
            }
    }

    interface ScratchingListener {
        fun onScratchingPercentChanged(percent: Int)
    }

    companion object {
        /**
         * Minimum finger travel, in pixels, on at least one axis before touchMove extends the
         * path.
         */
        private const val TOUCH_TOLERANCE = 4f

        private fun Bitmap?.getTransparentPixelPercent(): Float =
            if (this != null) {
                // Counts fully transparent pixels. copyPixelsToBuffer gives each ARGB_8888 pixel as
                // R, G, B, A bytes, so every fourth byte is an alpha; 100 cleared pixels out of 400
                // gives 0.25, which is 25 percent.
                val buffer: ByteBuffer = ByteBuffer.allocate(height * rowBytes)
                copyPixelsToBuffer(buffer)
                // Pixels that the overlay itself left transparent are counted too, so the value
                // can be above zero before any scratching.
                val pixels = buffer.array()
                (3 until pixels.size step 4).count { pixels[it] == 0.toByte() }.toFloat() / (width * height)
            } else 0.0f
    }
}
