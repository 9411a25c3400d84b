/*
 * Binds the response_bottom_sheet_dialog layout: a CoordinatorLayout root holding a card, a save
 * button and three text fields, each edit text with a matching input layout. bind checks eight
 * children in a fixed order (card, button, the three edit texts, then the three input layouts). It
 * stops at the first absent one with a NullPointerException carrying its resource name. Callers
 * use the public fields after inflate or bind returns; nothing here sets text, listeners or
 * validation.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ResponseBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView bottomSheetPoChoiceDialog;

  @NonNull
  public final MaterialButton buttonPoDialogSave;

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

  private ResponseBottomSheetDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView bottomSheetPoChoiceDialog,
      @NonNull MaterialButton buttonPoDialogSave,
      @NonNull TextInputEditText etHrResponseEditDescription,
      @NonNull TextInputEditText etHrResponseEditScore,
      @NonNull TextInputEditText etResponseEditResponse, @NonNull TextInputLayout tilEditDescription,
      @NonNull TextInputLayout tilEditResponse, @NonNull TextInputLayout tilEditScore) {
    this.rootView = rootView;
    this.bottomSheetPoChoiceDialog = bottomSheetPoChoiceDialog;
    this.buttonPoDialogSave = buttonPoDialogSave;
    this.etHrResponseEditDescription = etHrResponseEditDescription;
    this.etHrResponseEditScore = etHrResponseEditScore;
    this.etResponseEditResponse = etResponseEditResponse;
    this.tilEditDescription = tilEditDescription;
    this.tilEditResponse = tilEditResponse;
    this.tilEditScore = tilEditScore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResponseBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResponseBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so bind sees its root rather than the parent.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.response_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResponseBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and the first null one ends the block. When several views are
    // missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.bottomSheetPoChoiceDialog;
      // findViewById searches the whole tree under the root, so the card may sit at any depth. If
      // the id belongs to a view of another type, the cast throws ClassCastException.
      MaterialCardView bottomSheetPoChoiceDialog = (MaterialCardView) rootView.findViewById(id);
      if (bottomSheetPoChoiceDialog == null) {
        break missingId;
      }

      id = R.id.buttonPoDialogSave;
      // The button is found by id like any other child. A layout that renames or drops it fails
      // here before any text field is checked.
      MaterialButton buttonPoDialogSave = (MaterialButton) rootView.findViewById(id);
      if (buttonPoDialogSave == null) {
        break missingId;
      }

      // These three edit-text ids come from com.bqecore.R rather than com.jalvovex.core.R. Both the
      // lookup and the error message use whichever id is set here.
      id = com.bqecore.R.id.etHrResponseEditDescription;
      TextInputEditText etHrResponseEditDescription = (TextInputEditText) rootView.findViewById(id);
      if (etHrResponseEditDescription == null) {
        break missingId;
      }

      id = com.bqecore.R.id.etHrResponseEditScore;
      TextInputEditText etHrResponseEditScore = (TextInputEditText) rootView.findViewById(id);
      if (etHrResponseEditScore == null) {
        break missingId;
      }

      id = com.bqecore.R.id.etResponseEditResponse;
      TextInputEditText etResponseEditResponse = (TextInputEditText) rootView.findViewById(id);
      if (etResponseEditResponse == null) {
        break missingId;
      }

      // The three input layouts are checked only after all three edit texts. A layout missing both
      // an edit text and an input layout reports the edit text.
      id = R.id.tilEditDescription;
      TextInputLayout tilEditDescription = (TextInputLayout) rootView.findViewById(id);
      if (tilEditDescription == null) {
        break missingId;
      }

      id = R.id.tilEditResponse;
      TextInputLayout tilEditResponse = (TextInputLayout) rootView.findViewById(id);
      if (tilEditResponse == null) {
        break missingId;
      }

      id = R.id.tilEditScore;
      TextInputLayout tilEditScore = (TextInputLayout) rootView.findViewById(id);
      if (tilEditScore == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a wrongly typed root shows up as
      // a ClassCastException here and not as a missing-view error.
      return new ResponseBottomSheetDialogBinding((CoordinatorLayout) rootView,
          bottomSheetPoChoiceDialog, buttonPoDialogSave, etHrResponseEditDescription,
          etHrResponseEditScore, etResponseEditResponse, tilEditDescription, tilEditResponse,
          tilEditScore);
    }
    // getResourceName resolves the failing id whichever R class supplied it. If that id were not a
    // known resource, this call would itself throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
