/*
 * Shows one contact's detail layout and controls access to its edit action. onCreate first reads
 * the client-contact update permission from the dashboard's static security model, then takes the
 * contact id, parent entity id and entry type from the launching intent's extras. The edit menu
 * item checks that permission, then connectivity, before starting ContactEditActivity with the
 * same three extras. isOnline is refreshed through the update callback whenever the observed
 * connectivity changes.
 */
package com.jalvovex.core.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.snackbar.Snackbar;

import java.util.Observable;

public class ContactActivity extends InternetProximityAwareAppCompatActivity {

    private Toolbar toolbar;

    public static final String KEY_ID = "id";

    String contact_ID, entity_id;
    Integer entryType;
    /**
     * Starts as true, so editing stays allowed when the security model or any level of it is
     * missing.
     */
    Boolean allowClientContactEdit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSecurity();

        setContentView(R.layout.contact_activity_contact_detail);

        // The activity must be launched with extras; a null getExtras() would throw on each of
        // these reads.
        contact_ID = getIntent().getExtras().getString("com.jalvovex.core.ui.KEY_GUID");
        entity_id=  getIntent().getExtras().getString("com.jalvovex.core.ui.key_parent_guid");
        entryType = (Integer)getIntent().getExtras().getSerializable("com.jalvovex.core.ui.key_entrytype");

        toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    private void setSecurity() {

        // Each level is null-checked so that a missing module or entry leaves
        // allowClientContactEdit at its default.
        if(DashBoard.securityModuleModel != null && DashBoard.securityModuleModel.getClientSecurityModule() != null) {
            if (DashBoard.securityModuleModel.getClientSecurityModule().getAllow_Client_Contact_Update() != null) {
                allowClientContactEdit = DashBoard.securityModuleModel.getClientSecurityModule().getAllow_Client_Contact_Update().getIsAccessible();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contact_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_item_contact_edit) {

            //SECURITY
            if(!allowClientContactEdit && entryType == Enums.ModuleNames.Client.getCode()){
              UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.security);
                return true;
            }

            // When offline the branch is skipped, the offline snackbar is shown, and the item is
            // then passed on to the superclass handler.
            if(isOnline) {
                Intent intent = new Intent(ContactActivity.this, ContactEditActivity.class);
                intent.putExtra("mode", ContactEditActivity.Mode.Edit);
                intent.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id);
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID", contact_ID);
                intent.putExtra("com.jalvovex.core.ui.key_entrytype",entryType);
                startActivity(intent);

                return true;
            }

            UIutils.snackBarOfflineMessage(getApplicationContext(), findViewById(android.R.id.content), Enums.SnackBarMessage.offline);

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void update(Observable observable, Object o) {
        // The observable's argument is expected to be a Boolean online flag; any other type makes
        // this cast throw. Going offline also shows a long snackbar.
        isOnline = (Boolean)o;
        if(!isOnline)
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
    }

}
