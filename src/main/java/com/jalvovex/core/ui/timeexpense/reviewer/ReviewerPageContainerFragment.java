/*
 * Hosts the reviewer list as a ViewPager that steps through date periods, with a footer whose
 * arrows move one page and whose date text opens a date dialog. The pager adapter is built from
 * the period saved in SharedPrefs and from an optional filter passed in through newInstance.
 * Choosing a new period saves it, replaces the adapter and jumps back to the current period. Syncs
 * started through callSync carry the same filter.
 */
package com.jalvovex.core.ui.timeexpense.reviewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.poseidon.sync.pagedsync.ReviewerPageSyncIntentService;
import com.jalvovex.core.ui.timeexpense.PageContainerFragment;
import com.jalvovex.core.ui.timeexpense.adapter.page.ReviewerListPagerAdapter;

import org.joda.time.DateTime;

/**
 * The reviewer list: a date-paged ViewPager of ReviewerListPageFragment pages. A reminder can pass
 * a filter, which every page and every sync uses.
 */
public class ReviewerPageContainerFragment extends PageContainerFragment implements View.OnClickListener {

    /**
     * Null unless a filter was passed in the arguments.
     */
    private ApiFilter reminderFilterObject;

    public static ReviewerPageContainerFragment newInstance(ApiFilter filterObject) {
        ReviewerPageContainerFragment fragment = new ReviewerPageContainerFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", filterObject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            reminderFilterObject = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
        }
        // Set from whether the filter is present, so a fragment made without one is not treated as
        // coming from a reminder.
        isFromReminder = reminderFilterObject != null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reviewer_reviewer_lists_with_viewpager, container, false);
        tvDateFooter = view.findViewById(R.id.textViewPagerListDateFooter);
        ibFooterLeft = view.findViewById(R.id.imageButtonPagerFooterLeft);
        ibFooterRight = view.findViewById(R.id.imageButtonPagerFooterRight);
        tvDateFooter.setOnClickListener(this);
        ibFooterLeft.setOnClickListener(this);
        ibFooterRight.setOnClickListener(this);
        mPager = view.findViewById(R.id.viewPagerReviewerLists);
        // The child fragment manager owns the page fragments, so they live within this fragment's
        // lifecycle.
        mPagerAdapter = new ReviewerListPagerAdapter(getChildFragmentManager(),
                SharedPrefs.getReviewerSelectedPeriod(requireContext()), requireContext(), reminderFilterObject);
        mPager.setAdapter(mPagerAdapter);
        // The page change listener comes from the base class, since this class only implements the
        // click listener itself.
        mPager.addOnPageChangeListener(this);
        // Position 50000 is the current period; the footer arrows step one period back or forward.
        mPager.setCurrentItem(50000, false);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imageButtonPagerFooterLeft) {
            // Each arrow moves one page, so from 50000 the left arrow shows the previous period at
            // 49999.
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        } else if (id == R.id.imageButtonPagerFooterRight) {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        } else if (id == R.id.textViewPagerListDateFooter) {
            // The date text opens the base class's date dialog.
            showDateDialog();
        }
    }

    @Override
    protected void showPeriodDialog() {
        new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.chose_period)
                .setSingleChoiceItems(R.array.array_periods, mPagerAdapter.getTimePeriod().getCode(), (dialog, which) -> {
                    // The dialog's index is turned into a period by its code and saved, so the
                    // screen starts with this period the next time it opens.
                    SharedPrefs.setReviewerSelectedPeriod(Enums.TimePeriod.fromCode(which), requireContext());
                    // The period goes into the adapter's constructor, so changing it means
                    // building a new adapter.
                    mPagerAdapter = new ReviewerListPagerAdapter(getChildFragmentManager(),
                            Enums.TimePeriod.fromCode(which), requireContext(), reminderFilterObject);
                    dialog.dismiss();
                    mPager.setAdapter(mPagerAdapter);
                    // Moves the new adapter to its current period.
                    mPager.setCurrentItem(50000);
                })
                .show();
    }

    @Override
    protected void callSync(DateTime startDateTime, DateTime endDateTime) {
        // Every sync carries the reminder filter, or null when none was given, so fetched pages
        // use the same filter as the pages shown.
        ReviewerPageSyncIntentService.startActionGetPage(getContext(), 25, 0, startDateTime, endDateTime, reminderFilterObject);
    }
}
