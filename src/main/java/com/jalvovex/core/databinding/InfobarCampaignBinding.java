/*
 * Holds direct references to the card and the two text views of the campaign info bar layout,
 * whose root is a CoordinatorLayout. Either inflate overload creates the layout and hands its root
 * to bind. bind finds each required child by id and throws NullPointerException naming the first
 * one that is absent. Callers can also call bind on a view that was inflated elsewhere, and every
 * reference stays fixed once the object is built.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class InfobarCampaignBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final MaterialTextView infobarDescription1;

  @NonNull
  public final MaterialTextView textViewInfobar1;

  private InfobarCampaignBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView cardView2, @NonNull MaterialTextView infobarDescription1,
      @NonNull MaterialTextView textViewInfobar1) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.infobarDescription1 = infobarDescription1;
    this.textViewInfobar1 = textViewInfobar1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfobarCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfobarCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent,
    // and the parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.infobar_campaign, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfobarCampaignBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // id is set before each lookup, so after a break it holds the id that failed; if cardView2 is
    // found but infobarDescription1 is not, the message names infobarDescription1.
    missingId: {
      id = R.id.cardView2;
      MaterialCardView cardView2 = rootView.findViewById(R.id.cardView2);
      if (cardView2 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.infobarDescription1;
      MaterialTextView infobarDescription1 = rootView.findViewById(com.bqecore.R.id.infobarDescription1);
      if (infobarDescription1 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar1;
      MaterialTextView textViewInfobar1 = rootView.findViewById(com.bqecore.R.id.textViewInfobar1);
      if (textViewInfobar1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, even when all three
      // children exist.
      return new InfobarCampaignBinding((CoordinatorLayout) rootView, cardView2, infobarDescription1,
          textViewInfobar1);
    }
    // getResourceName gives the full package:type/entry name, so the message shows a readable id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
