/*
 * A full-screen dialog that lets the user pick an employee or a vendor as the time card resource,
 * starting from the resource stored in NonPersistantPrefs. onCreate loads that stored model and
 * seeds the per-type last picks, and bindViews shows the matching picker. The listeners then
 * update the shared model as the type or item changes. Saving checks that the visible picker holds
 * a selection, posts a title to the activity-scoped view model, writes the model back to prefs and
 * dismisses.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.EntityDetailModel
import com.jalvovex.core.model.SelectedEntityModel
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView

class TimeCardSelectResourceFragment : DialogFragment(), MenuItem.OnMenuItemClickListener {

    /**
     * Loaded in onCreate, replaced by the listeners and written back on save; the module of its
     * timeCardResource decides which picker the save step validates.
     */
    private lateinit var selectedEntityModel: SelectedEntityModel
    /**
     * Last item chosen in each list, so switching the type away and back restores that item
     * instead of an empty resource.
     */
    private var employeePick: EntityDetailModel? = null
    private var vendorPick: EntityDetailModel? = null
    /**
     * Scoped to the activity, so a value posted here reaches other observers of the same
     * activity's view model after this dialog closes.
     */
    private val viewModel: TimeCardParentViewModel by activityViewModels { TimeCardViewModelFactory(requireContext()) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog)

        selectedEntityModel = NonPersistantPrefs.getTimeCardSelectedResource(context)
        // An Employee module code fills employeePick and any other module fills vendorPick; a null
        // resource leaves both null.
        selectedEntityModel.timeCardResource?.let { if (it.module == ModuleNames.Employee.code) employeePick = it else vendorPick = it }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_time_card_select_resource, container, false)
        setHasOptionsMenu(true)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_menu_back_24dp)
        toolbar.inflateMenu(R.menu.save_menu)
        // Save clicks are routed to onMenuItemClick through this fragment.
        toolbar.menu.findItem(R.id.te_save_menu_item).setOnMenuItemClickListener(this)
        toolbar?.title = "Select Resource"
        // Back closes the dialog without writing anything to prefs or posting a title.
        toolbar.setNavigationOnClickListener { dialog?.dismiss() }
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initial selections and visibility are applied before the listeners below are attached.
        bindViews()

        requireView().findViewById<CoreSpinnerView>(R.id.svResourceType).setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
                override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                    // Selection changes made while the spinner lacks focus are ignored, so only a
                    // user's own change of type replaces the resource.
                    if (requireView().findViewById<CoreSpinnerView>(R.id.svResourceType).hasFocus()) {

                        // Index 0 is Employee and 1 is Vendor, matching the array order given to
                        // setAdapter in bindViews.
                        if (position as Int == 0) {
                            // The last pick from the list that is now visible is restored, or an
                            // empty resource of that module until an item is chosen.
                            selectedEntityModel.timeCardResource = employeePick ?: EntityDetailModel().apply { module = Enums.ModuleNames.Employee.code }
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.svEmployee).visibility = View.VISIBLE
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.svVendor).visibility = View.GONE
                        } else {
                            selectedEntityModel.timeCardResource = vendorPick ?: EntityDetailModel().apply { module = Enums.ModuleNames.Vendor.code }
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.svEmployee).visibility = View.GONE
                            requireView().findViewById<CoreSpinnerDialogView>(R.id.svVendor).visibility = View.VISIBLE
                        }


                    }
                }
            })


        requireView().findViewById<CoreSpinnerDialogView>(R.id.svEmployee).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                // The picker's key and label become the resource's id and name, and the same
                // object is kept as the employee pick for later type switches.
                var model = EntityDetailModel()
                model.id = key
                model.name = value
                model.module = ModuleNames.Employee.code
                selectedEntityModel.timeCardResource = model
                employeePick = model
            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })
        requireView().findViewById<CoreSpinnerDialogView>(R.id.svVendor).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                var model = EntityDetailModel()
                model.id = key
                model.name = value
                model.module = ModuleNames.Vendor.code
                selectedEntityModel.timeCardResource = model
                vendorPick = model

            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })
    }

    private fun bindViews() {
        requireView().findViewById<CoreSpinnerView>(R.id.svResourceType).setDefaultHint("Resource Type")

        // The stored value is read again here rather than taken from selectedEntityModel. For a
        // stored Vendor resource, selected becomes 1 and the vendor picker is shown with the
        // stored id and name.
        val timeCardResource = NonPersistantPrefs.getTimeCardSelectedResource(context)
        var selected = 0
        if (timeCardResource?.timeCardResource != null) {
            if (timeCardResource.timeCardResource!!.module == ModuleNames.Vendor.code) {
                selected = 1
            }
        }

        // Requires a stored resource with a module, or the non-null assertions throw; any module
        // other than Employee takes the vendor branch.
        if (timeCardResource!!.timeCardResource!!.module == ModuleNames.Employee.code) {
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svEmployee).setSelection(timeCardResource.timeCardResource?.id,timeCardResource.timeCardResource?.name)
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svEmployee).visibility=View.VISIBLE
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svVendor).visibility=View.GONE
        } else {
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svVendor).setSelection(timeCardResource.timeCardResource?.id,timeCardResource.timeCardResource?.name)
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svEmployee).visibility=View.GONE
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svVendor).visibility=View.VISIBLE
        }
        requireView().findViewById<CoreSpinnerView>(R.id.svResourceType).setAdapter(arrayOf(LabelStore(context).getMainLabelFor(ModuleNames.Employee), LabelStore(context).getMainLabelFor(ModuleNames.Vendor)), selected)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {

        // The check uses the picker's guid, not the model. After a type switch with no pick, the
        // picker shows "Required" and the dialog stays open. Returning true consumes the click.
        if (selectedEntityModel.timeCardResource!!.module == ModuleNames.Employee.code) {
            if (requireView().findViewById<CoreSpinnerDialogView>(R.id.svEmployee).guid == null) {
                requireView().findViewById<CoreSpinnerDialogView>(R.id.svEmployee).setError("Required")
                return true
            }

        }

        if (selectedEntityModel.timeCardResource!!.module == ModuleNames.Vendor.code) {
            if (requireView().findViewById<CoreSpinnerDialogView>(R.id.svVendor).guid == null) {
                requireView().findViewById<CoreSpinnerDialogView>(R.id.svVendor).setError("Required")
                return true
            }
        }
        // A name N gives the title "N's Timecard.". postValue delivers the title to observers on
        // the main thread later, not during this call.
        viewModel.selectResource.postValue( "${selectedEntityModel.timeCardResource?.name}'s Timecard.")
        // Persisting the model lets the next opening restore this choice through onCreate and
        // bindViews.
        NonPersistantPrefs.setTimeCardSelectedResource(selectedEntityModel, context)
        dismiss()
        return true

    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = TimeCardSelectResourceFragment()
    }
}
