/*
 * Binds R.layout.item_selection_list_item_invoice_vb, a ConstraintLayout row with one
 * ShapeableImageView and three MaterialTextViews. inflate creates the row and hands it to bind,
 * which looks the four views up in order and builds the binding through the private constructor,
 * so every public field is non-null once an instance exists. If any lookup returns null, bind
 * stops there and throws a NullPointerException naming the missing id.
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

public final class ItemSelectionListItemInvoiceVbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageViewVbInvoItemType;

  @NonNull
  public final MaterialTextView textViewVbInvoItemSelectionListDescription;

  @NonNull
  public final MaterialTextView textViewVbInvoItemSelectionListItem;

  @NonNull
  public final MaterialTextView textViewVbInvoSelectionListItemHoursUnits;

  /**
   * Private so the only way to get an instance is through bind or inflate.
   */
  private ItemSelectionListItemInvoiceVbBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageViewVbInvoItemType,
      @NonNull MaterialTextView textViewVbInvoItemSelectionListDescription,
      @NonNull MaterialTextView textViewVbInvoItemSelectionListItem,
      @NonNull MaterialTextView textViewVbInvoSelectionListItemHoursUnits) {
    this.rootView = rootView;
    this.imageViewVbInvoItemType = imageViewVbInvoItemType;
    this.textViewVbInvoItemSelectionListDescription = textViewVbInvoItemSelectionListDescription;
    this.textViewVbInvoItemSelectionListItem = textViewVbInvoItemSelectionListItem;
    this.textViewVbInvoSelectionListItemHoursUnits = textViewVbInvoSelectionListItemHoursUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionListItemInvoiceVbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionListItemInvoiceVbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is attached separately, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_selection_list_item_invoice_vb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionListItemInvoiceVbBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup searches rootView and all its descendants; the order of these four lookups
      // decides which missing id is reported first.
      id = R.id.imageViewVbInvoItemType;
      ShapeableImageView imageViewVbInvoItemType = rootView.findViewById(id);
      if (imageViewVbInvoItemType == null) {
        break missingId;
      }

      id = R.id.textViewVbInvoItemSelectionListDescription;
      MaterialTextView textViewVbInvoItemSelectionListDescription = rootView.findViewById(id);
      if (textViewVbInvoItemSelectionListDescription == null) {
        break missingId;
      }

      id = R.id.textViewVbInvoItemSelectionListItem;
      MaterialTextView textViewVbInvoItemSelectionListItem = rootView.findViewById(id);
      if (textViewVbInvoItemSelectionListItem == null) {
        break missingId;
      }

      id = R.id.textViewVbInvoSelectionListItemHoursUnits;
      MaterialTextView textViewVbInvoSelectionListItemHoursUnits = rootView.findViewById(id);
      if (textViewVbInvoSelectionListItemHoursUnits == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException
      // even after all four lookups succeed.
      return new ItemSelectionListItemInvoiceVbBinding((ConstraintLayout) rootView,
          imageViewVbInvoItemType, textViewVbInvoItemSelectionListDescription,
          textViewVbInvoItemSelectionListItem, textViewVbInvoSelectionListItemHoursUnits);
    }
    // Example: if only textViewVbInvoItemSelectionListItem is absent, the image and description
    // lookups succeed, the break skips the hours/units lookup, and the message names that item id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
