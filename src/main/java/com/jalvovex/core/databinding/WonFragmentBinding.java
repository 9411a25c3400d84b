/*
 * Binds the won_fragment layout, which is rooted at a ScrollView, to typed fields for its buttons,
 * edit text, date spinner view, two radio groups and their buttons, labels and divider. The
 * inflate overloads build the layout and hand its root to bind. bind looks up nineteen children by
 * id in a fixed order. It either returns a holder whose fields never change or throws naming the
 * first id it could not find.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class WonFragmentBinding implements ViewBinding {
  /**
   * Only the cast at the end of bind checks this type, so a layout whose root is some other view
   * fails there rather than at a lookup.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnCancelWon;

  @NonNull
  public final MaterialButton btnMarkAsWon;

  @NonNull
  public final ConstraintLayout clTimerMain;

  @NonNull
  public final EditText etWon;

  @NonNull
  public final RadioButton rbKeepLinkedProject;

  @NonNull
  public final RadioButton rbUnLinkCreateProject;

  @NonNull
  public final RadioButton rbUnLinkProject;

  @NonNull
  public final RadioButton rbWonForecast;

  @NonNull
  public final RadioButton rbWonOtherAmount;

  /**
   * The radio buttons are held apart from rgWonClosedAmt and rgWonLink; the binding records
   * nothing about which group contains which button.
   */
  @NonNull
  public final RadioButton rbWonProposal;

  @NonNull
  public final RadioButton rbWonQuote;

  @NonNull
  public final RadioGroup rgWonClosedAmt;

  @NonNull
  public final RadioGroup rgWonLink;

  @NonNull
  public final CoreSpinnerDialogView svWonDate;

  @NonNull
  public final MaterialTextView tvCloseAmtWon;

  @NonNull
  public final MaterialTextView tvWonDesc;

  @NonNull
  public final MaterialTextView tvWonMark;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View wonDivider;

  @NonNull
  public final MaterialTextView wonProjectOptions;

  private WonFragmentBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnCancelWon,
      @NonNull MaterialButton btnMarkAsWon, @NonNull ConstraintLayout clTimerMain,
      @NonNull EditText etWon, @NonNull RadioButton rbKeepLinkedProject,
      @NonNull RadioButton rbUnLinkCreateProject, @NonNull RadioButton rbUnLinkProject,
      @NonNull RadioButton rbWonForecast, @NonNull RadioButton rbWonOtherAmount,
      @NonNull RadioButton rbWonProposal, @NonNull RadioButton rbWonQuote,
      @NonNull RadioGroup rgWonClosedAmt, @NonNull RadioGroup rgWonLink,
      @NonNull CoreSpinnerDialogView svWonDate, @NonNull MaterialTextView tvCloseAmtWon,
      @NonNull MaterialTextView tvWonDesc, @NonNull MaterialTextView tvWonMark,
      @NonNull View wonDivider, @NonNull MaterialTextView wonProjectOptions) {
    this.rootView = rootView;
    this.btnCancelWon = btnCancelWon;
    this.btnMarkAsWon = btnMarkAsWon;
    this.clTimerMain = clTimerMain;
    this.etWon = etWon;
    this.rbKeepLinkedProject = rbKeepLinkedProject;
    this.rbUnLinkCreateProject = rbUnLinkCreateProject;
    this.rbUnLinkProject = rbUnLinkProject;
    this.rbWonForecast = rbWonForecast;
    this.rbWonOtherAmount = rbWonOtherAmount;
    this.rbWonProposal = rbWonProposal;
    this.rbWonQuote = rbWonQuote;
    this.rgWonClosedAmt = rgWonClosedAmt;
    this.rgWonLink = rgWonLink;
    this.svWonDate = svWonDate;
    this.tvCloseAmtWon = tvCloseAmtWon;
    this.tvWonDesc = tvWonDesc;
    this.tvWonMark = tvWonMark;
    this.wonDivider = wonDivider;
    this.wonProjectOptions = wonProjectOptions;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params, so the
    // container that later adds the root decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done
    // separately. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.won_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WonFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in declaration order and stop at the first miss, so later views are never
    // searched once one is absent.
    missingId: {
      id = com.bqecore.R.id.btnCancelWon;
      // findViewById searches the root and all of its descendants and returns the first match. The
      // result is cast to the variable's type on assignment, so a view of the wrong class under
      // this id throws ClassCastException here instead of the missing-id error.
      MaterialButton btnCancelWon = rootView.findViewById(id);
      if (btnCancelWon == null) {
        break missingId;
      }

      id = com.bqecore.R.id.btnMarkAsWon;
      MaterialButton btnMarkAsWon = rootView.findViewById(id);
      if (btnMarkAsWon == null) {
        break missingId;
      }

      id = com.bqecore.R.id.clTimerMain;
      ConstraintLayout clTimerMain = rootView.findViewById(id);
      if (clTimerMain == null) {
        break missingId;
      }

      id = com.bqecore.R.id.etWon;
      EditText etWon = rootView.findViewById(id);
      if (etWon == null) {
        break missingId;
      }

      id = com.bqecore.R.id.rbKeepLinkedProject;
      RadioButton rbKeepLinkedProject = rootView.findViewById(id);
      if (rbKeepLinkedProject == null) {
        break missingId;
      }

      id = com.bqecore.R.id.rbUnLinkCreateProject;
      RadioButton rbUnLinkCreateProject = rootView.findViewById(id);
      if (rbUnLinkCreateProject == null) {
        break missingId;
      }

      id = com.bqecore.R.id.rbUnLinkProject;
      RadioButton rbUnLinkProject = rootView.findViewById(id);
      if (rbUnLinkProject == null) {
        break missingId;
      }

      id = com.bqecore.R.id.rbWonForecast;
      RadioButton rbWonForecast = rootView.findViewById(id);
      if (rbWonForecast == null) {
        break missingId;
      }

      id = R.id.rbWonOtherAmount;
      RadioButton rbWonOtherAmount = rootView.findViewById(id);
      if (rbWonOtherAmount == null) {
        break missingId;
      }

      id = com.bqecore.R.id.rbWonProposal;
      RadioButton rbWonProposal = rootView.findViewById(id);
      if (rbWonProposal == null) {
        break missingId;
      }

      id = com.bqecore.R.id.rbWonQuote;
      RadioButton rbWonQuote = rootView.findViewById(id);
      if (rbWonQuote == null) {
        break missingId;
      }

      id = com.bqecore.R.id.rgWonClosedAmt;
      RadioGroup rgWonClosedAmt = rootView.findViewById(id);
      if (rgWonClosedAmt == null) {
        break missingId;
      }

      id = R.id.rgWonLink;
      RadioGroup rgWonLink = rootView.findViewById(id);
      if (rgWonLink == null) {
        break missingId;
      }

      id = com.bqecore.R.id.svWonDate;
      // CoreSpinnerDialogView is a project view class, so the view under svWonDate must be that
      // class or a subclass of it, or the assignment throws.
      CoreSpinnerDialogView svWonDate = rootView.findViewById(id);
      if (svWonDate == null) {
        break missingId;
      }

      id = R.id.tvCloseAmtWon;
      MaterialTextView tvCloseAmtWon = rootView.findViewById(id);
      if (tvCloseAmtWon == null) {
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

      id = R.id.wonDivider;
      View wonDivider = rootView.findViewById(id);
      if (wonDivider == null) {
        break missingId;
      }

      id = R.id.wonProjectOptions;
      MaterialTextView wonProjectOptions = rootView.findViewById(id);
      if (wonProjectOptions == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after every lookup succeeds. A root of another type
      // therefore passes all nineteen lookups and then throws ClassCastException here.
      return new WonFragmentBinding((ScrollView) rootView, btnCancelWon, btnMarkAsWon,
          clTimerMain, etWon, rbKeepLinkedProject, rbUnLinkCreateProject, rbUnLinkProject,
          rbWonForecast, rbWonOtherAmount, rbWonProposal, rbWonQuote, rgWonClosedAmt, rgWonLink,
          svWonDate, tvCloseAmtWon, tvWonDesc, tvWonMark, wonDivider, wonProjectOptions);
    }
    // getResourceName turns the int id into its package:type/name form. For example, a missing
    // etWon gives a message ending in id/etWon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
