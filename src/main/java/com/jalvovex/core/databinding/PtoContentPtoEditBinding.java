/*
 * Wraps the pto_content_pto_edit layout: it inflates or accepts a view tree, finds 22 required
 * child views by id, and exposes them as final public fields under a ScrollView root. Callers
 * either use inflate, which builds the tree and then hands it to bind, or call bind directly on a
 * tree they already have. bind looks the views up in a fixed order and stops at the first one it
 * cannot find, so a binding object exists only when every field has been found. The instance holds
 * no state beyond these view references, and nothing in it changes after construction.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding so generic code can call getRoot and receive the ScrollView that the
 * layout's children live under.
 */
public final class PtoContentPtoEditBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ScrollView; getRoot returns this rather than any of the
   * looked-up children.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCheckBox checkboxPtoEditDistributeTime;

  @NonNull
  public final CoreSpinnerDialogView coreSpinnerDialogPtoRequestFor;

  @NonNull
  public final CoreSpinnerDialogView datePickerPTOEditEndDate;

  @NonNull
  public final CoreSpinnerDialogView datePickerPTOEditStartDate;

  @NonNull
  public final TextInputEditText editTextPtoEditMemo;

  /**
   * The six numbered LinearLayouts and linearLayoutDistributeTime are required just like the input
   * widgets, so removing or renaming any of them in the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout linearLayout19;

  @NonNull
  public final LinearLayout linearLayout20;

  @NonNull
  public final LinearLayout linearLayout21;

  @NonNull
  public final LinearLayout linearLayout22;

  @NonNull
  public final LinearLayout linearLayout23;

  @NonNull
  public final LinearLayout linearLayout24;

  @NonNull
  public final LinearLayout linearLayoutDistributeTime;

  @NonNull
  public final CoreSpinnerDialogView selectionViewPtoEditSubmitTo;

  /**
   * Each hours category has both a TextInputLayout field and a TextInputEditText field, and each
   * is looked up by its own id; neither is derived from the other.
   */
  @NonNull
  public final TextInputLayout textInputLayoutPtoEditCompHours;

  @NonNull
  public final TextInputLayout textInputLayoutPtoEditHoursRequested;

  @NonNull
  public final TextInputLayout textInputLayoutPtoEditPaidHours;

  @NonNull
  public final TextInputLayout textInputLayoutPtoEditUnpaidHours;

  @NonNull
  public final TextInputEditText textViewPtoEditCompHours;

  @NonNull
  public final TextInputEditText textViewPtoEditDescription;

  @NonNull
  public final TextInputEditText textViewPtoEditHoursRequested;

  @NonNull
  public final TextInputEditText textViewPtoEditPaidHours;

  @NonNull
  public final TextInputEditText textViewPtoEditUnpaidHours;

  private PtoContentPtoEditBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCheckBox checkboxPtoEditDistributeTime,
      @NonNull CoreSpinnerDialogView coreSpinnerDialogPtoRequestFor,
      @NonNull CoreSpinnerDialogView datePickerPTOEditEndDate,
      @NonNull CoreSpinnerDialogView datePickerPTOEditStartDate,
      @NonNull TextInputEditText editTextPtoEditMemo, @NonNull LinearLayout linearLayout19,
      @NonNull LinearLayout linearLayout20, @NonNull LinearLayout linearLayout21,
      @NonNull LinearLayout linearLayout22, @NonNull LinearLayout linearLayout23,
      @NonNull LinearLayout linearLayout24, @NonNull LinearLayout linearLayoutDistributeTime,
      @NonNull CoreSpinnerDialogView selectionViewPtoEditSubmitTo,
      @NonNull TextInputLayout textInputLayoutPtoEditCompHours,
      @NonNull TextInputLayout textInputLayoutPtoEditHoursRequested,
      @NonNull TextInputLayout textInputLayoutPtoEditPaidHours,
      @NonNull TextInputLayout textInputLayoutPtoEditUnpaidHours,
      @NonNull TextInputEditText textViewPtoEditCompHours,
      @NonNull TextInputEditText textViewPtoEditDescription,
      @NonNull TextInputEditText textViewPtoEditHoursRequested,
      @NonNull TextInputEditText textViewPtoEditPaidHours,
      @NonNull TextInputEditText textViewPtoEditUnpaidHours) {
    this.rootView = rootView;
    this.checkboxPtoEditDistributeTime = checkboxPtoEditDistributeTime;
    this.coreSpinnerDialogPtoRequestFor = coreSpinnerDialogPtoRequestFor;
    this.datePickerPTOEditEndDate = datePickerPTOEditEndDate;
    this.datePickerPTOEditStartDate = datePickerPTOEditStartDate;
    this.editTextPtoEditMemo = editTextPtoEditMemo;
    this.linearLayout19 = linearLayout19;
    this.linearLayout20 = linearLayout20;
    this.linearLayout21 = linearLayout21;
    this.linearLayout22 = linearLayout22;
    this.linearLayout23 = linearLayout23;
    this.linearLayout24 = linearLayout24;
    this.linearLayoutDistributeTime = linearLayoutDistributeTime;
    this.selectionViewPtoEditSubmitTo = selectionViewPtoEditSubmitTo;
    this.textInputLayoutPtoEditCompHours = textInputLayoutPtoEditCompHours;
    this.textInputLayoutPtoEditHoursRequested = textInputLayoutPtoEditHoursRequested;
    this.textInputLayoutPtoEditPaidHours = textInputLayoutPtoEditPaidHours;
    this.textInputLayoutPtoEditUnpaidHours = textInputLayoutPtoEditUnpaidHours;
    this.textViewPtoEditCompHours = textViewPtoEditCompHours;
    this.textViewPtoEditDescription = textViewPtoEditDescription;
    this.textViewPtoEditHoursRequested = textViewPtoEditHoursRequested;
    this.textViewPtoEditPaidHours = textViewPtoEditPaidHours;
    this.textViewPtoEditUnpaidHours = textViewPtoEditUnpaidHours;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoContentPtoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no LayoutParams from a parent and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoContentPtoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but with attach false: the parent still supplies the root's
    // LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.pto_content_pto_edit, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run only after any attach, on the freshly inflated subtree, so a missing id in the
    // layout surfaces here as an exception.
    return bind(root);
  }

  @NonNull
  public static PtoContentPtoEditBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below while skipping
    // the return; id always holds the last id attempted, which is the missing one.
    missingId: {
      id = R.id.checkboxPtoEditDistributeTime;
      // findViewById searches rootView and all of its descendants, so a view may sit at any depth;
      // views are checked in this order and only the first missing one is reported.
      MaterialCheckBox checkboxPtoEditDistributeTime = rootView.findViewById(id);
      if (checkboxPtoEditDistributeTime == null) {
        break missingId;
      }

      id = R.id.coreSpinnerDialogPtoRequestFor;
      CoreSpinnerDialogView coreSpinnerDialogPtoRequestFor = rootView.findViewById(id);
      if (coreSpinnerDialogPtoRequestFor == null) {
        break missingId;
      }

      id = R.id.datePickerPTOEditEndDate;
      CoreSpinnerDialogView datePickerPTOEditEndDate = rootView.findViewById(id);
      if (datePickerPTOEditEndDate == null) {
        break missingId;
      }

      id = R.id.datePickerPTOEditStartDate;
      CoreSpinnerDialogView datePickerPTOEditStartDate = rootView.findViewById(id);
      if (datePickerPTOEditStartDate == null) {
        break missingId;
      }

      id = R.id.editTextPtoEditMemo;
      TextInputEditText editTextPtoEditMemo = rootView.findViewById(id);
      if (editTextPtoEditMemo == null) {
        break missingId;
      }

      id = R.id.linearLayout19;
      LinearLayout linearLayout19 = rootView.findViewById(id);
      if (linearLayout19 == null) {
        break missingId;
      }

      id = R.id.linearLayout20;
      LinearLayout linearLayout20 = rootView.findViewById(id);
      if (linearLayout20 == null) {
        break missingId;
      }

      id = R.id.linearLayout21;
      LinearLayout linearLayout21 = rootView.findViewById(id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = R.id.linearLayout22;
      LinearLayout linearLayout22 = rootView.findViewById(id);
      if (linearLayout22 == null) {
        break missingId;
      }

      id = R.id.linearLayout23;
      LinearLayout linearLayout23 = rootView.findViewById(id);
      if (linearLayout23 == null) {
        break missingId;
      }

      id = R.id.linearLayout24;
      LinearLayout linearLayout24 = rootView.findViewById(id);
      if (linearLayout24 == null) {
        break missingId;
      }

      id = R.id.linearLayoutDistributeTime;
      LinearLayout linearLayoutDistributeTime = rootView.findViewById(id);
      if (linearLayoutDistributeTime == null) {
        break missingId;
      }

      id = R.id.selectionViewPtoEditSubmitTo;
      CoreSpinnerDialogView selectionViewPtoEditSubmitTo = rootView.findViewById(id);
      if (selectionViewPtoEditSubmitTo == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPtoEditCompHours;
      TextInputLayout textInputLayoutPtoEditCompHours = rootView.findViewById(id);
      if (textInputLayoutPtoEditCompHours == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPtoEditHoursRequested;
      TextInputLayout textInputLayoutPtoEditHoursRequested = rootView.findViewById(id);
      if (textInputLayoutPtoEditHoursRequested == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPtoEditPaidHours;
      TextInputLayout textInputLayoutPtoEditPaidHours = rootView.findViewById(id);
      if (textInputLayoutPtoEditPaidHours == null) {
        break missingId;
      }

      id = R.id.textInputLayoutPtoEditUnpaidHours;
      TextInputLayout textInputLayoutPtoEditUnpaidHours = rootView.findViewById(id);
      if (textInputLayoutPtoEditUnpaidHours == null) {
        break missingId;
      }

      id = R.id.textViewPtoEditCompHours;
      TextInputEditText textViewPtoEditCompHours = rootView.findViewById(id);
      if (textViewPtoEditCompHours == null) {
        break missingId;
      }

      id = R.id.textViewPtoEditDescription;
      TextInputEditText textViewPtoEditDescription = rootView.findViewById(id);
      if (textViewPtoEditDescription == null) {
        break missingId;
      }

      id = R.id.textViewPtoEditHoursRequested;
      TextInputEditText textViewPtoEditHoursRequested = rootView.findViewById(id);
      if (textViewPtoEditHoursRequested == null) {
        break missingId;
      }

      id = R.id.textViewPtoEditPaidHours;
      TextInputEditText textViewPtoEditPaidHours = rootView.findViewById(id);
      if (textViewPtoEditPaidHours == null) {
        break missingId;
      }

      id = R.id.textViewPtoEditUnpaidHours;
      TextInputEditText textViewPtoEditUnpaidHours = rootView.findViewById(id);
      if (textViewPtoEditUnpaidHours == null) {
        break missingId;
      }

      // The root is cast only after all 22 lookups succeed, so a tree with every id present but a
      // non-ScrollView root fails here with ClassCastException rather than the
      // NullPointerException below.
      return new PtoContentPtoEditBinding((ScrollView) rootView, checkboxPtoEditDistributeTime,
          coreSpinnerDialogPtoRequestFor, datePickerPTOEditEndDate, datePickerPTOEditStartDate,
          editTextPtoEditMemo, linearLayout19, linearLayout20, linearLayout21, linearLayout22,
          linearLayout23, linearLayout24, linearLayoutDistributeTime, selectionViewPtoEditSubmitTo,
          textInputLayoutPtoEditCompHours, textInputLayoutPtoEditHoursRequested,
          textInputLayoutPtoEditPaidHours, textInputLayoutPtoEditUnpaidHours,
          textViewPtoEditCompHours, textViewPtoEditDescription, textViewPtoEditHoursRequested,
          textViewPtoEditPaidHours, textViewPtoEditUnpaidHours);
    }
    // Example: if every view up to linearLayout20 is found but linearLayout21 is not, id still
    // equals R.id.linearLayout21, and its full resource name, in package:id/linearLayout21 form,
    // is what goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not an inflation error, so callers
    // that catch exceptions must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
