/*
 * Binds the time-card copy/paste dialog layout, whose root is a MaterialCardView, to twelve typed
 * child references. inflate turns the layout resource into a view tree and passes it to bind. bind
 * looks up every child by id, in the alphabetical order of the field names, and builds the binding
 * only when all of them are present. If any child is missing, bind throws a NullPointerException
 * naming the first absent id, so a caller never receives a partly filled binding. The object keeps
 * the references and returns the card from getRoot.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Holds the card root and its twelve children. All are set once by the private constructor, which
 * only bind calls.
 */
public final class FragmentTimeCardCopyPasteDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btContinue;

  @NonNull
  public final ConstraintLayout constraintLayout14;

  @NonNull
  public final TextView copyHeader;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final MaterialRadioButton rbCustomWeek;

  @NonNull
  public final MaterialRadioButton rbNextWeek;

  @NonNull
  public final MaterialRadioButton rbPrevWeek;

  /**
   * bind finds this group and the three week buttons separately across the whole tree, so it does
   * not check that the buttons actually sit inside this RadioGroup.
   */
  @NonNull
  public final RadioGroup rgTimePeriod;

  @NonNull
  public final TextView tvCopyDetails;

  @NonNull
  public final TextView tvTimeCardDetails;

  @NonNull
  public final TextView tvTimeLabel;

  private FragmentTimeCardCopyPasteDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btContinue, @NonNull ConstraintLayout constraintLayout14,
      @NonNull TextView copyHeader, @NonNull ImageView imgLeft, @NonNull ImageView imgRight,
      @NonNull MaterialRadioButton rbCustomWeek, @NonNull MaterialRadioButton rbNextWeek,
      @NonNull MaterialRadioButton rbPrevWeek, @NonNull RadioGroup rgTimePeriod,
      @NonNull TextView tvCopyDetails, @NonNull TextView tvTimeCardDetails,
      @NonNull TextView tvTimeLabel) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.constraintLayout14 = constraintLayout14;
    this.copyHeader = copyHeader;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.rbCustomWeek = rbCustomWeek;
    this.rbNextWeek = rbNextWeek;
    this.rbPrevWeek = rbPrevWeek;
    this.rgTimePeriod = rgTimePeriod;
    this.tvCopyDetails = tvCopyDetails;
    this.tvTimeCardDetails = tvTimeCardDetails;
    this.tvTimeLabel = tvTimeLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeCardCopyPasteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout_ attributes are not applied until the
    // dialog or container that hosts it supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimeCardCopyPasteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the code attaches by hand below. With
    // attachToParent true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_time_card_copy_paste_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeCardCopyPasteDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step writes the id first and then looks it up, so on a break id holds exactly the
      // view that failed. For example, if btContinue is found but constraintLayout14 is not, the
      // exception names constraintLayout14 and no later view is checked.
      id = R.id.btContinue;
      MaterialButton btContinue = rootView.findViewById(id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.constraintLayout14;
      ConstraintLayout constraintLayout14 = rootView.findViewById(id);
      if (constraintLayout14 == null) {
        break missingId;
      }

      id = R.id.copyHeader;
      TextView copyHeader = rootView.findViewById(id);
      if (copyHeader == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.rbCustomWeek;
      MaterialRadioButton rbCustomWeek = rootView.findViewById(id);
      if (rbCustomWeek == null) {
        break missingId;
      }

      // rbNextWeek and rgTimePeriod take their ids from com.bqecore.R, while their siblings use
      // com.jalvovex.core.R. If the constant doesn't match the layout's id, bind fails on that view.
      id = com.bqecore.R.id.rbNextWeek;
      // The result is assigned to MaterialRadioButton, so a view with this id but of another class
      // throws ClassCastException instead of the missing-view error.
      MaterialRadioButton rbNextWeek = rootView.findViewById(id);
      if (rbNextWeek == null) {
        break missingId;
      }

      id = R.id.rbPrevWeek;
      MaterialRadioButton rbPrevWeek = rootView.findViewById(id);
      if (rbPrevWeek == null) {
        break missingId;
      }

      id = com.bqecore.R.id.rgTimePeriod;
      RadioGroup rgTimePeriod = rootView.findViewById(id);
      if (rgTimePeriod == null) {
        break missingId;
      }

      id = R.id.tvCopyDetails;
      TextView tvCopyDetails = rootView.findViewById(id);
      if (tvCopyDetails == null) {
        break missingId;
      }

      id = R.id.tvTimeCardDetails;
      TextView tvTimeCardDetails = rootView.findViewById(id);
      if (tvTimeCardDetails == null) {
        break missingId;
      }

      id = R.id.tvTimeLabel;
      TextView tvTimeLabel = rootView.findViewById(id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      // Cast to MaterialCardView: a layout whose root is any other type throws ClassCastException
      // here, after all twelve lookups have succeeded.
      return new FragmentTimeCardCopyPasteDialogBinding((MaterialCardView) rootView, btContinue,
          constraintLayout14, copyHeader, imgLeft, imgRight, rbCustomWeek, rbNextWeek, rbPrevWeek,
          rgTimePeriod, tvCopyDetails, tvTimeCardDetails, tvTimeLabel);
    }
    // getResourceName converts the failing integer id into its full resource name, so the message
    // shows which view was absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
