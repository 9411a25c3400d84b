/*
 * Binds the empty_filter_list layout, a FrameLayout root holding an image and a text view. bind
 * reuses the root as one field and looks up the two children, throwing with the missing child's
 * resource name if either is absent.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class EmptyFilterListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView and getRoot(), since bind assigns the root itself rather than a
   * child.
   */
  @NonNull
  public final FrameLayout emptyLayoutGeneralList;

  @NonNull
  public final ImageView imageViewEmptyList;

  @NonNull
  public final MaterialTextView textViewEmptyList;

  private EmptyFilterListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyLayoutGeneralList, @NonNull ImageView imageViewEmptyList,
      @NonNull MaterialTextView textViewEmptyList) {
    this.rootView = rootView;
    this.emptyLayoutGeneralList = emptyLayoutGeneralList;
    this.imageViewEmptyList = imageViewEmptyList;
    this.textViewEmptyList = textViewEmptyList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.empty_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyFilterListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any id is assigned; a root that is not a FrameLayout throws
      // ClassCastException here, so the missing-view message never covers the root.
      FrameLayout emptyLayoutGeneralList = (FrameLayout) rootView;

      id = R.id.imageViewEmptyList;
      ImageView imageViewEmptyList = rootView.findViewById(id);
      if (imageViewEmptyList == null) {
        break missingId;
      }

      id = R.id.textViewEmptyList;
      MaterialTextView textViewEmptyList = rootView.findViewById(id);
      if (textViewEmptyList == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as emptyLayoutGeneralList.
      return new EmptyFilterListBinding((FrameLayout) rootView, emptyLayoutGeneralList,
          imageViewEmptyList, textViewEmptyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
