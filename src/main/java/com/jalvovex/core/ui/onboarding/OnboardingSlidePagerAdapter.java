/*
 * Supplies the onboarding pager with a fixed number of slide fragments, each built from its page
 * index.
 */
package com.jalvovex.core.ui.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * PagerAdapter to dynamically initialize onboarding slide pages.
 */

public class OnboardingSlidePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Every slide resource array must hold at least this many entries, since each index up to four
     * is used to read them.
     */
    public static final int NUM_PAGES = 5;

    public OnboardingSlidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built per request; the base adapter saves the state of pages it
        // destroys.
        return OnboardingSlidePageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }
}
