/*
 * Gives typed access to a LinearLayout root that holds one ViewPager for expense log lists.
 * Inflate loads the layout and hands the root to bind. Bind returns a binding only if the pager is
 * found, and otherwise throws a NullPointerException naming its id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.jalvovex.core.R;

public final class ExplExpenseLogListsWithViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child this binding exposes, and it is checked non-null in bind.
   */
  @NonNull
  public final ViewPager viewPagerExpenseLogLists;

  private ExplExpenseLogListsWithViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager viewPagerExpenseLogLists) {
    this.rootView = rootView;
    this.viewPagerExpenseLogLists = viewPagerExpenseLogLists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplExpenseLogListsWithViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplExpenseLogListsWithViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. A given parent only supplies layout params.
    View root = inflater.inflate(R.layout.expl_expense_log_lists_with_viewpager, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent; with null this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplExpenseLogListsWithViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewPagerExpenseLogLists;
      ViewPager viewPagerExpenseLogLists = rootView.findViewById(id);
      if (viewPagerExpenseLogLists == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ExplExpenseLogListsWithViewpagerBinding((LinearLayout) rootView,
          viewPagerExpenseLogLists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
