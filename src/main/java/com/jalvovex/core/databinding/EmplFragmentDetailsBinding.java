/*
 * Collects typed, final references to the views of the empl_fragment_details layout so a screen
 * can reach them without doing its own lookups. Both inflate overloads end in bind: the
 * three-argument inflate inflates the layout, adds the root to a parent if asked, and hands that
 * root to bind. bind looks up each id under the root in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names that resource. If every lookup
 * succeeds, it passes the found views to the private constructor. Each field is final and assigned
 * once, and the root must be a SwipeRefreshLayout.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implementing ViewBinding lets code that only knows that interface still reach the root through
 * getRoot. The constructor is private, so instances come only from bind.
 */
public final class EmplFragmentDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed through getRoot. bind passes the same
   * cast object here and to swipeRefreshLayoutDetail, so both fields name one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout approveLL;

  /**
   * Both CardView fields come from their own id lookups. If either element's type changes in the
   * layout, the field type must change with it, or the implicit cast in bind fails.
   */
  @NonNull
  public final CardView cardEditNewProfilePic;

  @NonNull
  public final CardView cardProfilePic;

  /**
   * ImageView fields hold a reference only; the binding itself loads no image into them.
   */
  @NonNull
  public final ImageView empProfilePic;

  /**
   * Typed as plain TextView, so the layout element with this id may be a TextView or any subclass
   * of it.
   */
  @NonNull
  public final TextView empProfileText;

  @NonNull
  public final ImageView empProfileUploadImg;

  /**
   * FrameLayout fields are stored as containers only; this class adds no children to them.
   */
  @NonNull
  public final FrameLayout frameLayout6;

  @NonNull
  public final FrameLayout frameLayoutEmployeeDetailAddresses;

  /**
   * A ConstraintLayout Guideline is still a View subclass, which is why bind can find it with
   * findViewById like any other child.
   */
  @NonNull
  public final Guideline guideline44;

  @NonNull
  public final TextView holidayLabel;

  @NonNull
  public final ImageView imageViewAutoApproveExpense;

  @NonNull
  public final ImageView imageViewAutoApproveTime;

  @NonNull
  public final ImageView imageViewAutomaticOverTime;

  @NonNull
  public final ImageView imgEditNewProfilePic;

  /**
   * The LinearLayout fields are plain references; the binding neither adds children to them nor
   * changes their layout.
   */
  @NonNull
  public final LinearLayout linearLayout277;

  @NonNull
  public final LinearLayout linearLayout28;

  /**
   * Typed as MaterialTextView rather than TextView. The element with this id must therefore be a
   * MaterialTextView or a subclass for the cast in bind to succeed, and it still offers every
   * TextView method.
   */
  @NonNull
  public final MaterialTextView materialTextView38;

  /**
   * The binding keeps no state about this ProgressBar; any visibility or progress change goes
   * straight to the view.
   */
  @NonNull
  public final ProgressBar progressProfilePic;

  @NonNull
  public final TextView sickLabel;

  /**
   * Not a child lookup: bind assigns the root itself here. This field and getRoot() therefore
   * return the same instance, and no separate id is searched for it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  /**
   * Each numbered TextView field is matched to its own id. The code relies on no order between
   * them beyond the lookup sequence in bind.
   */
  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView103;

  @NonNull
  public final TextView textView104;

  @NonNull
  public final TextView textView105;

  @NonNull
  public final TextView textView106;

  @NonNull
  public final TextView textView107;

  @NonNull
  public final TextView textView108;

  @NonNull
  public final TextView textView109;

  @NonNull
  public final TextView textView110;

  @NonNull
  public final TextView textView111;

  @NonNull
  public final TextView textView112;

  @NonNull
  public final TextView textView113;

  @NonNull
  public final TextView textView114;

  @NonNull
  public final TextView textView115;

  @NonNull
  public final TextView textView116;

  @NonNull
  public final TextView textView118;

  @NonNull
  public final TextView textView119;

  @NonNull
  public final TextView textView120;

  @NonNull
  public final TextView textView121;

  @NonNull
  public final TextView textView122;

  @NonNull
  public final TextView textView96;

  @NonNull
  public final TextView textView97;

  @NonNull
  public final TextView textView98;

  @NonNull
  public final TextView textView99;

  @NonNull
  public final TextView textViewAccountsPayable;

  @NonNull
  public final TextView textViewAutomaticOverTime;

  @NonNull
  public final TextView textViewEmployeeDetailBillRate;

  @NonNull
  public final TextView textViewEmployeeDetailBirthDate;

  @NonNull
  public final TextView textViewEmployeeDetailCompTimeFrequency;

  @NonNull
  public final TextView textViewEmployeeDetailCompTimeHours;

  @NonNull
  public final TextView textViewEmployeeDetailCostRate;

  @NonNull
  public final TextView textViewEmployeeDetailCurrencyMultiplier;

  @NonNull
  public final TextView textViewEmployeeDetailDailyHours;

  @NonNull
  public final TextView textViewEmployeeDetailDefaultGroup;

  /**
   * One of four fields typed MaterialTextView, together with materialTextView38,
   * textViewEmployeeDetailFirstName and textViewEmployeeDetailTitleDepartment. The layout must
   * keep all four as MaterialTextView elements.
   */
  @NonNull
  public final MaterialTextView textViewEmployeeDetailDisplayAs;

  @NonNull
  public final MaterialTextView textViewEmployeeDetailFirstName;

  @NonNull
  public final TextView textViewEmployeeDetailGender;

  @NonNull
  public final TextView textViewEmployeeDetailGroups;

  @NonNull
  public final TextView textViewEmployeeDetailHiredDate;

  @NonNull
  public final TextView textViewEmployeeDetailHoliday;

  @NonNull
  public final TextView textViewEmployeeDetailHoursWeekly;

  @NonNull
  public final TextView textViewEmployeeDetailManagerFullName;

  @NonNull
  public final TextView textViewEmployeeDetailMemo;

  @NonNull
  public final TextView textViewEmployeeDetailOverTimeCostRate;

  @NonNull
  public final TextView textViewEmployeeDetailOverheadMultiplier;

  @NonNull
  public final TextView textViewEmployeeDetailOvertimeBillRate;

  @NonNull
  public final TextView textViewEmployeeDetailRole;

  @NonNull
  public final TextView textViewEmployeeDetailSecurity;

  @NonNull
  public final TextView textViewEmployeeDetailSick;

  @NonNull
  public final TextView textViewEmployeeDetailStatus;

  @NonNull
  public final TextView textViewEmployeeDetailTargetUtilization;

  @NonNull
  public final MaterialTextView textViewEmployeeDetailTitleDepartment;

  @NonNull
  public final TextView textViewEmployeeDetailVacation;

  @NonNull
  public final TextView textViewSubmitTo;

  @NonNull
  public final TextView textViewTEBillable;

  @NonNull
  public final TextView textViewTEDetailDate;

  @NonNull
  public final TextView textViewTEOverTime;

  /**
   * tvSubmitToLbl and textViewSubmitTo have distinct ids and separate lookups in bind, so neither
   * is derived from the other.
   */
  @NonNull
  public final TextView tvSubmitToLbl;

  @NonNull
  public final TextView vacationLabel;

  /**
   * The trailing view fields are typed as plain View, so only View methods are available on them
   * without a cast. Their lookups in bind assign View to View and cannot fail a type check.
   */
  @NonNull
  public final View view145;

  @NonNull
  public final View view47;

  @NonNull
  public final View view48;

  @NonNull
  public final View view49;

  @NonNull
  public final View view50;

  /**
   * Receives each view already found by bind and stores it unchanged. Many neighbouring parameters
   * share the type TextView, so a call that swaps two of them still compiles but wires the wrong
   * view to a field. The argument list in bind must keep exactly this order.
   */
  private EmplFragmentDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout approveLL, @NonNull CardView cardEditNewProfilePic,
      @NonNull CardView cardProfilePic, @NonNull ImageView empProfilePic,
      @NonNull TextView empProfileText, @NonNull ImageView empProfileUploadImg,
      @NonNull FrameLayout frameLayout6, @NonNull FrameLayout frameLayoutEmployeeDetailAddresses,
      @NonNull Guideline guideline44, @NonNull TextView holidayLabel,
      @NonNull ImageView imageViewAutoApproveExpense, @NonNull ImageView imageViewAutoApproveTime,
      @NonNull ImageView imageViewAutomaticOverTime, @NonNull ImageView imgEditNewProfilePic,
      @NonNull LinearLayout linearLayout277, @NonNull LinearLayout linearLayout28,
      @NonNull MaterialTextView materialTextView38, @NonNull ProgressBar progressProfilePic,
      @NonNull TextView sickLabel, @NonNull SwipeRefreshLayout swipeRefreshLayoutDetail,
      @NonNull TextView textView100, @NonNull TextView textView101, @NonNull TextView textView102,
      @NonNull TextView textView103, @NonNull TextView textView104, @NonNull TextView textView105,
      @NonNull TextView textView106, @NonNull TextView textView107, @NonNull TextView textView108,
      @NonNull TextView textView109, @NonNull TextView textView110, @NonNull TextView textView111,
      @NonNull TextView textView112, @NonNull TextView textView113, @NonNull TextView textView114,
      @NonNull TextView textView115, @NonNull TextView textView116, @NonNull TextView textView118,
      @NonNull TextView textView119, @NonNull TextView textView120, @NonNull TextView textView121,
      @NonNull TextView textView122, @NonNull TextView textView96, @NonNull TextView textView97,
      @NonNull TextView textView98, @NonNull TextView textView99,
      @NonNull TextView textViewAccountsPayable, @NonNull TextView textViewAutomaticOverTime,
      @NonNull TextView textViewEmployeeDetailBillRate,
      @NonNull TextView textViewEmployeeDetailBirthDate,
      @NonNull TextView textViewEmployeeDetailCompTimeFrequency,
      @NonNull TextView textViewEmployeeDetailCompTimeHours,
      @NonNull TextView textViewEmployeeDetailCostRate,
      @NonNull TextView textViewEmployeeDetailCurrencyMultiplier,
      @NonNull TextView textViewEmployeeDetailDailyHours,
      @NonNull TextView textViewEmployeeDetailDefaultGroup,
      @NonNull MaterialTextView textViewEmployeeDetailDisplayAs,
      @NonNull MaterialTextView textViewEmployeeDetailFirstName,
      @NonNull TextView textViewEmployeeDetailGender,
      @NonNull TextView textViewEmployeeDetailGroups,
      @NonNull TextView textViewEmployeeDetailHiredDate,
      @NonNull TextView textViewEmployeeDetailHoliday,
      @NonNull TextView textViewEmployeeDetailHoursWeekly,
      @NonNull TextView textViewEmployeeDetailManagerFullName,
      @NonNull TextView textViewEmployeeDetailMemo,
      @NonNull TextView textViewEmployeeDetailOverTimeCostRate,
      @NonNull TextView textViewEmployeeDetailOverheadMultiplier,
      @NonNull TextView textViewEmployeeDetailOvertimeBillRate,
      @NonNull TextView textViewEmployeeDetailRole,
      @NonNull TextView textViewEmployeeDetailSecurity, @NonNull TextView textViewEmployeeDetailSick,
      @NonNull TextView textViewEmployeeDetailStatus,
      @NonNull TextView textViewEmployeeDetailTargetUtilization,
      @NonNull MaterialTextView textViewEmployeeDetailTitleDepartment,
      @NonNull TextView textViewEmployeeDetailVacation, @NonNull TextView textViewSubmitTo,
      @NonNull TextView textViewTEBillable, @NonNull TextView textViewTEDetailDate,
      @NonNull TextView textViewTEOverTime, @NonNull TextView tvSubmitToLbl,
      @NonNull TextView vacationLabel, @NonNull View view145, @NonNull View view47,
      @NonNull View view48, @NonNull View view49, @NonNull View view50) {
    // Parameters are copied to same-named fields one to one. The root goes into the private field,
    // while swipeRefreshLayoutDetail receives the same object through its own parameter.
    this.rootView = rootView;
    this.approveLL = approveLL;
    this.cardEditNewProfilePic = cardEditNewProfilePic;
    this.cardProfilePic = cardProfilePic;
    this.empProfilePic = empProfilePic;
    this.empProfileText = empProfileText;
    this.empProfileUploadImg = empProfileUploadImg;
    this.frameLayout6 = frameLayout6;
    this.frameLayoutEmployeeDetailAddresses = frameLayoutEmployeeDetailAddresses;
    this.guideline44 = guideline44;
    this.holidayLabel = holidayLabel;
    this.imageViewAutoApproveExpense = imageViewAutoApproveExpense;
    this.imageViewAutoApproveTime = imageViewAutoApproveTime;
    this.imageViewAutomaticOverTime = imageViewAutomaticOverTime;
    this.imgEditNewProfilePic = imgEditNewProfilePic;
    this.linearLayout277 = linearLayout277;
    this.linearLayout28 = linearLayout28;
    this.materialTextView38 = materialTextView38;
    this.progressProfilePic = progressProfilePic;
    this.sickLabel = sickLabel;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.textView100 = textView100;
    this.textView101 = textView101;
    this.textView102 = textView102;
    this.textView103 = textView103;
    this.textView104 = textView104;
    this.textView105 = textView105;
    this.textView106 = textView106;
    this.textView107 = textView107;
    this.textView108 = textView108;
    this.textView109 = textView109;
    this.textView110 = textView110;
    this.textView111 = textView111;
    this.textView112 = textView112;
    this.textView113 = textView113;
    this.textView114 = textView114;
    this.textView115 = textView115;
    this.textView116 = textView116;
    this.textView118 = textView118;
    this.textView119 = textView119;
    this.textView120 = textView120;
    this.textView121 = textView121;
    this.textView122 = textView122;
    this.textView96 = textView96;
    this.textView97 = textView97;
    this.textView98 = textView98;
    this.textView99 = textView99;
    this.textViewAccountsPayable = textViewAccountsPayable;
    this.textViewAutomaticOverTime = textViewAutomaticOverTime;
    this.textViewEmployeeDetailBillRate = textViewEmployeeDetailBillRate;
    this.textViewEmployeeDetailBirthDate = textViewEmployeeDetailBirthDate;
    this.textViewEmployeeDetailCompTimeFrequency = textViewEmployeeDetailCompTimeFrequency;
    this.textViewEmployeeDetailCompTimeHours = textViewEmployeeDetailCompTimeHours;
    this.textViewEmployeeDetailCostRate = textViewEmployeeDetailCostRate;
    this.textViewEmployeeDetailCurrencyMultiplier = textViewEmployeeDetailCurrencyMultiplier;
    this.textViewEmployeeDetailDailyHours = textViewEmployeeDetailDailyHours;
    this.textViewEmployeeDetailDefaultGroup = textViewEmployeeDetailDefaultGroup;
    this.textViewEmployeeDetailDisplayAs = textViewEmployeeDetailDisplayAs;
    this.textViewEmployeeDetailFirstName = textViewEmployeeDetailFirstName;
    this.textViewEmployeeDetailGender = textViewEmployeeDetailGender;
    this.textViewEmployeeDetailGroups = textViewEmployeeDetailGroups;
    this.textViewEmployeeDetailHiredDate = textViewEmployeeDetailHiredDate;
    this.textViewEmployeeDetailHoliday = textViewEmployeeDetailHoliday;
    this.textViewEmployeeDetailHoursWeekly = textViewEmployeeDetailHoursWeekly;
    this.textViewEmployeeDetailManagerFullName = textViewEmployeeDetailManagerFullName;
    this.textViewEmployeeDetailMemo = textViewEmployeeDetailMemo;
    this.textViewEmployeeDetailOverTimeCostRate = textViewEmployeeDetailOverTimeCostRate;
    this.textViewEmployeeDetailOverheadMultiplier = textViewEmployeeDetailOverheadMultiplier;
    this.textViewEmployeeDetailOvertimeBillRate = textViewEmployeeDetailOvertimeBillRate;
    this.textViewEmployeeDetailRole = textViewEmployeeDetailRole;
    this.textViewEmployeeDetailSecurity = textViewEmployeeDetailSecurity;
    this.textViewEmployeeDetailSick = textViewEmployeeDetailSick;
    this.textViewEmployeeDetailStatus = textViewEmployeeDetailStatus;
    this.textViewEmployeeDetailTargetUtilization = textViewEmployeeDetailTargetUtilization;
    this.textViewEmployeeDetailTitleDepartment = textViewEmployeeDetailTitleDepartment;
    this.textViewEmployeeDetailVacation = textViewEmployeeDetailVacation;
    this.textViewSubmitTo = textViewSubmitTo;
    this.textViewTEBillable = textViewTEBillable;
    this.textViewTEDetailDate = textViewTEDetailDate;
    this.textViewTEOverTime = textViewTEOverTime;
    this.tvSubmitToLbl = tvSubmitToLbl;
    this.vacationLabel = vacationLabel;
    this.view145 = view145;
    this.view47 = view47;
    this.view48 = view48;
    this.view49 = view49;
    this.view50 = view50;
  }

  /**
   * Narrows ViewBinding's View return type to SwipeRefreshLayout, so callers get the refresh API
   * without casting. The whole inflated hierarchy hangs under this view.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has nothing to build
   * layout params from, so the root's layout_ attributes are not applied until the root is added
   * to a parent.
   */
  @NonNull
  public static EmplFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly. When attachToParent is false, parent may be null and serves only to supply
   * layout params.
   */
  @NonNull
  public static EmplFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. That way the inflater
    // returns the layout's own root, which bind needs, instead of the parent. The parent still
    // supplies layout params, and attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.empl_fragment_details, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached. Its lookups search only this root and its
    // descendants, so other views already in parent are never matched.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a SwipeRefreshLayout with every required id beneath it. The
   * lookups before the cast run on any view type. For example, a LinearLayout without approveLL
   * fails with the missing-id NullPointerException naming approveLL, not a ClassCastException. A
   * root of another type that holds the earlier ids reaches the cast and throws
   * ClassCastException, outside the missing-id message.
   */
  @NonNull
  public static EmplFragmentDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step. When a lookup breaks out of the block, id still
    // names the view that was not found, so the code after the block reports exactly that one.
    int id;
    // Labeled block used as a forward jump: each break missingId skips straight to the error path
    // after the block, and the return inside it is the only successful exit. The label and the
    // later String local named missingId live in different namespaces, so reusing the name
    // compiles.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If approveLL and textView96
      // were both absent, only approveLL would be reported.
      id = R.id.approveLL;
      // findViewById is generic, so its result is cast to the declared type on assignment. A view
      // with this id but an incompatible type throws ClassCastException here rather than returning
      // null.
      LinearLayout approveLL = rootView.findViewById(id);
      if (approveLL == null) {
        break missingId;
      }

      id = R.id.cardEditNewProfilePic;
      CardView cardEditNewProfilePic = rootView.findViewById(id);
      if (cardEditNewProfilePic == null) {
        break missingId;
      }

      id = R.id.cardProfilePic;
      CardView cardProfilePic = rootView.findViewById(id);
      if (cardProfilePic == null) {
        break missingId;
      }

      id = R.id.empProfilePic;
      ImageView empProfilePic = rootView.findViewById(id);
      if (empProfilePic == null) {
        break missingId;
      }

      id = R.id.empProfileText;
      TextView empProfileText = rootView.findViewById(id);
      if (empProfileText == null) {
        break missingId;
      }

      id = R.id.empProfileUploadImg;
      ImageView empProfileUploadImg = rootView.findViewById(id);
      if (empProfileUploadImg == null) {
        break missingId;
      }

      id = R.id.frameLayout6;
      FrameLayout frameLayout6 = rootView.findViewById(id);
      if (frameLayout6 == null) {
        break missingId;
      }

      id = R.id.frameLayoutEmployeeDetailAddresses;
      FrameLayout frameLayoutEmployeeDetailAddresses = rootView.findViewById(id);
      if (frameLayoutEmployeeDetailAddresses == null) {
        break missingId;
      }

      // The Guideline lookup follows the same pattern; it succeeds only if the element with this
      // id is a Guideline or a subclass of it.
      id = R.id.guideline44;
      Guideline guideline44 = rootView.findViewById(id);
      if (guideline44 == null) {
        break missingId;
      }

      id = R.id.holidayLabel;
      TextView holidayLabel = rootView.findViewById(id);
      if (holidayLabel == null) {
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

      id = R.id.imageViewAutomaticOverTime;
      ImageView imageViewAutomaticOverTime = rootView.findViewById(id);
      if (imageViewAutomaticOverTime == null) {
        break missingId;
      }

      id = R.id.imgEditNewProfilePic;
      ImageView imgEditNewProfilePic = rootView.findViewById(id);
      if (imgEditNewProfilePic == null) {
        break missingId;
      }

      id = R.id.linearLayout277;
      LinearLayout linearLayout277 = rootView.findViewById(id);
      if (linearLayout277 == null) {
        break missingId;
      }

      id = R.id.linearLayout28;
      LinearLayout linearLayout28 = rootView.findViewById(id);
      if (linearLayout28 == null) {
        break missingId;
      }

      // The target type here is MaterialTextView, so a plain TextView with this id would be found
      // but would then fail the cast.
      id = R.id.materialTextView38;
      MaterialTextView materialTextView38 = rootView.findViewById(id);
      if (materialTextView38 == null) {
        break missingId;
      }

      id = R.id.progressProfilePic;
      ProgressBar progressProfilePic = rootView.findViewById(id);
      if (progressProfilePic == null) {
        break missingId;
      }

      id = R.id.sickLabel;
      TextView sickLabel = rootView.findViewById(id);
      if (sickLabel == null) {
        break missingId;
      }

      // No lookup and no id update: the root itself fills this slot. If the root is not a
      // SwipeRefreshLayout, this cast throws ClassCastException, while id still holds the
      // sickLabel id from the step before.
      SwipeRefreshLayout swipeRefreshLayoutDetail = (SwipeRefreshLayout) rootView;

      // The numbered TextViews are looked up from textView100 through textView122, then textView96
      // through textView99. That order matters only for which missing id is reported first.
      id = R.id.textView100;
      TextView textView100 = rootView.findViewById(id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.textView101;
      TextView textView101 = rootView.findViewById(id);
      if (textView101 == null) {
        break missingId;
      }

      id = R.id.textView102;
      TextView textView102 = rootView.findViewById(id);
      if (textView102 == null) {
        break missingId;
      }

      id = R.id.textView103;
      TextView textView103 = rootView.findViewById(id);
      if (textView103 == null) {
        break missingId;
      }

      id = R.id.textView104;
      TextView textView104 = rootView.findViewById(id);
      if (textView104 == null) {
        break missingId;
      }

      id = R.id.textView105;
      TextView textView105 = rootView.findViewById(id);
      if (textView105 == null) {
        break missingId;
      }

      id = R.id.textView106;
      TextView textView106 = rootView.findViewById(id);
      if (textView106 == null) {
        break missingId;
      }

      id = R.id.textView107;
      TextView textView107 = rootView.findViewById(id);
      if (textView107 == null) {
        break missingId;
      }

      id = R.id.textView108;
      TextView textView108 = rootView.findViewById(id);
      if (textView108 == null) {
        break missingId;
      }

      id = R.id.textView109;
      TextView textView109 = rootView.findViewById(id);
      if (textView109 == null) {
        break missingId;
      }

      id = R.id.textView110;
      TextView textView110 = rootView.findViewById(id);
      if (textView110 == null) {
        break missingId;
      }

      id = R.id.textView111;
      TextView textView111 = rootView.findViewById(id);
      if (textView111 == null) {
        break missingId;
      }

      id = R.id.textView112;
      TextView textView112 = rootView.findViewById(id);
      if (textView112 == null) {
        break missingId;
      }

      id = R.id.textView113;
      TextView textView113 = rootView.findViewById(id);
      if (textView113 == null) {
        break missingId;
      }

      id = R.id.textView114;
      TextView textView114 = rootView.findViewById(id);
      if (textView114 == null) {
        break missingId;
      }

      id = R.id.textView115;
      TextView textView115 = rootView.findViewById(id);
      if (textView115 == null) {
        break missingId;
      }

      id = R.id.textView116;
      TextView textView116 = rootView.findViewById(id);
      if (textView116 == null) {
        break missingId;
      }

      id = R.id.textView118;
      TextView textView118 = rootView.findViewById(id);
      if (textView118 == null) {
        break missingId;
      }

      id = R.id.textView119;
      TextView textView119 = rootView.findViewById(id);
      if (textView119 == null) {
        break missingId;
      }

      id = R.id.textView120;
      TextView textView120 = rootView.findViewById(id);
      if (textView120 == null) {
        break missingId;
      }

      id = R.id.textView121;
      TextView textView121 = rootView.findViewById(id);
      if (textView121 == null) {
        break missingId;
      }

      id = R.id.textView122;
      TextView textView122 = rootView.findViewById(id);
      if (textView122 == null) {
        break missingId;
      }

      // textView96 comes after textView122 because the sequence follows the text order of the
      // names, where the character 1 sorts before 9.
      id = R.id.textView96;
      TextView textView96 = rootView.findViewById(id);
      if (textView96 == null) {
        break missingId;
      }

      id = R.id.textView97;
      TextView textView97 = rootView.findViewById(id);
      if (textView97 == null) {
        break missingId;
      }

      id = R.id.textView98;
      TextView textView98 = rootView.findViewById(id);
      if (textView98 == null) {
        break missingId;
      }

      id = R.id.textView99;
      TextView textView99 = rootView.findViewById(id);
      if (textView99 == null) {
        break missingId;
      }

      // The named TextView lookups from here on need only a TextView or subclass with the given
      // id, so a MaterialTextView in the layout also satisfies them.
      id = R.id.textViewAccountsPayable;
      TextView textViewAccountsPayable = rootView.findViewById(id);
      if (textViewAccountsPayable == null) {
        break missingId;
      }

      id = R.id.textViewAutomaticOverTime;
      TextView textViewAutomaticOverTime = rootView.findViewById(id);
      if (textViewAutomaticOverTime == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailBillRate;
      TextView textViewEmployeeDetailBillRate = rootView.findViewById(id);
      if (textViewEmployeeDetailBillRate == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailBirthDate;
      TextView textViewEmployeeDetailBirthDate = rootView.findViewById(id);
      if (textViewEmployeeDetailBirthDate == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailCompTimeFrequency;
      TextView textViewEmployeeDetailCompTimeFrequency = rootView.findViewById(id);
      if (textViewEmployeeDetailCompTimeFrequency == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailCompTimeHours;
      TextView textViewEmployeeDetailCompTimeHours = rootView.findViewById(id);
      if (textViewEmployeeDetailCompTimeHours == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailCostRate;
      TextView textViewEmployeeDetailCostRate = rootView.findViewById(id);
      if (textViewEmployeeDetailCostRate == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailCurrencyMultiplier;
      TextView textViewEmployeeDetailCurrencyMultiplier = rootView.findViewById(id);
      if (textViewEmployeeDetailCurrencyMultiplier == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailDailyHours;
      TextView textViewEmployeeDetailDailyHours = rootView.findViewById(id);
      if (textViewEmployeeDetailDailyHours == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailDefaultGroup;
      TextView textViewEmployeeDetailDefaultGroup = rootView.findViewById(id);
      if (textViewEmployeeDetailDefaultGroup == null) {
        break missingId;
      }

      // This lookup, the next one and the one for textViewEmployeeDetailTitleDepartment require
      // MaterialTextView. Turning their layout elements into plain TextView would make these casts
      // fail.
      id = R.id.textViewEmployeeDetailDisplayAs;
      MaterialTextView textViewEmployeeDetailDisplayAs = rootView.findViewById(id);
      if (textViewEmployeeDetailDisplayAs == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailFirstName;
      MaterialTextView textViewEmployeeDetailFirstName = rootView.findViewById(id);
      if (textViewEmployeeDetailFirstName == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailGender;
      TextView textViewEmployeeDetailGender = rootView.findViewById(id);
      if (textViewEmployeeDetailGender == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailGroups;
      TextView textViewEmployeeDetailGroups = rootView.findViewById(id);
      if (textViewEmployeeDetailGroups == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailHiredDate;
      TextView textViewEmployeeDetailHiredDate = rootView.findViewById(id);
      if (textViewEmployeeDetailHiredDate == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailHoliday;
      TextView textViewEmployeeDetailHoliday = rootView.findViewById(id);
      if (textViewEmployeeDetailHoliday == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailHoursWeekly;
      TextView textViewEmployeeDetailHoursWeekly = rootView.findViewById(id);
      if (textViewEmployeeDetailHoursWeekly == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailManagerFullName;
      TextView textViewEmployeeDetailManagerFullName = rootView.findViewById(id);
      if (textViewEmployeeDetailManagerFullName == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailMemo;
      TextView textViewEmployeeDetailMemo = rootView.findViewById(id);
      if (textViewEmployeeDetailMemo == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailOverTimeCostRate;
      TextView textViewEmployeeDetailOverTimeCostRate = rootView.findViewById(id);
      if (textViewEmployeeDetailOverTimeCostRate == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailOverheadMultiplier;
      TextView textViewEmployeeDetailOverheadMultiplier = rootView.findViewById(id);
      if (textViewEmployeeDetailOverheadMultiplier == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailOvertimeBillRate;
      TextView textViewEmployeeDetailOvertimeBillRate = rootView.findViewById(id);
      if (textViewEmployeeDetailOvertimeBillRate == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailRole;
      TextView textViewEmployeeDetailRole = rootView.findViewById(id);
      if (textViewEmployeeDetailRole == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailSecurity;
      TextView textViewEmployeeDetailSecurity = rootView.findViewById(id);
      if (textViewEmployeeDetailSecurity == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailSick;
      TextView textViewEmployeeDetailSick = rootView.findViewById(id);
      if (textViewEmployeeDetailSick == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailStatus;
      TextView textViewEmployeeDetailStatus = rootView.findViewById(id);
      if (textViewEmployeeDetailStatus == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailTargetUtilization;
      TextView textViewEmployeeDetailTargetUtilization = rootView.findViewById(id);
      if (textViewEmployeeDetailTargetUtilization == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailTitleDepartment;
      MaterialTextView textViewEmployeeDetailTitleDepartment = rootView.findViewById(id);
      if (textViewEmployeeDetailTitleDepartment == null) {
        break missingId;
      }

      id = R.id.textViewEmployeeDetailVacation;
      TextView textViewEmployeeDetailVacation = rootView.findViewById(id);
      if (textViewEmployeeDetailVacation == null) {
        break missingId;
      }

      id = R.id.textViewSubmitTo;
      TextView textViewSubmitTo = rootView.findViewById(id);
      if (textViewSubmitTo == null) {
        break missingId;
      }

      id = R.id.textViewTEBillable;
      TextView textViewTEBillable = rootView.findViewById(id);
      if (textViewTEBillable == null) {
        break missingId;
      }

      id = R.id.textViewTEDetailDate;
      TextView textViewTEDetailDate = rootView.findViewById(id);
      if (textViewTEDetailDate == null) {
        break missingId;
      }

      id = R.id.textViewTEOverTime;
      TextView textViewTEOverTime = rootView.findViewById(id);
      if (textViewTEOverTime == null) {
        break missingId;
      }

      id = R.id.tvSubmitToLbl;
      TextView tvSubmitToLbl = rootView.findViewById(id);
      if (tvSubmitToLbl == null) {
        break missingId;
      }

      id = R.id.vacationLabel;
      TextView vacationLabel = rootView.findViewById(id);
      if (vacationLabel == null) {
        break missingId;
      }

      // The closing lookups target plain View fields, so any element type with these ids is
      // accepted; only absence can stop them.
      id = R.id.view145;
      View view145 = rootView.findViewById(id);
      if (view145 == null) {
        break missingId;
      }

      id = R.id.view47;
      View view47 = rootView.findViewById(id);
      if (view47 == null) {
        break missingId;
      }

      id = R.id.view48;
      View view48 = rootView.findViewById(id);
      if (view48 == null) {
        break missingId;
      }

      id = R.id.view49;
      View view49 = rootView.findViewById(id);
      if (view49 == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every id resolved to a non-null view
      // of the expected type.
      id = R.id.view50;
      View view50 = rootView.findViewById(id);
      if (view50 == null) {
        break missingId;
      }

      // The argument order must mirror the constructor's parameter list one for one. rootView is
      // cast again for the private root, which gives the same object already held in
      // swipeRefreshLayoutDetail.
      return new EmplFragmentDetailsBinding((SwipeRefreshLayout) rootView, approveLL,
          cardEditNewProfilePic, cardProfilePic, empProfilePic, empProfileText, empProfileUploadImg,
          frameLayout6, frameLayoutEmployeeDetailAddresses, guideline44, holidayLabel,
          imageViewAutoApproveExpense, imageViewAutoApproveTime, imageViewAutomaticOverTime,
          imgEditNewProfilePic, linearLayout277, linearLayout28, materialTextView38,
          progressProfilePic, sickLabel, swipeRefreshLayoutDetail, textView100, textView101,
          textView102, textView103, textView104, textView105, textView106, textView107, textView108,
          textView109, textView110, textView111, textView112, textView113, textView114, textView115,
          textView116, textView118, textView119, textView120, textView121, textView122, textView96,
          textView97, textView98, textView99, textViewAccountsPayable, textViewAutomaticOverTime,
          textViewEmployeeDetailBillRate, textViewEmployeeDetailBirthDate,
          textViewEmployeeDetailCompTimeFrequency, textViewEmployeeDetailCompTimeHours,
          textViewEmployeeDetailCostRate, textViewEmployeeDetailCurrencyMultiplier,
          textViewEmployeeDetailDailyHours, textViewEmployeeDetailDefaultGroup,
          textViewEmployeeDetailDisplayAs, textViewEmployeeDetailFirstName, textViewEmployeeDetailGender,
          textViewEmployeeDetailGroups, textViewEmployeeDetailHiredDate, textViewEmployeeDetailHoliday,
          textViewEmployeeDetailHoursWeekly, textViewEmployeeDetailManagerFullName,
          textViewEmployeeDetailMemo, textViewEmployeeDetailOverTimeCostRate,
          textViewEmployeeDetailOverheadMultiplier, textViewEmployeeDetailOvertimeBillRate,
          textViewEmployeeDetailRole, textViewEmployeeDetailSecurity, textViewEmployeeDetailSick,
          textViewEmployeeDetailStatus, textViewEmployeeDetailTargetUtilization,
          textViewEmployeeDetailTitleDepartment, textViewEmployeeDetailVacation, textViewSubmitTo,
          textViewTEBillable, textViewTEDetailDate, textViewTEOverTime, tvSubmitToLbl, vacationLabel,
          view145, view47, view48, view49, view50);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    // getResourceName turns that id into the package:type/entry form, so a missing textView99
    // yields a name ending in id/textView99.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither inflate nor bind has to declare it, and it
    // propagates to whoever inflated or bound the layout. The message is the fixed prefix joined
    // with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
