/*
 * Provides an abstract donut-chart widget screen: it inflates a layout with a pie chart, a legend
 * list, a title and an editable heading, then wires up the heading editor. Subclasses build
 * entries, style them with getPieDataSet, pass the set to setPie to draw, and then call setLegend
 * to fill the legend list and the chart's center text. Confirming a new heading writes the name
 * into the shared widget, the parent's selected tab and the stored widget.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.updateWidget
import com.jalvovex.core.ui.dashboard.models.LegendModel
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter

import kotlin.math.round

/**
 * Subclasses must supply onRefresh, and any subclass that calls setLegend must also implement
 * LegendInteractionListener.
 */
abstract class DonutBaseClassFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var editTextWidgetHeading: EditText
    /**
     * Must be set before the user confirms a heading, because the rename handler dereferences it
     * with !!.
     */
    @JvmField var widget: Widget? = null
    protected lateinit var swipeListView: SwipeRefreshLayout
    protected lateinit var pieChart: PieChart

    protected lateinit var recyclerView: RecyclerView

    protected lateinit var textViewPieChartTitle : TextView
    protected lateinit var imageViewMarginQuickFilter: ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.dashboard_donut_fragment, container, false)
        pieChart = root.findViewById(R.id.pieChartPerformance)
        recyclerView = root.findViewById(R.id.recyclerViewPieChartLegends)
        textViewPieChartTitle = root.findViewById(R.id.tvWidgetTitle)
        imageViewMarginQuickFilter = root.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        swipeListView = root.findViewById(R.id.swipeListView)
        editTextWidgetHeading = root.findViewById(R.id.etWidgetTitle)
        // Listeners are attached only after editTextWidgetHeading is bound, because lsiteners
        // reads that field.
        lsiteners()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    protected fun setPie(dataSet: PieDataSet) {
        pieChart.apply {
            setUsePercentValues(true)
            description.isEnabled = false
            legend.isEnabled = false
            setTouchEnabled(false)
            isDrawHoleEnabled = true
            rotationAngle = 0f
            // If the theme lookup or styling fails, the error is only logged and the rest of the
            // chart setup still runs.
            try {
                val typedValue = TypedValue()
                this@DonutBaseClassFragment.context?.theme?.resolveAttribute(R.color.colorOnSurface,typedValue,true)
                val color = typedValue.data
                setHoleColor(color)
                xAxis.textColor = color
                data.setValueTextColor(color)
                legend.textColor = color
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Sets the radius of the hollow inside.
            holeRadius = 60.5f
            //Position of text
            centerTextRadiusPercent = 60f

            // If enabled, drawing the centerText will be allowed.
            setDrawCenterText(true)

            setDrawMarkers(false)

            // New PieData replaces any earlier data, and PercentFormatter works with
            // setUsePercentValues to show shares of the total. The chart then clears highlights,
            // animates over 800 ms and redraws.
            val pieData = PieData(dataSet)
            pieData.setValueFormatter(PercentFormatter())
            data = pieData
            highlightValues(null)
            animateX(800)
            invalidate()
        }
    }

    /**
     * Open so subclasses can restyle the set. Values are not drawn on the slices, so the legend
     * list carries the numbers, and the library drops the 2-pixel spacing when slices are too
     * small.
     */
    protected open fun getPieDataSet(pieData: ArrayList<PieEntry>): PieDataSet {
        return PieDataSet(pieData, null).apply {
            sliceSpace = 2f // space between the slice
            setAutomaticallyDisableSliceSpacing(true)
            setDrawIcons(false)
            setDrawValues(false)
        }
    }

    protected fun setLegend(
        legendModels: ArrayList<LegendModel>,
        totalValue: Double?,
        totalLabel: String,
        showCurrencySymbol: Boolean,
        decimalPlaces: Enums.GlobalSettingDecimalPlaces
    ) {
        // Each call installs a fresh layout manager and adapter, so the legend list is rebuilt
        // from legendModels every time.
        recyclerView.layoutManager = LinearLayoutManager(context)
        // This cast fails with a ClassCastException when the subclass does not implement
        // LegendInteractionListener.
        recyclerView.adapter =
            DonutLegendRecyclerViewAdapter(
                context,
                legendModels,
                totalValue,
                totalLabel,
                this as LegendInteractionListener,
                showCurrencySymbol,
                decimalPlaces
            )
        // The first line holds the rounded total and the second holds totalLabel. A total of
        // 1234.56 reaches minifyLargeNumbers as "1235.0", and a null total as "0.0".
        pieChart.centerText =
            DonutUtils.generateCenterSpannableText(
                "${CurrencyUtils.minifyLargeNumbers(
                    "${round(totalValue?:0.0)}",
                    context,
                    showCurrencySymbol
                )}\n${totalLabel}", context
            )
        pieChart.invalidate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return super.onOptionsItemSelected(item)
    }

    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Touching the heading shows the cursor and hides the edit icon. Returning false lets the
        // EditText still take focus and place the cursor.
        editTextWidgetHeading.setOnTouchListener { v, event ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            return@setOnTouchListener false
        }
        editTextWidgetHeading.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                // A blank title is refused with a toast, and the widget stays unchanged.
                if (!editTextWidgetHeading.text.toString().isBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_edit_24dp_small,
                        0
                    )
                    editTextWidgetHeading.isCursorVisible = false

                    widget?.name = editTextWidgetHeading.text.toString()
                    val imm =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)

                    // The parent must be a DashBoardContentFragment. Its selected tab gets the new
                    // name, and the widget is saved only while a context is attached.
                    val position =
                        (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
                    (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(position)
                        ?.setText(widget!!.name)
                    context?.let { updateWidget(widget!!, it) }

                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }

                // Returning true marks Done as handled, while any other action returns false and
                // falls through to default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }
}
