/*
 * Binds one vendor row layout to typed fields for an attachment image, a call icon, the company
 * and vendor id texts, and an image container. inflate creates the row from its layout resource,
 * optionally adds it to a parent, and then runs bind. bind can also be given an existing row root
 * directly. All five views are required, and the root must be a ConstraintLayout, or binding fails
 * before any instance exists.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each instance holds the views found under a single root, so every row in a list needs its own
 * binding built from that row's root.
 */
public final class VendVendorListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageViewVendorHasAttachment;

  @NonNull
  public final ImageView imageViewVendorListItemCall;

  @NonNull
  public final MaterialTextView textViewVendorListItemCompany;

  @NonNull
  public final MaterialTextView textViewVendorListItemVendorID;

  @NonNull
  public final FrameLayout vgImg;

  private VendVendorListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageViewVendorHasAttachment,
      @NonNull ImageView imageViewVendorListItemCall,
      @NonNull MaterialTextView textViewVendorListItemCompany,
      @NonNull MaterialTextView textViewVendorListItemVendorID, @NonNull FrameLayout vgImg) {
    this.rootView = rootView;
    this.imageViewVendorHasAttachment = imageViewVendorHasAttachment;
    this.imageViewVendorListItemCall = imageViewVendorListItemCall;
    this.textViewVendorListItemCompany = textViewVendorListItemCompany;
    this.textViewVendorListItemVendorID = textViewVendorListItemVendorID;
    this.vgImg = vgImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendVendorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VendVendorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here, and the row is added by hand
    // afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.vend_vendor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendVendorListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so when several ids are absent,
      // only the earliest one checked is reported.
      id = R.id.imageViewVendorHasAttachment;
      ShapeableImageView imageViewVendorHasAttachment = (ShapeableImageView) rootView.findViewById(id);
      if (imageViewVendorHasAttachment == null) {
        break missingId;
      }

      id = R.id.imageViewVendorListItemCall;
      ImageView imageViewVendorListItemCall = (ImageView) rootView.findViewById(id);
      if (imageViewVendorListItemCall == null) {
        break missingId;
      }

      id = R.id.textViewVendorListItemCompany;
      MaterialTextView textViewVendorListItemCompany = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorListItemCompany == null) {
        break missingId;
      }

      id = R.id.textViewVendorListItemVendorID;
      MaterialTextView textViewVendorListItemVendorID = (MaterialTextView) rootView.findViewById(id);
      if (textViewVendorListItemVendorID == null) {
        break missingId;
      }

      id = R.id.vgImg;
      FrameLayout vgImg = (FrameLayout) rootView.findViewById(id);
      if (vgImg == null) {
        break missingId;
      }

      // The cast requires the row's top view to be a ConstraintLayout, and a different root type
      // throws ClassCastException.
      return new VendVendorListItemBinding((ConstraintLayout) rootView,
          imageViewVendorHasAttachment, imageViewVendorListItemCall, textViewVendorListItemCompany,
          textViewVendorListItemVendorID, vgImg);
    }
    // For example, if the attachment image and call icon are found but
    // textViewVendorListItemCompany is not, id still holds that text view's id when the break
    // runs, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
