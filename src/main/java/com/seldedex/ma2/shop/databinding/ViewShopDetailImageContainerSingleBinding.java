/*
 * Binds the single-image container layout: a LinearLayout root with an address TextView and a
 * RecyclerView. inflate creates the layout and passes its root to bind. bind requires both
 * children and reports the first one it cannot find by throwing a NullPointerException. The
 * returned binding exposes both children as fields and the root through getRoot.
 */
package com.seldedex.ma2.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.shop.R;

public final class ViewShopDetailImageContainerSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final RecyclerView recycler;

  private ViewShopDetailImageContainerSingleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressText, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShopDetailImageContainerSingleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShopDetailImageContainerSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the LinearLayout; attaching happens in the next step
    // only on request.
    View root = inflater.inflate(R.layout.view_shop_detail_image_container_single, parent, false);
    // parent must be non-null in this case, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShopDetailImageContainerSingleBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view not found.
    int id;
    missingId: {
      // Checked first: if both address_text and recycler are missing, the exception names
      // address_text.
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ViewShopDetailImageContainerSingleBinding((LinearLayout) rootView, addressText,
          recycler);
    }
    // getResourceName gives the full resource name in package:type/entry form, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
