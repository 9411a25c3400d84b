/*
 * Abstract base fragment that shows a chart combining bars and a line, under a title that the user
 * can edit. onCreateView inflates the layout, binds the lateinit views and wires the heading
 * listeners, so every other member depends on it having run first. Subclasses build the data and
 * pass it to setBarChart, and must supply onRefresh for the swipe layout. Confirming a non-blank
 * heading writes it into widget, renames the selected tab of the parent DashBoardContentFragment
 * and saves the widget through updateWidget.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget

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
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.updateWidget
import com.jalvovex.core.ui.performance.customview.CoreMarkerView
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

abstract class DualBarChartBaseClassFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    protected lateinit var combinedChart: CombinedChart
    protected lateinit var textViewPieChartTitle: TextView
    protected lateinit var swipeListView: SwipeRefreshLayout
    protected lateinit var imageViewMarginQuickFilter: ImageView
    /**
     * Holds the widget that heading edits rename; it must be set before a non-blank title is
     * confirmed, because the done handler dereferences it with !!.
     */
    @JvmField var widget: Widget? = null
    lateinit var editTextWidgetHeading: EditText
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.dashboard_dual_barchart_widget, container, false)

        combinedChart =
            rootView.findViewById(R.id.dualBarChartPerformance) as CombinedChart
        textViewPieChartTitle = rootView.findViewById<TextView>(R.id.tvWidgetTitle)
        swipeListView = rootView.findViewById(R.id.swipeListView)
        imageViewMarginQuickFilter = rootView.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        editTextWidgetHeading = rootView.findViewById(R.id.etWidgetTitle)
        // Runs after the lookups because the listeners configure editTextWidgetHeading.
        lsiteners()
        return rootView
    }
    /**
     * Each label in x_axiesValue is matched to an x position by its index. For example, an entry
     * at x = 2 is labelled with x_axiesValue[2]. A granularity of 1 keeps ticks on whole indices,
     * and the axis minimum of 0 makes the first label sit at the left edge.
     */
    protected fun setBarChart(barData : BarData, lineData: LineData,x_axiesValue :ArrayList<String>) {

        combinedChart.description.isEnabled = false
        combinedChart.setDrawGridBackground(false)
        combinedChart.setDrawBarShadow(false)
        combinedChart.setHighlightFullBarEnabled(false)

        // draw bars behind lines
        combinedChart.drawOrder = arrayOf(
            CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        )

        val l = combinedChart.legend
        l.isWordWrapEnabled = true
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)

        // Set right and left grid lines enable as false
        combinedChart.axisRight.setDrawGridLines(false)
        combinedChart.axisLeft.setDrawGridLines(false)

        val xAxis = combinedChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.axisMinimum = 0f
        xAxis.granularity =1f

        // Both data sets go into one CombinedData so each is drawn by its own renderer; the
        // drawOrder set above puts the bars underneath the line.
        val data = CombinedData()
        data.setData(lineData)
        data.setData(barData)

        val y2 = combinedChart.axisRight
        combinedChart.xAxis.isEnabled = true
        // The right axis is hidden, so only the left axis shows a value scale.
        y2.isEnabled = false

        combinedChart.xAxis.valueFormatter = IndexAxisValueFormatter(x_axiesValue)


        combinedChart.data = data
        // The marker shows the highlighted entry when the user touches the chart.
        val mv = CoreMarkerView(context, R.layout.custom_marker_view, true, null)
        mv.setChartView(combinedChart)
        combinedChart.marker = mv
        // set the text color
        try {
            // The chart data is assigned before this block, so the CombinedData cast holds. If the
            // colour lookup throws, the error is only logged and the chart keeps the library's
            // default text colours.
            val xAxisColor = resources.getColor(R.color.colorOnSurface)
            combinedChart.xAxis.textColor = xAxisColor
            combinedChart.axisLeft.textColor = xAxisColor
            combinedChart.axisRight.textColor = xAxisColor
            (combinedChart.data as CombinedData).setValueTextColor(xAxisColor)
            combinedChart.legend.textColor = xAxisColor
        }catch (e:Exception){
            e.printStackTrace()
        }
        combinedChart.setTouchEnabled(true)
        combinedChart.setDragEnabled(true)
        combinedChart.setScaleEnabled(true)
        combinedChart.setDrawGridBackground(false)
        combinedChart.setHighlightPerDragEnabled(true)
        combinedChart.setScaleEnabled(true)
        combinedChart.setScaleXEnabled(true)
        combinedChart.setScaleYEnabled(true)
        combinedChart.description.isEnabled = false
        combinedChart.setDoubleTapToZoomEnabled(false)
        // Redraws the chart so the new data and settings take effect.
        combinedChart.invalidate()

    }

    private fun lsiteners(){
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // Returning false lets the EditText still handle the touch itself, so it gains focus and
        // places the cursor.
        editTextWidgetHeading.setOnTouchListener { v, event ->
            // Show the cursor and hide the edit icon while editing
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            false
        }

        editTextWidgetHeading.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            // Only the done action is consumed; any other action returns false and gets default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                handled = true
                // A blank title is rejected with a toast, leaving the widget name and the heading
                // state unchanged.
                if (!editTextWidgetHeading.text.toString().isBlank()){

                    // Restores the edit icon and hides the cursor, undoing what the touch listener
                    // did.
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_24dp_small, 0)
                    editTextWidgetHeading.isCursorVisible = false
                    widget?.name = editTextWidgetHeading.text.toString()

                    (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        view?.windowToken,
                        0
                    )
                    (parentFragment as DashBoardContentFragment).tabLayout.also {
                        // Assumes this fragment is hosted inside DashBoardContentFragment, so that
                        // the selected tab can show the new name.
                        val selectedTabPosition = it.selectedTabPosition
                        (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(selectedTabPosition)?.text =
                            widget!!.name
                    }
                    // The widget is saved only while a context is attached.
                    context?.let { updateWidget(widget!!, it) }
                } else {

                    Toast.makeText(context,"Provide valid title",Toast.LENGTH_SHORT).show()
                }

            }

            handled
        }
    }

}
