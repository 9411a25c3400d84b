/*
 * Binds the pto_units layout, a MaterialCardView root holding a CoreSpinnerView, a period text and
 * a units text. Both inflate overloads hand the inflated root to bind, which checks the three
 * children in order and throws on the first that is missing, so all fields are non-null on any
 * instance. The root is exposed twice: as rootView through getRoot and as the public cardView2.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PtoUnitsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final CoreSpinnerView hrInfoSpinner;

  @NonNull
  public final MaterialTextView textViewPeriod;

  @NonNull
  public final MaterialTextView tvUnitsHR;

  private PtoUnitsBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView2,
      @NonNull CoreSpinnerView hrInfoSpinner, @NonNull MaterialTextView textViewPeriod,
      @NonNull MaterialTextView tvUnitsHR) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.hrInfoSpinner = hrInfoSpinner;
    this.textViewPeriod = textViewPeriod;
    this.tvUnitsHR = tvUnitsHR;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params made by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the returned view is the card itself. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.pto_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoUnitsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a MaterialCardView throws ClassCastException
      // before the spinner is searched.
      MaterialCardView cardView2 = (MaterialCardView) rootView;

      id = R.id.hrInfoSpinner;
      CoreSpinnerView hrInfoSpinner = rootView.findViewById(R.id.hrInfoSpinner);
      if (hrInfoSpinner == null) {
        break missingId;
      }

      // textViewPeriod is looked up with an id from com.bqecore.R, while the others use
      // com.jalvovex.core.R. id is set from the same class, so the message names the id that was
      // searched.
      id = com.bqecore.R.id.textViewPeriod;
      MaterialTextView textViewPeriod = rootView.findViewById(com.bqecore.R.id.textViewPeriod);
      if (textViewPeriod == null) {
        break missingId;
      }

      id = R.id.tvUnitsHR;
      MaterialTextView tvUnitsHR = rootView.findViewById(R.id.tvUnitsHR);
      if (tvUnitsHR == null) {
        break missingId;
      }

      return new PtoUnitsBinding((MaterialCardView) rootView, cardView2, hrInfoSpinner,
          textViewPeriod, tvUnitsHR);
    }
    // For example, if only tvUnitsHR is absent, id holds R.id.tvUnitsHR and the message ends in
    // id/tvUnitsHR.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
