/*
 * Both inflate overloads read the fragment_settings_field_item1 layout and pass its root to bind.
 * bind finds an ImageView, a MaterialTextView and a plain View by id, in that order, then builds
 * the instance with the root cast to ConstraintLayout.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the layout file {@code fragment_settings_field_item1.xml}.
 * The purpose of this class is to provide easy access to the views in the layout file.
 * It also includes a reference to the root view of the layout file.
 */
public final class FragmentSettingsFieldItem1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewNavigate;

  @NonNull
  public final MaterialTextView textViewItemName;

  /**
   * Typed as plain View, so bind accepts any view class under the view17 id; only its presence is
   * checked.
   */
  @NonNull
  public final View view17;

  private FragmentSettingsFieldItem1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewNavigate, @NonNull MaterialTextView textViewItemName,
      @NonNull View view17) {
    this.rootView = rootView;
    this.imageViewNavigate = imageViewNavigate;
    this.textViewItemName = textViewItemName;
    this.view17 = view17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsFieldItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFieldItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_settings_field_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsFieldItem1Binding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so the exception after the block names the view that
    // broke out; with textViewItemName absent, imageViewNavigate is found and view17 is never
    // searched.
    int id;
    missingId: {
      id = R.id.imageViewNavigate;
      ImageView imageViewNavigate = (ImageView) rootView.findViewById(id);
      if (imageViewNavigate == null) {
        break missingId;
      }

      id = R.id.textViewItemName;
      MaterialTextView textViewItemName = (MaterialTextView) rootView.findViewById(id);
      if (textViewItemName == null) {
        break missingId;
      }

      id = R.id.view17;
      // No cast here, unlike the two lookups above, so this step fails only when the id is absent.
      View view17 = rootView.findViewById(id);
      if (view17 == null) {
        break missingId;
      }

      return new FragmentSettingsFieldItem1Binding((ConstraintLayout) rootView, imageViewNavigate,
          textViewItemName, view17);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
