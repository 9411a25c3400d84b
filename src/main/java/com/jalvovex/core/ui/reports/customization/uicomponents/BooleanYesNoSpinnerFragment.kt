/*
 * Shows one report parameter as a Yes/No field and keeps its list of ParameterDetail choices in
 * step with what the user picks. onCreate reads the model, report id and full server parameter
 * list from the arguments that newInstance writes. onCreateView fills the label and the Yes/No
 * text, posts a delayed broadcast, and opens OptionsChooserDialogFragment on tap. The dialog's
 * pick comes back through onActivityResult, which marks the chosen detail, updates the text,
 * broadcasts, and forwards the model to the target fragment. For aging reports the field can be
 * disabled from the state of another parameter.
 */
package com.jalvovex.core.ui.reports.customization.uicomponents

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.model.reports.customization.ParameterDetail
import com.jalvovex.core.model.reports.customization.ReportParameterModel
import com.jalvovex.core.ui.BaseDetailViewFragment
import com.jalvovex.core.ui.reports.customization.ReportCustomizationOptionsFragment
import org.apache.commons.lang3.text.WordUtils

class BooleanYesNoSpinnerFragment : Fragment(){
    private var hint: TextView? = null
    private var value: TextView? = null
    /**
     * Set only from arguments; onCreateView and onActivityResult dereference it with !!, so the
     * fragment needs the "key_model" argument.
     */
    var reportParameterModel: ReportParameterModel? = null
    var parameterDetails: ArrayList<ParameterDetail>? = null
    private var linearLayoutFilterField: LinearLayout? = null
    /**
     * Kept so onActivityResult can dismiss the dialog; it is null after the fragment is recreated.
     */
    var dialogFragment: OptionsChooserDialogFragment? = null
    private var fragmentId = 0
    /**
     * Searched only by handleAgingRepots for the "pGroupBy" parameter.
     */
    private var reportParameterModelsReceivedFromServer: ArrayList<ReportParameterModel>? = null
    private var reportID:String? =null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys read here match the ones newInstance puts into the bundle.
        if (arguments != null) {
            reportParameterModel = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
            fragmentId = requireArguments().getInt("com.jalvovex.core.ui.KEY_GUID")
            reportID = requireArguments().getString("com.jalvovex.core.ui.KEY_VALUE")
            reportParameterModelsReceivedFromServer = requireArguments().getParcelableArrayList("com.jalvovex.core.ui.KEY_MODELS")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.filter_fragment_filter_spinner, container, false)
        initViews(view)
        hint!!.text = reportParameterModel!!.getLabel()
        parameterDetails = reportParameterModel!!.parameterDetails
        // Every entry is visited, so the last matching entry decides the text. A default entry
        // sets the text only when no entry is selected with a true or false value.
        for (i in parameterDetails!!.indices) {
            if (parameterDetails!![i].isSelected == true && parameterDetails!![i].stringValue != null && parameterDetails!![i].stringValue.equals("false", ignoreCase = true)) {
                value!!.text = WordUtils.capitalizeFully("No")
            } else if (parameterDetails!![i].isSelected == true && parameterDetails!![i].stringValue != null && parameterDetails!![i].stringValue.equals("true", ignoreCase = true)) {
                value!!.text = WordUtils.capitalizeFully("Yes")
            } else {
                // For example, with A (isDefault, "false") and B (isSelected, "TRUE"), A is
                // skipped because none() is false, and B sets "Yes". With B unselected, A sets
                // "No". Every comparison ignores case.
                if (parameterDetails!![i].isDefault == true && parameterDetails!!.none { it.isSelected == true && (it.stringValue.equals("false", ignoreCase = true) || it.stringValue.equals("true", ignoreCase = true)) }) {
                    if (parameterDetails!![i].stringValue.equals("false", ignoreCase = true)) {
                        value!!.text = WordUtils.capitalizeFully("No")
                    } else if (parameterDetails!![i].stringValue.equals("true", ignoreCase = true)) {
                        value!!.text = WordUtils.capitalizeFully("Yes")
                    }
                }
            }
        }
        // Handler() binds to the current thread's looper. After 2000 ms the shown text goes to
        // handleChildUi. For "Yes" or "No" that sends the 1099 broadcast, because only "1096"
        // picks the other one.
        val handler = Handler()
        handler.postDelayed({
            if (value!!.text != null) {
                handleChildUi(value!!.text.toString())
            }
        }, 2000)

        // The target and request code 7589 send the dialog's result back to onActivityResult here.
        linearLayoutFilterField!!.setOnClickListener { view ->
            dialogFragment = OptionsChooserDialogFragment()
            val arguments = Bundle()
            arguments.putString("com.jalvovex.core.ui.KEY_TITLE", reportParameterModel!!.getLabel())
            arguments.putSerializable("com.jalvovex.core.ui.KEY_PARAM", parameterDetails)
            dialogFragment!!.arguments = arguments
            dialogFragment!!.setTargetFragment(this, REQUEST_OPTION_DIALOG_FRAGMENT)
            dialogFragment!!.show(requireFragmentManager(), OptionsChooserDialogFragment::class.java.simpleName)
        }
        // Runs after the click listener is set, so it only changes the field's enabled state.
        handleAgingRepots()


        return view

    }

    /**
     * Disables the field only when the report id is in AGING_REPORT_IDS, this parameter is
     * "pShowPrincipal", and the "Principal" detail of "pGroupBy" is selected. The name and value
     * checks are exact and case-sensitive. Any exception is printed and the field stays enabled.
     */
    private fun handleAgingRepots() {
        try {
            if(BaseDetailViewFragment.AGING_REPORT_IDS.contains(reportID)){
                    if(reportParameterModel!!.reportParameterName == "pShowPrincipal"){
                        val filterParamPivotBy:ParameterDetail? = reportParameterModelsReceivedFromServer?.find{it.reportParameterName == "pGroupBy"}?.parameterDetails?.find { it.stringValue == "Principal" }
                        if(filterParamPivotBy!=null && filterParamPivotBy.isSelected == true){
                            linearLayoutFilterField?.isEnabled = false
                        }
                    }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result dismisses the dialog before the request code is checked. After recreation
        // the shown dialog is found by its tag.
        (dialogFragment ?: requireFragmentManager().findFragmentByTag(OptionsChooserDialogFragment::class.java.simpleName) as? OptionsChooserDialogFragment)?.dismiss()
        if (requestCode == REQUEST_OPTION_DIALOG_FRAGMENT) {
            val selected: ParameterDetail? = data?.getParcelableExtra("com.jalvovex.core.ui.key_model")
            // A detail stays selected only if its value equals the picked value, ignoring case. If
            // nothing was returned, every detail with a non-null value is deselected.
            for (parameterDetail in reportParameterModel!!.parameterDetails) {
                parameterDetail.isSelected = parameterDetail.stringValue.equals(selected?.stringValue, true)
            }
            // A picked value other than true or false leaves the shown text as it was.
            if (selected?.stringValue.equals("True", ignoreCase = true)) {
                value!!.text = "Yes"
            } else if (selected?.stringValue.equals("False", ignoreCase = true)) {
                value!!.text = "No"
            }

            handleChildUi(if(selected?.stringValue == null)  null else selected.stringValue)

            // sending the updated model back to the target fragment
            val intent = Intent()
            val toBeSent = reportParameterModel!!.parameterDetails
            reportParameterModel!!.setParameterDetails(toBeSent)
            intent.putExtra("com.jalvovex.core.ui.key_model", reportParameterModel as Parcelable?)
            intent.putExtra("com.jalvovex.core.ui.KEY_ADD", true)
            // Result code 7592 and the "KEY_ADD" flag go to the fragment set by newInstance. The
            // !! needs that target to be present.
            targetFragment!!.onActivityResult(targetRequestCode, 7592, intent)
        }
    }

    /**
     * Chooses the broadcast by value: "1096" in any case sends BROADCAST_FORM_TO_PRINT_1096, and
     * anything else, null included, sends the 1099 one. For example, "Yes" sends 1099.
     */
    private fun handleChildUi(optionSelected:String?){
        //check if option 1096 is selected or 1099 and send broadcast
        val broadcastIntent: Intent
        if (optionSelected.equals("1096", ignoreCase = true)) {
            broadcastIntent = Intent(BROADCAST_FORM_TO_PRINT_1096)
        } else {
            broadcastIntent = Intent(BROADCAST_FORM_TO_PRINT_1099)
        }
        // Skips the broadcast when the fragment is no longer attached, such as when the delayed
        // post runs after it leaves.
        if (getActivity() != null)
            LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(broadcastIntent)
    }

    //init views
    private fun initViews(view: View) {
        // The casts throw if the inflated layout lacks these ids or uses other view types.
        hint = view.findViewById<View>(R.id.hint) as TextView
        value = view.findViewById<View>(R.id.value) as TextView
        linearLayoutFilterField = view.findViewById<View>(R.id.linearLayoutFilterField) as LinearLayout
    }

    companion object {
        /**
         * Request code for the options dialog; onActivityResult handles only this code.
         */
        const val REQUEST_OPTION_DIALOG_FRAGMENT = 7589
        const val BROADCAST_FORM_TO_PRINT_1096 = "com.jalvovex.core.ui.reports.customization.uicomponents.BROADCAST_FORM_TO_PRINT_1096"
        const val BROADCAST_FORM_TO_PRINT_1099 = "com.jalvovex.core.ui.reports.customization.uicomponents.BROADCAST_FORM_TO_PRINT_1099"

        @JvmStatic
        fun newInstance(reportCustomizationOptionsFragment: ReportCustomizationOptionsFragment?, reportParameterModel: ReportParameterModel?, fragmentId: Int,reportParameterModelsReceivedFromServer: ArrayList<ReportParameterModel>?,reportId: String): BooleanYesNoSpinnerFragment {
            val booleanYesNoSpinnerFragment = BooleanYesNoSpinnerFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", reportParameterModel)
            args.putParcelableArrayList("com.jalvovex.core.ui.KEY_MODELS", reportParameterModelsReceivedFromServer)
            args.putInt("com.jalvovex.core.ui.KEY_GUID", fragmentId)
            args.putString("com.jalvovex.core.ui.KEY_VALUE", reportId)
            booleanYesNoSpinnerFragment.arguments = args
            booleanYesNoSpinnerFragment.setTargetFragment(reportCustomizationOptionsFragment, 7592)
            return booleanYesNoSpinnerFragment
        }
    }
}
