/*
 * Binds a layout whose root is a SwipeRefreshLayout to typed, non-null references for its
 * TextViews, a Guideline and several plain Views. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up each view by id in a fixed order, then passes every
 * reference, in that same order, to the private constructor. bind stops at the first id it cannot
 * find and throws a NullPointerException naming that resource, so a built instance never holds a
 * missing view. The root serves twice: as the value getRoot returns and as the
 * swipeRefreshLayoutDetail field.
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
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Each one holds the views of a single inflated tree and does no lookups after construction.
 */
public final class ActFragmentActivityCodeDetailViewBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayoutDetail: bind casts the one root view and passes it in both
   * positions.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Every public view field is final and set once in the constructor. bind checks each one against
   * null before construction, so callers can use them without null checks.
   */
  @NonNull
  public final TextView fragmentActivityDetailBillRateValue;

  @NonNull
  public final TextView fragmentActivityDetailCharacteristicsValue;

  @NonNull
  public final TextView fragmentActivityDetailClassValue;

  @NonNull
  public final TextView fragmentActivityDetailCodeValue;

  @NonNull
  public final TextView fragmentActivityDetailCostRateValue;

  @NonNull
  public final TextView fragmentActivityDetailDefaultGroup;

  @NonNull
  public final TextView fragmentActivityDetailDesc;

  @NonNull
  public final TextView fragmentActivityDetailExpenseaccountValue;

  @NonNull
  public final TextView fragmentActivityDetailGroupsValue;

  @NonNull
  public final TextView fragmentActivityDetailIncomeaccountValue;

  @NonNull
  public final TextView fragmentActivityDetailMemoValue;

  @NonNull
  public final TextView fragmentActivityDetailMinimumHoursValue;

  @NonNull
  public final TextView fragmentActivityDetailOtBillRateValue;

  @NonNull
  public final TextView fragmentActivityDetailStatusValue;

  @NonNull
  public final TextView fragmentActivityDetailSubcodeValue;

  @NonNull
  public final TextView fragmentActivityDetailTax1Value;

  @NonNull
  public final TextView fragmentActivityDetailTax2Value;

  @NonNull
  public final TextView fragmentActivityDetailTax3Value;

  /**
   * Looked up by id like the TextViews, so a layout lacking this id makes bind fail even if no
   * caller ever touches the field.
   */
  @NonNull
  public final Guideline guidLineActivityDetail;

  /**
   * Not a child view: bind assigns the root itself here, with no id lookup, so this field and
   * getRoot return the same SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  /**
   * Each numbered field is bound to the id with the same name; the numbering is not contiguous, as
   * there is no textView58 or textView59.
   */
  @NonNull
  public final TextView textView57;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView textView67;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final TextView textView69;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final TextView textView71;

  @NonNull
  public final TextView textView72;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final TextView textViewActivityDetailFragmentTax1Label;

  @NonNull
  public final TextView textViewActivityDetailFragmentTax2Label;

  @NonNull
  public final TextView textViewActivityDetailFragmentTax3Label;

  /**
   * view22 to view28 are typed as plain View, so bind accepts any widget class under these ids,
   * and callers get only View methods without a cast.
   */
  @NonNull
  public final View view22;

  @NonNull
  public final View view23;

  @NonNull
  public final View view24;

  @NonNull
  public final View view25;

  @NonNull
  public final View view26;

  @NonNull
  public final View view27;

  @NonNull
  public final View view28;

  /**
   * Takes all references by position. Many parameters share the TextView type, so swapping two
   * arguments in bind's call would still compile yet tie fields to the wrong views. The field
   * list, this parameter list and the call at the end of bind must stay in the same order.
   */
  private ActFragmentActivityCodeDetailViewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView fragmentActivityDetailBillRateValue,
      @NonNull TextView fragmentActivityDetailCharacteristicsValue,
      @NonNull TextView fragmentActivityDetailClassValue,
      @NonNull TextView fragmentActivityDetailCodeValue,
      @NonNull TextView fragmentActivityDetailCostRateValue,
      @NonNull TextView fragmentActivityDetailDefaultGroup,
      @NonNull TextView fragmentActivityDetailDesc,
      @NonNull TextView fragmentActivityDetailExpenseaccountValue,
      @NonNull TextView fragmentActivityDetailGroupsValue,
      @NonNull TextView fragmentActivityDetailIncomeaccountValue,
      @NonNull TextView fragmentActivityDetailMemoValue,
      @NonNull TextView fragmentActivityDetailMinimumHoursValue,
      @NonNull TextView fragmentActivityDetailOtBillRateValue,
      @NonNull TextView fragmentActivityDetailStatusValue,
      @NonNull TextView fragmentActivityDetailSubcodeValue,
      @NonNull TextView fragmentActivityDetailTax1Value,
      @NonNull TextView fragmentActivityDetailTax2Value,
      @NonNull TextView fragmentActivityDetailTax3Value, @NonNull Guideline guidLineActivityDetail,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDetail, @NonNull TextView textView57,
      @NonNull TextView textView60, @NonNull TextView textView61, @NonNull TextView textView62,
      @NonNull TextView textView63, @NonNull TextView textView64, @NonNull TextView textView65,
      @NonNull TextView textView66, @NonNull TextView textView67, @NonNull TextView textView68,
      @NonNull TextView textView69, @NonNull TextView textView70, @NonNull TextView textView71,
      @NonNull TextView textView72, @NonNull TextView textView73, @NonNull TextView textView74,
      @NonNull TextView textViewActivityDetailFragmentTax1Label,
      @NonNull TextView textViewActivityDetailFragmentTax2Label,
      @NonNull TextView textViewActivityDetailFragmentTax3Label, @NonNull View view22,
      @NonNull View view23, @NonNull View view24, @NonNull View view25, @NonNull View view26,
      @NonNull View view27, @NonNull View view28) {
    // Assigns without further checks; the non-null guarantee comes from bind, the only caller.
    this.rootView = rootView;
    this.fragmentActivityDetailBillRateValue = fragmentActivityDetailBillRateValue;
    this.fragmentActivityDetailCharacteristicsValue = fragmentActivityDetailCharacteristicsValue;
    this.fragmentActivityDetailClassValue = fragmentActivityDetailClassValue;
    this.fragmentActivityDetailCodeValue = fragmentActivityDetailCodeValue;
    this.fragmentActivityDetailCostRateValue = fragmentActivityDetailCostRateValue;
    this.fragmentActivityDetailDefaultGroup = fragmentActivityDetailDefaultGroup;
    this.fragmentActivityDetailDesc = fragmentActivityDetailDesc;
    this.fragmentActivityDetailExpenseaccountValue = fragmentActivityDetailExpenseaccountValue;
    this.fragmentActivityDetailGroupsValue = fragmentActivityDetailGroupsValue;
    this.fragmentActivityDetailIncomeaccountValue = fragmentActivityDetailIncomeaccountValue;
    this.fragmentActivityDetailMemoValue = fragmentActivityDetailMemoValue;
    this.fragmentActivityDetailMinimumHoursValue = fragmentActivityDetailMinimumHoursValue;
    this.fragmentActivityDetailOtBillRateValue = fragmentActivityDetailOtBillRateValue;
    this.fragmentActivityDetailStatusValue = fragmentActivityDetailStatusValue;
    this.fragmentActivityDetailSubcodeValue = fragmentActivityDetailSubcodeValue;
    this.fragmentActivityDetailTax1Value = fragmentActivityDetailTax1Value;
    this.fragmentActivityDetailTax2Value = fragmentActivityDetailTax2Value;
    this.fragmentActivityDetailTax3Value = fragmentActivityDetailTax3Value;
    this.guidLineActivityDetail = guidLineActivityDetail;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.textView57 = textView57;
    this.textView60 = textView60;
    this.textView61 = textView61;
    this.textView62 = textView62;
    this.textView63 = textView63;
    this.textView64 = textView64;
    this.textView65 = textView65;
    this.textView66 = textView66;
    this.textView67 = textView67;
    this.textView68 = textView68;
    this.textView69 = textView69;
    this.textView70 = textView70;
    this.textView71 = textView71;
    this.textView72 = textView72;
    this.textView73 = textView73;
    this.textView74 = textView74;
    this.textViewActivityDetailFragmentTax1Label = textViewActivityDetailFragmentTax1Label;
    this.textViewActivityDetailFragmentTax2Label = textViewActivityDetailFragmentTax2Label;
    this.textViewActivityDetailFragmentTax3Label = textViewActivityDetailFragmentTax3Label;
    this.view22 = view22;
    this.view23 = view23;
    this.view24 = view24;
    this.view25 = view25;
    this.view26 = view26;
    this.view27 = view27;
    this.view28 = view28;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Declared as SwipeRefreshLayout rather than View, narrowing ViewBinding's return type so
    // callers can use refresh methods without casting.
    return rootView;
  }

  @NonNull
  public static ActFragmentActivityCodeDetailViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes, so the
    // returned root has no LayoutParams until some container adds it.
    return inflate(inflater, null, false);
  }

  /**
   * parent is nullable, but it must be non-null whenever attachToParent is true, because that
   * branch calls parent.addView.
   */
  @NonNull
  public static ActFragmentActivityCodeDetailViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching. parent is used only to build the root's
    // LayoutParams, and the add happens separately, so the inflated root, not the parent, is what
    // reaches bind.
    View root = inflater.inflate(R.layout.act_fragment_activity_code_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the subtree under this root, so attaching it first does not let bind find
    // views elsewhere in parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a SwipeRefreshLayout. A root of any other class
   * passes the lookups up to the Guideline, then fails the cast below with a ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static ActFragmentActivityCodeDetailViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the constructor call and lands at the error path,
    // where id still holds the id of the lookup that failed.
    missingId: {
      // Lookups run in this fixed order and the first miss wins. If both the tax2 value and view27
      // are absent, only the tax2 value's id is reported, and the later lookup is never attempted.
      id = R.id.fragment_activity_detail_bill_rate_value;
      // findViewById matches the root itself and any descendant. If the view found under this id
      // is not a TextView, the assignment throws ClassCastException instead of breaking out of the
      // block.
      TextView fragmentActivityDetailBillRateValue = rootView.findViewById(R.id.fragment_activity_detail_bill_rate_value);
      if (fragmentActivityDetailBillRateValue == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_characteristics_value;
      TextView fragmentActivityDetailCharacteristicsValue = rootView.findViewById(R.id.fragment_activity_detail_characteristics_value);
      if (fragmentActivityDetailCharacteristicsValue == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_class_value;
      TextView fragmentActivityDetailClassValue = rootView.findViewById(R.id.fragment_activity_detail_class_value);
      if (fragmentActivityDetailClassValue == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_code_value;
      TextView fragmentActivityDetailCodeValue = rootView.findViewById(R.id.fragment_activity_detail_code_value);
      if (fragmentActivityDetailCodeValue == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_cost_rate_value;
      TextView fragmentActivityDetailCostRateValue = rootView.findViewById(R.id.fragment_activity_detail_cost_rate_value);
      if (fragmentActivityDetailCostRateValue == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_default_group;
      TextView fragmentActivityDetailDefaultGroup = rootView.findViewById(R.id.fragment_activity_detail_default_group);
      if (fragmentActivityDetailDefaultGroup == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_desc;
      TextView fragmentActivityDetailDesc = rootView.findViewById(R.id.fragment_activity_detail_desc);
      if (fragmentActivityDetailDesc == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_expenseaccount_value;
      TextView fragmentActivityDetailExpenseaccountValue = rootView.findViewById(R.id.fragment_activity_detail_expenseaccount_value);
      if (fragmentActivityDetailExpenseaccountValue == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_groups_value;
      TextView fragmentActivityDetailGroupsValue = rootView.findViewById(R.id.fragment_activity_detail_groups_value);
      if (fragmentActivityDetailGroupsValue == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_incomeaccount_value;
      TextView fragmentActivityDetailIncomeaccountValue = rootView.findViewById(R.id.fragment_activity_detail_incomeaccount_value);
      if (fragmentActivityDetailIncomeaccountValue == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_memo_value;
      TextView fragmentActivityDetailMemoValue = rootView.findViewById(R.id.fragment_activity_detail_memo_value);
      if (fragmentActivityDetailMemoValue == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_minimum_hours_value;
      TextView fragmentActivityDetailMinimumHoursValue = rootView.findViewById(R.id.fragment_activity_detail_minimum_hours_value);
      if (fragmentActivityDetailMinimumHoursValue == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_ot_bill_rate_value;
      TextView fragmentActivityDetailOtBillRateValue = rootView.findViewById(R.id.fragment_activity_detail_ot_bill_rate_value);
      if (fragmentActivityDetailOtBillRateValue == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_status_value;
      TextView fragmentActivityDetailStatusValue = rootView.findViewById(R.id.fragment_activity_detail_status_value);
      if (fragmentActivityDetailStatusValue == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_subcode_value;
      TextView fragmentActivityDetailSubcodeValue = rootView.findViewById(R.id.fragment_activity_detail_subcode_value);
      if (fragmentActivityDetailSubcodeValue == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_tax1_value;
      TextView fragmentActivityDetailTax1Value = rootView.findViewById(R.id.fragment_activity_detail_tax1_value);
      if (fragmentActivityDetailTax1Value == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_tax2_value;
      TextView fragmentActivityDetailTax2Value = rootView.findViewById(R.id.fragment_activity_detail_tax2_value);
      if (fragmentActivityDetailTax2Value == null) {
        break missingId;
      }

      id = R.id.fragment_activity_detail_tax3_value;
      TextView fragmentActivityDetailTax3Value = rootView.findViewById(R.id.fragment_activity_detail_tax3_value);
      if (fragmentActivityDetailTax3Value == null) {
        break missingId;
      }

      // The Guideline goes through the same null check, so removing it from the layout makes every
      // bind call throw.
      id = R.id.guidLineActivityDetail;
      Guideline guidLineActivityDetail = rootView.findViewById(R.id.guidLineActivityDetail);
      if (guidLineActivityDetail == null) {
        break missingId;
      }

      // No id is set before this step, so it can never be reported as missing. id keeps the
      // Guideline's value, which is harmless because no break follows before the next id
      // assignment.
      SwipeRefreshLayout swipeRefreshLayoutDetail = (SwipeRefreshLayout) rootView;

      id = R.id.textView57;
      TextView textView57 = rootView.findViewById(R.id.textView57);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = rootView.findViewById(R.id.textView60);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = rootView.findViewById(R.id.textView61);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = rootView.findViewById(R.id.textView62);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = rootView.findViewById(R.id.textView63);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = rootView.findViewById(R.id.textView64);
      if (textView64 == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = rootView.findViewById(R.id.textView65);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.textView66;
      TextView textView66 = rootView.findViewById(R.id.textView66);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.textView67;
      TextView textView67 = rootView.findViewById(R.id.textView67);
      if (textView67 == null) {
        break missingId;
      }

      id = R.id.textView68;
      TextView textView68 = rootView.findViewById(R.id.textView68);
      if (textView68 == null) {
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69 = rootView.findViewById(R.id.textView69);
      if (textView69 == null) {
        break missingId;
      }

      id = R.id.textView70;
      TextView textView70 = rootView.findViewById(R.id.textView70);
      if (textView70 == null) {
        break missingId;
      }

      id = R.id.textView71;
      TextView textView71 = rootView.findViewById(R.id.textView71);
      if (textView71 == null) {
        break missingId;
      }

      id = R.id.textView72;
      TextView textView72 = rootView.findViewById(R.id.textView72);
      if (textView72 == null) {
        break missingId;
      }

      id = R.id.textView73;
      TextView textView73 = rootView.findViewById(R.id.textView73);
      if (textView73 == null) {
        break missingId;
      }

      id = R.id.textView74;
      TextView textView74 = rootView.findViewById(R.id.textView74);
      if (textView74 == null) {
        break missingId;
      }

      id = R.id.textViewActivityDetailFragmentTax1Label;
      TextView textViewActivityDetailFragmentTax1Label = rootView.findViewById(R.id.textViewActivityDetailFragmentTax1Label);
      if (textViewActivityDetailFragmentTax1Label == null) {
        break missingId;
      }

      id = R.id.textViewActivityDetailFragmentTax2Label;
      TextView textViewActivityDetailFragmentTax2Label = rootView.findViewById(R.id.textViewActivityDetailFragmentTax2Label);
      if (textViewActivityDetailFragmentTax2Label == null) {
        break missingId;
      }

      id = R.id.textViewActivityDetailFragmentTax3Label;
      TextView textViewActivityDetailFragmentTax3Label = rootView.findViewById(R.id.textViewActivityDetailFragmentTax3Label);
      if (textViewActivityDetailFragmentTax3Label == null) {
        break missingId;
      }

      // These lookups only need some View under each id, so unlike the TextView and Guideline
      // steps above they cannot fail on type.
      id = R.id.view22;
      View view22 = rootView.findViewById(R.id.view22);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view23;
      View view23 = rootView.findViewById(R.id.view23);
      if (view23 == null) {
        break missingId;
      }

      id = R.id.view24;
      View view24 = rootView.findViewById(R.id.view24);
      if (view24 == null) {
        break missingId;
      }

      id = R.id.view25;
      View view25 = rootView.findViewById(R.id.view25);
      if (view25 == null) {
        break missingId;
      }

      id = R.id.view26;
      View view26 = rootView.findViewById(R.id.view26);
      if (view26 == null) {
        break missingId;
      }

      id = R.id.view27;
      View view27 = rootView.findViewById(R.id.view27);
      if (view27 == null) {
        break missingId;
      }

      id = R.id.view28;
      View view28 = rootView.findViewById(R.id.view28);
      if (view28 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again here, producing the same
      // object already stored as swipeRefreshLayoutDetail.
      return new ActFragmentActivityCodeDetailViewBinding((SwipeRefreshLayout) rootView,
          fragmentActivityDetailBillRateValue, fragmentActivityDetailCharacteristicsValue,
          fragmentActivityDetailClassValue, fragmentActivityDetailCodeValue,
          fragmentActivityDetailCostRateValue, fragmentActivityDetailDefaultGroup,
          fragmentActivityDetailDesc, fragmentActivityDetailExpenseaccountValue,
          fragmentActivityDetailGroupsValue, fragmentActivityDetailIncomeaccountValue,
          fragmentActivityDetailMemoValue, fragmentActivityDetailMinimumHoursValue,
          fragmentActivityDetailOtBillRateValue, fragmentActivityDetailStatusValue,
          fragmentActivityDetailSubcodeValue, fragmentActivityDetailTax1Value,
          fragmentActivityDetailTax2Value, fragmentActivityDetailTax3Value,
          guidLineActivityDetail, swipeRefreshLayoutDetail, textView57, textView60, textView61,
          textView62, textView63, textView64, textView65, textView66, textView67, textView68,
          textView69, textView70, textView71, textView72, textView73, textView74,
          textViewActivityDetailFragmentTax1Label, textViewActivityDetailFragmentTax2Label,
          textViewActivityDetailFragmentTax3Label, view22, view23, view24, view25, view26, view27,
          view28);
    }
    // getResourceName turns the failing id into its package:type/entry form. If the id is unknown
    // to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended, so the
    // message names the exact id that broke bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
