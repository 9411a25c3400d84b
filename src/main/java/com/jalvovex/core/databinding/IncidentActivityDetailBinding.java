/*
 * Gives typed access to the Toolbar inside the incident_activity_detail layout, whose root is a
 * CoordinatorLayout. inflate creates the root and passes it to bind, which finds the toolbar by id
 * or throws NullPointerException carrying that id's resource name.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class IncidentActivityDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private IncidentActivityDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncidentActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root unattached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncidentActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the CoordinatorLayout itself. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.incident_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncidentActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id comes from com.bqecore.R, not this module's com.jalvovex.core.R. The toolbar in
      // incident_activity_detail must carry that id for the lookup to find it.
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root other than a CoordinatorLayout. A view
      // with this id whose class is not the androidx Toolbar fails earlier, at the assignment.
      return new IncidentActivityDetailBinding((CoordinatorLayout) rootView, toolbar);
    }
    // getResourceName looks up the stored id through the root's Resources, the same way for this
    // foreign id as for a local one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
