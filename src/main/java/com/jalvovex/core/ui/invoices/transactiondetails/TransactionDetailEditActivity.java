/*
 * Lets the user edit six money amounts on a manual invoice (misc amount, main service tax, main
 * expense tax, discount, retainer and retainage) and sends each change to the server as a PUT
 * request. The model arrives as a parcelable intent extra and is shown by bindValueToViews. Focus
 * listeners then keep it in sync: gaining focus on a field sends the whole model, and losing focus
 * records in the model which field changed. Every request runs through a new
 * UpdateDefaultsPutInvoice, whose non-null reply replaces the model and is bound back into the
 * fields. Saving from the menu sends one last request and, once it completes, returns the model to
 * the caller with RESULT_OK.
 */
package com.jalvovex.core.ui.invoices.transactiondetails;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.DeniedByServerException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.invoice.ManualInvoiceModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Observable;

/**
 * Connectivity changes arrive through update as an Observer callback; the inherited isOnline flag
 * it sets controls whether the menu actions run.
 */
public class TransactionDetailEditActivity extends InternetProximityAwareAppCompatActivity {

    /**
     * Used when a focused field's text does not parse as a double, for example an empty field, so
     * that amount is sent as 0.0.
     */
    private final static double DEFAULT_COST = 0.0;
    /**
     * Set only by the save menu action; once true, the next finished request hands the model back
     * to the caller and closes the screen.
     */
    private boolean collectAndFinish;
    /**
     * True while bindValueToViews writes text into the fields, and before the first bind; the
     * onXSet handlers send no request while it is true.
     */
    boolean autoEdit = true;
    /**
     * Shared by every UpdateDefaultsPutInvoice run: created and shown in onPreExecute, dismissed
     * in onPostExecute.
     */
    private ProgressDialog myLoadingDialog;
    /**
     * The invoice being edited: read from the intent, filled from the fields by
     * collectAndValidate, serialized for each PUT, and replaced by each non-null server reply.
     */
    ManualInvoiceModel manualInvoicePutModel;
    /**
     * The six amount inputs; each is tied to one model amount in bindValueToViews,
     * collectAndValidate and its own focus listener.
     */
    EditText textViewTransactionDetailEditMiscAmount;
    EditText textViewTransactionDetailEditMainServiceTax;
    EditText textViewTransactionDetailEditMainExpTax;
    EditText textViewTransactionDetailEditDiscount;
    EditText textViewTransactionDetailEditRetainer;
    EditText textViewTransactionDetailEditRetainage;
    TextInputLayout textInputLayoutTransactionDetailEditMiscAmount;
    TextInputLayout textInputLayoutTransactionDetailEditMainServiceTax;
    TextInputLayout textInputLayoutTransactionDetailEditMainExpTax;
    TextInputLayout textInputLayoutTransactionDetailEditDiscount;
    TextInputLayout textInputLayoutTransactionDetailEditRetainer;
    TextInputLayout textInputLayoutTransactionDetailEditRetainage;



    /**
     * Order matters here: views must be looked up before the model is bound into them, and
     * listeners are attached only when a model was received, because every handler dereferences
     * manualInvoicePutModel.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inv_transaction_detail_activity_transaction_detail_edit);

        Toolbar toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);


        initViews();

        if (getIntent().hasExtra("com.jalvovex.core.ui.key_model")) {
            manualInvoicePutModel = getIntent().getParcelableExtra("com.jalvovex.core.ui.key_model");
            if (manualInvoicePutModel != null) {
                // Clearing the updated-field code means no request carries a field code that was
                // set before this screen opened.
                manualInvoicePutModel.setUpdatedField(null);
                bindValueToViews(manualInvoicePutModel);
            }
        }


        if (manualInvoicePutModel != null) {
            allTextWatcher();
        }
    }

    /**
     * Attaches one focus listener to each amount field. Gaining focus parses that field's text and
     * passes it to its onXSet method, which sends the whole model. Losing focus stores that
     * field's code as the model's updated field, where it stays until a later focus change or the
     * save action replaces it.
     */
    private void allTextWatcher() {




        textViewTransactionDetailEditRetainage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

              if(b){
                  try {
                      Double d = Double.parseDouble(textViewTransactionDetailEditRetainage.getText().toString());
                      onRetainageSet(d);
                  } catch (NumberFormatException e) {
                      // Text that Double.parseDouble rejects, such as "" or "abc", falls back to
                      // DEFAULT_COST, so an empty retainage field sends retainage 0.0.
                      onRetainageSet(DEFAULT_COST);
                  }

              }else{
                  // This code stays on the model, so the next request built by an onXSet call or
                  // by the save action is tagged with retainage unless something replaces it
                  // first.
                  manualInvoicePutModel.setUpdatedField(Enums.TransactionEdifFields.retainageAmount.getCode());

              }
            }
        });




        textViewTransactionDetailEditRetainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if(b){
                    try {
                        Double d = Double.parseDouble(textViewTransactionDetailEditRetainer.getText().toString());
                        onRetainerSet(d);
                    } catch (NumberFormatException e) {
                        onRetainerSet(DEFAULT_COST);
                    }

                }else{
                    // Same pattern as retainage: leaving the field tags the model with the
                    // retainer code for later requests.
                    manualInvoicePutModel.setUpdatedField(Enums.TransactionEdifFields.retainer.getCode());

                }
            }
        });
        
        
        textViewTransactionDetailEditDiscount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if(b){
                    try {
                        Double d = Double.parseDouble(textViewTransactionDetailEditDiscount.getText().toString());
                        onDiscountSet(d);
                    } catch (NumberFormatException e) {
                        onDiscountSet(DEFAULT_COST);
                    }

                }else{
                    manualInvoicePutModel.setUpdatedField(Enums.TransactionEdifFields.discount.getCode());

                }
            }
        });



        textViewTransactionDetailEditMainExpTax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if(b){
                    try {
                        Double d = Double.parseDouble(textViewTransactionDetailEditMainExpTax.getText().toString());
                        onMainExpTaxSet(d);
                    } catch (NumberFormatException e) {
                        onMainExpTaxSet(DEFAULT_COST);
                    }

                }else{
                    manualInvoicePutModel.setUpdatedField(Enums.TransactionEdifFields.mainExpenseTaxAmount.getCode());

                }
            }
        });








        textViewTransactionDetailEditMainServiceTax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if(b){
                    try {
                        Double d = Double.parseDouble(textViewTransactionDetailEditMainServiceTax.getText().toString());
                        onMainServiceTaxSet(d);
                    } catch (NumberFormatException e) {
                        onMainServiceTaxSet(DEFAULT_COST);
                    }

                }else{



                    manualInvoicePutModel.setUpdatedField(Enums.TransactionEdifFields.mainServiceTaxAmount.getCode());

                }
            }
        });

        textViewTransactionDetailEditMiscAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if(b){
                    try {
                        Double d = Double.parseDouble(textViewTransactionDetailEditMiscAmount.getText().toString());
                        onMiscAmountSet(d);
                    } catch (NumberFormatException e) {
                        onMiscAmountSet(DEFAULT_COST);
                    }

                }else{

                    // Unlike the other five fields, leaving the misc amount clears the code, so
                    // the next request carries no updated field.
                    manualInvoicePutModel.setUpdatedField(null);


                }
            }
        });




    }

    /**
     * Every onXSet method follows the same steps: copy all non-empty fields into the model,
     * overwrite this one amount with the given value, then start a PUT. Because the setter runs
     * after collectAndValidate, the directly parsed value (or 0.0) replaces whatever
     * validateDouble produced for this field.
     */
    private void onRetainageSet(Double cost) {

        // Skipped while autoEdit is true, that is, while bindValueToViews is writing the fields.
        if (!autoEdit) {
            collectAndValidate();
        
            manualInvoicePutModel.setRetainageAmount(cost);
            // A new task is created each time, because an AsyncTask instance can be executed only
            // once.
            new UpdateDefaultsPutInvoice().execute();
        }
    }
    private void onRetainerSet(Double cost) {

        if (!autoEdit) {
            collectAndValidate();

            manualInvoicePutModel.setRetainer(cost);
            new UpdateDefaultsPutInvoice().execute();
        }
    }

    private void onDiscountSet(Double cost) {

        if (!autoEdit) {
            collectAndValidate();
            manualInvoicePutModel.setDiscount(cost);
            new UpdateDefaultsPutInvoice().execute();
        }
    }

    private void onMainExpTaxSet(Double cost) {

        if (!autoEdit) {
            collectAndValidate();
            
            manualInvoicePutModel.setMainExpenseTaxAmount(cost);
            new UpdateDefaultsPutInvoice().execute();
        }
    }

    private void onMainServiceTaxSet(Double cost) {

        if (!autoEdit) {
            collectAndValidate();
            
            manualInvoicePutModel.setMainServiceTaxAmount(cost);
            new UpdateDefaultsPutInvoice().execute();
        }
    }

    private void onMiscAmountSet(Double cost) {

        if (!autoEdit) {
            collectAndValidate();
            
            manualInvoicePutModel.setTransactionMiscAmount(cost);
            new UpdateDefaultsPutInvoice().execute();
        }
    }

    /**
     * Writes each model amount into its field and shows "0.0" when an amount is null; for example,
     * a discount of 12.5 becomes the text "12.5". autoEdit is raised for the duration so the
     * onXSet handlers stay idle, then lowered so later focus changes send requests. Called from
     * onCreate and after each non-null server reply.
     */
    public void bindValueToViews(ManualInvoiceModel manualInvoiceModel) {
        autoEdit = true;
        

        textViewTransactionDetailEditMiscAmount.setText(manualInvoiceModel.getTransactionMiscAmount() != null ? manualInvoiceModel.getTransactionMiscAmount().toString() : "0.0");
        textViewTransactionDetailEditMainServiceTax.setText(manualInvoiceModel.getMainServiceTaxAmount() != null ? manualInvoiceModel.getMainServiceTaxAmount().toString() : "0.0");
        textViewTransactionDetailEditMainExpTax.setText(manualInvoiceModel.getMainExpenseTaxAmount() != null ? manualInvoiceModel.getMainExpenseTaxAmount().toString() : "0.0");
        textViewTransactionDetailEditDiscount.setText(manualInvoiceModel.getDiscount() != null ? manualInvoiceModel.getDiscount().toString() : "0.0");
        textViewTransactionDetailEditRetainer.setText(manualInvoiceModel.getRetainer() != null ? manualInvoiceModel.getRetainer().toString() : "0.0");
        textViewTransactionDetailEditRetainage.setText(manualInvoiceModel.getRetainageAmount() != null ? manualInvoiceModel.getRetainageAmount().toString() : "0.0");
        autoEdit = false;


    }
    /**
     * Must run after setContentView, since it looks up views in the inflated layout; every other
     * method relies on the fields assigned here.
     */
    public void initViews() {

        textViewTransactionDetailEditMiscAmount = (EditText) findViewById(R.id.textViewTransactionDetailEditMiscAmount);
        textViewTransactionDetailEditMainServiceTax = (EditText) findViewById(R.id.textViewTransactionDetailEditMainServiceTax);
        textViewTransactionDetailEditMainExpTax = (EditText) findViewById(R.id.textViewTransactionDetailEditMainExpTax);
        textViewTransactionDetailEditDiscount = (EditText) findViewById(R.id.textViewTransactionDetailEditDiscount);
        textViewTransactionDetailEditRetainer = (EditText) findViewById(R.id.textViewTransactionDetailEditRetainer);
        textViewTransactionDetailEditRetainage = (EditText) findViewById(R.id.textViewTransactionDetailEditRetainage);

        textViewTransactionDetailEditMiscAmount.setSelected(false);
        textViewTransactionDetailEditMainServiceTax.setSelected(false);
        textViewTransactionDetailEditMainExpTax.setSelected(false);
        textViewTransactionDetailEditDiscount.setSelected(false);
        textViewTransactionDetailEditRetainer.setSelected(false);
        textViewTransactionDetailEditRetainage.setSelected(false);
        
        textInputLayoutTransactionDetailEditMiscAmount = (TextInputLayout) findViewById(R.id.textInputLayoutTransactionDetailEditMiscAmount);
        textInputLayoutTransactionDetailEditMainServiceTax = (TextInputLayout) findViewById(R.id.textInputLayoutTransactionDetailEditMainServiceTax);
        textInputLayoutTransactionDetailEditMainExpTax = (TextInputLayout) findViewById(R.id.textInputLayoutTransactionDetailEditMainExpTax);
        textInputLayoutTransactionDetailEditDiscount = (TextInputLayout) findViewById(R.id.textInputLayoutTransactionDetailEditDiscount);
        textInputLayoutTransactionDetailEditRetainer = (TextInputLayout) findViewById(R.id.textInputLayoutTransactionDetailEditRetainer);
        textInputLayoutTransactionDetailEditRetainage = (TextInputLayout) findViewById(R.id.textInputLayoutTransactionDetailEditRetainage);




    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.invoice_transactiond_edit_menu, menu);
        return true;
    }

    /**
     * Both actions require isOnline; when offline, only a snackbar is shown. Only the Up action
     * returns true; save and every other item return false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (isOnline) {
            // Handle item selection
            if (item.getItemId() == android.R.id.home) {
                // Pops the back stack down through the entry with id 1, inclusive, then closes
                // this activity without setting a result.
                getSupportFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                finish();
                return true;
            } else if (item.getItemId() == R.id.invoice_transaction_save_menu_item && manualInvoicePutModel != null) {

                // Tags the request with the field that has focus at save time, since that field
                // has not lost focus and its listener has not yet recorded its code. Focus on the
                // misc amount clears the code; any other view id leaves the existing code
                // unchanged.
                switch (getCurrentFocus().getId()) {
                    case R.id.textViewTransactionDetailEditDiscount:
                        manualInvoicePutModel.setUpdatedField(Enums.TransactionEdifFields.discount.getCode());
                        break;
                    case R.id.textViewTransactionDetailEditMainExpTax:
                        manualInvoicePutModel.setUpdatedField(Enums.TransactionEdifFields.mainExpenseTaxAmount.getCode());
                        break;
                    case R.id.textViewTransactionDetailEditMainServiceTax:
                        manualInvoicePutModel.setUpdatedField(Enums.TransactionEdifFields.mainServiceTaxAmount.getCode());
                        break;
                    case R.id.textViewTransactionDetailEditMiscAmount:
                        manualInvoicePutModel.setUpdatedField(null);
                        break;
                    case R.id.textViewTransactionDetailEditRetainage:
                        manualInvoicePutModel.setUpdatedField(Enums.TransactionEdifFields.retainageAmount.getCode());
                        break;
                    case R.id.textViewTransactionDetailEditRetainer:
                        manualInvoicePutModel.setUpdatedField(Enums.TransactionEdifFields.retainer.getCode());
                        break;
                }
                // Set before the request starts, so onPostExecute returns the model and finishes
                // once the PUT completes, whether it succeeded or not.
                collectAndFinish = true;
                collectAndValidate();

                new UpdateDefaultsPutInvoice().execute();
            }


        } else {
            UIutils.snackBarOfflineMessage(this.getApplicationContext(), this.findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit);

        }
        return false;
    }


    /**
     * Copies every non-empty field into the model after passing its text through
     * UIutils.validateDouble. An empty field leaves the model's current value for that amount
     * unchanged rather than writing 0.0.
     */
    private void collectAndValidate() {


        if(!TextUtils.isEmpty(textViewTransactionDetailEditMiscAmount.getText())) {
            Double d = Double.parseDouble(UIutils.validateDouble(textViewTransactionDetailEditMiscAmount.getText()));
            manualInvoicePutModel.setTransactionMiscAmount(d);
        }


        if(!TextUtils.isEmpty(textViewTransactionDetailEditMainExpTax.getText())) {
            Double d = Double.parseDouble(UIutils.validateDouble(textViewTransactionDetailEditMainExpTax.getText()));
            manualInvoicePutModel.setMainExpenseTaxAmount(d);
        }




        if(!TextUtils.isEmpty(textViewTransactionDetailEditMainServiceTax.getText())) {
            Double d = Double.parseDouble(UIutils.validateDouble(textViewTransactionDetailEditMainServiceTax.getText()));
            manualInvoicePutModel.setMainServiceTaxAmount(d);
        }


        if(!TextUtils.isEmpty(textViewTransactionDetailEditDiscount.getText())) {
            Double d = Double.parseDouble(UIutils.validateDouble(textViewTransactionDetailEditDiscount.getText()));
            manualInvoicePutModel.setDiscount(d);
        }


        if(!TextUtils.isEmpty(textViewTransactionDetailEditRetainer.getText())) {
            Double d = Double.parseDouble(UIutils.validateDouble(textViewTransactionDetailEditRetainer.getText()));
            manualInvoicePutModel.setRetainer(d);
        }

        if(!TextUtils.isEmpty(textViewTransactionDetailEditRetainage.getText())) {
            Double d = Double.parseDouble(UIutils.validateDouble(textViewTransactionDetailEditRetainage.getText()));
            manualInvoicePutModel.setRetainageAmount(d);
        }




    }



    /**
     * Receives the connectivity state as a Boolean, updates the flag that onOptionsItemSelected
     * checks, and shows a warning snackbar when the device goes offline.
     */
    @Override
    public void update(Observable observable, Object o) {
        isOnline = (boolean) o;
        if (!isOnline) {
            Snackbar.make(this.findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
        }
    }


    /**
     * Sends the activity's current model as a PUT off the main thread, then binds the reply back
     * into the fields on the main thread.
     */
    class UpdateDefaultsPutInvoice extends AsyncTask<Void, Void, ManualInvoiceModel> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stored in the activity field so onPostExecute can dismiss it. Because it is
            // cancelable, Back can hide it while the request keeps running.
            myLoadingDialog = new ProgressDialog(TransactionDetailEditActivity.this);
            myLoadingDialog.setIndeterminate(true);
            myLoadingDialog.setCancelable(true);
            myLoadingDialog.setMessage("Updating values.");
            myLoadingDialog.show();
        }


        /**
         * Returns the server's model on success and null on any of the caught request failures.
         */
        @Override
        protected ManualInvoiceModel doInBackground(Void... params) {

            ObjectMapper mapper = new ObjectMapper();
            String requestJsonMAnualInvoicePutModel = "";
            try {
                // If Jackson cannot serialize the model, the error is only printed and the request
                // goes out with an empty body.
                requestJsonMAnualInvoicePutModel = mapper.writeValueAsString(manualInvoicePutModel);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            CoreNetworkUtils httpPostRequest = new CoreNetworkUtils();
            // This local shadows the activity field of the same name; the field itself is replaced
            // only in onPostExecute, on the main thread.
            ManualInvoiceModel manualInvoicePutModel = null;
        
            try {
                // The request goes through the post helper with "PUT" as the method and
                // ManualInvoiceModel.class as the reply type.
                manualInvoicePutModel = httpPostRequest.post(AuthenticationUtils.getCoreBaseUrl(getApplicationContext(),false)+"/api//ManualInvoice/PutInvoice/", getApplicationContext(), requestJsonMAnualInvoicePutModel, ManualInvoiceModel.class, "PUT", false, false, null);
            } catch (IOGeneralException e) {
                e.printStackTrace();
                return null;
            } catch (UnauthorizedException e) {
                e.printStackTrace();
                return null;
            } catch (NotFound404Exception e) {
                e.printStackTrace();
                return null;
            } catch (ServerException e) {
                e.printStackTrace();
                return null;
            } catch (TimeoutException e) {
                e.printStackTrace();
                return null;
            } catch (DeniedByServerException e) {
                e.printStackTrace();
                return null;
            } catch (ExpectationFailedException e) {
                e.printStackTrace();
                return null;
            }


            return manualInvoicePutModel;
        }


        @Override
        protected void onPostExecute(ManualInvoiceModel manualInvoicePutModel) {
            // Runs on the main thread once doInBackground returns.
            myLoadingDialog.dismiss();

            // A null result from any caught failure keeps the locally edited model and leaves the
            // fields as typed.
            if (manualInvoicePutModel!=null) {
                TransactionDetailEditActivity.this.manualInvoicePutModel =manualInvoicePutModel;

                // Rebinding shows the amounts the server returned; it toggles autoEdit, so writing
                // the text starts no further request.
                bindValueToViews(manualInvoicePutModel);
            }

            if (collectAndFinish) {
                // Reuses the launch intent and overwrites the extra under the same key the model
                // arrived with. After a failed request, the model returned is the locally edited
                // one.
                Intent returnIntent = getIntent();
        returnIntent.putExtra("com.jalvovex.core.ui.key_model",TransactionDetailEditActivity.this.manualInvoicePutModel);
                // RESULT_OK is set even when the last request failed.
                setResult(RESULT_OK,returnIntent);
                finish();
            }


        }
    }

}
