/*
 * Lets the user narrow the employee list by hire date, status, department and group in a dialog.
 * It is built through newInstance, which also puts the filter into the arguments, and it fills its
 * choice lists from string arrays and a group cursor in onCreate. The date picker stores the
 * chosen date in dateSet. Apply copies the checked rows and dateSet into the shared
 * EmployeeFilterModel and hands it to the host through OnFilterFragmentInteractionListener.
 * Dismiss clears every criterion and hands the emptied filter back as well. The host must
 * implement that listener or onAttach throws.
 */
package com.jalvovex.core.ui.employee.filter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.DialogFragment;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.filter.EmployeeFilterModel;
import com.jalvovex.core.poseidon.storage.crud.GroupCRUD;

import org.joda.time.DateTime;

/**
 * A {@link DialogFragment} subclass.
 * Handles the Employee filter functionalities. Hosts must implement
 * {@link OnFilterFragmentInteractionListener}
 * to handle interaction events.
 */
public class EmployeeFilterFragment extends DialogFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Bundle key for the serialized filter in the fragment arguments.
     */
    private static final String KEY_FILTER = "filter";
    private TextView tvDateHired;
    private Button btnApply;
    private Button btnDismiss;


    private OnFilterFragmentInteractionListener mListener;

    /**
     * Date picked in the dialog, not yet written to the filter; it stays null until a date is
     * picked or one is loaded from the filter.
     */
    private DateTime dateSet;
    /**
     * Filter that this dialog edits in place; apply and dismiss send this same object to the host.
     */
    public EmployeeFilterModel filter;
    private ListView departmentList;
    SimpleCursorAdapter groupsAdapter;
    ArrayAdapter<CharSequence> statusesAdapter;
    ArrayAdapter<CharSequence> departmentsAdapter;
    private DatePickerDialog datePickerDialog;
    private ListView statusList;
    private ListView groupsList;
    /**
     * Cursor of all groups that backs groupsAdapter; the adapter's row ids are what apply resolves
     * back to groups.
     */
    private Cursor groupCursor;



    public EmployeeFilterFragment() {
        // Required empty public constructor
    }

    public static EmployeeFilterFragment newInstance(EmployeeFilterModel argFilter) {
        EmployeeFilterFragment fragment = new EmployeeFilterFragment();
        // The field is set directly and also kept in the arguments. onCreate reads it back from
        // the arguments, so the bundle is what survives recreation of the fragment.
        fragment.filter = argFilter;

        Bundle args = new Bundle();
        args.putSerializable(KEY_FILTER,argFilter);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL,R.style.Theme_Core);
        // The dialog cannot be closed by back or an outside touch, so it leaves only through the
        // Apply or Dismiss buttons or the menu.
        setCancelable(false);

        if(getArguments() != null) {
            filter = (EmployeeFilterModel) getArguments().getSerializable(KEY_FILTER);
        }

        if(filter == null) {
            // Falls back to an empty filter so the later calls on filter never see null.
            filter = new EmployeeFilterModel();
        }


        statusesAdapter = ArrayAdapter.createFromResource(getContext(), R.array.employee_status_array, android.R.layout.simple_list_item_multiple_choice);
        departmentsAdapter = ArrayAdapter.createFromResource(getContext(), R.array.department_array, android.R.layout.simple_list_item_multiple_choice);
        groupCursor = GroupCRUD.getAllCursor(getContext(),null,null);
        // Each group row shows its GroupID column in a multiple-choice list item.
        groupsAdapter = new SimpleCursorAdapter(getContext(),
                android.R.layout.simple_list_item_multiple_choice,
                groupCursor,
                new String[]{"GroupID"},
                new int[] {android.R.id.text1},0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.empl_dialog_filter_fragment, container, false);

        groupsList = (ListView) view.findViewById(R.id.listViewEmployeeFilterGroups);
        departmentList = (ListView) view.findViewById(R.id.listViewEmployeeFilterDepartments);
        statusList = (ListView) view.findViewById(R.id.listViewEmployeeFilterStatuses);
        tvDateHired = (TextView) view.findViewById(R.id.textViewEmployeeFilterDateHired);

        btnApply = (Button) view.findViewById(R.id.buttonEmployeeFilterApply);
        btnDismiss = (Button) view.findViewById(R.id.buttonEmployeeFilterDismiss);

        btnApply.setOnClickListener(this);
        btnDismiss.setOnClickListener(this);

        tvDateHired.setOnClickListener(this);

        groupsList.setAdapter(groupsAdapter);

        statusList.setAdapter(statusesAdapter);

        departmentList.setAdapter(departmentsAdapter);

        datePickerDialog = new DatePickerDialog(getContext(), Utils.INSTANCE.applyDateStyle(getContext()),this,2016,5,3);

        // Restores an earlier hire date, both as the pending dateSet and as the text shown, so
        // applying again keeps it.
        if(filter != null && filter.getDateHired() != null) {
            dateSet = filter.getDateHired();
            tvDateHired.setText(DateUtils.getLongDateFormatter(getContext()).print(filter.getDateHired()));
        }

        return view;
    }



    @Override
    public void onResume() {
        // Make the dialog occupy the full screen height and width.

        ViewGroup.LayoutParams attrs = getDialog().getWindow().getAttributes();
        // Setting both sizes to MATCH_PARENT makes the dialog window fill the screen; this is done
        // before super.onResume.
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) attrs);

        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonEmployeeFilterApply:
                apply();
                break;
            case R.id.buttonEmployeeFilterDismiss:
                dismiss();
                // Clears all four criteria on the same filter object that the host holds.
                filter.clearDateHired();
                filter.clearGroupGuids();
                filter.clearDepartments();
                filter.clearStatuses();

                // Setting each adapter again clears the checked rows in its list, so the lists no
                // longer show the old choices.
                statusList.setAdapter(statusesAdapter);
                groupsList.setAdapter(groupsAdapter);
                departmentList.setAdapter(departmentsAdapter);

                dateSet = null;
                tvDateHired.setText("");

                // Reports the emptied filter so the host can show the unfiltered list.
                mListener.onFilterApplied(filter);

                break;
            case R.id.textViewEmployeeFilterDateHired:
                pickDateHired();
                break;
        }
    }

    private void pickDateHired() {
        datePickerDialog.show();

    }

    private void apply() {
        SparseBooleanArray statusChecked = statusList.getCheckedItemPositions();
        SparseBooleanArray departmentChecked = departmentList.getCheckedItemPositions();
        // The checked group rows come back as cursor row ids rather than positions.
        long[] groupIds = groupsList.getCheckedItemIds();

        // With no pending date, any earlier hire-date criterion is removed.
        if(dateSet != null) {
            filter.setDateHired(dateSet);
        } else {
            filter.clearDateHired();
        }

        filter.clearStatuses();
        // Only positions within the status array are read; a position that is not checked reads as
        // false.
        int statusCount = getResources().getStringArray(R.array.employee_status_array).length;
        for (int i = 0; i < statusCount; i++) {
            if(statusChecked.get(i)) {
                // Status codes are one-based, so checking the first row (position 0) adds status 1
                // and the third row adds status 3.
                filter.addStatus(i + 1);
            }
        }

        filter.clearDepartments();
        int departmentCount = getResources().getStringArray(R.array.department_array).length;
        for (int i = 0; i < departmentCount; i++) {
            if(departmentChecked.get(i)) {
                // Departments are matched by their display name from the array rather than by a
                // code.
                String departmentName = getResources().getStringArray(R.array.department_array)[i];
                filter.addDepartment(departmentName);
            }
        }

        // Group criteria are rebuilt from the checked rows, each row id resolved to its Group_ID.
        filter.clearGroupGuids();
        for (long id : groupIds) {
            // Looks up each checked row id to get the group's Group_ID; for example two checked
            // rows add two Group_IDs.
            filter.addGroupGuid(GroupCRUD.get(getContext(), id).getGroup_ID());
        }

        mListener.onFilterApplied(filter);
        dismiss();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        dateSet = new DateTime();
        // DatePicker months count from 0 and Joda months count from 1, so picking June gives
        // monthOfYear 5 and stores month 6. The time of day stays the current time.
        dateSet = dateSet.withYear(year).withMonthOfYear(monthOfYear + 1).withDayOfMonth(dayOfMonth);
        String dateShown = DateUtils.getLongDateFormatter(getContext()).print(dateSet);
        // The label shows the picked date right away; the filter itself changes only on Apply.
        tvDateHired.setText(dateShown);

    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment so that the applied filter is communicated to the activity.
     */
    public interface OnFilterFragmentInteractionListener {
        void onFilterApplied(EmployeeFilterModel filter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes the host's example menu item before adding the filter menu.
        menu.removeItem(R.id.activity_menu_item_example);
        inflater.inflate(R.menu.filter_menu,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId){
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                dismiss();
                break;
            case R.id.filter_apply:
                // This menu action only shows a toast and leaves the filter unchanged; the Apply
                // button is what writes the filter.
                Toast.makeText(getContext(),"Filter Applied",Toast.LENGTH_SHORT).show();
                break;

            default:


        }
        // Every branch falls through to the superclass result, so this method never reports an
        // item as handled itself.
        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host cannot receive the applied filter.
        if (context instanceof OnFilterFragmentInteractionListener) {
            mListener = (OnFilterFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFilterFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment does not keep a detached activity.
        mListener = null;
    }
}
