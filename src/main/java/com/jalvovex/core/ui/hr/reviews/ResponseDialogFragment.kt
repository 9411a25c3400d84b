/*
 * A full-screen dialog edits one Response passed in through its arguments and reports the outcome
 * to the hosting context. onCreateView reads the model, initViews finds the fields, attaches
 * required-field watchers and shows the delete button for non-New responses, then bindViews fills
 * the fields from the model. The toolbar save item runs collectAndValidate, which writes the field
 * text back into that same model object. Only an entry with non-empty response text and a parsed
 * integer score goes to onResponseAdded. Delete marks the model Deleted and passes it to
 * onResponseDeleted.
 */
package com.jalvovex.core.ui.hr.reviews

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.hr.models.Response
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.google.android.material.textfield.TextInputLayout

class ResponseDialogFragment : DialogFragment(), View.OnClickListener {

    private lateinit var btnDelResponse: Button
    private var etResponseEditResponse: EditText? = null
    private var etHrResponseEditScore: EditText? = null
    private var etHrResponseEditDescription: EditText? = null

    private var toolbar: Toolbar? = null
    internal var listener: AddResponseSelectionListener? = null
    private var tilEditResponse: TextInputLayout? = null
    private var tilEditScore: TextInputLayout? = null
    private var model: Response? = null

    companion object {
        /**
         * The bundle key written here must match the one onCreateView reads back.
         */
        fun newInstance(model: Response): ResponseDialogFragment {
            val fragment = ResponseDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("com.jalvovex.core.ui.key_model", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Core)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.question_type_response, container, false)

        // The model is read before initViews because initViews checks its myState to decide
        // whether to show the delete button.
        model = this.arguments?.getParcelable<Parcelable>("com.jalvovex.core.ui.key_model") as Response

        // initViews must run before bindViews, since bindViews writes into the fields that
        // initViews looks up.
        initViews(view)
        bindViews()
        toolbar?.setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.vendor_save_menu_item -> {
                    val response = collectAndValidate(model)

                    // A null result means the score text could not be parsed, and the error is
                    // already shown under the score field.
                    if (response == null)
                        return@OnMenuItemClickListener false

                    // A blank score is stored as null, so both required fields must be filled. For
                    // example, response "Yes" with an empty score leaves the dialog open.
                    if (response.responseText == "" || response.score == null)
                        return@OnMenuItemClickListener false

                    listener!!.onResponseAdded(response)
                    dismiss()
                }
                else -> {
                }
            }
            false
        })
        return view
    }

    /**
     * setup views
     */
    private fun initViews(viewParent: View) {
        toolbar = viewParent.findViewById<View>(R.id.toolbarResponse) as Toolbar
        this.setHasOptionsMenu(true)
        toolbar?.inflateMenu(R.menu.menu_vendor_edit_activity_save)
        toolbar?.setNavigationIcon(R.drawable.ic_menu_back_24dp)
        toolbar?.setNavigationOnClickListener { dismiss() }

        etResponseEditResponse = viewParent.findViewById<View>(com.bqecore.R.id.etResponseEditResponse) as EditText
        btnDelResponse = viewParent.findViewById<View>(R.id.btnDeleteResponse) as Button
        etHrResponseEditDescription = viewParent.findViewById<View>(com.bqecore.R.id.etHrResponseEditDescription) as EditText
        etHrResponseEditScore = viewParent.findViewById<View>(com.bqecore.R.id.etHrResponseEditScore) as EditText
        tilEditResponse = viewParent.findViewById<View>(R.id.tilEditResponse) as TextInputLayout
        tilEditScore = viewParent.findViewById<View>(R.id.tilEditScore) as TextInputLayout

        etResponseEditResponse!!.addTextChangedListener(RequiredEditTextWatcher(tilEditResponse, resources.getString(R.string.error_field_required)))
        etHrResponseEditScore!!.addTextChangedListener(RequiredEditTextWatcher(tilEditScore, resources.getString(R.string.error_field_required)))

        if (model != null) {
            // myState holds an Enums.MyState ordinal, so it is compared with the ordinal rather
            // than the enum value.
            val isNew = model?.myState == Enums.MyState.New.ordinal
            if (!isNew) {
                btnDelResponse.visibility = View.VISIBLE
            }
        }
        btnDelResponse.setOnClickListener(View.OnClickListener {
            // The model is changed in place, so the listener receives the same object with its
            // state set to the Deleted ordinal.
            model?.myState = Enums.MyState.Deleted.ordinal
            listener?.onResponseDeleted(model)
            dismiss()
        })

    }

    /**
     * bind views with values
     */
    private fun bindViews() {
        etResponseEditResponse?.setText(model?.responseText)
        etHrResponseEditDescription?.setText(model?.description)
        // A null score gives setText(null), which leaves the field empty.
        etHrResponseEditScore?.setText(model?.score?.toString())
    }

    /**
     * collect and validate
     */
    private fun collectAndValidate(model: Response?): Response? {

        // The model passed in is changed directly, so a rejected save still leaves the edited text
        // in it.
        model?.responseText = etResponseEditResponse?.text.toString()
        model?.description = etHrResponseEditDescription?.text.toString()

        if (etHrResponseEditScore!!.text.isBlank()) {
            model?.score = null
        } else {
            // toInt accepts "12" as 12 but throws on "abc", "1.5" or " 7 " because it does not
            // trim. Any of these shows "Invalid score", focuses the field and returns null.
            try {
                model?.score = etHrResponseEditScore?.text.toString().toInt()
            } catch (ex: java.lang.Exception) {
                tilEditScore?.isErrorEnabled = true
                tilEditScore?.error = "Invalid score"
                etHrResponseEditScore?.requestFocus()
                ex.printStackTrace()
                return null
            }
        }
        return model
    }

    override fun onClick(v: View) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement AddResponseSelectionListener, or this cast throws
        // ClassCastException.
        listener = context as AddResponseSelectionListener
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared here, so callbacks are only delivered between onAttach and
        // onDestroy.
        listener = null
    }

    interface AddResponseSelectionListener {
        fun onResponseAdded(response: Response)
        fun onResponseDeleted(id: Response?)
    }

}
