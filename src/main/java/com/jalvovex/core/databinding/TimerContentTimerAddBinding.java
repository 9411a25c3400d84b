/*
 * Holds the views of the timer_content_timer_add layout: the root ConstraintLayout plus eighteen
 * child views as public final fields, so callers reach them without doing their own lookups. Both
 * inflate overloads end in bind. bind finds every child by id in a fixed order and passes them all
 * to the private constructor, so no instance exists unless every view was found. The first id that
 * finds nothing ends the search and becomes a NullPointerException naming that resource. The
 * fields never change after construction, so one instance stays tied to one inflated view tree.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.CustomChronometer;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TimerContentTimerAddBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot hands it back unchanged, and every
   * other field is a view found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkBoxTimerEditBillable;

  @NonNull
  public final MaterialCheckBox checkBoxTimerEditOvertime;

  @NonNull
  public final ConstraintLayout clTimerMain;

  @NonNull
  public final CoreSpinnerDialogView coreSpinnerDialogTEEmployee;

  /**
   * Typed as CustomChronometer, unlike the TextInputEditText fields next to it, so the view
   * carrying this id in the layout must be of that class.
   */
  @NonNull
  public final CustomChronometer editTextTimerAddHours;

  @NonNull
  public final TextInputEditText editTextTimerEditDesc;

  @NonNull
  public final TextInputEditText editTextTimerEditHours;

  @NonNull
  public final TextInputEditText editTextTimerEditMemo;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final MaterialButton imageViewTimerAddPlayPauseButton;

  @NonNull
  public final MaterialButton imageViewTimerCreateTimeEntry;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final CoreSpinnerDialogView selectionViewTimerEditActivity;

  @NonNull
  public final CoreSpinnerDialogView selectionViewTimerEditProject;

  @NonNull
  public final TextInputLayout textInputLayoutTimerEditDesc;

  @NonNull
  public final TextInputLayout textInputLayoutTimerEditHours;

  @NonNull
  public final TextInputLayout textInputLayoutTimerEditMemo;

  @NonNull
  public final ConstraintLayout topCLTimer;

  /**
   * Private, so instances come only from bind, after bind has checked each argument for null.
   */
  private TimerContentTimerAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkBoxTimerEditBillable,
      @NonNull MaterialCheckBox checkBoxTimerEditOvertime,
      @NonNull ConstraintLayout clTimerMain, @NonNull CoreSpinnerDialogView coreSpinnerDialogTEEmployee,
      @NonNull CustomChronometer editTextTimerAddHours,
      @NonNull TextInputEditText editTextTimerEditDesc, @NonNull TextInputEditText editTextTimerEditHours,
      @NonNull TextInputEditText editTextTimerEditMemo, @NonNull Guideline guideline12,
      @NonNull MaterialButton imageViewTimerAddPlayPauseButton,
      @NonNull MaterialButton imageViewTimerCreateTimeEntry,
      @NonNull MaterialCardView materialCardView, @NonNull CoreSpinnerDialogView selectionViewTimerEditActivity,
      @NonNull CoreSpinnerDialogView selectionViewTimerEditProject,
      @NonNull TextInputLayout textInputLayoutTimerEditDesc,
      @NonNull TextInputLayout textInputLayoutTimerEditHours,
      @NonNull TextInputLayout textInputLayoutTimerEditMemo, @NonNull ConstraintLayout topCLTimer) {
    this.rootView = rootView;
    this.checkBoxTimerEditBillable = checkBoxTimerEditBillable;
    this.checkBoxTimerEditOvertime = checkBoxTimerEditOvertime;
    this.clTimerMain = clTimerMain;
    this.coreSpinnerDialogTEEmployee = coreSpinnerDialogTEEmployee;
    this.editTextTimerAddHours = editTextTimerAddHours;
    this.editTextTimerEditDesc = editTextTimerEditDesc;
    this.editTextTimerEditHours = editTextTimerEditHours;
    this.editTextTimerEditMemo = editTextTimerEditMemo;
    this.guideline12 = guideline12;
    this.imageViewTimerAddPlayPauseButton = imageViewTimerAddPlayPauseButton;
    this.imageViewTimerCreateTimeEntry = imageViewTimerCreateTimeEntry;
    this.materialCardView = materialCardView;
    this.selectionViewTimerEditActivity = selectionViewTimerEditActivity;
    this.selectionViewTimerEditProject = selectionViewTimerEditProject;
    this.textInputLayoutTimerEditDesc = textInputLayoutTimerEditDesc;
    this.textInputLayoutTimerEditHours = textInputLayoutTimerEditHours;
    this.textInputLayoutTimerEditMemo = textInputLayoutTimerEditMemo;
    this.topCLTimer = topCLTimer;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static TimerContentTimerAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the true branch calls
   * parent.addView.
   */
  @NonNull
  public static TimerContentTimerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from parent while LayoutInflater
    // still returns the inflated root; with true it would return parent, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.timer_content_timer_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order and stop at the first absent view, so a layout missing several
   * views reports only the earliest one in this sequence. findViewById searches rootView and all
   * its descendants, so a view may sit at any depth. rootView must itself be a ConstraintLayout,
   * or the cast at the end fails.
   */
  @NonNull
  public static TimerContentTimerAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkBoxTimerEditBillable;
      MaterialCheckBox checkBoxTimerEditBillable = rootView.findViewById(id);
      if (checkBoxTimerEditBillable == null) {
        break missingId;
      }

      // This id, like those for clTimerMain, editTextTimerEditMemo and topCLTimer, is read from a
      // different R class written out in full rather than the imported one, so the matching views
      // in the layout must carry those values.
      id = com.bqecore.R.id.checkBoxTimerEditOvertime;
      MaterialCheckBox checkBoxTimerEditOvertime = rootView.findViewById(id);
      if (checkBoxTimerEditOvertime == null) {
        break missingId;
      }

      id = com.bqecore.R.id.clTimerMain;
      ConstraintLayout clTimerMain = rootView.findViewById(id);
      if (clTimerMain == null) {
        break missingId;
      }

      id = R.id.coreSpinnerDialogTEEmployee;
      CoreSpinnerDialogView coreSpinnerDialogTEEmployee = rootView.findViewById(id);
      if (coreSpinnerDialogTEEmployee == null) {
        break missingId;
      }

      id = R.id.editTextTimerAddHours;
      CustomChronometer editTextTimerAddHours = rootView.findViewById(id);
      if (editTextTimerAddHours == null) {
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

      id = R.id.guideline12;
      Guideline guideline12 = rootView.findViewById(id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.imageViewTimerAddPlayPauseButton;
      MaterialButton imageViewTimerAddPlayPauseButton = rootView.findViewById(id);
      if (imageViewTimerAddPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.imageViewTimerCreateTimeEntry;
      MaterialButton imageViewTimerCreateTimeEntry = rootView.findViewById(id);
      if (imageViewTimerCreateTimeEntry == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = rootView.findViewById(id);
      if (materialCardView == null) {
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

      id = R.id.textInputLayoutTimerEditMemo;
      TextInputLayout textInputLayoutTimerEditMemo = rootView.findViewById(id);
      if (textInputLayoutTimerEditMemo == null) {
        break missingId;
      }

      id = com.bqecore.R.id.topCLTimer;
      ConstraintLayout topCLTimer = rootView.findViewById(id);
      if (topCLTimer == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument passed here is
      // non-null.
      return new TimerContentTimerAddBinding((ConstraintLayout) rootView, checkBoxTimerEditBillable,
          checkBoxTimerEditOvertime, clTimerMain, coreSpinnerDialogTEEmployee,
          editTextTimerAddHours, editTextTimerEditDesc, editTextTimerEditHours,
          editTextTimerEditMemo, guideline12, imageViewTimerAddPlayPauseButton,
          imageViewTimerCreateTimeEntry, materialCardView, selectionViewTimerEditActivity,
          selectionViewTimerEditProject, textInputLayoutTimerEditDesc,
          textInputLayoutTimerEditHours, textInputLayoutTimerEditMemo, topCLTimer);
    }
    // Example: if imageViewTimerCreateTimeEntry is absent, the lookups pass through
    // imageViewTimerAddPlayPauseButton and then break with id holding
    // R.id.imageViewTimerCreateTimeEntry. getResourceName then turns it into a full name of the
    // form package:id/entry, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception means the layout does not match this class, not that a null argument was
    // passed in.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
