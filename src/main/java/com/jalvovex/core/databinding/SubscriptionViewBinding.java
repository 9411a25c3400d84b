/*
 * Inflates or wraps the subscription layout and exposes its heading and permission text views on a
 * LinearLayout root. bind checks both views and throws if either is absent, so a returned binding
 * holds both.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class SubscriptionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewPermission;

  @NonNull
  public final MaterialTextView tvsubsHeading;

  /**
   * Private; bind calls it only after both lookups succeed.
   */
  private SubscriptionViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewPermission, @NonNull MaterialTextView tvsubsHeading) {
    this.rootView = rootView;
    this.textViewPermission = textViewPermission;
    this.tvsubsHeading = tvsubsHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching. Attaching, if asked,
    // happens next, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.subscription_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it names the view that was missing; the
    // permission text is checked before the heading.
    int id;
    missingId: {
      // Both ids come from com.bqecore.R rather than the imported com.jalvovex.core.R. findViewById
      // only matches if the inflated views carry ids from that class.
      id = com.bqecore.R.id.textViewPermission;
      TextView textViewPermission = rootView.findViewById(id);
      if (textViewPermission == null) {
        break missingId;
      }

      id = com.bqecore.R.id.tvsubsHeading;
      MaterialTextView tvsubsHeading = rootView.findViewById(id);
      if (tvsubsHeading == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout.
      return new SubscriptionViewBinding((LinearLayout) rootView, textViewPermission,
          tvsubsHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
