/*
 * Binds the client_fragment_details layout, whose root is a SwipeRefreshLayout holding an address
 * frame, a guideline, many MaterialTextViews, a LinearLayout and five plain View children. inflate
 * produces the root and bind resolves the children by ID in a fixed order of 38 lookups. It throws
 * at the first miss with that ID's resource name, so a binding exists only with every reference
 * non-null. The root is not looked up; it is cast once and stored in two fields.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class ClientFragmentDetailsBinding implements ViewBinding {
  /**
   * Same object as swipeRefreshLayoutDetail, since bind passes the root for both, so getRoot and
   * that field always agree.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Typed as FrameLayout, so bind throws ClassCastException if the layout gives this ID to a view
   * of another class.
   */
  @NonNull
  public final FrameLayout frameLayoutClientDetailAddress;

  /**
   * A ConstraintLayout guideline; bind requires it like any other child, so removing it from the
   * XML makes every bind of this layout fail.
   */
  @NonNull
  public final Guideline guideline30;

  /**
   * materialTextView7 through materialTextView16 are resolved in the order 10 to 16 and then 7 to
   * 9, which is also the order in which a missing one is reported.
   */
  @NonNull
  public final MaterialTextView materialTextView10;

  @NonNull
  public final MaterialTextView materialTextView11;

  @NonNull
  public final MaterialTextView materialTextView12;

  @NonNull
  public final MaterialTextView materialTextView13;

  @NonNull
  public final MaterialTextView materialTextView14;

  @NonNull
  public final MaterialTextView materialTextView15;

  @NonNull
  public final MaterialTextView materialTextView16;

  @NonNull
  public final MaterialTextView materialTextView7;

  @NonNull
  public final MaterialTextView materialTextView8;

  @NonNull
  public final MaterialTextView materialTextView9;

  /**
   * Not found by ID: bind casts the root to this type and stores it here as well as in rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  /**
   * Every MaterialTextView field is filled from a generic findViewById, so a plain TextView
   * carrying the matching ID would fail with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final MaterialTextView textViewClientDetail10;

  @NonNull
  public final MaterialTextView textViewClientDetail9;

  @NonNull
  public final MaterialTextView textViewClientDetailClientSince;

  @NonNull
  public final MaterialTextView textViewClientDetailCompanyName;

  @NonNull
  public final MaterialTextView textViewClientDetailCurrency;

  @NonNull
  public final MaterialTextView textViewClientDetailDefaultGroup;

  @NonNull
  public final MaterialTextView textViewClientDetailDisplayAs;

  @NonNull
  public final MaterialTextView textViewClientDetailFedID;

  @NonNull
  public final MaterialTextView textViewClientDetailFeeSchedule;

  @NonNull
  public final MaterialTextView textViewClientDetailGroups;

  @NonNull
  public final MaterialTextView textViewClientDetailLabelClientSince;

  @NonNull
  public final MaterialTextView textViewClientDetailLabelFedID;

  @NonNull
  public final MaterialTextView textViewClientDetailManager;

  @NonNull
  public final MaterialTextView textViewClientDetailMemo;

  @NonNull
  public final MaterialTextView textViewClientDetailName;

  @NonNull
  public final MaterialTextView textViewClientDetailStatus;

  @NonNull
  public final MaterialTextView textViewClientDetailTerms;

  @NonNull
  public final MaterialTextView textViewClientEditExpenseTax;

  @NonNull
  public final MaterialTextView textViewClientEditServiceTax;

  @NonNull
  public final MaterialTextView tvCDOnlinePayAccount;

  /**
   * Typed as LinearLayout, so the XML element with this ID must be a LinearLayout or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final LinearLayout vgCDOnlinePayAccount;

  /**
   * view29 to view33 are typed as plain View, so their lookups can fail only on absence, never on
   * type, and callers get only View methods.
   */
  @NonNull
  public final View view29;

  @NonNull
  public final View view30;

  @NonNull
  public final View view31;

  @NonNull
  public final View view32;

  @NonNull
  public final View view33;

  /**
   * Private, so instances come only from bind; parameters arrive in the order bind resolves them,
   * with swipeRefreshLayoutDetail being the root again.
   */
  private ClientFragmentDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout frameLayoutClientDetailAddress, @NonNull Guideline guideline30,
      @NonNull MaterialTextView materialTextView10, @NonNull MaterialTextView materialTextView11,
      @NonNull MaterialTextView materialTextView12, @NonNull MaterialTextView materialTextView13,
      @NonNull MaterialTextView materialTextView14, @NonNull MaterialTextView materialTextView15,
      @NonNull MaterialTextView materialTextView16, @NonNull MaterialTextView materialTextView7,
      @NonNull MaterialTextView materialTextView8, @NonNull MaterialTextView materialTextView9,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDetail,
      @NonNull MaterialTextView textViewClientDetail10,
      @NonNull MaterialTextView textViewClientDetail9,
      @NonNull MaterialTextView textViewClientDetailClientSince,
      @NonNull MaterialTextView textViewClientDetailCompanyName,
      @NonNull MaterialTextView textViewClientDetailCurrency,
      @NonNull MaterialTextView textViewClientDetailDefaultGroup,
      @NonNull MaterialTextView textViewClientDetailDisplayAs,
      @NonNull MaterialTextView textViewClientDetailFedID,
      @NonNull MaterialTextView textViewClientDetailFeeSchedule,
      @NonNull MaterialTextView textViewClientDetailGroups,
      @NonNull MaterialTextView textViewClientDetailLabelClientSince,
      @NonNull MaterialTextView textViewClientDetailLabelFedID,
      @NonNull MaterialTextView textViewClientDetailManager,
      @NonNull MaterialTextView textViewClientDetailMemo,
      @NonNull MaterialTextView textViewClientDetailName,
      @NonNull MaterialTextView textViewClientDetailStatus,
      @NonNull MaterialTextView textViewClientDetailTerms,
      @NonNull MaterialTextView textViewClientEditExpenseTax,
      @NonNull MaterialTextView textViewClientEditServiceTax,
      @NonNull MaterialTextView tvCDOnlinePayAccount, @NonNull LinearLayout vgCDOnlinePayAccount,
      @NonNull View view29, @NonNull View view30, @NonNull View view31, @NonNull View view32,
      @NonNull View view33) {
    // Assignments only; no view is looked up or null-checked here because bind has already
    // rejected every missing child.
    this.rootView = rootView;
    this.frameLayoutClientDetailAddress = frameLayoutClientDetailAddress;
    this.guideline30 = guideline30;
    this.materialTextView10 = materialTextView10;
    this.materialTextView11 = materialTextView11;
    this.materialTextView12 = materialTextView12;
    this.materialTextView13 = materialTextView13;
    this.materialTextView14 = materialTextView14;
    this.materialTextView15 = materialTextView15;
    this.materialTextView16 = materialTextView16;
    this.materialTextView7 = materialTextView7;
    this.materialTextView8 = materialTextView8;
    this.materialTextView9 = materialTextView9;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.textViewClientDetail10 = textViewClientDetail10;
    this.textViewClientDetail9 = textViewClientDetail9;
    this.textViewClientDetailClientSince = textViewClientDetailClientSince;
    this.textViewClientDetailCompanyName = textViewClientDetailCompanyName;
    this.textViewClientDetailCurrency = textViewClientDetailCurrency;
    this.textViewClientDetailDefaultGroup = textViewClientDetailDefaultGroup;
    this.textViewClientDetailDisplayAs = textViewClientDetailDisplayAs;
    this.textViewClientDetailFedID = textViewClientDetailFedID;
    this.textViewClientDetailFeeSchedule = textViewClientDetailFeeSchedule;
    this.textViewClientDetailGroups = textViewClientDetailGroups;
    this.textViewClientDetailLabelClientSince = textViewClientDetailLabelClientSince;
    this.textViewClientDetailLabelFedID = textViewClientDetailLabelFedID;
    this.textViewClientDetailManager = textViewClientDetailManager;
    this.textViewClientDetailMemo = textViewClientDetailMemo;
    this.textViewClientDetailName = textViewClientDetailName;
    this.textViewClientDetailStatus = textViewClientDetailStatus;
    this.textViewClientDetailTerms = textViewClientDetailTerms;
    this.textViewClientEditExpenseTax = textViewClientEditExpenseTax;
    this.textViewClientEditServiceTax = textViewClientEditServiceTax;
    this.tvCDOnlinePayAccount = tvCDOnlinePayAccount;
    this.vgCDOnlinePayAccount = vgCDOnlinePayAccount;
    this.view29 = view29;
    this.view30 = view30;
    this.view31 = view31;
    this.view32 = view32;
    this.view33 = view33;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the SwipeRefreshLayout root, the same instance exposed as swipeRefreshLayoutDetail.
    return rootView;
  }

  @NonNull
  public static ClientFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root element's layout_ attributes and nothing
    // is attached; the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the SwipeRefreshLayout root that bind casts, not
    // the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.client_fragment_details, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, and it needs a non-null parent because addView is
      // invoked on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientFragmentDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Each step stores the ID before searching. For example, if frameLayoutClientDetailAddress
      // is absent, the exception names it even when later views are also missing.
      id = R.id.frameLayoutClientDetailAddress;
      FrameLayout frameLayoutClientDetailAddress = rootView.findViewById(id);
      if (frameLayoutClientDetailAddress == null) {
        break missingId;
      }

      id = R.id.guideline30;
      Guideline guideline30 = rootView.findViewById(id);
      if (guideline30 == null) {
        break missingId;
      }

      // Worked order: if materialTextView12 and view30 are both missing, the exception names
      // materialTextView12 because it is searched long before view30.
      id = R.id.materialTextView10;
      MaterialTextView materialTextView10 = rootView.findViewById(id);
      if (materialTextView10 == null) {
        break missingId;
      }

      id = R.id.materialTextView11;
      MaterialTextView materialTextView11 = rootView.findViewById(id);
      if (materialTextView11 == null) {
        break missingId;
      }

      id = R.id.materialTextView12;
      MaterialTextView materialTextView12 = rootView.findViewById(id);
      if (materialTextView12 == null) {
        break missingId;
      }

      id = R.id.materialTextView13;
      MaterialTextView materialTextView13 = rootView.findViewById(id);
      if (materialTextView13 == null) {
        break missingId;
      }

      id = R.id.materialTextView14;
      MaterialTextView materialTextView14 = rootView.findViewById(id);
      if (materialTextView14 == null) {
        break missingId;
      }

      id = R.id.materialTextView15;
      MaterialTextView materialTextView15 = rootView.findViewById(id);
      if (materialTextView15 == null) {
        break missingId;
      }

      id = R.id.materialTextView16;
      MaterialTextView materialTextView16 = rootView.findViewById(id);
      if (materialTextView16 == null) {
        break missingId;
      }

      id = R.id.materialTextView7;
      MaterialTextView materialTextView7 = rootView.findViewById(id);
      if (materialTextView7 == null) {
        break missingId;
      }

      id = R.id.materialTextView8;
      MaterialTextView materialTextView8 = rootView.findViewById(id);
      if (materialTextView8 == null) {
        break missingId;
      }

      id = R.id.materialTextView9;
      MaterialTextView materialTextView9 = rootView.findViewById(id);
      if (materialTextView9 == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so it needs no null check. This cast runs
      // before any textViewClient lookup and throws ClassCastException if the root is not a
      // SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefreshLayoutDetail = (SwipeRefreshLayout) rootView;

      // Lookups resume after the root cast; a root of the wrong type never reaches this point.
      id = R.id.textViewClientDetail10;
      MaterialTextView textViewClientDetail10 = rootView.findViewById(id);
      if (textViewClientDetail10 == null) {
        break missingId;
      }

      id = R.id.textViewClientDetail9;
      MaterialTextView textViewClientDetail9 = rootView.findViewById(id);
      if (textViewClientDetail9 == null) {
        break missingId;
      }

      id = R.id.textViewClientDetailClientSince;
      MaterialTextView textViewClientDetailClientSince = rootView.findViewById(id);
      if (textViewClientDetailClientSince == null) {
        break missingId;
      }

      id = R.id.textViewClientDetailCompanyName;
      MaterialTextView textViewClientDetailCompanyName = rootView.findViewById(id);
      if (textViewClientDetailCompanyName == null) {
        break missingId;
      }

      id = R.id.textViewClientDetailCurrency;
      MaterialTextView textViewClientDetailCurrency = rootView.findViewById(id);
      if (textViewClientDetailCurrency == null) {
        break missingId;
      }

      id = R.id.textViewClientDetailDefaultGroup;
      MaterialTextView textViewClientDetailDefaultGroup = rootView.findViewById(id);
      if (textViewClientDetailDefaultGroup == null) {
        break missingId;
      }

      id = R.id.textViewClientDetailDisplayAs;
      MaterialTextView textViewClientDetailDisplayAs = rootView.findViewById(id);
      if (textViewClientDetailDisplayAs == null) {
        break missingId;
      }

      id = R.id.textViewClientDetailFedID;
      MaterialTextView textViewClientDetailFedID = rootView.findViewById(id);
      if (textViewClientDetailFedID == null) {
        break missingId;
      }

      id = R.id.textViewClientDetailFeeSchedule;
      MaterialTextView textViewClientDetailFeeSchedule = rootView.findViewById(id);
      if (textViewClientDetailFeeSchedule == null) {
        break missingId;
      }

      id = R.id.textViewClientDetailGroups;
      MaterialTextView textViewClientDetailGroups = rootView.findViewById(id);
      if (textViewClientDetailGroups == null) {
        break missingId;
      }

      // Label and value views are looked up separately, so a layout that drops either one of a
      // pair makes the whole bind fail.
      id = R.id.textViewClientDetailLabelClientSince;
      MaterialTextView textViewClientDetailLabelClientSince = rootView.findViewById(id);
      if (textViewClientDetailLabelClientSince == null) {
        break missingId;
      }

      id = R.id.textViewClientDetailLabelFedID;
      MaterialTextView textViewClientDetailLabelFedID = rootView.findViewById(id);
      if (textViewClientDetailLabelFedID == null) {
        break missingId;
      }

      id = R.id.textViewClientDetailManager;
      MaterialTextView textViewClientDetailManager = rootView.findViewById(id);
      if (textViewClientDetailManager == null) {
        break missingId;
      }

      id = R.id.textViewClientDetailMemo;
      MaterialTextView textViewClientDetailMemo = rootView.findViewById(id);
      if (textViewClientDetailMemo == null) {
        break missingId;
      }

      id = R.id.textViewClientDetailName;
      MaterialTextView textViewClientDetailName = rootView.findViewById(id);
      if (textViewClientDetailName == null) {
        break missingId;
      }

      id = R.id.textViewClientDetailStatus;
      MaterialTextView textViewClientDetailStatus = rootView.findViewById(id);
      if (textViewClientDetailStatus == null) {
        break missingId;
      }

      id = R.id.textViewClientDetailTerms;
      MaterialTextView textViewClientDetailTerms = rootView.findViewById(id);
      if (textViewClientDetailTerms == null) {
        break missingId;
      }

      id = R.id.textViewClientEditExpenseTax;
      MaterialTextView textViewClientEditExpenseTax = rootView.findViewById(id);
      if (textViewClientEditExpenseTax == null) {
        break missingId;
      }

      id = R.id.textViewClientEditServiceTax;
      MaterialTextView textViewClientEditServiceTax = rootView.findViewById(id);
      if (textViewClientEditServiceTax == null) {
        break missingId;
      }

      // tvCDOnlinePayAccount and vgCDOnlinePayAccount are both required, so the layout must keep
      // both IDs even if one of them is hidden at runtime.
      id = R.id.tvCDOnlinePayAccount;
      MaterialTextView tvCDOnlinePayAccount = rootView.findViewById(id);
      if (tvCDOnlinePayAccount == null) {
        break missingId;
      }

      id = R.id.vgCDOnlinePayAccount;
      LinearLayout vgCDOnlinePayAccount = rootView.findViewById(id);
      if (vgCDOnlinePayAccount == null) {
        break missingId;
      }

      // Five plain View lookups follow; any View subclass satisfies them, so only a missing ID can
      // stop bind here.
      id = R.id.view29;
      View view29 = rootView.findViewById(id);
      if (view29 == null) {
        break missingId;
      }

      id = R.id.view30;
      View view30 = rootView.findViewById(id);
      if (view30 == null) {
        break missingId;
      }

      id = R.id.view31;
      View view31 = rootView.findViewById(id);
      if (view31 == null) {
        break missingId;
      }

      id = R.id.view32;
      View view32 = rootView.findViewById(id);
      if (view32 == null) {
        break missingId;
      }

      id = R.id.view33;
      View view33 = rootView.findViewById(id);
      if (view33 == null) {
        break missingId;
      }

      // Reached only when all 38 lookups succeed. Arguments must match the constructor order
      // exactly: swapping two MaterialTextView arguments would still compile but bind the wrong
      // views to the fields.
      return new ClientFragmentDetailsBinding((SwipeRefreshLayout) rootView,
          frameLayoutClientDetailAddress, guideline30, materialTextView10, materialTextView11,
          materialTextView12, materialTextView13, materialTextView14, materialTextView15,
          materialTextView16, materialTextView7, materialTextView8, materialTextView9,
          swipeRefreshLayoutDetail, textViewClientDetail10, textViewClientDetail9,
          textViewClientDetailClientSince, textViewClientDetailCompanyName,
          textViewClientDetailCurrency, textViewClientDetailDefaultGroup,
          textViewClientDetailDisplayAs, textViewClientDetailFedID, textViewClientDetailFeeSchedule,
          textViewClientDetailGroups, textViewClientDetailLabelClientSince,
          textViewClientDetailLabelFedID, textViewClientDetailManager, textViewClientDetailMemo,
          textViewClientDetailName, textViewClientDetailStatus, textViewClientDetailTerms,
          textViewClientEditExpenseTax, textViewClientEditServiceTax, tvCDOnlinePayAccount,
          vgCDOnlinePayAccount, view29, view30, view31, view32, view33);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so a missing view29
    // is reported by that name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
