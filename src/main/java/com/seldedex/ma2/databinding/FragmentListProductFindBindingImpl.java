/*
 * Supplies the concrete binding for the product search layout. A static table maps each view id to
 * a slot index, mapBindings fills a 49-entry array from the root using that table, and the private
 * constructor passes those slots to the parent in parameter order. One dirty-flag word tracks
 * pending work: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it. setVariable routes variable id 2 to setItemArrival, which only stores
 * the product.
 */
package com.seldedex.ma2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.seldedex.ma2.R;

public class FragmentListProductFindBindingImpl extends FragmentListProductFindBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view's resource id to its slot in the bindings array. Slot 0 is kept for the root
     * LinearLayout, so the ids take slots 1 to 48, which gives the array size of 49.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topAppBar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.ll_list_product_search, 3);
        sViewsWithIds.put(R.id.iv_list_product_back, 4);
        sViewsWithIds.put(R.id.textInputLayout, 5);
        sViewsWithIds.put(R.id.tiet_layout_input_field, 6);
        sViewsWithIds.put(R.id.ll_cart, 7);
        sViewsWithIds.put(R.id.imageView11, 8);
        sViewsWithIds.put(R.id.mcv_badge, 9);
        sViewsWithIds.put(R.id.tv_number_badge, 10);
        sViewsWithIds.put(R.id.nestedScrollView, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.webview, 13);
        sViewsWithIds.put(R.id.tv_total_item_search, 14);
        sViewsWithIds.put(R.id.linearLayout3, 15);
        sViewsWithIds.put(R.id.linearLayout6, 16);
        sViewsWithIds.put(R.id.ll_sort_by_type, 17);
        sViewsWithIds.put(R.id.tv_sort, 18);
        sViewsWithIds.put(R.id.iv_arrow_filter_sort, 19);
        sViewsWithIds.put(R.id.ll_layout_visible_by_type, 20);
        sViewsWithIds.put(R.id.ll_sort_by_catagory, 21);
        sViewsWithIds.put(R.id.tv_filter, 22);
        sViewsWithIds.put(R.id.iv_arrow_filter_category, 23);
        sViewsWithIds.put(R.id.ll_layout_visible_by_category, 24);
        sViewsWithIds.put(R.id.ll_sort_list, 25);
        sViewsWithIds.put(R.id.civ_sort_type, 26);
        sViewsWithIds.put(R.id.civ_sort_type_stock, 27);
        sViewsWithIds.put(R.id.civ_sort_type_gender, 28);
        sViewsWithIds.put(R.id.civ_sort_type_product_type, 29);
        sViewsWithIds.put(R.id.civ_sort_type_product_type_size, 30);
        sViewsWithIds.put(R.id.civ_sort_type_product_type_color, 31);
        sViewsWithIds.put(R.id.civ_sort_type_price, 32);
        sViewsWithIds.put(R.id.tv_title_price_range, 33);
        sViewsWithIds.put(R.id.ll_price_range, 34);
        sViewsWithIds.put(R.id.tv_min_price, 35);
        sViewsWithIds.put(R.id.tv_max_price, 36);
        sViewsWithIds.put(R.id.slider_sort_price_range, 37);
        sViewsWithIds.put(R.id.b_confirm_filter, 38);
        sViewsWithIds.put(R.id.tv_clear_all_filter, 39);
        sViewsWithIds.put(R.id.rv_list_find_product, 40);
        sViewsWithIds.put(R.id.linearLayout4, 41);
        sViewsWithIds.put(R.id.iv_previous, 42);
        sViewsWithIds.put(R.id.tv_list_product_page, 43);
        sViewsWithIds.put(R.id.iv_next, 44);
        sViewsWithIds.put(R.id.tv_empty_product, 45);
        sViewsWithIds.put(R.id.v_line_break_product_recommend, 46);
        sViewsWithIds.put(R.id.tv_product_recommend, 47);
        sViewsWithIds.put(R.id.rv_recommend, 48);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit starts set, so the binding reports pending work even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Locates all views in one walk: mapBindings places each view whose id appears in
     * sViewsWithIds at its mapped slot. Adding a view needs a new table entry and a matching
     * increase of the count 49.
     */
    public FragmentListProductFindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private FragmentListProductFindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must agree with both the id table and the parent's parameter order; for
        // example, bindings[38] is the b_confirm_filter button and becomes bConfirmFilter. The 0
        // registers no observable local fields, which is why onFieldChange can always return
        // false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[38]
            , (com.seldedex.ma2.view.customview.CustomInputView) bindings[26]
            , (com.seldedex.ma2.view.customview.CustomInputView) bindings[28]
            , (com.seldedex.ma2.view.customview.CustomInputView) bindings[32]
            , (com.seldedex.ma2.view.customview.CustomInputView) bindings[29]
            , (com.seldedex.ma2.view.customview.CustomInputView) bindings[31]
            , (com.seldedex.ma2.view.customview.CustomInputView) bindings[30]
            , (com.seldedex.ma2.view.customview.CustomInputView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[25]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (com.seldedex.ma2.view.customview.CustomRangeSlider) bindings[37]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[46]
            , (android.webkit.WebView) bindings[13]
            );
        // Slot 0 holds the root LinearLayout itself, which has no entry in the id table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the state dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens under this object's lock, so
        // hasPendingBindings sees a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; any other id leaves the state untouched and
        // returns false, telling the caller this layout has no such variable.
        if (2 == variableId) {
            setItemArrival((com.seldedex.ma2.api.model.model.SearchResultsProduct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemArrival(@Nullable com.seldedex.ma2.api.model.model.SearchResultsProduct ItemArrival) {
        // Stores the product only; this method neither sets a dirty bit nor requests a rebind.
        this.mItemArrival = ItemArrival;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered there is nothing to observe, so every change
        // notification reports that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets all flags without evaluating any view expression, so a binding pass only ends
            // the pending state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
}
