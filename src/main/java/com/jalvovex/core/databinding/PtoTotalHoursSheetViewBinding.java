/*
 * Wraps the pto_total_hours_sheet_view layout, a LinearLayout root around one RecyclerView.
 * inflate and bind follow the same pattern as the other bindings: bind looks up the list by id and
 * throws with the resource name if it is absent, so totalHoursDetailRecyclerView is never null on
 * a built instance.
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

public final class PtoTotalHoursSheetViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView totalHoursDetailRecyclerView;

  private PtoTotalHoursSheetViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView totalHoursDetailRecyclerView) {
    this.rootView = rootView;
    this.totalHoursDetailRecyclerView = totalHoursDetailRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtoTotalHoursSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtoTotalHoursSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A given parent is only used for layout params unless attachToParent asks
    // for addView.
    View root = inflater.inflate(R.layout.pto_total_hours_sheet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtoTotalHoursSheetViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.totalHoursDetailRecyclerView;
      RecyclerView totalHoursDetailRecyclerView = rootView.findViewById(R.id.totalHoursDetailRecyclerView);
      if (totalHoursDetailRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after the list is found, so a root that is not a LinearLayout
      // surfaces as ClassCastException rather than the missing-view message.
      return new PtoTotalHoursSheetViewBinding((LinearLayout) rootView,
          totalHoursDetailRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
