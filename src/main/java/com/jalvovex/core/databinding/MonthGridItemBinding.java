/*
 * Binds the month grid cell layout and exposes its LinearLayout root, a RecyclerView and a date
 * TextView as fields. The inflate overloads pass the new tree to bind, which checks the two
 * looked-up children and throws, naming the first one missing.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class MonthGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout monthGridItemParent;

  @NonNull
  public final RecyclerView rvEventListMonthView;

  @NonNull
  public final TextView tvMonthDateCell;

  private MonthGridItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout monthGridItemParent, @NonNull RecyclerView rvEventListMonthView,
      @NonNull TextView tvMonthDateCell) {
    this.rootView = rootView;
    this.monthGridItemParent = monthGridItemParent;
    this.rvEventListMonthView = rvEventListMonthView;
    this.tvMonthDateCell = tvMonthDateCell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.month_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthGridItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // There is no ID check here because the parent is the root itself. It cannot be missing,
      // only of the wrong type, which the cast reports as ClassCastException.
      LinearLayout monthGridItemParent = (LinearLayout) rootView;

      id = R.id.rvEventListMonthView;
      RecyclerView rvEventListMonthView = rootView.findViewById(id);
      if (rvEventListMonthView == null) {
        break missingId;
      }

      // Reached only after rvEventListMonthView was found, so if both are absent the error names
      // rvEventListMonthView.
      id = R.id.tvMonthDateCell;
      TextView tvMonthDateCell = rootView.findViewById(id);
      if (tvMonthDateCell == null) {
        break missingId;
      }

      return new MonthGridItemBinding((LinearLayout) rootView, monthGridItemParent,
          rvEventListMonthView, tvMonthDateCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
