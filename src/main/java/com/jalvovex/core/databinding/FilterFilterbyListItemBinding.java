/*
 * Inflates filter_filterby_list_item and binds a ConstraintLayout root holding a
 * ShapeableImageView and a MaterialTextView. bind fetches the image first, then the text. If
 * either returns null, it throws a NullPointerException with that id's resource name; otherwise it
 * casts the root and constructs the binding.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FilterFilterbyListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageViewFilterByListItemImage;

  @NonNull
  public final MaterialTextView textViewFilterByListItemText;

  private FilterFilterbyListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageViewFilterByListItemImage,
      @NonNull MaterialTextView textViewFilterByListItemText) {
    this.rootView = rootView;
    this.imageViewFilterByListItemImage = imageViewFilterByListItemImage;
    this.textViewFilterByListItemText = textViewFilterByListItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFilterbyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFilterbyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view joins the parent through
    // the explicit addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.filter_filterby_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFilterbyListItemBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The image is checked first, so when both children are missing the message names
      // imageViewFilterByListItemImage.
      id = R.id.imageViewFilterByListItemImage;
      ShapeableImageView imageViewFilterByListItemImage = rootView.findViewById(id);
      if (imageViewFilterByListItemImage == null) {
        break missingId;
      }

      id = R.id.textViewFilterByListItemText;
      MaterialTextView textViewFilterByListItemText = rootView.findViewById(id);
      if (textViewFilterByListItemText == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups pass. A root that is not a ConstraintLayout
      // causes a ClassCastException at this point.
      return new FilterFilterbyListItemBinding((ConstraintLayout) rootView,
          imageViewFilterByListItemImage, textViewFilterByListItemText);
    }
    // id names the lookup that broke out of the block. getResourceName turns it into readable text
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
