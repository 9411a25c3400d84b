/*
 * Shows the user's security questions one page at a time and, once every one has an answer, signs
 * the user in with those answers. A SignInModel from the launching intent is passed to
 * SecurityQuestionsViewModel to load the questions. When they arrive, the page count is set and a
 * pager adapter with one fragment per question is attached. On the last page, Next gathers each
 * question's ID and answer, serializes them with Jackson into the model's authValue, and calls
 * UserRepository.signIn behind a progress dialog. NUM_PAGES is shared by the observer, both
 * buttons, the page callback and the adapter.
 */
package com.jalvovex.core.ui.authentication

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.global.analytics.Analytics
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.authentication.model.AnswerModel
import com.jalvovex.core.ui.authentication.model.SignInModel
import com.jalvovex.core.ui.authentication.viewmodels.SecurityQuestionsViewModel
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SecurityQuestionsActivity : AppCompatActivity() {

    private var progressDialog: ProgressDialog? = null
    /**
     * Starts at 1 and becomes the question count once questions load; the adapter's item count and
     * every last-page check read it.
     */
    private var NUM_PAGES = 1
    private lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_questions)
        // The intent must carry extras and a SignInModel under this key, since both are
        // force-unwrapped here and below.
        val extras = intent.extras!!
        val signInModel: SignInModel? = extras.getParcelable("com.jalvovex.core.ui.key_model")
        // Only the presence of this extra matters, not its value.
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_BOOLEAN")) {
            val textView: MaterialTextView =
                findViewById(R.id.serverSecurityMessageTextView)
            textView.visibility = View.VISIBLE
        }

        setSupportActionBar(findViewById<Toolbar>(com.bqecore.R.id.toolbar))

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        viewPager = findViewById(R.id.pager)

        val viewModel by lazy { ViewModelProvider(this).get(SecurityQuestionsViewModel::class.java) }

        // LiveData gives an observer the latest value when it becomes active, so a result posted
        // before the observers below are added still reaches them.
        viewModel.getSecurityQuestions(this, signInModel!!)

        viewModel.securityQuestions.observe(this) { quest ->
            if (quest != null) {

                // This must be set before the adapter is attached, because getItemCount reads it;
                // three questions give pages 0 to 2.
                NUM_PAGES = quest.size

                // One page per loaded security question
                val pagerAdapter = ScreenSlidePagerAdapter(this)
                viewPager.adapter = pagerAdapter
            }
        }

        // The value is passed straight to showErrorToast as its message text.
        viewModel.exception.observe(this) { customException ->
            if (customException != null) {
                showErrorToast(customException)
            }
        }

        val btnPrevious: MaterialButton = findViewById(R.id.buttonPrevious)
        btnPrevious.setOnClickListener {
            viewPager.currentItem = viewPager.currentItem - 1
        }


        val btnNext = findViewById<MaterialButton>(R.id.buttonNext)
        btnNext.setOnClickListener {
            // On the last page the answers are submitted to sign in

            if (viewPager.currentItem == NUM_PAGES - 1) {
                val answerList = ArrayList<AnswerModel>()

               // Answers come from the question items held by the view model; if none have loaded,
               // the list stays empty.
               if (viewModel.securityQuestions.value != null) {
                   for (item in viewModel.securityQuestions.value!!) {
                       answerList.add(
                           AnswerModel(
                               item.getID(),
                               item.answer
                           )
                       )
                   }
               }

                // A null or zero-length answer counts as unanswered, but an answer of only spaces
                // passes. An empty answer list also passes this check.
                val emptyQuestions =
                    answerList.filter { security -> security.answer == null || security.answer!!.isEmpty() }

                if (emptyQuestions.isEmpty()) {
                    AnalyticUtils.logEvent(
                        Analytics.Action.Authentication.securityQuestionsAuthentication,
                        "user_interface",
                        "Authentication",
                        this
                    )

                    showProgressDialog()
                    val mapper = ObjectMapper()

                    val jsonString = mapper.writeValueAsString(answerList)

                    // The same model from the intent is updated in place and then sent to signIn.
                    signInModel.authValue = jsonString
                    signInModel.authType = Enums.AuthType.SecurityQuestion.code
                    val userRepo = UserRepository(this)

                    // The callback gets either an error, a message, or neither on success. The
                    // dialog is dismissed first, so it closes whatever the outcome.
                    userRepo.signIn(signInModel) { e, message ->

                        dismissProgressDialog()

                        if (e != null) {

                            // Both branches show the exception's message in the same way.
                            if (e is ServerException) {
                                showErrorToast(e.message)
                            } else {
                                showErrorToast(e.message)
                            }
                        } else if (message != null) {
                            showErrorToast(message)
                        } else {
                            // Returns the original intent with RESULT_OK so the caller can
                            // continue the sign-in.
                            setResult(RESULT_OK, intent)

                            finish()
                        }

                    }

                } else {
                    showErrorToast("Please answer all the security questions")

                }
            } else {
                viewPager.currentItem = viewPager.currentItem + 1
            }
        }

// Called when the current page changed
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps the buttons in step with the page. With one question, page 0 hides Previous
            // and labels Next "Submit".
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) { // First page
                    val btnPrevious: MaterialButton = findViewById(R.id.buttonPrevious)
                    btnPrevious.visibility = View.GONE
                    if (NUM_PAGES == 1) {
                        val btnNext: MaterialButton = findViewById(R.id.buttonNext)
                        btnNext.text = "Submit"
                    } else {
                        val btnNext: MaterialButton = findViewById(R.id.buttonNext)
                        btnNext.text = "Next"
                    }

                } else if (position == NUM_PAGES - 1) {
                    val btnPrevious: MaterialButton = findViewById(R.id.buttonPrevious)
                    btnPrevious.visibility = View.VISIBLE
                    val btnNext: MaterialButton = findViewById(R.id.buttonNext)
                    btnNext.visibility = View.VISIBLE
                    val nextButton: MaterialButton = findViewById(R.id.buttonNext)
                    nextButton.text = "Submit"

                } else {
                    val btnPrevious: MaterialButton = findViewById(R.id.buttonPrevious)
                    btnPrevious.visibility = View.VISIBLE
                    val btnNext: MaterialButton = findViewById(R.id.buttonNext)
                    btnNext.visibility = View.VISIBLE
                    val nextButton: MaterialButton = findViewById(R.id.buttonNext)
                    nextButton.text = "Next"

                }
            }
        })
    }

    private fun showErrorToast(message: String?, context: Context = this) {
        // Running on the main dispatcher lets this be called from the signIn callback; a null
        // message shows nothing.
        CoroutineScope(Dispatchers.Main).launch {
            // Toasts are shown on the main dispatcher
            if (message != null) {
                Toast.makeText(
                    context,
                    message, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow finishes without setting a result, so the caller receives the default
        // RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Pager adapter with one SecurityQuestionFragment per question
    private inner class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        /**
         * Read on each call, so the count follows NUM_PAGES after questions load.
         */
        override fun getItemCount(): Int = NUM_PAGES

        override fun createFragment(position: Int): Fragment {
            // Each fragment receives only its position, which is the index of its question.
            return SecurityQuestionFragment.newInstance(position)
        }

    }

    private fun showProgressDialog() {
        // Not cancelable, so the user can't dismiss it while sign-in is running; each call
        // replaces the stored dialog reference.
        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }
        progressDialog?.setMessage(getString(R.string.please_wait))
        progressDialog?.show()
    }

    /**
     * Does nothing if no dialog was created or it is already hidden.
     */
    fun dismissProgressDialog() {
        progressDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

}
