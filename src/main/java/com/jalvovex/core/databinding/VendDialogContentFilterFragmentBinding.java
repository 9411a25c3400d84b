/*
 * Wraps the views of the vendor filter dialog content layout: a FrameLayout root holding apply and
 * dismiss buttons, three list views and a date-hired text view. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or call bind directly on a
 * view they already hold. bind resolves every child by ID and builds an instance only once all six
 * are found, so each public field is non-null for the life of the binding.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;

public final class VendDialogContentFilterFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete FrameLayout type rather
   * than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonVendorFilterApply;

  @NonNull
  public final MaterialButton buttonVendorFilterDismiss;

  @NonNull
  public final ListView listViewVendorFilterDepartments;

  @NonNull
  public final ListView listViewVendorFilterGroups;

  @NonNull
  public final ListView listViewVendorFilterStatuses;

  @NonNull
  public final TextView textViewVendorFilterDateHired;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private VendDialogContentFilterFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonVendorFilterApply,
      @NonNull MaterialButton buttonVendorFilterDismiss,
      @NonNull ListView listViewVendorFilterDepartments,
      @NonNull ListView listViewVendorFilterGroups, @NonNull ListView listViewVendorFilterStatuses,
      @NonNull TextView textViewVendorFilterDateHired) {
    this.rootView = rootView;
    this.buttonVendorFilterApply = buttonVendorFilterApply;
    this.buttonVendorFilterDismiss = buttonVendorFilterDismiss;
    this.listViewVendorFilterDepartments = listViewVendorFilterDepartments;
    this.listViewVendorFilterGroups = listViewVendorFilterGroups;
    this.listViewVendorFilterStatuses = listViewVendorFilterStatuses;
    this.textViewVendorFilterDateHired = textViewVendorFilterDateHired;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendDialogContentFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false and attaches separately, yet still hands parent to the inflater
   * so the root gets layout params suited to it; when attachToParent is true, parent must be
   * non-null or addView throws NullPointerException.
   */
  @NonNull
  public static VendDialogContentFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vend_dialog_content_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendDialogContentFilterFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's ID,
    // while success returns from inside it, so the code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.buttonVendorFilterApply;
      MaterialButton buttonVendorFilterApply = rootView.findViewById(id);
      if (buttonVendorFilterApply == null) {
        break missingId;
      }

      id = R.id.buttonVendorFilterDismiss;
      MaterialButton buttonVendorFilterDismiss = rootView.findViewById(id);
      if (buttonVendorFilterDismiss == null) {
        break missingId;
      }

      id = R.id.listViewVendorFilterDepartments;
      ListView listViewVendorFilterDepartments = rootView.findViewById(id);
      if (listViewVendorFilterDepartments == null) {
        break missingId;
      }

      id = R.id.listViewVendorFilterGroups;
      ListView listViewVendorFilterGroups = rootView.findViewById(id);
      if (listViewVendorFilterGroups == null) {
        break missingId;
      }

      id = R.id.listViewVendorFilterStatuses;
      ListView listViewVendorFilterStatuses = rootView.findViewById(id);
      if (listViewVendorFilterStatuses == null) {
        break missingId;
      }

      id = R.id.textViewVendorFilterDateHired;
      TextView textViewVendorFilterDateHired = rootView.findViewById(id);
      if (textViewVendorFilterDateHired == null) {
        break missingId;
      }

      // The cast requires the given root to be a FrameLayout; any other view type fails here with
      // ClassCastException, after all six children were found.
      return new VendDialogContentFilterFragmentBinding((FrameLayout) rootView,
          buttonVendorFilterApply, buttonVendorFilterDismiss, listViewVendorFilterDepartments,
          listViewVendorFilterGroups, listViewVendorFilterStatuses, textViewVendorFilterDateHired);
    }
    // If, say, the dismiss button is absent, id is R.id.buttonVendorFilterDismiss here, and
    // getResourceName turns it into a readable package:type/entry name for the message instead of
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
