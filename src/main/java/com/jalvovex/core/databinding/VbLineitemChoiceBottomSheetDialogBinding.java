/*
 * Binds the vb_lineitem_choice_bottom_sheet_dialog layout to final typed fields: a
 * CoordinatorLayout root with a CardView, two MaterialButtons, a ConstraintLayout and two
 * MaterialTextViews beneath it. The inflate overloads create the view tree and hand it to bind,
 * which checks the six required ids one after another and stops at the first one that is absent.
 * Callers get either a binding in which every field is non-null, or a NullPointerException that
 * names the missing id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class VbLineitemChoiceBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView bottomSheetPoChoiceDialog;

  @NonNull
  public final MaterialButton buttonPoDialogNo;

  @NonNull
  public final MaterialButton buttonPoDialogYes;

  @NonNull
  public final ConstraintLayout dashboardContentContainer;

  @NonNull
  public final MaterialTextView textView;

  @NonNull
  public final MaterialTextView textViewBottomSheetVendorBillChoiceText;

  private VbLineitemChoiceBottomSheetDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView bottomSheetPoChoiceDialog, @NonNull MaterialButton buttonPoDialogNo,
      @NonNull MaterialButton buttonPoDialogYes,
      @NonNull ConstraintLayout dashboardContentContainer, @NonNull MaterialTextView textView,
      @NonNull MaterialTextView textViewBottomSheetVendorBillChoiceText) {
    this.rootView = rootView;
    this.bottomSheetPoChoiceDialog = bottomSheetPoChoiceDialog;
    this.buttonPoDialogNo = buttonPoDialogNo;
    this.buttonPoDialogYes = buttonPoDialogYes;
    this.dashboardContentContainer = dashboardContentContainer;
    this.textView = textView;
    this.textViewBottomSheetVendorBillChoiceText = textViewBottomSheetVendorBillChoiceText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VbLineitemChoiceBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so
    // whoever later adds getRoot() to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VbLineitemChoiceBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent. bind
    // needs that root to find the six ids and to cast it to CoordinatorLayout.
    View root = inflater.inflate(R.layout.vb_lineitem_choice_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VbLineitemChoiceBottomSheetDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomSheetPoChoiceDialog;
      // The found view is cast to the declared type on assignment. A view under this id with
      // another class throws ClassCastException here instead of being reported as missing.
      CardView bottomSheetPoChoiceDialog = rootView.findViewById(R.id.bottomSheetPoChoiceDialog);
      if (bottomSheetPoChoiceDialog == null) {
        break missingId;
      }

      id = R.id.buttonPoDialogNo;
      MaterialButton buttonPoDialogNo = rootView.findViewById(R.id.buttonPoDialogNo);
      if (buttonPoDialogNo == null) {
        break missingId;
      }

      id = R.id.buttonPoDialogYes;
      MaterialButton buttonPoDialogYes = rootView.findViewById(R.id.buttonPoDialogYes);
      if (buttonPoDialogYes == null) {
        break missingId;
      }

      // The id resource is dashboard_content_container while the field is camelCase, so renaming
      // the id means changing both the assignment to id and the lookup.
      id = R.id.dashboard_content_container;
      ConstraintLayout dashboardContentContainer = rootView.findViewById(R.id.dashboard_content_container);
      if (dashboardContentContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textViewBottomSheetVendorBillChoiceText;
      MaterialTextView textViewBottomSheetVendorBillChoiceText = rootView.findViewById(R.id.textViewBottomSheetVendorBillChoiceText);
      if (textViewBottomSheetVendorBillChoiceText == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      return new VbLineitemChoiceBottomSheetDialogBinding((CoordinatorLayout) rootView,
          bottomSheetPoChoiceDialog, buttonPoDialogNo, buttonPoDialogYes, dashboardContentContainer,
          textView, textViewBottomSheetVendorBillChoiceText);
    }
    // The message is "Missing required view with ID: " followed by the missing view's
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
