/*
 * Layout and unit helpers: aspect-ratio setters for ConstraintLayout children, dp/px conversion by
 * display density, a test for HTML-looking strings, and a one-shot callback that runs once a view
 * has a nonzero size. Every ratio overload ends in applyDimensionRatio(viewId, String), and the
 * View overloads only pass view.id.
 */
package com.seldedex.ma2.view.ktx

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.applyDimensionRatio(@IdRes viewId: Int, aspectRatio: String) {
    // Cloning the current constraints changes only the ratio; applying an empty set would drop the
    // child's other constraints.
    val set = ConstraintSet()
    set.clone(this)
    set.setDimensionRatio(viewId, aspectRatio)
    setConstraintSet(set)
}

fun ConstraintLayout.applyDimensionRatio(view: View, aspectRatio: String) {
    applyDimensionRatio(viewId = view.id, aspectRatio = aspectRatio)
}

fun ConstraintLayout.applyHorizontalBaseDimensionRatio(
    @IdRes viewId: Int,
    aspectRatio: Int
) {
    // The "H," prefix makes height the computed side, so 2 gives "H,2:1" and the height is half
    // the width.
    applyDimensionRatio(viewId = viewId, aspectRatio = "H,$aspectRatio:1")
}

fun ConstraintLayout.applyHorizontalBaseDimensionRatio(
    view: View,
    aspectRatio: Int
) {
    applyHorizontalBaseDimensionRatio(viewId = view.id, aspectRatio = aspectRatio)
}

fun ConstraintLayout.applyHorizontalBaseDimensionRatio(
    @IdRes viewId: Int,
    aspectRatio: Float
) {
    // The Float is written as Kotlin prints it, so 1.5f becomes "H,1.5:1".
    applyDimensionRatio(viewId = viewId, aspectRatio = "H,$aspectRatio:1")
}

fun ConstraintLayout.applyHorizontalBaseDimensionRatio(
    view: View,
    aspectRatio: Float
) {
    applyHorizontalBaseDimensionRatio(viewId = view.id, aspectRatio = aspectRatio)
}

fun ConstraintLayout.applyVerticalBaseDimensionRatio(
    @IdRes viewId: Int,
    aspectRatio: Int
) {
    // The "W," prefix makes width the computed side, so 2 gives "W,2:1" and the width is twice the
    // height.
    applyDimensionRatio(viewId = viewId, aspectRatio = "W,$aspectRatio:1")
}

fun ConstraintLayout.applyVerticalBaseDimensionRatio(
    view: View,
    aspectRatio: Int
) {
    applyVerticalBaseDimensionRatio(viewId = view.id, aspectRatio = aspectRatio)
}

fun ConstraintLayout.applyVerticalBaseDimensionRatio(
    @IdRes viewId: Int,
    aspectRatio: Float
) {
    applyDimensionRatio(viewId = viewId, aspectRatio = "W,$aspectRatio:1")
}

fun ConstraintLayout.applyVerticalBaseDimensionRatio(
    view: View,
    aspectRatio: Float
) {
    applyVerticalBaseDimensionRatio(viewId = view.id, aspectRatio = aspectRatio)
}

/**
 * Multiplies by density: 16 at density 2.0 gives 32.0 pixels. The result is a Float, or a Double
 * for the Double receiver.
 */
fun Int.toPx(context: Context) = this * context.resources.displayMetrics.density

fun Double.toPx(context: Context) = this * context.resources.displayMetrics.density

fun Float.toPx(context: Context) = this * context.resources.displayMetrics.density

/**
 * The inverse conversion: 32 px at density 2.0 gives 16.0.
 */
fun Int.toDp(context: Context) = this / context.resources.displayMetrics.density

fun Float.toDp(context: Context) = this / context.resources.displayMetrics.density

fun String.isHtmlString(): Boolean {
    // Needs a '<' at a line start and a later closing "</...>". DOT_MATCHES_ALL lets the match
    // span lines, and MULTILINE lets ^ match after any newline, so "text\n<p>a</p>" also matches.
    val htmlPattern = "^<.*>.*</.*>.*"
    val matcher = htmlPattern.toRegex(setOf(RegexOption.MULTILINE, RegexOption.DOT_MATCHES_ALL))
    return this.contains(matcher)
}

/**
 * Viewの幅、高さが0以外の値をもつようになってから、引数で受け取った処理を実行する
 * サンプルコード：
 * this.afterMeasured {
 *      it.dosomething()
 * }
 * @param T:  Viewを継承した型
 * @param f:  Viewの幅、高さが0以外の値となったタイミングで実行する処理
 * @return none
 */
inline fun <T : View> T.afterMeasured(crossinline f: T.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes that run before the view has a size are skipped. The listener removes
            // itself on the first nonzero pass, so f runs only once.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}
