/*
 * Wraps the progress-dialog layout in public fields: a CardView root holding a state image, a
 * progress bar, title and subtext labels and a two-button bar. inflate builds the view tree and
 * hands it to bind, which resolves nine child views by id in a fixed order. The first lookup that
 * returns null skips the rest, and that id's resource name goes into a NullPointerException, so
 * bind never returns a half-filled binding. Every field is final and set once in the private
 * constructor, so a binding holds exactly the views found at bind time.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class FragmentCoreProgressDialogBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. bind casts the given view to CardView, so binding a
   * view of any other type throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewState;

  @NonNull
  public final LinearLayout progressBackground;

  @NonNull
  public final LinearLayout progressButtonBar;

  @NonNull
  public final AppCompatButton progressButtonNagative;

  @NonNull
  public final AppCompatButton progressButtonPositive;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView subTextTextView;

  @NonNull
  public final LinearLayout titleSubTextBackGround;

  @NonNull
  public final TextView titleTextView;

  private FragmentCoreProgressDialogBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewState, @NonNull LinearLayout progressBackground,
      @NonNull LinearLayout progressButtonBar, @NonNull AppCompatButton progressButtonNagative,
      @NonNull AppCompatButton progressButtonPositive, @NonNull ProgressBar progressView,
      @NonNull TextView subTextTextView, @NonNull LinearLayout titleSubTextBackGround,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.imageViewState = imageViewState;
    this.progressBackground = progressBackground;
    this.progressButtonBar = progressButtonBar;
    this.progressButtonNagative = progressButtonNagative;
    this.progressButtonPositive = progressButtonPositive;
    this.progressView = progressView;
    this.subTextTextView = subTextTextView;
    this.titleSubTextBackGround = titleSubTextBackGround;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoreProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoreProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout parameters. Attaching
    // is done by hand only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_core_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoreProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // id lives outside the labeled block, so the error path after the block can still read the id
    // that failed.
    missingId: {
      // Each step sets id before its search, which makes the order decide what is reported. For
      // example, if imageViewState and progressBackground are found but progressButtonBar is not,
      // the exception names progressButtonBar and the six later views are never searched.
      id = com.bqecore.R.id.imageViewState;
      ImageView imageViewState = rootView.findViewById(id);
      if (imageViewState == null) {
        break missingId;
      }

      id = com.bqecore.R.id.progressBackground;
      LinearLayout progressBackground = rootView.findViewById(id);
      if (progressBackground == null) {
        break missingId;
      }

      id = com.bqecore.R.id.progressButtonBar;
      LinearLayout progressButtonBar = rootView.findViewById(id);
      if (progressButtonBar == null) {
        break missingId;
      }

      id = com.bqecore.R.id.progressButtonNagative;
      AppCompatButton progressButtonNagative = rootView.findViewById(id);
      if (progressButtonNagative == null) {
        break missingId;
      }

      id = com.bqecore.R.id.progressButtonPositive;
      AppCompatButton progressButtonPositive = rootView.findViewById(id);
      if (progressButtonPositive == null) {
        break missingId;
      }

      id = com.bqecore.R.id.progressView;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = com.bqecore.R.id.subTextTextView;
      TextView subTextTextView = rootView.findViewById(id);
      if (subTextTextView == null) {
        break missingId;
      }

      id = R.id.titleSubTextBackGround;
      LinearLayout titleSubTextBackGround = rootView.findViewById(id);
      if (titleSubTextBackGround == null) {
        break missingId;
      }

      id = com.bqecore.R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reaching this point means all nine lookups succeeded, so every constructor argument is
      // non-null.
      return new FragmentCoreProgressDialogBinding((CardView) rootView, imageViewState,
          progressBackground, progressButtonBar, progressButtonNagative, progressButtonPositive,
          progressView, subTextTextView, titleSubTextBackGround, titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
