/*
 * Hosts four report list pages in a ViewPager2 with tabs, each page a list fragment made for its
 * own Mode and titled from TAB_TITLES by position. The options menu it contributes holds one
 * collapsible search item, added only when the menu does not have it yet.
 */
package com.jalvovex.core.ui.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ReportFragmentReportBinding
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The report center opened from the drawer: tabs for the standard, custom, memorized and favorite
 * report lists. It adds the search item that the list pages look up in onCreateOptionsMenu.
 */
class ReportFragment : Fragment() {

    /**
     * ReportDetailedListIntentService switches on the ordinals, so the order must stay as it is.
     * Ordinals 3 and 4 are named by no caller.
     */
    enum class Mode {
        Standard,
        Memorized,
        Favorites,
        Reserved3,
        Reserved4,
        /**
         * The tabs below use none of the Search values; they sit after the list values, so the
         * earlier ordinals keep their numbers.
         */
        SearchStandardReport,
        SearchCustomReport,
        SearchMemorizedReport,
        SearchFavoriteReport,
        CustomReport
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not called and the search item is not added.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ReportFragmentReportBinding.inflate(inflater, container, false)
        binding.container.adapter = object : FragmentStateAdapter(this) {
            // The page count follows TAB_TITLES, so adding a title needs a matching branch in
            // createFragment.
            override fun getItemCount() = TAB_TITLES.size

            // Position 1 reuses the standard group list in CustomReport mode, and position 3 and
            // beyond all fall to the favorites page.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> StandardReportGroupListFragment.newInstance(Mode.Standard)
                1 -> StandardReportGroupListFragment.newInstance(Mode.CustomReport)
                2 -> MemorizedReportGroupListFragment.newInstance(Mode.Memorized)
                else -> FavoriteReportGroupListFragment.newInstance(Mode.Favorites)
            }
        }
        // Links tab and page selection in both directions; for example, position 2 gets the title
        // Memorized.
        TabLayoutMediator(binding.tabsReport, binding.container) { tab, position ->
            tab.text = TAB_TITLES[position]
        }.attach()
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // This check keeps the item from being added twice when the menu is created again.
        if (menu.findItem(R.id.menu_item_report_list_search) == null) {
            menu.add(Menu.NONE, R.id.menu_item_report_list_search, Menu.NONE, "Search")
                .setIcon(android.R.drawable.ic_menu_search)
                .setActionView(SearchView(requireContext()))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
        }
    }

    companion object {
        private val TAB_TITLES = arrayOf("Standard", "Custom", "Memorized", "Favorites")

        @JvmStatic
        fun newInstance(): ReportFragment = ReportFragment()
    }
}
