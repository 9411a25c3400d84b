/*
 * Shows a single text field for one report parameter and sends every edit straight back to the
 * fragment that created it. newInstance puts the parameter model into the arguments and sets the
 * target fragment, onCreate reads the model back, and onCreateView binds the field with the
 * model's label as its hint. Each keystroke writes the text into the model and hands the whole
 * model to the target's onActivityResult. The view starts hidden; two local broadcasts show or
 * hide it, and they are only received between onResume and onPause.
 */
package com.jalvovex.core.ui.reports.customization.uicomponents

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.model.reports.customization.ParameterDetail
import com.jalvovex.core.model.reports.customization.ReportParameterModel
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.ui.reports.customization.ReportCustomizationOptionsFragment
import com.google.android.material.textfield.TextInputLayout

class OptionsEditTextFragment : Fragment() {
    internal var reportParameterModel: ReportParameterModel? = null

    private var editTextOptionEdit: EditText? = null
    private var textInputLayoutActivityEditCode: TextInputLayout? = null

    companion object {
        val REQUEST_OPTION_DIALOG_FRAGMENT = 9589
        /**
         * The request code 7591 given with the target fragment comes back as targetRequestCode in
         * every text-change callback below.
         */
        fun newInstance(reportCustomizationOptionsFragment: ReportCustomizationOptionsFragment, reportParameterModel: ReportParameterModel, fragmentId: Int): OptionsEditTextFragment {
            val optionsDialogFragment =  OptionsEditTextFragment()
            val bundle = Bundle()
            bundle.putParcelable("com.jalvovex.core.ui.key_model", reportParameterModel)
            bundle.putInt("com.jalvovex.core.ui.KEY_GUID", fragmentId)
            optionsDialogFragment.setTargetFragment(reportCustomizationOptionsFragment, 7591)
            optionsDialogFragment.arguments = bundle

            return optionsDialogFragment
        }

        /**
         * Shared by every instance of this class; each onCreateView replaces it with the current
         * model's detail list.
         */
        lateinit var parameterDetails: ArrayList<ParameterDetail>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Instances must come from newInstance, because without arguments the model stays null
            // and the !! uses in onCreateView throw.
            reportParameterModel = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view =  inflater.inflate(R.layout.filter_fragment_filter_edittext, container, false)
        initViews(view)

        textInputLayoutActivityEditCode!!.hint = reportParameterModel!!.label
        parameterDetails = reportParameterModel!!.parameterDetails

        editTextOptionEdit!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only the first entry takes the text, so parameterDetails must hold at least one
                // entry; the model is changed in place before it is sent.
                reportParameterModel!!.parameterDetails[0].stringValue = s.toString()
                val intent = Intent()
                intent.putExtra("com.jalvovex.core.ui.key_model", reportParameterModel)
                // REQUEST_OPTION_DIALOG_FRAGMENT is passed in the resultCode position, while
                // targetRequestCode carries the 7591 from newInstance.
                targetFragment!!.onActivityResult(
                    targetRequestCode,
                    REQUEST_OPTION_DIALOG_FRAGMENT, intent
                )
            }
            override fun afterTextChanged(s: Editable) {}
        })
        // Stays hidden until a broadcast whose action ends in 1096 arrives; one ending in 1099
        // hides it again.
        view.visibility = View.GONE
        return view
    }


    private lateinit var childUIManagerBroadcast: ChildUIManagerBroadcast

    /**
     * Created at construction, so the lateinit receiver already exists when onResume registers it.
     */
    init {
        childUIManagerBroadcast = ChildUIManagerBroadcast()
    }

    inner class ChildUIManagerBroadcast : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any other action is ignored; view is non-null here because the receiver is
            // registered only while the fragment is resumed.
            when (intent.action) {
                "com.jalvovex.core.ui.reports.customization.uicomponents.BROADCAST_FORM_TO_PRINT_1099" -> {
                    view!!.visibility = View.GONE
                }
                "com.jalvovex.core.ui.reports.customization.uicomponents.BROADCAST_FORM_TO_PRINT_1096" -> {
                    view!!.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val actions = ArrayList<String>()
        actions.add("com.jalvovex.core.ui.reports.customization.uicomponents.BROADCAST_FORM_TO_PRINT_1096")
        actions.add("com.jalvovex.core.ui.reports.customization.uicomponents.BROADCAST_FORM_TO_PRINT_1099")
        val filter = BroadcastUtils.buildIntentFilter(actions)
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(childUIManagerBroadcast, filter)
    }

    override fun onPause() {
        super.onPause()
        // Unregisters the same receiver object that onResume registered, so broadcasts sent while
        // paused leave the visibility unchanged.
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(childUIManagerBroadcast)
    }

    private fun initViews(view: View) {
        // Both ids must exist in filter_fragment_filter_edittext, or these casts throw on a null
        // view.
        editTextOptionEdit = view.findViewById<View>(R.id.editTextOptionEdit) as EditText
        textInputLayoutActivityEditCode = view.findViewById<View>(R.id.textInputLayoutActivityEditCode) as TextInputLayout
    }
}
