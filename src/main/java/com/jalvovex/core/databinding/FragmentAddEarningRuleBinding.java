/*
 * Gives typed access to the views of fragment_add_earning_rule: an app bar, a toolbar, a nested
 * LinearLayout, and two text input layouts with their edit texts. Either inflate overload inflates
 * the layout and calls bind. bind finds seven views by id in a fixed order and throws at the first
 * missing one; otherwise it builds the instance around the root. The fields are final, so the
 * references never change after construction.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentAddEarningRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout2;

  @NonNull
  public final TextInputEditText etEarnedUnits;

  @NonNull
  public final TextInputEditText etPeriod;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextInputLayout tilEarnedUnits;

  @NonNull
  public final TextInputLayout tilPeriod;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAddEarningRuleBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout2, @NonNull TextInputEditText etEarnedUnits,
      @NonNull TextInputEditText etPeriod, @NonNull LinearLayout ll,
      @NonNull TextInputLayout tilEarnedUnits, @NonNull TextInputLayout tilPeriod,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout2 = appBarLayout2;
    this.etEarnedUnits = etEarnedUnits;
    this.etPeriod = etPeriod;
    this.ll = ll;
    this.tilEarnedUnits = tilEarnedUnits;
    this.tilPeriod = tilPeriod;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEarningRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEarningRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when attaching is requested. The
    // parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_add_earning_rule, parent, false);
    // parent must be non-null when this is true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEarningRuleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view being sought, so the
    // constructor call is skipped.
    missingId: {
      id = R.id.appBarLayout2;
      AppBarLayout appBarLayout2 = rootView.findViewById(id);
      if (appBarLayout2 == null) {
        break missingId;
      }

      id = R.id.etEarnedUnits;
      TextInputEditText etEarnedUnits = rootView.findViewById(id);
      if (etEarnedUnits == null) {
        break missingId;
      }

      id = R.id.etPeriod;
      TextInputEditText etPeriod = rootView.findViewById(id);
      if (etPeriod == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tilEarnedUnits;
      TextInputLayout tilEarnedUnits = rootView.findViewById(id);
      if (tilEarnedUnits == null) {
        break missingId;
      }

      id = R.id.tilPeriod;
      TextInputLayout tilPeriod = rootView.findViewById(id);
      if (tilPeriod == null) {
        break missingId;
      }

      // This id comes from a different R class than the others. The lookup and null check
      // otherwise work like the rest.
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed. A root that is not a
      // LinearLayout therefore fails with ClassCastException, not a missing-id error.
      return new FragmentAddEarningRuleBinding((LinearLayout) rootView, appBarLayout2, etEarnedUnits,
          etPeriod, ll, tilEarnedUnits, tilPeriod, toolbar);
    }
    // Example: with etPeriod absent, the appBarLayout2 and etEarnedUnits lookups succeed and the
    // third lookup breaks. The message then names the etPeriod resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
