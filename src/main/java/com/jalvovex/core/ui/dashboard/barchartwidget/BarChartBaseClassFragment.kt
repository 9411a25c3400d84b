/*
 * Builds a dashboard bar-chart widget whose subclasses pass data to setBarChart, which sets the
 * bar width, grouping, axis labels and formatters, marker and theme colours, then animates the
 * chart. onCreateView inflates the layout, binds the views and wires up the editable title, so
 * setBarChart must run only after view creation because barChart is lateinit. Pressing Done on a
 * nonblank title stores it in widget, hides the keyboard, renames the parent dashboard's selected
 * tab and passes the widget to updateWidget.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget

import android.app.ProgressDialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.updateWidget
import com.jalvovex.core.ui.performance.customview.CoreMarkerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

/**
 * Left abstract so that subclasses supply onRefresh for the swipe layout and call setBarChart with
 * their own data.
 */
abstract class BarChartBaseClassFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var barChart: BarChart
    protected lateinit var imageViewMarginQuickFilter: ImageView
    protected lateinit var textViewPieChartTitle: TextView
    protected lateinit var swipeListView: SwipeRefreshLayout
    lateinit var editTextWidgetHeading: EditText
    private lateinit var markerView: CoreMarkerView
    private var refreshDialog: ProgressDialog? = null
    /**
     * Its name is changed by the title editor and it is passed to updateWidget, so it must be set
     * before the user confirms a title.
     */
    @JvmField
    var widget: Widget? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(R.layout.dashboard_barchart_widget, container, false)
        barChart = view.findViewById<View>(com.bqecore.R.id.barChartPerformance) as BarChart
        textViewPieChartTitle=view.findViewById(R.id.tvWidgetTitle)
        imageViewMarginQuickFilter=view.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        swipeListView=view.findViewById(R.id.swipeListView)
        editTextWidgetHeading=view.findViewById(R.id.etWidgetTitle)
        // Runs after editTextWidgetHeading is bound, because lsiteners touches it immediately.
        lsiteners()
        return view
    }

    @JvmOverloads protected fun setBarChart(
        barData: BarData,
        x_axiesValue: ArrayList<String>,
        showSymbol: Boolean,
        customSymbol: String?,
        yAxisCurrencySymbol: Boolean = false
    ) {
        // The x-axis maximum equals the label count, so five labels give an axis from 0 to 5 with
        // one slot per label.
        val xAxisCount = x_axiesValue.size
        barChart.setData(barData)
        barChart.getBarData().barWidth =(0.4f)
        barChart.getXAxis().setAxisMaximum(xAxisCount.toFloat())
        if (barData.getDataSetCount() > 1) {
            // Runs only with two or more data sets, using groupSpace 0.09 and barSpace 0.03; for
            // two sets one group spans 0.09 + 2 × (0.4 + 0.03) = 0.95 of a slot.
            barChart.groupBars(0f, 0.09f, 0.03f)
        }
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM)
        barChart.getXAxis().setDrawLabels(true)
        // Any exception here is only printed, and the left axis keeps its previous formatter.
        if (yAxisCurrencySymbol){
           try {
               val digitGroupingArray= arrayListOf<String>()
               // Copies the left axis's current entry values as strings for FormatterAxis.
               barChart.getAxisLeft().mEntries.forEach{
                   digitGroupingArray.add(it.toString())
               }
               barChart.getAxisLeft().setValueFormatter(
                   FormatterAxis(
                       requireContext(),
                       digitGroupingArray
                   )
               )
           }catch (e:Exception){
               e.printStackTrace()
           }
        }
        // Applies the full labels first, then replaces them below when there are more than six.
        barChart.getXAxis().setValueFormatter(IndexAxisValueFormatter(x_axiesValue))
        if (x_axiesValue.size>6){
            // Shorten long labels and rotate them when many bars are shown
            val truncatedLabels = x_axiesValue.map {
                // A label longer than 15 characters keeps its first 13 and gains "...", so a
                // 20-character label becomes 16 characters; a 15-character label is left
                // unchanged.
                if (it.length > 15) it.substring(0..12)+"..." else it
            }
            barChart.getXAxis().setValueFormatter(IndexAxisValueFormatter(truncatedLabels))
            // Sets one label per bar so that no label is skipped on the crowded axis.
            barChart.xAxis.labelCount = x_axiesValue.size
            barChart.xAxis.labelRotationAngle = 45f
            barChart.xAxis.mLabelRotatedHeight = 140
        }
        // A granularity of 1 keeps x labels on whole indices, matching the index-based formatter.
        barChart.getXAxis().setGranularity(1f)
        // A new marker is built on every call, so the showSymbol and customSymbol values from the
        // latest call are used for highlighted values.
        markerView = CoreMarkerView(
            context,
            R.layout.custom_marker_view,
            showSymbol,
            customSymbol
        )
        markerView.setChartView(barChart)
        barChart.setMarker(markerView)
        barChart.getLegend().setEnabled(true)
        barChart.getDescription().setEnabled(false)
        barChart.setTouchEnabled(true)
        barChart.getXAxis().setDrawGridLines(false)
        try {
            val typedValue = TypedValue()
            val theme: Resources.Theme? = context?.getTheme()
            // Reads the theme's colorOnSurface so that axis, value and legend text follow the
            // current theme; failures are printed and skipped.
            theme?.resolveAttribute(R.attr.colorOnSurface, typedValue, true)
            val colorCode = typedValue.data
            barChart.getXAxis().setTextColor(colorCode)
            barChart.getAxisLeft().setTextColor(colorCode)
            (barChart.getData() as BarData?)!!.setValueTextColor(colorCode)
            barChart.getLegend().setTextColor(colorCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val yAxisRight: YAxis = barChart.getAxisRight()
        barChart.getXAxis().setEnabled(true)
        // Only the left axis is shown.
        yAxisRight.setEnabled(false)
        // Clears any highlight from the previous data before the animation.
        barChart.highlightValues(null)
        barChart.animateY(800)
        barChart.invalidate()
    }

    private fun lsiteners() {
        editTextWidgetHeading.imeOptions=EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Touching the title shows the cursor and removes the edit icon; returning false lets the
        // EditText still handle the touch.
        editTextWidgetHeading.setOnTouchListener { v, _ ->
            editTextWidgetHeading.isCursorVisible=true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0)
            false
        }
        // Only the Done action is consumed; other actions return false.
        editTextWidgetHeading.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // A blank title is rejected with a toast, and the previous name and icon stay.
                if (editTextWidgetHeading.text.toString().isNotBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_24dp_small,0)
                    editTextWidgetHeading.isCursorVisible=false
                    // Reading the text before the tab update means the tab shows exactly what was
                    // typed.
                    widget?.name = editTextWidgetHeading.text.toString()
                    val imm: InputMethodManager =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        view?.getWindowToken(),
                        0
                    )
                    // Renames the currently selected tab of the parent DashBoardContentFragment to
                    // the new widget name.
                    val selectedTab =
                        (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
                    (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(selectedTab)?.text =
                        widget!!.name
                    // Runs only while a context exists, passing the renamed widget to
                    // updateWidget.
                    context?.let { updateWidget(widget!!, it) }
                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }
                handled = true
            }
            handled
        }

    }


}
