/*
 * Abstract base fragment for a dashboard widget that shows horizontal bar chart data as a list. It
 * inflates the widget layout, binds its views into protected fields for subclasses, and wires
 * inline editing of the widget title. Subclasses fill recyclerView and call handleEmptyList to
 * switch between the list and an empty message. When the title is confirmed with IME "done", the
 * new name is written to widget, shown in the header and in the parent's selected tab, and passed
 * to updateWidget. widget must be set beforehand, and the parent fragment must be a
 * DashBoardContentFragment.
 */
package com.jalvovex.core.ui.dashboard.horizontalbarchartwidget

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.updateWidget

/**
 * onRefresh below is an empty override, so subclasses that need swipe refresh override it.
 */
abstract class AcountingHorizontalBarChartBaseClassFragment : Fragment(),
    SwipeRefreshLayout.OnRefreshListener {

    protected lateinit var recyclerView: GilgameshEndlessRecyclerView
    protected lateinit var barChartHeader: TextView
    private var refreshDialog: ProgressDialog? = null
    protected lateinit var imageViewMarginQuickFilter: ImageView
    val DASHBOARD_ACOUNTING_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE = 1324
    protected lateinit var swipeToRefreshHorizontalBarChart: SwipeRefreshLayout
    protected lateinit var textViewDashboardHBCHeaderLabel1: TextView
    protected lateinit var textViewDashboardHBCHeaderLabel2: TextView
    protected lateinit var textViewDashboardHBCHeaderLabel3: TextView
    protected lateinit var textViewDashboardLegendColor: View

    protected lateinit var view9: View
    /**
     * The title editor dereferences this with !! when saving, so it must be assigned before the
     * user confirms a new title.
     */
    var widget: Widget? = null
    lateinit var editTextWidgetHeading: EditText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.dashboard_acounting_horizontal_barchart_widget, container, false)
        // Every lateinit view is bound here, so subclasses may use these fields only after
        // onCreateView has run.
        recyclerView = view.findViewById(R.id.recyclerViewDashBoardHorizontalGraphListWidget)
        barChartHeader = view.findViewById(R.id.tvWidgetTitle)
        imageViewMarginQuickFilter = view.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        swipeToRefreshHorizontalBarChart = view.findViewById(com.bqecore.R.id.swipeToRefreshHorizontalBarChart)
        textViewDashboardHBCHeaderLabel1 = view.findViewById(R.id.textViewLabel1)
        textViewDashboardHBCHeaderLabel2 = view.findViewById(R.id.textViewLabel2)
        textViewDashboardHBCHeaderLabel3 = view.findViewById(R.id.textViewLabel3)
        textViewDashboardLegendColor = view.findViewById(R.id.textViewDashboardLegendColor)
        view9 = view.findViewById(R.id.view9)
        editTextWidgetHeading = view.findViewById(R.id.etWidgetTitle)
        // Called after editTextWidgetHeading is bound, because lsiteners reads it straight away.
        lsiteners()
        return view
    }

    override fun onRefresh() {

    }

    /**
     * true shows the list and hides the empty panel; false hides the list and fills the message
     * with widgetName, or an empty string when it is null.
     */
    fun handleEmptyList(hideEmptyView: Boolean, widgetName: String?) {
        if (hideEmptyView) {
            recyclerView.visibility = View.VISIBLE
            // Looked up through view?, so the empty panel and message are skipped when no view is
            // attached.
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility =
                View.GONE
        } else {
            recyclerView.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility =
                View.VISIBLE
            view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.text =
                String.format(getString(R.string.empty_widget_message), widgetName ?: "")
        }
    }

    // Inline editing of the widget title; "done" saves the new name and updates the tab.
    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Returning false lets the EditText still handle the touch for focus and cursor placement,
        // while the edit icon is cleared.
        editTextWidgetHeading.setOnTouchListener { _, _ ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            return@setOnTouchListener false
        }
        editTextWidgetHeading.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                // A blank title is rejected with a toast, but the action is still consumed, so the
                // field keeps its text.
                if (editTextWidgetHeading.text.toString().isNotBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_edit_24dp_small,
                        0
                    )
                    editTextWidgetHeading.isCursorVisible = false
                    // The name is stored first so the header, the tab and updateWidget all read
                    // the new value.
                    widget?.name = editTextWidgetHeading.text.toString()
                    barChartHeader.text = widget!!.name
                    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        view?.windowToken,
                        0
                    )
                    (parentFragment as DashBoardContentFragment).run {
                        // Renames the tab at the selected position, which relies on this widget's
                        // tab being the selected one.
                        tabLayout.getTabAt(tabLayout.selectedTabPosition)?.text = widget!!.name
                    }
                    // The widget is persisted only while a context is available.
                    context?.let { updateWidget(widget!!, it) }
                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }
                true
            } else {
                // Other editor actions return false so their default handling still runs.
                false
            }
        }
    }
}
