/*
 * Shows a list of payment methods for the current module, fetched from the server as enum values
 * and trimmed by permission and settings, and reports the tapped method to the listener. onCreate
 * restores the module and reads the credit card permission through setSecurity. onViewCreated then
 * starts GetPaymentMethods, whose background step requests the enum values for that module.
 * onPostExecute drops methods that the permission, the fund accounting setting or the module
 * exclude, and bindValueToView puts the rest in a MatrixCursor on the list. onItemClick passes the
 * tapped row's Value and Text to the listener and dismisses.
 */
package com.jalvovex.core.ui.custom.selectiondialog

import android.database.Cursor
import android.database.MatrixCursor
import android.media.DeniedByServerException
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import androidx.appcompat.widget.SearchView
import androidx.cursoradapter.widget.SimpleCursorAdapter

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.global.setting.accountingsetting.AccountingSettingConstants
import com.jalvovex.core.model.auxilary.auth.PaymentMethodModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.paymentmethodconstants.PaymentMethodProvConstants
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter
import com.jalvovex.core.ui.dashboard.DashBoard

import java.util.Observable

import kotlin.jvm.JvmStatic

class PaymentMethodSelectionListDialogFragment : BaseSelectionListDialogFragment() {

    private var labelStore: LabelStore? = null
    /**
     * Starts as true, so credit card stays in the list unless the security model supplies that
     * permission.
     */
    private var allowApplyPaymentsviaCreditCard = true
    /**
     * setSecurity runs here, before onViewCreated starts the fetch, so the permission is already
     * known when the results are filtered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.arguments != null) {
            fromModule = this.arguments?.getSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module") as Enums.ModuleNames?
        }
        labelStore = LabelStore(context)
        simpleCursorAdapter = CoreSelectionListAdapter(context, R.layout.start_stop_timer_selection_list_item,
                null, fromColumns, toViews, 0, "Text")
        setSecurity()
    }

    /**
     * Copies the credit card permission only when both the payment security module and that
     * permission are present; otherwise the default true is kept.
     */
    private fun setSecurity() {
        if (DashBoard.securityModuleModel
                        .paymentSecurityModule != null && DashBoard.securityModuleModel.paymentSecurityModule
                        .allow_Apply_Payments_via_Credit_Card != null) allowApplyPaymentsviaCreditCard = DashBoard.securityModuleModel.paymentSecurityModule.allow_Apply_Payments_via_Credit_Card.isAccessible
    }

    inner class GetPaymentMethods : AsyncTask<Void?, Void?, List<PaymentMethodModel?>?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            swipeListView.isRefreshing = true
        }

        /**
         * Each listed exception except ExpectationFailedException returns null at once; that one
         * leaves result null, so null is returned too. A non-null result is cast to a
         * PaymentMethodModel array and copied into a list.
         */
        protected override fun doInBackground(vararg params: Void?): List<PaymentMethodModel?>? {
            var paymentMethodModels: List<PaymentMethodModel?>? = null
            val coreNetworkUtils = CoreNetworkUtils()
            var result: Any? = null
            try {
                // fromModule must be set by this point, because its code is sent as the module
                // query parameter.
                result = coreNetworkUtils.post(
                        AuthenticationUtils.getCoreBaseUrl(requireContext(),
                                false) + "/api//GeneralApi/GetEnumValues" + "?EnumName=" + "PaymentMethod" + "&module=" + fromModule!!.code,
                        context, null, Array<PaymentMethodModel>::class.java, "GET", false,
                        false, null)
            } catch (e: IOGeneralException) {
                e.printStackTrace()
                return null
            } catch (e: UnauthorizedException) {
                e.printStackTrace()
                return null
            } catch (e: NotFound404Exception) {
                e.printStackTrace()
                return null
            } catch (e: ServerException) {
                e.printStackTrace()
                return null
            } catch (e: TimeoutException) {
                e.printStackTrace()
                return null
            } catch (e: DeniedByServerException) {
                e.printStackTrace()
                return null
            } catch (e: ExpectationFailedException) {
                e.printStackTrace()
            }
            if (result != null) {
                paymentMethodModels = (result as Array<PaymentMethodModel>).toList()
            }
            return paymentMethodModels
        }

        /**
         * A null result hides the spinner without rebinding the list. Otherwise the filters work
         * on a copy in turn: from an Invoice module, with card payments not allowed and fund
         * accounting off, a list of some other method plus Credit_Card, Use_TrustFust and Credit
         * keeps only the other method.
         */
        override fun onPostExecute(result: List<PaymentMethodModel?>?) {
            val setting = GlobalSettingsUtils.getSetting(context, "pref_accounting_setting",
                    "EnableFundAccounting", AccountingSettingConstants.DEFAULT_ENABLE_FUND_ACCOUNT)
            swipeListView.isRefreshing = false
            if (result != null) {
                var paymentMethodModelList = ArrayList(result)
                if (!allowApplyPaymentsviaCreditCard) {
                    // Indexes in result still match the copy because nothing has been removed yet;
                    // only the first Credit_Card entry is removed.
                    for (i in result.indices) {
                        if (result[i]!!.value!!.toInt() == Enums.PaymentMethod.Credit_Card.code) {
                            paymentMethodModelList.removeAt(i)
                            break
                        }
                    }
                }
                // With EnableFundAccounting off, every Use_TrustFust entry is dropped.
                if (!setting) {
                    paymentMethodModelList = ArrayList(paymentMethodModelList.filter { paymentMethodModel -> paymentMethodModel!!.value!!.toInt() != Enums.PaymentMethod.Use_TrustFust.code })
                }
                // ManualInvoice and Invoice also leave out the Credit method.
                if (fromModule == Enums.ModuleNames.ManualInvoice || fromModule == Enums.ModuleNames.Invoice) {
                    bindValueToView(paymentMethodModelList.filter { paymentMethodModel -> paymentMethodModel!!.value!!.toInt() != Enums.PaymentMethod.Credit.code })
                } else {
                    bindValueToView(paymentMethodModelList)
                }
            }
        }
    }

    /**
     * Search and the add button are hidden, and the default title is used only when none was
     * given. The fetch runs again each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        val sv = toolbar.menu.findItem(R.id.menu_item_selection_list_search).actionView as SearchView
        sv.visibility = View.GONE
        fab.visibility = View.GONE
        if (titleItem == null) toolbar.title = "Select Payment mode"
        val getPaymentMethods = GetPaymentMethods()
        getPaymentMethods.execute()
    }

    /**
     * The listener gets the Value column as the ID and the Text column as the label; the dialog
     * closes even with no listener.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, guid: Long) {
        super.onItemClick(parent, view, position, guid)
        val cursor = parent.getItemAtPosition(position) as Cursor

        if (onItemSelectedListener != null) {
            onItemSelectedListener!!.onItemSelected(cursor.getString(cursor.getColumnIndex("Value")).toString(),
                    cursor.getString(cursor.getColumnIndex("Text")), null)
        }
        dismiss()

    }

    /**
     * Each method becomes a row with _id counted from zero, so two methods give _id 0 and 1.
     * Values are added by column name, so _id, Value and Text have to be among the COLS_COMPACT
     * columns. Null or empty input installs an empty list.
     */
    private fun bindValueToView(paymentMethodModels: List<PaymentMethodModel?>?) {

        var count = 0
        val matrixCursor = MatrixCursor(PaymentMethodProvConstants.COLS_COMPACT)

        paymentMethodModels?.let {

            if (paymentMethodModels.isNotEmpty()) {

                for (paymentMethodModel in paymentMethodModels) {

                    matrixCursor.newRow().apply {

                        add("_id", count)
                        add("Value", paymentMethodModel!!.value)
                        add("Text", paymentMethodModel.text)


                    }
                    count++
                }
            }

        }
        val adapter = SimpleCursorAdapter(context,
                R.layout.start_stop_timer_selection_list_item, matrixCursor, fromColumns, toViews, 0)
        listView.adapter = adapter

    }

    override fun update(o: Observable, arg: Any) {}

    companion object {
        /**
         * Text and Value go into the name and value views of each row, paired by position.
         */
        val fromColumns = arrayOf(
                "Text", "Value")
        val toViews = intArrayOf(R.id.textViewStart_stop_timeListitemName,
                R.id.textViewStart_stop_timeListitemValue)

        /**
         * JvmStatic lets Java callers call newInstance directly on the class. The module key
         * stored here is the same one onCreate reads.
         */
        @JvmStatic
        fun newInstance(listTitle: String?, fromModule: Enums.ModuleNames?): PaymentMethodSelectionListDialogFragment {
            val f = PaymentMethodSelectionListDialogFragment()
            val b = Bundle()
            b.putString("com.jalvovex.core.ui.custom.selectiondialog.title", listTitle)
            b.putSerializable(
                    "com.jalvovex.core.ui.custom.selectiondialog.key_from_module",
                    fromModule)
            f.arguments = b
            return f
        }
    }
}
