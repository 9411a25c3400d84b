/*
 * Binds a layout with two buttons under a FrameLayout root. inflate builds the tree and calls
 * bind, which requires both buttons before constructing the binding. Callers can therefore use
 * both button fields without null checks.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class FragmentNoConnectionAvailableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonSettingsNoConnectivityAvailable;

  @NonNull
  public final Button buttonTryAgainNoConnectivityAvailable;

  private FragmentNoConnectionAvailableBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonSettingsNoConnectivityAvailable,
      @NonNull Button buttonTryAgainNoConnectivityAvailable) {
    this.rootView = rootView;
    this.buttonSettingsNoConnectivityAvailable = buttonSettingsNoConnectivityAvailable;
    this.buttonTryAgainNoConnectivityAvailable = buttonTryAgainNoConnectivityAvailable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoConnectionAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoConnectionAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_connection_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoConnectionAvailableBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one leaves the block and is reported below.
    int id;
    missingId: {
      // The settings button is looked up first, so if both buttons are missing, only the settings
      // id appears in the exception.
      id = R.id.buttonSettingsNoConnectivityAvailable;
      Button buttonSettingsNoConnectivityAvailable = rootView.findViewById(id);
      if (buttonSettingsNoConnectivityAvailable == null) {
        break missingId;
      }

      id = R.id.buttonTryAgainNoConnectivityAvailable;
      Button buttonTryAgainNoConnectivityAvailable = rootView.findViewById(id);
      if (buttonTryAgainNoConnectivityAvailable == null) {
        break missingId;
      }

      // The cast relies on the layout's root element; any other root type throws
      // ClassCastException.
      return new FragmentNoConnectionAvailableBinding((FrameLayout) rootView,
          buttonSettingsNoConnectivityAvailable, buttonTryAgainNoConnectivityAvailable);
    }
    // Any missing button surfaces here as a NullPointerException carrying the resource name. No
    // binding with a null field is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
