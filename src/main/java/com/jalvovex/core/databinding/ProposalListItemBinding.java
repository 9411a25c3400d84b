/*
 * Binds one proposal list row: a ConstraintLayout root with two ImageViews, three LinearLayout
 * containers and nine MaterialTextViews. inflate creates the row from the layout resource and
 * passes its root to bind. bind takes that root as cLLeadsRoot, looks up the other fourteen views
 * one by one, and builds the binding only when all are present. The first missing view stops the
 * lookups and is named in a NullPointerException, so callers never receive a binding with a null
 * field.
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

public final class ProposalListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView. bind does not look it up by id but casts the root
   * directly, so both fields always point to the row's top view.
   */
  @NonNull
  public final ConstraintLayout cLLeadsRoot;

  @NonNull
  public final ImageView imgCallLeadsListItem;

  @NonNull
  public final ImageView imgEmailLeadsListItem;

  /**
   * The three LinearLayout fields are required like every other view here, so a layout without one
   * of these containers makes bind throw.
   */
  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * textViewNotesCount and tvNotesCount are looked up under separate ids, and each must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final MaterialTextView textViewNotesCount;

  @NonNull
  public final MaterialTextView tvCompanyNameLeadsListItem;

  @NonNull
  public final MaterialTextView tvFollowUpCount;

  @NonNull
  public final MaterialTextView tvIndustryAmount;

  @NonNull
  public final MaterialTextView tvIndustryLeadsListItem;

  @NonNull
  public final MaterialTextView tvLeadAcronymForFirstLastName;

  @NonNull
  public final MaterialTextView tvNameLeadsListItem;

  @NonNull
  public final MaterialTextView tvNotesCount;

  @NonNull
  public final MaterialTextView workflowstate;

  private ProposalListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cLLeadsRoot, @NonNull ImageView imgCallLeadsListItem,
      @NonNull ImageView imgEmailLeadsListItem, @NonNull LinearLayout linearLayout18,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull MaterialTextView textViewNotesCount,
      @NonNull MaterialTextView tvCompanyNameLeadsListItem,
      @NonNull MaterialTextView tvFollowUpCount, @NonNull MaterialTextView tvIndustryAmount,
      @NonNull MaterialTextView tvIndustryLeadsListItem,
      @NonNull MaterialTextView tvLeadAcronymForFirstLastName,
      @NonNull MaterialTextView tvNameLeadsListItem, @NonNull MaterialTextView tvNotesCount,
      @NonNull MaterialTextView workflowstate) {
    this.rootView = rootView;
    this.cLLeadsRoot = cLLeadsRoot;
    this.imgCallLeadsListItem = imgCallLeadsListItem;
    this.imgEmailLeadsListItem = imgEmailLeadsListItem;
    this.linearLayout18 = linearLayout18;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.textViewNotesCount = textViewNotesCount;
    this.tvCompanyNameLeadsListItem = tvCompanyNameLeadsListItem;
    this.tvFollowUpCount = tvFollowUpCount;
    this.tvIndustryAmount = tvIndustryAmount;
    this.tvIndustryLeadsListItem = tvIndustryLeadsListItem;
    this.tvLeadAcronymForFirstLastName = tvLeadAcronymForFirstLastName;
    this.tvNameLeadsListItem = tvNameLeadsListItem;
    this.tvNotesCount = tvNotesCount;
    this.workflowstate = workflowstate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProposalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProposalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the ConstraintLayout row itself.
    // Attaching is done afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.proposal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProposalListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException
      // before any id is checked.
      ConstraintLayout cLLeadsRoot = (ConstraintLayout) rootView;

      // Lookups run in field order, and that order decides which id the exception reports when
      // several views are missing. For example, with both icons absent, the message names
      // imgCallLeadsListItem, because the search stops there.
      id = R.id.imgCallLeadsListItem;
      ImageView imgCallLeadsListItem = rootView.findViewById(id);
      if (imgCallLeadsListItem == null) {
        break missingId;
      }

      id = R.id.imgEmailLeadsListItem;
      ImageView imgEmailLeadsListItem = rootView.findViewById(id);
      if (imgEmailLeadsListItem == null) {
        break missingId;
      }

      id = R.id.linearLayout18;
      LinearLayout linearLayout18 = rootView.findViewById(id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.textViewNotesCount;
      MaterialTextView textViewNotesCount = rootView.findViewById(id);
      if (textViewNotesCount == null) {
        break missingId;
      }

      id = R.id.tvCompanyNameLeadsListItem;
      MaterialTextView tvCompanyNameLeadsListItem = rootView.findViewById(id);
      if (tvCompanyNameLeadsListItem == null) {
        break missingId;
      }

      id = R.id.tvFollowUpCount;
      MaterialTextView tvFollowUpCount = rootView.findViewById(id);
      if (tvFollowUpCount == null) {
        break missingId;
      }

      id = R.id.tvIndustryAmount;
      MaterialTextView tvIndustryAmount = rootView.findViewById(id);
      if (tvIndustryAmount == null) {
        break missingId;
      }

      // These two ids come from com.bqecore.R, not the imported com.jalvovex.core.R. A match needs the
      // layout id to carry the same integer value.
      id = com.bqecore.R.id.tvIndustryLeadsListItem;
      MaterialTextView tvIndustryLeadsListItem = rootView.findViewById(id);
      if (tvIndustryLeadsListItem == null) {
        break missingId;
      }

      id = com.bqecore.R.id.tvLeadAcronymForFirstLastName;
      MaterialTextView tvLeadAcronymForFirstLastName = rootView.findViewById(id);
      if (tvLeadAcronymForFirstLastName == null) {
        break missingId;
      }

      // From here on the ids are taken from the imported com.jalvovex.core.R again.
      id = R.id.tvNameLeadsListItem;
      MaterialTextView tvNameLeadsListItem = rootView.findViewById(id);
      if (tvNameLeadsListItem == null) {
        break missingId;
      }

      id = R.id.tvNotesCount;
      MaterialTextView tvNotesCount = rootView.findViewById(id);
      if (tvNotesCount == null) {
        break missingId;
      }

      id = R.id.workflowstate;
      MaterialTextView workflowstate = rootView.findViewById(id);
      if (workflowstate == null) {
        break missingId;
      }

      // rootView is cast a second time here and passed alongside cLLeadsRoot, which is the same
      // view.
      return new ProposalListItemBinding((ConstraintLayout) rootView, cLLeadsRoot,
          imgCallLeadsListItem, imgEmailLeadsListItem, linearLayout18, linearLayout2, linearLayout3,
          textViewNotesCount, tvCompanyNameLeadsListItem, tvFollowUpCount, tvIndustryAmount,
          tvIndustryLeadsListItem, tvLeadAcronymForFirstLastName, tvNameLeadsListItem,
          tvNotesCount, workflowstate);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
