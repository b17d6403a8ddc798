/*
 * Hosts one tab of the favourites screen inside its child container and picks that tab's content
 * from the tab-name argument. newInstance stores the tab name in the arguments and keeps a direct
 * reference to the parent FavoritFragment. onCreate builds the content fragment and hands that
 * parent to the two web-view tabs as their back-button listener. init then puts the content into
 * R.id.container, and later screens are pushed and popped on the child back stack.
 * onSaveInstanceState gives the parent reference to the view model so that a recreated wrapper can
 * take it back.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentFavoriteWebWrapperBinding
import com.seldedex.ma2.ext.addParamUrl
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.view.fragment.FragmentWebviewFeature
import com.seldedex.ma2.view.fragment.favoriteScreen.utils.FavoriteTabContents
import com.seldedex.ma2.view.viewmodel.FragmentFavoriteWebWrapperViewModel

class FragmentFavoriteWebWrapper : BaseFragment<FragmentFavoriteWebWrapperBinding>() {
    var favoriteFragment: FavoritFragment? = null
    /**
     * The first content fragment, built in onCreate. init needs it to be set, and it is never
     * replaced afterwards.
     */
    lateinit var fragment: Fragment
    /**
     * The fragment shown most recently. Only onCreate and replaceFragmentWithBackStack assign it.
     */
    lateinit var currentFragment: Fragment
    val mViewModel: FragmentFavoriteWebWrapperViewModel = FragmentFavoriteWebWrapperViewModel.instance

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFavoriteWebWrapperBinding {
        return FragmentFavoriteWebWrapperBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A value set by newInstance wins; when the field is null, as after the system recreates
        // this fragment, the current parent is used, else the view model copy while it is still
        // added (a destroyed one is not taken).
        if (favoriteFragment == null) {
            favoriteFragment = (parentFragment as? FavoritFragment) ?: mViewModel.restoreFavoritFragment()?.takeIf { it.isAdded }
        }
        val fragmentTabName = arguments?.getString(ARG_FRAGMENT_TAB_NAME)
        // Each known tab name maps to one content fragment. For example, FAVORITE_STAFF gives a
        // web view on URL_AOKI_FAVORITE_STAFF_WEB with utm_source, utm_medium and utm_campaign
        // appended. A null or unknown name, including missing arguments, reaches the throw below,
        // so the fragment cannot be created without a valid tab.
        this.fragment = when (fragmentTabName) {
            FavoriteTabContents.FAVORITE_PRODUCT.tabName -> FavoriteProductFragment()
            FavoriteTabContents.FAVORITE_COORDINATE.tabName -> {
                FragmentWebviewFeature().newInstance(
                    Constrans.URL_AOKI_STAFF
                        .addParamUrl("utm_source", "apuri")
                        .addParamUrl("utm_medium", "favorite")
                        .addParamUrl("utm_campaign", "app_favorite_coordinate"),
                    false
                ).apply {
                    // favoriteFragment may still be null here if neither newInstance, the parent
                    // nor the view model supplied one.
                    setBackButtonVisibleListener(favoriteFragment)
                }
            }

            FavoriteTabContents.FAVORITE_STAFF.tabName -> FragmentWebviewFeature().newInstance(
                Constrans.URL_AOKI_FAVORITE_STAFF_WEB
                    .addParamUrl("utm_source", "apuri")
                    .addParamUrl("utm_medium", "favorite")
                    .addParamUrl("utm_campaign", "app_favorite_staff"),
                false
            )
                .apply {
                    setBackButtonVisibleListener(favoriteFragment)
                }

            FavoriteTabContents.FAVORITE_SHOP.tabName -> FavoriteShopFragment()

            else -> null
        } ?: throw UninitializedPropertyAccessException("lateinit property fragment has not been initialized")
        currentFragment = fragment
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The reference is stored only when it is non-null, so a null field never overwrites an
        // earlier saved copy.
        favoriteFragment?.let { mViewModel.saveFavoritFragment(it) }
    }

    /**
     * replace is used without addToBackStack, so this first content is the bottom entry that
     * goBack cannot pop.
     */
    override fun init() {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    /**
     * currentFragment is updated before the commit, so it changes even if the transaction throws.
     * An exception such as committing after state is saved is printed and swallowed, and the
     * container keeps its old content.
     */
    fun replaceFragmentWithBackStack(newFragment: Fragment) {
        currentFragment = newFragment
        try {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.container, newFragment)
                .addToBackStack(null)
                .commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun goBack() {
        // Pops synchronously. The Boolean result is ignored, so calling this with an empty back
        // stack does nothing.
        childFragmentManager.popBackStackImmediate()
    }

    companion object {
        /**
         * The same key is written by newInstance and read back by onCreate.
         */
        val ARG_FRAGMENT_TAB_NAME = "ARG_FRAGMENT_TAB_NAME"
        fun newInstance(
            fragmentTabName: String,
            favoritFragment: FavoritFragment
        ): FragmentFavoriteWebWrapper {
            val fragment = FragmentFavoriteWebWrapper()
            val args = Bundle()
            args.putString(ARG_FRAGMENT_TAB_NAME, fragmentTabName)
            fragment.arguments = args
            // This is kept as a plain field, not in the bundle, so it is lost when the system
            // recreates the fragment. onCreate covers that case.
            fragment.favoriteFragment = favoritFragment

            return fragment
        }
    }
}
