package com.jalvovex.core.ui.emptinessfiller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvovex.core.R;
import com.jalvovex.core.databinding.SubscriptionViewBinding;

/**
 * Replaces the dashboard content when the company's subscription is no longer active.
 */
public class SubscriptionNotActiveFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both arguments are only kept in the fragment's arguments; the caller passes empty strings.
     */
    public static SubscriptionNotActiveFragment newInstance(String param1, String param2) {
        SubscriptionNotActiveFragment fragment = new SubscriptionNotActiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SubscriptionViewBinding binding = SubscriptionViewBinding.inflate(inflater, container, false);
        binding.tvsubsHeading.setText(R.string.subscription_expired);
        return binding.getRoot();
    }
}
