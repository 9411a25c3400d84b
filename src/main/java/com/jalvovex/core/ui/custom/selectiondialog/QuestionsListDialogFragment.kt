/*
 * Shows a paged, searchable list of existing questions in a dialog and returns the ones the user
 * picked to the host through the toolbar's save item. Before any fetch,
 * prepareParametersForNetwork writes the response type, filter body and URL onto the shared list
 * view model, and onPageNext refreshes them for the requested page. In onActivityCreated,
 * observers append newly fetched questions to models, skipping any question_ID already held in
 * hashSet, and hand the whole list to the adapter. A change of search value clears hashSet and
 * models and fetches page 0 again.
 */
package com.jalvovex.core.ui.custom.selectiondialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.hr.models.ReviewSectionDetail
import com.jalvovex.core.ui.hr.reviews.QuestionsListRecyclerViewAdapter
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

/**
 * Selection dialog for picking existing questions. */
class QuestionsListDialogFragment : BaseSelectionRvDialogFragment(), MenuItem.OnMenuItemClickListener {
    /**
     * Assigned in onAttach only when the host context implements
     * OnListFragmentInteractionListener; read when the save item is tapped.
     */
    lateinit var mListener: OnListFragmentInteractionListener
    /**
     * Holds every distinct question received so far, across all pages of the current search.
     */
    var models: ArrayList<ReviewSectionDetail> = ArrayList()
    private lateinit var adapter: QuestionsListRecyclerViewAdapter

    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // Rewrites body and URL for this page before the base implementation runs, so the view
        // model does not keep the previous page's filter.
        prepareParametersForNetwork(pageSize, pageNumber)
        super.onPageNext(pageSize, pageNumber, numberOfPagesThousandWise, showProgress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The default title applies only when titleItem is null.
        if (titleItem == null) {
            toolbar!!.title = "Add Existing Questions"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = (super.onCreateView(inflater, container, savedInstanceState))
        setHasOptionsMenu(true)
        // The menu is inflated straight onto the toolbar, and this fragment handles clicks on its
        // save item.
        toolbar!!.inflateMenu(R.menu.menu_questions_list_menu)
        toolbar!!.menu.findItem(
            R.id.menu_item_multi_selection_list_save
        ).setOnMenuItemClickListener(this)
        return view
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        //returning the saved question models
        mListener.onMultipleListItemsSelected(adapter.savedModels)
        // Hands adapter.savedModels to the listener, then closes the dialog; returning true marks
        // the click as handled.
        this.dismiss()
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The adapter is created before the observers below are registered, because each of them
        // calls adapter.updateNextPage.
        adapter = QuestionsListRecyclerViewAdapter(ArrayList())
        recyclerView?.adapter = adapter
        // Sets up the first request: page 0 with 25 items.
        prepareParametersForNetwork(25, 0)
        lististViewModel.list.observe(viewLifecycleOwner) { retreivedDataList: ArrayList<Any>? ->
            // only add questions not already shown
            retreivedDataList!!.forEachIndexed { _, it ->
                if (hashSet.add((it as ReviewSectionDetail).question_ID!!)) {
                    models.add(it)
                }
            }
            adapter.updateNextPage(models)
        }
        lististViewModel.isRefreshing.observe(viewLifecycleOwner) { `is`: Boolean ->
            if (swipeListView != null) {
                swipeListView!!.isRefreshing = `is`
            }
        }
        lististViewModel.searchPropertyValue.observe(viewLifecycleOwner) {
            // Clearing the IDs and models drops results from the old search, and lets the new
            // results pass the duplicate check.
            hashSet.clear()
            models.clear()
            adapter.updateNextPage(models)
            prepareParametersForNetwork(25, 0)
            lististViewModel.fetchPage(25, 0, requireContext(), false)
        }
        lististViewModel.exception.observe(viewLifecycleOwner) { s: String? ->
            if ("$s" != "")
                UIutils.showSnackbarInFragment(
                    view,
                    "Dismiss",
                    s,
                    Snackbar.LENGTH_LONG,
                    true
                )
        }
        super.onActivityCreated(savedInstanceState)
    }

    private fun prepareParametersForNetwork(mPageSize: Int?, currentPage: Int?) {
        lististViewModel.responseType = Array<ReviewSectionDetail>::class.java
        val propertyForMultiFilter =
            arrayOf("QuestionText")
        // The filter takes the page size, page number and current searchPropertyValue, matched
        // against the QuestionText property.
        val body: String? = CoreSyncFilterUtil.buildFilterForQuestionList(
            Enums.ModuleNames.Employee,
            mPageSize, currentPage,
            searchPropertyValue, propertyForMultiFilter
        )
        lististViewModel.body = body!!
        lististViewModel.url =
            AuthenticationUtils.getCoreBaseUrl(requireContext(), false) + "/api//Question/Questions/"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            mListener = context
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnListFragmentInteractionListener {
        fun onMultipleListItemsSelected(modelsList: ArrayList<ReviewSectionDetail>)
    }

    companion object {

        /**
         * Creates the dialog with an empty arguments bundle.
         */
        fun newInstance(): QuestionsListDialogFragment {
            return QuestionsListDialogFragment().apply {
                arguments = Bundle().apply {}
            }
        }
    }
}
