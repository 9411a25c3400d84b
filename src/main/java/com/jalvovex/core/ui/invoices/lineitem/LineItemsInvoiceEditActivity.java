/*
 * Edits one invoice line item, either a new one for an invoice or an existing stored one, and
 * saves it to local storage through InvoiceLineItemCRUD. The launching Intent supplies the mode
 * plus project, client, account, payment and term data. These are packed with the line item into a
 * one-line ManualInvoiceModel, which UpdateDefaults sends as a PUT, and the first line item of the
 * reply is bound back into the form. This request runs once when a New screen opens and again
 * whenever an item is picked. Quantity and cost watchers keep the units, cost and amount fields in
 * step, and collectAndValidate reads the form back into the shared model before insert or update.
 */
package com.jalvovex.core.ui.invoices.lineitem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.DeniedByServerException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.EntityPaymentService;
import com.jalvovex.core.model.auxilary.InvoiceLineItemModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.invoice.ManualInvoiceModel;
import com.jalvovex.core.model.invoice.PayDetailsModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.InvoiceLineItemCRUD;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Form state lives in fields shared by the text watchers, the item listener and the background
 * task. All of them run on the main thread except doInBackground, which only reads
 * dummyManualInvoiceModel, po_number and memo.
 */
public class LineItemsInvoiceEditActivity extends AppCompatActivity {
    public static final String KEY_PROJECT_ID = "com.jalvovex.core.ui.invoices.lineitem.key_project_id";
    public static final String KEY_CLIENT_ID = "com.jalvovex.core.ui.invoices.lineitem.KEY_CLIENT_ID";
    /**
     * Quantity used when none is known. It is filled in when a cost is entered before any units,
     * when the quantity text does not parse, and when the model has no unit count before a
     * defaults request.
     */
    public static final double DEFAULT_UNIT = 1;
    /**
     * Cost used when the cost box is empty or does not parse. It is also the starting rate for a
     * New line.
     */
    private static final double DEFAULT_COST = 0;
    private EditText editTextLineItemInvoicesEditDesc;
    private SwitchCompat lineItemInvoiceEditType;
    private TextInputLayout tilLIEditDesc;
    private TextInputLayout tilLIEditQuantity;
    private TextInputLayout tilLIEditCostRate;
    private EditText editTextLIEditQuantity;
    private EditText editTextLIEditCostRate;
    private EditText editTextLIEditAmount;
    private EditText editTextLineItemInvoicesEditTaxPercent;
    private EditText editTextLineItemInvoicesEditPercentDone;
    private TextInputLayout tilLIEditAmount;
    /**
     * Detail mode matches no save or delete branch in onOptionsItemSelected, so its menu actions
     * do nothing.
     */
    private Mode mode;
    /**
     * Starts as an empty model. In Edit mode it is replaced by the stored row, and after each
     * successful defaults request by the reply's first line item.
     */
    private InvoiceLineItemModel invoiceLineItemModel = new InvoiceLineItemModel();
    private CoreSpinnerDialogView itemSelectionViewLineItemEdit;
    private Toolbar toolbar;
    private TextInputLayout tilLineItemInvoicesEditTaxPercent;
    private TextInputLayout tilLineItemInvoicesEditPercentDone;
    private CoreSpinnerDialogView selectionViewInvLineEditAccountIncome;
    private CoreSpinnerDialogView selectionViewInvLineEditAccountExpense;
    private CoreSpinnerDialogView selectionViewEditInvLineClass;
    private String project_id;
    private String client_id;
    private String accountReceivable_ID;
    private String parent_guid;
    private String entity_id;
    private String projectcontrol_ID;
    /**
     * Mirrors of the quantity, cost and amount boxes, null until first set. collectAndValidate
     * saves the amount field, not the text in the amount box.
     */
    private Double units;
    private Double cost;
    private Double amount;
    List<EntityPaymentService> paymentServices;
    private String paymentServiceId;
    private String paymentServiceName;
    private boolean IsPaymentServiceAvailable;
    private PayDetailsModel payDetailsModel;
    private String term_id;
    /**
     * Request body for UpdateDefaults, rebuilt before each request; manualInvoiceModel holds the
     * server's reply and is what a New save returns to the caller.
     */
    private ManualInvoiceModel dummyManualInvoiceModel;
    private ManualInvoiceModel manualInvoiceModel;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, or closed by the user to cancel the
     * request.
     */
    private ProgressDialog myLoadingDialog;
    private MaterialAlertDialogBuilder confirmationDialogBuilder;
    private String po_number;
    private String memo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lineiteminvoices_activity_lineitem_edit);
        Intent intent = getIntent();
        // Read before initViews because highlightRequiredFieldsOnStart, called from there, checks
        // the mode.
        mode = (Mode) intent.getSerializableExtra("mode");
        initViews();
        bindCustomLabels();
        confirmationDialogBuilder = new MaterialAlertDialogBuilder(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        project_id = getIntent().getStringExtra(KEY_PROJECT_ID);
        client_id = getIntent().getStringExtra(KEY_CLIENT_ID);
        accountReceivable_ID = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_ACCOUNT_RECEIVABLE");
        parent_guid = getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");
        entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");
        projectcontrol_ID = getIntent().getStringExtra("com.jalvovex.core.ui.key_projectcontrol_id");
        term_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");
        po_number = getIntent().getStringExtra("project_po_number");
        memo = getIntent().getStringExtra("invoice_memo");
        paymentServices = getIntent().getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_E_PAYMENT_SERVICES");
        paymentServiceId = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_PAYMENT_SERVICE_ID");
        paymentServiceName = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_PAYMENT_SERVICE_NAME");
        IsPaymentServiceAvailable = getIntent().getBooleanExtra("com.jalvovex.core.ui.KEY_PAYMENT_SERVICE_AVAILABLE", false);
        payDetailsModel = (PayDetailsModel) getIntent().getParcelableExtra("com.jalvovex.core.ui.key_model");
        // The project control ID is handed to the item picker before any selection can happen.
        itemSelectionViewLineItemEdit.setProjectControl_Id(projectcontrol_ID);
        if (mode == Mode.Edit) {
            invoiceLineItemModel = InvoiceLineItemCRUD.get(getApplicationContext(), entity_id);
            // The type switch stays usable only when the stored line has an empty item name, that
            // is, when no item is attached. A null or non-empty name locks it.
            if (invoiceLineItemModel.getItemID() != null && invoiceLineItemModel.getItemID().equalsIgnoreCase("")) {
                lineItemInvoiceEditType.setClickable(true);
            } else {
                lineItemInvoiceEditType.setClickable(false);
            }
            bindModelToViews(invoiceLineItemModel);
            getSupportActionBar().setTitle("Edit Line Item");
        } else if (mode == Mode.New) {
            lineItemInvoiceEditType.setClickable(true);
            getSupportActionBar().setTitle("Add Line Item");
        }
        // Picking an item rebuilds the request model around the current line and refreshes
        // defaults from the server.
        itemSelectionViewLineItemEdit.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(String key, String value, Object any) {
                // A cleared selection comes through as an empty key and value. It re-enables the
                // type switch and sends no request.
                if ("".equals(key) && "".equals(value)) {
                    lineItemInvoiceEditType.setClickable(true);
                    return;
                }
                dummyManualInvoiceModel = new ManualInvoiceModel();
                dummyManualInvoiceModel.setPaymentServices(paymentServices);
                dummyManualInvoiceModel.setPaymentService_ID(paymentServiceId);
                dummyManualInvoiceModel.setPaymentServiceName(paymentServiceName);
                dummyManualInvoiceModel.setPaymentServiceAvailble(IsPaymentServiceAvailable);
                dummyManualInvoiceModel.setProject_ID(project_id);
                dummyManualInvoiceModel.setClient_ID(client_id);
                dummyManualInvoiceModel.setARAccount_ID(accountReceivable_ID);
                //set exp flag
                Boolean expFlag = true;
                // Activity entries get the expense flag false; every other module type gets true.
                // The type is also stored as the entry type.
                Integer type = itemSelectionViewLineItemEdit.getType();
                if (type == Enums.ModuleNames.Activity.getCode()) {
                    invoiceLineItemModel.setExpFlag(false);
                    invoiceLineItemModel.setExpFlagBoolean(false);
                } else {
                    invoiceLineItemModel.setExpFlag(expFlag);
                    invoiceLineItemModel.setExpFlagBoolean(expFlag);
                }
                invoiceLineItemModel.setEntryType(type);
                // An existing unit count is kept; only a null one becomes 1.
                invoiceLineItemModel.setItemUnits(invoiceLineItemModel.getItemUnits() != null ? invoiceLineItemModel.getItemUnits() : DEFAULT_UNIT);
                //set item name
                invoiceLineItemModel.setItemID(itemSelectionViewLineItemEdit.getName());
                //set item guid
                invoiceLineItemModel.setManInvItem_ID(itemSelectionViewLineItemEdit.getGuid());
                // Description, rate, amount, tax and both accounts are cleared, so the request
                // carries only the chosen item, its type and the unit count.
                invoiceLineItemModel.setManInvDetailDesc(null);
                invoiceLineItemModel.setItemRate(null);
                invoiceLineItemModel.setManInvDetailAmt(null);
                invoiceLineItemModel.setManInvDetailTaxPerc(null);

                invoiceLineItemModel.setIncomeAccount_ID(null);
                invoiceLineItemModel.setExpenseAccount_ID(null);
                ArrayList<InvoiceLineItemModel> invoiceLineItems = new ArrayList<>();
                invoiceLineItems.add(invoiceLineItemModel);
                dummyManualInvoiceModel.setInvoiceLineItems(invoiceLineItems);
                dummyManualInvoiceModel.setTerm_ID(term_id);
                dummyManualInvoiceModel.setPayDetails(payDetailsModel);

                // A new task is created each time because an AsyncTask instance can be executed
                // only once.
                UpdateDefaults updateDefaults = new UpdateDefaults();
                updateDefaults.execute();
            }

            @Override
            public void OnNothingSelected(String key, String value) {

            }
        });
        // Empty quantity text is ignored, so units keep their last value. Text that does not
        // parse, such as ".", is treated as 1.
        editTextLIEditQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();

                if (!s.isEmpty()) {
                    try {
                        double val = Double.parseDouble(s);
                        onUnitsSet(val);
                    } catch (NumberFormatException nfe) {
                        onUnitsSet(DEFAULT_UNIT);

                    }
                }
            }
        });
        // Unlike quantity, an empty cost box resets cost to 0, which also recomputes the amount.
        editTextLIEditCostRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();

                if (!s.isEmpty()) {
                    try {
                        double val = Double.parseDouble(s);
                        onCostSet(val);
                    } catch (NumberFormatException nfe) {
                        onCostSet(DEFAULT_COST);

                    }
                } else {
                    onCostSet(DEFAULT_COST);
                }
            }
        });
        // A New screen fetches defaults at once, even before any item is picked, using whatever
        // the picker currently reports.
        if (mode.equals(Mode.New)) {
            dummyManualInvoiceModel = new ManualInvoiceModel();
            dummyManualInvoiceModel.setPaymentServices(paymentServices);
            dummyManualInvoiceModel.setPaymentService_ID(paymentServiceId);
            dummyManualInvoiceModel.setPaymentServiceName(paymentServiceName);
            dummyManualInvoiceModel.setPaymentServiceAvailble(IsPaymentServiceAvailable);
            dummyManualInvoiceModel.setProject_ID(project_id);
            dummyManualInvoiceModel.setClient_ID(client_id);
            dummyManualInvoiceModel.setARAccount_ID(accountReceivable_ID);
            invoiceLineItemModel.setItemUnits(invoiceLineItemModel.getItemUnits() != null ? invoiceLineItemModel.getItemUnits() : DEFAULT_UNIT);


            //set item name
            invoiceLineItemModel.setItemID(itemSelectionViewLineItemEdit.getName());
            //set item guid
            invoiceLineItemModel.setManInvItem_ID(itemSelectionViewLineItemEdit.getGuid());
            invoiceLineItemModel.setManInvDetailDesc(null);

            // A New line starts at rate 0 rather than null, unlike the item-selection path.
            invoiceLineItemModel.setItemRate(DEFAULT_COST);
            invoiceLineItemModel.setManInvDetailAmt(null);
            invoiceLineItemModel.setManInvDetailTaxPerc(null);

            ArrayList<InvoiceLineItemModel> invoiceLineItems = new ArrayList<>();
            invoiceLineItems.add(invoiceLineItemModel);
            dummyManualInvoiceModel.setInvoiceLineItems(invoiceLineItems);
            dummyManualInvoiceModel.setTerm_ID(term_id);
            dummyManualInvoiceModel.setPayDetails(payDetailsModel);

            UpdateDefaults updateDefaults = new UpdateDefaults();
            updateDefaults.execute();
        }
    }

    /**
     * The type switch's caption comes from the label store entry for the ExpenseCode module.
     */
    private void bindCustomLabels() {
        LabelStore labelStore = new LabelStore(getApplicationContext());

        lineItemInvoiceEditType.setText(labelStore.getMainLabelFor(Enums.ModuleNames.ExpenseCode));
    }

    /**
     * Fills in missing units and amount, then keeps amount equal to cost times units. For example,
     * with units and amount both null, typing cost 25 sets units to 1.0 and amount to 25.0. A
     * later cost of 30 makes amount 30.0.
     */
    private void onCostSet(Double cost) {
        this.cost = cost;

        if (units == null) {
            units = DEFAULT_UNIT;
            // This setText fires the quantity watcher, which calls onUnitsSet(1.0). Amount is
            // still null at that moment, so that call changes nothing, and amount is computed just
            // below.
            editTextLIEditQuantity.setText(units.toString());
            editTextLIEditQuantity.setError(null);
        }

        if (amount == null) {
            this.amount = this.cost * this.units;
            editTextLIEditAmount.setText(this.amount.toString());
            editTextLIEditAmount.setError(null);
        }

        if (this.units != null && this.amount != null) {
            // The recompute runs only after both units and amount are known. A product that
            // matches the current amount is simply set again.
            if (amount != null && units != null && (amount != cost * units)) {
                this.amount = cost * units;
                editTextLIEditAmount.setText(this.amount.toString());
                editTextLIEditAmount.setError(null);
            }
        }

    }

    /**
     * Amount is recomputed only when cost is known and amount already has a value; before that,
     * onCostSet fills amount in. For example, with cost 25 and amount 25, changing units to 3
     * gives amount 75.0.
     */
    private void onUnitsSet(Double units) {
        this.units = units;
        if (cost != null) {
            if (amount != null && (amount != cost * units)) {
                this.amount = cost * units;
                editTextLIEditAmount.setText(this.amount.toString());
                editTextLIEditAmount.setError(null);
            }
        }


    }

    private void initViews() {
        // The toolbar ID comes from a different generated R class than the rest of the layout.
        toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);
        editTextLineItemInvoicesEditDesc = (EditText) findViewById(R.id.editTextLineItemInvoicesEditDesc);
        lineItemInvoiceEditType = (SwitchCompat) findViewById(R.id.lineItemInvoiceEditType);
        editTextLIEditQuantity = (EditText) findViewById(R.id.editTextLineItemInvoicesEditQuantity);
        editTextLIEditCostRate = (EditText) findViewById(R.id.editTextLineItemInvoicesEditCostRate);
        editTextLIEditAmount = (EditText) findViewById(R.id.editTextLineItemInvoicesEditAmount);

        tilLIEditDesc = (TextInputLayout) findViewById(R.id.tilLineItemInvoicesEditDesc);
        tilLIEditQuantity = (TextInputLayout) findViewById(R.id.tilLineItemInvoicesEditQuantity);
        tilLIEditCostRate = (TextInputLayout) findViewById(R.id.tilLineItemInvoicesEditCostRate);
        tilLIEditAmount = (TextInputLayout) findViewById(R.id.tilLineItemInvoicesEditAmount);

        tilLineItemInvoicesEditTaxPercent = (TextInputLayout) findViewById(R.id.tilLineItemInvoicesEditTaxPercent);
        tilLineItemInvoicesEditPercentDone = (TextInputLayout) findViewById(R.id.tilLineItemInvoicesEditPercentDone);

        editTextLineItemInvoicesEditTaxPercent = (EditText) findViewById(R.id.editTextLineItemInvoicesEditTaxPercent);
        editTextLineItemInvoicesEditPercentDone = (EditText) findViewById(R.id.editTextLineItemInvoicesEditPercentDone);
        selectionViewInvLineEditAccountIncome = (CoreSpinnerDialogView) findViewById(R.id.selectionViewInvLineEditAccountIncome);
        selectionViewInvLineEditAccountExpense = (CoreSpinnerDialogView) findViewById(R.id.selectionViewInvLineEditAccountExpense);
        selectionViewEditInvLineClass = (CoreSpinnerDialogView) findViewById(R.id.selectionViewEditInvLineClass);

        itemSelectionViewLineItemEdit = (CoreSpinnerDialogView) findViewById(R.id.invoiceItemSelectionViewLineItemEdit);

        // Runs last in initViews, after every view reference is set; it depends on mode, which
        // onCreate reads first.
        highlightRequiredFieldsOnStart();
    }

    private void highlightRequiredFieldsOnStart() {
        // highlights required fields on start up
        if (mode == Mode.New) {
            ArrayList<Object> fields = new ArrayList<>();
            fields.add(new HashMap());
            UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(fields), getApplicationContext());
        }
    }

    /**
     * Setting the quantity and cost text fires their watchers. Units and cost are therefore
     * assigned right after each setText so they hold the model's own values. A null tax percent is
     * shown as 0.0 and a null percent complete as blank.
     */
    private void bindModelToViews(InvoiceLineItemModel invoiceLineItemModel) {
        editTextLineItemInvoicesEditDesc.setText(UIutils.convertHtmlToText(invoiceLineItemModel.getManInvDetailDesc()));
        editTextLIEditQuantity.setText("" + invoiceLineItemModel.getItemUnits());
        units = invoiceLineItemModel.getItemUnits();
        editTextLIEditCostRate.setText("" + invoiceLineItemModel.getItemRate());
        cost = invoiceLineItemModel.getItemRate();
        editTextLIEditAmount.setText("" + invoiceLineItemModel.getManInvDetailAmt());
        amount = invoiceLineItemModel.getManInvDetailAmt();
        // Each picker is restored from a pair of GUID and display name stored on the model.
        itemSelectionViewLineItemEdit.setSelection(invoiceLineItemModel.getManInvItem_ID(), invoiceLineItemModel.getItemID());
        lineItemInvoiceEditType.setChecked(invoiceLineItemModel.getExpFlag());
        editTextLineItemInvoicesEditTaxPercent.setText(invoiceLineItemModel.getManInvDetailTaxPerc() != null ? invoiceLineItemModel.getManInvDetailTaxPerc() + "" : "0.0");
        editTextLineItemInvoicesEditPercentDone.setText(invoiceLineItemModel.getPercentComplete() != null ? invoiceLineItemModel.getPercentComplete() + "" : "");
        selectionViewInvLineEditAccountIncome.setSelection(invoiceLineItemModel.getIncomeAccount_ID(), invoiceLineItemModel.getDisplayIncomeAccount());
        selectionViewInvLineEditAccountExpense.setSelection(invoiceLineItemModel.getExpenseAccount_ID(), invoiceLineItemModel.getDisplayExpenseAccount());
        selectionViewEditInvLineClass.setSelection(invoiceLineItemModel.getClass_ID(), invoiceLineItemModel.getClassID());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.lineitem_activity_save_menu, menu);
        // A new line has nothing stored to delete, so its delete action is removed.
        if (mode == Mode.New)
            menu.removeItem(R.id.lineitem_delete_menu_item);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up navigation pops the back stack from the entry with ID 1 inclusive, then closes
            // the screen without setting a result.
            getSupportFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            finish();
        } else if (mode == Mode.New && id == R.id.lineitem_save_menu_item) {
            // The screen closes only when validation passed and the row was inserted. Otherwise
            // the quantity error stays visible.
            if (saveNewEntryClicked()) {
                Intent i = getIntent();
                // Returns the invoice from the last successful defaults request, put into the
                // Intent this screen was launched with.
                i.putExtra("com.jalvovex.core.ui.key_model", manualInvoiceModel);
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        } else if (mode == Mode.Edit && id == R.id.lineitem_save_menu_item) {
            // Edit saves update the stored row and close without setting a result.
            boolean success = saveUpdateEntryClicked();
            if (success) {
                finish();
            }
        } else if (mode == Mode.Edit && id == R.id.lineitem_delete_menu_item) {
            confirmationDialogBuilder.setTitle(R.string.delete_confirmation)
                    .setMessage(String.format(getString(R.string.dialog_msg_delete), "selected line", " item"))
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // The row is read again from storage and marked Deleted through an
                            // update instead of being removed. If no row is found, a toast appears
                            // and the screen stays open.
                            InvoiceLineItemModel invoiceLineItemModel_fetched = InvoiceLineItemCRUD.get(getApplicationContext(), entity_id);
                            if (invoiceLineItemModel_fetched != null) {
                                invoiceLineItemModel_fetched.setMyState(Enums.MyState.getCode(Enums.MyState.Deleted));
                                InvoiceLineItemCRUD.update(getApplicationContext(), invoiceLineItemModel_fetched);
                                finish();
                            } else {
                                Toast.makeText(LineItemsInvoiceEditActivity.this, "Failed to remove", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        }

        // Every menu item counts as handled, including ones that match no branch.
        return true;
    }

    /**
     * Only Edit mode marks the row Dirty, but the update is written in any mode that reaches here.
     */
    private boolean saveUpdateEntryClicked() {
        InvoiceLineItemModel invoiceLineItemModel = collectAndValidate();
        if (invoiceLineItemModel != null) {
            if (mode == Mode.Edit) {
                invoiceLineItemModel.setMyState(Enums.MyState.getCode(Enums.MyState.Dirty));
            }

            InvoiceLineItemCRUD.update(getApplicationContext(), invoiceLineItemModel);

            return true;
        }
        return false;
    }

    /**
     * Marks the line New, links it to the parent invoice by parent_guid, then inserts it.
     */
    private boolean saveNewEntryClicked() {
        InvoiceLineItemModel invoiceLineItemModel = collectAndValidate();
        if (invoiceLineItemModel != null) {
            invoiceLineItemModel.setMyState(Enums.MyState.getCode(Enums.MyState.New));
            invoiceLineItemModel.setInvoice_ID(parent_guid);
            InvoiceLineItemCRUD.insert(getApplicationContext(), invoiceLineItemModel);
            return true;
        }
        return false;
    }

    /**
     * Writes the form into the shared invoiceLineItemModel and returns that same instance. It
     * returns null after showing an error on the quantity field, which is the only field that can
     * fail. Callers save the returned model only when it is not null.
     */
    private InvoiceLineItemModel collectAndValidate() {
        invoiceLineItemModel.setManInvDetailDesc(editTextLineItemInvoicesEditDesc.getText().toString());

        // When the picker has no GUID, a fixed ID constant and an empty item name are stored
        // instead.
        if (itemSelectionViewLineItemEdit.getGuid() != null) {
            invoiceLineItemModel.setItemID(itemSelectionViewLineItemEdit.getName());
            invoiceLineItemModel.setManInvItem_ID(itemSelectionViewLineItemEdit.getGuid());
        } else {
            invoiceLineItemModel.setManInvItem_ID("00000000-0000-0000-0000-000000000000");
            invoiceLineItemModel.setItemID("");
        }

        if (TextUtils.isEmpty(editTextLIEditQuantity.getText()) || editTextLIEditQuantity.getText().toString().equals(".")) {
            tilLIEditQuantity.setErrorEnabled(true);
            tilLIEditQuantity.setError("Should not be Zero");
            editTextLIEditQuantity.requestFocus();
            return null;
        } else {
            Double qty = Double.parseDouble(editTextLIEditQuantity.getText().toString().trim());
            // Quantities such as "0" or "0.0" parse to 0.0 and are rejected with the same message
            // as an empty box.
            if (qty.equals(new Double(0))) {
                tilLIEditQuantity.setError("Should not be Zero");
                editTextLIEditQuantity.requestFocus();
                return null;
            }
            invoiceLineItemModel.setItemUnits(qty);
        }

        // An empty cost or a lone "." becomes rate 0 rather than an error.
        if (TextUtils.isEmpty(editTextLIEditCostRate.getText()) || editTextLIEditCostRate.getText().toString().equals(".")) {

            invoiceLineItemModel.setItemRate(new Double(0));
        } else {
            Double rate = Double.parseDouble(editTextLIEditCostRate.getText().toString().trim());
            if (rate.equals(new Double(0))) {
                invoiceLineItemModel.setItemRate(new Double(0));
            } else {
                invoiceLineItemModel.setItemRate(rate);
            }
        }

        // Saves the tracked amount field, kept by the watchers and bindModelToViews, and never
        // re-reads the amount box.
        invoiceLineItemModel.setManInvDetailAmt(amount);

        // The saved expense flag follows the switch, replacing whatever the item selection set.
        if (lineItemInvoiceEditType.isChecked()) {
            invoiceLineItemModel.setExpFlagBoolean(true);
            invoiceLineItemModel.setExpFlag(true);
        } else {
            invoiceLineItemModel.setExpFlagBoolean(false);
            invoiceLineItemModel.setExpFlag(false);
        }
        // Text that does not parse becomes 0. For example, "7.5" gives 7.5 and "" or "abc" gives
        // 0.0. The value then goes through tryParseDouble once more before being stored.
        Double taxpercent = UIutils.tryParseDouble(editTextLineItemInvoicesEditTaxPercent.getText().toString()) != null ? Double.parseDouble(editTextLineItemInvoicesEditTaxPercent.getText().toString()) : Double.valueOf(0);
        invoiceLineItemModel.setManInvDetailTaxPerc(UIutils.tryParseDouble(taxpercent + ""));
        // Percent Done
        if (UIutils.tryParseDouble(editTextLineItemInvoicesEditPercentDone.getText().toString()) != null) {
            // Percent complete stays null when the text is blank or not numeric, so
            // bindModelToViews later shows it empty.
            invoiceLineItemModel.setPercentComplete(Double.parseDouble(editTextLineItemInvoicesEditPercentDone.getText().toString()));
        } else {
            invoiceLineItemModel.setPercentComplete(null);
        }

        // Accounts and class are copied from their pickers as GUID and display name pairs, the
        // same pairs bindModelToViews restores.
        invoiceLineItemModel.setIncomeAccount_ID(selectionViewInvLineEditAccountIncome.getGuid());
        invoiceLineItemModel.setDisplayIncomeAccount(selectionViewInvLineEditAccountIncome.getName());
        invoiceLineItemModel.setExpenseAccount_ID(selectionViewInvLineEditAccountExpense.getGuid());
        invoiceLineItemModel.setDisplayExpenseAccount(selectionViewInvLineEditAccountExpense.getName());
        invoiceLineItemModel.setClass_ID(selectionViewEditInvLineClass.getGuid());
        invoiceLineItemModel.setClassID(selectionViewEditInvLineClass.getName());


        return invoiceLineItemModel;
    }

    /**
     * Chosen by the launching Intent under the "mode" extra. It controls title, menu items, switch
     * locking and how saving works.
     */
    public enum Mode {
        Edit,
        Detail,
        New
    }

    /**
     * Sends the one-line invoice in dummyManualInvoiceModel as a PUT and binds the reply's first
     * line item into the form. A failed request returns null and leaves the form unchanged.
     */
    class UpdateDefaults extends AsyncTask<Void, Void, ManualInvoiceModel> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            myLoadingDialog = new ProgressDialog(LineItemsInvoiceEditActivity.this);
            myLoadingDialog.setIndeterminate(true);
            // A cancellable dialog lets the user abandon the request from its cancel listener.
            myLoadingDialog.setCancelable(true);
            myLoadingDialog.setMessage("Refreshing defaults.");
            myLoadingDialog.show();

            //set a listener so we can cancel the request
            myLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    Toast.makeText(LineItemsInvoiceEditActivity.this, "Default rates for " + itemSelectionViewLineItemEdit.getName() + "  not fetched", Toast.LENGTH_LONG).show();
                    // After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so
                    // the reply is never bound.
                    UpdateDefaults.this.cancel(true);
                }
            });
        }

        @Override
        protected ManualInvoiceModel doInBackground(Void... params) {
            // Runs off the main thread, so it only serializes and sends; all view work waits for
            // onPostExecute.
            ObjectMapper mapper = new ObjectMapper();

            ManualInvoiceModel result = null;
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            String json = null;
            try {
                // PO number and memo are added just before serialization, so every request carries
                // them.
                dummyManualInvoiceModel.setPurchaseOderNumber(po_number);
                dummyManualInvoiceModel.setMemo(memo);
                // If serialization fails, json stays null and the post below is still attempted
                // with it.
                json = mapper.writeValueAsString(dummyManualInvoiceModel);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            try {
                // Each listed exception is only logged, so any network or server failure ends with
                // a null result.
                result = coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api/" + "/ManualInvoice/PutInvoice/", getApplicationContext(), json, ManualInvoiceModel.class, "PUT", false, false, null);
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
            return result;
        }

        @Override
        protected void onPostExecute(ManualInvoiceModel result) {
            // The dialog is closed whether or not a result arrived.
            myLoadingDialog.dismiss();
            if (result != null) {
                manualInvoiceModel = result;
                // The reply's first line item replaces the working model, so later edits and saves
                // act on the server's values.
                invoiceLineItemModel = result.getInvoiceLineItems().get(0);
                bindModelToViews(invoiceLineItemModel);
                // Outside New mode the type switch is locked after any refresh. In New mode it is
                // locked only once the reply's line has a non-empty item name.
                if (mode != Mode.New) {
                    lineItemInvoiceEditType.setClickable(false);
                } else if (!"".equals(invoiceLineItemModel.getItemID())) {
                    lineItemInvoiceEditType.setClickable(false);
                }
            }
        }
    }


}
