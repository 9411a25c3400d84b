/*
 * Shows the line items of one payment as a list. onCreate reads the payment id from the launching
 * intent and, only when that extra is present, starts the SeeAllInvoices task. The task shows a
 * progress dialog, fetches the payment on a background thread and returns the result on the main
 * thread. There the line items are kept in paymentLineItems and bindModelToViews builds a fresh
 * adapter from them, while the toolbar's up arrow just closes the screen.
 */
package com.jalvovex.core.ui.payments

import android.app.ProgressDialog
import android.media.DeniedByServerException
import android.os.AsyncTask
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.model.payment.Payment
import com.jalvovex.core.model.payment.PaymentLineDetailModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.payments.adapter.SeeAllInvoicesListRecyclerViewAdapter

class PaymentSeeAllInvoicesActivity : AppCompatActivity() {

    private var mode: PaymentEditActivity.Mode? = null
    private var payment_id: String? = null
    private var toolbar: Toolbar? = null
    /**
     * Assigned only in onPreExecute; onPostExecute can dismiss it safely because AsyncTask always
     * runs onPreExecute first.
     */
    private lateinit var refreshDialog: ProgressDialog
    /**
     * Stays null until a fetch succeeds; bindModelToViews treats null as an empty list.
     */
    private var paymentLineItems: List<PaymentLineDetailModel> ? = null
    private var recyclerViewInvoices: RecyclerView? = null
    private var adapter: SeeAllInvoicesListRecyclerViewAdapter? = null

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; each cast
     * throws if the id is missing or is a different view type.
     */
    private fun initViews() {
        toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        recyclerViewInvoices = findViewById<View>(R.id.recyclerViewInvoices) as RecyclerView
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.payment_show_all_invoices_edit)

        initViews()

        // Without this extra no request is made, so the list never gets an adapter and stays
        // empty.
        if (intent.hasExtra("com.jalvovex.core.ui.key_parent_guid")) {
            val extras = intent.extras
            payment_id = extras!!.getString("com.jalvovex.core.ui.key_parent_guid")
            // execute calls onPreExecute right away on this thread, so the dialog appears during
            // onCreate, before the action bar is set up.
            SeeAllInvoices().execute()
        }

        // The toolbar has to be installed as the action bar first; only then does supportActionBar
        // become non-null for the title and up arrow below.
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.invoices)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        // Other items return false so they are left unconsumed for other handlers.
        return false
    }

    /**
     * Inner class so it can read payment_id and applicationContext and write the activity's dialog
     * and item fields.
     */
    inner class SeeAllInvoices() : AsyncTask<Void, Void, Payment?>() {

        override fun onPreExecute() {
        super.onPreExecute()
            refreshDialog = ProgressDialog(this@PaymentSeeAllInvoicesActivity)
            refreshDialog.isIndeterminate = true
            // The user can close the dialog with back, but the request keeps running and its
            // result is still bound.
            refreshDialog.setCancelable(true)
            refreshDialog.setMessage("Refreshing defaults.")
            refreshDialog.show()
        }

        /**
         * payment_id is placed as the id query value; a null id becomes the text "null" through
         * toString.
         */
        override fun doInBackground(vararg voids: Void): Payment? {
            try {
                val requestUtils = CoreNetworkUtils()
                return requestUtils.post(
                    AuthenticationUtils.getCoreBaseUrl(applicationContext, false) +
                            "/api//Payment/GetPayment/?id=" + payment_id.toString() + "&id2=true",
                    applicationContext,
                    null,
                    Payment::class.java,
                    "GET", false, false, null
                )
            } catch (e: IOGeneralException) {
                // Each listed exception is only printed and control falls through to return null;
                // any other exception is not caught here.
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
            // null marks a failed fetch, so onPostExecute only dismisses the dialog.
            return null
        }

        override fun onPostExecute(result: Payment?) {
            // If the activity was destroyed while the request ran, nothing is touched, not even
            // the dialog.
            if (isDestroyed) return
            refreshDialog.dismiss()
            result?.let {
                paymentLineItems  = it.lineItems
                bindModelToViews()
            }
        }
    }

    /**
     * Each call installs a new layout manager and adapter, replacing any earlier ones; the items
     * are copied into a new ArrayList for the adapter.
     */
    private fun bindModelToViews() {
        recyclerViewInvoices?.layoutManager = LinearLayoutManager(this)
        adapter =
            SeeAllInvoicesListRecyclerViewAdapter(
                this,
                ArrayList(paymentLineItems ?: listOf())
            )
        recyclerViewInvoices?.adapter = adapter
        recyclerViewInvoices?.adapter?.notifyDataSetChanged()
    }
}
