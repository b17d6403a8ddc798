/*
 * Shows a product-search screen where the user picks a gender group with radio buttons, browses a
 * two-column grid of top-level categories, searches by keyword or starts a barcode scan. Each
 * gender change reparses the category JSON asset and gives the adapter one slot of categoriesMain:
 * 0 for men, 1 for ladies, and 2 or 3 for the two sub-tabs under the third radio button.
 * genderType and sizeMaxPosittion record the current choice, and copies in MainActivity let a
 * later init restore it. init restores that state first, then applies any pending deep link, then
 * wires the click listeners. Category, keyword and scan choices leave the screen as FilterFragment
 * requests posted to the activity-scoped view models.
 */
package com.seldedex.ma2.view.fragment.searchScreen

import android.Manifest
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentFindProductBinding
import com.seldedex.ma2.ext.addFragmentSubCategory
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.ga.GA
import com.seldedex.ma2.managers.CategoryManager
import com.seldedex.ma2.utils.DecorationItem
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.utils.catagory.AokiCategory
import com.seldedex.ma2.utils.catagory.Category
import com.seldedex.ma2.utils.catagory.CategoryUtils
import com.seldedex.ma2.utils.catagory.SubCategory
import com.seldedex.ma2.view.adapter.CategoryAdapter
import com.seldedex.ma2.view.adapter.CategoryClickListener
import com.seldedex.ma2.view.adapter.GenderType
import com.seldedex.ma2.view.adapter.SubItemClickListener
import com.seldedex.ma2.view.viewmodel.MainViewModel
import com.seldedex.ma2.view.viewmodel.ShareViewModel
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class FindProductFragment : BaseFragment<FragmentFindProductBinding>(),
    SubItemClickListener,
    CategoryClickListener,
    TabLayout.OnTabSelectedListener, TextView.OnEditorActionListener {
    /**
     * Set only in subItemClickListener after Utils.isValidClick accepts the tap. Reading it before
     * any accepted tap throws UninitializedPropertyAccessException.
     */
    lateinit var choseCategory: Category
    /**
     * Holds 0 for men, 1 for ladies, 2 for the men sub-tab and 3 for the ladies sub-tab of the
     * third radio button. MainActivity.genderType stores 2 for both sub-tabs. This field passes
     * the finer 3 to CategoryManager lookups and to FilterFragment.
     */
    var genderType: Int = 0
    /**
     * Scoped to the activity, so the same instance is shared with the activity and other fragments
     * and outlives this fragment's view.
     */
    val mShareViewModel: ShareViewModel by activityViewModels()
    val mMainViewModel: MainViewModel by activityViewModels()
    /**
     * The adapter receives this fragment as its listener. Reassigning listCategory and genderType
     * is how every gender change updates the grid.
     */
    var categoryApdater: CategoryAdapter = CategoryAdapter(this)
    /**
     * Index into categoriesMain for the third radio button's list: 2 for the men sub-tab, 3 for
     * the ladies sub-tab. It also picks the analytics branch and is passed to SubCategoryFragment.
     */
    var sizeMaxPosittion = 2

    /**
     * attachToParent is false because the fragment's view is attached to the container by the
     * fragment framework, not by the inflater.
     */
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFindProductBinding {
        return FragmentFindProductBinding.inflate(inflater, container, false)
    }

    /**
     * Order matters here. Gender state is restored first, so a deep link can override it, and
     * listeners are attached last. Setting isChecked in code does not trigger the click listeners.
     */
    override fun init() {
        // Resizing lets the window shrink for the keyboard while this screen is shown.
        // onDestroyView sets it back to pan, and onResume sets resize again.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding.bScanFindProduct.setOnClickListener {
            AnalyticsUtil.getInstance().logEventTapBarCodeInUsefulFeatures(SCREEN_NAME)
            // Runs startScanBarcode directly if the camera permission is already granted.
            // Otherwise it asks for the permission, and the answer comes back through
            // onRequestPermissionsResult.
            startScanBarcodeWithPermissionCheck()
        }
        // Two columns, matching the span count of 2 given to DecorationItem below.
        binding.rvListCategory.layoutManager = GridLayoutManager(context, 2)
        binding.rvListCategory.adapter = categoryApdater
        // sizeItem is null only when the fragment has no context. In that case no spacing
        // decoration is added.
        val sizeItem = context?.resources?.getDimensionPixelSize(R.dimen.margin_10)
        if (sizeItem != null) {
            val decorationItem = DecorationItem(2, sizeItem, false)
            binding.rvListCategory.addItemDecoration(decorationItem)
        }
        binding.tietLayoutInputFindProduct.setOnEditorActionListener(this)
        // A one-shot flag set on MainActivity. It is cleared before use so that only this init
        // resets the gender from the member profile. Later inits restore the saved choice instead.
        if ((activity as? MainActivity)?.isReSelectedTabFind == true) {
            (activity as? MainActivity)?.isReSelectedTabFind = false
            if (PreferenceUtils.isLogin) {
                // Member value 1 selects men and 2 selects ladies. Any other value falls back to
                // men. sizeSMXType is set to match, so a later switch to the third radio button
                // can open the matching sub-tab.
                when (PreferenceUtils.getMemberInfoFull().seibt) {
                    1 -> {
                        var categoryMain = Gson().fromJson(
                            CategoryUtils.getAssetJsonData(requireContext(), JSON_AOKI),
                            AokiCategory::class.java
                        )
                        // The double-bang operators throw if the asset has no categoriesMain or
                        // index 0 has no categories list. The same holds at every other
                        // categoriesMain access in this file.
                        categoryApdater.listCategory = categoryMain.categoriesMain!![0].categories!!
                        genderType = 0
                        (activity as? MainActivity)?.genderType = 0
                        (activity as? MainActivity)?.sizeSMXType = 0
                        categoryApdater.genderType = GenderType.MEN
                        // The sub-tab row is hidden for men and ladies and shown only for the
                        // third radio button.
                        binding.llSizeMaxFilter.visibility = View.GONE
                        binding.rbGenderMale.isChecked = true
                        binding.rbGenderFemale.isChecked = false
                        binding.rbGenderOther.isChecked = false
                    }
                    2 -> {
                        var categoryMain = Gson().fromJson(
                            CategoryUtils.getAssetJsonData(requireContext(), JSON_AOKI),
                            AokiCategory::class.java
                        )
                        // Index 1 of categoriesMain holds the ladies category list.
                        categoryApdater.listCategory = categoryMain.categoriesMain!![1].categories!!
                        genderType = 1
                        binding.llSizeMaxFilter.visibility = View.GONE
                        binding.rbGenderMale.isChecked = false
                        (activity as? MainActivity)?.genderType = 1
                        (activity as? MainActivity)?.sizeSMXType = 1
                        categoryApdater.genderType = GenderType.LADIES
                        binding.rbGenderFemale.isChecked = true
                        binding.rbGenderOther.isChecked = false
                    }
                    else -> {
                        var categoryMain = Gson().fromJson(
                            CategoryUtils.getAssetJsonData(requireContext(), JSON_AOKI),
                            AokiCategory::class.java
                        )
                        categoryApdater.listCategory = categoryMain.categoriesMain!![0].categories!!
                        genderType = 0
                        (activity as? MainActivity)?.genderType = 0
                        (activity as? MainActivity)?.sizeSMXType = 0
                        categoryApdater.genderType = GenderType.MEN
                        binding.llSizeMaxFilter.visibility = View.GONE
                        binding.rbGenderMale.isChecked = true
                        binding.rbGenderFemale.isChecked = false
                        binding.rbGenderOther.isChecked = false
                    }
                }
            } else {
                // A signed-out user always starts on the men list.
                var categoryMain = Gson().fromJson(
                    CategoryUtils.getAssetJsonData(requireContext(), JSON_AOKI),
                    AokiCategory::class.java
                )
                categoryApdater.listCategory = categoryMain.categoriesMain!![0].categories!!
                genderType = 0
                binding.llSizeMaxFilter.visibility = View.GONE
                (activity as? MainActivity)?.genderType = 0
                (activity as? MainActivity)?.sizeSMXType = 0
                categoryApdater.genderType = GenderType.MEN
                binding.rbGenderMale.isChecked = true
                binding.rbGenderFemale.isChecked = false
                binding.rbGenderOther.isChecked = false
            }
        } else {
            // Restores the previous choice from MainActivity. This when has no else, so null (a
            // host that is not MainActivity) or any other value leaves the adapter and radio
            // buttons as they were.
            when ((activity as? MainActivity)?.genderType) {
                0 -> {
                    var categoryMain = Gson().fromJson(
                        CategoryUtils.getAssetJsonData(requireContext(), JSON_AOKI),
                        AokiCategory::class.java
                    )
                    // Branches 0 and 1 do not write back to MainActivity, because MainActivity is
                    // the source of the value here.
                    categoryApdater.listCategory = categoryMain.categoriesMain!![0].categories!!
                    genderType = 0
                    categoryApdater.genderType = GenderType.MEN
                    binding.llSizeMaxFilter.visibility = View.GONE
                    binding.rbGenderMale.isChecked = true
                    binding.rbGenderFemale.isChecked = false
                    binding.rbGenderOther.isChecked = false
                }
                1 -> {
                    var categoryMain = Gson().fromJson(
                        CategoryUtils.getAssetJsonData(requireContext(), JSON_AOKI),
                        AokiCategory::class.java
                    )
                    categoryApdater.listCategory = categoryMain.categoriesMain!![1].categories!!
                    genderType = 1
                    categoryApdater.genderType = GenderType.LADIES
                    binding.llSizeMaxFilter.visibility = View.GONE
                    binding.rbGenderMale.isChecked = false
                    binding.rbGenderFemale.isChecked = true
                    binding.rbGenderOther.isChecked = false
                }
                2 -> {
                    var categoryMain = Gson().fromJson(
                        CategoryUtils.getAssetJsonData(requireContext(), JSON_AOKI),
                        AokiCategory::class.java
                    )
                    // On a fresh fragment sizeMaxPosittion is 2, so this first loads the men
                    // sub-tab list. The sizeSMXType dispatch below may replace it at once. For
                    // example, sizeSMXType 1 calls onSMXLadiesClicked, which reloads index 3 and
                    // sets genderType to 3.
                    categoryApdater.listCategory = categoryMain.categoriesMain!![sizeMaxPosittion].categories!!
                    genderType = 2
                    binding.llSizeMaxFilter.visibility = View.VISIBLE
                    binding.rbGenderMale.isChecked = false
                    binding.rbGenderFemale.isChecked = false
                    binding.rbGenderOther.isChecked = true
                    (activity as? MainActivity)?.let {
                        // Any sizeSMXType other than 0 or 1 falls back to the men sub-tab.
                        when (it.sizeSMXType) {
                            0 -> onSMXMensClicked()
                            1 -> onSMXLadiesClicked()
                            else -> onSMXMensClicked()
                        }
                    }
                }
            }
        }

        // A deep link is applied only when the host is MainActivity and a non-empty link is
        // pending.
        if (activity is MainActivity) {
            if (mShareViewModel.mProductListDeepLink?.isNotEmpty() == true) {
                val deepLink = mShareViewModel.mProductListDeepLink
                // The link is cleared before parsing, so a link that fails below is dropped rather
                // than retried on the next init.
                mShareViewModel.clearDeeplink()
                // Any exception from the segment indexing or the category lookups abandons the
                // link silently. The gender switch may already have been applied by then.
                try {
                    // Deep link path: /<gender>/<category>/<subCategory>
                    val path = deepLink!!.split("/")
                    val gender = path[1]
                    val category = path[2]
                    val subCategory = path[3]
                    // A gender value that matches none of the four types keeps the selection
                    // restored above. The lookups below then use that genderType.
                    if (gender == CategoryManager.GenderType.AOMENS.value) {
                        binding.rbGenderMale.isChecked = true
                        binding.rbGenderFemale.isChecked = false
                        binding.rbGenderOther.isChecked = false
                        onRadioButtonMaleGenderClicked()
                    } else if (gender == CategoryManager.GenderType.AOLADIES.value) {
                        binding.rbGenderMale.isChecked = false
                        binding.rbGenderFemale.isChecked = true
                        binding.rbGenderOther.isChecked = false
                        onRadioButtonFemaleGenderClicked()
                    } else if (gender == CategoryManager.GenderType.SMXMENS.value) {
                        binding.rbGenderMale.isChecked = false
                        binding.rbGenderFemale.isChecked = false
                        binding.rbGenderOther.isChecked = true
                        // The radio handler first picks a sub-tab from the member profile. The
                        // explicit sub-tab call right after overrides it, so the link's choice
                        // wins.
                        onRadioButtonSMXGenderClicked()
                        onSMXMensClicked()
                    } else if (gender == CategoryManager.GenderType.SMXLADIES.value) {
                        binding.rbGenderMale.isChecked = false
                        binding.rbGenderFemale.isChecked = false
                        binding.rbGenderOther.isChecked = true
                        onRadioButtonSMXGenderClicked()
                        onSMXLadiesClicked()
                    }

                    // Uses the genderType just set, which is 2 or 3 for the sub-tabs. If either
                    // lookup returns null the link is ignored.
                    val category1stLayer = CategoryManager.findCategory(category, genderType)
                    if (category1stLayer != null) {
                        val category2ndLayer =
                            CategoryManager.findSubCategory(category1stLayer, subCategory, genderType)
                        if (category2ndLayer != null) {
                            // Behaves like a user tap on the sub-category, so analytics are logged
                            // and the filter requests are posted.
                            subItemClickListener(category2ndLayer, category1stLayer)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }

        // Each gender or sub-tab tap first swaps the list. If a fragment is present in
        // containerFindProduct, found through the activity's fragment manager, one entry is then
        // popped from parentFragmentManager's back stack at once.
        binding.rbGenderMale.setOnClickListener {
            onRadioButtonMaleGenderClicked()
            requireActivity().supportFragmentManager.findFragmentById(R.id.containerFindProduct)?.let {
                parentFragmentManager.popBackStackImmediate()
            }
        }
        binding.rbGenderFemale.setOnClickListener {
            onRadioButtonFemaleGenderClicked()
            requireActivity().supportFragmentManager.findFragmentById(R.id.containerFindProduct)?.let {
                parentFragmentManager.popBackStackImmediate()
            }
        }
        binding.rbGenderOther.setOnClickListener {
            onRadioButtonSMXGenderClicked()
            requireActivity().supportFragmentManager.findFragmentById(R.id.containerFindProduct)?.let {
                parentFragmentManager.popBackStackImmediate()
            }
        }
        binding.tvSmxLady.setOnClickListener {
            onSMXLadiesClicked()
            requireActivity().supportFragmentManager.findFragmentById(R.id.containerFindProduct)?.let {
                parentFragmentManager.popBackStackImmediate()
            }
        }
        binding.tvSmxMen.setOnClickListener {
            onSMXMensClicked()
            requireActivity().supportFragmentManager.findFragmentById(R.id.containerFindProduct)?.let {
                parentFragmentManager.popBackStackImmediate()
            }
        }
    }
    /**
     * The soft input mode is a window setting and outlives this view. It is reset to pan before
     * teardown so other screens do not inherit resize.
     */
    override fun onDestroyView() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onDestroyView()
    }
    /**
     * Selects index 2, genderType 2 and sizeSMXType 0, and gives the men tab the highlighted
     * style. It does not write MainActivity.genderType; callers do that.
     */
    private fun onSMXMensClicked() {
        sizeMaxPosittion = 2
        categoryApdater.genderType = GenderType.SMX_MENS
        var categoryMain =
            Gson().fromJson(
                CategoryUtils.getAssetJsonData(requireContext(), JSON_AOKI),
                AokiCategory::class.java
            )
        categoryApdater.listCategory = categoryMain.categoriesMain!![sizeMaxPosittion].categories!!
        genderType = 2
        (activity as? MainActivity)?.sizeSMXType = 0
        binding.tvSmxMen.background =
            requireContext().getDrawable(R.drawable.background_corner_white_top_without_corner)
        binding.tvSmxMen.setTextColor(requireContext().getColor(R.color.text_slection_color))
        binding.tvSmxLady.setTextColor(requireContext().getColor(R.color.current_date_color))
        binding.tvSmxLady.background =
            requireContext().getDrawable(R.drawable.background_corner_tranfer)
    }
    /**
     * Selects index 3 and genderType 3, while MainActivity.genderType stays 2. sizeSMXType becomes
     * 1, so a later restore reopens this sub-tab.
     */
    private fun onSMXLadiesClicked() {
        categoryApdater.genderType = GenderType.SMX_LADIES
        sizeMaxPosittion = 3
        var categoryMain =
            Gson().fromJson(
                CategoryUtils.getAssetJsonData(requireContext(), JSON_AOKI),
                AokiCategory::class.java
            )
        categoryApdater.listCategory = categoryMain.categoriesMain!![sizeMaxPosittion].categories!!
        genderType = 3
        (activity as? MainActivity)?.sizeSMXType = 1
        binding.tvSmxLady.background =
            requireContext().getDrawable(R.drawable.background_corner_white_top_without_corner)
        binding.tvSmxLady.setTextColor(requireContext().getColor(R.color.text_slection_color))
        binding.tvSmxMen.setTextColor(requireContext().getColor(R.color.current_date_color))
        binding.tvSmxMen.background =
            requireContext().getDrawable(R.drawable.background_corner_tranfer)
    }
    /**
     * Loads the list at the current sizeMaxPosittion, then reloads it through a sub-tab handler
     * chosen by the member profile (1 men, 2 ladies, otherwise men). It does not use the
     * remembered sizeSMXType. genderType ends as 2 or 3.
     */
    private fun onRadioButtonSMXGenderClicked() {
        var categoryMain = Gson().fromJson(
            CategoryUtils.getAssetJsonData(requireContext(), JSON_AOKI),
            AokiCategory::class.java
        )
        categoryApdater.listCategory = categoryMain.categoriesMain!![sizeMaxPosittion].categories!!
        // Temporary value: onSMXLadiesClicked below changes it to 3.
        genderType = 2
        (activity as? MainActivity)?.genderType = 2
        binding.llSizeMaxFilter.visibility = View.VISIBLE
        when (PreferenceUtils.getMemberInfoFull().seibt) {
            1 -> {
                onSMXMensClicked()
            }
            2 -> {
                onSMXLadiesClicked()
            }
            else -> {
                onSMXMensClicked()
            }
        }
    }
    /**
     * Loads index 1 and hides the sub-tab row. The sub-tab index is left unchanged for a later
     * return to the third radio button.
     */
    private fun onRadioButtonFemaleGenderClicked() {
        categoryApdater.genderType = GenderType.LADIES
        var categoryMain = Gson().fromJson(
            CategoryUtils.getAssetJsonData(requireContext(), JSON_AOKI),
            AokiCategory::class.java
        )
        categoryApdater.listCategory = categoryMain.categoriesMain!![1].categories!!
        genderType = 1
        (activity as? MainActivity)?.genderType = 1
        binding.llSizeMaxFilter.visibility = View.GONE
    }
    /**
     * Loads index 0 and hides the sub-tab row. Same pattern as the ladies handler.
     */
    private fun onRadioButtonMaleGenderClicked() {
        categoryApdater.genderType = GenderType.MEN
        var categoryMain = Gson().fromJson(
            CategoryUtils.getAssetJsonData(requireContext(), JSON_AOKI),
            AokiCategory::class.java
        )
        categoryApdater.listCategory = categoryMain.categoriesMain!![0].categories!!
        genderType = 0
        (activity as? MainActivity)?.genderType = 0
        binding.llSizeMaxFilter.visibility = View.GONE
    }
    /**
     * The analytics branch is chosen by MainActivity.genderType, not the local field. For value 2
     * the sub-tab index decides between the two branches, and any other value logs nothing.
     * Analytics run before the isValidClick check, so a rejected tap is still logged.
     */
    override fun subItemClickListener(subCategory: SubCategory, category: Category) {
        when ((activity as? MainActivity)?.genderType) {
            0 -> {
                handleLogEventGAMens(category)
            }
            1 -> {
                handleLogEventGALadies(category)
            }
            2 -> {
                if (sizeMaxPosittion == 2) {
                    handleLogEventGASMXMens(category)
                } else if (sizeMaxPosittion == 3) {
                    handleLogEventGASMXLadies(category)
                }
            }
        }
        // When Utils.isValidClick returns false, nothing below runs.
        if (Utils.isValidClick()) {
            choseCategory = category
            // The same FINDBYCATEGORY request, with an empty url, is posted to both view models.
            // smxPosition carries the sub-tab index, and genderType can be 3 for the ladies
            // sub-tab.
            mShareViewModel.selectItemFilter(
                ShareViewModel.FilterFragment(
                    url = "",
                    type = ShareViewModel.FilterFragmentWebView.FINDBYCATEGORY,
                    subCategory = subCategory,
                    category = category,
                    genderType = genderType,
                    smxPosition = sizeMaxPosittion
                )
            )
            mMainViewModel.selectItemFilter(
                ShareViewModel.FilterFragment(
                    url = "",
                    type = ShareViewModel.FilterFragmentWebView.FINDBYCATEGORY,
                    subCategory = subCategory,
                    category = category,
                    genderType = genderType,
                    smxPosition = sizeMaxPosittion
                )
            )
            // Adds one entry to the shared static list for each accepted tap.
            MainActivity.listFindScreenSave.add(
                SCREEN_PRODUCT_LIST
            )
            Utils.hideKeyboard(requireActivity())
        }
    }
    /**
     * Compares the category title with values looked up by key in mensCategoryMapper. The first
     * match logs its event, and a title matching none logs nothing. If a key is absent from the
     * map, the lookup yields null and that branch matches only a null title. The next three
     * methods follow the same pattern.
     */
    fun handleLogEventGAMens(category: Category) {
        when (category.titleCategory) {
            CategoryManager.mensCategoryMapper["SUIT"] -> AnalyticsUtil.getInstance()
                .logEventTapMenSuit()
            CategoryManager.mensCategoryMapper["SHIRT"] -> AnalyticsUtil.getInstance()
                .logEventTapMenShirt()
            CategoryManager.mensCategoryMapper["TIE"] -> AnalyticsUtil.getInstance()
                .logEventTapMenTie()
            CategoryManager.mensCategoryMapper["COAT"] -> AnalyticsUtil.getInstance()
                .logEventTapMenCoat()
            CategoryManager.mensCategoryMapper["JACKET"] -> AnalyticsUtil.getInstance()
                .logEventTapMenJacket()
            CategoryManager.mensCategoryMapper["PANTS"] -> AnalyticsUtil.getInstance()
                .logEventTapMenPantsSlacks()
            CategoryManager.mensCategoryMapper["FORMAL"] -> AnalyticsUtil.getInstance()
                .logEventTapMenFormal()
            CategoryManager.mensCategoryMapper["SHOES"] -> AnalyticsUtil.getInstance()
                .logEventTapMenShoes()
            CategoryManager.mensCategoryMapper["BAG"] -> AnalyticsUtil.getInstance()
                .logEventTapMenBag()
            CategoryManager.mensCategoryMapper["OUTLET"] -> AnalyticsUtil.getInstance()
                .logEventTapMenOutlet()
            CategoryManager.mensCategoryMapper["GILLET"] -> AnalyticsUtil.getInstance()
                .logEventTapMenGiletVest()
            CategoryManager.mensCategoryMapper["CASUAL"] -> AnalyticsUtil.getInstance()
                .logEventTapMenCasual()
            CategoryManager.mensCategoryMapper["BELT"] -> AnalyticsUtil.getInstance()
                .logEventTapMenBelt()
            CategoryManager.mensCategoryMapper["UNDERWEAR"] -> AnalyticsUtil.getInstance()
                .logEventTapMenUnderwearAndSocks()
            CategoryManager.mensCategoryMapper["BYGOODS"] -> AnalyticsUtil.getInstance()
                .logEventTapMenBusinessAccessories()
            CategoryManager.mensCategoryMapper["FOGOODS"] -> AnalyticsUtil.getInstance()
                .logEventTapMenFormalAccessories()
        }
    }
    /**
     * Ladies version of the title-to-event mapping. Its keys differ from the men's, such as SETUP
     * and ONPICE, and must match ladiesCategoryMapper exactly.
     */
    fun handleLogEventGALadies(category: Category) {
        when (category.titleCategory) {
            CategoryManager.ladiesCategoryMapper["SETUP"] -> AnalyticsUtil.getInstance()
                .logEventTapLadiesSuit()
            CategoryManager.ladiesCategoryMapper["COAT"] -> AnalyticsUtil.getInstance()
                .logEventTapLadiesCoat()
            CategoryManager.ladiesCategoryMapper["SHIRT"] -> AnalyticsUtil.getInstance()
                .logEventTapLadiesShirt()
            CategoryManager.ladiesCategoryMapper["CUT"] -> AnalyticsUtil.getInstance()
                .logEventTapLadiesBlouse()
            CategoryManager.ladiesCategoryMapper["KNIT"] -> AnalyticsUtil.getInstance()
                .logEventTapLadiesKnitAndSweater()
            CategoryManager.ladiesCategoryMapper["FORMAL"] -> AnalyticsUtil.getInstance()
                .logEventTapLadiesFormal()
            CategoryManager.ladiesCategoryMapper["ONPICE"] -> AnalyticsUtil.getInstance()
                .logEventTapLadiesOnePiece()
            CategoryManager.ladiesCategoryMapper["SHOES"] -> AnalyticsUtil.getInstance()
                .logEventTapLadiesOnePumpsShoes()
            CategoryManager.ladiesCategoryMapper["BAG"] -> AnalyticsUtil.getInstance()
                .logEventTapLadiesBag()
            CategoryManager.ladiesCategoryMapper["BELT"] -> AnalyticsUtil.getInstance()
                .logEventTapLadiesBelt()
            CategoryManager.ladiesCategoryMapper["GOODS"] -> AnalyticsUtil.getInstance()
                .logEventTapLadiesAccessoriesAndOther()
            CategoryManager.ladiesCategoryMapper["OUTLET"] -> AnalyticsUtil.getInstance()
                .logEventTapLadiesOutlet()
        }
    }
    /**
     * Men sub-tab mapping. The jacket entry uses the key "JAKET", which must match the key in
     * smxMensCategoryMapper.
     */
    fun handleLogEventGASMXMens(category: Category) {
        when (category.titleCategory) {
            CategoryManager.smxMensCategoryMapper["SUIT"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXMenSuit()
            CategoryManager.smxMensCategoryMapper["TIE"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXMenTie()
            CategoryManager.smxMensCategoryMapper["SHIRT"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXMenShirt()
            CategoryManager.smxMensCategoryMapper["BELT"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXMenBelt()
            CategoryManager.smxMensCategoryMapper["JAKET"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXMenJacket()
            CategoryManager.smxMensCategoryMapper["PANTS"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXMenPantsAndSlacks()
            CategoryManager.smxMensCategoryMapper["FORMAL"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXMenFormal()
            CategoryManager.smxMensCategoryMapper["COAT"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXMenCoat()
            CategoryManager.smxMensCategoryMapper["SHOES"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXMenShoes()
            CategoryManager.smxMensCategoryMapper["BAG"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXMenBag()
            CategoryManager.smxMensCategoryMapper["CASUAL"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXMenCasual()
            CategoryManager.smxMensCategoryMapper["UNDERWEAR"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXMenUnderwearAndSocks()
            CategoryManager.smxMensCategoryMapper["BYGOODS"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXMenBusinessAccessories()
            CategoryManager.smxMensCategoryMapper["FOGOODS"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXMenFormalAccessories()
            CategoryManager.smxMensCategoryMapper["OUTLET"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXMenOutlet()
        }
    }
    /**
     * Ladies sub-tab mapping. It has no OUTLET entry, so an outlet title there logs nothing.
     */
    fun handleLogEventGASMXLadies(category: Category) {
        when (category.titleCategory) {
            CategoryManager.smxLadiesCategoryMapper["SETUP"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXLadiesSuit()
            CategoryManager.smxLadiesCategoryMapper["FORMAL"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXLadiesFormal()
            CategoryManager.smxLadiesCategoryMapper["COAT"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXLadiesCoat()
            CategoryManager.smxLadiesCategoryMapper["CUT"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXLadiesCutAndSewBlouse()
            CategoryManager.smxLadiesCategoryMapper["SHIRT"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXLadiesShirt()
            CategoryManager.smxLadiesCategoryMapper["SHOES"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXLadiesPumps()
            CategoryManager.smxLadiesCategoryMapper["BAG"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXLadiesBag()
            CategoryManager.smxLadiesCategoryMapper["UNDERWEAR"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXLadiesUnderwear()
            CategoryManager.smxLadiesCategoryMapper["BELT"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXLadiesBelt()
            CategoryManager.smxLadiesCategoryMapper["GOODS"] -> AnalyticsUtil.getInstance()
                .logEventTapSMXLadiesAccessoriesAndOther()
        }
    }
    /**
     * Runs only once the camera permission is granted, through the permission-check call or the
     * permission result. It posts a SCANER request to mShareViewModel alone, leaving the other
     * FilterFragment fields at their defaults.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun startScanBarcode() {
        mShareViewModel.selectItemFilter(
            ShareViewModel.FilterFragment(
                url = "",
                type = ShareViewModel.FilterFragmentWebView.SCANER
            )
        )
    }
    /**
     * Uses the tab position directly as the categoriesMain index, or 0 for a null tab. genderType
     * and the adapter's genderType are not changed here.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        var categoryMain = Gson().fromJson(
            CategoryUtils.getAssetJsonData(requireContext(), JSON_AOKI),
            AokiCategory::class.java
        )
        categoryApdater.listCategory = categoryMain.categoriesMain!![tab?.position ?: 0].categories!!
    }
    /**
     * Empty because the interface requires it. Only selection changes the list.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
    /**
     * Acts only on IME_ACTION_SEARCH. The trimmed text is posted unchanged, even when empty, as a
     * FINDBYKEYWORD request to both view models. Returning true for every action marks it handled,
     * so other editor actions get no default handling either.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            GA.logEventSearchProduct(binding.tietLayoutInputFindProduct.text.toString().trim())
            mShareViewModel.selectItemFilter(
                ShareViewModel.FilterFragment(
                    url = "",
                    type = ShareViewModel.FilterFragmentWebView.FINDBYKEYWORD,
                    subCategory = null,
                    category = null,
                    genderType = null,
                    keyWord = binding.tietLayoutInputFindProduct.text.toString().trim()
                )
            )
            mMainViewModel.selectItemFilter(
                ShareViewModel.FilterFragment(
                    url = "",
                    type = ShareViewModel.FilterFragmentWebView.FINDBYKEYWORD,
                    subCategory = null,
                    category = null,
                    genderType = null,
                    keyWord = binding.tietLayoutInputFindProduct.text.toString().trim()
                )
            )
            MainActivity.listFindScreenSave.add(
                SCREEN_PRODUCT_LIST
            )
            Utils.hideKeyboard(requireActivity())
        }
        return true
    }
    /**
     * Passes the result to the PermissionsDispatcher handler, which calls startScanBarcode only if
     * the camera permission was granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }
    /**
     * Opens SubCategoryFragment with the current genderType and sub-tab index. It therefore sees 3
     * for the ladies sub-tab, while MainActivity.genderType holds 2.
     */
    override fun categoryItemClickListener(category: Category) {
        parentFragmentManager.beginTransaction().setReorderingAllowed(true).addFragmentSubCategory(
            SubCategoryFragment.newInstance(category, genderType, sizeMaxPosittion)
        ) {
        }
    }
    /**
     * Sets resize again on each resume, since this or another screen may have switched the window
     * to pan. The screen-view event is logged on every resume, not once per creation.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        AnalyticsUtil.getInstance().logEventScreenSearchFindProduct()
    }
    companion object {
        /**
         * Asset name, parsed again with Gson on every gender or tab change.
         */
        private const val JSON_AOKI = "AokiCategory.json"
        /**
         * Screen label passed with the barcode-tap analytics event.
         */
        private const val SCREEN_NAME = "\u691c\u7d22"
        /**
         * Value added to MainActivity.listFindScreenSave for each sub-category or keyword search.
         */
        private const val SCREEN_PRODUCT_LIST = "ListProductFindFragment"
    }
}
