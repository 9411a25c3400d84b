/*
 * Wraps the contact-detail layout, whose root is a SwipeRefreshLayout, in typed fields. inflate
 * creates the view tree and passes it to bind. bind looks up the address container and the name
 * text view by id. It stops at the first one missing and puts that id's resource name in a
 * NullPointerException. The SwipeRefreshLayout field is the root itself, so callers reach the same
 * object through getRoot or swipeRefreshLayoutDetail.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentContactDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutContactDetailAddresses;

  /**
   * This is the same object as rootView. bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutDetail;

  @NonNull
  public final MaterialTextView textViewContactDetailName;

  private FragmentContactDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout frameLayoutContactDetailAddresses,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutDetail,
      @NonNull MaterialTextView textViewContactDetailName) {
    this.rootView = rootView;
    this.frameLayoutContactDetailAddresses = frameLayoutContactDetailAddresses;
    this.swipeRefreshLayoutDetail = swipeRefreshLayoutDetail;
    this.textViewContactDetailName = textViewContactDetailName;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout parameters here. If attachToParent is true it must
    // be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameLayoutContactDetailAddresses;
      FrameLayout frameLayoutContactDetailAddresses = rootView.findViewById(id);
      if (frameLayoutContactDetailAddresses == null) {
        break missingId;
      }

      // No lookup or null check is needed because the root itself is used. A root that is not a
      // SwipeRefreshLayout throws ClassCastException here.
      SwipeRefreshLayout swipeRefreshLayoutDetail = (SwipeRefreshLayout) rootView;

      id = R.id.textViewContactDetailName;
      MaterialTextView textViewContactDetailName = rootView.findViewById(id);
      if (textViewContactDetailName == null) {
        break missingId;
      }

      return new FragmentContactDetailBinding((SwipeRefreshLayout) rootView,
          frameLayoutContactDetailAddresses, swipeRefreshLayoutDetail, textViewContactDetailName);
    }
    // id still holds the last id tried. For example, if the address frame is found but the name
    // view is not, the message names textViewContactDetailName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
