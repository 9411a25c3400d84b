/*
 * Binds the activity layout with a CoordinatorLayout root holding a floating action button, a
 * toolbar and an included section. bind checks the button first, then the include, then the
 * toolbar. The include is bound through LinkedContentFilesDetailEditBinding.bind and exposed as
 * the include field, so callers reach the inner views through that nested binding.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LinkedActivityFilesDetailEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Nested binding for the included view. Its own fields are resolved inside the included subtree,
   * not across the whole activity layout.
   */
  @NonNull
  public final LinkedContentFilesDetailEditBinding include;

  @NonNull
  public final Toolbar toolbar;

  private LinkedActivityFilesDetailEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull LinkedContentFilesDetailEditBinding include,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.include = include;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedActivityFilesDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedActivityFilesDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linked_activity_files_detail_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedActivityFilesDetailEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The fab and toolbar IDs come from com.bqecore.R, while the include ID comes from this
      // module's R.
      id = com.bqecore.R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View, because it is only handed on to the nested binding.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException for a view missing inside the
      // include, before the toolbar is checked. It also casts the included root to a FrameLayout.
      // So a layout missing both an inner view and the toolbar reports the inner view.
      LinkedContentFilesDetailEditBinding binding_include = LinkedContentFilesDetailEditBinding.bind(include);

      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new LinkedActivityFilesDetailEditBinding((CoordinatorLayout) rootView, fab,
          binding_include, toolbar);
    }
    // id still holds the last ID tried, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
