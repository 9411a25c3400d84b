/*
 * Lets a user create a project, add a phase under a parent project, or edit a stored project, then
 * hands the result to an upload service. onCreate reads the mode and flags from the intent, looks
 * up views, applies security and labels, and fills the form from the stored record, the parent
 * project or new-record defaults. Saving runs collectAndValidateData, which copies the form into a
 * ProjectModel or stops at the first invalid field, and passes it to
 * ProjectSyncUploadIntentService. ProjectSyncUploadBroadcastReceiver handles the outcome
 * broadcasts by closing the screen or showing an error. Listeners, popups and the save path share
 * mode, entity_id, contractType, projectType and the contract amounts.
 */
package com.jalvovex.core.ui.project.edit;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.DeniedByServerException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.global.UserInteractionUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.CompanyLabelStore;
import com.jalvovex.core.global.customlabels.ProjectLabelStore;
import com.jalvovex.core.global.filters.ProjectFilterPref;
import com.jalvovex.core.global.setting.GlobalSettingsUtils;
import com.jalvovex.core.global.setting.accountingsetting.AccountingSettingConstants;
import com.jalvovex.core.global.setting.masterinformationsetting.MasterInformationSettingConstants;
import com.jalvovex.core.model.AddressModel;
import com.jalvovex.core.model.ClientModel;
import com.jalvovex.core.model.CustomFieldFullObject;
import com.jalvovex.core.model.CustomFieldModel;
import com.jalvovex.core.model.EntityPaymentService;
import com.jalvovex.core.model.OnlinePayAccountModel;
import com.jalvovex.core.model.ProjectModel;
import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.AddressCRUD;
import com.jalvovex.core.poseidon.storage.crud.CommunicationCRUD;
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.ProjectSingleSyncIntentService;
import com.jalvovex.core.poseidon.sync.syncrequest.GroupSync;
import com.jalvovex.core.poseidon.sync.uploadsync.ProjectSyncUploadIntentService;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.OnUserInteraction;
import com.jalvovex.core.ui.address.AddressActivity;
import com.jalvovex.core.ui.address.AddressListAdapter;
import com.jalvovex.core.ui.address.AddressListFragment;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.custom.GroupDefaultSelectionView;
import com.jalvovex.core.ui.custom.GroupMultiSelectionView;
import com.jalvovex.core.ui.custom.selectiondialog.OnlinePaymentFragment;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.customfields.CustomFieldFragment;
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.payments.BottomSheetUserInterActionHelperDialog;
import com.jalvovex.core.ui.uiutils.MaxCharactersEditTextWatcher;
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.UUID;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Implements three callbacks. Server prompts the user has answered arrive at
 * onUserInteractionListner, edits from the custom-field fragment arrive at
 * onCustomFieldInteraction, and online payment picks arrive at onMultipleListItemsSelected. update
 * overrides the base class's observer method and keeps the inherited isOnline flag current, and
 * every save path checks that flag before sending anything.
 */
public class ProjectEditActivity extends InternetProximityAwareAppCompatActivity implements OnUserInteraction , OnCustomFieldInteractionListener, OnlinePaymentFragment.OnListFragmentInteractionListener {


    /**
     * Opening mode from the intent: "new_mode", "edit_mode" or "new_phase_mode". Most checks use
     * equalsIgnoreCase, but the switch in onCreate and the memo branch compare exactly, so callers
     * must pass these exact strings. It must be read before initViews, because the required-field
     * highlighting there reads it. A missing extra leaves it null, and that first equalsIgnoreCase
     * call then throws.
     */
    private String mode;
    private LinearLayout customFieldContainer;
    /**
     * Not typed into. It is a clickable summary that reads "N item(s) selected" and opens
     * OnlinePaymentFragment when tapped.
     */
    private EditText svOnlinePayAccount ;
    private TextInputLayout tilProjectName;
    private TextInputLayout tilProjectID;
    private TextInputLayout tilContractAmount;
    private TextInputLayout tilRecurringAmount;
    private TextInputLayout tilFixedFee;
    private TextInputLayout tilFixedFeePercentage;
    private TextInputLayout tilMst;
    private TextInputLayout tilMet;
    private AppCompatButton addAddressButton;
    /**
     * Trust fund account picker, shown only when the fund accounting setting is on. Its guid and
     * name are copied into the model on save whether or not it is visible.
     */
    private CoreSpinnerDialogView svTrustFundAccount;
    private CoreSpinnerDialogView selectionProject;
    private TextView tvsplitContractAmt;
    /**
     * Record guid used as the parent key for addresses, custom fields and assigned groups. Edit
     * mode takes it from the KEY_GUID extra. Both new modes overwrite it with newProjectGuid, so
     * children created on this screen are keyed to the same ID the new project is inserted with.
     */
    private String entity_id;
    /**
     * Wraps the online payment summary. Its visibility decides on save whether the payment service
     * ID and name are cleared.
     */
    private TextInputLayout vgClientOPAccount ;
    /**
     * Holds the service and expense split fields; tapping tvsplitContractAmt shows or hides it.
     */
    private LinearLayout vgSplitAmts;
    private EditText etContractServiceAmt;
    private EditText etContractExpenseAmt;
    /**
     * Online payment accounts picked for this record. Null means none are known.
     * setOnlinePaymentModel fills it from stored or client data, onMultipleListItemsSelected
     * replaces it, and SelectingClient clears it when the client offers no payment services.
     * collectAndValidateData turns it into paymentServices only when it is non-null.
     */
    private ArrayList <OnlinePayAccountModel>  ePaymentAccountModels;
    /**
     * Appends each answered prompt and attaches the whole list to projectModel, so a retried save
     * carries every answer given so far, not just the latest, and then reruns the save.
     */
    @Override
    public void onUserInteractionListner(ServerException e, Object model) {
        userPrompt.add(e);
        projectModel.setUserPrompts(userPrompt);
        saveWithUserPrompts();
    }


    /**
     * Reruns the save path chosen by mode after a prompt has been answered. Offline, nothing is
     * sent and only the offline snackbar appears; the answer stays in userPrompt.
     */
    private void saveWithUserPrompts() {
        if (isOnline) {
            if(mode.equalsIgnoreCase("new_mode")) {
                saveNewEntryClicked();
            } else if (mode.equalsIgnoreCase("edit_mode")) {
                saveUpdateEntryClicked();
            }
        } else {
            UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit);
        }
    }

    /**
     * Server prompts the user has answered during this screen's life. Nothing here clears the
     * list.
     */
    List<ServerException> userPrompt = new ArrayList<>();

    /**
     * Created with the activity, so the same instance is registered in onCreate and unregistered
     * in onDestroy.
     */
    ProjectSyncUploadBroadcastReceiver projectSyncUploadBroadcastReceiver=new ProjectSyncUploadBroadcastReceiver();


    private Toolbar toolbar;
    private EditText mProjectIDEditView;
    private EditText editTextProjectEditMemo;
    private EditText editTextProjectEditPercentComplete;
    private EditText mProjectName;
    private EditText mContractAmountEditView;
    private AppCompatSpinner spinnerProjectEditFrequency;
    private LinearLayout cellProjectEditRecuring;
    private LinearLayout cellProjectEditFixedFee;
    private LinearLayout cellProjectEditFixedFeePercentage;
    private LinearLayout cellProjectEditFrequency;
    private EditText mRecurringAmount;
    private EditText editTextProjectEditFixedFee;
    private EditText editTextProjectEditFixedFeePercentage;
    private EditText mServiceTax;
    private EditText mExpenseTax;
    private LinearLayout contractTypeLayout;
    private LinearLayout projectTypeLayout;
    private LinearLayout statusLayout;
    private ProgressDialog myLoadingDialog;
    private ProjectModel projectModel = null;
    private ClientModel clientModel;
    private View.OnTouchListener clientTouchListener;
    private CoreSpinnerDialogView selectionViewTerms;
    private CoreSpinnerDialogView selectionViewCurrency;
    private CoreSpinnerDialogView selectionViewClass;
    private CoreSpinnerDialogView selectionViewBudget;
    private CoreSpinnerDialogView selectionViewEstimate;
    private CoreSpinnerDialogView selectionViewBillingContact;
    private CoreSpinnerDialogView selectionManager;
    private CoreSpinnerDialogView selectionPrincipal;
    private CoreSpinnerDialogView selectionOriginator;
    private CoreSpinnerDialogView selectionFeeSchedule;
    private GroupDefaultSelectionView selectionDefaultGroup;
    private GroupMultiSelectionView multiSelectionViewGroups;
    private CoreSpinnerDialogView selectionClient;
    private CoreSpinnerDialogView selectionCurrency;
    private CoreSpinnerDialogView selectionStartDate;
    private CoreSpinnerDialogView svCompletedOn;

    private CoreSpinnerDialogView selectionDueDate;


    private TextView textViewStatus;
    private TextView textViewProjectType;
    private TextView textViewContractType;
    private CoreSpinnerDialogView selectionViewAccountReceivables;
    private CoreSpinnerDialogView selectionViewAccountIncome;
    private CoreSpinnerDialogView selectionViewAccountExpense;
    private CoreSpinnerDialogView selectionViewAccountRetainerLiability;
    private EditText editTextProjectEditProjectDescription;
    private TextInputLayout textInputLayoutProjectEditProjectDescription;
    private AppCompatCheckBox mCheckboxSendInvoiceToContact;
    /**
     * Fresh random guid generated on every onCreate. New projects and new phases use it both as
     * Project_ID and as entity_id; in edit mode it is generated but not used, because the stored
     * record keeps its own ID.
     */
    String newProjectGuid;
    private MaterialAlertDialogBuilder dialogBuilder;
    private TextInputLayout tilSelectionProject;
    /**
     * Project type code, boxed so it can be null. The stored record sets it, a new phase forces it
     * to standard, and the type popup changes it. In new_mode it stays null until the user picks a
     * type, and that null is copied into the model.
     */
    private Integer projectType;
    /**
     * Snapshot of the stored addresses taken in onCreate. Up navigation wipes the current
     * addresses and reinserts these, undoing address edits made on this screen.
     */
    private List<AddressModel> originalAddress;
    private ProjectLabelStore labelStore;
    private CompanyLabelStore companyLabelStore;
    /**
     * Parent project guid for a phase, read from the key_parent_guid extra. It is used to prefill
     * from the parent and is saved as Parent_ID in new_phase_mode.
     */
    private String parent_guid_for_phase;
    /**
     * True when the record is a phase. It switches titles and hints to the Phase label and fills
     * the parent picker from the stored record.
     */
    private boolean iAmPhase;

    /**
     * Permission flags, all true until setSecurity reads the project security module. They stay
     * true when that module is absent.
     */
    private Boolean showContractAmount = true;
    private Boolean allowEditClass = true;
    private Boolean allowViewAccounts = true;
    private Boolean allowAccountsEdit = true;
    private MaterialAlertDialogBuilder projectTypeAlert;
   /**
    * Contract type code read on save. It starts at the int default 0 and is changed by the stored
    * record, by the parent in new_phase_mode, or by the contract type popup.
    */
   private int contractType;

    /**
     * Last known split and total, kept in step by the three amount TextWatchers so each handler
     * can rebalance without reparsing the other fields.
     */
    private Double serviceAmount = 0.0;
    private  Double expenseAmount = 0.0;
    private Double contractAmount = 0.0;
    private RequiredEditTextWatcher textWatcherContractAmount;
    private Boolean allowCustomFieldRead = true;
    /**
     * Replaced as a whole by onCustomFieldInteraction. On save, only entries marked New or Dirty
     * are sent.
     */
    private ArrayList<CustomFieldFullObject> customFieldUpdatedObjectsArray= new ArrayList<>();

    /**
     * Order matters here. mode is read before initViews. setSecurity runs after the views exist
     * and before onPostCreate reads allowCustomFieldRead. The toolbar becomes the action bar
     * before any title is set on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.proj_activity_project_edit);
        mode  =  getIntent().getStringExtra("proj_code_opening_mode_value");
        iAmPhase = getIntent().getBooleanExtra("com.jalvovex.core.ui.KEY_IM_PHASE", false);

        initViews();

        // The fund accounting setting decides whether the trust account picker is shown.
        if (GlobalSettingsUtils.getSetting(getApplicationContext(),"pref_accounting_setting",
                "EnableFundAccounting",AccountingSettingConstants.DEFAULT_ENABLE_FUND_ACCOUNT)) {
            svTrustFundAccount.setVisibility(View.VISIBLE);
        } else {
            svTrustFundAccount.setVisibility(View.GONE);
        }
        // Opens the picker with the current list. The accounts the user chooses come back through
        // onMultipleListItemsSelected.
        svOnlinePayAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnlinePaymentFragment onlinePaymentFragment =
                        OnlinePaymentFragment.newInstance(ePaymentAccountModels);
                onlinePaymentFragment.show(getSupportFragmentManager(), "OnlinePaymentFragment");
            }

        });
        setSecurity();

        dialogBuilder = new MaterialAlertDialogBuilder(this);

        projectTypeAlert = new MaterialAlertDialogBuilder(this);
        // Installs the toolbar as the action bar that the titles and the Up button below are set
        // on.
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        labelStore = new ProjectLabelStore(getApplicationContext());
        companyLabelStore = new CompanyLabelStore(getApplicationContext());


        // Parent guid and record guid come from optional extras. Without KEY_GUID, entity_id stays
        // null until a new mode replaces it.
        if(getIntent() !=  null) {
            if( getIntent().hasExtra("com.jalvovex.core.ui.key_parent_guid")) {
                parent_guid_for_phase = (String) getIntent().getExtras().get("com.jalvovex.core.ui.key_parent_guid");
            }
            if(getIntent().hasExtra("com.jalvovex.core.ui.KEY_GUID")) {
                entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            }
        }
        // Runs before the new modes replace entity_id, so it loads addresses for whatever guid was
        // passed in. In edit mode this is the stored address list that Up navigation later
        // restores.
        originalAddress = AddressCRUD.getAllWithParentEntity_ID(getApplicationContext(), entity_id, true);

        bindCustomLabels();
        // Generated in every mode, but only the new modes use it.
        newProjectGuid = UUID.randomUUID().toString();
        // Exact string match, unlike the equalsIgnoreCase checks elsewhere. A mode matching no
        // case skips all of this setup.
        switch (mode) {
            case "edit_mode":
                getSupportActionBar().setTitle("Edit " + labelStore.getMainLabelFor(Enums.ModuleNames.Project));
                if(iAmPhase) {
                    getSupportActionBar().setTitle("Edit " + labelStore.getMainLabelFor(Enums.ModuleNames.Project,"Phase"));
                }
                // Loaded from local storage, not the server. bindValueToView then fills every
                // field, and setContractBasedUi shows the cells for the stored contract type.
                projectModel = ProjectCRUD.get(this, entity_id);
                if(projectModel !=  null) {
                    bindValueToView(projectModel);
                    // The parent project picker is made visible only when editing.
                    tilSelectionProject.setVisibility(View.VISIBLE);
                    setContractBasedUi(projectModel.getContractType());
                    break;
                }
                finish();
                Toast.makeText(this, "Error occurred opening the record details.. please report to developer ", Toast.LENGTH_LONG).show();
                // a missing record goes on with the new entry setup
            case "new_mode":
                // When project IDs auto-increment, a server call fills the ID field later. Until
                // the reply arrives the field is blank, and anything typed before then is
                // replaced.
                if (GlobalSettingsUtils.getSetting(getApplicationContext(), "pref_master_information_setting",
                        "AutoIncrementProjectID", MasterInformationSettingConstants.DEFAULT_AUTO_INCREMENT_PROJECTID)) {
                    new AutoIncrementProjectId().execute();
                }
                entity_id = newProjectGuid;
                LocalAccountAccessor accountAccessor = new LocalAccountAccessor(getApplicationContext());
                // A new record's originator defaults to the signed-in account.
                selectionOriginator.setSelection(accountAccessor.getCurrentAccount().getEmpId(), accountAccessor.getCurrentAccount().getUserFullName());
                getSupportActionBar().setTitle("Add " + labelStore.getMainLabel());
                break;
            // A phase copies manager, client, billing contact and fee schedule from the parent and
            // takes the parent's contract type. If the parent is not in local storage, the form
            // stays empty and contractType remains 0.
            case "new_phase_mode":
                if(iAmPhase) {
                    getSupportActionBar().setTitle("Add " + labelStore.getMainLabelFor(Enums.ModuleNames.Project,"Phase"));
                }
                entity_id = newProjectGuid;
                ProjectModel parentProjectModel = ProjectCRUD.get(getApplicationContext(),parent_guid_for_phase);
                if(parentProjectModel  !=  null) {
                    selectionManager.setSelection(parentProjectModel.getManager_ID(), parentProjectModel.getManagerFullName());
                    selectionViewBillingContact.setBillingContact_Id(parentProjectModel.getClient_ID());
                    selectionClient.setSelection(parentProjectModel.getClient_ID(), parentProjectModel.getClientID());
                    selectionFeeSchedule.setSelection(parentProjectModel.getFeeSchedule_ID(), parentProjectModel.getFeeScheduleID());

                    // Multi-word types get spelled-out labels here; single-word types use the
                    // enum's own toString.
                    switch(Enums.ProjectContractType.fromCode(parentProjectModel.getContractType())){
                        case CostFixedFee:
                            textViewContractType.setText("Cost + FixedFee"); break;
                        case CostPercentage:
                            textViewContractType.setText("Cost + Percentage"); break;
                        case Fixed:
                            textViewContractType.setText(Enums.ProjectContractType.fromCode(parentProjectModel.getContractType()).toString()); break;
                        case Hourly:
                            textViewContractType.setText(Enums.ProjectContractType.fromCode(parentProjectModel.getContractType()).toString()); break;
                        case HourlyNotToExceed:
                            textViewContractType.setText("Hourly Not To Exceed");break;
                        case Marketing:
                            textViewContractType.setText(Enums.ProjectContractType.fromCode(parentProjectModel.getContractType()).toString()); break;
                        case Overhead:
                            textViewContractType.setText(Enums.ProjectContractType.fromCode(parentProjectModel.getContractType()).toString()); break;
                        case Percentage:
                            textViewContractType.setText(Enums.ProjectContractType.fromCode(parentProjectModel.getContractType()).toString()); break;
                        case Recurring:
                            textViewContractType.setText(Enums.ProjectContractType.fromCode(parentProjectModel.getContractType()).toString()); break;
                        case RecurringExpense:
                            textViewContractType.setText("Recurring + Expense"); break;

                        case RecurringHourly:
                            textViewContractType.setText("Recurring + Hourly"); break;

                        case RecurringWithCap:
                            textViewContractType.setText("Recurring With Cap"); break;
                    }
                    setContractBasedUi(parentProjectModel.getContractType());
                    contractType = parentProjectModel.getContractType();
                    // Every new phase starts as a standard project.
                    textViewProjectType.setText(WordUtils.capitalizeFully(Enums.ProjectType.standard.toString()));
                    projectType = Enums.ProjectType.standard.getCode();
                }
                break;
        }


        // Toggles the split section. Opening it seeds contractAmount from the total field. When
        // the expense field is blank or zero, the whole total goes to service. Example: total
        // "500" and expense blank make service "500", serviceAmount 500.0 and expenseAmount 0.0.
        // Closing only hides the fields; their values are still saved.
        tvsplitContractAmt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vgSplitAmts.getVisibility() == View.VISIBLE) {
                    tvsplitContractAmt.setText(R.string.split_amount);
                    vgSplitAmts.setVisibility(View.GONE);

                } else {
                    tvsplitContractAmt.setText(R.string.enter_sum);
                    contractAmount= UIutils.tryParseDouble(mContractAmountEditView.getText().toString())!=null? UIutils.tryParseDouble(mContractAmountEditView.getText().toString()):0.0;
                    vgSplitAmts.setVisibility(View.VISIBLE);
                    if (UIutils.tryParseDouble(etContractExpenseAmt.getText().toString())==null||UIutils.tryParseDouble(etContractExpenseAmt.getText().toString())==0.0) {
                        etContractServiceAmt.setText(mContractAmountEditView.getText().toString());

                    }


                    serviceAmount=UIutils.tryParseDouble(etContractServiceAmt.getText().toString())!=null? UIutils.tryParseDouble(etContractServiceAmt.getText().toString()):0.0;
                    expenseAmount=UIutils.tryParseDouble(etContractExpenseAmt.getText().toString())!=null? UIutils.tryParseDouble(etContractExpenseAmt.getText().toString()):0.0;

                }

            }
        });

        // The hasFocus check limits recalculation to the field being typed in. The handlers call
        // setText on the other amount fields, which fires those fields' watchers too, and without
        // the check each update would set off another. Text that does not parse, such as "" or
        // ".", counts as 0.0.
        etContractServiceAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sServiceAmount, int start, int before, int count) {
                if (etContractServiceAmt.hasFocus()) {
                    try {
                       serviceAmount = new Double(sServiceAmount.toString());
                    } catch (Exception e) {
                        serviceAmount = 0.0;
                    }

                    onContractServiceAmountChanged(serviceAmount);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Uses the same focus guard as the service field and drives
        // onContractExpenseAmountChanged.
        etContractExpenseAmt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sExpenseAmount, int start, int before, int count) {
                if (etContractExpenseAmt.hasFocus()) {
                    try {
                       expenseAmount = new Double(sExpenseAmount .toString());
                    } catch (Exception e) {
                        expenseAmount = 0.0;
                    }


                    onContractExpenseAmountChanged(expenseAmount);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Editing the total while it has focus resets the split to all-service through
        // onContractAmountChanged.
        mContractAmountEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sContractAmount, int start, int before, int count) {
              if(mContractAmountEditView.hasFocus()){
                  try {
                      contractAmount = new Double(sContractAmount.toString());
                  } catch (Exception e) {
                      contractAmount = 0.0;
                  }
                 onContractAmountChanged(contractAmount);

              }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Adds an address owned by entity_id. AddressActivity stores it locally, and it appears
        // when onResume rebuilds the address list.
        addAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent =  new Intent(getApplicationContext(), AddressActivity.class);
                intent.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id);
                intent.putExtra("address_code_opening_mode_value", "new_mode");
                intent.putExtra("com.jalvovex.core.poseidon.sync.entry_type", Enums.ModuleNames.Project);
                startActivity(intent);
            }
        });

        textWatcherContractAmount =  new RequiredEditTextWatcher(tilContractAmount, getResources().getString(R.string.error_field_required));
        // The ID is required and capped at 65 characters; the name below is capped at 100.
        mProjectIDEditView.addTextChangedListener(new RequiredEditTextWatcher(tilProjectID, getResources().getString(R.string.error_field_required)));
        mProjectIDEditView.addTextChangedListener( new MaxCharactersEditTextWatcher(tilProjectID, 65));
        mProjectName.addTextChangedListener(new RequiredEditTextWatcher(tilProjectName, getResources().getString(R.string.error_field_required)));
        mProjectName.addTextChangedListener(new MaxCharactersEditTextWatcher(tilProjectName, 100));
        // When the name field gains focus while empty, the entered ID is copied in as a starting
        // name.
        mProjectName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if(hasFocus) {
                    if( !TextUtils.isEmpty(mProjectIDEditView.getText()) && TextUtils.isEmpty(mProjectName.getText())  )  {
                        mProjectName.setText(mProjectIDEditView.getText());
                    }
                }
            }
        });


        // Status, contract type and project type are chosen from popups, not spinners. The popups
        // set the labels and fields that the save reads.
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProjectPopUp();
            }
        });

        contractTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProjectContractTypePopUp();
            }
        });
        projectTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProjectTypePopUp();
            }
        });

        // For a new project the billing contact picker stays disabled until a client is picked;
        // the client listener enables it. A new phase keeps it enabled because its client comes
        // from the parent.
        if(mode.equalsIgnoreCase("new_mode")) {
            selectionViewBillingContact.disable();
        }


        // Picking a client builds a ClientModel that holds only the guid, which SelectingClient
        // uses in its request URL. It also scopes the billing contact picker to that client and
        // starts the fetch of client defaults.
        selectionClient.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String guid, String text, Object any) {

                clientModel = new ClientModel();
                clientModel.setClient_ID(guid);
                selectionViewBillingContact.setBillingContact_Id(guid);
                selectionViewBillingContact.enable();
                new SelectingClient().execute();

            }

            @Override
            public void OnNothingSelected(String guid , String items) {

            }
        });

        selectionFeeSchedule.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String guid, String text, Object any) {

            }

            @Override
            public void OnNothingSelected(String guid , String items) {
                // Clearing the fee schedule stores the guid built from two zero longs with a blank
                // label, instead of leaving the picker unset.
                selectionFeeSchedule.setSelection( (new UUID(0L,0L).toString()), "");
            }
        });

        // Only these four upload outcomes reach the receiver. The registration lasts until
        // onDestroy.
        ArrayList<String> broadcastThisActions= new ArrayList<>();
        broadcastThisActions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROJECT_INSERT_SUCCESS");
        broadcastThisActions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROJECT_UPDATE_SUCCESS");
        broadcastThisActions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROJECT_INSERT_UPDATE_FAILURE");
        broadcastThisActions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROJECT_UPDATE_SERVER_EXCEPTION");

        IntentFilter intentFilter= BroadcastUtils.buildIntentFilter(broadcastThisActions);
        LocalBroadcastManager.getInstance(this).registerReceiver(projectSyncUploadBroadcastReceiver,intentFilter);

        // Gives immediate feedback when invoices are to go to a contact but none is chosen. The
        // save enforces the same rule separately.
        mCheckboxSendInvoiceToContact.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    if( selectionViewBillingContact.getGuid() == null) {
                        selectionViewBillingContact.setError(getString(R.string.error_field_required));
                    }
                } else {
                    selectionViewBillingContact.setError("");
                }
            }
        });
    }

    /**
     * Runs after onCreate, so entity_id is final when the custom-field fragment is created. The
     * back stack check stops a second fragment from being added when the activity is recreated.
     * commitAllowingStateLoss avoids an exception if state has already been saved.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        String CUSTOM_FIELD_FRAGMENT_TAG = CustomFieldFragment.class.getName();


        // Without custom-field access, the container is hidden and no fragment is created, so
        // customFieldUpdatedObjectsArray stays empty and no custom fields are sent.
        if(allowCustomFieldRead) {
            customFieldContainer.setVisibility(View.VISIBLE);

            if (!Utils.isFragmentInBackstack(getSupportFragmentManager(), CUSTOM_FIELD_FRAGMENT_TAG)) {
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutCustomFields,
                        CustomFieldFragment.Companion.newInstance(Enums.ModuleNames.Project, entity_id, true), CUSTOM_FIELD_FRAGMENT_TAG).addToBackStack(CUSTOM_FIELD_FRAGMENT_TAG).commitAllowingStateLoss();
            }
        } else {
            customFieldContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps service plus expense within the total. If service exceeds the total, the total grows
     * to service plus the current expense; otherwise expense becomes the remainder. Example: total
     * 500 and service typed 300 give expense "200.0" and total "500.0"; service typed 600 with
     * expense 0 gives total "600.0". The final check catches a sum still above the total. The
     * rewritten fields lack focus, so their watchers ignore the change.
     */
    private void onContractServiceAmountChanged(Double serviceAmt)
    {
                if(contractAmount<serviceAmt){
                    contractAmount=serviceAmt+expenseAmount;
                }
                else{
                    expenseAmount = contractAmount-serviceAmt;
                }
                if(!(serviceAmt+expenseAmount<=contractAmount)){
                    contractAmount=serviceAmt+expenseAmount;
                }

        mContractAmountEditView.setText(contractAmount!=null?""+contractAmount:"");

        etContractExpenseAmt.setText(expenseAmount!=null?""+expenseAmount:"");
    }



    /**
     * Mirror of the service handler. The parameter hides the field of the same name, which the
     * watcher has already set to the same value. Example: total 500, service 500 and expense typed
     * 100 give service "400.0" and total "500.0". Expense typed 700 with service 500 gives total
     * "1200.0".
     */
    private void onContractExpenseAmountChanged(Double expenseAmount)
    {
        if(contractAmount<expenseAmount){
            contractAmount=serviceAmount+expenseAmount;
        }
        else{
            serviceAmount = contractAmount-expenseAmount;
        }
        if(!(expenseAmount+serviceAmount<=contractAmount)){
            contractAmount=serviceAmount+expenseAmount;
        }

        mContractAmountEditView.setText(contractAmount!=null?""+contractAmount:"");

        etContractServiceAmt.setText(serviceAmount!=null?""+serviceAmount:"");


    }

    /**
     * A new total clears the split: service takes the full amount and expense returns to zero.
     * Example: total typed 750 writes "750.0" to service and "0.0" to expense.
     */
    private void onContractAmountChanged(Double contractAmt) {
        serviceAmount=contractAmt;
        expenseAmount =Double.valueOf("0.0");
        etContractServiceAmt.setText(contractAmt!=null?""+contractAmt:"");
        etContractExpenseAmt.setText(Double.valueOf("0.0")+"");


    }
    /**
     * Shows the cells that belong to a contract type when a stored or parent record is loaded; the
     * contract type popup handlers repeat the same steps. The four recurring types show the
     * recurring amount and frequency. CostPercentage shows the percentage cell and CostFixedFee
     * the fixed fee cell. Non-recurring types clear the recurring amount, and since this runs
     * after bindValueToView, any stored value is dropped for them.
     */
    private void setContractBasedUi(Integer contractType)
    {
        switch (Enums.ProjectContractType.fromCode(contractType)){
            case Hourly:
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.GONE);
                mRecurringAmount.setText("");
                tilContractAmount.setErrorEnabled(false);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                break;
            case HourlyNotToExceed:
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.GONE);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                mRecurringAmount.setText("");
                break;
            case Recurring:
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.VISIBLE);
                cellProjectEditFrequency.setVisibility(View.VISIBLE);
                tilRecurringAmount.setVisibility(View.VISIBLE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                break;
            case RecurringWithCap:
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.VISIBLE);
                cellProjectEditFrequency.setVisibility(View.VISIBLE);
                tilRecurringAmount.setVisibility(View.VISIBLE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);

                break;

            case RecurringHourly:
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.VISIBLE);
                cellProjectEditFrequency.setVisibility(View.VISIBLE);
                tilRecurringAmount.setVisibility(View.VISIBLE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);

                break;

            case RecurringExpense:
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.VISIBLE);
                cellProjectEditFrequency.setVisibility(View.VISIBLE);
                tilRecurringAmount.setVisibility(View.VISIBLE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);

                break;

            case Marketing:
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.GONE);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                mRecurringAmount.setText("");
                tilContractAmount.setErrorEnabled(false);
                break;
            case Overhead:
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.GONE);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                mRecurringAmount.setText("");
                tilContractAmount.setErrorEnabled(false);
                break;

            case Fixed:
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.GONE);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                mRecurringAmount.setText("");

                break;
            case Percentage:
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.GONE);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                mRecurringAmount.setText("");

                break;
            case CostPercentage:
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditFixedFeePercentage.setVisibility(View.VISIBLE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.VISIBLE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                mRecurringAmount.setText("");

                break;

            case CostFixedFee:
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditFixedFee.setVisibility(View.VISIBLE);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.VISIBLE);
                mRecurringAmount.setText("");

                break;

        }
    }


    /**
     * Reads permissions from the static security model held by DashBoard, which must be set before
     * this screen opens because it is dereferenced here. Class editing, account visibility and
     * account editing go to their pickers. Custom-field access is kept for onPostCreate.
     */
    private void setSecurity() {
        if(DashBoard.securityModuleModel.getProjectSecurityModule() != null) {
            showContractAmount = DashBoard.securityModuleModel.getProjectSecurityModule().getShow_Contract_Amount().getIsAccessible();
            allowEditClass = DashBoard.securityModuleModel.getProjectSecurityModule().getAllow_Edit_Project_Class().getIsAccessible();

            allowViewAccounts = DashBoard.securityModuleModel.getProjectSecurityModule().getAllow_View_Accounts().getIsAccessible();
            allowAccountsEdit = DashBoard.securityModuleModel.getProjectSecurityModule().getAllow_Edit_Project_Accounts().getIsAccessible();
            allowCustomFieldRead = DashBoard.securityModuleModel.getProjectSecurityModule().getAllow_Access_To_Custom_Fields().getIsAccessible();

        }
        selectionViewClass.handleSecurity(allowEditClass);
        selectionViewAccountReceivables.handleViewSecurity(allowViewAccounts);
        selectionViewAccountIncome.handleViewSecurity(allowViewAccounts);
        selectionViewAccountExpense.handleViewSecurity(allowViewAccounts);
        selectionViewAccountRetainerLiability.handleViewSecurity(allowViewAccounts);

        selectionViewAccountReceivables.handleSecurity(allowAccountsEdit);
        selectionViewAccountIncome.handleSecurity(allowAccountsEdit);
        selectionViewAccountExpense.handleSecurity(allowAccountsEdit);
        selectionViewAccountRetainerLiability.handleSecurity(allowAccountsEdit);
    }

    /**
     * Rebuilds the address list fragment on every resume so addresses added in AddressActivity
     * appear. It hides the add button once the record has any address. The group sync also starts
     * on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayoutProjectEditAddress, AddressListFragment.newInstance(entity_id, AddressListAdapter.Mode.Edit, Enums.ModuleNames.Project), "AddressListFragment").addToBackStack("AddressListFragment").commit();
        List<AddressModel> addresses = AddressCRUD.getAllWithParentEntity_ID(getApplicationContext(), entity_id, false);
        if( addresses!=null && addresses.size() != 0) {
            addAddressButton.setVisibility(View.GONE);
        } else {
            addAddressButton.setVisibility(View.VISIBLE);
        }


        GroupSync.callSync(getApplicationContext());
    }

    /**
     * Titles the fields with the user's custom labels. Phases show the phase label and the
     * description field. Budget, estimate and due date always take their custom labels.
     */
    private void bindCustomLabels() {
        if(iAmPhase){
            selectionProject.setDefaultHint("Parent "+labelStore.getMainLabelFor(Enums.ModuleNames.Project));

            textInputLayoutProjectEditProjectDescription.setVisibility(View.VISIBLE);
            tilProjectID.setHint(labelStore.getMainLabelFor(Enums.ModuleNames.Project,"Phase")+" ID");

            tilProjectName.setHint(labelStore.getMainLabelFor(Enums.ModuleNames.Project,"Phase")+" Name");

            textInputLayoutProjectEditProjectDescription.setHint(labelStore.getMainLabelFor(Enums.ModuleNames.Project,"Phase")+" Description");

        } else {
            selectionProject.setDefaultHint("Parent "+labelStore.getMainLabelFor(Enums.ModuleNames.Project));

            tilProjectName.setHint(labelStore.getMainLabel()+" Name");
            mProjectIDEditView.setHint(labelStore.getMainLabel()+" Name");

            tilProjectID.setHint(labelStore.getMainLabel()+" ID");
            mProjectIDEditView.setHint(labelStore.getMainLabel()+" ID");

        }
        selectionViewBudget.setDefaultHint(labelStore.getCustomLabel(labelStore.getMainLabelFor(Enums.ModuleNames.Budget)));
        selectionViewEstimate.setDefaultHint(labelStore.getCustomLabel(labelStore.getMainLabelFor(Enums.ModuleNames.Estimate)));

        // A blank custom tax label keeps the layout's own hint.
        if(!companyLabelStore.getCustomLabel("Main Expense Tax (MET)").equalsIgnoreCase("")) {
            tilMet.setHint(companyLabelStore.getCustomLabel("Main Expense Tax (MET)"));
        }
        if(!companyLabelStore.getCustomLabel("Main Service Tax (MST)").equalsIgnoreCase("")) {
            tilMst.setHint(companyLabelStore.getCustomLabel("Main Service Tax (MST)"));
        }

        selectionDueDate.setDefaultHint(labelStore.getCustomLabel("Due Date"));
    }

    /**
     * Only looks up views. The highlight call at the end needs both the views and mode, which
     * onCreate has already read.
     */
    private void initViews() {
        addAddressButton = (AppCompatButton) findViewById(R.id.buttonProjectAddAddress);
        toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);
        mProjectIDEditView = (EditText)findViewById(R.id.editTextProjectEditProjectID);
        editTextProjectEditMemo = (EditText) findViewById(R.id.editTextProjectEditMemo);
        svOnlinePayAccount = (EditText) findViewById(R.id.svOnlinePayAccount);

        editTextProjectEditPercentComplete = (EditText) findViewById(R.id.editTextProjectEditPercentComplete);
        mProjectName = (EditText) findViewById(R.id.editTextProjectEditProjectName);
        mContractAmountEditView = (EditText) findViewById(com.bqecore.R.id.editTextProjectEditContractAmount);
        spinnerProjectEditFrequency = (AppCompatSpinner)findViewById(com.bqecore.R.id.spinnerProjectEditFrequency);
        cellProjectEditRecuring = (LinearLayout) findViewById(com.bqecore.R.id.cellProjectEditRecuring);
        cellProjectEditFixedFee = (LinearLayout) findViewById(com.bqecore.R.id.cellProjectEditFixedFee);
        cellProjectEditFixedFeePercentage = (LinearLayout) findViewById(com.bqecore.R.id.cellProjectEditFixedFeePercentage);
        cellProjectEditFrequency = (LinearLayout) findViewById(com.bqecore.R.id.cellProjectEditFrequency);
        mRecurringAmount = (EditText) findViewById(com.bqecore.R.id.editTextProjectEditRecurringAmount);
        editTextProjectEditFixedFee = (EditText) findViewById(com.bqecore.R.id.editTextProjectEditFixedFee);
        editTextProjectEditFixedFeePercentage= (EditText) findViewById(com.bqecore.R.id.editTextProjectEditFixedFeePercentage);
        mServiceTax = (EditText) findViewById(R.id.editTextProjectEditServiceTax);
        mExpenseTax = (EditText) findViewById(R.id.editTextProjectEditExpenseTax);
        tilProjectName = (TextInputLayout) findViewById(R.id.textInputLayoutProjectEditProjectName);
        tilProjectID= (TextInputLayout) findViewById(R.id.textInputLayoutProjectEditProjectID);
        tilRecurringAmount = (TextInputLayout) findViewById(R.id.textInputLayoutProjectEditRecurringAmount);
        tilContractAmount= (TextInputLayout) findViewById(R.id.textInputLayoutProjectEditContractAmount);
        tilFixedFee = (TextInputLayout) findViewById(R.id.textInputLayoutProjectEditFixedFee);
        tilFixedFeePercentage = (TextInputLayout) findViewById(R.id.textInputLayoutProjectEditFixedFeePercentage);
        statusLayout = (LinearLayout) findViewById(R.id.statusLayout);
        contractTypeLayout = (LinearLayout)findViewById(R.id.contractTypeLayout);
        projectTypeLayout = (LinearLayout)findViewById(R.id.projectTypeLayout);
        selectionViewTerms = (CoreSpinnerDialogView) findViewById(R.id.selectionViewProjectEditTerms);
        selectionViewCurrency = (CoreSpinnerDialogView) findViewById(R.id.selectionViewProjectEditCurrency);
        selectionViewClass = (CoreSpinnerDialogView) findViewById(R.id.selectionViewProjectEditClass);

        selectionViewBudget = (CoreSpinnerDialogView) findViewById(R.id.selectionViewProjectEditBudget);
        selectionViewEstimate = (CoreSpinnerDialogView) findViewById(R.id.selectionViewProjectEditEstimate);
        selectionViewBillingContact= (CoreSpinnerDialogView) findViewById(R.id.selectionViewProjectEditBillingContact);
        selectionManager= (CoreSpinnerDialogView) findViewById(R.id.employeeSelectionViewProjectEditManager);
        selectionPrincipal  = (CoreSpinnerDialogView) findViewById(R.id.employeeSelectionViewProjectEditPrincipal);
        selectionOriginator= (CoreSpinnerDialogView) findViewById(R.id.employeeSelectionViewProjectEditOriginator);
        selectionFeeSchedule = (CoreSpinnerDialogView) findViewById(R.id.selectionViewProjectEditFeeSchedule);
        selectionDefaultGroup = (GroupDefaultSelectionView) findViewById(R.id.defaultGroupProjectEdit);
        selectionClient =  (CoreSpinnerDialogView) findViewById(R.id.selectionViewProjectEditClient);
        selectionCurrency =  (CoreSpinnerDialogView) findViewById(R.id.selectionViewProjectEditCurrency);
        selectionStartDate = (CoreSpinnerDialogView) findViewById(R.id.datePickerProjectEditStartDate);
        svCompletedOn= (CoreSpinnerDialogView) findViewById(R.id.svCompletedOn);

        selectionDueDate= (CoreSpinnerDialogView) findViewById(R.id.datePickerProjectEditDueDate);

        multiSelectionViewGroups= (GroupMultiSelectionView) findViewById(R.id.multiSelectionViewProjectEditGroups);
        textViewStatus = (TextView)findViewById(R.id.text_view_status);
        textViewProjectType = (TextView)findViewById(R.id.text_view_projectType);
        textViewContractType = (TextView)findViewById(R.id.text_view_contractType);
        tilMst = (TextInputLayout)findViewById(R.id.textInputLayoutProjectServiceTax);
        tilMet = (TextInputLayout)findViewById(R.id.textInputLayoutProjectExpenseTax);
        selectionViewAccountReceivables= (CoreSpinnerDialogView) findViewById(R.id.selectionViewProjectEditAccountReceivables);
        selectionViewAccountIncome = (CoreSpinnerDialogView) findViewById(R.id.selectionViewProjectEditAccountIncome);
        vgClientOPAccount  = (TextInputLayout) findViewById(R.id.textInputLayoutForgotPassword);
        svTrustFundAccount = (CoreSpinnerDialogView) findViewById(R.id.svTrustFundAccount);

        selectionViewAccountExpense = (CoreSpinnerDialogView) findViewById(R.id.selectionViewProjectEditAccountExpense);
        selectionViewAccountRetainerLiability = (CoreSpinnerDialogView) findViewById(R.id.selectionViewProjectEditAccountRetainerLiability);
        editTextProjectEditProjectDescription = (EditText) findViewById(R.id.editTextProjectEditProjectDescription);
        textInputLayoutProjectEditProjectDescription= (TextInputLayout) findViewById(R.id.textInputLayoutProjectEditProjectDescription);
        mCheckboxSendInvoiceToContact = (AppCompatCheckBox) findViewById(R.id.checkBoxProjectSendInvoiceToContact);
        selectionProject= (CoreSpinnerDialogView) findViewById(R.id.selectionViewProjectEditParentProject);
        tilSelectionProject = (TextInputLayout)findViewById(R.id.text_input_layout_ProjectPickerView);
        vgSplitAmts= (LinearLayout) findViewById(com.bqecore.R.id.vgSplitAmts);

        etContractServiceAmt=(EditText) findViewById(com.bqecore.R.id.etContractServiceAmt);

        etContractExpenseAmt=(EditText) findViewById(com.bqecore.R.id.etContractExpenseAmt);

        tvsplitContractAmt = (TextView)findViewById(com.bqecore.R.id.tvsplitContractAmt);
        customFieldContainer = (LinearLayout) findViewById(R.id.customFieldContainer);
        highlightRequiredFieldsOnStart();
    }

    /**
     * A new project marks manager, client and project ID as required before the user touches them.
     * The map pairs the ID's layout with its text field so the error can be shown on the layout.
     */
    private void highlightRequiredFieldsOnStart() {
        if(mode.equalsIgnoreCase("new_mode")) {
            ArrayList<Object> requiredFields = new ArrayList<Object>();
            Map<TextInputLayout, EditText> projectIdEditText = new HashMap<TextInputLayout, EditText>();
            projectIdEditText.put(tilProjectID, mProjectIDEditView);
            requiredFields.add(selectionManager);
            requiredFields.add(selectionClient);
            requiredFields.add(projectIdEditText);

            UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(requiredFields),
                    getApplicationContext());
        }
    }


    /**
     * Converts stored or client payment services into picker models, keeping ID, name, method,
     * state and service type. It replaces the current selection with them.
     */
    private void setOnlinePaymentModel(List<EntityPaymentService> paymentService) {
        ArrayList<OnlinePayAccountModel> onlinePayAccountList= new ArrayList<>();
        for(EntityPaymentService entityPaymentService:paymentService){
            OnlinePayAccountModel onlinePayAccountModel = new OnlinePayAccountModel();
            onlinePayAccountModel.setPaymentService_ID(entityPaymentService.getPaymentService_ID());
            onlinePayAccountModel.setName(entityPaymentService.getPaymentServiceID());
            onlinePayAccountModel.setMethod(entityPaymentService.getMethod());
            onlinePayAccountModel.setMyState(entityPaymentService.getMyState());
            onlinePayAccountModel.setServiceType(entityPaymentService.getServiceType());
            onlinePayAccountList.add(onlinePayAccountModel);

        }
       this.ePaymentAccountModels= onlinePayAccountList;
    }

    /**
     * Fills every field from the stored record. The amount fields are set while unfocused, so the
     * split watchers do not recalculate. Memos containing a script tag are shown raw; others are
     * converted from HTML to text, which the save later compares against to detect an edit.
     */
    private void bindValueToView(ProjectModel projectModel1) {

        if(projectModel1.paymentServices!=null && projectModel1.paymentServices.size()>0) {


            setOnlinePaymentModel(projectModel1.paymentServices);
        }

        if(projectModel1.getPaymentServiceAvailble()) {
            vgClientOPAccount.setVisibility(View.VISIBLE);
        } else {
            vgClientOPAccount.setVisibility(View.GONE);
        }
        // Only a completed record shows the completed-on picker, matching the status popup.
        if(projectModel1.getStatus() == Enums.ProjectStatus.Completed.getCode()) {
            svCompletedOn.setVisibility(View.VISIBLE);
        } else {
            svCompletedOn.setVisibility(View.GONE);
        }
        editTextProjectEditProjectDescription.setText(projectModel1.getDescription());
        selectionStartDate.setDate(DateUtils.tryToParseCoreFormattedDate(projectModel1.getStartDate()));
        if(projectModel1.getDueDate() !=null)
            selectionDueDate.setDate(DateUtils.tryToParseCoreFormattedDate(projectModel1.getDueDate()));
        svCompletedOn.setDate(DateUtils.tryToParseCoreFormattedDate(projectModel1.getCompletedOn()));
        if(projectModel1.getMemo() !=null) {
        if (projectModel1.getMemo().contains("<script>")) {
            editTextProjectEditMemo.setText(projectModel1.getMemo());
        }else {
               editTextProjectEditMemo.setText(UIutils.convertHtmlToText(projectModel1.getMemo()));

        }
        }
        mProjectIDEditView.setText(projectModel1.getProjectID());
        mProjectName.setText(projectModel1.getName());
        mServiceTax.setText(projectModel1.getMainServiceTax().toString());
        mExpenseTax.setText(projectModel1.getMainExpenseTax().toString());
        etContractServiceAmt.setText(projectModel1.getContractLaborAmount().toString());
        etContractExpenseAmt.setText(projectModel1.getContractExpAmount().toString());
        if(projectModel1.paymentServices!=null && projectModel1.paymentServices.size()>0) {
            svOnlinePayAccount.setText(
                    projectModel1.paymentServices.size()+ " item(s) selected");
        } else {
            svOnlinePayAccount.setText("");
        }
        // The status label uses the enum's toString, which is the text the save compares against.
        textViewStatus.setText(Enums.ProjectStatus.fromCode(projectModel1.getStatus()).toString());
        textViewProjectType.setText(WordUtils.capitalizeFully(Enums.ProjectType.fromCode(projectModel1.getProjectType()).toString()));
        projectType = projectModel1.getProjectType();
        // The contract type label is indexed by type code, so the string array must follow the
        // code order.
        textViewContractType.setText(getResources().getStringArray(R.array.array_project_project_contract_type)[projectModel1.getContractType()]);
        contractType = projectModel1.getContractType();
        // Frequency is stored as a spinner position, the same form the save writes back.
        if(projectModel1.getRecurringFrequency() != null) {
            spinnerProjectEditFrequency.setSelection(projectModel1.getRecurringFrequency());
        }
            // Without permission, the total shows a placeholder and is disabled. The save skips
            // the total in edit mode in that case, so the placeholder is never parsed.
            if (showContractAmount) {
                mContractAmountEditView.setText(CurrencyUtils.getCurrencyStringIntoProperDouble(getApplicationContext(), projectModel1.getContractAmount()));
                tilContractAmount.setEnabled(true);
            } else {
                mContractAmountEditView.setText("##.##");
                tilContractAmount.setEnabled(false);
            }
        mRecurringAmount.setText(projectModel1.getRecurringBillAmount().toString());
        editTextProjectEditFixedFee.setText(projectModel1.getFixedFee().toString());
        editTextProjectEditFixedFeePercentage.setText(projectModel1.getFixedFeePercentage().toString());
        selectionViewTerms.setSelection(projectModel1.getPaymentTerm_ID(), projectModel1.getPaymentTermID());
        if(projectModel1.getCurrencyMultiplier_ID() !=  null) {
            selectionViewCurrency.setSelection(projectModel1.getCurrencyMultiplier_ID(), projectModel1.getCurrencyMultiplierID());
        }
        selectionViewClass.setSelection(projectModel1.getClass_ID(), projectModel1.getClassName());

        selectionViewBudget.setSelection(projectModel1.getBudget_ID(), projectModel1.getBudgetID());
        selectionViewEstimate.setSelection(projectModel1.getEstimate_ID(), projectModel1.getEstimateID());
        selectionManager.setSelection(projectModel1.getManager_ID(), projectModel1.getManagerFullName());
        selectionPrincipal.setSelection(projectModel1.getPrincipal_ID(), projectModel1.getPrincipalID());
        selectionOriginator.setSelection(projectModel1.getOriginator_ID(), projectModel1.getOriginatorID());
        selectionFeeSchedule.setSelection(projectModel1.getFeeSchedule_ID(), projectModel1.getFeeScheduleID());
        selectionDefaultGroup.setSelection(projectModel1.getDefaultGroup_ID(), projectModel1.getDefaultGroupID());
        // Assigned groups are passed to the multi-select as a map from guid to name.
        if(projectModel1.getAssignedGroups() != null && !projectModel1.getAssignedGroups().isEmpty()) {
            HashMap<String, String> guidsAndNames = new HashMap<String, String>();
            for (AssignedGroupModel groupModel : projectModel1.getAssignedGroups()) {
                guidsAndNames.put(groupModel.getGroup_ID(), groupModel.getGroupID());
            }
            multiSelectionViewGroups.setSelection(guidsAndNames);
        }
        selectionClient.setSelection(projectModel1.getClient_ID(), projectModel1.getClientID());
        // The billing contact picker is scoped to the client before its value is set.
        selectionViewBillingContact.setBillingContact_Id(projectModel1.getClient_ID());
        selectionViewBillingContact.setSelection(projectModel1.getBillingContact_ID(), projectModel1.getBillingContactID());


        selectionViewAccountReceivables.setSelection(projectModel1.getARAccount_ID(), projectModel1.getDisplayARAccount());
        selectionViewAccountIncome.setSelection(projectModel1.getIncomeAccount_ID(), projectModel1.getDisplayIncomeAccount());
        selectionViewAccountExpense.setSelection(projectModel1.getExpenseAccount_ID(), projectModel1.getDisplayExpenseAccount());
        selectionViewAccountRetainerLiability.setSelection(projectModel1.getLiabilityAccount_ID(), projectModel1.getDisplayLiabilityAccount());
        svTrustFundAccount.setSelection(projectModel1.getTrustAccount_ID(), projectModel1.getDisplayTrustAccount());
        editTextProjectEditPercentComplete.setText(projectModel1.getPercentComplete() != null ? projectModel1.getPercentComplete().toString() : "0.0");


        // A missing send-invoice flag shows as unchecked.
        if(projectModel1.getSendInvoiceToContact() != null) {
            mCheckboxSendInvoiceToContact.setChecked(projectModel1.getSendInvoiceToContact());
        } else {
            mCheckboxSendInvoiceToContact.setChecked(false);
        }

        // The parent picker is filled only for phases.
        if(iAmPhase) {
            selectionProject.setSelection(projectModel1.getParent_ID(), projectModel1.getDisplayParentID());
        }


    }

    /**
     * Unlike Up, Back does not restore the address snapshot; onDestroy removes the addresses still
     * marked New or Dirty.
     */
    @Override
    public void onBackPressed() {
        // Finishing first makes Back close the screen rather than pop a section's fragment.
        finish();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.project_activity_save_menu, menu);
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*
            Addresses added or changed here but never saved are discarded
        */
        List<AddressModel> addresses = AddressCRUD.getAllWithParentEntity_ID(getApplicationContext(), entity_id, true);
        if(addresses != null) {
            for (AddressModel addressModel : addresses) {
                if (addressModel.getMyState().intValue() == Enums.MyState.getCode(Enums.MyState.New)
                        || addressModel.getMyState().intValue() == Enums.MyState.getCode(Enums.MyState.Dirty)) {
                    AddressCRUD.remove(getApplicationContext(), addressModel.getAddress_ID());
                }
            }
        }
        // Ends the registration made in onCreate, so no upload outcome reaches a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(projectSyncUploadBroadcastReceiver);
        UserInteractionUtils.destroy();
    }

    /**
     * Acts only while online; offline, every item, Up included, just shows the snackbar and
     * returns false. Up deletes all addresses stored for entity_id and reinserts the onCreate
     * snapshot, undoing address edits. Save dispatches on mode, and both new modes insert.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(isOnline) {
            if(item.getItemId() == android.R.id.home) {
                AddressCRUD.removeForEntityID(getApplicationContext(), entity_id);
                if(originalAddress != null) {
                    for (AddressModel addressModel : originalAddress) {
                        AddressCRUD.insert(getApplicationContext(), addressModel);
                    }
                }
                getSupportFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                finish();
                return true;
            } else if(mode.equalsIgnoreCase("new_mode") && item.getItemId() == R.id.project_save_menu_item) {
                saveNewEntryClicked();
            } else if (mode.equalsIgnoreCase("edit_mode") &&  item.getItemId() == R.id.project_save_menu_item) {
                saveUpdateEntryClicked();
            } else if (mode.equalsIgnoreCase("new_phase_mode") &&  item.getItemId() == R.id.project_save_menu_item) {
                saveNewEntryClicked();
            }
        } else {
            UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit);
        }

        // Save items also return false, so the event counts as unhandled.
        return false;
    }



    /**
     * In edit mode collectAndValidateData changes projectModel in place and returns it. A null
     * result means a field failed and already holds the error and focus. Otherwise the model is
     * marked Dirty and sent. The receiver dismisses the progress dialog on failure; on success the
     * screen finishes.
     */
    private synchronized void saveUpdateEntryClicked() {
        ProjectModel toBeUploadedProjectModel = collectAndValidateData(projectModel);
        if (toBeUploadedProjectModel != null) {
            toBeUploadedProjectModel.setMyState(Enums.MyState.getCode(Enums.MyState.Dirty));
            showProgressDialog();
            ProjectSyncUploadIntentService.startActionUpdate(getApplicationContext(), toBeUploadedProjectModel, this);
        }
    }

    /**
     * New projects and phases start from a fresh model, which is marked New before the insert is
     * started.
     */
    private synchronized void saveNewEntryClicked() {
        ProjectModel toBeUploadedProjectModel = collectAndValidateData(null);

        if(toBeUploadedProjectModel != null) {

                toBeUploadedProjectModel.setMyState(Enums.MyState.getCode(Enums.MyState.New));
                showProgressDialog();
                ProjectSyncUploadIntentService.startActionInsert(getApplicationContext(), toBeUploadedProjectModel, this);


        }

    }

    /**
     * Copies the form into a model, checking required fields in a fixed order. It returns null at
     * the first failure, after putting the error and focus on that field. Given null, it builds a
     * new model keyed by newProjectGuid. Otherwise it changes the passed model in place, so fields
     * copied before a failure stay changed on projectModel.
     */
    private ProjectModel collectAndValidateData(ProjectModel projectModelToBeSaved) {
        ProjectModel newProjectModel = null;
        if(projectModelToBeSaved == null) {
            newProjectModel =  new ProjectModel();
            newProjectModel.setProject_ID(newProjectGuid);
        } else {
            newProjectModel = projectModelToBeSaved;
        }
        ArrayList<CustomFieldModel> customFieldModelArrayList= new ArrayList<>();
        for(CustomFieldFullObject customFieldObjectUpdated:customFieldUpdatedObjectsArray){
            // Only custom fields marked Dirty or New are sent, each stamped with this project's
            // ID.
            if(customFieldObjectUpdated.getCustomField()!=null && customFieldObjectUpdated.getCustomField().getMyState()==Enums.MyState.getCode(Enums.MyState.Dirty) || (customFieldObjectUpdated.getCustomField()!=null && customFieldObjectUpdated.getCustomField().getMyState()==Enums.MyState.getCode(Enums.MyState.New))) {
                customFieldObjectUpdated.getCustomField().setEntity_ID(newProjectModel.getProject_ID());
                customFieldModelArrayList.add(customFieldObjectUpdated.getCustomField());
            }

        }

        newProjectModel.setCustomFields(customFieldModelArrayList);
        // The empty check catches no text; the trimmed check below catches text that is only
        // whitespace. The trimmed ID is saved as both ProjectID and Code.
        if(TextUtils.isEmpty(mProjectIDEditView.getText())) {
            tilProjectID.setErrorEnabled(true);
            tilProjectID.setError(getString(R.string.error_field_required));
            mProjectIDEditView.requestFocus();
            return null;
        }
        String projectID = mProjectIDEditView.getText().toString().trim();
        if (projectID.equalsIgnoreCase("")) {
            tilProjectID.setErrorEnabled(true);
            tilProjectID.setError(getString(R.string.error_field_required));
            mProjectIDEditView.requestFocus();
            return null;
        } else {
            newProjectModel.setProjectID(projectID);
            newProjectModel.setCode(projectID);
        }

        // The name uses the same two-stage check.
        if(TextUtils.isEmpty(mProjectName.getText())) {
            tilProjectName.setErrorEnabled(true);
            tilProjectName.setError(getString(R.string.error_field_required));
            mProjectName.requestFocus();
            return null;
        }
        String name = mProjectName.getText().toString().trim();
        if (name.equalsIgnoreCase("")) {
            tilProjectName.setErrorEnabled(true);
            tilProjectName.setError(getString(R.string.error_field_required));
            mProjectName.requestFocus();
            return null;
        } else {
            newProjectModel.setName(name);
        }

        // A blank description is saved as an empty string.
        if(!TextUtils.isEmpty(editTextProjectEditProjectDescription.getText())) {
            newProjectModel.setDescription(editTextProjectEditProjectDescription.getText().toString());
        } else {
            newProjectModel.setDescription("");
        }


        // contractType and projectType come from fields, not from the labels, so the popups must
        // set both.
        newProjectModel.setContractType(contractType);
        newProjectModel.setProjectType(projectType);
        // setting recurring amount according to contract type

        if (contractType == Enums.ProjectContractType.Recurring.code || contractType == Enums.ProjectContractType.RecurringWithCap.code||
                contractType == Enums.ProjectContractType.RecurringExpense.code||
                contractType == Enums.ProjectContractType.RecurringHourly.code) {
            // For the four recurring types, a recurring amount is required and must not read as
            // zero. Each failed attempt adds another watcher that clears the error as the user
            // types.
            if(TextUtils.isEmpty(mRecurringAmount.getText()) || (UIutils.validateDouble(mRecurringAmount.getText()).equalsIgnoreCase("0.0"))) {
                tilRecurringAmount.setErrorEnabled(true);
                tilRecurringAmount.setError(getString(R.string.error_field_required));
                mRecurringAmount.requestFocus();
                mRecurringAmount.addTextChangedListener(new RequiredEditTextWatcher(tilRecurringAmount, getResources().getString(R.string.error_field_required)));
                return null;
            }
            String amount = mRecurringAmount.getText().toString().trim();
            if (amount.equalsIgnoreCase("")) {
                tilRecurringAmount.setErrorEnabled(true);
                tilRecurringAmount.setError(getString(R.string.error_field_required));
                mRecurringAmount.requestFocus();
                mRecurringAmount.addTextChangedListener(new RequiredEditTextWatcher(tilRecurringAmount, getResources().getString(R.string.error_field_required)));
                return null;
            } else {
                newProjectModel.setRecurringBillAmount(Double.parseDouble(amount));
            }

        } else {
            // Unless the total is empty and the recurring amount reads as zero, a non-blank
            // recurring amount is copied. For these types the field is normally blanked when the
            // type is chosen.
            if(!(TextUtils.isEmpty(mContractAmountEditView.getText()) && (UIutils.validateDouble(mRecurringAmount.getText()).equalsIgnoreCase("0.0")))) {
                String recurringAmount = mRecurringAmount.getText().toString().trim();
                if (recurringAmount.equalsIgnoreCase("")) {
                } else {
                    newProjectModel.setRecurringBillAmount(Double.parseDouble(recurringAmount));
                }
            }
        }




            // The total is skipped when editing without permission to see it, so the disabled
            // placeholder is never parsed and the stored amount stays. HourlyNotToExceed,
            // Percentage, RecurringWithCap, CostFixedFee and Fixed need a non-zero total. Other
            // types save the total when it is non-zero and "0.0" otherwise. The amount is stored
            // as text.
            if (!mode.equalsIgnoreCase("edit_mode") || showContractAmount) {
                if(contractType == Enums.ProjectContractType.HourlyNotToExceed.code  ||
                        contractType == Enums.ProjectContractType.Percentage.code || contractType == Enums.ProjectContractType.RecurringWithCap.code||
                        contractType== Enums.ProjectContractType.CostFixedFee.code || contractType== Enums.ProjectContractType.Fixed.code) {

                    if(TextUtils.isEmpty(mContractAmountEditView.getText()) || (UIutils.validateDouble(mContractAmountEditView.getText()).equalsIgnoreCase("0.0"))) {
                        tilContractAmount.setErrorEnabled(true);
                        tilContractAmount.setError(getString(R.string.error_field_required));
                        mContractAmountEditView.requestFocus();
                        mContractAmountEditView.addTextChangedListener(new RequiredEditTextWatcher(tilContractAmount, getResources().getString(R.string.error_field_required)));
                        return null;
                    }
                    String contractAmount = mContractAmountEditView.getText().toString().trim();
                    if (contractAmount.equalsIgnoreCase("")) {
                        tilContractAmount.setErrorEnabled(true);
                        tilContractAmount.setError(getString(R.string.error_field_required));
                        mContractAmountEditView.requestFocus();
                        mRecurringAmount.addTextChangedListener(new RequiredEditTextWatcher(tilContractAmount, getResources().getString(R.string.error_field_required)));
                        return null;
                    } else {
                        newProjectModel.setContractAmount(contractAmount);
                    }
                }


                else {
                    if (!TextUtils.isEmpty(mContractAmountEditView.getText()) &&!(UIutils.validateDouble(mContractAmountEditView.getText()).equalsIgnoreCase("0.0"))) {
                        String recurringAmount = mContractAmountEditView.getText().toString().trim();
                        if (recurringAmount.equalsIgnoreCase("")) {

                        }
                        else {
                            newProjectModel.setContractAmount( recurringAmount);
                        }
                    }
                    else{
                        newProjectModel.setContractAmount("0.0");

                    }

                }
            }
        // Split amounts are always saved, even while the split section is hidden; text that does
        // not parse counts as 0.0.
        newProjectModel.setContractLaborAmount((UIutils.tryParseDouble(etContractServiceAmt.getText().toString()))!=null? (UIutils.tryParseDouble(etContractServiceAmt.getText().toString())):0.0);
        newProjectModel.setContractExpAmount((UIutils.tryParseDouble(etContractExpenseAmt.getText().toString()))!=null? (UIutils.tryParseDouble(etContractExpenseAmt.getText().toString())):0.0);

            // CostFixedFee needs a non-zero fixed fee. For other types, any non-blank fee is
            // copied.
            if(contractType == Enums.ProjectContractType.CostFixedFee.code  ) {
                if(TextUtils.isEmpty(editTextProjectEditFixedFee.getText()) || (UIutils.validateDouble(editTextProjectEditFixedFee.getText()).equalsIgnoreCase("0.0"))) {
                    tilFixedFee.setErrorEnabled(true);
                    tilFixedFee.setError(getString(R.string.error_field_required));
                    editTextProjectEditFixedFee.requestFocus();
                    editTextProjectEditFixedFee.addTextChangedListener(new RequiredEditTextWatcher(tilFixedFee, getResources().getString(R.string.error_field_required)));
                    return null;
                }

                String fixedFee = editTextProjectEditFixedFee.getText().toString().trim();

                if (fixedFee.equalsIgnoreCase("")) {
                    tilFixedFee.setErrorEnabled(true);
                    tilFixedFee.setError(getString(R.string.error_field_required));
                    editTextProjectEditFixedFee.requestFocus();
                    return null;
                } else {
                    newProjectModel.setFixedFee(Double.parseDouble(fixedFee));
                }

            }else {
                if (!TextUtils.isEmpty(editTextProjectEditFixedFee.getText()) || !(UIutils.validateDouble(editTextProjectEditFixedFee.getText()).equalsIgnoreCase("0.0"))) {
                    String fixedFee = editTextProjectEditFixedFee.getText().toString().trim();
                    if (fixedFee.equalsIgnoreCase("")) {

                    } else {
                        newProjectModel.setFixedFee(Double.parseDouble(fixedFee));
                    }
                }
            }
            // For CostPercentage, a blank or zero percentage is rewritten to "0.0" in the field,
            // so it is saved as 0.0 rather than stopping the save.
            if(contractType == Enums.ProjectContractType.CostPercentage.code  ) {
                if (TextUtils.isEmpty(editTextProjectEditFixedFeePercentage.getText())||(UIutils.validateDouble(editTextProjectEditFixedFeePercentage.getText()).equalsIgnoreCase("0.0") )) {
                    editTextProjectEditFixedFeePercentage.setText("0.0");
                }

                String fixedFeePercentage = editTextProjectEditFixedFeePercentage.getText().toString().trim();

                if(fixedFeePercentage.equalsIgnoreCase("")) {
                    tilFixedFeePercentage.setErrorEnabled(true);
                    tilFixedFeePercentage.setError(getString(R.string.error_field_required));
                    editTextProjectEditFixedFeePercentage.requestFocus();
                    editTextProjectEditFixedFeePercentage.addTextChangedListener(new RequiredEditTextWatcher(tilFixedFeePercentage, getResources().getString(R.string.error_field_required)));
                    return null;
                } else {
                    newProjectModel.setFixedFeePercentage(Double.parseDouble(fixedFeePercentage));
                }

            } else {
                if (!TextUtils.isEmpty(editTextProjectEditFixedFeePercentage.getText()) || !(UIutils.validateDouble(editTextProjectEditFixedFeePercentage.getText()).equalsIgnoreCase("0.0"))) {
                    String fixedFeePercentage = editTextProjectEditFixedFeePercentage.getText().toString().trim();
                    if (fixedFeePercentage.equalsIgnoreCase("")) {

                    } else {
                        newProjectModel.setFixedFeePercentage(Double.parseDouble(fixedFeePercentage));
                    }
                }

            }







        // Manager and client are required in every mode. The manager check runs first and stops
        // the save before the client is looked at.
        if(selectionManager.getGuid() != null){
            newProjectModel.setManagerFullName(selectionManager.getName());
            newProjectModel.setManager_ID(selectionManager.getGuid());
        }
        else {
            selectionManager.setError("Required");
            selectionManager.requestFocus();
            return null;
        }

        if(selectionClient.getGuid()!=null){
            newProjectModel.setClientID(selectionClient.getName());
            newProjectModel.setClient_ID(selectionClient.getGuid());

        }
        else{
            selectionClient.setError("Required");
            selectionClient.requestFocus();
            return null;

        }


        // Frequency is saved as the spinner position only while its cell is visible, which
        // setContractBasedUi and the popups limit to recurring types.
        if(cellProjectEditFrequency.getVisibility() == View.VISIBLE) {
            newProjectModel.setRecurringFrequency(spinnerProjectEditFrequency.getSelectedItemPosition());
        }

        // Status comes from the label text compared with the enum names. Text that matches none
        // leaves the model's status as it was.
        if( textViewStatus.getText().toString().equals(Enums.ProjectStatus.Active.toString())) {
            newProjectModel.setStatus(Enums.ProjectStatus.Active.getCode());
        } else if( textViewStatus.getText().toString().equals(Enums.ProjectStatus.Inactive.toString())) {
            newProjectModel.setStatus(Enums.ProjectStatus.Inactive.getCode());
        } else if( textViewStatus.getText().toString().equals(Enums.ProjectStatus.Hold.toString())) {
            newProjectModel.setStatus(Enums.ProjectStatus.Hold.getCode());
        } else if( textViewStatus.getText().toString().equals(Enums.ProjectStatus.Cancelled.toString())) {
            newProjectModel.setStatus(Enums.ProjectStatus.Cancelled.getCode());
        } else if( textViewStatus.getText().toString().equals(Enums.ProjectStatus.Completed.toString())) {
            newProjectModel.setStatus(Enums.ProjectStatus.Completed.getCode());
        }





        // Dates are saved only when chosen, so an unset picker never clears a stored date.
        if(selectionStartDate.getDate() !=  null) {
            newProjectModel.setStartDate(DateUtils.printAsCoreFormattedString(selectionStartDate.getDate()));
        }


        if(selectionDueDate.getDate() !=  null) {
            newProjectModel.setDueDate(DateUtils.printAsCoreFormattedString(selectionDueDate.getDate()));
        }



        if(svCompletedOn.getDate()!=null){
            newProjectModel.setCompletedOn(DateUtils.printAsCoreFormattedString(svCompletedOn.getDate()));
            }

        // due date cannot be prior to start date
        if(selectionDueDate.getDate() != null && selectionStartDate.getDate() != null && selectionDueDate.getDate().isBefore(selectionStartDate.getDate()))  {
            Toast.makeText(this, R.string.message_due_date_start_date_error, Toast.LENGTH_SHORT).show();
            return  null;
        }

        // A memo that is only whitespace is saved as empty. In edit mode, an unchanged memo keeps
        // the stored HTML exactly: comparing against the converted stored memo tells whether the
        // user edited it, and re-encoding would alter it. Memos containing a script tag are kept
        // raw.
        if(!TextUtils.isEmpty(editTextProjectEditMemo.getText()) && editTextProjectEditMemo.getText().toString().trim().length() > 0) {
            String memoText = editTextProjectEditMemo.getText().toString();

            if(mode.equals("edit_mode")) {

                if(editTextProjectEditMemo.getText().toString().
                        equalsIgnoreCase(UIutils.convertHtmlToText(ProjectCRUD.get(getApplicationContext(), projectModel.getProject_ID()).getMemo()).toString())) {
                    newProjectModel.setMemo(ProjectCRUD.get(getApplicationContext(), projectModel.getProject_ID()).getMemo());

                } else {
                    if(memoText.contains("<script>")) {
                        newProjectModel.setMemo(memoText);
                    } else {
                        // Encodes typed text. Example: "a<b" followed by a newline and "c" becomes
                        // " &lt;html&gt;a&amp;lt;b&lt;br&gt;c&lt;/html&gt;", including the leading
                        // space.
                        String editTextString = editTextProjectEditMemo.getText().toString().replace("<","&amp;lt;").replace(">","&amp;gt;");
                        editTextString = editTextString.replace("\n","&lt;br&gt;");
                        newProjectModel.setMemo(" &lt;html&gt;" + editTextString +  "&lt;/html&gt;");
                    }

                }

            } else {
                if(memoText.contains("<script>")) {
                    newProjectModel.setMemo(memoText);
                } else {
                    String editTextString = editTextProjectEditMemo.getText().toString().replace("<","&amp;lt;").replace(">","&amp;gt;");
                    editTextString = editTextString.replace("\n","&lt;br&gt;");
                    newProjectModel.setMemo(" &lt;html&gt;" + editTextString +  "&lt;/html&gt;");
                }
            }

        }else {
            newProjectModel.setMemo("");
        }

        // Payment service ID and name are cleared when the payment section is hidden or its
        // summary is blank. Otherwise the model keeps what it had.
        if(vgClientOPAccount.getVisibility() == View.VISIBLE) {
            if((svOnlinePayAccount.getText()==null ||TextUtils.isEmpty( svOnlinePayAccount.getText().toString()))) {

                newProjectModel.setPaymentService_ID(null);
                newProjectModel.setPaymentServiceName("");
            }
        } else {
            newProjectModel.setPaymentService_ID(null);
            newProjectModel.setPaymentServiceName("");
        }

        // A zero tax is saved as null, the same as an empty field. The text must be numeric,
        // because Double.valueOf throws on text such as ".".
        if(!TextUtils.isEmpty(mServiceTax.getText())) {
            String serviceTax = mServiceTax.getText().toString().trim();
            if(Double.valueOf(serviceTax) == 0d){
                newProjectModel.setMainServiceTax(null);
            }
            else{
                newProjectModel.setMainServiceTax(Double.parseDouble(serviceTax));
            }
        }else {
            newProjectModel.setMainServiceTax(null);
        }

        if(!TextUtils.isEmpty(mExpenseTax.getText())) {
            String expenseTax = mExpenseTax.getText().toString().trim();
            if(Double.valueOf(expenseTax) == 0d){
                newProjectModel.setMainExpenseTax(null);
            }
            else{
                newProjectModel.setMainExpenseTax(Double.parseDouble(expenseTax));
            }
        }else {
            newProjectModel.setMainExpenseTax(null);
        }

        // Optional pickers set both guid and name when chosen. When empty, edited records have the
        // value cleared and new records keep the model's default. Terms is the exception: only
        // new_mode skips clearing, so a new phase clears it too.
        if(selectionViewTerms.getGuid() != null) {
            newProjectModel.setPaymentTermID(selectionViewTerms.getName().toString());
            newProjectModel.setPaymentTerm_ID(selectionViewTerms.getGuid());
        } else {
            if( !mode.equalsIgnoreCase("new_mode")) {
                newProjectModel.setPaymentTermID(null);
                newProjectModel.setPaymentTerm_ID(null);
            }
        }

        if(selectionViewCurrency.getGuid() != null) {
            newProjectModel.setCurrencyMultiplier_ID(selectionViewCurrency.getGuid());
            newProjectModel.setCurrencyMultiplierID(selectionViewCurrency.getName());
        } else {
            if( !mode.equalsIgnoreCase("new_mode") && !mode.equalsIgnoreCase("new_phase_mode")) {
                newProjectModel.setCurrencyMultiplierID(null);
                newProjectModel.setCurrencyMultiplier_ID(null);
            }
        }

        // An edited record with no class gets the nil guid string and a blank name instead of
        // null.
        if(selectionViewClass.getGuid() != null) {
            newProjectModel.setClassName(selectionViewClass.getName());
            newProjectModel.setClass_ID(selectionViewClass.getGuid());
        } else {
            if( !mode.equalsIgnoreCase("new_mode") && !mode.equalsIgnoreCase("new_phase_mode")) {
                newProjectModel.setClassName("");
                newProjectModel.setClass_ID("00000000-0000-0000-0000-000000000000");
            }
        }

        if(selectionViewBudget.getGuid() != null) {
            newProjectModel.setBudgetID(selectionViewBudget.getName());
            newProjectModel.setBudget_ID(selectionViewBudget.getGuid());
        } else {
            if( !mode.equalsIgnoreCase("new_mode") && !mode.equalsIgnoreCase("new_phase_mode")) {
                newProjectModel.setBudgetID(null);
                newProjectModel.setBudget_ID(null);
            }
        }

        if(selectionViewEstimate.getGuid() != null) {
            newProjectModel.setEstimateID(selectionViewEstimate.getName());
            newProjectModel.setEstimate_ID(selectionViewEstimate.getGuid());
        } else {
            if( !mode.equalsIgnoreCase("new_mode") && !mode.equalsIgnoreCase("new_phase_mode")) {
                newProjectModel.setEstimateID(null);
                newProjectModel.setEstimate_ID(null);
            }
        }


        // Checking send-invoice-to-contact makes a billing contact required in every mode.
        if(selectionViewBillingContact.getGuid() != null) {
            newProjectModel.setBillingContactID(selectionViewBillingContact.getName());
            newProjectModel.setBillingContact_ID(selectionViewBillingContact.getGuid());
        } else {
            if( !mode.equalsIgnoreCase("new_mode") && !mode.equalsIgnoreCase("new_phase_mode")) {
                if(mCheckboxSendInvoiceToContact.isChecked()) {
                    selectionViewBillingContact.setError("Required");
                    selectionViewBillingContact.requestFocus();
                    return  null;
                } else {
                    newProjectModel.setBillingContactID(null);
                    newProjectModel.setBillingContact_ID(null);
                }

            } else {
                if(mCheckboxSendInvoiceToContact.isChecked()) {
                    selectionViewBillingContact.setError("Required");
                    selectionViewBillingContact.requestFocus();
                    return  null;
                }

            }
        }

        if(selectionPrincipal.getGuid() != null) {
            newProjectModel.setPrincipalID(selectionPrincipal.getName());
            newProjectModel.setPrincipal_ID(selectionPrincipal.getGuid());
        } else {
            if( !mode.equalsIgnoreCase("new_mode") && !mode.equalsIgnoreCase("new_phase_mode")) {
                newProjectModel.setPrincipal_ID(null);
                newProjectModel.setPrincipalID(null);
            }
        }


        if(selectionOriginator.getGuid() != null) {
            newProjectModel.setOriginator_ID(selectionOriginator.getGuid());
            newProjectModel.setOriginatorID(selectionOriginator.getName());
        } else {
            if( !mode.equalsIgnoreCase("new_mode") && !mode.equalsIgnoreCase("new_phase_mode")) {
                newProjectModel.setOriginator_ID(null);
                newProjectModel.setOriginatorID(null);
            }
        }


        if(selectionFeeSchedule.getGuid() != null) {
            newProjectModel.setFeeScheduleID(selectionFeeSchedule.getName());
            newProjectModel.setFeeSchedule_ID(selectionFeeSchedule.getGuid());
        } else {
            if( !mode.equalsIgnoreCase("new_mode") && !mode.equalsIgnoreCase("new_phase_mode")) {
                newProjectModel.setFeeSchedule_ID(null);
                newProjectModel.setFeeScheduleID(null);
            }
        }


        // The default group is only ever set here, never cleared.
        if(selectionDefaultGroup.getGuid() != null) {
            newProjectModel.setDefaultGroupID(selectionDefaultGroup.getName());
            newProjectModel.setDefaultGroup_ID(selectionDefaultGroup.getGuid());
        }

        List<AssignedGroupModel> groupModels = new ArrayList<>();
        if(newProjectModel.getAssignedGroups() != null ) {
            groupModels = newProjectModel.getAssignedGroups();
        }
        // When the multi-select reports guids, it replaces the assigned groups entirely; an empty
        // list clears them.
        if( multiSelectionViewGroups.getGuids() != null) {
            setUpAssignedGroups(newProjectModel, groupModels, multiSelectionViewGroups.getGuids(), multiSelectionViewGroups.getNames());
        }

        // All stored addresses for entity_id, including those added on this screen, go with the
        // model.
        if(AddressCRUD.getAllWithParentEntity_ID(getApplicationContext(), entity_id, true) != null) {

             List<AddressModel> addresses = AddressCRUD.getAllWithParentEntity_ID(getApplicationContext(), entity_id, true);
            for (AddressModel addressModel : addresses) {
                String addressId = addressModel.getAddress_ID();
                CommunicationCRUD.getAllByAddress_ID(getApplicationContext(), addressId, true);
            }
            if(addresses != null) {
                newProjectModel.setAddress(addresses);
            }

        }

        // A new phase links to its parent. An edited record takes its parent from the picker
        // further down.
        if(mode.equalsIgnoreCase("new_phase_mode")) {
            newProjectModel.setParent_ID(parent_guid_for_phase);
            newProjectModel.setIsPhase(true);
        }

        // Account pickers are copied even when unset or hidden by security, so an unset guid is
        // sent as null.
        newProjectModel.setARAccount_ID(selectionViewAccountReceivables.getGuid());
        newProjectModel.setDisplayARAccount(selectionViewAccountReceivables.getName());

        newProjectModel.setIncomeAccount_ID(selectionViewAccountIncome.getGuid());
        newProjectModel.setDisplayIncomeAccount(selectionViewAccountIncome.getName());

        newProjectModel.setExpenseAccount_ID(selectionViewAccountExpense.getGuid());
        newProjectModel.setDisplayExpenseAccount(selectionViewAccountExpense.getName());

        newProjectModel.setLiabilityAccount_ID(selectionViewAccountRetainerLiability.getGuid());
        newProjectModel.setDisplayLiabilityAccount(selectionViewAccountRetainerLiability.getName());

        newProjectModel.setTrustAccount_ID(svTrustFundAccount.getGuid());
        newProjectModel.setDisplayTrustAccount(svTrustFundAccount.getName());

        // Percent complete defaults to 0 when blank. Text that is not a number makes
        // Double.valueOf throw.
        if(!TextUtils.isEmpty(editTextProjectEditPercentComplete.getText())) {
            newProjectModel.setPercentComplete(Double.valueOf(editTextProjectEditPercentComplete.getText().toString()));
        } else {
            newProjectModel.setPercentComplete(0d);
        }

        newProjectModel.setSendInvoiceToContact(mCheckboxSendInvoiceToContact.isChecked());

        if(mode.equalsIgnoreCase("edit_mode")) {
            newProjectModel.setParent_ID(selectionProject.getGuid());
        }

        // When the model already has payment services, Utils.ePay combines them with the picker's
        // list. Otherwise each picked account becomes a new EntityPaymentService linked to this
        // project and marked New. With no picker list, the model's services are left alone.
        if(ePaymentAccountModels!=null&&newProjectModel.paymentServices!=null){
            newProjectModel.paymentServices=Utils.INSTANCE.ePay(new ArrayList<>(newProjectModel.paymentServices),ePaymentAccountModels,newProjectModel.getProject_ID(), Enums.ModuleNames.Project.getCode());

        }
        else if (ePaymentAccountModels!=null){
            ArrayList<EntityPaymentService> paymentServiceArrayList= new ArrayList<>();
            for(OnlinePayAccountModel paymentAccountModel:ePaymentAccountModels){
                EntityPaymentService entityPaymentService= new EntityPaymentService();
                entityPaymentService.setPaymentService_ID(paymentAccountModel.getPaymentService_ID());
                entityPaymentService.setEntity_ID(newProjectModel.getProject_ID());
                entityPaymentService.setEntityType(Enums.ModuleNames.Project.getCode());
                entityPaymentService.setServiceType(paymentAccountModel.getServiceType());
                entityPaymentService.setMethod(paymentAccountModel.getMethod());
                entityPaymentService.setMyState(Enums.MyState.New.ordinal());
                paymentServiceArrayList.add(entityPaymentService);
            }
            newProjectModel.paymentServices=   paymentServiceArrayList;
        }

        return newProjectModel;
    }

    /**
     * Pairs guids with names by index, so names must be at least as long as guids. Each group is
     * linked to entity_id rather than the model's ID; in the new modes these are the same guid.
     */
    private void setUpAssignedGroups(ProjectModel newProjectModel, List<AssignedGroupModel> groupModels, ArrayList<String> guids, ArrayList<String> names) {

        List<AssignedGroupModel> assignedGroupModels = new ArrayList<>();
        if(!guids.isEmpty()) {
            for (int i=0; i <guids.size(); i++) {
                AssignedGroupModel assignedGroupModel = new AssignedGroupModel();
                assignedGroupModel.setGroup_ID(guids.get(i));
                assignedGroupModel.setGroupID(names.get(i));
                assignedGroupModel.setEntity_ID(entity_id);
                assignedGroupModels.add(assignedGroupModel);
            }
            newProjectModel.setAssignedGroups(assignedGroupModels);
        } else {
            newProjectModel.setAssignedGroups(new ArrayList<AssignedGroupModel>());
        }

    }

    /**
     * Called with a Boolean as connectivity changes. Losing the connection shows a snackbar, and
     * the save paths check isOnline before sending.
     */
    @Override
    public void update(Observable o, Object arg) {
        isOnline = (Boolean) arg;
        if(!isOnline) {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Blocking dialog that cannot be cancelled. new_mode says Saving and every other mode says
     * Updating. The receiver dismisses it on failure broadcasts.
     */
    private void showProgressDialog() {
        myLoadingDialog = new ProgressDialog(this);
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        if (mode.equalsIgnoreCase("new_mode")) {
            myLoadingDialog.setMessage("Saving" + ".");
        } else {
            myLoadingDialog.setMessage("Updating" + ".");
        }
        myLoadingDialog.show();

    }


    /**
     * Status popup anchored under the status row, with a fixed width of 320 pixels. Each option
     * sets the label that the save maps back to a status code. Only Completed shows the
     * completed-on date picker; the others hide it, though a date already picked is still saved.
     */
    private void showProjectPopUp() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.project_status_popup_window, null);
        // create the popup window
        int width = 320;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        final PopupWindow mPopupWindow = new PopupWindow(popupView, width, height);
        mPopupWindow.isOutsideTouchable();
        mPopupWindow.setElevation(12.0f);

        mPopupWindow.setOutsideTouchable(true);
        // setOverlapAnchor needs API level 23, hence the version check.
        if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M){
            mPopupWindow.setOverlapAnchor(true);
        }
        mPopupWindow.showAsDropDown(findViewById(R.id.statusLayout), 0, 0);
        TextView txtbActive = (TextView) mPopupWindow.getContentView().findViewById(R.id.popupActive);
        TextView txtbCompleted = (TextView) mPopupWindow.getContentView().findViewById(R.id.popupCompleted);
        TextView txtbHold = (TextView) mPopupWindow.getContentView().findViewById(R.id.popupHold);

        TextView txtbInActive = (TextView) mPopupWindow.getContentView().findViewById(R.id.popupInactive);
        TextView txtbCancelled = (TextView) mPopupWindow.getContentView().findViewById(R.id.popupCancelled);

        txtbActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                textViewStatus.setText(Enums.ProjectStatus.Active.toString());
                svCompletedOn.setVisibility(View.GONE);
            }
        });

        txtbCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                textViewStatus.setText(Enums.ProjectStatus.Completed.toString());
                svCompletedOn.setVisibility(View.VISIBLE);
            }
        });
        txtbHold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                textViewStatus.setText(Enums.ProjectStatus.Hold.toString());
                svCompletedOn.setVisibility(View.GONE);
            }
        });
        txtbInActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                textViewStatus.setText(Enums.ProjectStatus.Inactive.toString());
                svCompletedOn.setVisibility(View.GONE);
            }
        });
        txtbCancelled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                textViewStatus.setText(Enums.ProjectStatus.Cancelled.toString());
                svCompletedOn.setVisibility(View.GONE);            }
        });

    }

    /**
     * Project type popup. Choosing Standard applies at once.
     */
    private void showProjectTypePopUp() {
        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.project_type_popup_window, null);
        // create the popup window
        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;

        final PopupWindow mPopupWindow = new PopupWindow(popupView, width, height);
        mPopupWindow.isOutsideTouchable();
        mPopupWindow.setElevation(12.0f);

        mPopupWindow.setOutsideTouchable(true);
        if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M){
            mPopupWindow.setOverlapAnchor(true);
        }
        // show the popup window
        mPopupWindow.showAsDropDown(findViewById(R.id.projectTypeLayout), 0, 0);
        TextView txtbStandard = (TextView)mPopupWindow. getContentView().findViewById(R.id.popupStandard);
        TextView txtbMain = (TextView) mPopupWindow.getContentView().findViewById(R.id.popupMain);

        txtbStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                textViewProjectType.setText(WordUtils.capitalizeFully(Enums.ProjectType.standard.toString()));
                projectType = Enums.ProjectType.standard.getCode();
            }
        });

        // Switching an existing standard project to main asks for confirmation, and Cancel keeps
        // it standard. For an existing project already typed main, the tap does nothing and the
        // popup stays open. New records switch without asking.
        txtbMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(projectModel!=null && projectModel.getProjectType()!=null){
                    if(projectType==Enums.ProjectType.standard.getCode()){
                        projectTypeAlert.setMessage(R.string.proj_change_type_alert)
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        mPopupWindow.dismiss();
                                        projectType = Enums.ProjectType.main.getCode();
                                        textViewProjectType.setText(WordUtils.capitalizeFully(Enums.ProjectType.main.toString()));
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        mPopupWindow.dismiss();
                                        projectType = Enums.ProjectType.standard.getCode();
                                        textViewProjectType.setText(WordUtils.capitalizeFully(Enums.ProjectType.standard.toString()));
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }

                }else {
                    mPopupWindow.dismiss();
                    projectType = Enums.ProjectType.main.getCode();
                    textViewProjectType.setText(WordUtils.capitalizeFully(Enums.ProjectType.main.toString()));
                }
            }
        });
    }
    /**
     * Contract type popup. Each option copies its own text to the label, sets contractType and
     * repeats the per-type cell changes of setContractBasedUi. The options must be
     * AppCompatTextView because of the cast.
     */
    private void showProjectContractTypePopUp() {
        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.contract_type_popup_window, null);
        // create the popup window

        int width = LinearLayout.LayoutParams.WRAP_CONTENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;

        final PopupWindow mPopupWindow = new PopupWindow(popupView, width, height);
        mPopupWindow.isOutsideTouchable();
        mPopupWindow.setElevation(12.0f);

        mPopupWindow.setOutsideTouchable(true);
        if(Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M){
            mPopupWindow.setOverlapAnchor(true);
        }
        // show the popup window
        mPopupWindow.showAsDropDown(findViewById(R.id.contractTypeLayout), 0, 0);
        TextView txtbHourly = (TextView)mPopupWindow. getContentView().findViewById(R.id.popupHourly);
        TextView txtbFixed = (TextView)mPopupWindow. getContentView().findViewById(R.id.popupFixed);
        TextView txtbHourlyNotToExceed = (TextView)mPopupWindow. getContentView().findViewById(R.id.popupHourlyNotToExceed);
        TextView txtbMarketing = (TextView) mPopupWindow.getContentView().findViewById(R.id.popupMarketing);

        TextView txtbOverhead = (TextView) mPopupWindow.getContentView().findViewById(R.id.popupOverhead);
        TextView txtbPercentage = (TextView) mPopupWindow.getContentView().findViewById(R.id.popupPercentage);

        TextView txtbRecurring = (TextView) mPopupWindow.getContentView().findViewById(R.id.popupRecurring);
        TextView txtbRecurringWithCap = (TextView) mPopupWindow.getContentView().findViewById(R.id.popupRecurringWithCap);
        TextView txtbRecurringWithExpense = (TextView) mPopupWindow.getContentView().findViewById(R.id.popupRecurringPlusExpense);
        TextView txtbCostPlusPercentage = (TextView) mPopupWindow.getContentView().findViewById(R.id.popupCostPlusPercentage);
        TextView txtbCostPlusFixedFee = (TextView) mPopupWindow.getContentView().findViewById(R.id.popupCostPlusFixedFee);
        TextView txtbRecurringPlusHourly = (TextView) mPopupWindow.getContentView().findViewById(R.id.popupRecurringPlusHourly);

        txtbHourly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewContractType.setText(((AppCompatTextView)v).getText());
                contractType = Enums.ProjectContractType.Hourly.getCode();
                mPopupWindow.dismiss();

                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.GONE);
                mRecurringAmount.setText("");
                tilContractAmount.setErrorEnabled(false);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
            }
        });



        txtbFixed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewContractType.setText(((AppCompatTextView)v).getText());
                contractType = Enums.ProjectContractType.Fixed.getCode();
                mPopupWindow.dismiss();
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.GONE);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                // Fixed clears the recurring amount with null, which an EditText shows as empty,
                // like the other types.
                mRecurringAmount.setText(null);
            }
        });
        txtbHourlyNotToExceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewContractType.setText(((AppCompatTextView)v).getText());
                contractType = Enums.ProjectContractType.HourlyNotToExceed.getCode();
                mPopupWindow.dismiss();
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.GONE);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                mRecurringAmount.setText("");
            }
        });
        txtbMarketing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewContractType.setText(((AppCompatTextView)v).getText());
                contractType = Enums.ProjectContractType.Marketing.getCode();
                mPopupWindow.dismiss();
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.GONE);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                mRecurringAmount.setText("");
                tilContractAmount.setErrorEnabled(false);
            }
        });
        txtbOverhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewContractType.setText(((AppCompatTextView)v).getText());
                contractType = Enums.ProjectContractType.Overhead.getCode();
                mPopupWindow.dismiss();
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.GONE);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                mRecurringAmount.setText("");
                tilContractAmount.setErrorEnabled(false);
            }
        });
        txtbPercentage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewContractType.setText(((AppCompatTextView)v).getText());
                contractType = Enums.ProjectContractType.Percentage.getCode();
                mPopupWindow.dismiss();
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.GONE);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                mRecurringAmount.setText("");
            }
        });
        txtbRecurring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewContractType.setText(((AppCompatTextView)v).getText());
                contractType = Enums.ProjectContractType.Recurring.getCode();
                mPopupWindow.dismiss();
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.VISIBLE);
                cellProjectEditFrequency.setVisibility(View.VISIBLE);
                tilRecurringAmount.setVisibility(View.VISIBLE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
            }
        });
        txtbRecurringWithCap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewContractType.setText(((AppCompatTextView)v).getText());
                contractType = Enums.ProjectContractType.RecurringWithCap.getCode();
                mPopupWindow.dismiss();
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.VISIBLE);
                cellProjectEditFrequency.setVisibility(View.VISIBLE);
                tilRecurringAmount.setVisibility(View.VISIBLE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
            }
        });

        txtbRecurringWithExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewContractType.setText(((AppCompatTextView)v).getText());
                contractType = Enums.ProjectContractType.RecurringExpense.getCode();
                mPopupWindow.dismiss();
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.VISIBLE);
                cellProjectEditFrequency.setVisibility(View.VISIBLE);
                tilRecurringAmount.setVisibility(View.VISIBLE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
            }
        });
        txtbCostPlusPercentage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewContractType.setText(((AppCompatTextView)v).getText());
                contractType = Enums.ProjectContractType.CostPercentage.getCode();
                mPopupWindow.dismiss();
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditFixedFeePercentage.setVisibility(View.VISIBLE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.VISIBLE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
                mRecurringAmount.setText("");
            }
        });
        txtbCostPlusFixedFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewContractType.setText(((AppCompatTextView)v).getText());
                contractType = Enums.ProjectContractType.CostFixedFee.getCode();
                mPopupWindow.dismiss();
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditFixedFee.setVisibility(View.VISIBLE);
                cellProjectEditFrequency.setVisibility(View.GONE);
                tilRecurringAmount.setVisibility(View.GONE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.VISIBLE);
                mRecurringAmount.setText("");
            }
        });
        txtbRecurringPlusHourly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewContractType.setText(((AppCompatTextView)v).getText());
                contractType = Enums.ProjectContractType.RecurringHourly.getCode();
                mPopupWindow.dismiss();
                tilFixedFee.setErrorEnabled(false);
                tilFixedFeePercentage.setErrorEnabled(false);
                tilContractAmount.setErrorEnabled(false);
                tilRecurringAmount.setErrorEnabled(false);
                cellProjectEditRecuring.setVisibility(View.VISIBLE);
                cellProjectEditFrequency.setVisibility(View.VISIBLE);
                tilRecurringAmount.setVisibility(View.VISIBLE);
                cellProjectEditFixedFeePercentage.setVisibility(View.GONE);
                cellProjectEditFixedFee.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the chosen client to prefill defaults. The request uses the guid that the client
     * listener stored in the outer clientModel.
     */
    class SelectingClient extends AsyncTask<Void,Void,ClientModel>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            myLoadingDialog = new ProgressDialog(ProjectEditActivity.this);
            myLoadingDialog.setIndeterminate(true);
            myLoadingDialog.setCancelable(true);
            myLoadingDialog.setMessage("Selecting Manager");
            myLoadingDialog.show();
        }

        /**
         * Each listed exception is only logged and the result stays null, so a failed request
         * changes nothing on the form apart from closing the dialog.
         */
        @Override
        protected ClientModel doInBackground(Void... voids) {

            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();

            ClientModel clientModel= null;
            try {
                clientModel = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//Client/GetClient/" + ProjectEditActivity.this.clientModel.getClient_ID(),
                        getApplicationContext(), null, ClientModel.class, "GET", false,false,null);
            } catch (IOGeneralException e) {
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                e.printStackTrace();
            } catch (NotFound404Exception e) {
                e.printStackTrace();
            } catch (ServerException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                e.printStackTrace();
            }
            return clientModel;

        }

        @Override
        protected void onPostExecute(ClientModel aVoid) {
            myLoadingDialog.dismiss();
            if(aVoid !=  null) {

                // The client's manager is used only when no manager has been picked, while the fee
                // schedule is always replaced with the client's. Payment services follow the
                // client: they are shown and loaded when available, and otherwise hidden with the
                // selection cleared.
                if(aVoid.getManagerID() != null && selectionManager.getGuid() == null) {
                    selectionManager.setSelection(aVoid.getEmployee_ID(), aVoid.getManagerID());
                }
                selectionFeeSchedule.setSelection(aVoid.getFeeSchedule_ID(), aVoid.getFeeScheduleID());
                if(aVoid.getPaymentServiceAvailble()!= null && aVoid.getPaymentServiceAvailble()) {
                    vgClientOPAccount.setVisibility(View.VISIBLE);
                    if(aVoid.paymentServices!=null && aVoid.paymentServices.size()>0) {
                        svOnlinePayAccount.setText(
                                aVoid.paymentServices.size()+ " item(s) selected");
                        setOnlinePaymentModel(aVoid.paymentServices);
                    } else {
                        svOnlinePayAccount.setText("");
                        ePaymentAccountModels= null;
                    }
                } else {
                    vgClientOPAccount.setVisibility(View.GONE);
                    ePaymentAccountModels= null;
                }

            }

        }
    }

    /**
     * The fragment passes its full list each time, so this replaces the list rather than merging.
     */
    @Override
    public void onCustomFieldInteraction(ArrayList<CustomFieldFullObject> customFieldUpdatedObjectsArrayList) {

        customFieldUpdatedObjectsArray= customFieldUpdatedObjectsArrayList;
    }

    /**
     * Asks the server for the next project ID when auto-increment is on. onPostExecute writes it
     * into the ID field, replacing anything typed. Failures are only logged, leaving the field as
     * it was.
     */
    class AutoIncrementProjectId extends AsyncTask<Void,Void, ProjectModel>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            myLoadingDialog = new ProgressDialog(ProjectEditActivity.this);
            myLoadingDialog.setIndeterminate(true);
            myLoadingDialog.setCancelable(true);
            myLoadingDialog.setMessage("Applying project auto increment");
            myLoadingDialog.show();
        }

        @Override
        protected ProjectModel doInBackground(Void... voids) {

            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();

            ProjectModel projectModel= null;
            try {
                projectModel = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//Project/GetNewProject/",
                        getApplicationContext(), null, ProjectModel.class, "GET", false,false,null);
            } catch (IOGeneralException e) {
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                e.printStackTrace();
            } catch (NotFound404Exception e) {
                e.printStackTrace();
            } catch (ServerException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                e.printStackTrace();
            }
            return projectModel;

        }

        @Override
        protected void onPostExecute(ProjectModel aVoid) {
            myLoadingDialog.dismiss();
            if(aVoid!=null){
                mProjectIDEditView.setText(aVoid.getProjectID());

            }
        }
    }

    /**
     * Replaces the selection and updates the summary text. An empty list blanks the summary but is
     * still non-null, so the save passes it through the merge step. The list must not be null.
     */
    @Override
    public void onMultipleListItemsSelected(ArrayList<OnlinePayAccountModel> onlinePayAccountModels) {
        ePaymentAccountModels= onlinePayAccountModels;
        if(onlinePayAccountModels.size()>0) {
            svOnlinePayAccount.setText(
                    onlinePayAccountModels.size() + " item(s) selected");
        }
        else{
            svOnlinePayAccount.setText("");

        }


    }

    /**
     * Handles the outcome broadcasts for an upload started by a save.
     */
    public class ProjectSyncUploadBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                // On failure, closes the progress dialog and shows the message sent with the
                // broadcast.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROJECT_INSERT_UPDATE_FAILURE":
                        if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                            myLoadingDialog.dismiss();
                        }
                        String message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                        showErrorDialog(message);
                    break;
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROJECT_UPDATE_SERVER_EXCEPTION":
                        if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                            myLoadingDialog.dismiss();
                        }
                        // A server exception opens a bottom sheet with the current projectModel
                        // and the exception instead of a plain message. A missing exception falls
                        // through to a generic message.
                        ServerException e = (ServerException) intent.getParcelableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                        if(e!=null){
                            BottomSheetUserInterActionHelperDialog bottomSheetUserInterActionHelperDialog= BottomSheetUserInterActionHelperDialog.Companion.newInstance(projectModel, e, Enums.ModuleNames.Project);
                            bottomSheetUserInterActionHelperDialog.show(getSupportFragmentManager(),"BottomSheetUserInterActionHelperDialog");
                        }
                        else if(e!=null && e.getDetail()!=null){
                            showErrorDialog(e.getDetail());
                        }
                        else if(e!=null && e.getMessage()!=null){
                            showErrorDialog(e.getMessage());

                        }
                        else {
                            showErrorDialog("Something went wrong");
                        }

                    break;
                // A successful update closes the screen and shows the result message.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROJECT_UPDATE_SUCCESS":
                    String updateResultMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    finish();
                    Toast.makeText(getApplicationContext(), updateResultMessage, Toast.LENGTH_SHORT).show();

                    break;
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROJECT_INSERT_SUCCESS":
                    String insertResultMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    String guid = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
                        // After a successful insert, when the project list uses filters, the saved
                        // project is fetched again by guid and the local copy is removed before
                        // the screen closes.
                        if (ProjectFilterPref.getShouldUseFiltersForProjectList(getApplicationContext())) {
                            ProjectSingleSyncIntentService.startActionGet(getApplicationContext(), guid,true);
                            ProjectCRUD.remove(getApplicationContext(),guid);
                        }


                        finish();

                        Toast.makeText(getApplicationContext(), insertResultMessage, Toast.LENGTH_SHORT).show();

                    break;

            }

        }
    }

    /**
     * Reuses one builder for every error, so each call replaces the message. The dialog can only
     * be closed with Ok.
     */
    private void showErrorDialog(String message) {
        dialogBuilder.setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }


}
