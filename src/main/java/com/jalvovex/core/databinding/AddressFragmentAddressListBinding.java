/*
 * Binds the address_fragment_address_list layout, a FrameLayout root holding one RecyclerView.
 * Both inflate methods end in bind, which checks that child by ID and then wraps the root. A
 * returned binding therefore always has a non-null list.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class AddressFragmentAddressListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewAddressList;

  private AddressFragmentAddressListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewAddressList) {
    this.rootView = rootView;
    this.recyclerViewAddressList = recyclerViewAddressList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressFragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressFragmentAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attachment, if asked for, happens through
    // addView so that the FrameLayout root is the view that gets bound.
    View root = inflater.inflate(R.layout.address_fragment_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressFragmentAddressListBinding bind(@NonNull View rootView) {
    // The required view is looked up; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.recyclerViewAddressList;
      RecyclerView recyclerViewAddressList = rootView.findViewById(id);
      if (recyclerViewAddressList == null) {
        break missingId;
      }

      // The cast requires a FrameLayout at the root of the tree passed to bind; any other root
      // type throws ClassCastException.
      return new AddressFragmentAddressListBinding((FrameLayout) rootView, recyclerViewAddressList);
    }
    // Only one lookup exists, so the message always names recyclerViewAddressList when this line
    // is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
