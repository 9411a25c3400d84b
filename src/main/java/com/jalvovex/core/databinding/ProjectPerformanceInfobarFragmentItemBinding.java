/*
 * Binds the project_performance_infobar_fragment_item layout, whose LinearLayout root holds one
 * RecyclerView, recyclerViewInfoBarPerformance. The inflate overloads inflate the layout and defer
 * to bind, which finds that RecyclerView or throws naming its id, so a returned binding never has
 * a null field.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ProjectPerformanceInfobarFragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewInfoBarPerformance;

  private ProjectPerformanceInfobarFragmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewInfoBarPerformance) {
    this.rootView = rootView;
    this.recyclerViewInfoBarPerformance = recyclerViewInfoBarPerformance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectPerformanceInfobarFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectPerformanceInfobarFragmentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so inflate returns the new root for bind; a
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.project_performance_infobar_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectPerformanceInfobarFragmentItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // If the RecyclerView is missing, control leaves this block with id set to
    // R.id.recyclerViewInfoBarPerformance.
    missingId: {
      id = R.id.recyclerViewInfoBarPerformance;
      RecyclerView recyclerViewInfoBarPerformance = rootView.findViewById(id);
      if (recyclerViewInfoBarPerformance == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ProjectPerformanceInfobarFragmentItemBinding((LinearLayout) rootView,
          recyclerViewInfoBarPerformance);
    }
    // The exception text ends in the readable name id/recyclerViewInfoBarPerformance rather than
    // the int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
