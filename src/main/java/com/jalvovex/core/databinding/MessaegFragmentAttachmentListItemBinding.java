/*
 * Binds the messaeg_fragment_attachment_list_item layout, a FrameLayout root holding an ImageView
 * and a MaterialTextView, to two final fields. inflate builds the item and always passes it to
 * bind. bind finds both views by id in order and throws naming the first one that is absent.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class MessaegFragmentAttachmentListItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iVMessageEditDocumentRemove;

  @NonNull
  public final MaterialTextView tvMessageEditDocumentName;

  private MessaegFragmentAttachmentListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iVMessageEditDocumentRemove,
      @NonNull MaterialTextView tvMessageEditDocumentName) {
    this.rootView = rootView;
    this.iVMessageEditDocumentRemove = iVMessageEditDocumentRemove;
    this.tvMessageEditDocumentName = tvMessageEditDocumentName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessaegFragmentAttachmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes have no container to build parameters from; the
    // three-argument form with a parent and false supplies them without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessaegFragmentAttachmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name is spelled messaeg_, matching the class name; a renamed layout must
    // be renamed here too.
    View root = inflater.inflate(R.layout.messaeg_fragment_attachment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessaegFragmentAttachmentListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iVMessageEditDocumentRemove;
      // Searched first; if it is missing, the text view is never looked up and this id is the one
      // reported.
      ImageView iVMessageEditDocumentRemove = rootView.findViewById(id);
      if (iVMessageEditDocumentRemove == null) {
        break missingId;
      }

      id = R.id.tvMessageEditDocumentName;
      MaterialTextView tvMessageEditDocumentName = rootView.findViewById(id);
      if (tvMessageEditDocumentName == null) {
        break missingId;
      }

      // The FrameLayout cast follows both successful lookups, so a missing view is reported before
      // a wrong root type.
      return new MessaegFragmentAttachmentListItemBinding((FrameLayout) rootView,
          iVMessageEditDocumentRemove, tvMessageEditDocumentName);
    }
    // id names whichever of the two lookups returned null, resolved to a resource name through
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
