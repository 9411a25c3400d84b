/*
 * Inflates filter_fragment_filter_list, whose root is itself a RecyclerView. bind performs no id
 * lookups. It null-checks the root, casts it, and stores it as both rootView and list, so getRoot
 * and list return the same RecyclerView.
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

public final class FilterFragmentFilterListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private FilterFragmentFilterListBinding(@NonNull RecyclerView rootView,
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
  public static FilterFragmentFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_fragment_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterListBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView. There are no child ids that could be
    // reported as missing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself. Any root that is not a RecyclerView fails this cast with
    // ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new FilterFragmentFilterListBinding((RecyclerView) rootView, list);
  }
}
