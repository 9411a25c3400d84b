/*
 * Holds typed references to the views of the date pager strip layout: two image buttons, a date
 * text view and the FrameLayout root. inflate builds the layout and passes it to bind, which looks
 * up each required child by ID and throws if one is missing, so every field of a returned instance
 * is non-null.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class DatePagerStripBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imageButtonPagerFooterLeft;

  @NonNull
  public final ImageButton imageButtonPagerFooterRight;

  /**
   * Refers to the same object as the private rootView and gives callers the root under a public
   * field name.
   */
  @NonNull
  public final FrameLayout relativeLayoutDatePagerStrip;

  @NonNull
  public final MaterialTextView textViewPagerListDateFooter;

  private DatePagerStripBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton imageButtonPagerFooterLeft,
      @NonNull ImageButton imageButtonPagerFooterRight,
      @NonNull FrameLayout relativeLayoutDatePagerStrip,
      @NonNull MaterialTextView textViewPagerListDateFooter) {
    this.rootView = rootView;
    this.imageButtonPagerFooterLeft = imageButtonPagerFooterLeft;
    this.imageButtonPagerFooterRight = imageButtonPagerFooterRight;
    this.relativeLayoutDatePagerStrip = relativeLayoutDatePagerStrip;
    this.textViewPagerListDateFooter = textViewPagerListDateFooter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePagerStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePagerStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; if attachToParent is
    // true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.date_pager_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePagerStripBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves the failing ID for the message
    // below; for example, a missing right button reports the name of
    // R.id.imageButtonPagerFooterRight.
    int id;
    missingId: {
      id = R.id.imageButtonPagerFooterLeft;
      ImageButton imageButtonPagerFooterLeft = rootView.findViewById(id);
      if (imageButtonPagerFooterLeft == null) {
        break missingId;
      }

      id = R.id.imageButtonPagerFooterRight;
      ImageButton imageButtonPagerFooterRight = rootView.findViewById(id);
      if (imageButtonPagerFooterRight == null) {
        break missingId;
      }

      // The root layout itself is the date pager strip.
      FrameLayout relativeLayoutDatePagerStrip = (FrameLayout) rootView;

      id = R.id.textViewPagerListDateFooter;
      MaterialTextView textViewPagerListDateFooter = rootView.findViewById(id);
      if (textViewPagerListDateFooter == null) {
        break missingId;
      }

      // The root argument and relativeLayoutDatePagerStrip are the same FrameLayout. A root of
      // another type has already failed the earlier cast, before the date text view is checked.
      return new DatePagerStripBinding((FrameLayout) rootView, imageButtonPagerFooterLeft,
          imageButtonPagerFooterRight, relativeLayoutDatePagerStrip, textViewPagerListDateFooter);
    }
    // Reached only through a break, after which id names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
