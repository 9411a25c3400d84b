package com.jalvovex.core.ui.filter.view

import android.content.BroadcastReceiver
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.model.filter.FilterOptionsModel
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity
import com.jalvovex.core.ui.filter.add.FilterSaveModel

// This file holds one section of FilterActivity. It handles list item selection,
// opening the edit screen or starting the filter-options sync, and reacting to list
// scrolling by showing or hiding the floating action button. The rest of the class
// is declared in other sections. Members used here and declared elsewhere:
//   internal val fab: FloatingActionButton
//   internal val module: Enums.ModuleNames
class FilterActivity : AppCompatActivity()
        , FilterViewFragment.OnListFragmentInteractionListener
        , FilterViewFragment.OnListScroll {

    private var filterOptionModelsArray: Array<FilterOptionsModel>? = null
    private var widget: Widget? = null

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    override fun onListFragmentInteraction(item: FilterSaveModel) {
        item.let {
            // In the Dashboard module the array is rebuilt to hold only this item's options, so
            // that module always opens the edit screen below.
            if (module == Enums.ModuleNames.Dashboard) {
                filterOptionModelsArray = arrayOf(FilterOptionsModel())
                filterOptionModelsArray!![0] = it.getFilterOptionsModel()
            }

            // A null or empty options array means there is nothing to edit yet, so the options
            // sync is started instead of opening the editor.
            if (filterOptionModelsArray != null && filterOptionModelsArray!!.size > 0) {
                val intent = Intent(this@FilterActivity, FilterAddEditActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module)
                intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_OPTION_MODEL", filterOptionModelsArray)
                intent.putExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", it)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODE", FilterAddEditActivity.Mode.edit)
                // The widget GUID extra is added only when a widget is set.
                if (widget != null) {
                    intent.putExtra("com.jalvovex.core.ui.KEY_GUID", widget!!.dashboardWidget_ID)
                }
                startActivityForResult(intent, 2014)
            } else {
                // CheckReimbursable has its own options sync call; every other module passes
                // itself to the shared one.
                if (module == Enums.ModuleNames.CheckReimbursable) {
                    FilterOptionsIntentService.startActionReimbursableExpensesFilterOptions(applicationContext)
                } else {
                    FilterOptionsIntentService.startActionFilterOptions(applicationContext, module)
                }
            }
        }
    }

    override fun onListScroll(isScrollingUp: Boolean?) {
        // A null argument throws here, so callers must pass true or false.
        if (isScrollingUp!!) {
            // The button reappears only while online, but scrolling down always hides it.
            if (Utils.isInternetAvailablity(applicationContext)) {
                fab.show()
            }
        } else {
            fab.hide()
        }
    }

    inner class DownloadFilterOptionBroadcastReceiver : BroadcastReceiver() {}

    private fun findApiBasedOnModule(moduleNames: Enums.ModuleNames): String {
        return ""
    }
}
