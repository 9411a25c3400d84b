/*
 * Wraps the layout R.layout.expl_fragment_expense_log_detail in an object holding a typed
 * reference to each of its identified views, so callers reach widgets through fields instead of
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods, both
 * of which end in bind, or pass an already inflated view straight to bind. bind looks up every
 * view by id in a fixed order, stops at the first one it cannot find and throws, and otherwise
 * hands all references to the private constructor. The resulting object holds no state beyond
 * those final references.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements the ViewBinding contract, whose only required method is getRoot; being final, it
 * cannot be subclassed to add or alter lookups.
 */
public final class ExplFragmentExpenseLogDetailBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the view it receives to LinearLayout and stores it
   * here without searching for it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view found under the R.id of the same name inside rootView;
   * bind refuses to build an instance if any of them is absent, so all of them are non-null for
   * the life of the binding.
   */
  @NonNull
  public final MaterialTextView expenselogDetailViewClassificationLabelHint;

  @NonNull
  public final MaterialTextView expenselogDetailViewEmployeelabelHint;

  @NonNull
  public final MaterialTextView expenselogDetailViewlabelHint;

  @NonNull
  public final FrameLayout flCLass;

  @NonNull
  public final FrameLayout flCosts;

  @NonNull
  public final FrameLayout flCreditCard;

  @NonNull
  public final FrameLayout flExtra;

  @NonNull
  public final FrameLayout flMarkUp;

  @NonNull
  public final FrameLayout frameLayoutPurchaseTaxRate;

  @NonNull
  public final ImageView imageViewExpenseLogDetailBillable;

  @NonNull
  public final ImageView imageViewExpenseLogDetailExtra;

  @NonNull
  public final ImageView imageViewExpenseLogDetailReimbursable;

  @NonNull
  public final ImageView ivELDPaid;

  @NonNull
  public final MaterialTextView lblDate;

  @NonNull
  public final MaterialTextView lblDesc;

  @NonNull
  public final MaterialTextView lblELDClient;

  @NonNull
  public final MaterialTextView lblUnits;

  /**
   * Filled from a lookup whose id comes from a different R class than the other fields; see the
   * note inside bind.
   */
  @NonNull
  public final MaterialTextView lblWorkflowStatus;

  @NonNull
  public final LinearLayout linearLayoutTxtViewCostAmount;

  @NonNull
  public final LinearLayout linearLayoutTxtViewCostRate;

  @NonNull
  public final LinearLayout llChargeAmount;

  @NonNull
  public final LinearLayout llClassification;

  @NonNull
  public final LinearLayout llCurrency;

  @NonNull
  public final LinearLayout llInvoiceNumber;

  @NonNull
  public final LinearLayout llMarkup;

  @NonNull
  public final LinearLayout llVbNumber;

  /**
   * Its type comes from the androidx swiperefreshlayout library, so that dependency must be on the
   * classpath for this class to load at all.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  @NonNull
  public final MaterialTextView textViewCreditCardNumber;

  @NonNull
  public final MaterialTextView textViewELDetailInvoiceNumber;

  @NonNull
  public final MaterialTextView textViewElDetailVbNumber;

  @NonNull
  public final MaterialTextView textViewElDetailVbNumberLabel;

  @NonNull
  public final MaterialTextView textViewExpenseLogDetailAmount;

  @NonNull
  public final MaterialTextView textViewExpenseLogDetailBillable;

  @NonNull
  public final MaterialTextView textViewExpenseLogDetailChargeAmount;

  @NonNull
  public final MaterialTextView textViewExpenseLogDetailClassification;

  @NonNull
  public final MaterialTextView textViewExpenseLogDetailCostRate;

  @NonNull
  public final MaterialTextView textViewExpenseLogDetailDate;

  @NonNull
  public final MaterialTextView textViewExpenseLogDetailDesc;

  @NonNull
  public final MaterialTextView textViewExpenseLogDetailEmployeeID;

  @NonNull
  public final MaterialTextView textViewExpenseLogDetailExpenseID;

  @NonNull
  public final MaterialTextView textViewExpenseLogDetailExtra;

  @NonNull
  public final MaterialTextView textViewExpenseLogDetailMarkup;

  @NonNull
  public final MaterialTextView textViewExpenseLogDetailMemo;

  @NonNull
  public final MaterialTextView textViewExpenseLogDetailProjectID;

  @NonNull
  public final MaterialTextView textViewExpenseLogDetailReimbursable;

  @NonNull
  public final MaterialTextView textViewExpenseLogDetailUnits;

  @NonNull
  public final MaterialTextView textViewxpenseTypeExpenseLog;

  @NonNull
  public final MaterialTextView tvELDClass;

  @NonNull
  public final MaterialTextView tvELDClient;

  @NonNull
  public final MaterialTextView tvELDPaid;

  @NonNull
  public final MaterialTextView tvELDetailCurrency;

  @NonNull
  public final MaterialTextView tvInvoiceNumLabel;

  @NonNull
  public final MaterialTextView tvPurchaseTaxRate;

  @NonNull
  public final FrameLayout vgELDPaid;

  @NonNull
  public final FrameLayout vgELDetailBillable;

  @NonNull
  public final LinearLayout vgELDetailMemo;

  @NonNull
  public final FrameLayout vgELDetailReimbursable;

  @NonNull
  public final LinearLayout vgELEDClient;

  @NonNull
  public final LinearLayout vgELPurchaseTaxRate;

  private ExplFragmentExpenseLogDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView expenselogDetailViewClassificationLabelHint,
      @NonNull MaterialTextView expenselogDetailViewEmployeelabelHint,
      @NonNull MaterialTextView expenselogDetailViewlabelHint, @NonNull FrameLayout flCLass,
      @NonNull FrameLayout flCosts, @NonNull FrameLayout flCreditCard,
      @NonNull FrameLayout flExtra, @NonNull FrameLayout flMarkUp,
      @NonNull FrameLayout frameLayoutPurchaseTaxRate,
      @NonNull ImageView imageViewExpenseLogDetailBillable,
      @NonNull ImageView imageViewExpenseLogDetailExtra,
      @NonNull ImageView imageViewExpenseLogDetailReimbursable, @NonNull ImageView ivELDPaid,
      @NonNull MaterialTextView lblDate, @NonNull MaterialTextView lblDesc,
      @NonNull MaterialTextView lblELDClient, @NonNull MaterialTextView lblUnits,
      @NonNull MaterialTextView lblWorkflowStatus,
      @NonNull LinearLayout linearLayoutTxtViewCostAmount,
      @NonNull LinearLayout linearLayoutTxtViewCostRate, @NonNull LinearLayout llChargeAmount,
      @NonNull LinearLayout llClassification, @NonNull LinearLayout llCurrency,
      @NonNull LinearLayout llInvoiceNumber, @NonNull LinearLayout llMarkup,
      @NonNull LinearLayout llVbNumber, @NonNull SwipeRefreshLayout swipeRefreshLayoutDetail,
      @NonNull MaterialTextView textViewCreditCardNumber,
      @NonNull MaterialTextView textViewELDetailInvoiceNumber,
      @NonNull MaterialTextView textViewElDetailVbNumber,
      @NonNull MaterialTextView textViewElDetailVbNumberLabel,
      @NonNull MaterialTextView textViewExpenseLogDetailAmount,
      @NonNull MaterialTextView textViewExpenseLogDetailBillable,
      @NonNull MaterialTextView textViewExpenseLogDetailChargeAmount,
      @NonNull MaterialTextView textViewExpenseLogDetailClassification,
      @NonNull MaterialTextView textViewExpenseLogDetailCostRate,
      @NonNull MaterialTextView textViewExpenseLogDetailDate,
      @NonNull MaterialTextView textViewExpenseLogDetailDesc,
      @NonNull MaterialTextView textViewExpenseLogDetailEmployeeID,
      @NonNull MaterialTextView textViewExpenseLogDetailExpenseID,
      @NonNull MaterialTextView textViewExpenseLogDetailExtra,
      @NonNull MaterialTextView textViewExpenseLogDetailMarkup,
      @NonNull MaterialTextView textViewExpenseLogDetailMemo,
      @NonNull MaterialTextView textViewExpenseLogDetailProjectID,
      @NonNull MaterialTextView textViewExpenseLogDetailReimbursable,
      @NonNull MaterialTextView textViewExpenseLogDetailUnits,
      @NonNull MaterialTextView textViewxpenseTypeExpenseLog, @NonNull MaterialTextView tvELDClass,
      @NonNull MaterialTextView tvELDClient, @NonNull MaterialTextView tvELDPaid,
      @NonNull MaterialTextView tvELDetailCurrency, @NonNull MaterialTextView tvInvoiceNumLabel,
      @NonNull MaterialTextView tvPurchaseTaxRate, @NonNull FrameLayout vgELDPaid,
      @NonNull FrameLayout vgELDetailBillable, @NonNull LinearLayout vgELDetailMemo,
      @NonNull FrameLayout vgELDetailReimbursable, @NonNull LinearLayout vgELEDClient,
      @NonNull LinearLayout vgELPurchaseTaxRate) {
    // Plain reference assignments: the binding and the view tree share the same view objects, so a
    // change made through any field shows directly in the displayed layout.
    this.rootView = rootView;
    this.expenselogDetailViewClassificationLabelHint = expenselogDetailViewClassificationLabelHint;
    this.expenselogDetailViewEmployeelabelHint = expenselogDetailViewEmployeelabelHint;
    this.expenselogDetailViewlabelHint = expenselogDetailViewlabelHint;
    this.flCLass = flCLass;
    this.flCosts = flCosts;
    this.flCreditCard = flCreditCard;
    this.flExtra = flExtra;
    this.flMarkUp = flMarkUp;
    this.frameLayoutPurchaseTaxRate = frameLayoutPurchaseTaxRate;
    this.imageViewExpenseLogDetailBillable = imageViewExpenseLogDetailBillable;
    this.imageViewExpenseLogDetailExtra = imageViewExpenseLogDetailExtra;
    this.imageViewExpenseLogDetailReimbursable = imageViewExpenseLogDetailReimbursable;
    this.ivELDPaid = ivELDPaid;
    this.lblDate = lblDate;
    this.lblDesc = lblDesc;
    this.lblELDClient = lblELDClient;
    this.lblUnits = lblUnits;
    this.lblWorkflowStatus = lblWorkflowStatus;
    this.linearLayoutTxtViewCostAmount = linearLayoutTxtViewCostAmount;
    this.linearLayoutTxtViewCostRate = linearLayoutTxtViewCostRate;
    this.llChargeAmount = llChargeAmount;
    this.llClassification = llClassification;
    this.llCurrency = llCurrency;
    this.llInvoiceNumber = llInvoiceNumber;
    this.llMarkup = llMarkup;
    this.llVbNumber = llVbNumber;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.textViewCreditCardNumber = textViewCreditCardNumber;
    this.textViewELDetailInvoiceNumber = textViewELDetailInvoiceNumber;
    this.textViewElDetailVbNumber = textViewElDetailVbNumber;
    this.textViewElDetailVbNumberLabel = textViewElDetailVbNumberLabel;
    this.textViewExpenseLogDetailAmount = textViewExpenseLogDetailAmount;
    this.textViewExpenseLogDetailBillable = textViewExpenseLogDetailBillable;
    this.textViewExpenseLogDetailChargeAmount = textViewExpenseLogDetailChargeAmount;
    this.textViewExpenseLogDetailClassification = textViewExpenseLogDetailClassification;
    this.textViewExpenseLogDetailCostRate = textViewExpenseLogDetailCostRate;
    this.textViewExpenseLogDetailDate = textViewExpenseLogDetailDate;
    this.textViewExpenseLogDetailDesc = textViewExpenseLogDetailDesc;
    this.textViewExpenseLogDetailEmployeeID = textViewExpenseLogDetailEmployeeID;
    this.textViewExpenseLogDetailExpenseID = textViewExpenseLogDetailExpenseID;
    this.textViewExpenseLogDetailExtra = textViewExpenseLogDetailExtra;
    this.textViewExpenseLogDetailMarkup = textViewExpenseLogDetailMarkup;
    this.textViewExpenseLogDetailMemo = textViewExpenseLogDetailMemo;
    this.textViewExpenseLogDetailProjectID = textViewExpenseLogDetailProjectID;
    this.textViewExpenseLogDetailReimbursable = textViewExpenseLogDetailReimbursable;
    this.textViewExpenseLogDetailUnits = textViewExpenseLogDetailUnits;
    this.textViewxpenseTypeExpenseLog = textViewxpenseTypeExpenseLog;
    this.tvELDClass = tvELDClass;
    this.tvELDClient = tvELDClient;
    this.tvELDPaid = tvELDPaid;
    this.tvELDetailCurrency = tvELDetailCurrency;
    this.tvInvoiceNumLabel = tvInvoiceNumLabel;
    this.tvPurchaseTaxRate = tvPurchaseTaxRate;
    this.vgELDPaid = vgELDPaid;
    this.vgELDetailBillable = vgELDetailBillable;
    this.vgELDetailMemo = vgELDetailMemo;
    this.vgELDetailReimbursable = vgELDetailReimbursable;
    this.vgELEDClient = vgELEDClient;
    this.vgELPurchaseTaxRate = vgELPurchaseTaxRate;
  }

  /**
   * Returns the exact view given to bind, or inflated by inflate, as a LinearLayout; this is the
   * view to add to a container or to use as a screen's content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching; the root then has no
   * LayoutParams derived from a parent until something adds it to one.
   */
  @NonNull
  public static ExplFragmentExpenseLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false, because attaching calls
   * addView on parent and a null parent throws NullPointerException there.
   */
  @NonNull
  public static ExplFragmentExpenseLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested: with false, LayoutInflater
    // returns the layout's own root view, whereas true would return parent, which bind could not
    // use. A non-null parent is still used to build suitable LayoutParams for the root.
    View root = inflater.inflate(R.layout.expl_fragment_expense_log_detail, parent, false);
    // Attaching happens after inflation but before bind, so if a required view is missing, the
    // exception is thrown while root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so freshly inflated views and views passed in from elsewhere
    // are checked by exactly the same rules.
    return bind(root);
  }

  /**
   * For a view already inflated from this layout; it never inflates or attaches anything, and
   * either returns a fully populated binding or throws.
   */
  @NonNull
  public static ExplFragmentExpenseLogDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched for; it is declared outside the labeled block so that
    // after a break the error path still knows which lookup failed.
    int id;
    // Labeled block used as a forward jump: any break missingId skips the constructor call and
    // lands on the error lines after the block, while reaching the end of the block returns
    // normally.
    missingId: {
      // Lookups run in the same order as the fields; for example, if both flCosts and llMarkup
      // were missing, the break after flCosts fires first and the exception names flCosts only.
      id = R.id.expenselogDetailViewClassificationLabelHint;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id; the assignment also assumes the found view is a MaterialTextView, otherwise a
      // ClassCastException escapes here instead of the missing-id message.
      MaterialTextView expenselogDetailViewClassificationLabelHint = rootView.findViewById(id);
      if (expenselogDetailViewClassificationLabelHint == null) {
        break missingId;
      }

      id = R.id.expenselogDetailViewEmployeelabelHint;
      MaterialTextView expenselogDetailViewEmployeelabelHint = rootView.findViewById(id);
      if (expenselogDetailViewEmployeelabelHint == null) {
        break missingId;
      }

      id = R.id.expenselogDetailViewlabelHint;
      MaterialTextView expenselogDetailViewlabelHint = rootView.findViewById(id);
      if (expenselogDetailViewlabelHint == null) {
        break missingId;
      }

      // FrameLayout containers are checked exactly like the text views; the type in each
      // declaration must agree with the element type used in the layout.
      id = R.id.flCLass;
      FrameLayout flCLass = rootView.findViewById(id);
      if (flCLass == null) {
        break missingId;
      }

      id = R.id.flCosts;
      FrameLayout flCosts = rootView.findViewById(id);
      if (flCosts == null) {
        break missingId;
      }

      id = R.id.flCreditCard;
      FrameLayout flCreditCard = rootView.findViewById(id);
      if (flCreditCard == null) {
        break missingId;
      }

      id = R.id.flExtra;
      FrameLayout flExtra = rootView.findViewById(id);
      if (flExtra == null) {
        break missingId;
      }

      id = R.id.flMarkUp;
      FrameLayout flMarkUp = rootView.findViewById(id);
      if (flMarkUp == null) {
        break missingId;
      }

      id = R.id.frameLayoutPurchaseTaxRate;
      FrameLayout frameLayoutPurchaseTaxRate = rootView.findViewById(id);
      if (frameLayoutPurchaseTaxRate == null) {
        break missingId;
      }

      // ImageView lookups assign to the plain platform type, so any ImageView subclass placed in
      // the layout under this id also satisfies the assignment.
      id = R.id.imageViewExpenseLogDetailBillable;
      ImageView imageViewExpenseLogDetailBillable = rootView.findViewById(id);
      if (imageViewExpenseLogDetailBillable == null) {
        break missingId;
      }

      id = R.id.imageViewExpenseLogDetailExtra;
      ImageView imageViewExpenseLogDetailExtra = rootView.findViewById(id);
      if (imageViewExpenseLogDetailExtra == null) {
        break missingId;
      }

      id = R.id.imageViewExpenseLogDetailReimbursable;
      ImageView imageViewExpenseLogDetailReimbursable = rootView.findViewById(id);
      if (imageViewExpenseLogDetailReimbursable == null) {
        break missingId;
      }

      id = R.id.ivELDPaid;
      ImageView ivELDPaid = rootView.findViewById(id);
      if (ivELDPaid == null) {
        break missingId;
      }

      // Labels are required like every other view; bind has no optional lookup anywhere, so
      // removing any one of these ids from the layout makes every call to bind throw.
      id = R.id.lblDate;
      MaterialTextView lblDate = rootView.findViewById(id);
      if (lblDate == null) {
        break missingId;
      }

      id = R.id.lblDesc;
      MaterialTextView lblDesc = rootView.findViewById(id);
      if (lblDesc == null) {
        break missingId;
      }

      id = R.id.lblELDClient;
      MaterialTextView lblELDClient = rootView.findViewById(id);
      if (lblELDClient == null) {
        break missingId;
      }

      id = R.id.lblUnits;
      MaterialTextView lblUnits = rootView.findViewById(id);
      if (lblUnits == null) {
        break missingId;
      }

      // This id is taken from com.bqecore.R, not the imported com.jalvovex.core.R. The lookup succeeds
      // only if the view in the layout carries the same integer that this class defines for
      // lblWorkflowStatus.
      id = com.bqecore.R.id.lblWorkflowStatus;
      MaterialTextView lblWorkflowStatus = rootView.findViewById(id);
      if (lblWorkflowStatus == null) {
        break missingId;
      }

      // LinearLayout lookups accept LinearLayout or its subclasses; turning this container into
      // another ViewGroup type in the layout would fail at this assignment.
      id = R.id.linearLayoutTxtViewCostAmount;
      LinearLayout linearLayoutTxtViewCostAmount = rootView.findViewById(id);
      if (linearLayoutTxtViewCostAmount == null) {
        break missingId;
      }

      id = R.id.linearLayoutTxtViewCostRate;
      LinearLayout linearLayoutTxtViewCostRate = rootView.findViewById(id);
      if (linearLayoutTxtViewCostRate == null) {
        break missingId;
      }

      id = R.id.llChargeAmount;
      LinearLayout llChargeAmount = rootView.findViewById(id);
      if (llChargeAmount == null) {
        break missingId;
      }

      id = R.id.llClassification;
      LinearLayout llClassification = rootView.findViewById(id);
      if (llClassification == null) {
        break missingId;
      }

      id = R.id.llCurrency;
      LinearLayout llCurrency = rootView.findViewById(id);
      if (llCurrency == null) {
        break missingId;
      }

      id = R.id.llInvoiceNumber;
      LinearLayout llInvoiceNumber = rootView.findViewById(id);
      if (llInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.llMarkup;
      LinearLayout llMarkup = rootView.findViewById(id);
      if (llMarkup == null) {
        break missingId;
      }

      id = R.id.llVbNumber;
      LinearLayout llVbNumber = rootView.findViewById(id);
      if (llVbNumber == null) {
        break missingId;
      }

      // Found like any other view, so the refresh container must sit inside rootView rather than
      // wrap it.
      id = R.id.swipeRefreshLayoutDetail;
      SwipeRefreshLayout swipeRefreshLayoutDetail = rootView.findViewById(id);
      if (swipeRefreshLayoutDetail == null) {
        break missingId;
      }

      id = R.id.textViewCreditCardNumber;
      MaterialTextView textViewCreditCardNumber = rootView.findViewById(id);
      if (textViewCreditCardNumber == null) {
        break missingId;
      }

      id = R.id.textViewELDetailInvoiceNumber;
      MaterialTextView textViewELDetailInvoiceNumber = rootView.findViewById(id);
      if (textViewELDetailInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.textViewElDetailVbNumber;
      MaterialTextView textViewElDetailVbNumber = rootView.findViewById(id);
      if (textViewElDetailVbNumber == null) {
        break missingId;
      }

      id = R.id.textViewElDetailVbNumberLabel;
      MaterialTextView textViewElDetailVbNumberLabel = rootView.findViewById(id);
      if (textViewElDetailVbNumberLabel == null) {
        break missingId;
      }

      // The text views from here on follow the same pattern; adding a new one means adding a
      // field, a constructor parameter and assignment, and a lookup here in matching order.
      id = R.id.textViewExpenseLogDetailAmount;
      MaterialTextView textViewExpenseLogDetailAmount = rootView.findViewById(id);
      if (textViewExpenseLogDetailAmount == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLogDetailBillable;
      MaterialTextView textViewExpenseLogDetailBillable = rootView.findViewById(id);
      if (textViewExpenseLogDetailBillable == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLogDetailChargeAmount;
      MaterialTextView textViewExpenseLogDetailChargeAmount = rootView.findViewById(id);
      if (textViewExpenseLogDetailChargeAmount == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLogDetailClassification;
      MaterialTextView textViewExpenseLogDetailClassification = rootView.findViewById(id);
      if (textViewExpenseLogDetailClassification == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLogDetailCostRate;
      MaterialTextView textViewExpenseLogDetailCostRate = rootView.findViewById(id);
      if (textViewExpenseLogDetailCostRate == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLogDetailDate;
      MaterialTextView textViewExpenseLogDetailDate = rootView.findViewById(id);
      if (textViewExpenseLogDetailDate == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLogDetailDesc;
      MaterialTextView textViewExpenseLogDetailDesc = rootView.findViewById(id);
      if (textViewExpenseLogDetailDesc == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLogDetailEmployeeID;
      MaterialTextView textViewExpenseLogDetailEmployeeID = rootView.findViewById(id);
      if (textViewExpenseLogDetailEmployeeID == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLogDetailExpenseID;
      MaterialTextView textViewExpenseLogDetailExpenseID = rootView.findViewById(id);
      if (textViewExpenseLogDetailExpenseID == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLogDetailExtra;
      MaterialTextView textViewExpenseLogDetailExtra = rootView.findViewById(id);
      if (textViewExpenseLogDetailExtra == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLogDetailMarkup;
      MaterialTextView textViewExpenseLogDetailMarkup = rootView.findViewById(id);
      if (textViewExpenseLogDetailMarkup == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLogDetailMemo;
      MaterialTextView textViewExpenseLogDetailMemo = rootView.findViewById(id);
      if (textViewExpenseLogDetailMemo == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLogDetailProjectID;
      MaterialTextView textViewExpenseLogDetailProjectID = rootView.findViewById(id);
      if (textViewExpenseLogDetailProjectID == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLogDetailReimbursable;
      MaterialTextView textViewExpenseLogDetailReimbursable = rootView.findViewById(id);
      if (textViewExpenseLogDetailReimbursable == null) {
        break missingId;
      }

      id = R.id.textViewExpenseLogDetailUnits;
      MaterialTextView textViewExpenseLogDetailUnits = rootView.findViewById(id);
      if (textViewExpenseLogDetailUnits == null) {
        break missingId;
      }

      id = R.id.textViewxpenseTypeExpenseLog;
      MaterialTextView textViewxpenseTypeExpenseLog = rootView.findViewById(id);
      if (textViewxpenseTypeExpenseLog == null) {
        break missingId;
      }

      // Each tv-prefixed lookup still needs its own null check; skipping one would let a null
      // reach a @NonNull field and fail later at first use.
      id = R.id.tvELDClass;
      MaterialTextView tvELDClass = rootView.findViewById(id);
      if (tvELDClass == null) {
        break missingId;
      }

      id = R.id.tvELDClient;
      MaterialTextView tvELDClient = rootView.findViewById(id);
      if (tvELDClient == null) {
        break missingId;
      }

      id = R.id.tvELDPaid;
      MaterialTextView tvELDPaid = rootView.findViewById(id);
      if (tvELDPaid == null) {
        break missingId;
      }

      id = R.id.tvELDetailCurrency;
      MaterialTextView tvELDetailCurrency = rootView.findViewById(id);
      if (tvELDetailCurrency == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNumLabel;
      MaterialTextView tvInvoiceNumLabel = rootView.findViewById(id);
      if (tvInvoiceNumLabel == null) {
        break missingId;
      }

      id = R.id.tvPurchaseTaxRate;
      MaterialTextView tvPurchaseTaxRate = rootView.findViewById(id);
      if (tvPurchaseTaxRate == null) {
        break missingId;
      }

      // The vg-prefixed containers mix FrameLayout and LinearLayout; the type declared at each
      // lookup must match both its field and its constructor parameter.
      id = R.id.vgELDPaid;
      FrameLayout vgELDPaid = rootView.findViewById(id);
      if (vgELDPaid == null) {
        break missingId;
      }

      id = R.id.vgELDetailBillable;
      FrameLayout vgELDetailBillable = rootView.findViewById(id);
      if (vgELDetailBillable == null) {
        break missingId;
      }

      id = R.id.vgELDetailMemo;
      LinearLayout vgELDetailMemo = rootView.findViewById(id);
      if (vgELDetailMemo == null) {
        break missingId;
      }

      id = R.id.vgELDetailReimbursable;
      FrameLayout vgELDetailReimbursable = rootView.findViewById(id);
      if (vgELDetailReimbursable == null) {
        break missingId;
      }

      id = R.id.vgELEDClient;
      LinearLayout vgELEDClient = rootView.findViewById(id);
      if (vgELEDClient == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all 59 views were found and the binding can be
      // built.
      id = R.id.vgELPurchaseTaxRate;
      LinearLayout vgELPurchaseTaxRate = rootView.findViewById(id);
      if (vgELPurchaseTaxRate == null) {
        break missingId;
      }

      // rootView is cast, not searched: the view given to bind must itself be a LinearLayout, or
      // this throws ClassCastException even after every lookup succeeded. Arguments follow the
      // constructor's parameter order exactly; since many share a type, swapping two of the same
      // type still compiles but wires fields to the wrong views.
      return new ExplFragmentExpenseLogDetailBinding((LinearLayout) rootView,
          expenselogDetailViewClassificationLabelHint, expenselogDetailViewEmployeelabelHint,
          expenselogDetailViewlabelHint, flCLass, flCosts, flCreditCard, flExtra, flMarkUp,
          frameLayoutPurchaseTaxRate, imageViewExpenseLogDetailBillable,
          imageViewExpenseLogDetailExtra, imageViewExpenseLogDetailReimbursable, ivELDPaid, lblDate,
          lblDesc, lblELDClient, lblUnits, lblWorkflowStatus, linearLayoutTxtViewCostAmount,
          linearLayoutTxtViewCostRate, llChargeAmount, llClassification, llCurrency,
          llInvoiceNumber, llMarkup, llVbNumber, swipeRefreshLayoutDetail,
          textViewCreditCardNumber, textViewELDetailInvoiceNumber, textViewElDetailVbNumber,
          textViewElDetailVbNumberLabel, textViewExpenseLogDetailAmount,
          textViewExpenseLogDetailBillable, textViewExpenseLogDetailChargeAmount,
          textViewExpenseLogDetailClassification, textViewExpenseLogDetailCostRate,
          textViewExpenseLogDetailDate, textViewExpenseLogDetailDesc,
          textViewExpenseLogDetailEmployeeID, textViewExpenseLogDetailExpenseID,
          textViewExpenseLogDetailExtra, textViewExpenseLogDetailMarkup,
          textViewExpenseLogDetailMemo, textViewExpenseLogDetailProjectID,
          textViewExpenseLogDetailReimbursable, textViewExpenseLogDetailUnits,
          textViewxpenseTypeExpenseLog, tvELDClass, tvELDClient, tvELDPaid, tvELDetailCurrency,
          tvInvoiceNumLabel, tvPurchaseTaxRate, vgELDPaid, vgELDetailBillable, vgELDetailMemo,
          vgELDetailReimbursable, vgELEDClient, vgELPurchaseTaxRate);
    }
    // Reached only through a break, so id is the first id that findViewById could not resolve.
    // getResourceName turns that integer into package:type/entry text using the view's resources,
    // which keeps the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the view's name makes a missing view show up at bind time rather than
    // later, when one of the fields is first used; callers of either inflate method get the same
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
