/*
 * Turns a layout resource id and an inflated root view into the matching binding class, after
 * checking that the root's tag names the same layout. Two tables work in opposite directions:
 * INTERNAL_LAYOUT_ID_LOOKUP maps R.layout ids to the small case numbers the switch uses, and
 * InnerLayoutIdLookup maps a root tag back to its R.layout id for getLayoutId. InnerBrLookup turns
 * binding variable ids into their names. Only single-view roots are supported, and the View[]
 * overload always returns null.
 */
package com.seldedex.ma2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.seldedex.ma2.databinding.FragmentListProductFindBindingImpl;
import com.seldedex.ma2.databinding.ItemItemBuyHistoryBindingImpl;
import com.seldedex.ma2.databinding.ItemMyVoucherBindingImpl;
import com.seldedex.ma2.databinding.ItemNewArrivalBindingImpl;
import com.seldedex.ma2.databinding.ItemProductFindItemBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.HashMap;

/**
 * Maps the app's data-binding layouts (root tag "layout/<name>_0") to their *BindingImpl classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get yields 0 for an absent key, and 0 has to
   * mean an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTLISTPRODUCTFIND = 1;

  private static final int LAYOUT_ITEMITEMBUYHISTORY = 2;

  private static final int LAYOUT_ITEMMYVOUCHER = 3;

  private static final int LAYOUT_ITEMNEWARRIVAL = 4;

  private static final int LAYOUT_ITEMPRODUCTFINDITEM = 5;

  /**
   * Capacity 5 matches the five entries put below; each key is an R.layout id and each value is
   * one of the case numbers above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.seldedex.ma2.R.layout.fragment_list_product_find, LAYOUT_FRAGMENTLISTPRODUCTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.seldedex.ma2.R.layout.item_item_buy_history, LAYOUT_ITEMITEMBUYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.seldedex.ma2.R.layout.item_my_voucher, LAYOUT_ITEMMYVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.seldedex.ma2.R.layout.item_new_arrival, LAYOUT_ITEMNEWARRIVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.seldedex.ma2.R.layout.item_product_find_item, LAYOUT_ITEMPRODUCTFINDITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids give 0 and go straight to the null return, so this mapper claims only its
    // five layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Any of the five layouts must carry its tag on the root; a missing tag throws, while an
      // unknown layout id returns null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.item_my_voucher looks up 3, so the root must be tagged
      // layout/item_my_voucher_0 and yields ItemMyVoucherBindingImpl; any other tag throws
      // IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTLISTPRODUCTFIND: {
          if ("layout/fragment_list_product_find_0".equals(tag)) {
            return new FragmentListProductFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_product_find is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMITEMBUYHISTORY: {
          if ("layout/item_item_buy_history_0".equals(tag)) {
            return new ItemItemBuyHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_item_buy_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYVOUCHER: {
          if ("layout/item_my_voucher_0".equals(tag)) {
            return new ItemMyVoucherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWARRIVAL: {
          if ("layout/item_new_arrival_0".equals(tag)) {
            return new ItemNewArrivalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_arrival is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTFINDITEM: {
          if ("layout/item_product_find_item_0".equals(tag)) {
            return new ItemProductFindItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product_find_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the layouts has a merge root, so no multi-view binding exists.
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id; a null or unlisted tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map lives in a nested holder, so it is built on the first getLayoutId call rather than
    // when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for an id outside 0 to 3; for example, 2 gives itemArrival.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    // The variable ids the *BindingImpl classes use in setVariable and notifyPropertyChanged.
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "coupon");
      sKeys.put(2, "itemArrival");
      sKeys.put(3, "itemBuy");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_list_product_find_0", com.seldedex.ma2.R.layout.fragment_list_product_find);
      sKeys.put("layout/item_item_buy_history_0", com.seldedex.ma2.R.layout.item_item_buy_history);
      sKeys.put("layout/item_my_voucher_0", com.seldedex.ma2.R.layout.item_my_voucher);
      sKeys.put("layout/item_new_arrival_0", com.seldedex.ma2.R.layout.item_new_arrival);
      sKeys.put("layout/item_product_find_item_0", com.seldedex.ma2.R.layout.item_product_find_item);
    }
  }
}
