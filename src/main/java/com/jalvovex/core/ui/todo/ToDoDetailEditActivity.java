package com.jalvovex.core.ui.todo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.ToDoModel;
import com.jalvovex.core.model.compact.EmployeeCompactModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public class ToDoDetailEditActivity extends AppCompatActivity {

    /**
     * MODE_VALUE is the intent-extra key under which a caller passes one of the three mode strings
     * MODE_DETAIL, MODE_EDIT or MODE_NEW.
     */
    public static final String MODE_DETAIL = "detail_mode";
    public static final String MODE_VALUE = "todo_files_code_opening_mode_value";
    public static final String MODE_EDIT = "edit_mode";
    public static final String MODE_NEW = "new_mode";

    com.jalvovex.core.model.security.Module todoSecurityModule = new com.jalvovex.core.model.security.Module();
    /**
     * Filled in onCreate by String.valueOf on the extra, so an absent MODE_VALUE extra yields the
     * four-character string "null" rather than a null reference.
     */
    private String mode ="";
    private Double PreviousPercentComplete;
    private String entity_id;
    private String parent_entity_id;
    private MaterialAlertDialogBuilder dialogBuilder ;
    private MaterialAlertDialogBuilder dialogBuilder1 ;
    private CoreSpinnerDialogView selectionViewAssignedTo,
            textViewToDoEditStartDate, textViewToDoEditEndDate,
            textViewToDoEditRemindOn;
    private TextView mProgressTextView;
    private AppCompatSeekBar mProgressSeekBar;
    private LinearLayout test;
    private Toolbar toolbar;
    Enums.ModuleNames entryType;
    EmployeeCompactModel assignedToModel = null;
    private ProgressDialog myLoadingDialog;
    private TextView completedByToDo, lastUpdatedByToDo, lastUpdatedToDo;
    private FloatingActionButton fab;
    private Boolean allowEdit = true;
    private ToDoModel toDoModel;
    private EditText mSubjectEditView;
    private TextView mDescriptionEditView;
    private AppCompatSpinner mPrioritySpinner;
    private AppCompatSpinner mStatusSpinner;
    private LinearLayout tilDashboardToDo_ui_elements;

    // new todo UI elements
    private CoreSpinnerDialogView selectionViewCRMType;
    private CoreSpinnerDialogView textViewToDoEditCompeleted;

    // client
    private CoreSpinnerDialogView selectionViewClientValue;
    private TextInputLayout tilCleintSelection;

    private ToDoModel devineModel;
    private TextView tpeText;
    private TextInputLayout tilVendorSelection;
    private CoreSpinnerDialogView selectionViewVendorValue;

    // employee
    private CoreSpinnerDialogView selectionViewEmployeeValue;
    private TextInputLayout tilEmployeeSelection;
    /**
     * Stays null unless the intent carries key_model, and in either case it is handed to the
     * fragment as is.
     */
    private ToDoModel dashboardTodoeditModel;
    private TextInputLayout tilProjectSelection;
    private TextInputLayout tilInvoiceSelection;
    private CoreSpinnerDialogView selectionViewProjectValue;
    private CoreSpinnerDialogView selectionViewInvoiceValue;

    private final static int REQUEST = 4007;
    private LinearLayout vgCompletedBy;
    private CoreSpinnerDialogView selectionViewLeadsCompact;
    private EditText coreSpinnerEditText;
    private TextInputLayout tilSubject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_new);

        // Precondition: the intent must carry an extras bundle, since getExtras() is dereferenced
        // directly here and in the lines below.
        mode = String.valueOf(getIntent().getExtras().get(MODE_VALUE));
        // When the entry-type extra is absent, the Dashboard code is the default, so fromCode maps
        // it back to Dashboard.
        entryType = Enums.ModuleNames.fromCode(
                getIntent().getIntExtra("com.jalvovex.core.ui.key_entrytype",
                        Enums.ModuleNames.Dashboard.getCode()));
        parent_entity_id = getIntent().getExtras().getString("com.jalvovex.core.ui.key_parent_guid");
        entity_id = getIntent().getExtras().getString("com.jalvovex.core.ui.KEY_GUID");
        if (getIntent().hasExtra("com.jalvovex.core.ui.key_model")) {
            dashboardTodoeditModel = getIntent().getParcelableExtra("com.jalvovex.core.ui.key_model");
        }

        // group stays null unless the KEY_MODULE extra is exactly ProductivityTools, so any other
        // group value is ignored. The == test works because enum constants keep their identity
        // even after a Bundle round trip.
        Enums.NavigationGroup group = null;
        if(getIntent().hasExtra("com.jalvovex.core.ui.KEY_MODULE")){
            if(getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") == Enums.NavigationGroup.ProductivityTools)
                group = (Enums.NavigationGroup) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");
        }

        // The fragment is created with MODE_NEW and is tagged and back-stacked under its simple
        // class name, so the first Back press pops this transaction before the activity finishes.
        // commitAllowingStateLoss lets the commit go ahead even if the activity state was already
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.toDoContainerView,
                        ToDoDetailEditFragment.newInstance(parent_entity_id, entryType.getCode(), entity_id, MODE_NEW, group, dashboardTodoeditModel), ToDoDetailEditFragment.class.getSimpleName()).addToBackStack(ToDoDetailEditFragment.class.getSimpleName())
                .commitAllowingStateLoss();

        // The toolbar id comes from com.bqecore.R, not the com.jalvovex.core.R used for the layout, so
        // activity_todo_new must contain a view with that id.
        toolbar = findViewById(com.bqecore.R.id.toolbar);

        // getSupportActionBar() returns this toolbar only after this call, so the two Up-arrow
        // settings below must come after it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }

}
