/*
 * Fills the new-arrival item from an ArrivalsObject. setItemArrival stores the object, sets dirty
 * bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings, taking and
 * clearing the bits under synchronized(this), reads the title and image URL and writes them to
 * tvTitleArrival and, through NewArrivalAdapter.ViewHolder.loadImage, to ivNewArrival. The
 * constructor maps every view into one array and passes the slots to the superclass in its
 * parameter order.
 */
package com.seldedex.ma2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.seldedex.ma2.R;

public class ItemNewArrivalBindingImpl extends ItemNewArrivalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 3 to 10; slots 0 to 2 are left to the root SkeletonLayout,
        // ivNewArrival and tvTitleArrival, whose tags the constructor clears.
        sViewsWithIds.put(R.id.tv_old_price, 3);
        sViewsWithIds.put(R.id.materialCardView4, 4);
        sViewsWithIds.put(R.id.tv_start_price, 5);
        sViewsWithIds.put(R.id.imageView9, 6);
        sViewsWithIds.put(R.id.layout_icon_web, 7);
        sViewsWithIds.put(R.id.tv_sale_price, 8);
        sViewsWithIds.put(R.id.tv_ranking_text, 9);
        sViewsWithIds.put(R.id.tv_percent_off, 10);
    }

    public ItemNewArrivalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 11 is the three bound views in slots 0 to 2 plus the eight id entries
        // mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemNewArrivalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order has to match the superclass parameters; for example bindings[6] is
        // imageView9, the first view argument, and bindings[0] is the root, passed as
        // llItemArrival.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.faltenreich.skeletonlayout.SkeletonLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.ivNewArrival.setTag(null);
        // llItemArrival is the root of the layout, so its tag is cleared here before setRootTag
        // sets the root tag again.
        this.llItemArrival.setTag(null);
        this.tvTitleArrival.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 guarantees that the first pass writes the views, even with no item
                // set.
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
        // Only variable id 2 is handled; for any other id, nothing is stored and false is
        // returned.
        if (2 == variableId) {
            setItemArrival((com.seldedex.ma2.utils.model.ArrivalsObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemArrival(@Nullable com.seldedex.ma2.utils.model.ArrivalsObject ItemArrival) {
        this.mItemArrival = ItemArrival;
        synchronized(this) {
            // The OR keeps any 0x2 bit that is already pending, and the lock pairs with the read
            // and clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the whole object is watched, so changes to an ArrivalsObject's own fields do not
        // rebind until setItemArrival is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the flags under the lock means a setter that runs during
            // this pass queues its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.seldedex.ma2.utils.model.ArrivalsObject itemArrival = mItemArrival;
        java.lang.String itemArrivalImageUrl = null;
        java.lang.String itemArrivalTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With no item set, both strings stay null and the null values are passed on to
                // loadImage and setText below.
                if (itemArrival != null) {
                    // read itemArrival.title
                    itemArrivalTitle = itemArrival.getTitle();
                    // read itemArrival.imageUrl
                    itemArrivalImageUrl = itemArrival.getImageUrl();
                }
        }
        // This is the same 0x3 test as above. With a flags value of 0x1 or 0x2, both the image and
        // the title are written.
        if ((dirtyFlags & 0x3L) != 0) {
                com.seldedex.ma2.view.adapter.NewArrivalAdapter.ViewHolder.loadImage(this.ivNewArrival, itemArrivalImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleArrival, itemArrivalTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemArrival
        flag 1 (0x2L): null
    flag mapping end*/
}
