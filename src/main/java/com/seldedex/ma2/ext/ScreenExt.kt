/*
 * Screen helpers: brightness is saved to PreferenceUtils before being forced to full and read back
 * on restore, so setMaxBrightScreen or currentBrightScreen must run before setDefaultBrightScreen.
 * Expand and collapse animate a view's layout height frame by frame. A data-binding adapter picks
 * a price badge from a type code. Fragment transactions target fixed container ids. The remaining
 * functions convert between dp and pixels, mostly using system display metrics.
 */
package com.seldedex.ma2.ext

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.seldedex.ma2.R
import com.seldedex.ma2.utils.PreferenceUtils
import kotlin.math.roundToInt

@JvmName("setMaxBrightScreenOf")
fun setMaxBrightScreen(window: Window) = window.setMaxBrightScreen()

@JvmName("setDefaultBrightScreenOf")
fun setDefaultBrightScreen(window: Window) = window.setDefaultBrightScreen()

/**
 * Stores the current value first so setDefaultBrightScreen can return to it; -1 means no override,
 * so restoring it hands brightness back to the system setting.
 */
fun Window.setMaxBrightScreen() {
    val lp = getAttributes()
    PreferenceUtils.setBrightness(lp.screenBrightness)
    lp.screenBrightness = 1f
    setAttributes(lp)
}

fun Window.currentBrightScreen() {
    val lp = attributes
    PreferenceUtils.setBrightness(lp.screenBrightness)
}

fun Window.setDefaultBrightScreen() {
    val lp = getAttributes()
    lp.screenBrightness = PreferenceUtils.getBrightness()
    setAttributes(lp)

}

/**
 * The view's parent must be a View, or the cast throws; the width is fixed to the parent's and the
 * height is unbounded, so measuredHeight is the full natural height.
 */
fun View.expand() {
    val parent = this.parent as View
    val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(widthSpec, heightSpec)
    val targetHeight = measuredHeight
    // Starts at 1 pixel and visible so the animation grows from an almost closed state.
    layoutParams.height = 1
    visibility = View.VISIBLE
    val a = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // With a target of 200 px, the height is 100 px at time 0.5; at the end it switches to
            // WRAP_CONTENT so later content changes still resize the view.
            layoutParams.height =
                if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
            requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    a.duration = 300
    startAnimation(a)
}

fun View.collapse(animDuration: Long = 500) {
    // Uses the last measured height, so the view must already have been laid out. At time 0.25
    // with 200 px the height is 150. At the end the view goes GONE and keeps its last step height
    // until expand re-measures it.
    val initialHeight = measuredHeight
    val a = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                visibility = View.GONE
            } else {
                layoutParams.height =
                    initialHeight - (initialHeight * interpolatedTime).toInt()
                requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    a.duration = animDuration
    startAnimation(a)
}

const val HEIGHT_SCREEN_DESIGN: Int = 300
const val WITH_SCREEN_DESIGN: Int = 640

@BindingAdapter("applySalesPriceType")
fun ImageView.setApplySalesPriceType(applySalesPriceType: String) {
    val heightImg = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
    ).toInt()
    val widthImg = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics
    ).toInt()
    when (applySalesPriceType) {
        "1" -> {
            this.visibility = View.VISIBLE
            this.setImageResource(R.drawable.icon_sale_price)
            this.layoutParams.width = widthImg
            this.layoutParams.height = heightImg
        }
        "2" -> {
            this.visibility = View.VISIBLE
            this.setImageResource(R.drawable.icon_outlet_price)
            this.layoutParams.width = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics
            ).toInt()
            this.layoutParams.height = heightImg
        }
        "3" -> {
            this.visibility = View.VISIBLE
            // Code "3" shows the login badge only while PreferenceUtils reports a logged-in user.
            if (PreferenceUtils.isLogin) this.setImageResource(R.drawable.icon_login_price) else this.setImageResource(
                R.drawable.icon_sale_price
            )
            this.layoutParams.width = widthImg
            this.layoutParams.height = heightImg
        }
        else -> {
            this.visibility = View.GONE
        }
    }
}

fun FragmentTransaction.transFragmentWithBackStack(
    fragment: Fragment,
    tag: String = "menu"
) {
    // Adds on top of whatever already sits in home_main_content_view and names both the fragment
    // and the back-stack entry with tag. commit is asynchronous and throws if the activity state
    // is already saved.
    this.add(R.id.home_main_content_view, fragment, tag)
    this.setPrimaryNavigationFragment(fragment) // Back pops this screen, not the tabs' NavHostFragment
    this.addToBackStack(tag)
    this.commit()
}

fun FragmentTransaction.transFragmentWithoutBackStack(
    fragment: Fragment,
    tag: String = "menu"
) {
    // Replace removes the fragments currently in the container; tag names only the back-stack
    // entry, not the fragment.
    this.replace(R.id.home_main_content_view, fragment)
    this.setPrimaryNavigationFragment(fragment)
    this.addToBackStack(tag)
    this.commit()
}

val Int.toPx: Int
    get() {
        // Truncates: 3 dp at density 2.75 gives 8.25, which becomes 8 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

fun getWidthScreen(): Int {
    return Resources.getSystem().displayMetrics.widthPixels
}

fun getHeightScreen(): Int {
    return Resources.getSystem().displayMetrics.heightPixels
}

fun dpToPx(dp: Float, context: Context): Float {
    // Rounds instead of truncating: 3 dp at density 2.75 gives 8.0.
    return (dp * context.resources.displayMetrics.density).roundToInt().toFloat()
}

fun pxToDp(px: Int): Int {
    // Truncates: 100 px at density 2.75 gives 36 dp.
    return (px / Resources.getSystem().displayMetrics.density).toInt()
}

fun Context.dpToPx(dp: Int): Int {
    return Math.round(
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            this.resources.displayMetrics
        )
    )

}

fun FragmentTransaction.animSlideInRightSlideOutRight() {
    // Zeros mean no animation for exit and pop-enter; only the entering slide and the slide out on
    // back are shown. These must be set before add, which is why addFragmentSubCategory runs its
    // block first.
    setCustomAnimations(
        R.anim.slide_in_right_category,
        0,
        0,
        R.anim.slide_out_right_category
    )
}

fun FragmentTransaction.addFragmentSubCategory(
    fragment: Fragment,
    tag: String = "menu",
    t: FragmentTransaction.() -> Unit = {}
) {
    this.t()
    this.add(R.id.containerFindProduct, fragment, tag)
    this.addToBackStack(tag)
    this.commit()
}

fun getHalfWidthDp(context: Context): Float {
    val dm = context.resources.displayMetrics
    val deviceDensity = dm.density
    val deviceWidth = dm.widthPixels
    val paddingInDp = 5
    // Width in dp minus 5 dp, halved: 1080 px at density 3 is 360 dp, giving 177.5.
    return (deviceWidth / deviceDensity - paddingInDp) / 2
}

@JvmName("getHalfWidthDpOf")
fun Context.getHalfWidthDp(): Float = getHalfWidthDp(this)

fun Int.convertDpToPixel(context: Context): Int = convertDpToPixel(this.toFloat(), context)

fun convertDpToPixel(dp: Float, context: Context): Int {
    val resources = context.resources
    val metrics = resources.displayMetrics
    // Scales by densityDpi over 160 and truncates: 10 dp at 480 dpi gives 30 px.
    val px = dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    return px.toInt()
}
