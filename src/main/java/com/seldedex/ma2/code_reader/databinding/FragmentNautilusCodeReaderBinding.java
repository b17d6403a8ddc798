/*
 * Holds typed references to the code-reader screen's views: a text view, a camera PreviewView and
 * a toolbar, all under a ConstraintLayout root. Callers either inflate the layout with one of the
 * inflate overloads, which both end in bind, or pass an already inflated view straight to bind.
 * bind looks up the three children by id and throws a NullPointerException naming the first absent
 * one, so a constructed binding always holds all three views.
 */
package com.seldedex.ma2.code_reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.seldedex.ma2.code_reader.R;

public final class FragmentNautilusCodeReaderBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the passed view to ConstraintLayout to
   * fill it.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView nautilusCodeReaderDescription;

  public final PreviewView nautilusCodeReaderDetector;

  public final MaterialToolbar toolbar;

  private FragmentNautilusCodeReaderBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull AppCompatTextView nautilusCodeReaderDescription,
                                            @NonNull PreviewView nautilusCodeReaderDetector,
                                            @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.nautilusCodeReaderDescription = nautilusCodeReaderDescription;
    this.nautilusCodeReaderDetector = nautilusCodeReaderDetector;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNautilusCodeReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNautilusCodeReaderBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
    // Always inflates with attachToParent false so the returned view is the layout's own root and
    // not the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_nautilus_code_reader, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNautilusCodeReaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only when all three
    // lookups succeed does the return inside the block run.
    missingId: {
      id = R.id.nautilus_code_reader_description;
      AppCompatTextView nautilusCodeReaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (nautilusCodeReaderDescription == null) {
        break missingId;
      }

      id = R.id.nautilus_code_reader_detector;
      PreviewView nautilusCodeReaderDetector = ViewBindings.findChildViewById(rootView, id);
      if (nautilusCodeReaderDetector == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws a ClassCastException even when all
      // three children were found.
      return new FragmentNautilusCodeReaderBinding((ConstraintLayout) rootView,
          nautilusCodeReaderDescription, nautilusCodeReaderDetector, toolbar);
    }
    // getResourceName turns the numeric id left in id into its resource name, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
