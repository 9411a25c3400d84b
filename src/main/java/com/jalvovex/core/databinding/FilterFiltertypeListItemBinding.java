/*
 * Inflates filter_filtertype_list_item and binds a FrameLayout root with one TextView. bind finds
 * the TextView by id and throws a NullPointerException with the id's resource name when it is
 * absent. Otherwise it casts the root and returns the binding.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class FilterFiltertypeListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewFilterTypeListItemText;

  private FilterFiltertypeListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textViewFilterTypeListItemText) {
    this.rootView = rootView;
    this.textViewFilterTypeListItemText = textViewFilterTypeListItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFiltertypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFiltertypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is set. In that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.filter_filtertype_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFiltertypeListItemBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // This is the only lookup, and a plain TextView is enough for the field type. Any TextView
      // subclass in the layout also satisfies it.
      id = R.id.textViewFilterTypeListItemText;
      TextView textViewFilterTypeListItemText = rootView.findViewById(id);
      if (textViewFilterTypeListItemText == null) {
        break missingId;
      }

      return new FilterFiltertypeListItemBinding((FrameLayout) rootView,
          textViewFilterTypeListItemText);
    }
    // Only R.id.textViewFilterTypeListItemText can be recorded in id here, so the message always
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
