/*
 * Inflates filter_fragment_filter and binds a ConstraintLayout root holding a SwitchMaterial and
 * two MaterialTextViews. bind looks them up in the order switch, description, caption, and stops
 * at the first null. It then throws a NullPointerException whose message is the missing id's
 * resource name. The root cast and construction happen only once all three exist.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class FilterFragmentFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial switchUseFilter;

  @NonNull
  public final MaterialTextView textViewDescription;

  @NonNull
  public final MaterialTextView textViewFilterCaption;

  private FilterFragmentFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial switchUseFilter, @NonNull MaterialTextView textViewDescription,
      @NonNull MaterialTextView textViewFilterCaption) {
    this.rootView = rootView;
    this.switchUseFilter = switchUseFilter;
    this.textViewDescription = textViewDescription;
    this.textViewFilterCaption = textViewFilterCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below does it instead, so attachToParent true with a
    // null parent is not a valid call.
    View root = inflater.inflate(R.layout.filter_fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The switch is checked first. A layout missing both the switch and a text view reports the
      // switch's id.
      id = R.id.switchUseFilter;
      SwitchMaterial switchUseFilter = rootView.findViewById(id);
      if (switchUseFilter == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      MaterialTextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewFilterCaption;
      MaterialTextView textViewFilterCaption = rootView.findViewById(id);
      if (textViewFilterCaption == null) {
        break missingId;
      }

      // Reaching this point means all three lookups returned views. The remaining failure is a
      // ClassCastException if the root is not a ConstraintLayout.
      return new FilterFragmentFilterBinding((ConstraintLayout) rootView, switchUseFilter,
              textViewDescription, textViewFilterCaption);
    }
    // For example, with the switch and the description found but no caption, id is
    // R.id.textViewFilterCaption, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
