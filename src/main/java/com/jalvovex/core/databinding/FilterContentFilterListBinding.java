/*
 * Inflates filter_content_filter_list and binds a RelativeLayout root with one ListView inside it.
 * The root is cast and kept as both rootView and contentFilterList. The ListView is then found by
 * id, and bind throws a NullPointerException with its resource name if it is absent.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class FilterContentFilterListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentFilterList;

  @NonNull
  public final ListView filterList;

  private FilterContentFilterListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentFilterList, @NonNull ListView filterList) {
    this.rootView = rootView;
    this.contentFilterList = contentFilterList;
    this.filterList = filterList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterContentFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterContentFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here. Attaching happens in the following
    // addView, so requesting attach without a parent is not allowed.
    View root = inflater.inflate(R.layout.filter_content_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterContentFilterListBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a non-RelativeLayout root fails with
      // ClassCastException even when filter_list is present.
      RelativeLayout contentFilterList = (RelativeLayout) rootView;

      // The id in XML is filter_list with an underscore, mapped to the field filterList.
      id = R.id.filter_list;
      ListView filterList = rootView.findViewById(id);
      if (filterList == null) {
        break missingId;
      }

      return new FilterContentFilterListBinding((RelativeLayout) rootView, contentFilterList,
          filterList);
    }
    // With a single lookup, id can only be R.id.filter_list here. Its resource name forms the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
