/*
 * Binds a Coupon to the voucher item card. setCoupon stores the coupon, sets a dirty bit and
 * requests a rebind, and executeBindings later passes the coupon to the static loadImage and
 * setTitleCoupon methods of MyVoucherAdapter.ViewHolder to fill the image and the title. The
 * setters and the rebind share a long of dirty bits guarded by synchronized(this): bit 0x1 marks a
 * changed coupon and bit 0x2 marks a full refresh from invalidateAll.
 */
package com.seldedex.ma2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.seldedex.ma2.R;

public class ItemMyVoucherBindingImpl extends ItemMyVoucherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These entries place views that carry ids into slots 3 to 6 of the bindings array; slots
        // 0 to 2 are not listed here, and the constructor reads them as the card root, ivVoucher
        // and tvVoucher.
        sViewsWithIds.put(R.id.ll_item_voucher, 3);
        sViewsWithIds.put(R.id.ctl_used_voucher, 4);
        sViewsWithIds.put(R.id.iv_used_voucher, 5);
        sViewsWithIds.put(R.id.view9, 6);
    }
    @NonNull
    private final MaterialCardView mboundView0;

    public ItemMyVoucherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 is the three bound views in slots 0 to 2 plus the four id entries
        // mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMyVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Once the views are mapped, their tags are cleared, and setRootTag then tags the root
        // with this binding.
        this.ivVoucher.setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvVoucher.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 0x2, so the first executeBindings runs the adapters even if
        // setCoupon is never called and the coupon is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits instead of OR-ing them in; nothing is
                // lost, because 0x2 alone is enough to pass the 0x3 mask in executeBindings.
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
        // Only variable id 1 is accepted; any other id changes nothing and returns false.
        if (1 == variableId) {
            setCoupon((com.seldedex.ma2.coupon.Coupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoupon(@Nullable com.seldedex.ma2.coupon.Coupon Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            // The lock keeps this OR from racing with executeBindings, which reads and clears the
            // flags under the same monitor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change inside a Coupon object never triggers a
        // rebind; only a new call to setCoupon does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets a fresh bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.seldedex.ma2.coupon.Coupon coupon = mCoupon;

        // The mask 0x3 covers both bits. For example, after setCoupon the flags are 0x1 and 0x1 &
        // 0x3 is nonzero, so both adapters run; with flags of 0, nothing is updated.
        if ((dirtyFlags & 0x3L) != 0) {
                // coupon is passed to both adapters as read, including when it is null.
                com.seldedex.ma2.view.adapter.MyVoucherAdapter.ViewHolder.loadImage(this.ivVoucher, coupon);
                com.seldedex.ma2.view.adapter.MyVoucherAdapter.ViewHolder.setTitleCoupon(this.tvVoucher, coupon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): null
    flag mapping end*/
}
