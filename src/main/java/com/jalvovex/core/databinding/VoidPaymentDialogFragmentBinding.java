/*
 * Binds the void payment dialog layout, a LinearLayout root holding one required
 * CoreSpinnerDialogView named selectionDate. inflate inflates the layout and calls bind. bind
 * returns a binding only when selectionDate is found under its id; otherwise it throws
 * NullPointerException with that id's resource name.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;

public final class VoidPaymentDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoreSpinnerDialogView selectionDate;

  private VoidPaymentDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CoreSpinnerDialogView selectionDate) {
    this.rootView = rootView;
    this.selectionDate = selectionDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoidPaymentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoidPaymentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attaching off and added with addView afterwards, so bind
    // receives the layout root itself rather than the parent. If inflate attached the layout, it
    // would return the parent instead.
    View root = inflater.inflate(R.layout.void_payment_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoidPaymentDialogFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.selectionDate;
      CoreSpinnerDialogView selectionDate = rootView.findViewById(id);
      if (selectionDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new VoidPaymentDialogFragmentBinding((LinearLayout) rootView, selectionDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
