/*
 * Binds campaign_list_item, a ConstraintLayout row with several MaterialTextViews and a
 * LinearLayout group named vgCampaign. inflate builds the view tree and forwards its root to bind.
 * bind looks up seven child views in a fixed order and throws a NullPointerException naming the
 * first missing one. The root is stored twice, as rootView and as cLLeadsRoot, so both refer to
 * the same view object.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class CampaignListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root itself rather than from a lookup, so it
   * can never be missing.
   */
  @NonNull
  public final ConstraintLayout cLLeadsRoot;

  @NonNull
  public final MaterialTextView textViewNotesCount;

  @NonNull
  public final MaterialTextView tvCompanyNameLeadsListItem;

  @NonNull
  public final MaterialTextView tvFollowUpCount;

  @NonNull
  public final MaterialTextView tvIndustryLeadsListItem;

  @NonNull
  public final MaterialTextView tvNameLeadsListItem;

  @NonNull
  public final MaterialTextView tvNotesCount;

  @NonNull
  public final MaterialTextView tvWorkflowStatus;

  /**
   * The only field typed as a LinearLayout; a different view type under that ID throws
   * ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout vgCampaign;

  private CampaignListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cLLeadsRoot, @NonNull MaterialTextView textViewNotesCount,
      @NonNull MaterialTextView tvCompanyNameLeadsListItem,
      @NonNull MaterialTextView tvFollowUpCount,
      @NonNull MaterialTextView tvIndustryLeadsListItem,
      @NonNull MaterialTextView tvNameLeadsListItem, @NonNull MaterialTextView tvNotesCount,
      @NonNull MaterialTextView tvWorkflowStatus, @NonNull LinearLayout vgCampaign) {
    this.rootView = rootView;
    this.cLLeadsRoot = cLLeadsRoot;
    this.textViewNotesCount = textViewNotesCount;
    this.tvCompanyNameLeadsListItem = tvCompanyNameLeadsListItem;
    this.tvFollowUpCount = tvFollowUpCount;
    this.tvIndustryLeadsListItem = tvIndustryLeadsListItem;
    this.tvNameLeadsListItem = tvNameLeadsListItem;
    this.tvNotesCount = tvNotesCount;
    this.tvWorkflowStatus = tvWorkflowStatus;
    this.vgCampaign = vgCampaign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters at this point. The row is added to it below only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.campaign_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout cLLeadsRoot = (ConstraintLayout) rootView;

      // Seven lookups follow in field order. For example, if both tvFollowUpCount and vgCampaign
      // are absent, the break at the third check reports tvFollowUpCount and vgCampaign is never
      // searched.
      MaterialTextView textViewNotesCount = rootView.findViewById(R.id.textViewNotesCount);
      if (textViewNotesCount == null) {
        id = R.id.textViewNotesCount;
        break missingId;
      }
      MaterialTextView tvCompanyNameLeadsListItem = rootView.findViewById(R.id.tvCompanyNameLeadsListItem);
      if (tvCompanyNameLeadsListItem == null) {
        id = R.id.tvCompanyNameLeadsListItem;
        break missingId;
      }
      MaterialTextView tvFollowUpCount = rootView.findViewById(R.id.tvFollowUpCount);
      if (tvFollowUpCount == null) {
        id = R.id.tvFollowUpCount;
        break missingId;
      }
      // Unlike the others, this ID comes from another package's R class, so both the lookup and
      // the error message use that class's value.
      MaterialTextView tvIndustryLeadsListItem = rootView.findViewById(com.bqecore.R.id.tvIndustryLeadsListItem);
      if (tvIndustryLeadsListItem == null) {
        id = com.bqecore.R.id.tvIndustryLeadsListItem;
        break missingId;
      }
      MaterialTextView tvNameLeadsListItem = rootView.findViewById(R.id.tvNameLeadsListItem);
      if (tvNameLeadsListItem == null) {
        id = R.id.tvNameLeadsListItem;
        break missingId;
      }
      MaterialTextView tvNotesCount = rootView.findViewById(R.id.tvNotesCount);
      if (tvNotesCount == null) {
        id = R.id.tvNotesCount;
        break missingId;
      }
      MaterialTextView tvWorkflowStatus = rootView.findViewById(R.id.tvWorkflowStatus);
      if (tvWorkflowStatus == null) {
        id = R.id.tvWorkflowStatus;
        break missingId;
      }
      LinearLayout vgCampaign = rootView.findViewById(R.id.vgCampaign);
      if (vgCampaign == null) {
        id = R.id.vgCampaign;
        break missingId;
      }
      // cLLeadsRoot is passed twice, filling both the private root field and the public
      // cLLeadsRoot field.
      return new CampaignListItemBinding(cLLeadsRoot, cLLeadsRoot, textViewNotesCount,
          tvCompanyNameLeadsListItem, tvFollowUpCount, tvIndustryLeadsListItem,
          tvNameLeadsListItem, tvNotesCount, tvWorkflowStatus, vgCampaign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
