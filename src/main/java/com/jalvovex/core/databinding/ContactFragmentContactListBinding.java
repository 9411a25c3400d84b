/*
 * Binds contact_fragment_contact_list: a FrameLayout root that holds a ListView and a
 * SwipeRefreshLayout. inflate passes the inflated root to bind. bind finds both children by ID,
 * throws an error naming the first one that is absent, and otherwise wraps them. Rows and the
 * refresh gesture depend on an adapter and listeners that callers must set, because this class
 * sets neither.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ContactFragmentContactListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Shows rows only after an adapter is set on it; this binding does not set one.
   */
  @NonNull
  public final ListView listViewContactsList;

  /**
   * Reports pull-to-refresh only through a listener the caller registers; it is a separate lookup
   * from the list.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutContactList;

  private ContactFragmentContactListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView listViewContactsList,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutContactList) {
    this.rootView = rootView;
    this.listViewContactsList = listViewContactsList;
    this.swipeRefreshLayoutContactList = swipeRefreshLayoutContactList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactFragmentContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation lets the parent supply layout params. The root is added below
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.contact_fragment_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFragmentContactListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The list is checked first, so if both children are missing the message names
      // listViewContactsList.
      id = R.id.listViewContactsList;
      ListView listViewContactsList = rootView.findViewById(id);
      if (listViewContactsList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutContactList;
      SwipeRefreshLayout swipeRefreshLayoutContactList = rootView.findViewById(id);
      if (swipeRefreshLayoutContactList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ContactFragmentContactListBinding((FrameLayout) rootView, listViewContactsList,
          swipeRefreshLayoutContactList);
    }
    // The message carries the readable resource name of the failed ID, not the int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
