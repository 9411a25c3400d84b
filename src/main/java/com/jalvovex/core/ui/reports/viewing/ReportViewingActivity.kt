/*
 * Displays a generated report PDF, either inside an embedded PDFViewer fragment or by handing it
 * to an external viewer app when the fromInvoice flag is set. onCreate reads the launch extras,
 * may ask ReportCustomizeIntentService for customization options, and shows a progress dialog. The
 * file is displayed right away if the result path is already in the intent. Otherwise it waits for
 * local broadcasts, which the receiver handles while the activity is between onResume and onPause.
 * The receiver, the menu handler and onActivityResult share the fields filePath, fromInvoice,
 * reportParameterModels and myLoadingDialog.
 */
package com.jalvovex.core.ui.reports.viewing

import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalvovex.core.R
import com.jalvovex.core.model.reports.customization.ReportParameterModel
import com.jalvovex.core.model.reports.invoicereportcustomization.InvoiceReportParameterModel
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.ReportCustomizeIntentService
import com.jalvovex.core.ui.pdf.PDFViewer
import com.jalvovex.core.ui.reports.ReportDownloadNotification
import com.jalvovex.core.ui.reports.ReportFragment
import com.jalvovex.core.ui.reports.customization.ReportCustomizationActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.File

/**
 * Tag given to the PDFViewer fragment on both add and replace, so the fragment shown in
 * R.id.fragmentPdfView can be found under one name.
 */
const val DOCUMENT_FRAGMENT_TAG = "com.jalvovex.core.ui.reports.viewing.PDFViewer"

class ReportViewingActivity : AppCompatActivity() {
    private lateinit var floatingActionButton: FloatingActionButton
    /**
     * Set from the launch intent and again by displayReportFile; onPause uses it to cancel the
     * matching download notification.
     */
    var entity_id: String? = null
    var mode: ReportFragment.Mode? = null
    private var fromInvoice: Boolean = false
    var filePath: String? = ""
    private var reportFileUrl: String? = null
    var invoiceReportParameterModel: InvoiceReportParameterModel? = null
    /**
     * Starts as an empty list. It is replaced by the options broadcast or by the customization
     * result, and becomes null if either of those intents lacks the extra.
     */
    var reportParameterModels: ArrayList<ReportParameterModel>? = ArrayList<ReportParameterModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.report_activity_report_viewing)
        val toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        floatingActionButton = findViewById<View>(com.bqecore.R.id.fab) as FloatingActionButton
        if (intent != null) {
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_GUID")) {
                entity_id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                // Reads the module straight from the intent, because the mode field is only filled
                // further down in this block.
                ReportCustomizeIntentService.startActionReportCustomizationOptions(applicationContext, entity_id, null, "ReportViewingActivity", intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as ReportFragment.Mode?)
            }
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_MESSAGE")) {
                supportActionBar!!.title = intent.extras!!.getString("com.jalvovex.core.ui.KEY_MESSAGE")
            }
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_FILE_PATH")) {
                filePath = intent.getStringExtra("com.jalvovex.core.ui.KEY_FILE_PATH")
            }
            // result is not used
            intent.hasExtra("com.jalvovex.core.ui.key_model")
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODULE")) {
                mode = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as ReportFragment.Mode?
            }
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_FILE_DOWNLOAD_URL")) {
                reportFileUrl = intent.getStringExtra("com.jalvovex.core.ui.KEY_FILE_DOWNLOAD_URL")
            }
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_BOOLEAN")) {
                fromInvoice = intent.extras!!.getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN")
            }
        }
        // Shown before the result check; if the result extra is already present, the dialog is
        // dismissed again at once.
        showProgressDialog("Please wait while we generate report for you.")
        // This extra holds the path of the downloaded report, as read by displayReportFile. Its
        // presence means the file is ready without waiting for a broadcast.
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
            if (myLoadingDialog!!.isShowing) {
                myLoadingDialog!!.dismiss()
            }
            displayReportFile(intent)
        }
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Skipped when the result extra exists, because displayReportFile has already shown that
        // file.
        if (!filePath.isNullOrBlank() && !intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
            if (fromInvoice) {
                openDocument(filePath)
            } else {

                val documentUri = Uri.fromFile(File(filePath))
                val documentFragment = PDFViewer.newInstance(documentUri)

                val transaction = supportFragmentManager.beginTransaction()
                // Uses add, while displayReportFile uses replace. This branch runs only when
                // displayReportFile did not run in this onCreate.
                transaction.add(R.id.fragmentPdfView, documentFragment, DOCUMENT_FRAGMENT_TAG)
                transaction.commit()
            }

        }
    }


    /**
     * Up navigation is left to the superclass. Every other item opens the customization screen
     * with the current parameter models and returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            android.R.id.home -> return super.onOptionsItemSelected(item)
        }

        val myIntent = Intent(this@ReportViewingActivity, ReportCustomizationActivity::class.java)
        reportParameterModels?.let { myIntent.putParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS", it) }
        startActivityForResult(myIntent, REQUEST_REPORT_CUSTOMIZATION)

        return false
    }

    /**
     * The models are taken from the returned intent whatever the result code, so a cancelled
     * result that carries data still replaces them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == REQUEST_REPORT_CUSTOMIZATION && intent != null) {
            reportParameterModels = intent.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS")

            if (resultCode == Activity.RESULT_OK) {

                // Maps each parameter name to its selected value. If two parameters share a name,
                // the later one wins.
                val parameterMap = HashMap<String, String>()
                for (parameter in reportParameterModels!!) {
                    parameterMap[parameter.reportParameterName] = getSelectedValue(parameter)
                }
            }
        }
    }

    /**
     * Walks all details and keeps overwriting, so the last selected detail wins. For example, if A
     * and C are selected and B is not, the result is C's stringValue. If none is selected, the
     * result is "".
     */
    private fun getSelectedValue(parameter: ReportParameterModel): String {
        var returnValue = ""
        for (parameterDetail in parameter.parameterDetails) {
            // Only a flag equal to true counts as selected.
            if (parameterDetail.isSelected == true) {
                returnValue = parameterDetail.stringValue
            }
        }
        return returnValue
    }

    /**
     * The receiver is registered on every resume and removed on every pause, so download outcomes
     * reach the activity only while it is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        val intentFilterActions = ArrayList<String>()
        intentFilterActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_CUSTOMIZATION_OPTION_DOWNLOAD_SUCCESS_ACTION")
        intentFilterActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_FILE_DOWNLOADED_ABSOLUTE_FILE_PATH")
        intentFilterActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_INVOICE_REPORT_FILE_NOT_FOUND")
        intentFilterActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_INVOICE_REPORT_FILE_DOWNLOAD_TIMEOUT")
        intentFilterActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_FILE_DOWNLOADED_ABSOLUTE_FILE_PATH")
        intentFilterActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_VENDORBILL_REPORT_FILE_DOWNLOADED_ABSOLUTE_FILE_PATH")
        intentFilterActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_VENDORBILL_REPORT_FILE_NOT_FOUND")
        intentFilterActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_VENDORBILL_REPORT_FILE_DOWNLOAD_TIMEOUT")
        intentFilterActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE")
        val intentFilter = BroadcastUtils.buildIntentFilter(intentFilterActions)
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReportCustomizationDetailsBroadcastReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReportCustomizationDetailsBroadcastReceiver)
        // Removes the download notification for the current entity once the user leaves the
        // screen.
        ReportDownloadNotification.cancel(this, entity_id)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Returns true without inflating any items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Every broadcast it receives first dismisses the progress dialog, including the
     * options-success one. The action then decides whether models are stored, the file is
     * displayed, or a toast is shown.
     */
    inner class DownloadReportCustomizationDetailsBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                myLoadingDialog!!.dismiss()
            }
            when (action) {
                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_CUSTOMIZATION_OPTION_DOWNLOAD_SUCCESS_ACTION" -> if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) {
                    // Stores the options so a later menu tap can pass them to
                    // ReportCustomizationActivity.
                    reportParameterModels = intent.getParcelableArrayListExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")
                }

                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_FILE_DOWNLOADED_ABSOLUTE_FILE_PATH", "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_VENDORBILL_REPORT_FILE_DOWNLOADED_ABSOLUTE_FILE_PATH" -> {
                    displayReportFile(intent)
                }
                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_INVOICE_REPORT_FILE_NOT_FOUND", "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_VENDORBILL_REPORT_FILE_NOT_FOUND" -> Toast.makeText(context, "Report file not found", Toast.LENGTH_SHORT).show()

                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE"
                -> Toast.makeText(context, "Can't connect to server", Toast.LENGTH_SHORT).show()
                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_INVOICE_REPORT_FILE_DOWNLOAD_TIMEOUT", "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_VENDORBILL_REPORT_FILE_DOWNLOAD_TIMEOUT" -> {
                    Toast.makeText(context, "Timeout", Toast.LENGTH_SHORT).show()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Null until showProgressDialog runs. onCreate and the receiver both dismiss it.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Builds a new dialog on each call and overwrites the field.
     */
    private fun showProgressDialog(message: String) {

        myLoadingDialog = null
        myLoadingDialog = ProgressDialog(this)


        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(true)
        myLoadingDialog!!.setMessage(message)
        if (!myLoadingDialog!!.isShowing) myLoadingDialog!!.show()
        // Cancelling the dialog, by back or by an outside tap, closes the whole activity.
        myLoadingDialog!!.setOnCancelListener { finish() }
    }


    /**
     * Grants read and write access on the content URI to each package whose activity resolves the
     * intent with MATCH_DEFAULT_ONLY, so whichever viewer the system picks can open the file.
     */
    private fun grantAllUriPermissions(context: Context, intent: Intent, uri: Uri) {
        val resInfoList = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolveInfo in resInfoList) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }


    /**
     * Builds the URI from the filePath field rather than from path; both callers pass filePath.
     */
    private fun openDocument(path: String?) {

        // The authority must match a FileProvider declared by the app, or getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(applicationContext, applicationContext.packageName + ".provider", File(filePath))
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP
        grantAllUriPermissions(applicationContext, intent, uri)
        // Without a PDF-capable app, startActivity throws ActivityNotFoundException, which is
        // turned into a toast.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(applicationContext, "No application installed to display the document.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Takes the file path, GUID and optional invoice model from the intent it is given, which may
     * be the launch intent or a broadcast.
     */
    private fun displayReportFile(intent: Intent) {
        filePath = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") as String?
        entity_id = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_GUID") as String?
        val parcelableExtra = intent.getParcelableExtra<Parcelable>("com.jalvovex.core.ui.key_model")
        // Only an InvoiceReportParameterModel is kept; any other Parcelable, or a missing extra,
        // leaves the field unchanged.
        if (parcelableExtra is InvoiceReportParameterModel) {
            invoiceReportParameterModel = parcelableExtra
        }
        // The mode comes from the activity's own launch intent via getIntent(), not from the
        // intent parameter.
        mode = getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as ReportFragment.Mode?
        filePath = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") as String?
        if (fromInvoice) {
            openDocument(filePath)
        } else {

            // A file URI is enough here because the fragment runs inside this app's process.
            val documentUri = Uri.fromFile(File(filePath))
            val documentFragment = PDFViewer.newInstance(documentUri)
            val transaction = supportFragmentManager.beginTransaction()
            // Replace, so a second download swaps out the current viewer instead of stacking
            // fragments.
            transaction.replace(R.id.fragmentPdfView, documentFragment, DOCUMENT_FRAGMENT_TAG)
            transaction.commit()
        }
        // The share button appears only after a file has been displayed.
        floatingActionButton.visibility = View.VISIBLE
        floatingActionButton.setOnClickListener {
            try {
                // The path is read when the button is tapped, so it shares whatever filePath holds
                // at that moment.
                val uri = FileProvider.getUriForFile(applicationContext, "com.bqecore.provider", File(filePath))
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "application/pdf"
                // An empty recipient list leaves the address field for the user to fill in.
                sharingIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>())
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
                sharingIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                sharingIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                startActivity(sharingIntent)
            } catch (e: Exception) {
                Toast.makeText(applicationContext, "You do not seem to have any application that supports sharing.", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * A single receiver instance per activity, so the same object is registered in onResume and
     * unregistered in onPause.
     */
    private val downloadReportCustomizationDetailsBroadcastReceiver = DownloadReportCustomizationDetailsBroadcastReceiver()

    companion object {
        // Request code that onActivityResult matches to recognise the customization screen's
        // result.
        const val REQUEST_REPORT_CUSTOMIZATION = 8524
        const val TAG = "ReportViewingActivity"
    }
}
