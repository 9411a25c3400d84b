package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class that provides direct access to the unlink_project layout and its views.
 */
public final class UnlinkProjectBinding implements ViewBinding {
  /**
   * The root view of the unlink_project layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@code btnCancelWon} view.
   */
  @NonNull
  public final MaterialButton btnCancelWon;

  /**
   * The {@code btnMarkAsWon} view.
   */
  @NonNull
  public final MaterialButton btnMarkAsWon;

  /**
   * The {@code cbWonProjectStatus} view.
   */
  @NonNull
  public final MaterialCheckBox cbWonProjectStatus;

  /**
   * The {@code clTimerMain} view.
   */
  @NonNull
  public final ConstraintLayout clTimerMain;

  /**
   * The {@code svProjectStatusStatus} view.
   */
  @NonNull
  public final CoreSpinnerView svProjectStatusStatus;

  /**
   * The {@code tvWonDesc} view.
   */
  @NonNull
  public final MaterialTextView tvWonDesc;

  /**
   * The {@code tvWonMark} view.
   */
  @NonNull
  public final MaterialTextView tvWonMark;

  /**
   * Takes seven child views that bind has already resolved. None is checked again, so all must be
   * non-null.
   */
  private UnlinkProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancelWon, @NonNull MaterialButton btnMarkAsWon,
      @NonNull MaterialCheckBox cbWonProjectStatus,
      @NonNull ConstraintLayout clTimerMain,
      @NonNull CoreSpinnerView svProjectStatusStatus, @NonNull MaterialTextView tvWonDesc,
      @NonNull MaterialTextView tvWonMark) {
    this.rootView = rootView;
    this.btnCancelWon = btnCancelWon;
    this.btnMarkAsWon = btnMarkAsWon;
    this.cbWonProjectStatus = cbWonProjectStatus;
    this.clTimerMain = clTimerMain;
    this.svProjectStatusStatus = svProjectStatusStatus;
    this.tvWonDesc = tvWonDesc;
    this.tvWonMark = tvWonMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static UnlinkProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified layout resource.
   */
  @NonNull
  public static UnlinkProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, because attaching during inflate would return the
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.unlink_project, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views of the given root {@link View}.
   */
  @NonNull
  public static UnlinkProjectBinding bind(@NonNull View rootView) {
    // The lookup order sets which id the exception reports. The first missing view in this
    // sequence is named and later ones are not checked.
    int id;
    missingId: {
      // The first five ids are taken from com.bqecore.R and the two text view ids from
      // com.jalvovex.core.R. Each lookup succeeds only if the inflated layout carries the id from the R
      // class named on that line.
      id = com.bqecore.R.id.btnCancelWon;
      MaterialButton btnCancelWon = rootView.findViewById(id);
      if (btnCancelWon == null) {
        break missingId;
      }

      id = com.bqecore.R.id.btnMarkAsWon;
      MaterialButton btnMarkAsWon = rootView.findViewById(id);
      if (btnMarkAsWon == null) {
        break missingId;
      }

      id = com.bqecore.R.id.cbWonProjectStatus;
      MaterialCheckBox cbWonProjectStatus = rootView.findViewById(id);
      if (cbWonProjectStatus == null) {
        break missingId;
      }

      id = com.bqecore.R.id.clTimerMain;
      ConstraintLayout clTimerMain = rootView.findViewById(id);
      if (clTimerMain == null) {
        break missingId;
      }

      id = com.bqecore.R.id.svProjectStatusStatus;
      // CoreSpinnerView comes from the com.garreno.gmspinner library. A view with this id of any
      // other type throws ClassCastException here.
      CoreSpinnerView svProjectStatusStatus = rootView.findViewById(id);
      if (svProjectStatusStatus == null) {
        break missingId;
      }

      id = R.id.tvWonDesc;
      MaterialTextView tvWonDesc = rootView.findViewById(id);
      if (tvWonDesc == null) {
        break missingId;
      }

      id = R.id.tvWonMark;
      MaterialTextView tvWonMark = rootView.findViewById(id);
      if (tvWonMark == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout. It
      // runs only after all seven children are found.
      return new UnlinkProjectBinding((ConstraintLayout) rootView, btnCancelWon, btnMarkAsWon,
          cbWonProjectStatus, clTimerMain, svProjectStatusStatus, tvWonDesc, tvWonMark);
    }
    // getResourceName resolves the id through the root view's resources to build a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
