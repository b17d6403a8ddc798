/*
 * Base for fragments that own a view binding for the life of their view and share toolbar,
 * loading-dialog, navigation and back-press helpers. onCreateView inflates the binding,
 * onViewCreated builds a loading dialog on the host activity and then calls init(), and
 * onDestroyView clears both again. Because of that order, binding and the dialog are usable from
 * init() until the view is destroyed. Fragment changes go through the activity's
 * supportFragmentManager, and back handling reads the last saved screen from PreferenceUtils and
 * shared state on MainActivity.
 */
package com.seldedex.ma2.base

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.coupon.view.CommonCouponListPagerActivity
import com.seldedex.ma2.ext.transFragmentWithBackStack
import com.seldedex.ma2.ext.transFragmentWithoutBackStack
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.fragment.FragmentHambergerMenu

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    /**
     * Throws a NullPointerException outside the window from onCreateView to onDestroyView.
     */
    val binding: VB get() = _binding!!
    var mDialogLoading: Dialog? = null
    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun init()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateViewBinding(inflater, container)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before init() so subclasses can call showLoading() during init().
        mDialogLoading = DialogUtils.createLoading(requireActivity())
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
        mDialogLoading?.dismiss()
        mDialogLoading = null
    }

    fun showLoading() {
        mDialogLoading?.show()
    }

    fun hideLoading() {
        mDialogLoading?.dismiss()
    }

    fun addBackBarButton(toolbar: MaterialToolbar, stackLength: Int) {
        toolbar.run {
            setNavigationIconTint(requireActivity().getColor(R.color.color_tint_toolbar_back))
            navigationIcon = requireActivity().getDrawable(R.drawable.ic_back_toolbar)
            // The click is forwarded to onBackAction, which does nothing unless a subclass
            // overrides it.
            setNavigationOnClickListener { onBackAction(stackLength) }
        }
    }

    fun hideBackBarButton(toolbar: MaterialToolbar) {
        toolbar.run {
            navigationIcon = null
        }
    }

    fun hideCartBarButton(toolbar: MaterialToolbar) {
        toolbar.run {
            // Removes every menu item on the toolbar, not just a cart item.
            menu.clear()
        }
    }

    open fun onBackAction(stackLength: Int) {}

    fun setUpToolbar(
        toolbar: MaterialToolbar,
        title: String = "",
        isBack: Boolean = false,
        showLogo: Boolean = false,
        icNavifation: Int = -1,
        menuHeader: Int = -1,
    ) {
        try {
            if (isBack) {
                toolbar.setNavigationIconTint(
                    requireActivity().getColor(R.color.color_tint_toolbar_back)
                )
                toolbar.navigationIcon =
                    requireActivity().getDrawable(R.drawable.ic_back_toolbar)
                // With isBack, tapping the navigation icon does not go back; it builds a
                // transaction that hands a new FragmentHambergerMenu to
                // transFragmentWithoutBackStack.
                toolbar.setNavigationOnClickListener {
                    requireActivity().supportFragmentManager.beginTransaction().apply {
                        setReorderingAllowed(true)
                        transFragmentWithoutBackStack(FragmentHambergerMenu())
                    }
                }
            }
            // A custom icon replaces the back icon only together with isBack; the default -1 keeps
            // the back icon.
            if (isBack && icNavifation > 1) {
                toolbar.navigationIcon = requireActivity().getDrawable(icNavifation)
            }
            // The default menuHeader of -1 inflates no menu.
            if (menuHeader > 0) {
                toolbar.inflateMenu(menuHeader)
            }
            // Showing the logo clears the title, so title is ignored when showLogo is true.
            if (showLogo) {
                toolbar.setLogo(R.drawable.header_logo)
                toolbar.title = ""
            } else {
                toolbar.title = title
            }
        } catch (e: Exception) {

        }
    }

    fun showOkDialog(title: String = "", content: String) {
        DialogUtils.showOkDialog(requireActivity(), title, content)
    }

    fun transFragment(fragment: Fragment) {
        // requireActivity() throws when the fragment is not attached, so the isAdded check turns a
        // call on a detached fragment into a no-op.
        if (isAdded) {
            requireActivity().supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                transFragmentWithBackStack(fragment)
            }
        }
    }

    fun transFragmentReplace(fragment: Fragment) {
        // Same guard as transFragment, but the fragment goes through
        // transFragmentWithoutBackStack.
        if (isAdded) {
            requireActivity().supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                transFragmentWithoutBackStack(fragment)
            }
        }
    }

    fun showErrorNetworkDialog() {
        DialogUtils.showErrorNetWorkSystem(
            requireActivity(),
            getString(R.string.error_network_title),
            getString(R.string.error_network_content),
            getString(R.string.close_app)
        )
    }

    override fun onPause() {
        super.onPause()
    }

    fun onBackPressedDispatcherBaseFragment() {
        activity?.onBackPressedDispatcher.apply {
            // Registered with the view's lifecycle owner, so it is removed when the view is
            // destroyed; every call to this method adds another callback.
            this?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                try {
                    // Navigate back according to the last saved screen
                    when (PreferenceUtils.getLastScreen()) {
                        1 -> view?.findNavController()?.navigate(R.id.fragment_event_find_store)
                        2 -> {
                            view?.findNavController()?.navigate(R.id.conversionUserFindStore)
                            MainActivity.lastScreen = "FindScreen"
                        }
                        5->{
                            view?.findNavController()?.navigate(R.id.fragment_find_store)
                        }
                        else -> {
                            parentFragmentManager.apply {
                                popBackStackImmediate()
                            }
                        }
                    }
                }catch (e: Exception){

                }
                    // Disabling the callback after its first run means it handles only one back
                    // press; later presses go to other enabled callbacks or the default behaviour.
                    isEnabled = false
                }
            })
        }
    }

fun checkCouponDeepLink(uri: Uri?): Boolean {
    // A null uri is not a coupon link.
    uri?:return false
    val path = uri?.path
    // Any path that contains Constrans.COUPONS_LINK opens the coupon list activity, and the true
    // result tells the caller the link was handled.
    if (path != null && path.contains(Constrans.COUPONS_LINK)) {
        val intent =
            CommonCouponListPagerActivity.createIntent(requireActivity())
        startActivity(Intent(intent))
        return true
    }
    return false
}

fun deleteScreenInListSave(screenName:String) {
    try {
        // The last saved entry is removed only when it equals screenName and lastScreen is
        // "FindScreen"; on an empty list last() throws, and the catch below logs it.
        if (MainActivity.listFindScreenSave.last() == screenName
            && MainActivity.lastScreen == "FindScreen"
        ) {
            MainActivity.listFindScreenSave.removeAt(MainActivity.listFindScreenSave.size - 1)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

}
