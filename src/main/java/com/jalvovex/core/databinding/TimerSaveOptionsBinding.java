/*
 * Binds the timer_save_options layout: two buttons are found by ID, and the ConstraintLayout root
 * is kept both as the root and as clTimerSaveOptions. bind throws a NullPointerException naming
 * the first button ID it cannot find.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;

public final class TimerSaveOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnTimerSave;

  @NonNull
  public final MaterialButton btnTimerSaveSubmit;

  @NonNull
  public final ConstraintLayout clTimerSaveOptions;

  private TimerSaveOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnTimerSave, @NonNull MaterialButton btnTimerSaveSubmit,
      @NonNull ConstraintLayout clTimerSaveOptions) {
    this.rootView = rootView;
    this.btnTimerSave = btnTimerSave;
    this.btnTimerSaveSubmit = btnTimerSaveSubmit;
    this.clTimerSaveOptions = clTimerSaveOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerSaveOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerSaveOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.timer_save_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerSaveOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both button IDs come from com.bqecore.R rather than the imported com.jalvovex.core.R.
      id = com.bqecore.R.id.btnTimerSave;
      MaterialButton btnTimerSave = rootView.findViewById(id);
      if (btnTimerSave == null) {
        break missingId;
      }

      id = com.bqecore.R.id.btnTimerSaveSubmit;
      MaterialButton btnTimerSaveSubmit = rootView.findViewById(id);
      if (btnTimerSaveSubmit == null) {
        break missingId;
      }

      // clTimerSaveOptions is the root itself rather than a looked-up child, so it and getRoot()
      // return the same object and no ID check covers it. A root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      ConstraintLayout clTimerSaveOptions = (ConstraintLayout) rootView;

      return new TimerSaveOptionsBinding((ConstraintLayout) rootView, btnTimerSave,
          btnTimerSaveSubmit, clTimerSaveOptions);
    }
    // If btnTimerSave is missing, btnTimerSaveSubmit is never looked up, and the message names
    // only the first button's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
