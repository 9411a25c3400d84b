/*
 * Binds country_city_state_fragment_item_list, a layout made of a single RecyclerView that serves
 * both as the root and as the list field. inflate builds it detached and attaches it only if
 * asked. bind wraps it after a null check, without any id lookups.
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

public final class CountryCityStateFragmentItemListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Holds the same object as rootView, because both fields are filled from the one root reference.
   */
  @NonNull
  public final RecyclerView list;

  private CountryCityStateFragmentItemListBinding(@NonNull RecyclerView rootView,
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
  public static CountryCityStateFragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCityStateFragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_city_state_fragment_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCityStateFragmentItemListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, since this binding has no
    // missing-id path.
    RecyclerView list = (RecyclerView) rootView;

    return new CountryCityStateFragmentItemListBinding((RecyclerView) rootView, list);
  }
}
