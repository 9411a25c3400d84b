/*
 * Declares the view references of the visit detail layout plus one bindable VisitModel, along with
 * static methods that inflate that layout or bind an existing view to it. A concrete subclass
 * supplies the views through the protected constructor and implements setVisitDetail. In the
 * subclass shown, setVisitDetail stores the model and schedules a rebind that writes its address
 * and time values into text views. getVisitDetail reads the field back, so it returns null until a
 * model has been set. The non-deprecated entry points add DataBindingUtil's default component and
 * forward to the deprecated overloads.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.movement.visits.VisitModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class VisitDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnRemoveVisit;

  @NonNull
  public final MaterialButton btnVisitToTE;

  @NonNull
  public final ConstraintLayout constraintLayout10;

  /**
   * In the subclass shown, content is the layout root, slot 0 of its mapped array, not a child
   * view.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * The three Guideline fields only position other views, and the subclass binds no values to
   * them.
   */
  @NonNull
  public final Guideline guidelineHorz;

  @NonNull
  public final Guideline guidelineVert;

  @NonNull
  public final Guideline guidelineVertInsideCenter;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialTextView textViewDriveLocation;

  @NonNull
  public final MaterialTextView textViewDriveLocationAddress;

  /**
   * Typed as a plain TextView, unlike the MaterialTextView fields around it. Its text comes from a
   * visit binding adapter that receives both the arrival and the departure time.
   */
  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final MaterialTextView tvDurationLabel;

  @NonNull
  public final MaterialTextView tvStartTime;

  @NonNull
  public final MaterialTextView tvStartTimeLabel;

  @NonNull
  public final MaterialTextView tvStopTime;

  @NonNull
  public final MaterialTextView tvStopTimeLabel;

  @NonNull
  public final MaterialTextView tvVisitDate;

  @NonNull
  public final MaterialTextView tvVisitDateLabel;

  @NonNull
  public final View view14;

  @NonNull
  public final View view15;

  @NonNull
  public final View view16;

  /**
   * This field is written only by setVisitDetail in the subclass and is read once per rebind.
   * Until then it is null.
   */
  @Bindable
  protected VisitModel mVisitDetail;

  protected VisitDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnRemoveVisit, MaterialButton btnVisitToTE,
      ConstraintLayout constraintLayout10, ConstraintLayout content, Guideline guidelineHorz,
      Guideline guidelineVert, Guideline guidelineVertInsideCenter, ImageView image,
      MaterialTextView textViewDriveLocation, MaterialTextView textViewDriveLocationAddress,
      TextView tvDuration, MaterialTextView tvDurationLabel, MaterialTextView tvStartTime,
      MaterialTextView tvStartTimeLabel, MaterialTextView tvStopTime,
      MaterialTextView tvStopTimeLabel, MaterialTextView tvVisitDate,
      MaterialTextView tvVisitDateLabel, View view14, View view15, View view16) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemoveVisit = btnRemoveVisit;
    this.btnVisitToTE = btnVisitToTE;
    this.constraintLayout10 = constraintLayout10;
    this.content = content;
    this.guidelineHorz = guidelineHorz;
    this.guidelineVert = guidelineVert;
    this.guidelineVertInsideCenter = guidelineVertInsideCenter;
    this.image = image;
    this.textViewDriveLocation = textViewDriveLocation;
    this.textViewDriveLocationAddress = textViewDriveLocationAddress;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeLabel = tvStartTimeLabel;
    this.tvStopTime = tvStopTime;
    this.tvStopTimeLabel = tvStopTimeLabel;
    this.tvVisitDate = tvVisitDate;
    this.tvVisitDateLabel = tvVisitDateLabel;
    this.view14 = view14;
    this.view15 = view15;
    this.view16 = view16;
  }

  /**
   * A null model is accepted. In the subclass shown, a null model leaves every value read from it
   * null on the next rebind.
   */
  public abstract void setVisitDetail(@Nullable VisitModel VisitDetail);

  @Nullable
  public VisitModel getVisitDetail() {
    // Returns the stored field without triggering a rebind, so it reflects the latest setter call
    // even before the views are updated.
    return mVisitDetail;
  }

  @NonNull
  public static VisitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is added here. With attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static VisitDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The visit_detail layout id passed here is what makes the library build a binding of this
    // type.
    return ViewDataBinding.<VisitDetailBinding>inflateInternal(inflater, R.layout.visit_detail, root, attachToRoot, component);
  }

  @NonNull
  public static VisitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same path as the three-argument form, but with no parent at all.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static VisitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attachment mean the returned binding's root is detached.
    return ViewDataBinding.<VisitDetailBinding>inflateInternal(inflater, R.layout.visit_detail, null, false, component);
  }

  public static VisitDetailBinding bind(@NonNull View view) {
    // The result is not annotated @NonNull, unlike the inflate methods.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static VisitDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of the visit_detail layout for this cast to hold.
    return (VisitDetailBinding)bind(component, view, R.layout.visit_detail);
  }
}
