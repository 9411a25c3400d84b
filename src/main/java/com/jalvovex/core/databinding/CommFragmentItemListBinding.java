/*
 * Binds the comm_fragment_item_list layout to its two views, an add button and a RecyclerView,
 * under a ConstraintLayout root. Both inflate overloads end in bind, which builds the instance
 * only if both views are found.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;

public final class CommFragmentItemListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonCommunicationEditListAddCommunication;

  @NonNull
  public final RecyclerView rVCommunicationAddEditList;

  private CommFragmentItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonCommunicationEditListAddCommunication,
      @NonNull RecyclerView rVCommunicationAddEditList) {
    this.rootView = rootView;
    this.buttonCommunicationEditListAddCommunication = buttonCommunicationEditListAddCommunication;
    this.rVCommunicationAddEditList = rVCommunicationAddEditList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommFragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommFragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.comm_fragment_item_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommFragmentItemListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the add button is missing, the block exits with id on its ID and the RecyclerView is
    // never searched, so only the first missing view is reported.
    missingId: {
      id = R.id.buttonCommunicationEditListAddCommunication;
      MaterialButton buttonCommunicationEditListAddCommunication = rootView.findViewById(id);
      if (buttonCommunicationEditListAddCommunication == null) {
        break missingId;
      }

      id = R.id.rVCommunicationAddEditList;
      RecyclerView rVCommunicationAddEditList = rootView.findViewById(id);
      if (rVCommunicationAddEditList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CommFragmentItemListBinding((ConstraintLayout) rootView,
          buttonCommunicationEditListAddCommunication, rVCommunicationAddEditList);
    }
    // The message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
