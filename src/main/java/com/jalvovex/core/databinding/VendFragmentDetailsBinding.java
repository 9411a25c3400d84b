/*
 * Binds the views of the vend_fragment_details layout to typed, final fields so callers can reach
 * each view without their own lookups. A caller can inflate the layout through either inflate
 * method, both of which end in bind, or can hand an already inflated tree to bind directly. bind
 * looks up each required id under the root in a fixed order. It stops at the first id that finds
 * nothing and throws a NullPointerException naming it; otherwise it passes every view to the
 * private constructor. The root must be a SwipeRefreshLayout, and it is kept both as rootView,
 * which getRoot returns, and as the public swipeRefreshLayoutDetail field.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds one reference per required view. Only bind creates instances, so every field is non-null
 * once a binding exists, and the references point into the one tree they were found in, not into
 * any later inflation of the same layout.
 */
public final class VendFragmentDetailsBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot. bind stores this same object here and in
   * swipeRefreshLayoutDetail, so both fields name one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * A FrameLayout found by id under the root. Because the field is typed as FrameLayout, bind
   * fails with a ClassCastException rather than a NullPointerException if the view at that id is
   * of some other class.
   */
  @NonNull
  public final FrameLayout frameLayoutVendorDetailAddresses;

  /**
   * A ConstraintLayout Guideline is a View subclass, so findViewById returns it like any other
   * view and bind checks it for null the same way.
   */
  @NonNull
  public final Guideline guideline33;

  /**
   * Each of the three ImageView fields is looked up by its own id. Changing one of them to a
   * different view type in the layout means changing the field type and the matching local in bind
   * together.
   */
  @NonNull
  public final ImageView imageViewAutoApproveExpense;

  @NonNull
  public final ImageView imageViewAutoApproveTime;

  @NonNull
  public final ImageView imageViewTrackPayments1099;

  /**
   * From here to lblType the fields are MaterialTextView references, looked up in this same order
   * in bind. That order decides which id the error names when several ids are missing at once.
   */
  @NonNull
  public final MaterialTextView lblAP;

  @NonNull
  public final MaterialTextView lblBRate;

  @NonNull
  public final MaterialTextView lblClass;

  @NonNull
  public final MaterialTextView lblDGs;

  @NonNull
  public final MaterialTextView lblDisplayAs;

  @NonNull
  public final MaterialTextView lblEA;

  @NonNull
  public final MaterialTextView lblEC;

  @NonNull
  public final MaterialTextView lblGroups;

  @NonNull
  public final MaterialTextView lblMemo;

  @NonNull
  public final MaterialTextView lblMgr;

  @NonNull
  public final MaterialTextView lblName;

  @NonNull
  public final MaterialTextView lblOTBRate;

  @NonNull
  public final MaterialTextView lblOTPRate;

  @NonNull
  public final MaterialTextView lblPRate;

  @NonNull
  public final MaterialTextView lblPT;

  @NonNull
  public final MaterialTextView lblRole;

  @NonNull
  public final MaterialTextView lblSecurity;

  @NonNull
  public final MaterialTextView lblStatus;

  @NonNull
  public final MaterialTextView lblSubmitTo;

  @NonNull
  public final MaterialTextView lblType;

  /**
   * This field is not looked up by id. bind casts the root itself into it, so it is the same
   * object as rootView and as the result of getRoot, and a refresh listener set through either
   * field reaches the one view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  /**
   * This run of MaterialTextView fields, through vendorSinceLabel, is bound the same way as the
   * lbl fields. Each one is required, and a missing id stops the whole binding.
   */
  @NonNull
  public final MaterialTextView textViewAccountsPayable;

  @NonNull
  public final MaterialTextView textViewSubmitTo;

  @NonNull
  public final MaterialTextView textViewTEBillable;

  @NonNull
  public final MaterialTextView textViewTEOverTime;

  @NonNull
  public final MaterialTextView textViewTrackPayments1099;

  @NonNull
  public final MaterialTextView textViewVendorDetailBillRate;

  @NonNull
  public final MaterialTextView textViewVendorDetailCompanyName;

  @NonNull
  public final MaterialTextView textViewVendorDetailDefaultGroup;

  @NonNull
  public final MaterialTextView textViewVendorDetailDisplayAs;

  @NonNull
  public final MaterialTextView textViewVendorDetailExpenseCurrency;

  @NonNull
  public final MaterialTextView textViewVendorDetailGroups;

  @NonNull
  public final MaterialTextView textViewVendorDetailHiredDate;

  @NonNull
  public final MaterialTextView textViewVendorDetailManager;

  @NonNull
  public final MaterialTextView textViewVendorDetailMemo;

  @NonNull
  public final MaterialTextView textViewVendorDetailName;

  @NonNull
  public final MaterialTextView textViewVendorDetailOverTimeCostRate;

  @NonNull
  public final MaterialTextView textViewVendorDetailOvertimeBillRate;

  @NonNull
  public final MaterialTextView textViewVendorDetailPayRate;

  @NonNull
  public final MaterialTextView textViewVendorDetailPaymentTerms;

  @NonNull
  public final MaterialTextView textViewVendorDetailRole;

  @NonNull
  public final MaterialTextView textViewVendorDetailSecurityProfile;

  @NonNull
  public final MaterialTextView textViewVendorDetailStatus;

  @NonNull
  public final MaterialTextView textViewVendorDetailTitleDepartment;

  @NonNull
  public final MaterialTextView textViewVendorDetailType;

  @NonNull
  public final MaterialTextView tvVDClass;

  @NonNull
  public final MaterialTextView tvVDExpAccount;

  @NonNull
  public final MaterialTextView vendorSinceLabel;

  /**
   * The six fields view01 to view06 are typed as plain View, so bind accepts any view class at
   * those ids, and only a missing id makes them fail.
   */
  @NonNull
  public final View view01;

  @NonNull
  public final View view02;

  @NonNull
  public final View view03;

  @NonNull
  public final View view04;

  @NonNull
  public final View view05;

  @NonNull
  public final View view06;

  /**
   * Private, and called only from bind after every lookup has succeeded, so no binding can hold a
   * null field. The argument order must match the order bind passes. Many arguments share the
   * MaterialTextView type, so a swapped pair would still compile and would point two fields at
   * each other's views.
   */
  private VendFragmentDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout frameLayoutVendorDetailAddresses, @NonNull Guideline guideline33,
      @NonNull ImageView imageViewAutoApproveExpense, @NonNull ImageView imageViewAutoApproveTime,
      @NonNull ImageView imageViewTrackPayments1099, @NonNull MaterialTextView lblAP,
      @NonNull MaterialTextView lblBRate, @NonNull MaterialTextView lblClass,
      @NonNull MaterialTextView lblDGs, @NonNull MaterialTextView lblDisplayAs,
      @NonNull MaterialTextView lblEA, @NonNull MaterialTextView lblEC,
      @NonNull MaterialTextView lblGroups, @NonNull MaterialTextView lblMemo,
      @NonNull MaterialTextView lblMgr, @NonNull MaterialTextView lblName,
      @NonNull MaterialTextView lblOTBRate, @NonNull MaterialTextView lblOTPRate,
      @NonNull MaterialTextView lblPRate, @NonNull MaterialTextView lblPT,
      @NonNull MaterialTextView lblRole, @NonNull MaterialTextView lblSecurity,
      @NonNull MaterialTextView lblStatus, @NonNull MaterialTextView lblSubmitTo,
      @NonNull MaterialTextView lblType, @NonNull SwipeRefreshLayout swipeRefreshLayoutDetail,
      @NonNull MaterialTextView textViewAccountsPayable, @NonNull MaterialTextView textViewSubmitTo,
      @NonNull MaterialTextView textViewTEBillable, @NonNull MaterialTextView textViewTEOverTime,
      @NonNull MaterialTextView textViewTrackPayments1099,
      @NonNull MaterialTextView textViewVendorDetailBillRate,
      @NonNull MaterialTextView textViewVendorDetailCompanyName,
      @NonNull MaterialTextView textViewVendorDetailDefaultGroup,
      @NonNull MaterialTextView textViewVendorDetailDisplayAs,
      @NonNull MaterialTextView textViewVendorDetailExpenseCurrency,
      @NonNull MaterialTextView textViewVendorDetailGroups,
      @NonNull MaterialTextView textViewVendorDetailHiredDate,
      @NonNull MaterialTextView textViewVendorDetailManager,
      @NonNull MaterialTextView textViewVendorDetailMemo,
      @NonNull MaterialTextView textViewVendorDetailName,
      @NonNull MaterialTextView textViewVendorDetailOverTimeCostRate,
      @NonNull MaterialTextView textViewVendorDetailOvertimeBillRate,
      @NonNull MaterialTextView textViewVendorDetailPayRate,
      @NonNull MaterialTextView textViewVendorDetailPaymentTerms,
      @NonNull MaterialTextView textViewVendorDetailRole,
      @NonNull MaterialTextView textViewVendorDetailSecurityProfile,
      @NonNull MaterialTextView textViewVendorDetailStatus,
      @NonNull MaterialTextView textViewVendorDetailTitleDepartment,
      @NonNull MaterialTextView textViewVendorDetailType, @NonNull MaterialTextView tvVDClass,
      @NonNull MaterialTextView tvVDExpAccount, @NonNull MaterialTextView vendorSinceLabel,
      @NonNull View view01, @NonNull View view02, @NonNull View view03, @NonNull View view04,
      @NonNull View view05, @NonNull View view06) {
    // Each assignment copies one argument into its final field. The fields cannot be reassigned
    // afterwards, so a re-inflated layout needs a new binding from bind or inflate.
    this.rootView = rootView;
    this.frameLayoutVendorDetailAddresses = frameLayoutVendorDetailAddresses;
    this.guideline33 = guideline33;
    this.imageViewAutoApproveExpense = imageViewAutoApproveExpense;
    this.imageViewAutoApproveTime = imageViewAutoApproveTime;
    this.imageViewTrackPayments1099 = imageViewTrackPayments1099;
    this.lblAP = lblAP;
    this.lblBRate = lblBRate;
    this.lblClass = lblClass;
    this.lblDGs = lblDGs;
    this.lblDisplayAs = lblDisplayAs;
    this.lblEA = lblEA;
    this.lblEC = lblEC;
    this.lblGroups = lblGroups;
    this.lblMemo = lblMemo;
    this.lblMgr = lblMgr;
    this.lblName = lblName;
    this.lblOTBRate = lblOTBRate;
    this.lblOTPRate = lblOTPRate;
    this.lblPRate = lblPRate;
    this.lblPT = lblPT;
    this.lblRole = lblRole;
    this.lblSecurity = lblSecurity;
    this.lblStatus = lblStatus;
    this.lblSubmitTo = lblSubmitTo;
    this.lblType = lblType;
    // Receives the same object as rootView, because bind passes the root twice.
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.textViewAccountsPayable = textViewAccountsPayable;
    this.textViewSubmitTo = textViewSubmitTo;
    this.textViewTEBillable = textViewTEBillable;
    this.textViewTEOverTime = textViewTEOverTime;
    this.textViewTrackPayments1099 = textViewTrackPayments1099;
    this.textViewVendorDetailBillRate = textViewVendorDetailBillRate;
    this.textViewVendorDetailCompanyName = textViewVendorDetailCompanyName;
    this.textViewVendorDetailDefaultGroup = textViewVendorDetailDefaultGroup;
    this.textViewVendorDetailDisplayAs = textViewVendorDetailDisplayAs;
    this.textViewVendorDetailExpenseCurrency = textViewVendorDetailExpenseCurrency;
    this.textViewVendorDetailGroups = textViewVendorDetailGroups;
    this.textViewVendorDetailHiredDate = textViewVendorDetailHiredDate;
    this.textViewVendorDetailManager = textViewVendorDetailManager;
    this.textViewVendorDetailMemo = textViewVendorDetailMemo;
    this.textViewVendorDetailName = textViewVendorDetailName;
    this.textViewVendorDetailOverTimeCostRate = textViewVendorDetailOverTimeCostRate;
    this.textViewVendorDetailOvertimeBillRate = textViewVendorDetailOvertimeBillRate;
    this.textViewVendorDetailPayRate = textViewVendorDetailPayRate;
    this.textViewVendorDetailPaymentTerms = textViewVendorDetailPaymentTerms;
    this.textViewVendorDetailRole = textViewVendorDetailRole;
    this.textViewVendorDetailSecurityProfile = textViewVendorDetailSecurityProfile;
    this.textViewVendorDetailStatus = textViewVendorDetailStatus;
    this.textViewVendorDetailTitleDepartment = textViewVendorDetailTitleDepartment;
    this.textViewVendorDetailType = textViewVendorDetailType;
    this.tvVDClass = tvVDClass;
    this.tvVDExpAccount = tvVDExpAccount;
    this.vendorSinceLabel = vendorSinceLabel;
    this.view01 = view01;
    this.view02 = view02;
    this.view03 = view03;
    this.view04 = view04;
    this.view05 = view05;
    this.view06 = view06;
  }

  /**
   * Satisfies ViewBinding with the narrower SwipeRefreshLayout return type, which Java allows as a
   * covariant override, so callers get the refresh methods without casting.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters come from no container and the root
   * is not attached anywhere. The caller must place getRoot() into a view tree itself.
   */
  @NonNull
  public static VendFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both inflate overloads come here. The layout resource is fixed, so this binding always
   * describes vend_fragment_details.
   */
  @NonNull
  public static VendFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent, if
    // given, only supplies LayoutParams for the root, and the returned view is the inflated root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.vend_fragment_details, parent, false);
    // Attaching is done here instead of inside inflate. When attachToParent is true the parent
    // must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, and its lookups search the inflated root and
    // its descendants.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a SwipeRefreshLayout and which contains every required
   * id. findViewById searches the root and all its descendants, so the ids may sit at any depth.
   * The method either returns a full binding or throws; it never returns a partial one.
   */
  @NonNull
  public static VendFragmentDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still held in "id".
    int id;
    // Reaching the return at the end of this labelled block means every lookup found a view. The
    // code after the block runs only through a break.
    missingId: {
      // Each step writes id before its lookup, so when a check fails, id already names the view
      // that was not found. For example, if lblAP is absent, id still equals R.id.lblAP at the
      // jump, and the error names that entry.
      id = R.id.frameLayoutVendorDetailAddresses;
      FrameLayout frameLayoutVendorDetailAddresses = rootView.findViewById(id);
      if (frameLayoutVendorDetailAddresses == null) {
        break missingId;
      }

      // A layout variant without this guideline fails here, before any image or text view is
      // checked.
      id = R.id.guideline33;
      Guideline guideline33 = rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.imageViewAutoApproveExpense;
      ImageView imageViewAutoApproveExpense = rootView.findViewById(id);
      if (imageViewAutoApproveExpense == null) {
        break missingId;
      }

      id = R.id.imageViewAutoApproveTime;
      ImageView imageViewAutoApproveTime = rootView.findViewById(id);
      if (imageViewAutoApproveTime == null) {
        break missingId;
      }

      id = R.id.imageViewTrackPayments1099;
      ImageView imageViewTrackPayments1099 = rootView.findViewById(id);
      if (imageViewTrackPayments1099 == null) {
        break missingId;
      }

      // If the view at this id is a plain TextView rather than a MaterialTextView, the assignment
      // throws a ClassCastException before the null check runs, and the NullPointerException below
      // is never reached.
      id = R.id.lblAP;
      MaterialTextView lblAP = rootView.findViewById(id);
      if (lblAP == null) {
        break missingId;
      }

      id = R.id.lblBRate;
      MaterialTextView lblBRate = rootView.findViewById(id);
      if (lblBRate == null) {
        break missingId;
      }

      id = R.id.lblClass;
      MaterialTextView lblClass = rootView.findViewById(id);
      if (lblClass == null) {
        break missingId;
      }

      id = R.id.lblDGs;
      MaterialTextView lblDGs = rootView.findViewById(id);
      if (lblDGs == null) {
        break missingId;
      }

      id = R.id.lblDisplayAs;
      MaterialTextView lblDisplayAs = rootView.findViewById(id);
      if (lblDisplayAs == null) {
        break missingId;
      }

      id = R.id.lblEA;
      MaterialTextView lblEA = rootView.findViewById(id);
      if (lblEA == null) {
        break missingId;
      }

      id = R.id.lblEC;
      MaterialTextView lblEC = rootView.findViewById(id);
      if (lblEC == null) {
        break missingId;
      }

      id = R.id.lblGroups;
      MaterialTextView lblGroups = rootView.findViewById(id);
      if (lblGroups == null) {
        break missingId;
      }

      id = R.id.lblMemo;
      MaterialTextView lblMemo = rootView.findViewById(id);
      if (lblMemo == null) {
        break missingId;
      }

      id = R.id.lblMgr;
      MaterialTextView lblMgr = rootView.findViewById(id);
      if (lblMgr == null) {
        break missingId;
      }

      id = R.id.lblName;
      MaterialTextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      id = R.id.lblOTBRate;
      MaterialTextView lblOTBRate = rootView.findViewById(id);
      if (lblOTBRate == null) {
        break missingId;
      }

      id = R.id.lblOTPRate;
      MaterialTextView lblOTPRate = rootView.findViewById(id);
      if (lblOTPRate == null) {
        break missingId;
      }

      id = R.id.lblPRate;
      MaterialTextView lblPRate = rootView.findViewById(id);
      if (lblPRate == null) {
        break missingId;
      }

      id = R.id.lblPT;
      MaterialTextView lblPT = rootView.findViewById(id);
      if (lblPT == null) {
        break missingId;
      }

      id = R.id.lblRole;
      MaterialTextView lblRole = rootView.findViewById(id);
      if (lblRole == null) {
        break missingId;
      }

      id = R.id.lblSecurity;
      MaterialTextView lblSecurity = rootView.findViewById(id);
      if (lblSecurity == null) {
        break missingId;
      }

      id = R.id.lblStatus;
      MaterialTextView lblStatus = rootView.findViewById(id);
      if (lblStatus == null) {
        break missingId;
      }

      id = R.id.lblSubmitTo;
      MaterialTextView lblSubmitTo = rootView.findViewById(id);
      if (lblSubmitTo == null) {
        break missingId;
      }

      id = R.id.lblType;
      MaterialTextView lblType = rootView.findViewById(id);
      if (lblType == null) {
        break missingId;
      }

      // No lookup and no null check happen here; the root is cast directly, so a root of any other
      // class throws ClassCastException at this point, after the earlier lookups have already run.
      // The cast leaves id unchanged, and the next step overwrites it before any further check.
      SwipeRefreshLayout swipeRefreshLayoutDetail = (SwipeRefreshLayout) rootView;

      id = R.id.textViewAccountsPayable;
      MaterialTextView textViewAccountsPayable = rootView.findViewById(id);
      if (textViewAccountsPayable == null) {
        break missingId;
      }

      id = R.id.textViewSubmitTo;
      MaterialTextView textViewSubmitTo = rootView.findViewById(id);
      if (textViewSubmitTo == null) {
        break missingId;
      }

      id = R.id.textViewTEBillable;
      MaterialTextView textViewTEBillable = rootView.findViewById(id);
      if (textViewTEBillable == null) {
        break missingId;
      }

      id = R.id.textViewTEOverTime;
      MaterialTextView textViewTEOverTime = rootView.findViewById(id);
      if (textViewTEOverTime == null) {
        break missingId;
      }

      id = R.id.textViewTrackPayments1099;
      MaterialTextView textViewTrackPayments1099 = rootView.findViewById(id);
      if (textViewTrackPayments1099 == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailBillRate;
      MaterialTextView textViewVendorDetailBillRate = rootView.findViewById(id);
      if (textViewVendorDetailBillRate == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailCompanyName;
      MaterialTextView textViewVendorDetailCompanyName = rootView.findViewById(id);
      if (textViewVendorDetailCompanyName == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailDefaultGroup;
      MaterialTextView textViewVendorDetailDefaultGroup = rootView.findViewById(id);
      if (textViewVendorDetailDefaultGroup == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailDisplayAs;
      MaterialTextView textViewVendorDetailDisplayAs = rootView.findViewById(id);
      if (textViewVendorDetailDisplayAs == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailExpenseCurrency;
      MaterialTextView textViewVendorDetailExpenseCurrency = rootView.findViewById(id);
      if (textViewVendorDetailExpenseCurrency == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailGroups;
      MaterialTextView textViewVendorDetailGroups = rootView.findViewById(id);
      if (textViewVendorDetailGroups == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailHiredDate;
      MaterialTextView textViewVendorDetailHiredDate = rootView.findViewById(id);
      if (textViewVendorDetailHiredDate == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailManager;
      MaterialTextView textViewVendorDetailManager = rootView.findViewById(id);
      if (textViewVendorDetailManager == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailMemo;
      MaterialTextView textViewVendorDetailMemo = rootView.findViewById(id);
      if (textViewVendorDetailMemo == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailName;
      MaterialTextView textViewVendorDetailName = rootView.findViewById(id);
      if (textViewVendorDetailName == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailOverTimeCostRate;
      MaterialTextView textViewVendorDetailOverTimeCostRate = rootView.findViewById(id);
      if (textViewVendorDetailOverTimeCostRate == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailOvertimeBillRate;
      MaterialTextView textViewVendorDetailOvertimeBillRate = rootView.findViewById(id);
      if (textViewVendorDetailOvertimeBillRate == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailPayRate;
      MaterialTextView textViewVendorDetailPayRate = rootView.findViewById(id);
      if (textViewVendorDetailPayRate == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailPaymentTerms;
      MaterialTextView textViewVendorDetailPaymentTerms = rootView.findViewById(id);
      if (textViewVendorDetailPaymentTerms == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailRole;
      MaterialTextView textViewVendorDetailRole = rootView.findViewById(id);
      if (textViewVendorDetailRole == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailSecurityProfile;
      MaterialTextView textViewVendorDetailSecurityProfile = rootView.findViewById(id);
      if (textViewVendorDetailSecurityProfile == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailStatus;
      MaterialTextView textViewVendorDetailStatus = rootView.findViewById(id);
      if (textViewVendorDetailStatus == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailTitleDepartment;
      MaterialTextView textViewVendorDetailTitleDepartment = rootView.findViewById(id);
      if (textViewVendorDetailTitleDepartment == null) {
        break missingId;
      }

      id = R.id.textViewVendorDetailType;
      MaterialTextView textViewVendorDetailType = rootView.findViewById(id);
      if (textViewVendorDetailType == null) {
        break missingId;
      }

      id = R.id.tvVDClass;
      MaterialTextView tvVDClass = rootView.findViewById(id);
      if (tvVDClass == null) {
        break missingId;
      }

      id = R.id.tvVDExpAccount;
      MaterialTextView tvVDExpAccount = rootView.findViewById(id);
      if (tvVDExpAccount == null) {
        break missingId;
      }

      id = R.id.vendorSinceLabel;
      MaterialTextView vendorSinceLabel = rootView.findViewById(id);
      if (vendorSinceLabel == null) {
        break missingId;
      }

      // view01 to view06 are assigned to plain View locals, so no cast can fail for them, and for
      // these six only a null result stops the binding.
      id = R.id.view01;
      View view01 = rootView.findViewById(id);
      if (view01 == null) {
        break missingId;
      }

      id = R.id.view02;
      View view02 = rootView.findViewById(id);
      if (view02 == null) {
        break missingId;
      }

      id = R.id.view03;
      View view03 = rootView.findViewById(id);
      if (view03 == null) {
        break missingId;
      }

      id = R.id.view04;
      View view04 = rootView.findViewById(id);
      if (view04 == null) {
        break missingId;
      }

      id = R.id.view05;
      View view05 = rootView.findViewById(id);
      if (view05 == null) {
        break missingId;
      }

      // The last check. When it passes, control falls through to the constructor call, and the
      // throw after the block is skipped.
      id = R.id.view06;
      View view06 = rootView.findViewById(id);
      if (view06 == null) {
        break missingId;
      }

      // Casts rootView again for the rootView field. swipeRefreshLayoutDetail, passed further on,
      // is that same object. The argument list follows the constructor's parameter order exactly,
      // one entry per field.
      return new VendFragmentDetailsBinding((SwipeRefreshLayout) rootView,
          frameLayoutVendorDetailAddresses, guideline33, imageViewAutoApproveExpense,
          imageViewAutoApproveTime, imageViewTrackPayments1099, lblAP, lblBRate, lblClass, lblDGs,
          lblDisplayAs, lblEA, lblEC, lblGroups, lblMemo, lblMgr, lblName, lblOTBRate, lblOTPRate,
          lblPRate, lblPT, lblRole, lblSecurity, lblStatus, lblSubmitTo, lblType,
          swipeRefreshLayoutDetail, textViewAccountsPayable, textViewSubmitTo, textViewTEBillable,
          textViewTEOverTime, textViewTrackPayments1099, textViewVendorDetailBillRate,
          textViewVendorDetailCompanyName, textViewVendorDetailDefaultGroup,
          textViewVendorDetailDisplayAs, textViewVendorDetailExpenseCurrency,
          textViewVendorDetailGroups, textViewVendorDetailHiredDate, textViewVendorDetailManager,
          textViewVendorDetailMemo, textViewVendorDetailName, textViewVendorDetailOverTimeCostRate,
          textViewVendorDetailOvertimeBillRate, textViewVendorDetailPayRate,
          textViewVendorDetailPaymentTerms, textViewVendorDetailRole,
          textViewVendorDetailSecurityProfile, textViewVendorDetailStatus,
          textViewVendorDetailTitleDepartment, textViewVendorDetailType, tvVDClass, tvVDExpAccount,
          vendorSinceLabel, view01, view02, view03, view04, view05, view06);
    }
    // Reached only through a break. getResourceName turns the int id into a full name of the form
    // package:type/entry, ending in id/lblAP when lblAP is the view that is missing, which is
    // easier to match against the layout than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so callers that catch other exception types
    // will not see it. It names only the first missing id, so fixing that one may bring up the
    // next missing id on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
