/*
 * Supplies the shared view setup for dashboard line-chart widgets. Subclasses provide the data and
 * the refresh handling. onCreateView inflates the widget layout, binds the chart, title,
 * quick-filter icon and editable heading, and wires the heading's listeners. Subclasses then pass
 * their data sets and x-axis labels to setLineChart, which styles, colours and animates the chart.
 * When the heading is edited and confirmed, the new name is written to the shared widget, to the
 * selected tab of the parent DashBoardContentFragment, and through updateWidget.
 */
package com.jalvovex.core.ui.dashboard.linechart

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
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
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.util.ArrayList

/**
 * The class is abstract and does not implement onRefresh, so every subclass must supply the
 * swipe-to-refresh handling.
 */
abstract class LineChartBaseClassFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    protected lateinit var lineChart: LineChart
    protected lateinit var textViewPieChartTitle: TextView
    protected lateinit var imageViewMarginQuickFilter: ImageView
    lateinit var editTextWidgetHeading: EditText
    /**
     * The widget must be set before the heading is confirmed, because the editor-action handler
     * dereferences it with !!.
     */
    @JvmField
    var widget: Widget? = null
    /**
     * The refresh layout is not bound here; subclasses store it and read it back through the
     * accessors below.
     */
    private var swipeListView: SwipeRefreshLayout? = null

    protected fun getSwipeListView(): SwipeRefreshLayout? {
        return swipeListView
    }

    protected fun setSwipeListView(swipeListView: SwipeRefreshLayout?) {
        this.swipeListView = swipeListView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.dashboard_linechart_widget, container, false)
        lineChart = v.findViewById(R.id.lineChartPerformance)
        textViewPieChartTitle = v.findViewById(R.id.tvWidgetTitle)
        imageViewMarginQuickFilter = v.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        editTextWidgetHeading = v.findViewById(R.id.etWidgetTitle)
        // The listeners are attached only after editTextWidgetHeading has been assigned, because
        // they read that lateinit field.
        lsiteners()
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * This must be called after onCreateView, because lineChart is a lateinit field bound there.
     */
    protected fun setLineChart(dataSets: List<ILineDataSet>, x_AxisValue: ArrayList<String>) {
        // Each x value is used as an index into the label list. For example, an entry at x = 2 is
        // labelled with x_AxisValue[2].
        lineChart.xAxis.valueFormatter =
            IndexAxisValueFormatter(x_AxisValue)
        lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        lineChart.xAxis.setDrawGridLines(false)
        lineChart.axisLeft.setDrawGridLines(false)
        val data = LineData(dataSets)
        // The data is assigned before the highlight and colour calls below, because those calls
        // read it back from lineChart.data.
        lineChart.data = data
        // The marker view shows the tapped value in a popup and needs a reference to the chart to
        // position itself.
        val mv = CoreMarkerView(context, R.layout.custom_marker_view, true, null)
        mv.chartView = lineChart
        lineChart.marker = mv
        (lineChart.data as LineData).isHighlightEnabled = true

        lineChart.setTouchEnabled(true)
        lineChart.setDragEnabled(true)

        lineChart.setScaleEnabled(true)
        lineChart.setDrawGridBackground(false)
        lineChart.isHighlightPerDragEnabled = true
        lineChart.setScaleEnabled(true)
        lineChart.isScaleXEnabled = true
        lineChart.isScaleYEnabled = true
        lineChart.description.isEnabled = false
        // The axis, value and legend text all take the theme's colorOnSurface. If resolving or
        // applying the colour throws, the error is printed and the chart keeps its default text
        // colours.
        try {
            val typedValue = TypedValue()
            context?.theme?.resolveAttribute(R.attr.colorOnSurface, typedValue, true)
            val color = typedValue.data
            lineChart.xAxis.textColor = color
            lineChart.axisLeft.textColor = color
            (lineChart.data as LineData).setValueTextColor(color)
            lineChart.legend.textColor = color
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        lineChart.isDoubleTapToZoomEnabled = false
        // Selecting a point pans the chart so the point sits at the centre, using the y axis of
        // the point's own data set, over 500 ms.
        lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                lineChart.centerViewToAnimated(
                    e.x,
                    e.y,
                    (lineChart.data as LineData).getDataSetByIndex(h.dataSetIndex).axisDependency,
                    500
                )
            }

            override fun onNothingSelected() {}
        })

        // Only the left y axis is shown. The chart then draws the x axis with an 800 ms animation,
        // and the invalidate forces a redraw.
        lineChart.axisRight.isEnabled = false
        lineChart.animateX(800)
        lineChart.invalidate()
    }


    /**
     * Turns the heading into an inline editor: tapping it starts editing, and the keyboard's Done
     * key commits the new name.
     */
    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // While the heading is being edited, the cursor is shown and the edit icon is hidden.
        editTextWidgetHeading.setOnTouchListener { _, _ ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // Returning false lets the EditText handle the touch as well, so it still takes focus
            // and opens the keyboard.
            false
        }
        editTextWidgetHeading.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // A blank or whitespace-only title is rejected with a toast, and the widget keeps
                // its old name.
                if (editTextWidgetHeading.text.toString().isNotBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_edit_24dp_small,
                        0
                    )
                    editTextWidgetHeading.isCursorVisible = false
                    // The name is written to the shared Widget object, so other code holding the
                    // same widget sees the change.
                    widget?.name = editTextWidgetHeading.text.toString()
                    val inputManager =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(
                        this.view?.windowToken,
                        0
                    )
                    // This cast requires the parent fragment to be a DashBoardContentFragment;
                    // with any other parent it throws ClassCastException. The selected tab is
                    // renamed to match the new title.
                    val currentTabPos =
                        ((parentFragment as DashBoardContentFragment)
                                .tabLayout).selectedTabPosition
                    (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(
                        currentTabPos
                    )
                            ?.setText(widget!!.name)
                    // updateWidget runs only while the fragment is attached, because getContext()
                    // is null otherwise.
                    getContext()?.let {
                        updateWidget(
                            widget!!,
                            it
                        )
                    }
                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }
                // Returning true consumes the Done action in both the valid and blank cases, so
                // the default Done behaviour does not also run.
                return@setOnEditorActionListener true
            }
            // Other editor actions are not consumed and keep their default handling.
            false
        }
    }
}
