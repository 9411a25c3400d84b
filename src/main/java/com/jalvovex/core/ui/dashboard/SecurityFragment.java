/*
 * Builds a static view that only shows the permission-denied message; it holds no state and takes
 * no arguments.
 */
package com.jalvovex.core.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvovex.core.R;
import com.jalvovex.core.databinding.SecurityRestrictionViewBinding;

/**
 * Shown in place of a module or tab the user's security settings do not allow.
 */
public class SecurityFragment extends Fragment {

    public static SecurityFragment newInstance() {
        return new SecurityFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        SecurityRestrictionViewBinding binding = SecurityRestrictionViewBinding.inflate(inflater, container, false);
        binding.textViewPermission.setText(R.string.permission_page_denied_message);
        return binding.getRoot();
    }
}
