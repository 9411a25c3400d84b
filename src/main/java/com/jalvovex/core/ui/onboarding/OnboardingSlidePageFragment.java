/*
 * Shows one onboarding slide, chosen by an index that is stored in the fragment's arguments
 * bundle. The factory method writes the index, onCreate reads it back, and onCreateView inflates
 * the layout, finds the two text views, and then fills them in. The slide's title, description and
 * background color come from three resource string arrays read at the same index, so those arrays
 * are treated as parallel. Because the index lives in the arguments rather than a constructor, it
 * is still available when the framework re-creates the fragment.
 */
package com.jalvovex.core.ui.onboarding;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvovex.core.R;

/**
 * Fragment that represents each slide screen in Onboarding journey.
 */
public class OnboardingSlidePageFragment extends Fragment {
    private static final String KEY_SLIDE_POSITION = "slide_position";

    Integer position;

    TextView tvTitle, tvDesc;

    /**
     * Use this instead of the constructor; the framework re-creates fragments with the no-argument
     * constructor and restores only the arguments bundle.
     */
    public static OnboardingSlidePageFragment newInstance(int position) {
        OnboardingSlidePageFragment slideFragment = new OnboardingSlidePageFragment();
        Bundle bundle = new Bundle();

        bundle.putInt(KEY_SLIDE_POSITION, position);
        slideFragment.setArguments(bundle);

        return slideFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks guard against a fragment created without the factory; position then stays
        // null.
        if (getArguments() != null && getArguments().containsKey(KEY_SLIDE_POSITION)) {
            position = getArguments().getInt(KEY_SLIDE_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.onboarding_fragment_onboarding_slide_page,
                container,
                false
        );
        tvTitle = rootView.findViewById(R.id.textViewOnBoardingSlideTitle);
        tvDesc = rootView.findViewById(R.id.textViewOnBoardingSlideDesc);
        // Must run after both findViewById calls, because setContentByPosition writes into tvTitle
        // and tvDesc.
        setContentByPosition(position, rootView);
        return rootView;
    }

    /**
     * Each array must have an entry at this index, or the lookup throws
     * ArrayIndexOutOfBoundsException; for example, position 4 needs at least five items in each
     * array.
     */
    public void setContentByPosition(Integer position, View rootView) {
        String[] titles = getResources().getStringArray(R.array.onboarding_slide_titles);
        String[] descriptions =
                getResources().getStringArray(R.array.onboarding_slide_descriptions);
        // each slide takes its background color from a resource array
        String[] backgroundColors =
                getResources().getStringArray(R.array.onboarding_slide_background_colors);
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on text it cannot parse.
        String selectedBackgroundColor = backgroundColors[position];
        rootView.setBackgroundColor(Color.parseColor(selectedBackgroundColor));
        tvTitle.setText(titles[position]);
        tvDesc.setText(descriptions[position]);
    }
}
