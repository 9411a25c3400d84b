/*
 * Binds the dashboard manage list item layout, rooted at a FrameLayout, to typed fields for its
 * default-marker image, loading progress bar and name text. inflate creates the tree and bind
 * resolves the three children in order. The object is built only when all are found; otherwise
 * bind throws with the resource name of the first missing id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class DashboardManageListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewDashboardManageListItemIsDefault;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final MaterialTextView textViewDashboardManageListItemDashBoardName;

  private DashboardManageListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewDashboardManageListItemIsDefault,
      @NonNull ProgressBar progressBarLoading,
      @NonNull MaterialTextView textViewDashboardManageListItemDashBoardName) {
    this.rootView = rootView;
    this.imageViewDashboardManageListItemIsDefault = imageViewDashboardManageListItemIsDefault;
    this.progressBarLoading = progressBarLoading;
    this.textViewDashboardManageListItemDashBoardName = textViewDashboardManageListItemDashBoardName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardManageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardManageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the inflater gets false so the root is added
    // only once, by the code below.
    View root = inflater.inflate(R.layout.dashboard_manage_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardManageListItemBinding bind(@NonNull View rootView) {
    int id = R.id.imageViewDashboardManageListItemIsDefault;
    // A break out of this block skips the constructor; id then holds the child that failed, so if
    // only the progress bar is missing the message names progressBarLoading rather than the image
    // found before it.
    missingId: {
      ImageView imageViewDashboardManageListItemIsDefault = rootView.findViewById(id);
      if (imageViewDashboardManageListItemIsDefault == null) {
        break missingId;
      }

      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = rootView.findViewById(id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.textViewDashboardManageListItemDashBoardName;
      MaterialTextView textViewDashboardManageListItemDashBoardName = rootView.findViewById(id);
      if (textViewDashboardManageListItemDashBoardName == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; other root types throw ClassCastException.
      return new DashboardManageListItemBinding((FrameLayout) rootView,
          imageViewDashboardManageListItemIsDefault, progressBarLoading,
          textViewDashboardManageListItemDashBoardName);
    }
    // getResourceName formats the id as package:type/entry and throws Resources.NotFoundException
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
