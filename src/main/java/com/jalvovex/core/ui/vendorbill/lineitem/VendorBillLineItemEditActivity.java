package com.jalvovex.core.ui.vendorbill.lineitem;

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
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.vendorbill.VendorBillLineItemModel;
import com.jalvovex.core.model.vendorbill.VendorBillModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.VendorBillLineItemCRUD;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class VendorBillLineItemEditActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    // KEY Arguments
    public static final String KEY_VENDOR_ID = "com.jalvovex.core.ui.vendorbill.lineitem.KEY_VENDOR_ID";
    public static final String KEY_ID = "id";
    public static final String PARENT_KEY_ID = "parent_key_id";
    private String vendor_id, parent_guid, entity_id;
    private LocalAccountAccessor accountAccessor;
    private VendorBillModel dummyVbModel;

    public enum Mode {Edit, Detail, New, UpdateNew}

    private VendorBillLineItemModel vendorBillLineItemModel = new VendorBillLineItemModel();
    private EditText editTextLIEditQuantity, editTextLIEditAmount, editTextLIEditCostRate, editTextLIEditDesc, editTextLIEditBillRate, editTextLIEditPurchaseTax, editTextLIEditMarkUp;
    private AppCompatCheckBox checkBoxLIEditBillable, checkBoxLIEditExtra;
    private CoreSpinnerDialogView selectionProject, itemSelectionViewLineItemEdit, selectionViewEditAccountIncome, selectionViewEditAccountExpense, selectionViewEditClass;
    private MaterialAlertDialogBuilder confirmationDialogBuilder;
    private TextInputLayout tilLIEditAmount, tilLIEditCostRate, tilLIEditDesc, tilLIEditQuantity, tilLIEditBillRate, tilLIEditPurchaseTax, tilLIEditMarkUp, tilLIProject, tilLIItem, tilLIType;
    private EditText mMemoEditText;
    private Toolbar toolbar;
    private Mode mode;
    private Boolean hasBillRateEnabled = true;
    private Boolean allowMarkExtra = true;
    private ProgressDialog myLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lineitem_activity_lineitem_edit);
        mode = (Mode) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODE");
        initViews();
        // Runs after initViews because it changes the Extra checkbox and the bill rate layout.
        setSecurity();
        confirmationDialogBuilder = new MaterialAlertDialogBuilder(this);
        accountAccessor = new LocalAccountAccessor(this);
        selectionProject.setpCEmployee_ID(accountAccessor.getCurrentAccount().getEmpId());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The item selector is given the project GUID here, and again whenever the project
        // changes.
        itemSelectionViewLineItemEdit.setProjectControl_Id(selectionProject.getGuid());
        vendor_id = getIntent().getStringExtra(KEY_VENDOR_ID);
        parent_guid = getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");
        entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");
        selectionProject.setpCEmployee_ID(vendor_id);
        if (mode == Mode.UpdateNew) {
            getSupportActionBar().setTitle("Edit Line Item");
            vendorBillLineItemModel = VendorBillLineItemCRUD.get(getApplicationContext(), entity_id);
            bindModelToViews(vendorBillLineItemModel);
        } else if (mode == Mode.Edit) {
            getSupportActionBar().setTitle("Edit Line Item");
            vendorBillLineItemModel = VendorBillLineItemCRUD.get(getApplicationContext(), entity_id);
            bindModelToViews(vendorBillLineItemModel);
        } else if (mode == Mode.New) {
            getSupportActionBar().setTitle("Add Line Item");
        }

        checkBoxLIEditBillable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the rule that Extra implies Billable: unchecking Billable also unchecks
                // Extra. The isChecked guards make the two listeners stop after one round instead
                // of toggling each other.
                if (!buttonView.isChecked()) {
                    if (checkBoxLIEditExtra.isChecked())
                        checkBoxLIEditExtra.setChecked(false);
                }
            }
        });
        checkBoxLIEditExtra.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking Extra forces Billable on, the other half of the Extra-implies-Billable
                // rule.
                if (buttonView.isChecked())
                    if (!checkBoxLIEditBillable.isChecked())
                        checkBoxLIEditBillable.setChecked(true);
            }
        });
        selectionProject.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {

            @Override
            public void OnItemSelected(String key, String value, Object o) {
                itemSelectionViewLineItemEdit.setProjectControl_Id(selectionProject.getGuid());
                // The request wraps this single line item in a bill that carries the vendor and
                // parent bill IDs.
                dummyVbModel = new VendorBillModel();
                dummyVbModel.setVendor_ID(vendor_id);
                dummyVbModel.setVendorBill_ID(parent_guid);
                if (itemSelectionViewLineItemEdit.getGuid() != null && (!itemSelectionViewLineItemEdit.getGuid().equalsIgnoreCase("00000000-0000-0000-0000-000000000000"))) {
                    vendorBillLineItemModel.setItem(itemSelectionViewLineItemEdit.getName());
                    vendorBillLineItemModel.setItem_ID(itemSelectionViewLineItemEdit.getGuid());
                }
                vendorBillLineItemModel.setProject_ID(selectionProject.getGuid());
                vendorBillLineItemModel.setDisplayProject(selectionProject.getName());
                // Units default to "1" when unset, so the request always carries a unit count.
                vendorBillLineItemModel.setUnits(vendorBillLineItemModel.getUnits() != null ? vendorBillLineItemModel.getUnits() : "1");
                ArrayList<VendorBillLineItemModel> lineItems = new ArrayList<>();
                lineItems.add(vendorBillLineItemModel);
                // The list holds the activity's own model object, not a copy. The request body is
                // built from its state when doInBackground runs.
                dummyVbModel.setLineItems(lineItems);
                new UpdateDefaults().execute();
            }

            @Override
            public void OnNothingSelected(String s, String s2) {

            }
        });

        itemSelectionViewLineItemEdit.setOnItemSelectedListener(new CoreSpinnerDialogView.OnItemSelectedListener() {

            @Override
            public void OnItemSelected(String key, String value, Object o) {
                // Same request shape as the project listener, but the item's entry type is copied
                // first when the selector has one.
                dummyVbModel = new VendorBillModel();
                dummyVbModel.setVendor_ID(vendor_id);
                dummyVbModel.setVendorBill_ID(parent_guid);
                Integer type = itemSelectionViewLineItemEdit.getType();
                if (type != null) {
                    vendorBillLineItemModel.setEntryType(type);
                }
                // These fields are cleared before the request because the selected item changed.
                // With NON_NULL serialization they are omitted, and the values shown afterwards
                // come from the line item the server returns.
                vendorBillLineItemModel.setDescription(null);
                vendorBillLineItemModel.setRate(null);
                vendorBillLineItemModel.setAmount(null);
                vendorBillLineItemModel.setProject_ID(selectionProject.getGuid());
                vendorBillLineItemModel.setVendorBill_ID(parent_guid);
                vendorBillLineItemModel.setDisplayProject(selectionProject.getName());
                vendorBillLineItemModel.setItem(itemSelectionViewLineItemEdit.getName());
                vendorBillLineItemModel.setItem_ID(itemSelectionViewLineItemEdit.getGuid());
                vendorBillLineItemModel.setUnits(vendorBillLineItemModel.getUnits() != null ? vendorBillLineItemModel.getUnits() : "1");
                vendorBillLineItemModel.setBillable(null);
                vendorBillLineItemModel.setExtra(null);
                vendorBillLineItemModel.setPurchaseTaxRate(null);
                vendorBillLineItemModel.setMarkup(null);
                ArrayList<VendorBillLineItemModel> lineItems = new ArrayList<>();
                lineItems.add(vendorBillLineItemModel);
                dummyVbModel.setLineItems(lineItems);
                new UpdateDefaults().execute();
            }

            @Override
            public void OnNothingSelected(String s, String s2) {

            }
        });

        editTextLIEditQuantity.addTextChangedListener(new RequiredEditTextWatcher(tilLIEditQuantity, ""));
        editTextLIEditCostRate.addTextChangedListener(new RequiredEditTextWatcher(tilLIEditCostRate, ""));
        editTextLIEditDesc.addTextChangedListener(new RequiredEditTextWatcher(tilLIEditDesc, ""));
        editTextLIEditAmount.addTextChangedListener(new RequiredEditTextWatcher(tilLIEditAmount, ""));
        editTextLIEditCostRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                // Amount is recomputed as quantity × cost rate whenever either field changes and
                // both are non-empty. BigDecimal keeps the summed scale, so "2" × "12.50" gives
                // "25.00".
                if (TextUtils.isEmpty(editTextLIEditCostRate.getText()) || TextUtils.isEmpty(editTextLIEditQuantity.getText())) {
                } else {
                    BigDecimal BDEditTextLIEditQuantity = new BigDecimal(editTextLIEditQuantity.getText().toString());
                    // setText re-enters this watcher with "0." before the outer call continues.
                    // The outer call then reads the replaced text.
                    if(editTextLIEditCostRate.getText().toString().substring(0, 1).equalsIgnoreCase(".")) {
                        editTextLIEditCostRate.setText("0.");
                        editTextLIEditCostRate.setSelection(editTextLIEditCostRate.getText().length());
                    }
                    BigDecimal BDEditTextLIEditCostRate = new BigDecimal(editTextLIEditCostRate.getText().toString());
                    editTextLIEditAmount.setText(BDEditTextLIEditQuantity.multiply(BDEditTextLIEditCostRate).toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        editTextLIEditQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editTextLIEditCostRate.getText()) || TextUtils.isEmpty(editTextLIEditQuantity.getText())) {
                } else {
                    // As with cost rate, setText re-enters this watcher with "0." and the cursor
                    // is moved to the end.
                    if(editTextLIEditQuantity.getText().toString().substring(0, 1).equalsIgnoreCase(".")) {
                        editTextLIEditQuantity.setText("0.");
                        editTextLIEditQuantity.setSelection(editTextLIEditQuantity.getText().length());
                    }
                    try {
                        // Parsing as a double first means malformed text such as "-" or "1.2." is
                        // caught here, leaving the amount unchanged.
                        Double.valueOf(Double.parseDouble(editTextLIEditQuantity.getText().toString()));
                        BigDecimal BDEditTextLIEditQuantity = new BigDecimal(editTextLIEditQuantity.getText().toString());
                        BigDecimal BDEditTextLIEditCostRate = new BigDecimal(editTextLIEditCostRate.getText().toString());
                        editTextLIEditAmount.setText(BDEditTextLIEditQuantity.multiply(BDEditTextLIEditCostRate).toString());
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                }
            }
        });
        // Amount is never typed by the user; only the quantity and cost rate watchers fill it.
        editTextLIEditAmount.setEnabled(false);
    }

    private void initViews() {
        toolbar = findViewById(com.bqecore.R.id.toolbar);
        editTextLIEditDesc = findViewById(R.id.editTextLIEditDesc);
        editTextLIEditQuantity = findViewById(com.bqecore.R.id.editTextLIEditQuantity);
        editTextLIEditCostRate = findViewById(com.bqecore.R.id.editTextLIEditCostRate);
        editTextLIEditPurchaseTax = findViewById(R.id.editTextLIEditPurchaseTax);
        editTextLIEditMarkUp = findViewById(R.id.editTextLIEditMarkUp);
        editTextLIEditAmount = findViewById(R.id.editTextLIEditAmount);
        editTextLIEditBillRate = findViewById(R.id.editTextLIEditBillRate);
        checkBoxLIEditBillable = findViewById(R.id.checkBoxLIEditBillable);
        checkBoxLIEditExtra = findViewById(R.id.checkBoxLIEditExtra);
        selectionProject = findViewById(R.id.selectionViewVendorBillEditProject);
        tilLIEditDesc = findViewById(R.id.tilLIEditDesc);
        tilLIEditQuantity = findViewById(R.id.tilLIEditQuantity);
        tilLIEditCostRate = findViewById(R.id.tilLIEditCostRate);
        tilLIEditPurchaseTax = findViewById(R.id.tilLIEditPurchaseTax);
        tilLIEditMarkUp = findViewById(R.id.tilLIEditMarkUp);
        tilLIEditBillRate = findViewById(R.id.tilLIEditBillRate);
        tilLIEditAmount = findViewById(R.id.tilLIEditAmount);
        mMemoEditText = findViewById(R.id.editTextVBLineItemEditMemo);
        itemSelectionViewLineItemEdit = findViewById(R.id.vbItemSelectionViewLineItemEdit);
        selectionViewEditAccountIncome = findViewById(R.id.selectionViewEditAccountIncome);
        selectionViewEditAccountExpense = findViewById(R.id.selectionViewEditAccountExpense);
        selectionViewEditClass = findViewById(R.id.selectionViewEditClass);
        // This reads mode, so onCreate must assign mode before calling initViews. Otherwise the
        // required-field highlight never shows for New.
        highlightRequiredFieldsOnStart();
    }

    private void setSecurity() {
        // If either security module is missing, the flags stay true and the related views keep
        // their layout state.
        if (DashBoard.securityModuleModel != null && DashBoard.securityModuleModel.getExpenseLogEntrySecurityModule() != null) {
            Boolean hasMarkExtra = DashBoard.securityModuleModel.getExpenseLogEntrySecurityModule().getAllow_To_Mark_Entry_As_Xtra().getIsAccessible();
            allowMarkExtra = hasMarkExtra;
            if (hasMarkExtra) {
                checkBoxLIEditExtra.setEnabled(true);
            } else {
                checkBoxLIEditExtra.setEnabled(false);
            }
        }
        if (DashBoard.securityModuleModel != null && DashBoard.securityModuleModel.getVendorBillSecurityModule() != null) {
            Boolean hasBillRate = DashBoard.securityModuleModel.getVendorBillSecurityModule().getShow_Bill_Rate().getIsAccessible();
            hasBillRateEnabled = hasBillRate;
            if (hasBillRate) {
                tilLIEditBillRate.setVisibility(View.VISIBLE);
            } else {
                tilLIEditBillRate.setVisibility(View.GONE);
            }
        }

    }

    private void highlightRequiredFieldsOnStart() {
        if (mode == Mode.New) {
            ArrayList<Object> myRequiredFields = new ArrayList<>();
            Map <TextInputLayout, EditText> specialCaseMap =new HashMap<>();
            specialCaseMap.put(tilLIEditDesc, editTextLIEditDesc);
            myRequiredFields.add(selectionProject);
            myRequiredFields.add(itemSelectionViewLineItemEdit);
            myRequiredFields.add(specialCaseMap);
            UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(myRequiredFields), getApplicationContext());
        }

    }

    private void bindModelToViews(VendorBillLineItemModel vendorBillLineItemModel) {
        // Activity entries hide purchase tax and markup. Every other entry type shows them.
        if (vendorBillLineItemModel.getEntryType() == Enums.ModuleNames.Activity.getCode()) {
            hideExpenseItems(false);
        } else {
            hideExpenseItems(true);
        }

        selectionViewEditAccountIncome.setSelection(vendorBillLineItemModel.getIncomeAccount_ID(), vendorBillLineItemModel.getDisplayIncomeAccount());
        selectionViewEditAccountExpense.setSelection(vendorBillLineItemModel.getExpenseAccount_ID(), vendorBillLineItemModel.getDisplayExpenseAccount());
        selectionViewEditClass.setSelection(vendorBillLineItemModel.getClass_ID(), vendorBillLineItemModel.getClassID());
        selectionProject.setSelection(vendorBillLineItemModel.getProject_ID(), vendorBillLineItemModel.getDisplayProject());
        itemSelectionViewLineItemEdit.setSelection(vendorBillLineItemModel.getItem_ID(), vendorBillLineItemModel.getItem());
        editTextLIEditDesc.setText(vendorBillLineItemModel.getDescription());
        // A missing unit count shows as "1". A stored value is formatted using the Units
        // decimal-places setting.
        editTextLIEditQuantity.setText(vendorBillLineItemModel.getUnits() != null ? "" + CurrencyUtils.formatCurrencyBasedOnLocale(vendorBillLineItemModel.getUnits(), getApplicationContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true) : "1");
        editTextLIEditCostRate.setText(vendorBillLineItemModel.getRate() != null ? "" + CurrencyUtils.getCurrencyStringIntoProperDouble(getApplicationContext(), vendorBillLineItemModel.getRate()) : "");

        Double taxRate = vendorBillLineItemModel.getPurchaseTaxRate();
        // String.valueOf of a non-null Double is never empty, so only the null check decides
        // whether the field is filled.
        if (taxRate != null && StringUtils.isNotEmpty(String.valueOf(taxRate)))
            editTextLIEditPurchaseTax.setText(String.valueOf(taxRate));
        // A missing markup shows as "0.0".
        editTextLIEditMarkUp.setText(vendorBillLineItemModel.getMarkup() != null ? "" + vendorBillLineItemModel.getMarkup() : "0.0");
        editTextLIEditAmount.setText(CurrencyUtils.getCurrencyStringIntoProperDouble(getApplicationContext(), vendorBillLineItemModel.getAmount()));
        editTextLIEditBillRate.setText(CurrencyUtils.getCurrencyStringIntoProperDouble(getApplicationContext(), vendorBillLineItemModel.getBillRate()));
        checkBoxLIEditBillable.setChecked(vendorBillLineItemModel.getBillable() != null ? vendorBillLineItemModel.getBillable() : false);
        checkBoxLIEditExtra.setChecked(vendorBillLineItemModel.getExtra() != null ? vendorBillLineItemModel.getExtra() : false);
        mMemoEditText.setText(UIutils.convertHtmlToText(vendorBillLineItemModel.getMemo()));

    }

    /**
     * Despite the method name, true shows the purchase tax and markup fields and false hides them.
     */
    private void hideExpenseItems(Boolean visibile) {
        if (visibile) {
            tilLIEditPurchaseTax.setVisibility(View.VISIBLE);
            tilLIEditMarkUp.setVisibility(View.VISIBLE);
        } else {
            tilLIEditPurchaseTax.setVisibility(View.GONE);
            tilLIEditMarkUp.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lineitem_activity_save_menu, menu);
        if (mode == Mode.New) {
            // New entries have nothing stored to delete, so the delete item is removed from the
            // menu.
            menu.removeItem(R.id.lineitem_delete_menu_item);
        }
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();

        if (menuItemId == android.R.id.home) {
            getSupportFragmentManager().popBackStack(FragmentManager.POP_BACK_STACK_INCLUSIVE, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            finish();
        } else if (mode == Mode.UpdateNew && menuItemId == R.id.lineitem_save_menu_item) {
            if (saveUpdateEntryClicked()){
                Intent result = new Intent();
                ArrayList<VendorBillLineItemModel> results = new ArrayList<>();
                results.add(vendorBillLineItemModel);
                // The caller receives the saved model as a one-element list under KEY_MODELS.
                result.putExtra("com.jalvovex.core.ui.KEY_MODELS", results);
                setResult(RESULT_OK,result);
                finish();
            }
        } else if (mode == Mode.New && menuItemId == R.id.lineitem_save_menu_item) {
            if (saveNewEntryClicked()){
                Intent result = new Intent();
                ArrayList<VendorBillLineItemModel> results = new ArrayList<>();
                results.add(vendorBillLineItemModel);
                result.putExtra("com.jalvovex.core.ui.KEY_MODELS", results);
                setResult(RESULT_OK,result);
                finish();
            }
        } else if (mode == Mode.Edit && menuItemId == R.id.lineitem_save_menu_item) {
            if (saveUpdateEntryClicked()){
                Intent result = new Intent();
                ArrayList<VendorBillLineItemModel> results = new ArrayList<>();
                results.add(vendorBillLineItemModel);
                result.putExtra("com.jalvovex.core.ui.KEY_MODELS", results);
                setResult(RESULT_OK,result);
                finish();
            }
        } else if (mode == Mode.Edit && menuItemId == R.id.lineitem_delete_menu_item) {
            confirmationDialogBuilder.setTitle(R.string.delete_confirmation)
                    .setMessage(String.format(getString(R.string.dialog_msg_delete), "selected line", " item"))
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Delete reloads the row by entity_id and marks it Deleted through
                            // update rather than removing it. finish() is called without
                            // setResult, so the caller receives RESULT_CANCELED.
                            VendorBillLineItemModel vendorBillLineItemModel = VendorBillLineItemCRUD.get(getApplicationContext(), entity_id);
                            if (vendorBillLineItemModel != null) {
                                vendorBillLineItemModel.setMyState(Enums.MyState.getCode(Enums.MyState.Deleted));
                                VendorBillLineItemCRUD.update(getApplicationContext(), vendorBillLineItemModel);
                                finish();
                            } else {
                                Toast.makeText(VendorBillLineItemEditActivity.this, "Failed to remove", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (mode == Mode.UpdateNew && menuItemId == R.id.lineitem_delete_menu_item) {
            confirmationDialogBuilder.setTitle(R.string.delete_confirmation)
                    .setMessage(String.format(getString(R.string.dialog_msg_delete), "selected line", " item"))
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            VendorBillLineItemModel vendorBillLineItemModel = VendorBillLineItemCRUD.get(getApplicationContext(), entity_id);
                            if (vendorBillLineItemModel != null) {
                                vendorBillLineItemModel.setMyState(Enums.MyState.getCode(Enums.MyState.Deleted));
                                VendorBillLineItemCRUD.update(getApplicationContext(), vendorBillLineItemModel);
                                finish();
                            } else {
                                Toast.makeText(VendorBillLineItemEditActivity.this, "Failed to remove", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }

        return true;
    }

    private boolean saveUpdateEntryClicked() {
        VendorBillLineItemModel vendorBillLineItemModel = collectAndValidate();
        if (vendorBillLineItemModel != null) {
            if (vendorBillLineItemModel.getMarkup() == null) {
                vendorBillLineItemModel.setMarkup(0.0);
            }

            // UpdateNew keeps the New state. Edit marks the row Dirty.
            if (mode == Mode.UpdateNew) {
                vendorBillLineItemModel.setMyState(Enums.MyState.getCode(Enums.MyState.New));
            } else {
                vendorBillLineItemModel.setMyState(Enums.MyState.getCode(Enums.MyState.Dirty));
            }
            // Saving replaces the stored row: the row with this VendorBillDetail_ID is removed,
            // then the model is inserted again.
            VendorBillLineItemCRUD.remove(getApplicationContext(), vendorBillLineItemModel.getVendorBillDetail_ID());
            VendorBillLineItemCRUD.insert(getApplicationContext(), vendorBillLineItemModel);
            return true;
        }
        return false;
    }

    private boolean saveNewEntryClicked() {
        VendorBillLineItemModel vendorBillLineItemModel = collectAndValidate();
        if (vendorBillLineItemModel != null) {
            if (vendorBillLineItemModel.getMarkup() == null) {
                vendorBillLineItemModel.setMarkup(0.0);
            }
            vendorBillLineItemModel.setVendorBill_ID(parent_guid);
            // Each new line item gets a fresh random VendorBillDetail_ID, which the update path
            // later uses as its key.
            vendorBillLineItemModel.setVendorBillDetail_ID(UUID.randomUUID().toString());
            vendorBillLineItemModel.setMyState(Enums.MyState.getCode(Enums.MyState.New));
            VendorBillLineItemCRUD.insert(getApplicationContext(), vendorBillLineItemModel);

            return true;
        }
        return false;
    }

    /**
     * Writes into the activity's model in place and returns it, or returns null at the first
     * failed check. Fields set before that check stay changed on the model. Both save paths treat
     * null as "do not save".
     */
    private VendorBillLineItemModel collectAndValidate() {
        // With no income account chosen, the all-zero UUID string and an empty display name are
        // stored.
        if (selectionViewEditAccountIncome.getGuid() != null) {
            vendorBillLineItemModel.setIncomeAccount_ID(selectionViewEditAccountIncome.getGuid());
            vendorBillLineItemModel.setDisplayIncomeAccount(selectionViewEditAccountIncome.getName());

        } else {
            vendorBillLineItemModel.setIncomeAccount_ID(new UUID(0, 0).toString());
            vendorBillLineItemModel.setDisplayIncomeAccount("");
        }
        // With no expense account chosen, the all-zero UUID string and an empty display name are
        // stored.
        if (selectionViewEditAccountExpense.getGuid() != null) {
            vendorBillLineItemModel.setExpenseAccount_ID(selectionViewEditAccountExpense.getGuid());
            vendorBillLineItemModel.setDisplayExpenseAccount(selectionViewEditAccountExpense.getName());
        } else {
            vendorBillLineItemModel.setExpenseAccount_ID(new UUID(0, 0).toString());
            vendorBillLineItemModel.setDisplayExpenseAccount("");
        }
        vendorBillLineItemModel.setClassID(selectionViewEditClass.getName());
        vendorBillLineItemModel.setClass_ID(selectionViewEditClass.getGuid());
        // Project is required: the field is marked and validation stops.
        if (selectionProject.getGuid() == null || selectionProject.getGuid().equals("00000000-0000-0000-0000-000000000000")) {
            selectionProject.setError("Required");
            selectionProject.requestFocus();
            return null;
        } else {
            vendorBillLineItemModel.setDisplayProject(selectionProject.getName());
            vendorBillLineItemModel.setProject_ID(selectionProject.getGuid());
        }

        // Item is required, and only a toast is shown for it.
        if (itemSelectionViewLineItemEdit.getGuid() == null || itemSelectionViewLineItemEdit.getGuid().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
            Toast.makeText(this, "Please Select Item first.", Toast.LENGTH_SHORT).show();
            return null;
        } else {
            vendorBillLineItemModel.setItem(itemSelectionViewLineItemEdit.getName());
            vendorBillLineItemModel.setItem_ID(itemSelectionViewLineItemEdit.getGuid());
        }

        // Empty text is rejected here; text of only whitespace is rejected by the next check. An
        // accepted description is stored untrimmed.
        if (TextUtils.isEmpty(editTextLIEditDesc.getText())) {
            tilLIEditDesc.setErrorEnabled(true);
            tilLIEditDesc.setError(getString(R.string.error_field_required));
            editTextLIEditDesc.requestFocus();
            return null;
        }

        if (editTextLIEditDesc.getText().toString().trim().length() == 0) {
            tilLIEditDesc.setErrorEnabled(true);
            tilLIEditDesc.setError(getString(R.string.error_field_required));
            editTextLIEditDesc.requestFocus();
            return null;
        } else {
            vendorBillLineItemModel.setDescription(editTextLIEditDesc.getText().toString());
        }

        // Quantity must be present, numeric and non-zero. It is stored as BigDecimal text, so
        // "1.50" stays "1.50".
        if (TextUtils.isEmpty(editTextLIEditQuantity.getText())) {
            tilLIEditQuantity.setErrorEnabled(true);
            tilLIEditQuantity.setError("Should not be Zero");
            editTextLIEditQuantity.requestFocus();
            return null;
        } else {
            try {
                Double.valueOf(Double.parseDouble(editTextLIEditQuantity.getText().toString()));
            } catch (NumberFormatException nfe) {
                tilLIEditQuantity.setErrorEnabled(true);
                tilLIEditQuantity.setError("Should not be Zero");
                editTextLIEditQuantity.requestFocus();
                return null;
            }
            BigDecimal quantity = new BigDecimal(editTextLIEditQuantity.getText().toString());
            // compareTo is used rather than equals because BigDecimal.equals also compares scale.
            // For example, "0.00" has scale 2, so it is not equal to new BigDecimal(0), but
            // compareTo still returns 0 and the quantity is rejected.
            if (quantity.compareTo(new BigDecimal(0)) == 0) {
                tilLIEditQuantity.setError("Should not be Zero");
                editTextLIEditQuantity.requestFocus();
                return null;
            }
            vendorBillLineItemModel.setUnits(quantity.toString());
        }
        // A cost rate that is empty or parses to zero, such as "0.00", is rejected.
        if (TextUtils.isEmpty(editTextLIEditCostRate.getText()) || Double.valueOf(editTextLIEditCostRate.getText().toString()) == 0) {
            tilLIEditCostRate.setErrorEnabled(true);
            tilLIEditCostRate.setError("Should not be Zero");
            editTextLIEditCostRate.requestFocus();
            return null;
        } else {
            String costRate  =editTextLIEditCostRate.getText().toString().trim();
            if (costRate.equals(new Double(0))){
                tilLIEditCostRate.setError("Should not be Zero");
                editTextLIEditCostRate.requestFocus();
                return null;
            }
            vendorBillLineItemModel.setRate(costRate);
        }
        // A bill rate that is empty or zero is stored as "0.0". Any other value is stored trimmed.
        if (TextUtils.isEmpty(editTextLIEditBillRate.getText()) || Double.valueOf(editTextLIEditBillRate.getText().toString()) == 0) {
            String billRate = "0.0";
            vendorBillLineItemModel.setBillRate(billRate);
        } else {
            String billRate  =editTextLIEditBillRate.getText().toString().trim();
            vendorBillLineItemModel.setBillRate(billRate);
        }

        // Tax and markup are read from the views only for ExpenseCode entries. For other types the
        // model keeps whatever values it already had, apart from the null-markup default applied
        // by the save methods.
        if (vendorBillLineItemModel.getEntryType() == Enums.ModuleNames.ExpenseCode.getCode()) {
            if (!TextUtils.isEmpty(editTextLIEditPurchaseTax.getText())) {
                Double purchaseTaxRate = Double.parseDouble(String.valueOf(editTextLIEditPurchaseTax.getText().toString().trim()));
                vendorBillLineItemModel.setPurchaseTaxRate(purchaseTaxRate);
            } else {
                vendorBillLineItemModel.setPurchaseTaxRate(0.00);
            }

            if (!TextUtils.isEmpty(editTextLIEditMarkUp.getText())) {
                Double markUpRate = Double.parseDouble(String.valueOf(editTextLIEditMarkUp.getText().toString().trim()));
                vendorBillLineItemModel.setMarkup(markUpRate);
            } else {
                vendorBillLineItemModel.setMarkup(0.00);
            }
        }
        // Amount must be present and numeric. It is stored as BigDecimal text.
        if (TextUtils.isEmpty(editTextLIEditAmount.getText())) {
            tilLIEditAmount.setErrorEnabled(true);
            tilLIEditAmount.setError("Should not be Zero");
            editTextLIEditAmount.requestFocus();
            return null;
        } else {
            try {
                Double.valueOf(Double.parseDouble(editTextLIEditAmount.getText().toString()));
            } catch (NumberFormatException nfe) {
                tilLIEditAmount.setErrorEnabled(true);
                tilLIEditAmount.setError("Should not be Zero");
                editTextLIEditAmount.requestFocus();
                return null;
            }
            BigDecimal amount = new BigDecimal(editTextLIEditAmount.getText().toString());
            if (amount.equals(new Double(0))){
                tilLIEditAmount.setError("Should not be Zero");
                editTextLIEditAmount.requestFocus();
                return null;
            }
            vendorBillLineItemModel.setAmount(amount.toString());
        }

        vendorBillLineItemModel.setBillable(checkBoxLIEditBillable.isChecked());
        vendorBillLineItemModel.setExtra(checkBoxLIEditExtra.isChecked());

        // A memo that is empty or only whitespace is stored as "". Otherwise newlines become an
        // escaped break tag and the text is wrapped in escaped html tags. For example, "a\nb" is
        // stored as " &lt;html&gt;a&lt;br&gt;b&lt;/html&gt;", with the leading space.
        if (!TextUtils.isEmpty(mMemoEditText.getText()) && mMemoEditText.getText().toString().trim().length() > 0) {
            if (mode.equals(Mode.Edit)) {
                // In Edit mode, the stored memo is converted to text and compared, ignoring case.
                // If it matches, the stored markup is written back unchanged instead of being
                // re-wrapped.
                if ((mMemoEditText.getText().toString()).equalsIgnoreCase(UIutils.convertHtmlToText(VendorBillLineItemCRUD.get(getApplicationContext(), vendorBillLineItemModel.getVendorBillDetail_ID()).getMemo()).toString())) {
                    vendorBillLineItemModel.setMemo(VendorBillLineItemCRUD.get(getApplicationContext(), vendorBillLineItemModel.getVendorBillDetail_ID()).getMemo());
                } else {
                    String memoText = mMemoEditText.getText().toString();
                    if (memoText.contains("<script>")) {
                        vendorBillLineItemModel.setMemo(memoText);
                    } else {
                        memoText = memoText.replace("\n", "&lt;br&gt;");
                        vendorBillLineItemModel.setMemo(" &lt;html&gt;" + memoText + "&lt;/html&gt;");
                    }
                }
            } else {
                String memoText = mMemoEditText.getText().toString();
                if (memoText.contains("<script>")) {
                    vendorBillLineItemModel.setMemo(memoText);
                } else {
                    memoText = memoText.replace("\n", "&lt;br&gt;");
                    vendorBillLineItemModel.setMemo(" &lt;html&gt;" + memoText + "&lt;/html&gt;");
                }
            }
        } else {
            vendorBillLineItemModel.setMemo("");
        }
        return vendorBillLineItemModel;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }


    /**
     * Posts a bill holding the current line item to the UpdateDefaults endpoint, shows a progress
     * dialog, and rebinds the views from the first returned line item.
     */
    class UpdateDefaults extends AsyncTask<Void, Void, VendorBillModel> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            myLoadingDialog = new ProgressDialog(VendorBillLineItemEditActivity.this);
            myLoadingDialog.setIndeterminate(true);
            // Cancelling only dismisses the dialog. The task keeps running and still rebinds the
            // views when it finishes.
            myLoadingDialog.setCancelable(true);
            myLoadingDialog.setMessage("Refreshing defaults.");
            myLoadingDialog.show();

        }

        @Override
        protected VendorBillModel doInBackground(Void... voids) {
            ObjectMapper objectMapper = new ObjectMapper();
            // Null fields are left out of the JSON entirely. So the fields the item listener
            // clears to null are not sent in the request at all.
            objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            String content = null;
            try {
                content = objectMapper.writeValueAsString(dummyVbModel);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            VendorBillModel model = null;
            try {
                model = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api/" + "/VendorBill/UpdateDefaults/", getApplicationContext(), content, VendorBillModel.class, "POST", false, false, null);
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
            // Any caught failure leaves model null. In that case onPostExecute only dismisses the
            // dialog and the views keep their current values.
            return model;

        }

        @Override
        protected void onPostExecute(VendorBillModel result) {
            // The dialog may already be gone if the user cancelled it.
            if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                myLoadingDialog.dismiss();
            }
            if (result != null) {
                // Only the views are refreshed here; the activity's vendorBillLineItemModel field
                // is not replaced. The returned defaults reach the saved model through
                // collectAndValidate, which reads them back from the views.
                bindModelToViews(result != null && result.getLineItems().get(0) != null ? result.getLineItems().get(0) : null);
            }

        }
    }

}
