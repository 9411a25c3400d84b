/*
 * Shows the files linked to one message. It reads the message id and source module from the
 * launching intent, then places a linked-files list fragment for them in the container and adds it
 * to the back stack. Both the back button and the toolbar up arrow close the whole activity.
 */
package com.jalvovex.core.ui.messages.detail;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment;

public class MessageAttachmentActivity extends AppCompatActivity {

    private Enums.ModuleNames fromModule;
    /**
     * Stays empty unless the intent carries the id extra.
     */
    private String message_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.message_activity_attachments);

        Toolbar toolbar = findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getIntent().hasExtra("com.jalvovex.core.ui.KEY_GUID")) {
            message_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");
            fromModule = (Enums.ModuleNames) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer, LinkedFilesListViewFragment.Companion.newInstance(message_id, fromModule.getCode(), null), "LinkedFilesListViewFragment").addToBackStack("LinkedFilesListViewFragment").commit();

    }

    @Override
    public void onBackPressed() {
        // The attachments fragment is on the back stack, so super only pops it; finish then closes
        // the activity so that an empty container is not left on screen.
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // This is the up arrow enabled in onCreate, and it closes the activity rather than going
        // to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
