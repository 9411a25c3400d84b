/*
 * Shows a dialog where the user picks what a new invoice is created from, and reports that choice
 * to the hosting context. Two spinners work together: the label selected in the first decides
 * whether the second, a project picker, is visible. Both spinners are preselected from companion
 * fields shared by every instance. Pressing Apply turns the chosen label into a fixed key, passes
 * it to OnInvoiceCreateFromSelection and then dismisses the dialog. The host must implement that
 * interface, because onAttach casts the context to it.
 */
package com.jalvovex.core.ui.invoices.edit

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.Spinner

import androidx.fragment.app.DialogFragment

import com.jalvovex.core.R
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView

class InvoiceCreateFromDialogFragment : DialogFragment(), View.OnClickListener, DialogInterface.OnDismissListener {

    internal lateinit var spinnerCreateFrom: Spinner
    private var coreSpinnerCreateFrom : CoreSpinnerDialogView? = null
    private var btnInvoiceCreateFromApply: Button? = null
    private var btnInvoiceCreateFromCancel: Button? = null
    private var guid: String? = null


    /**
     * Set in onAttach from the host context and cleared in onDetach; while it is null, Apply only
     * dismisses.
     */
    var listener: OnInvoiceCreateFromSelection? = null

    /**
     * This state outlives any single dialog and is shared by all instances; onCreateView reads
     * these three values to preselect both spinners, so whatever assigns them decides what the
     * next dialog shows.
     */
    companion object {

        var projectId : String = ""
        var projectName : String = ""
        var selectedItemToremembeRemember: Int = 0

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment InvoiceCreateFromDialogFragment.
         */
        fun newInstance(projectId: String): InvoiceCreateFromDialogFragment {
            val fragment = InvoiceCreateFromDialogFragment()
            val bundle = Bundle()
            // The id is stored under this key and read back in onCreate, so it is still there when
            // the framework re-creates the fragment from its arguments.
            bundle.putString("com.jalvovex.core.ui.KEY_GUID", projectId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            guid = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID") //projectId
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val rootView = inflater.inflate(R.layout.invoice_createfrom_dialog, container, false)

        this.spinnerCreateFrom = rootView.findViewById(R.id.spinnerCreateFrom)
        this.coreSpinnerCreateFrom = rootView.findViewById(R.id.coreSpinnerCreateFrom)
        this.btnInvoiceCreateFromApply = rootView.findViewById(R.id.btnInvoiceCreateFromApply)
        this.btnInvoiceCreateFromCancel = rootView.findViewById(R.id.btnInvoiceCreateFromCancel)

        this.btnInvoiceCreateFromApply!!.setOnClickListener(this)
        this.btnInvoiceCreateFromCancel!!.setOnClickListener(this)

        // The project picker is shown for every option except the first two
        if (!spinnerCreateFrom.selectedItem.toString().equals(resources.getStringArray(R.array.invoice_createfrom_array)[0!!].toString()!!,true) &&
                !spinnerCreateFrom.selectedItem.toString().equals(resources.getStringArray(R.array.invoice_createfrom_array)[1!!].toString()!!,true)) {
            coreSpinnerCreateFrom!!.visibility = VISIBLE
        } else {
            coreSpinnerCreateFrom!!.visibility = GONE
        }

        // The same test runs on each selection change: picking the entry whose label equals array
        // item 1, ignoring case, hides the picker, while any later entry shows it.
        spinnerCreateFrom!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (!spinnerCreateFrom.selectedItem.toString().equals(resources.getStringArray(R.array.invoice_createfrom_array)[0!!].toString()!!,true) &&
                        !spinnerCreateFrom.selectedItem.toString().equals(resources.getStringArray(R.array.invoice_createfrom_array)[1!!].toString()!!,true)) {
                    coreSpinnerCreateFrom!!.visibility = VISIBLE
                } else {
                    coreSpinnerCreateFrom!!.visibility = GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }


        // Selections in the project picker are not acted on here; Apply reads only the first
        // spinner.
        coreSpinnerCreateFrom!!.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
            }

            override fun OnNothingSelected(key: String?, value: String?) {
            }

        })

        spinnerCreateFrom.setSelection(selectedItemToremembeRemember) // remembered the selected item.
        coreSpinnerCreateFrom!!.setSelection(projectId, projectName) // remembered the selected item.

        return rootView
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnInvoiceCreateFromApply -> {
                val spinnerText: String = spinnerCreateFrom.selectedItem.toString()
                // Labels are compared exactly, including case, unlike the visibility check, and a
                // label with no match keeps this default. For example, Estimate becomes ESTIMATE,
                // Approved Time Expense becomes ApprovedTimeExpense, and an unknown label is
                // reported as Scratch.
                var createInvoicefrom: String = "Scratch"
                when (spinnerText) {
                    "Scratch" -> {
                        createInvoicefrom = "Scratch"
                    }
                    "Estimate" -> {
                        createInvoicefrom = "ESTIMATE"
                    }
                    "Budget" -> {
                        createInvoicefrom = "BUDGET"
                    }
                    "Approved Time Expense" -> {
                        createInvoicefrom = "ApprovedTimeExpense"
                    }
                    "Previous Invoice" -> {
                        createInvoicefrom = "PREVIOUSINVOICE"
                    }
                    "Billing Schedule" -> {
                        createInvoicefrom = "BillingSchedule"
                    }
                }

                // With no listener attached the callback is skipped, but the dialog is still
                // dismissed.
                this.listener?.onInvoiceCreatedFrom(createInvoicefrom)

                dismiss()
            }
            R.id.btnInvoiceCreateFromCancel -> {
                dismiss()
            }
            else -> {
                // Nothing
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the host does not implement OnInvoiceCreateFromSelection, this cast throws
        // ClassCastException when the dialog attaches.
        this.listener = context as OnInvoiceCreateFromSelection?

    }

    override fun onDetach() {
        super.onDetach()

        // Dropping the reference keeps Apply from calling back into a host the fragment has left.
        this.listener = null
    }
}
