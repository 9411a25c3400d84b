/*
 * Wraps the company-list layout in a typed holder. inflate builds the view tree from the layout
 * resource and passes it to bind. bind finds the one RecyclerView by id and pairs it with the
 * FrameLayout root. If the view is missing, bind throws an exception naming the id instead of
 * leaving a null field.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class FragmentCompanyListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvCompanyList;

  private FragmentCompanyListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvCompanyList) {
    this.rootView = rootView;
    this.rvCompanyList = rvCompanyList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_company_list, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = com.bqecore.R.id.rvCompanyList;
      RecyclerView rvCompanyList = rootView.findViewById(id);
      if (rvCompanyList == null) {
        break missingId;
      }

      return new FragmentCompanyListBinding((FrameLayout) rootView, rvCompanyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
