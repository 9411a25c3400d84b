/*
 * Fetches a dashboard widget's total with a POST request and saves it in DashboardWidgetDataPref.
 * getDashboardWidgetTotal first calls getWidgetTotal, which picks the response class by widget
 * name, posts the given body to the core base URL joined with the api path, and returns the parsed
 * result as Any?. getDashboardWidgetTotal then uses the same widget name to pick a setter. Plain
 * totals are passed as strings, and typed totals are cast to the matching nullable model. The
 * class chosen in getWidgetTotal and the cast chosen here must stay paired for each widget, or the
 * cast throws a ClassCastException at run time.
 */
package com.jalvovex.core.ui.dashboard

import android.content.Context
import com.jalvovex.core.global.DashboardWidgetDataPref
import com.jalvovex.core.global.Enums.DashBoardWidgetName
import com.jalvovex.core.model.dashboard.DashboardStaffWorkloadModel
import com.jalvovex.core.model.dashboard.GrossMarginModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.dashboardProjectStatus.ProjectStatusModel
import com.jalvovex.core.ui.dashboard.employeeallocationwidget.EmployeeAllocation
import com.jalvovex.core.ui.dashboard.reimbursableslistwidget.ReimbursableWidgetTotal

/**
 * Convenient function to get widget total through api and store it in [DashboardWidgetDataPref]
 */
fun getDashboardWidgetTotal(api: String, body: String, widget: DashBoardWidgetName, context: Context) {
    // The request is made before the widget is matched, so the result is held as Any? and only
    // given a type by the branch below that handles this widget.
    val widgetTotal = getWidgetTotal(api, body, widget, context)
    when (widget) {
        // The five performance bar charts, RetainerBalancesList and MoneyOwedList fall into
        // getWidgetTotal's last branch, which parses the response as Any, so they are stored as
        // their toString() text; by Kotlin's Any?.toString(), a null result is stored as the text
        // "null".
        DashBoardWidgetName.EmployeePerformanceBarChart -> {
            DashboardWidgetDataPref.setEmployeePerformanceWidgetTotal(widgetTotal.toString(), context)
        }
        DashBoardWidgetName.ClientPerformanceBarChart -> {
            DashboardWidgetDataPref.setClientPerformanceWidgetTotal(widgetTotal.toString(), context)
        }
        DashBoardWidgetName.ProjectPerformanceBarChart -> {
            DashboardWidgetDataPref.setProjectPerformanceWidgetTotal(widgetTotal.toString(), context)
        }
        DashBoardWidgetName.ActivityPerformanceBarChart -> {
            DashboardWidgetDataPref.setActivityPerformanceWidgetTotal(
                widgetTotal.toString(),
                context,
            )
        }
        DashBoardWidgetName.ExpensePerformanceBarChart -> {
            DashboardWidgetDataPref.setExpensePerformanceWidgetTotal(
                widgetTotal.toString(),
                context,
            )
        }
        DashBoardWidgetName.RetainerBalancesList -> {
            DashboardWidgetDataPref.setRetainerBalancesWidgetTotal(widgetTotal.toString(), context)
        }
        DashBoardWidgetName.MoneyOwedList -> {
            DashboardWidgetDataPref.setMoneyOwedWidgetTotal(widgetTotal.toString(), context)
        }
        DashBoardWidgetName.EmployeeAllocationList -> {
            // getWidgetTotal requests EmployeeAllocation for this same widget, so the cast
            // matches; because the cast is to a nullable type, a null response reaches the setter
            // instead of throwing.
            DashboardWidgetDataPref.setEmpAllocationWidgetTotal(widgetTotal as EmployeeAllocation?, context)
        }

        DashBoardWidgetName.StaffUtilizationBarChart -> {
            // This cast is to nullable Double, so a null result is passed on to the setter.
            DashboardWidgetDataPref.setStaffUtilizationWidgetTotal(widgetTotal as Double?, context)
        }
        DashBoardWidgetName.ReimbursablesList -> {
            // This cast depends on the ReimbursablesList branch of getWidgetTotal parsing into
            // ReimbursableWidgetTotal; changing either side alone makes the cast fail.
            DashboardWidgetDataPref.setReimbursableWidgetTotal(widgetTotal as ReimbursableWidgetTotal?, context)
        }

        DashBoardWidgetName.StaffWorkLoadBarChart -> {
            // This cast is paired with the DashboardStaffWorkloadModel class requested for
            // StaffWorkLoadBarChart in getWidgetTotal.
            DashboardWidgetDataPref.setStaffWorkloadWidgetTotal(widgetTotal as DashboardStaffWorkloadModel?, context)
        }

        DashBoardWidgetName.ProjectStatusList -> {
            DashboardWidgetDataPref.setProjectStatusWidgetTotal(widgetTotal as ProjectStatusModel?, context)
        }

        DashBoardWidgetName.GrossMarginList -> {
            // GrossMarginList and ProjectGrossMargin share one request branch that yields
            // GrossMarginModel, but they are saved through separate setters, so each widget keeps
            // its own stored total.
            DashboardWidgetDataPref.setGrossMarginWidgetTotal(widgetTotal as GrossMarginModel?, context)
        }

        DashBoardWidgetName.TrustFundBalances -> {
            // TrustFundBalances is parsed as Double in getWidgetTotal, so this nullable Double
            // cast matches it.
            DashboardWidgetDataPref.setTrustFundWidgetTotal(widgetTotal as Double?, context)
        }

        DashBoardWidgetName.ProjectGrossMargin -> {
            DashboardWidgetDataPref.setGrossMarginProjectWidgetTotal(widgetTotal as GrossMarginModel?, context)
        }
        // PTO and Comp Hours currently not supported
        DashBoardWidgetName.PaidTimeOffAndCompHoursBarChart -> TODO()
        DashBoardWidgetName.DocumentsInteractiveList -> TODO()
        DashBoardWidgetName.DueProjectsList -> TODO()
        DashBoardWidgetName.StaffEffectiveRatesBarChart -> TODO()
        DashBoardWidgetName.HoursDualBarChart -> TODO()
        DashBoardWidgetName.IncomePieChart -> TODO()
        DashBoardWidgetName.ExpensesPieChart -> TODO()
        DashBoardWidgetName.AgedReceivablesPieChart -> TODO()
        DashBoardWidgetName.TimePerformancePieChart -> TODO()
        DashBoardWidgetName.ConnectedUsers -> TODO()
        DashBoardWidgetName.ActivityFeed -> TODO()
        DashBoardWidgetName.IncomeVsExpensesDualBarChart -> TODO()
        DashBoardWidgetName.UnbilledTimeBarChart -> TODO()
        DashBoardWidgetName.EarnedValueTripleLineGraph -> TODO()
        DashBoardWidgetName.Submittals -> TODO()
        DashBoardWidgetName.ProjectAlerts -> TODO()
        else -> {}
    }
}

/**
 * Builds the full URL by appending api to the core base URL from
 * AuthenticationUtils.getCoreBaseUrl(context, false), then posts body with the method "POST". Only
 * the class the response is parsed into changes from branch to branch; the value that post returns
 * is handed back unchanged.
 */
private fun getWidgetTotal(api: String, body: String, widget: DashBoardWidgetName, context: Context): Any? {
    // A new CoreNetworkUtils is created on each call, so nothing in this function is kept between
    // requests.
    val coreNetworkUtils = CoreNetworkUtils()
    return when (widget) {
        DashBoardWidgetName.ReimbursablesList -> {
            // The class passed here must match the ReimbursableWidgetTotal? cast in
            // getDashboardWidgetTotal.
            coreNetworkUtils.post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + api,
                context,
                body,
                ReimbursableWidgetTotal::class.java,
                "POST",
                false,
                false,
                null,
            )
        }
        // The class passed here must match the EmployeeAllocation? cast in
        // getDashboardWidgetTotal.
        DashBoardWidgetName.EmployeeAllocationList -> {
            coreNetworkUtils.post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + api,
                context,
                body,
                EmployeeAllocation::class.java,
                "POST",
                false,
                false,
                null,
            )
        }

        DashBoardWidgetName.StaffWorkLoadBarChart -> {
            coreNetworkUtils.post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + api,
                context,
                body,
                DashboardStaffWorkloadModel::class.java,
                "POST",
                false,
                false,
                null,
            )
        }

        // The response parses into ProjectStatusModel, which the ProjectStatusList branch of
        // getDashboardWidgetTotal casts back before saving.
        DashBoardWidgetName.ProjectStatusList -> {
            coreNetworkUtils.post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + api,
                context,
                body,
                ProjectStatusModel::class.java,
                "POST",
                false,
                false,
                null,
            )
        }
        // Both gross margin widgets use this one request; they differ only in the api path and
        // body the caller supplies.
        DashBoardWidgetName.GrossMarginList, DashBoardWidgetName.ProjectGrossMargin -> {
            coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(context, false) + api, context, body, GrossMarginModel::class.java, "POST", false, false, null)
        }
        // The response is parsed straight into Double::class.java, so a numeric total comes back
        // without a wrapping model.
        DashBoardWidgetName.TrustFundBalances -> {
            coreNetworkUtils.post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + api,
                context,
                body,
                Double::class.java,
                "POST",
                false,
                false,
                null,
            )
        }

        // This total is parsed as a Double, the same as TrustFundBalances, and the caller then
        // casts it to nullable Double.
        DashBoardWidgetName.StaffUtilizationBarChart -> {
            coreNetworkUtils.post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + api,
                context,
                body,
                Double::class.java,
                "POST",
                false,
                false,
                null,
            )
        }

        else -> coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(context, false) + api, context, body, Any::class.java, "POST", false, false, null)
    }
}
