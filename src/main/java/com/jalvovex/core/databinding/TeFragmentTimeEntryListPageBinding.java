/*
 * Wraps an inflated time-entry list page whose root is a RelativeLayout and keeps direct
 * references to its list view, sums container and swipe-refresh layout. Both inflate overloads end
 * in bind, which finds each child by id once, so callers use the public fields instead of repeated
 * findViewById calls. If a required child is missing, binding stops with a NullPointerException
 * that names the absent id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

/**
 * The constructor is private, so every instance comes from bind, and bind has already checked that
 * each view field is non-null.
 */
public final class TeFragmentTimeEntryListPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listViewTimeEntryListPage;

  @NonNull
  public final RelativeLayout relativeLayoutTEListSums;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutTimeEntryListPage;

  private TeFragmentTimeEntryListPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listViewTimeEntryListPage,
      @NonNull RelativeLayout relativeLayoutTEListSums,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutTimeEntryListPage) {
    this.rootView = rootView;
    this.listViewTimeEntryListPage = listViewTimeEntryListPage;
    this.relativeLayoutTEListSums = relativeLayoutTEListSums;
    this.swipeRefreshLayoutTimeEntryListPage = swipeRefreshLayoutTimeEntryListPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeFragmentTimeEntryListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentTimeEntryListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent passed and attachToRoot false, the inflater builds layout params suited to that
    // parent and leaves attaching to the flag below. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.te_fragment_time_entry_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentTimeEntryListPageBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and the first null breaks out. If both the list view and the sums
    // layout are absent, only the list view's id, checked first, is reported.
    missingId: {
      id = R.id.listViewTimeEntryListPage;
      ListView listViewTimeEntryListPage = rootView.findViewById(id);
      if (listViewTimeEntryListPage == null) {
        break missingId;
      }

      id = R.id.relativeLayoutTEListSums;
      RelativeLayout relativeLayoutTEListSums = rootView.findViewById(id);
      if (relativeLayoutTEListSums == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayoutTimeEntryListPage;
      SwipeRefreshLayout swipeRefreshLayoutTimeEntryListPage = rootView.findViewById(id);
      if (swipeRefreshLayoutTimeEntryListPage == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. The cast throws ClassCastException if the root
      // passed in is not a RelativeLayout.
      return new TeFragmentTimeEntryListPageBinding((RelativeLayout) rootView, listViewTimeEntryListPage,
          relativeLayoutTEListSums, swipeRefreshLayoutTimeEntryListPage);
    }
    // Reached only through a break. getResourceName turns the numeric id still held in id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
