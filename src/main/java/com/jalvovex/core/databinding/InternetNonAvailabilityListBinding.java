/*
 * Binds the layout shown when no internet is available: a LinearLayout root with one image view.
 * bind looks up only the image by id. The layout field is the root itself, so the only way it can
 * fail is the cast to LinearLayout. Callers either inflate through one of the overloads or bind a
 * view that already exists.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class InternetNonAvailabilityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewEmptyList;

  /**
   * Same object as rootView, exposed under its own name as well as through getRoot.
   */
  @NonNull
  public final LinearLayout internetNonAvailabilityLayout;

  private InternetNonAvailabilityListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewEmptyList, @NonNull LinearLayout internetNonAvailabilityLayout) {
    this.rootView = rootView;
    this.imageViewEmptyList = imageViewEmptyList;
    this.internetNonAvailabilityLayout = internetNonAvailabilityLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InternetNonAvailabilityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternetNonAvailabilityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is this layout's root and not
    // the parent.
    View root = inflater.inflate(R.layout.internet_non_availability_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternetNonAvailabilityListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The only lookup that can fail is imageViewEmptyList, so any error message from here names
    // that id.
    missingId: {
      id = R.id.imageViewEmptyList;
      ImageView imageViewEmptyList = rootView.findViewById(R.id.imageViewEmptyList);
      if (imageViewEmptyList == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      LinearLayout internetNonAvailabilityLayout = (LinearLayout) rootView;

      return new InternetNonAvailabilityListBinding((LinearLayout) rootView, imageViewEmptyList,
          internetNonAvailabilityLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
