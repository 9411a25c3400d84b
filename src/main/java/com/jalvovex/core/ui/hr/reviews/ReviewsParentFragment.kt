/*
 * Hosts the reviews section of the HR screens, with a bottom navigation bar over a single child
 * container that holds one child fragment at a time. In onCreateView it inflates the layout and
 * calls setSecurity, which copies three read permissions from DashBoard's security model into
 * flags; onViewCreated then fills the container and installs the tab listener. For every tab the
 * same rule applies: set the action bar title, then show that tab's list fragment if its flag
 * allows reading, or SecurityFragment if not. Every swap is a replace that is also pushed on the
 * child back stack under the fragment's own tag.
 */
package com.jalvovex.core.ui.hr.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.dashboard.SecurityFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

class ReviewsParentFragment : Fragment() {

    /**
     * Looked up in onCreateView and used again in onViewCreated to install the tab listener.
     */
    private var navigationView: BottomNavigationView? = null
    /**
     * The read flags start as true and stay true unless setSecurity finds a matching security
     * module, so a missing module leaves that tab readable.
     */
    private var allowReadReviewsRead = true
    private var allowReadReviewTemplateRead = true
    private var allowReadQuestionTypes = true
    companion object {
        fun newInstance() = ReviewsParentFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain both navigationView and reviews_content_container, because every
        // child transaction targets that container.
        val view = inflater.inflate(R.layout.fragment_reviewer_parent, container, false)
        // Called before any child fragment is chosen, so the flags are final by the time
        // onViewCreated reads them.
        setSecurity()
        navigationView = view.findViewById<View>(R.id.navigationView) as BottomNavigationView
        // The tab listener is not installed until onViewCreated, so this selection only highlights
        // the tab. The first child fragment is placed by onViewCreated, not by the listener.
        navigationView?.selectedItemId = R.id.navigation_reviews
        (activity as AppCompatActivity).supportActionBar!!.title = "Reviews"
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only on a fresh creation. After recreation the child fragment manager restores its
        // own fragments and back stack, and replacing here again would stack a second copy.
        if (savedInstanceState == null && allowReadReviewsRead) {
            childFragmentManager.beginTransaction()
                .replace(R.id.reviews_content_container, ReviewsListFragment.newInstance("", true, Enums.ModuleNames.EmployeeReview, null), "ReviewsListFragment")
                .addToBackStack("ReviewsListFragment").commit()

        } else if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.reviews_content_container,
                    SecurityFragment.newInstance(),
                    "SecurityFragment"
                ).addToBackStack("SecurityFragment").commit()
        }
        // Returning true marks the tapped item as selected. Returning false for an unknown item
        // leaves the current selection as it was.
        navigationView?.setOnNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {

                // For example, with the employee reviews permission off, tapping this tab still
                // sets the title to "Reviews", but the container shows SecurityFragment.
                R.id.navigation_reviews -> {
                    (activity as AppCompatActivity).supportActionBar!!.title = "Reviews"
                    // The list opens with the EmployeeReview module, an empty first argument, true
                    // and null, the same arguments as the initial fragment in onViewCreated.
                    if (allowReadReviewsRead) {
                        childFragmentManager.beginTransaction()
                            .replace(
                                R.id.reviews_content_container,
                                ReviewsListFragment.newInstance(
                                    "",
                                    true,
                                    Enums.ModuleNames.EmployeeReview,
                                    null
                                ), "ReviewsListFragment"
                            )
                            .addToBackStack("ReviewsListFragment").commit()

                    } else {
                        childFragmentManager.beginTransaction()
                            .replace(
                                R.id.reviews_content_container,
                                SecurityFragment.newInstance(),
                                "SecurityFragment"
                            ).addToBackStack("SecurityFragment").commit()
                    }

                    true
                }

                // This tab passes the ReviewTemplates module and only three arguments to its list
                // fragment.
                R.id.navigation_reviews_templates -> {
                    (activity as AppCompatActivity).supportActionBar!!.title = "Review Templates"
                    if (allowReadReviewTemplateRead) {
                        childFragmentManager.beginTransaction()
                            .replace(
                                R.id.reviews_content_container,
                                ReviewTemplatesListFragment.newInstance(
                                    "",
                                    true,
                                    Enums.ModuleNames.ReviewTemplates
                                ), "ReviewTemplatesListFragment"
                            )
                            .addToBackStack("ReviewTemplatesListFragment").commit()

                    } else {
                        childFragmentManager.beginTransaction()
                            .replace(
                                R.id.reviews_content_container,
                                SecurityFragment.newInstance(),
                                "SecurityFragment"
                            ).addToBackStack("SecurityFragment").commit()
                    }
                    true
                }

                // This tab passes the QuestionTypes module to its list fragment and follows the
                // same permission rule as the other tabs.
                R.id.navigation_question_types -> {
                    (activity as AppCompatActivity).supportActionBar!!.title = "Question Types"
                    if (allowReadQuestionTypes) {
                        childFragmentManager.beginTransaction()
                            .replace(
                                R.id.reviews_content_container,
                                QuestionTypesListFragment.newInstance(
                                    "",
                                    true,
                                    Enums.ModuleNames.QuestionTypes
                                ), "QuestionTypesListFragment"
                            )
                            .addToBackStack("QuestionTypesListFragment").commit()

                    } else {
                        childFragmentManager.beginTransaction()
                            .replace(
                                R.id.reviews_content_container,
                                SecurityFragment.newInstance(),
                                "SecurityFragment"
                            ).addToBackStack("SecurityFragment").commit()
                    }

                    true
                }
                else -> false
            }
        }
    }

    /**
     * Reads DashBoard.securityModuleModel, so that model must already be filled before this
     * fragment's view is created. Each module that is present overwrites its flag with
     * allow_Read.isAccessible, and each module that is null keeps the default of true.
     */
    private fun setSecurity(){

        val reviewTemplatesSecurityModule = DashBoard.securityModuleModel.reviewTemplatesSecurityModule
        val employeeReviewsSecurityModule = DashBoard.securityModuleModel.employeeReviewsSecurityModule
        val questionTypeSecurityModule = DashBoard.securityModuleModel.questionTypeSecurityModule

        if (employeeReviewsSecurityModule != null){
            allowReadReviewsRead = employeeReviewsSecurityModule.allow_Read.isAccessible
        }
        if (reviewTemplatesSecurityModule != null){
            allowReadReviewTemplateRead = reviewTemplatesSecurityModule.allow_Read.isAccessible
        }
        if (questionTypeSecurityModule != null){
            allowReadQuestionTypes = questionTypeSecurityModule.allow_Read.isAccessible
        }
    }
}
