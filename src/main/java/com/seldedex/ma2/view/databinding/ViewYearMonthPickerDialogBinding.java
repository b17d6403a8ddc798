/*
 * Exposes the view_year_month_picker_dialog layout as typed fields: month and year NumberPickers
 * and a header text view for each. inflate creates the layout, optionally adds it to a parent, and
 * passes the new root to bind. bind looks up the four children in a fixed order and fails on the
 * first one missing. The root is cast to LinearLayout and returned by getRoot.
 */
package com.seldedex.ma2.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.seldedex.ma2.view.R;

public final class ViewYearMonthPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker pickerMonth;

  @NonNull
  public final NumberPicker pickerYear;

  @NonNull
  public final MaterialTextView textMonthHeaderTitle;

  @NonNull
  public final MaterialTextView textYearHeaderTitle;

  /**
   * Private: bind calls it only after all four lookups succeed, so none of the public fields it
   * sets is null.
   */
  private ViewYearMonthPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker pickerMonth, @NonNull NumberPicker pickerYear,
      @NonNull MaterialTextView textMonthHeaderTitle,
      @NonNull MaterialTextView textYearHeaderTitle) {
    this.rootView = rootView;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
    this.textMonthHeaderTitle = textMonthHeaderTitle;
    this.textYearHeaderTitle = textYearHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewYearMonthPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewYearMonthPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching, when asked, is done by addView below and
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_year_month_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewYearMonthPickerDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run month picker, year picker, month header, year header, and id keeps the id of
    // the step that failed. If both pickers are found but text_month_header_title is not, the
    // error names that id and the year header is never searched.
    missingId: {
      id = R.id.picker_month;
      NumberPicker pickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.picker_year;
      NumberPicker pickerYear = ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      id = R.id.text_month_header_title;
      MaterialTextView textMonthHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMonthHeaderTitle == null) {
        break missingId;
      }

      id = R.id.text_year_header_title;
      MaterialTextView textYearHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textYearHeaderTitle == null) {
        break missingId;
      }

      return new ViewYearMonthPickerDialogBinding((LinearLayout) rootView, pickerMonth, pickerYear,
          textMonthHeaderTitle, textYearHeaderTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message, and the failure
    // is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
