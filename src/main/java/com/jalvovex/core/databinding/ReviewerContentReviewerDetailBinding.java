/*
 * Gives typed, non-null references to the views of the reviewer_content_reviewer_detail layout, so
 * callers need no lookups of their own. Both inflate methods build the view tree without letting
 * the inflater attach it, add it to a parent if asked, and pass its root to bind. bind finds each
 * required child by ID in a fixed order and throws on the first one that is absent. When all are
 * found, it hands them to the private constructor. The fields are final, so a binding keeps the
 * same views for its whole life.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

/**
 * Instances come only from bind, which checks every lookup first, so no public field of a
 * constructed binding is ever null.
 */
public final class ReviewerContentReviewerDetailBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; bind fills it with the same view it was given.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled without any ID lookup: bind casts the root itself into this field, so it and getRoot()
   * are one object.
   */
  @NonNull
  public final FrameLayout contentReviewerDetail;

  /**
   * A guideline draws nothing, but this one still counts as required here, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline43;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final ImageView imageViewBillableReviewer;

  @NonNull
  public final ImageView imageViewReimbursableReviewer;

  @NonNull
  public final ImageView imgReviewerExtra;

  @NonNull
  public final ImageView ivReviewerPaid;

  @NonNull
  public final TextView labelChargeAmt;

  @NonNull
  public final TextView labelCostAmt;

  @NonNull
  public final TextView lblReviewerProject;

  @NonNull
  public final TextView lblReviewerProjectManager;

  @NonNull
  public final LinearLayout linearLayout25;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final TextView textView89;

  @NonNull
  public final TextView textView90;

  @NonNull
  public final TextView textView91;

  @NonNull
  public final TextView textView92;

  @NonNull
  public final TextView textView93;

  @NonNull
  public final TextView textViewReviewerBillable;

  @NonNull
  public final TextView textViewReviewerDetailActivityValue;

  @NonNull
  public final TextView textViewReviewerDetailChargeAmt;

  @NonNull
  public final TextView textViewReviewerDetailCostAmt;

  @NonNull
  public final TextView textViewReviewerDetailDate;

  @NonNull
  public final TextView textViewReviewerDetailDescription;

  @NonNull
  public final TextView textViewReviewerDetailItemLabel;

  @NonNull
  public final TextView textViewReviewerDetailMemo;

  @NonNull
  public final TextView textViewReviewerDetailProject;

  @NonNull
  public final TextView textViewReviewerDetailUnitHours;

  @NonNull
  public final TextView textViewReviewerReimbursable;

  @NonNull
  public final TextView tvReviewerExtra;

  @NonNull
  public final TextView tvReviewerPaid;

  @NonNull
  public final TextView tvReviewerProjectManager;

  /**
   * These three fields are LinearLayout containers; a view of another class under one of their IDs
   * makes bind fail with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout vgReviewerExtra;

  @NonNull
  public final LinearLayout vgReviewerPaid;

  @NonNull
  public final LinearLayout vgReviewerReimb;

  /**
   * Stores each argument unchanged and checks none of them; the non-null guarantee rests entirely
   * on bind, its only caller.
   */
  private ReviewerContentReviewerDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentReviewerDetail, @NonNull Guideline guideline43,
      @NonNull TextView hintLabel, @NonNull ImageView imageViewBillableReviewer,
      @NonNull ImageView imageViewReimbursableReviewer, @NonNull ImageView imgReviewerExtra,
      @NonNull ImageView ivReviewerPaid, @NonNull TextView labelChargeAmt,
      @NonNull TextView labelCostAmt, @NonNull TextView lblReviewerProject,
      @NonNull TextView lblReviewerProjectManager, @NonNull LinearLayout linearLayout25,
      @NonNull TextView textView88, @NonNull TextView textView89, @NonNull TextView textView90,
      @NonNull TextView textView91, @NonNull TextView textView92, @NonNull TextView textView93,
      @NonNull TextView textViewReviewerBillable,
      @NonNull TextView textViewReviewerDetailActivityValue,
      @NonNull TextView textViewReviewerDetailChargeAmt,
      @NonNull TextView textViewReviewerDetailCostAmt,
      @NonNull TextView textViewReviewerDetailDate,
      @NonNull TextView textViewReviewerDetailDescription,
      @NonNull TextView textViewReviewerDetailItemLabel,
      @NonNull TextView textViewReviewerDetailMemo,
      @NonNull TextView textViewReviewerDetailProject,
      @NonNull TextView textViewReviewerDetailUnitHours,
      @NonNull TextView textViewReviewerReimbursable, @NonNull TextView tvReviewerExtra,
      @NonNull TextView tvReviewerPaid, @NonNull TextView tvReviewerProjectManager,
      @NonNull LinearLayout vgReviewerExtra, @NonNull LinearLayout vgReviewerPaid,
      @NonNull LinearLayout vgReviewerReimb) {
    this.rootView = rootView;
    // Receives the same root object as rootView, because bind passes it in both positions.
    this.contentReviewerDetail = contentReviewerDetail;
    this.guideline43 = guideline43;
    this.hintLabel = hintLabel;
    this.imageViewBillableReviewer = imageViewBillableReviewer;
    this.imageViewReimbursableReviewer = imageViewReimbursableReviewer;
    this.imgReviewerExtra = imgReviewerExtra;
    this.ivReviewerPaid = ivReviewerPaid;
    this.labelChargeAmt = labelChargeAmt;
    this.labelCostAmt = labelCostAmt;
    this.lblReviewerProject = lblReviewerProject;
    this.lblReviewerProjectManager = lblReviewerProjectManager;
    this.linearLayout25 = linearLayout25;
    this.textView88 = textView88;
    this.textView89 = textView89;
    this.textView90 = textView90;
    this.textView91 = textView91;
    this.textView92 = textView92;
    this.textView93 = textView93;
    this.textViewReviewerBillable = textViewReviewerBillable;
    this.textViewReviewerDetailActivityValue = textViewReviewerDetailActivityValue;
    this.textViewReviewerDetailChargeAmt = textViewReviewerDetailChargeAmt;
    this.textViewReviewerDetailCostAmt = textViewReviewerDetailCostAmt;
    this.textViewReviewerDetailDate = textViewReviewerDetailDate;
    this.textViewReviewerDetailDescription = textViewReviewerDetailDescription;
    this.textViewReviewerDetailItemLabel = textViewReviewerDetailItemLabel;
    this.textViewReviewerDetailMemo = textViewReviewerDetailMemo;
    this.textViewReviewerDetailProject = textViewReviewerDetailProject;
    this.textViewReviewerDetailUnitHours = textViewReviewerDetailUnitHours;
    this.textViewReviewerReimbursable = textViewReviewerReimbursable;
    this.tvReviewerExtra = tvReviewerExtra;
    this.tvReviewerPaid = tvReviewerPaid;
    this.tvReviewerProjectManager = tvReviewerProjectManager;
    this.vgReviewerExtra = vgReviewerExtra;
    this.vgReviewerPaid = vgReviewerPaid;
    this.vgReviewerReimb = vgReviewerReimb;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers get the root's real type
   * without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment; the caller must place
   * getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ReviewerContentReviewerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is still handed to the inflater, which uses it to build the root's layout
   * params, even when attachToParent is false.
   */
  @NonNull
  public static ReviewerContentReviewerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, the inflater would return the parent instead of
    // the layout's own root, and bind would receive the parent.
    View root = inflater.inflate(R.layout.reviewer_content_reviewer_detail, parent, false);
    // Precondition: attachToParent true requires a non-null parent, otherwise this line throws
    // NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds this layout's IDs, not only one from inflate, as long as the
   * root itself is a FrameLayout. All lookups sit in a labeled block; a null result breaks out
   * past the return to the error path, so one call reports at most one missing view.
   */
  @NonNull
  public static ReviewerContentReviewerDetailBinding bind(@NonNull View rootView) {
    // Shared by the block and the error path: it always holds the ID of the latest lookup, which
    // is the missing one whenever the block is left by break.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout fails here with
      // ClassCastException instead of the missing-view error.
      FrameLayout contentReviewerDetail = (FrameLayout) rootView;

      // Assigning id before each lookup is what lets the error path name the right view;
      // findViewById searches the root and all its descendants.
      id = R.id.guideline43;
      // findViewById is generic, so assigning its result to a Guideline casts it; a view of
      // another class under this ID throws ClassCastException rather than breaking out.
      Guideline guideline43 = rootView.findViewById(id);
      if (guideline43 == null) {
        break missingId;
      }

      id = R.id.hintLabel;
      TextView hintLabel = rootView.findViewById(id);
      if (hintLabel == null) {
        break missingId;
      }

      // Lookups follow the constructor's parameter order; adding a view needs a lookup here, a
      // field, a constructor parameter and an argument in the final call, all kept in the same
      // order.
      id = R.id.imageViewBillableReviewer;
      ImageView imageViewBillableReviewer = rootView.findViewById(id);
      if (imageViewBillableReviewer == null) {
        break missingId;
      }

      id = R.id.imageViewReimbursableReviewer;
      ImageView imageViewReimbursableReviewer = rootView.findViewById(id);
      if (imageViewReimbursableReviewer == null) {
        break missingId;
      }

      id = R.id.imgReviewerExtra;
      ImageView imgReviewerExtra = rootView.findViewById(id);
      if (imgReviewerExtra == null) {
        break missingId;
      }

      id = R.id.ivReviewerPaid;
      ImageView ivReviewerPaid = rootView.findViewById(id);
      if (ivReviewerPaid == null) {
        break missingId;
      }

      id = R.id.labelChargeAmt;
      TextView labelChargeAmt = rootView.findViewById(id);
      if (labelChargeAmt == null) {
        break missingId;
      }

      id = R.id.labelCostAmt;
      TextView labelCostAmt = rootView.findViewById(id);
      if (labelCostAmt == null) {
        break missingId;
      }

      id = R.id.lblReviewerProject;
      TextView lblReviewerProject = rootView.findViewById(id);
      if (lblReviewerProject == null) {
        break missingId;
      }

      id = R.id.lblReviewerProjectManager;
      TextView lblReviewerProjectManager = rootView.findViewById(id);
      if (lblReviewerProjectManager == null) {
        break missingId;
      }

      id = R.id.linearLayout25;
      LinearLayout linearLayout25 = rootView.findViewById(id);
      if (linearLayout25 == null) {
        break missingId;
      }

      // When several views are missing, the one named is whichever comes first in this sequence;
      // for example, if both textView88 and textView93 are absent, textView88 is reported.
      id = R.id.textView88;
      TextView textView88 = rootView.findViewById(id);
      if (textView88 == null) {
        break missingId;
      }

      id = R.id.textView89;
      TextView textView89 = rootView.findViewById(id);
      if (textView89 == null) {
        break missingId;
      }

      id = R.id.textView90;
      TextView textView90 = rootView.findViewById(id);
      if (textView90 == null) {
        break missingId;
      }

      id = R.id.textView91;
      TextView textView91 = rootView.findViewById(id);
      if (textView91 == null) {
        break missingId;
      }

      id = R.id.textView92;
      TextView textView92 = rootView.findViewById(id);
      if (textView92 == null) {
        break missingId;
      }

      id = R.id.textView93;
      TextView textView93 = rootView.findViewById(id);
      if (textView93 == null) {
        break missingId;
      }

      id = R.id.textViewReviewerBillable;
      TextView textViewReviewerBillable = rootView.findViewById(id);
      if (textViewReviewerBillable == null) {
        break missingId;
      }

      id = R.id.textViewReviewerDetailActivityValue;
      TextView textViewReviewerDetailActivityValue = rootView.findViewById(id);
      if (textViewReviewerDetailActivityValue == null) {
        break missingId;
      }

      id = R.id.textViewReviewerDetailChargeAmt;
      TextView textViewReviewerDetailChargeAmt = rootView.findViewById(id);
      if (textViewReviewerDetailChargeAmt == null) {
        break missingId;
      }

      id = R.id.textViewReviewerDetailCostAmt;
      TextView textViewReviewerDetailCostAmt = rootView.findViewById(id);
      if (textViewReviewerDetailCostAmt == null) {
        break missingId;
      }

      id = R.id.textViewReviewerDetailDate;
      TextView textViewReviewerDetailDate = rootView.findViewById(id);
      if (textViewReviewerDetailDate == null) {
        break missingId;
      }

      id = R.id.textViewReviewerDetailDescription;
      TextView textViewReviewerDetailDescription = rootView.findViewById(id);
      if (textViewReviewerDetailDescription == null) {
        break missingId;
      }

      id = R.id.textViewReviewerDetailItemLabel;
      TextView textViewReviewerDetailItemLabel = rootView.findViewById(id);
      if (textViewReviewerDetailItemLabel == null) {
        break missingId;
      }

      id = R.id.textViewReviewerDetailMemo;
      TextView textViewReviewerDetailMemo = rootView.findViewById(id);
      if (textViewReviewerDetailMemo == null) {
        break missingId;
      }

      id = R.id.textViewReviewerDetailProject;
      TextView textViewReviewerDetailProject = rootView.findViewById(id);
      if (textViewReviewerDetailProject == null) {
        break missingId;
      }

      id = R.id.textViewReviewerDetailUnitHours;
      TextView textViewReviewerDetailUnitHours = rootView.findViewById(id);
      if (textViewReviewerDetailUnitHours == null) {
        break missingId;
      }

      id = R.id.textViewReviewerReimbursable;
      TextView textViewReviewerReimbursable = rootView.findViewById(id);
      if (textViewReviewerReimbursable == null) {
        break missingId;
      }

      id = R.id.tvReviewerExtra;
      TextView tvReviewerExtra = rootView.findViewById(id);
      if (tvReviewerExtra == null) {
        break missingId;
      }

      id = R.id.tvReviewerPaid;
      TextView tvReviewerPaid = rootView.findViewById(id);
      if (tvReviewerPaid == null) {
        break missingId;
      }

      id = R.id.tvReviewerProjectManager;
      TextView tvReviewerProjectManager = rootView.findViewById(id);
      if (tvReviewerProjectManager == null) {
        break missingId;
      }

      id = R.id.vgReviewerExtra;
      LinearLayout vgReviewerExtra = rootView.findViewById(id);
      if (vgReviewerExtra == null) {
        break missingId;
      }

      id = R.id.vgReviewerPaid;
      LinearLayout vgReviewerPaid = rootView.findViewById(id);
      if (vgReviewerPaid == null) {
        break missingId;
      }

      // The last lookup; once it succeeds, control falls through to the constructor call instead
      // of the error path.
      id = R.id.vgReviewerReimb;
      LinearLayout vgReviewerReimb = rootView.findViewById(id);
      if (vgReviewerReimb == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView is cast again here, so the
      // first two arguments are the same FrameLayout.
      return new ReviewerContentReviewerDetailBinding((FrameLayout) rootView,
          contentReviewerDetail, guideline43, hintLabel, imageViewBillableReviewer,
          imageViewReimbursableReviewer, imgReviewerExtra, ivReviewerPaid, labelChargeAmt,
          labelCostAmt, lblReviewerProject, lblReviewerProjectManager, linearLayout25, textView88,
          textView89, textView90, textView91, textView92, textView93, textViewReviewerBillable,
          textViewReviewerDetailActivityValue, textViewReviewerDetailChargeAmt,
          textViewReviewerDetailCostAmt, textViewReviewerDetailDate,
          textViewReviewerDetailDescription, textViewReviewerDetailItemLabel,
          textViewReviewerDetailMemo, textViewReviewerDetailProject,
          textViewReviewerDetailUnitHours, textViewReviewerReimbursable, tvReviewerExtra,
          tvReviewerPaid, tvReviewerProjectManager, vgReviewerExtra, vgReviewerPaid,
          vgReviewerReimb);
    }
    // Turns the numeric ID into its full resource name of the form package:id/entry, for example
    // one ending in ':id/hintLabel' when the hint label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, and no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
