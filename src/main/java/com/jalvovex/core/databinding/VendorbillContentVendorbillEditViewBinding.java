/*
 * Inflates the vendor bill edit layout and resolves its 24 required child views by ID into public
 * final fields, so callers reach each view directly instead of calling findViewById themselves.
 * Both inflate overloads end in bind, which looks up every view, fails on the first one missing,
 * and then passes the root and all views to the private constructor. The resulting object never
 * changes after construction, and getRoot hands back the CoordinatorLayout that contains every
 * bound view.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * One instance belongs to one inflated view tree; its fields point into that tree and are never
 * reassigned.
 */
public final class VendorbillContentVendorbillEditViewBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind casts it to CoordinatorLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public view field below is set once by the constructor and is non-null whenever the
   * instance was built through bind.
   */
  @NonNull
  public final MaterialTextView buttonOpenInvoiceList;

  /**
   * Typed as the app's CoreSpinnerDialogView rather than a platform date picker; nothing here sets
   * a date or a listener on it.
   */
  @NonNull
  public final CoreSpinnerDialogView datePickerVendorBillEditBillDate;

  @NonNull
  public final CoreSpinnerDialogView datePickerVendorBillEditDueDate;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final MaterialTextView lblAccountsHeader;

  @NonNull
  public final MaterialButton lblAddAPItem;

  @NonNull
  public final MaterialButton lblAddItem;

  @NonNull
  public final MaterialTextView lblDocs;

  @NonNull
  public final MaterialTextView lblTotal;

  @NonNull
  public final MaterialTextView lblTotalAP;

  /**
   * The three RecyclerView fields arrive without adapters or layout managers; this class does not
   * set either.
   */
  @NonNull
  public final RecyclerView listViewVBEditAttachments;

  @NonNull
  public final RecyclerView recyclerViewVbEditLines;

  @NonNull
  public final RecyclerView recyclerViewVendorBillExpenseLineItem;

  @NonNull
  public final CoreSpinnerDialogView selectionViewVendorBillEditAccountPayable;

  @NonNull
  public final CoreSpinnerDialogView selectionViewVendorBillEditTerms;

  @NonNull
  public final CoreSpinnerDialogView selectionViewVendorEditVendor;

  @NonNull
  public final MaterialTextView textViewTotalAccountPayable;

  @NonNull
  public final MaterialTextView textViewTotalTimeExpense;

  /**
   * The edit texts and the TextInputLayout fields below are looked up separately by their own IDs,
   * not reached through each other.
   */
  @NonNull
  public final TextInputEditText textViewVBEditBillNumber;

  @NonNull
  public final TextInputEditText textViewVBEditMemo;

  @NonNull
  public final TextInputEditText textViewVBEditReferenceNum;

  @NonNull
  public final TextInputLayout tilVBBillNumber;

  @NonNull
  public final TextInputLayout tilVBEditMemo;

  @NonNull
  public final TextInputLayout tilVBEditReferenceNum;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked every
   * argument for null.
   */
  private VendorbillContentVendorbillEditViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView buttonOpenInvoiceList,
      @NonNull CoreSpinnerDialogView datePickerVendorBillEditBillDate,
      @NonNull CoreSpinnerDialogView datePickerVendorBillEditDueDate,
      @NonNull Guideline guideline33, @NonNull MaterialTextView lblAccountsHeader,
      @NonNull MaterialButton lblAddAPItem, @NonNull MaterialButton lblAddItem,
      @NonNull MaterialTextView lblDocs, @NonNull MaterialTextView lblTotal,
      @NonNull MaterialTextView lblTotalAP, @NonNull RecyclerView listViewVBEditAttachments,
      @NonNull RecyclerView recyclerViewVbEditLines,
      @NonNull RecyclerView recyclerViewVendorBillExpenseLineItem,
      @NonNull CoreSpinnerDialogView selectionViewVendorBillEditAccountPayable,
      @NonNull CoreSpinnerDialogView selectionViewVendorBillEditTerms,
      @NonNull CoreSpinnerDialogView selectionViewVendorEditVendor,
      @NonNull MaterialTextView textViewTotalAccountPayable,
      @NonNull MaterialTextView textViewTotalTimeExpense,
      @NonNull TextInputEditText textViewVBEditBillNumber,
      @NonNull TextInputEditText textViewVBEditMemo,
      @NonNull TextInputEditText textViewVBEditReferenceNum,
      @NonNull TextInputLayout tilVBBillNumber, @NonNull TextInputLayout tilVBEditMemo,
      @NonNull TextInputLayout tilVBEditReferenceNum) {
    // Assignments do no checks of their own; the non-null guarantee rests entirely on the lookups
    // in bind.
    this.rootView = rootView;
    this.buttonOpenInvoiceList = buttonOpenInvoiceList;
    this.datePickerVendorBillEditBillDate = datePickerVendorBillEditBillDate;
    this.datePickerVendorBillEditDueDate = datePickerVendorBillEditDueDate;
    this.guideline33 = guideline33;
    this.lblAccountsHeader = lblAccountsHeader;
    this.lblAddAPItem = lblAddAPItem;
    this.lblAddItem = lblAddItem;
    this.lblDocs = lblDocs;
    this.lblTotal = lblTotal;
    this.lblTotalAP = lblTotalAP;
    this.listViewVBEditAttachments = listViewVBEditAttachments;
    this.recyclerViewVbEditLines = recyclerViewVbEditLines;
    this.recyclerViewVendorBillExpenseLineItem = recyclerViewVendorBillExpenseLineItem;
    this.selectionViewVendorBillEditAccountPayable = selectionViewVendorBillEditAccountPayable;
    this.selectionViewVendorBillEditTerms = selectionViewVendorBillEditTerms;
    this.selectionViewVendorEditVendor = selectionViewVendorEditVendor;
    this.textViewTotalAccountPayable = textViewTotalAccountPayable;
    this.textViewTotalTimeExpense = textViewTotalTimeExpense;
    this.textViewVBEditBillNumber = textViewVBEditBillNumber;
    this.textViewVBEditMemo = textViewVBEditMemo;
    this.textViewVBEditReferenceNum = textViewVBEditReferenceNum;
    this.tilVBBillNumber = tilVBBillNumber;
    this.tilVBEditMemo = tilVBEditMemo;
    this.tilVBEditReferenceNum = tilVBEditReferenceNum;
  }

  /**
   * Returns the CoordinatorLayout type instead of the plain View declared by ViewBinding, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; the inflated root gets no layout params from a parent and
   * must be attached by the caller.
   */
  @NonNull
  public static VendorbillContentVendorbillEditViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because the root is added to it directly.
   */
  @NonNull
  public static VendorbillContentVendorbillEditViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the call returns the layout root itself; with
    // true, inflate would return the parent, and bind would search the parent instead of the
    // layout root.
    View root = inflater.inflate(R.layout.vendorbill_content_vendorbill_edit_view, parent, false);
    // Attaching manually after inflation keeps the returned root as the layout's own top view
    // while still honouring the caller's request.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the inflated layout surfaces here as the exception thrown by bind.
    return bind(root);
  }

  /**
   * Works on any already inflated view, such as one from setContentView or an include, provided
   * its tree holds every required ID and it is a CoordinatorLayout.
   */
  @NonNull
  public static VendorbillContentVendorbillEditViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one exits to the error below.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the shared error
    // path with a single break.
    missingId: {
      // ID is stored in the shared variable before each lookup so that, after a break, it still
      // names the view that was not found.
      id = R.id.buttonOpenInvoiceList;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // ID; the target type is inferred from the variable.
      MaterialTextView buttonOpenInvoiceList = rootView.findViewById(id);
      if (buttonOpenInvoiceList == null) {
        break missingId;
      }

      id = R.id.datePickerVendorBillEditBillDate;
      CoreSpinnerDialogView datePickerVendorBillEditBillDate = rootView.findViewById(id);
      if (datePickerVendorBillEditBillDate == null) {
        break missingId;
      }

      id = R.id.datePickerVendorBillEditDueDate;
      CoreSpinnerDialogView datePickerVendorBillEditDueDate = rootView.findViewById(id);
      if (datePickerVendorBillEditDueDate == null) {
        break missingId;
      }

      // A Guideline is required like the other views, so removing it from the layout makes bind
      // fail even though it is only a layout helper.
      id = R.id.guideline33;
      Guideline guideline33 = rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.lblAccountsHeader;
      MaterialTextView lblAccountsHeader = rootView.findViewById(id);
      if (lblAccountsHeader == null) {
        break missingId;
      }

      id = R.id.lblAddAPItem;
      MaterialButton lblAddAPItem = rootView.findViewById(id);
      if (lblAddAPItem == null) {
        break missingId;
      }

      id = R.id.lblAddItem;
      MaterialButton lblAddItem = rootView.findViewById(id);
      if (lblAddItem == null) {
        break missingId;
      }

      id = R.id.lblDocs;
      MaterialTextView lblDocs = rootView.findViewById(id);
      if (lblDocs == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      MaterialTextView lblTotal = rootView.findViewById(id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.lblTotalAP;
      MaterialTextView lblTotalAP = rootView.findViewById(id);
      if (lblTotalAP == null) {
        break missingId;
      }

      id = R.id.listViewVBEditAttachments;
      RecyclerView listViewVBEditAttachments = rootView.findViewById(id);
      if (listViewVBEditAttachments == null) {
        break missingId;
      }

      id = R.id.recyclerViewVbEditLines;
      RecyclerView recyclerViewVbEditLines = rootView.findViewById(id);
      if (recyclerViewVbEditLines == null) {
        break missingId;
      }

      // Example: if this ID were absent, lookups one to twelve succeed, this thirteenth returns
      // null, ID still holds this ID, and the later eleven lookups never run.
      id = R.id.recyclerViewVendorBillExpenseLineItem;
      RecyclerView recyclerViewVendorBillExpenseLineItem = rootView.findViewById(id);
      if (recyclerViewVendorBillExpenseLineItem == null) {
        break missingId;
      }

      id = R.id.selectionViewVendorBillEditAccountPayable;
      CoreSpinnerDialogView selectionViewVendorBillEditAccountPayable = rootView.findViewById(id);
      if (selectionViewVendorBillEditAccountPayable == null) {
        break missingId;
      }

      id = R.id.selectionViewVendorBillEditTerms;
      CoreSpinnerDialogView selectionViewVendorBillEditTerms = rootView.findViewById(id);
      if (selectionViewVendorBillEditTerms == null) {
        break missingId;
      }

      id = R.id.selectionViewVendorEditVendor;
      CoreSpinnerDialogView selectionViewVendorEditVendor = rootView.findViewById(id);
      if (selectionViewVendorEditVendor == null) {
        break missingId;
      }

      id = R.id.textViewTotalAccountPayable;
      MaterialTextView textViewTotalAccountPayable = rootView.findViewById(id);
      if (textViewTotalAccountPayable == null) {
        break missingId;
      }

      id = R.id.textViewTotalTimeExpense;
      MaterialTextView textViewTotalTimeExpense = rootView.findViewById(id);
      if (textViewTotalTimeExpense == null) {
        break missingId;
      }

      id = R.id.textViewVBEditBillNumber;
      TextInputEditText textViewVBEditBillNumber = rootView.findViewById(id);
      if (textViewVBEditBillNumber == null) {
        break missingId;
      }

      id = R.id.textViewVBEditMemo;
      TextInputEditText textViewVBEditMemo = rootView.findViewById(id);
      if (textViewVBEditMemo == null) {
        break missingId;
      }

      id = R.id.textViewVBEditReferenceNum;
      TextInputEditText textViewVBEditReferenceNum = rootView.findViewById(id);
      if (textViewVBEditReferenceNum == null) {
        break missingId;
      }

      id = R.id.tilVBBillNumber;
      TextInputLayout tilVBBillNumber = rootView.findViewById(id);
      if (tilVBBillNumber == null) {
        break missingId;
      }

      id = R.id.tilVBEditMemo;
      TextInputLayout tilVBEditMemo = rootView.findViewById(id);
      if (tilVBEditMemo == null) {
        break missingId;
      }

      // Last of the 24 lookups; reaching the return below means none returned null.
      id = R.id.tilVBEditReferenceNum;
      TextInputLayout tilVBEditReferenceNum = rootView.findViewById(id);
      if (tilVBEditReferenceNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, even after
      // every child lookup succeeded.
      return new VendorbillContentVendorbillEditViewBinding((CoordinatorLayout) rootView,
          buttonOpenInvoiceList, datePickerVendorBillEditBillDate, datePickerVendorBillEditDueDate,
          guideline33, lblAccountsHeader, lblAddAPItem, lblAddItem, lblDocs, lblTotal, lblTotalAP,
          listViewVBEditAttachments, recyclerViewVbEditLines, recyclerViewVendorBillExpenseLineItem,
          selectionViewVendorBillEditAccountPayable, selectionViewVendorBillEditTerms,
          selectionViewVendorEditVendor, textViewTotalAccountPayable, textViewTotalTimeExpense,
          textViewVBEditBillNumber, textViewVBEditMemo, textViewVBEditReferenceNum, tilVBBillNumber,
          tilVBEditMemo, tilVBEditReferenceNum);
    }
    // Reached only through a break, so ID holds the first failing lookup; getResourceName turns it
    // into the full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller of bind or inflate either gets a complete
    // binding or an exception naming exactly one missing ID, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
