/*
 * Wraps one sales velocity list row rooted in a ConstraintLayout and exposes an inner
 * ConstraintLayout, a LinearLayout and the text view for the employee name. inflate creates the
 * row and delegates to bind, and bind looks up the three children in order, building the instance
 * only when all are found and otherwise throwing with the name of the first missing id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class DashboardSalesVelocityWidgetListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final LinearLayout linearLayout26;

  @NonNull
  public final MaterialTextView tvEmployeeName;

  private DashboardSalesVelocityWidgetListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull LinearLayout linearLayout26,
      @NonNull MaterialTextView tvEmployeeName) {
    this.rootView = rootView;
    this.cl = cl;
    this.linearLayout26 = linearLayout26;
    this.tvEmployeeName = tvEmployeeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardSalesVelocityWidgetListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are taken from a container and the row is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardSalesVelocityWidgetListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_sales_velocity_widget_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardSalesVelocityWidgetListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup; if cl and linearLayout26 exist but tvEmployeeName does
    // not, id ends as R.id.tvEmployeeName and that name goes into the exception.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.linearLayout26;
      LinearLayout linearLayout26 = rootView.findViewById(id);
      if (linearLayout26 == null) {
        break missingId;
      }

      id = R.id.tvEmployeeName;
      MaterialTextView tvEmployeeName = rootView.findViewById(id);
      if (tvEmployeeName == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast; the root and cl are held as separate
      // fields.
      return new DashboardSalesVelocityWidgetListItemBinding((ConstraintLayout) rootView, cl,
          linearLayout26, tvEmployeeName);
    }
    // The exception is a NullPointerException carrying the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
