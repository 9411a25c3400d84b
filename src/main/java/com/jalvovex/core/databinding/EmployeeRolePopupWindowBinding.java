/*
 * Binds the employee_role_popup_window layout: a MaterialCardView root holding four
 * MaterialTextViews for billing, default, principal and time-expense. inflate builds the card, and
 * bind checks the four entries in that order before creating the instance, throwing with the first
 * missing entry's name.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class EmployeeRolePopupWindowBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as MaterialCardView, so callers can use card methods on the root
   * without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView popupBilling;

  @NonNull
  public final MaterialTextView popupDefault;

  @NonNull
  public final MaterialTextView popupPrincipal;

  @NonNull
  public final MaterialTextView popupTimeexpense;

  private EmployeeRolePopupWindowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView popupBilling, @NonNull MaterialTextView popupDefault,
      @NonNull MaterialTextView popupPrincipal, @NonNull MaterialTextView popupTimeexpense) {
    this.rootView = rootView;
    this.popupBilling = popupBilling;
    this.popupDefault = popupDefault;
    this.popupPrincipal = popupPrincipal;
    this.popupTimeexpense = popupTimeexpense;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeRolePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is inflated without parent-derived layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmployeeRolePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added to it right after
    // inflation.
    View root = inflater.inflate(R.layout.employee_role_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeRolePopupWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A missing entry breaks straight to the throw below; for example, if only popup_principal is
    // absent, billing and default are found first and the message names popup_principal.
    missingId: {
      id = R.id.popup_billing;
      MaterialTextView popupBilling = rootView.findViewById(id);
      if (popupBilling == null) {
        break missingId;
      }

      id = R.id.popup_default;
      MaterialTextView popupDefault = rootView.findViewById(id);
      if (popupDefault == null) {
        break missingId;
      }

      id = R.id.popup_principal;
      MaterialTextView popupPrincipal = rootView.findViewById(id);
      if (popupPrincipal == null) {
        break missingId;
      }

      id = R.id.popup_timeexpense;
      MaterialTextView popupTimeexpense = rootView.findViewById(id);
      if (popupTimeexpense == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a MaterialCardView, checked only after all
      // four entries are found.
      return new EmployeeRolePopupWindowBinding((MaterialCardView) rootView, popupBilling,
          popupDefault, popupPrincipal, popupTimeexpense);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
