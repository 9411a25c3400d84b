/*
 * Presents a full-screen dialog that cannot be cancelled, with three multiple-choice lists
 * (statuses, departments, and groups read from a cursor) and a hire-date field, all pre-checked
 * from a VendorFilterModel. When the user applies, the choices are written back into that same
 * model. The model arrives through newInstance as a serializable argument and is restored in
 * onCreate. It is then shared by the pre-fill in onCreateView, by apply and by the dismiss path. A
 * picked date waits in dateSet until apply copies it into the model. The host context must
 * implement OnFilterFragmentInteractionListener, which onAttach enforces, and both Apply and
 * Dismiss end by handing the model to it.
 */
package com.jalvovex.core.ui.vendor.filter;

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
import com.jalvovex.core.model.filter.VendorFilterModel;
import com.jalvovex.core.poseidon.storage.crud.GroupCRUD;

import org.joda.time.DateTime;

/**
 * Allows the user to filter the vendor listing
 */
public class VendorFilterFragment extends DialogFragment implements
        View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Bundle key under which newInstance stores the model and onCreate reads it back.
     */
    private static final String KEY_FILTER = "filter";

    /**
     * Set in onAttach and cleared in onDetach; apply and the dismiss path call it without a null
     * check, so they depend on the fragment still being attached.
     */
    private OnFilterFragmentInteractionListener mListener;

    /**
     * The model that the lists are pre-filled from and that is changed in place; after onCreate it
     * is never null.
     */
    public VendorFilterModel filter;

    private ListView groupsList;
    private Button btnApply;
    private Button btnDismiss;
    private ListView departmentList;
    private ListView statusList;
    private TextView tvDateHired;
    private SimpleCursorAdapter groupsAdapter;
    private ArrayAdapter<CharSequence> departmentsAdapter;
    private ArrayAdapter<CharSequence> statusesAdapter;
    /**
     * Cursor over all groups, opened once in onCreate; it backs groupsAdapter and is walked row by
     * row in onCreateView to match Group_ID values.
     */
    private Cursor groupCursor;
    private DatePickerDialog datePickerDialog;
    /**
     * Hire date from the picker or from the model; null means no hire-date filter, which apply
     * turns into clearDateHired.
     */
    private DateTime dateSet;

    public VendorFilterFragment() {
        // Required empty public constructor
    }

    /**
     * Initialize an instance of the filter fragment
     *
     * @param argFilter - The VendorFilterModel with a pre-filled in filter status
     * @return - A new instance of VendorFilterFragment.
     */
    public static VendorFilterFragment newInstance(VendorFilterModel argFilter) {
        VendorFilterFragment fragment = new VendorFilterFragment();
        // The field is set directly and also stored in the arguments, because only the arguments
        // survive if the system recreates the fragment.
        fragment.filter = argFilter;
        Bundle args = new Bundle();
        args.putSerializable(KEY_FILTER, argFilter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Core);

        // With this off, a back press or a touch outside the dialog does not close it, so it
        // closes only through Apply, Dismiss or the home menu item.
        setCancelable(false);

        // The argument copy replaces the directly set field, so a recreated fragment gets back the
        // model it was built with.
        if (getArguments() != null) {
            filter = (VendorFilterModel) getArguments().getSerializable(KEY_FILTER);
        }

        // Fallback for a fragment made with the empty constructor, so later code can call the
        // model without null checks.
        if (filter == null) {
            filter = new VendorFilterModel();
        }

        statusesAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.employee_status_array, android.R.layout.simple_list_item_multiple_choice);
        departmentsAdapter = ArrayAdapter.createFromResource(getContext(), R.array.department_array, android.R.layout.simple_list_item_multiple_choice);
        groupCursor = GroupCRUD.getAllCursor(getContext(), null, null);
        // Rows show the GroupID column; a SimpleCursorAdapter reports each row's _id column as its
        // item ID, which apply later passes to GroupCRUD.get.
        groupsAdapter = new SimpleCursorAdapter(
                getContext(),
                android.R.layout.simple_list_item_multiple_choice,
                groupCursor,
                new String[] { "GroupID" },
                new int[] { android.R.id.text1 },
                0
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vend_dialog_filter_fragment,
                container, false);

        // Views
        groupsList = (ListView) view.findViewById(R.id.listViewVendorFilterGroups);
        departmentList = (ListView) view.findViewById(R.id.listViewVendorFilterDepartments);
        statusList = (ListView) view.findViewById(R.id.listViewVendorFilterStatuses);
        tvDateHired = (TextView) view.findViewById(R.id.textViewVendorFilterDateHired);
        btnApply = (Button) view.findViewById(R.id.buttonVendorFilterApply);
        btnDismiss = (Button) view.findViewById(R.id.buttonVendorFilterDismiss);

        btnApply.setOnClickListener(this);
        btnDismiss.setOnClickListener(this);
        tvDateHired.setOnClickListener(this);

        // Adapters
        groupsList.setAdapter(groupsAdapter);
        statusList.setAdapter(statusesAdapter);
        departmentList.setAdapter(departmentsAdapter);

        // Date picker
        datePickerDialog = new DatePickerDialog(getContext(), Utils.INSTANCE.applyDateStyle(getContext()), this, 2016, 5, 3);

        // Pre-fill the filter
        if (filter != null) {
            // Seeding dateSet means that pressing Apply without opening the picker keeps the
            // existing date.
            if (filter.getDateHired() != null) {
                dateSet = filter.getDateHired();
                tvDateHired.setText(DateUtils.getLongDateFormatter(getContext()).print(filter.getDateHired()));
            }
            // The rows apply() reads back: status code s at position s - 1, departments by their
            // string, groups by the Group_ID of their cursor row.
            for (int status : filter.getStatuses()) {
                // Example: status code 1 checks row 0 and code 3 checks row 2.
                statusList.setItemChecked(status - 1, true);
            }
            // Each row is set to checked or unchecked explicitly, depending on whether the model's
            // departments contain that row's string.
            for (int i = 0, length = getResources().getStringArray(R.array.department_array).length; i < length; i++) {
                departmentList.setItemChecked(i, filter.getDepartments().contains(getResources().getStringArray(R.array.department_array)[i]));
            }
            // Stops when moveToPosition fails past the last row, or at once if the cursor is null;
            // cursor row i matches list row i.
            for (int i = 0; groupCursor != null && groupCursor.moveToPosition(i); i++) {
                groupsList.setItemChecked(i, filter.getGroupGuids().contains(groupCursor.getString(groupCursor.getColumnIndex("Group_ID"))));
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        // FULL screen
        ViewGroup.LayoutParams params=getDialog().getWindow().getAttributes();
        // Stretches the dialog window to match the parent in both directions so that it fills the
        // screen.
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonVendorFilterApply:
                apply();
                break;
            case R.id.buttonVendorFilterDismiss:
                // Dismiss clears all four parts of the model, then sets the adapters again, which
                // unchecks every row. It also blanks the date so the dialog comes back empty.
                dismiss();

                // Clear filters
                filter.clearDateHired();
                filter.clearGroupGuids();
                filter.clearDepartments();
                filter.clearStatuses();

                statusList.setAdapter(statusesAdapter);
                groupsList.setAdapter(groupsAdapter);
                departmentList.setAdapter(departmentsAdapter);
                dateSet = null;
                tvDateHired.setText("");

                // The listener receives the emptied model, meaning that no filter is applied.
                mListener.onFilterApplied(filter);
                break;
            case R.id.textViewVendorFilterDateHired:
                pickDateHired();
                break;
        }
    }

    /**
     * Display the date picker dialog and allow the user to pick a date hired
     */
    private void pickDateHired() {
        datePickerDialog.show();
    }

    /**
     * Apply the selected filters to the filter object and notify anyone who is interested
     */
    private void apply() {
        // Statuses and departments are read by position; groups are read by item ID, which is the
        // _id of their cursor row.
        SparseBooleanArray statusBoolArray = statusList.getCheckedItemPositions();
        SparseBooleanArray departmentBoolArray = departmentList.getCheckedItemPositions();
        long groupIds[] = groupsList.getCheckedItemIds();

        /** Add the filters to the filter object **/

        // Date hired
        if (dateSet != null) {
            filter.setDateHired(dateSet);
        } else {
            filter.clearDateHired();
        }

        // Statuses
        filter.clearStatuses();
        // Reverses the pre-fill mapping: checked row i becomes status code i + 1, so row 0 gives
        // code 1 and row 2 gives code 3.
        for (int i = 0, length = getResources().getStringArray(R.array.employee_status_array).length; i < length; i++) {
            if (statusBoolArray.get(i)) {
                filter.addStatus(i + 1);
            }
        }

        // Departments
        filter.clearDepartments();
        for (int i = 0, length = getResources().getStringArray(R.array.department_array).length; i < length; i++) {
            if (departmentBoolArray.get(i)) {
                filter.addDepartment(getResources().getStringArray(R.array.department_array)[i]);
            }
        }

        // Groups
        filter.clearGroupGuids();
        // Each checked _id is looked up again so that the stored value is the Group_ID, the same
        // value the pre-fill loop compares against.
        for (long groupId : groupIds) {
            filter.addGroupGuid(GroupCRUD.get(getContext(), groupId).getGroup_ID());
        }

        // The listener is notified before the dialog closes, so it sees the finished model.
        mListener.onFilterApplied(filter);

        dismiss();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Set the date hired
        dateSet = new DateTime();
        dateSet = dateSet.withYear(year)
                .withMonthOfYear(month + 1)
                .withDayOfMonth(dayOfMonth);

        tvDateHired.setText(DateUtils.getLongDateFormatter(getContext()).print(dateSet));
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.removeItem(R.id.activity_menu_item_example);
        inflater.inflate(R.menu.filter_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // Closes without calling apply, so the model and the listener are left untouched.
                dismiss();
                break;
            case R.id.filter_apply:
                Toast.makeText(getContext(), "Filter Applied", Toast.LENGTH_SHORT).show();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast if the host cannot receive onFilterApplied.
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
        // Dropped so that the fragment holds no reference to a host it is no longer attached to.
        mListener = null;
    }

    public interface OnFilterFragmentInteractionListener {
        /**
         * This is triggered everytime a filter has been applied
         *
         * @param filter - The filter in it's current state
         */
        void onFilterApplied(VendorFilterModel filter);
    }
}
