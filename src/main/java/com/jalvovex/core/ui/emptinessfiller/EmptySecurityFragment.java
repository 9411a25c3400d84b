package com.jalvovex.core.ui.emptinessfiller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvovex.core.R;
import com.jalvovex.core.databinding.SecurityFragmentEmptySecurityBinding;
import com.jalvovex.core.databinding.SecurityRestrictionViewBinding;

/**
 * Stands in for a tab or page the user has no permission to see, and says so.
 */
public class EmptySecurityFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Both arguments are only kept in the fragment's arguments; callers pass empty strings.
     */
    public static EmptySecurityFragment newInstance(String param1, String param2) {
        EmptySecurityFragment fragment = new EmptySecurityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SecurityFragmentEmptySecurityBinding binding = SecurityFragmentEmptySecurityBinding.inflate(inflater, container, false);
        // The frame holds the shared permission notice used by the list screens.
        SecurityRestrictionViewBinding restriction = SecurityRestrictionViewBinding.inflate(inflater, binding.getRoot(), true);
        restriction.textViewPermission.setText(R.string.permission_page_denied_message);
        return binding.getRoot();
    }
}
