/*
 * Gives typed access to the security restriction layout and its permission text view; its
 * LinearLayout root also serves as the permission section. inflate builds the layout, and bind
 * resolves the text view by an id from another package's R class before constructing the binding.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class SecurityRestrictionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as the root; bind assigns it from the passed view, not from a lookup.
   */
  @NonNull
  public final LinearLayout permissionSection;

  @NonNull
  public final MaterialTextView textViewPermission;

  private SecurityRestrictionViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout permissionSection, @NonNull MaterialTextView textViewPermission) {
    this.rootView = rootView;
    this.permissionSection = permissionSection;
    this.textViewPermission = textViewPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityRestrictionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityRestrictionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below is the only attach step and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.security_restriction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityRestrictionViewBinding bind(@NonNull View rootView) {
    // The root layout itself is the permission section.
    LinearLayout permissionSection = (LinearLayout) rootView;

    // By this point the root has passed its LinearLayout cast, so a wrong root type throws before
    // any lookup is made.
    int id;
    missingId: {
      // This id comes from com.bqecore.R, not com.jalvovex.core.R. A layout without it throws with that
      // id's resource name.
      id = com.bqecore.R.id.textViewPermission;
      MaterialTextView textViewPermission = rootView.findViewById(id);
      if (textViewPermission == null) {
        break missingId;
      }

      // The root and permissionSection are passed the same view, cast to LinearLayout twice.
      return new SecurityRestrictionViewBinding((LinearLayout) rootView, permissionSection,
          textViewPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
