/*
 * Keeps the add-quote form's three text fields in step, in both directions, with the quote held by
 * the view model. Setting editModel or a change in the observed quote LiveData raises bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes those flags, reads quoteID,
 * description and quoteMiscAmt from the current QuoteModel, and pushes them into etQuoteName,
 * etQuoteDesc and etMiscAmount. On the first pass it also attaches one InverseBindingListener per
 * field, which copies typed text back into the same QuoteModel. Every read and write of
 * mDirtyFlags happens under the object lock, so flag updates never interleave with the snapshot
 * taken in executeBindings.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.models.QuoteModel;
import com.jalvovex.core.crm.ui.AddQuoteViewModel;

public class AddQuoteFragmentBindingImpl extends AddQuoteFragmentBinding {

  /**
   * Null because this layout has no included sub-layouts to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the bindings array. This table covers slots 4 to 17 only.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 4);
    sViewsWithIds.put(com.bqecore.R.id.toolbar, 5);
    sViewsWithIds.put(R.id.tvCampaignAttr, 6);
    sViewsWithIds.put(com.bqecore.R.id.tilEditQuoteName, 7);
    sViewsWithIds.put(com.bqecore.R.id.svProspectType, 8);
    sViewsWithIds.put(com.bqecore.R.id.svOpportunityType, 9);
    sViewsWithIds.put(com.bqecore.R.id.svFeeSchedule, 10);
    sViewsWithIds.put(R.id.tilEditQuotDesc, 11);
    sViewsWithIds.put(com.bqecore.R.id.tvCampaignPlanning, 12);
    sViewsWithIds.put(R.id.tilCampaignMiscAmoint, 13);
    sViewsWithIds.put(com.bqecore.R.id.svQuoteDate, 14);
    sViewsWithIds.put(com.bqecore.R.id.selectionViewLeadStatus, 15);
    sViewsWithIds.put(com.bqecore.R.id.selectionViewCreatedBy, 16);
    sViewsWithIds.put(com.bqecore.R.id.selectionIsPrimary, 17);
  }

  public AddQuoteFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree and fills an array of 18 slots, numbered 0 to 17, one per
    // indexed view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private AddQuoteFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The value 1 is the number of observed local fields, which is the quote LiveData registered
    // as id 0. Each cast then picks one slot, for example slot 0 for the root CoordinatorLayout
    // and slots 1 to 3 for the three edit texts.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.checkbox.MaterialCheckBox) bindings[17]
        , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[16]
        , (com.garreno.gmspinner.CoreSpinnerView) bindings[15]
        , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[10]
        , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[9]
        , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[8]
        , (com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView) bindings[14]
        , (com.google.android.material.textfield.TextInputLayout) bindings[13]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (androidx.appcompat.widget.Toolbar) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[12]
        );
    // Slots 0 to 3 are not in the id table, so these four views were found through their binding
    // tags. The tags are cleared once the views have been captured.
    this.coordinatorLayout.setTag(null);
    this.etMiscAmount.setTag(null);
    this.etQuoteDesc.setTag(null);
    this.etQuoteName.setTag(null);
    // Ties this binding to the root view, so a later lookup on the same view can find this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assignment drops any earlier bits and leaves only 0x4. Because 0x4 falls inside the
        // 0x7 mask, the next pass both fills the texts and attaches the watchers.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A nonzero value means some bit has not yet been consumed by executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 5 is the id of the editModel variable
    if (5 == variableId) {
      setEditModel((com.jalvovex.core.crm.ui.AddQuoteViewModel) variable);
    }
    else {
      // Returning false tells the caller that this layout does not declare the given variable id.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEditModel(@Nullable com.jalvovex.core.crm.ui.AddQuoteViewModel EditModel) {
    this.mEditModel = EditModel;
    synchronized(this) {
      // ORing in 0x2 keeps any bits that are already pending, so a LiveData change that arrives
      // first is not lost.
      mDirtyFlags |= 0x2L;
    }
    // Uses the same id 5 that setVariable checks, so listeners watching the editModel property
    // hear about the new value.
    notifyPropertyChanged(5);
    // requestRebind schedules a pass instead of binding at once. Several changes made before that
    // pass therefore merge into a single executeBindings call.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the slot that executeBindings registers through
    // updateLiveDataRegistration(0, ...). Any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeEditModelQuoteLD((androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.QuoteModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEditModelQuoteLD(androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.QuoteModel> EditModelQuoteLD, int fieldId) {
    // Only fieldId 0 marks the quote as dirty. Any other field id is ignored and returns false, so
    // no rebind follows.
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
    // Taking a snapshot and clearing under the lock means any bit set while this pass runs
    // survives for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Double editModelQuoteLDQuoteModelQuoteMiscAmt = null;
    java.lang.String editModelQuoteLDQuoteModelDescription = null;
    java.lang.String editModelQuoteLDQuoteModelQuoteID = null;
    com.jalvovex.core.crm.ui.AddQuoteViewModel editModel = mEditModel;
    java.lang.String stringValueOfEditModelQuoteLDQuoteModelQuoteMiscAmt = null;
    androidx.lifecycle.MutableLiveData<com.jalvovex.core.crm.models.QuoteModel> editModelQuoteLD = null;
    com.jalvovex.core.crm.models.QuoteModel editModelQuoteLDQuoteModel = null;

    // Any one of the three bits, whether from a LiveData change, a new model or full invalidation,
    // triggers a refresh of all three texts.
    if ((dirtyFlags & 0x7L) != 0) {

            // read editModel.quoteLD
            editModelQuoteLD = (editModel != null) ? editModel.getQuoteLD() : null;
            // The registration is repeated on every pass, so observation moves to a new LiveData
            // whenever editModel or its quoteLD changes. Passing null drops the previous
            // observation.
            updateLiveDataRegistration(0, editModelQuoteLD);

            // read editModel.quoteLD.quoteModel
            editModelQuoteLDQuoteModel = (editModelQuoteLD != null) ? editModelQuoteLD.getValue() : null;

            // If the model, its LiveData or the held QuoteModel is null, all three values stay
            // null and the fields are given null text.
            if (editModelQuoteLDQuoteModel != null) {
                // read editModel.quoteLD.quoteModel.quoteID
                editModelQuoteLDQuoteModelQuoteID = editModelQuoteLDQuoteModel.getQuoteID();
                // read editModel.quoteLD.quoteModel.quoteMiscAmt
                editModelQuoteLDQuoteModelQuoteMiscAmt = editModelQuoteLDQuoteModel.getQuoteMiscAmt();
                // read editModel.quoteLD.quoteModel.description
                editModelQuoteLDQuoteModelDescription = editModelQuoteLDQuoteModel.getDescription();
            }

        // String concatenation uses Java's Double text. For example, 250.0 becomes "250.0" and
        // 15000000.0 becomes "1.5E7", while a null amount stays null.
        stringValueOfEditModelQuoteLDQuoteModelQuoteMiscAmt = editModelQuoteLDQuoteModelQuoteMiscAmt == null ? null : "" + editModelQuoteLDQuoteModelQuoteMiscAmt;
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // The library's setText leaves a field alone when its text already equals the new value.
        // This keeps the inverse listeners below from setting off another write that echoes back.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMiscAmount, stringValueOfEditModelQuoteLDQuoteModelQuoteMiscAmt);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQuoteDesc, editModelQuoteLDQuoteModelDescription);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQuoteName, editModelQuoteLDQuoteModelQuoteID);
    }
    // Only 0x4, which invalidateAll sets, attaches the watchers. A pass caused only by
    // setEditModel (0x2) or by a LiveData change (0x1) leaves the existing watchers in place.
    if ((dirtyFlags & 0x4L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMiscAmount, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMiscAmountandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQuoteDesc, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQuoteDescandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQuoteName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQuoteNameandroidTextAttrChanged);
    }
  }

  /**
   * Reads the amount text and passes it to parse together with the current amount, which safeUnbox
   * turns into 0.0 when it is null. The result is stored as the new quoteMiscAmt.
   */
  private InverseBindingListener etMiscAmountandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of editModel.quoteLD.quoteModel.quoteMiscAmt
      String etMiscAmountText = TextViewBindingAdapter.getTextString(etMiscAmount);
      // mEditModel is read when the change happens rather than when the watcher was attached, so
      // the listener follows whatever model was set later.
      AddQuoteViewModel editModel = mEditModel;
      if (editModel != null) {
          MutableLiveData<QuoteModel> editModelQuoteLD = editModel.getQuoteLD();
          if (editModelQuoteLD != null) {
              QuoteModel editModelQuoteLDQuoteModel = editModelQuoteLD.getValue();
              // If any link in the chain is null, the typed text is dropped without a write.
              if (editModelQuoteLDQuoteModel != null) {
                  editModelQuoteLDQuoteModel.setQuoteMiscAmt(AddQuoteFragmentBindingImpl.parse(etMiscAmountText,
                          ViewDataBinding.safeUnbox(editModelQuoteLDQuoteModel.getQuoteMiscAmt())));
              }
          }
      }
    }
  };
  /**
   * Copies the description text unchanged into the QuoteModel, including an empty string.
   */
  private InverseBindingListener etQuoteDescandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of editModel.quoteLD.quoteModel.description
      String etQuoteDescText = TextViewBindingAdapter.getTextString(etQuoteDesc);
      AddQuoteViewModel editModel = mEditModel;
      if (editModel != null) {
          MutableLiveData<QuoteModel> editModelQuoteLD = editModel.getQuoteLD();
          if (editModelQuoteLD != null) {
              QuoteModel editModelQuoteLDQuoteModel = editModelQuoteLD.getValue();
              if (editModelQuoteLDQuoteModel != null) {
                  editModelQuoteLDQuoteModel.setDescription(etQuoteDescText);
              }
          }
      }
    }
  };
  /**
   * Writes the name field's text into quoteID, the same property that executeBindings reads into
   * etQuoteName.
   */
  private InverseBindingListener etQuoteNameandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of editModel.quoteLD.quoteModel.quoteID
      String etQuoteNameText = TextViewBindingAdapter.getTextString(etQuoteName);
      AddQuoteViewModel editModel = mEditModel;
      if (editModel != null) {
          MutableLiveData<QuoteModel> editModelQuoteLD = editModel.getQuoteLD();
          if (editModelQuoteLD != null) {
              QuoteModel editModelQuoteLDQuoteModel = editModelQuoteLD.getValue();
              if (editModelQuoteLDQuoteModel != null) {
                  editModelQuoteLDQuoteModel.setQuoteID(etQuoteNameText);
              }
          }
      }
    }
  };
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): editModel.quoteLD
      flag 1 (0x2L): editModel
      flag 2 (0x4L): null
  flag mapping end*/
}
