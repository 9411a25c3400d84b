/*
 * Runs the first step of creating a purchase order. The user picks a vendor, a ship-to kind with
 * its matching entity, and whether to start from scratch or from a budget. These choices build up
 * in one parameter model that every listener set up in onViewCreated captures. The create button
 * checks that model and, when the required fields are present, passes them to the activity-scoped
 * view model's fetchNewEntity. The fragment then observes that view model's purchaseOrder and
 * opens the edit screen in New mode once a non-null value arrives. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package com.jalvovex.core.ui.purchaseorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.databinding.FragmentPurchaseOrderAddBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrderNewParameterModel
import com.jalvovex.core.ui.purchaseorder.viewModels.AddPurchaseOrderViewModel

class PurchaseOrderAddFragment : Fragment() {
    private var viewModel: AddPurchaseOrderViewModel? = null


    private var _binding: FragmentPurchaseOrderAddBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentPurchaseOrderAddBinding.inflate(inflater, container, false)
        // Scoped to the activity rather than to this fragment, so any other fragment that asks the
        // activity's provider for this class gets the same instance and the same purchaseOrder
        // data.
        viewModel =
            ViewModelProvider(requireActivity())[AddPurchaseOrderViewModel::class.java]
        // Hands the view model to the layout so its data-binding expressions can read from it.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Supplies the module captions used below for the title, the picker hints and the ship-to
        // entries.
        val labelStore = LabelStore(requireContext())
        val activity = (requireActivity() as AppCompatActivity)


        activity.supportActionBar?.let {
            it.title =
                "Create " + labelStore.getMainLabelFor(Enums.ModuleNames.PurchaseOrder, "Caption")
        }
        // This model is local to this call and captured by every listener below, so it holds the
        // form state for this view instance only; nothing here writes it to savedInstanceState.
        // Its defaults match ship-to position 0 (client) and create-from position 0 (scratch).
        var purchaseOrderNewParameterModel = PurchaseOrderNewParameterModel()
        purchaseOrderNewParameterModel.shipToType = Enums.ModuleNames.Client.code.toString()
        purchaseOrderNewParameterModel.entityType = Enums.ModuleNames.Client.code
        purchaseOrderNewParameterModel.budget_ID = "00000000-0000-0000-0000-000000000000"
        purchaseOrderNewParameterModel.createFrom = "Scratch"

        // Sets up the address picker for clients, to match the default ship-to selection.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType)
            .setDefaultHint(labelStore.getMainLabelFor(Enums.ModuleNames.Client) + " Id")
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType)
            .setUiType(Enums.CoreSpinnerType.TypeClient)

        // The checks run in order (vendor, then entity, then budget). The first missing field gets
        // the error and the click stops, so at most one error appears per click.
        binding.buttonCreate.setOnClickListener {
            if (purchaseOrderNewParameterModel.vendor_ID.isNullOrBlank()) {
                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewVendor)
                    .setError(getString(R.string.error_field_required))
                return@setOnClickListener
            }
            // The entity is required only for client, client contact ("1") and project ship-to.
            // Custom address gets a fixed entity_ID in the ship-to listener, and vendor copies
            // vendor_ID into it.
            if (purchaseOrderNewParameterModel.shipToType == Enums.ModuleNames.Client.code.toString() || purchaseOrderNewParameterModel.shipToType == "1" || purchaseOrderNewParameterModel.shipToType == Enums.ModuleNames.Project.code.toString()) {
                if (purchaseOrderNewParameterModel.entity_ID.isNullOrBlank()) {
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType)
                        .setError(getString(R.string.error_field_required))
                    return@setOnClickListener
                }
            }
            // A budget is required only when createFrom is Budget. Choosing Budget sets budget_ID
            // to null, so the user must pick one from the budget picker.
            if (purchaseOrderNewParameterModel.createFrom.equals(
                    "Budget",
                    ignoreCase = true
                ) && purchaseOrderNewParameterModel.budget_ID.isNullOrBlank()
            ) {

                requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewBudget)
                    .setError(getString(R.string.error_field_required))
                return@setOnClickListener
            }
            // The result comes back through the purchaseOrder observer at the end of
            // onViewCreated, not as a return value.
            viewModel?.fetchNewEntity(
                requireContext(),
                purchaseOrderNewParameterModel.shipToType!!,
                purchaseOrderNewParameterModel.entityType!!,
                purchaseOrderNewParameterModel.entity_ID!!,
                purchaseOrderNewParameterModel.createFrom!!,
                purchaseOrderNewParameterModel.budget_ID!!,
                purchaseOrderNewParameterModel.vendor_ID!!
            )
        }
        // Starts at position 0, which matches the client defaults already written into the model
        // above.
        requireView().findViewById<CoreSpinnerView>(R.id.selectionViewShipTo).setAdapter(
            arrayOf(
                labelStore.getMainLabelFor(Enums.ModuleNames.Client) + " Address",
                labelStore.getMainLabelFor(Enums.ModuleNames.Client) + " contact Address",
                "Custom Address",
                labelStore.getMainLabelFor(Enums.ModuleNames.Project) + " Address",
                labelStore.getMainLabelFor(Enums.ModuleNames.Vendor) + " Address",
            ),
            0
        )
        // Position 0 is scratch and position 1 is the budget caption; the listener below relies on
        // this order.
        requireView().findViewById<CoreSpinnerView>(R.id.selectionViewCreateFrom)
            .setAdapter(arrayOf("Scratch", labelStore.getMainLabelFor(Enums.ModuleNames.Budget)), 0)
        requireView().findViewById<CoreSpinnerView>(R.id.selectionViewCreateFrom)
            .setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
                override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {


                    // position is typed Any, so these comparisons use equals and match only when
                    // the spinner reports an Int.
                    if (position == 0) {
                        purchaseOrderNewParameterModel.createFrom = "Scratch"
                        purchaseOrderNewParameterModel.budget_ID =
                            "00000000-0000-0000-0000-000000000000"
                        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewBudget).visibility =
                            View.GONE
                    } else if (position == 1) {
                        purchaseOrderNewParameterModel.createFrom = "Budget"
                        // The budget picker is given the current entity_ID. Create-from is shown
                        // only for project ship-to, so this is the chosen project's id, or null if
                        // no project has been picked yet.
                        purchaseOrderNewParameterModel.budget_ID = null
                        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewBudget)
                            .setProjectControl_Id(purchaseOrderNewParameterModel.entity_ID)
                        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewBudget).visibility=View.VISIBLE
                    }

                }
            })

        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType)
            .setOnItemSelectedListener(object :
                CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, emails: Any?) {
                    // Only the key is kept; the display value and emails are ignored.
                    purchaseOrderNewParameterModel.entity_ID = key
                }

                override fun OnNothingSelected(key: String, value: String) {
                }

            })

        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewVendor)
            .setOnItemSelectedListener(object :
                CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, emails: Any?) {
                    // The vendor id feeds the first check on create, and it is also copied into
                    // entity_ID when ship-to is set to vendor.
                    purchaseOrderNewParameterModel.vendor_ID = key
                }

                override fun OnNothingSelected(key: String, value: String) {

                }

            })
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewBudget)
            .setOnItemSelectedListener(object :
                CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, emails: Any?) {
                    // Fills the budget_ID that was set to null when Budget was chosen in
                    // create-from.
                    purchaseOrderNewParameterModel.budget_ID = key
                }

                override fun OnNothingSelected(key: String, value: String) {
                }

            })

        // Positions follow the ship-to adapter: client, client contact, custom, project, vendor
        requireView().findViewById<CoreSpinnerView>(R.id.selectionViewShipTo).setOnDropDownItemSelectedListener(object :
            CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                // Every ship-to change moves create-from back to its first entry, so a budget
                // setup from the previous ship-to kind is not kept on screen.
                requireView().findViewById<CoreSpinnerView>(R.id.selectionViewCreateFrom).setSelection(0)
                requireView().findViewById<CoreSpinnerView>(R.id.selectionViewCreateFrom).setDefaultPosition(0)
                // The entity is cleared on every change. Branches 2 and 4 refill it at once; the
                // other branches wait for a pick in the address picker.
                purchaseOrderNewParameterModel.entity_ID = null
                if (position == 0) {
                    purchaseOrderNewParameterModel.shipToType =
                        Enums.ModuleNames.Client.code.toString()
                    purchaseOrderNewParameterModel.entityType = Enums.ModuleNames.Client.code
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType).visibility =
                        View.VISIBLE
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType)
                        .setDefaultHint(labelStore.getMainLabelFor(Enums.ModuleNames.Client) + " Id")
                    requireView().findViewById<CoreSpinnerView>(R.id.selectionViewCreateFrom).visibility =
                        View.GONE
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType)
                        .setUiType(Enums.CoreSpinnerType.TypeClient)
                } else if (position == 1) {
                    // Client contact uses the literal "1" as shipToType, which the create check
                    // also accepts, while entityType takes the contacts module code.
                    purchaseOrderNewParameterModel.shipToType = "1"
                    purchaseOrderNewParameterModel.entityType = Enums.ModuleNames.contacts.code
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType).visibility =
                        View.VISIBLE
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType)
                        .setDefaultHint(labelStore.getMainLabelFor(Enums.ModuleNames.Client) + " Contact Id")
                    requireView().findViewById<CoreSpinnerView>(R.id.selectionViewCreateFrom).visibility =
                        View.GONE
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType)
                        .setUiType(Enums.CoreSpinnerType.Typecontacts)
                } else if (position == 2) {
                    // Custom address needs neither the picker nor create-from, because both type
                    // and entity are filled in directly below.
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType).visibility =
                        View.GONE
                    requireView().findViewById<CoreSpinnerView>(R.id.selectionViewCreateFrom).visibility =
                        View.GONE

                    // With custom address set, the create check does not look at the entity, since
                    // "3" is not one of the types it validates.
                    purchaseOrderNewParameterModel.shipToType = "3"
                    purchaseOrderNewParameterModel.entityType = 3;
                    purchaseOrderNewParameterModel.entity_ID =
                        "00000000-0000-0000-0000-000000000000"


                } else if (position == 3) {
                    purchaseOrderNewParameterModel.shipToType =
                        Enums.ModuleNames.Project.code.toString()
                    purchaseOrderNewParameterModel.entityType = Enums.ModuleNames.Project.code
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType).visibility =
                        View.VISIBLE
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType)
                        .setDefaultHint(labelStore.getMainLabelFor(Enums.ModuleNames.Project) + " Id")
                    // Project is the only ship-to kind that shows create-from, so the budget path
                    // can only be reached for projects.
                    requireView().findViewById<CoreSpinnerView>(R.id.selectionViewCreateFrom).visibility =
                        View.VISIBLE
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType)
                        .setUiType(Enums.CoreSpinnerType.TypeProject)
                } else if (position == 4) {
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType).visibility =
                        View.GONE
                    requireView().findViewById<CoreSpinnerView>(R.id.selectionViewCreateFrom).visibility =
                        View.GONE
                    purchaseOrderNewParameterModel.shipToType =
                        Enums.ModuleNames.Vendor.code.toString()
                    purchaseOrderNewParameterModel.entityType = Enums.ModuleNames.Vendor.code
                    // Copies vendor_ID as it stands when this position is chosen.
                    purchaseOrderNewParameterModel.entity_ID =
                        purchaseOrderNewParameterModel.vendor_ID
                } else {
                    // Any other position hides both the address picker and create-from, and leaves
                    // the model's type fields unchanged.
                    requireView().findViewById<CoreSpinnerView>(R.id.selectionViewCreateFrom).visibility =
                        View.GONE
                    requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAddressType).visibility =
                        View.GONE
                }
            }
        })

        // The observer is tied to viewLifecycleOwner, so it stops at onDestroyView. LiveData gives
        // a new observer its current value, so a non-null purchaseOrder already held by the
        // activity-scoped view model triggers navigation as soon as this view is created.
        viewModel?.purchaseOrder!!.observe(viewLifecycleOwner) {
            if (it != null) {
                // The bundle carries only the edit mode, not the order data.
                val bundle = bundleOf(
                    "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
                )

                findNavController().navigate(
                    R.id.action_PurchaseOrderAddFragment_to_PurchaseOrderEditFragment,
                    bundle
                )
            }
        }


    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed views; the binding getter throws from here on until
        // the next onCreateView.
        _binding = null
    }
}
