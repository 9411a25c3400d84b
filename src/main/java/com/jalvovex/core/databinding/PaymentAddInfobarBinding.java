/*
 * Gives typed access to the payment add info bar layout: a card root, exposed again as infoBarPto,
 * and the recycler view inside it. bind casts the root, looks up the recycler view by id, and
 * throws naming that id if it is absent.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class PaymentAddInfobarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, filled from one cast of the root.
   */
  @NonNull
  public final CardView infoBarPto;

  @NonNull
  public final RecyclerView infobarRecyclerview;

  private PaymentAddInfobarBinding(@NonNull CardView rootView, @NonNull CardView infoBarPto,
      @NonNull RecyclerView infobarRecyclerview) {
    this.rootView = rootView;
    this.infoBarPto = infoBarPto;
    this.infobarRecyclerview = infobarRecyclerview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentAddInfobarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentAddInfobarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the card for bind; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.payment_add_infobar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentAddInfobarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup, so id stays unset here; a root that is not a CardView throws ClassCastException
      // before the recycler view is searched.
      CardView infoBarPto = (CardView) rootView;

      id = com.bqecore.R.id.infobarRecyclerview;
      RecyclerView infobarRecyclerview = rootView.findViewById(com.bqecore.R.id.infobarRecyclerview);
      if (infobarRecyclerview == null) {
        break missingId;
      }

      return new PaymentAddInfobarBinding((CardView) rootView, infoBarPto, infobarRecyclerview);
    }
    // Reached only when the recycler view is missing, so the message always names its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
