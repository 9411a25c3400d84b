/*
 * Binds the dash_fragment_submissionlist_list layout, whose root is itself the RecyclerView
 * exposed as list, so no child lookup is needed.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class DashFragmentSubmissionlistListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same object as rootView; getRoot and list return one view.
   */
  @NonNull
  public final RecyclerView list;

  private DashFragmentSubmissionlistListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashFragmentSubmissionlistListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashFragmentSubmissionlistListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dash_fragment_submissionlist_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashFragmentSubmissionlistListBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass both casts and yield a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root directly means a layout whose root is not a RecyclerView throws
    // ClassCastException here.
    RecyclerView list = (RecyclerView) rootView;
    return new DashFragmentSubmissionlistListBinding((RecyclerView) rootView, list);
  }
}
