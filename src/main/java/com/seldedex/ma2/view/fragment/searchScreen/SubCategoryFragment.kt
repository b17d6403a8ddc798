/*
 * Shows one category's subcategories in a two-column grid. Its category, optional gender code and
 * optional position come from the arguments that newInstance builds, and init reads them back.
 * Tapping a subcategory comes back through subItemClickListener. That method logs an analytics
 * event for the gender, then sends the same category filter to two activity-scoped view models.
 * Both the on-screen back control and the system back press pop the parent fragment back stack.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentSubCategoryBinding
import com.seldedex.ma2.utils.DecorationItem
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.utils.catagory.Category
import com.seldedex.ma2.utils.catagory.SubCategory
import com.seldedex.ma2.view.adapter.GenderType
import com.seldedex.ma2.view.adapter.SubCategoryAdapter
import com.seldedex.ma2.view.adapter.SubItemClickListener
import com.seldedex.ma2.view.viewmodel.MainViewModel
import com.seldedex.ma2.view.viewmodel.ShareViewModel

/**
 * The adapter receives this fragment as its SubItemClickListener, so taps on grid items come back
 * to subItemClickListener below.
 */
class SubCategoryFragment : BaseFragment<FragmentSubCategoryBinding>(), SubItemClickListener {

    /**
     * Both view models are scoped to the activity, so a filter posted here can be observed by
     * other screens of the same activity.
     */
    val mShareViewModel: ShareViewModel by activityViewModels()
    val mMainViewModel : MainViewModel by activityViewModels()
    /**
     * Codes 0 to 3 map to MEN, LADIES, SMX_MENS and SMX_LADIES. Any other value sets no adapter
     * gender and logs no event.
     */
    var genderType :Int? = null

    var smxPosition: Int? = null

    companion object {
        const val KEY_CATEGORY = "key_category"
        const val KEY_GENDER_TYPE = "key_gender_type"
        const val KEY_SMX_POSITION = "key_smx_position"

        fun newInstance(
            category: Category,
            genderType: Int? = null,
            smxPosition: Int? = null
        ): SubCategoryFragment {
            val fragment = SubCategoryFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_CATEGORY, category)
            // Null optional values are left out of the bundle instead of being stored. This is how
            // init tells "not passed" apart from 0.
            genderType?.let { bundle.putInt(KEY_GENDER_TYPE, it) }
            smxPosition?.let { bundle.putInt(KEY_SMX_POSITION, it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSubCategoryBinding {
        return FragmentSubCategoryBinding.inflate(inflater, container, false)
    }

    override fun init() {
         arguments?.let {
             // Bundle.getInt returns 0 for a missing key, so the key is checked first and a gender
             // that was not passed stays null.
             genderType = if (it.containsKey(KEY_GENDER_TYPE)) it.getInt(KEY_GENDER_TYPE) else null
         }
         // If no Category is in the arguments, the title and grid stay empty, but the back
         // handling below is still installed.
         arguments?.getParcelable<Category>(KEY_CATEGORY)?.let { category->
             binding.tvTitle.text = category.titleCategory
             val subCategoryAdapter = SubCategoryAdapter(this, category)
             // The span count of 2 here matches the first argument of DecorationItem below. Change
             // both together when changing the column count.
             binding.rvListCategory.layoutManager = GridLayoutManager(context, 2)
             binding.rvListCategory.adapter = subCategoryAdapter
             context?.resources?.getDimensionPixelSize(R.dimen.margin_10)
                ?.let { marginSize->
                    val spacingItem = DecorationItem(2, marginSize, false)
                    binding.rvListCategory.addItemDecoration(spacingItem)
                }
             when(genderType){
                 0->{subCategoryAdapter.genderType = GenderType.MEN}
                 1->{subCategoryAdapter.genderType = GenderType.LADIES}
                 2->{subCategoryAdapter.genderType = GenderType.SMX_MENS}
                 3->{subCategoryAdapter.genderType = GenderType.SMX_LADIES}
                 null -> {}
             }
             // The !! throws a NullPointerException if the category carries no subcategory list.
             subCategoryAdapter.listSubCategory = category.subCategories!!
         }

        arguments?.let {
            // As with genderType, a missing key leaves this null.
            smxPosition = if (it.containsKey(KEY_SMX_POSITION)) it.getInt(KEY_SMX_POSITION) else null
        }

        binding.layoutBack.setOnClickListener {
            parentFragmentManager.popBackStackImmediate()
        }

        // Tied to the view lifecycle, this callback is removed when the fragment's view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true){
            // The first back press pops once and swallows any exception from popping. It then
            // disables this callback, so later presses reach the next handler.
            override fun handleOnBackPressed() {
                try {
                    parentFragmentManager.popBackStackImmediate()
                } catch (e: Exception) {

                }
                isEnabled = false
            }
        })
    }

    override fun subItemClickListener(subCategory: SubCategory, category: Category) {
        when(genderType) {
            // Each branch creates a new FindProductFragment only to call its logging method for
            // that gender.
            0 -> {FindProductFragment().handleLogEventGAMens(category)}
            1 -> {FindProductFragment().handleLogEventGALadies(category)}
            2 -> {FindProductFragment().handleLogEventGASMXMens(category)}
            3 -> {FindProductFragment().handleLogEventGASMXLadies(category)}
        }

        // The analytics event above is logged even when Utils.isValidClick rejects the click. Only
        // the filter publishing is gated.
        if(Utils.isValidClick()) {
            // An identical filter goes to both view models: an empty first argument,
            // FINDBYCATEGORY mode, the tapped subcategory, its category, the gender code and the
            // position.
            mShareViewModel.selectItemFilter(
                ShareViewModel.FilterFragment(
                    "",
                    ShareViewModel.FilterFragmentWebView.FINDBYCATEGORY,
                    subCategory,
                    category,
                    genderType
                    , smxPosition = smxPosition
                )
            )
            mMainViewModel.selectItemFilter(
                ShareViewModel.FilterFragment(
                    "",
                    ShareViewModel.FilterFragmentWebView.FINDBYCATEGORY,
                    subCategory,
                    category,
                    genderType
                    , smxPosition = smxPosition
                )
            )
            // Appends a screen name to MainActivity's shared list before hiding the keyboard.
            MainActivity.listFindScreenSave.add("ListProductFindFragment")
            Utils.hideKeyboard(requireActivity())
        }
    }
}
