/*
 * Holds typed references to the five child views of a filter dialog layout rooted in a
 * FrameLayout: two buttons, two list views and a text view. inflate builds the layout and passes
 * its root to bind. bind looks each view up by ID in declaration order and builds the binding only
 * when all five are present; otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;

public final class ClientDialogContentFilterFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton buttonClientFilterApply;

  @NonNull
  public final MaterialButton buttonClientFilterDismiss;

  @NonNull
  public final ListView listViewClientFilterManagers;

  @NonNull
  public final ListView listViewClientFilterStatuses;

  @NonNull
  public final TextView textViewClientFilterClientSince;

  /**
   * The constructor is private, so it is reached only from bind after each of the five views has
   * been found. It stores the references unchanged.
   */
  private ClientDialogContentFilterFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton buttonClientFilterApply,
      @NonNull MaterialButton buttonClientFilterDismiss,
      @NonNull ListView listViewClientFilterManagers, @NonNull ListView listViewClientFilterStatuses,
      @NonNull TextView textViewClientFilterClientSince) {
    this.rootView = rootView;
    this.buttonClientFilterApply = buttonClientFilterApply;
    this.buttonClientFilterDismiss = buttonClientFilterDismiss;
    this.listViewClientFilterManagers = listViewClientFilterManagers;
    this.listViewClientFilterStatuses = listViewClientFilterStatuses;
    this.textViewClientFilterClientSince = textViewClientFilterClientSince;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientDialogContentFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientDialogContentFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot set to false so that the returned view is the
    // layout root and not parent. When attaching is requested, it is done through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.client_dialog_content_filter_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientDialogContentFilterFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits on the first null lookup and leaves id holding that view's ID for
    // the message below.
    missingId: {
      id = R.id.buttonClientFilterApply;
      MaterialButton buttonClientFilterApply = rootView.findViewById(id);
      if (buttonClientFilterApply == null) {
        break missingId;
      }

      id = R.id.buttonClientFilterDismiss;
      MaterialButton buttonClientFilterDismiss = rootView.findViewById(id);
      if (buttonClientFilterDismiss == null) {
        break missingId;
      }

      id = R.id.listViewClientFilterManagers;
      ListView listViewClientFilterManagers = rootView.findViewById(id);
      if (listViewClientFilterManagers == null) {
        break missingId;
      }

      id = R.id.listViewClientFilterStatuses;
      ListView listViewClientFilterStatuses = rootView.findViewById(id);
      if (listViewClientFilterStatuses == null) {
        break missingId;
      }

      id = R.id.textViewClientFilterClientSince;
      TextView textViewClientFilterClientSince = rootView.findViewById(id);
      if (textViewClientFilterClientSince == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new ClientDialogContentFilterFragmentBinding((FrameLayout) rootView,
          buttonClientFilterApply, buttonClientFilterDismiss, listViewClientFilterManagers,
          listViewClientFilterStatuses, textViewClientFilterClientSince);
    }
    // The ID's resource name makes the exception message readable instead of showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
