/*
 * Binds the client_row_item_client_list layout to typed fields: a ConstraintLayout root, a
 * FrameLayout, an attachment image, a call icon and two text views. Both inflate overloads end in
 * bind, which is the only path that builds an instance, so every field is non-null once an
 * instance exists.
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

public final class ClientRowItemClientListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final ShapeableImageView imageViewClientListHasAttachment;

  @NonNull
  public final ImageView imageViewClientListItemCall;

  @NonNull
  public final MaterialTextView textClientListCompany;

  @NonNull
  public final MaterialTextView textClientListItemClientid;

  private ClientRowItemClientListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout3,
      @NonNull ShapeableImageView imageViewClientListHasAttachment,
      @NonNull ImageView imageViewClientListItemCall,
      @NonNull MaterialTextView textClientListCompany,
      @NonNull MaterialTextView textClientListItemClientid) {
    this.rootView = rootView;
    this.frameLayout3 = frameLayout3;
    this.imageViewClientListHasAttachment = imageViewClientListHasAttachment;
    this.imageViewClientListItemCall = imageViewClientListItemCall;
    this.textClientListCompany = textClientListCompany;
    this.textClientListItemClientid = textClientListItemClientid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientRowItemClientListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientRowItemClientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root itself rather than the parent,
    // while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.client_row_item_client_list, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientRowItemClientListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of the labeled block with id
    // still holding that view's ID, so only one missing view is reported. If the attachment image
    // is absent, id is R.id.imageViewClientListHasAttachment and the remaining three lookups never
    // run.
    missingId: {
      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = rootView.findViewById(id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.imageViewClientListHasAttachment;
      ShapeableImageView imageViewClientListHasAttachment = rootView.findViewById(id);
      if (imageViewClientListHasAttachment == null) {
        break missingId;
      }

      id = R.id.imageViewClientListItemCall;
      ImageView imageViewClientListItemCall = rootView.findViewById(id);
      if (imageViewClientListItemCall == null) {
        break missingId;
      }

      id = R.id.text_client_list_company;
      MaterialTextView textClientListCompany = rootView.findViewById(id);
      if (textClientListCompany == null) {
        break missingId;
      }

      id = R.id.text_client_list_item_clientid;
      MaterialTextView textClientListItemClientid = rootView.findViewById(id);
      if (textClientListItemClientid == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ClientRowItemClientListBinding((ConstraintLayout) rootView, frameLayout3,
          imageViewClientListHasAttachment, imageViewClientListItemCall, textClientListCompany,
          textClientListItemClientid);
    }
    // The numeric ID is turned into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
