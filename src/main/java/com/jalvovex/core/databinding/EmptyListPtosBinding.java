/*
 * Gives typed access to the empty_list_ptos layout: a FrameLayout root with a nested FrameLayout,
 * an image and a text view. Callers obtain it through an inflate overload or by passing an
 * existing root to bind. In every case bind checks each child before the private constructor
 * stores them. The root is held in both rootView and emptyLayoutGeneralList.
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

public final class EmptyListPtosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyLayoutGeneralList;

  @NonNull
  public final FrameLayout fLEmptyListFilterIcon;

  @NonNull
  public final ImageView imageViewEmptyList;

  @NonNull
  public final MaterialTextView textViewEmptyList;

  private EmptyListPtosBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyLayoutGeneralList, @NonNull FrameLayout fLEmptyListFilterIcon,
      @NonNull ImageView imageViewEmptyList, @NonNull MaterialTextView textViewEmptyList) {
    this.rootView = rootView;
    this.emptyLayoutGeneralList = emptyLayoutGeneralList;
    this.fLEmptyListFilterIcon = fLEmptyListFilterIcon;
    this.imageViewEmptyList = imageViewEmptyList;
    this.textViewEmptyList = textViewEmptyList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyListPtosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyListPtosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent determines the root's LayoutParams even when the root is not attached. Passing
    // attachToParent true with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.empty_list_ptos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyListPtosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout emptyLayoutGeneralList = (FrameLayout) rootView;

      // fLEmptyListFilterIcon is searched first, so a layout missing it fails here without the
      // image or text view being looked up.
      id = R.id.fLEmptyListFilterIcon;
      FrameLayout fLEmptyListFilterIcon = rootView.findViewById(id);
      if (fLEmptyListFilterIcon == null) {
        break missingId;
      }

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

      return new EmptyListPtosBinding((FrameLayout) rootView, emptyLayoutGeneralList,
          fLEmptyListFilterIcon, imageViewEmptyList, textViewEmptyList);
    }
    // This is only reached by a break, after which id is the first id whose lookup returned null.
    // Using the resource name makes the exception name the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
