/*
 * Concrete binding for item_item_buy_history. It maps the inflated tree into an array of five
 * views, passes them to the abstract parent, and tracks pending work with a dirty-flag word.
 * setItemBuy only stores the value. invalidateAll marks the binding dirty and requests a rebind,
 * and executeBindings clears the flags, so hasPendingBindings reports true from construction until
 * the first executeBindings runs. The dirty flag is read and written under the instance lock.
 */
package com.seldedex.ma2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.seldedex.ma2.R;

public class ItemItemBuyHistoryBindingImpl extends ItemItemBuyHistoryBinding {

    /**
     * No included layouts are declared, hence the null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child id to its slot in the array mapBindings fills; slot 0 is left for the
        // root, which is why the array size below is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_product_history_buy, 1);
        sViewsWithIds.put(R.id.tv_title_item_buy_history_product, 2);
        sViewsWithIds.put(R.id.tv_buy_code, 3);
        sViewsWithIds.put(R.id.tv_size_color_item, 4);
    }

    public ItemItemBuyHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans root for the four ids in sViewsWithIds and returns an array with the root at index
        // 0 and the children at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemItemBuyHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, meaning there are no observable fields to watch. The
        // slots are reordered to match the parent's parameters: 3 is tvBuyCode and 2 is the title
        // view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's layout tag, so that setRootTag can then link the root to this binding
        // for later lookups of the same view.
        this.llItemHistoryBuyItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with a nonzero flag, so hasPendingBindings
                // returns true until executeBindings runs.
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
        // 3 is the id of the ItemBuy variable
        if (3 == variableId) {
            // Any object that is not an ItemlistHistoryDetail makes this cast throw
            // ClassCastException.
            setItemBuy((com.seldedex.ma2.api.model.model.ItemlistHistoryDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemBuy(@Nullable com.seldedex.ma2.api.model.model.ItemlistHistoryDetail ItemBuy) {
        // Stores the item only; the dirty flags are left unchanged.
        this.mItemBuy = ItemBuy;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags under the lock makes hasPendingBindings report false afterwards.
            // No view is updated from mItemBuy here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
