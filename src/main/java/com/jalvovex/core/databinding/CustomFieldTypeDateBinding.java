/*
 * Binds the custom_field_type_date layout, whose LinearLayout root holds one required
 * CoreSpinnerDialogView found by ID. The inflate overloads inflate the layout and pass the root to
 * bind, which either builds the binding or throws if the view is absent.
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

public final class CustomFieldTypeDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoreSpinnerDialogView coreSpnnerCustomFieldDate;

  private CustomFieldTypeDateBinding(@NonNull LinearLayout rootView,
      @NonNull CoreSpinnerDialogView coreSpnnerCustomFieldDate) {
    this.rootView = rootView;
    this.coreSpnnerCustomFieldDate = coreSpnnerCustomFieldDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldTypeDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldTypeDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching at inflate time gives the root the parent's layout params.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_field_type_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldTypeDateBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always leaves id at the date spinner's ID, so the
    // exception message names that view.
    missingId: {
      id = R.id.coreSpnnerCustomFieldDate;
      CoreSpinnerDialogView coreSpnnerCustomFieldDate = (CoreSpinnerDialogView) rootView.findViewById(id);
      if (coreSpnnerCustomFieldDate == null) {
        break missingId;
      }

      // A root that is not a LinearLayout raises ClassCastException here, after the lookup has
      // succeeded.
      return new CustomFieldTypeDateBinding((LinearLayout) rootView, coreSpnnerCustomFieldDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
