/*
 * Holds typed references to the views of the activ_content_activity_edit layout, so callers can
 * reach them without their own findViewById calls. A caller either inflates the layout with one of
 * the two inflate methods, both of which end in bind, or passes an already-inflated tree to bind
 * directly. bind looks up all 35 child views by id in a fixed order. It builds the binding only
 * when every one is present, and the first absent id ends the search and is named in a
 * NullPointerException. Once built, the instance does not change: every field is final and is set
 * once by the private constructor.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.GroupDefaultSelectionView;
import com.jalvovex.core.ui.custom.GroupMultiSelectionView;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implementing ViewBinding lets generic code get the layout's root through getRoot without knowing
 * this concrete class.
 */
public final class ActivContentActivityEditBinding implements ViewBinding {
  /**
   * This is the top of the bound tree. It is kept private and exposed only through getRoot, which
   * narrows the return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GroupDefaultSelectionView defaultGroupSelectionViewActivityEdit;

  /**
   * Each of the eleven TextInputEditText fields, from here down to Tax3, has a TextInputLayout
   * field with the same suffix further down. bind looks up all the edit texts before any of the
   * layouts, so a missing layout is reported only after every edit text was found.
   */
  @NonNull
  public final TextInputEditText editTextActivityEditBillRate;

  @NonNull
  public final TextInputEditText editTextActivityEditCode;

  @NonNull
  public final TextInputEditText editTextActivityEditCostRate;

  @NonNull
  public final TextInputEditText editTextActivityEditDesc;

  @NonNull
  public final TextInputEditText editTextActivityEditMemo;

  @NonNull
  public final TextInputEditText editTextActivityEditMinHours;

  @NonNull
  public final TextInputEditText editTextActivityEditOTBillRate;

  @NonNull
  public final TextInputEditText editTextActivityEditSubCode;

  @NonNull
  public final TextInputEditText editTextActivityEditTax1;

  @NonNull
  public final TextInputEditText editTextActivityEditTax2;

  @NonNull
  public final TextInputEditText editTextActivityEditTax3;

  /**
   * A ConstraintLayout Guideline is a positioning aid that draws nothing, but it is still required
   * here, so removing it from the XML makes bind throw.
   */
  @NonNull
  public final Guideline guideline26;

  @NonNull
  public final GroupMultiSelectionView multiSelectionViewActivityEditGroups;

  /**
   * The three CoreSpinnerDialogView fields share one type and are told apart only by their ids. If
   * two of these ids were swapped in the XML, bind would still succeed but each field would point
   * at the other control.
   */
  @NonNull
  public final CoreSpinnerDialogView selectionViewActivityEditClass;

  @NonNull
  public final CoreSpinnerDialogView selectionViewActivityEditExpenseAccount;

  @NonNull
  public final CoreSpinnerDialogView selectionViewActivityEditIncomeAccount;

  @NonNull
  public final AppCompatSpinner spinnerActivityEditStatus;

  /**
   * This switch holds a checked state, so unlike the text fields its value is read through
   * isChecked rather than getText.
   */
  @NonNull
  public final SwitchMaterial switchActivityEditBillable;

  @NonNull
  public final TextInputLayout textInputLayoutActivityEditBillRate;

  @NonNull
  public final TextInputLayout textInputLayoutActivityEditCode;

  @NonNull
  public final TextInputLayout textInputLayoutActivityEditCostRate;

  @NonNull
  public final TextInputLayout textInputLayoutActivityEditDesc;

  @NonNull
  public final TextInputLayout textInputLayoutActivityEditMemo;

  @NonNull
  public final TextInputLayout textInputLayoutActivityEditMinHours;

  @NonNull
  public final TextInputLayout textInputLayoutActivityEditOTBillRate;

  @NonNull
  public final TextInputLayout textInputLayoutActivityEditSubCode;

  @NonNull
  public final TextInputLayout textInputLayoutActivityEditTax1;

  @NonNull
  public final TextInputLayout textInputLayoutActivityEditTax2;

  @NonNull
  public final TextInputLayout textInputLayoutActivityEditTax3;

  /**
   * The five TextViews are bound only by their numbered ids, and like every other field here each
   * one must exist or bind fails.
   */
  @NonNull
  public final TextView textView75;

  @NonNull
  public final TextView textView76;

  @NonNull
  public final TextView textView77;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView textView79;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null. The parameter order must match the call in bind exactly: runs of
   * neighbouring parameters share a type, such as the eleven TextInputEditText ones, so a
   * reordering would still compile but would cross-wire the fields.
   */
  private ActivContentActivityEditBinding(@NonNull ScrollView rootView,
      @NonNull GroupDefaultSelectionView defaultGroupSelectionViewActivityEdit,
      @NonNull TextInputEditText editTextActivityEditBillRate,
      @NonNull TextInputEditText editTextActivityEditCode,
      @NonNull TextInputEditText editTextActivityEditCostRate,
      @NonNull TextInputEditText editTextActivityEditDesc,
      @NonNull TextInputEditText editTextActivityEditMemo,
      @NonNull TextInputEditText editTextActivityEditMinHours,
      @NonNull TextInputEditText editTextActivityEditOTBillRate,
      @NonNull TextInputEditText editTextActivityEditSubCode,
      @NonNull TextInputEditText editTextActivityEditTax1,
      @NonNull TextInputEditText editTextActivityEditTax2,
      @NonNull TextInputEditText editTextActivityEditTax3, @NonNull Guideline guideline26,
      @NonNull GroupMultiSelectionView multiSelectionViewActivityEditGroups,
      @NonNull CoreSpinnerDialogView selectionViewActivityEditClass,
      @NonNull CoreSpinnerDialogView selectionViewActivityEditExpenseAccount,
      @NonNull CoreSpinnerDialogView selectionViewActivityEditIncomeAccount,
      @NonNull AppCompatSpinner spinnerActivityEditStatus,
      @NonNull SwitchMaterial switchActivityEditBillable,
      @NonNull TextInputLayout textInputLayoutActivityEditBillRate,
      @NonNull TextInputLayout textInputLayoutActivityEditCode,
      @NonNull TextInputLayout textInputLayoutActivityEditCostRate,
      @NonNull TextInputLayout textInputLayoutActivityEditDesc,
      @NonNull TextInputLayout textInputLayoutActivityEditMemo,
      @NonNull TextInputLayout textInputLayoutActivityEditMinHours,
      @NonNull TextInputLayout textInputLayoutActivityEditOTBillRate,
      @NonNull TextInputLayout textInputLayoutActivityEditSubCode,
      @NonNull TextInputLayout textInputLayoutActivityEditTax1,
      @NonNull TextInputLayout textInputLayoutActivityEditTax2,
      @NonNull TextInputLayout textInputLayoutActivityEditTax3, @NonNull TextView textView75,
      @NonNull TextView textView76, @NonNull TextView textView77, @NonNull TextView textView78,
      @NonNull TextView textView79) {
    // These are plain assignments with no checks of their own; the non-null guarantee comes
    // entirely from bind.
    this.rootView = rootView;
    this.defaultGroupSelectionViewActivityEdit = defaultGroupSelectionViewActivityEdit;
    this.editTextActivityEditBillRate = editTextActivityEditBillRate;
    this.editTextActivityEditCode = editTextActivityEditCode;
    this.editTextActivityEditCostRate = editTextActivityEditCostRate;
    this.editTextActivityEditDesc = editTextActivityEditDesc;
    this.editTextActivityEditMemo = editTextActivityEditMemo;
    this.editTextActivityEditMinHours = editTextActivityEditMinHours;
    this.editTextActivityEditOTBillRate = editTextActivityEditOTBillRate;
    this.editTextActivityEditSubCode = editTextActivityEditSubCode;
    this.editTextActivityEditTax1 = editTextActivityEditTax1;
    this.editTextActivityEditTax2 = editTextActivityEditTax2;
    this.editTextActivityEditTax3 = editTextActivityEditTax3;
    this.guideline26 = guideline26;
    this.multiSelectionViewActivityEditGroups = multiSelectionViewActivityEditGroups;
    this.selectionViewActivityEditClass = selectionViewActivityEditClass;
    this.selectionViewActivityEditExpenseAccount = selectionViewActivityEditExpenseAccount;
    this.selectionViewActivityEditIncomeAccount = selectionViewActivityEditIncomeAccount;
    this.spinnerActivityEditStatus = spinnerActivityEditStatus;
    this.switchActivityEditBillable = switchActivityEditBillable;
    this.textInputLayoutActivityEditBillRate = textInputLayoutActivityEditBillRate;
    this.textInputLayoutActivityEditCode = textInputLayoutActivityEditCode;
    this.textInputLayoutActivityEditCostRate = textInputLayoutActivityEditCostRate;
    this.textInputLayoutActivityEditDesc = textInputLayoutActivityEditDesc;
    this.textInputLayoutActivityEditMemo = textInputLayoutActivityEditMemo;
    this.textInputLayoutActivityEditMinHours = textInputLayoutActivityEditMinHours;
    this.textInputLayoutActivityEditOTBillRate = textInputLayoutActivityEditOTBillRate;
    this.textInputLayoutActivityEditSubCode = textInputLayoutActivityEditSubCode;
    this.textInputLayoutActivityEditTax1 = textInputLayoutActivityEditTax1;
    this.textInputLayoutActivityEditTax2 = textInputLayoutActivityEditTax2;
    this.textInputLayoutActivityEditTax3 = textInputLayoutActivityEditTax3;
    this.textView75 = textView75;
    this.textView76 = textView76;
    this.textView77 = textView77;
    this.textView78 = textView78;
    this.textView79 = textView79;
  }

  /**
   * Returns the same ScrollView that was passed to bind, typed through a covariant override of the
   * ViewBinding method. A caller can therefore hand it to setContentView or add it to a parent
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater has no
   * container to build LayoutParams from, so the root's layout_width and layout_height attributes
   * are not applied until the view is added somewhere.
   */
  @NonNull
  public static ActivContentActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced in addView;
   * when it is false, parent may be null.
   */
  @NonNull
  public static ActivContentActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that inflate returns the layout's own root rather
    // than the parent. The parent, when given, is still used to build matching LayoutParams, and
    // the attach is done by hand below.
    View root = inflater.inflate(R.layout.activ_content_activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception comes only after root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * bind accepts any tree whose root is a ScrollView containing all the listed ids, not only one
   * produced by the inflate methods here.
   */
  @NonNull
  public static ActivContentActivityEditBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup just failed, and that id can be named in the error.
    int id;
    // Each lookup sets id first and then breaks out of this block on null; reaching the end of the
    // block means every view was found. For example, if the layout lacks editTextActivityEditCode,
    // the lookups for the default-group view and BillRate succeed, id is left at
    // R.id.editTextActivityEditCode, the remaining 32 lookups are skipped, and the message names
    // that entry.
    missingId: {
      id = R.id.defaultGroupSelectionViewActivityEdit;
      // findViewById searches rootView and its whole subtree. If an id appears more than once, the
      // first match in traversal order is the one bound.
      GroupDefaultSelectionView defaultGroupSelectionViewActivityEdit = rootView.findViewById(id);
      if (defaultGroupSelectionViewActivityEdit == null) {
        break missingId;
      }

      id = R.id.editTextActivityEditBillRate;
      TextInputEditText editTextActivityEditBillRate = rootView.findViewById(id);
      if (editTextActivityEditBillRate == null) {
        break missingId;
      }

      id = R.id.editTextActivityEditCode;
      TextInputEditText editTextActivityEditCode = rootView.findViewById(id);
      if (editTextActivityEditCode == null) {
        break missingId;
      }

      id = R.id.editTextActivityEditCostRate;
      TextInputEditText editTextActivityEditCostRate = rootView.findViewById(id);
      if (editTextActivityEditCostRate == null) {
        break missingId;
      }

      id = R.id.editTextActivityEditDesc;
      TextInputEditText editTextActivityEditDesc = rootView.findViewById(id);
      if (editTextActivityEditDesc == null) {
        break missingId;
      }

      id = R.id.editTextActivityEditMemo;
      TextInputEditText editTextActivityEditMemo = rootView.findViewById(id);
      if (editTextActivityEditMemo == null) {
        break missingId;
      }

      id = R.id.editTextActivityEditMinHours;
      TextInputEditText editTextActivityEditMinHours = rootView.findViewById(id);
      if (editTextActivityEditMinHours == null) {
        break missingId;
      }

      id = R.id.editTextActivityEditOTBillRate;
      TextInputEditText editTextActivityEditOTBillRate = rootView.findViewById(id);
      if (editTextActivityEditOTBillRate == null) {
        break missingId;
      }

      id = R.id.editTextActivityEditSubCode;
      TextInputEditText editTextActivityEditSubCode = rootView.findViewById(id);
      if (editTextActivityEditSubCode == null) {
        break missingId;
      }

      id = R.id.editTextActivityEditTax1;
      TextInputEditText editTextActivityEditTax1 = rootView.findViewById(id);
      if (editTextActivityEditTax1 == null) {
        break missingId;
      }

      id = R.id.editTextActivityEditTax2;
      TextInputEditText editTextActivityEditTax2 = rootView.findViewById(id);
      if (editTextActivityEditTax2 == null) {
        break missingId;
      }

      id = R.id.editTextActivityEditTax3;
      TextInputEditText editTextActivityEditTax3 = rootView.findViewById(id);
      if (editTextActivityEditTax3 == null) {
        break missingId;
      }

      id = R.id.guideline26;
      Guideline guideline26 = rootView.findViewById(id);
      if (guideline26 == null) {
        break missingId;
      }

      id = R.id.multiSelectionViewActivityEditGroups;
      GroupMultiSelectionView multiSelectionViewActivityEditGroups = rootView.findViewById(id);
      if (multiSelectionViewActivityEditGroups == null) {
        break missingId;
      }

      id = R.id.selectionViewActivityEditClass;
      CoreSpinnerDialogView selectionViewActivityEditClass = rootView.findViewById(id);
      if (selectionViewActivityEditClass == null) {
        break missingId;
      }

      id = R.id.selectionViewActivityEditExpenseAccount;
      CoreSpinnerDialogView selectionViewActivityEditExpenseAccount = rootView.findViewById(id);
      if (selectionViewActivityEditExpenseAccount == null) {
        break missingId;
      }

      id = R.id.selectionViewActivityEditIncomeAccount;
      CoreSpinnerDialogView selectionViewActivityEditIncomeAccount = rootView.findViewById(id);
      if (selectionViewActivityEditIncomeAccount == null) {
        break missingId;
      }

      id = R.id.spinnerActivityEditStatus;
      AppCompatSpinner spinnerActivityEditStatus = rootView.findViewById(id);
      if (spinnerActivityEditStatus == null) {
        break missingId;
      }

      id = R.id.switchActivityEditBillable;
      SwitchMaterial switchActivityEditBillable = rootView.findViewById(id);
      if (switchActivityEditBillable == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActivityEditBillRate;
      TextInputLayout textInputLayoutActivityEditBillRate = rootView.findViewById(id);
      if (textInputLayoutActivityEditBillRate == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActivityEditCode;
      TextInputLayout textInputLayoutActivityEditCode = rootView.findViewById(id);
      if (textInputLayoutActivityEditCode == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActivityEditCostRate;
      TextInputLayout textInputLayoutActivityEditCostRate = rootView.findViewById(id);
      if (textInputLayoutActivityEditCostRate == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActivityEditDesc;
      TextInputLayout textInputLayoutActivityEditDesc = rootView.findViewById(id);
      if (textInputLayoutActivityEditDesc == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActivityEditMemo;
      TextInputLayout textInputLayoutActivityEditMemo = rootView.findViewById(id);
      if (textInputLayoutActivityEditMemo == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActivityEditMinHours;
      TextInputLayout textInputLayoutActivityEditMinHours = rootView.findViewById(id);
      if (textInputLayoutActivityEditMinHours == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActivityEditOTBillRate;
      TextInputLayout textInputLayoutActivityEditOTBillRate = rootView.findViewById(id);
      if (textInputLayoutActivityEditOTBillRate == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActivityEditSubCode;
      TextInputLayout textInputLayoutActivityEditSubCode = rootView.findViewById(id);
      if (textInputLayoutActivityEditSubCode == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActivityEditTax1;
      TextInputLayout textInputLayoutActivityEditTax1 = rootView.findViewById(id);
      if (textInputLayoutActivityEditTax1 == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActivityEditTax2;
      TextInputLayout textInputLayoutActivityEditTax2 = rootView.findViewById(id);
      if (textInputLayoutActivityEditTax2 == null) {
        break missingId;
      }

      id = R.id.textInputLayoutActivityEditTax3;
      TextInputLayout textInputLayoutActivityEditTax3 = rootView.findViewById(id);
      if (textInputLayoutActivityEditTax3 == null) {
        break missingId;
      }

      id = R.id.textView75;
      TextView textView75 = rootView.findViewById(id);
      if (textView75 == null) {
        break missingId;
      }

      id = R.id.textView76;
      TextView textView76 = rootView.findViewById(id);
      if (textView76 == null) {
        break missingId;
      }

      id = R.id.textView77;
      TextView textView77 = rootView.findViewById(id);
      if (textView77 == null) {
        break missingId;
      }

      id = R.id.textView78;
      TextView textView78 = rootView.findViewById(id);
      if (textView78 == null) {
        break missingId;
      }

      id = R.id.textView79;
      TextView textView79 = rootView.findViewById(id);
      if (textView79 == null) {
        break missingId;
      }

      // The cast to ScrollView is checked only at run time, so a root of any other type throws
      // ClassCastException here, and only after all 35 lookups succeeded.
      return new ActivContentActivityEditBinding((ScrollView) rootView,
          defaultGroupSelectionViewActivityEdit, editTextActivityEditBillRate,
          editTextActivityEditCode, editTextActivityEditCostRate, editTextActivityEditDesc,
          editTextActivityEditMemo, editTextActivityEditMinHours, editTextActivityEditOTBillRate,
          editTextActivityEditSubCode, editTextActivityEditTax1, editTextActivityEditTax2,
          editTextActivityEditTax3, guideline26, multiSelectionViewActivityEditGroups,
          selectionViewActivityEditClass, selectionViewActivityEditExpenseAccount,
          selectionViewActivityEditIncomeAccount, spinnerActivityEditStatus,
          switchActivityEditBillable, textInputLayoutActivityEditBillRate,
          textInputLayoutActivityEditCode, textInputLayoutActivityEditCostRate,
          textInputLayoutActivityEditDesc, textInputLayoutActivityEditMemo,
          textInputLayoutActivityEditMinHours, textInputLayoutActivityEditOTBillRate,
          textInputLayoutActivityEditSubCode, textInputLayoutActivityEditTax1,
          textInputLayoutActivityEditTax2, textInputLayoutActivityEditTax3, textView75, textView76,
          textView77, textView78, textView79);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message ends in, for example, id/editTextActivityEditCode.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws here instead of returning null, so callers can rely on the non-null result that
    // its annotation promises.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
