/*
 * Binds the filter_option_chooser_dialog_fragment_item layout: a FrameLayout root with one
 * MaterialTextView. inflate builds the tree and bind either returns the binding or, if the text
 * view is missing, throws a NullPointerException naming its ID.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FilterOptionChooserDialogFragmentItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView customFieldName;

  private FilterOptionChooserDialogFragmentItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView customFieldName) {
    this.rootView = rootView;
    this.customFieldName = customFieldName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOptionChooserDialogFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach; the parent only supplies layout params. With attachToParent
   * true, the parent must be non-null for addView to work.
   */
  @NonNull
  public static FilterOptionChooserDialogFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_option_chooser_dialog_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOptionChooserDialogFragmentItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // With a single lookup, customFieldName is the only ID the error can name.
      id = R.id.customFieldName;
      MaterialTextView customFieldName = rootView.findViewById(id);
      if (customFieldName == null) {
        break missingId;
      }

      // The cast runs after the child is found, so a root that is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      return new FilterOptionChooserDialogFragmentItemBinding((FrameLayout) rootView,
          customFieldName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
