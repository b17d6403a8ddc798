/*
 * Concrete binding for item_product_find_item that declares no variables and no observable fields.
 * The constructor maps the inflated tree into a fifteen-slot array, hands the views to the parent
 * by index, and tags the root. All that remains afterwards is a dirty-flag long: invalidateAll
 * sets it and requests a rebind, and executeBindings only clears it. hasPendingBindings is
 * therefore true just between those two steps.
 */
package com.seldedex.ma2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.seldedex.ma2.R;

public class ItemProductFindItemBindingImpl extends ItemProductFindItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included sub-layouts.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed; it is left
        // for the root, which the constructor reads as llItemFindProduct.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout5, 1);
        sViewsWithIds.put(R.id.constraint_img, 2);
        sViewsWithIds.put(R.id.iv_item_product_image, 3);
        sViewsWithIds.put(R.id.img_season, 4);
        sViewsWithIds.put(R.id.iv_item_product_soldout, 5);
        sViewsWithIds.put(R.id.acrb_item_product_rate_bar, 6);
        sViewsWithIds.put(R.id.tv_title_find_product, 7);
        sViewsWithIds.put(R.id.tv_total_comment, 8);
        sViewsWithIds.put(R.id.materialCardView4, 9);
        sViewsWithIds.put(R.id.tv_start_price, 10);
        sViewsWithIds.put(R.id.tv_item_find_prduct_old_price, 11);
        sViewsWithIds.put(R.id.imageView9, 12);
        sViewsWithIds.put(R.id.tv_item_find_prduct_new_price, 13);
        sViewsWithIds.put(R.id.img_set_discount_name, 14);
    }

    public ItemProductFindItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length: slot 0 for the root plus the fourteen ids in slots 1 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemProductFindItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing is observed. Each cast index has to match
        // sViewsWithIds; for example, bindings[6] is the rating bar because
        // acrb_item_product_rate_bar was put at 6.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tag on the root before setRootTag records this binding on the root view.
        // invalidateAll then schedules the first pass.
        this.llItemFindProduct.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit in use, since no variables exist to get their own
                // bits.
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, after the flag is already visible to
        // executeBindings.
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
        // Returns true for every variableId without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into views; resetting the flags is what ends the pending
        // state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, so the binding counts as dirty before the constructor's
     * invalidateAll narrows the value to 0x1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
