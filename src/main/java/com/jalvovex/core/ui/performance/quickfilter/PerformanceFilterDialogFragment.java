/*
 * Shows a dialog for picking the time period, and for some modules a date range, a project and a
 * cumulative flag, that the performance screens use. On Apply it turns the picked period label
 * into a numeric period index, builds one or two JSON-style filter strings, and starts the
 * background request that matches the active module. Much of its state is held in static fields,
 * so the last period, dates, project and switch value are still there the next time the dialog
 * opens. Those statics are shared by every instance, and hasChildren is set only through
 * newInstance.
 */
package com.jalvovex.core.ui.performance.quickfilter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.poseidon.sync.pagedsync.PerformanceIntentService;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;

import org.joda.time.DateTime;

/**
 * Acts both as the click listener for its two buttons and as a dismiss listener. Its onDismiss
 * only calls the parent method.
 */
public class PerformanceFilterDialogFragment extends DialogFragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Id of the record whose performance is filtered. It is read from the arguments in onCreate
     * and sent as the equality value of the main id filter item.
     */
    private String guid;
    /**
     * Chooses which filter builders and which service actions onClick uses, and whether
     * onCreateView shows the project picker.
     */
    private Enums.ModuleNames moduleNames;

    /**
     * Static, so the switch state saved on Apply is restored in onCreateView for every later
     * dialog. It starts as true, so the switch is checked the first time.
     */
    private static boolean cumulativeSwitchOnOff = true;
    /**
     * Static and set only by newInstance, never from the arguments bundle. It controls whether the
     * cumulative switch is shown and whether the project builders add an IsCumulative item.
     */
    private static boolean hasChildren = false;
    Spinner spinnerProjectPerformanceFilter;
    Button buttonProjectPerformanceApply;
    Button buttonProjectPerformanceCancel;
    CoreSpinnerDialogView coreSpinnerDialogStartDate,coreSpinnerDialogEndDate,coreSpinnerDialogProject;
    /**
     * Static keys from the date pickers' selection callbacks. They are reused when Custom is
     * picked again, so an earlier custom range comes back; they are cleared nowhere in this class.
     */
    public static String startDateKey, endDateKey;
    /**
     * Display values that pair with startDateKey and endDateKey. They are written by the same
     * callbacks but never read in this class.
     */
    public static String startDateValue, endDateValue;
    private DateTime startDateTime,endDateTime;
    private SwitchCompat cumulativeSwitch;
    /**
     * Static project choice made on the client project picker. When it is not empty, onCreateView
     * puts it back into the picker.
     */
    public static String projectId = "";
    public static String projectName = "";

    /**
     * Static spinner position of the last period chosen. It is written on each spinner selection
     * and used to restore the spinner when the view is built again.
     */
    public static int selectedItemToremembeRemember=0;

    /**
     * Factory that puts guid and module into the arguments bundle so onCreate can read them. The
     * children flag goes into the static field straight away instead, so it applies to all
     * instances, including ones that are already showing.
     */
    public static PerformanceFilterDialogFragment newInstance(String guid, boolean _hasChildren, Enums.ModuleNames moduleName) {
        PerformanceFilterDialogFragment fragment = new PerformanceFilterDialogFragment();
        hasChildren = _hasChildren;
        Bundle bundle = new Bundle();
        bundle.putString("com.jalvovex.core.ui.KEY_GUID",guid);
        bundle.putSerializable("com.jalvovex.core.ui.KEY_MODULE", moduleName);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * No-argument constructor that the fragment framework needs to recreate the dialog; the
     * factory should be used so the arguments are set.
     */
    public PerformanceFilterDialogFragment() {
        // Required empty public constructor
    }



    /**
     * Copies guid and module out of the arguments before the view is built, because onCreateView
     * switches on moduleNames. With no arguments both stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            this.guid = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");
            this.moduleNames = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE");
        }

    }
    // Inflate the layout for this fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Finds every view first, because the listeners and builders below all work on these
        // fields. It then wires the pickers to the static fields, restores the switch, the project
        // and the period, and returns the root view.
        View view = inflater.inflate(R.layout.dialog_performance_filter, container, false);
        spinnerProjectPerformanceFilter = view.findViewById(R.id.spinnerProjectPerformanceFilter);
        coreSpinnerDialogEndDate = view.findViewById(R.id.coreSpinnerDialogEndDate);
        coreSpinnerDialogProject = view.findViewById(com.bqecore.R.id.coreSpinnerDialogProject);
        coreSpinnerDialogStartDate = view.findViewById(R.id.coreSpinnerDialogStartDate);
        buttonProjectPerformanceCancel = view.findViewById(R.id.buttonProjectPerformanceCancel);
        buttonProjectPerformanceApply = view.findViewById(R.id.buttonProjectPerformanceApply);
        cumulativeSwitch = view.findViewById(R.id.isCumulativeProjectPerformance);

        //set null just in case
        coreSpinnerDialogStartDate.setDate(null);
        // Both date pickers start hidden. The period spinner's listener, which runs after the
        // saved selection is restored, decides which of them to show.
        coreSpinnerDialogEndDate.setDate(null);

        //by default we hide the start and end dialogs
        coreSpinnerDialogStartDate.setVisibility(View.GONE);
        coreSpinnerDialogEndDate.setVisibility(View.GONE);

        // Saves the key and label of the chosen project in the statics, so the choice is still
        // there when the dialog opens again.
        coreSpinnerDialogProject.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String guidKey, String value, Object obj) {
                projectId = guidKey;
                projectName = value;
            }
            @Override
            public void OnNothingSelected(String missingItem, String value) {}
        });

        // Keeps the picked start date's key, which is later parsed back into a DateTime when the
        // Custom period is picked again.
        coreSpinnerDialogStartDate.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String guidKey, String value, Object obj) {
                startDateKey = guidKey;
                startDateValue = value;
            }
            @Override
            public void OnNothingSelected(String missingItem, String value) {}
        });

        // Same as the start-date callback, for the end date.
        coreSpinnerDialogEndDate.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String guidKey, String value, Object obj) {
                endDateKey = guidKey;
                endDateValue = value;
            }
            @Override
            public void OnNothingSelected(String missingItem, String value) {}
        });


        //sync up quick filter switch status from last show
        cumulativeSwitch.setChecked(cumulativeSwitchOnOff);
        // The switch is only ever made visible here. It is never hidden in code, so its default
        // visibility comes from the layout.
        if (hasChildren) {
            cumulativeSwitch.setVisibility(View.VISIBLE);
        }

        // Only the Client module offers a project picker, scoped to this client's guid. It starts
        // on a null key labelled "All Projects", so the client builders add a Project_ID item only
        // after a real project is picked.
        switch(moduleNames){
            case Client:
                coreSpinnerDialogProject.setPCClient_ID(guid);
                coreSpinnerDialogProject.setVisibility(View.VISIBLE);
                coreSpinnerDialogProject.setSelection(null, "All Projects");
                break;
            default:
                coreSpinnerDialogProject.setVisibility(View.GONE);
                break;
        }

        // Both buttons go to this fragment's onClick, which tells them apart by view id.
        buttonProjectPerformanceApply.setOnClickListener(this);
        buttonProjectPerformanceCancel.setOnClickListener(this);
        // the date pickers shown depend on the position of the selected time period
        spinnerProjectPerformanceFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Each selection first clears both dates, so a date from an earlier period is not sent
            // with the new one. Only a Custom item with both saved keys has its range put back.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                coreSpinnerDialogStartDate.setDate(null);
                coreSpinnerDialogEndDate.setDate(null);
                String currentItem = ((AppCompatTextView)view).getText().toString();
                // The label is compared without regard to case, so "Custom" matches. The cast
                // assumes each spinner row view is an AppCompatTextView. Both keys must be
                // non-empty, because new DateTime(key) parses them as date text.
                if(currentItem.equalsIgnoreCase("custom") && !TextUtils.isEmpty(startDateKey) && !TextUtils.isEmpty(endDateKey)){
                    //if is custom item and both keys are set, show values
                    coreSpinnerDialogStartDate.setSelection(startDateKey, DateUtils.printAsCoreFormattedString(new DateTime(startDateKey)));
                    coreSpinnerDialogEndDate.setSelection(endDateKey, DateUtils.printAsCoreFormattedString(new DateTime(endDateKey)));
                }
                //keep selection for when dialog fragment will reopen
                selectedItemToremembeRemember = position;
                // having this "as of" select default as today and shows the to date
                // if someone ever changes the options index this needs to be updated as well
                switch (position) {
                    // Position 2 shows only the end picker and fills it with the current date and
                    // time. Because the dates were cleared just above, every visit to this
                    // position resets the end date to now.
                    case 2://as of
                        coreSpinnerDialogStartDate.setVisibility(View.GONE);
                        coreSpinnerDialogEndDate.setVisibility(View.VISIBLE);
                        coreSpinnerDialogEndDate.setDate(new DateTime());
                        break;
                    // The Apply mapping gives custom the same value, 23, so the position and the
                    // sent index agree here.
                    case 23:// custom
                        coreSpinnerDialogStartDate.setVisibility(View.VISIBLE);
                        coreSpinnerDialogEndDate.setVisibility(View.VISIBLE);
                        break;
                    default: // rest of time periods
                        coreSpinnerDialogStartDate.setVisibility(View.GONE);
                        coreSpinnerDialogEndDate.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //set the position of our spinner according to the previous selection
        spinnerProjectPerformanceFilter.setSelection(selectedItemToremembeRemember);

        // Runs after the module switch, so a saved project replaces the "All Projects" default.
        // For other modules the picker is hidden, but the selection is still set on it.
        if (!TextUtils.isEmpty(projectId)) {
            coreSpinnerDialogProject.setSelection(projectId, projectName);
        }

        return view;

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Apply saves the switch state, maps the selected label to an index, sends the module's
     * requests and then dismisses. Cancel only dismisses, so the statics changed by the callbacks
     * while the dialog was open stay changed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonProjectPerformanceApply:
                // remember cumulative switch checked value
                cumulativeSwitchOnOff = cumulativeSwitch.isChecked();
                // the spinner items are matched to the time period enum by name
                String currentItem = spinnerProjectPerformanceFilter.getSelectedItem().toString().replace(" ", "").toUpperCase();
                int currentform = Enums.FilterTimePeriod.fromString(currentItem);
                Enums.FilterTimePeriod timePeriod = Enums.FilterTimePeriod.fromCode(currentform);
                // Stays 0 if the period matches no case below. The numbers are not continuous:
                // values such as 27 to 29, 36 and 40 are not produced.
                int timePeriodIndex = 0;
                switch (timePeriod) {
                    case today:
                        timePeriodIndex = 1;
                        break;
                    case asOf:
                        timePeriodIndex = 2;
                        break;
                    case asOfToday:
                        timePeriodIndex = 3;
                        break;
                    case asofLastMonth:
                        timePeriodIndex = 4;
                        break;
                    case asofLastYear:
                        timePeriodIndex = 5;
                        break;
                    case thisWeektoDate:
                        timePeriodIndex = 6;
                        break;
                    case thisMonthtoDate:
                        timePeriodIndex = 7;
                        break;
                    case thisQuartertoDate:
                        timePeriodIndex = 8;
                        break;
                    case thisYeartoDate:
                        timePeriodIndex = 9;
                        break;
                    case thisYear:
                        timePeriodIndex = 10;
                        break;
                    case thisFiscalYeartoDate:
                        timePeriodIndex = 11;
                        break;
                    case thisFiscalYear:
                        timePeriodIndex = 12;
                        break;
                    case thisMonth:
                        timePeriodIndex = 13;
                        break;
                    case thisWeek:
                        timePeriodIndex = 14;
                        break;
                    case thisQuarter:
                        timePeriodIndex = 15;
                        break;
                    case lastFiscalYear:
                        timePeriodIndex = 16;
                        break;
                    case lastFiscalQuarter:
                        timePeriodIndex = 17;
                        break;
                    case thisFiscalQuarter:
                        timePeriodIndex = 18;
                        break;
                    case lastWeek:
                        timePeriodIndex = 19;
                        break;
                    case lastMonth:
                        timePeriodIndex = 20;
                        break;
                    case lastQuarter:
                        timePeriodIndex = 21;
                        break;
                    case lastYear:
                        timePeriodIndex = 22;
                        break;
                    case custom:
                        timePeriodIndex = 23;
                        break;
                    case last12Months:
                        timePeriodIndex = 24;
                        break;
                    case last12Weeks:
                        timePeriodIndex = 25;
                        break;
                    case last12Quarters:
                        timePeriodIndex = 26;
                        break;
                    // From last7Days on, the indexes jump past 27 to 29, so they cannot be worked
                    // out from the enum's order. Each one must be kept as written.
                    case last7Days:
                        timePeriodIndex = 30;
                        break;
                    case next7Days:
                        timePeriodIndex = 31;
                        break;
                    case nextWeek:
                        timePeriodIndex = 32;
                        break;
                    case asOfNextWeek:
                        timePeriodIndex = 33;
                        break;
                    case nextQuarter:
                        timePeriodIndex = 34;
                        break;
                    case nextMonth:
                        timePeriodIndex = 35;
                        break;
                    case last2Weeks:
                        timePeriodIndex = 37;
                        break;
                    case thisBiWeekly:
                        timePeriodIndex = 38;
                        break;
                    case thisSemiMonthly:
                        timePeriodIndex = 39;
                        break;
                    case lastBiWeekly:
                        timePeriodIndex = 41;
                        break;
                    case lastSemiMonthly:
                        timePeriodIndex = 42;
                        break;
                }

                // make service calls according to the active module
                switch (moduleNames) {
                    // Client and Project each send two requests, performance and margins, built
                    // from the same period index and the same picker state. The other modules send
                    // one request. Modules with no case send nothing, but the dialog is still
                    // dismissed.
                    case Client:
                        PerformanceIntentService.startActionGetClientPerformance(getContext(),guid,buildFilterForClientPerformance(timePeriodIndex) );
                        PerformanceIntentService.startActionGetClientPerformanceMargins(getContext(),guid,buildFilterForClientPerformanceMargins(timePeriodIndex) );
                        break;
                    case Employee:
                    case ContractEmployee:
                        PerformanceIntentService.startActionGetEmployeePerformance(getContext(),guid,buildFilterForEmployeePerformance(timePeriodIndex) );
                        break;
                    case OutsideConsultant:
                    case Vendor:
                        PerformanceIntentService.startActionGetVendorPerformance(getContext(),guid,buildFilterForVendorPerformance(timePeriodIndex) );
                        break;
                    case Project:
                        PerformanceIntentService.startActionGetProjectPerformance(getContext(),guid,buildFilterForPerformance(timePeriodIndex) );
                        PerformanceIntentService.startActionGetPerformanceMargins(getContext(),guid,buildFilterForPerformanceMargins(timePeriodIndex) );
                        break;
                    default:
                        break;
                }

                // Dismissing happens after the services are started, because the builders read the
                // live picker and switch views.
                dismiss();
                break;

            // Leaves the request state alone, since the filters are built only on Apply.
            case R.id.buttonProjectPerformanceCancel:
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Project margins filter: a Date Range item carrying the period index, with start and end as
     * formatted dates or "", joined by AND with a Project_ID equals guid item.
     */
    private String buildFilterForPerformanceMargins(int timePeriodIndex) {
        ApiFilter apiFilterInner = new ApiFilter();
        apiFilterInner.withAddFilter(new FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withValueType("1")
                .withTimePeriod(String.valueOf(timePeriodIndex))
                .withOperatorFieldStartEndValue("Date",FilterItem.Operator.Range,
                        coreSpinnerDialogStartDate.getDate() != null ? DateUtils.printAsCoreFormattedString(coreSpinnerDialogStartDate.getDate()) : "",
                        coreSpinnerDialogEndDate.getDate() != null ? DateUtils.printAsCoreFormattedString(coreSpinnerDialogEndDate.getDate()) : ""))
                .addFilter(new FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("Project_ID",
                        FilterItem.Operator.EqualTo,this.guid,null));
        // if has children then use cumulative filter
        if(hasChildren){
            // Unlike buildFilterForPerformance, this item is added whenever hasChildren is true
            // and carries "true" or "false", so the margins request always states the cumulative
            // choice.
            apiFilterInner.addFilter(new FilterItem()
                            .withIsSibling(true)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withOperatorFieldStartEndValue("IsCumulative",FilterItem.Operator.EqualTo,cumulativeSwitch.isChecked()? "true" : "false",null));

        }

        //specify 2 for getting performance margins
        apiFilterInner.withMarginTypes(2);
        // Margin type 2 and the serialized string are what PerformanceIntentService receives as
        // the filter argument.
        return apiFilterInner.toString();
    }

    /**
     * Client margins filter. It has the same date item as the project version but keys on
     * Client_ID, may add a Project_ID item, and has no cumulative item.
     */
    private String buildFilterForClientPerformanceMargins(int timePeriodIndex) {
        ApiFilter apiFilterInner = new ApiFilter();
        apiFilterInner.withAddFilter(new FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withValueType("1")
                        .withTimePeriod(String.valueOf(timePeriodIndex))
                        .withOperatorFieldStartEndValue("Date",FilterItem.Operator.Range,
                                coreSpinnerDialogStartDate.getDate() != null ? DateUtils.printAsCoreFormattedString(coreSpinnerDialogStartDate.getDate()) : "",
                                coreSpinnerDialogEndDate.getDate() != null ? DateUtils.printAsCoreFormattedString(coreSpinnerDialogEndDate.getDate()) : ""))
                .addFilter(new FilterItem()
                        .withIsSibling(true)
                        .withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Client_ID",
                                FilterItem.Operator.EqualTo,this.guid,null));
        //if project is selected then add that to filter
        if(coreSpinnerDialogProject.getGuid() != null){
            // The project id is taken from the picker itself, not from the static projectId,
            // though the restore in onCreateView keeps the two in step.
            String pID =coreSpinnerDialogProject.getGuid();
            apiFilterInner.addFilter(new FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue("Project_ID",
                            FilterItem.Operator.EqualTo,pID,null));

        }
            //specify 2 for getting performance margins
        apiFilterInner.withMarginTypes(2);
        return apiFilterInner.toString();
    }

    /**
     * Adds nothing to the parent dismiss handling. The static filter state stays as it is after
     * the dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    /**
     * Project performance filter. It matches the margins variant except that it has no margin type
     * and adds IsCumulative "true" only when the switch is both shown (hasChildren) and checked.
     * With the switch off the item is left out, rather than sent as "false".
     */
    public String buildFilterForPerformance(int timePeriodIndex) {
        ApiFilter apiFilterInner = new ApiFilter();
        apiFilterInner.withAddFilter(new FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withValueType("1")
                .withTimePeriod(String.valueOf(timePeriodIndex))
                .withOperatorFieldStartEndValue("Date",FilterItem.Operator.Range,
                        coreSpinnerDialogStartDate.getDate() != null ? DateUtils.printAsCoreFormattedString(coreSpinnerDialogStartDate.getDate()) : "",
                        coreSpinnerDialogEndDate.getDate() != null ? DateUtils.printAsCoreFormattedString(coreSpinnerDialogEndDate.getDate()) : ""))
                .addFilter(new FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("Project_ID",
                        FilterItem.Operator.EqualTo,this.guid,null));
        // if has children then use cumulative filter
        if(hasChildren && cumulativeSwitch.isChecked()){
            // For example, with hasChildren true and the switch checked, the string holds three
            // AND-ed items: Date, Project_ID and IsCumulative.
            apiFilterInner.addFilter(new FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue("IsCumulative",FilterItem.Operator.EqualTo,"true",null));

        }

        return apiFilterInner.toString();
    }

    // client Performance
    public String buildFilterForClientPerformance(int timePeriodIndex) {
        // Client performance filter. It builds the same items as
        // buildFilterForClientPerformanceMargins but without margin types, so the two client
        // requests always share one date range and project.
        ApiFilter apiFilterInner = new ApiFilter();
        apiFilterInner.withAddFilter(new FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withValueType("1")
                .withTimePeriod(String.valueOf(timePeriodIndex))
                .withOperatorFieldStartEndValue("Date",FilterItem.Operator.Range,
                        coreSpinnerDialogStartDate.getDate() != null ? DateUtils.printAsCoreFormattedString(coreSpinnerDialogStartDate.getDate()) : "",
                        coreSpinnerDialogEndDate.getDate() != null ? DateUtils.printAsCoreFormattedString(coreSpinnerDialogEndDate.getDate()) : ""))
                .addFilter(new FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("Client_ID",
                        FilterItem.Operator.EqualTo,this.guid,null));
        //if project is selected then add that to filter
        if(coreSpinnerDialogProject.getGuid() != null){
            String pID =coreSpinnerDialogProject.getGuid();
            apiFilterInner.addFilter(new FilterItem()
                    .withIsSibling(true)
                    .withConjunction(FilterItem.Conjunction.AND)
                    .withOperatorFieldStartEndValue("Project_ID",
                            FilterItem.Operator.EqualTo,pID,null));

        }

        return apiFilterInner.toString();
    }

    //employee Performance
    public String buildFilterForEmployeePerformance(int timePeriodIndex) {
        // Employee and contract-employee filter: the common Date Range item plus Employee_ID
        // equals guid, with no project or cumulative options.
        ApiFilter apiFilterInner = new ApiFilter();
        apiFilterInner.withAddFilter(new FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withValueType("1")
                .withTimePeriod(String.valueOf(timePeriodIndex))
                .withOperatorFieldStartEndValue("Date",FilterItem.Operator.Range,
                        coreSpinnerDialogStartDate.getDate() != null ? DateUtils.printAsCoreFormattedString(coreSpinnerDialogStartDate.getDate()) : "",
                        coreSpinnerDialogEndDate.getDate() != null ? DateUtils.printAsCoreFormattedString(coreSpinnerDialogEndDate.getDate()) : ""))
                .addFilter(new FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("Employee_ID",
                        FilterItem.Operator.EqualTo,this.guid,null));


        return apiFilterInner.toString();
    }

    /**
     * Vendor and outside-consultant filter. It is built like the employee one, keyed on Vendor_ID.
     */
    public String buildFilterForVendorPerformance(int timePeriodIndex) {
        ApiFilter apiFilterInner = new ApiFilter();
        apiFilterInner.withAddFilter(new FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withValueType("1")
                .withTimePeriod(String.valueOf(timePeriodIndex))
                .withOperatorFieldStartEndValue("Date",FilterItem.Operator.Range,
                        coreSpinnerDialogStartDate.getDate() != null ? DateUtils.printAsCoreFormattedString(coreSpinnerDialogStartDate.getDate()) : "",
                        coreSpinnerDialogEndDate.getDate() != null ? DateUtils.printAsCoreFormattedString(coreSpinnerDialogEndDate.getDate()) : ""))
                .addFilter(new FilterItem()
                .withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("Vendor_ID",
                        FilterItem.Operator.EqualTo,this.guid,null));


        return apiFilterInner.toString();
    }
}
