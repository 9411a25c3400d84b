/*
 * Base screen for a dashboard widget that shows a horizontal bar chart as a list with header
 * labels, a three-slot totals bar and an editable title. onCreateView inflates the layout, binds
 * every view into the lateinit fields and then calls lsiteners, which wires the title editor so a
 * confirmed title is written into widget, the header, the parent's selected tab and storage.
 * Subclasses fill the bound views and call handleEmptyList to switch between the list and the
 * empty message.
 */
package com.jalvovex.core.ui.dashboard.horizontalbarchartwidget

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DashboardWidgetDataPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.updateWidget

/**
 * Implements the refresh callback so a subclass can handle swipe-to-refresh; the view fields are
 * lateinit, so reading any of them before onCreateView has run throws.
 */
abstract class HorizontalBarChartBaseClassFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    protected lateinit var swipeToRefreshHorizontalBarChart: SwipeRefreshLayout

    val DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE = 1324

    protected lateinit var textViewDashboardHBCHeaderLabel1: TextView
    protected lateinit var textViewDashboardHBCHeaderLabel2: TextView
    protected lateinit var textViewDashboardHBCHeaderLabel3: TextView

    protected lateinit var cardViewDashboardListWidget: CardView

    protected lateinit var barChartHeader: TextView

    /**
     * Unlike the other views this one is public, so code outside the subclasses can reach the
     * title editor.
     */
    lateinit var editTextWidgetHeading: EditText

    protected lateinit var imageViewMarginQuickFilter: ImageView

    protected lateinit var textView02TotalsBottomBarValue: TextView
    protected lateinit var textView03TotalsBottomBarValue: TextView
    protected lateinit var textView01TotalsBottomBarValue: TextView


    protected lateinit var textView01TotalsBottomBarLabel: TextView
    protected lateinit var textView02TotalsBottomBarLabel: TextView
    protected lateinit var textView03TotalsBottomBarLabel: TextView

    /**
     * These three totals groups are internal, so they are visible across the module rather than
     * only to subclasses.
     */
    internal lateinit var viewGroup1TotalBottomBar: LinearLayout
    internal lateinit var viewGroup2TotalBottomBar: LinearLayout
    internal lateinit var viewGroup3TotalBottomBar: LinearLayout


    protected lateinit var recyclerView: GilgameshEndlessRecyclerView



    /**
     * Holds the widget being shown; the title editor writes its name here and then passes it to
     * updateWidget, and a null value skips the name assignment.
     */
    var widget: Widget? = null

    /**
     * Binds every view before lsiteners runs, because the listeners read editTextWidgetHeading and
     * the other bound fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view: View = inflater.inflate(R.layout.dashboard_horizontal_barchart_widget, container, false)

        recyclerView = view.findViewById(R.id.recyclerViewDashBoardHorizontalGraphListWidget)

        barChartHeader = view.findViewById(R.id.tvWidgetTitle)
        editTextWidgetHeading = view.findViewById(R.id.etWidgetTitle)

        textViewDashboardHBCHeaderLabel1 = view.findViewById(R.id.textViewDashboardHBCHeaderLabel1)
        textViewDashboardHBCHeaderLabel2 = view.findViewById(R.id.textViewDashboardHBCHeaderLabel2)
        textViewDashboardHBCHeaderLabel3 = view.findViewById(R.id.textViewDashboardHBCHeaderLabel3)

        // Some ids are looked up through com.bqecore.R and others through this module's R, so each
        // view must exist in the inflated layout under the id class used for it.
        imageViewMarginQuickFilter = view.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)

        swipeToRefreshHorizontalBarChart = view.findViewById(com.bqecore.R.id.swipeToRefreshHorizontalBarChart)
        cardViewDashboardListWidget = view.findViewById(com.bqecore.R.id.cardViewTotalBottomBar)


        textView02TotalsBottomBarValue = view.findViewById(com.bqecore.R.id.textView02TotalsBottomBarValue)
        textView03TotalsBottomBarValue = view.findViewById(com.bqecore.R.id.textView03TotalsBottomBarValue)
        textView01TotalsBottomBarValue = view.findViewById(com.bqecore.R.id.textView01TotalsBottomBarValue)

        textView01TotalsBottomBarLabel = view.findViewById(com.bqecore.R.id.textView01TotalsBottomBarLabel)
        textView02TotalsBottomBarLabel = view.findViewById(com.bqecore.R.id.textView02TotalsBottomBarLabel)
        textView03TotalsBottomBarLabel = view.findViewById(com.bqecore.R.id.textView03TotalsBottomBarLabel)


        viewGroup1TotalBottomBar = view.findViewById(com.bqecore.R.id.viewGroup1TotalBottomBar)
        viewGroup2TotalBottomBar = view.findViewById(com.bqecore.R.id.viewGroup2TotalBottomBar)
        viewGroup3TotalBottomBar = view.findViewById(R.id.viewGroup3TotalBottomBar)


        lsiteners()
        return view
    }


    /**
     * Sets the keyboard action to Done and the input class to plain text, then attaches the touch
     * and editor-action handlers that switch the title between display and edit states.
     */
    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // Each touch shows the cursor and clears the edit icon; returning false lets the
        // EditText's own touch handling still place focus and the cursor.
        editTextWidgetHeading.setOnTouchListener({ v, event ->

            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, 0, 0)
            false
        })

        // When edittext clicked end drawable will be removed and focus will be avail for input and cursor show outside trigger then update title
        editTextWidgetHeading.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Hides keyboard when user hits the enter option of the keyboard
                if (editTextWidgetHeading.text.toString().isNotBlank()) {

                    // A non-blank title puts the edit icon back at the end and hides the cursor,
                    // returning the field to its display state.
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_edit_24dp_small, 0)

                    editTextWidgetHeading.isCursorVisible = false
                    // The text goes into the widget model first, and the header, the tab and
                    // updateWidget then all read widget.name from there.
                    widget?.name = editTextWidgetHeading.text.toString()
                    barChartHeader.text = widget!!.name

                    // Hides the soft keyboard using this fragment's view window token once the
                    // title is accepted.
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                    // The parent fragment is cast to DashBoardContentFragment, so hosting this
                    // fragment anywhere else throws ClassCastException here; the selected tab's
                    // label is renamed to match.
                    val currentTab = (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
                    (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(currentTab)?.text = widget!!.name

                    // The widget is saved through updateWidget only while a context is attached.
                    context?.let { context -> updateWidget(widget!!, context) }

                } else {
                    // A blank title such as "   " only shows this toast; the widget, header and
                    // tab are left unchanged and the field stays editable.
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }
                // Returning true consumes the Done action; any other action returns false so the
                // default editor handling runs.
                true
            } else {
                false
            }
        }
    }


    /**
     * Passing true means there is data: the list is shown and the empty message hidden. Passing
     * false hides the list, shows the empty message with widgetName and resets the third bottom
     * total.
     */
    fun handleEmptyList(hideEmptyView:Boolean, widgetName: String?){
        if(hideEmptyView){
            recyclerView.visibility = View.VISIBLE
            // The staff utilization widget shows its stored total in the third header label;
            // other widgets, or no stored total, hide that label.
            if(this is DashboardStaffUtilizationFragment && DashboardWidgetDataPref.getStaffUtilizationWidgetTotal(context)!= null) {
                textViewDashboardHBCHeaderLabel3.visibility = View.VISIBLE
                // The stored staff-utilization total is formatted as an amount and wrapped in the
                // label, giving "Total Utilization:" + formatted value + " %".
                textViewDashboardHBCHeaderLabel3.text ="Total Utilization:"+ CurrencyUtils.formatCurrencyBasedOnLocale(
                        DashboardWidgetDataPref.getStaffUtilizationWidgetTotal(context).toString(), context, false, false,
                        null, Enums.GlobalSettingDecimalPlaces.Amount, true) + " %"
            }else{
                textViewDashboardHBCHeaderLabel3.visibility = View.GONE
            }
            // The empty-state layout is looked up through view on each call, so nothing changes if
            // the fragment has no view.
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.GONE
        }else{
            recyclerView.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.VISIBLE

            view?.findViewById<TextView?>(R.id.textViewEmptyDashboardWidget)?.let {
                // A null widgetName is replaced by an empty string before being put into the
                // empty-widget message.
                val textToDisplay = String.format(
                        getString(R.string.empty_widget_message), widgetName ?: ""
                )
                it.text = textToDisplay
            }
            // In the empty state the third bottom value shows "0.0" formatted by locale as an
            // amount.
            textView03TotalsBottomBarValue.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                    "0.0", context, true, false,
                    null, Enums.GlobalSettingDecimalPlaces.Amount, true)
            textViewDashboardHBCHeaderLabel3.visibility = View.GONE
        }
    }

    /**
     * Left empty here, so swipe-to-refresh does nothing unless a subclass overrides it.
     */
    override fun onRefresh() {

    }
}
