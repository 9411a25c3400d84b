/*
 * Binds one attachment list item: a MaterialCardView root with a delete image button and a name
 * text view. The inflate overloads build the card and pass it to bind. bind resolves both IDs in
 * order and either constructs the binding or throws a NullPointerException naming the first
 * missing ID.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;

public final class LinkedAttachmentInnerListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton imageButtonInnerAttachmentListViewDelete;

  @NonNull
  public final TextView tvInnerAttachmentListViewName;

  /**
   * Private, so only bind creates instances, and only after both views have been found.
   */
  private LinkedAttachmentInnerListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton imageButtonInnerAttachmentListViewDelete,
      @NonNull TextView tvInnerAttachmentListViewName) {
    this.rootView = rootView;
    this.imageButtonInnerAttachmentListViewDelete = imageButtonInnerAttachmentListViewDelete;
    this.tvInnerAttachmentListViewName = tvInnerAttachmentListViewName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedAttachmentInnerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the card without a parent, so it gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedAttachmentInnerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the card layout params from that parent
    // without adding it, for callers that add the view themselves. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.linked_attachment_inner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedAttachmentInnerListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The delete button is checked first, so if both views are missing, the message names the
      // button.
      id = R.id.imageButtonInnerAttachmentListViewDelete;
      ImageButton imageButtonInnerAttachmentListViewDelete = rootView.findViewById(id);
      if (imageButtonInnerAttachmentListViewDelete == null) {
        break missingId;
      }

      id = R.id.tvInnerAttachmentListViewName;
      TextView tvInnerAttachmentListViewName = rootView.findViewById(id);
      if (tvInnerAttachmentListViewName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new LinkedAttachmentInnerListItemBinding((MaterialCardView) rootView,
          imageButtonInnerAttachmentListViewDelete, tvInnerAttachmentListViewName);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
