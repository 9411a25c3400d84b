/*
 * Shows one security question and records the user's answer in a list held by an activity-scoped
 * SecurityQuestionsViewModel. The list index comes from the fragment arguments set by newInstance.
 * Because the ViewModel is obtained from the activity, every fragment of the same activity reads
 * and writes the same list, each at its own index.
 */
package com.jalvovex.core.ui.authentication

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jalvovex.core.R
import com.jalvovex.core.ui.authentication.viewmodels.SecurityQuestionsViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

class SecurityQuestionFragment : Fragment() {
    companion object {
        private const val QUESTION_INDEX = "QUESTION_INDEX"
        /**
         * Sets the index argument that onCreate needs; requireArguments throws for a fragment
         * created without it.
         */
        @JvmStatic
        fun newInstance(position: Int) =
            SecurityQuestionFragment().apply {
                arguments = Bundle().apply {
                    putInt(QUESTION_INDEX, position)
                }
            }
    }

    /**
     * Holds 0 until onCreate replaces it with the argument value.
     */
    private var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = requireArguments().getInt(QUESTION_INDEX)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_security_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the host activity so sibling fragments share one instance. A detached fragment
        // with no activity throws instead.
        val sharedViewModel = activity?.let {
            ViewModelProvider(it).get(SecurityQuestionsViewModel::class.java)
        } ?: run {
            throw(Exception("Invalid Activity"))
        }

        // Answers are written straight into the shared question list
        requireView().findViewById<MaterialTextView>(R.id.textView1).text =
            sharedViewModel.securityQuestions.value?.get(position)?.question

        requireView().findViewById<TextInputEditText>(R.id.editText_answer)
            .addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Writes the whole text on every change. Unlike the question label above,
                    // which uses ?., a null list or an out-of-range position throws here.
                    sharedViewModel.securityQuestions.value!![position].answer = s.toString()
                }

                // Left empty because TextWatcher requires all three methods.
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }
            })
    }
}
