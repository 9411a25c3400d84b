/*
 * Binds the layout exp_fragment_expense_code_detail_view to typed references. inflate builds the
 * view tree from that layout resource and hands its root to bind. bind looks up each required
 * child by id and passes them all to the private constructor. The root must be a
 * SwipeRefreshLayout, and that same object is kept both as the root and as
 * swipeRefreshLayoutDetail. If any lookup finds nothing, bind stops with a NullPointerException
 * naming that resource, so an instance exists only when every field holds a view. No other state
 * is kept, and nothing changes after construction.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

/**
 * Callers reach each bound child through its public final field. The constructor sets every field
 * once, and no field is reassigned afterwards.
 */
public final class ExpFragmentExpenseCodeDetailViewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the supplied view to
   * SwipeRefreshLayout before it reaches this field.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView classLbl;

  @NonNull
  public final TextView defaultGroupLbl;

  @NonNull
  public final TextView fragmentActivityDetailClassValue;

  @NonNull
  public final TextView fragmentActivityDetailGroupsValue;

  @NonNull
  public final TextView fragmentActivityDetailTypeValue;

  @NonNull
  public final TextView fragmentExpensDetailCodeValue;

  @NonNull
  public final TextView fragmentExpenseCodeDetailDefaultGroup;

  @NonNull
  public final TextView fragmentExpenseDetailCharacteristicsValue;

  @NonNull
  public final TextView fragmentExpenseDetailCostRateValue;

  @NonNull
  public final TextView fragmentExpenseDetailDesc;

  @NonNull
  public final TextView fragmentExpenseDetailExpenseaccountValue;

  @NonNull
  public final TextView fragmentExpenseDetailIncomeaccountValue;

  @NonNull
  public final TextView fragmentExpenseDetailMarkupValue;

  @NonNull
  public final TextView fragmentExpenseDetailMemoValue;

  @NonNull
  public final TextView fragmentExpenseDetailPurchaseTaxValue;

  @NonNull
  public final TextView fragmentExpenseDetailStatusValue;

  @NonNull
  public final TextView fragmentExpenseDetailSubcodeValue;

  @NonNull
  public final TextView fragmentExpenseDetailTax1Value;

  @NonNull
  public final TextView fragmentExpenseDetailTax2Value;

  @NonNull
  public final TextView fragmentExpenseDetailTax3Value;

  /**
   * A Guideline is a zero-size ConstraintLayout helper view. It is still bound like the text
   * views, so it must be present in the layout for bind to succeed.
   */
  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final TextView lblCharectarictics;

  @NonNull
  public final TextView lblExpenseAccount;

  @NonNull
  public final TextView lblGroups;

  @NonNull
  public final TextView lblIncomeAccount;

  @NonNull
  public final TextView lblMemo;

  @NonNull
  public final TextView lblStatus;

  /**
   * No id lookup fills this field. bind assigns the root view itself here, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  @NonNull
  public final TextView textView83;

  @NonNull
  public final TextView textViewExpenseDetailLabelTax1;

  @NonNull
  public final TextView textViewExpenseDetailLabelTax2;

  @NonNull
  public final TextView textViewExpenseDetailLabelTax3;

  @NonNull
  public final TextView tvCodeLbl;

  @NonNull
  public final TextView tvCostRateLbl;

  @NonNull
  public final TextView tvMarkLbl;

  @NonNull
  public final TextView tvPTaxLbl;

  @NonNull
  public final TextView typeLbl;

  /**
   * The view36 to view43 fields are typed as plain View. bind only checks that a view with each id
   * exists, not which subclass it is.
   */
  @NonNull
  public final View view36;

  @NonNull
  public final View view37;

  @NonNull
  public final View view38;

  @NonNull
  public final View view40;

  @NonNull
  public final View view41;

  @NonNull
  public final View view42;

  @NonNull
  public final View view43;

  private ExpFragmentExpenseCodeDetailViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView classLbl, @NonNull TextView defaultGroupLbl,
      @NonNull TextView fragmentActivityDetailClassValue,
      @NonNull TextView fragmentActivityDetailGroupsValue,
      @NonNull TextView fragmentActivityDetailTypeValue,
      @NonNull TextView fragmentExpensDetailCodeValue,
      @NonNull TextView fragmentExpenseCodeDetailDefaultGroup,
      @NonNull TextView fragmentExpenseDetailCharacteristicsValue,
      @NonNull TextView fragmentExpenseDetailCostRateValue,
      @NonNull TextView fragmentExpenseDetailDesc,
      @NonNull TextView fragmentExpenseDetailExpenseaccountValue,
      @NonNull TextView fragmentExpenseDetailIncomeaccountValue,
      @NonNull TextView fragmentExpenseDetailMarkupValue,
      @NonNull TextView fragmentExpenseDetailMemoValue,
      @NonNull TextView fragmentExpenseDetailPurchaseTaxValue,
      @NonNull TextView fragmentExpenseDetailStatusValue,
      @NonNull TextView fragmentExpenseDetailSubcodeValue,
      @NonNull TextView fragmentExpenseDetailTax1Value,
      @NonNull TextView fragmentExpenseDetailTax2Value,
      @NonNull TextView fragmentExpenseDetailTax3Value, @NonNull Guideline guideline33,
      @NonNull TextView lblCharectarictics, @NonNull TextView lblExpenseAccount,
      @NonNull TextView lblGroups, @NonNull TextView lblIncomeAccount, @NonNull TextView lblMemo,
      @NonNull TextView lblStatus, @NonNull SwipeRefreshLayout swipeRefreshLayoutDetail,
      @NonNull TextView textView83, @NonNull TextView textViewExpenseDetailLabelTax1,
      @NonNull TextView textViewExpenseDetailLabelTax2,
      @NonNull TextView textViewExpenseDetailLabelTax3, @NonNull TextView tvCodeLbl,
      @NonNull TextView tvCostRateLbl, @NonNull TextView tvMarkLbl, @NonNull TextView tvPTaxLbl,
      @NonNull TextView typeLbl, @NonNull View view36, @NonNull View view37, @NonNull View view38,
      @NonNull View view40, @NonNull View view41, @NonNull View view42, @NonNull View view43) {
    // Each argument is stored as a reference to the live view in the tree, so changes made through
    // a field show on screen.
    this.rootView = rootView;
    this.classLbl = classLbl;
    this.defaultGroupLbl = defaultGroupLbl;
    this.fragmentActivityDetailClassValue = fragmentActivityDetailClassValue;
    this.fragmentActivityDetailGroupsValue = fragmentActivityDetailGroupsValue;
    this.fragmentActivityDetailTypeValue = fragmentActivityDetailTypeValue;
    this.fragmentExpensDetailCodeValue = fragmentExpensDetailCodeValue;
    this.fragmentExpenseCodeDetailDefaultGroup = fragmentExpenseCodeDetailDefaultGroup;
    this.fragmentExpenseDetailCharacteristicsValue = fragmentExpenseDetailCharacteristicsValue;
    this.fragmentExpenseDetailCostRateValue = fragmentExpenseDetailCostRateValue;
    this.fragmentExpenseDetailDesc = fragmentExpenseDetailDesc;
    this.fragmentExpenseDetailExpenseaccountValue = fragmentExpenseDetailExpenseaccountValue;
    this.fragmentExpenseDetailIncomeaccountValue = fragmentExpenseDetailIncomeaccountValue;
    this.fragmentExpenseDetailMarkupValue = fragmentExpenseDetailMarkupValue;
    this.fragmentExpenseDetailMemoValue = fragmentExpenseDetailMemoValue;
    this.fragmentExpenseDetailPurchaseTaxValue = fragmentExpenseDetailPurchaseTaxValue;
    this.fragmentExpenseDetailStatusValue = fragmentExpenseDetailStatusValue;
    this.fragmentExpenseDetailSubcodeValue = fragmentExpenseDetailSubcodeValue;
    this.fragmentExpenseDetailTax1Value = fragmentExpenseDetailTax1Value;
    this.fragmentExpenseDetailTax2Value = fragmentExpenseDetailTax2Value;
    this.fragmentExpenseDetailTax3Value = fragmentExpenseDetailTax3Value;
    this.guideline33 = guideline33;
    this.lblCharectarictics = lblCharectarictics;
    this.lblExpenseAccount = lblExpenseAccount;
    this.lblGroups = lblGroups;
    this.lblIncomeAccount = lblIncomeAccount;
    this.lblMemo = lblMemo;
    this.lblStatus = lblStatus;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.textView83 = textView83;
    this.textViewExpenseDetailLabelTax1 = textViewExpenseDetailLabelTax1;
    this.textViewExpenseDetailLabelTax2 = textViewExpenseDetailLabelTax2;
    this.textViewExpenseDetailLabelTax3 = textViewExpenseDetailLabelTax3;
    this.tvCodeLbl = tvCodeLbl;
    this.tvCostRateLbl = tvCostRateLbl;
    this.tvMarkLbl = tvMarkLbl;
    this.tvPTaxLbl = tvPTaxLbl;
    this.typeLbl = typeLbl;
    this.view36 = view36;
    this.view37 = view37;
    this.view38 = view38;
    this.view40 = view40;
    this.view41 = view41;
    this.view42 = view42;
    this.view43 = view43;
  }

  /**
   * Implements ViewBinding with a narrowed return type, so callers get the SwipeRefreshLayout
   * without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's own layout parameters are therefore not resolved against
   * any container, and the root is not attached anywhere. The caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static ExpFragmentExpenseCodeDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ExpFragmentExpenseCodeDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. A non-null parent still supplies the layout parameters for that root, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.exp_fragment_expense_code_detail_view, parent, false);
    if (attachToParent) {
      // addView appends the root after any children parent already has.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * findViewById on the root searches the root and all its descendants. If several views share an
   * id, the first one found in that traversal is bound.
   */
  @NonNull
  public static ExpFragmentExpenseCodeDetailViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break jumps to the code after this labeled block, while the success path returns from
    // inside it. The code after the block therefore runs only on failure.
    missingId: {
      // The checks run in this fixed order and stop at the first miss. Example: if classLbl is
      // found but defaultGroupLbl is not, id holds R.id.defaultGroupLbl at the break, so that name
      // is reported and no later id is checked.
      id = R.id.classLbl;
      // findViewById is generic, so if the view with this id is not a TextView, a
      // ClassCastException is thrown here instead of the missing-view error.
      TextView classLbl = rootView.findViewById(id);
      if (classLbl == null) {
        break missingId;
      }

      id = R.id.defaultGroupLbl;
      TextView defaultGroupLbl = rootView.findViewById(id);
      if (defaultGroupLbl == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_class_value;
      TextView fragmentActivityDetailClassValue = rootView.findViewById(id);
      if (fragmentActivityDetailClassValue == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_groups_value;
      TextView fragmentActivityDetailGroupsValue = rootView.findViewById(id);
      if (fragmentActivityDetailGroupsValue == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_type_value;
      TextView fragmentActivityDetailTypeValue = rootView.findViewById(id);
      if (fragmentActivityDetailTypeValue == null) {
        break missingId;
      }

      id = R.id.fragment_expens_detail_code_value;
      TextView fragmentExpensDetailCodeValue = rootView.findViewById(id);
      if (fragmentExpensDetailCodeValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_code_detail_default_group;
      TextView fragmentExpenseCodeDetailDefaultGroup = rootView.findViewById(id);
      if (fragmentExpenseCodeDetailDefaultGroup == null) {
        break missingId;
      }

      id = R.id.fragment_expense_detail_characteristics_value;
      TextView fragmentExpenseDetailCharacteristicsValue = rootView.findViewById(id);
      if (fragmentExpenseDetailCharacteristicsValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_detail_cost_rate_value;
      TextView fragmentExpenseDetailCostRateValue = rootView.findViewById(id);
      if (fragmentExpenseDetailCostRateValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_detail_desc;
      TextView fragmentExpenseDetailDesc = rootView.findViewById(id);
      if (fragmentExpenseDetailDesc == null) {
        break missingId;
      }

      id = R.id.fragment_expense_detail_expenseaccount_value;
      TextView fragmentExpenseDetailExpenseaccountValue = rootView.findViewById(id);
      if (fragmentExpenseDetailExpenseaccountValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_detail_incomeaccount_value;
      TextView fragmentExpenseDetailIncomeaccountValue = rootView.findViewById(id);
      if (fragmentExpenseDetailIncomeaccountValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_detail_markup_value;
      TextView fragmentExpenseDetailMarkupValue = rootView.findViewById(id);
      if (fragmentExpenseDetailMarkupValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_detail_memo_value;
      TextView fragmentExpenseDetailMemoValue = rootView.findViewById(id);
      if (fragmentExpenseDetailMemoValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_detail_purchase_tax_value;
      TextView fragmentExpenseDetailPurchaseTaxValue = rootView.findViewById(id);
      if (fragmentExpenseDetailPurchaseTaxValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_detail_status_value;
      TextView fragmentExpenseDetailStatusValue = rootView.findViewById(id);
      if (fragmentExpenseDetailStatusValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_detail_subcode_value;
      TextView fragmentExpenseDetailSubcodeValue = rootView.findViewById(id);
      if (fragmentExpenseDetailSubcodeValue == null) {
        break missingId;
      }

      id = R.id.fragment_expense_detail_tax1_value;
      TextView fragmentExpenseDetailTax1Value = rootView.findViewById(id);
      if (fragmentExpenseDetailTax1Value == null) {
        break missingId;
      }

      id = R.id.fragment_expense_detail_tax2_value;
      TextView fragmentExpenseDetailTax2Value = rootView.findViewById(id);
      if (fragmentExpenseDetailTax2Value == null) {
        break missingId;
      }

      id = R.id.fragment_expense_detail_tax3_value;
      TextView fragmentExpenseDetailTax3Value = rootView.findViewById(id);
      if (fragmentExpenseDetailTax3Value == null) {
        break missingId;
      }

      // The guideline is checked like any text view. A layout without it makes bind throw, even
      // though it is never drawn.
      id = R.id.guideline33;
      Guideline guideline33 = rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.lblCharectarictics;
      TextView lblCharectarictics = rootView.findViewById(id);
      if (lblCharectarictics == null) {
        break missingId;
      }

      id = R.id.lblExpenseAccount;
      TextView lblExpenseAccount = rootView.findViewById(id);
      if (lblExpenseAccount == null) {
        break missingId;
      }

      id = R.id.lblGroups;
      TextView lblGroups = rootView.findViewById(id);
      if (lblGroups == null) {
        break missingId;
      }

      id = R.id.lblIncomeAccount;
      TextView lblIncomeAccount = rootView.findViewById(id);
      if (lblIncomeAccount == null) {
        break missingId;
      }

      id = R.id.lblMemo;
      TextView lblMemo = rootView.findViewById(id);
      if (lblMemo == null) {
        break missingId;
      }

      id = R.id.lblStatus;
      TextView lblStatus = rootView.findViewById(id);
      if (lblStatus == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup happens. If the root is of another type, a
      // ClassCastException is thrown here: after every earlier lookup has passed, and before
      // textView83 is checked.
      SwipeRefreshLayout swipeRefreshLayoutDetail = (SwipeRefreshLayout) rootView;

      id = R.id.textView83;
      TextView textView83 = rootView.findViewById(id);
      if (textView83 == null) {
        break missingId;
      }

      id = R.id.textViewExpenseDetailLabelTax1;
      TextView textViewExpenseDetailLabelTax1 = rootView.findViewById(id);
      if (textViewExpenseDetailLabelTax1 == null) {
        break missingId;
      }

      id = R.id.textViewExpenseDetailLabelTax2;
      TextView textViewExpenseDetailLabelTax2 = rootView.findViewById(id);
      if (textViewExpenseDetailLabelTax2 == null) {
        break missingId;
      }

      id = R.id.textViewExpenseDetailLabelTax3;
      TextView textViewExpenseDetailLabelTax3 = rootView.findViewById(id);
      if (textViewExpenseDetailLabelTax3 == null) {
        break missingId;
      }

      id = R.id.tvCodeLbl;
      TextView tvCodeLbl = rootView.findViewById(id);
      if (tvCodeLbl == null) {
        break missingId;
      }

      id = R.id.tvCostRateLbl;
      TextView tvCostRateLbl = rootView.findViewById(id);
      if (tvCostRateLbl == null) {
        break missingId;
      }

      id = R.id.tvMarkLbl;
      TextView tvMarkLbl = rootView.findViewById(id);
      if (tvMarkLbl == null) {
        break missingId;
      }

      id = R.id.tvPTaxLbl;
      TextView tvPTaxLbl = rootView.findViewById(id);
      if (tvPTaxLbl == null) {
        break missingId;
      }

      id = R.id.typeLbl;
      TextView typeLbl = rootView.findViewById(id);
      if (typeLbl == null) {
        break missingId;
      }

      // From here on the locals are plain View, so a view of any type carrying these ids is
      // accepted.
      id = R.id.view36;
      View view36 = rootView.findViewById(id);
      if (view36 == null) {
        break missingId;
      }

      id = R.id.view37;
      View view37 = rootView.findViewById(id);
      if (view37 == null) {
        break missingId;
      }

      id = R.id.view38;
      View view38 = rootView.findViewById(id);
      if (view38 == null) {
        break missingId;
      }

      id = R.id.view40;
      View view40 = rootView.findViewById(id);
      if (view40 == null) {
        break missingId;
      }

      id = R.id.view41;
      View view41 = rootView.findViewById(id);
      if (view41 == null) {
        break missingId;
      }

      id = R.id.view42;
      View view42 = rootView.findViewById(id);
      if (view42 == null) {
        break missingId;
      }

      id = R.id.view43;
      View view43 = rootView.findViewById(id);
      if (view43 == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. The root is cast again for the rootView
      // field, which ends up holding the same object as swipeRefreshLayoutDetail.
      return new ExpFragmentExpenseCodeDetailViewBinding((SwipeRefreshLayout) rootView, classLbl,
          defaultGroupLbl, fragmentActivityDetailClassValue, fragmentActivityDetailGroupsValue,
          fragmentActivityDetailTypeValue, fragmentExpensDetailCodeValue,
          fragmentExpenseCodeDetailDefaultGroup, fragmentExpenseDetailCharacteristicsValue,
          fragmentExpenseDetailCostRateValue, fragmentExpenseDetailDesc,
          fragmentExpenseDetailExpenseaccountValue, fragmentExpenseDetailIncomeaccountValue,
          fragmentExpenseDetailMarkupValue, fragmentExpenseDetailMemoValue,
          fragmentExpenseDetailPurchaseTaxValue, fragmentExpenseDetailStatusValue,
          fragmentExpenseDetailSubcodeValue, fragmentExpenseDetailTax1Value,
          fragmentExpenseDetailTax2Value, fragmentExpenseDetailTax3Value, guideline33,
          lblCharectarictics, lblExpenseAccount, lblGroups, lblIncomeAccount, lblMemo, lblStatus,
          swipeRefreshLayoutDetail, textView83, textViewExpenseDetailLabelTax1,
          textViewExpenseDetailLabelTax2, textViewExpenseDetailLabelTax3, tvCodeLbl, tvCostRateLbl,
          tvMarkLbl, tvPTaxLbl, typeLbl, view36, view37, view38, view40, view41, view42, view43);
    }
    // getResourceName gives the full package:type/entry name of the id that failed. If an id were
    // unknown to these resources, this call would throw Resources.NotFoundException before the
    // message is built.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix followed by
    // that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
