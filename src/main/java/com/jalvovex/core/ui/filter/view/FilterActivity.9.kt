package com.jalvovex.core.ui.filter.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity

class FilterActivity : AppCompatActivity(),
        FilterViewFragment.OnListFragmentInteractionListener, FilterViewFragment.OnListScroll {

    companion object {
        const val MODE: String = "com.jalvovex.core.ui.KEY_MODE"
        const val KEY_MODULE: String = "com.jalvovex.core.ui.KEY_MODULE"
        const val KEY_FILTER_OPTION_MODEL: String = "com.jalvovex.core.ui.KEY_FILTER_OPTION_MODEL"
    }

    // Opens the add filter screen once the filter options have been downloaded.
    inner class DownloadFilterOptionBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent is ignored and nothing opens.
            intent?.let { i ->
                Intent(this@FilterActivity, FilterAddEditActivity::class.java).apply {
                    putExtra(KEY_MODULE, module)

                    // Without the success extra the intent is dropped and no screen opens, so the
                    // module extra put above goes unused.
                    if (!i.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) return@let
                    putExtra(KEY_FILTER_OPTION_MODEL, i.getParcelableArrayExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA"))
                    putExtra(MODE, FilterAddEditActivity.Mode.add)
                    // The GUID extra is sent only when a widget is set. Otherwise the add screen
                    // gets none.
                    widget?.let {widget ->
                        putExtra("com.jalvovex.core.ui.KEY_GUID", widget.dashboardWidget_ID)
                    }
                    // The result returns to this activity under request code 2014.
                    startActivityForResult(this, 2014)
                }
            }
        }
    }

    private var widget: Widget? = null
}
