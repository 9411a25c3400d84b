/*
 * Binds the fragment_trip_detail layout's root ConstraintLayout and twenty-four child views to
 * public final fields. The inflate overloads create the layout and delegate to bind. bind fetches
 * each child by id in declaration order, reuses the root itself for content, and passes everything
 * to the private constructor. Any absent id stops bind at the first gap and raises a
 * NullPointerException naming that id, so a returned binding never has a null field. The binding
 * captures its references once and holds no other state.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentTripDetailBinding implements ViewBinding {
  /**
   * Same object as content; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button5;

  @NonNull
  public final MaterialButton buttonRemoveTrip;

  /**
   * Not found by id: bind assigns the root view itself here, so content and getRoot() are the same
   * instance.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The four Guideline fields are looked up and checked like any other view, so removing a
   * guideline from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineHorz;

  @NonNull
  public final Guideline guidelineVert;

  @NonNull
  public final Guideline guidelineVertInside;

  @NonNull
  public final Guideline guidelineVertInsideCenter;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageDest;

  /**
   * Typed as CoreSpinnerView from com.garreno.gmspinner. The view under this id must be that class
   * or a subclass, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final CoreSpinnerView switchMileageTrackingOptionTripType;

  /**
   * The twelve MaterialTextView fields below are each required. bind checks them in the order
   * declared here, which decides which id is reported when several are missing.
   */
  @NonNull
  public final MaterialTextView textViewDriveDestLocation;

  @NonNull
  public final MaterialTextView textViewDriveDistance;

  @NonNull
  public final MaterialTextView textViewDriveLocation;

  @NonNull
  public final MaterialTextView textViewDriveLocationAddress;

  @NonNull
  public final MaterialTextView textViewDriveLocationAddressDest;

  @NonNull
  public final MaterialTextView textViewDriveStartTime;

  @NonNull
  public final MaterialTextView textViewDriveStopTime;

  @NonNull
  public final MaterialTextView textViewPotentialValue;

  @NonNull
  public final MaterialTextView textViewPotentialValueLabel;

  @NonNull
  public final MaterialTextView textViewProjectDetailProjectDescriptionLabel;

  @NonNull
  public final MaterialTextView textViewProjectDetailProjectDescriptionLabel11;

  @NonNull
  public final MaterialTextView textViewTripDate;

  /**
   * Plain View fields accept any view class under their id, so no cast can fail for them.
   */
  @NonNull
  public final View view12;

  @NonNull
  public final View view14;

  /**
   * Called only from bind with every argument already null-checked; rootView and content receive
   * the same object.
   */
  private FragmentTripDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button5, @NonNull MaterialButton buttonRemoveTrip,
      @NonNull ConstraintLayout content, @NonNull FrameLayout frameLayout,
      @NonNull Guideline guidelineHorz, @NonNull Guideline guidelineVert,
      @NonNull Guideline guidelineVertInside, @NonNull Guideline guidelineVertInsideCenter,
      @NonNull ImageView image, @NonNull ImageView imageDest,
      @NonNull CoreSpinnerView switchMileageTrackingOptionTripType,
      @NonNull MaterialTextView textViewDriveDestLocation,
      @NonNull MaterialTextView textViewDriveDistance,
      @NonNull MaterialTextView textViewDriveLocation,
      @NonNull MaterialTextView textViewDriveLocationAddress,
      @NonNull MaterialTextView textViewDriveLocationAddressDest,
      @NonNull MaterialTextView textViewDriveStartTime,
      @NonNull MaterialTextView textViewDriveStopTime,
      @NonNull MaterialTextView textViewPotentialValue,
      @NonNull MaterialTextView textViewPotentialValueLabel,
      @NonNull MaterialTextView textViewProjectDetailProjectDescriptionLabel,
      @NonNull MaterialTextView textViewProjectDetailProjectDescriptionLabel11,
      @NonNull MaterialTextView textViewTripDate, @NonNull View view12, @NonNull View view14) {
    this.rootView = rootView;
    this.button5 = button5;
    this.buttonRemoveTrip = buttonRemoveTrip;
    this.content = content;
    this.frameLayout = frameLayout;
    this.guidelineHorz = guidelineHorz;
    this.guidelineVert = guidelineVert;
    this.guidelineVertInside = guidelineVertInside;
    this.guidelineVertInsideCenter = guidelineVertInsideCenter;
    this.image = image;
    this.imageDest = imageDest;
    this.switchMileageTrackingOptionTripType = switchMileageTrackingOptionTripType;
    this.textViewDriveDestLocation = textViewDriveDestLocation;
    this.textViewDriveDistance = textViewDriveDistance;
    this.textViewDriveLocation = textViewDriveLocation;
    this.textViewDriveLocationAddress = textViewDriveLocationAddress;
    this.textViewDriveLocationAddressDest = textViewDriveLocationAddressDest;
    this.textViewDriveStartTime = textViewDriveStartTime;
    this.textViewDriveStopTime = textViewDriveStopTime;
    this.textViewPotentialValue = textViewPotentialValue;
    this.textViewPotentialValueLabel = textViewPotentialValueLabel;
    this.textViewProjectDetailProjectDescriptionLabel = textViewProjectDetailProjectDescriptionLabel;
    this.textViewProjectDetailProjectDescriptionLabel11 = textViewProjectDetailProjectDescriptionLabel11;
    this.textViewTripDate = textViewTripDate;
    this.view12 = view12;
    this.view14 = view14;
  }

  /**
   * Returns the same instance on every call, and the covariant return type spares callers a cast
   * to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied, and the caller must
    // attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root, not the parent. The parent
    // only supplies layout params here, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_trip_detail, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTripDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path below, with id holding the last id assigned. Example: if image_dest is missing
    // but everything before it exists, the lookups from button5 through image succeed and id
    // becomes R.id.image_dest. imageDest is then null, the exception names image_dest, and later
    // views such as view14 are never searched.
    missingId: {
      id = R.id.button5;
      // findViewById walks the root and its subtree, and the result is cast to MaterialButton on
      // assignment. An id attached to some other widget class therefore throws ClassCastException
      // rather than taking the null branch.
      MaterialButton button5 = rootView.findViewById(R.id.button5);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button_remove_trip;
      MaterialButton buttonRemoveTrip = rootView.findViewById(R.id.button_remove_trip);
      if (buttonRemoveTrip == null) {
        break missingId;
      }

      // content needs no lookup or null check because it is the root. id keeps its previous value,
      // since this step cannot take the break path, only fail the cast.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guidelineHorz;
      Guideline guidelineHorz = rootView.findViewById(R.id.guidelineHorz);
      if (guidelineHorz == null) {
        break missingId;
      }

      id = R.id.guidelineVert;
      Guideline guidelineVert = rootView.findViewById(R.id.guidelineVert);
      if (guidelineVert == null) {
        break missingId;
      }

      id = R.id.guidelineVertInside;
      Guideline guidelineVertInside = rootView.findViewById(R.id.guidelineVertInside);
      if (guidelineVertInside == null) {
        break missingId;
      }

      id = R.id.guidelineVertInsideCenter;
      Guideline guidelineVertInsideCenter = rootView.findViewById(R.id.guidelineVertInsideCenter);
      if (guidelineVertInsideCenter == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_dest;
      ImageView imageDest = rootView.findViewById(R.id.image_dest);
      if (imageDest == null) {
        break missingId;
      }

      id = R.id.switchMileageTrackingOptionTripType;
      CoreSpinnerView switchMileageTrackingOptionTripType = rootView.findViewById(R.id.switchMileageTrackingOptionTripType);
      if (switchMileageTrackingOptionTripType == null) {
        break missingId;
      }

      id = R.id.textViewDriveDestLocation;
      MaterialTextView textViewDriveDestLocation = rootView.findViewById(R.id.textViewDriveDestLocation);
      if (textViewDriveDestLocation == null) {
        break missingId;
      }

      id = R.id.textViewDriveDistance;
      MaterialTextView textViewDriveDistance = rootView.findViewById(R.id.textViewDriveDistance);
      if (textViewDriveDistance == null) {
        break missingId;
      }

      id = R.id.textViewDriveLocation;
      MaterialTextView textViewDriveLocation = rootView.findViewById(R.id.textViewDriveLocation);
      if (textViewDriveLocation == null) {
        break missingId;
      }

      id = R.id.textViewDriveLocationAddress;
      MaterialTextView textViewDriveLocationAddress = rootView.findViewById(R.id.textViewDriveLocationAddress);
      if (textViewDriveLocationAddress == null) {
        break missingId;
      }

      id = R.id.textViewDriveLocationAddressDest;
      MaterialTextView textViewDriveLocationAddressDest = rootView.findViewById(R.id.textViewDriveLocationAddressDest);
      if (textViewDriveLocationAddressDest == null) {
        break missingId;
      }

      id = R.id.textViewDriveStartTime;
      MaterialTextView textViewDriveStartTime = rootView.findViewById(R.id.textViewDriveStartTime);
      if (textViewDriveStartTime == null) {
        break missingId;
      }

      id = R.id.textViewDriveStopTime;
      MaterialTextView textViewDriveStopTime = rootView.findViewById(R.id.textViewDriveStopTime);
      if (textViewDriveStopTime == null) {
        break missingId;
      }

      id = R.id.textViewPotentialValue;
      MaterialTextView textViewPotentialValue = rootView.findViewById(R.id.textViewPotentialValue);
      if (textViewPotentialValue == null) {
        break missingId;
      }

      id = R.id.textViewPotentialValueLabel;
      MaterialTextView textViewPotentialValueLabel = rootView.findViewById(R.id.textViewPotentialValueLabel);
      if (textViewPotentialValueLabel == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectDescriptionLabel;
      MaterialTextView textViewProjectDetailProjectDescriptionLabel = rootView.findViewById(R.id.textViewProjectDetailProjectDescriptionLabel);
      if (textViewProjectDetailProjectDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.textViewProjectDetailProjectDescriptionLabel11;
      MaterialTextView textViewProjectDetailProjectDescriptionLabel11 = rootView.findViewById(R.id.textViewProjectDetailProjectDescriptionLabel11);
      if (textViewProjectDetailProjectDescriptionLabel11 == null) {
        break missingId;
      }

      id = R.id.textViewTripDate;
      MaterialTextView textViewTripDate = rootView.findViewById(R.id.textViewTripDate);
      if (textViewTripDate == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = rootView.findViewById(R.id.view12);
      if (view12 == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all twenty-four checks passed.
      id = R.id.view14;
      View view14 = rootView.findViewById(R.id.view14);
      if (view14 == null) {
        break missingId;
      }

      // The root cast here repeats the one made for content, so both fields hold the same
      // ConstraintLayout.
      return new FragmentTripDetailBinding((ConstraintLayout) rootView, button5, buttonRemoveTrip,
          content, frameLayout, guidelineHorz, guidelineVert, guidelineVertInside,
          guidelineVertInsideCenter, image, imageDest, switchMileageTrackingOptionTripType,
          textViewDriveDestLocation, textViewDriveDistance, textViewDriveLocation,
          textViewDriveLocationAddress, textViewDriveLocationAddressDest, textViewDriveStartTime,
          textViewDriveStopTime, textViewPotentialValue, textViewPotentialValueLabel,
          textViewProjectDetailProjectDescriptionLabel, textViewProjectDetailProjectDescriptionLabel11,
          textViewTripDate, view12, view14);
    }
    // Reached only through a break, never by falling out of the block, because the block ends in a
    // return. getResourceName converts the numeric id to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
