/*
 * Shows a status dialog with a title, a subtext, a spinner or an error or success icon on a
 * colored panel, and optional OK and cancel buttons. newInstance packs the texts, the
 * ProgressState and the auto-dismiss flag into the arguments Bundle, onCreate copies them into
 * fields, and each onResume passes them to the public setup. setup writes the texts, sends the
 * state to one show helper that picks the visuals and buttons, and may post a delayed dismiss that
 * onPause cancels. Every view lookup uses view!!, so setup works only while the fragment's view
 * exists.
 */
package com.jalvovex.core.ui.custom

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.jalvovex.core.R

/*
Dialog Fragment, used to show Progress state.
* ONLY Shows
*   Title - Big Bold Text - Example Submitting Time Entry. Please wait.
*   SubText - smaller text. - Example. hang on!! breath in breath out
*   Optional button - Depending on selection.
 */

class ProgressDialogFragment : DialogFragment() {

    /**
     * Each name pairs a look (ERROR, SUCCESS, or INTERMEDIATE for the spinner) with a set of
     * buttons, and code numbers the values 0 to 11 in declaration order. The value travels through
     * the arguments Bundle as a Serializable.
     */
    enum class ProgressState(var code: Int) {
        ERROR_WITH_OK_CANCEL(0),
        ERROR_WITH_CANCEL(1),
        ERROR_WITH_OK(2),
        ERROR_WITHOUT_BUTTONS(3),
        SUCCESS_WITH_OK_CANCEL(4),
        SUCCESS_WITH_CANCEL(5),
        SUCCESS_WITH_OK(6),
        SUCCESS_WITHOUT_BUTTONS(7),

        INTERMEDIATE_WITH_OK_CANCEL(8),
        INTERMEDIATE_WITH_CANCEL(9),
        INTERMEDIATE_WITH_OK(10),
        INTERMEDIATE_WITHOUT_BUTTONS(11),
    }

    private var mParamTitle: String? = null
    private var mParamSubText: String? = null
    /**
     * onResume applies !! to this field and to mAutoDismiss, so both must be read from arguments
     * before the first resume; newInstance always writes every key.
     */
    private var mProgressState: ProgressState? = null
    private var mAutoDismiss: Boolean? = false
    /**
     * There is one Handler on the main looper and one Runnable instance, so removeCallbacks in
     * autoDismiss and onPause can cancel any earlier post of the same dismiss.
     */
    private val mDismissHandler = Handler(Looper.getMainLooper())
    private val mDismissRunnable = Runnable { dismiss() }

    /**
     * These are the fallback texts that checkUpdateDefault shows when the title or subtext passed
     * to setup is null.
     */
    private var mDefaultTitle = "Please wait..."
    private var mDefaultSubText = "Hang On!! Breath in, Breath out."

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // These keys must match the ones written in newInstance. A missing string or
            // serializable comes back as null, and a missing boolean comes back as false.
            mParamTitle = arguments?.getString("com.jalvovex.core.ui.KEY_TITLE")
            mParamSubText = arguments?.getString("com.jalvovex.core.ui.KEY_SUBTEXT")
            mAutoDismiss = arguments?.getBoolean("com.jalvovex.core.ui.KEY_AUTO_DISMISS")
            mProgressState = arguments?.getSerializable("com.jalvovex.core.ui.KEY_STATE") as ProgressState?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_core_progress_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The width fills the screen and the height wraps the content; the same size is set again
        // in onConfigurationChanged and onResume so it holds after a rotation or resume.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (dialog != null) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // onResume runs after onViewCreated, so view is set for every view!! below. This runs on
        // every resume, so the layout is rebuilt and the delayed dismiss is posted again each time.
        setup(mParamTitle, mParamSubText, mProgressState!!, mAutoDismiss!!)
    }

    override fun onPause() {
        // Cancels a pending auto-dismiss while the fragment is paused, and onResume restarts the
        // full delay. With a 3000 ms resource, pausing 2000 ms in and then resuming gives another
        // 3000 ms.
        mDismissHandler.removeCallbacks(mDismissRunnable)
        super.onPause()
    }

    /**
     * Every show helper follows one order: a setUpFor call sets the spinner or icon and the
     * background, showButtonBar makes the bar and both buttons visible, and only then may one
     * button be hidden. Reversing the last two steps would undo the hide.
     */
    private fun showERROR_WITH_OK_CANCELonly() {
        setUpForError()
        showButtonBar()
    }

    private fun showERROR_WITH_CANCELonly() {
        setUpForError()
        showButtonBar()
        hidePositiveButton()
    }

    private fun showERROR_WITH_OKonly() {
        setUpForError()
        showButtonBar()
        hideHideNegativeButton()
    }

    private fun showERROR_WITHOUT_BUTTONSonly() {
        setUpForError()
        hideButtonBar()
    }

    private fun showSUCCESS_WITH_OK_CANCELonly() {
        setUpForSuccess()
        showButtonBar()
    }

    private fun showSUCCESS_WITH_CANCELonly() {
        setUpForSuccess()
        showButtonBar()
        hidePositiveButton()
    }

    private fun showSUCCESS_WITH_OKonly() {
        setUpForSuccess()
        showButtonBar()
        hideHideNegativeButton()
    }

    private fun showSUCCESS_WITHOUT_BUTTONSonly() {
        setUpForSuccess()
        hideButtonBar()
    }

    private fun showINTERMEDIATE_WITH_OK_CANCELonly() {
        setUpForIndeterminate()
        showButtonBar()
    }

    private fun showINTERMEDIATE_WITH_CANCELonly() {
        setUpForIndeterminate()
        showButtonBar()
        hidePositiveButton()
    }

    private fun showINTERMEDIATE_WITH_OKonly() {
        setUpForIndeterminate()
        showButtonBar()
        hideHideNegativeButton()
    }

    private fun showINTERMEDIATE_WITHOUT_BUTTONSonly() {
        setUpForIndeterminate()
        hideButtonBar()
    }

    private fun hidePositiveButton() {
        view!!.findViewById<AppCompatButton>(R.id.progressButtonPositive).visibility = View.GONE
    }

    private fun hideHideNegativeButton() {
        view!!.findViewById<AppCompatButton>(R.id.progressButtonNagative).visibility = View.GONE
    }

    /**
     * Sets both buttons back to visible, because an earlier setup on the same view may have hidden
     * one of them.
     */
    private fun showButtonBar() {
        view!!.findViewById<LinearLayout>(R.id.progressButtonBar).visibility = View.VISIBLE
        view!!.findViewById<AppCompatButton>(R.id.progressButtonPositive).visibility = View.VISIBLE
        view!!.findViewById<AppCompatButton>(R.id.progressButtonNagative).visibility = View.VISIBLE

    }

    private fun hideButtonBar() {
        view!!.findViewById<LinearLayout>(R.id.progressButtonBar).visibility = View.GONE
        view!!.findViewById<AppCompatButton>(R.id.progressButtonPositive).visibility = View.GONE
        view!!.findViewById<AppCompatButton>(R.id.progressButtonNagative).visibility = View.GONE
    }

    private fun setUpForError() {
        view!!.findViewById<ProgressBar>(R.id.progressView).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.imageViewState).visibility = View.VISIBLE
        // getDrawable turns the color resource into a drawable that replaces the panel background;
        // setUpForSuccess and setUpForIndeterminate do the same with their own colors.
        view!!.findViewById<LinearLayout>(R.id.progressBackground).background = context?.getDrawable(R.color.progress_error_background)
        view!!.findViewById<ImageView>(R.id.imageViewState).setBackgroundResource(R.drawable.ic_error_outline_black_24dp)
    }

    private fun setUpForSuccess() {
        view!!.findViewById<ProgressBar>(R.id.progressView).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.imageViewState).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.progressBackground).background = context?.getDrawable(R.color.progress_success_background)
        view!!.findViewById<ImageView>(R.id.imageViewState).setBackgroundResource(R.drawable.ic_check_black_24dp)
    }

    /**
     * Hides imageViewState without resetting its icon, so an earlier error or success icon stays
     * set but invisible until setUpForError or setUpForSuccess replaces it.
     */
    private fun setUpForIndeterminate() {
        view!!.findViewById<ProgressBar>(R.id.progressView).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.imageViewState).visibility = View.GONE

        view!!.findViewById<LinearLayout>(R.id.progressBackground).background = context?.getDrawable(R.color.progress_indeterminate_background)
    }

    /**
     * onResume calls this, and code holding the fragment can call it again to change the texts and
     * state in place while the view exists. The steps run in order: texts, then visuals and
     * buttons, then the optional timed dismiss.
     */
    fun setup(title: String?, subText: String?, newProgressState: ProgressState, autoDismiss: Boolean) {
        checkUpdateDefault(title, subText)
        setup(newProgressState)
        autoDismiss(autoDismiss)
    }

    private fun autoDismiss(autoDismiss: Boolean) {
        // When autoDismiss is false nothing is cancelled, so a dismiss posted by an earlier call
        // still fires.
        if (autoDismiss) {
            // The handler posts to the main thread's looper. The delay comes from an integer
            // resource and is read as milliseconds.
            mDismissHandler.removeCallbacks(mDismissRunnable)
            mDismissHandler.postDelayed(mDismissRunnable, context?.resources?.getInteger(R.integer.auto_dismiss_progress_dialog)!!.toLong()
            )
        }
    }

    /**
     * Only null selects the default, and an empty string is shown as it is. For example, setup("",
     * null, ...) gives a blank title and the default subtext.
     */
    private fun checkUpdateDefault(title: String?, subText: String?) {
        if (title == null) {
            view!!.findViewById<TextView>(R.id.titleTextView).text = mDefaultTitle
        } else {
            view!!.findViewById<TextView>(R.id.titleTextView).text = title
        }
        if (subText == null) {
            view!!.findViewById<TextView>(R.id.subTextTextView).text = mDefaultSubText

        } else {
            view!!.findViewById<TextView>(R.id.subTextTextView).text = subText
        }
    }

    private fun setup(progressState: ProgressState) {
        // Each of the twelve values has its own branch and helper, so a new ProgressState value
        // also needs its own branch here.
        when (progressState) {
            ProgressState.ERROR_WITH_OK_CANCEL -> showERROR_WITH_OK_CANCELonly()
            ProgressState.ERROR_WITH_CANCEL -> showERROR_WITH_CANCELonly()
            ProgressState.ERROR_WITH_OK -> showERROR_WITH_OKonly()
            ProgressState.ERROR_WITHOUT_BUTTONS -> showERROR_WITHOUT_BUTTONSonly()
            ProgressState.SUCCESS_WITH_OK_CANCEL -> showSUCCESS_WITH_OK_CANCELonly()
            ProgressState.SUCCESS_WITH_CANCEL -> showSUCCESS_WITH_CANCELonly()
            ProgressState.SUCCESS_WITH_OK -> showSUCCESS_WITH_OKonly()
            ProgressState.SUCCESS_WITHOUT_BUTTONS -> showSUCCESS_WITHOUT_BUTTONSonly()

            ProgressState.INTERMEDIATE_WITH_OK_CANCEL -> showINTERMEDIATE_WITH_OK_CANCELonly()
            ProgressState.INTERMEDIATE_WITH_CANCEL -> showINTERMEDIATE_WITH_CANCELonly()
            ProgressState.INTERMEDIATE_WITH_OK -> showINTERMEDIATE_WITH_OKonly()
            ProgressState.INTERMEDIATE_WITHOUT_BUTTONS -> showINTERMEDIATE_WITHOUT_BUTTONSonly()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_CoreThemeDialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog

    }

    companion object {
        @JvmStatic
        fun newInstance(title: String? , subText: String?, progressState: ProgressState, autoDismiss: Boolean) =
            ProgressDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("com.jalvovex.core.ui.KEY_TITLE", title)
                    putString("com.jalvovex.core.ui.KEY_SUBTEXT", subText)
                    putBoolean("com.jalvovex.core.ui.KEY_AUTO_DISMISS", autoDismiss)
                    putSerializable("com.jalvovex.core.ui.KEY_STATE", progressState )
                }
            }
    }
}
