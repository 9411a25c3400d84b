/*
 * Binds the create_from_contact layout, a ConstraintLayout root that holds an image view and a
 * text view. inflate creates the tree and passes it to bind, which looks up imageView11 and then
 * tvCreateFromContacts. bind throws with the name of the first absent id; otherwise it returns a
 * binding whose llCreateFromContacts field is the root itself.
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

public final class CreateFromContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ConstraintLayout llCreateFromContacts;

  @NonNull
  public final MaterialTextView tvCreateFromContacts;

  private CreateFromContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView11, @NonNull ConstraintLayout llCreateFromContacts,
      @NonNull MaterialTextView tvCreateFromContacts) {
    this.rootView = rootView;
    this.imageView11 = imageView11;
    this.llCreateFromContacts = llCreateFromContacts;
    this.tvCreateFromContacts = tvCreateFromContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateFromContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout root. addView then attaches that
   * root when attachToParent is true, in which case parent must not be null.
   */
  @NonNull
  public static CreateFromContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_from_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateFromContactBinding bind(@NonNull View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    missingId: {
      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      // No id check is needed because this reuses the root. If the root is not a ConstraintLayout,
      // this cast throws before tvCreateFromContacts is looked up.
      ConstraintLayout llCreateFromContacts = (ConstraintLayout) rootView;

      id = R.id.tvCreateFromContacts;
      MaterialTextView tvCreateFromContacts = rootView.findViewById(id);
      if (tvCreateFromContacts == null) {
        break missingId;
      }

      return new CreateFromContactBinding((ConstraintLayout) rootView, imageView11,
          llCreateFromContacts, tvCreateFromContacts);
    }
    // For example, if imageView11 is present but tvCreateFromContacts is not, id was last set to
    // R.id.tvCreateFromContacts, so the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
