/*
 * Gives typed access to the overlay chat head layout: a frame-layout root, exposed a second time
 * as cardViewHelpHead, holding a chronometer, an image view and a text view. The inflate overloads
 * build the tree from the layout resource and pass its root to bind. bind checks the three
 * children in order and throws naming the first missing one.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class OverlayChatHeadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind sets both from a single cast of the root.
   */
  @NonNull
  public final FrameLayout cardViewHelpHead;

  @NonNull
  public final Chronometer chronometerChatHead;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final TextView textViewHelpType;

  private OverlayChatHeadBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardViewHelpHead, @NonNull Chronometer chronometerChatHead,
      @NonNull ImageView imageView16, @NonNull TextView textViewHelpType) {
    this.rootView = rootView;
    this.cardViewHelpHead = cardViewHelpHead;
    this.chronometerChatHead = chronometerChatHead;
    this.imageView16 = imageView16;
    this.textViewHelpType = textViewHelpType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayChatHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayChatHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the frame root is returned and bound; addView then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.overlay_chat_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayChatHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup, so id is untouched; a root that is not a FrameLayout throws ClassCastException
      // here.
      FrameLayout cardViewHelpHead = (FrameLayout) rootView;

      // The first lookup assigns id before any break can happen, so the message below never reads
      // id unset.
      id = R.id.chronometerChatHead;
      Chronometer chronometerChatHead = rootView.findViewById(R.id.chronometerChatHead);
      if (chronometerChatHead == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = rootView.findViewById(R.id.imageView16);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.textViewHelpType;
      TextView textViewHelpType = rootView.findViewById(R.id.textViewHelpType);
      if (textViewHelpType == null) {
        break missingId;
      }

      return new OverlayChatHeadBinding((FrameLayout) rootView, cardViewHelpHead,
          chronometerChatHead, imageView16, textViewHelpType);
    }
    // Example: a missing imageView16 leaves id at R.id.imageView16, whose resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
