package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.app.ProgressDialog
import android.media.DeniedByServerException
import android.os.AsyncTask
import android.text.TextUtils
import android.view.View
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.MonitoredEditText
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(), View.OnClickListener, OnCustomFieldInteractionListener {
    /**
     * This model is reused across runs, so each run clears the computed fields again before
     * posting.
     */
    var dummyExpenseLogModelForDefaults: ExpenseLogModel = ExpenseLogModel()

    private lateinit var myLoadingDialog: ProgressDialog

    private var mode: ExpenseLogActivity.Mode? = null

    private var etDescription: MonitoredEditText? = null

    private var etCost: MonitoredEditText? = null

    private var etChrgAmount: MonitoredEditText? = null

    private var model: ExpenseLogModel? = null

    private var highlightOCR = true

    /**
     * Fetches updated expense log defaults from the server and binds them to the views.
     */
    inner class UpdateDefaults(
        var shouldUpdatePrefillModel: Boolean,
        var isClassification: Boolean
    ) : AsyncTask<Void, Void, ExpenseLogModel?>() {
        override fun onPreExecute() {
            super.onPreExecute()

            myLoadingDialog = ProgressDialog(this@ExpenseLogEditActivity)
            myLoadingDialog.isIndeterminate = true
            myLoadingDialog.setCancelable(true)
            myLoadingDialog.setMessage("Refreshing defaults.")
            myLoadingDialog.show()
        }

        override fun doInBackground(vararg voids: Void?): ExpenseLogModel? {
            var result: ExpenseLogModel?
            var json: String? = null
            val mapper = ObjectMapper()
            // NON_NULL leaves null fields out of the JSON, so every field nulled below is left for
            // the server to fill with its default.
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)

            try {
                // Only a new entry drops its description, so the server can supply a default;
                // other modes keep the current text.
                if (mode === ExpenseLogActivity.Mode.New) {
                    dummyExpenseLogModelForDefaults.description = null
                }
                dummyExpenseLogModelForDefaults.foreignCost = null
                dummyExpenseLogModelForDefaults.costAmount = null
                dummyExpenseLogModelForDefaults.costRate = null
                dummyExpenseLogModelForDefaults.foreignCostAmount = null
                dummyExpenseLogModelForDefaults.markup = null
                dummyExpenseLogModelForDefaults.tax1 = null
                dummyExpenseLogModelForDefaults.tax2 = null
                dummyExpenseLogModelForDefaults.tax3 = null
                // Units are reset to 1.0 except in mileage tracking and edit, where the entered
                // quantity is kept.
                if (mode !== ExpenseLogActivity.Mode.MileageTrack && mode !== ExpenseLogActivity.Mode.Edit) {
                    dummyExpenseLogModelForDefaults.units = 1.0
                }
                // Billable is kept only when editing; otherwise the server decides it.
                if (mode !== ExpenseLogActivity.Mode.Edit) {
                    dummyExpenseLogModelForDefaults.billable = null
                }

                // This branch runs only for OCR entries that already have a model and a
                // "prefill_model" extra.
                if (mode === ExpenseLogActivity.Mode.Ocr && model != null && intent.hasExtra("prefill_model")) {
                    // Replace empty or incomplete cost input with 0.0, then send trimmed amounts
                    if (TextUtils.isEmpty(etCost!!.text)) {
                        etCost!!.setText("0.0")
                    } else if (etCost!!.text.toString() == ".") {
                        etCost!!.setText("0.0")
                    } else if (etCost!!.text.toString() == "-") {
                        etCost!!.setText("0.0")
                    }

                    if (!TextUtils.isEmpty(etCost!!.text)) {
                        val value = etCost!!.text.toString()
                        // Drops leading and trailing characters up to and including space, so "
                        // 12.5 " becomes "12.5".
                        val trimmedValue = value.trim { it <= ' ' }
                        val cost = trimmedValue.toDouble()
                        dummyExpenseLogModelForDefaults.foreignCost = cost
                    } else {
                        dummyExpenseLogModelForDefaults.foreignCost = 0.0
                    }

                    // tryParseDouble returns null for unparsable text, which leaves costRate null
                    // and out of the request.
                    if (!TextUtils.isEmpty(etCost!!.text) && UIutils.tryParseDouble(etCost!!.text.toString()) != null) {
                        dummyExpenseLogModelForDefaults.costRate = UIutils.tryParseDouble(etCost!!.text.toString())
                    } else {
                        dummyExpenseLogModelForDefaults.costRate = null
                    }
                    dummyExpenseLogModelForDefaults.description = etDescription!!.text.toString()
                    if (!TextUtils.isEmpty(etChrgAmount!!.text)) {
                        val value = etChrgAmount!!.text.toString()
                        val trimmedValue = value.trim { it <= ' ' }
                        val chargeAmt = trimmedValue.toDouble()
                        dummyExpenseLogModelForDefaults.chargeAmount = chargeAmt
                        // ChargeAmount is marked as the edited field only when a charge amount was
                        // entered.
                        dummyExpenseLogModelForDefaults.updatedField = Enums.TEEditableField.ChargeAmount.code
                    } else {
                        dummyExpenseLogModelForDefaults.chargeAmount = 0.0
                    }
                }

                // If serialization fails, json stays null and the post below still runs with it.
                json = mapper.writeValueAsString(dummyExpenseLogModelForDefaults)
            } catch (e: JsonProcessingException) {
                e.printStackTrace()
            }

            val coreNetworkUtils = CoreNetworkUtils()

            try {
                // isClassification picks the rules-based defaults endpoint instead of the plain
                // one.
                result = coreNetworkUtils.post(
                    (AuthenticationUtils.getCoreBaseUrl(
                        applicationContext,
                        false
                    ).toString() + (if (!isClassification) "/api/" + "/ExpenseLog/UpdateDefaults/" else "/api/" + "/ExpenseLog/UpdateDefaultsOnRules/")),
                    applicationContext,
                    json,
                    ExpenseLogModel::class.java,
                    "POST",
                    false,
                    false,
                    null
                ) as ExpenseLogModel?
                return result
            } catch (e: IOGeneralException) {
                // Every listed failure is only logged and falls through to return null.
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                e.printStackTrace()
            } catch (e: NotFound404Exception) {
                e.printStackTrace()
            } catch (e: ServerException) {
                e.printStackTrace()
            } catch (e: TimeoutException) {
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                e.printStackTrace()
            }

            return null
        }

        override fun onPostExecute(result: ExpenseLogModel?) {
            // The dialog is closed whether or not a result arrived.
            myLoadingDialog.dismiss()
            // A null result leaves the model and the views unchanged.
            if (result != null) {
                if (shouldUpdatePrefillModel) {
                    prefillEeModel = result
                }

                // Once server defaults are bound, OCR highlighting is turned off.
                highlightOCR = false

                model = result
                bindModelToViews(result)
            }
        }
    }

}
