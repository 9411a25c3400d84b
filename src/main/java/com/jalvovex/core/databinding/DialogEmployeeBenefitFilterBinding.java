/*
 * Holds typed references to the views of the employee benefit filter dialog, whose root is a
 * MaterialCardView: apply and cancel buttons, a CoreSpinnerDialogView, a spinner, a guideline and
 * two text views. inflate builds the layout and passes it to bind, which looks up all seven
 * children in a fixed order. bind either returns a fully populated instance or throws naming the
 * first absent ID. Callers reach the card itself through getRoot.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class DialogEmployeeBenefitFilterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonEmployeeBenefitFilterApply;

  @NonNull
  public final MaterialButton buttonEmployeeBenefitFilterCancel;

  /**
   * Typed as CoreSpinnerDialogView, so the view with this ID must be of that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CoreSpinnerDialogView coreSpinnerDialogEndDate;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Spinner spinnerEmployeeBenefitFilter;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialTextView textView11;

  /**
   * Private; bind is the only caller, and it passes only views that passed its null checks.
   */
  private DialogEmployeeBenefitFilterBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonEmployeeBenefitFilterApply,
      @NonNull MaterialButton buttonEmployeeBenefitFilterCancel,
      @NonNull CoreSpinnerDialogView coreSpinnerDialogEndDate, @NonNull Guideline guideline33,
      @NonNull Spinner spinnerEmployeeBenefitFilter, @NonNull MaterialTextView textView,
      @NonNull MaterialTextView textView11) {
    this.rootView = rootView;
    this.buttonEmployeeBenefitFilterApply = buttonEmployeeBenefitFilterApply;
    this.buttonEmployeeBenefitFilterCancel = buttonEmployeeBenefitFilterCancel;
    this.coreSpinnerDialogEndDate = coreSpinnerDialogEndDate;
    this.guideline33 = guideline33;
    this.spinnerEmployeeBenefitFilter = spinnerEmployeeBenefitFilter;
    this.textView = textView;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmployeeBenefitFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmployeeBenefitFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the card itself is returned; attachToParent true then
    // adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_employee_benefit_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmployeeBenefitFilterBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup so the exception can name the one that failed; for
    // example, if only textView11 is missing, six lookups succeed and the message names
    // R.id.textView11.
    int id;
    missingId: {
      id = R.id.buttonEmployeeBenefitFilterApply;
      MaterialButton buttonEmployeeBenefitFilterApply = rootView.findViewById(id);
      if (buttonEmployeeBenefitFilterApply == null) {
        break missingId;
      }

      id = R.id.buttonEmployeeBenefitFilterCancel;
      MaterialButton buttonEmployeeBenefitFilterCancel = rootView.findViewById(id);
      if (buttonEmployeeBenefitFilterCancel == null) {
        break missingId;
      }

      id = R.id.coreSpinnerDialogEndDate;
      CoreSpinnerDialogView coreSpinnerDialogEndDate = rootView.findViewById(id);
      if (coreSpinnerDialogEndDate == null) {
        break missingId;
      }

      id = R.id.guideline33;
      Guideline guideline33 = rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.spinnerEmployeeBenefitFilter;
      Spinner spinnerEmployeeBenefitFilter = rootView.findViewById(id);
      if (spinnerEmployeeBenefitFilter == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView11;
      MaterialTextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a MaterialCardView throws ClassCastException
      // only after all seven children were found.
      return new DialogEmployeeBenefitFilterBinding((MaterialCardView) rootView,
          buttonEmployeeBenefitFilterApply, buttonEmployeeBenefitFilterCancel,
          coreSpinnerDialogEndDate, guideline33, spinnerEmployeeBenefitFilter, textView, textView11);
    }
    // getResourceName gives the qualified name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
