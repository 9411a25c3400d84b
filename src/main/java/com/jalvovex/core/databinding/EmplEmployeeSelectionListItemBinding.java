/*
 * Binds the empl_employee_selection_list_item layout, a ConstraintLayout holding one
 * ShapeableImageView and four MaterialTextViews. inflate creates the tree, and bind checks every
 * required child in a fixed order before building the instance, otherwise throwing with the first
 * missing view's resource name. The fields are final and public, so callers read them directly and
 * cannot swap views after binding.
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

public final class EmplEmployeeSelectionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a ShapeableImageView; bind assigns the found view to this type, so the layout must
   * give this id to a view of that class.
   */
  @NonNull
  public final ShapeableImageView emplsetextview;

  /**
   * Uses the same R.id constant as the field of this name in EmplEmployeeListItemBinding, as do
   * the dot separator and title fields below.
   */
  @NonNull
  public final MaterialTextView textViewEmployeeListItemDepartment;

  @NonNull
  public final MaterialTextView textViewEmployeeListItemDotSep;

  @NonNull
  public final MaterialTextView textViewEmployeeListItemTitle;

  @NonNull
  public final MaterialTextView textViewEmployeeSelectionListItemDisplayAs;

  private EmplEmployeeSelectionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView emplsetextview,
      @NonNull MaterialTextView textViewEmployeeListItemDepartment,
      @NonNull MaterialTextView textViewEmployeeListItemDotSep,
      @NonNull MaterialTextView textViewEmployeeListItemTitle,
      @NonNull MaterialTextView textViewEmployeeSelectionListItemDisplayAs) {
    this.rootView = rootView;
    this.emplsetextview = emplsetextview;
    this.textViewEmployeeListItemDepartment = textViewEmployeeListItemDepartment;
    this.textViewEmployeeListItemDotSep = textViewEmployeeListItemDotSep;
    this.textViewEmployeeListItemTitle = textViewEmployeeListItemTitle;
    this.textViewEmployeeSelectionListItemDisplayAs = textViewEmployeeSelectionListItemDisplayAs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmplEmployeeSelectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmplEmployeeSelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the inflater take layout params from parent
    // without adding the view yet.
    View root = inflater.inflate(R.layout.empl_employee_selection_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmplEmployeeSelectionListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still set, so if both the image and the title are
    // missing, the error names emplsetextview.
    missingId: {
      id = R.id.emplsetextview;
      ShapeableImageView emplsetextview = rootView.findViewById(id);
      if (emplsetextview == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeListItemDepartment;
      MaterialTextView textViewEmployeeListItemDepartment = rootView.findViewById(id);
      if (textViewEmployeeListItemDepartment == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeListItemDotSep;
      MaterialTextView textViewEmployeeListItemDotSep = rootView.findViewById(id);
      if (textViewEmployeeListItemDotSep == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeListItemTitle;
      MaterialTextView textViewEmployeeListItemTitle = rootView.findViewById(id);
      if (textViewEmployeeListItemTitle == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeSelectionListItemDisplayAs;
      MaterialTextView textViewEmployeeSelectionListItemDisplayAs = rootView.findViewById(id);
      if (textViewEmployeeSelectionListItemDisplayAs == null) {
        break missingId;
      }

      // The root cast needs the inflated top view to be a ConstraintLayout; other types throw
      // ClassCastException here.
      return new EmplEmployeeSelectionListItemBinding((ConstraintLayout) rootView, emplsetextview,
          textViewEmployeeListItemDepartment, textViewEmployeeListItemDotSep,
          textViewEmployeeListItemTitle, textViewEmployeeSelectionListItemDisplayAs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
