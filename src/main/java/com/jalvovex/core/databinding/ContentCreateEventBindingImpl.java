/*
 * Implements the create-event binding by resolving the layout's views into the base-class fields,
 * then keeping the event name and description fields in two-way sync with the EventModel held by
 * the view model. All state is a dirty-flag bitmask guarded by synchronizing on this.
 * setEditModel, the LiveData observer and invalidateAll set bits, and executeBindings snapshots
 * and clears them, reads editModel.getEventModel().getValue(), and writes name and description
 * into the two TextInputEditTexts. Two InverseBindingListener fields carry user edits back the
 * other way, into setName and setDescription on the current EventModel.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.BR;
import com.jalvovex.core.R;

public class ContentCreateEventBindingImpl extends ContentCreateEventBinding {

  /**
   * There are no included layouts, so mapBindings resolves only views in this layout.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to slots in the bindings array. Slots 0 to 2 are not listed here, but the
   * constructor still reads them as the root ScrollView and the two expression-bound text fields,
   * and clears their tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each put pairs an id with a slot, and the constructor's casts depend on these indices. For
    // example, tilEventName goes to slot 3, and bindings[3] is passed as the tilEventName
    // argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tilEventName, 3);
    sViewsWithIds.put(R.id.tilDDCalanders, 4);
    sViewsWithIds.put(R.id.tilEventDesc, 5);
    // This id and several below come from a different R class than the layout's own R, so changing
    // them in that class changes what this map finds.
    sViewsWithIds.put(com.bqecore.R.id.svProject, 6);
    sViewsWithIds.put(com.bqecore.R.id.switchEvent, 7);
    sViewsWithIds.put(R.id.linearLayoutStartEndDateCalendar, 8);
    sViewsWithIds.put(com.bqecore.R.id.eventStartDate, 9);
    sViewsWithIds.put(com.bqecore.R.id.eventEndDate, 10);
    sViewsWithIds.put(com.bqecore.R.id.llTimeEntryEditStartStopTime, 11);
    sViewsWithIds.put(com.bqecore.R.id.timePickerSettingStartDate, 12);
    sViewsWithIds.put(com.bqecore.R.id.timePickerSettingEndDate, 13);
    sViewsWithIds.put(com.bqecore.R.id.repeatEvent, 14);
    sViewsWithIds.put(R.id.attendeesContainer, 15);
    sViewsWithIds.put(R.id.attendees, 16);
    sViewsWithIds.put(R.id.attendeesDDContainer, 17);
    sViewsWithIds.put(R.id.attendeesLabel, 18);
    sViewsWithIds.put(R.id.etSelection, 19);
    sViewsWithIds.put(R.id.attachments, 20);
    sViewsWithIds.put(R.id.viewAttachment, 21);
    sViewsWithIds.put(R.id.message_attachment_recycler_view, 22);
  }
  // views
  @NonNull
  private final ScrollView mboundView0;

  /**
   * mapBindings walks the view tree into an array of 23 slots, one more than the highest index
   * (22) in sViewsWithIds.
   */
  public ContentCreateEventBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  /**
   * Passes 1 as the local field count because only one observable is tracked: the event model
   * LiveData, with local field id 0. Arguments follow the base constructor's order, not slot
   * order; for example bindings[20] becomes attachments and bindings[1] becomes etEventName.
   */
  private ContentCreateEventBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.textview.MaterialTextView) bindings[20]
        , (com.google.android.material.textview.MaterialTextView) bindings[16]
        , (android.widget.LinearLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (com.google.android.material.textview.MaterialTextView) bindings[18]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (android.widget.EditText) bindings[19]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[10]
        , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[22]
        , (com.google.android.material.textview.MaterialTextView) bindings[14]
        , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[6]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
        , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (com.jalvovex.core.ui.custom.CustomTimePickerView) bindings[13]
        , (com.jalvovex.core.ui.custom.CustomTimePickerView) bindings[12]
        , (com.google.android.material.textview.MaterialTextView) bindings[21]
        );
    // Clears the marker tags that mapBindings used to find these views, leaving each tag free for
    // other code.
    this.etEventName.setTag(null);
    this.eventDesc.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding so DataBindingUtil.getBinding on the same view can return it
    // later.
    setRootTag(root);
    // Forces a first full pass so the texts and watchers are applied even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs flag 2 (0x4). executeBindings tests 0x7 for the texts but 0x4
      // alone for installing the watchers, so only a full invalidation reattaches them.
      mDirtyFlags = 0x4L;
    }
    // requestRebind queues a pass instead of running executeBindings inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a pass is still owed, including the bit set by the constructor's
      // invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 5 is the id of editModel, the same id passed to notifyPropertyChanged. Any other id leaves
    // the binding unchanged and returns false.
    if (5 == variableId) {
      setEditModel((com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CreateEventViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEditModel(@Nullable com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CreateEventViewModel EditModel) {
    // The reference is stored before the flag is set, so the next pass reads the new model.
    this.mEditModel = EditModel;
    synchronized(this) {
      // Flag 1 (0x2) falls inside the 0x7 mask, so the next pass rereads the texts and moves the
      // LiveData registration to the new model's event model.
      mDirtyFlags |= 0x2L;
    }
    // Notifies listeners of the editModel property (id 5) before the rebind is scheduled.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the event model LiveData registered in executeBindings. No other id is
    // handled, so any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeEditModelEventModel((com.jalvovex.core.ui.timeexpense.timeentry.timecard.SingleLiveEvent<com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEditModelEventModel(com.jalvovex.core.ui.timeexpense.timeentry.timecard.SingleLiveEvent<com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventModel> EditModelEventModel, int fieldId) {
    // LiveData observers report fieldId BR._all, so a new value sets flag 0 (0x1). Returning true
    // lets ViewDataBinding request a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshots and clears the flags under the lock, so changes flagged during this pass
      // schedule a fresh pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxEventModelName = null;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxEventModelDescription = null;
    // Reads the model field once; a concurrent setEditModel sets its own flag and leads to another
    // pass.
    com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CreateEventViewModel editModel = mEditModel;
    com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventModel eventModelGetValue = null;
    com.jalvovex.core.ui.timeexpense.timeentry.timecard.SingleLiveEvent<com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventModel> eventModel = null;

    // 0x7 covers all three flags, so a model swap, an event value change or a full invalidation
    // each reruns these reads.
    if ((dirtyFlags & 0x7L) != 0) {



            if (editModel != null) {
              // read editModel.eventModel
              eventModel = editModel.getEventModel();
            }
            // Called even when eventModel is null, which drops the observer on the previous
            // LiveData, so a replaced or cleared model stops driving these views.
            updateLiveDataRegistration(0, eventModel);


            // getValue can be null before the LiveData is first set; in that case both strings
            // stay null and both fields are cleared.
            if (eventModel != null) {
              // read editModel.eventModel.getValue()
              eventModelGetValue = eventModel.getValue();
            }


            // Example: for a value with name "Standup" and a null description, the name field
            // shows Standup and the description field is emptied.
            if (eventModelGetValue != null) {
              // read editModel.eventModel.getValue().getName()
              androidxDatabindingViewDataBindingSafeUnboxEventModelName = eventModelGetValue.getName();
              // read editModel.eventModel.getValue().getDescription()
              androidxDatabindingViewDataBindingSafeUnboxEventModelDescription = eventModelGetValue.getDescription();
            }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // TextViewBindingAdapter.setText skips the write when the content already matches. This
      // keeps the cursor in place and stops the inverse listener's own edit from being written
      // back again.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etEventName, androidxDatabindingViewDataBindingSafeUnboxEventModelName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventDesc, androidxDatabindingViewDataBindingSafeUnboxEventModelDescription);
    }
    // The watchers are installed only on a full invalidation (flag 2), so they are attached once
    // and stay in place when the model is swapped.
    if ((dirtyFlags & 0x4L) != 0) {

      // Only the inverse listener is passed. It fires on every text change and writes the text
      // into the model; the three null callbacks leave the other hooks empty.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etEventName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etEventNameandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.eventDesc, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, eventDescandroidTextAttrChanged);
    }
  }
  /**
   * Copies the edited name into the current EventModel. If the model, its LiveData or the
   * LiveData's value is null, the edit is not stored anywhere.
   */
  private androidx.databinding.InverseBindingListener etEventNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of editModel.eventModel.name
      //         is editModel.eventModel.setName((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etEventName);
      // editModel != null
      boolean editModelJavaLangObjectNull = false;
      // editModel
      com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CreateEventViewModel editModel = mEditModel;
      // editModel.eventModel != null
      boolean editModelEventModelJavaLangObjectNull = false;
      // editModel.eventModel.getValue()
      com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventModel editModelEventModelGetValue = null;
      // editModel.eventModel
      com.jalvovex.core.ui.timeexpense.timeentry.timecard.SingleLiveEvent<com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventModel> editModelEventModel = null;
      // editModel.eventModel.getValue() != null
      boolean editModelEventModelGetValueJavaLangObjectNull = false;



      // Each level is checked because the field can be edited before a model or an event value
      // exists.
      editModelJavaLangObjectNull = (editModel) != (null);
      if (editModelJavaLangObjectNull) {


        editModelEventModel = editModel.getEventModel();

        editModelEventModelJavaLangObjectNull = (editModelEventModel) != (null);
        if (editModelEventModelJavaLangObjectNull) {


          editModelEventModelGetValue = editModelEventModel.getValue();

          editModelEventModelGetValueJavaLangObjectNull = (editModelEventModelGetValue) != (null);
          if (editModelEventModelGetValueJavaLangObjectNull) {



            // Changes the EventModel object in place rather than posting a new LiveData value.
            editModelEventModelGetValue.setName(((java.lang.String) (callbackArg_0)));
          }
        }
      }
    }
  };
  /**
   * Uses the same null-guarded write-back as the name listener, copying the description field into
   * setDescription.
   */
  private androidx.databinding.InverseBindingListener eventDescandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of editModel.eventModel.description
      //         is editModel.eventModel.setDescription((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(eventDesc);
      // editModel != null
      boolean editModelJavaLangObjectNull = false;
      // editModel.eventModel != null
      boolean editModelEventModelJavaLangObjectNull = false;
      // editModel.eventModel.getValue() != null
      boolean editModelEventModelGetValueJavaLangObjectNull = false;
      // editModel
      com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CreateEventViewModel editModel = mEditModel;
      // editModel.eventModel.getValue()
      com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventModel editModelEventModelGetValue = null;
      // editModel.eventModel
      com.jalvovex.core.ui.timeexpense.timeentry.timecard.SingleLiveEvent<com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventModel> editModelEventModel = null;



      editModelJavaLangObjectNull = (editModel) != (null);
      if (editModelJavaLangObjectNull) {


        editModelEventModel = editModel.getEventModel();

        editModelEventModelJavaLangObjectNull = (editModelEventModel) != (null);
        if (editModelEventModelJavaLangObjectNull) {


          editModelEventModelGetValue = editModelEventModel.getValue();

          editModelEventModelGetValueJavaLangObjectNull = (editModelEventModelGetValue) != (null);
          if (editModelEventModelGetValueJavaLangObjectNull) {



            editModelEventModelGetValue.setDescription(((java.lang.String) (callbackArg_0)));
          }
        }
      }
    }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): editModel.eventModel
      flag 1 (0x2L): editModel
      flag 2 (0x4L): null
    flag mapping end*/
}
