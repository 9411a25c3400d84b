/*
 * Gives typed access to the views of the emp_content_employee_edit layout, an employee edit form
 * made of check boxes, spinners, selection views, date pickers and text inputs. Callers get an
 * instance either from one of the inflate methods, which create the view tree and pass its root to
 * bind, or by calling bind on a tree that is already inflated. bind looks up each listed id in a
 * fixed order, stops at the first one it cannot find, and throws with that id's resource name.
 * Only when every lookup succeeds does it call the private constructor, which stores each view in
 * a final field. getRoot hands back the ScrollView at the top of the tree.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.GroupDefaultSelectionView;
import com.jalvovex.core.ui.custom.GroupMultiSelectionView;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * The class is final and its constructor is private, so instances come only from bind, directly or
 * through inflate. Each field therefore held a non-null view when the object was built.
 */
public final class EmpContentEmployeeEditBinding implements ViewBinding {
  /**
   * This is the top of the bound tree, kept private and reached through getRoot. bind casts the
   * view it is given to ScrollView, so a layout whose root has any other type fails with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Public fields are assigned once, in the constructor, and never reassigned. The views they
   * point to are the live instances in the tree, so changes made through a field show in that
   * tree.
   */
  @NonNull
  public final AppCompatCheckBox autoApproveExpenses;

  @NonNull
  public final TextView autoApproveLbl;

  @NonNull
  public final AppCompatCheckBox autoApproveTime;

  @NonNull
  public final AppCompatCheckBox automaticOverTime;

  @NonNull
  public final AppCompatButton buttonEmployeeAddAddress;

  /**
   * Six fields share the CoreSpinnerDialogView type: the two date pickers here and the four
   * selectionView fields below. Because the constructor takes them by position, swapping any two
   * still compiles but binds the wrong views.
   */
  @NonNull
  public final CoreSpinnerDialogView datePickerEmployeeEditBirthDate;

  @NonNull
  public final CoreSpinnerDialogView datePickerEmployeeEditHiredDate;

  /**
   * Like multiSelectionViewEmployeeEditGroups, this is a custom view from the app's ui.custom
   * package. The binding only locates it; any data or listeners must be set up by the caller.
   */
  @NonNull
  public final GroupDefaultSelectionView defaultGroupSelectionViewEmployeeEdit;

  @NonNull
  public final FrameLayout frameLayoutEmployeeEditAddress;

  /**
   * This field and submitToSelectionSpinner are typed as CoreSpinnerView. bind stores the lookup
   * in a local of that type, so the layout element must be that class or a subclass, or bind
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CoreSpinnerView frequency;

  /**
   * A ConstraintLayout Guideline is still a View, so it is found and bound like any other id. bind
   * fails if it is removed from the layout, even though code may never read it.
   */
  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final ImageView imageViewAddDepartment;

  @NonNull
  public final ImageView imageViewAddTitle;

  @NonNull
  public final TextView lblAP;

  @NonNull
  public final TextView lblOtherDetails;

  @NonNull
  public final MaterialTextView lblRole;

  @NonNull
  public final LinearLayout linearLayout10;

  /**
   * The field is declared as FrameLayout, as is linearLayoutTitle, and bind casts to that type
   * regardless of the name. Changing the element in the layout to a LinearLayout would make bind
   * throw ClassCastException.
   */
  @NonNull
  public final FrameLayout linearLayoutDepartment;

  @NonNull
  public final FrameLayout linearLayoutTitle;

  @NonNull
  public final GroupMultiSelectionView multiSelectionViewEmployeeEditGroups;

  @NonNull
  public final LinearLayout roleLayoutEmp;

  @NonNull
  public final CoreSpinnerDialogView selectionViewEmployeeEditAccountPayable;

  @NonNull
  public final CoreSpinnerDialogView selectionViewEmployeeEditCurrency;

  @NonNull
  public final CoreSpinnerDialogView selectionViewEmployeeEditManager;

  @NonNull
  public final CoreSpinnerDialogView selectionViewEmployeeEditSecurity;

  /**
   * Both AppCompatSpinner fields are bound bare. The binding sets no adapter or selection, so
   * until the caller supplies an adapter there is nothing to select.
   */
  @NonNull
  public final AppCompatSpinner spinnerEmployeeEditGender;

  @NonNull
  public final AppCompatSpinner spinnerEmployeeEditStatus;

  @NonNull
  public final CoreSpinnerView submitToSelectionSpinner;

  /**
   * Fourteen TextInputLayout fields start here in alphabetical order, and tilMemo further down is
   * a fifteenth. Since they share a type, the constructor's argument order is the only thing tying
   * each one to the right id.
   */
  @NonNull
  public final TextInputLayout textInputLayoutEmployeeEditBillRate;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeEditCompHours;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeEditDisplayAs;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeEditHoursHoliday;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeEditHoursPerDay;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeEditHoursPerWeek;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeEditHoursSick;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeEditHoursVacation;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeEditName;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeEditOverheadMultiplier;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeEditOvertimeBillRate;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeEditOvertimePayRate;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeEditPayRate;

  @NonNull
  public final TextInputLayout textInputLayoutEmployeeEditTargetUtilization;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textViewDepartment;

  /**
   * Text inputs are handed over as widgets only. The binding reads or parses no values, so
   * converting rates, hours or multipliers from their text, including empty text, is the caller's
   * job.
   */
  @NonNull
  public final TextInputEditText textViewEmployeeEditBillRate;

  @NonNull
  public final TextInputEditText textViewEmployeeEditCompTimeHours;

  @NonNull
  public final TextInputEditText textViewEmployeeEditDisplayAs;

  @NonNull
  public final TextInputEditText textViewEmployeeEditHoursHoliday;

  @NonNull
  public final TextInputEditText textViewEmployeeEditHoursPerDay;

  /**
   * Unlike its neighbours, this field is a plain EditText, not a TextInputEditText.
   * TextInputEditText-only methods need a cast here, and bind accepts any EditText under this id.
   */
  @NonNull
  public final EditText textViewEmployeeEditHoursPerWeek;

  @NonNull
  public final TextInputEditText textViewEmployeeEditHoursSick;

  @NonNull
  public final TextInputEditText textViewEmployeeEditHoursVacation;

  @NonNull
  public final TextInputEditText textViewEmployeeEditMemo;

  @NonNull
  public final TextInputEditText textViewEmployeeEditName;

  @NonNull
  public final TextInputEditText textViewEmployeeEditOverheadMultiplier;

  @NonNull
  public final TextInputEditText textViewEmployeeEditOvertimeBillRate;

  @NonNull
  public final TextInputEditText textViewEmployeeEditOvertimePayRate;

  @NonNull
  public final TextInputEditText textViewEmployeeEditPayRate;

  @NonNull
  public final TextInputEditText textViewEmployeeEditTargetUtilization;

  /**
   * bind finds this view under R.id.text_view_role, whose spelling differs from the field name.
   * Renaming that id in the layout means changing the lookup in bind, not this field.
   */
  @NonNull
  public final MaterialTextView textViewRole;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextInputLayout tilMemo;

  @NonNull
  public final TextView tvCompLbl;

  @NonNull
  public final TextView tvLblAddress;

  @NonNull
  public final TextView tvPermissibleHrs;

  @NonNull
  public final TextView tvSHours;

  @NonNull
  public final LinearLayout vgSpinner;

  /**
   * Typed as plain View, so any kind of element with this id satisfies the lookup. Only its
   * absence makes bind fail.
   */
  @NonNull
  public final View viewDefault;

  /**
   * Parameters are taken in the same order as the fields are declared, and bind's call must match
   * that order exactly. Long runs of same-typed parameters mean a misordered argument compiles
   * silently.
   */
  private EmpContentEmployeeEditBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox autoApproveExpenses, @NonNull TextView autoApproveLbl,
      @NonNull AppCompatCheckBox autoApproveTime, @NonNull AppCompatCheckBox automaticOverTime,
      @NonNull AppCompatButton buttonEmployeeAddAddress,
      @NonNull CoreSpinnerDialogView datePickerEmployeeEditBirthDate,
      @NonNull CoreSpinnerDialogView datePickerEmployeeEditHiredDate,
      @NonNull GroupDefaultSelectionView defaultGroupSelectionViewEmployeeEdit,
      @NonNull FrameLayout frameLayoutEmployeeEditAddress, @NonNull CoreSpinnerView frequency,
      @NonNull Guideline guideline33, @NonNull ImageView imageViewAddDepartment,
      @NonNull ImageView imageViewAddTitle, @NonNull TextView lblAP,
      @NonNull TextView lblOtherDetails, @NonNull MaterialTextView lblRole,
      @NonNull LinearLayout linearLayout10, @NonNull FrameLayout linearLayoutDepartment,
      @NonNull FrameLayout linearLayoutTitle,
      @NonNull GroupMultiSelectionView multiSelectionViewEmployeeEditGroups,
      @NonNull LinearLayout roleLayoutEmp,
      @NonNull CoreSpinnerDialogView selectionViewEmployeeEditAccountPayable,
      @NonNull CoreSpinnerDialogView selectionViewEmployeeEditCurrency,
      @NonNull CoreSpinnerDialogView selectionViewEmployeeEditManager,
      @NonNull CoreSpinnerDialogView selectionViewEmployeeEditSecurity,
      @NonNull AppCompatSpinner spinnerEmployeeEditGender,
      @NonNull AppCompatSpinner spinnerEmployeeEditStatus,
      @NonNull CoreSpinnerView submitToSelectionSpinner,
      @NonNull TextInputLayout textInputLayoutEmployeeEditBillRate,
      @NonNull TextInputLayout textInputLayoutEmployeeEditCompHours,
      @NonNull TextInputLayout textInputLayoutEmployeeEditDisplayAs,
      @NonNull TextInputLayout textInputLayoutEmployeeEditHoursHoliday,
      @NonNull TextInputLayout textInputLayoutEmployeeEditHoursPerDay,
      @NonNull TextInputLayout textInputLayoutEmployeeEditHoursPerWeek,
      @NonNull TextInputLayout textInputLayoutEmployeeEditHoursSick,
      @NonNull TextInputLayout textInputLayoutEmployeeEditHoursVacation,
      @NonNull TextInputLayout textInputLayoutEmployeeEditName,
      @NonNull TextInputLayout textInputLayoutEmployeeEditOverheadMultiplier,
      @NonNull TextInputLayout textInputLayoutEmployeeEditOvertimeBillRate,
      @NonNull TextInputLayout textInputLayoutEmployeeEditOvertimePayRate,
      @NonNull TextInputLayout textInputLayoutEmployeeEditPayRate,
      @NonNull TextInputLayout textInputLayoutEmployeeEditTargetUtilization,
      @NonNull TextView textView8, @NonNull TextView textViewDepartment,
      @NonNull TextInputEditText textViewEmployeeEditBillRate,
      @NonNull TextInputEditText textViewEmployeeEditCompTimeHours,
      @NonNull TextInputEditText textViewEmployeeEditDisplayAs,
      @NonNull TextInputEditText textViewEmployeeEditHoursHoliday,
      @NonNull TextInputEditText textViewEmployeeEditHoursPerDay,
      @NonNull EditText textViewEmployeeEditHoursPerWeek,
      @NonNull TextInputEditText textViewEmployeeEditHoursSick,
      @NonNull TextInputEditText textViewEmployeeEditHoursVacation,
      @NonNull TextInputEditText textViewEmployeeEditMemo,
      @NonNull TextInputEditText textViewEmployeeEditName,
      @NonNull TextInputEditText textViewEmployeeEditOverheadMultiplier,
      @NonNull TextInputEditText textViewEmployeeEditOvertimeBillRate,
      @NonNull TextInputEditText textViewEmployeeEditOvertimePayRate,
      @NonNull TextInputEditText textViewEmployeeEditPayRate,
      @NonNull TextInputEditText textViewEmployeeEditTargetUtilization,
      @NonNull MaterialTextView textViewRole, @NonNull TextView textViewTitle,
      @NonNull TextInputLayout tilMemo, @NonNull TextView tvCompLbl, @NonNull TextView tvLblAddress,
      @NonNull TextView tvPermissibleHrs, @NonNull TextView tvSHours,
      @NonNull LinearLayout vgSpinner, @NonNull View viewDefault) {
    this.rootView = rootView;
    this.autoApproveExpenses = autoApproveExpenses;
    this.autoApproveLbl = autoApproveLbl;
    this.autoApproveTime = autoApproveTime;
    this.automaticOverTime = automaticOverTime;
    this.buttonEmployeeAddAddress = buttonEmployeeAddAddress;
    this.datePickerEmployeeEditBirthDate = datePickerEmployeeEditBirthDate;
    this.datePickerEmployeeEditHiredDate = datePickerEmployeeEditHiredDate;
    this.defaultGroupSelectionViewEmployeeEdit = defaultGroupSelectionViewEmployeeEdit;
    this.frameLayoutEmployeeEditAddress = frameLayoutEmployeeEditAddress;
    this.frequency = frequency;
    this.guideline33 = guideline33;
    this.imageViewAddDepartment = imageViewAddDepartment;
    this.imageViewAddTitle = imageViewAddTitle;
    this.lblAP = lblAP;
    this.lblOtherDetails = lblOtherDetails;
    this.lblRole = lblRole;
    this.linearLayout10 = linearLayout10;
    this.linearLayoutDepartment = linearLayoutDepartment;
    this.linearLayoutTitle = linearLayoutTitle;
    this.multiSelectionViewEmployeeEditGroups = multiSelectionViewEmployeeEditGroups;
    this.roleLayoutEmp = roleLayoutEmp;
    this.selectionViewEmployeeEditAccountPayable = selectionViewEmployeeEditAccountPayable;
    this.selectionViewEmployeeEditCurrency = selectionViewEmployeeEditCurrency;
    this.selectionViewEmployeeEditManager = selectionViewEmployeeEditManager;
    this.selectionViewEmployeeEditSecurity = selectionViewEmployeeEditSecurity;
    this.spinnerEmployeeEditGender = spinnerEmployeeEditGender;
    this.spinnerEmployeeEditStatus = spinnerEmployeeEditStatus;
    this.submitToSelectionSpinner = submitToSelectionSpinner;
    this.textInputLayoutEmployeeEditBillRate = textInputLayoutEmployeeEditBillRate;
    this.textInputLayoutEmployeeEditCompHours = textInputLayoutEmployeeEditCompHours;
    this.textInputLayoutEmployeeEditDisplayAs = textInputLayoutEmployeeEditDisplayAs;
    this.textInputLayoutEmployeeEditHoursHoliday = textInputLayoutEmployeeEditHoursHoliday;
    this.textInputLayoutEmployeeEditHoursPerDay = textInputLayoutEmployeeEditHoursPerDay;
    this.textInputLayoutEmployeeEditHoursPerWeek = textInputLayoutEmployeeEditHoursPerWeek;
    this.textInputLayoutEmployeeEditHoursSick = textInputLayoutEmployeeEditHoursSick;
    this.textInputLayoutEmployeeEditHoursVacation = textInputLayoutEmployeeEditHoursVacation;
    this.textInputLayoutEmployeeEditName = textInputLayoutEmployeeEditName;
    this.textInputLayoutEmployeeEditOverheadMultiplier = textInputLayoutEmployeeEditOverheadMultiplier;
    this.textInputLayoutEmployeeEditOvertimeBillRate = textInputLayoutEmployeeEditOvertimeBillRate;
    this.textInputLayoutEmployeeEditOvertimePayRate = textInputLayoutEmployeeEditOvertimePayRate;
    this.textInputLayoutEmployeeEditPayRate = textInputLayoutEmployeeEditPayRate;
    this.textInputLayoutEmployeeEditTargetUtilization = textInputLayoutEmployeeEditTargetUtilization;
    this.textView8 = textView8;
    this.textViewDepartment = textViewDepartment;
    this.textViewEmployeeEditBillRate = textViewEmployeeEditBillRate;
    this.textViewEmployeeEditCompTimeHours = textViewEmployeeEditCompTimeHours;
    this.textViewEmployeeEditDisplayAs = textViewEmployeeEditDisplayAs;
    this.textViewEmployeeEditHoursHoliday = textViewEmployeeEditHoursHoliday;
    this.textViewEmployeeEditHoursPerDay = textViewEmployeeEditHoursPerDay;
    this.textViewEmployeeEditHoursPerWeek = textViewEmployeeEditHoursPerWeek;
    this.textViewEmployeeEditHoursSick = textViewEmployeeEditHoursSick;
    this.textViewEmployeeEditHoursVacation = textViewEmployeeEditHoursVacation;
    this.textViewEmployeeEditMemo = textViewEmployeeEditMemo;
    this.textViewEmployeeEditName = textViewEmployeeEditName;
    this.textViewEmployeeEditOverheadMultiplier = textViewEmployeeEditOverheadMultiplier;
    this.textViewEmployeeEditOvertimeBillRate = textViewEmployeeEditOvertimeBillRate;
    this.textViewEmployeeEditOvertimePayRate = textViewEmployeeEditOvertimePayRate;
    this.textViewEmployeeEditPayRate = textViewEmployeeEditPayRate;
    this.textViewEmployeeEditTargetUtilization = textViewEmployeeEditTargetUtilization;
    this.textViewRole = textViewRole;
    this.textViewTitle = textViewTitle;
    this.tilMemo = tilMemo;
    this.tvCompLbl = tvCompLbl;
    this.tvLblAddress = tvLblAddress;
    this.tvPermissibleHrs = tvPermissibleHrs;
    this.tvSHours = tvSHours;
    this.vgSpinner = vgSpinner;
    this.viewDefault = viewDefault;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on every call. The return type narrows ViewBinding's View, so
    // callers can use ScrollView methods without a cast.
    return rootView;
  }

  @NonNull
  public static EmpContentEmployeeEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so layout_ attributes
    // on the root element are not applied. The caller supplies params when attaching the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpContentEmployeeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent.
    // bind needs that root because it casts it to ScrollView and searches from it. When parent is
    // non-null it still supplies the LayoutParams for the root.
    View root = inflater.inflate(R.layout.emp_content_employee_edit, parent, false);
    // Attaching here, instead of through the inflater, keeps the returned view as the layout root.
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      // addView without an index appends the root as the parent's last child, using the
      // LayoutParams produced during inflation.
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root has already been added to parent
    // when attachToParent was true. In that case the half-bound tree stays attached.
    return bind(root);
  }

  /**
   * Works on any tree whose root is the layout's ScrollView, such as one inflated elsewhere.
   * findViewById searches rootView itself and then its descendants and returns the first match, so
   * if two views share an id, the one found first is bound.
   */
  @NonNull
  public static EmpContentEmployeeEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed check breaks out of this labeled block with id still holding the id that failed.
    // A successful run leaves through the return inside, so the code after the block runs only on
    // failure.
    missingId: {
      // Lookup order decides which id the error names. If both autoApproveLbl and tvSHours were
      // missing, the message would name autoApproveLbl because its check comes first.
      id = R.id.autoApproveExpenses;
      // findViewById is generic, and its result is cast to the local's declared type on
      // assignment. A view of the wrong class therefore throws ClassCastException here, before the
      // null check runs.
      AppCompatCheckBox autoApproveExpenses = rootView.findViewById(id);
      if (autoApproveExpenses == null) {
        break missingId;
      }

      id = R.id.autoApproveLbl;
      TextView autoApproveLbl = rootView.findViewById(id);
      if (autoApproveLbl == null) {
        break missingId;
      }

      id = R.id.autoApproveTime;
      AppCompatCheckBox autoApproveTime = rootView.findViewById(id);
      if (autoApproveTime == null) {
        break missingId;
      }

      id = R.id.automaticOverTime;
      AppCompatCheckBox automaticOverTime = rootView.findViewById(id);
      if (automaticOverTime == null) {
        break missingId;
      }

      id = R.id.buttonEmployeeAddAddress;
      AppCompatButton buttonEmployeeAddAddress = rootView.findViewById(id);
      if (buttonEmployeeAddAddress == null) {
        break missingId;
      }

      id = R.id.datePickerEmployeeEditBirthDate;
      CoreSpinnerDialogView datePickerEmployeeEditBirthDate = rootView.findViewById(id);
      if (datePickerEmployeeEditBirthDate == null) {
        break missingId;
      }

      id = R.id.datePickerEmployeeEditHiredDate;
      CoreSpinnerDialogView datePickerEmployeeEditHiredDate = rootView.findViewById(id);
      if (datePickerEmployeeEditHiredDate == null) {
        break missingId;
      }

      id = R.id.defaultGroupSelectionViewEmployeeEdit;
      GroupDefaultSelectionView defaultGroupSelectionViewEmployeeEdit = rootView.findViewById(id);
      if (defaultGroupSelectionViewEmployeeEdit == null) {
        break missingId;
      }

      id = R.id.frameLayoutEmployeeEditAddress;
      FrameLayout frameLayoutEmployeeEditAddress = rootView.findViewById(id);
      if (frameLayoutEmployeeEditAddress == null) {
        break missingId;
      }

      id = R.id.frequency;
      CoreSpinnerView frequency = rootView.findViewById(id);
      if (frequency == null) {
        break missingId;
      }

      // findViewById matches by id regardless of visibility, so a Guideline that never draws is
      // still found.
      id = R.id.guideline33;
      Guideline guideline33 = rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.imageViewAddDepartment;
      ImageView imageViewAddDepartment = rootView.findViewById(id);
      if (imageViewAddDepartment == null) {
        break missingId;
      }

      id = R.id.imageViewAddTitle;
      ImageView imageViewAddTitle = rootView.findViewById(id);
      if (imageViewAddTitle == null) {
        break missingId;
      }

      id = R.id.lblAP;
      TextView lblAP = rootView.findViewById(id);
      if (lblAP == null) {
        break missingId;
      }

      id = R.id.lblOtherDetails;
      TextView lblOtherDetails = rootView.findViewById(id);
      if (lblOtherDetails == null) {
        break missingId;
      }

      id = R.id.lblRole;
      MaterialTextView lblRole = rootView.findViewById(id);
      if (lblRole == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = rootView.findViewById(id);
      if (linearLayout10 == null) {
        break missingId;
      }

      // Looked up as a FrameLayout, matching the field type rather than the word in its name.
      id = R.id.linearLayoutDepartment;
      FrameLayout linearLayoutDepartment = rootView.findViewById(id);
      if (linearLayoutDepartment == null) {
        break missingId;
      }

      id = R.id.linearLayoutTitle;
      FrameLayout linearLayoutTitle = rootView.findViewById(id);
      if (linearLayoutTitle == null) {
        break missingId;
      }

      id = R.id.multiSelectionViewEmployeeEditGroups;
      GroupMultiSelectionView multiSelectionViewEmployeeEditGroups = rootView.findViewById(id);
      if (multiSelectionViewEmployeeEditGroups == null) {
        break missingId;
      }

      id = R.id.roleLayoutEmp;
      LinearLayout roleLayoutEmp = rootView.findViewById(id);
      if (roleLayoutEmp == null) {
        break missingId;
      }

      id = R.id.selectionViewEmployeeEditAccountPayable;
      CoreSpinnerDialogView selectionViewEmployeeEditAccountPayable = rootView.findViewById(id);
      if (selectionViewEmployeeEditAccountPayable == null) {
        break missingId;
      }

      id = R.id.selectionViewEmployeeEditCurrency;
      CoreSpinnerDialogView selectionViewEmployeeEditCurrency = rootView.findViewById(id);
      if (selectionViewEmployeeEditCurrency == null) {
        break missingId;
      }

      id = R.id.selectionViewEmployeeEditManager;
      CoreSpinnerDialogView selectionViewEmployeeEditManager = rootView.findViewById(id);
      if (selectionViewEmployeeEditManager == null) {
        break missingId;
      }

      id = R.id.selectionViewEmployeeEditSecurity;
      CoreSpinnerDialogView selectionViewEmployeeEditSecurity = rootView.findViewById(id);
      if (selectionViewEmployeeEditSecurity == null) {
        break missingId;
      }

      id = R.id.spinnerEmployeeEditGender;
      AppCompatSpinner spinnerEmployeeEditGender = rootView.findViewById(id);
      if (spinnerEmployeeEditGender == null) {
        break missingId;
      }

      id = R.id.spinnerEmployeeEditStatus;
      AppCompatSpinner spinnerEmployeeEditStatus = rootView.findViewById(id);
      if (spinnerEmployeeEditStatus == null) {
        break missingId;
      }

      id = R.id.submitToSelectionSpinner;
      CoreSpinnerView submitToSelectionSpinner = rootView.findViewById(id);
      if (submitToSelectionSpinner == null) {
        break missingId;
      }

      // These lookups follow the field order, so adding a view means keeping its check, the
      // constructor parameter and the call below all in the same position.
      id = R.id.textInputLayoutEmployeeEditBillRate;
      TextInputLayout textInputLayoutEmployeeEditBillRate = rootView.findViewById(id);
      if (textInputLayoutEmployeeEditBillRate == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeEditCompHours;
      TextInputLayout textInputLayoutEmployeeEditCompHours = rootView.findViewById(id);
      if (textInputLayoutEmployeeEditCompHours == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeEditDisplayAs;
      TextInputLayout textInputLayoutEmployeeEditDisplayAs = rootView.findViewById(id);
      if (textInputLayoutEmployeeEditDisplayAs == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeEditHoursHoliday;
      TextInputLayout textInputLayoutEmployeeEditHoursHoliday = rootView.findViewById(id);
      if (textInputLayoutEmployeeEditHoursHoliday == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeEditHoursPerDay;
      TextInputLayout textInputLayoutEmployeeEditHoursPerDay = rootView.findViewById(id);
      if (textInputLayoutEmployeeEditHoursPerDay == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeEditHoursPerWeek;
      TextInputLayout textInputLayoutEmployeeEditHoursPerWeek = rootView.findViewById(id);
      if (textInputLayoutEmployeeEditHoursPerWeek == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeEditHoursSick;
      TextInputLayout textInputLayoutEmployeeEditHoursSick = rootView.findViewById(id);
      if (textInputLayoutEmployeeEditHoursSick == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeEditHoursVacation;
      TextInputLayout textInputLayoutEmployeeEditHoursVacation = rootView.findViewById(id);
      if (textInputLayoutEmployeeEditHoursVacation == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeEditName;
      TextInputLayout textInputLayoutEmployeeEditName = rootView.findViewById(id);
      if (textInputLayoutEmployeeEditName == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeEditOverheadMultiplier;
      TextInputLayout textInputLayoutEmployeeEditOverheadMultiplier = rootView.findViewById(id);
      if (textInputLayoutEmployeeEditOverheadMultiplier == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeEditOvertimeBillRate;
      TextInputLayout textInputLayoutEmployeeEditOvertimeBillRate = rootView.findViewById(id);
      if (textInputLayoutEmployeeEditOvertimeBillRate == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeEditOvertimePayRate;
      TextInputLayout textInputLayoutEmployeeEditOvertimePayRate = rootView.findViewById(id);
      if (textInputLayoutEmployeeEditOvertimePayRate == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeEditPayRate;
      TextInputLayout textInputLayoutEmployeeEditPayRate = rootView.findViewById(id);
      if (textInputLayoutEmployeeEditPayRate == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEmployeeEditTargetUtilization;
      TextInputLayout textInputLayoutEmployeeEditTargetUtilization = rootView.findViewById(id);
      if (textInputLayoutEmployeeEditTargetUtilization == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textViewDepartment;
      TextView textViewDepartment = rootView.findViewById(id);
      if (textViewDepartment == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeEditBillRate;
      TextInputEditText textViewEmployeeEditBillRate = rootView.findViewById(id);
      if (textViewEmployeeEditBillRate == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeEditCompTimeHours;
      TextInputEditText textViewEmployeeEditCompTimeHours = rootView.findViewById(id);
      if (textViewEmployeeEditCompTimeHours == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeEditDisplayAs;
      TextInputEditText textViewEmployeeEditDisplayAs = rootView.findViewById(id);
      if (textViewEmployeeEditDisplayAs == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeEditHoursHoliday;
      TextInputEditText textViewEmployeeEditHoursHoliday = rootView.findViewById(id);
      if (textViewEmployeeEditHoursHoliday == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeEditHoursPerDay;
      TextInputEditText textViewEmployeeEditHoursPerDay = rootView.findViewById(id);
      if (textViewEmployeeEditHoursPerDay == null) {
        break missingId;
      }

      // The only text lookup typed as EditText. Any EditText subclass under this id passes.
      id = R.id.textViewEmployeeEditHoursPerWeek;
      EditText textViewEmployeeEditHoursPerWeek = rootView.findViewById(id);
      if (textViewEmployeeEditHoursPerWeek == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeEditHoursSick;
      TextInputEditText textViewEmployeeEditHoursSick = rootView.findViewById(id);
      if (textViewEmployeeEditHoursSick == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeEditHoursVacation;
      TextInputEditText textViewEmployeeEditHoursVacation = rootView.findViewById(id);
      if (textViewEmployeeEditHoursVacation == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeEditMemo;
      TextInputEditText textViewEmployeeEditMemo = rootView.findViewById(id);
      if (textViewEmployeeEditMemo == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeEditName;
      TextInputEditText textViewEmployeeEditName = rootView.findViewById(id);
      if (textViewEmployeeEditName == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeEditOverheadMultiplier;
      TextInputEditText textViewEmployeeEditOverheadMultiplier = rootView.findViewById(id);
      if (textViewEmployeeEditOverheadMultiplier == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeEditOvertimeBillRate;
      TextInputEditText textViewEmployeeEditOvertimeBillRate = rootView.findViewById(id);
      if (textViewEmployeeEditOvertimeBillRate == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeEditOvertimePayRate;
      TextInputEditText textViewEmployeeEditOvertimePayRate = rootView.findViewById(id);
      if (textViewEmployeeEditOvertimePayRate == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeEditPayRate;
      TextInputEditText textViewEmployeeEditPayRate = rootView.findViewById(id);
      if (textViewEmployeeEditPayRate == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeEditTargetUtilization;
      TextInputEditText textViewEmployeeEditTargetUtilization = rootView.findViewById(id);
      if (textViewEmployeeEditTargetUtilization == null) {
        break missingId;
      }

      // The id here is text_view_role, while the local and field are named textViewRole. The id
      // spelling is what must exist in the layout.
      id = R.id.text_view_role;
      MaterialTextView textViewRole = rootView.findViewById(id);
      if (textViewRole == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tilMemo;
      TextInputLayout tilMemo = rootView.findViewById(id);
      if (tilMemo == null) {
        break missingId;
      }

      id = R.id.tvCompLbl;
      TextView tvCompLbl = rootView.findViewById(id);
      if (tvCompLbl == null) {
        break missingId;
      }

      id = R.id.tvLblAddress;
      TextView tvLblAddress = rootView.findViewById(id);
      if (tvLblAddress == null) {
        break missingId;
      }

      id = R.id.tvPermissibleHrs;
      TextView tvPermissibleHrs = rootView.findViewById(id);
      if (tvPermissibleHrs == null) {
        break missingId;
      }

      id = R.id.tvSHours;
      TextView tvSHours = rootView.findViewById(id);
      if (tvSHours == null) {
        break missingId;
      }

      id = R.id.vgSpinner;
      LinearLayout vgSpinner = rootView.findViewById(id);
      if (vgSpinner == null) {
        break missingId;
      }

      // This is the last check, so reaching the return means every listed id resolved to a view of
      // the expected type.
      id = R.id.viewDefault;
      View viewDefault = rootView.findViewById(id);
      if (viewDefault == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all lookups. A tree that contains every id but
      // has a different root type passes every check and then fails here with ClassCastException.
      return new EmpContentEmployeeEditBinding((ScrollView) rootView, autoApproveExpenses,
          autoApproveLbl, autoApproveTime, automaticOverTime, buttonEmployeeAddAddress,
          datePickerEmployeeEditBirthDate, datePickerEmployeeEditHiredDate,
          defaultGroupSelectionViewEmployeeEdit, frameLayoutEmployeeEditAddress, frequency,
          guideline33, imageViewAddDepartment, imageViewAddTitle, lblAP, lblOtherDetails, lblRole,
          linearLayout10, linearLayoutDepartment, linearLayoutTitle,
          multiSelectionViewEmployeeEditGroups, roleLayoutEmp, selectionViewEmployeeEditAccountPayable,
          selectionViewEmployeeEditCurrency, selectionViewEmployeeEditManager,
          selectionViewEmployeeEditSecurity, spinnerEmployeeEditGender, spinnerEmployeeEditStatus,
          submitToSelectionSpinner, textInputLayoutEmployeeEditBillRate,
          textInputLayoutEmployeeEditCompHours, textInputLayoutEmployeeEditDisplayAs,
          textInputLayoutEmployeeEditHoursHoliday, textInputLayoutEmployeeEditHoursPerDay,
          textInputLayoutEmployeeEditHoursPerWeek, textInputLayoutEmployeeEditHoursSick,
          textInputLayoutEmployeeEditHoursVacation, textInputLayoutEmployeeEditName,
          textInputLayoutEmployeeEditOverheadMultiplier, textInputLayoutEmployeeEditOvertimeBillRate,
          textInputLayoutEmployeeEditOvertimePayRate, textInputLayoutEmployeeEditPayRate,
          textInputLayoutEmployeeEditTargetUtilization, textView8, textViewDepartment,
          textViewEmployeeEditBillRate, textViewEmployeeEditCompTimeHours,
          textViewEmployeeEditDisplayAs, textViewEmployeeEditHoursHoliday,
          textViewEmployeeEditHoursPerDay, textViewEmployeeEditHoursPerWeek,
          textViewEmployeeEditHoursSick, textViewEmployeeEditHoursVacation,
          textViewEmployeeEditMemo, textViewEmployeeEditName, textViewEmployeeEditOverheadMultiplier,
          textViewEmployeeEditOvertimeBillRate, textViewEmployeeEditOvertimePayRate,
          textViewEmployeeEditPayRate, textViewEmployeeEditTargetUtilization, textViewRole,
          textViewTitle, tilMemo, tvCompLbl, tvLblAddress, tvPermissibleHrs, tvSHours, vgSpinner,
          viewDefault);
    }
    // Reached only through a break. getResourceName turns the failing id into a full name of the
    // form package:id/entry, so a missing tvSHours gives a name ending in id/tvSHours.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException also propagates out of both inflate methods, and its
    // message names only the first missing view, even if others are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
