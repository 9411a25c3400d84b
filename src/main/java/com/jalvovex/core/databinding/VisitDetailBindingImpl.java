/*
 * Binds a VisitModel to the visit detail layout. setVisitDetail stores the model, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then reads the model's addresses and its arrival and
 * departure times and writes the results to six text views. invalidateAll sets bit 0x2, so a full
 * rebind runs even when no model has been set. Both bits share mDirtyFlags, which is read and
 * written only inside synchronized blocks on the binding.
 */
package com.jalvovex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovex.core.R;

public class VisitDetailBindingImpl extends VisitDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views that take no value from an expression are listed, at slots 7 to 20. Slots 1
        // to 6 hold the bound text views, which mapBindings locates through their binding tags
        // instead of by id.
        sViewsWithIds.put(R.id.guidelineVert, 7);
        sViewsWithIds.put(R.id.guidelineHorz, 8);
        sViewsWithIds.put(R.id.constraintLayout10, 9);
        sViewsWithIds.put(R.id.btnVisitToTE, 10);
        sViewsWithIds.put(R.id.btnRemoveVisit, 11);
        sViewsWithIds.put(R.id.image, 12);
        sViewsWithIds.put(R.id.view14, 13);
        sViewsWithIds.put(R.id.tvVisitDateLabel, 14);
        sViewsWithIds.put(R.id.view15, 15);
        sViewsWithIds.put(R.id.tvStartTime, 16);
        sViewsWithIds.put(R.id.view16, 17);
        sViewsWithIds.put(R.id.tvStopTime, 18);
        sViewsWithIds.put(R.id.tvDurationLabel, 19);
        sViewsWithIds.put(R.id.guidelineVertInsideCenter, 20);
    }

    public VisitDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots in total: the root at 0, six tagged views at 1 to 6, and the fourteen ids above
        // at 7 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private VisitDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from the table above or from the layout tags. For example,
        // btnRemoveVisit is slot 11 and btnVisitToTE is slot 10, even though they are passed in
        // the reverse order.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            );
        // These seven views, slots 0 to 6, carried binding tags only so that mapBindings could
        // place them. The tags are cleared once the slots are filled.
        this.content.setTag(null);
        this.textViewDriveLocation.setTag(null);
        this.textViewDriveLocationAddress.setTag(null);
        this.tvDuration.setTag(null);
        this.tvStartTimeLabel.setTag(null);
        this.tvStopTimeLabel.setTag(null);
        this.tvVisitDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is a full-invalidate bit, separate from the model bit 0x1.
                // executeBindings tests the mask 0x3, so either bit causes every bound text to be
                // recomputed.
                mDirtyFlags = 0x2L;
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
        // 20 is the same property id that setVisitDetail passes to notifyPropertyChanged. Any
        // other id leaves the model unchanged and returns false.
        if (20 == variableId) {
            setVisitDetail((com.jalvovex.core.ui.movement.visits.VisitModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisitDetail(@Nullable com.jalvovex.core.ui.movement.visits.VisitModel VisitDetail) {
        // The model is stored first and bit 0x1 is then set under the lock. requestRebind lets the
        // library run executeBindings later, and that pass sees whichever bits are set by then.
        this.mVisitDetail = VisitDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one synchronized step, so a bit set while this pass
        // runs stays set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every expression in this pass uses the same
        // instance even if setVisitDetail is called meanwhile.
        com.jalvovex.core.ui.movement.visits.VisitModel visitDetail = mVisitDetail;
        // All values start as null, so with a null model the four strings read from the model stay
        // null and the date helpers receive a null string.
        java.lang.String visitDetailArrivalDatetimePojoSingleDateGetDate7Mm0Dd0Yyyy = null;
        java.lang.String visitDetailDetailedAddress = null;
        java.lang.String visitDetailShortAddress = null;
        java.lang.String visitDetailDepartureDatetime = null;
        java.lang.String stringValueOfVisitDetailArrivalDatetime = null;

        // The mask 0x3 combines the model bit and the invalidate bit. For example, right after the
        // constructor only 0x2 is set, and 0x2 & 0x3 = 0x2, so the block runs even before any
        // model arrives.
        if ((dirtyFlags & 0x3L) != 0) {
                if (visitDetail != null) {
                    // read visitDetail.departureDatetime
                    visitDetailDepartureDatetime = visitDetail.getDepartureDatetime();
                    // read visitDetail.detailedAddress
                    visitDetailDetailedAddress = visitDetail.getDetailedAddress();
                    // read visitDetail.shortAddress
                    visitDetailShortAddress = visitDetail.getShortAddress();
                    // read visitDetail.arrivalDatetime
                    stringValueOfVisitDetailArrivalDatetime = visitDetail.getArrivalDatetime();
                }

                // The arrival value is already a String, so toString returns the same text. The
                // null check prevents a null arrival from being dereferenced.
                if (stringValueOfVisitDetailArrivalDatetime != null) {
                    // read visitDetail.arrivalDatetime.toString()
                    stringValueOfVisitDetailArrivalDatetime = stringValueOfVisitDetailArrivalDatetime.toString();
                }

                // read DateUtils.parseAndFormatAsMediumDate(DateUtils.getDate(visitDetail.arrivalDatetime.toString(),("MM/dd/yyyy")),getRoot().getContext())
                visitDetailArrivalDatetimePojoSingleDateGetDate7Mm0Dd0Yyyy = com.jalvovex.core.global.DateUtils.parseAndFormatAsMediumDate(com.jalvovex.core.global.DateUtils.getDate(stringValueOfVisitDetailArrivalDatetime, ("MM/dd/yyyy")), getRoot().getContext());
        }
        // The same mask is tested again, so views are written exactly when their values were
        // computed above. The visit date is the arrival string parsed with the MM/dd/yyyy pattern
        // and then formatted as a medium date for the root's context.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDriveLocation, visitDetailDetailedAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDriveLocationAddress, visitDetailShortAddress);
            // tvDuration receives both raw strings, arrival first. The start and stop labels each
            // receive only their own time.
            com.jalvovex.core.ui.visit.VisitBindingAdapterKt.bindTimeDuration(this.tvDuration, stringValueOfVisitDetailArrivalDatetime, visitDetailDepartureDatetime);
            com.jalvovex.core.ui.visit.VisitBindingAdapterKt.bindTimeVisit(this.tvStartTimeLabel, stringValueOfVisitDetailArrivalDatetime);
            com.jalvovex.core.ui.visit.VisitBindingAdapterKt.bindTimeVisit(this.tvStopTimeLabel, visitDetailDepartureDatetime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVisitDate, visitDetailArrivalDatetimePojoSingleDateGetDate7Mm0Dd0Yyyy);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visitDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
