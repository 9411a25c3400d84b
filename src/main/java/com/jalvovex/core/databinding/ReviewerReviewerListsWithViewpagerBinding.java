/*
 * Wraps a LinearLayout layout whose only required child is a ViewPager, inflated from
 * R.layout.reviewer_reviewer_lists_with_viewpager. Both inflate overloads finish in bind, which
 * resolves the pager by id.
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

public final class ReviewerReviewerListsWithViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPagerReviewerLists;

  private ReviewerReviewerListsWithViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager viewPagerReviewerLists) {
    this.rootView = rootView;
    this.viewPagerReviewerLists = viewPagerReviewerLists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewerReviewerListsWithViewpagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewerReviewerListsWithViewpagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is left to addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reviewer_reviewer_lists_with_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewerReviewerListsWithViewpagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.viewPagerReviewerLists;
      ViewPager viewPagerReviewerLists = (ViewPager) rootView.findViewById(id);
      if (viewPagerReviewerLists == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type fails this cast with
      // ClassCastException even though the pager was found.
      return new ReviewerReviewerListsWithViewpagerBinding((LinearLayout) rootView,
          viewPagerReviewerLists);
    }
    // Example: a layout without viewPagerReviewerLists breaks out with id still set to that id, so
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
