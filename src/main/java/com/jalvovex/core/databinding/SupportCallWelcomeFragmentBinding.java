/*
 * Inflates or wraps the support-call welcome screen and exposes its app bar, back image, two
 * containers, sales and support call buttons, and toolbar, with a CoordinatorLayout root. Both
 * inflate overloads funnel into bind, which checks seven ids one by one and stops at the first one
 * that is not found. Only a fully resolved set of views reaches the private constructor, so each
 * public field is non-null for the life of the binding.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class SupportCallWelcomeFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CoordinatorLayout; it is the same object passed to bind, cast
   * once.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout3;

  @NonNull
  public final ImageView backSupportCall;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final MaterialButton materialButtonSalesCall;

  @NonNull
  public final MaterialButton materialButtonSupportCall;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind, after every lookup returned non-null.
   */
  private SupportCallWelcomeFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout3, @NonNull ImageView backSupportCall,
      @NonNull ConstraintLayout constraintLayout7, @NonNull LinearLayout linearLayout6,
      @NonNull MaterialButton materialButtonSalesCall,
      @NonNull MaterialButton materialButtonSupportCall, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout3 = appBarLayout3;
    this.backSupportCall = backSupportCall;
    this.constraintLayout7 = constraintLayout7;
    this.linearLayout6 = linearLayout6;
    this.materialButtonSalesCall = materialButtonSalesCall;
    this.materialButtonSupportCall = materialButtonSupportCall;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and attachToParent false.
   */
  @NonNull
  public static SupportCallWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportCallWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. When asked, addView below attaches the view, and
    // it throws if the parent is null.
    View root = inflater.inflate(R.layout.support_call_welcome_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportCallWelcomeFragmentBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, when one fails, the code after the block can name it.
    // For example, a layout lacking linearLayout6 breaks at the fourth check and the exception
    // reports that id.
    int id;
    missingId: {
      // Ids here come from two R classes. The app bar, back image, both buttons and the toolbar
      // use com.bqecore.R; constraintLayout7 and linearLayout6 use com.jalvovex.core.R. Each lookup
      // must use the class whose id the layout's view actually carries.
      id = com.bqecore.R.id.appBarLayout3;
      AppBarLayout appBarLayout3 = rootView.findViewById(id);
      if (appBarLayout3 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.backSupportCall;
      ImageView backSupportCall = rootView.findViewById(id);
      if (backSupportCall == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = rootView.findViewById(id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.materialButtonSalesCall;
      MaterialButton materialButtonSalesCall = rootView.findViewById(id);
      if (materialButtonSalesCall == null) {
        break missingId;
      }

      id = com.bqecore.R.id.materialButtonSupportCall;
      MaterialButton materialButtonSupportCall = rootView.findViewById(id);
      if (materialButtonSupportCall == null) {
        break missingId;
      }

      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // A root other than CoordinatorLayout fails here with ClassCastException after all seven
      // lookups passed.
      return new SupportCallWelcomeFragmentBinding((CoordinatorLayout) rootView, appBarLayout3,
          backSupportCall, constraintLayout7, linearLayout6, materialButtonSalesCall,
          materialButtonSupportCall, toolbar);
    }
    // getResourceName resolves the id against the root's resources and yields the full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
