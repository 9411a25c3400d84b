/*
 * Binds the mesg_content_messages_detail layout, rooted in a ConstraintLayout, to thirteen final
 * view fields. These are a CardView, an ImageView, an ImageButton, a LinearLayout, a
 * TextInputEditText, and several plain and Material text views. inflate parses the layout
 * detached, may add it to a parent, and always finishes in bind. bind looks up every id in field
 * order and constructs the instance only when all thirteen are present. Otherwise it throws,
 * naming the first absent id.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class MesgContentMessagesDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot() as a ConstraintLayout, so callers need no cast to use
   * constraint-specific methods.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final MaterialTextView fragmentLinkedFiles;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final MaterialTextView textViewMessagesDetailBody;

  /**
   * Date, time and the single-character label are typed as plain TextView, so the layout may place
   * any TextView subclass, including MaterialTextView, under these ids.
   */
  @NonNull
  public final TextView textViewMessagesDetailDate;

  @NonNull
  public final MaterialTextView textViewMessagesDetailFrom;

  /**
   * This field is a TextInputEditText, so the layout view with this id must be an editable text
   * input, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText textViewMessagesDetailQuickReply;

  @NonNull
  public final MaterialTextView textViewMessagesDetailSubject;

  @NonNull
  public final TextView textViewMessagesDetailTime;

  @NonNull
  public final MaterialTextView textViewMessagesDetailTo;

  @NonNull
  public final TextView textViewMessagesSingleCharacterLabel;

  /**
   * An ImageButton, not a text view; bind fails with ClassCastException if the layout puts another
   * widget type under this id.
   */
  @NonNull
  public final ImageButton textViewMessagesSmallOverFlow;

  @NonNull
  public final LinearLayout timeAndOptions;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private MesgContentMessagesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView3, @NonNull MaterialTextView fragmentLinkedFiles,
      @NonNull ImageView imageView3, @NonNull MaterialTextView textViewMessagesDetailBody,
      @NonNull TextView textViewMessagesDetailDate,
      @NonNull MaterialTextView textViewMessagesDetailFrom,
      @NonNull TextInputEditText textViewMessagesDetailQuickReply,
      @NonNull MaterialTextView textViewMessagesDetailSubject,
      @NonNull TextView textViewMessagesDetailTime, @NonNull MaterialTextView textViewMessagesDetailTo,
      @NonNull TextView textViewMessagesSingleCharacterLabel,
      @NonNull ImageButton textViewMessagesSmallOverFlow, @NonNull LinearLayout timeAndOptions) {
    this.rootView = rootView;
    this.cardView3 = cardView3;
    this.fragmentLinkedFiles = fragmentLinkedFiles;
    this.imageView3 = imageView3;
    this.textViewMessagesDetailBody = textViewMessagesDetailBody;
    this.textViewMessagesDetailDate = textViewMessagesDetailDate;
    this.textViewMessagesDetailFrom = textViewMessagesDetailFrom;
    this.textViewMessagesDetailQuickReply = textViewMessagesDetailQuickReply;
    this.textViewMessagesDetailSubject = textViewMessagesDetailSubject;
    this.textViewMessagesDetailTime = textViewMessagesDetailTime;
    this.textViewMessagesDetailTo = textViewMessagesDetailTo;
    this.textViewMessagesSingleCharacterLabel = textViewMessagesSingleCharacterLabel;
    this.textViewMessagesSmallOverFlow = textViewMessagesSmallOverFlow;
    this.timeAndOptions = timeAndOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MesgContentMessagesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the root without container-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MesgContentMessagesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only shapes the layout parameters, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mesg_content_messages_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MesgContentMessagesDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first lookup that comes back null ends this block, so later ids are never searched and
    // no partial instance is built.
    missingId: {
      id = R.id.cardView3;
      CardView cardView3 = rootView.findViewById(id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.fragmentLinkedFiles;
      MaterialTextView fragmentLinkedFiles = rootView.findViewById(id);
      if (fragmentLinkedFiles == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.textViewMessagesDetailBody;
      MaterialTextView textViewMessagesDetailBody = rootView.findViewById(id);
      if (textViewMessagesDetailBody == null) {
        break missingId;
      }

      id = R.id.textViewMessagesDetailDate;
      TextView textViewMessagesDetailDate = rootView.findViewById(id);
      if (textViewMessagesDetailDate == null) {
        break missingId;
      }

      id = R.id.textViewMessagesDetailFrom;
      MaterialTextView textViewMessagesDetailFrom = rootView.findViewById(id);
      if (textViewMessagesDetailFrom == null) {
        break missingId;
      }

      id = R.id.textViewMessagesDetailQuickReply;
      TextInputEditText textViewMessagesDetailQuickReply = rootView.findViewById(id);
      if (textViewMessagesDetailQuickReply == null) {
        break missingId;
      }

      id = R.id.textViewMessagesDetailSubject;
      MaterialTextView textViewMessagesDetailSubject = rootView.findViewById(id);
      if (textViewMessagesDetailSubject == null) {
        break missingId;
      }

      id = R.id.textViewMessagesDetailTime;
      TextView textViewMessagesDetailTime = rootView.findViewById(id);
      if (textViewMessagesDetailTime == null) {
        break missingId;
      }

      id = R.id.textViewMessagesDetailTo;
      MaterialTextView textViewMessagesDetailTo = rootView.findViewById(id);
      if (textViewMessagesDetailTo == null) {
        break missingId;
      }

      id = R.id.textViewMessagesSingleCharacterLabel;
      TextView textViewMessagesSingleCharacterLabel = rootView.findViewById(id);
      if (textViewMessagesSingleCharacterLabel == null) {
        break missingId;
      }

      id = R.id.textViewMessagesSmallOverFlow;
      ImageButton textViewMessagesSmallOverFlow = rootView.findViewById(id);
      if (textViewMessagesSmallOverFlow == null) {
        break missingId;
      }

      id = R.id.timeAndOptions;
      LinearLayout timeAndOptions = rootView.findViewById(id);
      if (timeAndOptions == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all thirteen lookups pass, so a missing view
      // is reported ahead of a wrong root type.
      return new MesgContentMessagesDetailBinding((ConstraintLayout) rootView, cardView3,
          fragmentLinkedFiles, imageView3, textViewMessagesDetailBody, textViewMessagesDetailDate,
          textViewMessagesDetailFrom, textViewMessagesDetailQuickReply, textViewMessagesDetailSubject,
          textViewMessagesDetailTime, textViewMessagesDetailTo, textViewMessagesSingleCharacterLabel,
          textViewMessagesSmallOverFlow, timeAndOptions);
    }
    // For example, if cardView3 through textViewMessagesDetailTime are present but
    // textViewMessagesDetailTo is absent, nine lookups succeed, the tenth breaks out, the last
    // three are skipped, and the message names textViewMessagesDetailTo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
