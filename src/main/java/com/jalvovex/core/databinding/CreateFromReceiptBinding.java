/*
 * Binds the create_from_receipt layout, a ConstraintLayout root with an image view and a
 * MaterialTextView. Both inflate overloads end in bind, which resolves imageView11 and then
 * tvCreateFromReceipt by id. bind throws a NullPointerException naming the first one absent;
 * otherwise it builds the binding, with llCreateFromReceipt set to the root.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class CreateFromReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ConstraintLayout llCreateFromReceipt;

  @NonNull
  public final MaterialTextView tvCreateFromReceipt;

  private CreateFromReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView11, @NonNull ConstraintLayout llCreateFromReceipt,
      @NonNull MaterialTextView tvCreateFromReceipt) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.llCreateFromReceipt = llCreateFromReceipt;
    this.tvCreateFromReceipt = tvCreateFromReceipt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateFromReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the root is returned, then adds it to parent only on
   * request; a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static CreateFromReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_from_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateFromReceiptBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      // Reuses the root view, so there is no lookup and no failure path for this field, apart from
      // ClassCastException when the root is of another type.
      ConstraintLayout llCreateFromReceipt = (ConstraintLayout) rootView;

      id = R.id.tvCreateFromReceipt;
      MaterialTextView tvCreateFromReceipt = rootView.findViewById(id);
      if (tvCreateFromReceipt == null) {
        break missingId;
      }

      return new CreateFromReceiptBinding((ConstraintLayout) rootView, imageView11,
          llCreateFromReceipt, tvCreateFromReceipt);
    }
    // id names whichever lookup broke out. If imageView11 is missing, the second lookup never runs
    // and the message reports R.id.imageView11.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
