/*
 * Binds the dashboard note edit layout, a ScrollView root, to typed fields for its spinners,
 * spinner dialogs, date picker field, description input and text views. Either inflate overload
 * ends in bind, which resolves the ten children one at a time in field order and throws on the
 * first that is missing, naming it by resource name. Only a complete set reaches the private
 * constructor, so all eleven final fields, the root included, are non-null once an instance
 * exists.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DashboardNoteEditActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each lookup's result is cast to the field's declared type on assignment, so a view of another
   * class under the same id fails with ClassCastException instead of reaching the null check.
   */
  @NonNull
  public final CoreSpinnerView dashNoteselectionStatus;

  @NonNull
  public final CoreSpinnerDialogView dashNoteselectionViewID;

  @NonNull
  public final CoreSpinnerView dashNoteselectionViewType;

  @NonNull
  public final CoreSpinnerDialogView dashboardDatePickerNotesEditDate;

  /**
   * Looked up independently of textInputLayoutNoteDescription; bind does not check that one sits
   * inside the other, only that both ids resolve under the root.
   */
  @NonNull
  public final TextInputEditText dashboardEditTextNoteDetailDescription;

  @NonNull
  public final CoreSpinnerDialogView dashboardSelectionViewNotesEditNoteCategory;

  @NonNull
  public final CoreSpinnerDialogView dashboardSelectionViewNotesEditRecordedBy;

  @NonNull
  public final TextInputLayout textInputLayoutNoteDescription;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final MaterialTextView textViewNoteDetailCreatedBy;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private DashboardNoteEditActivityBinding(@NonNull ScrollView rootView,
      @NonNull CoreSpinnerView dashNoteselectionStatus,
      @NonNull CoreSpinnerDialogView dashNoteselectionViewID,
      @NonNull CoreSpinnerView dashNoteselectionViewType,
      @NonNull CoreSpinnerDialogView dashboardDatePickerNotesEditDate,
      @NonNull TextInputEditText dashboardEditTextNoteDetailDescription,
      @NonNull CoreSpinnerDialogView dashboardSelectionViewNotesEditNoteCategory,
      @NonNull CoreSpinnerDialogView dashboardSelectionViewNotesEditRecordedBy,
      @NonNull TextInputLayout textInputLayoutNoteDescription, @NonNull TextView textView3,
      @NonNull MaterialTextView textViewNoteDetailCreatedBy) {
    this.rootView = rootView;
    this.dashNoteselectionStatus = dashNoteselectionStatus;
    this.dashNoteselectionViewID = dashNoteselectionViewID;
    this.dashNoteselectionViewType = dashNoteselectionViewType;
    this.dashboardDatePickerNotesEditDate = dashboardDatePickerNotesEditDate;
    this.dashboardEditTextNoteDetailDescription = dashboardEditTextNoteDetailDescription;
    this.dashboardSelectionViewNotesEditNoteCategory = dashboardSelectionViewNotesEditNoteCategory;
    this.dashboardSelectionViewNotesEditRecordedBy = dashboardSelectionViewNotesEditRecordedBy;
    this.textInputLayoutNoteDescription = textInputLayoutNoteDescription;
    this.textView3 = textView3;
    this.textViewNoteDetailCreatedBy = textViewNoteDetailCreatedBy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardNoteEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardNoteEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent by hand when attachToParent is true; a null parent
    // with attachToParent true is not allowed.
    View root = inflater.inflate(R.layout.dashboard_note_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardNoteEditActivityBinding bind(@NonNull View rootView) {
    int id = R.id.dashNoteselectionStatus;
    // Every failed lookup breaks to the code after this block, carrying the current id; a layout
    // missing only textView3 passes eight lookups and then reports textView3.
    missingId: {
      CoreSpinnerView dashNoteselectionStatus = rootView.findViewById(id);
      if (dashNoteselectionStatus == null) {
        break missingId;
      }

      id = R.id.dashNoteselectionViewID;
      CoreSpinnerDialogView dashNoteselectionViewID = rootView.findViewById(id);
      if (dashNoteselectionViewID == null) {
        break missingId;
      }

      id = R.id.dashNoteselectionViewType;
      CoreSpinnerView dashNoteselectionViewType = rootView.findViewById(id);
      if (dashNoteselectionViewType == null) {
        break missingId;
      }

      id = R.id.dashboardDatePickerNotesEditDate;
      CoreSpinnerDialogView dashboardDatePickerNotesEditDate = rootView.findViewById(id);
      if (dashboardDatePickerNotesEditDate == null) {
        break missingId;
      }

      id = R.id.dashboardEditTextNoteDetailDescription;
      TextInputEditText dashboardEditTextNoteDetailDescription = rootView.findViewById(id);
      if (dashboardEditTextNoteDetailDescription == null) {
        break missingId;
      }

      id = R.id.dashboardSelectionViewNotesEditNoteCategory;
      CoreSpinnerDialogView dashboardSelectionViewNotesEditNoteCategory = rootView.findViewById(id);
      if (dashboardSelectionViewNotesEditNoteCategory == null) {
        break missingId;
      }

      id = R.id.dashboardSelectionViewNotesEditRecordedBy;
      CoreSpinnerDialogView dashboardSelectionViewNotesEditRecordedBy = rootView.findViewById(id);
      if (dashboardSelectionViewNotesEditRecordedBy == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNoteDescription;
      TextInputLayout textInputLayoutNoteDescription = rootView.findViewById(id);
      if (textInputLayoutNoteDescription == null) {
        break missingId;
      }

      // textView3 is a plain TextView, unlike the MaterialTextView after it, so any TextView
      // subclass placed under this id also satisfies the lookup.
      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewNoteDetailCreatedBy;
      MaterialTextView textViewNoteDetailCreatedBy = rootView.findViewById(id);
      if (textViewNoteDetailCreatedBy == null) {
        break missingId;
      }

      // The root is cast to ScrollView; a different root class throws ClassCastException here,
      // after every child was found.
      return new DashboardNoteEditActivityBinding((ScrollView) rootView, dashNoteselectionStatus,
          dashNoteselectionViewID, dashNoteselectionViewType, dashboardDatePickerNotesEditDate,
          dashboardEditTextNoteDetailDescription, dashboardSelectionViewNotesEditNoteCategory,
          dashboardSelectionViewNotesEditRecordedBy, textInputLayoutNoteDescription, textView3,
          textViewNoteDetailCreatedBy);
    }
    // Uses the root view's Resources to turn the failing numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
