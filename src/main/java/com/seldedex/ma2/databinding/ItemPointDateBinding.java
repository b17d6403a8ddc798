/*
 * Holds typed references to the views of the point expiry date item layout, whose root is a
 * RelativeLayout. inflate creates the layout without letting the inflater attach it and then calls
 * bind. bind looks up each of the four children by id in a fixed order and throws an exception
 * naming the first missing id.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class ItemPointDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDateEndPointTotal;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView tvDateEndPointTotal;

  @NonNull
  public final TextView tvTotalPointExp;

  private ItemPointDateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDateEndPointTotal, @NonNull TextView textView11,
      @NonNull TextView tvDateEndPointTotal, @NonNull TextView tvTotalPointExp) {
    this.rootView = rootView;
    this.llDateEndPointTotal = llDateEndPointTotal;
    this.textView11 = textView11;
    this.tvDateEndPointTotal = tvDateEndPointTotal;
    this.tvTotalPointExp = tvTotalPointExp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointDateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the view unattached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_point_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointDateBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id, so only the
    // first missing view is reported.
    missingId: {
      id = R.id.ll_date_end_point_total;
      LinearLayout llDateEndPointTotal = ViewBindings.findChildViewById(rootView, id);
      if (llDateEndPointTotal == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.tv_date_end_point_total;
      TextView tvDateEndPointTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDateEndPointTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_point_exp;
      TextView tvTotalPointExp = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPointExp == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root that is not a RelativeLayout
      // throws a ClassCastException here.
      return new ItemPointDateBinding((RelativeLayout) rootView, llDateEndPointTotal, textView11,
          tvDateEndPointTotal, tvTotalPointExp);
    }
    // The numeric id is turned into its resource name so the exception message identifies the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
