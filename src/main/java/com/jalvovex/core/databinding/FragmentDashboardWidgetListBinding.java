/*
 * Wraps the dashboard widget-list layout in typed fields. The layout has a CoordinatorLayout root
 * containing a name section with an input field, two text views and a RecyclerView for widgets.
 * inflate creates the view tree and hands it to bind, which resolves six children by id in a fixed
 * order. The first lookup that fails ends the search, and a NullPointerException names that id's
 * resource. Only bind calls the private constructor, so every instance carries all six views
 * non-null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentDashboardWidgetListBinding implements ViewBinding {
  /**
   * bind casts the given view to CoordinatorLayout before storing it here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout dashboardNameConstraintLayout;

  @NonNull
  public final RecyclerView dashboardWidgetListRecyclerView;

  @NonNull
  public final TextInputEditText editTextNewDashboardName;

  @NonNull
  public final MaterialTextView text1;

  @NonNull
  public final TextInputLayout textInputLayout21;

  @NonNull
  public final MaterialTextView textView13;

  /**
   * This constructor only stores references and does no checks. bind has already confirmed that
   * each view exists before calling it.
   */
  private FragmentDashboardWidgetListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout dashboardNameConstraintLayout,
      @NonNull RecyclerView dashboardWidgetListRecyclerView,
      @NonNull TextInputEditText editTextNewDashboardName, @NonNull MaterialTextView text1,
      @NonNull TextInputLayout textInputLayout21, @NonNull MaterialTextView textView13) {
    this.rootView = rootView;
    this.dashboardNameConstraintLayout = dashboardNameConstraintLayout;
    this.dashboardWidgetListRecyclerView = dashboardWidgetListRecyclerView;
    this.editTextNewDashboardName = editTextNewDashboardName;
    this.text1 = text1;
    this.textInputLayout21 = textInputLayout21;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the view detached during inflation, and parent only sets its layout parameters.
    // Attaching happens by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardWidgetListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below assigns id first, so when a break leaves this block, id identifies the
    // view that is missing.
    missingId: {
      // The order of lookups matters only for reporting. If both the name section and the input
      // field are missing, the error names dashboardNameConstraintLayout and the search stops
      // there.
      id = com.bqecore.R.id.dashboardNameConstraintLayout;
      ConstraintLayout dashboardNameConstraintLayout = rootView.findViewById(id);
      if (dashboardNameConstraintLayout == null) {
        break missingId;
      }

      id = com.bqecore.R.id.dashboardWidgetListRecyclerView;
      RecyclerView dashboardWidgetListRecyclerView = rootView.findViewById(id);
      if (dashboardWidgetListRecyclerView == null) {
        break missingId;
      }

      id = com.bqecore.R.id.editTextNewDashboardName;
      TextInputEditText editTextNewDashboardName = rootView.findViewById(id);
      if (editTextNewDashboardName == null) {
        break missingId;
      }

      id = R.id.text1;
      MaterialTextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textInputLayout21;
      TextInputLayout textInputLayout21 = rootView.findViewById(id);
      if (textInputLayout21 == null) {
        break missingId;
      }

      id = R.id.textView13;
      MaterialTextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      // Every lookup succeeded, so the root is cast and the holder is built. A root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new FragmentDashboardWidgetListBinding((CoordinatorLayout) rootView,
          dashboardNameConstraintLayout, dashboardWidgetListRecyclerView, editTextNewDashboardName,
          text1, textInputLayout21, textView13);
    }
    // getResourceName gives the id's package:type/name text for the message. An id with no name
    // makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
