/*
 * Binds the act_content_activity_code layout, a RelativeLayout root with one FrameLayout child, to
 * typed fields. inflate builds the layout and calls bind. bind looks the FrameLayout up by id and
 * throws a NullPointerException with its resource name if it is missing.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ActContentActivityCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the container found under activity_code_detail_container, and bind guarantees it is
   * non-null.
   */
  @NonNull
  public final FrameLayout activityCodeDetailContainer;

  private ActContentActivityCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityCodeDetailContainer) {
    this.rootView = rootView;
    this.activityCodeDetailContainer = activityCodeDetailContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActContentActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActContentActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the parent's layout params. attachToParent
    // true requires parent to be non-null.
    View root = inflater.inflate(R.layout.act_content_activity_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActContentActivityCodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.activity_code_detail_container;
      FrameLayout activityCodeDetailContainer = rootView.findViewById(id);
      if (activityCodeDetailContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActContentActivityCodeBinding((RelativeLayout) rootView,
          activityCodeDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
