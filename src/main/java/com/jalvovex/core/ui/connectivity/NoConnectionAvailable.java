/*
 * Fragment shown when no network connection is available. It offers two buttons: one opens the
 * system wireless settings screen, the other recreates the host activity. It keeps nothing but the
 * inflated view.
 */
package com.jalvovex.core.ui.connectivity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.jalvovex.core.R;

public class NoConnectionAvailable extends Fragment {
    View view = null;
    public static NoConnectionAvailable newInstance() {
        return new NoConnectionAvailable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_no_connection_available, container, false);
        // Both buttons must exist in fragment_no_connection_available; findViewById returns null
        // otherwise, and setting the listener would throw.
        Button settingsBtn = view.findViewById(R.id.buttonSettingsNoConnectivityAvailable);
        Button tryAgainBtn = view.findViewById(R.id.buttonTryAgainNoConnectivityAvailable);

        settingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });

        tryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recreating runs the host activity's lifecycle again from onCreate, rebuilding
                // its views and fragments. getActivity() is null if this fragment is no longer
                // attached.
                getActivity().recreate();
            }
        });
        return view;
    }

}
