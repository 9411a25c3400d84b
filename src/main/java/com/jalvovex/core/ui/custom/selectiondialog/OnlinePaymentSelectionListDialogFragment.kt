/*
 * Shows a list of online payment accounts fetched from the server and reports the tapped account
 * to the listener. When the view is created, onViewCreated trims the toolbar and starts
 * GetOnlinePayAccounts. Its background step issues a GET for the accounts, and onPostExecute
 * passes the array to bindValueToView, which puts it in a MatrixCursor and installs that on the
 * list. onItemClick reads the ID and name of the tapped row, hands them to onItemSelectedListener
 * and dismisses the dialog. The module given to newInstance travels through the fragment arguments
 * and is restored in onCreate.
 */
package com.jalvovex.core.ui.custom.selectiondialog

import android.database.Cursor
import android.database.MatrixCursor
import android.media.DeniedByServerException
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.appcompat.widget.SearchView
import androidx.cursoradapter.widget.SimpleCursorAdapter

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.OnlinePayAccountModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.adapter.CoreSelectionListAdapter

import java.util.Observable

class OnlinePaymentSelectionListDialogFragment : BaseSelectionListDialogFragment() {

    /**
     * Restores the module that newInstance saved under the same key; with no arguments, fromModule
     * keeps its inherited value. The adapter starts with a null cursor and is keyed on the
     * PaymentService_ID column.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (this.arguments != null) {
            fromModule = this.requireArguments().getSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module") as Enums.ModuleNames
        }

        simpleCursorAdapter = CoreSelectionListAdapter(context, R.layout.filter_row_item_enum_selection_list_item,
                null, fromColumns, toViews, 0, "PaymentService_ID")
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Loads the accounts off the main thread; the spinner is turned on before the request and off
     * when a result arrives, whether or not the request succeeded.
     */
    inner class GetOnlinePayAccounts : AsyncTask<Void?, Void?, Array<OnlinePayAccountModel>?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            swipeListView.isRefreshing = true
        }


        /**
         * Each listed exception except ExpectationFailedException is logged and returns null at
         * once; that one is logged and falls through with result still null, so null is returned
         * as well. A result is kept only when it really is an OnlinePayAccountModel array.
         */
        override fun doInBackground(vararg params: Void?): Array<OnlinePayAccountModel>? {
            var onlinePayAccounts: Array<OnlinePayAccountModel>? = null
            val coreNetworkUtils = CoreNetworkUtils()
            var result: Any? = null
            try {
                // The request goes through post with the method set to GET and the response typed
                // as an OnlinePayAccountModel array.
                result = coreNetworkUtils.post(
                        AuthenticationUtils.getCoreBaseUrl(requireContext(),
                                false) + "/api/PaymentService/PaymentServiceCompact",
                        context, null, Array<OnlinePayAccountModel>::class.java, "GET", false,
                        true, null)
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
            if (result is Array<*> && result.isArrayOf<OnlinePayAccountModel>()) {
                onlinePayAccounts = result as Array<OnlinePayAccountModel>?
            }
            return onlinePayAccounts
        }

        /**
         * A null result still reaches bindValueToView, which then installs an empty list.
         */
        override fun onPostExecute(result: Array<OnlinePayAccountModel>?) {
            swipeListView.isRefreshing = false
            bindValueToView(result)
        }
    }

    /**
     * The search box, add button and sort options are hidden for this fixed list, and the default
     * title is used only when no title was given. The fetch runs each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        val sv = toolbar.menu.findItem(R.id.menu_item_selection_list_search).actionView as SearchView
        sv.visibility = View.GONE
        fab.hide()
        if (titleItem == null) toolbar.title = "Select Payment Account"
        toolbar.menu.findItem(R.id.sort_az).isVisible = false
        toolbar.menu.findItem(R.id.sort_za).isVisible = false
        val getOnlinePayAccounts = GetOnlinePayAccounts()
        getOnlinePayAccounts.execute()
    }

    /**
     * The listener gets the PaymentService_ID and Name columns of the tapped row; the dialog
     * closes even when no listener is set.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, guid: Long) {
        super.onItemClick(parent, view, position, guid)
        val cursor = parent.getItemAtPosition(position) as Cursor
        if (onItemSelectedListener != null) onItemSelectedListener!!.onItemSelected(
                cursor.getString(cursor.getColumnIndex("PaymentService_ID")).toString(),
                cursor.getString(cursor.getColumnIndex("Name")), null)
        dismiss()
    }

    /**
     * Builds one row per account and numbers _id from zero, because cursor adapters need an _id
     * column; three accounts give _id 0, 1 and 2. Null or empty input gives an empty cursor. Any
     * exception is logged and the list adapter is left unchanged.
     */
    private fun bindValueToView(result: Array<OnlinePayAccountModel>?) {
        try {
            var count = 0
            val matrixCursor = MatrixCursor(arrayOf("_id", "PaymentService_ID", "Name"))
            if (result != null && result.isNotEmpty()) {
                for (data in result) {
                    matrixCursor.newRow().apply {
                        add("_id", count)
                        add("PaymentService_ID", data.paymentService_ID)
                        add("Name", data.name)
                    }
                    count++
                }
            }
            val adapter = SimpleCursorAdapter(context,
                    R.layout.filter_row_item_enum_selection_list_item, matrixCursor, fromColumns, toViews, 0)
            listView.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Observer callback with no effect here.
     */
    override fun update(o: Observable, arg: Any) {}

    companion object {
        /**
         * Only the Name column is shown, in view R.id.text1.
         */
        val fromColumns = arrayOf(
                "Name")
        val toViews = intArrayOf(R.id.text1)

        /**
         * Keeps the title and module in the arguments, where they survive recreation; onCreate
         * reads the module key back.
         */
        fun newInstance(listTitle: String?, fromModule: Enums.ModuleNames?): OnlinePaymentSelectionListDialogFragment {
            val f = OnlinePaymentSelectionListDialogFragment()
            val b = Bundle()
            b.putString("com.jalvovex.core.ui.custom.selectiondialog.title", listTitle)
            b.putSerializable("com.jalvovex.core.ui.custom.selectiondialog.key_from_module", fromModule)
            f.arguments = b
            return f
        }
    }
}
