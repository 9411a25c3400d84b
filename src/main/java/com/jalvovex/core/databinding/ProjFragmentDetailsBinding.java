/*
 * Connects one inflated layout, R.layout.proj_fragment_details, to typed Java references so
 * callers can reach its views without searching by ID themselves. The two inflate methods build
 * the view tree and pass its root to bind. bind looks up each required child by resource ID and
 * only then calls the private constructor, which stores the results in public final fields. The
 * same views stay tied to one tree for the binding's whole life. A caller inflates or binds once,
 * keeps the returned object, and reads fields or getRoot() from it instead of calling findViewById
 * again.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

/**
 * Holds one reference per required view in the layout, plus the root. Instances come only from
 * bind, because the constructor is private. So a caller holding a binding can rely on each field
 * being non-null and on each field pointing into the tree returned by getRoot().
 */
public final class ProjFragmentDetailsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot(). bind casts the view it receives to
   * SwipeRefreshLayout, so a layout whose top element is some other type fails with
   * ClassCastException and no binding is built.
   */
  @NonNull private final SwipeRefreshLayout rootView;

  /**
   * First view bind looks up, so if several IDs are missing from the layout, a missing budgetLabel
   * is the one named in the exception.
   */
  @NonNull public final TextView budgetLabel;

  @NonNull public final TextView estimateLabel;

  /**
   * Typed as FrameLayout, so the matching element in the layout must be a FrameLayout or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull public final FrameLayout frameLayoutPhaseContainer;

  @NonNull public final FrameLayout frameLayoutProjectDetailAddress;

  /**
   * Guideline is a ConstraintLayout helper that positions other children. It is held here like any
   * other view and is checked for presence in bind.
   */
  @NonNull public final Guideline guideline2;

  @NonNull public final Guideline guideline3;

  /**
   * The only LinearLayout field, looked up under R.id.projectDetailViewPhaseDescViewGroup like the
   * others.
   */
  @NonNull public final LinearLayout projectDetailViewPhaseDescViewGroup;

  /**
   * Not found by ID. bind assigns it the root view itself, so this field and rootView are the same
   * object, and it can never be missing when the root cast succeeds.
   */
  @NonNull public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  /**
   * Start of the numbered TextView fields. They are ordered by name as text, not by number, so
   * textView10 precedes textView37 and textView9 comes after textView59. bind searches in the same
   * order.
   */
  @NonNull public final TextView textView10;

  @NonNull public final TextView textView37;

  @NonNull public final TextView textView38;

  @NonNull public final TextView textView39;

  @NonNull public final TextView textView40;

  @NonNull public final TextView textView41;

  @NonNull public final TextView textView42;

  @NonNull public final TextView textView43;

  @NonNull public final TextView textView44;

  @NonNull public final TextView textView45;

  @NonNull public final TextView textView46;

  @NonNull public final TextView textView47;

  @NonNull public final TextView textView48;

  @NonNull public final TextView textView49;

  @NonNull public final TextView textView50;

  @NonNull public final TextView textView51;

  @NonNull public final TextView textView52;

  @NonNull public final TextView textView53;

  @NonNull public final TextView textView54;

  @NonNull public final TextView textView55;

  @NonNull public final TextView textView56;

  @NonNull public final TextView textView58;

  @NonNull public final TextView textView59;

  /**
   * Last of the numbered TextView fields, even though its number is the smallest, because names
   * are compared as strings.
   */
  @NonNull public final TextView textView9;

  /**
   * Label-style TextView fields. These are separate views from the value fields with similar names
   * further down, and each is looked up under its own ID.
   */
  @NonNull public final TextView textViewLabelProjectDetailRecurringBillAmt;

  @NonNull public final TextView textViewLabelProjectDetailRecurringFrequency;

  /**
   * Start of the textViewProjectDetail fields. Each is a plain TextView reference, so callers set
   * text through the ordinary TextView API. The binding keeps no copy of any text.
   */
  @NonNull public final TextView textViewProjectDetailArAccount;

  @NonNull public final TextView textViewProjectDetailBudget;

  @NonNull public final TextView textViewProjectDetailClass;

  @NonNull public final TextView textViewProjectDetailCurrency;

  @NonNull public final TextView textViewProjectDetailDefaultGroups;

  @NonNull public final TextView textViewProjectDetailDueDate;

  @NonNull public final TextView textViewProjectDetailEstimate;

  @NonNull public final TextView textViewProjectDetailExpenseAccount;

  @NonNull public final TextView textViewProjectDetailGroups;

  @NonNull public final TextView textViewProjectDetailIncomeAccount;

  @NonNull public final TextView textViewProjectDetailLabelDueDate;

  @NonNull public final TextView textViewProjectDetailMemo;

  @NonNull public final TextView textViewProjectDetailPhaseDesc;

  @NonNull public final TextView textViewProjectDetailProjectBillingContact;

  @NonNull public final TextView textViewProjectDetailProjectClient;

  @NonNull public final TextView textViewProjectDetailProjectContractAmount;

  @NonNull public final TextView textViewProjectDetailProjectContractType;

  @NonNull public final TextView textViewProjectDetailProjectDescriptionLabel;

  @NonNull public final TextView textViewProjectDetailProjectFeeSchedule;

  @NonNull public final TextView textViewProjectDetailProjectIDLabel;

  @NonNull public final TextView textViewProjectDetailProjectId;

  @NonNull public final TextView textViewProjectDetailProjectManager;

  @NonNull public final TextView textViewProjectDetailProjectName;

  @NonNull public final TextView textViewProjectDetailProjectPercentComplete;

  @NonNull public final TextView textViewProjectDetailProjectStartDate;

  @NonNull public final TextView textViewProjectDetailProjectStatus;

  @NonNull public final TextView textViewProjectDetailProjectType;

  @NonNull public final TextView textViewProjectDetailRecurringBillAmt;

  @NonNull public final TextView textViewProjectDetailRecurringFrequency;

  @NonNull public final TextView textViewProjectDetailRetainerLiabilityAccount;

  @NonNull public final TextView textViewProjectDetailTerms;

  @NonNull public final TextView textViewProjectDetailTrustFundAccount;

  /**
   * Named with ProjectEdit rather than ProjectDetail, but bound to this layout the same way as the
   * fields above.
   */
  @NonNull public final TextView textViewProjectEditExpenseTax;

  @NonNull public final TextView textViewProjectEditServiceTax;

  /**
   * TextView looked up under R.id.tvPDOnlinePayAccount, separate from the ConstraintLayout field
   * that shares the rest of its name.
   */
  @NonNull public final TextView tvPDOnlinePayAccount;

  /**
   * ConstraintLayout found by ID inside the SwipeRefreshLayout root. It is a different object from
   * the root, and changes to it affect only its own subtree.
   */
  @NonNull public final ConstraintLayout vgPDOnlinePayAccount;

  /**
   * Typed only as View, so bind accepts any view class with this ID. The matching element need not
   * be a TextView or layout.
   */
  @NonNull public final View view18;

  @NonNull public final View view19;

  @NonNull public final View view20;

  @NonNull public final View view21;

  /**
   * Takes already checked views and stores them. It does no lookup or validation of its own, which
   * is why only bind calls it, after every lookup has returned non-null.
   */
  private ProjFragmentDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView budgetLabel, @NonNull TextView estimateLabel,
      @NonNull FrameLayout frameLayoutPhaseContainer,
      @NonNull FrameLayout frameLayoutProjectDetailAddress, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull LinearLayout projectDetailViewPhaseDescViewGroup,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDetail, @NonNull TextView textView10,
      @NonNull TextView textView37, @NonNull TextView textView38, @NonNull TextView textView39,
      @NonNull TextView textView40, @NonNull TextView textView41, @NonNull TextView textView42,
      @NonNull TextView textView43, @NonNull TextView textView44, @NonNull TextView textView45,
      @NonNull TextView textView46, @NonNull TextView textView47, @NonNull TextView textView48,
      @NonNull TextView textView49, @NonNull TextView textView50, @NonNull TextView textView51,
      @NonNull TextView textView52, @NonNull TextView textView53, @NonNull TextView textView54,
      @NonNull TextView textView55, @NonNull TextView textView56, @NonNull TextView textView58,
      @NonNull TextView textView59, @NonNull TextView textView9,
      @NonNull TextView textViewLabelProjectDetailRecurringBillAmt,
      @NonNull TextView textViewLabelProjectDetailRecurringFrequency,
      @NonNull TextView textViewProjectDetailArAccount, @NonNull TextView textViewProjectDetailBudget,
      @NonNull TextView textViewProjectDetailClass, @NonNull TextView textViewProjectDetailCurrency,
      @NonNull TextView textViewProjectDetailDefaultGroups,
      @NonNull TextView textViewProjectDetailDueDate,
      @NonNull TextView textViewProjectDetailEstimate,
      @NonNull TextView textViewProjectDetailExpenseAccount,
      @NonNull TextView textViewProjectDetailGroups, @NonNull TextView textViewProjectDetailIncomeAccount,
      @NonNull TextView textViewProjectDetailLabelDueDate,
      @NonNull TextView textViewProjectDetailMemo, @NonNull TextView textViewProjectDetailPhaseDesc,
      @NonNull TextView textViewProjectDetailProjectBillingContact,
      @NonNull TextView textViewProjectDetailProjectClient,
      @NonNull TextView textViewProjectDetailProjectContractAmount,
      @NonNull TextView textViewProjectDetailProjectContractType,
      @NonNull TextView textViewProjectDetailProjectDescriptionLabel,
      @NonNull TextView textViewProjectDetailProjectFeeSchedule,
      @NonNull TextView textViewProjectDetailProjectIDLabel,
      @NonNull TextView textViewProjectDetailProjectId,
      @NonNull TextView textViewProjectDetailProjectManager,
      @NonNull TextView textViewProjectDetailProjectName,
      @NonNull TextView textViewProjectDetailProjectPercentComplete,
      @NonNull TextView textViewProjectDetailProjectStartDate,
      @NonNull TextView textViewProjectDetailProjectStatus,
      @NonNull TextView textViewProjectDetailProjectType,
      @NonNull TextView textViewProjectDetailRecurringBillAmt,
      @NonNull TextView textViewProjectDetailRecurringFrequency,
      @NonNull TextView textViewProjectDetailRetainerLiabilityAccount,
      @NonNull TextView textViewProjectDetailTerms,
      @NonNull TextView textViewProjectDetailTrustFundAccount,
      @NonNull TextView textViewProjectEditExpenseTax,
      @NonNull TextView textViewProjectEditServiceTax, @NonNull TextView tvPDOnlinePayAccount,
      @NonNull ConstraintLayout vgPDOnlinePayAccount, @NonNull View view18, @NonNull View view19,
      @NonNull View view20, @NonNull View view21) {
    // Plain field assignments. The order has no effect because no assignment reads another field.
    this.rootView = rootView;
    this.budgetLabel = budgetLabel;
    this.estimateLabel = estimateLabel;
    this.frameLayoutPhaseContainer = frameLayoutPhaseContainer;
    this.frameLayoutProjectDetailAddress = frameLayoutProjectDetailAddress;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.projectDetailViewPhaseDescViewGroup = projectDetailViewPhaseDescViewGroup;
    // Receives the same reference as rootView, because bind passes the cast root for both
    // arguments.
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.textView10 = textView10;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
    this.textView44 = textView44;
    this.textView45 = textView45;
    this.textView46 = textView46;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textView51 = textView51;
    this.textView52 = textView52;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.textView56 = textView56;
    this.textView58 = textView58;
    this.textView59 = textView59;
    this.textView9 = textView9;
    this.textViewLabelProjectDetailRecurringBillAmt = textViewLabelProjectDetailRecurringBillAmt;
    this.textViewLabelProjectDetailRecurringFrequency = textViewLabelProjectDetailRecurringFrequency;
    this.textViewProjectDetailArAccount = textViewProjectDetailArAccount;
    this.textViewProjectDetailBudget = textViewProjectDetailBudget;
    this.textViewProjectDetailClass = textViewProjectDetailClass;
    this.textViewProjectDetailCurrency = textViewProjectDetailCurrency;
    this.textViewProjectDetailDefaultGroups = textViewProjectDetailDefaultGroups;
    this.textViewProjectDetailDueDate = textViewProjectDetailDueDate;
    this.textViewProjectDetailEstimate = textViewProjectDetailEstimate;
    this.textViewProjectDetailExpenseAccount = textViewProjectDetailExpenseAccount;
    this.textViewProjectDetailGroups = textViewProjectDetailGroups;
    this.textViewProjectDetailIncomeAccount = textViewProjectDetailIncomeAccount;
    this.textViewProjectDetailLabelDueDate = textViewProjectDetailLabelDueDate;
    this.textViewProjectDetailMemo = textViewProjectDetailMemo;
    this.textViewProjectDetailPhaseDesc = textViewProjectDetailPhaseDesc;
    this.textViewProjectDetailProjectBillingContact = textViewProjectDetailProjectBillingContact;
    this.textViewProjectDetailProjectClient = textViewProjectDetailProjectClient;
    this.textViewProjectDetailProjectContractAmount = textViewProjectDetailProjectContractAmount;
    this.textViewProjectDetailProjectContractType = textViewProjectDetailProjectContractType;
    this.textViewProjectDetailProjectDescriptionLabel = textViewProjectDetailProjectDescriptionLabel;
    this.textViewProjectDetailProjectFeeSchedule = textViewProjectDetailProjectFeeSchedule;
    this.textViewProjectDetailProjectIDLabel = textViewProjectDetailProjectIDLabel;
    this.textViewProjectDetailProjectId = textViewProjectDetailProjectId;
    this.textViewProjectDetailProjectManager = textViewProjectDetailProjectManager;
    this.textViewProjectDetailProjectName = textViewProjectDetailProjectName;
    this.textViewProjectDetailProjectPercentComplete = textViewProjectDetailProjectPercentComplete;
    this.textViewProjectDetailProjectStartDate = textViewProjectDetailProjectStartDate;
    this.textViewProjectDetailProjectStatus = textViewProjectDetailProjectStatus;
    this.textViewProjectDetailProjectType = textViewProjectDetailProjectType;
    this.textViewProjectDetailRecurringBillAmt = textViewProjectDetailRecurringBillAmt;
    this.textViewProjectDetailRecurringFrequency = textViewProjectDetailRecurringFrequency;
    this.textViewProjectDetailRetainerLiabilityAccount = textViewProjectDetailRetainerLiabilityAccount;
    this.textViewProjectDetailTerms = textViewProjectDetailTerms;
    this.textViewProjectDetailTrustFundAccount = textViewProjectDetailTrustFundAccount;
    this.textViewProjectEditExpenseTax = textViewProjectEditExpenseTax;
    this.textViewProjectEditServiceTax = textViewProjectEditServiceTax;
    this.tvPDOnlinePayAccount = tvPDOnlinePayAccount;
    this.vgPDOnlinePayAccount = vgPDOnlinePayAccount;
    this.view18 = view18;
    this.view19 = view19;
    this.view20 = view20;
    this.view21 = view21;
  }

  /**
   * Narrows ViewBinding's View return type to SwipeRefreshLayout, so callers can use refresh APIs
   * on the result without a cast. The result is the same object as swipeRefreshLayoutDetail.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach. With no parent, the inflater cannot build
   * layout params for the root from its layout_ attributes, so the caller must attach the root
   * somewhere that supplies them.
   */
  @NonNull
  public static ProjFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates so that inflation and binding follow one path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can create layout params that match the parent's type. It
    // always passes false for attaching, so the root is returned here rather than the parent. That
    // lets the result be given to bind, which needs the SwipeRefreshLayout itself.
    View root = inflater.inflate(R.layout.proj_fragment_details, parent, false);
    // Attaches by hand after inflation. addView uses the layout params set up during inflate, so
    // the root keeps its declared size and margins inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws because a view is missing, the root may already have been added to parent,
    // and that addition is not undone here.
    return bind(root);
  }

  /**
   * Accepts any existing view tree, such as one inflated elsewhere. Each lookup goes through
   * rootView.findViewById, which checks the root and then its descendants and returns the first
   * match. If two views share an ID, the first one found in that search is the one bound.
   */
  @NonNull
  public static ProjFragmentDetailsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at a break it identifies the lookup that failed. It is read
    // only by the throw after the block.
    int id;
    // Labeled block used as a single exit for every failure. Any null result breaks out to the
    // throw below. Falling through to the end of the block is impossible, because its last
    // statement returns.
    missingId: {
      // If the view with this ID exists but is not a TextView, the implicit cast of findViewById's
      // generic result throws ClassCastException here instead of reaching the break.
      id = R.id.budgetLabel;
      TextView budgetLabel = rootView.findViewById(id);
      if (budgetLabel == null) {
        break missingId;
      }

      id = R.id.estimateLabel;
      TextView estimateLabel = rootView.findViewById(id);
      if (estimateLabel == null) {
        break missingId;
      }

      id = R.id.frameLayoutPhaseContainer;
      FrameLayout frameLayoutPhaseContainer = rootView.findViewById(id);
      if (frameLayoutPhaseContainer == null) {
        break missingId;
      }

      id = R.id.frameLayoutProjectDetailAddress;
      FrameLayout frameLayoutProjectDetailAddress = rootView.findViewById(id);
      if (frameLayoutProjectDetailAddress == null) {
        break missingId;
      }

      // Lookups continue in field order. For example, if both guideline3 and textView44 were
      // absent, the search would stop at guideline3, and only that name would appear in the
      // exception.
      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      // Last lookup before the root cast. A missing view among these first entries is reported as
      // a NullPointerException even when the root is not a SwipeRefreshLayout, because the cast on
      // the next line has not run yet.
      id = R.id.projectDetailViewPhaseDescViewGroup;
      LinearLayout projectDetailViewPhaseDescViewGroup = rootView.findViewById(id);
      if (projectDetailViewPhaseDescViewGroup == null) {
        break missingId;
      }

      // Casts instead of searching, because the root has no entry of its own in the lookup list.
      // It reuses the same object later passed as rootView.
      SwipeRefreshLayout swipeRefreshLayoutDetail = (SwipeRefreshLayout) rootView;

      // Numbered TextView lookups follow, in the same string order as the fields, so the reported
      // ID for a missing numbered view depends on that order rather than on the numbers.
      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = rootView.findViewById(id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = rootView.findViewById(id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = rootView.findViewById(id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = rootView.findViewById(id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = rootView.findViewById(id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = rootView.findViewById(id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = rootView.findViewById(id);
      if (textView43 == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = rootView.findViewById(id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = rootView.findViewById(id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = rootView.findViewById(id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = rootView.findViewById(id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = rootView.findViewById(id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = rootView.findViewById(id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = rootView.findViewById(id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = rootView.findViewById(id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = rootView.findViewById(id);
      if (textView52 == null) {
        break missingId;
      }

      id = R.id.textView53;
      TextView textView53 = rootView.findViewById(id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = rootView.findViewById(id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = rootView.findViewById(id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = rootView.findViewById(id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = rootView.findViewById(id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = rootView.findViewById(id);
      if (textView59 == null) {
        break missingId;
      }

      // Looked up after textView59, matching the field order, not before textView10.
      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewLabelProjectDetailRecurringBillAmt;
      TextView textViewLabelProjectDetailRecurringBillAmt = rootView.findViewById(id);
      if (textViewLabelProjectDetailRecurringBillAmt == null) {
        break missingId;
      }

      id = R.id.textViewLabelProjectDetailRecurringFrequency;
      TextView textViewLabelProjectDetailRecurringFrequency = rootView.findViewById(id);
      if (textViewLabelProjectDetailRecurringFrequency == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailArAccount;
      TextView textViewProjectDetailArAccount = rootView.findViewById(id);
      if (textViewProjectDetailArAccount == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailBudget;
      TextView textViewProjectDetailBudget = rootView.findViewById(id);
      if (textViewProjectDetailBudget == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailClass;
      TextView textViewProjectDetailClass = rootView.findViewById(id);
      if (textViewProjectDetailClass == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailCurrency;
      TextView textViewProjectDetailCurrency = rootView.findViewById(id);
      if (textViewProjectDetailCurrency == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailDefaultGroups;
      TextView textViewProjectDetailDefaultGroups = rootView.findViewById(id);
      if (textViewProjectDetailDefaultGroups == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailDueDate;
      TextView textViewProjectDetailDueDate = rootView.findViewById(id);
      if (textViewProjectDetailDueDate == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailEstimate;
      TextView textViewProjectDetailEstimate = rootView.findViewById(id);
      if (textViewProjectDetailEstimate == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailExpenseAccount;
      TextView textViewProjectDetailExpenseAccount = rootView.findViewById(id);
      if (textViewProjectDetailExpenseAccount == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailGroups;
      TextView textViewProjectDetailGroups = rootView.findViewById(id);
      if (textViewProjectDetailGroups == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailIncomeAccount;
      TextView textViewProjectDetailIncomeAccount = rootView.findViewById(id);
      if (textViewProjectDetailIncomeAccount == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailLabelDueDate;
      TextView textViewProjectDetailLabelDueDate = rootView.findViewById(id);
      if (textViewProjectDetailLabelDueDate == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailMemo;
      TextView textViewProjectDetailMemo = rootView.findViewById(id);
      if (textViewProjectDetailMemo == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailPhaseDesc;
      TextView textViewProjectDetailPhaseDesc = rootView.findViewById(id);
      if (textViewProjectDetailPhaseDesc == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectBillingContact;
      TextView textViewProjectDetailProjectBillingContact = rootView.findViewById(id);
      if (textViewProjectDetailProjectBillingContact == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectClient;
      TextView textViewProjectDetailProjectClient = rootView.findViewById(id);
      if (textViewProjectDetailProjectClient == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectContractAmount;
      TextView textViewProjectDetailProjectContractAmount = rootView.findViewById(id);
      if (textViewProjectDetailProjectContractAmount == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectContractType;
      TextView textViewProjectDetailProjectContractType = rootView.findViewById(id);
      if (textViewProjectDetailProjectContractType == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectDescriptionLabel;
      TextView textViewProjectDetailProjectDescriptionLabel = rootView.findViewById(id);
      if (textViewProjectDetailProjectDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectFeeSchedule;
      TextView textViewProjectDetailProjectFeeSchedule = rootView.findViewById(id);
      if (textViewProjectDetailProjectFeeSchedule == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectIDLabel;
      TextView textViewProjectDetailProjectIDLabel = rootView.findViewById(id);
      if (textViewProjectDetailProjectIDLabel == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectId;
      TextView textViewProjectDetailProjectId = rootView.findViewById(id);
      if (textViewProjectDetailProjectId == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectManager;
      TextView textViewProjectDetailProjectManager = rootView.findViewById(id);
      if (textViewProjectDetailProjectManager == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectName;
      TextView textViewProjectDetailProjectName = rootView.findViewById(id);
      if (textViewProjectDetailProjectName == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectPercentComplete;
      TextView textViewProjectDetailProjectPercentComplete = rootView.findViewById(id);
      if (textViewProjectDetailProjectPercentComplete == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectStartDate;
      TextView textViewProjectDetailProjectStartDate = rootView.findViewById(id);
      if (textViewProjectDetailProjectStartDate == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectStatus;
      TextView textViewProjectDetailProjectStatus = rootView.findViewById(id);
      if (textViewProjectDetailProjectStatus == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectType;
      TextView textViewProjectDetailProjectType = rootView.findViewById(id);
      if (textViewProjectDetailProjectType == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailRecurringBillAmt;
      TextView textViewProjectDetailRecurringBillAmt = rootView.findViewById(id);
      if (textViewProjectDetailRecurringBillAmt == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailRecurringFrequency;
      TextView textViewProjectDetailRecurringFrequency = rootView.findViewById(id);
      if (textViewProjectDetailRecurringFrequency == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailRetainerLiabilityAccount;
      TextView textViewProjectDetailRetainerLiabilityAccount = rootView.findViewById(id);
      if (textViewProjectDetailRetainerLiabilityAccount == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailTerms;
      TextView textViewProjectDetailTerms = rootView.findViewById(id);
      if (textViewProjectDetailTerms == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailTrustFundAccount;
      TextView textViewProjectDetailTrustFundAccount = rootView.findViewById(id);
      if (textViewProjectDetailTrustFundAccount == null) {
        break missingId;
      }

      id = R.id.textViewProjectEditExpenseTax;
      TextView textViewProjectEditExpenseTax = rootView.findViewById(id);
      if (textViewProjectEditExpenseTax == null) {
        break missingId;
      }

      id = R.id.textViewProjectEditServiceTax;
      TextView textViewProjectEditServiceTax = rootView.findViewById(id);
      if (textViewProjectEditServiceTax == null) {
        break missingId;
      }

      // Typed as TextView, while the next lookup with a similar name expects a ConstraintLayout.
      // Each must resolve to the type on its left or assignment fails with ClassCastException.
      id = R.id.tvPDOnlinePayAccount;
      TextView tvPDOnlinePayAccount = rootView.findViewById(id);
      if (tvPDOnlinePayAccount == null) {
        break missingId;
      }

      // Checked like the TextViews: a null result breaks to the throw with id set to
      // R.id.vgPDOnlinePayAccount.
      id = R.id.vgPDOnlinePayAccount;
      ConstraintLayout vgPDOnlinePayAccount = rootView.findViewById(id);
      if (vgPDOnlinePayAccount == null) {
        break missingId;
      }

      // Declared as View, so only presence is checked for this ID, not type. No ClassCastException
      // is possible at this assignment.
      id = R.id.view18;
      View view18 = rootView.findViewById(id);
      if (view18 == null) {
        break missingId;
      }

      id = R.id.view19;
      View view19 = rootView.findViewById(id);
      if (view19 == null) {
        break missingId;
      }

      id = R.id.view20;
      View view20 = rootView.findViewById(id);
      if (view20 == null) {
        break missingId;
      }

      // Final lookup. Passing its null check means every required ID was found, and control
      // reaches the constructor call below.
      id = R.id.view21;
      View view21 = rootView.findViewById(id);
      if (view21 == null) {
        break missingId;
      }

      // Casts rootView again for the first argument and passes the already cast
      // swipeRefreshLayoutDetail as the ninth. Both refer to the same SwipeRefreshLayout. The
      // argument order must match the constructor's parameter order exactly, because most
      // parameters share a type, so a swap would compile but bind the wrong views to fields.
      return new ProjFragmentDetailsBinding((SwipeRefreshLayout) rootView, budgetLabel, estimateLabel,
          frameLayoutPhaseContainer, frameLayoutProjectDetailAddress, guideline2, guideline3,
          projectDetailViewPhaseDescViewGroup, swipeRefreshLayoutDetail, textView10, textView37,
          textView38, textView39, textView40, textView41, textView42, textView43, textView44,
          textView45, textView46, textView47, textView48, textView49, textView50, textView51,
          textView52, textView53, textView54, textView55, textView56, textView58, textView59,
          textView9, textViewLabelProjectDetailRecurringBillAmt,
          textViewLabelProjectDetailRecurringFrequency, textViewProjectDetailArAccount,
          textViewProjectDetailBudget, textViewProjectDetailClass, textViewProjectDetailCurrency,
          textViewProjectDetailDefaultGroups, textViewProjectDetailDueDate,
          textViewProjectDetailEstimate, textViewProjectDetailExpenseAccount,
          textViewProjectDetailGroups, textViewProjectDetailIncomeAccount,
          textViewProjectDetailLabelDueDate, textViewProjectDetailMemo,
          textViewProjectDetailPhaseDesc, textViewProjectDetailProjectBillingContact,
          textViewProjectDetailProjectClient, textViewProjectDetailProjectContractAmount,
          textViewProjectDetailProjectContractType, textViewProjectDetailProjectDescriptionLabel,
          textViewProjectDetailProjectFeeSchedule, textViewProjectDetailProjectIDLabel,
          textViewProjectDetailProjectId, textViewProjectDetailProjectManager,
          textViewProjectDetailProjectName, textViewProjectDetailProjectPercentComplete,
          textViewProjectDetailProjectStartDate, textViewProjectDetailProjectStatus,
          textViewProjectDetailProjectType, textViewProjectDetailRecurringBillAmt,
          textViewProjectDetailRecurringFrequency, textViewProjectDetailRetainerLiabilityAccount,
          textViewProjectDetailTerms, textViewProjectDetailTrustFundAccount,
          textViewProjectEditExpenseTax, textViewProjectEditServiceTax, tvPDOnlinePayAccount,
          vgPDOnlinePayAccount, view18, view19, view20, view21);
    }
    // Reached only through a break, so id still holds the first ID in lookup order whose view was
    // not found. The exception names that resource, for example "com.jalvovex.core:id/textView44". No
    // partly built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
