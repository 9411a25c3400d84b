/*
 * Binds a compact time-entry row whose root is a ConstraintLayout and exposes two ImageViews and
 * five MaterialTextViews as final public fields. inflate loads the row layout, attaches it to a
 * parent only if asked, and hands the root to bind. bind finds all seven children by id before it
 * calls the constructor, so a returned binding never holds a null view. A missing child stops
 * binding with a NullPointerException that carries the child's resource name.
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
 * Instances come only from bind, because the constructor is private. Each field is set once, and
 * bind fills them in the same order they are declared here.
 */
public final class TeRowItemTimeEntryCompactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewTimeEntryListItemPendingErrorIndicator;

  @NonNull
  public final ImageView imageViewTimeEntryListItemPendingIndicator;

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
   * Only stores references and does no null checks; bind does those before it calls here. Five
   * arguments share the MaterialTextView type, so if two of them are swapped at the call site the
   * code still compiles but the fields are crossed.
   */
  private TeRowItemTimeEntryCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewTimeEntryListItemPendingErrorIndicator,
      @NonNull ImageView imageViewTimeEntryListItemPendingIndicator,
      @NonNull MaterialTextView timeEntryListItemActivityId,
      @NonNull MaterialTextView timeEntryListItemActualHours,
      @NonNull MaterialTextView timeEntryListItemDescription,
      @NonNull MaterialTextView timeEntryListItemIsBillable,
      @NonNull MaterialTextView timeEntryListItemProjectNameId) {
    this.rootView = rootView;
    this.imageViewTimeEntryListItemPendingErrorIndicator = imageViewTimeEntryListItemPendingErrorIndicator;
    this.imageViewTimeEntryListItemPendingIndicator = imageViewTimeEntryListItemPendingIndicator;
    this.timeEntryListItemActivityId = timeEntryListItemActivityId;
    this.timeEntryListItemActualHours = timeEntryListItemActualHours;
    this.timeEntryListItemDescription = timeEntryListItemDescription;
    this.timeEntryListItemIsBillable = timeEntryListItemIsBillable;
    this.timeEntryListItemProjectNameId = timeEntryListItemProjectNameId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than View, so callers get layout-specific methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static TeRowItemTimeEntryCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, and the caller is responsible for adding the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeRowItemTimeEntryCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params, while attaching waits for
    // the flag. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.te_row_item_time_entry_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeRowItemTimeEntryCompactBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Seven lookups run in fixed order, and id always holds the id being checked. If both the
    // activity id text and the description text are absent, the break happens at the activity id
    // check, which comes first, so only that name is reported.
    missingId: {
      id = R.id.imageViewTimeEntryListItemPendingErrorIndicator;
      ImageView imageViewTimeEntryListItemPendingErrorIndicator = rootView.findViewById(id);
      if (imageViewTimeEntryListItemPendingErrorIndicator == null) {
        break missingId;
      }

      id = R.id.imageViewTimeEntryListItemPendingIndicator;
      ImageView imageViewTimeEntryListItemPendingIndicator = rootView.findViewById(id);
      if (imageViewTimeEntryListItemPendingIndicator == null) {
        break missingId;
      }

      // From here on the R.id constants use snake_case names while the Java fields are camelCase.
      // Renaming an id in the layout means changing the matching constant here.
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

      // The ConstraintLayout cast is applied only after all seven lookups succeed. It throws
      // ClassCastException if the layout root is of another type.
      return new TeRowItemTimeEntryCompactBinding((ConstraintLayout) rootView,
          imageViewTimeEntryListItemPendingErrorIndicator,
          imageViewTimeEntryListItemPendingIndicator, timeEntryListItemActivityId,
          timeEntryListItemActualHours, timeEntryListItemDescription, timeEntryListItemIsBillable,
          timeEntryListItemProjectNameId);
    }
    // Reached only through a break, and getResourceName turns the failing numeric id into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
