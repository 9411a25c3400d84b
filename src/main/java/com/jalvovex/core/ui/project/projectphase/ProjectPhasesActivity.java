/*
 * Shows the phase list of one parent project, whose id arrives in the key_parent_guid extra, by
 * placing a single fragment in the screen, and opens a new ProjectActivity in phase mode when a
 * phase is tapped. onCreate installs the fragment. The toolbar Up action clears the parent's
 * stored phases before closing. A local broadcast receiver is registered in onResume and released
 * in onDestroy.
 */
package com.jalvovex.core.ui.project.projectphase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.ui.project.ProjectActivity;

import java.util.ArrayList;

public class ProjectPhasesActivity extends AppCompatActivity implements PhasesRecyclerViewAdapter.OnPhaseClickListener {

    /**
     * Static so other classes can reach this activity's fragment manager; it holds whichever
     * manager the latest onCreate assigned.
     */
    public static FragmentManager supportFragmentManager;
    ProjectPhaseListItemSelectionBroadcastReceiver projectPhaseListItemSelectionBroadcastReceiver = new ProjectPhaseListItemSelectionBroadcastReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.proj_activity_project_phases);

        Toolbar toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        supportFragmentManager = getSupportFragmentManager();

        // The fragment is built from the parent id and false, and tagged and pushed on the back
        // stack under the same name so it can be found or popped by that tag.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fLProjectPhases
                        , PhasesViewFragment.newInstance(getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid"), false), "PhasesViewFragment")
                .addToBackStack("PhasesViewFragment")
                .commit();

    }

    @Override
    public void onBackPressed() {
        // The default handling pops the single back-stack entry added in onCreate; finishing
        // afterwards closes the screen instead of leaving an empty container.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Up removes the phases stored for the parent project, read from the same extra used
            // to build the fragment, before finishing.
            ProjectCRUD.removeAllPhases(
                    this.getApplicationContext(), getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid"));
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<String> broadcastActions = new ArrayList<>();
        broadcastActions.add("com.jalvovex.core.ui.project.projectphase.BROADCAST_PROJECT_PHASE_SELECTION_ACTION");
        // BroadcastUtils builds the filter from the action list, so the phase selection action is
        // the only one this receiver listens for.
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(broadcastActions);

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(projectPhaseListItemSelectionBroadcastReceiver,
                        intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(projectPhaseListItemSelectionBroadcastReceiver);
    }

    @Override
    public void onPhaseClickListener(String phaseGuid) {
        // A tapped phase opens ProjectActivity with the phase id as its parent id and the phase
        // flag set, so the project screen is reused to show a phase.
        Intent intent = new Intent(this, ProjectActivity.class);
        intent.putExtra("com.jalvovex.core.ui.key_parent_guid", phaseGuid);
        intent.putExtra("com.jalvovex.core.ui.KEY_IM_PHASE", true);
        startActivity(intent);
    }

    public class ProjectPhaseListItemSelectionBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {

            final String action = intent.getAction();

            switch (action) {
                case "com.jalvovex.core.ui.project.projectphase.BROADCAST_PROJECT_PHASE_SELECTION_ACTION":
                    break;
            }
        }
    }
}
