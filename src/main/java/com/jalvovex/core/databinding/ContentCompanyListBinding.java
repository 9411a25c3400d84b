/*
 * Binds content_company_list. inflate builds the ConstraintLayout tree, and bind finds its
 * RecyclerView and returns both in one object. If the RecyclerView is absent, bind throws a
 * NullPointerException carrying the ID's resource name.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ContentCompanyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCompanyList;

  private ContentCompanyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCompanyList) {
    this.rootView = rootView;
    this.rvCompanyList = rvCompanyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCompanyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCompanyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching goes through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_company_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing RecyclerView throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static ContentCompanyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID comes from com.bqecore.R, while the layout comes from com.jalvovex.core.R. findViewById
      // matches only on the int value, so this ID must equal the one the inflated view carries.
      id = com.bqecore.R.id.rvCompanyList;
      RecyclerView rvCompanyList = rootView.findViewById(id);
      if (rvCompanyList == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root that is not a ConstraintLayout.
      return new ContentCompanyListBinding((ConstraintLayout) rootView, rvCompanyList);
    }
    // On a miss, getResourceName resolves the com.bqecore.R ID through rootView's resources, so
    // the message shows that ID's package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
