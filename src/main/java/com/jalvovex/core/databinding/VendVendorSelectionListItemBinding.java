/*
 * Binds a vendor selection row layout that holds an image and two text views, the title and the
 * vendor id, under a ConstraintLayout root. inflate creates the row and routes it through bind.
 * bind checks each of the three views in turn and throws, naming the first absent id, before any
 * binding object is built. Callers that already own an inflated row can skip inflate and call bind
 * directly.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class VendVendorSelectionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView img01;

  @NonNull
  public final TextView textViewVendorSelectionListItemTitle;

  @NonNull
  public final TextView textViewVendorSelectionListItemVendorID;

  private VendVendorSelectionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView img01, @NonNull TextView textViewVendorSelectionListItemTitle,
      @NonNull TextView textViewVendorSelectionListItemVendorID) {
    this.rootView = rootView;
    this.img01 = img01;
    this.textViewVendorSelectionListItemTitle = textViewVendorSelectionListItemTitle;
    this.textViewVendorSelectionListItemVendorID = textViewVendorSelectionListItemVendorID;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendVendorSelectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendVendorSelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the row layout params from that
    // parent, and the explicit addView below then needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.vend_vendor_selection_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendVendorSelectionListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // img01 is checked first, so a layout missing it reports img01 even when the two text views
      // are absent too.
      id = R.id.img01;
      ShapeableImageView img01 = (ShapeableImageView) rootView.findViewById(id);
      if (img01 == null) {
        break missingId;
      }

      id = R.id.textViewVendorSelectionListItemTitle;
      TextView textViewVendorSelectionListItemTitle = (TextView) rootView.findViewById(id);
      if (textViewVendorSelectionListItemTitle == null) {
        break missingId;
      }

      id = R.id.textViewVendorSelectionListItemVendorID;
      TextView textViewVendorSelectionListItemVendorID = (TextView) rootView.findViewById(id);
      if (textViewVendorSelectionListItemVendorID == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // lookups have already succeeded.
      return new VendVendorSelectionListItemBinding((ConstraintLayout) rootView, img01,
          textViewVendorSelectionListItemTitle, textViewVendorSelectionListItemVendorID);
    }
    // id was assigned just before the failed lookup, so, for example, a row missing only the
    // vendor id text reports textViewVendorSelectionListItemVendorID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
