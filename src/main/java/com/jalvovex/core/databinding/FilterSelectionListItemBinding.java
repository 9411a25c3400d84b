/*
 * Binds the filter_selection_list_item layout: a FrameLayout root with two TextViews and a
 * ShapeableImageView. inflate builds the tree and bind checks the three IDs in order. bind returns
 * a binding when all three are found, and otherwise throws a NullPointerException naming the first
 * missing ID.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class FilterSelectionListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewFilterAddItemID;

  /**
   * Holds a ShapeableImageView; bind requires the view with this ID to have that type.
   */
  @NonNull
  public final ShapeableImageView textViewFilterAddItemImage;

  @NonNull
  public final TextView textViewFilterAddItemName;

  private FilterSelectionListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textViewFilterAddItemID,
      @NonNull ShapeableImageView textViewFilterAddItemImage,
      @NonNull TextView textViewFilterAddItemName) {
    this.rootView = rootView;
    this.textViewFilterAddItemID = textViewFilterAddItemID;
    this.textViewFilterAddItemImage = textViewFilterAddItemImage;
    this.textViewFilterAddItemName = textViewFilterAddItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterSelectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach, and the parent only supplies layout params. attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static FilterSelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_selection_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterSelectionListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The ID field is checked first, so it is the one reported if the item row is empty of all
      // three children.
      id = R.id.textViewFilterAddItemID;
      TextView textViewFilterAddItemID = rootView.findViewById(id);
      if (textViewFilterAddItemID == null) {
        break missingId;
      }

      id = R.id.textViewFilterAddItemImage;
      // The assignment casts the lookup result, so a view with this ID that is not a
      // ShapeableImageView throws ClassCastException rather than breaking out.
      ShapeableImageView textViewFilterAddItemImage = rootView.findViewById(id);
      if (textViewFilterAddItemImage == null) {
        break missingId;
      }

      id = R.id.textViewFilterAddItemName;
      TextView textViewFilterAddItemName = rootView.findViewById(id);
      if (textViewFilterAddItemName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast, but only after all three children were
      // found.
      return new FilterSelectionListItemBinding((FrameLayout) rootView, textViewFilterAddItemID,
          textViewFilterAddItemImage, textViewFilterAddItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
