/*
 * Holds the views of one dashboard_followup_list_item row: a completion checkbox and text views
 * for due status, date, description and type. inflate creates the row and passes its root to bind.
 * bind uses the root directly as one exposed view, finds the other five by id in order, and either
 * returns the holder or throws, naming the first id it could not find.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class DashboardFollowupListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout cLLeadsRoot;

  /**
   * Found by id like the other children; if the id points at a view that is not a CheckBox, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox checkBoxMarkComplete;

  @NonNull
  public final MaterialTextView tvDueFollowUp;

  /**
   * Declared as plain TextView, so any TextView subclass with this id passes the lookup, including
   * a MaterialTextView.
   */
  @NonNull
  public final TextView tvFollowUpDateOnListItem;

  @NonNull
  public final MaterialTextView tvFollowUpDescListItem;

  @NonNull
  public final MaterialTextView tvFollowUpTypeListItem;

  private DashboardFollowupListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cLLeadsRoot, @NonNull CheckBox checkBoxMarkComplete,
      @NonNull MaterialTextView tvDueFollowUp, @NonNull TextView tvFollowUpDateOnListItem,
      @NonNull MaterialTextView tvFollowUpDescListItem,
      @NonNull MaterialTextView tvFollowUpTypeListItem) {
    this.rootView = rootView;
    this.cLLeadsRoot = cLLeadsRoot;
    this.checkBoxMarkComplete = checkBoxMarkComplete;
    this.tvDueFollowUp = tvDueFollowUp;
    this.tvFollowUpDateOnListItem = tvFollowUpDateOnListItem;
    this.tvFollowUpDescListItem = tvFollowUpDescListItem;
    this.tvFollowUpTypeListItem = tvFollowUpTypeListItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardFollowupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a list until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFollowupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the row itself; the row is added to the parent
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_followup_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardFollowupListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // This cast runs first, so a root of any other type throws ClassCastException before any
      // child id is checked.
      ConstraintLayout cLLeadsRoot = (ConstraintLayout) rootView;

      // Lookups run in field order; the first null breaks out with id still set to that view's id.
      id = R.id.checkBoxMarkComplete;
      CheckBox checkBoxMarkComplete = rootView.findViewById(id);
      if (checkBoxMarkComplete == null) {
        break missingId;
      }

      id = R.id.tvDueFollowUp;
      MaterialTextView tvDueFollowUp = rootView.findViewById(id);
      if (tvDueFollowUp == null) {
        break missingId;
      }

      id = R.id.tvFollowUpDateOnListItem;
      TextView tvFollowUpDateOnListItem = rootView.findViewById(id);
      if (tvFollowUpDateOnListItem == null) {
        break missingId;
      }

      id = R.id.tvFollowUpDescListItem;
      MaterialTextView tvFollowUpDescListItem = rootView.findViewById(id);
      if (tvFollowUpDescListItem == null) {
        break missingId;
      }

      id = R.id.tvFollowUpTypeListItem;
      MaterialTextView tvFollowUpTypeListItem = rootView.findViewById(id);
      if (tvFollowUpTypeListItem == null) {
        break missingId;
      }

      // rootView and cLLeadsRoot receive the same ConstraintLayout, so both getRoot and the field
      // refer to one object.
      return new DashboardFollowupListItemBinding((ConstraintLayout) rootView, cLLeadsRoot,
          checkBoxMarkComplete, tvDueFollowUp, tvFollowUpDateOnListItem, tvFollowUpDescListItem,
          tvFollowUpTypeListItem);
    }
    // For example, a row that lacks only tvFollowUpTypeListItem passes four checks and then throws
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
