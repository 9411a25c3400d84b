/*
 * Binds a dashboard widget header whose ConstraintLayout root contains two guidelines, a
 * legend-colour view, three labels and two plain views. Both inflate overloads inflate the layout
 * without attaching it, optionally add it to the parent, and then call bind. bind resolves the
 * eight children in a fixed order. It returns an instance only when every one is present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * All fields are final and assigned only by the private constructor, so an instance cannot be
 * rebound to other views.
 */
public final class DashboardAcountingWidgetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline8;

  /**
   * Typed as plain View despite its text-view name. Only View methods, such as setting a
   * background, are available without a cast.
   */
  @NonNull
  public final View textViewDashboardLegendColor;

  @NonNull
  public final MaterialTextView textViewLabel1;

  @NonNull
  public final MaterialTextView textViewLabel2;

  @NonNull
  public final MaterialTextView textViewLabel3;

  /**
   * view9 and viewDashBoardSeperator are also plain Views. bind only checks that they exist, not
   * what kind of view they are.
   */
  @NonNull
  public final View view9;

  @NonNull
  public final View viewDashBoardSeperator;

  private DashboardAcountingWidgetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Guideline guideline8,
      @NonNull View textViewDashboardLegendColor, @NonNull MaterialTextView textViewLabel1,
      @NonNull MaterialTextView textViewLabel2, @NonNull MaterialTextView textViewLabel3,
      @NonNull View view9, @NonNull View viewDashBoardSeperator) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline8 = guideline8;
    this.textViewDashboardLegendColor = textViewDashboardLegendColor;
    this.textViewLabel1 = textViewLabel1;
    this.textViewLabel2 = textViewLabel2;
    this.textViewLabel3 = textViewLabel3;
    this.view9 = view9;
    this.viewDashBoardSeperator = viewDashBoardSeperator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAcountingWidgetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the root's layout params come from it, while attaching stays under
   * attachToParent. With a parent and false, the caller must add the root itself.
   */
  @NonNull
  public static DashboardAcountingWidgetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashboard_acounting_widget_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAcountingWidgetHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of lookups fixes which id is reported. If textViewLabel3 is absent, the five
    // lookups before it pass, id equals R.id.textViewLabel3 at the break, and the message names
    // that id.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = rootView.findViewById(id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.textViewDashboardLegendColor;
      View textViewDashboardLegendColor = rootView.findViewById(id);
      if (textViewDashboardLegendColor == null) {
        break missingId;
      }

      id = R.id.textViewLabel1;
      MaterialTextView textViewLabel1 = rootView.findViewById(id);
      if (textViewLabel1 == null) {
        break missingId;
      }

      id = R.id.textViewLabel2;
      MaterialTextView textViewLabel2 = rootView.findViewById(id);
      if (textViewLabel2 == null) {
        break missingId;
      }

      id = R.id.textViewLabel3;
      MaterialTextView textViewLabel3 = rootView.findViewById(id);
      if (textViewLabel3 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = rootView.findViewById(id);
      if (view9 == null) {
        break missingId;
      }

      id = R.id.viewDashBoardSeperator;
      View viewDashBoardSeperator = rootView.findViewById(id);
      if (viewDashBoardSeperator == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new DashboardAcountingWidgetHeaderBinding((ConstraintLayout) rootView, guideline,
          guideline8, textViewDashboardLegendColor, textViewLabel1, textViewLabel2, textViewLabel3,
          view9, viewDashBoardSeperator);
    }
    // Runs only after a break. id then holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
