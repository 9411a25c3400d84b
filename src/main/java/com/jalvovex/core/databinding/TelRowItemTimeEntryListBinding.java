/*
 * Binds the tel variant of the time-entry list row whose root is a ConstraintLayout, holding one
 * ImageView and nine MaterialTextViews. It inflates its own layout,
 * R.layout.tel_row_item_time_entry_list, and otherwise follows the same flow as the te row
 * binding: inflate, optional attach, then bind. bind finds the ten children by id in field order
 * and builds the object only when every one is present. If any child is missing, it throws a
 * NullPointerException that names the first absent id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The private constructor makes bind the only source of instances, so every public view field is
 * non-null.
 */
public final class TelRowItemTimeEntryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewTEList;

  /**
   * Apart from this extra text view, the fields and their R.id constants match
   * TeRowItemTimeEntryListBinding. Lookups are limited to this root, so sharing ids with that row
   * does not clash.
   */
  @NonNull
  public final MaterialTextView materialTextView40;

  @NonNull
  public final MaterialTextView timeEntryListBilledStatus;

  @NonNull
  public final MaterialTextView timeEntryListEmployeeID;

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

  @NonNull
  public final MaterialTextView timeEntryWorkflowstate;

  /**
   * Stores the references without checks. Nine arguments are MaterialTextView, so if two are out
   * of order at the call in bind, the code compiles and the wrong views land in the fields.
   */
  private TelRowItemTimeEntryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewTEList, @NonNull MaterialTextView materialTextView40,
      @NonNull MaterialTextView timeEntryListBilledStatus,
      @NonNull MaterialTextView timeEntryListEmployeeID,
      @NonNull MaterialTextView timeEntryListItemActivityId,
      @NonNull MaterialTextView timeEntryListItemActualHours,
      @NonNull MaterialTextView timeEntryListItemDescription,
      @NonNull MaterialTextView timeEntryListItemIsBillable,
      @NonNull MaterialTextView timeEntryListItemProjectNameId,
      @NonNull MaterialTextView timeEntryWorkflowstate) {
    this.rootView = rootView;
    this.imageViewTEList = imageViewTEList;
    this.materialTextView40 = materialTextView40;
    this.timeEntryListBilledStatus = timeEntryListBilledStatus;
    this.timeEntryListEmployeeID = timeEntryListEmployeeID;
    this.timeEntryListItemActivityId = timeEntryListItemActivityId;
    this.timeEntryListItemActualHours = timeEntryListItemActualHours;
    this.timeEntryListItemDescription = timeEntryListItemDescription;
    this.timeEntryListItemIsBillable = timeEntryListItemIsBillable;
    this.timeEntryListItemProjectNameId = timeEntryListItemProjectNameId;
    this.timeEntryWorkflowstate = timeEntryWorkflowstate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returning ConstraintLayout rather than View spares callers a cast.
    return rootView;
  }

  @NonNull
  public static TelRowItemTimeEntryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelRowItemTimeEntryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params, and attaching depends on the flag. With attachToParent
    // true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.tel_row_item_time_entry_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelRowItemTimeEntryListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Ten lookups, with id set before each search so the break carries the failing id. If
    // materialTextView40 and time_entry_workflowstate are both absent, the second lookup breaks
    // first and only materialTextView40's name is reported.
    missingId: {
      id = R.id.imageViewTEList;
      ImageView imageViewTEList = rootView.findViewById(id);
      if (imageViewTEList == null) {
        break missingId;
      }

      id = R.id.materialTextView40;
      MaterialTextView materialTextView40 = rootView.findViewById(id);
      if (materialTextView40 == null) {
        break missingId;
      }

      id = R.id.time_entry_list_billed_status;
      MaterialTextView timeEntryListBilledStatus = rootView.findViewById(id);
      if (timeEntryListBilledStatus == null) {
        break missingId;
      }

      // The id constant keeps the mixed-case name time_entry_list_employeeID, and it must match
      // the layout exactly or this lookup breaks out.
      id = R.id.time_entry_list_employeeID;
      MaterialTextView timeEntryListEmployeeID = rootView.findViewById(id);
      if (timeEntryListEmployeeID == null) {
        break missingId;
      }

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

      id = R.id.time_entry_workflowstate;
      MaterialTextView timeEntryWorkflowstate = rootView.findViewById(id);
      if (timeEntryWorkflowstate == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed, and the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new TelRowItemTimeEntryListBinding((ConstraintLayout) rootView, imageViewTEList,
          materialTextView40, timeEntryListBilledStatus, timeEntryListEmployeeID,
          timeEntryListItemActivityId, timeEntryListItemActualHours, timeEntryListItemDescription,
          timeEntryListItemIsBillable, timeEntryListItemProjectNameId, timeEntryWorkflowstate);
    }
    // Only a break reaches here, and getResourceName expands the held id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
