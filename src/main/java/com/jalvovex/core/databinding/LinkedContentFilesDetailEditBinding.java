/*
 * Binds the file detail content layout, a FrameLayout root containing nine required views. These
 * are a frame, a linear layout, a progress bar, two CoreSpinnerDialogView selectors, a text input
 * field, two MaterialTextViews and a TextInputLayout. The class has its own inflate path, but
 * LinkedActivityFilesDetailEditBinding.bind also calls bind on its included view, so these
 * required IDs decide whether that outer binding succeeds too. Lookup runs in field order and
 * stops at the first missing ID, reporting it through a NullPointerException.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class LinkedContentFilesDetailEditBinding implements ViewBinding {
  /**
   * rootView is whatever view was passed to bind. frameLayoutChooseNewFile is whichever view
   * findViewById finds for its ID, which is the root itself only if the root carries that ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutChooseNewFile;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar progressBarDocuments;

  /**
   * Two CoreSpinnerDialogView selectors follow. Their IDs come from com.bqecore.R, unlike most IDs
   * here.
   */
  @NonNull
  public final CoreSpinnerDialogView selectionViewCRMType;

  @NonNull
  public final CoreSpinnerDialogView selectionViewLeadsCompact;

  /**
   * Typed as a TextInputEditText, so this is an editable input despite the textView prefix in its
   * name.
   */
  @NonNull
  public final TextInputEditText textViewFileDetailDescription;

  @NonNull
  public final MaterialTextView textViewFilesDetailName;

  @NonNull
  public final MaterialTextView textViewStorageContract;

  @NonNull
  public final TextInputLayout tilLinkedFile;

  /**
   * Three pairs of parameters share a type (two FrameLayouts counting the root, two selection
   * views, two MaterialTextViews). Arguments in bind must follow this order, or views would be
   * silently swapped.
   */
  private LinkedContentFilesDetailEditBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayoutChooseNewFile, @NonNull LinearLayout llContent,
      @NonNull ProgressBar progressBarDocuments,
      @NonNull CoreSpinnerDialogView selectionViewCRMType,
      @NonNull CoreSpinnerDialogView selectionViewLeadsCompact,
      @NonNull TextInputEditText textViewFileDetailDescription,
      @NonNull MaterialTextView textViewFilesDetailName,
      @NonNull MaterialTextView textViewStorageContract, @NonNull TextInputLayout tilLinkedFile) {
    this.rootView = rootView;
    this.frameLayoutChooseNewFile = frameLayoutChooseNewFile;
    this.llContent = llContent;
    this.progressBarDocuments = progressBarDocuments;
    this.selectionViewCRMType = selectionViewCRMType;
    this.selectionViewLeadsCompact = selectionViewLeadsCompact;
    this.textViewFileDetailDescription = textViewFileDetailDescription;
    this.textViewFilesDetailName = textViewFilesDetailName;
    this.textViewStorageContract = textViewStorageContract;
    this.tilLinkedFile = tilLinkedFile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedContentFilesDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the FrameLayout root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedContentFilesDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent supplies layout params only; attaching is a separate addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.linked_content_files_detail_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedContentFilesDetailEditBinding bind(@NonNull View rootView) {
    // After a break this holds the ID that findViewById could not resolve.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants. When called from the outer activity
      // binding, rootView is the included view, so all nine IDs must sit inside the include.
      id = R.id.frameLayoutChooseNewFile;
      FrameLayout frameLayoutChooseNewFile = rootView.findViewById(id);
      if (frameLayoutChooseNewFile == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.progressBarDocuments;
      ProgressBar progressBarDocuments = rootView.findViewById(id);
      if (progressBarDocuments == null) {
        break missingId;
      }

      // This ID and the next come from com.bqecore.R. A layout that uses a same-named ID from
      // another R class would fail this lookup.
      id = com.bqecore.R.id.selectionViewCRMType;
      CoreSpinnerDialogView selectionViewCRMType = rootView.findViewById(id);
      if (selectionViewCRMType == null) {
        break missingId;
      }

      id = com.bqecore.R.id.selectionViewLeadsCompact;
      CoreSpinnerDialogView selectionViewLeadsCompact = rootView.findViewById(id);
      if (selectionViewLeadsCompact == null) {
        break missingId;
      }

      // Lookups return to this module's R for the remaining four views.
      id = R.id.textViewFileDetailDescription;
      TextInputEditText textViewFileDetailDescription = rootView.findViewById(id);
      if (textViewFileDetailDescription == null) {
        break missingId;
      }

      id = R.id.textViewFilesDetailName;
      MaterialTextView textViewFilesDetailName = rootView.findViewById(id);
      if (textViewFilesDetailName == null) {
        break missingId;
      }

      id = R.id.textViewStorageContract;
      MaterialTextView textViewStorageContract = rootView.findViewById(id);
      if (textViewStorageContract == null) {
        break missingId;
      }

      // Last check; if it passes, all nine views are present and the constructor can run.
      id = R.id.tilLinkedFile;
      TextInputLayout tilLinkedFile = rootView.findViewById(id);
      if (tilLinkedFile == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. When reached through the outer binding,
      // the included view must therefore be a FrameLayout.
      return new LinkedContentFilesDetailEditBinding((FrameLayout) rootView,
          frameLayoutChooseNewFile, llContent, progressBarDocuments, selectionViewCRMType,
          selectionViewLeadsCompact, textViewFileDetailDescription, textViewFilesDetailName,
          textViewStorageContract, tilLinkedFile);
    }
    // getResourceName gives the package:type/entry name of the failing ID. For example, a missing
    // progress bar yields a name ending in id/progressBarDocuments.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates through any outer bind that called this one, so the activity
    // binding fails with this message as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
