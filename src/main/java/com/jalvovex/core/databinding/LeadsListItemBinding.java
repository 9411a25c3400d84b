/*
 * Binds a list item layout: a ConstraintLayout root holding two image views, two linear layouts
 * and eight text views. inflate creates the tree and always goes through bind. bind looks up each
 * child once, in declaration order, and either returns a fully populated instance or throws naming
 * the first missing ID. Fields are final and set only in the private constructor, so a binding
 * never holds a null child.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class LeadsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child, so this
   * field and getRoot return one view.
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

  @NonNull
  public final TextView textViewNotesCount;

  @NonNull
  public final TextView tvCompanyNameLeadsListItem;

  @NonNull
  public final TextView tvFollowUpCount;

  @NonNull
  public final TextView tvIndustryLeadsListItem;

  @NonNull
  public final TextView tvLeadAcronymForFirstLastName;

  @NonNull
  public final TextView tvNameLeadsListItem;

  @NonNull
  public final TextView tvNotesCount;

  @NonNull
  public final TextView workflowstate;

  /**
   * Private, so every instance comes from bind, which guarantees each argument was found before
   * construction.
   */
  private LeadsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cLLeadsRoot, @NonNull ImageView imgCallLeadsListItem,
      @NonNull ImageView imgEmailLeadsListItem, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull TextView textViewNotesCount,
      @NonNull TextView tvCompanyNameLeadsListItem, @NonNull TextView tvFollowUpCount,
      @NonNull TextView tvIndustryLeadsListItem, @NonNull TextView tvLeadAcronymForFirstLastName,
      @NonNull TextView tvNameLeadsListItem, @NonNull TextView tvNotesCount,
      @NonNull TextView workflowstate) {
    this.rootView = rootView;
    this.cLLeadsRoot = cLLeadsRoot;
    this.imgCallLeadsListItem = imgCallLeadsListItem;
    this.imgEmailLeadsListItem = imgEmailLeadsListItem;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.textViewNotesCount = textViewNotesCount;
    this.tvCompanyNameLeadsListItem = tvCompanyNameLeadsListItem;
    this.tvFollowUpCount = tvFollowUpCount;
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
  public static LeadsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeadsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false here defers attachment to the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.leads_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeadsListItemBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after any break, it holds the ID that failed; the
    // exception code at the end reads it.
    int id;
    missingId: {
      // Casting the root throws ClassCastException if bind gets a view that is not a
      // ConstraintLayout; no lookup is needed because the root is its own entry.
      ConstraintLayout cLLeadsRoot = (ConstraintLayout) rootView;

      id = R.id.imgCallLeadsListItem;
      ImageView imgCallLeadsListItem = (ImageView) rootView.findViewById(id);
      if (imgCallLeadsListItem == null) {
        break missingId;
      }

      id = R.id.imgEmailLeadsListItem;
      ImageView imgEmailLeadsListItem = (ImageView) rootView.findViewById(id);
      if (imgEmailLeadsListItem == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.textViewNotesCount;
      TextView textViewNotesCount = (TextView) rootView.findViewById(id);
      if (textViewNotesCount == null) {
        break missingId;
      }

      id = R.id.tvCompanyNameLeadsListItem;
      TextView tvCompanyNameLeadsListItem = (TextView) rootView.findViewById(id);
      if (tvCompanyNameLeadsListItem == null) {
        break missingId;
      }

      id = R.id.tvFollowUpCount;
      TextView tvFollowUpCount = (TextView) rootView.findViewById(id);
      if (tvFollowUpCount == null) {
        break missingId;
      }

      // This and the next lookup read their IDs from a different R class than the other lookups
      // do. The layout must still contain views carrying those exact ID values, or bind throws.
      id = com.bqecore.R.id.tvIndustryLeadsListItem;
      TextView tvIndustryLeadsListItem = (TextView) rootView.findViewById(id);
      if (tvIndustryLeadsListItem == null) {
        break missingId;
      }

      id = com.bqecore.R.id.tvLeadAcronymForFirstLastName;
      TextView tvLeadAcronymForFirstLastName = (TextView) rootView.findViewById(id);
      if (tvLeadAcronymForFirstLastName == null) {
        break missingId;
      }

      id = R.id.tvNameLeadsListItem;
      TextView tvNameLeadsListItem = (TextView) rootView.findViewById(id);
      if (tvNameLeadsListItem == null) {
        break missingId;
      }

      id = R.id.tvNotesCount;
      TextView tvNotesCount = (TextView) rootView.findViewById(id);
      if (tvNotesCount == null) {
        break missingId;
      }

      id = R.id.workflowstate;
      TextView workflowstate = (TextView) rootView.findViewById(id);
      if (workflowstate == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root is cast again and passed
      // twice, once as the root and once as cLLeadsRoot.
      return new LeadsListItemBinding((ConstraintLayout) rootView, cLLeadsRoot,
          imgCallLeadsListItem, imgEmailLeadsListItem, linearLayout2, linearLayout3,
          textViewNotesCount, tvCompanyNameLeadsListItem, tvFollowUpCount, tvIndustryLeadsListItem,
          tvLeadAcronymForFirstLastName, tvNameLeadsListItem, tvNotesCount, workflowstate);
    }
    // Example: if tvFollowUpCount and workflowstate are both absent, the break after the
    // tvFollowUpCount lookup leaves id at that ID and the later check never runs, so only
    // tvFollowUpCount is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
