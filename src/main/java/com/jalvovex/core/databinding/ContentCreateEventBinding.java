/*
 * Declares the typed view holder for the content_create_event layout. Each public final field
 * holds one view from that layout, and mEditModel holds the CreateEventViewModel that the layout's
 * expressions read. Every static inflate and bind factory passes R.layout.content_create_event to
 * ViewDataBinding, so callers get a concrete subclass without naming it. The model is set through
 * the abstract setEditModel, which the subclass implements to store it and schedule a rebind;
 * getEditModel only returns the stored reference.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.CustomTimePickerView;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CreateEventViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract because this type only fixes the field set and the factory signatures. View lookup and
 * the binding passes live in ContentCreateEventBindingImpl.
 */
public abstract class ContentCreateEventBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView attachments;

  @NonNull
  public final MaterialTextView attendees;

  @NonNull
  public final LinearLayout attendeesContainer;

  @NonNull
  public final ConstraintLayout attendeesDDContainer;

  @NonNull
  public final MaterialTextView attendeesLabel;

  /**
   * The subclass keeps this field in two-way sync with the event model's name.
   */
  @NonNull
  public final TextInputEditText etEventName;

  @NonNull
  public final EditText etSelection;

  /**
   * The subclass keeps this field in two-way sync with the event model's description.
   */
  @NonNull
  public final TextInputEditText eventDesc;

  @NonNull
  public final CoreSpinnerDialogView eventEndDate;

  @NonNull
  public final CoreSpinnerDialogView eventStartDate;

  @NonNull
  public final LinearLayout linearLayoutStartEndDateCalendar;

  @NonNull
  public final LinearLayout llTimeEntryEditStartStopTime;

  @NonNull
  public final RecyclerView messageAttachmentRecyclerView;

  @NonNull
  public final MaterialTextView repeatEvent;

  @NonNull
  public final CoreSpinnerDialogView svProject;

  @NonNull
  public final SwitchMaterial switchEvent;

  @NonNull
  public final CoreSpinnerDialogView tilDDCalanders;

  @NonNull
  public final TextInputLayout tilEventDesc;

  @NonNull
  public final TextInputLayout tilEventName;

  @NonNull
  public final CustomTimePickerView timePickerSettingEndDate;

  @NonNull
  public final CustomTimePickerView timePickerSettingStartDate;

  @NonNull
  public final MaterialTextView viewAttachment;

  @Bindable
  protected CreateEventViewModel mEditModel;

  /**
   * Receives every view already resolved by the subclass and stores it unchanged. The local field
   * count tells ViewDataBinding how many observable fields the subclass may register.
   */
  protected ContentCreateEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView attachments, MaterialTextView attendees, LinearLayout attendeesContainer,
      ConstraintLayout attendeesDDContainer, MaterialTextView attendeesLabel,
      TextInputEditText etEventName, EditText etSelection, TextInputEditText eventDesc,
      CoreSpinnerDialogView eventEndDate, CoreSpinnerDialogView eventStartDate,
      LinearLayout linearLayoutStartEndDateCalendar, LinearLayout llTimeEntryEditStartStopTime,
      RecyclerView messageAttachmentRecyclerView, MaterialTextView repeatEvent,
      CoreSpinnerDialogView svProject, SwitchMaterial switchEvent,
      CoreSpinnerDialogView tilDDCalanders, TextInputLayout tilEventDesc,
      TextInputLayout tilEventName, CustomTimePickerView timePickerSettingEndDate,
      CustomTimePickerView timePickerSettingStartDate, MaterialTextView viewAttachment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachments = attachments;
    this.attendees = attendees;
    this.attendeesContainer = attendeesContainer;
    this.attendeesDDContainer = attendeesDDContainer;
    this.attendeesLabel = attendeesLabel;
    this.etEventName = etEventName;
    this.etSelection = etSelection;
    this.eventDesc = eventDesc;
    this.eventEndDate = eventEndDate;
    this.eventStartDate = eventStartDate;
    this.linearLayoutStartEndDateCalendar = linearLayoutStartEndDateCalendar;
    this.llTimeEntryEditStartStopTime = llTimeEntryEditStartStopTime;
    this.messageAttachmentRecyclerView = messageAttachmentRecyclerView;
    this.repeatEvent = repeatEvent;
    this.svProject = svProject;
    this.switchEvent = switchEvent;
    this.tilDDCalanders = tilDDCalanders;
    this.tilEventDesc = tilEventDesc;
    this.tilEventName = tilEventName;
    this.timePickerSettingEndDate = timePickerSettingEndDate;
    this.timePickerSettingStartDate = timePickerSettingStartDate;
    this.viewAttachment = viewAttachment;
  }

  /**
   * Null is accepted; with the subclass shown, a null model clears both bound text fields on the
   * next pass.
   */
  public abstract void setEditModel(@Nullable CreateEventViewModel editModel);

  @Nullable
  public CreateEventViewModel getEditModel() {
    // Returns the last model given to setEditModel, or null before any is set, and triggers no
    // rebind.
    return mEditModel;
  }

  @NonNull
  public static ContentCreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless
    // DataBindingUtil.setDefaultComponent installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentCreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout params to the inflated view but does
    // not receive it as a child.
    return ViewDataBinding.<ContentCreateEventBinding>inflateInternal(inflater, R.layout.content_create_event, root, attachToRoot, component);
  }

  @NonNull
  public static ContentCreateEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned view is detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentCreateEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null, layout params declared on the XML root are not generated, and
    // the container the view is later added to decides its size.
    return ViewDataBinding.<ContentCreateEventBinding>inflateInternal(inflater, R.layout.content_create_event, null, false, component);
  }

  public static ContentCreateEventBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from content_create_event instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentCreateEventBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects a ContentCreateEventBinding implementation; the
    // view must be the root of that layout.
    return (ContentCreateEventBinding)bind(component, view, R.layout.content_create_event);
  }
}
