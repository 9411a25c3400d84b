/*
 * Wraps the filter_infobar layout: a CoordinatorLayout root holding a card, three guidelines and
 * seven text views. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by ID in a fixed order and creates the binding only when every lookup succeeds, so
 * each public field is non-null once an instance exists. If a child is missing, bind throws a
 * NullPointerException whose message carries that child's resource name.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FilterInfobarBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as CoordinatorLayout rather
   * than plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardViewOppInfoBar;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final TextView infobarDescription1;

  @NonNull
  public final TextView infobarDescription2;

  @NonNull
  public final TextView infobarDescription3;

  @NonNull
  public final TextView textViewInfobar1;

  @NonNull
  public final TextView textViewInfobar2;

  @NonNull
  public final TextView textViewInfobar3;

  @NonNull
  public final MaterialTextView textViewPeriod;

  /**
   * Private, so bind is the only way to get an instance, and each argument has already passed its
   * null check there.
   */
  private FilterInfobarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardViewOppInfoBar, @NonNull Guideline guideline10,
      @NonNull Guideline guideline11, @NonNull Guideline guideline9,
      @NonNull TextView infobarDescription1, @NonNull TextView infobarDescription2,
      @NonNull TextView infobarDescription3, @NonNull TextView textViewInfobar1,
      @NonNull TextView textViewInfobar2, @NonNull TextView textViewInfobar3,
      @NonNull MaterialTextView textViewPeriod) {
    this.rootView = rootView;
    this.cardViewOppInfoBar = cardViewOppInfoBar;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline9 = guideline9;
    this.infobarDescription1 = infobarDescription1;
    this.infobarDescription2 = infobarDescription2;
    this.infobarDescription3 = infobarDescription3;
    this.textViewInfobar1 = textViewInfobar1;
    this.textViewInfobar2 = textViewInfobar2;
    this.textViewInfobar3 = textViewInfobar3;
    this.textViewPeriod = textViewPeriod;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static FilterInfobarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, while a non-null parent still supplies layout
   * params for the root; attaching is then done here by hand. With attachToParent true and a null
   * parent, addView throws NullPointerException.
   */
  @NonNull
  public static FilterInfobarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_infobar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a CoordinatorLayout, not only one made by inflate.
   * findViewById also checks the root itself and returns the first depth-first match.
   */
  @NonNull
  public static FilterInfobarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. For
    // example, if guideline10 is absent, the card lookup passes, id becomes R.id.guideline10, the
    // break skips the eight later lookups, and the message ends in id/guideline10.
    missingId: {
      id = R.id.cardViewOppInfoBar;
      CardView cardViewOppInfoBar = rootView.findViewById(id);
      if (cardViewOppInfoBar == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      // These IDs come from com.bqecore.R, not com.jalvovex.core.R. Both are named through rootView's
      // resources when reported.
      id = com.bqecore.R.id.infobarDescription1;
      TextView infobarDescription1 = rootView.findViewById(id);
      if (infobarDescription1 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.infobarDescription2;
      TextView infobarDescription2 = rootView.findViewById(id);
      if (infobarDescription2 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.infobarDescription3;
      TextView infobarDescription3 = rootView.findViewById(id);
      if (infobarDescription3 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar1;
      TextView textViewInfobar1 = rootView.findViewById(id);
      if (textViewInfobar1 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar2;
      TextView textViewInfobar2 = rootView.findViewById(id);
      if (textViewInfobar2 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar3;
      TextView textViewInfobar3 = rootView.findViewById(id);
      if (textViewInfobar3 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewPeriod;
      MaterialTextView textViewPeriod = rootView.findViewById(id);
      if (textViewPeriod == null) {
        break missingId;
      }

      // This cast runs only after all eleven lookups pass, so a root of the wrong type raises
      // ClassCastException only when every child exists.
      return new FilterInfobarBinding((CoordinatorLayout) rootView, cardViewOppInfoBar, guideline10,
          guideline11, guideline9, infobarDescription1, infobarDescription2, infobarDescription3,
          textViewInfobar1, textViewInfobar2, textViewInfobar3, textViewPeriod);
    }
    // getResourceName returns the package:type/entry form. An ID that rootView's resources cannot
    // resolve raises Resources.NotFoundException here instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
