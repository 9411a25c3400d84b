package com.jalvovex.core.ui.todo;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Enums.ModuleNames;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.ToDoModel;
import com.jalvovex.core.model.TodoTEDialog;
import com.jalvovex.core.model.compact.EmployeeCompactModel;
import com.jalvovex.core.poseidon.storage.crud.ToDoCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.uploadsync.ToDoSyncUploadIntentService;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryActivity;
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity;
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Acts as its own seek bar listener, where the progress label follows the bar and 100 selects the
 * complete status. It is also the click listener of the floating button, which selects the
 * complete status.
 */
public class ToDoDetailEditFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * The three values stored under MODE_VALUE. onViewCreated switches on them, and any other
     * value skips both setup branches. A missing mode argument becomes the text "null", because
     * String.valueOf turns a null reference into that word, so it also matches neither branch.
     */
    public static final String MODE_DETAIL = "detail_mode";
    public static final String MODE_EDIT = "edit_mode";
    public static final String MODE_NEW = "new_mode";
    /**
     * Bundle key for the mode string. The same Bundle also carries the parent id, entry type code,
     * item id, navigation group and model, each under its own fixed key.
     */
    public static final String MODE_VALUE = "todo_files_code_opening_mode_value";
    /**
     * Request code for the time entry editor. onActivityResult does not check it and finishes the
     * activity whatever code comes back.
     */
    private static final int REQUEST = 4007;
    /**
     * The employee object the assigned-to picker hands back. It stays null until the user picks
     * someone, and then collectAndValidate does not set an assigned-to type at all.
     */
    EmployeeCompactModel assignedToModel = null;
    /**
     * Overwritten in onViewCreated by whatever the dashboard's security model returns, which may
     * be null. In that case allowEdit keeps its default of true.
     */
    com.jalvovex.core.model.security.Module todoSecurityModule = new com.jalvovex.core.model.security.Module();

    /**
     * Created with the fragment. It is registered with the local broadcast manager in
     * onViewCreated and unregistered in onDestroy, so it hears save results only between those two
     * calls.
     */
    DownloadTodoBroadcastReceiver downloadTodoBroadcastReceiver = new DownloadTodoBroadcastReceiver();
    private TextView mDescriptionEditView;
    private TextView mProgressTextView;
    private AppCompatSeekBar mProgressSeekBar;
    private AppCompatSpinner mPrioritySpinner;
    private AppCompatSpinner mStatusSpinner;
    private EditText mSubjectEditView;
    private TextInputLayout tilSubject;
    private CoreSpinnerDialogView textViewToDoEditStartDate;
    private CoreSpinnerDialogView textViewToDoEditEndDate;
    private CoreSpinnerDialogView textViewToDoEditRemindOn;
    private CoreSpinnerDialogView textViewToDoEditCompeleted;
    private CoreSpinnerDialogView selectionViewAssignedTo;
    private LinearLayout tilDashboardToDo_ui_elements;
    /**
     * The clickable row whose click listener calls showtype. Its enabled state decides whether the
     * user can change the linked record type.
     */
    private LinearLayout test;
    private TextInputLayout tilCleintSelection;
    private TextInputLayout tilVendorSelection;
    private TextInputLayout tilProjectSelection;
    private TextInputLayout tilEmployeeSelection;
    private TextInputLayout tilInvoiceSelection;
    private TextInputLayout tilProductivityToolsToDoCRMPickerView;
    /**
     * Shows the label of the currently chosen linked record type. showtype writes it on every
     * choice, and bindValueToView writes it when loading.
     */
    private TextView tpeText;
    private Toolbar toolbar;
    private FloatingActionButton fab;
    /**
     * The stored item being edited; it is null in new mode. The picker callbacks write the chosen
     * entry type into it. In edit mode collectAndValidate writes the form values straight into
     * this same object.
     */
    private ToDoModel toDoModel;
    private ToDoModel devineModel;
    /**
     * Builder for the non-cancelable result dialog. It is created in onViewCreated, so
     * showSavedDialog must not run before that point.
     */
    private MaterialAlertDialogBuilder dialogBuilder;

    private MaterialAlertDialogBuilder dialogBuilder1;
    private CoreSpinnerDialogView selectionViewClientValue;
    private CoreSpinnerDialogView selectionViewProjectValue;
    private CoreSpinnerDialogView selectionViewVendorValue;
    private CoreSpinnerDialogView selectionViewEmployeeValue;
    private CoreSpinnerDialogView selectionViewInvoiceValue;
    private CoreSpinnerDialogView selectionViewProductivityToolsToDoCRM;
    /**
     * Id of the record this item links to. Every picker callback, the type dialog, bindValueToView
     * and invalidateSelectionViews write it, and collectAndValidate refuses to save while it is
     * null.
     */
    private String parent_entity_id;
    /**
     * The text view inside the picker layout. Edit mode clears its trailing drawable so the fields
     * look read-only, and the ProductivityTools group puts the arrow back.
     */
    private EditText coreSpinnerEditText;
    private TextView lastUpdatedToDo;
    private TextView lastUpdatedByToDo;
    private TextView completedByToDo;
    private LinearLayout vgCompletedBy;
    private CoreSpinnerDialogView selectionViewCRMType;
    private CoreSpinnerDialogView selectionViewLeadsCompact;
    /**
     * Empty until onViewCreated reads the argument. highlightRequiredFieldsOnStart compares it to
     * MODE_NEW, so the mode must be assigned before initViews runs.
     */
    private String mode = "";
    /**
     * Defaults to true and is replaced by the update permission of the security module. When it is
     * false, edit mode disables the form and the save path shows a security message.
     */
    private Boolean allowEdit = true;
    /**
     * Navigation group from the arguments, or null when none was passed. The ProductivityTools
     * value widens the type list and keeps the pickers clickable.
     */
    private Enums.NavigationGroup module = null;
    /**
     * Current linked record type. It starts from the argument, which defaults to Dashboard, and is
     * then changed by mode setup, the pickers and the type dialog. It decides which branch
     * collectAndValidate and saveNewEntryClicked take.
     */
    Enums.ModuleNames entryType;
    /**
     * Loading dialog built by showProgressDialog. Every path that ends a save dismisses it only
     * when it exists and is showing.
     */
    private ProgressDialog myLoadingDialog;

    /**
     * Id of the item to load. In dashboard edit mode it is replaced by the passed model's task id,
     * and the receiver reloads the stored copy through it after an update.
     */
    private String entity_id;

    /**
     * Set by any picker callback once the user picks a record. getEntryTypeForgetContext then
     * prefers entryType over the entry type passed in the arguments.
     */
    private boolean entryTypeChanged = false;
    /**
     * Model passed in the arguments. Only dashboard edit mode uses it as the item to edit.
     */
    private ToDoModel dashboardTodoeditModel;
    /**
     * Percent complete as loaded, before the user changes it. The receiver offers a time entry
     * only when the saved percent is higher than this value, and it treats null as 0.
     */
    private Double PreviousPercentComplete;
    /**
     * Builds the fragment with every input stored in its argument Bundle, so the inputs are read
     * back in onViewCreated and not held in fields. The entry type is stored as its int code and
     * the navigation group as a Serializable.
     */
    public static ToDoDetailEditFragment newInstance(String keyParentGuid, int keyEntryType, String entity_ID, String mode, Enums.NavigationGroup module, ToDoModel toDoModel) {
        ToDoDetailEditFragment fragment = new ToDoDetailEditFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.key_parent_guid", keyParentGuid);
        args.putInt("com.jalvovex.core.ui.key_entrytype", keyEntryType);
        args.putString("com.jalvovex.core.ui.KEY_GUID", entity_ID);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", module);
        args.putParcelable("com.jalvovex.core.ui.key_model", toDoModel);
        args.putString(MODE_VALUE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Handle back button pressed
                requireActivity().finish();
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Shows the message from a failed save in a dialog that cannot be cancelled. Its only button,
     * OK, finishes the activity, so the user cannot stay on the form after a failure.
     */
    private void showSavedDialog(String ResultMessage) {
        dialogBuilder.setMessage(ResultMessage).setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                getActivity().finish();
            }
        }).setCancelable(false).show();
    }

    private void showSavedTimeEntryDialog(final String ResultMessage) {

        MaterialAlertDialogBuilder builder1 = new MaterialAlertDialogBuilder(getContext());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.remember_te_dialog_fragment, null);
        builder1.setView(dialogView);
        builder1
                .setTitle("Confirmation")
                .setMessage(ResultMessage)
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The checkbox is looked up when the button is clicked, not when the
                        // dialog is built, so its checked state at that moment is what gets read.
                        CheckBox cbRemember = dialogView.findViewById(R.id.cbRemember);
                        if (cbRemember.isChecked())
                            ToDoSyncUploadIntentService.rememberChoice(getContext(), false);
                        getActivity().finish();
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        CheckBox cbRemember = dialogView.findViewById(R.id.cbRemember);
                        if (cbRemember.isChecked()) {
                            ToDoSyncUploadIntentService.rememberChoice(getContext(), true);
                        }
                        Intent temp = new Intent(getContext(), TimeEntryEditActivity.class);
                        temp.putExtra("mode", TimeEntryActivity.Mode.ToDo);
                        temp.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) toDoModel);
                        // Started from the fragment so that this fragment's onActivityResult
                        // receives the result and closes the activity.
                        startActivityForResult(temp, REQUEST);
                    }
                })
                .setCancelable(false);
        builder1.create();
        builder1.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without attaching to the container, as fragments require; the fragment manager
        // adds the view.
        View view = inflater.inflate(R.layout.todo_activity_todo_detail_edit, container, false);
        // Lets onCreateOptionsMenu add the save menu to the host toolbar.
        setHasOptionsMenu(true);
        return view;


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Actions covering the start, success and failure of an insert or update, plus the success
        // and failure of the time entry dialog lookup. The filter the receiver gets is built from
        // this list.
        ArrayList<String> expectedResult = new ArrayList<>();
        expectedResult.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_STARTED_ACTION");
        expectedResult.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_SUCCESS_ACTION");
        expectedResult.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_INSERT_STARTED_ACTION");
        expectedResult.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_INSERT_SUCCESS_ACTION");
        expectedResult.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_INSERT_FAILURE_ACTION");
        expectedResult.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_FAILURE_ACTION");
        expectedResult.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TE_DIALOG_DOWNLOAD_SUCCESS_ACTION");
        expectedResult.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TE_DIALOG_DOWNLOAD_FAILURE_ACTION");

        IntentFilter filter = BroadcastUtils.buildIntentFilter(expectedResult);

        LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(downloadTodoBroadcastReceiver, filter);

        // Read before initViews because initViews calls highlightRequiredFieldsOnStart, which
        // checks the mode.
        mode = String.valueOf(getArguments().getString(MODE_VALUE));

        if (getArguments().containsKey("com.jalvovex.core.ui.KEY_MODULE")) {
            module = (Enums.NavigationGroup) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE");
        }

        initViews();
        // A missing entry type argument falls back to the Dashboard code, so callers that pass no
        // type get the dashboard behaviour.
        entryType = ModuleNames.fromCode(getArguments().getInt("com.jalvovex.core.ui.key_entrytype", ModuleNames.Dashboard.getCode()));
        dashboardTodoeditModel = getArguments().getParcelable("com.jalvovex.core.ui.key_model");

        // Read from a static field on DashBoard, so the dashboard must already have loaded it when
        // this fragment starts.
        todoSecurityModule = DashBoard.securityModuleModel.getTodoSecurityModule();
        if (todoSecurityModule != null) {
            allowEdit = todoSecurityModule.getAllow_Update().getIsAccessible();
        }

        // The floating button marks the item complete; see onClick.
        fab.setOnClickListener(this);
        dialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        // An item selection listener with empty bodies; choosing a status here changes nothing
        // else on the form.
        mStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Starts the label at "0%" so collectAndValidate always has a value to parse, even when
        // the user never touches the bar.
        mProgressTextView.setText("0%");
        mProgressSeekBar.setOnSeekBarChangeListener(this);


        entity_id = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");

        parent_entity_id = getArguments().getString("com.jalvovex.core.ui.key_parent_guid");

        selectionViewLeadsCompact.setDefaultHint("ID");


        // Only MODE_NEW and MODE_EDIT have branches. Any other mode leaves the form empty, sets no
        // title and loads no model.
        switch (mode) {
            case MODE_NEW: {

                // A new item always lets the user pick its type.
                test.setEnabled(true);

                // Opened from the dashboard with no parent, a new item defaults to the Client
                // type, and the client picker and dashboard section are shown. From any other
                // screen the parent is given, so the section is hidden.
                if (ModuleNames.Dashboard == entryType) {
                    entryType = ModuleNames.Client;
                    tilCleintSelection.setVisibility(View.VISIBLE);
                    tilDashboardToDo_ui_elements.setVisibility(View.VISIBLE);

                } else {
                    tilDashboardToDo_ui_elements.setVisibility(View.GONE);
                }
                // Priority index 1 is the starting choice for a new item. collectAndValidate saves
                // the spinner position itself as the priority.
                mPrioritySpinner.setSelection(1);
                // Both dates start at now, so the start and end date checks in collectAndValidate
                // pass unless the user moves them.
                textViewToDoEditStartDate.setDate(new DateTime());
                textViewToDoEditEndDate.setDate(new DateTime());

                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Add To-Do");
            }
            break;
            case MODE_EDIT: {

                // Editing locks the type row except for the ProductivityTools group or when the
                // caller passed the Dashboard entry type.
                test.setEnabled(false);
                if (module == Enums.NavigationGroup.ProductivityTools) {
                    test.setEnabled(true);

                } else if (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()) {
                    test.setEnabled(true);

                }

                // Without update permission the whole included form is disabled. An indefinite
                // snackbar explains why, and it stays until it is dismissed.
                if (!allowEdit) {
                    UIutils.disableEnableContentView((ViewGroup) getView().findViewById(R.id.include), false);
                    Snackbar sb = Snackbar.make(getView(), "You don't have enough permission to update.", Snackbar.LENGTH_INDEFINITE);
                    sb.show();
                }


                ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Edit To-Do");

                if (ModuleNames.Dashboard == entryType) {

                    toDoModel = dashboardTodoeditModel;
                    ToDoCRUD.insert(getContext(), dashboardTodoeditModel);
                    entity_id = toDoModel.getToDoTask_ID();
                    tilDashboardToDo_ui_elements.setVisibility(View.VISIBLE);
                } else if (ModuleNames.Reminders == entryType) {
                    tilDashboardToDo_ui_elements.setVisibility(View.VISIBLE);
                    toDoModel = ToDoCRUD.get(getContext(), entity_id);
                } else {

                    tilDashboardToDo_ui_elements.setVisibility(View.GONE);
                    toDoModel = ToDoCRUD.get(getContext(), entity_id);
                    // A missing item closes the screen with a toast. The break leaves the switch
                    // early, so bindValueToView is not called with a null model.
                    if (toDoModel == null) {

                        if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                            myLoadingDialog.dismiss();

                        }
                        Toast.makeText(getContext(), "Item does not exist.", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                        break;
                    }
                    // Recorded only on this branch. For dashboard and reminder edits it stays
                    // null, and the receiver then compares against 0.
                    PreviousPercentComplete = toDoModel.getPercentComplete();
                }

                // ProductivityTools shows the type section and unlocks the type row even after the
                // branches above hid it or locked it.
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools)) {
                    tilDashboardToDo_ui_elements.setVisibility(View.VISIBLE);
                    test.setEnabled(true);
                }

                bindValueToView();
            }
            break;

        }

        // Only edit mode has a model at this point, so new mode makes no copy.
        if (toDoModel != null) {
            devineModel = new ToDoModel(toDoModel);
        }


        // Shows the required error on the subject field as the user types.
        mSubjectEditView.addTextChangedListener(new RequiredEditTextWatcher(tilSubject, getResources().getString(R.string.error_field_required)));
        // Each of the five entity pickers below does the same three things. It records the picked
        // id as the parent, fixes entryType to its own type, and flags the type as changed. It
        // also copies the type code into the loaded model, if there is one.
        selectionViewClientValue.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String guid, String name, Object sender) {
                parent_entity_id = guid;
                entryType = ModuleNames.Client;
                entryTypeChanged = true;
                if (toDoModel != null) {
                    toDoModel.setEntryType(entryType.getCode());
                }
            }

            @Override
            public void OnNothingSelected(String guid, String name) {

            }
        });
        selectionViewVendorValue.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String guid, String name, Object sender) {
                parent_entity_id = guid;
                entryType = ModuleNames.Vendor;
                entryTypeChanged = true;
                if (toDoModel != null) {
                    toDoModel.setEntryType(entryType.getCode());
                }

            }

            @Override
            public void OnNothingSelected(String guid, String name) {

            }
        });
        selectionViewProjectValue.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String guid, String name, Object sender) {
                parent_entity_id = guid;
                entryType = ModuleNames.Project;
                entryTypeChanged = true;
                if (toDoModel != null) {
                    toDoModel.setEntryType(entryType.getCode());
                }

            }

            @Override
            public void OnNothingSelected(String guid, String name) {

            }
        });
        selectionViewEmployeeValue.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String guid, String name, Object sender) {
                parent_entity_id = guid;
                entryType = ModuleNames.Employee;
                entryTypeChanged = true;
                if (toDoModel != null) {
                    toDoModel.setEntryType(entryType.getCode());
                }

            }

            @Override
            public void OnNothingSelected(String guid, String name) {

            }
        });
        selectionViewInvoiceValue.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String guid, String name, Object sender) {
                parent_entity_id = guid;
                entryType = ModuleNames.Invoice;
                entryTypeChanged = true;

                if (toDoModel != null) {
                    toDoModel.setEntryType(entryType.getCode());
                }

            }

            @Override
            public void OnNothingSelected(String guid, String name) {

            }
        });
        // The CRM picker serves six record kinds. The entry type comes from the ui type that
        // showtype or bindValueToView last set on it. Any other ui type leaves entryType as it
        // was.
        selectionViewProductivityToolsToDoCRM.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String guid, String name, Object sender) {
                parent_entity_id = guid;
                entryTypeChanged = true;
                switch (Enums.CoreSpinnerType.fromCode(selectionViewProductivityToolsToDoCRM.getUiType().getCode())) {

                    case TypeLead:
                        entryType = ModuleNames.Lead;

                        break;
                    case TypeProspect:
                        entryType = ModuleNames.Prospect;

                        break;
                    case TypeOpportunity:
                        entryType = ModuleNames.Opportunity;

                        break;
                    case TypeProposal:
                        entryType = ModuleNames.Proposal;

                        break;
                    case TypeCampaign:
                        entryType = ModuleNames.Campaign;

                        break;
                    case TypeQuotes:
                        entryType = ModuleNames.Quote;
                        break;

                }
                if (toDoModel != null) {
                    toDoModel.setEntryType(entryType.getCode());
                }

            }

            @Override
            public void OnNothingSelected(String guid, String name) {

            }
        });


        // Tapping the type row opens the type chooser, whether or not the row was enabled above;
        // the enabled flag itself does not stop the listener here.
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showtype();
            }
        });


        mStatusSpinner.getSelectedItem().toString().equalsIgnoreCase(Enums.ToDoStatus.complete.toString());

        // Edit mode locks the five entity pickers and removes the drop-down arrow.
        if (mode.equalsIgnoreCase(MODE_EDIT)) {
            selectionViewClientValue.disable();
            selectionViewEmployeeValue.disable();
            selectionViewProjectValue.disable();
            selectionViewVendorValue.disable();
            selectionViewInvoiceValue.disable();
            coreSpinnerEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Runs after the edit lock, so the ProductivityTools group always ends with the pickers
        // enabled and the arrow shown, even in edit mode.
        if (module != null && module == Enums.NavigationGroup.ProductivityTools) {
            selectionViewClientValue.enable();
            selectionViewEmployeeValue.enable();
            selectionViewProjectValue.enable();
            selectionViewVendorValue.enable();
            selectionViewInvoiceValue.enable();

            coreSpinnerEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0);
        }
        // Keeps the picked employee object so that collectAndValidate can tell employees, employee
        // groups and vendor groups apart.
        selectionViewAssignedTo.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String guid, String name, Object sender) {
                assignedToModel = (EmployeeCompactModel) sender;
            }

            @Override
            public void OnNothingSelected(String guid, String name) {

            }
        });
        // The AllCrmActivities entry type uses its own pair of pickers: a CRM type picker and a
        // record picker.
        if (entryType == ModuleNames.AllCrmActivities) {
            selectionViewCRMType.setVisibility(View.VISIBLE);
            selectionViewLeadsCompact.setVisibility(View.VISIBLE);
        }
        // When editing an AllCrmActivities item both pickers are locked. They are hidden when
        // there is no loaded record name to show.
        if (mode.equalsIgnoreCase(MODE_EDIT) && entryType == ModuleNames.AllCrmActivities) {
            selectionViewCRMType.disable();
            selectionViewLeadsCompact.disable();
            if (toDoModel == null || toDoModel.getRecordID() == null) {
                selectionViewCRMType.setVisibility(View.GONE);
                selectionViewLeadsCompact.setVisibility(View.GONE);
            }
        }
        selectionViewCRMType.fromModule = ModuleNames.ToDo;

        selectionViewCRMType.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String guid, String name, Object sender) {
                // The picked guid holds a numeric module code; for example, Lead's code maps to
                // the lead list. Integer.parseInt throws NumberFormatException when the guid is
                // not a number. Codes not listed leave the record picker as it was.
                switch (Enums.ModuleNames.fromCode(Integer.parseInt(guid))) {
                    case Lead:
                        selectionViewLeadsCompact.setUiType(Enums.CoreSpinnerType.TypeLead);
                        selectionViewLeadsCompact.setHint("Choose Lead");
                        break;
                    case Prospect:
                        selectionViewLeadsCompact.setUiType(Enums.CoreSpinnerType.TypeProspect);
                        selectionViewLeadsCompact.setHint("Choose Prospect");
                        break;
                    case Opportunity:
                        selectionViewLeadsCompact.setUiType(Enums.CoreSpinnerType.TypeOpportunity);
                        selectionViewLeadsCompact.setHint("Choose Opportunity");
                        break;
                    case Proposal:
                        selectionViewLeadsCompact.setUiType(Enums.CoreSpinnerType.TypeProposal);
                        selectionViewLeadsCompact.setHint("Choose Proposal");
                        break;
                    case Campaign:
                        selectionViewLeadsCompact.setUiType(Enums.CoreSpinnerType.TypeCampaign);
                        selectionViewLeadsCompact.setHint("Choose Campaign");
                        break;
                    case Quote:
                        selectionViewLeadsCompact.setUiType(Enums.CoreSpinnerType.TypeQuotes);
                        selectionViewLeadsCompact.setHint("Choose Quote");
                        break;
                    case SalesGoal:
                        selectionViewLeadsCompact.setUiType(Enums.CoreSpinnerType.TypeSalesGoal);
                        selectionViewLeadsCompact.setHint("Choose Sales Goal");
                        break;
                }
            }

            @Override
            public void OnNothingSelected(String guid, String name) {

            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(downloadTodoBroadcastReceiver);

    }

    /**
     * Opens a list of linked record types. The display labels come from LabelStore and the
     * matching type names come from a string array resource. The chosen index looks up both
     * arrays, so each label must sit at the same position as its type name. Choosing a type clears
     * all selections, shows just the matching picker and sets entryType.
     */
    private void showtype() {

        String LeadSourceLabel = new LabelStore(getContext()).getMainLabelFor(ModuleNames.Client);
        String LeadTypeLabel = new LabelStore(getContext()).getMainLabelFor(ModuleNames.Employee);
        String CampaignLabel = new LabelStore(getContext()).getMainLabelFor(ModuleNames.Project);
        String CommissionProfileLabel = new LabelStore(getContext()).getMainLabelFor(ModuleNames.Vendor);
        String CampaignTypeLabel = new LabelStore(getContext()).getMainLabelFor(ModuleNames.Invoice);

        final String itemLabel[];
        // ProductivityTools or a Dashboard entry type gets 11 choices, the five entities followed
        // by six CRM kinds; every other caller gets only the five entities.
        if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode())) {
            itemLabel = new String[]{LeadSourceLabel, LeadTypeLabel, CampaignLabel, CommissionProfileLabel, CampaignTypeLabel, new LabelStore(getContext()).getMainLabelFor(ModuleNames.Lead), new LabelStore(getContext()).getMainLabelFor(ModuleNames.Prospect), new LabelStore(getContext()).getMainLabelFor(ModuleNames.Opportunity), new LabelStore(getContext()).getMainLabelFor(ModuleNames.Proposal), new LabelStore(getContext()).getMainLabelFor(ModuleNames.Campaign), new LabelStore(getContext()).getMainLabelFor(ModuleNames.Quote)};

        } else {
            itemLabel = new String[]{LeadSourceLabel, LeadTypeLabel, CampaignLabel, CommissionProfileLabel, CampaignTypeLabel};

        }

        Resources res = getResources();
        String[] item_values = res.getStringArray(R.array.todo_type_array);
        // The type names use the productivity array in the same cases that get 11 labels. The
        // Dashboard check is repeated below because the ternary here tests only the module.
        String itemValues[] = (module != null && module == Enums.NavigationGroup.ProductivityTools) ? res.getStringArray(R.array.todo_type_array_productivity_tools) : item_values;
        if (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()) {

            itemValues = res.getStringArray(R.array.todo_type_array_productivity_tools);
        }
        final String finalToDoTypeItems[] = itemLabel;
        final String finalTypeArray[] = itemValues;

        dialogBuilder1 = new MaterialAlertDialogBuilder(getActivity());
        dialogBuilder1.setTitle("Choose Type")
                .setItems(itemLabel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes both arrays; a resource array shorter than the label array
                        // would throw ArrayIndexOutOfBoundsException for the later choices.
                        tpeText.setText(finalToDoTypeItems[which]);

                        if (finalTypeArray[which].equals(Enums.ModuleNames.Client.toString())) {

                            entryType = ModuleNames.Client;
                            // Clears parent_entity_id and every picker, so a record picked under
                            // the previous type cannot stay linked. If the client picker still
                            // reports an id afterwards it becomes the parent; otherwise the picker
                            // is marked required.
                            invalidateSelectionViews();

                            tilCleintSelection.setVisibility(View.VISIBLE);
                            if (selectionViewClientValue != null && selectionViewClientValue.getGuid() != null) {
                                parent_entity_id = selectionViewClientValue.getGuid();
                            } else {
                                showRequiredFieldBasedOnSelection(selectionViewClientValue);
                            }
                            tilEmployeeSelection.setVisibility(View.GONE);
                            tilProjectSelection.setVisibility(View.GONE);
                            tilVendorSelection.setVisibility(View.GONE);
                            tilInvoiceSelection.setVisibility(View.GONE);
                            tilProductivityToolsToDoCRMPickerView.setVisibility(View.GONE);
                        } else if (finalTypeArray[which].equals(Enums.ModuleNames.Employee.toString())) {
                            invalidateSelectionViews();
                            entryType = ModuleNames.Employee;
                            selectionViewEmployeeValue.fromModule = ModuleNames.ToDo;
                            tilEmployeeSelection.setVisibility(View.VISIBLE);
                            if (selectionViewEmployeeValue != null && selectionViewEmployeeValue.getGuid() != null) {
                                parent_entity_id = selectionViewEmployeeValue.getGuid();
                            } else {
                                showRequiredFieldBasedOnSelection(selectionViewEmployeeValue);
                            }
                            tilCleintSelection.setVisibility(View.GONE);

                            tilProjectSelection.setVisibility(View.GONE);
                            tilVendorSelection.setVisibility(View.GONE);
                            tilInvoiceSelection.setVisibility(View.GONE);
                            tilProductivityToolsToDoCRMPickerView.setVisibility(View.GONE);


                        } else if (finalTypeArray[which].equals(Enums.ModuleNames.Project.toString())) {
                            invalidateSelectionViews();
                            entryType = ModuleNames.Project;
                            tilProjectSelection.setVisibility(View.VISIBLE);
                            if (selectionViewProjectValue != null && selectionViewProjectValue.getGuid() != null) {
                                parent_entity_id = selectionViewProjectValue.getGuid();
                            } else {
                                showRequiredFieldBasedOnSelection(selectionViewProjectValue);
                            }

                            tilEmployeeSelection.setVisibility(View.GONE);

                            tilCleintSelection.setVisibility(View.GONE);
                            tilVendorSelection.setVisibility(View.GONE);
                            tilInvoiceSelection.setVisibility(View.GONE);
                            tilProductivityToolsToDoCRMPickerView.setVisibility(View.GONE);


                        } else if (finalTypeArray[which].equals(Enums.ModuleNames.Vendor.toString())) {
                            invalidateSelectionViews();
                            entryType = ModuleNames.Vendor;
                            tilVendorSelection.setVisibility(View.VISIBLE);
                            if (selectionViewVendorValue != null && selectionViewVendorValue.getGuid() != null) {
                                parent_entity_id = selectionViewVendorValue.getGuid();
                            } else {
                                showRequiredFieldBasedOnSelection(selectionViewVendorValue);
                            }
                            tilEmployeeSelection.setVisibility(View.GONE);

                            tilProjectSelection.setVisibility(View.GONE);
                            tilCleintSelection.setVisibility(View.GONE);

                            tilInvoiceSelection.setVisibility(View.GONE);
                            tilProductivityToolsToDoCRMPickerView.setVisibility(View.GONE);

                        } else if (finalTypeArray[which].equals(Enums.ModuleNames.Invoice.toString())) {
                            invalidateSelectionViews();
                            entryType = ModuleNames.Invoice;
                            tilInvoiceSelection.setVisibility(View.VISIBLE);
                            // The Invoice branch also shows the picker itself. The CRM branches
                            // below hide that picker, so coming back to Invoice needs it turned on
                            // again.
                            selectionViewInvoiceValue.setVisibility(View.VISIBLE);
                            if (selectionViewInvoiceValue != null && selectionViewInvoiceValue.getGuid() != null) {
                                parent_entity_id = selectionViewInvoiceValue.getGuid();
                            } else {
                                showRequiredFieldBasedOnSelection(selectionViewInvoiceValue);
                            }
                            tilEmployeeSelection.setVisibility(View.GONE);

                            tilProjectSelection.setVisibility(View.GONE);
                            tilCleintSelection.setVisibility(View.GONE);
                            tilVendorSelection.setVisibility(View.GONE);

                            tilProductivityToolsToDoCRMPickerView.setVisibility(View.GONE);

                        } else if (finalTypeArray[which].equals(Enums.ModuleNames.Lead.toString())) {
                            invalidateSelectionViews();
                            entryType = ModuleNames.Lead;
                            // The six CRM kinds share one picker. setUiType changes which records
                            // it lists, and setHint changes its prompt before it becomes visible.
                            selectionViewProductivityToolsToDoCRM.setUiType(Enums.CoreSpinnerType.TypeLead);
                            selectionViewProductivityToolsToDoCRM.setHint("Choose Lead");
                            tilProductivityToolsToDoCRMPickerView.setVisibility(View.VISIBLE);
                            if (selectionViewProductivityToolsToDoCRM != null && selectionViewProductivityToolsToDoCRM.getGuid() != null) {
                                parent_entity_id = selectionViewProductivityToolsToDoCRM.getGuid();
                            } else {
                                showRequiredFieldBasedOnSelection(selectionViewProductivityToolsToDoCRM);
                            }
                            tilEmployeeSelection.setVisibility(View.GONE);

                            tilProjectSelection.setVisibility(View.GONE);
                            tilCleintSelection.setVisibility(View.GONE);
                            tilVendorSelection.setVisibility(View.GONE);
                            selectionViewInvoiceValue.setVisibility(View.GONE);


                        } else if (finalTypeArray[which].equals(Enums.ModuleNames.Prospect.toString())) {
                            invalidateSelectionViews();
                            entryType = ModuleNames.Prospect;
                            tilProductivityToolsToDoCRMPickerView.setVisibility(View.VISIBLE);
                            selectionViewProductivityToolsToDoCRM.setUiType(Enums.CoreSpinnerType.TypeProspect);
                            selectionViewProductivityToolsToDoCRM.setHint("Choose Prospect");
                            if (selectionViewProductivityToolsToDoCRM != null && selectionViewProductivityToolsToDoCRM.getGuid() != null) {
                                parent_entity_id = selectionViewProductivityToolsToDoCRM.getGuid();
                            } else {
                                showRequiredFieldBasedOnSelection(selectionViewProductivityToolsToDoCRM);
                            }
                            tilEmployeeSelection.setVisibility(View.GONE);
                            tilProjectSelection.setVisibility(View.GONE);
                            tilCleintSelection.setVisibility(View.GONE);
                            tilVendorSelection.setVisibility(View.GONE);
                            selectionViewInvoiceValue.setVisibility(View.GONE);


                        } else if (finalTypeArray[which].equals(Enums.ModuleNames.Opportunity.toString())) {
                            invalidateSelectionViews();
                            entryType = ModuleNames.Opportunity;
                            tilProductivityToolsToDoCRMPickerView.setVisibility(View.VISIBLE);
                            selectionViewProductivityToolsToDoCRM.setUiType(Enums.CoreSpinnerType.TypeOpportunity);
                            selectionViewProductivityToolsToDoCRM.setHint("Choose Opportunity");
                            if (selectionViewProductivityToolsToDoCRM != null && selectionViewProductivityToolsToDoCRM.getGuid() != null) {
                                parent_entity_id = selectionViewProductivityToolsToDoCRM.getGuid();
                            } else {
                                showRequiredFieldBasedOnSelection(selectionViewProductivityToolsToDoCRM);
                            }
                            tilEmployeeSelection.setVisibility(View.GONE);
                            tilProjectSelection.setVisibility(View.GONE);
                            tilCleintSelection.setVisibility(View.GONE);
                            tilVendorSelection.setVisibility(View.GONE);
                            selectionViewInvoiceValue.setVisibility(View.GONE);


                        } else if (finalTypeArray[which].equals(Enums.ModuleNames.Proposal.toString())) {
                            invalidateSelectionViews();
                            entryType = Enums.ModuleNames.Proposal;
                            tilProductivityToolsToDoCRMPickerView.setVisibility(View.VISIBLE);
                            selectionViewProductivityToolsToDoCRM.setUiType(Enums.CoreSpinnerType.TypeProposal);
                            selectionViewProductivityToolsToDoCRM.setHint("Choose Proposal");
                            if (selectionViewProductivityToolsToDoCRM != null && selectionViewProductivityToolsToDoCRM.getGuid() != null) {
                                parent_entity_id = selectionViewProductivityToolsToDoCRM.getGuid();
                            } else {
                                showRequiredFieldBasedOnSelection(selectionViewProductivityToolsToDoCRM);
                            }
                            tilEmployeeSelection.setVisibility(View.GONE);
                            tilProjectSelection.setVisibility(View.GONE);
                            tilCleintSelection.setVisibility(View.GONE);
                            tilVendorSelection.setVisibility(View.GONE);
                            selectionViewInvoiceValue.setVisibility(View.GONE);
                        } else if (finalTypeArray[which].equals(Enums.ModuleNames.Campaign.toString())) {
                            invalidateSelectionViews();
                            entryType = ModuleNames.Campaign;
                            tilProductivityToolsToDoCRMPickerView.setVisibility(View.VISIBLE);
                            selectionViewProductivityToolsToDoCRM.setUiType(Enums.CoreSpinnerType.TypeCampaign);
                            selectionViewProductivityToolsToDoCRM.setHint("Choose Campaign");
                            if (selectionViewProductivityToolsToDoCRM != null && selectionViewProductivityToolsToDoCRM.getGuid() != null) {
                                parent_entity_id = selectionViewProductivityToolsToDoCRM.getGuid();
                            } else {
                                showRequiredFieldBasedOnSelection(selectionViewProductivityToolsToDoCRM);
                            }
                            tilEmployeeSelection.setVisibility(View.GONE);
                            tilProjectSelection.setVisibility(View.GONE);
                            tilCleintSelection.setVisibility(View.GONE);
                            tilVendorSelection.setVisibility(View.GONE);
                            selectionViewInvoiceValue.setVisibility(View.GONE);
                        } else if (finalTypeArray[which].equals(Enums.ModuleNames.Quote.toString())) {
                            invalidateSelectionViews();
                            entryType = Enums.ModuleNames.Quote;
                            tilProductivityToolsToDoCRMPickerView.setVisibility(View.VISIBLE);
                            selectionViewProductivityToolsToDoCRM.setUiType(Enums.CoreSpinnerType.TypeQuotes);
                            selectionViewProductivityToolsToDoCRM.setHint("Choose Quote");
                            if (selectionViewProductivityToolsToDoCRM != null && selectionViewProductivityToolsToDoCRM.getGuid() != null) {
                                parent_entity_id = selectionViewProductivityToolsToDoCRM.getGuid();
                            } else {
                                showRequiredFieldBasedOnSelection(selectionViewProductivityToolsToDoCRM);
                            }
                            tilEmployeeSelection.setVisibility(View.GONE);
                            tilProjectSelection.setVisibility(View.GONE);
                            tilCleintSelection.setVisibility(View.GONE);
                            tilVendorSelection.setVisibility(View.GONE);
                            selectionViewInvoiceValue.setVisibility(View.GONE);
                        }
                    }
                })
                .show().setCancelable(true);
    }


    /**
     * Marks one picker as required through the shared UIutils helpers, using the same list form
     * that highlightRequiredFieldsOnStart uses.
     */
    private void showRequiredFieldBasedOnSelection(CoreSpinnerDialogView coreSpinnerDialogView) {
        ArrayList<Object> allRequiredFieldsViews = new ArrayList<>();
        allRequiredFieldsViews.add(coreSpinnerDialogView);
        UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(allRequiredFieldsViews), getContext());
    }

    private void invalidateSelectionViews() {
        // Also resets the parent id, so a save after changing type fails the parent check until a
        // new record is picked.
        parent_entity_id = null;
        selectionViewClientValue.setSelection(null, null);
        selectionViewEmployeeValue.setSelection(null, null);
        selectionViewVendorValue.setSelection(null, null);
        selectionViewProjectValue.setSelection(null, null);
        selectionViewInvoiceValue.setSelection(null, null);
        selectionViewProductivityToolsToDoCRM.setSelection(null, null);
    }

    private void initViews() {
        // Finds every view once. Every later method reads the fields set here, so this must run
        // before any of them. Some ids come from a second R class imported by full name.
        toolbar = getView().findViewById(com.bqecore.R.id.toolbar);
        mDescriptionEditView = getView().findViewById(R.id.textViewToDoEditDescription);
        mSubjectEditView = getView().findViewById(R.id.textViewToDoEditSubject);
        mProgressTextView = getView().findViewById(com.bqecore.R.id.textToDoEditPercentComplete);
        mProgressSeekBar = getView().findViewById(com.bqecore.R.id.seekBarToDoEditPercentComplete);
        mPrioritySpinner = (AppCompatSpinner) getView().findViewById(R.id.spinnerToDoEditPriority);
        mStatusSpinner = (AppCompatSpinner) getView().findViewById(R.id.spinnerToDoEditStatus);
        tilSubject = getView().findViewById(R.id.textInputLayoutToDoEditSubject);
        selectionViewAssignedTo = getView().findViewById(R.id.selectionViewToDoEditAssignedTo);
        textViewToDoEditStartDate = getView().findViewById(R.id.datePickerToDoEditStartDate);
        textViewToDoEditEndDate = getView().findViewById(R.id.datePickerToDoEditEndDate);
        textViewToDoEditRemindOn = getView().findViewById(R.id.datePickerToDoEditRemindOn);
        textViewToDoEditCompeleted = getView().findViewById(R.id.datePickerToDoEditCompleted);
        fab = getView().findViewById(com.bqecore.R.id.fab);
        tilCleintSelection = getView().findViewById(R.id.text_input_layout_ClientPickerView);
        tilVendorSelection = getView().findViewById(R.id.text_input_layout_VendorPickerView);
        tilProjectSelection = getView().findViewById(R.id.text_input_layout_ProjectPickerView);
        tilEmployeeSelection = getView().findViewById(R.id.text_input_layout_EmployeePickerView);
        tilInvoiceSelection = getView().findViewById(R.id.text_input_layout_InvoicePickerView);
        tilProductivityToolsToDoCRMPickerView = getView().findViewById(R.id.tilProductivityToolsToDoCRMPickerView);
        tilDashboardToDo_ui_elements = getView().findViewById(R.id.dashboardToDo_elements_layout);
        test = getView().findViewById(R.id.test);
        tpeText = getView().findViewById(R.id.text_view_type);
        selectionViewClientValue = getView().findViewById(R.id.selectionViewClientValue);
        selectionViewProjectValue = getView().findViewById(R.id.selectionViewProjectValue);
        selectionViewVendorValue = getView().findViewById(R.id.selectionViewVendorValue);
        selectionViewEmployeeValue = getView().findViewById(R.id.selectionViewEmployeeValue);
        selectionViewInvoiceValue = getView().findViewById(R.id.selectionViewInvoiceValue);
        selectionViewProductivityToolsToDoCRM = getView().findViewById(R.id.selectionViewProductivityToolsToDoCRM);
        coreSpinnerEditText = getView().findViewById(com.bqecore.R.id.editTextSpinner);
        lastUpdatedToDo = getView().findViewById(R.id.lastUpdatedToDo);
        lastUpdatedByToDo = getView().findViewById(R.id.lastUpdatedByToDo);
        completedByToDo = (TextView) getView().findViewById(R.id.completedByToDo);
        vgCompletedBy = (LinearLayout) getView().findViewById(R.id.vgCompletedBy);
        selectionViewCRMType = getView().findViewById(com.bqecore.R.id.selectionViewCRMType);
        selectionViewLeadsCompact = getView().findViewById(com.bqecore.R.id.selectionViewLeadsCompact);
        // Hides the app bar inside the inflated layout; the host activity's action bar shows the
        // title.
        getView().findViewById(R.id.todoActAppbar).setVisibility(View.GONE);

        // Runs last so the fields it marks have already been found.
        highlightRequiredFieldsOnStart();
    }

    private void highlightRequiredFieldsOnStart() {
        // Only a new item starts with the subject, client picker and assignee flagged as required.
        // An edited item already holds values for them.
        if (mode.equalsIgnoreCase(MODE_NEW)) {
            ArrayList<Object> allRequiredFieldsViews = new ArrayList<>();
            Map<TextInputLayout, EditText> map = new HashMap<>();
            map.put(tilSubject, mSubjectEditView);
            allRequiredFieldsViews.add(selectionViewClientValue);
            allRequiredFieldsViews.add(selectionViewAssignedTo);
            allRequiredFieldsViews.add(map);
            UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(allRequiredFieldsViews), getContext());
        }
    }

    private void bindValueToView() {
        parent_entity_id = toDoModel.getLinkedRecord_ID();
        // The completed date picker appears only for an item already complete in edit mode.
        if (toDoModel.getStatus() == Enums.ToDoStatus.complete.getCode() && mode.equalsIgnoreCase(MODE_EDIT)) {
            textViewToDoEditCompeleted.setVisibility(View.VISIBLE);
        }
        toDoModel.getNotes().replace("\n", "&lt;br&gt;");
        // The notes are stored as HTML and shown as plain text. collectAndValidate compares the
        // edited text against this same conversion to decide whether to keep the stored HTML.
        mDescriptionEditView.setText(UIutils.convertHtmlToText(toDoModel.getNotes()));

        // A null percent shows 0. Any other value is cut to a whole number; for example, 45.7
        // shows "45%" and moves the bar to 45.
        if (toDoModel.getPercentComplete() == null) {
            mProgressTextView.setText("0%");
            mProgressSeekBar.setProgress(0);
        } else {
            mProgressTextView.setText(new Double(toDoModel.getPercentComplete().toString()).intValue() + "%");
            // setProgress calls onProgressChanged. A value of 100 selects complete, but the status
            // set just below then replaces that choice with the stored status.
            mProgressSeekBar.setProgress(new Double(toDoModel.getPercentComplete().toString()).intValue());
        }
        // Parsed from the stored date format; tryToParseCoreFormattedDate handles values that do
        // not parse.
        textViewToDoEditStartDate.setDate(DateUtils.tryToParseCoreFormattedDate(toDoModel.getStartDate()));
        textViewToDoEditEndDate.setDate(DateUtils.tryToParseCoreFormattedDate(toDoModel.getEndDate()));
        // A to-do without a reminder or completion date leaves that picker empty.
        textViewToDoEditRemindOn.setDate(toDoModel.getRemindOn() == null ? null : DateUtils.tryToParseCoreFormattedDate(toDoModel.getRemindOn()));
        textViewToDoEditCompeleted.setDate(toDoModel.getDateCompleted() == null ? null : DateUtils.tryToParseCoreFormattedDate(toDoModel.getDateCompleted()));

        // The spinner position is the status code itself, the same rule collectAndValidate uses
        // when it reads the status back.
        mStatusSpinner.setSelection(toDoModel.getStatus());


        // Shows the picker that matches the stored entry type with the record's display name. Each
        // branch makes its picker clickable only in the ProductivityTools group or for a Dashboard
        // entry type.
        ModuleNames moduleNames = ModuleNames.fromCode(toDoModel.getEntryType());
        switch (moduleNames) {
            case Client:
                tilCleintSelection.setVisibility(View.VISIBLE);
                tpeText.setText(new LabelStore(getContext()).getMainLabelFor(ModuleNames.Client));
                selectionViewClientValue.setSelection("", toDoModel.getRecordID());
                selectionViewClientValue.setClickable(false);
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode())) {
                    selectionViewClientValue.setClickable(true);
                }

                break;
            case Employee:
                tpeText.setText(new LabelStore(getContext()).getMainLabelFor(ModuleNames.Employee));
                tilEmployeeSelection.setVisibility(View.VISIBLE);
                selectionViewEmployeeValue.setSelection("", toDoModel.getRecordID());
                selectionViewEmployeeValue.setClickable(false);
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools))
                    selectionViewEmployeeValue.setClickable(true);
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                    selectionViewEmployeeValue.setClickable(true);

                break;
            case Project:
                tilProjectSelection.setVisibility(View.VISIBLE);
                tpeText.setText(new LabelStore(getContext()).getMainLabelFor(ModuleNames.Project));
                selectionViewProjectValue.setSelection("", toDoModel.getRecordID());
                selectionViewProjectValue.setClickable(false);
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                    selectionViewProjectValue.setClickable(true);

                break;

            case Vendor:
                tpeText.setText(new LabelStore(getContext()).getMainLabelFor(ModuleNames.Vendor));
                tilVendorSelection.setVisibility(View.VISIBLE);
                selectionViewVendorValue.setSelection("", toDoModel.getRecordID());
                selectionViewVendorValue.setClickable(false);
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                    selectionViewVendorValue.setClickable(true);

                break;

            case Invoice: {
                tpeText.setText(new LabelStore(getContext()).getMainLabelFor(ModuleNames.Invoice));
                tilInvoiceSelection.setVisibility(View.VISIBLE);

                selectionViewInvoiceValue.setSelection("", toDoModel.getRecordID());
                selectionViewInvoiceValue.setClickable(false);
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                    selectionViewInvoiceValue.setClickable(true);

            }
            break;
            // Lead source, campaign type, commission profile, email template and sales goal have
            // no picker of their own. They reuse the invoice picker with a fixed hint and label.
            case LeadSource: {
                tpeText.setText("Lead Source");
                tilInvoiceSelection.setVisibility(View.VISIBLE);
                selectionViewInvoiceValue.setDefaultHint("Lead Source");
                selectionViewInvoiceValue.setSelection("", toDoModel.getRecordID());
                selectionViewInvoiceValue.setClickable(false);
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                    selectionViewInvoiceValue.setClickable(true);

            }
            break;
            case CampaignType: {
                tpeText.setText("Campaign Type");
                tilInvoiceSelection.setVisibility(View.VISIBLE);
                selectionViewInvoiceValue.setDefaultHint("Campaign Type");
                selectionViewInvoiceValue.setSelection("", toDoModel.getRecordID());
                selectionViewInvoiceValue.setClickable(false);
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                    selectionViewInvoiceValue.setClickable(true);

            }
            break;
            case CommissionProfile: {
                tpeText.setText("Commission Profile");
                tilInvoiceSelection.setVisibility(View.VISIBLE);

                selectionViewInvoiceValue.setDefaultHint("Commission Profile");
                selectionViewInvoiceValue.setSelection("", toDoModel.getRecordID());
                selectionViewInvoiceValue.setClickable(false);
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                    selectionViewInvoiceValue.setClickable(true);


            }
            break;
            case EmailTemplate: {
                tpeText.setText("Email Template");
                tilInvoiceSelection.setVisibility(View.VISIBLE);
                selectionViewInvoiceValue.setDefaultHint("Email Template");
                selectionViewInvoiceValue.setSelection("", toDoModel.getRecordID());
                selectionViewInvoiceValue.setClickable(false);
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                    selectionViewInvoiceValue.setClickable(true);

            }
            break;
            case SalesGoal: {
                tpeText.setText("Sales Goal");
                tilInvoiceSelection.setVisibility(View.VISIBLE);
                selectionViewInvoiceValue.setDefaultHint("Sales Goal");
                selectionViewInvoiceValue.setSelection("", toDoModel.getRecordID());
                selectionViewInvoiceValue.setClickable(false);
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                    selectionViewInvoiceValue.setClickable(true);

            }
            break;

            // The CRM kinds use the shared CRM picker. The enum name serves as both label and
            // hint, and the ui type is set so a new pick lists the right records.
            case Lead:
                tilProductivityToolsToDoCRMPickerView.setVisibility(View.VISIBLE);
                tpeText.setText(moduleNames.name());
                selectionViewProductivityToolsToDoCRM.setDefaultHint(moduleNames.name());
                selectionViewProductivityToolsToDoCRM.setSelection("", toDoModel.getRecordID());
                selectionViewProductivityToolsToDoCRM.setClickable(false);
                selectionViewProductivityToolsToDoCRM.setUiType(Enums.CoreSpinnerType.TypeLead);
                selectionViewProductivityToolsToDoCRM.setHint("Choose Lead");
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                    selectionViewProductivityToolsToDoCRM.setClickable(true);

                break;
            case Prospect:
                tilProductivityToolsToDoCRMPickerView.setVisibility(View.VISIBLE);
                tpeText.setText(moduleNames.name());
                selectionViewProductivityToolsToDoCRM.setDefaultHint(moduleNames.name());
                selectionViewProductivityToolsToDoCRM.setSelection("", toDoModel.getRecordID());
                selectionViewProductivityToolsToDoCRM.setClickable(false);
                selectionViewProductivityToolsToDoCRM.setUiType(Enums.CoreSpinnerType.TypeProspect);
                selectionViewProductivityToolsToDoCRM.setHint("Choose Prospect");
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                    selectionViewProductivityToolsToDoCRM.setClickable(true);

                break;
            case Opportunity:
                tilProductivityToolsToDoCRMPickerView.setVisibility(View.VISIBLE);
                tpeText.setText(moduleNames.name());
                selectionViewProductivityToolsToDoCRM.setDefaultHint(moduleNames.name());
                selectionViewProductivityToolsToDoCRM.setSelection("", toDoModel.getRecordID());
                selectionViewProductivityToolsToDoCRM.setClickable(false);
                selectionViewProductivityToolsToDoCRM.setUiType(Enums.CoreSpinnerType.TypeOpportunity);
                selectionViewProductivityToolsToDoCRM.setHint("Choose Opportunity");
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                    selectionViewProductivityToolsToDoCRM.setClickable(true);

                break;

            case Proposal:
                tilProductivityToolsToDoCRMPickerView.setVisibility(View.VISIBLE);
                tpeText.setText(moduleNames.name());
                selectionViewProductivityToolsToDoCRM.setDefaultHint(moduleNames.name());
                selectionViewProductivityToolsToDoCRM.setSelection("", toDoModel.getRecordID());
                selectionViewProductivityToolsToDoCRM.setClickable(false);
                selectionViewProductivityToolsToDoCRM.setUiType(Enums.CoreSpinnerType.TypeProposal);
                selectionViewProductivityToolsToDoCRM.setHint("Choose Proposal");
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                    selectionViewProductivityToolsToDoCRM.setClickable(true);

                break;
            case Campaign:
                tilProductivityToolsToDoCRMPickerView.setVisibility(View.VISIBLE);
                tpeText.setText(moduleNames.name());
                selectionViewProductivityToolsToDoCRM.setDefaultHint(moduleNames.name());
                selectionViewProductivityToolsToDoCRM.setSelection("", toDoModel.getRecordID());
                selectionViewProductivityToolsToDoCRM.setClickable(false);
                selectionViewProductivityToolsToDoCRM.setUiType(Enums.CoreSpinnerType.TypeCampaign);
                selectionViewProductivityToolsToDoCRM.setHint("Choose Campaign");
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                    selectionViewProductivityToolsToDoCRM.setClickable(true);

                break;
            case Quote:
                tilProductivityToolsToDoCRMPickerView.setVisibility(View.VISIBLE);
                tpeText.setText(moduleNames.name());
                selectionViewProductivityToolsToDoCRM.setDefaultHint(moduleNames.name());
                selectionViewProductivityToolsToDoCRM.setSelection("", toDoModel.getRecordID());
                selectionViewProductivityToolsToDoCRM.setClickable(false);
                selectionViewProductivityToolsToDoCRM.setUiType(Enums.CoreSpinnerType.TypeQuotes);
                selectionViewProductivityToolsToDoCRM.setHint("Choose Quote");
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                    selectionViewProductivityToolsToDoCRM.setClickable(true);
                break;
            default:
                // two further linked-record types are shown by name in the invoice picker
                if (moduleNames.ordinal() == 66 || moduleNames.ordinal() == 68) {
                    tpeText.setText(moduleNames.name());
                    tilInvoiceSelection.setVisibility(View.VISIBLE);
                    selectionViewInvoiceValue.setDefaultHint(moduleNames.name());
                    selectionViewInvoiceValue.setSelection("", toDoModel.getRecordID());
                    selectionViewInvoiceValue.setClickable(false);
                    if ((module != null && module == Enums.NavigationGroup.ProductivityTools) || (getArguments().containsKey("com.jalvovex.core.ui.key_entrytype") && getArguments().getInt("com.jalvovex.core.ui.key_entrytype") == ModuleNames.Dashboard.getCode()))
                        selectionViewInvoiceValue.setClickable(true);
                }
                break;
        }

        // A null priority selects index 0.
        mPrioritySpinner.setSelection(toDoModel.getPriority() != null ? toDoModel.getPriority() : 0);
        mSubjectEditView.setText(toDoModel.getSubject());
        // Fills the assignee with its stored id and name; assignedToModel stays null until the
        // user picks again.
        selectionViewAssignedTo.setSelection(toDoModel.getAssignedTo_ID(), toDoModel.getAssignedToID());
        if (mode.equalsIgnoreCase(MODE_EDIT)) {
            coreSpinnerEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Converts the stored last update time to local time for display.
        lastUpdatedToDo.setText(DateUtils.getlocalDateTime(toDoModel.getLastUpdated(), getContext(), true));
        lastUpdatedByToDo.setText((toDoModel.getLastUpdatedByID() != null) ? toDoModel.getLastUpdatedByID() : "");
        // The completed-by row is shown only when the item records who completed it.
        if (toDoModel.getCompletedBy() != null) {
            vgCompletedBy.setVisibility(View.VISIBLE);
            completedByToDo.setText(toDoModel.getCompletedBy());
        }
        // Fills the CRM pickers even when they are hidden. The entry type code is used as the type
        // id, matching how the CRM type listener parses it back.
        selectionViewCRMType.setSelection(toDoModel.getEntryType().toString(), toDoModel.getEntryTypeLabel());
        selectionViewLeadsCompact.setSelection(toDoModel.getLinkedRecord_ID(), toDoModel.getRecordID());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the save item; setHasOptionsMenu in onCreateView is what makes this method run.
        inflater.inflate(R.menu.todo_detail_save_menu, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        // Checked once, so the later isInternetOn tests are always true inside this branch.
        boolean isInternetOn = Utils.isInternetAvailablity(getContext());
        if (isInternetOn) {
            if (item.getItemId() == android.R.id.home) {
                getFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getActivity().finish();
                return true;
            }
            if ((mode.equalsIgnoreCase(MODE_NEW)) && (item.getItemId() == R.id.todo_detail_save_menu_item) && isInternetOn) {
                saveNewEntryClicked();
            } else if (mode.equalsIgnoreCase(MODE_EDIT) && (item.getItemId() == R.id.todo_detail_save_menu_item) && isInternetOn && allowEdit) {
                saveUpdateEntryClicked();
            } else if (!allowEdit) {
                UIutils.snackBarOfflineMessage(getContext(), getView().findViewById(android.R.id.content), Enums.SnackBarMessage.security);
            }
        } else {
            UIutils.snackBarOfflineMessage(getContext(), getView().findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit);

        }
        if (item.getItemId() == android.R.id.home) {
            getFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getActivity().finish();
            return true;
        }

        // false lets other handlers see items this method did not fully handle.
        return false;
    }

    private ToDoModel collectAndValidate(ToDoModel toDoModel) {
        if (toDoModel == null)
            toDoModel = new ToDoModel();

        toDoModel.setLinkedRecord_ID(parent_entity_id);
        // Two checks: the first catches empty text and the second catches whitespace-only text,
        // such as "   ". Either one shows the required error on the subject and moves focus there.
        if (TextUtils.isEmpty(mSubjectEditView.getText())) {
            tilSubject.setErrorEnabled(true);
            tilSubject.setError(getString(R.string.error_field_required));
            mSubjectEditView.requestFocus();
            return null;
        }
        if (mSubjectEditView.getText().toString().trim().length() == 0) {
            tilSubject.setErrorEnabled(true);
            tilSubject.setError(getString(R.string.error_field_required));
            mSubjectEditView.requestFocus();
            return null;
        }
        toDoModel.setSubject(mSubjectEditView.getText().toString());

        // Notes are stored as HTML. If the description still reads the same as the converted
        // stored notes, the stored HTML is kept as it was, so an untouched description is never
        // wrapped a second time. Any other text is wrapped with a leading space and escaped html
        // tags, and each newline becomes an escaped br. For example, "a\nb" is saved as "
        // &lt;html&gt;a&lt;br&gt;b&lt;/html&gt;". Whitespace-only or empty text saves "".
        if (!TextUtils.isEmpty(mDescriptionEditView.getText()) && mDescriptionEditView.getText().toString().trim().length() > 0) {
            if (mode.equals(MODE_EDIT) == true) {
                if (mDescriptionEditView.getText().toString().equalsIgnoreCase(UIutils.convertHtmlToText(this.toDoModel.getNotes()).toString()))
                    toDoModel.setNotes(this.toDoModel.getNotes());
                else
                    toDoModel.setNotes(" &lt;html&gt;" + mDescriptionEditView.getText().toString().replace("\n", "&lt;br&gt;") + "&lt;/html&gt;");
            } else {
                toDoModel.setNotes(" &lt;html&gt;" + mDescriptionEditView.getText().toString().replace("\n", "&lt;br&gt;") + "&lt;/html&gt;");
            }
        } else {
            toDoModel.setNotes("");
        }

        // An assignee is required. The picker name becomes AssignedToID and its guid becomes
        // AssignedTo_ID, the reverse of the field names.
        if (selectionViewAssignedTo.getGuid() != null) {
            toDoModel.setAssignedToID(selectionViewAssignedTo.getName());
            toDoModel.setAssignedTo_ID(selectionViewAssignedTo.getGuid());
            if (assignedToModel != null) {
                // A vendor group is checked first, then any other group, and anything else counts
                // as a single employee.
                if (assignedToModel.getVendor() && assignedToModel.getGroup()) {
                    toDoModel.setAssignedToType(ModuleNames.VendorGroup.getCode());
                } else if (assignedToModel.getGroup()) {
                    toDoModel.setAssignedToType(ModuleNames.EmployeeGroup.getCode());
                } else {
                    toDoModel.setAssignedToType(ModuleNames.Employee.getCode());
                }
            }
        } else {
            selectionViewAssignedTo.setError("Please Assign");
            return null;
        }

        // Drops the trailing percent sign and parses the rest; for example, "60%" gives 60.0. A
        // value of 0 is not written, so an edited item keeps its earlier percent when the bar is
        // at 0.
        if (!TextUtils.isEmpty(mProgressTextView.getText())) {
            String percent = mProgressTextView.getText().toString().trim();
            Double v = Double.parseDouble(percent.substring(0, percent.length() - 1));
            if (!v.equals(new Double(0)))
                toDoModel.setPercentComplete(new Double(v));
        }


        // The status is the spinner position, the same mapping bindValueToView uses.
        toDoModel.setStatus(mStatusSpinner.getSelectedItemPosition());
        // Any status other than complete clears the completed date, both in the model and on
        // screen, so the completed date checks below are skipped.
        if (toDoModel.getStatus() != Enums.ToDoStatus.complete.getCode()) {
            toDoModel.setDateCompleted(null);
            textViewToDoEditCompeleted.setDate(null);
        }

        // The priority is the spinner position.
        toDoModel.setPriority(mPrioritySpinner.getSelectedItemPosition());

        if (textViewToDoEditStartDate != null) {

            // An empty date picker is set to now but not written to the model on this pass. The
            // comparisons below then use now for it.
            if (textViewToDoEditStartDate.getDate() != null)
                toDoModel.setStartDate(DateUtils.printAsCoreFormattedString(textViewToDoEditStartDate.getDate()));
            else
                textViewToDoEditStartDate.setDate(new DateTime());
            if (textViewToDoEditEndDate.getDate() != null)
                toDoModel.setEndDate(DateUtils.printAsCoreFormattedString(textViewToDoEditEndDate.getDate()));
            else
                textViewToDoEditEndDate.setDate(new DateTime());

        } else {
            textViewToDoEditStartDate.requestFocus();
            textViewToDoEditStartDate.setError("Start Date Required");
            return null;
        }
        // Fails when no linked record is picked, for example right after switching type in
        // showtype.
        if (parent_entity_id == null) {
            Toast.makeText(getContext(), "Please enter the type", Toast.LENGTH_SHORT).show();
            return null;
        }
        // The reminder must fall on or after the start day and on or before the end day. A
        // reminder on day 9 with a start on day 10 gives -1 and is rejected.
        if (textViewToDoEditRemindOn.getDate() != null) {
            // withTimeAtStartOfDay makes the comparison by calendar day. A start at 18:00 and a
            // reminder at 09:00 on the same day count as 0 days apart and pass.
            if (Days.daysBetween(textViewToDoEditStartDate.getDate().withTimeAtStartOfDay(), textViewToDoEditRemindOn.getDate().withTimeAtStartOfDay()).getDays() < 0) {
                Toast.makeText(getContext(), R.string.message_remind_start_date_error, Toast.LENGTH_SHORT).show();
                return null;
            } else if (Days.daysBetween(textViewToDoEditRemindOn.getDate().withTimeAtStartOfDay(), textViewToDoEditEndDate.getDate().withTimeAtStartOfDay()).getDays() < 0) {
                Toast.makeText(getContext(), "Remind on Date cannot be after End Date", Toast.LENGTH_SHORT).show();
                return null;
            }
            toDoModel.setRemindOn(DateUtils.printAsCoreFormattedString(textViewToDoEditRemindOn.getDate()));
        }
        // The completed date must also fall between the start and end days, counted the same way.
        if (textViewToDoEditCompeleted.getDate() != null) {
            if (Days.daysBetween(textViewToDoEditStartDate.getDate().withTimeAtStartOfDay(), textViewToDoEditCompeleted.getDate().withTimeAtStartOfDay()).getDays() < 0) {
                Toast.makeText(getContext(), " Date Completed cannot be before Start Date", Toast.LENGTH_SHORT).show();
                return null;
            } else if (Days.daysBetween(textViewToDoEditCompeleted.getDate().withTimeAtStartOfDay(), textViewToDoEditEndDate.getDate().withTimeAtStartOfDay()).getDays() < 0) {
                Toast.makeText(getContext(), "Date Completed cannot be after End Date", Toast.LENGTH_SHORT).show();
                return null;
            }
            toDoModel.setDateCompleted(DateUtils.printAsCoreFormattedString(textViewToDoEditCompeleted.getDate()));
        }

        // An end day before the start day is rejected; the same day passes.
        if (Days.daysBetween(textViewToDoEditStartDate.getDate().withTimeAtStartOfDay(), textViewToDoEditEndDate.getDate().withTimeAtStartOfDay()).getDays() < 0) {
            Toast.makeText(getContext(), R.string.message_from_end_date_error, Toast.LENGTH_SHORT).show();
            return null;
        }
        // For AllCrmActivities the type and record come from the CRM pickers. They are required
        // only for a new item, and an edit with nothing picked keeps the stored values.
        if (entryType == ModuleNames.AllCrmActivities) {
            if (selectionViewCRMType.getGuid() != null) {
                // The CRM type guid is the module code as text, so it is parsed into the entry
                // type.
                toDoModel.setEntryType(Integer.valueOf(selectionViewCRMType.getGuid()));
                toDoModel.setEntryTypeLabel(selectionViewCRMType.getName());
            } else if (mode.equalsIgnoreCase(MODE_NEW)) {
                selectionViewCRMType.setError("Required");
                selectionViewCRMType.requestFocus();
                return null;
            }
            if (selectionViewLeadsCompact.getGuid() != null) {
                toDoModel.setLinkedRecord_ID(selectionViewLeadsCompact.getGuid());
                toDoModel.setRecordID(selectionViewLeadsCompact.getName());
            } else if (mode.equalsIgnoreCase(MODE_NEW)) {
                selectionViewLeadsCompact.setError("Required");
                selectionViewLeadsCompact.requestFocus();
                return null;
            }
        }
        return toDoModel;

    }

    /**
     * Sends the edited model to the upload service. The service reports the result through the
     * update broadcasts the receiver handles.
     */
    private synchronized void saveUpdateEntryClicked() {
        ToDoModel temp = collectAndValidate(toDoModel);
        if (temp != null) {
            ToDoSyncUploadIntentService.startActionUpdate(getContext(), temp);

        }
    }

    /**
     * Validates a new model, shows the loading dialog and sends an insert. Outside
     * AllCrmActivities, the link and type are set again so they match the calling context.
     */
    private synchronized void saveNewEntryClicked() {
        ToDoModel temp = collectAndValidate(null);
        if (temp != null) {
            showProgressDialog();
            if (entryType != ModuleNames.AllCrmActivities) {
                // A parent passed by the caller wins over the picker choice; otherwise the picked
                // parent is used.
                if (getArguments().getString("com.jalvovex.core.ui.key_parent_guid") != null) {
                    temp.setLinkedRecord_ID(getLinkedRecord_IDForgetContext());
                } else {
                    temp.setLinkedRecord_ID(parent_entity_id);
                }
                // Uses the caller's entry type unless a picker changed it. The ProductivityTools
                // group then always takes the chosen entryType.
                temp.setEntryType(getEntryTypeForgetContext());
                if ((module != null && module == Enums.NavigationGroup.ProductivityTools)) {
                    temp.setEntryType(entryType.getCode());
                }
            }
            ToDoSyncUploadIntentService.startActionInsert(getContext(), temp);

        }
    }

    /**
     * Returns the parent id from the arguments; only called after checking it is not null.
     */
    private String getLinkedRecord_IDForgetContext() {
        return getArguments().getString("com.jalvovex.core.ui.key_parent_guid").toString();
    }

    /**
     * Prefers the entry type argument until a picker flags a change. Without the argument it uses
     * the current entryType.
     */
    private Integer getEntryTypeForgetContext() {
        Bundle arguments = getArguments();
        if (arguments.containsKey("com.jalvovex.core.ui.key_entrytype") && !entryTypeChanged) {
            return arguments.getInt("com.jalvovex.core.ui.key_entrytype");
        } else {
            return entryType.getCode();
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress == 100) {
            mStatusSpinner.setSelection(Enums.ToDoStatus.complete.getCode());
        }
        mProgressTextView.setText(progress + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    @Override
    public void onClick(View view) {
        if (view.getId() == com.bqecore.R.id.fab) {
            mStatusSpinner.setSelection(Enums.ToDoStatus.complete.getCode());
        }

    }

    private void showProgressDialog() {
        // Each call builds a new indeterminate dialog that cannot be cancelled and stores it in
        // myLoadingDialog, which the receiver later dismisses.
        myLoadingDialog = new ProgressDialog(getContext());
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage("Saving.");
        myLoadingDialog.show();
    }

    /**
     * Handles the save broadcasts listed in onViewCreated. Start actions show the loading dialog
     * and the success or failure actions close it. Then, depending on the outcome, it shows a
     * toast or a dialog, asks for the time entry setting, or finishes the activity.
     */
    public class DownloadTodoBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_STARTED_ACTION":
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_INSERT_STARTED_ACTION": {
                    showProgressDialog();
                    break;
                }
                // After an update, item types outside the listed set ask the service for the time
                // entry setting and wait for its broadcast. The listed types show a toast and
                // close straight away.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_SUCCESS_ACTION": {
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();

                    }
                    // types without a time entry prompt close right after the update
                    if (toDoModel != null
                            && toDoModel.getEntryType().intValue() != ModuleNames.Client.getCode()
                            && toDoModel.getEntryType().intValue() != ModuleNames.LeadSource.getCode()
                            && toDoModel.getEntryType().intValue() != ModuleNames.CampaignType.getCode()
                            && toDoModel.getEntryType().intValue() != ModuleNames.EmailTemplate.getCode()
                            && toDoModel.getEntryType().intValue() != ModuleNames.SalesGoal.getCode()
                            && toDoModel.getEntryType().intValue() != ModuleNames.CommissionProfile.getCode()
                            && toDoModel.getEntryType().intValue() != ModuleNames.Promotion.getCode()) {
                        // The answer comes back as a TE dialog broadcast, handled further down.
                        ToDoSyncUploadIntentService.startActionShowTEDialog(context);
                        break;
                    }
                    Toast.makeText(getContext(), R.string.update_success_message, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                    break;
                }
                // The failure message travels under a key spelled as given; a missing extra gives
                // a null message in the dialog.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_INSERT_FAILURE_ACTION":
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_FAILURE_ACTION": {
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();

                    }
                    String message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    showSavedDialog(message);
                    break;
                }
                // A new item never offers a time entry; it shows a toast and closes.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_INSERT_SUCCESS_ACTION": {
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();

                    }
                    Toast.makeText(getContext(), R.string.save_success_message, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                    break;
                }
                // Reloads the saved item from local storage by entity_id. A time entry is
                // considered only in edit mode when the saved percent is higher than the loaded
                // one; for example, 40 becoming 60 qualifies but 40 staying 40 closes the screen.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TE_DIALOG_DOWNLOAD_SUCCESS_ACTION": {
                    TodoTEDialog message = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    ToDoModel todo = ToDoCRUD.get(context, entity_id);
                    if (todo != null && mode.equals(MODE_EDIT) && todo.getPercentComplete() != null && todo.getPercentComplete() > (PreviousPercentComplete == null ? 0 : PreviousPercentComplete)) {
                        // No stored setting asks the user. A setting of "yes", in any case, opens
                        // the time entry editor directly, and any other setting closes the screen.
                        if (message == null) {
                            showSavedTimeEntryDialog("Would you like to create a new Time Entry for this To-Do?");
                        } else if (message.getSettingValue().equalsIgnoreCase("yes")) {
                            Intent temp = new Intent(getContext(), TimeEntryEditActivity.class);
                            temp.putExtra("mode", TimeEntryActivity.Mode.ToDo);
                            temp.putExtra("com.jalvovex.core.ui.key_model", (Parcelable) todo);

                            startActivityForResult(temp, REQUEST);
                        } else {
                            getActivity().finish();
                        }
                    } else {
                        getActivity().finish();

                    }
                    break;


                }
            }
        }
    }

}
