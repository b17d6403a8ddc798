/*
 * Gives typed access to the views of the row_table_my_size layout, whose root is a LinearLayout.
 * The inflate overloads create the view tree and pass its root to bind, and callers that already
 * have an inflated tree can call bind on it directly. bind looks up every required child by ID in
 * a fixed order. It either builds the binding from all of them or throws, naming the first ID it
 * could not find. The fields are final, so one binding stays tied to one view tree for its whole
 * life.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldedex.ma2.R;

public final class RowTableMySizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSize;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView tvColumn2;

  @NonNull
  public final TextView tvColumn31;

  @NonNull
  public final TextView tvColumn32;

  @NonNull
  public final TextView tvColumn33;

  @NonNull
  public final TextView tvHeaderRowTable;

  @NonNull
  public final View vDivRow32;

  @NonNull
  public final View vDivRow33;

  /**
   * Private, so every instance comes from bind, which has already rejected any missing view.
   */
  private RowTableMySizeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSize,
      @NonNull LinearLayout llView, @NonNull TextView tvColumn2, @NonNull TextView tvColumn31,
      @NonNull TextView tvColumn32, @NonNull TextView tvColumn33,
      @NonNull TextView tvHeaderRowTable, @NonNull View vDivRow32, @NonNull View vDivRow33) {
    this.rootView = rootView;
    this.llSize = llSize;
    this.llView = llView;
    this.tvColumn2 = tvColumn2;
    this.tvColumn31 = tvColumn31;
    this.tvColumn32 = tvColumn32;
    this.tvColumn33 = tvColumn33;
    this.tvHeaderRowTable = tvHeaderRowTable;
    this.vDivRow32 = vDivRow32;
    this.vDivRow33 = vDivRow33;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTableMySizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent layout params; the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTableMySizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the inflater returns the new root rather than the parent, while
    // a non-null parent still supplies layout params. Attaching is then done by hand, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_table_my_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTableMySizeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the error path. id keeps the last ID tried,
    // so if ll_Size is found but ll_view is not, the message names ll_view.
    missingId: {
      id = R.id.ll_Size;
      LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.tv_column_2;
      TextView tvColumn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn2 == null) {
        break missingId;
      }

      id = R.id.tv_column_31;
      TextView tvColumn31 = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn31 == null) {
        break missingId;
      }

      id = R.id.tv_column_32;
      TextView tvColumn32 = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn32 == null) {
        break missingId;
      }

      id = R.id.tv_column_33;
      TextView tvColumn33 = ViewBindings.findChildViewById(rootView, id);
      if (tvColumn33 == null) {
        break missingId;
      }

      id = R.id.tv_header_row_table;
      TextView tvHeaderRowTable = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderRowTable == null) {
        break missingId;
      }

      id = R.id.v_div_row32;
      View vDivRow32 = ViewBindings.findChildViewById(rootView, id);
      if (vDivRow32 == null) {
        break missingId;
      }

      id = R.id.v_div_row33;
      View vDivRow33 = ViewBindings.findChildViewById(rootView, id);
      if (vDivRow33 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new RowTableMySizeBinding((LinearLayout) rootView, llSize, llView, tvColumn2,
          tvColumn31, tvColumn32, tvColumn33, tvHeaderRowTable, vDivRow32, vDivRow33);
    }
    // getResourceName turns the numeric ID into its readable name. Throwing here means callers
    // never receive a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
