/*
 * Binds the hours infobar sheet layout: a ConstraintLayout root and thirteen required children of
 * mixed types. inflate builds the tree, optionally adds it to a parent and passes the root to
 * bind. bind finds each child by id in field order, using com.bqecore.R for the infobar texts and
 * com.jalvovex.core.R for the rest, and either returns all of them in final fields or throws at
 * the first one missing.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class BenefitInfobarHoursSheetViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView2;

  /**
   * Guidelines are views with ids like any other, so bind requires all three even though they hold
   * no content.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView imageViewExpandInfobar;

  @NonNull
  public final MaterialTextView infobarDescription1;

  @NonNull
  public final MaterialTextView infobarDescription2;

  /**
   * Typed as TextView rather than MaterialTextView, so the layout may use any TextView here.
   */
  @NonNull
  public final TextView infobarDescription3;

  @NonNull
  public final MaterialTextView textViewInfobar1;

  @NonNull
  public final MaterialTextView textViewInfobar2;

  @NonNull
  public final MaterialTextView textViewInfobar3;

  @NonNull
  public final RecyclerView totalHoursDetailRecyclerView;

  /**
   * Held as a plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View view10;

  /**
   * Only bind calls this, and only after all thirteen lookups have returned non-null views of the
   * expected types.
   */
  private BenefitInfobarHoursSheetViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView2, @NonNull Guideline guideline10,
      @NonNull Guideline guideline11, @NonNull Guideline guideline9,
      @NonNull ImageView imageViewExpandInfobar,
      @NonNull MaterialTextView infobarDescription1,
      @NonNull MaterialTextView infobarDescription2, @NonNull TextView infobarDescription3,
      @NonNull MaterialTextView textViewInfobar1, @NonNull MaterialTextView textViewInfobar2,
      @NonNull MaterialTextView textViewInfobar3,
      @NonNull RecyclerView totalHoursDetailRecyclerView, @NonNull View view10) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline9 = guideline9;
    this.imageViewExpandInfobar = imageViewExpandInfobar;
    this.infobarDescription1 = infobarDescription1;
    this.infobarDescription2 = infobarDescription2;
    this.infobarDescription3 = infobarDescription3;
    this.textViewInfobar1 = textViewInfobar1;
    this.textViewInfobar2 = textViewInfobar2;
    this.textViewInfobar3 = textViewInfobar3;
    this.totalHoursDetailRecyclerView = totalHoursDetailRecyclerView;
    this.view10 = view10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BenefitInfobarHoursSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BenefitInfobarHoursSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. Attaching is done by hand so the
    // layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.benefit_infobar_hours_sheet_view, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitInfobarHoursSheetViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Example: if guideline11 is absent, cardView2 and guideline10 are found, id becomes
    // R.id.guideline11, and the break skips the remaining ten lookups.
    missingId: {
      id = R.id.cardView2;
      MaterialCardView cardView2 = (MaterialCardView) rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.guideline10;
      // The cast throws ClassCastException if the view with this id is not a Guideline.
      Guideline guideline10 = (Guideline) rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = (Guideline) rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = (Guideline) rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.imageViewExpandInfobar;
      ImageView imageViewExpandInfobar = (ImageView) rootView.findViewById(id);
      if (imageViewExpandInfobar == null) {
        break missingId;
      }

      // The six infobar ids are read from com.bqecore.R, while the others here come from
      // com.jalvovex.core.R.
      id = com.bqecore.R.id.infobarDescription1;
      MaterialTextView infobarDescription1 = (MaterialTextView) rootView.findViewById(id);
      if (infobarDescription1 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.infobarDescription2;
      MaterialTextView infobarDescription2 = (MaterialTextView) rootView.findViewById(id);
      if (infobarDescription2 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.infobarDescription3;
      // Any TextView subclass passes this cast, matching the field's wider type.
      TextView infobarDescription3 = (TextView) rootView.findViewById(id);
      if (infobarDescription3 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar1;
      MaterialTextView textViewInfobar1 = (MaterialTextView) rootView.findViewById(id);
      if (textViewInfobar1 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar2;
      MaterialTextView textViewInfobar2 = (MaterialTextView) rootView.findViewById(id);
      if (textViewInfobar2 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.textViewInfobar3;
      MaterialTextView textViewInfobar3 = (MaterialTextView) rootView.findViewById(id);
      if (textViewInfobar3 == null) {
        break missingId;
      }

      id = R.id.totalHoursDetailRecyclerView;
      RecyclerView totalHoursDetailRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (totalHoursDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.view10;
      // No cast is made, so only a null result can fail this lookup.
      View view10 = rootView.findViewById(id);
      if (view10 == null) {
        break missingId;
      }

      // The root's own type is checked only by this cast; a root that is not a ConstraintLayout
      // throws ClassCastException even though every child was found.
      return new BenefitInfobarHoursSheetViewBinding((ConstraintLayout) rootView, cardView2,
          guideline10, guideline11, guideline9, imageViewExpandInfobar, infobarDescription1,
          infobarDescription2, infobarDescription3, textViewInfobar1, textViewInfobar2,
          textViewInfobar3, totalHoursDetailRecyclerView, view10);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
