/*
 * Binds the pto_fragment_pto_detail_view layout, whose root is a CoordinatorLayout. It checks for
 * 16 child views, among them a Guideline, a SwipeRefreshLayout, several MaterialTextViews and
 * three plain Views, and holds each one in a final field. inflate builds the tree and passes it to
 * bind, and bind either returns a fully populated binding or throws when the first required id is
 * missing. The object only holds references and never changes after construction.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Implements ViewBinding, and getRoot is narrowed to return the CoordinatorLayout type.
 */
public final class PtoFragmentPtoDetailViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to CoordinatorLayout; the SwipeRefreshLayout is held separately
   * as a child field, not as the root.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Guideline guideline42;

  @NonNull
  public final MaterialTextView materialTextView33;

  @NonNull
  public final MaterialTextView materialTextView34;

  @NonNull
  public final MaterialTextView materialTextView35;

  @NonNull
  public final MaterialTextView materialTextView36;

  @NonNull
  public final MaterialTextView materialTextView37;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  @NonNull
  public final MaterialTextView textViewPtoDetailAdminMemo;

  @NonNull
  public final MaterialTextView textViewPtoDetailHoursRequested;

  @NonNull
  public final MaterialTextView textViewPtoDetailRequestMemo;

  @NonNull
  public final MaterialTextView textViewPtoDetailRequestedBy;

  @NonNull
  public final MaterialTextView textViewPtoDetailStartDateEndDate;

  @NonNull
  public final MaterialTextView textViewPtoDetailStatus;

  /**
   * view3, view46 and view8 are typed as plain View, so the lookup accepts any widget class under
   * those ids, while the typed fields assume the matching class in the layout.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View view46;

  @NonNull
  public final View view8;

  /**
   * Only bind calls this constructor, after confirming that every argument is non-null.
   */
  private PtoFragmentPtoDetailViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline guideline42, @NonNull MaterialTextView materialTextView33,
      @NonNull MaterialTextView materialTextView34, @NonNull MaterialTextView materialTextView35,
      @NonNull MaterialTextView materialTextView36, @NonNull MaterialTextView materialTextView37,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDetail,
      @NonNull MaterialTextView textViewPtoDetailAdminMemo,
      @NonNull MaterialTextView textViewPtoDetailHoursRequested,
      @NonNull MaterialTextView textViewPtoDetailRequestMemo,
      @NonNull MaterialTextView textViewPtoDetailRequestedBy,
      @NonNull MaterialTextView textViewPtoDetailStartDateEndDate,
      @NonNull MaterialTextView textViewPtoDetailStatus, @NonNull View view3,
      @NonNull View view46, @NonNull View view8) {
    this.rootView = rootView;
    this.guideline42 = guideline42;
    this.materialTextView33 = materialTextView33;
    this.materialTextView34 = materialTextView34;
    this.materialTextView35 = materialTextView35;
    this.materialTextView36 = materialTextView36;
    this.materialTextView37 = materialTextView37;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.textViewPtoDetailAdminMemo = textViewPtoDetailAdminMemo;
    this.textViewPtoDetailHoursRequested = textViewPtoDetailHoursRequested;
    this.textViewPtoDetailRequestMemo = textViewPtoDetailRequestMemo;
    this.textViewPtoDetailRequestedBy = textViewPtoDetailRequestedBy;
    this.textViewPtoDetailStartDateEndDate = textViewPtoDetailStartDateEndDate;
    this.textViewPtoDetailStatus = textViewPtoDetailStatus;
    this.view3 = view3;
    this.view46 = view46;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoFragmentPtoDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent is given for LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoFragmentPtoDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given; the parent is used only for LayoutParams
    // until the explicit addView below.
    View root = inflater.inflate(R.layout.pto_fragment_pto_detail_view, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoFragmentPtoDetailViewBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Any break leaves this block with id set to the lookup that failed, and control reaches the
    // resource-name lookup and throw.
    missingId: {
      id = R.id.guideline42;
      // A Guideline is looked up and required like any visible widget, so it must keep its id in
      // the layout.
      Guideline guideline42 = rootView.findViewById(id);
      if (guideline42 == null) {
        break missingId;
      }

      id = R.id.materialTextView33;
      MaterialTextView materialTextView33 = rootView.findViewById(id);
      if (materialTextView33 == null) {
        break missingId;
      }

      id = R.id.materialTextView34;
      MaterialTextView materialTextView34 = rootView.findViewById(id);
      if (materialTextView34 == null) {
        break missingId;
      }

      id = R.id.materialTextView35;
      MaterialTextView materialTextView35 = rootView.findViewById(id);
      if (materialTextView35 == null) {
        break missingId;
      }

      id = R.id.materialTextView36;
      MaterialTextView materialTextView36 = rootView.findViewById(id);
      if (materialTextView36 == null) {
        break missingId;
      }

      id = R.id.materialTextView37;
      MaterialTextView materialTextView37 = rootView.findViewById(id);
      if (materialTextView37 == null) {
        break missingId;
      }

      // The swipe container is found with the same descendant search as the other views, not taken
      // from the root, because the root here is the CoordinatorLayout.
      id = R.id.swipeRefreshLayoutDetail;
      SwipeRefreshLayout swipeRefreshLayoutDetail = rootView.findViewById(id);
      if (swipeRefreshLayoutDetail == null) {
        break missingId;
      }

      id = R.id.textViewPtoDetailAdminMemo;
      MaterialTextView textViewPtoDetailAdminMemo = rootView.findViewById(id);
      if (textViewPtoDetailAdminMemo == null) {
        break missingId;
      }

      id = R.id.textViewPtoDetailHoursRequested;
      MaterialTextView textViewPtoDetailHoursRequested = rootView.findViewById(id);
      if (textViewPtoDetailHoursRequested == null) {
        break missingId;
      }

      id = R.id.textViewPtoDetailRequestMemo;
      MaterialTextView textViewPtoDetailRequestMemo = rootView.findViewById(id);
      if (textViewPtoDetailRequestMemo == null) {
        break missingId;
      }

      id = R.id.textViewPtoDetailRequestedBy;
      MaterialTextView textViewPtoDetailRequestedBy = rootView.findViewById(id);
      if (textViewPtoDetailRequestedBy == null) {
        break missingId;
      }

      id = R.id.textViewPtoDetailStartDateEndDate;
      MaterialTextView textViewPtoDetailStartDateEndDate = rootView.findViewById(id);
      if (textViewPtoDetailStartDateEndDate == null) {
        break missingId;
      }

      id = R.id.textViewPtoDetailStatus;
      MaterialTextView textViewPtoDetailStatus = rootView.findViewById(id);
      if (textViewPtoDetailStatus == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view46;
      View view46 = rootView.findViewById(id);
      if (view46 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes last, so a tree with the wrong root type still passes all
      // lookups and then fails with ClassCastException.
      return new PtoFragmentPtoDetailViewBinding((CoordinatorLayout) rootView, guideline42,
          materialTextView33, materialTextView34, materialTextView35, materialTextView36,
          materialTextView37, swipeRefreshLayoutDetail, textViewPtoDetailAdminMemo,
          textViewPtoDetailHoursRequested, textViewPtoDetailRequestMemo, textViewPtoDetailRequestedBy,
          textViewPtoDetailStartDateEndDate, textViewPtoDetailStatus, view3, view46, view8);
    }
    // Example: if the layout has everything except view46, the loop breaks with id equal to
    // R.id.view46, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name; no partially built binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
