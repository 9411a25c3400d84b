/*
 * Binds the resource-selection time-card layout to its app bar, toolbar and three spinner views.
 * inflate builds the view tree from the layout resource and passes it to bind, which looks up the
 * five children and passes them with the root to the private constructor. If a child is absent,
 * bind stops at the first missing one and throws a NullPointerException with its resource name.
 * The root must be a ConstraintLayout.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The references are final and set once in the constructor; getRoot returns the same root view
 * that was passed to bind.
 */
public final class FragmentTimeCardSelectResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoreSpinnerDialogView svEmployee;

  @NonNull
  public final CoreSpinnerView svResourceType;

  @NonNull
  public final CoreSpinnerDialogView svVendor;

  @NonNull
  public final Toolbar toolbar;

  private FragmentTimeCardSelectResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoreSpinnerDialogView svEmployee,
      @NonNull CoreSpinnerView svResourceType, @NonNull CoreSpinnerDialogView svVendor,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.svEmployee = svEmployee;
    this.svResourceType = svResourceType;
    this.svVendor = svVendor;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeCardSelectResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not applied at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeCardSelectResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by the addView below, not by the inflater; attachToParent true
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_time_card_select_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeCardSelectResourceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Only the app bar id comes from com.jalvovex.core.R; the four lookups after it use
      // com.bqecore.R constants.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = com.bqecore.R.id.svEmployee;
      CoreSpinnerDialogView svEmployee = rootView.findViewById(id);
      if (svEmployee == null) {
        break missingId;
      }

      // svResourceType is a CoreSpinnerView, while svEmployee and svVendor are
      // CoreSpinnerDialogView. A view whose class does not match its declared type throws
      // ClassCastException at the assignment.
      id = com.bqecore.R.id.svResourceType;
      CoreSpinnerView svResourceType = rootView.findViewById(id);
      if (svResourceType == null) {
        break missingId;
      }

      id = com.bqecore.R.id.svVendor;
      CoreSpinnerDialogView svVendor = rootView.findViewById(id);
      if (svVendor == null) {
        break missingId;
      }

      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentTimeCardSelectResourceBinding((ConstraintLayout) rootView, appBarLayout,
          svEmployee, svResourceType, svVendor, toolbar);
    }
    // getResourceName expands the id that caused the break into its package:type/entry form for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
