/*
 * Binds the question_type_response layout: a CoordinatorLayout root with an app bar, a toolbar, a
 * delete button, three TextInputLayout fields and three TextInputEditText fields for description,
 * score and response. inflate inflates the layout and defers to bind, which can also be used on a
 * view inflated elsewhere. bind searches the nine children in field order, records each id before
 * its lookup and throws on the first missing one, so every public field is set on a built
 * instance. The ids come from two R classes: this module's and com.bqecore.R.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class QuestionTypeResponseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnDeleteResponse;

  @NonNull
  public final TextInputEditText etHrResponseEditDescription;

  @NonNull
  public final TextInputEditText etHrResponseEditScore;

  @NonNull
  public final TextInputEditText etResponseEditResponse;

  @NonNull
  public final TextInputLayout tilEditDescription;

  @NonNull
  public final TextInputLayout tilEditResponse;

  @NonNull
  public final TextInputLayout tilEditScore;

  @NonNull
  public final Toolbar toolbarResponse;

  private QuestionTypeResponseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnDeleteResponse,
      @NonNull TextInputEditText etHrResponseEditDescription,
      @NonNull TextInputEditText etHrResponseEditScore,
      @NonNull TextInputEditText etResponseEditResponse, @NonNull TextInputLayout tilEditDescription,
      @NonNull TextInputLayout tilEditResponse, @NonNull TextInputLayout tilEditScore,
      @NonNull Toolbar toolbarResponse) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnDeleteResponse = btnDeleteResponse;
    this.etHrResponseEditDescription = etHrResponseEditDescription;
    this.etHrResponseEditScore = etHrResponseEditScore;
    this.etResponseEditResponse = etResponseEditResponse;
    this.tilEditDescription = tilEditDescription;
    this.tilEditResponse = tilEditResponse;
    this.tilEditScore = tilEditScore;
    this.toolbarResponse = toolbarResponse;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionTypeResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned without layout params made by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionTypeResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root instead of parent. parent must
    // be non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.question_type_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionTypeResponseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A layout without this id fails here before any other view is searched, because the checks
      // stop at the first miss.
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(R.id.appBar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnDeleteResponse;
      MaterialButton btnDeleteResponse = rootView.findViewById(R.id.btnDeleteResponse);
      if (btnDeleteResponse == null) {
        break missingId;
      }

      // The three edit-text ids come from com.bqecore.R and the rest from com.jalvovex.core.R. Keep the
      // id assignment and the lookup on the same class, or the message will name a different view
      // than the one searched.
      id = com.bqecore.R.id.etHrResponseEditDescription;
      TextInputEditText etHrResponseEditDescription = rootView.findViewById(com.bqecore.R.id.etHrResponseEditDescription);
      if (etHrResponseEditDescription == null) {
        break missingId;
      }

      id = com.bqecore.R.id.etHrResponseEditScore;
      TextInputEditText etHrResponseEditScore = rootView.findViewById(com.bqecore.R.id.etHrResponseEditScore);
      if (etHrResponseEditScore == null) {
        break missingId;
      }

      id = com.bqecore.R.id.etResponseEditResponse;
      TextInputEditText etResponseEditResponse = rootView.findViewById(com.bqecore.R.id.etResponseEditResponse);
      if (etResponseEditResponse == null) {
        break missingId;
      }

      // From here on the lookups use this module's R again. Each TextInputLayout is looked up by
      // its own id, separately from the edit-text ids above.
      id = R.id.tilEditDescription;
      TextInputLayout tilEditDescription = rootView.findViewById(R.id.tilEditDescription);
      if (tilEditDescription == null) {
        break missingId;
      }

      id = R.id.tilEditResponse;
      TextInputLayout tilEditResponse = rootView.findViewById(R.id.tilEditResponse);
      if (tilEditResponse == null) {
        break missingId;
      }

      id = R.id.tilEditScore;
      TextInputLayout tilEditScore = rootView.findViewById(R.id.tilEditScore);
      if (tilEditScore == null) {
        break missingId;
      }

      // This is the last check. A layout missing only toolbarResponse passes eight lookups, so id
      // is R.id.toolbarResponse when the block is left.
      id = R.id.toolbarResponse;
      Toolbar toolbarResponse = rootView.findViewById(R.id.toolbarResponse);
      if (toolbarResponse == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only here, after all nine views are found. A root of
      // another type throws ClassCastException.
      return new QuestionTypeResponseBinding((CoordinatorLayout) rootView, appBar,
          btnDeleteResponse, etHrResponseEditDescription, etHrResponseEditScore,
          etResponseEditResponse, tilEditDescription, tilEditResponse, tilEditScore,
          toolbarResponse);
    }
    // The message uses the resource name rather than the int, so it reads as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
