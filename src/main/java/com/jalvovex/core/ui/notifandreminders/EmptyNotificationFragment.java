package com.jalvovex.core.ui.notifandreminders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvovex.core.databinding.EmptyListNotificationsBinding;

/**
 * A placeholder page for dashboard widgets that have no page of their own. It shows the title it
 * was given.
 */
public class EmptyNotificationFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * @param param1 the text shown, the widget's name
     * @param param2 kept in the arguments only; callers pass ""
     */
    public static EmptyNotificationFragment newInstance(String param1, String param2) {
        EmptyNotificationFragment fragment = new EmptyNotificationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EmptyListNotificationsBinding binding = EmptyListNotificationsBinding.inflate(inflater, container, false);
        binding.textViewEmptyList.setText(requireArguments().getString(ARG_PARAM1));
        return binding.getRoot();
    }
}
