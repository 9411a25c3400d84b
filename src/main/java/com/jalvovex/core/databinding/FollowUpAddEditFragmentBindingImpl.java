/*
 * Binds the description field of the follow-up form to the subject of the FollowUpModel held in
 * editModel.followUp, in both directions. Setting editModel raises flag 0x2, and a change in the
 * followUp LiveData raises 0x1 through onFieldChange. invalidateAll raises 0x4. executeBindings
 * then reads the model chain null-safely, re-registers the LiveData observer and pushes the
 * subject into the text field. User edits travel back through the inverse listener, which writes
 * the text into the current FollowUpModel.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.crm.models.FollowUpModel;
import com.jalvovex.core.crm.ui.FollowUpAddEditViewModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FollowUpAddEditFragmentBindingImpl extends FollowUpAddEditFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views found by id get slots here; slot 0 (the coordinator root) and slot 1 (the
        // description field) are found through their layout tags instead.
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(com.bqecore.R.id.toolbar, 3);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewCRMType, 4);
        sViewsWithIds.put(com.bqecore.R.id.selectionViewLeadsCompact, 5);
        sViewsWithIds.put(R.id.selectionViewFollowUpType, 6);
        sViewsWithIds.put(R.id.selectionViewIncidentDate, 7);
        sViewsWithIds.put(R.id.selectionViewFollowUpRemindOn, 8);
        sViewsWithIds.put(R.id.selectionFollowUpSatus, 9);
        sViewsWithIds.put(R.id.guideline21, 10);
        sViewsWithIds.put(R.id.selectionFollowUpPriority, 11);
        sViewsWithIds.put(R.id.selectionViewFollowUpAssignedTo, 12);
        sViewsWithIds.put(R.id.textInputLayoutFollowUpDescription, 13);
        sViewsWithIds.put(R.id.textInputLayoutMemo, 14);
        sViewsWithIds.put(R.id.editTextLeadMemo, 15);
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextFollowUpDescriptionandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editModel.followUp.subject
            String editModelFollowUpSubject = TextViewBindingAdapter.getTextString(editTextFollowUpDescription);
            // editModel
            FollowUpAddEditViewModel editModel = mEditModel;
            // editModel.followUp
            MutableLiveData<FollowUpModel> editModelFollowUp = null;
            // editModel != null
            boolean editModelJavaLangObjectNull = false;
            // editModel.followUp != null
            boolean editModelFollowUpJavaLangObjectNull = false;
            // editModel.followUp.getValue() != null
            boolean editModelFollowUpSubjectJavaLangObjectNull = false;
            // editModel.followUp.getValue()
            FollowUpModel editModelFollowUpValue = null;

            // Each link of editModel.followUp.getValue() is checked, and the edit is dropped
            // without error when any is null, for example before setEditModel is called or while
            // the LiveData holds no value.
            editModelJavaLangObjectNull = (editModel) != (null);
            if (editModelJavaLangObjectNull) {

                editModelFollowUp = editModel.getFollowUp();
                editModelFollowUpJavaLangObjectNull = (editModelFollowUp) != (null);
                if (editModelFollowUpJavaLangObjectNull) {


                    editModelFollowUpValue = editModelFollowUp.getValue();

                    editModelFollowUpSubjectJavaLangObjectNull = (editModelFollowUpValue) != (null);
                    if (editModelFollowUpSubjectJavaLangObjectNull) {




                        // Writes straight into the model object held by the LiveData; no new value
                        // is posted to the LiveData here.
                        editModelFollowUpValue.setSubject(((String) (editModelFollowUpSubject)));
                    }
                }
            }
        }
    };

    /**
     * Bits: 0x1 means the followUp LiveData changed, 0x2 means editModel was replaced, 0x4 means a
     * full invalidation. Starts at all ones until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FollowUpAddEditFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FollowUpAddEditFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the followUp LiveData, registered under id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[2]
            , (CoordinatorLayout) bindings[0]
            , (TextInputEditText) bindings[1]
            , (TextInputEditText) bindings[15]
            , (Guideline) bindings[10]
            , (CoreSpinnerView) bindings[11]
            , (CoreSpinnerView) bindings[9]
            , (CoreSpinnerDialogView) bindings[4]
            , (CoreSpinnerDialogView) bindings[12]
            , (CoreSpinnerDialogView) bindings[8]
            , (CoreSpinnerDialogView) bindings[6]
            , (CoreSpinnerDialogView) bindings[7]
            , (CoreSpinnerDialogView) bindings[5]
            , (TextInputLayout) bindings[13]
            , (TextInputLayout) bindings[14]
            , (Toolbar) bindings[3]
            );
        this.coordinatorLayout.setTag(null);
        this.editTextFollowUpDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set; executeBindings treats it as covering both other flags, so it
                // rebinds the text and also reattaches the text watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the same id that setEditModel reports through notifyPropertyChanged; any other id
        // is rejected with false.
        if (5 == variableId) {
            setEditModel((FollowUpAddEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEditModel(@Nullable FollowUpAddEditViewModel EditModel) {
        this.mEditModel = EditModel;
        synchronized(this) {
            // ORs the bit in rather than overwriting, so a pending 0x4 from construction survives:
            // flags 0x4 become 0x6, and the next pass both sets the text and installs the watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditModelFollowUp((MutableLiveData<FollowUpModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditModelFollowUp(MutableLiveData<FollowUpModel> EditModelFollowUp, int fieldId) {
        // fieldId 0 means the LiveData's value changed; returning true tells the parent to request
        // a rebind.
        if (fieldId == 0) {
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
            // Snapshot and clear under the lock, so a flag raised while this pass runs stays set
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String editModelFollowUpSubject = null;
        FollowUpAddEditViewModel editModel = mEditModel;
        MutableLiveData<FollowUpModel> editModelFollowUp = null;
        FollowUpModel editModelFollowUpValue = null;

        // 0x7 covers all three flags, so any change re-reads the chain; with editModel null, the
        // subject stays null and the field is given no text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (editModel != null) {
                    // read editModel.followUp
                    editModelFollowUp = editModel.getFollowUp();
                }
                // Runs even with a null LiveData, so the observer on a previously bound followUp
                // is removed when editModel changes.
                updateLiveDataRegistration(0, editModelFollowUp);


                if (editModelFollowUp != null) {
                    // read editModel.followUp.getValue()
                    editModelFollowUpValue = editModelFollowUp.getValue();
                }


                if (editModelFollowUpValue != null) {
                    // read editModel.followUp.subject
                    editModelFollowUpSubject = editModelFollowUpValue.getSubject();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text already matches, so
            // text the inverse listener just wrote back is not set a second time.
            TextViewBindingAdapter.setText(this.editTextFollowUpDescription, editModelFollowUpSubject);
        }
        // Only a full invalidation attaches the watcher, so it is added once per invalidateAll
        // rather than on every model change.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.editTextFollowUpDescription, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextFollowUpDescriptionandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): editModel.followUp
        flag 1 (0x2L): editModel
        flag 2 (0x4L): null
    flag mapping end*/
}
