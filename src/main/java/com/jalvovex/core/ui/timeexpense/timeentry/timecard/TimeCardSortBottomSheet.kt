/*
 * Shows a bottom sheet listing the time card sort columns and reports the chosen column to the
 * activity's view model. Each row comes from TimeCardSortRVAdapter, which saves the new sort in
 * NonPersistantPrefs before calling back into onItemSelected, so the stored choice is already
 * updated when the column is posted and the sheet closes.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.jalvovex.core.R
import com.jalvovex.core.databinding.TimecardSortBottomsheetBinding
import com.jalvovex.core.ui.cheques.CommunicationDelegate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TimeCardSortBottomSheet : BottomSheetDialogFragment(), CommunicationDelegate {

    /**
     * Scoped to the activity, so the posted sortItem reaches other fragments that share the same
     * view model instance.
     */
    val viewModel: TimeCardParentViewModel by activityViewModels {
        TimeCardViewModelFactory(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the custom bottom sheet theme to
        // apply.
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    private lateinit var binding: TimecardSortBottomsheetBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TimecardSortBottomsheetBinding.inflate(inflater, container, false)

        // Orientation 1 is vertical, so a divider is drawn between stacked rows.
        binding.rvSort.addItemDecoration(DividerItemDecoration(context, 1))
        // Only three columns are offered here, although the adapter can label all five. The
        // orderType of 0 is never read by the adapter, which takes the direction from saved prefs.
        val dataList = arrayListOf(
            TimeCardSortModel(TimeCardSort.Project.ordinal, 0),
            TimeCardSortModel(TimeCardSort.Activity.ordinal, 0),
            TimeCardSortModel(TimeCardSort.Description.ordinal, 0)
        )
        val sortRVAdapter = TimeCardSortRVAdapter(
            dataList,
            requireContext(), this
        )
        binding.rvSort.adapter = sortRVAdapter

        return binding.root
    }

    override fun onItemSelected(model: Any?, position: Int) {
        // position is the column's sortBY ordinal passed by the adapter, not the row index.
        viewModel.sortItem.postValue(position)
        dismiss()
    }

    override fun onItemSaved(model: Any?, position: Int) {

    }

}
