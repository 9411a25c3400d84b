/*
 * Gives typed access to three views of the receipt scan screen, whose root is a CoordinatorLayout:
 * a plain view, an image view and a text view. inflate builds the layout, and bind looks the three
 * up by id in order, throwing on the first missing one.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class ScanActivityOcrBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed only as View, so any view class under this id is accepted, and callers get no more
   * specific type.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final ImageView imageViewImageScanActivityReceipt;

  @NonNull
  public final TextView textView25;

  private ScanActivityOcrBinding(@NonNull CoordinatorLayout rootView, @NonNull View bar,
      @NonNull ImageView imageViewImageScanActivityReceipt, @NonNull TextView textView25) {
    this.rootView = rootView;
    this.bar = bar;
    this.imageViewImageScanActivityReceipt = imageViewImageScanActivityReceipt;
    this.textView25 = textView25;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanActivityOcrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanActivityOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_activity_ocr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanActivityOcrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar;
      // Needs no cast beyond View, so this lookup fails only when the id is absent.
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.imageViewImageScanActivityReceipt;
      ImageView imageViewImageScanActivityReceipt = rootView.findViewById(id);
      if (imageViewImageScanActivityReceipt == null) {
        break missingId;
      }

      id = R.id.textView25;
      // The last lookup; reaching the return below means all three ids resolved.
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      return new ScanActivityOcrBinding((CoordinatorLayout) rootView, bar,
          imageViewImageScanActivityReceipt, textView25);
    }
    // id still holds the failed lookup's id, so the message names that view rather than the last
    // one in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
