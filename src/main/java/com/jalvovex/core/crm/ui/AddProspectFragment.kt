/*
 * Drives a form that creates or edits one prospect, held as a ProspectWithDetails in
 * AddProspectViewModel's prospects LiveData. onCreateView reads the guid and edit mode from the
 * arguments before the lazy view model is first touched, so the repository is built for that guid.
 * onViewCreated wires each selector and text field to write straight into the shared prospect
 * object, while the prospects observer copies loaded values, including the first stored address,
 * back into the widgets. Saving from the options menu fills a blank display name, validates,
 * normalises the zip through putMask, shows a progress dialog and pushes with PUT or POST. The
 * hasBeenUploaded and exception observers then close that dialog and either leave the screen or
 * show the error.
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
import com.jalvovex.core.crm.models.relations.ProspectWithDetails
import com.jalvovex.core.crm.viewmodel.AddProspectViewModel
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.AddProspectFragmentBinding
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
 * Per-instance state is mode, guid and addressGuid; mode and guid must be assigned in onCreateView
 * before viewModel is read, because the view model factory uses guid.
 */
class AddProspectFragment : Fragment() {

    companion object {
        /**
         * Returns a fragment without arguments; callers still have to supply a KEY_MODE argument,
         * since onCreateView casts it to a non-null EditMode and fails when it is absent.
         */
        fun newInstance() = AddProspectFragment()
    }

    /**
     * Chooses PUT or POST on save, disables the type selector when editing, picks the toolbar
     * title and controls whether a blank address is attached to a new prospect.
     */
    private var mode: Enums.EditMode = Enums.EditMode.New
    /**
     * Passed to the repository lookup when the view model is created; stays empty when no KEY_GUID
     * argument is given.
     */
    private var guid: String = ""
    /**
     * Random per instance; it becomes the address_ID of a new prospect's address and keys the
     * communications child fragment, and the prospects observer replaces it with the stored
     * address id when one is loaded.
     */
    var addressGuid: String = UUID.randomUUID().toString()

    /**
     * Kept so the upload and error observers can dismiss the dialog that showProgressDialog
     * opened.
     */
    private var myLoadingDialog: ProgressDialog? = null

    /**
     * The viewModels delegate is lazy, so this factory first runs when onCreateView binds the
     * model, after guid is set; any earlier access would build the repository with an empty guid.
     */
    val viewModel : AddProspectViewModel by viewModels {
        CRMViewModelFactory (ServiceLocator.instance(requireContext()).getRepository(Enums.ModuleNames.Prospect, guid, null))
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // A missing argument becomes an empty string rather than null.
        guid = arguments?.getString("com.jalvovex.core.ui.KEY_GUID").orEmpty()
        // The unchecked cast means a missing or wrongly typed mode argument throws here, before
        // any view exists.
        mode = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODE") as Enums.EditMode

        val binding: AddProspectFragmentBinding = DataBindingUtil
                .inflate(inflater, R.layout.add_prospect_fragment, container, false)

        // Needed so LiveData used in the layout's binding expressions is observed and redrawn.
        binding.lifecycleOwner = this
        binding.editModel = viewModel
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be called.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops items added by the activity or other fragments, so only the CRM
        // edit menu is shown.
        menu.clear()
        inflater.inflate(R.menu.crm_edit_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                // The display-as field is checked before validation so a blank one can be filled
                // from the name fields.
                val onTextViewValue = requireView().findViewById<TextInputEditText>(R.id.editTextProspectDisplayAs).text

                // When blank, the display name is derived from other fields. For type 0 the
                // visible field gets the company name text while the model's displayName is built
                // from first and last name with one space, so "Ann" and "Lee" give "Ann Lee"; for
                // other types both come from the company name.
                if (onTextViewValue.isNullOrBlank()) {
                    if (viewModel.prospects.value?.prospect?.prospectType == 0) {
                        requireView().findViewById<TextInputEditText>(R.id.editTextProspectDisplayAs).setText(requireView().findViewById<TextInputEditText>(R.id.editTextProspectCompanyName).text)
                        viewModel.prospects.value?.prospect?.displayName = "${requireView().findViewById<TextInputEditText>(R.id.editTextFirstName).text} ${requireView().findViewById<TextInputEditText>(R.id.editTextProspectLastName).text}"
                    } else {
                        requireView().findViewById<TextInputEditText>(R.id.editTextProspectDisplayAs).setText(requireView().findViewById<TextInputEditText>(R.id.editTextProspectCompanyName).text)
                        // Reads back the field just set, so displayName equals the company name
                        // text.
                        viewModel.prospects.value?.prospect?.displayName = "${requireView().findViewById<TextInputEditText>(R.id.editTextProspectDisplayAs).text}"

                    }
                }
                // Editing validates first; a null from putMask means a zip format error is already
                // shown, so true is returned to consume the click without uploading.
                if (mode == Enums.EditMode.Edit) {
                    if (viewModel.validate()) {
                        if (putMask() == null) {
                            return true
                        }
                        // The dialog is not cancelable and stays up until the hasBeenUploaded or
                        // exception observer dismisses it.
                        showProgressDialog("Updating")
                        viewModel.pushToServer(requireContext(), Enums.HttpVerb.Put)
                    }
                } else if (mode == Enums.EditMode.New) {
                    if (viewModel.validate()) {
                        if (putMask() == null) {
                            return true
                        }
                        showProgressDialog("Saving")
                        viewModel.pushToServer(requireContext(), Enums.HttpVerb.Post)

                    } else {
                        // Display name is always required; type 1 also requires company name,
                        // while every other type requires first and last name. Blank or
                        // whitespace-only values count as missing.
                        if (viewModel.prospects.value?.prospect?.displayName?.trim().isNullOrEmpty()) {
                            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectDisplayAs).isErrorEnabled = true
                            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectDisplayAs).error = getString(R.string.required)
                        }
                        if (viewModel.prospects.value?.prospect?.prospectType == 1) {
                            if (viewModel.prospects.value?.prospect?.companyName?.trim().isNullOrEmpty()) {
                                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectCompanyName).isErrorEnabled = true
                                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectCompanyName).error = getString(R.string.required)
                            }
                        } else {
                            if (viewModel.prospects.value?.prospect?.firstName?.trim().isNullOrEmpty()) {
                                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectFirstName).isErrorEnabled = true
                                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectFirstName).error = getString(R.string.required)
                            }
                            if (viewModel.prospects.value?.prospect?.lastName?.trim().isNullOrEmpty()) {
                                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectLastName).isErrorEnabled = true
                                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectLastName).error = getString(R.string.required)
                            }

                        }
                    }
                }
            }
            // Up always goes to the detail destination and returns false.
            android.R.id.home -> {
                findNavController().navigate(R.id.action_leadsAddEdit_to_Detail)
                return false
            }
        }
        // The save branch also falls through to here rather than returning true.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Display-as is required for every prospect type, so its watcher is attached once and
        // never removed.
        requireView().findViewById<TextInputEditText>(R.id.editTextProspectDisplayAs).addTextChangedListener(
                RequiredEditTextWatcher(requireView().findViewById(R.id.textInputLayoutProspectDisplayAs),
                        resources.getString(R.string.error_field_required)))

        // These three watchers are created once and reused, so setUpErrorFields can remove the
        // same instances it added; a new instance would not match one already attached.
        val textwatcherLeadName = RequiredEditTextWatcher(requireView().findViewById(R.id.textInputLayoutProspectFirstName),
                resources.getString(R.string.error_field_required))
        val textwatcherLastName = RequiredEditTextWatcher(requireView().findViewById(R.id.textInputLayoutProspectLastName),
                resources.getString(R.string.error_field_required))
        val textwatcherLeadCompanyName = RequiredEditTextWatcher(requireView().findViewById(R.id.textInputLayoutProspectCompanyName),
                resources.getString(R.string.error_field_required))

        // Runs on both focus gain and loss; a blank display-as field is prefilled with "first
        // last" for type 0, otherwise with the company name, and a non-blank value is left alone.
        requireView().findViewById<TextInputEditText>(R.id.editTextProspectDisplayAs).setOnFocusChangeListener { v, hasFocus ->
            val onTextViewValue = requireView().findViewById<TextInputEditText>(R.id.editTextProspectDisplayAs).text

            if (onTextViewValue.isNullOrBlank()) {
                if (viewModel.prospects.value?.prospect?.prospectType == 0) {
                    requireView().findViewById<TextInputEditText>(R.id.editTextProspectDisplayAs).setText("${requireView().findViewById<TextInputEditText>(R.id.editTextFirstName).text} ${(requireView().findViewById<TextInputEditText>(R.id.editTextProspectLastName).text)}")
                } else {
                    requireView().findViewById<TextInputEditText>(R.id.editTextProspectDisplayAs).setText(requireView().findViewById<TextInputEditText>(R.id.editTextProspectCompanyName).text)
                }
            }
        }
        // The double-bang requires prospects to already hold a prospect with a non-null type when
        // the view is created, or this throws.
        setUpErrorFields(viewModel.prospects.value?.prospect?.prospectType!!,
                textwatcherLeadCompanyName, textwatcherLeadName, textwatcherLastName)
        // Tied to viewLifecycleOwner so it is removed with the view; it closes the type dropdown
        // before navigating up so the popup does not outlive the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@AddProspectFragment.view?.findViewById<CoreSpinnerView>(R.id.selectionProspectType)?.dismiss()
                findNavController().navigateUp()
            }
        })
        // The selected position is passed back as Any and cast to Int before being stored as the
        // status.
        requireView().findViewById<CoreSpinnerView>(R.id.selectionViewProspectStatus).setAdapter(viewModel.setUpStatusAdapter(), 1)
        requireView().findViewById<CoreSpinnerView>(R.id.selectionViewProspectStatus).setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                viewModel.prospects.value?.prospect?.status = position as Int?
            }
        })
        // The prospect type cannot change once a record exists, because the required fields depend
        // on it.
        if (mode == Enums.EditMode.Edit) {
            requireView().findViewById<CoreSpinnerView>(R.id.selectionProspectType).disable()
        }
        // The new type is always stored, but the required-field watchers are only rewired when the
        // selector has focus.
        requireView().findViewById<CoreSpinnerView>(R.id.selectionProspectType).setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                viewModel.prospects.value?.prospect?.prospectType = position as Int?
                if (requireView().findViewById<CoreSpinnerView>(R.id.selectionProspectType).hasFocus()) {
                    setUpErrorFields(viewModel.prospects.value?.prospect?.prospectType!!,
                            textwatcherLeadCompanyName, textwatcherLeadName, textwatcherLastName)
                }
            }
        })
        // Each list selector stores both the display value and the key; an empty key sets the name
        // to null and writes the constant id string instead of an empty id.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAssignedBy).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                if (key == "") {
                    viewModel.prospects.value?.prospect?.assignedToID = null
                    viewModel.prospects.value?.prospect?.assignedTo_ID = "00000000-0000-0000-0000-000000000000"
                } else {
                    viewModel.prospects.value?.prospect?.assignedToID = value
                    viewModel.prospects.value?.prospect?.assignedTo_ID = key
                }
            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })
        // Same key and value handling as the assigned-by selector, for industry.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewIndustry).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                if (key == "") {
                    viewModel.prospects.value?.prospect?.industryID = null
                    viewModel.prospects.value?.prospect?.industry_ID = "00000000-0000-0000-0000-000000000000"
                } else {
                    viewModel.prospects.value?.prospect?.industryID = value
                    viewModel.prospects.value?.prospect?.industry_ID = key
                }
            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })
        // Same key and value handling, for region.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewRegion).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                if (key == "") {
                    viewModel.prospects.value?.prospect?.regionID = null
                    viewModel.prospects.value?.prospect?.region_ID = "00000000-0000-0000-0000-000000000000"
                } else {
                    viewModel.prospects.value?.prospect?.regionID = value
                    viewModel.prospects.value?.prospect?.region_ID = key
                }
            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })
        // Same key and value handling, for prospect source.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewProspectSource).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                if (key == "") {
                    viewModel.prospects.value?.prospect?.prospectSourceID = null
                    viewModel.prospects.value?.prospect?.prospectSource_ID = "00000000-0000-0000-0000-000000000000"
                } else {
                    viewModel.prospects.value?.prospect?.prospectSourceID = value
                    viewModel.prospects.value?.prospect?.prospectSource_ID = key
                }
            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })
        // Same key and value handling, for score.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewProspectScore).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                if (key == "") {
                    viewModel.prospects.value?.prospect?.scoreID = null
                    viewModel.prospects.value?.prospect?.score_ID = "00000000-0000-0000-0000-000000000000"
                } else {
                    viewModel.prospects.value?.prospect?.scoreID = value
                    viewModel.prospects.value?.prospect?.score_ID = key
                }
            }

            override fun OnNothingSelected(key: String, value: String) {
            }
        })
        // Manager clears its two fields separately: an empty value nulls managerID, and an empty
        // key writes the constant id string to manager_ID.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewManager).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                if (value == "") {
                    viewModel.prospects.value?.prospect?.managerID = null

                } else {
                    viewModel.prospects.value?.prospect?.managerID = value
                }
                if (key == "") {
                    viewModel.prospects.value?.prospect?.manager_ID = "00000000-0000-0000-0000-000000000000"
                } else {
                    viewModel.prospects.value?.prospect?.manager_ID = key
                }
            }

            override fun OnNothingSelected(key: String, value: String) {
            }
        })
        // Referred-by stores the pair without an empty check and switches the side icon to the
        // remove symbol.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewtRefferedBy).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                viewModel.prospects.value?.prospect?.refferedBy = value
                viewModel.prospects.value?.prospect?.referredBy_ID = key
                requireView().findViewById<ImageView>(R.id.imageViewRefferedBy).setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
            }

            override fun OnNothingSelected(key: String, value: String) {
            }
        })
        // The icon toggles: with a name selected it clears the selector and both fields and shows
        // the add symbol; with none it opens a dialog for a typed name.
        requireView().findViewById<ImageView>(R.id.imageViewRefferedBy).setOnClickListener {
            if (!TextUtils.isEmpty(requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewtRefferedBy).name)) {
                requireView().findViewById<ImageView>(R.id.imageViewRefferedBy).setImageDrawable(resources.getDrawable(R.drawable.ic_add_circle_outline_black_24dp))
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewtRefferedBy).setSelection("", "")
                viewModel.prospects.value?.prospect?.refferedBy = null
                viewModel.prospects.value?.prospect?.referredBy_ID = null
            } else {
                val builder = MaterialAlertDialogBuilder(requireContext())
                val inflater = requireActivity().layoutInflater
                builder.setView(inflater.inflate(R.layout.state_city_dialog_fragment, null))
                        .setTitle("Enter Referred By")
                        // Add action buttons
                        .setPositiveButton(R.string.add) { dialog, id ->
                            val etState = ((dialog as AlertDialog).findViewById<View>(R.id.textViewCustom) as EditText)
                            val city = etState.text.toString()

                            // Trimming every char up to space removes control characters too, so
                            // whitespace-only input only sets an error on the text field.
                            if (!TextUtils.isEmpty(city.trim { it <= ' ' })) {
                                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewtRefferedBy).setSelection(city, city)
                                viewModel.prospects.value?.prospect?.refferedBy = city
                                // A typed name is not from the list, so it gets the constant id
                                // string rather than a key.
                                viewModel.prospects.value?.prospect?.referredBy_ID = "00000000-0000-0000-0000-000000000000"
                                requireView().findViewById<ImageView>(R.id.imageViewRefferedBy).setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
                            } else {
                                etState.error = "Enter a valid Referred By"
                            }
                        }
                        .setNegativeButton(R.string.cancel) { dialog, id ->
                            dialog.dismiss()
                        }
                // The dialog built by create() is unused; show() creates and shows its own.
                builder.create()
                builder.show()
            }
        }
        // The country icon only clears; unlike state and city it never opens a typing dialog, and
        // its visibility is set by the country listener and the prospects observer.
        requireView().findViewById<ImageView>(R.id.imageViewAddCountry).setOnClickListener {
            if (!TextUtils.isEmpty(requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCountry).name)) {
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCountry).setSelection("", "")
                viewModel.prospects.value?.prospect?.address?.country = null
            }
        }
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCountry).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                // Selecting a country stores the value and reveals the clear icon.
                viewModel.prospects.value?.prospect?.address?.country = value
                requireView().findViewById<ImageView>(R.id.imageViewAddCountry).visibility = View.VISIBLE
            }

            override fun OnNothingSelected(key: String, value: String) {
            }
        })
        // State selection stores the value on the address and shows the remove symbol.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadState).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                viewModel.prospects.value?.prospect?.address?.state = value
                requireView().findViewById<ImageView>(R.id.imageViewAddState).setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
            }

            override fun OnNothingSelected(key: String, value: String) {
            }
        })
        // Same toggle as referred-by: clear when a state is set, else prompt for a typed state
        // name.
        requireView().findViewById<ImageView>(R.id.imageViewAddState).setOnClickListener {
            if (!TextUtils.isEmpty(requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadState).name)) {
                requireView().findViewById<ImageView>(R.id.imageViewAddState).setImageDrawable(resources.getDrawable(R.drawable.ic_add_circle_outline_black_24dp))
                viewModel.prospects.value?.prospect?.address?.state = null
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadState).setSelection("", "")
            } else {
                val builder = MaterialAlertDialogBuilder(requireContext())

                val inflater = requireActivity().layoutInflater

                builder.setView(inflater.inflate(R.layout.state_city_dialog_fragment, null))
                        .setTitle("Enter State Name")
                        .setPositiveButton(R.string.add) { dialog, id ->
                            val etState = ((dialog as AlertDialog).findViewById<View>(R.id.textViewCustom) as EditText)
                            val state = etState.text.toString()

                            // Whitespace-only state names are rejected with a field error.
                            if (!TextUtils.isEmpty(state.trim { it <= ' ' })) {
                                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadState).setSelection(state, state)
                                viewModel.prospects.value?.prospect?.address?.state = state
                                requireView().findViewById<ImageView>(R.id.imageViewAddState).setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
                            } else {
                                etState.setError("Enter a valid State name")
                            }
                        }
                        .setNegativeButton(R.string.cancel) { dialog, id ->
                            dialog.dismiss()
                        }
                builder.create()
                builder.show()
            }
        }
        // City selection stores the value on the address and shows the remove symbol.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCity).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                viewModel.prospects.value?.prospect?.address?.city = value
                requireView().findViewById<ImageView>(R.id.imageViewAddCity).setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
            }

            override fun OnNothingSelected(key: String, value: String) {
            }
        })
        // Same toggle as state, for city.
        requireView().findViewById<ImageView>(R.id.imageViewAddCity).setOnClickListener {
            if (!TextUtils.isEmpty(requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCity).name)) {
                requireView().findViewById<ImageView>(R.id.imageViewAddCity).setImageDrawable(resources.getDrawable(R.drawable.ic_add_circle_outline_black_24dp))
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCity).setSelection("", "")
                viewModel.prospects.value?.prospect?.address?.city = null
            } else {
                val builder = MaterialAlertDialogBuilder(requireContext())

                val inflater = requireActivity().layoutInflater

                builder.setView(inflater.inflate(R.layout.state_city_dialog_fragment, null))
                        .setTitle("Enter City Name")
                        // Add action buttons
                        .setPositiveButton(R.string.add) { dialog, id ->
                            val etState = ((dialog as AlertDialog).findViewById<View>(R.id.textViewCustom) as EditText)
                            val city = etState.text.toString()

                            // Whitespace-only city names are rejected with a field error.
                            if (!TextUtils.isEmpty(city.trim { it <= ' ' })) {
                                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCity).setSelection(city, city)
                                viewModel.prospects.value?.prospect?.address?.city = city
                                requireView().findViewById<ImageView>(R.id.imageViewAddCity).setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
                            } else {
                                etState.setError("Enter a valid City name")
                            }
                        }
                        .setNegativeButton(R.string.cancel) { dialog, id ->
                            dialog.dismiss()
                        }
                builder.create()
                builder.show()
            }
        }

        // After a successful push the dialog is closed and the activity's back press runs, which
        // reaches the back callback above and navigates up.
        viewModel.hasBeenUploaded.observe(viewLifecycleOwner, {
            if (it) {
                if (myLoadingDialog?.isShowing == true) {
                    myLoadingDialog?.dismiss()
                }
                activity?.onBackPressed()
            }
        })

        // A non-null error message closes the dialog and shows a short snackbar, leaving the user
        // on the form to retry.
        viewModel.exception.observe(viewLifecycleOwner, {
            if (it != null) {
                if (myLoadingDialog?.isShowing == true) {
                    myLoadingDialog?.dismiss()
                }
                Snackbar.make(requireActivity().findViewById<View>(android.R.id.content), it, Snackbar.LENGTH_SHORT).show()
            }
        })

        // Runs on every emission of prospects. When stored addresses exist, only the first entry
        // is copied into prospect.address and shown in the state, city and country selectors.
        viewModel.prospects.observe(viewLifecycleOwner) { leadWithDetails ->

            if (leadWithDetails.prospect.refferedBy != null) {
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewtRefferedBy).setSelection(leadWithDetails.prospect.refferedBy, leadWithDetails.prospect.refferedBy)
                requireView().findViewById<ImageView>(R.id.imageViewRefferedBy).setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
            }
            // Each copied field may be null; only non-null state, city and country values are
            // pushed into the selectors.
            if (leadWithDetails.am.isNotEmpty()) {
                leadWithDetails.prospect.address?.state = leadWithDetails.am[0]?.am?.State
                if (leadWithDetails.am[0]?.am?.State != null) {
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadState).setSelection(leadWithDetails.am[0]?.am?.State!!, leadWithDetails.am[0]?.am?.State!!)
                    requireView().findViewById<ImageView>(R.id.imageViewAddState).setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
                }
                leadWithDetails.prospect.address?.city = leadWithDetails.am[0]?.am?.city
                if (leadWithDetails.am[0]?.am?.city != null) {
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCity).setSelection(leadWithDetails.am[0]?.am?.city!!, leadWithDetails.am[0]?.am?.city!!)
                    requireView().findViewById<ImageView>(R.id.imageViewAddCity).setImageDrawable(resources.getDrawable(R.drawable.ic_remove_circle_outline_black_24dp))
                }
                leadWithDetails.prospect.address?.street1 = leadWithDetails.am[0]?.am?.street1
                leadWithDetails.prospect.address?.zip = leadWithDetails.am[0]?.am?.zip
                leadWithDetails.prospect.address?.country = leadWithDetails.am[0]?.am?.country

                // The country clear icon is shown only when the stored address has a country.
                if (leadWithDetails.am[0]?.am?.country != null) {
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadCountry).setSelection(leadWithDetails.am[0]?.am?.country!!, leadWithDetails.am[0]?.am?.country!!)
                    requireView().findViewById<ImageView>(R.id.imageViewAddCountry).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.imageViewAddCountry).visibility = View.GONE
                }
                // Links the copied address to this prospect and keeps the stored address id, so
                // saving updates that address rather than adding one.
                leadWithDetails.prospect.address?.entity_ID =  leadWithDetails.prospect.prospect_ID
                leadWithDetails.prospect.address?.address_ID = leadWithDetails.am[0].am.address_ID

            }else {if (mode == Enums.EditMode.New && leadWithDetails.prospect.address != null) {
                if (leadWithDetails.prospect?.address?.entity_ID.isNullOrEmpty()) {
                    val address = AddressModel()
                    address.address_ID = addressGuid
                    address.entity_ID = leadWithDetails.prospect.prospect_ID
                    leadWithDetails.prospect.address = address

                }

            }
            }
            // Pushes each id and display name pair back into its list selector so the form
            // reflects the model.
            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAssignedBy).setSelection(leadWithDetails.prospect.assignedTo_ID, leadWithDetails.prospect.assignedToID)
            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewIndustry).setSelection(leadWithDetails.prospect.industry_ID, leadWithDetails.prospect.industryID)
            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewRegion).setSelection(leadWithDetails.prospect.region_ID, leadWithDetails.prospect.regionID)
            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewProspectSource).setSelection(leadWithDetails.prospect.prospectSource_ID, leadWithDetails.prospect.prospectSourceID)
            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewManager).setSelection(leadWithDetails.prospect.manager_ID, leadWithDetails.prospect.managerID)
            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewProspectScore).setSelection(leadWithDetails.prospect.score_ID, leadWithDetails.prospect.scoreID)
            requireView().findViewById<CoreSpinnerView>(R.id.selectionProspectType).setSelection(leadWithDetails.prospect.prospectType)
            requireView().findViewById<CoreSpinnerView>(R.id.selectionViewProspectStatus).setSelection(leadWithDetails.prospect.status)
            // Formats the stored zip for display; see setZipCode.
            setZipCode(leadWithDetails)
            // Must run before the child fragment is created so the communications list is keyed to
            // the stored address id.
            if (leadWithDetails.am.isNotEmpty()) {
                addressGuid = leadWithDetails.am[0].am.address_ID
            }

            // The communications child is replaced on every emission and pushed onto the child
            // back stack under the same tag.
            childFragmentManager.beginTransaction()
                    .replace(R.id.frameLayoutCommunicationsContainer, CommunicationEditListFragmentNew.newInstance(addressGuid), "CommunicationEditListFragment")
                    .addToBackStack("CommunicationEditListFragment")
                    .commit()
        }
        // Up navigation is wired from the whole nav graph; the fallback returns false when there
        // is nowhere to go up to.
        val host = findNavController()
        val appBarConfiguration = AppBarConfiguration.Builder(host.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    false
                }
                .build()

        requireView().findViewById<Toolbar>(R.id.toolbar)?.setupWithNavController(host, appBarConfiguration)

        // The title reads "Edit" or "Add" followed by the configured label for the Prospect
        // module.
        requireView().findViewById<Toolbar>(R.id.toolbar)?.title = "${if (mode == Enums.EditMode.Edit) "Edit" else "Add"} ${LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Prospect)}"
        (requireActivity() as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        // The toggle compares the shown text with the literal "More Options", so it depends on
        // that exact string being the initial text.
        requireView().findViewById<MaterialTextView>(R.id.moreOptionsLeads).setOnClickListener {
            if (requireView().findViewById<MaterialTextView>(R.id.moreOptionsLeads).text == "More Options") {
                requireView().findViewById<ConstraintLayout>(R.id.moreItemsLeads).visibility = View.VISIBLE
                requireView().findViewById<MaterialTextView>(R.id.moreOptionsLeads).text = "Less Options"
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.moreItemsLeads).visibility = View.GONE
                requireView().findViewById<MaterialTextView>(R.id.moreOptionsLeads).text = "More Options"
            }
        }

        // The type adapter is set here rather than earlier, after labels are applied; the zip
        // input gets a length filter and mask watcher unless the mask is "none".
        viewModel.labelStore.observe(viewLifecycleOwner) {
            if (it != null) {
                applyCustomLabel(it)
                requireView().findViewById<CoreSpinnerView>(R.id.selectionProspectType).setAdapter(viewModel.setUpLeadTypeAdapter(), 1)
                val maskZip = it.getMaskFor(Enums.ModuleNames.communications, "Zip")
                if (!maskZip.equals("none", ignoreCase = true)) {
                    applyMask(Utils.getMask(maskZip))
                }
            }
        }
    }

    /**
     * Formats the stored zip for the zip field. The mask is converted by Utils.getMask unless it
     * is "none"; a blank zip or a "none" mask sets the raw zip, if any. Otherwise the mask's slots
     * are counted by turning '#' into '9' and dropping non-alphanumerics; for a mask like
     * "#####-####" that gives 9, so zip "123456789" goes through applyMask as "12345-6789".
     */
    private fun setZipCode(leadWithDetails: ProspectWithDetails) {
        try {
            var maskZip = LabelStore(context).getMaskFor(Enums.ModuleNames.communications, "Zip")
            if (!maskZip.equals("none", ignoreCase = true)) {
                maskZip = Utils.getMask(maskZip)
            }
            val zip = leadWithDetails.prospect.address?.zip
            if (zip.isNullOrBlank() || maskZip.equals("none", ignoreCase = true)) {
                if (!zip.isNullOrBlank()) {
                    requireView().findViewById<TextInputEditText>(R.id.editTextZip).setText(zip)
                }
            } else {
                val lenthOfZip = zip.length
                val maskCount = maskZip.replace("#".toRegex(), "9").replace("[^a-zA-Z0-9]".toRegex(), "").length
                if (lenthOfZip == maskCount) {
                    val phoneNumber = applyMask(zip!!, maskZip)
                    requireView().findViewById<TextInputEditText>(R.id.editTextZip).setText(phoneNumber)
                } else {
                    maskZip = applyCustomMask(zip!!, maskZip).toString()
                    val phoneNumber = applyMask(zip, maskZip)
                    requireView().findViewById<TextInputEditText>(R.id.editTextZip).setText(phoneNumber)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces all existing input filters with a single length cap equal to the mask length and
     * adds a MaskWatcher to the zip field each time it is called.
     */
    private fun applyMask(zipMask: String) {
        val maxLength = zipMask.length
        val fArray = arrayOfNulls<InputFilter>(1)
        fArray[0] = InputFilter.LengthFilter(maxLength)
        requireView().findViewById<TextInputEditText>(R.id.editTextZip).filters = fArray
        requireView().findViewById<TextInputEditText>(R.id.editTextZip).addTextChangedListener(MaskWatcher(zipMask))
    }

    /**
     * Each '#' takes the next character of s and other mask characters are copied. When s runs
     * out, the index exception ends the loop, so "12345" with "###-##" gives "123-45", and "12"
     * with "##-##" gives "12-", which keeps the literal after the last digit.
     */
    private fun applyMask(s: String, mask: String): StringBuilder {
        val formatted = StringBuilder()
        var i = 0
        for (m in mask.indices) {
            if (mask[m] == '#') {
                try {
                    formatted.append(s[i])
                } catch (e: Exception) {
                    break
                }
                i++
            } else {
                formatted.append(mask[m])
            }
        }
        return formatted
    }


    /**
     * Copies mask characters until the prefix holds as many digits and '+' signs as s has
     * characters. For example "12345" with "99999-9999" stops at "99999"; a mask with no digits is
     * copied whole.
     */
    private fun applyCustomMask(s: String, mask: String): StringBuilder {
        val formatted = StringBuilder()
        for (m in mask) {
            formatted.append(m)
            if (formatted.toString().replace("[^0-9\\+]".toRegex(), "").length == s.length) {
                break
            }
        }
        return formatted
    }

    /**
     * Returns Unit when the zip is blank or fits the raw mask, and null after showing a format
     * error; save stops on null. A blank field stores an empty zip.
     */
    private fun putMask(): Unit? {

        val zipField = requireView().findViewById<TextInputEditText>(R.id.editTextZip)
        if (zipField.text.isNullOrBlank()) {
            viewModel.prospects.value?.prospect?.address?.zip = ""
            return Unit
        }
        val labelStore = LabelStore(context)
        val maskSSN = labelStore.getMaskFor(Enums.ModuleNames.communications, "Zip")
        // Both the mask and the input are reduced to letters and digits, and the mask is cut to
        // the input length, so only as many positions as were typed are checked. Extra input past
        // the mask length is kept unchecked.
        var maskString = maskSSN.replace("[^a-zA-Z0-9]".toRegex(), "")
        val phoneNumber = zipField.text.toString().replace("[^a-zA-Z0-9]".toRegex(), "")
        if (maskString.length > phoneNumber.length) {
            val diff = maskString.length - phoneNumber.length
            maskString = maskString.substring(0, maskString.length - diff)
        }
        // Only mask positions holding '9' require a digit; for example, mask "99999-9999" and
        // input "12a45" fail at the third character with "Please use 99999-9999 format".
        for (i in 0 until maskString.length) {
            val whatExpectedInDigit = maskString[i].toString()
            val whatReceivedInDigit = phoneNumber[i].toString()
            if (whatExpectedInDigit.equals("9", ignoreCase = true) &&
                    !NumberUtils.isDigits(whatReceivedInDigit)) {
                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectZip).isErrorEnabled = true
                requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectZip).error = "Please use $maskSSN format"
                return null
            }
        }
        // The stored zip keeps only letters and digits, so "12345-6789" is saved as "123456789".
        viewModel.prospects.value?.prospect?.address?.zip = phoneNumber
        return Unit
    }

    /**
     * Sets hints for zip, state, company name, score and source from the configured labels.
     */
    fun applyCustomLabel(labelStore: LabelStore) {
        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectZip).hint = "${labelStore.getMainLabelFor(Enums.ModuleNames.communications, "Zip")}"

        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewLeadState)
                .setDefaultHint("${labelStore.getMainLabelFor(Enums.ModuleNames.communications, "State")}")

        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectCompanyName).hint = "${labelStore.getMainLabelFor(Enums.ModuleNames.Company)} Name"

        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewProspectScore).setDefaultHint("${labelStore.getMainLabelFor(Enums.ModuleNames.Prospect)} Score")
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewProspectSource).setDefaultHint("${labelStore.getMainLabelFor(Enums.ModuleNames.Lead)} Source")
    }

    /**
     * Type 1 needs only the company name, so its watcher is added and the first and last name
     * watchers are removed with their errors cleared. Every other type does the reverse.
     */
    private fun setUpErrorFields(selectedValue: Int, textwatcherLeadCompanyName: RequiredEditTextWatcher, textwatcherLeadName: RequiredEditTextWatcher, textwatcherLastName: RequiredEditTextWatcher) {
        if (selectedValue == 1) {
            requireView().findViewById<TextInputEditText>(R.id.editTextProspectCompanyName).addTextChangedListener(textwatcherLeadCompanyName)
            requireView().findViewById<TextInputEditText>(R.id.editTextFirstName).removeTextChangedListener(textwatcherLeadName)
            requireView().findViewById<TextInputEditText>(R.id.editTextProspectLastName).removeTextChangedListener(textwatcherLastName)
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectFirstName).isErrorEnabled = false
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectFirstName).error = null
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectLastName).isErrorEnabled = false
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectLastName).error = null
        } else {
            requireView().findViewById<TextInputEditText>(R.id.editTextProspectCompanyName).removeTextChangedListener(textwatcherLeadCompanyName)
            requireView().findViewById<TextInputEditText>(R.id.editTextFirstName).addTextChangedListener(textwatcherLeadName)
            requireView().findViewById<TextInputEditText>(R.id.editTextProspectLastName).addTextChangedListener(textwatcherLastName)
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectCompanyName).isErrorEnabled = false
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutProspectCompanyName).error = null
        }
    }

    /**
     * Each call creates a new dialog and replaces the stored reference. It cannot be cancelled by
     * the user and is closed only by the upload observers.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.let {
            it.isIndeterminate = true
            it.setCancelable(false)
            it.setMessage(message)
            it.show()
        }
    }
}
