/*
 * Provides a screen to create, edit or soft-delete one expense line item of a vendor bill, driven
 * by a Mode passed in the launching Intent. onCreate reads the mode, finds the views, and for Edit
 * and UpdateNew loads the stored item by its GUID and fills the views, while New starts blank with
 * required fields flagged. The save menu item runs collectAndValidate to copy view values into a
 * model, then persists it through ExpenseLineItemCRUD (insert for New, update otherwise) and hands
 * the saved model back to the caller as a one-element list. The delete item is handled only in
 * Edit and UpdateNew; it asks for confirmation and then marks the stored row Deleted instead of
 * removing it.
 */
package com.jalvovex.core.ui.vendorbill.expenselineitem;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.ExpenseLineItemModel;
import com.jalvovex.core.poseidon.storage.crud.ExpenseLineItemCRUD;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The OnItemClickListener handler below is empty, so any item clicks routed to this activity have
 * no effect.
 */
public class ExpenseLineItemEditActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private MaterialAlertDialogBuilder confirmationDialogBuilder;
    /**
     * The stored item loaded in onCreate for Edit and UpdateNew; saveUpdateEntryClicked writes the
     * view values back into this same object before updating it.
     */
    private ExpenseLineItemModel expenseLineItemModel;

    private String vendor_id;
    private CoreSpinnerDialogView selectionViewAccount;
    private CoreSpinnerDialogView selectionViewClass;

    private ExpenseLineItemModel vendorBillExpenseLineItemModel;

    /**
     * Chosen by the launcher. Detail has no branch in onCreate or onOptionsItemSelected, so in
     * that mode only the up button does anything.
     */
    private Mode mode;
    private EditText editTextELIEditMemo;
    private EditText textViewLIEditAmount;
    private TextInputLayout tilELIAmount;
    private TextInputLayout tilELIEditMemo;
    private Toolbar toolbar;
    private String parent_guid;

    /**
     * Defaults to a fresh random UUID so New mode has an id before saving; Edit and UpdateNew
     * replace it with the GUID from the Intent, and the delete dialog looks the row up by this
     * value.
     */
    private String entity_id = UUID.randomUUID().toString();

    public enum Mode {
        Edit, Detail, New,UpdateNew
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expenselineitem_activity_expenselineitem_edit);

        // The mode must be stored before initViews, because highlightRequiredFieldsOnStart inside
        // it checks this.mode to decide whether to flag required fields.
        Mode mode = (Mode) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODE");
        this.mode = mode;

        initViews();

        confirmationDialogBuilder = new MaterialAlertDialogBuilder(this);
        vendor_id = getIntent().getStringExtra("com.jalvovex.core.ui.vendorbill.lineitem.KEY_VENDOR_ID");
        parent_guid = getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        mode = (Mode) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODE");
        this.mode = mode;
        // Edit and UpdateNew load the item the same way; they differ later only in the MyState
        // written on save.
        if (mode == Mode.UpdateNew) {
            getSupportActionBar().setTitle("Edit Account");

            this.entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");

            this.expenseLineItemModel = ExpenseLineItemCRUD.get(getApplicationContext(), this.entity_id);
            bindModelToViews(this.expenseLineItemModel);
        } else if (mode == Mode.Edit) {
            getSupportActionBar().setTitle("Edit Account");

            this.entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");

            this.expenseLineItemModel = ExpenseLineItemCRUD.get(getApplicationContext(), this.entity_id);
            bindModelToViews(this.expenseLineItemModel);

        } else if (mode == Mode.New) {
            // New leaves the views empty; the required-field hints were already shown by
            // initViews.
            getSupportActionBar().setTitle("Add Account");

        }

    }



    private void initViews() {
        this.toolbar = findViewById(com.bqecore.R.id.toolbar);
        this.selectionViewAccount = (CoreSpinnerDialogView) findViewById(R.id.selectionViewExpenseLineItemEditAccount);
        this.selectionViewClass = (CoreSpinnerDialogView) findViewById(R.id.selectionViewExpenseLineItemEditClass);
        this.editTextELIEditMemo = (EditText)findViewById(R.id.editTextELIEditMemo);
        this.textViewLIEditAmount = (EditText)findViewById(R.id.editTextELIEditAmount);
        this.tilELIAmount = (TextInputLayout) findViewById(R.id.tilELIEditAmount);
        this.tilELIEditMemo = (TextInputLayout) findViewById(R.id.tilELIEditmemo);
        // Runs after every view is found, since it passes the account selector and the amount
        // layout and field to UIutils.
        highlightRequiredFieldsOnStart();
    }

    private void highlightRequiredFieldsOnStart() {
        if (this.mode == Mode.New) {
            // The amount entry is a map from its TextInputLayout to its EditText, while the
            // account selector is added directly, so UIutils.buildRequiredFieldsArrayList receives
            // both shapes in one raw list. The class selector is left out because
            // collectAndValidate fills in defaults when it is empty.
            ArrayList requiredFields = new ArrayList();
            Map quantity = new HashMap();
            quantity.put(tilELIAmount,textViewLIEditAmount);
            requiredFields.add(selectionViewAccount);
            requiredFields.add(quantity);
            UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(requiredFields), getApplicationContext());
        }
    }

    private void bindModelToViews(ExpenseLineItemModel model) {

        selectionViewAccount.setSelection(model.getAccount_ID(),model.getDisplayAccount());
        selectionViewClass.setSelection(model.getClass_ID(), model.getClassID());
        editTextELIEditMemo.setText(model.getMemo());
        // The stored amount is passed through CurrencyUtils before display, while
        // collectAndValidate later stores the edited text back as typed.
        textViewLIEditAmount.setText(CurrencyUtils.getCurrencyStringIntoProperDouble(getApplicationContext(),model.getAmount()));


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lineitem_activity_save_menu, menu);
        // Returning true shows the inflated menu; which items actually act depends on the mode
        // checks in onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int resId = item.getItemId();

        if (resId == android.R.id.home) {
            // Pops the back stack entry with id 1 and everything above it, then closes the screen
            // without setting a result.
            getSupportFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            finish();
        } else if (mode==Mode.UpdateNew && resId == R.id.lineitem_save_menu_item) {

            // A null response means validation failed and already set an error on a field, so the
            // screen stays open for correction.
            ExpenseLineItemModel response = saveUpdateEntryClicked();
            if (response!=null) {
                Intent data = new Intent();
                ArrayList lineItem = new ArrayList<>();
                lineItem.add(response);
                // Callers receive the saved model wrapped in a one-element list under this key;
                // each save branch returns the same shape.
                data.putExtra("com.jalvovex.core.ui.KEY_MODELS",lineItem);
                setResult(RESULT_OK, data);
                finish();
            }

        } else if (mode==Mode.New && resId == R.id.lineitem_save_menu_item) {
            ExpenseLineItemModel response = saveNewEntryClicked();
            if (response!=null) {
                Intent data = new Intent();
                ArrayList lineItem = new ArrayList<>();
                lineItem.add(response);
                data.putExtra("com.jalvovex.core.ui.KEY_MODELS",lineItem);
                setResult(RESULT_OK, data);
                finish();
            }
        }  else if (mode==Mode.Edit && resId == R.id.lineitem_save_menu_item) {
            ExpenseLineItemModel response = saveUpdateEntryClicked();
            if (response!=null) {
                Intent data = new Intent();
                ArrayList lineItem = new ArrayList<>();
                lineItem.add(response);
                data.putExtra("com.jalvovex.core.ui.KEY_MODELS",lineItem);
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (mode==Mode.Edit && resId == R.id.lineitem_delete_menu_item) {
            // Deletion is a soft delete: the positive button reloads the row by entity_id, sets
            // its state to Deleted, updates it and finishes without setting a result, while a
            // missing row shows a toast instead.
            confirmationDialogBuilder.setTitle(R.string.delete_confirmation)
                    .setMessage(String.format(getString(R.string.dialog_msg_delete), "selected ", "account"))
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            ExpenseLineItemModel ExpenseLineItemModel = ExpenseLineItemCRUD.get(getApplicationContext(), entity_id);
                            if (ExpenseLineItemModel != null) {

                                ExpenseLineItemModel.setMyState(Enums.MyState.getCode(Enums.MyState.Deleted));
                                ExpenseLineItemCRUD.update(getApplicationContext(), ExpenseLineItemModel);

                                ExpenseLineItemEditActivity.this.finish();
                            } else {
                                Toast.makeText(ExpenseLineItemEditActivity.this, "Failed to remove", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

        } else if (mode==Mode.UpdateNew && resId == R.id.lineitem_delete_menu_item) {
            confirmationDialogBuilder.setTitle(R.string.delete_confirmation)
                    .setMessage(String.format(getString(R.string.dialog_msg_delete), "selected ", "account"))

                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            ExpenseLineItemModel ExpenseLineItemModel = ExpenseLineItemCRUD.get(getApplicationContext(), entity_id);
                            if (ExpenseLineItemModel != null) {

                                ExpenseLineItemModel.setMyState(Enums.MyState.getCode(Enums.MyState.Deleted));
                                ExpenseLineItemCRUD.update(getApplicationContext(), ExpenseLineItemModel);

                                ExpenseLineItemEditActivity.this.finish();
                            } else {
                                Toast.makeText(ExpenseLineItemEditActivity.this, "Failed to remove", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

        // Returns true for every item, including items no branch handled, such as save in Detail
        // mode.
        return true;
    }


    /**
     * Used for Edit and UpdateNew and mutates the model loaded in onCreate. UpdateNew keeps the
     * state New while Edit marks it Dirty, so the two modes write different states for the same
     * update.
     */
    private ExpenseLineItemModel saveUpdateEntryClicked() {
        ExpenseLineItemModel ExpenseLineItemModel = collectAndValidate(expenseLineItemModel);

        if (ExpenseLineItemModel != null) {

            if (mode == Mode.UpdateNew)
                ExpenseLineItemModel.setMyState(Enums.MyState.getCode(Enums.MyState.New));
            else
                ExpenseLineItemModel.setMyState(Enums.MyState.getCode(Enums.MyState.Dirty));
            vendorBillExpenseLineItemModel = ExpenseLineItemModel;
            ExpenseLineItemCRUD.update(getApplicationContext(), ExpenseLineItemModel);
            return ExpenseLineItemModel;
        }
        return null;
    }

    /**
     * The parent bill GUID from the Intent links the item to its vendor bill. The item id that
     * collectAndValidate set from entity_id is then replaced by another fresh UUID, so the
     * inserted id differs from entity_id.
     */
    private ExpenseLineItemModel saveNewEntryClicked() {
        ExpenseLineItemModel ExpenseLineItemModel = collectAndValidate(new ExpenseLineItemModel());

        if (ExpenseLineItemModel != null) {
            ExpenseLineItemModel.setVendorBill_ID(parent_guid);

            ExpenseLineItemModel.setVendorBillExpenseItem_ID(UUID.randomUUID().toString());
            ExpenseLineItemModel.setMyState(Enums.MyState.getCode(Enums.MyState.New));
            vendorBillExpenseLineItemModel = ExpenseLineItemModel;
            ExpenseLineItemCRUD.insert(getApplicationContext(), ExpenseLineItemModel);
            return ExpenseLineItemModel;
        }
        return null;
    }

    /**
     * Copies view values into the given model and returns it, or returns null after setting an
     * error and focusing the failing field. Checks run in the order account, class, memo, amount,
     * so an amount error only appears once an account is picked. The model is changed in place
     * even when null is returned, since fields are set as each check passes.
     */
    private ExpenseLineItemModel collectAndValidate(ExpenseLineItemModel model) {
        ExpenseLineItemModel ExpenseLineItemModel = model;
        ExpenseLineItemModel.setVendorBillExpenseItem_ID(this.entity_id);


        // An account is required; a null GUID from the selector means nothing was picked.
        if (selectionViewAccount.getGuid()!=null) {
            ExpenseLineItemModel.setDisplayAccount(selectionViewAccount.getName());
            ExpenseLineItemModel.setAccount_ID(selectionViewAccount.getGuid());
        } else {
            selectionViewAccount.setError(getString(R.string.error_field_required));
            selectionViewAccount.requestFocus();
            return null;
        }

        // Class is optional; without a pick, both class fields are overwritten with fixed defaults
        // rather than kept from the loaded model.
        if (selectionViewClass.getGuid()!=null) {
            ExpenseLineItemModel.setClassID(selectionViewClass.getName());
            ExpenseLineItemModel.setClass_ID(selectionViewClass.getGuid());
        } else {
            ExpenseLineItemModel.setClass_ID("00000000-0000-0000-0000-000000000000");
            ExpenseLineItemModel.setClassID("");
        }

        // Memo is only written when non-empty, so clearing the field in Edit leaves the earlier
        // memo on the model.
        if (!TextUtils.isEmpty(editTextELIEditMemo.getText()))
            ExpenseLineItemModel.setMemo(editTextELIEditMemo.getText().toString());


        // Rejects empty text, a lone decimal point and anything parsing to zero; for example
        // "0.00" parses to 0.0 and is rejected, while "12.5" passes. The "." test comes before
        // Double.valueOf because that call cannot parse a bare point.
        if (TextUtils.isEmpty(textViewLIEditAmount.getText()) || textViewLIEditAmount.getText().toString().equals(".") ||Double.valueOf(textViewLIEditAmount.getText().toString())==0) {
            tilELIAmount.setErrorEnabled(true);
            tilELIAmount.setError("Should not be Zero");
            textViewLIEditAmount.requestFocus();
            return null;
        } else {
            if(textViewLIEditAmount.getText().toString().trim().equals(new Double(0))){
                tilELIAmount.setError("Should not be Zero");
                textViewLIEditAmount.requestFocus();
                return null;
            }
            // The amount is stored as the raw typed text, for example "12.5", not as a parsed
            // number.
            ExpenseLineItemModel.setAmount(textViewLIEditAmount.getText().toString());
        }

        return ExpenseLineItemModel;
    }


}
