/*
 * Shows a module's saved filters as a RecyclerView list, one row per FilterSaveModel, and lets the
 * user switch each filter on or off or open it. getItemViewType turns each model's filter type
 * into a CustomFieldType code, with text filters split by range mode. onCreateViewHolder decodes
 * that code into a layout and holder class, and onBindViewHolder casts the holder by the same code
 * and fills it. Each row's switch writes the new use-filter flag into the shared mValues list,
 * then hands the whole list to the static setter chosen by the module given at construction. Row
 * taps pass the bound model to the fragment's listener.
 */
package com.jalvovex.core.ui.filter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.ActivityFilterPref;
import com.jalvovex.core.global.filters.CRMFilterPref;
import com.jalvovex.core.global.filters.CheckFilterPref;
import com.jalvovex.core.global.filters.ClientFilterPref;
import com.jalvovex.core.global.filters.CreditCardFilterPref;
import com.jalvovex.core.global.filters.DocumentsFilterPref;
import com.jalvovex.core.global.filters.EmployeeFilterPref;
import com.jalvovex.core.global.filters.ExpenseFilterPref;
import com.jalvovex.core.global.filters.ExpenseLogEntryDetailFilterPref;
import com.jalvovex.core.global.filters.ExpenseLogFilterPref;
import com.jalvovex.core.global.filters.GeneralJournalFilterPref;
import com.jalvovex.core.global.filters.HRFilterPref;
import com.jalvovex.core.global.filters.IncidentFilterPref;
import com.jalvovex.core.global.filters.InvoiceFilterPref;
import com.jalvovex.core.global.filters.JournalFilterPref;
import com.jalvovex.core.global.filters.NotesFilterPref;
import com.jalvovex.core.global.filters.PaymentFilterPref;
import com.jalvovex.core.global.filters.ProjectFilterPref;
import com.jalvovex.core.global.filters.PtoFilterPref;
import com.jalvovex.core.global.filters.PurchaseOrderFilterPref;
import com.jalvovex.core.global.filters.ReimbursableExpensesFilterPref;
import com.jalvovex.core.global.filters.ReportFilterPref;
import com.jalvovex.core.global.filters.ReviewerFilterPref;
import com.jalvovex.core.global.filters.TimeCardFilterPref;
import com.jalvovex.core.global.filters.TimeEntryDetailFilterPref;
import com.jalvovex.core.global.filters.TimeEntryFilterPref;
import com.jalvovex.core.global.filters.ToDoFilterPref;
import com.jalvovex.core.global.filters.VendorBillFilterPref;
import com.jalvovex.core.global.filters.VendorFilterPref;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;

/**
 * Typed on the base RecyclerView.ViewHolder because rows use five different holder classes. The
 * view-type int is the only link between creating and binding a row, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on which code yields which holder class.
 */
public class FilterViewRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The models shown, one per row, in display order. The constructor keeps the caller's
     * reference rather than a copy, so the caller and this adapter share one list. Switch
     * listeners change its entries and pass it whole to the module's setter.
     */
    private final ArrayList<FilterSaveModel> mValues;
    /**
     * Receives the bound model when a row is tapped. It may be null; every click listener checks
     * for that, and a tap then does nothing.
     */
    private final FilterViewFragment.OnListFragmentInteractionListener mListener;
    /**
     * Passed to the module setter whenever a switch changes, and used by DateUtils to format the
     * date shown in date rows.
     */
    private Context mContext;
    /**
     * Chooses which static setter a switch change calls. It also decides whether default filters
     * hide their switch, which happens only when it equals Dashboard.
     */
    private Enums.ModuleNames module;

    /**
     * Stores its arguments without checking or copying them. items must not be null, because
     * getItemCount and every bind read it directly.
     */
    public FilterViewRecyclerViewAdapter(ArrayList<FilterSaveModel> items, FilterViewFragment.OnListFragmentInteractionListener listener, Context mContext, Enums.ModuleNames module) {
        mValues = items;
        mListener = listener;
        this.mContext = mContext;
        this.module = module;

    }

    /**
     * Builds the holder for a code returned by getItemViewType. The code is turned back into the
     * enum with CustomFieldType.fromCode, and each branch picks both the layout and the holder
     * class that onBindViewHolder will later cast to. A mismatch between the two methods shows up
     * as a ClassCastException during binding, not here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Decodes the same code that onBindViewHolder decodes again through
        // holder.getItemViewType, so both switches see the same enum value for any given holder.
        Enums.CustomFieldType fieldType = Enums.CustomFieldType.fromCode(viewType);
        switch (fieldType) {
            // Plain text filters use the generic filter row, which has a caption, a description
            // line and a SwitchMaterial.
            case Text: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.filter_fragment_filter, parent, false);
                return new FilterViewRecyclerViewAdapter.ViewHolderList(view);
            }

            // Text filters in range mode get a row with separate from and to text views. This
            // layout's switch must be a platform Switch, because ViewHolderListRange casts it to
            // that type.
            case TextRange:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.filter_fragment_filter_range_item, parent, false);
                return new FilterViewRecyclerViewAdapter.ViewHolderListRange(view);

            // Date filters get a row with two date text views. In binding, the first shows a range
            // caption and the second a formatted date.
            case Date:
                return new ViewHolderDateRange(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.filter_fragment_list_item_date, parent, false));

            // Boolean filters get a row that shows an on/off icon in place of description text.
            case Boolean:
                return new ViewHolderBoolean(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.filter_fragment_list_item_boolean, parent, false));

            // Numeric filters reuse the generic filter layout but get their own holder class, so
            // the bind switch reaches a different branch for the same layout.
            case NumericUpDown:
                return new ViewHolderNumericUpDown(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.filter_fragment_filter, parent, false));

            // SingleSelectDropdown has no case of its own, so it lands here and gets a
            // ViewHolderList. Its bind branch casts to ViewHolderList and depends on this
            // fallback. Any other enum value without a case also gets this generic row.
            default:
                return new FilterViewRecyclerViewAdapter.ViewHolderList(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.filter_fragment_filter, parent, false));
        }

    }

    /**
     * Adds nothing to the base behaviour. Switch and click listeners attached in onBindViewHolder
     * stay on the recycled views until the next bind replaces them.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Fills the holder from mValues at position, choosing the branch by the holder's view type.
     * Each branch sets the caption from the filter name, shows a summary for its type, syncs the
     * switch with the model's use-filter flag, and attaches a switch listener and a row click
     * listener. A decoded type with no case here leaves the holder as onCreateViewHolder built it.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Uses the holder's own view type instead of recomputing it from the model, so each cast
        // below matches the class onCreateViewHolder built for that code.
        Enums.CustomFieldType fieldType = Enums.CustomFieldType.fromCode(holder.getItemViewType());
        switch (fieldType) {
            case Text: {
                // The cast holds because onCreateViewHolder builds a ViewHolderList for the Text
                // code.
                final ViewHolderList listHolder = (ViewHolderList) holder;
                // Stored on the holder so the click listener reads the model from this bind when
                // the tap happens.
                listHolder.mItem = mValues.get(position);
                // On the Dashboard, filters whose options model is marked default lose their
                // switch, so they cannot be turned off from this row.
                if (this.module == Enums.ModuleNames.Dashboard && listHolder.mItem.getFilterOptionsModel().getDefault() == true)
                    listHolder.switchUseFilter.setVisibility(View.GONE);

                listHolder.mIdView.setText(listHolder.mItem.getFilterOptionsModel().getFilterName());
                // Counts selected entries that carry a guid or a name. For example, three selected
                // entries, one of them with both fields null, give "2 Item(s) selected."
                listHolder.mContentView.setText("" + getSelectedIdsCount(listHolder.mItem) + " Item(s) selected.");
                Integer idCount = getSelectedIdsCount(listHolder.mItem);
                // Detaches the listener left on this recycled holder by an earlier bind before
                // setChecked runs. Otherwise setting the checked state could fire that old
                // listener, which would write the flag and the module's filters for the previously
                // bound position.
                listHolder.switchUseFilter.setOnCheckedChangeListener(null);
                // Shows the model's current use-filter flag. The new listener is attached only
                // after this, so the programmatic change is not handled as a user toggle.
                listHolder.switchUseFilter.setChecked(listHolder.mItem.getUseFilter());
                // Runs on user toggles. It captures the position passed to this bind, so the list
                // must not be reordered and rows must not be inserted without rebinding; otherwise
                // the flag lands on a different model.
                listHolder.switchUseFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Updates the in-memory model first, so the list handed to the module's
                        // setter already carries the new flag.
                        mValues.get(position).setUseFilter(b);
                        // Picks the setter for the adapter's module and passes it the entire list,
                        // not just the toggled model. For modules with no case, Dashboard among
                        // them, only the in-memory flag changes. This switch has five copies
                        // below, one per row type; a module added to one copy and not the others
                        // would be written on toggles for some filter types only.
                        switch (module){
                            case Activity:
                                ActivityFilterPref.setActivityFilter(mValues, mContext);
                                break;
                            case Client:
                                ClientFilterPref.setClientFilter(mValues, mContext);
                                break;
                            case ToDo:
                                ToDoFilterPref.setToDosFilter(mValues, mContext);
                                break;
                            case Notes:
                                NotesFilterPref.setNotesFilter(mValues, mContext);
                                break;
                            case DocumentManagement:
                                DocumentsFilterPref.setDocumentsFilter(mValues, mContext);
                                break;
                            case Employee:
                                EmployeeFilterPref.setEmployeeFilter(mValues, mContext);
                                break;
                            case EmployeeIncident:
                                IncidentFilterPref.setIncidentFilter(mValues, mContext);
                                break;
                            // EmployeeReview, ReviewTemplates, QuestionTypes and Benefit all go
                            // through HRFilterPref, each through a different method. Reviewer goes
                            // through its own ReviewerFilterPref.
                            case EmployeeReview:
                                HRFilterPref.setReviewFilter(mValues, mContext);
                                break;
                            // Lead shares CRMFilterPref with Campaign, FollowUp, Prospect,
                            // Opportunity, Proposal and Quote, and each of these modules calls its
                            // own setter method there.
                            case Lead:
                                CRMFilterPref.setLeadsFilter(mValues,mContext);
                                break;
                            // Check and CheckReimbursable are separate modules. Check goes to
                            // CheckFilterPref, and CheckReimbursable goes to
                            // ReimbursableExpensesFilterPref.
                            case Check:
                                CheckFilterPref.setChequeFilter(mValues,mContext);
                                break;
                            case CreditCard:
                                CreditCardFilterPref.setCCFilter(mValues, mContext);
                                break;
                            case GeneralJournal:
                                GeneralJournalFilterPref.setGJFilter(mValues, mContext);
                                break;
                            case PurchaseOrder:
                                PurchaseOrderFilterPref.setPurchaseOrderFilter(mValues, mContext);
                                break;
                            case CheckReimbursable:
                                ReimbursableExpensesFilterPref.setREFilter(mValues, mContext);
                                break;
                            case Campaign:
                                CRMFilterPref.setCampaignFilter(mValues, mContext);
                                break;
                            case FollowUp:
                                CRMFilterPref.setFollowUpsFilter(mValues, mContext);
                                break;
                            case Prospect:
                                CRMFilterPref.setProspectsFilter(mValues, mContext);
                                break;
                            case Opportunity:
                                CRMFilterPref.setOpportunityFilter(mValues, mContext);
                                break;
                            case Proposal:
                                CRMFilterPref.setProposalFilter(mValues, mContext);
                                break;
                            case Quote:
                                CRMFilterPref.setQuotesFilter(mValues, mContext);
                                break;
                            case ReviewTemplates:
                                HRFilterPref.setReviewTemplatesFilter(mValues, mContext);
                                break;
                            case QuestionTypes:
                                HRFilterPref.setQTFilter(mValues, mContext);
                                break;
                            case Benefit:
                                HRFilterPref.setBenefitsFilter(mValues, mContext);
                                break;
                            case Journal:
                                JournalFilterPref.setJournalFilter(mValues, mContext);
                                break;
                            case Project:
                                ProjectFilterPref.setProjectFilter(mValues,mContext);
                                break;
                            case ExpenseCode:
                                ExpenseFilterPref.setExpenseFilter(mValues,mContext);
                                break;
                            case Vendor:
                                VendorFilterPref.setVendorFilter(mValues, mContext);
                                break;
                            case PersonalTimeOff:
                                PtoFilterPref.setPtoFilter(mValues, mContext);
                                break;
                            case VendorBill:
                                VendorBillFilterPref.setVendorBillFilter(mValues, mContext);
                                break;
                            case Invoice:
                                InvoiceFilterPref.setInvoiceFilter(mValues, mContext);
                                break;
                            case Payment:
                                PaymentFilterPref.setPaymentFilter(mValues, mContext);
                                break;
                            case ReportCenter:
                                ReportFilterPref.setReportFilter(mValues, mContext);
                                break;
                            case Reviewer:
                                ReviewerFilterPref.setReviewerFilter(mValues, mContext);
                                break;
                            case TimeEntry:
                                TimeEntryFilterPref.setTEFilter(mValues, mContext);
                                break;
                            case TimeCard:
                                TimeCardFilterPref.setTImeCardFilter(mValues, mContext);
                                break;
                            case TimeEntryDetail:
                                TimeEntryDetailFilterPref.setTEDFilter(mValues, mContext);
                                break;
                            case ExpenseEntryDetail:
                                ExpenseLogEntryDetailFilterPref.setELDFilter(mValues,mContext);
                                break;
                            case ExpenseLog:
                                ExpenseLogFilterPref.setELFilter(mValues,mContext);
                                break;
                        }
                    }
                });

                // A tap anywhere on the row passes the holder's mItem to the listener. mItem is
                // read when the tap happens, so it is the model from the latest bind of this
                // holder.
                listHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null listener makes the tap a no-op rather than a
                        // NullPointerException.
                        if (null != mListener) {
                            // Notify the active callbacks interface (the activity, if the
                            // fragment is attached to one) that an item has been selected.
                            mListener.onListFragmentInteraction(listHolder.mItem);
                        }
                    }
                });
                break;
            }
            // Range rows show the first two selected entries as the from and to values.
            case TextRange: {
                // This holder exists only for the TextRange code, which getItemViewType produces
                // only for text filters in range mode.
                final ViewHolderListRange listHolderRange = (ViewHolderListRange) holder;
                listHolderRange.mItem = mValues.get(position);
                listHolderRange.mIdView.setText(listHolderRange.mItem.getFilterOptionsModel().getFilterName());
                // Needs at least two selected entries; fewer throws IndexOutOfBoundsException.
                // Entry 0 is always shown as "from" and entry 1 as "to", chosen by position. The
                // date branch below chooses by name instead.
                listHolderRange.textViewFrom.setText(listHolderRange.mItem.getSelectedModelIds().get(0).getName());
                listHolderRange.textViewTo.setText(listHolderRange.mItem.getSelectedModelIds().get(1).getName());
                // Uses the same detach-then-set order as the text rows, so rebinding a recycled
                // holder cannot fire the previous row's listener.
                listHolderRange.switchUseFilter.setOnCheckedChangeListener(null);
                listHolderRange.switchUseFilter.setChecked(listHolderRange.mItem.getUseFilter());
                Integer idCount = getSelectedIdsCount(listHolderRange.mItem);
                if (module == Enums.ModuleNames.Dashboard && listHolderRange.mItem.getFilterOptionsModel().getDefault() == true)
                    listHolderRange.switchUseFilter.setVisibility(View.GONE);
                listHolderRange.switchUseFilter.setChecked(listHolderRange.mItem.getUseFilter());
                listHolderRange.switchUseFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Written before the setter call, so the list that gets passed on includes
                        // this row's new state.
                        mValues.get(position).setUseFilter(b);
                        // A second copy of the module dispatch. It must match the text branch case
                        // for case so that range filters are written for the same modules.
                        switch (module){
                            case Activity:
                                ActivityFilterPref.setActivityFilter(mValues, mContext);
                                break;
                            case Client:
                                ClientFilterPref.setClientFilter(mValues, mContext);
                                break;
                            case ToDo:
                                ToDoFilterPref.setToDosFilter(mValues, mContext);
                                break;
                            case Notes:
                                NotesFilterPref.setNotesFilter(mValues, mContext);
                                break;
                            case DocumentManagement:
                                DocumentsFilterPref.setDocumentsFilter(mValues, mContext);
                                break;
                            case Employee:
                                EmployeeFilterPref.setEmployeeFilter(mValues, mContext);
                                break;
                            case EmployeeIncident:
                                IncidentFilterPref.setIncidentFilter(mValues, mContext);
                                break;
                            case EmployeeReview:
                                HRFilterPref.setReviewFilter(mValues, mContext);
                                break;
                            case Lead:
                                CRMFilterPref.setLeadsFilter(mValues,mContext);
                                break;
                            case Check:
                                CheckFilterPref.setChequeFilter(mValues,mContext);
                                break;
                            case CreditCard:
                                CreditCardFilterPref.setCCFilter(mValues, mContext);
                                break;
                            case GeneralJournal:
                                GeneralJournalFilterPref.setGJFilter(mValues, mContext);
                                break;
                            case PurchaseOrder:
                                PurchaseOrderFilterPref.setPurchaseOrderFilter(mValues, mContext);
                                break;
                            case CheckReimbursable:
                                ReimbursableExpensesFilterPref.setREFilter(mValues, mContext);
                                break;
                            case Campaign:
                                CRMFilterPref.setCampaignFilter(mValues, mContext);
                                break;
                            case FollowUp:
                                CRMFilterPref.setFollowUpsFilter(mValues, mContext);
                                break;
                            case Prospect:
                                CRMFilterPref.setProspectsFilter(mValues, mContext);
                                break;
                            case Opportunity:
                                CRMFilterPref.setOpportunityFilter(mValues, mContext);
                                break;
                            case Proposal:
                                CRMFilterPref.setProposalFilter(mValues, mContext);
                                break;
                            case Quote:
                                CRMFilterPref.setQuotesFilter(mValues, mContext);
                                break;
                            case ReviewTemplates:
                                HRFilterPref.setReviewTemplatesFilter(mValues, mContext);
                                break;
                            case QuestionTypes:
                                HRFilterPref.setQTFilter(mValues, mContext);
                                break;
                            case Benefit:
                                HRFilterPref.setBenefitsFilter(mValues, mContext);
                                break;
                            case Journal:
                                JournalFilterPref.setJournalFilter(mValues, mContext);
                                break;
                            case Project:
                                ProjectFilterPref.setProjectFilter(mValues,mContext);
                                break;
                            // ExpenseCode goes to ExpenseFilterPref. ExpenseLog and
                            // ExpenseEntryDetail go to the separate ExpenseLogFilterPref and
                            // ExpenseLogEntryDetailFilterPref.
                            case ExpenseCode:
                                ExpenseFilterPref.setExpenseFilter(mValues,mContext);
                                break;
                            case Vendor:
                                VendorFilterPref.setVendorFilter(mValues, mContext);
                                break;
                            case PersonalTimeOff:
                                PtoFilterPref.setPtoFilter(mValues, mContext);
                                break;
                            case VendorBill:
                                VendorBillFilterPref.setVendorBillFilter(mValues, mContext);
                                break;
                            case Invoice:
                                InvoiceFilterPref.setInvoiceFilter(mValues, mContext);
                                break;
                            case Payment:
                                PaymentFilterPref.setPaymentFilter(mValues, mContext);
                                break;
                            case ReportCenter:
                                ReportFilterPref.setReportFilter(mValues, mContext);
                                break;
                            case Reviewer:
                                ReviewerFilterPref.setReviewerFilter(mValues, mContext);
                                break;
                            // TimeEntry, TimeCard and TimeEntryDetail each have their own filter
                            // class, so a toggle in one of these modules does not go through the
                            // others' setters.
                            case TimeEntry:
                                TimeEntryFilterPref.setTEFilter(mValues, mContext);
                                break;
                            case TimeCard:
                                TimeCardFilterPref.setTImeCardFilter(mValues, mContext);
                                break;
                            case TimeEntryDetail:
                                TimeEntryDetailFilterPref.setTEDFilter(mValues, mContext);
                                break;
                            case ExpenseEntryDetail:
                                ExpenseLogEntryDetailFilterPref.setELDFilter(mValues,mContext);
                                break;
                            case ExpenseLog:
                                ExpenseLogFilterPref.setELFilter(mValues,mContext);
                                break;
                        }
                    }
                });

                // Same tap forwarding as the text rows, using the range holder's bound model.
                listHolderRange.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            // Notify the active callbacks interface (the activity, if the
                            // fragment is attached to one) that an item has been selected.
                            mListener.onListFragmentInteraction(listHolderRange.mItem);
                        }
                    }
                });
                break;

            }
            // Date rows show a caption taken from the third selected entry, followed by the
            // formatted "to" date. The branch reads entries 0, 1 and 2, so the selected list needs
            // at least three entries.
            case Date: {
                // Not declared final, but the click listener below captures it, so it must stay
                // effectively final.
                ViewHolderDateRange listHolderDateRange = (ViewHolderDateRange) holder;
                listHolderDateRange.mItem = mValues.get(position);
                Integer idCount = -1;
                if (module == Enums.ModuleNames.Dashboard && listHolderDateRange.mItem.getFilterOptionsModel().getDefault() == true)
                    listHolderDateRange.switchUseFilter.setVisibility(View.GONE);
                // Date values are held in the guid field of entries tagged by name. Entry 0 is
                // used when its name is "from" in any letter case; otherwise entry 1 is taken as
                // the from entry without checking its name.
                String fromDate = "";
                // Entry 0's name must not be null here, because equalsIgnoreCase is called on it.
                if (listHolderDateRange.mItem.getSelectedModelIds().get(0).getName().equalsIgnoreCase("from")) {
                    fromDate = listHolderDateRange.mItem.getSelectedModelIds().get(0).getGuid();
                } else {
                    fromDate = listHolderDateRange.mItem.getSelectedModelIds().get(1).getGuid();
                }

                // Mirrors the from lookup. With entries named ["to", "from"], toDate takes entry
                // 0's guid and fromDate takes entry 1's; with ["from", "to"], it is the other way
                // round.
                String toDate = "";
                if (listHolderDateRange.mItem.getSelectedModelIds().get(0).getName().equalsIgnoreCase("to")) {
                    toDate = listHolderDateRange.mItem.getSelectedModelIds().get(0).getGuid();
                } else {
                    toDate = listHolderDateRange.mItem.getSelectedModelIds().get(1).getGuid();
                }

                // The third selected entry holds the caption of the chosen date range
                if (listHolderDateRange.mItem.getSelectedModelIds().get(2) != null
                        && listHolderDateRange.mItem.getSelectedModelIds().get(2).getName() != null && listHolderDateRange.mItem.getSelectedModelIds().get(2).getGuid() != null) {
                    // The caption goes into the first text view in place of a from date.
                    String title = listHolderDateRange.mItem.getSelectedModelIds().get(2).getName();
                    listHolderDateRange.textViewFromDate.setText(title);
                    if (!TextUtils.isEmpty(toDate)) {
                        // Only a non-empty to value is parsed and formatted by DateUtils with the
                        // context. TextUtils.isEmpty treats null as empty, so a null or empty
                        // toDate leaves the second view's text as it was.
                        listHolderDateRange.textViewToDate.setText(DateUtils.parseAndFormatAsMediumDate(toDate,mContext));
                    }
                } else {
                    // Without a complete third entry, both date views are cleared.
                    listHolderDateRange.textViewFromDate.setText("");
                    listHolderDateRange.textViewToDate.setText("");
                }

                // The caption is set after the date views and does not depend on them.
                listHolderDateRange.mIdView.setText(listHolderDateRange.mItem.getFilterOptionsModel().getFilterName());
                idCount = getSelectedIdsCount(listHolderDateRange.mItem);
                // Detached before setChecked for the same reason as in the text rows: an old
                // listener must not write another row's state.
                listHolderDateRange.switchUseFilter.setOnCheckedChangeListener(null);
                listHolderDateRange.switchUseFilter.setChecked(listHolderDateRange.mItem.getUseFilter());
                listHolderDateRange.switchUseFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Same write order as the other rows: first the model's flag, then the
                        // whole list to the module setter.
                        mValues.get(position).setUseFilter(b);
                        // The third copy of the module dispatch, used for date filters. It passes
                        // mValues and mContext to one static setter per module case.
                        switch (module){
                            case Activity:
                                ActivityFilterPref.setActivityFilter(mValues, mContext);
                                break;
                            case Client:
                                ClientFilterPref.setClientFilter(mValues, mContext);
                                break;
                            case ToDo:
                                ToDoFilterPref.setToDosFilter(mValues, mContext);
                                break;
                            case Notes:
                                NotesFilterPref.setNotesFilter(mValues, mContext);
                                break;
                            case DocumentManagement:
                                DocumentsFilterPref.setDocumentsFilter(mValues, mContext);
                                break;
                            case Employee:
                                EmployeeFilterPref.setEmployeeFilter(mValues, mContext);
                                break;
                            case EmployeeIncident:
                                IncidentFilterPref.setIncidentFilter(mValues, mContext);
                                break;
                            case EmployeeReview:
                                HRFilterPref.setReviewFilter(mValues, mContext);
                                break;
                            case Lead:
                                CRMFilterPref.setLeadsFilter(mValues,mContext);
                                break;
                            case Check:
                                CheckFilterPref.setChequeFilter(mValues,mContext);
                                break;
                            case CreditCard:
                                CreditCardFilterPref.setCCFilter(mValues, mContext);
                                break;
                            case GeneralJournal:
                                GeneralJournalFilterPref.setGJFilter(mValues, mContext);
                                break;
                            case PurchaseOrder:
                                PurchaseOrderFilterPref.setPurchaseOrderFilter(mValues, mContext);
                                break;
                            case CheckReimbursable:
                                ReimbursableExpensesFilterPref.setREFilter(mValues, mContext);
                                break;
                            case Campaign:
                                CRMFilterPref.setCampaignFilter(mValues, mContext);
                                break;
                            case FollowUp:
                                CRMFilterPref.setFollowUpsFilter(mValues, mContext);
                                break;
                            case Prospect:
                                CRMFilterPref.setProspectsFilter(mValues, mContext);
                                break;
                            case Opportunity:
                                CRMFilterPref.setOpportunityFilter(mValues, mContext);
                                break;
                            case Proposal:
                                CRMFilterPref.setProposalFilter(mValues, mContext);
                                break;
                            case Quote:
                                CRMFilterPref.setQuotesFilter(mValues, mContext);
                                break;
                            case ReviewTemplates:
                                HRFilterPref.setReviewTemplatesFilter(mValues, mContext);
                                break;
                            case QuestionTypes:
                                HRFilterPref.setQTFilter(mValues, mContext);
                                break;
                            case Benefit:
                                HRFilterPref.setBenefitsFilter(mValues, mContext);
                                break;
                            case Journal:
                                JournalFilterPref.setJournalFilter(mValues, mContext);
                                break;
                            case Project:
                                ProjectFilterPref.setProjectFilter(mValues,mContext);
                                break;
                            case ExpenseCode:
                                ExpenseFilterPref.setExpenseFilter(mValues,mContext);
                                break;
                            case Vendor:
                                VendorFilterPref.setVendorFilter(mValues, mContext);
                                break;
                            case PersonalTimeOff:
                                PtoFilterPref.setPtoFilter(mValues, mContext);
                                break;
                            case VendorBill:
                                VendorBillFilterPref.setVendorBillFilter(mValues, mContext);
                                break;
                            case Invoice:
                                InvoiceFilterPref.setInvoiceFilter(mValues, mContext);
                                break;
                            case Payment:
                                PaymentFilterPref.setPaymentFilter(mValues, mContext);
                                break;
                            case ReportCenter:
                                ReportFilterPref.setReportFilter(mValues, mContext);
                                break;
                            case Reviewer:
                                ReviewerFilterPref.setReviewerFilter(mValues, mContext);
                                break;
                            case TimeEntry:
                                TimeEntryFilterPref.setTEFilter(mValues, mContext);
                                break;
                            case TimeCard:
                                TimeCardFilterPref.setTImeCardFilter(mValues, mContext);
                                break;
                            case TimeEntryDetail:
                                TimeEntryDetailFilterPref.setTEDFilter(mValues, mContext);
                                break;
                            case ExpenseEntryDetail:
                                ExpenseLogEntryDetailFilterPref.setELDFilter(mValues,mContext);
                                break;
                            case ExpenseLog:
                                ExpenseLogFilterPref.setELFilter(mValues,mContext);
                                break;
                        }
                    }
                });

                // Same tap forwarding; the listener reads the holder's mItem when tapped.
                listHolderDateRange.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            // Notify the active callbacks interface (the activity, if the
                            // fragment is attached to one) that an item has been selected.
                            mListener.onListFragmentInteraction(listHolderDateRange.mItem);
                        }
                    }
                });
                break;
            }
            // Boolean rows show a tick or a cross for the filter's value, chosen from the selected
            // entry or, failing that, from the operator.
            case Boolean: {
                // The cast matches the ViewHolderBoolean that onCreateViewHolder builds for the
                // Boolean code.
                ViewHolderBoolean listHolderBoolean = (ViewHolderBoolean) holder;
                listHolderBoolean.mItem = mValues.get(position);
                Integer idCount = -1;
                listHolderBoolean.mIdView.setText(listHolderBoolean.mItem.getFilterOptionsModel().getFilterName());
                idCount = getSelectedIdsCount(listHolderBoolean.mItem);

                // Resolution order is entry 0's name if it is set, then the operator, then false.
                // For example, the name "TRUE" gives true, "yes" gives false, a null name with
                // operator 1 gives true, and a null name with operator 0 gives false.
                Boolean val = false;

                // Needs at least one selected entry. The operator is consulted only when entry 0
                // has no name.
                if (listHolderBoolean.mItem.getSelectedModelIds().get(0).getName() != null) {
                    String booleanValue = listHolderBoolean.mItem.getSelectedModelIds().get(0).getName();
                    val = booleanValue.equalsIgnoreCase("true") ? true : false;
                } else if (listHolderBoolean.mItem.getFilterOptionsModel().getOperator().equals(1)) {
                    // Reached only when entry 0's name is null, and only if getOperator returns a
                    // non-null value equal to 1; equals is called on that value, so a null
                    // operator would throw.
                    val = true;
                } else {
                    val = false;
                }
                // The icon is the only display of the value, since this row has no description
                // text.
                if (val) {
                    listHolderBoolean.imageViewOnOff.setImageResource(R.drawable.ic_done);
                } else {
                    listHolderBoolean.imageViewOnOff.setImageResource(R.drawable.ic_clear_black_24dp);
                }
                // Detached before setChecked so that syncing a recycled row cannot trigger the
                // previous row's write.
                listHolderBoolean.switchUseFilter.setOnCheckedChangeListener(null);
                listHolderBoolean.switchUseFilter.setChecked(listHolderBoolean.mItem.getUseFilter());
                listHolderBoolean.switchUseFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        mValues.get(position).setUseFilter(b);
                        // The fourth copy of the module dispatch, used for boolean filters.
                        // Dashboard again has no case, so only the in-memory flag changes there.
                        switch (module){
                            case Activity:
                                ActivityFilterPref.setActivityFilter(mValues, mContext);
                                break;
                            case Client:
                                ClientFilterPref.setClientFilter(mValues, mContext);
                                break;
                            case ToDo:
                                ToDoFilterPref.setToDosFilter(mValues, mContext);
                                break;
                            case Notes:
                                NotesFilterPref.setNotesFilter(mValues, mContext);
                                break;
                            case DocumentManagement:
                                DocumentsFilterPref.setDocumentsFilter(mValues, mContext);
                                break;
                            case Employee:
                                EmployeeFilterPref.setEmployeeFilter(mValues, mContext);
                                break;
                            case EmployeeIncident:
                                IncidentFilterPref.setIncidentFilter(mValues, mContext);
                                break;
                            case EmployeeReview:
                                HRFilterPref.setReviewFilter(mValues, mContext);
                                break;
                            case Lead:
                                CRMFilterPref.setLeadsFilter(mValues,mContext);
                                break;
                            case Check:
                                CheckFilterPref.setChequeFilter(mValues,mContext);
                                break;
                            case CreditCard:
                                CreditCardFilterPref.setCCFilter(mValues, mContext);
                                break;
                            // GeneralJournal goes to GeneralJournalFilterPref, which is a
                            // different class from the JournalFilterPref used for Journal further
                            // down.
                            case GeneralJournal:
                                GeneralJournalFilterPref.setGJFilter(mValues, mContext);
                                break;
                            case PurchaseOrder:
                                PurchaseOrderFilterPref.setPurchaseOrderFilter(mValues, mContext);
                                break;
                            case CheckReimbursable:
                                ReimbursableExpensesFilterPref.setREFilter(mValues, mContext);
                                break;
                            case Campaign:
                                CRMFilterPref.setCampaignFilter(mValues, mContext);
                                break;
                            case FollowUp:
                                CRMFilterPref.setFollowUpsFilter(mValues, mContext);
                                break;
                            case Prospect:
                                CRMFilterPref.setProspectsFilter(mValues, mContext);
                                break;
                            case Opportunity:
                                CRMFilterPref.setOpportunityFilter(mValues, mContext);
                                break;
                            case Proposal:
                                CRMFilterPref.setProposalFilter(mValues, mContext);
                                break;
                            case Quote:
                                CRMFilterPref.setQuotesFilter(mValues, mContext);
                                break;
                            case ReviewTemplates:
                                HRFilterPref.setReviewTemplatesFilter(mValues, mContext);
                                break;
                            case QuestionTypes:
                                HRFilterPref.setQTFilter(mValues, mContext);
                                break;
                            case Benefit:
                                HRFilterPref.setBenefitsFilter(mValues, mContext);
                                break;
                            case Journal:
                                JournalFilterPref.setJournalFilter(mValues, mContext);
                                break;
                            case Project:
                                ProjectFilterPref.setProjectFilter(mValues,mContext);
                                break;
                            case ExpenseCode:
                                ExpenseFilterPref.setExpenseFilter(mValues,mContext);
                                break;
                            case Vendor:
                                VendorFilterPref.setVendorFilter(mValues, mContext);
                                break;
                            case PersonalTimeOff:
                                PtoFilterPref.setPtoFilter(mValues, mContext);
                                break;
                            case VendorBill:
                                VendorBillFilterPref.setVendorBillFilter(mValues, mContext);
                                break;
                            case Invoice:
                                InvoiceFilterPref.setInvoiceFilter(mValues, mContext);
                                break;
                            case Payment:
                                PaymentFilterPref.setPaymentFilter(mValues, mContext);
                                break;
                            case ReportCenter:
                                ReportFilterPref.setReportFilter(mValues, mContext);
                                break;
                            case Reviewer:
                                ReviewerFilterPref.setReviewerFilter(mValues, mContext);
                                break;
                            case TimeEntry:
                                TimeEntryFilterPref.setTEFilter(mValues, mContext);
                                break;
                            case TimeCard:
                                TimeCardFilterPref.setTImeCardFilter(mValues, mContext);
                                break;
                            case TimeEntryDetail:
                                TimeEntryDetailFilterPref.setTEDFilter(mValues, mContext);
                                break;
                            case ExpenseEntryDetail:
                                ExpenseLogEntryDetailFilterPref.setELDFilter(mValues,mContext);
                                break;
                            case ExpenseLog:
                                ExpenseLogFilterPref.setELFilter(mValues,mContext);
                                break;
                        }
                    }
                });

                // Same tap forwarding; the holder is captured effectively final.
                listHolderBoolean.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            // Notify the active callbacks interface (the activity, if the
                            // fragment is attached to one) that an item has been selected.
                            mListener.onListFragmentInteraction(listHolderBoolean.mItem);
                        }
                    }
                });
                break;
            }
            // Numeric rows show the raw guid string of entry 0 as the description, without any
            // formatting.
            case NumericUpDown: {
                // The NumericUpDown code maps to this holder class even though its layout is the
                // generic filter row.
                final ViewHolderNumericUpDown viewHolderNumericUpDown = (ViewHolderNumericUpDown) holder;
                viewHolderNumericUpDown.mItem = mValues.get(position);
                // As in the other rows, default filters on the Dashboard hide their switch.
                if (this.module == Enums.ModuleNames.Dashboard && viewHolderNumericUpDown.mItem.getFilterOptionsModel().getDefault() == true)
                    viewHolderNumericUpDown.switchUseFilter.setVisibility(View.GONE);

                viewHolderNumericUpDown.mIdView.setText(viewHolderNumericUpDown.mItem.getFilterOptionsModel().getFilterName());
                // Needs at least one selected entry. The value is read from guid, not from name.
                viewHolderNumericUpDown.mContentView.setText(viewHolderNumericUpDown.mItem.getSelectedModelIds().get(0).getGuid());
                Integer idCount = getSelectedIdsCount(viewHolderNumericUpDown.mItem);
                // Same detach-then-sync order as the other branches.
                viewHolderNumericUpDown.switchUseFilter.setOnCheckedChangeListener(null);
                viewHolderNumericUpDown.switchUseFilter.setChecked(viewHolderNumericUpDown.mItem.getUseFilter());
                viewHolderNumericUpDown.switchUseFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Uses the position captured at bind time, like every other row type.
                        mValues.get(position).setUseFilter(b);
                        // The fifth copy of the module dispatch, for numeric filters.
                        switch (module){
                            case Activity:
                                ActivityFilterPref.setActivityFilter(mValues, mContext);
                                break;
                            case Client:
                                ClientFilterPref.setClientFilter(mValues, mContext);
                                break;
                            case ToDo:
                                ToDoFilterPref.setToDosFilter(mValues, mContext);
                                break;
                            case Notes:
                                NotesFilterPref.setNotesFilter(mValues, mContext);
                                break;
                            case DocumentManagement:
                                DocumentsFilterPref.setDocumentsFilter(mValues, mContext);
                                break;
                            case Employee:
                                EmployeeFilterPref.setEmployeeFilter(mValues, mContext);
                                break;
                            case EmployeeIncident:
                                IncidentFilterPref.setIncidentFilter(mValues, mContext);
                                break;
                            case EmployeeReview:
                                HRFilterPref.setReviewFilter(mValues, mContext);
                                break;
                            case Lead:
                                CRMFilterPref.setLeadsFilter(mValues,mContext);
                                break;
                            case Check:
                                CheckFilterPref.setChequeFilter(mValues,mContext);
                                break;
                            case CreditCard:
                                CreditCardFilterPref.setCCFilter(mValues, mContext);
                                break;
                            case GeneralJournal:
                                GeneralJournalFilterPref.setGJFilter(mValues, mContext);
                                break;
                            // PurchaseOrder and VendorBill go to separate classes,
                            // PurchaseOrderFilterPref and VendorBillFilterPref.
                            case PurchaseOrder:
                                PurchaseOrderFilterPref.setPurchaseOrderFilter(mValues, mContext);
                                break;
                            case CheckReimbursable:
                                ReimbursableExpensesFilterPref.setREFilter(mValues, mContext);
                                break;
                            case Campaign:
                                CRMFilterPref.setCampaignFilter(mValues, mContext);
                                break;
                            case FollowUp:
                                CRMFilterPref.setFollowUpsFilter(mValues, mContext);
                                break;
                            case Prospect:
                                CRMFilterPref.setProspectsFilter(mValues, mContext);
                                break;
                            case Opportunity:
                                CRMFilterPref.setOpportunityFilter(mValues, mContext);
                                break;
                            case Proposal:
                                CRMFilterPref.setProposalFilter(mValues, mContext);
                                break;
                            case Quote:
                                CRMFilterPref.setQuotesFilter(mValues, mContext);
                                break;
                            case ReviewTemplates:
                                HRFilterPref.setReviewTemplatesFilter(mValues, mContext);
                                break;
                            case QuestionTypes:
                                HRFilterPref.setQTFilter(mValues, mContext);
                                break;
                            case Benefit:
                                HRFilterPref.setBenefitsFilter(mValues, mContext);
                                break;
                            case Journal:
                                JournalFilterPref.setJournalFilter(mValues, mContext);
                                break;
                            case Project:
                                ProjectFilterPref.setProjectFilter(mValues,mContext);
                                break;
                            case ExpenseCode:
                                ExpenseFilterPref.setExpenseFilter(mValues,mContext);
                                break;
                            case Vendor:
                                VendorFilterPref.setVendorFilter(mValues, mContext);
                                break;
                            case PersonalTimeOff:
                                PtoFilterPref.setPtoFilter(mValues, mContext);
                                break;
                            case VendorBill:
                                VendorBillFilterPref.setVendorBillFilter(mValues, mContext);
                                break;
                            case Invoice:
                                InvoiceFilterPref.setInvoiceFilter(mValues, mContext);
                                break;
                            case Payment:
                                PaymentFilterPref.setPaymentFilter(mValues, mContext);
                                break;
                            case ReportCenter:
                                ReportFilterPref.setReportFilter(mValues, mContext);
                                break;
                            case Reviewer:
                                ReviewerFilterPref.setReviewerFilter(mValues, mContext);
                                break;
                            case TimeEntry:
                                TimeEntryFilterPref.setTEFilter(mValues, mContext);
                                break;
                            case TimeCard:
                                TimeCardFilterPref.setTImeCardFilter(mValues, mContext);
                                break;
                            case TimeEntryDetail:
                                TimeEntryDetailFilterPref.setTEDFilter(mValues, mContext);
                                break;
                            case ExpenseEntryDetail:
                                ExpenseLogEntryDetailFilterPref.setELDFilter(mValues,mContext);
                                break;
                            case ExpenseLog:
                                ExpenseLogFilterPref.setELFilter(mValues,mContext);
                                break;
                        }
                    }
                });

                // Same tap forwarding, reading the numeric holder's bound model.
                viewHolderNumericUpDown.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            // Notify the active callbacks interface (the activity, if the
                            // fragment is attached to one) that an item has been selected.
                            mListener.onListFragmentInteraction(viewHolderNumericUpDown.mItem);
                        }
                    }
                });
                break;
            }
            // Dropdown rows are bound on the ViewHolderList made by the default branch of
            // onCreateViewHolder, and they show the display part of the options model's caption.
            case SingleSelectDropdown: {
                // The cast depends on onCreateViewHolder sending this code to its default branch;
                // adding a dedicated case there with another holder class would break it.
                final ViewHolderList listHolderSingleSelection = (ViewHolderList) holder;
                listHolderSingleSelection.mItem = mValues.get(position);
                listHolderSingleSelection.mIdView.setText(listHolderSingleSelection.mItem.getFilterOptionsModel().getFilterName());
                // Caption has the form "<key>|<display text>"
                if (listHolderSingleSelection.mItem.getFilterOptionsModel().getCaption() !=null && listHolderSingleSelection.mItem.getFilterOptionsModel().getCaption().split("\\|").length>1){
                    // split takes a regular expression, so the pipe is escaped; an unescaped "|"
                    // matches the empty string and splits between every character. For the caption
                    // "3|Open" the parts are ["3", "Open"] and "Open" is shown; for "3|Open|x"
                    // only "Open" is shown. A caption with no pipe leaves the description as it
                    // was.
                    listHolderSingleSelection.mContentView.setText(listHolderSingleSelection.mItem.getFilterOptionsModel().getCaption().split("\\|")[1]);
                }
                Integer idCount = getSelectedIdsCount(listHolderSingleSelection.mItem);
                // Detached before setChecked, as in the other branches.
                listHolderSingleSelection.switchUseFilter.setOnCheckedChangeListener(null);
                listHolderSingleSelection.switchUseFilter.setChecked(listHolderSingleSelection.mItem.getUseFilter());
                // Here the Dashboard check comes after the switch is synced; visibility and
                // checked state do not affect each other, so the order makes no difference.
                if (this.module == Enums.ModuleNames.Dashboard && listHolderSingleSelection.mItem.getFilterOptionsModel().getDefault() == true)
                    listHolderSingleSelection.switchUseFilter.setVisibility(View.GONE);
                listHolderSingleSelection.switchUseFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Writes the flag for the position captured at bind time, and only then
                        // calls the setter.
                        mValues.get(position).setUseFilter(b);
                        // The sixth copy of the module dispatch, for dropdown filters. It must
                        // keep the same cases as the other five.
                        switch (module){
                            case Activity:
                                ActivityFilterPref.setActivityFilter(mValues, mContext);
                                break;
                            case Client:
                                ClientFilterPref.setClientFilter(mValues, mContext);
                                break;
                            case ToDo:
                                ToDoFilterPref.setToDosFilter(mValues, mContext);
                                break;
                            case Notes:
                                NotesFilterPref.setNotesFilter(mValues, mContext);
                                break;
                            case DocumentManagement:
                                DocumentsFilterPref.setDocumentsFilter(mValues, mContext);
                                break;
                            case Employee:
                                EmployeeFilterPref.setEmployeeFilter(mValues, mContext);
                                break;
                            case EmployeeIncident:
                                IncidentFilterPref.setIncidentFilter(mValues, mContext);
                                break;
                            case EmployeeReview:
                                HRFilterPref.setReviewFilter(mValues, mContext);
                                break;
                            case Lead:
                                CRMFilterPref.setLeadsFilter(mValues,mContext);
                                break;
                            case Check:
                                CheckFilterPref.setChequeFilter(mValues,mContext);
                                break;
                            case CreditCard:
                                CreditCardFilterPref.setCCFilter(mValues, mContext);
                                break;
                            case GeneralJournal:
                                GeneralJournalFilterPref.setGJFilter(mValues, mContext);
                                break;
                            case PurchaseOrder:
                                PurchaseOrderFilterPref.setPurchaseOrderFilter(mValues, mContext);
                                break;
                            case CheckReimbursable:
                                ReimbursableExpensesFilterPref.setREFilter(mValues, mContext);
                                break;
                            case Campaign:
                                CRMFilterPref.setCampaignFilter(mValues, mContext);
                                break;
                            case FollowUp:
                                CRMFilterPref.setFollowUpsFilter(mValues, mContext);
                                break;
                            case Prospect:
                                CRMFilterPref.setProspectsFilter(mValues, mContext);
                                break;
                            case Opportunity:
                                CRMFilterPref.setOpportunityFilter(mValues, mContext);
                                break;
                            case Proposal:
                                CRMFilterPref.setProposalFilter(mValues, mContext);
                                break;
                            case Quote:
                                CRMFilterPref.setQuotesFilter(mValues, mContext);
                                break;
                            case ReviewTemplates:
                                HRFilterPref.setReviewTemplatesFilter(mValues, mContext);
                                break;
                            case QuestionTypes:
                                HRFilterPref.setQTFilter(mValues, mContext);
                                break;
                            case Benefit:
                                HRFilterPref.setBenefitsFilter(mValues, mContext);
                                break;
                            case Journal:
                                JournalFilterPref.setJournalFilter(mValues, mContext);
                                break;
                            case Project:
                                ProjectFilterPref.setProjectFilter(mValues,mContext);
                                break;
                            case ExpenseCode:
                                ExpenseFilterPref.setExpenseFilter(mValues,mContext);
                                break;
                            case Vendor:
                                VendorFilterPref.setVendorFilter(mValues, mContext);
                                break;
                            case PersonalTimeOff:
                                PtoFilterPref.setPtoFilter(mValues, mContext);
                                break;
                            case VendorBill:
                                VendorBillFilterPref.setVendorBillFilter(mValues, mContext);
                                break;
                            case Invoice:
                                InvoiceFilterPref.setInvoiceFilter(mValues, mContext);
                                break;
                            case Payment:
                                PaymentFilterPref.setPaymentFilter(mValues, mContext);
                                break;
                            case ReportCenter:
                                ReportFilterPref.setReportFilter(mValues, mContext);
                                break;
                            case Reviewer:
                                ReviewerFilterPref.setReviewerFilter(mValues, mContext);
                                break;
                            case TimeEntry:
                                TimeEntryFilterPref.setTEFilter(mValues, mContext);
                                break;
                            case TimeCard:
                                TimeCardFilterPref.setTImeCardFilter(mValues, mContext);
                                break;
                            case TimeEntryDetail:
                                TimeEntryDetailFilterPref.setTEDFilter(mValues, mContext);
                                break;
                            case ExpenseEntryDetail:
                                ExpenseLogEntryDetailFilterPref.setELDFilter(mValues,mContext);
                                break;
                            case ExpenseLog:
                                ExpenseLogFilterPref.setELFilter(mValues,mContext);
                                break;
                        }
                    }
                });

                // Same tap forwarding, passing the dropdown holder's bound model.
                listHolderSingleSelection.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != mListener) {
                            // Notify the active callbacks interface (the activity, if the
                            // fragment is attached to one) that an item has been selected.
                            mListener.onListFragmentInteraction(listHolderSingleSelection.mItem);
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * Counts selected entries that have a guid, a name or both; an entry counts once even when
     * both are set. For example, [(guid, null), (null, name), (guid, name), (null, null)] gives 3.
     * An empty list gives 0. The text rows print this count.
     */
    private Integer getSelectedIdsCount(FilterSaveModel mItem) {

        Integer i = 0;
        // Iterates every selected entry, so getSelectedModelIds must not return null for any bound
        // model.
        for (SelectedFilterIdsModel item : mItem.getSelectedModelIds()) {
            if (item.getGuid() != null || item.getName() != null) {
                i = i + 1;
            }
        }
        return i;
    }

    /**
     * Derives each row's view type from its model. Text filters are split by filter mode into Text
     * and TextRange, because the two use different layouts; each other handled type keeps its own
     * code.
     */
    @Override
    public int getItemViewType(int position) {
        // Reads mValues at position, so the list and the adapter's notifications must stay in step
        // or this can go out of range.
        FilterSaveModel myItem = mValues.get(position);
        // Converts the options model's type into the enum so that range mode can be folded in
        // before the code is returned.
        Enums.CustomFieldType fieldType = Enums.CustomFieldType.fromCode(myItem.getFilterOptionsModel().getType());
        if(fieldType == Enums.CustomFieldType.Text){
            // Only FilterMode.range turns a text filter into a range row; every other mode stays
            // Text.
            if(myItem.getFilterMode() == FilterAddEditActivity.FilterMode.range){
                fieldType = Enums.CustomFieldType.TextRange;
            }else{
                fieldType = Enums.CustomFieldType.Text;
            }
        }
        // Returns the enum's own code for each handled type. onCreateViewHolder and
        // onBindViewHolder decode it with fromCode, so getCode and fromCode must round-trip for
        // these six values.
        switch (fieldType) {
            case Text:
                return Enums.CustomFieldType.Text.getCode();
            case TextRange:
                return Enums.CustomFieldType.TextRange.getCode();
            case Date:
                return Enums.CustomFieldType.Date.getCode();
            case Boolean:
                return Enums.CustomFieldType.Boolean.getCode();
            case NumericUpDown:
                return Enums.CustomFieldType.NumericUpDown.getCode();
            case SingleSelectDropdown:
                return Enums.CustomFieldType.SingleSelectDropdown.getCode();
            // Types without a dedicated row fall back to RecyclerView's default view type of 0.
            // onCreateViewHolder decodes that as well, and its default branch builds a
            // ViewHolderList for any enum value it has no case for.
            default:
                return super.getItemViewType(position);
        }

    }

    /**
     * One row per model. The count reads the shared list directly, so whoever changes the list
     * must call a notify method afterwards.
     */
    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holder for the generic filter row, used for plain text and single-select dropdown filters.
     * Its views are looked up once here, so binds do not repeat findViewById.
     */
    public class ViewHolderList extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        /**
         * Cast to SwitchMaterial, so the generic layout must declare switchUseFilter as that
         * widget or a subclass of it.
         */
        public final SwitchMaterial switchUseFilter;
        /**
         * The model from the most recent bind. The row's click listener reads it when tapped.
         */
        public FilterSaveModel mItem;

        public ViewHolderList(View view) {
            super(view);
            mView = view;
            mIdView = (TextView) view.findViewById(R.id.textViewFilterCaption);
            mContentView = (TextView) view.findViewById(R.id.textViewDescription);
            switchUseFilter = (SwitchMaterial) view.findViewById(R.id.switchUseFilter);


        }

        /**
         * Appends the description text to the default holder string, so the row's visible summary
         * appears in debug output.
         */
        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }

    /**
     * Holder for text filters in range mode, with the from and to values in separate views.
     */
    public class ViewHolderListRange extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView textViewFrom;
        public final TextView textViewTo;
        /**
         * A platform Switch, unlike the SwitchMaterial in the generic, date, numeric and boolean
         * holders, so the range layout's switchUseFilter must be an android.widget.Switch or a
         * subclass of it.
         */
        public final Switch switchUseFilter;
        /**
         * Set on each bind and read by the row's click listener.
         */
        public FilterSaveModel mItem;

        public ViewHolderListRange(View view) {
            super(view);
            mView = view;
            mIdView = (TextView) view.findViewById(R.id.textViewFilterCaption);
            textViewFrom = (TextView) view.findViewById(R.id.textViewFrom);
            textViewTo = (TextView) view.findViewById(R.id.textViewTo);
            switchUseFilter = (Switch) view.findViewById(R.id.switchUseFilter);
        }
    }

    /**
     * Has the same fields and view lookups as ViewHolderListRange, including the cast of
     * switchUseFilter to a platform Switch.
     */
    public class ViewHolderSingleSelectionEnumRange extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView textViewFrom;
        public final TextView textViewTo;
        public final Switch switchUseFilter;
        public FilterSaveModel mItem;

        public ViewHolderSingleSelectionEnumRange(View view) {
            super(view);
            mView = view;
            mIdView = (TextView) view.findViewById(R.id.textViewFilterCaption);
            textViewFrom = (TextView) view.findViewById(R.id.textViewFrom);
            textViewTo = (TextView) view.findViewById(R.id.textViewTo);
            switchUseFilter = (Switch) view.findViewById(R.id.switchUseFilter);
        }
    }

    /**
     * Holder for date rows. In the binding above, textViewFromDate shows the range caption and
     * textViewToDate the formatted to date.
     */
    public class ViewHolderDateRange extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView textViewFromDate;
        public final TextView textViewToDate;
        /**
         * Cast to SwitchMaterial, so the date layout must declare its switch as that widget.
         */
        public final SwitchMaterial switchUseFilter;
        public FilterSaveModel mItem;

        public ViewHolderDateRange(View view) {
            super(view);
            mView = view;
            mIdView = (TextView) view.findViewById(R.id.textViewFilterCaption);
            textViewFromDate = (TextView) view.findViewById(R.id.textViewFromDate);
            textViewToDate = (TextView) view.findViewById(R.id.textViewToDate);
            switchUseFilter = (SwitchMaterial) view.findViewById(R.id.switchUseFilter);
        }
    }

    /**
     * Holder for numeric rows. It reads the same view ids from the same layout as ViewHolderList,
     * and its separate class is what lets onBindViewHolder send it to the numeric branch.
     */
    public class ViewHolderNumericUpDown extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        public final SwitchMaterial switchUseFilter;
        public FilterSaveModel mItem;

        public ViewHolderNumericUpDown(View view) {
            super(view);
            mView = view;
            mIdView = (TextView) view.findViewById(R.id.textViewFilterCaption);
            mContentView = (TextView) view.findViewById(R.id.textViewDescription);
            switchUseFilter = (SwitchMaterial) view.findViewById(R.id.switchUseFilter);

        }

        /**
         * Like ViewHolderList, includes the shown value in the holder's string form.
         */
        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }

    /**
     * Holder for boolean rows, where the value is an ImageView whose drawable the bind sets to a
     * tick or a cross.
     */
    public class ViewHolderBoolean extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final ImageView imageViewOnOff;
        public final SwitchMaterial switchUseFilter;
        public FilterSaveModel mItem;

        public ViewHolderBoolean(View view) {
            super(view);
            mView = view;
            mIdView = (TextView) view.findViewById(R.id.textViewFilterCaption);
            // The boolean layout must contain this id, because findViewById returns null otherwise
            // and the bind's setImageResource call would then throw.
            imageViewOnOff = (ImageView) view.findViewById(R.id.imageViewOnOff);
            switchUseFilter = (SwitchMaterial) view.findViewById(R.id.switchUseFilter);

        }

    }
}
