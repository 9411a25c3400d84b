package com.jalvovex.core.ui.filter.view

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.CompanyLabelStore
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.model.filter.FilterOptionsModel
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.ArrayList

class FilterActivity : AppCompatActivity(), FilterViewFragment.OnListFragmentInteractionListener, FilterViewFragment.OnListScroll {
    private var reminderFilterObject: ApiFilter? = null

    private var periodFilterModel: PeriodFilterModel? = null

    private var filterOptionModelsArray: Array<FilterOptionsModel>? = null
    private var fragMan: FragmentManager? = null

    internal var moduleNames: Enums.ModuleNames? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, unlike the
     * nullable moduleNames above.
     */
    internal lateinit var module: Enums.ModuleNames
    private var keyEntryType: Int? = null
    private var keyParentGuid: String? = null
    private var switchMasterUseFilter: SwitchMaterial? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var fab: FloatingActionButton
    private var companyLabelStore: CompanyLabelStore? = null
    private var labelStore: LabelStore? = null

    private var widget: Widget? = null


    private var sortOrder = Enums.SortOrder.az
    /**
     * Starts as an empty list, not null, so it can be added to straight away.
     */
    var filterSaveModels: ArrayList<FilterSaveModel>? = ArrayList()
    /**
     * Built with the activity itself, so one receiver instance serves its whole lifetime.
     */
    internal var downloadBroadcastReceiver: DownloadFilterOptionBroadcastReceiver = DownloadFilterOptionBroadcastReceiver()


    companion object {
        // Prefixed with the package name so the action does not collide with other apps'
        // broadcasts.
        const val BROADCAST_APPLY_FILTER_ON_INVOICE_LIST = "com.jalvovex.core.ui.filter.view.BROADCAST_APPLY_FILTER_ON_INVOICE_LIST"
        private const val REQUEST_ADD_FILTER = 2014
    }

}
