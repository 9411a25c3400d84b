/*
 * Inflates filter_filter_list_item and binds a FrameLayout root holding an ImageView and two
 * MaterialTextViews. bind looks the three children up by id in a fixed order and stops at the
 * first null, throwing a NullPointerException with that id's resource name. Only when all three
 * are found is the root cast and the binding built.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FilterFilterListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewFilterDialog;

  @NonNull
  public final MaterialTextView textViewFilterListDisplayValue;

  @NonNull
  public final MaterialTextView tvFilterById;

  private FilterFilterListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewFilterDialog,
      @NonNull MaterialTextView textViewFilterListDisplayValue,
      @NonNull MaterialTextView tvFilterById) {
    this.rootView = rootView;
    this.imageViewFilterDialog = imageViewFilterDialog;
    this.textViewFilterListDisplayValue = textViewFilterListDisplayValue;
    this.tvFilterById = tvFilterById;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFilterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFilterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflate time, and the addView below handles attaching. A non-null
    // parent is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.filter_filter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFilterListItemBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookup order decides which id gets reported. If both text views were missing, the message
      // would name textViewFilterListDisplayValue, since it is checked before tvFilterById.
      id = R.id.imageViewFilterDialog;
      ImageView imageViewFilterDialog = rootView.findViewById(id);
      if (imageViewFilterDialog == null) {
        break missingId;
      }

      id = R.id.textViewFilterListDisplayValue;
      MaterialTextView textViewFilterListDisplayValue = rootView.findViewById(id);
      if (textViewFilterListDisplayValue == null) {
        break missingId;
      }

      id = R.id.tvFilterById;
      MaterialTextView tvFilterById = rootView.findViewById(id);
      if (tvFilterById == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every lookup succeeds. A wrong root type therefore
      // throws ClassCastException, and only when no child is missing.
      return new FilterFilterListItemBinding((FrameLayout) rootView, imageViewFilterDialog,
              textViewFilterListDisplayValue, tvFilterById);
    }
    // getResourceName expands the recorded id, for example R.id.tvFilterById, into its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
