/*
 * Lets the user choose a time period and an end date for a benefit list of one employee, then
 * hands the matching ApiFilter back to the screen that opened it. newInstance packs the employee
 * guid, HR flag and module into arguments and picks the target fragment, and onCreate reads them
 * back. onCreateView fills the period spinner and restores the previous choice from static fields,
 * so the last period and date carry over to the next dialog. On Apply, onClick checks the date,
 * builds the filter through getBenefitFilter, delivers it and dismisses.
 */
package com.jalvovex.core.ui.hr.quickfilter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.hr.benefit_eligibility.BenefitEligibilityListFragment;
import com.jalvovex.core.ui.hr.benefit_usage.BenefitUsageListFragment;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class EmployeeBenefitFilterDialogFragment extends DialogFragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Request code given to setTargetFragment and handed back unchanged to the target's
     * onActivityResult, so the list fragment can tell this result apart.
     */
    public static final int REQUEST_FILTER_APPLIED = 1213;
    Spinner spinnerEmployeeBenefitFilter;
    CoreSpinnerDialogView coreSpinnerDialogEndDate;
    Button buttonEmployeeBenefitFilterCancel,buttonEmployeeBenefitFilterApply;
    private String guid;
    private boolean isHr = false;

 /**
  * Not assigned in this class.
  */
 private DateTime startDateTime,endDateTime;
    /**
     * Static, so each newInstance call overwrites it for every instance of the dialog.
     */
    private static boolean hasChildren;
    private Enums.ModuleNames moduleNames;
    /**
     * endDateKey and endDateValue receive the value and text of the last date picked in the
     * end-date picker. They are static, so they outlive the dialog.
     */
    public static String endDateKey,startDateKey,endDateValue ;
    /**
     * Index of the last selected period and the last applied end date, both static so a newly
     * opened dialog restores them in onCreateView.
     */
    public static int selectedItemToremembeRemember = 0;
    public static DateTime selectedDateToRemember = new DateTime();

    /**
     * Set only in onAttach when there is no target fragment. When it is non-null, onClick sends
     * the filter to it instead of to onActivityResult.
     */
    private DialogSelctionListener listener = null;

    public interface DialogSelctionListener {
        void applyFilter(ApiFilter apiFilter);
    }
    /**
     * Only one target is set: the eligibility list wins when both fragments are passed, and with
     * neither the dialog depends on its host activity implementing DialogSelctionListener.
     */
    public static EmployeeBenefitFilterDialogFragment newInstance(BenefitEligibilityListFragment benefitEligibilityListFragment, BenefitUsageListFragment benefitUsageListFragment, String guid, boolean hasChild, Enums.ModuleNames names, Boolean isHr) {
        EmployeeBenefitFilterDialogFragment employeeBenefitFilterDialogFragment = new EmployeeBenefitFilterDialogFragment();
        hasChildren = hasChild;
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.KEY_GUID", guid);
        args.putBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", isHr);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", names);
        if (benefitEligibilityListFragment != null) {
            employeeBenefitFilterDialogFragment.setTargetFragment(benefitEligibilityListFragment, REQUEST_FILTER_APPLIED);
        } else if (benefitUsageListFragment != null) {
            employeeBenefitFilterDialogFragment.setTargetFragment(benefitUsageListFragment, REQUEST_FILTER_APPLIED);
        }
        employeeBenefitFilterDialogFragment.setArguments(args);
        return employeeBenefitFilterDialogFragment;
    }
    /**
     * The framework recreates fragments through this no-argument constructor, which is why all
     * inputs travel in the arguments Bundle.
     */
    public EmployeeBenefitFilterDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keys and the false default for the HR flag match what newInstance stores, so an
        // argument missing from the Bundle leaves the field at its default.
        if (getArguments() != null) {
            guid = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");
            isHr = getArguments().getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", false);
            moduleNames = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_employee_benefit_filter, container, false);
        spinnerEmployeeBenefitFilter = (Spinner) rootView.findViewById(R.id.spinnerEmployeeBenefitFilter);
        List<String> listFilter = new ArrayList<>();

        // HR users get a second option, "As Of". Everyone else can only filter year to date, so
        // the list order also decides what the remembered index selects.
        if (isHr) {
            listFilter.add("This Year To Date");
            listFilter.add("As Of");
        }else {
            listFilter.add("This Year To Date");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, listFilter);
        spinnerEmployeeBenefitFilter.setAdapter(adapter);

        coreSpinnerDialogEndDate = (CoreSpinnerDialogView) rootView.findViewById(R.id.coreSpinnerDialogEndDate);

        buttonEmployeeBenefitFilterCancel = (Button) rootView.findViewById(R.id.buttonEmployeeBenefitFilterCancel);
        buttonEmployeeBenefitFilterApply = (Button) rootView.findViewById(R.id.buttonEmployeeBenefitFilterApply);

        // Keeps the picked date's value and text in the static fields so they survive the dialog.
        coreSpinnerDialogEndDate.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String itemValue, String itemText, Object returnObject) {
                endDateKey = itemValue;
                endDateValue = itemText;
            }

            @Override
            public void OnNothingSelected(String name, String text) {

            }
        });

        buttonEmployeeBenefitFilterApply.setOnClickListener(this);
        buttonEmployeeBenefitFilterCancel.setOnClickListener(this);
        spinnerEmployeeBenefitFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                AppCompatTextView selectedItem = (AppCompatTextView) view;
                if (selectedItem != null && selectedItem.getText().toString().equalsIgnoreCase("custom")) {
                    if (!TextUtils.isEmpty(startDateKey) && !TextUtils.isEmpty(endDateKey)) {

                        coreSpinnerDialogEndDate.setSelection(endDateKey, DateUtils.printAsCoreFormattedString(new DateTime(endDateKey)));

                    }
                }

                // Saving the position here is what lets the next dialog reopen on the same period.
                selectedItemToremembeRemember = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs after the listeners are attached, so restoring the selection also triggers
        // onItemSelected and sets the remembered position again.
        spinnerEmployeeBenefitFilter.setSelection(selectedItemToremembeRemember);
        coreSpinnerDialogEndDate.setDate(selectedDateToRemember);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonEmployeeBenefitFilterApply:
                // The display text is turned into an enum lookup key by stripping spaces and
                // upper-casing, so "This Year To Date" becomes "THISYEARTODATE" and "As Of"
                // becomes "ASOF".
                Enums.FilterTimePeriod timePeriod = Enums.FilterTimePeriod.fromCode(Enums.FilterTimePeriod.fromString(spinnerEmployeeBenefitFilter.getSelectedItem().toString().replace(" ", "").toUpperCase()));
                // A year-to-date filter must end in the current year. An end date from last year
                // shows a Snackbar and leaves the dialog open without delivering anything.
                if (timePeriod== Enums.FilterTimePeriod.thisYeartoDate && coreSpinnerDialogEndDate.getDate().getYear() < new org.joda.time.DateTime().getYear()) {

                    Snackbar.make(getView(), "You can't select previous year date on YTD filter.", Snackbar.LENGTH_SHORT).show();
                } else {
                    ApiFilter apiFilter = getBenefitFilter(timePeriod,coreSpinnerDialogEndDate.getDate() != null ? coreSpinnerDialogEndDate.getDate().toString() : null, guid);
                    // With no activity listener, the result goes straight to the target fragment's
                    // onActivityResult, carrying the filter and the chosen period as Intent extras
                    // with RESULT_OK.
                    if (listener == null) {
                        Intent intent = new Intent();
                        intent.putExtra("com.jalvovex.core.ui.key_model", apiFilter);
                        intent.putExtra("com.jalvovex.core.ui.KEY_MODE",timePeriod);
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                    } else {
                        listener.applyFilter(apiFilter);
                    }
                    // Only an applied date is remembered. Cancel dismisses without touching
                    // selectedDateToRemember.
                    selectedDateToRemember = coreSpinnerDialogEndDate.getDate();
                    switch (timePeriod) {
                        case asOf:
                            break;
                        case asOfToday:
                            break;
                        default:
                            break;
                    }
                    dismiss();
                }

                break;
            case R.id.buttonEmployeeBenefitFilterCancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With no target fragment, the host activity must implement DialogSelctionListener, or
        // this cast throws a ClassCastException when the dialog attaches.
        if (getTargetFragment() == null) {
            listener = (DialogSelctionListener) context;
        }
    }

    /**
     * Every filter starts with an AND item matching Employee_ID to guid, followed by one
     * BenefitDate item whose shape depends on the period.
     */
    private ApiFilter getBenefitFilter(Enums.FilterTimePeriod timePeriod, String endDate, String guid) {
             ApiFilter apiFilter= new ApiFilter();
        apiFilter.addFilter(new FilterItem().withIsSibling(false)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo,
                       guid, null));
                // YTD sends a range that starts at midnight on January 1 of the current year.
                // Both the start and the end are sent as ISO strings.
                if (timePeriod == Enums.FilterTimePeriod.thisYeartoDate) {
                    // Example: with an end date of the fifteenth of March this year, the range
                    // runs from January 1 at 00:00 to that date. With no date chosen, the end
                    // becomes the current moment.
                    apiFilter.addFilter(new FilterItem()
                            .withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withValueType("1")
                            .withTimePeriod(timePeriod.getCode().toString())
                            .withOperatorFieldStartEndValue("BenefitDate", FilterItem.Operator.Range, new DateTime().withDayOfYear(1).withTimeAtStartOfDay().toString(), coreSpinnerDialogEndDate.getDate() != null ? coreSpinnerDialogEndDate.getDate().toString() : new DateTime().toString()));
                } else {
                    // Every period other than year to date sends a single point in time: an
                    // EqualTo item with no start value and the chosen end date as the value, or
                    // null when no date is set.
                    apiFilter.addFilter(new FilterItem()
                            .withIsSibling(false)
                            .withConjunction(FilterItem.Conjunction.AND)
                            .withValueType("1")
                            .withTimePeriod(timePeriod.getCode().toString())
                            .withOperatorFieldStartEndValue("BenefitDate", FilterItem.Operator.EqualTo, null, coreSpinnerDialogEndDate.getDate() != null ? coreSpinnerDialogEndDate.getDate().toString() : null));
                }

        return apiFilter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
