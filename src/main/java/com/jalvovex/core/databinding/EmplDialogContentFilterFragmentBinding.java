/*
 * Binds the empl_dialog_content_filter_fragment layout: two buttons, three list views and a date
 * text view held under a FrameLayout root. inflate builds the view tree and passes it to bind,
 * which looks up the six required children in a fixed order and returns a binding only when all
 * are found. Callers then use the public fields directly, and the references cannot be changed
 * after construction.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class EmplDialogContentFilterFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonEmployeeFilterApply;

  @NonNull
  public final Button buttonEmployeeFilterDismiss;

  @NonNull
  public final ListView listViewEmployeeFilterDepartments;

  @NonNull
  public final ListView listViewEmployeeFilterGroups;

  @NonNull
  public final ListView listViewEmployeeFilterStatuses;

  @NonNull
  public final MaterialTextView textViewEmployeeFilterDateHired;

  private EmplDialogContentFilterFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonEmployeeFilterApply, @NonNull Button buttonEmployeeFilterDismiss,
      @NonNull ListView listViewEmployeeFilterDepartments,
      @NonNull ListView listViewEmployeeFilterGroups,
      @NonNull ListView listViewEmployeeFilterStatuses,
      @NonNull MaterialTextView textViewEmployeeFilterDateHired) {
    this.rootView = rootView;
    this.buttonEmployeeFilterApply = buttonEmployeeFilterApply;
    this.buttonEmployeeFilterDismiss = buttonEmployeeFilterDismiss;
    this.listViewEmployeeFilterDepartments = listViewEmployeeFilterDepartments;
    this.listViewEmployeeFilterGroups = listViewEmployeeFilterGroups;
    this.listViewEmployeeFilterStatuses = listViewEmployeeFilterStatuses;
    this.textViewEmployeeFilterDateHired = textViewEmployeeFilterDateHired;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmplDialogContentFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmplDialogContentFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so the root gets layout params suited to it, but not attached here;
    // the flag below decides that.
    View root = inflater.inflate(R.layout.empl_dialog_content_filter_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmplDialogContentFilterFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any break leaves this block and reaches the throw below; the only way out without throwing
    // is the return at the end.
    missingId: {
      // Lookups run in this order, so if both the apply button and a list view are missing, the
      // error names the apply button id.
      id = R.id.buttonEmployeeFilterApply;
      Button buttonEmployeeFilterApply = rootView.findViewById(id);
      if (buttonEmployeeFilterApply == null) {
        break missingId;
      }

      id = R.id.buttonEmployeeFilterDismiss;
      Button buttonEmployeeFilterDismiss = rootView.findViewById(id);
      if (buttonEmployeeFilterDismiss == null) {
        break missingId;
      }

      id = R.id.listViewEmployeeFilterDepartments;
      ListView listViewEmployeeFilterDepartments = rootView.findViewById(id);
      if (listViewEmployeeFilterDepartments == null) {
        break missingId;
      }

      id = R.id.listViewEmployeeFilterGroups;
      ListView listViewEmployeeFilterGroups = rootView.findViewById(id);
      if (listViewEmployeeFilterGroups == null) {
        break missingId;
      }

      id = R.id.listViewEmployeeFilterStatuses;
      ListView listViewEmployeeFilterStatuses = rootView.findViewById(id);
      if (listViewEmployeeFilterStatuses == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeFilterDateHired;
      MaterialTextView textViewEmployeeFilterDateHired = rootView.findViewById(id);
      if (textViewEmployeeFilterDateHired == null) {
        break missingId;
      }

      // The root is cast only after all six children are found; a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new EmplDialogContentFilterFragmentBinding((FrameLayout) rootView,
          buttonEmployeeFilterApply, buttonEmployeeFilterDismiss, listViewEmployeeFilterDepartments,
          listViewEmployeeFilterGroups, listViewEmployeeFilterStatuses,
          textViewEmployeeFilterDateHired);
    }
    // getResourceName turns the numeric id into a package:id/entry name, so the message names the
    // absent view, for example the statuses list when only that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
