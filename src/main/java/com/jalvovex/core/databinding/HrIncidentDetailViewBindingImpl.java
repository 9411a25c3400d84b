/*
 * Implements the incident detail binding. The constructor collects the layout's 17 views into an
 * index array, clears their binding tags and requests a first full bind. Setting the view model,
 * or a change in one of its three LiveData sources (incident time, incident model, incident date),
 * sets bits in a shared dirty-flag word under a lock and requests a rebind. executeBindings takes
 * a snapshot of the flags and clears them, re-reads only the sources whose bits are set, and
 * re-registers LiveData observers. It then builds display strings and writes them into the
 * TextViews. The flag-bit meanings are listed in the comment after mDirtyFlags.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.hr.incidents.viewmodels.IncidentDetailViewModel;

public class HrIncidentDetailViewBindingImpl extends HrIncidentDetailViewBinding {

  /**
   * The layout includes no other binding layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps ids of views that have no binding expression to their slot in the bindings array (slots
   * 9–16). Slots 0–8 are the views carrying binding tags, with slot 0 being the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvHrIncidentDetailReportedBy, 9);
    sViewsWithIds.put(R.id.tvHrIncidentDetailIncidentLocationLabel, 10);
    sViewsWithIds.put(R.id.view01HRSalesHistoryDetail, 11);
    sViewsWithIds.put(R.id.tvHrIncidentDetailIncidentDateTimeLabel, 12);
    sViewsWithIds.put(R.id.tvHrIncidentDetailIncidentDueDate, 13);
    sViewsWithIds.put(R.id.tvHrIncidentDetailIncidentStatusLabel, 14);
    sViewsWithIds.put(R.id.tvHrIncidentDetailWorkRelation, 15);
    sViewsWithIds.put(R.id.guidelineHrSalesHistoryDetail, 16);
  }

  public HrIncidentDetailViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the array size, one more than the highest slot index, 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private HrIncidentDetailViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of LiveData sources observed, matching local field ids 0, 1 and 2 in
    // onFieldChange. Each slot is cast to the type of the matching constructor parameter, for
    // example slot 16 to Guideline and slot 0 to SwipeRefreshLayout.
    super(bindingComponent, root, 3
        , (androidx.constraintlayout.widget.Guideline) bindings[16]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[14]
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[11]
        );
    // The views that were located through binding tags have those tags cleared once they are
    // captured, which leaves getTag/setTag free for other use.
    this.swipeRefreshLayoutDetail.setTag(null);
    this.tv1.setTag(null);
    this.tvHRSalesHistoryDesignation.setTag(null);
    this.tvHRSalesHistoryDetailAnnualBonus.setTag(null);
    this.tvHRSalesHistoryDetailEffectiveDate.setTag(null);
    this.tvHRSalesHistoryDetailReason.setTag(null);
    this.tvHrIncidentDetailIncidentDateTime.setTag(null);
    this.tvHrIncidentDetailIncidentStatus.setTag(null);
    this.tvHrIncidentDetailWorkRelationValue.setTag(null);
    // Stores this binding on the root view so that the binding can later be looked up from that
    // view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because bit 0x10 alone is enough: every mask tested in
        // executeBindings (0x1f, 0x1d, 0x1a, 0x1c) contains it, so the next pass recomputes every
        // value.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 10 is the variable id this binding uses for the view model, and it is the same number
    // notifyPropertyChanged receives. Any other id returns false so the caller knows the variable
    // was not handled.
    if (10 == variableId) {
      setIncidentDetailViewModel((IncidentDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x8 appears in masks 0x1d, 0x1a and 0x1c, so a new view model makes the next pass re-read
   * all three LiveData sources and register observers on the new ones.
   */
  public void setIncidentDetailViewModel(@Nullable IncidentDetailViewModel IncidentDetailViewModel) {
    this.mIncidentDetailViewModel = IncidentDetailViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 is incidentTime, 1 is
    // incidentModel and 2 is incidentDate. Returning true reports that a rebind is needed. Unknown
    // ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeIncidentDetailViewModelIncidentTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeIncidentDetailViewModelIncidentModel((androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.IncidentModel>) object, fieldId);
      case 2 :
        return onChangeIncidentDetailViewModelIncidentDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncidentDetailViewModelIncidentTime(androidx.lifecycle.MutableLiveData<java.lang.String> IncidentDetailViewModelIncidentTime, int fieldId) {
    // fieldId 0 is the whole-object change id. Only that id marks incidentTime dirty (0x1), and
    // other property ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncidentDetailViewModelIncidentModel(androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.IncidentModel> IncidentDetailViewModelIncidentModel, int fieldId) {
    // Same rule as for incidentTime, but it sets bit 0x2 for incidentModel.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncidentDetailViewModelIncidentDate(androidx.lifecycle.MutableLiveData<java.lang.String> IncidentDetailViewModelIncidentDate, int fieldId) {
    // Same rule, setting bit 0x4 for incidentDate.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are read and cleared in one locked step, so a change that arrives during this pass
    // sets fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean incidentModelIsOpen = null;
    java.lang.String incidentDetailViewModelIncidentTimeGetValue = null;
    java.lang.String incidentModelLocation = null;
    com.jalvovex.core.ui.hr.models.IncidentModel incidentDetailViewModelIncidentModelGetValue = null;
    java.lang.String incidentModelTypeName = null;
    java.lang.String creIncidentModelReportedBy = null;
    java.lang.String hrIncidentDetailIncidentDateTime = null;
    java.lang.String incidentDetailViewModelIncidentDateGetValue = null;
    java.lang.String incidentDetailViewModelIncidentDateAt = null;
    java.lang.String incidentModelDescription = null;
    // The view model is read once into a local, so every branch of this pass sees the same
    // instance.
    IncidentDetailViewModel incidentDetailViewModel = mIncidentDetailViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.String> incidentDetailViewModelIncidentTime = null;
    java.lang.String hrIncidentDetailIncidentStatus = null;
    java.lang.String hrIncidentDetailWorkRelationValue = null;
    androidx.lifecycle.MutableLiveData<com.jalvovex.core.ui.hr.models.IncidentModel> incidentDetailViewModelIncidentModel = null;
    java.lang.Boolean creIncidentModelIsExternal = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> incidentDetailViewModelIncidentDate = null;

    // 0x1f covers bits 0–4, which are the flags that setters, invalidateAll and onFieldChange set.
    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x1d is time (0x1), date (0x4), view model (0x8) and full invalidation (0x10). A change
        // to incidentModel alone (0x2) skips this block.
        if ((dirtyFlags & 0x1dL) != 0) {

            if (incidentDetailViewModel != null) {
              // read incidentDetailViewModel.incidentTime
              incidentDetailViewModelIncidentTime = incidentDetailViewModel.getIncidentTime();
              // read incidentDetailViewModel.incidentDate
              incidentDetailViewModelIncidentDate = incidentDetailViewModel.getIncidentDate();
            }
            // Registering with whatever the view model returns moves observation to the current
            // LiveData objects. If the view model is null, these locals stay null.
            updateLiveDataRegistration(0, incidentDetailViewModelIncidentTime);
            updateLiveDataRegistration(2, incidentDetailViewModelIncidentDate);


            // The values read here build the date-time text. For example, date "12/03" and time
            // "14:05" give "12/03 at 14:05". String concatenation writes a null operand as the
            // text null.
            if (incidentDetailViewModelIncidentTime != null) {
              // read incidentDetailViewModel.incidentTime.getValue()
              incidentDetailViewModelIncidentTimeGetValue = incidentDetailViewModelIncidentTime.getValue();
            }
            if (incidentDetailViewModelIncidentDate != null) {
              // read incidentDetailViewModel.incidentDate.getValue()
              incidentDetailViewModelIncidentDateGetValue = incidentDetailViewModelIncidentDate.getValue();
            }


            // read (incidentDetailViewModel.incidentDate.getValue()) + (" at ")
            incidentDetailViewModelIncidentDateAt = (incidentDetailViewModelIncidentDateGetValue) + (" at ");


            // read ((incidentDetailViewModel.incidentDate.getValue()) + (" at ")) + (incidentDetailViewModel.incidentTime.getValue())
            hrIncidentDetailIncidentDateTime = (incidentDetailViewModelIncidentDateAt) + (incidentDetailViewModelIncidentTimeGetValue);
        }

        // 0x1a is incidentModel (0x2), view model (0x8) and full invalidation (0x10). Date or time
        // changes alone skip this block.
        if ((dirtyFlags & 0x1aL) != 0) {

            if (incidentDetailViewModel != null) {
              // read incidentDetailViewModel.incidentModel
              incidentDetailViewModelIncidentModel = incidentDetailViewModel.getIncidentModel();
            }
            // Slot 1 holds the incidentModel LiveData, matching case 1 in onFieldChange.
            updateLiveDataRegistration(1, incidentDetailViewModelIncidentModel);


            if (incidentDetailViewModelIncidentModel != null) {
              // read incidentDetailViewModel.incidentModel.getValue()
              incidentDetailViewModelIncidentModelGetValue = incidentDetailViewModelIncidentModel.getValue();
            }


            // A null model value leaves all six fields null.
            if (incidentDetailViewModelIncidentModelGetValue != null) {
              // read incidentDetailViewModel.incidentModel.getValue().isOpen()
              incidentModelIsOpen = incidentDetailViewModelIncidentModelGetValue.isOpen();
              // read incidentDetailViewModel.incidentModel.getValue().isExternal()
              creIncidentModelIsExternal = incidentDetailViewModelIncidentModelGetValue.isExternal();
              // read incidentDetailViewModel.incidentModel.getValue().getLocation()
              incidentModelLocation = incidentDetailViewModelIncidentModelGetValue.getLocation();
              // read incidentDetailViewModel.incidentModel.getValue().getTypeName()
              incidentModelTypeName = incidentDetailViewModelIncidentModelGetValue.getTypeName();
              // read incidentDetailViewModel.incidentModel.getValue().getReportedBy()
              creIncidentModelReportedBy = incidentDetailViewModelIncidentModelGetValue.getReportedBy();
              // read incidentDetailViewModel.incidentModel.getValue().getDescription()
              incidentModelDescription = incidentDetailViewModelIncidentModelGetValue.getDescription();
            }


            // read incidentDetailViewModel.incidentModel.getValue().isOpen()
            incidentModelIsOpen = androidx.databinding.ViewDataBinding.safeUnbox(incidentModelIsOpen);
            // read incidentDetailViewModel.incidentModel.getValue().isExternal()
            creIncidentModelIsExternal = androidx.databinding.ViewDataBinding.safeUnbox(creIncidentModelIsExternal);
            // safeUnbox has just turned a null Boolean into false. A null model therefore reads as
            // not open and not external. This step records the branch taken in the local flags
            // only (0x100 open or 0x80 not open, 0x40 external or 0x20 not external).
            if((dirtyFlags & 0x1aL) != 0) {
              if(incidentModelIsOpen) {
                      dirtyFlags |= 0x100L;
                }
                else {
                      dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x1aL) != 0) {
              if(creIncidentModelIsExternal) {
                      dirtyFlags |= 0x40L;
                }
                else {
                      dirtyFlags |= 0x20L;
                }
            }


                // External maps to "No" and not external maps to "Yes". A null model therefore
                // shows "Yes".
                if (creIncidentModelIsExternal) {
                    hrIncidentDetailWorkRelationValue = "No";
                }
                else {
                    hrIncidentDetailWorkRelationValue = "Yes";
                }


                // isOpen true shows "Open" and false shows "Closed", so a null model shows
                // "Closed".
                if (incidentModelIsOpen) {
                    hrIncidentDetailIncidentStatus = "Open";
                }
                else {
                    hrIncidentDetailIncidentStatus = "Closed";
                }
        }
    }

    // These views are written only after the model block above has run under the same mask.
    // tvHRSalesHistoryDetailEffectiveDate shows reportedBy, and tvHRSalesHistoryDetailReason shows
    // the location.
    if ((dirtyFlags & 0x1aL) != 0) {

      TextViewBindingAdapter.setText(this.tv1, incidentModelDescription);
      TextViewBindingAdapter.setText(this.tvHRSalesHistoryDesignation, incidentModelTypeName);
      TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailEffectiveDate, creIncidentModelReportedBy);
      TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailReason, incidentModelLocation);
      TextViewBindingAdapter.setText(this.tvHrIncidentDetailIncidentStatus, hrIncidentDetailIncidentStatus);
      TextViewBindingAdapter.setText(this.tvHrIncidentDetailWorkRelationValue, hrIncidentDetailWorkRelationValue);
    }
    // Shows the raw incident date string. Every bit of 0x1c is also in 0x1d, so the value was
    // refreshed in the date-time block during this pass.
    if ((dirtyFlags & 0x1cL) != 0) {

      TextViewBindingAdapter.setText(this.tvHRSalesHistoryDetailAnnualBonus, incidentDetailViewModelIncidentDateGetValue);
    }
    // Uses the same mask as the block that built the combined string, so the text is only written
    // when that string was recomputed.
    if ((dirtyFlags & 0x1dL) != 0) {

      TextViewBindingAdapter.setText(this.tvHrIncidentDetailIncidentDateTime, hrIncidentDetailIncidentDateTime);
    }
  }
  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows the flags to 0x10.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): incidentDetailViewModel.incidentTime
      flag 1 (0x2L): incidentDetailViewModel.incidentModel
      flag 2 (0x4L): incidentDetailViewModel.incidentDate
      flag 3 (0x8L): incidentDetailViewModel
      flag 4 (0x10L): null
      flag 5 (0x20L): !incidentModel.isExternal()
      flag 6 (0x40L): incidentModel.isExternal()
      flag 7 (0x80L): !incidentModel.isOpen()
      flag 8 (0x100L): incidentModel.isOpen()
    flag mapping end*/
}
