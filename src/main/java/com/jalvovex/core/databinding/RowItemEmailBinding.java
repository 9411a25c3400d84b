/*
 * Binds a read-only email row under a ConstraintLayout root from R.layout.row_item_email: an
 * action icon, the email text and its type label. Inflation always routes through bind, which
 * resolves the three ids in order. bind builds the binding only when all three are present.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class RowItemEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewEmailListItemEmailAction;

  /**
   * Typed as a plain TextView, unlike the type label, so any TextView subclass with this id in the
   * layout passes the cast in bind.
   */
  @NonNull
  public final TextView textViewEmailListItemEmail;

  @NonNull
  public final MaterialTextView textViewEmailListItemEmailType;

  private RowItemEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewEmailListItemEmailAction,
      @NonNull TextView textViewEmailListItemEmail,
      @NonNull MaterialTextView textViewEmailListItemEmailType) {
    this.rootView = rootView;
    this.imageViewEmailListItemEmailAction = imageViewEmailListItemEmailAction;
    this.textViewEmailListItemEmail = textViewEmailListItemEmail;
    this.textViewEmailListItemEmailType = textViewEmailListItemEmailType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root keeps no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_item_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewEmailListItemEmailAction;
      ImageView imageViewEmailListItemEmailAction = (ImageView) rootView.findViewById(id);
      if (imageViewEmailListItemEmailAction == null) {
        break missingId;
      }

      id = R.id.textViewEmailListItemEmail;
      TextView textViewEmailListItemEmail = (TextView) rootView.findViewById(id);
      if (textViewEmailListItemEmail == null) {
        break missingId;
      }

      // This is the last check, so reaching the return means all three views exist. If only this
      // label is missing, the message names textViewEmailListItemEmailType.
      id = R.id.textViewEmailListItemEmailType;
      MaterialTextView textViewEmailListItemEmailType = (MaterialTextView) rootView.findViewById(id);
      if (textViewEmailListItemEmailType == null) {
        break missingId;
      }

      return new RowItemEmailBinding((ConstraintLayout) rootView, imageViewEmailListItemEmailAction,
          textViewEmailListItemEmail, textViewEmailListItemEmailType);
    }
    // getResourceName gives the id in package:type/entry form, so the NullPointerException message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
