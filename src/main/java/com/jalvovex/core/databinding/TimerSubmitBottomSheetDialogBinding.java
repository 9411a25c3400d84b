/*
 * Binds the timer_submit_bottom_sheet_dialog layout, rooted in a CoordinatorLayout, to eleven
 * child views: two cards, a yes and a no button, a linear layout and six text views. The inflate
 * methods end in bind, which looks the eleven views up by ID one after another and stops at the
 * first missing one with a NullPointerException naming its ID. bind casts the root and calls the
 * private constructor only when every lookup succeeds, so a binding it returns has all fields set.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every view field is public and final, so callers read views directly but cannot swap them after
 * bind.
 */
public final class TimerSubmitBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView bottomSheetPoChoiceDialog;

  @NonNull
  public final MaterialButton buttonNo;

  @NonNull
  public final MaterialButton buttonYes;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final MaterialTextView textViewTimerTitle;

  @NonNull
  public final MaterialTextView timeEntryListItemActivityId;

  @NonNull
  public final MaterialTextView timeEntryListItemActualHours;

  @NonNull
  public final MaterialTextView timeEntryListItemDescription;

  @NonNull
  public final MaterialTextView timeEntryListItemIsBillable;

  @NonNull
  public final MaterialTextView timeEntryListItemProjectNameId;

  /**
   * Arguments follow the order of the lookups in bind. They are stored without checks, relying on
   * bind to have rejected nulls.
   */
  private TimerSubmitBottomSheetDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView bottomSheetPoChoiceDialog, @NonNull MaterialButton buttonNo,
      @NonNull MaterialButton buttonYes, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout llLayout, @NonNull MaterialTextView textViewTimerTitle,
      @NonNull MaterialTextView timeEntryListItemActivityId,
      @NonNull MaterialTextView timeEntryListItemActualHours,
      @NonNull MaterialTextView timeEntryListItemDescription,
      @NonNull MaterialTextView timeEntryListItemIsBillable,
      @NonNull MaterialTextView timeEntryListItemProjectNameId) {
    this.rootView = rootView;
    this.bottomSheetPoChoiceDialog = bottomSheetPoChoiceDialog;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.cardView = cardView;
    this.llLayout = llLayout;
    this.textViewTimerTitle = textViewTimerTitle;
    this.timeEntryListItemActivityId = timeEntryListItemActivityId;
    this.timeEntryListItemActualHours = timeEntryListItemActualHours;
    this.timeEntryListItemDescription = timeEntryListItemDescription;
    this.timeEntryListItemIsBillable = timeEntryListItemIsBillable;
    this.timeEntryListItemProjectNameId = timeEntryListItemProjectNameId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerSubmitBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attachment, which leaves the
    // root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerSubmitBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens separately below
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.timer_submit_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerSubmitBottomSheetDialogBinding bind(@NonNull View rootView) {
    // id tracks the view currently being looked up; a break leaves the block with it set to the
    // failing ID.
    int id;
    missingId: {
      id = R.id.bottomSheetPoChoiceDialog;
      MaterialCardView bottomSheetPoChoiceDialog = rootView.findViewById(id);
      if (bottomSheetPoChoiceDialog == null) {
        break missingId;
      }

      id = R.id.buttonNo;
      MaterialButton buttonNo = rootView.findViewById(id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      MaterialButton buttonYes = rootView.findViewById(id);
      if (buttonYes == null) {
        break missingId;
      }

      // cardView and bottomSheetPoChoiceDialog are both MaterialCardView and are told apart only
      // by their IDs.
      id = R.id.cardView;
      MaterialCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.llLayout;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.textViewTimerTitle;
      MaterialTextView textViewTimerTitle = rootView.findViewById(id);
      if (textViewTimerTitle == null) {
        break missingId;
      }

      // The five time_entry_list_item IDs are snake_case while the matching fields are camelCase,
      // so a text search for one name will not find the other.
      id = R.id.time_entry_list_item_activity_id;
      MaterialTextView timeEntryListItemActivityId = rootView.findViewById(id);
      if (timeEntryListItemActivityId == null) {
        break missingId;
      }

      id = R.id.time_entry_list_item_actual_hours;
      MaterialTextView timeEntryListItemActualHours = rootView.findViewById(id);
      if (timeEntryListItemActualHours == null) {
        break missingId;
      }

      id = R.id.time_entry_list_item_description;
      MaterialTextView timeEntryListItemDescription = rootView.findViewById(id);
      if (timeEntryListItemDescription == null) {
        break missingId;
      }

      id = R.id.time_entry_list_item_is_billable;
      MaterialTextView timeEntryListItemIsBillable = rootView.findViewById(id);
      if (timeEntryListItemIsBillable == null) {
        break missingId;
      }

      id = R.id.time_entry_list_item_project_name_id;
      MaterialTextView timeEntryListItemProjectNameId = rootView.findViewById(id);
      if (timeEntryListItemProjectNameId == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes only after all eleven checks, and a root of another type
      // gives a ClassCastException, not the missing-view message.
      return new TimerSubmitBottomSheetDialogBinding((CoordinatorLayout) rootView,
          bottomSheetPoChoiceDialog, buttonNo, buttonYes, cardView, llLayout, textViewTimerTitle,
          timeEntryListItemActivityId, timeEntryListItemActualHours, timeEntryListItemDescription,
          timeEntryListItemIsBillable, timeEntryListItemProjectNameId);
    }
    // For example, with only buttonYes absent, bottomSheetPoChoiceDialog and buttonNo are found,
    // id is left at R.id.buttonYes, and the thrown message ends with id/buttonYes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
