/*
 * Shows a campaign's summary figures as a horizontal row of label and value pairs. newInstance
 * puts a CampaignSummaryDetail into the arguments under a fixed key. onViewCreated reads it back,
 * turns it into six KeyValueModel entries with getItems, and hands them to
 * CampaignInfoBarRecyclerViewAdapter. The order of the list is the order shown on screen. The two
 * lead labels come from LabelStore, so they follow whatever the lead module is called.
 */
package com.jalvovex.core.crm.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.CampaignSummaryDetail
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.KeyValueModel

class CampaignInfoBarFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Reuses the fragment_company_list layout; onViewCreated relies on it containing
        // rvCompanyList.
        return inflater.inflate(R.layout.fragment_company_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the adapter
        val recyclerView = view.findViewById<RecyclerView>(R.id.rvCompanyList)
        val context = recyclerView.context

        // Horizontal and not reversed, so the first entry from getItems sits at the start of the
        // row.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The key must match the one written in newInstance.
        val item: CampaignSummaryDetail? = arguments?.getParcelable("com.jalvovex.core.ui.KEY_MODELS")
        // The !! throws if the fragment was created without that argument, so it must be built
        // through newInstance.
        recyclerView.adapter = CampaignInfoBarRecyclerViewAdapter(getItems(item!!))
    }

    /**
     * Builds a new list on each call, always six entries in a fixed order; the counts are shown as
     * their plain string form.
     */
    fun getItems(items: CampaignSummaryDetail): ArrayList<KeyValueModel> {
        val list = ArrayList<KeyValueModel>()

        list.add(
            KeyValueModel().apply {
                key = "TOTAL RESPONSES"
                value = "${items.totalResponses}"
            }
        )
        list.add(
            KeyValueModel().apply {
                // The module's main label gets an "s" appended before the whole key is
                // upper-cased, so a label of "Lead" gives "TOTAL LEADS".
                key = "TOTAL ${LabelStore(context).getMainLabelFor(Enums.ModuleNames.Lead)}s".toUpperCase()
                value = "${items.totalLeads}"
            }
        )
        list.add(
            KeyValueModel().apply {
                key = "CONVERTED ${LabelStore(context).getMainLabelFor(Enums.ModuleNames.Lead)}s".toUpperCase()
                value = "${items.convertedLeads}"
            }
        )
        list.add(
            KeyValueModel().apply {
                key = "OPPORTUNITIES CREATED"
                value = "${items.opportunitiesCreated}"
            }
        )
        list.add(
            KeyValueModel().apply {
                key = "OPPORTUNITIES WON"
                value = "${items.opportunitiesWon}"
            }
        )
        list.add(
           KeyValueModel().apply {
                key = "VALUE OF WON OPPORTUNITIES"
                // Unlike the counts, the won value is first turned into a string and then passed
                // through CurrencyUtils.minifyLargeNumbers, together with the context and the flag
                // true.
                value = CurrencyUtils.minifyLargeNumbers(
                    "${items.opportunitiesWonValue}",
                    context,
                    true
                )
            }
        )
        return list
    }

    companion object {
        /**
         * Use this instead of the constructor so the summary is in the arguments before
         * onViewCreated reads it.
         */
        fun newInstance(items: CampaignSummaryDetail): CampaignInfoBarFragment {
            val fragment = CampaignInfoBarFragment()
            val args = Bundle().apply {
                putParcelable("com.jalvovex.core.ui.KEY_MODELS", items)
            }
            fragment.arguments = args
            return fragment
        }

    }
}
