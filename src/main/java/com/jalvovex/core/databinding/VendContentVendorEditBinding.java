/*
 * Holds typed references to the views of the vend_content_vendor_edit layout, whose root is a
 * ScrollView, so callers reach its widgets through final fields instead of repeated lookups.
 * Either inflate overload inflates the layout and hands its root to bind, and bind can also be
 * called directly on a root that is already inflated. bind looks up each child by ID in a fixed
 * order and passes all of them to the private constructor, which only stores them. If any lookup
 * returns null, bind throws instead of returning a partial binding. After that the instance keeps
 * no other state and does no further lookups.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.GroupDefaultSelectionView;
import com.jalvovex.core.ui.custom.GroupMultiSelectionView;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implementing ViewBinding lets getRoot be used wherever a binding's root view is expected. Every
 * field is final and set once in the constructor, so the references never change after bind
 * returns.
 */
public final class VendContentVendorEditBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the view it was given to ScrollView only
   * after all child lookups succeed, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This field and autoApproveTime are separate check boxes with their own IDs. Their checked
   * state lives in the widgets, not in this class, so reading it always reflects the current
   * screen.
   */
  @NonNull
  public final AppCompatCheckBox autoApproveExpenses;

  @NonNull
  public final AppCompatCheckBox autoApproveTime;

  /**
   * The only MaterialButton in the binding. This class sets no click listener on it, so any
   * behaviour has to be attached by the code that holds the binding.
   */
  @NonNull
  public final MaterialButton buttonVendorAddVendorAddress;

  /**
   * Custom view types such as this one and multiSelectionViewVendorEditGroups are cast on
   * assignment in bind. The layout element with this ID must therefore be this class or a subclass
   * of it.
   */
  @NonNull
  public final GroupDefaultSelectionView defaultGroupSelectionViewVendorEdit;

  @NonNull
  public final FrameLayout frameLayoutVendorEditAddress;

  /**
   * A ConstraintLayout Guideline only positions other views and draws nothing. bind still requires
   * it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline33;

  /**
   * The two ImageViews are looked up like every other child. Their presence is mandatory even
   * though nothing in this class reads them.
   */
  @NonNull
  public final ImageView imageViewAddDepartment;

  @NonNull
  public final ImageView imageViewAddTitle;

  /**
   * Section header labels held as plain TextView. Because the field type is TextView, the layout
   * can use any TextView subclass for these IDs without breaking the cast.
   */
  @NonNull
  public final TextView lblHeaderAP;

  @NonNull
  public final TextView lblHeaderAddress;

  @NonNull
  public final TextView lblHeaderAutoApprove;

  @NonNull
  public final TextView lblHeaderRates;

  @NonNull
  public final TextView lblSpinnerRole;

  @NonNull
  public final TextView lblStatus;

  /**
   * Unlike the other lbl fields, this one is declared as MaterialTextView. The layout element with
   * the ID lblType must be a MaterialTextView or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final MaterialTextView lblType;

  /**
   * Declared and looked up as FrameLayout, as is linearLayoutTitle. The element with this ID must
   * stay a FrameLayout or subclass of it, whatever its name says.
   */
  @NonNull
  public final FrameLayout linearLayoutDepartment;

  @NonNull
  public final FrameLayout linearLayoutTitle;

  @NonNull
  public final GroupMultiSelectionView multiSelectionViewVendorEditGroups;

  /**
   * This field and selectionVEExpAccount get their IDs from com.bqecore.R rather than this
   * module's R. Those two lookups therefore depend on IDs declared in that package.
   */
  @NonNull
  public final CoreSpinnerDialogView selectionVEClass;

  @NonNull
  public final CoreSpinnerDialogView selectionVEExpAccount;

  /**
   * Six selection views carry the selectionViewVendorEdit prefix, and all eight
   * CoreSpinnerDialogView fields are required. bind stops at the first one missing, in declaration
   * order.
   */
  @NonNull
  public final CoreSpinnerDialogView selectionViewVendorEditAccountPayable;

  @NonNull
  public final CoreSpinnerDialogView selectionViewVendorEditCurrency;

  @NonNull
  public final CoreSpinnerDialogView selectionViewVendorEditManager;

  @NonNull
  public final CoreSpinnerDialogView selectionViewVendorEditSecurity;

  @NonNull
  public final CoreSpinnerDialogView selectionViewVendorEditTerms;

  @NonNull
  public final CoreSpinnerDialogView selectionViewVendorEditVendorSince;

  /**
   * The three AppCompatSpinner fields are bare references. Adapters and selection listeners are
   * not set here, so the holder of the binding must supply them before the spinners show data.
   */
  @NonNull
  public final AppCompatSpinner spinnerVendorEditRole;

  @NonNull
  public final AppCompatSpinner spinnerVendorEditStatus;

  @NonNull
  public final AppCompatSpinner spinnerVendorEditType;

  /**
   * A CoreSpinnerView from the com.garreno.gmspinner package, a different type from the
   * CoreSpinnerDialogView fields above. The element with this ID must be of that type.
   */
  @NonNull
  public final CoreSpinnerView submitToSelectionSpinner;

  /**
   * The seven TextInputLayout fields from here through textInputVendorEditName, plus tilMemo, are
   * held apart from the TextInputEditText fields. Each has its own ID, so the container and the
   * text field can be reached independently.
   */
  @NonNull
  public final TextInputLayout textInputLayoutVendorEditBillRate;

  @NonNull
  public final TextInputLayout textInputLayoutVendorEditCompany;

  @NonNull
  public final TextInputLayout textInputLayoutVendorEditDisplayAs;

  @NonNull
  public final TextInputLayout textInputLayoutVendorEditOvertimeBillRate;

  @NonNull
  public final TextInputLayout textInputLayoutVendorEditOvertimePayRate;

  @NonNull
  public final TextInputLayout textInputLayoutVendorEditPayRate;

  @NonNull
  public final TextInputLayout textInputVendorEditName;

  @NonNull
  public final MaterialTextView textViewDepartment;

  @NonNull
  public final MaterialTextView textViewPieChartLargeLabelBottom;

  @NonNull
  public final MaterialTextView textViewTitle;

  /**
   * Eight TextInputEditText fields follow. Their text is read and written through the widgets
   * themselves, since this class keeps no copy of any value.
   */
  @NonNull
  public final TextInputEditText textViewVendorEditBillRate;

  @NonNull
  public final TextInputEditText textViewVendorEditCompanyName;

  @NonNull
  public final TextInputEditText textViewVendorEditDisplayAs;

  @NonNull
  public final TextInputEditText textViewVendorEditMemo;

  @NonNull
  public final TextInputEditText textViewVendorEditName;

  @NonNull
  public final TextInputEditText textViewVendorEditOvertimeBillRate;

  @NonNull
  public final TextInputEditText textViewVendorEditOvertimePayRate;

  @NonNull
  public final TextInputEditText textViewVendorEditPayRate;

  @NonNull
  public final TextInputLayout tilMemo;

  @NonNull
  public final LinearLayout titleAndDepartmentView;

  /**
   * Last field in declaration order and the last lookup in bind. If it is missing, every earlier
   * lookup has already run before bind throws.
   */
  @NonNull
  public final AppCompatCheckBox trackPayments1099;

  /**
   * Private, so instances can only come from bind, which has already checked every argument for
   * null. The constructor itself checks nothing, and the NonNull annotations are not enforced at
   * runtime.
   */
  private VendContentVendorEditBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox autoApproveExpenses, @NonNull AppCompatCheckBox autoApproveTime,
      @NonNull MaterialButton buttonVendorAddVendorAddress,
      @NonNull GroupDefaultSelectionView defaultGroupSelectionViewVendorEdit,
      @NonNull FrameLayout frameLayoutVendorEditAddress, @NonNull Guideline guideline33,
      @NonNull ImageView imageViewAddDepartment, @NonNull ImageView imageViewAddTitle,
      @NonNull TextView lblHeaderAP, @NonNull TextView lblHeaderAddress,
      @NonNull TextView lblHeaderAutoApprove, @NonNull TextView lblHeaderRates,
      @NonNull TextView lblSpinnerRole, @NonNull TextView lblStatus,
      @NonNull MaterialTextView lblType, @NonNull FrameLayout linearLayoutDepartment,
      @NonNull FrameLayout linearLayoutTitle,
      @NonNull GroupMultiSelectionView multiSelectionViewVendorEditGroups,
      @NonNull CoreSpinnerDialogView selectionVEClass,
      @NonNull CoreSpinnerDialogView selectionVEExpAccount,
      @NonNull CoreSpinnerDialogView selectionViewVendorEditAccountPayable,
      @NonNull CoreSpinnerDialogView selectionViewVendorEditCurrency,
      @NonNull CoreSpinnerDialogView selectionViewVendorEditManager,
      @NonNull CoreSpinnerDialogView selectionViewVendorEditSecurity,
      @NonNull CoreSpinnerDialogView selectionViewVendorEditTerms,
      @NonNull CoreSpinnerDialogView selectionViewVendorEditVendorSince,
      @NonNull AppCompatSpinner spinnerVendorEditRole,
      @NonNull AppCompatSpinner spinnerVendorEditStatus,
      @NonNull AppCompatSpinner spinnerVendorEditType,
      @NonNull CoreSpinnerView submitToSelectionSpinner,
      @NonNull TextInputLayout textInputLayoutVendorEditBillRate,
      @NonNull TextInputLayout textInputLayoutVendorEditCompany,
      @NonNull TextInputLayout textInputLayoutVendorEditDisplayAs,
      @NonNull TextInputLayout textInputLayoutVendorEditOvertimeBillRate,
      @NonNull TextInputLayout textInputLayoutVendorEditOvertimePayRate,
      @NonNull TextInputLayout textInputLayoutVendorEditPayRate,
      @NonNull TextInputLayout textInputVendorEditName, @NonNull MaterialTextView textViewDepartment,
      @NonNull MaterialTextView textViewPieChartLargeLabelBottom,
      @NonNull MaterialTextView textViewTitle,
      @NonNull TextInputEditText textViewVendorEditBillRate,
      @NonNull TextInputEditText textViewVendorEditCompanyName,
      @NonNull TextInputEditText textViewVendorEditDisplayAs,
      @NonNull TextInputEditText textViewVendorEditMemo,
      @NonNull TextInputEditText textViewVendorEditName,
      @NonNull TextInputEditText textViewVendorEditOvertimeBillRate,
      @NonNull TextInputEditText textViewVendorEditOvertimePayRate,
      @NonNull TextInputEditText textViewVendorEditPayRate, @NonNull TextInputLayout tilMemo,
      @NonNull LinearLayout titleAndDepartmentView,
      @NonNull AppCompatCheckBox trackPayments1099) {
    // Each assignment is independent of the others, so their order does not matter. The parameter
    // order does matter, because bind passes its arguments positionally.
    this.rootView = rootView;
    this.autoApproveExpenses = autoApproveExpenses;
    this.autoApproveTime = autoApproveTime;
    this.buttonVendorAddVendorAddress = buttonVendorAddVendorAddress;
    this.defaultGroupSelectionViewVendorEdit = defaultGroupSelectionViewVendorEdit;
    this.frameLayoutVendorEditAddress = frameLayoutVendorEditAddress;
    this.guideline33 = guideline33;
    this.imageViewAddDepartment = imageViewAddDepartment;
    this.imageViewAddTitle = imageViewAddTitle;
    this.lblHeaderAP = lblHeaderAP;
    this.lblHeaderAddress = lblHeaderAddress;
    this.lblHeaderAutoApprove = lblHeaderAutoApprove;
    this.lblHeaderRates = lblHeaderRates;
    this.lblSpinnerRole = lblSpinnerRole;
    this.lblStatus = lblStatus;
    this.lblType = lblType;
    this.linearLayoutDepartment = linearLayoutDepartment;
    this.linearLayoutTitle = linearLayoutTitle;
    this.multiSelectionViewVendorEditGroups = multiSelectionViewVendorEditGroups;
    this.selectionVEClass = selectionVEClass;
    this.selectionVEExpAccount = selectionVEExpAccount;
    this.selectionViewVendorEditAccountPayable = selectionViewVendorEditAccountPayable;
    this.selectionViewVendorEditCurrency = selectionViewVendorEditCurrency;
    this.selectionViewVendorEditManager = selectionViewVendorEditManager;
    this.selectionViewVendorEditSecurity = selectionViewVendorEditSecurity;
    this.selectionViewVendorEditTerms = selectionViewVendorEditTerms;
    this.selectionViewVendorEditVendorSince = selectionViewVendorEditVendorSince;
    this.spinnerVendorEditRole = spinnerVendorEditRole;
    this.spinnerVendorEditStatus = spinnerVendorEditStatus;
    this.spinnerVendorEditType = spinnerVendorEditType;
    this.submitToSelectionSpinner = submitToSelectionSpinner;
    this.textInputLayoutVendorEditBillRate = textInputLayoutVendorEditBillRate;
    this.textInputLayoutVendorEditCompany = textInputLayoutVendorEditCompany;
    this.textInputLayoutVendorEditDisplayAs = textInputLayoutVendorEditDisplayAs;
    this.textInputLayoutVendorEditOvertimeBillRate = textInputLayoutVendorEditOvertimeBillRate;
    this.textInputLayoutVendorEditOvertimePayRate = textInputLayoutVendorEditOvertimePayRate;
    this.textInputLayoutVendorEditPayRate = textInputLayoutVendorEditPayRate;
    this.textInputVendorEditName = textInputVendorEditName;
    this.textViewDepartment = textViewDepartment;
    this.textViewPieChartLargeLabelBottom = textViewPieChartLargeLabelBottom;
    this.textViewTitle = textViewTitle;
    this.textViewVendorEditBillRate = textViewVendorEditBillRate;
    this.textViewVendorEditCompanyName = textViewVendorEditCompanyName;
    this.textViewVendorEditDisplayAs = textViewVendorEditDisplayAs;
    this.textViewVendorEditMemo = textViewVendorEditMemo;
    this.textViewVendorEditName = textViewVendorEditName;
    this.textViewVendorEditOvertimeBillRate = textViewVendorEditOvertimeBillRate;
    this.textViewVendorEditOvertimePayRate = textViewVendorEditOvertimePayRate;
    this.textViewVendorEditPayRate = textViewVendorEditPayRate;
    this.tilMemo = tilMemo;
    this.titleAndDepartmentView = titleAndDepartmentView;
    this.trackPayments1099 = trackPayments1099;
  }

  /**
   * Returns the same ScrollView that bind received. Adding it to a window or parent is up to the
   * caller, unless the three-argument inflate was asked to attach it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The root then gets no layout params
   * from a parent, and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static VendContentVendorEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds it. A non-null parent lets the
   * inflater build layout params for the root even when attachToParent is false.
   */
  @NonNull
  public static VendContentVendorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, even when attachToParent is true. With true,
    // LayoutInflater would return parent instead of the layout's own ScrollView, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.vend_content_vendor_edit, parent, false);
    // When attaching, parent must be non-null. A null parent with attachToParent true throws
    // NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so the view is already in parent when bind runs. A failed
    // lookup at that point leaves the view added to parent.
    return bind(root);
  }

  /**
   * rootView must be the ScrollView root of this layout, because the children are searched beneath
   * it and it is cast at the end. For example, if tilMemo were absent, the first 48 lookups would
   * succeed, the 49th would break, and the exception would name tilMemo's ID.
   */
  @NonNull
  public static VendContentVendorEditBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // This block can only be left early through break missingId, because its normal path ends in a
    // return. The code after the block therefore runs only when a lookup failed, with id still
    // holding that lookup's ID.
    missingId: {
      id = R.id.autoApproveExpenses;
      // findViewById searches rootView and its descendants. The View it returns is cast to the
      // declared field type on assignment, so a type mismatch throws ClassCastException rather
      // than breaking to the missing-view path.
      AppCompatCheckBox autoApproveExpenses = rootView.findViewById(id);
      if (autoApproveExpenses == null) {
        break missingId;
      }

      id = R.id.autoApproveTime;
      AppCompatCheckBox autoApproveTime = rootView.findViewById(id);
      if (autoApproveTime == null) {
        break missingId;
      }

      id = R.id.buttonVendorAddVendorAddress;
      MaterialButton buttonVendorAddVendorAddress = rootView.findViewById(id);
      if (buttonVendorAddVendorAddress == null) {
        break missingId;
      }

      id = R.id.defaultGroupSelectionViewVendorEdit;
      GroupDefaultSelectionView defaultGroupSelectionViewVendorEdit = rootView.findViewById(id);
      if (defaultGroupSelectionViewVendorEdit == null) {
        break missingId;
      }

      id = R.id.frameLayoutVendorEditAddress;
      FrameLayout frameLayoutVendorEditAddress = rootView.findViewById(id);
      if (frameLayoutVendorEditAddress == null) {
        break missingId;
      }

      // The Guideline lookup is handled like every other one: a missing guideline stops the
      // binding even though it draws nothing.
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

      id = R.id.lblHeaderAP;
      TextView lblHeaderAP = rootView.findViewById(id);
      if (lblHeaderAP == null) {
        break missingId;
      }

      id = R.id.lblHeaderAddress;
      TextView lblHeaderAddress = rootView.findViewById(id);
      if (lblHeaderAddress == null) {
        break missingId;
      }

      id = R.id.lblHeaderAutoApprove;
      TextView lblHeaderAutoApprove = rootView.findViewById(id);
      if (lblHeaderAutoApprove == null) {
        break missingId;
      }

      id = R.id.lblHeaderRates;
      TextView lblHeaderRates = rootView.findViewById(id);
      if (lblHeaderRates == null) {
        break missingId;
      }

      id = R.id.lblSpinnerRole;
      TextView lblSpinnerRole = rootView.findViewById(id);
      if (lblSpinnerRole == null) {
        break missingId;
      }

      id = R.id.lblStatus;
      TextView lblStatus = rootView.findViewById(id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.lblType;
      MaterialTextView lblType = rootView.findViewById(id);
      if (lblType == null) {
        break missingId;
      }

      // The result is assigned to a FrameLayout variable. A LinearLayout under this ID would throw
      // ClassCastException here, not report a missing view.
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

      id = R.id.multiSelectionViewVendorEditGroups;
      GroupMultiSelectionView multiSelectionViewVendorEditGroups = rootView.findViewById(id);
      if (multiSelectionViewVendorEditGroups == null) {
        break missingId;
      }

      // This ID comes from com.bqecore.R, as does the next one. Renaming or removing it there
      // changes which view, if any, this lookup finds.
      id = com.bqecore.R.id.selectionVEClass;
      CoreSpinnerDialogView selectionVEClass = rootView.findViewById(id);
      if (selectionVEClass == null) {
        break missingId;
      }

      id = com.bqecore.R.id.selectionVEExpAccount;
      CoreSpinnerDialogView selectionVEExpAccount = rootView.findViewById(id);
      if (selectionVEExpAccount == null) {
        break missingId;
      }

      id = R.id.selectionViewVendorEditAccountPayable;
      CoreSpinnerDialogView selectionViewVendorEditAccountPayable = rootView.findViewById(id);
      if (selectionViewVendorEditAccountPayable == null) {
        break missingId;
      }

      id = R.id.selectionViewVendorEditCurrency;
      CoreSpinnerDialogView selectionViewVendorEditCurrency = rootView.findViewById(id);
      if (selectionViewVendorEditCurrency == null) {
        break missingId;
      }

      id = R.id.selectionViewVendorEditManager;
      CoreSpinnerDialogView selectionViewVendorEditManager = rootView.findViewById(id);
      if (selectionViewVendorEditManager == null) {
        break missingId;
      }

      id = R.id.selectionViewVendorEditSecurity;
      CoreSpinnerDialogView selectionViewVendorEditSecurity = rootView.findViewById(id);
      if (selectionViewVendorEditSecurity == null) {
        break missingId;
      }

      id = R.id.selectionViewVendorEditTerms;
      CoreSpinnerDialogView selectionViewVendorEditTerms = rootView.findViewById(id);
      if (selectionViewVendorEditTerms == null) {
        break missingId;
      }

      id = R.id.selectionViewVendorEditVendorSince;
      CoreSpinnerDialogView selectionViewVendorEditVendorSince = rootView.findViewById(id);
      if (selectionViewVendorEditVendorSince == null) {
        break missingId;
      }

      id = R.id.spinnerVendorEditRole;
      AppCompatSpinner spinnerVendorEditRole = rootView.findViewById(id);
      if (spinnerVendorEditRole == null) {
        break missingId;
      }

      id = R.id.spinnerVendorEditStatus;
      AppCompatSpinner spinnerVendorEditStatus = rootView.findViewById(id);
      if (spinnerVendorEditStatus == null) {
        break missingId;
      }

      id = R.id.spinnerVendorEditType;
      AppCompatSpinner spinnerVendorEditType = rootView.findViewById(id);
      if (spinnerVendorEditType == null) {
        break missingId;
      }

      // Checked like the others. A null result jumps straight to the exception, and the lookups
      // for the text fields after it never run.
      id = R.id.submitToSelectionSpinner;
      CoreSpinnerView submitToSelectionSpinner = rootView.findViewById(id);
      if (submitToSelectionSpinner == null) {
        break missingId;
      }

      id = R.id.textInputLayoutVendorEditBillRate;
      TextInputLayout textInputLayoutVendorEditBillRate = rootView.findViewById(id);
      if (textInputLayoutVendorEditBillRate == null) {
        break missingId;
      }

      id = R.id.textInputLayoutVendorEditCompany;
      TextInputLayout textInputLayoutVendorEditCompany = rootView.findViewById(id);
      if (textInputLayoutVendorEditCompany == null) {
        break missingId;
      }

      id = R.id.textInputLayoutVendorEditDisplayAs;
      TextInputLayout textInputLayoutVendorEditDisplayAs = rootView.findViewById(id);
      if (textInputLayoutVendorEditDisplayAs == null) {
        break missingId;
      }

      id = R.id.textInputLayoutVendorEditOvertimeBillRate;
      TextInputLayout textInputLayoutVendorEditOvertimeBillRate = rootView.findViewById(id);
      if (textInputLayoutVendorEditOvertimeBillRate == null) {
        break missingId;
      }

      id = R.id.textInputLayoutVendorEditOvertimePayRate;
      TextInputLayout textInputLayoutVendorEditOvertimePayRate = rootView.findViewById(id);
      if (textInputLayoutVendorEditOvertimePayRate == null) {
        break missingId;
      }

      id = R.id.textInputLayoutVendorEditPayRate;
      TextInputLayout textInputLayoutVendorEditPayRate = rootView.findViewById(id);
      if (textInputLayoutVendorEditPayRate == null) {
        break missingId;
      }

      id = R.id.textInputVendorEditName;
      TextInputLayout textInputVendorEditName = rootView.findViewById(id);
      if (textInputVendorEditName == null) {
        break missingId;
      }

      id = R.id.textViewDepartment;
      MaterialTextView textViewDepartment = rootView.findViewById(id);
      if (textViewDepartment == null) {
        break missingId;
      }

      id = R.id.textViewPieChartLargeLabelBottom;
      MaterialTextView textViewPieChartLargeLabelBottom = rootView.findViewById(id);
      if (textViewPieChartLargeLabelBottom == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      MaterialTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewVendorEditBillRate;
      TextInputEditText textViewVendorEditBillRate = rootView.findViewById(id);
      if (textViewVendorEditBillRate == null) {
        break missingId;
      }

      id = R.id.textViewVendorEditCompanyName;
      TextInputEditText textViewVendorEditCompanyName = rootView.findViewById(id);
      if (textViewVendorEditCompanyName == null) {
        break missingId;
      }

      id = R.id.textViewVendorEditDisplayAs;
      TextInputEditText textViewVendorEditDisplayAs = rootView.findViewById(id);
      if (textViewVendorEditDisplayAs == null) {
        break missingId;
      }

      id = R.id.textViewVendorEditMemo;
      TextInputEditText textViewVendorEditMemo = rootView.findViewById(id);
      if (textViewVendorEditMemo == null) {
        break missingId;
      }

      id = R.id.textViewVendorEditName;
      TextInputEditText textViewVendorEditName = rootView.findViewById(id);
      if (textViewVendorEditName == null) {
        break missingId;
      }

      id = R.id.textViewVendorEditOvertimeBillRate;
      TextInputEditText textViewVendorEditOvertimeBillRate = rootView.findViewById(id);
      if (textViewVendorEditOvertimeBillRate == null) {
        break missingId;
      }

      id = R.id.textViewVendorEditOvertimePayRate;
      TextInputEditText textViewVendorEditOvertimePayRate = rootView.findViewById(id);
      if (textViewVendorEditOvertimePayRate == null) {
        break missingId;
      }

      id = R.id.textViewVendorEditPayRate;
      TextInputEditText textViewVendorEditPayRate = rootView.findViewById(id);
      if (textViewVendorEditPayRate == null) {
        break missingId;
      }

      id = R.id.tilMemo;
      TextInputLayout tilMemo = rootView.findViewById(id);
      if (tilMemo == null) {
        break missingId;
      }

      id = R.id.titleAndDepartmentView;
      LinearLayout titleAndDepartmentView = rootView.findViewById(id);
      if (titleAndDepartmentView == null) {
        break missingId;
      }

      // The final lookup. Once it passes, all 51 child views are known to be non-null and the
      // return below is reached.
      id = R.id.trackPayments1099;
      AppCompatCheckBox trackPayments1099 = rootView.findViewById(id);
      if (trackPayments1099 == null) {
        break missingId;
      }

      // Reached only when all 51 lookups succeed. Many arguments share a type and are passed by
      // position, so their order must match the constructor's parameter list exactly, or two views
      // would be silently swapped without any error.
      return new VendContentVendorEditBinding((ScrollView) rootView, autoApproveExpenses,
          autoApproveTime, buttonVendorAddVendorAddress, defaultGroupSelectionViewVendorEdit,
          frameLayoutVendorEditAddress, guideline33, imageViewAddDepartment, imageViewAddTitle,
          lblHeaderAP, lblHeaderAddress, lblHeaderAutoApprove, lblHeaderRates, lblSpinnerRole,
          lblStatus, lblType, linearLayoutDepartment, linearLayoutTitle,
          multiSelectionViewVendorEditGroups, selectionVEClass, selectionVEExpAccount,
          selectionViewVendorEditAccountPayable, selectionViewVendorEditCurrency,
          selectionViewVendorEditManager, selectionViewVendorEditSecurity,
          selectionViewVendorEditTerms, selectionViewVendorEditVendorSince, spinnerVendorEditRole,
          spinnerVendorEditStatus, spinnerVendorEditType, submitToSelectionSpinner,
          textInputLayoutVendorEditBillRate, textInputLayoutVendorEditCompany,
          textInputLayoutVendorEditDisplayAs, textInputLayoutVendorEditOvertimeBillRate,
          textInputLayoutVendorEditOvertimePayRate, textInputLayoutVendorEditPayRate,
          textInputVendorEditName, textViewDepartment, textViewPieChartLargeLabelBottom,
          textViewTitle, textViewVendorEditBillRate, textViewVendorEditCompanyName,
          textViewVendorEditDisplayAs, textViewVendorEditMemo, textViewVendorEditName,
          textViewVendorEditOvertimeBillRate, textViewVendorEditOvertimePayRate,
          textViewVendorEditPayRate, tilMemo, titleAndDepartmentView, trackPayments1099);
    }
    // getResourceName turns the failing ID into a package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the ID is not found in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field. The message names
    // only the first missing view in lookup order, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
