/*
 * Gives typed access to the views of one opportunity list row, whose constraint-layout root is
 * exposed under two names. Either inflate overload builds the row from its layout resource and
 * passes the root to bind. bind walks a fixed sequence of id lookups, recording each id before
 * searching, and stops at the first view it cannot find so the thrown message names that one. Only
 * when every lookup succeeds does it call the private constructor, so an instance never holds a
 * null field.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class OpportuniesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both from the one root cast.
   */
  @NonNull
  public final ConstraintLayout cLLeadsRoot;

  @NonNull
  public final ImageView imgCallLeadsListItem;

  @NonNull
  public final ImageView imgEmailLeadsListItem;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * textViewNotesCount and tvNotesCount are found by separate ids and held in separate fields.
   */
  @NonNull
  public final MaterialTextView textViewNotesCount;

  @NonNull
  public final MaterialTextView tvCompanyNameLeadsListItem;

  @NonNull
  public final MaterialTextView tvFollowUpCount;

  @NonNull
  public final MaterialTextView tvForecastListItem;

  @NonNull
  public final MaterialTextView tvIndustryLeadsListItem;

  @NonNull
  public final MaterialTextView tvLeadAcronymForFirstLastName;

  @NonNull
  public final MaterialTextView tvNameLeadsListItem;

  @NonNull
  public final MaterialTextView tvNotesCount;

  @NonNull
  public final MaterialTextView tvOpportunityValueItem;

  /**
   * Private, so bind is the only way to build an instance, and it passes each argument only after
   * its lookup has returned non-null.
   */
  private OpportuniesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cLLeadsRoot, @NonNull ImageView imgCallLeadsListItem,
      @NonNull ImageView imgEmailLeadsListItem, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull MaterialTextView textViewNotesCount,
      @NonNull MaterialTextView tvCompanyNameLeadsListItem,
      @NonNull MaterialTextView tvFollowUpCount, @NonNull MaterialTextView tvForecastListItem,
      @NonNull MaterialTextView tvIndustryLeadsListItem,
      @NonNull MaterialTextView tvLeadAcronymForFirstLastName,
      @NonNull MaterialTextView tvNameLeadsListItem, @NonNull MaterialTextView tvNotesCount,
      @NonNull MaterialTextView tvOpportunityValueItem) {
    this.rootView = rootView;
    this.cLLeadsRoot = cLLeadsRoot;
    this.imgCallLeadsListItem = imgCallLeadsListItem;
    this.imgEmailLeadsListItem = imgEmailLeadsListItem;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.textViewNotesCount = textViewNotesCount;
    this.tvCompanyNameLeadsListItem = tvCompanyNameLeadsListItem;
    this.tvFollowUpCount = tvFollowUpCount;
    this.tvForecastListItem = tvForecastListItem;
    this.tvIndustryLeadsListItem = tvIndustryLeadsListItem;
    this.tvLeadAcronymForFirstLastName = tvLeadAcronymForFirstLastName;
    this.tvNameLeadsListItem = tvNameLeadsListItem;
    this.tvNotesCount = tvNotesCount;
    this.tvOpportunityValueItem = tvOpportunityValueItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpportuniesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpportuniesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the row root, not parent, which bind requires. Parent
    // still sets layout params, and it must be non-null when attachToParent is true since addView
    // is called on it.
    View root = inflater.inflate(R.layout.opportunies_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpportuniesListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as-is with no lookup, so it never sets id; a root that is not a
      // ConstraintLayout throws ClassCastException here, before any missing-view check.
      ConstraintLayout cLLeadsRoot = (ConstraintLayout) rootView;

      // The order of these checks decides the error: if both tvFollowUpCount and tvNotesCount are
      // absent, the break at tvFollowUpCount comes first and only that id is reported.
      id = R.id.imgCallLeadsListItem;
      ImageView imgCallLeadsListItem = rootView.findViewById(R.id.imgCallLeadsListItem);
      if (imgCallLeadsListItem == null) {
        break missingId;
      }

      id = R.id.imgEmailLeadsListItem;
      ImageView imgEmailLeadsListItem = rootView.findViewById(R.id.imgEmailLeadsListItem);
      if (imgEmailLeadsListItem == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(R.id.linearLayout2);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(R.id.linearLayout3);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.textViewNotesCount;
      MaterialTextView textViewNotesCount = rootView.findViewById(R.id.textViewNotesCount);
      if (textViewNotesCount == null) {
        break missingId;
      }

      id = R.id.tvCompanyNameLeadsListItem;
      MaterialTextView tvCompanyNameLeadsListItem = rootView.findViewById(R.id.tvCompanyNameLeadsListItem);
      if (tvCompanyNameLeadsListItem == null) {
        break missingId;
      }

      id = R.id.tvFollowUpCount;
      MaterialTextView tvFollowUpCount = rootView.findViewById(R.id.tvFollowUpCount);
      if (tvFollowUpCount == null) {
        break missingId;
      }

      id = R.id.tvForecastListItem;
      MaterialTextView tvForecastListItem = rootView.findViewById(R.id.tvForecastListItem);
      if (tvForecastListItem == null) {
        break missingId;
      }

      // This id and the next come from com.bqecore.R rather than com.jalvovex.core.R. The error message
      // resolves whichever id was assigned last.
      id = com.bqecore.R.id.tvIndustryLeadsListItem;
      MaterialTextView tvIndustryLeadsListItem = rootView.findViewById(com.bqecore.R.id.tvIndustryLeadsListItem);
      if (tvIndustryLeadsListItem == null) {
        break missingId;
      }

      id = com.bqecore.R.id.tvLeadAcronymForFirstLastName;
      MaterialTextView tvLeadAcronymForFirstLastName = rootView.findViewById(com.bqecore.R.id.tvLeadAcronymForFirstLastName);
      if (tvLeadAcronymForFirstLastName == null) {
        break missingId;
      }

      // From here on, ids come from com.jalvovex.core.R again.
      id = R.id.tvNameLeadsListItem;
      MaterialTextView tvNameLeadsListItem = rootView.findViewById(R.id.tvNameLeadsListItem);
      if (tvNameLeadsListItem == null) {
        break missingId;
      }

      id = R.id.tvNotesCount;
      MaterialTextView tvNotesCount = rootView.findViewById(R.id.tvNotesCount);
      if (tvNotesCount == null) {
        break missingId;
      }

      // Last lookup; passing it means every argument below is non-null.
      id = R.id.tvOpportunityValueItem;
      MaterialTextView tvOpportunityValueItem = rootView.findViewById(R.id.tvOpportunityValueItem);
      if (tvOpportunityValueItem == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and rootView is passed twice, once as
      // the root and once as cLLeadsRoot.
      return new OpportuniesListItemBinding((ConstraintLayout) rootView, cLLeadsRoot,
          imgCallLeadsListItem, imgEmailLeadsListItem, linearLayout2, linearLayout3,
          textViewNotesCount, tvCompanyNameLeadsListItem, tvFollowUpCount, tvForecastListItem,
          tvIndustryLeadsListItem, tvLeadAcronymForFirstLastName, tvNameLeadsListItem,
          tvNotesCount, tvOpportunityValueItem);
    }
    // Reached only through a break; getResourceName turns the stored int back into its resource
    // name, so a missing tvNotesCount gives the fixed prefix followed by that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
