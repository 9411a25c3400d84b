/*
 * Edits one CRM lead held in the view model's leads LiveData, creating or updating it according to
 * the mode passed in the fragment arguments. Spinner, dialog and text listeners write each choice
 * straight into the current lead object. The leads observer copies the first stored address into
 * that lead and pushes the stored values back into the widgets. On save, a blank display name is
 * filled in, the view model validates, and the zip text is checked against the label store's mask;
 * only then is the lead pushed with POST or PUT. The hasBeenUploaded and exception observers end
 * the save by closing the progress dialog and then either leaving the screen or showing the error.
 */
package com.jalvovex.core.crm.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.models.relations.LeadWithDetails
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.AddLeadFragmentBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.AddressModel
import com.jalvovex.core.ui.activitycode.edit.MaskWatcher
import com.jalvovex.core.ui.address.communication.CommunicationEditListFragmentNew
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import java.util.UUID
import org.apache.commons.lang3.math.NumberUtils

/**
 * Expects arguments carrying the lead guid and edit mode before its view is created. The view
 * model must also already hold a lead with a lead type by the time onViewCreated runs, since that
 * value is read there with !!.
 */
class AddLeadFragment : Fragment() {

    /**
     * Held so the hasBeenUploaded and exception observers can dismiss the dialog that
     * showProgressDialog opened. It stays null until the first save attempt reaches the push.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Assigned in onViewCreated and kept so the back-press callback in setUpFragmentNavigation can
     * call dismiss on the lead type spinner before navigating up.
     */
    var selectionLeadTypee: CoreSpinnerView? = null
    /**
     * Starts as New but is reassigned from the arguments in onCreateView. It then chooses POST or
     * PUT on save, the Add or Edit toolbar title, and whether a lead without a stored address gets
     * a fresh AddressModel.
     */
    private var mode: Enums.EditMode = Enums.EditMode.New

    /**
     * Lead key taken from the arguments. It must be set before viewModel is first touched, because
     * the viewModels factory lambda reads it at the moment it runs.
     */
    private var guid: String = ""

    /**
     * Random for each fragment instance. It becomes the address_ID of a newly built address and
     * the key handed to the communications list, until a stored address ID replaces it. Because
     * both uses share one value, a new address and its communications end up under the same ID.
     */
    var addressGuid = UUID.randomUUID().toString()

    companion object {
        // Returns a fragment with no arguments, so the caller must still attach the mode argument.
        // onCreateView casts that argument to a non-null EditMode, and the cast throws when the
        // argument is missing.
        fun newInstance() = AddLeadFragment()
    }

    /**
     * The factory lambda runs lazily on first access, so the repository is fetched with whatever
     * guid holds at that moment. onCreateView sets guid first and reads viewModel only afterwards,
     * through the binding.
     */
    val viewModel: AddLeadViewModel by viewModels {
        val repo = ServiceLocator.instance(requireContext())
            .getRepository(Enums.ModuleNames.Lead, guid, null)
        CRMViewModelFactory(repo)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A missing guid becomes an empty string rather than null.
        guid = arguments?.getString("com.jalvovex.core.ui.KEY_GUID") ?: ""
        mode = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODE") as Enums.EditMode

        val binding = DataBindingUtil.inflate<AddLeadFragmentBinding>(
            inflater,
            R.layout.add_lead_fragment,
            container,
            false
        )
        // Lets the layout's bindings observe LiveData on this fragment's lifecycle.
        binding.lifecycleOwner = this

        // This is the first access of viewModel, so it builds the view model with the guid read
        // above.
        binding.editModel = viewModel
        // Without this call the fragment's menu callbacks are not invoked, and the save item never
        // appears.
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes items added by the host or by other fragments, so only the edit menu's items
        // show.
        menu.clear()
        inflater.inflate(R.menu.crm_edit_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        // Handle item selection
        when (item.itemId) {
            // Save fills a blank display name, validates, checks the zip and then pushes. The
            // outcome of the push arrives later, through the hasBeenUploaded or exception
            // observers.
            R.id.save -> {
                // The display name is derived only when the user left the field blank; a typed
                // value is kept as it is.
                if (view?.findViewById<TextInputEditText>(R.id.editTextLeadDisplayAs)?.text.isNullOrBlank()) {
                    // For type 0 the field receives the first name, while the lead's displayName
                    // gets first and last name joined by a space. For example, Jo and Lee give the
                    // displayName 'Jo Lee'.
                    if (viewModel.leads.value?.lead?.leadType == 0) {
                        view?.findViewById<TextInputEditText>(R.id.editTextLeadDisplayAs)?.setText(view?.findViewById<TextInputEditText>(R.id.editTextLeadName)?.text)
                        viewModel.leads.value?.lead?.let {
                            it.displayName =
                                view?.findViewById<TextInputEditText>(R.id.editTextLeadName)?.text.toString() + " " + view?.findViewById<TextInputEditText>(
                                    R.id.editTextLeadLastName
                                )?.text.toString()
                        }

                    } else {
                        // Any other type uses the company name for both the field and displayName.
                        view?.findViewById<TextInputEditText>(R.id.editTextLeadDisplayAs)?.setText(view?.findViewById<TextInputEditText>(R.id.editTextLeadCompanyName)?.text)
                        viewModel.leads.value?.lead?.let {
                            it.displayName =
                                view?.findViewById<TextInputEditText>(R.id.editTextLeadCompanyName)?.text.toString()
                        }
                    }
                }
                // In Edit mode a failed validation sets no field errors here; only the New branch
                // below marks the fields.
                if (mode == Enums.EditMode.Edit) {
                    if (viewModel.validate()) {

                        // putMask returns null when the zip breaks its mask, after it has already
                        // set the error on the zip layout. Returning true then ends the save here
                        // without any push.
                        if (putMask() == null) {
                            return true
                        } else {
                            // Shown before the push and left open until an observer dismisses it,
                            // since the user cannot cancel it.
                            showProgressDialog(("Updating"))
                            // PUT sends the changes to the existing lead.
                            viewModel.pushToServer(requireContext(), Enums.HttpVerb.Put)
                        }
                    }
                } else if (mode == Enums.EditMode.New) {
                    if (viewModel.validate()) {

                        if (putMask() == null) {
                            return true
                        } else {
                            showProgressDialog(("Saving"))
                            // POST creates the lead on the server.
                            viewModel.pushToServer(requireContext(), Enums.HttpVerb.Post)
                        }
                    } else {
                        // Marks each required field that is still empty after trimming, using the
                        // same split as setUpErrorFields. Display name is always checked; type 1
                        // also needs a company name, and any other type needs a first and last
                        // name.
                        if (viewModel.leads.value?.lead?.displayName?.trim().isNullOrEmpty()) {
                            view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadDisplayAs)
                                ?.isErrorEnabled = true
                            view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadDisplayAs)
                                ?.error = getString(R.string.required)
                        }
                        if (viewModel.leads.value?.lead?.leadType == 1) {
                            if (viewModel.leads.value?.lead?.companyName?.trim()
                                    .isNullOrEmpty()
                            ) {
                                view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadCompanyName)
                                    ?.isErrorEnabled = true
                                view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadCompanyName)
                                    ?.error = getString(R.string.required)
                            }
                        } else {
                            if (viewModel.leads.value?.lead?.firstName?.trim()
                                    .isNullOrEmpty()
                            ) {
                                view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadName)
                                    ?.isErrorEnabled = true
                                view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadName)
                                    ?.error = getString(R.string.required)
                            }
                            if (viewModel.leads.value?.lead?.lastName?.trim().isNullOrEmpty()) {
                                view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadLastName)
                                    ?.isErrorEnabled = true
                                view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadLastName)
                                    ?.error = getString(R.string.required)
                            }

                        }
                    }
                }
            }
        }
        // Reached for every menu item, and for saves that did not stop at the zip check.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built with the display-as layout and the required-field text. It is attached once below
        // and kept for every lead type.
        val textwatcherDisplayAS = RequiredEditTextWatcher(
            view.findViewById(R.id.textInputLayoutLeadDisplayAs),
            resources.getString(R.string.error_field_required)
        )

        view.findViewById<TextInputEditText>(R.id.editTextLeadDisplayAs)
            .addTextChangedListener(textwatcherDisplayAS)

        // These three watchers are handed to setUpErrorFields, which attaches or detaches them as
        // the lead type changes. The same instances must be reused, or removeTextChangedListener
        // would not find them.
        val textwatcherLeadName = RequiredEditTextWatcher(
            view.findViewById(R.id.textInputLayoutLeadName),
            resources.getString(R.string.error_field_required)
        )
        val textwatcherLastName = RequiredEditTextWatcher(
            view.findViewById(R.id.textInputLayoutLeadLastName),
            resources.getString(R.string.error_field_required)
        )
        val textwatcherLeadCompanyName = RequiredEditTextWatcher(
            view.findViewById(R.id.textInputLayoutLeadCompanyName),
            resources.getString(R.string.error_field_required)
        )

        // Kept for the back-press callback in setUpFragmentNavigation.
        selectionLeadTypee = view.findViewById(R.id.selectionLeadType)

        // Fires when the field gains focus and again when it loses it. The field is filled only
        // while it is blank, so a display name the user typed is never overwritten here.
        view.findViewById<TextInputEditText>(R.id.editTextLeadDisplayAs)
            ?.setOnFocusChangeListener { v, hasFocus ->
                if (view.findViewById<TextInputEditText>(R.id.editTextLeadDisplayAs)?.text.isNullOrBlank()) {
                    // Type 0 joins first and last name with one space; for example, 'Jo' and 'Lee'
                    // give 'Jo Lee'.
                    if (viewModel.leads.value?.lead?.leadType == 0) {
                        StringBuilder().apply {
                            append(view.findViewById<TextInputEditText>(R.id.editTextLeadName)?.text)
                                .append(" ")
                                .append(view.findViewById<TextInputEditText>(R.id.editTextLeadLastName)?.text)
                                .toString().let {
                                    view.findViewById<TextInputEditText>(R.id.editTextLeadDisplayAs)
                                        ?.setText(it)
                                }
                        }
                    } else {
                        // Other types copy the company name unchanged.
                        view.findViewById<TextInputEditText>(R.id.editTextLeadDisplayAs)?.setText(
                            view.findViewById<TextInputEditText>(
                                R.id.editTextLeadCompanyName
                            )?.text
                        )
                    }
                }
            }

        // Wires the required-field watchers for the lead type that is already loaded. The !! needs
        // the view model to hold a lead by this point.
        setUpErrorFields(
            viewModel.leads.value?.lead?.leadType!!,
            textwatcherLeadCompanyName,
            textwatcherLeadName,
            textwatcherLastName
        )

        // findNavController inside requires this fragment to sit in a navigation host.
        setUpFragmentNavigation()

        // Only registers the click listener; the extra section keeps the visibility the layout
        // gives it until the first tap.
        setUpMoreItemsToggle()

        // Status entries are listed for codes 0 to 5 in order. The listener below stores the
        // position as the status, so position n matches fromCode(n).
        view.findViewById<CoreSpinnerView>(R.id.selectionViewLeadStatus)?.setAdapter(
            arrayOf(
                Enums.LeadStatus.fromCode(0),
                Enums.LeadStatus.fromCode(1),
                Enums.LeadStatus.fromCode(2),
                Enums.LeadStatus.fromCode(3),
                Enums.LeadStatus.fromCode(4),
                Enums.LeadStatus.fromCode(5)

            ), 0
        )
        view.findViewById<CoreSpinnerView>(R.id.selectionViewLeadStatus)?.setOnDropDownItemSelectedListener(
            object : CoreSpinnerView.OnItemSelectionChangeListener {
                override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                    // Picking the fourth entry, for example, stores status 3, which is the entry
                    // fromCode(3) supplied.
                    viewModel.leads.value?.lead?.status = position as Int
                }
            })
        view.findViewById<CoreSpinnerView>(R.id.selectionLeadType)
            ?.setOnDropDownItemSelectedListener(
                object : CoreSpinnerView.OnItemSelectionChangeListener {
                    override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                        // The type is always stored, but the required fields are re-wired only
                        // while the spinner has focus. Selections made while it lacks focus just
                        // update the lead.
                        viewModel.leads.value?.lead?.leadType = position as Int
                        if (view?.findViewById<CoreSpinnerView>(R.id.selectionLeadType)?.hasFocus() == true) {
                            setUpErrorFields(
                                viewModel.leads.value?.lead?.leadType!!,
                                textwatcherLeadCompanyName,
                                textwatcherLeadName,
                                textwatcherLastName
                            )
                        }

                    }
                })

        // Each dialog spinner stores its display text in the field ending in ID and its key in the
        // field ending in _ID. An empty key clears the text field and sets the key field to a
        // fixed GUID string. The leads observer restores these spinners with setSelection(key,
        // text).
        view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewAssignedBy)
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, obj: Any?) {
                    if(key == "") {
                        viewModel.leads.value?.lead?.assignedToID = null
                        viewModel.leads.value?.lead?.assignedTo_ID = "00000000-0000-0000-0000-000000000000"
                    }
                    else {
                        viewModel.leads.value?.lead?.assignedToID = value
                        viewModel.leads.value?.lead?.assignedTo_ID = key
                    }
                }
                override fun OnNothingSelected(key: String, value: String) {
                }
            })

        // Industry follows the same key and text split as the assigned-to picker.
        view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadIndustry)
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, obj: Any?) {
                    if(key == "") {
                        viewModel.leads.value?.lead?.industryID = null
                        viewModel.leads.value?.lead?.industry_ID = "00000000-0000-0000-0000-000000000000"
                    }
                    else {
                        viewModel.leads.value?.lead?.industryID = value
                        viewModel.leads.value?.lead?.industry_ID = key
                    }
                }
                override fun OnNothingSelected(key: String, value: String) {
                }
            })
        // Region follows the same key and text split.
        view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadRegion)
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, obj: Any?) {
                    if(key == "") {
                        viewModel.leads.value?.lead?.regionID = null
                        viewModel.leads.value?.lead?.region_ID = "00000000-0000-0000-0000-000000000000"
                    }
                    else {
                        viewModel.leads.value?.lead?.regionID = value
                        viewModel.leads.value?.lead?.region_ID = key
                    }
                }
                override fun OnNothingSelected(key: String, value: String) {
                }
            })
        // Lead source follows the same key and text split.
        view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadSource)
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, obj: Any?) {
                    if(key == "") {
                        viewModel.leads.value?.lead?.leadSourceID = null
                        viewModel.leads.value?.lead?.leadSource_ID = "00000000-0000-0000-0000-000000000000"
                    }
                    else {
                        viewModel.leads.value?.lead?.leadSourceID = value
                        viewModel.leads.value?.lead?.leadSource_ID = key
                    }
                }

                override fun OnNothingSelected(key: String, value: String) {
                }
            })
        // Score follows the same key and text split.
        view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadScore)
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, obj: Any?) {
                    if(key == "") {
                        viewModel.leads.value?.lead?.scoreID = null
                        viewModel.leads.value?.lead?.score_ID = "00000000-0000-0000-0000-000000000000"
                    }
                    else {
                        viewModel.leads.value?.lead?.scoreID = value
                        viewModel.leads.value?.lead?.score_ID = key
                    }
                }

                override fun OnNothingSelected(key: String, value: String) {
                }
            })
        view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCountry)
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, obj: Any?) {
                    // Only the name is stored, because the address has no country key. The clear
                    // icon becomes visible whenever a country is picked.
                    viewModel.leads.value?.lead?.address?.country = value
                    view.findViewById<ImageView>(R.id.imageViewAddCountry).visibility = View.VISIBLE
                }

                override fun OnNothingSelected(key: String, value: String) {
                }
            })

        view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadState)
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, obj: Any?) {
                    // Stores the state name and switches the state icon to its remove image, so
                    // the next tap clears the state instead of opening the entry dialog.
                    viewModel.leads.value?.lead?.address?.setState(value)
                    view.findViewById<ImageView>(R.id.imageViewAddState)
                        .setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
                }

                override fun OnNothingSelected(key: String, value: String) {
                }
            })

        // A tap clears a chosen country. With no country chosen the tap does nothing, since
        // country has no free-text entry.
        view.findViewById<ImageView>(R.id.imageViewAddCountry)?.setOnClickListener {
            if (!TextUtils.isEmpty((view?.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCountry)?.getName()))) {
                view?.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCountry)
                    ?.setSelection("", "")
                viewModel.leads.value?.lead?.address?.country = null

            }

        }

        // The state icon works both ways. With a state chosen, a tap clears it and restores the
        // add image; otherwise it opens a dialog for typing a state name.
        view.findViewById<ImageView>(R.id.imageViewAddState)?.setOnClickListener {
            if (!TextUtils.isEmpty((view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadState)?.getName()))) {
                view.findViewById<ImageView>(R.id.imageViewAddState)
                    .setImageDrawable(resources.getDrawable(R.drawable.ic_add_circle_outline_black_24dp))
                view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadState)
                    .setSelection("", "")
                viewModel.leads.value?.lead?.address?.setState(null)

            } else {
                // The typed value is read through the dialog in the positive-button handler, which
                // finds textViewCustom inside this inflated layout. The !! there assumes the
                // layout contains that id.
                MaterialAlertDialogBuilder(requireContext()).setView(
                    requireActivity().layoutInflater.inflate(
                        R.layout.state_city_dialog_fragment,
                        null
                    )
                ).setTitle("Enter State Name").setPositiveButton(R.string.add) { dialog, which ->
                    val etNewValue =
                        (dialog as AlertDialog).findViewById<EditText>(R.id.textViewCustom)!!
                    // Whitespace-only input is refused. Accepted text is stored untrimmed and
                    // passed as both key and name.
                    if (!TextUtils.isEmpty(etNewValue.text.toString().trim())) {
                        view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadState)
                            .setSelection(etNewValue.text.toString(), etNewValue.text.toString())
                        viewModel.leads.value?.lead?.address?.setState(etNewValue.text.toString())
                        view.findViewById<ImageView>(R.id.imageViewAddState)
                            .setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))

                    } else {
                        etNewValue.error = "Enter a valid State name"
                    }
                }.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }.apply {
                    create()
                    show()
                }

            }

        }
        // City uses the same store-and-switch-icon pattern as state, writing to the lead's
        // address.
        view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCity)
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, obj: Any?) {
                    viewModel.leads.value?.lead?.address?.city = value
                    view.findViewById<ImageView>(R.id.imageViewAddCity)
                        .setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
                }

                override fun OnNothingSelected(key: String, value: String) {
                }
            })
        // A picked referrer stores both its name and its key, the key through setReferredBy_ID.
        view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewtRefferedBy)
            ?.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, obj: Any?) {
                    viewModel.leads.value?.lead?.refferedBy = value
                    viewModel.leads.value?.lead?.setReferredBy_ID(key)
                    view.findViewById<ImageView>(R.id.imageViewRefferedBy)
                        .setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
                }
                override fun OnNothingSelected(key: String, value: String) {
                }
            })
        // When a referrer is set, a tap clears both name and key. Otherwise it asks for a
        // free-text referrer.
        view.findViewById<ImageView>(R.id.imageViewRefferedBy).setOnClickListener {
            if (!TextUtils.isEmpty((view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewtRefferedBy)?.getName()))) {
                view.findViewById<ImageView>(R.id.imageViewRefferedBy).setImageDrawable(resources.getDrawable(R.drawable.ic_add_circle_outline_black_24dp))
                view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewtRefferedBy)
                    .setSelection("", "")
                viewModel.leads.value?.lead?.refferedBy = null
                viewModel.leads.value?.lead?.setReferredBy_ID(null)

            } else {
                MaterialAlertDialogBuilder(requireContext()).setView(
                    requireActivity().layoutInflater.inflate(
                        R.layout.state_city_dialog_fragment,
                        null
                    )
                ).setTitle("Enter Referred By").setPositiveButton(R.string.add) { dialog, which ->
                    val etNewValue =
                        (dialog as AlertDialog).findViewById<EditText>(R.id.textViewCustom)!!
                    if (!TextUtils.isEmpty(etNewValue.text.toString().trim())) {
                        view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewtRefferedBy)
                            .setSelection(etNewValue.text.toString(), etNewValue.text.toString())
                        viewModel.leads.value?.lead?.refferedBy = etNewValue.text.toString()
                        // A typed referrer has no picker key, so the key gets the same fixed GUID
                        // string the pickers above store for an empty choice.
                        viewModel.leads.value?.lead?.setReferredBy_ID("00000000-0000-0000-0000-000000000000");
                        view.findViewById<ImageView>(R.id.imageViewRefferedBy)
                            .setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))

                    } else {
                        etNewValue.error = "Enter a valid Referred By"
                    }
                }.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }.apply {
                    create()
                    show()
                }
            }
        }
        // The city icon toggles between clearing a chosen city and asking for a typed one, in the
        // same way as state.
        view.findViewById<ImageView>(R.id.imageViewAddCity)?.setOnClickListener {
            if (!TextUtils.isEmpty((view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCity)?.getName()))) {
                view.findViewById<ImageView>(R.id.imageViewAddCity)
                    .setImageDrawable(resources.getDrawable(R.drawable.ic_add_circle_outline_black_24dp))
                view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCity)
                    .setSelection("", "")
                viewModel.leads.value?.lead?.address?.city = null

            } else {
                MaterialAlertDialogBuilder(requireContext()).setView(
                    requireActivity().layoutInflater.inflate(
                        R.layout.state_city_dialog_fragment,
                        null
                    )
                ).setTitle("Enter City Name").setPositiveButton(R.string.add) { dialog, which ->
                    val etNewValue =
                        (dialog as AlertDialog).findViewById<EditText>(R.id.textViewCustom)!!
                    if (!TextUtils.isEmpty(etNewValue.text.toString().trim())) {
                        view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCity)
                            .setSelection(etNewValue.text.toString(), etNewValue.text.toString())
                        viewModel.leads.value?.lead?.address?.city = etNewValue.text.toString()
                        view.findViewById<ImageView>(R.id.imageViewAddCity)
                            .setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))

                    } else {
                        etNewValue.error = "Enter a valid City name"
                    }
                }.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }.apply {
                    create()
                    show()
                }

            }

        }

        // A true value means the push finished. The progress dialog is closed, and onBackPressed
        // goes through the dispatcher to the callback registered in setUpFragmentNavigation, which
        // navigates up.
        viewModel.hasBeenUploaded.observe(viewLifecycleOwner, { rr ->
            if (rr) {
                // Guarded because the dialog exists only once a save has reached the push.
                if (myLoadingDialog != null && myLoadingDialog?.isShowing == true) {
                    myLoadingDialog?.dismiss()
                }
                activity?.onBackPressed()
            }
        })

        // A non-null error closes the progress dialog and shows the message, while the screen
        // stays open with the user's input intact.
        viewModel.exception.observe(viewLifecycleOwner, { exp ->
            if(exp != null){
                if (myLoadingDialog != null && myLoadingDialog?.isShowing == true) {
                    myLoadingDialog?.dismiss()
                }
                Snackbar.make(requireActivity().findViewById(android.R.id.content), exp, Snackbar.LENGTH_SHORT).show()
            }
        })

        // Runs on every emission of the lead. It updates the lead object in place and then
        // refreshes the widgets from it.
        viewModel.leads.observe(viewLifecycleOwner, { leadDetails ->
            if (leadDetails.am.isNotEmpty()) {

                // setState runs even with a null state and then stores that null; the widget is
                // updated only for a non-null state.
                leadDetails.lead.address?.setState(leadDetails.am[0].am.State)
                if (leadDetails.am[0].am.State != null) {
                    view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadState)
                        .setSelection(leadDetails.am[0].am.State, leadDetails.am[0].am.State)
                    view.findViewById<ImageView>(R.id.imageViewAddState)
                        .setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
                }

                // City is copied the same way: it is stored even when null and shown only when
                // present.
                leadDetails.lead.address?.city = leadDetails.am[0].am.city
                if (leadDetails.am[0].am.city != null) {
                    view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCity)
                        .setSelection(leadDetails.am[0].am.city, leadDetails.am[0].am.city)
                    view.findViewById<ImageView>(R.id.imageViewAddCity)
                        .setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
                }

                // This check runs only when the lead has at least one stored address.
                if (leadDetails.lead.refferedBy != null) {
                    view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewtRefferedBy)
                        .setSelection(leadDetails.lead.refferedBy, leadDetails.lead.refferedBy)
                    view.findViewById<ImageView>(R.id.imageViewRefferedBy)
                        .setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
                }


                // Street and zip are copied without touching widgets; setZipCode below shows the
                // zip.
                leadDetails.lead.address?.street1 = leadDetails.am[0].am.street1

                leadDetails.lead.address?.zip = leadDetails.am[0].am.zip

                leadDetails.lead.address?.country = leadDetails.am[0].am.country
                // The country clear icon is shown when a country is stored and hidden otherwise.
                if (leadDetails.am[0].am.country != null) {
                    view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCountry)
                        .setSelection(leadDetails.am[0].am.country, leadDetails.am[0].am.country)
                    view.findViewById<ImageView>(R.id.imageViewAddCountry).visibility = View.VISIBLE
                }else{
                    view.findViewById<ImageView>(R.id.imageViewAddCountry).visibility = View.GONE
                }

                // Ties the address to this lead's ID and to the stored address's own ID.
                leadDetails.lead.address?.entity_ID = leadDetails.lead.lead_ID
                leadDetails.lead.address?.address_ID = leadDetails.am[0].am.address_ID

            } else {
                // A New lead without a stored address gets a fresh AddressModel only once. After
                // it is set, entity_ID is no longer empty, so later emissions keep that same
                // object.
                if (mode == com.jalvovex.core.global.Enums.EditMode.New && leadDetails.lead.address != null) {
                    if (leadDetails.lead.address?.entity_ID.isNullOrEmpty()) {
                        AddressModel().also {
                            // Uses addressGuid, which is the same key the communications list
                            // receives further down.
                            it.address_ID = addressGuid
                            it.entity_ID = leadDetails.lead.lead_ID
                            leadDetails.lead.address = it
                        }
                    }
                }
            }

            // Dialog spinners take the key first and the text second, matching how their listeners
            // split the two values.
            view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewAssignedBy)
                .setSelection(leadDetails.lead.assignedTo_ID, leadDetails.lead.assignedToID)
            view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadIndustry)
                .setSelection(leadDetails.lead.industry_ID, leadDetails.lead.industryID)
            view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadRegion)
                .setSelection(leadDetails.lead.region_ID, leadDetails.lead.regionID)
            view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadSource)
                .setSelection(leadDetails.lead.leadSource_ID, leadDetails.lead.leadSourceID)
            view.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadScore)
                .setSelection(leadDetails.lead.score_ID, leadDetails.lead.scoreID)

            // The lead type and status spinners take the stored numbers directly as positions.
            view.findViewById<CoreSpinnerView>(R.id.selectionLeadType)
                ?.setSelection(leadDetails.lead.leadType)

            view.findViewById<CoreSpinnerView>(R.id.selectionViewLeadStatus)
                ?.setSelection(leadDetails.lead.status)

            // Shows the stored zip formatted by the label store's mask.
            setZipCode(leadDetails)

            // Takes the stored address ID so the communications list below is keyed to it. Without
            // a stored address, the random addressGuid stays in place.
            if (leadDetails.am?.isNotEmpty() == true) {
                addressGuid = leadDetails.am!![0].am.address_ID
            }
            // The list is replaced on each emission, so it always uses the current addressGuid.
            // Each replace also adds an entry to the child fragment manager's back stack.
            this@AddLeadFragment.childFragmentManager.beginTransaction().replace(
                R.id.frameLayoutCommunicationsContainer,
                CommunicationEditListFragmentNew.newInstance(addressGuid),
                "CommunicationEditListFragment"
            ).addToBackStack("CommunicationEditListFragment").commit()
        })

        // Null label stores are ignored.
        viewModel.labelStore.observe(viewLifecycleOwner, {
            if (it != null) {
                applyCustomLabel(it)

                // Lead type choices are set from the view model only after the labels have
                // arrived.
                view.findViewById<CoreSpinnerView>(R.id.selectionLeadType)
                    ?.setAdapter(viewModel.setUpLeadTypeAdapter(), 1)

                // A mask equal to none, in any letter case, leaves the zip field unmasked. Any
                // other mask is converted and then sets the length limit and the watcher.
                val zipMask = it.getMaskFor(Enums.ModuleNames.communications, "Zip")
                if (!zipMask.equals("none", true)) {
                    applyMask(Utils.getMask(zipMask))
                }
            }
        })

    }

    private fun setUpMoreItemsToggle() {
        // Toggles the extra fields by comparing the label's text with the literal 'More Options'.
        // Any other text counts as expanded, so if the layout starts with different wording, the
        // first tap hides the section.
        view?.findViewById<MaterialTextView>(R.id.moreOptionsLeads)?.setOnClickListener {
            if (view?.findViewById<MaterialTextView>(R.id.moreOptionsLeads)?.text == "More Options") {
                view?.findViewById<ConstraintLayout>(R.id.moreItemsLeads)?.visibility =
                    View.VISIBLE
                view?.findViewById<MaterialTextView>(R.id.moreOptionsLeads)?.setText("Less Options")
            } else {
                view?.findViewById<ConstraintLayout>(R.id.moreItemsLeads)?.visibility =
                    View.GONE
                view?.findViewById<MaterialTextView>(R.id.moreOptionsLeads)
                    ?.setText("More Options")
            }
        }
    }

    /**
     * Shows the lead's zip in the zip field, formatted by the mask, which is read again from a new
     * LabelStore here. Any exception is printed and the field is left unchanged.
     */
    private fun setZipCode(leadDetails: LeadWithDetails) {
        try {
            var zipMask = LabelStore(context).getMaskFor(
                Enums.ModuleNames.communications, "Zip"
            )
            // The mask either stays as none or becomes the form returned by Utils.getMask; only
            // the converted form is applied below.
            if (!zipMask.equals("none", true)) {
                zipMask = Utils.getMask(zipMask)
            }
            val zipCode = leadDetails.lead.address?.zip

            // A zip whose length equals the mask's slot count is filled straight into the mask.
            // Slots are counted after turning '#' into '9' and dropping punctuation: '#####-####'
            // has 9 slots, so '123456789' becomes '12345-6789'.
            if (!zipCode.isNullOrBlank() && !zipMask.equals("none", true)) {
                if (zipCode.length == zipMask.replace("#".toRegex(), "9")
                        .replace("[^a-zA-Z0-9]".toRegex(), "").length
                ) {
                    val zipEntity = applyMask(zipCode, zipMask);
                    view?.findViewById<TextInputEditText>(R.id.editTextLeadZip)?.setText(zipEntity)
                } else {
                    // Otherwise applyCustomMask first cuts the mask down according to the zip
                    // length, and the result is then filled.
                    val zipEntity = applyMask(zipCode, applyCustomMask(zipCode, zipMask).toString());
                    view?.findViewById<TextInputEditText>(R.id.editTextLeadZip)?.setText(zipEntity)
                }
            } else {
                // With no mask, a non-blank zip is shown exactly as stored.
                if (!zipCode.isNullOrBlank()) {
                    view?.findViewById<TextInputEditText>(R.id.editTextLeadZip)?.setText(zipCode)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace();
        }
    }

    /** Apply a mask to the zip code field. */
    private fun applyMask(zipMask: String) {
        // Caps input at the mask's full length, punctuation included; for example, a 10-character
        // mask allows 10 characters.
        val zipCodeFiltRa = arrayOf<InputFilter>(InputFilter.LengthFilter(zipMask.length));
        view?.findViewById<TextInputEditText>(R.id.editTextLeadZip)?.setFilters(zipCodeFiltRa);
        // addTextChangedListener adds to the existing watchers and does not replace them, so each
        // call attaches one more MaskWatcher.
        view?.findViewById<TextInputEditText>(R.id.editTextLeadZip)
            ?.addTextChangedListener(MaskWatcher(zipMask));
    }

    /** Apply a mask to the ids: each '#' takes the next character of the id. */
    private fun applyMask(federalID: String, mask: String): StringBuilder {
        val id = StringBuilder();
        // cIdx walks through the id while the loop walks through the mask. Literal mask characters
        // are copied without using up an id character.
        var cIdx = 0
        for (ch in mask) {
            if (ch == '#') {
                try {
                    // Running out of id characters throws an index exception, which ends the
                    // result early: id '1234' with mask '##-###' gives '12-34'. Id characters
                    // beyond the mask's '#' count are dropped.
                    id.append(federalID[cIdx]);
                    cIdx++
                } catch (ex: Exception) {
                    return id
                }
            } else {
                id.append(ch);
            }
        }
        return id
    }

    /** Apply a custom mask to the ids. */
    private fun applyCustomMask(federalID: String, mask: String): StringBuilder {
        val id = StringBuilder();
        // Copies the mask one character at a time and stops once the digits and '+' signs copied
        // so far equal the id's length. For example, mask '999-99' with id '123' stops after three
        // characters and returns '999'. If that count is never reached, the whole mask is
        // returned.
        for (ch in mask) {
            id.append(ch);
            // Only digits and '+' count toward the length; any other mask character is copied
            // without being counted.
            val mStr = id.toString().replace("[^0-9\\+]".toRegex(), "");
            if (mStr.length == federalID.length) {
                break;
            }
        }
        return id
    }

    /**
     * Checks the zip field against the mask and copies the cleaned zip into the lead's address. It
     * returns null when a character breaks the mask, which onOptionsItemSelected treats as
     * stopping the save, and Unit otherwise.
     */
    private fun putMask(): Unit? {
        if (view?.findViewById<TextInputEditText>(R.id.editTextLeadZip)?.text.isNullOrBlank()) {
            // An empty field stores an empty string rather than null, and always passes the check.
            viewModel.leads.value?.lead?.address?.zip = "";
        } else {
            val zipMask = LabelStore(context).getMaskFor(
                Enums.ModuleNames.communications, "Zip"
            )

            // Only the letters and digits of the mask and of the entry are compared, position by
            // position.
            var def = zipMask.replace("[^a-zA-Z0-9]".toRegex(), "");
            var zipCode = view?.findViewById<TextInputEditText>(R.id.editTextLeadZip)?.text.toString()
            zipCode = zipCode.replace("[^a-zA-Z0-9]".toRegex(), "");

            // A shorter entry is checked only over its own length. A longer entry is checked only
            // over the mask's length, and its extra characters are still stored.
            if (def.length > zipCode.length) {
                def = def.substring(0, zipCode.length);
            }
            for ((i, ch) in def.withIndex()) {
                val zipChar = ch.toString();
                val codeChar = zipCode[i].toString();
                // Only '9' positions are checked, and only for digits. Mask '99999-9999' with
                // entry '1234A' fails at the fifth character and shows 'Please use 99999-9999
                // format'. A mask of none contains no '9', so it accepts anything.
                if (zipChar.equals("9", true)) {
                    if (!NumberUtils.isDigits(codeChar)) {
                        view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadZip)?.isErrorEnabled =
                            true
                        view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadZip)?.error =
                            "Please use ${zipMask} format"
                        return null
                    }
                }
            }
            // The stored zip has its punctuation removed, so '12345-67' is saved as '1234567'.
            viewModel.leads.value?.lead?.address?.zip = zipCode;
        }
        return Unit
    }

    /**
     * Rebuilds hints from the label store's main labels. For example, if the lead label is
     * Prospect, the type spinner hint becomes 'Prospect Type'.
     */
    fun applyCustomLabel(newLabelStore: LabelStore) {
        view?.findViewById<CoreSpinnerView>(R.id.selectionLeadType)
            ?.setDefaultHint(newLabelStore.getMainLabelFor(Enums.ModuleNames.Lead) + " Type")
        view?.findViewById<CoreSpinnerView>(R.id.selectionViewLeadStatus)
            ?.setDefaultHint(newLabelStore.getMainLabelFor(Enums.ModuleNames.Lead) + " Status")
        view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadCost)
            ?.setHint(newLabelStore.getMainLabelFor(Enums.ModuleNames.Lead) + " Cost")
        view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadZip)
            ?.setHint(newLabelStore.getMainLabelFor(Enums.ModuleNames.communications, "Zip").toString())
        view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadCompanyName)
            ?.setHint(newLabelStore.getMainLabelFor(Enums.ModuleNames.Company) + " Name")
        view?.findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadState)?.setDefaultHint(
            newLabelStore.getMainLabelFor(
                Enums.ModuleNames.communications,
                "State"
            ).toString()
        )
    }

    /**
     * Attaches required-field watchers to the fields the lead type needs and detaches the others,
     * clearing their errors so no stale message remains. Type 1 needs the company name, and any
     * other type needs first and last name. The !! requires the view to exist, which holds in
     * onViewCreated and in the spinner listener.
     */
    private fun setUpErrorFields(
        position: Int,
        textwatcherLeadCompanyName: RequiredEditTextWatcher,
        textwatcherLeadName: RequiredEditTextWatcher,
        textwatcherLastName: RequiredEditTextWatcher

    ) {
        if (position == 1) {
            view!!.findViewById<TextInputEditText>(R.id.editTextLeadCompanyName)
                .addTextChangedListener(textwatcherLeadCompanyName)

            view!!.findViewById<TextInputEditText>(R.id.editTextLeadName)
                .removeTextChangedListener(textwatcherLeadName)

            view!!.findViewById<TextInputEditText>(R.id.editTextLeadLastName)
                .removeTextChangedListener(textwatcherLastName)


            view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadName)?.isErrorEnabled =
                false
            view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadName)?.error = null

            view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadLastName)?.isErrorEnabled =
                false
            view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadLastName)?.error = null

        } else {

            view!!.findViewById<TextInputEditText>(R.id.editTextLeadCompanyName)
                .removeTextChangedListener(textwatcherLeadCompanyName)

            view!!.findViewById<TextInputEditText>(R.id.editTextLeadName)
                .addTextChangedListener(textwatcherLeadName)

            view!!.findViewById<TextInputEditText>(R.id.editTextLeadLastName)
                .addTextChangedListener(textwatcherLastName)

            view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadCompanyName)?.isErrorEnabled =
                false
            view?.findViewById<TextInputLayout>(R.id.textInputLayoutLeadCompanyName)?.error = null

        }
    }

    /**
     * Binds the toolbar to the navigation graph, titles it from the mode and the lead label, and
     * routes back presses through navigateUp.
     */
    private fun setUpFragmentNavigation() {
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(
            navController.graph
        )

        view?.findViewById<Toolbar>(R.id.toolbar)
            ?.setupWithNavController(navController, appBarConfiguration)
        // For example, Edit mode with the lead label Lead gives the title 'Edit Lead'.
        view?.findViewById<Toolbar>(R.id.toolbar)?.title = StringBuilder().apply {
            if (mode == Enums.EditMode.Edit) {
                append("Edit")
                append(" ")
            } else {
                append("Add")
                append(" ")
            }
            append(LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Lead))
        }.toString()

        (activity as AppCompatActivity).setSupportActionBar(view?.findViewById<Toolbar>(R.id.toolbar))
        view?.findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener { findNavController().navigateUp() }
        // Registered against viewLifecycleOwner, so it is removed when the view is destroyed. It
        // calls dismiss on the lead type spinner before navigating up.
        val callback = object : OnBackPressedCallback(
            true /* enabled by default */
        ) {
            override fun handleOnBackPressed() {
                selectionLeadTypee?.dismiss()
                findNavController().navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Creates a new dialog on each call and keeps only the latest one in myLoadingDialog. It
     * cannot be cancelled by the user, so it stays open until an observer dismisses it.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage(message)
            show()
        }
    }
}
