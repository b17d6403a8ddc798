/*
 * Binds the activity_scan_barcode layout, exposing the DecoratedBarcodeView from the journeyapps
 * barcode scanner library, a TextView and a toolbar. inflate builds the tree and defers to bind,
 * which finds the three views by id and throws if one is absent. getRoot returns the top
 * ConstraintLayout.
 */
package com.seldedex.ma2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.seldedex.ma2.R;

public final class ActivityScanBarcodeBinding implements ViewBinding {
  /**
   * Root view; bind casts to ConstraintLayout, so another root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Scanner view found by dbv_scan_preview; bind fails first on it if the layout lacks it.
   */
  @NonNull
  public final DecoratedBarcodeView dbvScanPreview;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final MaterialToolbar topAppBar2;

  /**
   * Private; only bind constructs, once all three views are non-null.
   */
  private ActivityScanBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView dbvScanPreview, @NonNull TextView textView17,
      @NonNull MaterialToolbar topAppBar2) {
    this.rootView = rootView;
    this.dbvScanPreview = dbvScanPreview;
    this.textView17 = textView17;
    this.topAppBar2 = topAppBar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the tree comes back unattached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_scan_barcode, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBarcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first view not found; if
    // textView17 is missing, dbv_scan_preview was found and textView17 is reported.
    missingId: {
      id = R.id.dbv_scan_preview;
      DecoratedBarcodeView dbvScanPreview = ViewBindings.findChildViewById(rootView, id);
      if (dbvScanPreview == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.topAppBar2;
      MaterialToolbar topAppBar2 = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar2 == null) {
        break missingId;
      }

      return new ActivityScanBarcodeBinding((ConstraintLayout) rootView, dbvScanPreview, textView17,
          topAppBar2);
    }
    // The failing id's resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
