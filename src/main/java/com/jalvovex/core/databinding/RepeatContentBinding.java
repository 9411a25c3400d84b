/*
 * Binds the repeat_content layout, a ScrollView root with twenty-three required views: seven
 * checkboxes, three edit texts, three TextInputLayouts, three ConstraintLayout containers, two
 * spinner views, a spinner dialog view, a switch, two labels and a plain View. inflate creates the
 * tree and passes it to bind. bind looks up each ID in a fixed order and returns a binding only
 * after all twenty-three are found; otherwise it throws with the name of the first missing one.
 * Seven lookups use com.jalvovex.core.R and sixteen use com.bqecore.R, interleaved, so each
 * constant's R class matters when a view is renamed or moved.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class RepeatContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The weekday checkboxes are seven separate fields rather than a collection. bind looks up all
   * views in case-sensitive alphabetical order of field name, Friday first rather than Monday, so
   * when several are missing the alphabetically first one is reported.
   */
  @NonNull
  public final MaterialCheckBox cbWeeklyFriday;

  @NonNull
  public final MaterialCheckBox cbWeeklyMonday;

  @NonNull
  public final MaterialCheckBox cbWeeklySaturday;

  @NonNull
  public final MaterialCheckBox cbWeeklySunday;

  @NonNull
  public final MaterialCheckBox cbWeeklyThursday;

  @NonNull
  public final MaterialCheckBox cbWeeklyTuesday;

  @NonNull
  public final MaterialCheckBox cbWeeklyWednsday;

  @NonNull
  public final ConstraintLayout dailyRepeatContainer;

  @NonNull
  public final ConstraintLayout endsOnContainer;

  @NonNull
  public final TextInputEditText etAfterOccurances;

  @NonNull
  public final TextInputEditText etDailyRepeat;

  @NonNull
  public final TextInputEditText etWeeklyRepeat;

  @NonNull
  public final MaterialTextView repeatLbl;

  /**
   * svEndsOnDD and svEventFrequency are CoreSpinnerView from com.garreno.gmspinner, while
   * svEndsOnDate is CoreSpinnerDialogView from com.jalvovex.core.ui.custom.spinnerdialog; each
   * lookup assigns to the declared type, so a view of the other type under one of these IDs throws
   * ClassCastException in bind.
   */
  @NonNull
  public final CoreSpinnerView svEndsOnDD;

  @NonNull
  public final CoreSpinnerDialogView svEndsOnDate;

  @NonNull
  public final CoreSpinnerView svEventFrequency;

  @NonNull
  public final SwitchMaterial switchWeekDay;

  @NonNull
  public final TextInputLayout tilAfterOccurances;

  @NonNull
  public final TextInputLayout tilDailyRepeat;

  @NonNull
  public final TextInputLayout tilWeeklyRepeat;

  /**
   * Typed as plain View, so bind accepts any view class that carries this ID.
   */
  @NonNull
  public final View view29;

  @NonNull
  public final MaterialTextView weekLyLblRepeatsOn;

  @NonNull
  public final ConstraintLayout weeklyContainer;

  /**
   * Takes the root and all twenty-three views by position; the seven MaterialCheckBox parameters,
   * and the other same-typed ones, could be swapped without a compile error, so the order here
   * must match the call at the end of bind.
   */
  private RepeatContentBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCheckBox cbWeeklyFriday, @NonNull MaterialCheckBox cbWeeklyMonday,
      @NonNull MaterialCheckBox cbWeeklySaturday, @NonNull MaterialCheckBox cbWeeklySunday,
      @NonNull MaterialCheckBox cbWeeklyThursday, @NonNull MaterialCheckBox cbWeeklyTuesday,
      @NonNull MaterialCheckBox cbWeeklyWednsday,
      @NonNull ConstraintLayout dailyRepeatContainer,
      @NonNull ConstraintLayout endsOnContainer, @NonNull TextInputEditText etAfterOccurances,
      @NonNull TextInputEditText etDailyRepeat, @NonNull TextInputEditText etWeeklyRepeat,
      @NonNull MaterialTextView repeatLbl, @NonNull CoreSpinnerView svEndsOnDD,
      @NonNull CoreSpinnerDialogView svEndsOnDate, @NonNull CoreSpinnerView svEventFrequency,
      @NonNull SwitchMaterial switchWeekDay, @NonNull TextInputLayout tilAfterOccurances,
      @NonNull TextInputLayout tilDailyRepeat, @NonNull TextInputLayout tilWeeklyRepeat,
      @NonNull View view29, @NonNull MaterialTextView weekLyLblRepeatsOn,
      @NonNull ConstraintLayout weeklyContainer) {
    this.rootView = rootView;
    this.cbWeeklyFriday = cbWeeklyFriday;
    this.cbWeeklyMonday = cbWeeklyMonday;
    this.cbWeeklySaturday = cbWeeklySaturday;
    this.cbWeeklySunday = cbWeeklySunday;
    this.cbWeeklyThursday = cbWeeklyThursday;
    this.cbWeeklyTuesday = cbWeeklyTuesday;
    this.cbWeeklyWednsday = cbWeeklyWednsday;
    this.dailyRepeatContainer = dailyRepeatContainer;
    this.endsOnContainer = endsOnContainer;
    this.etAfterOccurances = etAfterOccurances;
    this.etDailyRepeat = etDailyRepeat;
    this.etWeeklyRepeat = etWeeklyRepeat;
    this.repeatLbl = repeatLbl;
    this.svEndsOnDD = svEndsOnDD;
    this.svEndsOnDate = svEndsOnDate;
    this.svEventFrequency = svEventFrequency;
    this.switchWeekDay = switchWeekDay;
    this.tilAfterOccurances = tilAfterOccurances;
    this.tilDailyRepeat = tilDailyRepeat;
    this.tilWeeklyRepeat = tilWeeklyRepeat;
    this.view29 = view29;
    this.weekLyLblRepeatsOn = weekLyLblRepeatsOn;
    this.weeklyContainer = weeklyContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the ScrollView itself; passing true for attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.repeat_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatContentBinding bind(@NonNull View rootView) {
    // Holds the most recent ID tried; since each step assigns it just before findViewById, its
    // value after a break is the first ID not found.
    int id;
    missingId: {
      // IDs here come from two R classes, com.bqecore.R and com.jalvovex.core.R; each constant must
      // resolve to the android:id the inflated layout assigns, or the lookup returns null and bind
      // throws.
      id = com.bqecore.R.id.cbWeeklyFriday;
      MaterialCheckBox cbWeeklyFriday = rootView.findViewById(id);
      if (cbWeeklyFriday == null) {
        break missingId;
      }

      id = com.bqecore.R.id.cbWeeklyMonday;
      MaterialCheckBox cbWeeklyMonday = rootView.findViewById(id);
      if (cbWeeklyMonday == null) {
        break missingId;
      }

      id = com.bqecore.R.id.cbWeeklySaturday;
      MaterialCheckBox cbWeeklySaturday = rootView.findViewById(id);
      if (cbWeeklySaturday == null) {
        break missingId;
      }

      id = com.bqecore.R.id.cbWeeklySunday;
      MaterialCheckBox cbWeeklySunday = rootView.findViewById(id);
      if (cbWeeklySunday == null) {
        break missingId;
      }

      id = com.bqecore.R.id.cbWeeklyThursday;
      MaterialCheckBox cbWeeklyThursday = rootView.findViewById(id);
      if (cbWeeklyThursday == null) {
        break missingId;
      }

      id = com.bqecore.R.id.cbWeeklyTuesday;
      MaterialCheckBox cbWeeklyTuesday = rootView.findViewById(id);
      if (cbWeeklyTuesday == null) {
        break missingId;
      }

      id = com.bqecore.R.id.cbWeeklyWednsday;
      MaterialCheckBox cbWeeklyWednsday = rootView.findViewById(id);
      if (cbWeeklyWednsday == null) {
        break missingId;
      }

      id = com.bqecore.R.id.dailyRepeatContainer;
      ConstraintLayout dailyRepeatContainer = rootView.findViewById(id);
      if (dailyRepeatContainer == null) {
        break missingId;
      }

      // The lookups that use com.jalvovex.core.R are endsOnContainer, etWeeklyRepeat, repeatLbl,
      // tilDailyRepeat, tilWeeklyRepeat, view29 and weekLyLblRepeatsOn; all others use
      // com.bqecore.R, so views with similar names, such as etDailyRepeat and tilDailyRepeat, are
      // looked up through different classes.
      id = R.id.endsOnContainer;
      ConstraintLayout endsOnContainer = rootView.findViewById(id);
      if (endsOnContainer == null) {
        break missingId;
      }

      id = com.bqecore.R.id.etAfterOccurances;
      TextInputEditText etAfterOccurances = rootView.findViewById(id);
      if (etAfterOccurances == null) {
        break missingId;
      }

      id = com.bqecore.R.id.etDailyRepeat;
      TextInputEditText etDailyRepeat = rootView.findViewById(id);
      if (etDailyRepeat == null) {
        break missingId;
      }

      id = R.id.etWeeklyRepeat;
      TextInputEditText etWeeklyRepeat = rootView.findViewById(id);
      if (etWeeklyRepeat == null) {
        break missingId;
      }

      id = R.id.repeatLbl;
      MaterialTextView repeatLbl = rootView.findViewById(id);
      if (repeatLbl == null) {
        break missingId;
      }

      id = com.bqecore.R.id.svEndsOnDD;
      CoreSpinnerView svEndsOnDD = rootView.findViewById(id);
      if (svEndsOnDD == null) {
        break missingId;
      }

      id = com.bqecore.R.id.svEndsOnDate;
      CoreSpinnerDialogView svEndsOnDate = rootView.findViewById(id);
      if (svEndsOnDate == null) {
        break missingId;
      }

      id = com.bqecore.R.id.svEventFrequency;
      CoreSpinnerView svEventFrequency = rootView.findViewById(id);
      if (svEventFrequency == null) {
        break missingId;
      }

      id = com.bqecore.R.id.switchWeekDay;
      SwitchMaterial switchWeekDay = rootView.findViewById(id);
      if (switchWeekDay == null) {
        break missingId;
      }

      // Trace: if every earlier view is found but this one is missing, id stays
      // com.bqecore.R.id.tilAfterOccurances after the break, and the five lookups after it are
      // skipped.
      id = com.bqecore.R.id.tilAfterOccurances;
      TextInputLayout tilAfterOccurances = rootView.findViewById(id);
      if (tilAfterOccurances == null) {
        break missingId;
      }

      id = R.id.tilDailyRepeat;
      TextInputLayout tilDailyRepeat = rootView.findViewById(id);
      if (tilDailyRepeat == null) {
        break missingId;
      }

      id = R.id.tilWeeklyRepeat;
      TextInputLayout tilWeeklyRepeat = rootView.findViewById(id);
      if (tilWeeklyRepeat == null) {
        break missingId;
      }

      id = R.id.view29;
      View view29 = rootView.findViewById(id);
      if (view29 == null) {
        break missingId;
      }

      id = R.id.weekLyLblRepeatsOn;
      MaterialTextView weekLyLblRepeatsOn = rootView.findViewById(id);
      if (weekLyLblRepeatsOn == null) {
        break missingId;
      }

      id = com.bqecore.R.id.weeklyContainer;
      ConstraintLayout weeklyContainer = rootView.findViewById(id);
      if (weeklyContainer == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all lookups succeed, so a wrong root type with every
      // ID present throws ClassCastException here instead of the NullPointerException below.
      return new RepeatContentBinding((ScrollView) rootView, cbWeeklyFriday, cbWeeklyMonday,
          cbWeeklySaturday, cbWeeklySunday, cbWeeklyThursday, cbWeeklyTuesday, cbWeeklyWednsday,
          dailyRepeatContainer, endsOnContainer, etAfterOccurances, etDailyRepeat, etWeeklyRepeat,
          repeatLbl, svEndsOnDD, svEndsOnDate, svEventFrequency, switchWeekDay, tilAfterOccurances,
          tilDailyRepeat, tilWeeklyRepeat, view29, weekLyLblRepeatsOn, weeklyContainer);
    }
    // getResourceName resolves the integer whichever R class it came from, giving the
    // package:type/entry form in the message; if the ID is unknown to these resources it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
