/*
 * Binds the comm_fragment_item_list_new layout to an add button and a RecyclerView under a
 * LinearLayout root, using the same two view IDs as CommFragmentItemListBinding. Instances exist
 * only through bind, which both inflate overloads call.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;

public final class CommFragmentItemListNewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout and bind casts the root to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonCommunicationEditListAddCommunication;

  @NonNull
  public final RecyclerView rVCommunicationAddEditList;

  private CommFragmentItemListNewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonCommunicationEditListAddCommunication,
      @NonNull RecyclerView rVCommunicationAddEditList) {
    this.rootView = rootView;
    this.buttonCommunicationEditListAddCommunication = buttonCommunicationEditListAddCommunication;
    this.rVCommunicationAddEditList = rVCommunicationAddEditList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommFragmentItemListNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommFragmentItemListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root itself for bind.
    View root = inflater.inflate(R.layout.comm_fragment_item_list_new, parent, false);
    // A non-null parent is needed when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommFragmentItemListNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup exits with id on that view; a missing RecyclerView yields
    // R.id.rVCommunicationAddEditList in the message, after the button was found.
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

      // A root of any other type throws ClassCastException, even if both children were found.
      return new CommFragmentItemListNewBinding((LinearLayout) rootView,
          buttonCommunicationEditListAddCommunication, rVCommunicationAddEditList);
    }
    // Only the first missing ID in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
