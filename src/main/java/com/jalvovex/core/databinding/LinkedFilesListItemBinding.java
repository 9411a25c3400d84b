/*
 * Wraps one inflated linked_files_list_item layout and keeps typed references to its
 * ConstraintLayout root and eight child views, so callers do not have to look them up again.
 * Either inflate method builds the view tree with a LayoutInflater and passes the root to bind.
 * bind finds each child by ID in a fixed order and hands them all to the private constructor. Each
 * binding refers only to the views of the tree it was built from. A missing child stops
 * construction with an exception that names the missing ID.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class LinkedFilesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind gets it by casting the root, not by looking
   * up an ID.
   */
  @NonNull
  public final ConstraintLayout cLLeadsRoot;

  @NonNull
  public final ShapeableImageView imageView10;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final MaterialTextView textViewDocumentListItemDate;

  @NonNull
  public final MaterialTextView textViewDocumentListItemDescription;

  @NonNull
  public final MaterialTextView textViewDocumentListItemName;

  @NonNull
  public final TextView textViewDocumentListItemSize;

  @NonNull
  public final MaterialTextView textViewDocumentStorageType;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is ever
   * null.
   */
  private LinkedFilesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cLLeadsRoot, @NonNull ShapeableImageView imageView10,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull MaterialTextView textViewDocumentListItemDate,
      @NonNull MaterialTextView textViewDocumentListItemDescription,
      @NonNull MaterialTextView textViewDocumentListItemName,
      @NonNull TextView textViewDocumentListItemSize,
      @NonNull MaterialTextView textViewDocumentStorageType) {
    this.rootView = rootView;
    this.cLLeadsRoot = cLLeadsRoot;
    this.imageView10 = imageView10;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.textViewDocumentListItemDate = textViewDocumentListItemDate;
    this.textViewDocumentListItemDescription = textViewDocumentListItemDescription;
    this.textViewDocumentListItemName = textViewDocumentListItemName;
    this.textViewDocumentListItemSize = textViewDocumentListItemSize;
    this.textViewDocumentStorageType = textViewDocumentStorageType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedFilesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attach set to false gives the root layout parameters
   * suited to parent without adding it. The root is added below only when asked, so parent must
   * not be null when attachToParent is true.
   */
  @NonNull
  public static LinkedFilesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linked_files_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere, as long as it is a ConstraintLayout that holds all
   * eight child IDs. Otherwise the cast throws ClassCastException or the method throws
   * NullPointerException.
   */
  @NonNull
  public static LinkedFilesListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking the result, so a break out of this labelled
    // block leaves id holding the ID that was not found. The checks run in field order, so if two
    // views are absent only the earlier one is reported.
    missingId: {
      ConstraintLayout cLLeadsRoot = (ConstraintLayout) rootView;

      id = R.id.imageView10;
      ShapeableImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.textViewDocumentListItemDate;
      MaterialTextView textViewDocumentListItemDate = rootView.findViewById(id);
      if (textViewDocumentListItemDate == null) {
        break missingId;
      }

      id = R.id.textViewDocumentListItemDescription;
      MaterialTextView textViewDocumentListItemDescription = rootView.findViewById(id);
      if (textViewDocumentListItemDescription == null) {
        break missingId;
      }

      id = R.id.textViewDocumentListItemName;
      MaterialTextView textViewDocumentListItemName = rootView.findViewById(id);
      if (textViewDocumentListItemName == null) {
        break missingId;
      }

      id = R.id.textViewDocumentListItemSize;
      TextView textViewDocumentListItemSize = rootView.findViewById(id);
      if (textViewDocumentListItemSize == null) {
        break missingId;
      }

      id = R.id.textViewDocumentStorageType;
      MaterialTextView textViewDocumentStorageType = rootView.findViewById(id);
      if (textViewDocumentStorageType == null) {
        break missingId;
      }

      return new LinkedFilesListItemBinding((ConstraintLayout) rootView, cLLeadsRoot, imageView10,
          linearLayout2, linearLayout3, textViewDocumentListItemDate,
          textViewDocumentListItemDescription, textViewDocumentListItemName,
          textViewDocumentListItemSize, textViewDocumentStorageType);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, and the message
    // appends that name to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
