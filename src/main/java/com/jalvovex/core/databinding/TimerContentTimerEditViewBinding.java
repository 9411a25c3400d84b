/*
 * Holds the views of the timer_content_timer_edit_view layout: a CoordinatorLayout root plus
 * nineteen child views as public final fields. The inflate overloads create the view tree, and
 * bind resolves each child by id in declaration order before passing them all to the private
 * constructor. A lookup that finds nothing stops the search and is reported as a
 * NullPointerException carrying that id's resource name, so an instance only exists with every
 * view present. The fields are final, so an instance keeps pointing at the tree it was built from.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TimerContentTimerEditViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; getRoot returns it, and all other fields
   * are descendants of it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBoxTimerEditBillable;

  @NonNull
  public final MaterialCheckBox checkBoxTimerEditExtra;

  @NonNull
  public final MaterialCheckBox checkBoxTimerEditOvertime;

  @NonNull
  public final CoreSpinnerDialogView coreSpinnerDialogTimerEditEmployee;

  /**
   * Typed as CoreSpinnerDialogView rather than a date picker class, so the view with this id in
   * the layout must be of that class.
   */
  @NonNull
  public final CoreSpinnerDialogView datePickerTimerEditDate;

  /**
   * The only AutoCompleteTextView here; its TextInputLayout is textInptLayoutClassificationTimer.
   */
  @NonNull
  public final AutoCompleteTextView editTextClassificationTimer;

  @NonNull
  public final TextInputEditText editTextTimerEditClientHours;

  @NonNull
  public final TextInputEditText editTextTimerEditDesc;

  @NonNull
  public final TextInputEditText editTextTimerEditHours;

  @NonNull
  public final TextInputEditText editTextTimerEditMemo;

  @NonNull
  public final Guideline guideline33;

  /**
   * Only the RecyclerView reference is kept; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView listViewTimerEditAttachments;

  @NonNull
  public final CoreSpinnerDialogView selectionViewTimerEditActivity;

  @NonNull
  public final CoreSpinnerDialogView selectionViewTimerEditProject;

  @NonNull
  public final TextInputLayout tILTimerEditClientHours;

  @NonNull
  public final TextInputLayout textInptLayoutClassificationTimer;

  @NonNull
  public final TextInputLayout textInputLayoutTimerEditDesc;

  @NonNull
  public final TextInputLayout textInputLayoutTimerEditHours;

  @NonNull
  public final TextInputLayout tilMemo;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup succeeded.
   */
  private TimerContentTimerEditViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCheckBox checkBoxTimerEditBillable,
      @NonNull MaterialCheckBox checkBoxTimerEditExtra,
      @NonNull MaterialCheckBox checkBoxTimerEditOvertime,
      @NonNull CoreSpinnerDialogView coreSpinnerDialogTimerEditEmployee,
      @NonNull CoreSpinnerDialogView datePickerTimerEditDate,
      @NonNull AutoCompleteTextView editTextClassificationTimer,
      @NonNull TextInputEditText editTextTimerEditClientHours,
      @NonNull TextInputEditText editTextTimerEditDesc, @NonNull TextInputEditText editTextTimerEditHours,
      @NonNull TextInputEditText editTextTimerEditMemo, @NonNull Guideline guideline33,
      @NonNull RecyclerView listViewTimerEditAttachments,
      @NonNull CoreSpinnerDialogView selectionViewTimerEditActivity,
      @NonNull CoreSpinnerDialogView selectionViewTimerEditProject,
      @NonNull TextInputLayout tILTimerEditClientHours,
      @NonNull TextInputLayout textInptLayoutClassificationTimer,
      @NonNull TextInputLayout textInputLayoutTimerEditDesc,
      @NonNull TextInputLayout textInputLayoutTimerEditHours, @NonNull TextInputLayout tilMemo) {
    this.rootView = rootView;
    this.checkBoxTimerEditBillable = checkBoxTimerEditBillable;
    this.checkBoxTimerEditExtra = checkBoxTimerEditExtra;
    this.checkBoxTimerEditOvertime = checkBoxTimerEditOvertime;
    this.coreSpinnerDialogTimerEditEmployee = coreSpinnerDialogTimerEditEmployee;
    this.datePickerTimerEditDate = datePickerTimerEditDate;
    this.editTextClassificationTimer = editTextClassificationTimer;
    this.editTextTimerEditClientHours = editTextTimerEditClientHours;
    this.editTextTimerEditDesc = editTextTimerEditDesc;
    this.editTextTimerEditHours = editTextTimerEditHours;
    this.editTextTimerEditMemo = editTextTimerEditMemo;
    this.guideline33 = guideline33;
    this.listViewTimerEditAttachments = listViewTimerEditAttachments;
    this.selectionViewTimerEditActivity = selectionViewTimerEditActivity;
    this.selectionViewTimerEditProject = selectionViewTimerEditProject;
    this.tILTimerEditClientHours = tILTimerEditClientHours;
    this.textInptLayoutClassificationTimer = textInptLayoutClassificationTimer;
    this.textInputLayoutTimerEditDesc = textInputLayoutTimerEditDesc;
    this.textInputLayoutTimerEditHours = textInputLayoutTimerEditHours;
    this.tilMemo = tilMemo;
  }

  /**
   * Returns CoordinatorLayout instead of View, so callers can use coordinator-specific methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static TimerContentTimerEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static TimerContentTimerEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the inflated root instead of parent, which bind
    // needs for its search and cast; parent still supplies layout params.
    View root = inflater.inflate(R.layout.timer_content_timer_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants with findViewById in field order and quits at the first
   * absent view, so only the earliest missing id in this order is reported. rootView has to be a
   * CoordinatorLayout for the final cast to succeed.
   */
  @NonNull
  public static TimerContentTimerEditViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkBoxTimerEditBillable;
      MaterialCheckBox checkBoxTimerEditBillable = rootView.findViewById(id);
      if (checkBoxTimerEditBillable == null) {
        break missingId;
      }

      id = R.id.checkBoxTimerEditExtra;
      MaterialCheckBox checkBoxTimerEditExtra = rootView.findViewById(id);
      if (checkBoxTimerEditExtra == null) {
        break missingId;
      }

      // Read from a different, fully named R class, as is the id for editTextTimerEditMemo; the
      // layout's views must use these values or the lookup returns null.
      id = com.bqecore.R.id.checkBoxTimerEditOvertime;
      MaterialCheckBox checkBoxTimerEditOvertime = rootView.findViewById(id);
      if (checkBoxTimerEditOvertime == null) {
        break missingId;
      }

      id = R.id.coreSpinnerDialogTimerEditEmployee;
      CoreSpinnerDialogView coreSpinnerDialogTimerEditEmployee = rootView.findViewById(id);
      if (coreSpinnerDialogTimerEditEmployee == null) {
        break missingId;
      }

      id = R.id.datePickerTimerEditDate;
      CoreSpinnerDialogView datePickerTimerEditDate = rootView.findViewById(id);
      if (datePickerTimerEditDate == null) {
        break missingId;
      }

      id = R.id.editTextClassificationTimer;
      AutoCompleteTextView editTextClassificationTimer = rootView.findViewById(id);
      if (editTextClassificationTimer == null) {
        break missingId;
      }

      id = R.id.editTextTimerEditClientHours;
      TextInputEditText editTextTimerEditClientHours = rootView.findViewById(id);
      if (editTextTimerEditClientHours == null) {
        break missingId;
      }

      id = R.id.editTextTimerEditDesc;
      TextInputEditText editTextTimerEditDesc = rootView.findViewById(id);
      if (editTextTimerEditDesc == null) {
        break missingId;
      }

      id = R.id.editTextTimerEditHours;
      TextInputEditText editTextTimerEditHours = rootView.findViewById(id);
      if (editTextTimerEditHours == null) {
        break missingId;
      }

      id = com.bqecore.R.id.editTextTimerEditMemo;
      TextInputEditText editTextTimerEditMemo = rootView.findViewById(id);
      if (editTextTimerEditMemo == null) {
        break missingId;
      }

      id = R.id.guideline33;
      Guideline guideline33 = rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.listViewTimerEditAttachments;
      RecyclerView listViewTimerEditAttachments = rootView.findViewById(id);
      if (listViewTimerEditAttachments == null) {
        break missingId;
      }

      id = R.id.selectionViewTimerEditActivity;
      CoreSpinnerDialogView selectionViewTimerEditActivity = rootView.findViewById(id);
      if (selectionViewTimerEditActivity == null) {
        break missingId;
      }

      id = R.id.selectionViewTimerEditProject;
      CoreSpinnerDialogView selectionViewTimerEditProject = rootView.findViewById(id);
      if (selectionViewTimerEditProject == null) {
        break missingId;
      }

      id = R.id.tILTimerEditClientHours;
      TextInputLayout tILTimerEditClientHours = rootView.findViewById(id);
      if (tILTimerEditClientHours == null) {
        break missingId;
      }

      id = R.id.textInptLayoutClassificationTimer;
      TextInputLayout textInptLayoutClassificationTimer = rootView.findViewById(id);
      if (textInptLayoutClassificationTimer == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTimerEditDesc;
      TextInputLayout textInputLayoutTimerEditDesc = rootView.findViewById(id);
      if (textInputLayoutTimerEditDesc == null) {
        break missingId;
      }

      id = R.id.textInputLayoutTimerEditHours;
      TextInputLayout textInputLayoutTimerEditHours = rootView.findViewById(id);
      if (textInputLayoutTimerEditHours == null) {
        break missingId;
      }

      id = R.id.tilMemo;
      TextInputLayout tilMemo = rootView.findViewById(id);
      if (tilMemo == null) {
        break missingId;
      }

      // Only reached when all nineteen lookups returned a view, so no argument here is null.
      return new TimerContentTimerEditViewBinding((CoordinatorLayout) rootView,
          checkBoxTimerEditBillable, checkBoxTimerEditExtra, checkBoxTimerEditOvertime,
          coreSpinnerDialogTimerEditEmployee, datePickerTimerEditDate,
          editTextClassificationTimer, editTextTimerEditClientHours, editTextTimerEditDesc,
          editTextTimerEditHours, editTextTimerEditMemo, guideline33,
          listViewTimerEditAttachments, selectionViewTimerEditActivity,
          selectionViewTimerEditProject, tILTimerEditClientHours, textInptLayoutClassificationTimer,
          textInputLayoutTimerEditDesc, textInputLayoutTimerEditHours, tilMemo);
    }
    // Example: if the layout lacks tilMemo, every earlier lookup succeeds, id still holds
    // R.id.tilMemo at the break, and getResourceName returns its full name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for a layout that does not match this class, not for a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
