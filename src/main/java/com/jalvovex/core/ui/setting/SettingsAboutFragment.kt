/*
 * Shows an About settings screen with the app version, a core version label and a bug-report
 * action that mails device details through a chooser. onCreateView inflates the layout and fills
 * the view fields in initViews. It shows any core version already cached in SharedPrefs and, when
 * the network is up, starts DownloadCoreApiVersion to fetch a fresh one. That task stores the
 * returned JSON, rewrites the label and installs a long-click handler that fills the account and
 * version detail text. The attach checkbox copies a database file into the external cache and
 * keeps its FileProvider Uri in dbPath, which sendBugReport attaches.
 */
package com.jalvovex.core.ui.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.media.DeniedByServerException
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.jalvovex.core.R
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.fasterxml.jackson.databind.node.ObjectNode
import com.google.android.material.button.MaterialButton

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

class SettingsAboutFragment : Fragment() {
    /**
     * Every view field is null until initViews runs; later code dereferences them with !!, so they
     * must not be used before onCreateView has called initViews.
     */
    private var textViewSettingCoreVersion: TextView? = null
    private var coreDetailversion: LinearLayout? = null
    private var textViewSettingCoreVersionDetail: TextView? = null
    private var buttonVersionDetail: TextView? = null
    private var checkBoxAttachDatabase: CheckBox? = null

    /**
     * Uri of the copied database. Null means the bug report carries no attachment. copyDataBase
     * sets it only after a successful copy, and unchecking the box clears it.
     */
    private var dbPath: Uri? = null

    private var textViewSettingAppVersion: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView: View = inflater.inflate(R.layout.fragment_settings_about, container, false)
        // This must run before bindPrefsToViews and the listener setup below, because they all
        // dereference the fields that initViews fills.
        initViews(rootView)
        bindPrefsToViews()

        if (Utils.isInternetAvailablity(context!!))
            // The fetch result arrives later in onPostExecute, which overwrites whatever the
            // cached value below puts in the label.
            DownloadCoreApiVersion().execute()

        // This shows the version stored by an earlier fetch straight away; with nothing stored,
        // the label keeps its layout text.
        val coreVersionModel=SharedPrefs.getCoreVersion(context!!)

        coreVersionModel?.let { this.textViewSettingCoreVersion!!.setText(resources.getString(R.string.core_version)+ it.getCoreApi().apiVersion)}

        buttonVersionDetail!!.setOnClickListener { v -> sendBugReport() }

        // The copy runs inside the listener on the UI thread. If it throws, dbPath keeps whatever
        // value it had before.
        checkBoxAttachDatabase!!.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                copyDataBase()
            } else {
                dbPath = null
            }
        }

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView is usable here because onCreateView has already returned the root view.
        requireView().findViewById<MaterialButton>(R.id.buttonInAppCall).setOnClickListener{
            inAppCalling()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindPrefsToViews() {
        val isSandboxed = NonPersistantPrefs.getIsSandboxed(context!!)
        // A sandboxed session inserts the SANDBOX marker before the build number in parentheses;
        // otherwise an empty string leaves only the version and build.
        val sandbox = if (isSandboxed) "SANDBOX" else ""
        textViewSettingAppVersion!!.text =
            "App version : prod-v1.27.0 " + sandbox + "(802)"
    }


  companion object {
        /**
         * Use this factory method to create a new instance of this fragment
         *
         * @return A new instance of fragment SettingsAboutFragment.
         */

        fun newInstance(): SettingsAboutFragment {
            return SettingsAboutFragment()
        }

    }

    fun sendBugReport() {
        // The wildcard MIME type allows the optional database stream of any type to go along with
        // the text.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "*/*"

        intent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf("bugreports@support.example")
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, "Bug Report: ")

        // The detail text is empty unless a long press on the core version label has already
        // filled it.
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "Device hardware information\n" +
                    "*****************************************\n\n" +
                    "MANUFACTURER : " + Build.MANUFACTURER + " - " +
                    "\nMODEL : " + Build.MODEL + "-" +
                    "\nDISPLAY : " + Build.DISPLAY + "-" +
                    "\nHOST : " + Build.HOST + "-" +
                    "\nBRAND : " + Build.BRAND + "-" +
                    "\nBOOTLOADER : " + Build.BOOTLOADER + "-" +
                    "\nPRODUCT : " + Build.PRODUCT + "-" +
                    "\nTAGS : " + Build.TAGS + "-" +
                    "\nUSER : " + Build.USER + "-" +
                    "\nDEVICE : " + Build.DEVICE +
                    "\n\n\n*******************************************\n\n" +
                    "\nCore App Information\n" +
                    "*******************************************\n"
                    + textViewSettingCoreVersionDetail!!.text
                    + "\nCore App Version :" + textViewSettingAppVersion?.text

        )

        // With dbPath null the extra is null, so the report is sent without an attachment.
        intent.putExtra(Intent.EXTRA_STREAM, dbPath) //uri from FileProvider
        startActivity(
            Intent.createChooser(
                intent,
                "Bug Report"
            )
        )
    }


    private fun copyDataBase() {
        try {
            val sd: File = Environment.getDataDirectory()
            // The source path is built from the package name and resolved under
            // Environment.getDataDirectory below.
            val dataPath = "//data//" + context!!.packageName + "//databases//GalaxyMobileDatabase.db"

            // Any earlier copy is deleted and recreated, so each check gives a fresh file. A
            // createNewFile failure is only logged, and the copy is still attempted.
            val d = File(context!!.externalCacheDir, "CoreAndroidDb .db")
            try {
                if (d.exists()) {
                    d.delete()
                }
                d.createNewFile()

            } catch (e: IOException) {
                e.printStackTrace()
            }

            val currentDB = File(sd, dataPath)
            val backupDB = File(d.absolutePath)
            val src: FileChannel = FileInputStream(currentDB).getChannel()
            val dst: FileChannel = FileOutputStream(backupDB).getChannel()
            // This copies src.size() bytes, starting at position 0, into the freshly created file.
            dst.transferFrom(src, 0, src.size())
            src.close()
            dst.close()


            // The file is exposed through FileProvider so the app receiving the intent can read
            // it. This line is reached only if the copy finished without throwing.
            dbPath = FileProvider.getUriForFile(context!!, "com.bqecore.provider", backupDB)


        } catch (e: Exception) {
            // Any failure is logged and dbPath is left untouched.
            e.printStackTrace()
        }

    }

    private fun initViews(r: View) {
        textViewSettingCoreVersion = r.findViewById(R.id.textViewSettingCoreVersion) as TextView
        coreDetailversion = r.findViewById(R.id.coreDetailversion) as LinearLayout
        textViewSettingCoreVersionDetail = r.findViewById(R.id.textViewSettingCoreVersionDetail) as TextView
        // The field is typed TextView, and an AppCompatButton is a TextView subclass, so the cast
        // fits.
        buttonVersionDetail = r.findViewById(R.id.buttonVersionDetail) as AppCompatButton
        checkBoxAttachDatabase = r.findViewById(R.id.checkBoxAttachDatabase) as CheckBox
        textViewSettingAppVersion = r.findViewById(R.id.textViewSettingAppVersion) as TextView
    }



    /*
   Get the core version from the server and store it.
   A long click on the core version shows the account and version details.
    */

      @SuppressLint("StaticFieldLeak")
      inner class DownloadCoreApiVersion : AsyncTask<Void, Void, String>() {

            /**
             * Returns the server response as a JSON string, or null when the fragment is detached
             * or one of the caught exceptions occurs.
             */
            override fun doInBackground(vararg voids: Void): String? {
                var objectNode: ObjectNode? = null
                try {


                    // context is null once the fragment is detached, so the request is skipped and
                    // null is returned.
                    if (context != null) {
                        val networkUtils = CoreNetworkUtils()
                        objectNode = networkUtils.post<Any>(
                            AuthenticationUtils.getCoreBaseUrl(
                                context!!,
                                false
                            ) + "/api//GeneralApi//version",
                            context,
                            null,
                            null,
                            "GET",
                            true,
                            false,
                            null
                        ) as ObjectNode?
                    }
                } catch (e: IOGeneralException) {
                    e.printStackTrace()
                } catch (e: UnauthorizedException) {
                    e.printStackTrace()
                } catch (e: NotFound404Exception) {
                    e.printStackTrace()
                } catch (e: TimeoutException) {
                    e.printStackTrace()
                } catch (e: ServerException) {
                    e.printStackTrace()
                } catch (e: DeniedByServerException) {
                    e.printStackTrace()
                } catch (e: ExpectationFailedException) {
                    e.printStackTrace()
                }

                return objectNode?.toString()
            }

            /**
             * Runs on the UI thread. A new response is stored only if the response and the context
             * are both non-null; the version is then read back from prefs, so a failed fetch still
             * shows the previously stored version.
             */
            override fun onPostExecute(jsonVersion: String?) {

                jsonVersion?.let {
                    context?.let { ct ->
                        SharedPrefs.setCoreVersion(it, ct)
                    }
                }


                context?.let { c ->
                    val coreVersion = SharedPrefs.getCoreVersion(c)
                    coreVersion?.let {
                        // This label uses a literal prefix, while onCreateView uses the
                        // core_version string resource.
                        textViewSettingCoreVersion!!.text ="Core version : " +  it.coreApi.apiVersion
                    }
                    // The long-press details are installed only if the fragment is still attached
                    // when the fetch completes. They require a current account; the !! operators
                    // throw if it is missing. Without a stored version the long click is ignored.
                    textViewSettingCoreVersion!!.setOnLongClickListener {
                        // Returning false leaves the long click unconsumed when no version is
                        // stored.
                        if (coreVersion == null) return@setOnLongClickListener false
                        val accessor = LocalAccountAccessor(context!!)
                        // Makes the detail layout visible before its text is filled.
                        coreDetailversion!!.visibility=View.VISIBLE
                        textViewSettingCoreVersionDetail!!.text= Html.fromHtml("<b>User : </b>"+ accessor.currentAccount!!.userFullName +"<br><b>User Status: </b>"+accessor.currentAccount!!.userStatus
                                +"<br><b>Account Name : </b>" +accessor.currentAccount!!.accountName
                                +"<br><b>Company Status : </b>"+accessor.currentAccount!!.companyStatus
                                +"<br><b>Core API version : </b>"+ coreVersion!!.coreApi.apiVersion
                                +"<br><b>Core Database version : </b>"+ coreVersion.coreApi.databaseVersion
                                +"<br><b>Core Master version : </b>"+ coreVersion.coreMaster
                                +"<br><b>Host Api version : </b>"+ coreVersion.hostApi.apiVersion
                                +"<br><b>Host Database version : </b>"+ (coreVersion.hostApi.databaseVersion ?: "")
                                +"<br><b>Core API URL : </b>"+ accessor.currentAccount!!.apiURI
                                +"<br><b>Report App URL : </b>"+ accessor.currentAccount!!.reportAppURI
                                +"<br>")
                        // Returning true marks the long click as handled.
                        true
                    }
                }

            }
        }
        private fun inAppCalling(){

        }

}
