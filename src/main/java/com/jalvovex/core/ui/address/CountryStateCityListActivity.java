/*
 * Lets the user pick a country, state or city and returns the choice to its caller as an activity
 * result. The Mode from the launching intent sets the toolbar title and is passed to the list
 * fragment. When the fragment reports a selection, the value, its GUID and the same Mode go back
 * with RESULT_OK and the activity closes.
 */
package com.jalvovex.core.ui.address;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;

public class CountryStateCityListActivity extends AppCompatActivity implements CountryStateCityListFragment.OnListFragmentInteractionListener {
    private CountryStateCityListFragment.Mode mode;
    private LabelStore labelStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        labelStore = new LabelStore(getApplicationContext());

        setContentView(R.layout.activity_department_country_list);
        Toolbar toolbar = findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mode = (CountryStateCityListFragment.Mode) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODE");
        // The caller must pass a Mode under "com.jalvovex.core.ui.KEY_MODE". Switching on a null enum
        // throws.
        switch (mode) {
            case city:
                getSupportActionBar().setTitle(R.string.slect_your_city);
                break;
            case state:
                // The state title uses the custom main label LabelStore holds for "State", so the
                // shown word follows that label rather than a fixed string.
                getSupportActionBar().setTitle("Select Your " + labelStore.getMainLabelFor(Enums.ModuleNames.communications, "State"));
                break;
            case country:
                getSupportActionBar().setTitle(R.string.select_your_country);
                break;
            default:
                break;
        }

        // The fragment is tagged and placed on the back stack, which is why back handling below
        // must also finish the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayoutCountryCityState, CountryStateCityListFragment.newInstance(mode), "CountryStateCityListFragment")
                .addToBackStack("CountryStateCityListFragment")
                .commit();
    }

    @Override
    public void onBackPressed() {
        // The first back press pops the fragment from the back stack; finish then closes the
        // activity, so the user leaves instead of seeing an empty container.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onListFragmentInteraction(String value, String guid) {
        Intent intent = new Intent();
        intent.putExtra("com.jalvovex.core.ui.KEY_VALUE", value);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
        // The Mode is returned alongside the value so a caller that launches several pickers can
        // tell which one answered.
        intent.putExtra("com.jalvovex.core.ui.KEY_MODE", mode);
        setResult(RESULT_OK, intent);
        finish();
    }
}
