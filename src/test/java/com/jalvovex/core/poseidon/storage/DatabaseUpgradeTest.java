/*
 * Plants a database file with an older schema at the path the app opens, then lets the app open it
 * and checks the result. At version 31, the row written into the old Timer table is no longer
 * found after sign-in, the first sync stores the seeded server timer, and the file then reports
 * version 33. At version 32, the old DashboardWorkflow row survives, and a row inserted through
 * the content provider keeps its type and action in separate columns. Each test writes the file
 * and closes it before the app touches it.
 */
package com.jalvovex.core.poseidon.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.poseidon.storage.crud.TimerCRUD;
import com.jalvovex.core.poseidon.sync.dashboardworkflowhistory.DashboardWorkflowProviderContract.DashboardWorkflowProv;

import org.junit.Test;

import java.io.File;

/** The app's database left by an older version is rebuilt on open, and the first sync fills the new schema. */
public class DatabaseUpgradeTest extends SignedInTest {
    /**
     * TIMER is the id the server is seeded with; STALE is written only into the old file, so
     * whether it is found again tells if the old rows survived the open.
     */
    private static final String TIMER = "3f2e1d0c-5555-4666-8777-a1b2c3d4e5f6", STALE = "0a0b0c0d-1111-4222-8333-000000000001";

    @Test
    public void databaseOfVersion31IsRebuiltAndFilledByTheFirstSync() {
        File file = app.getDatabasePath("GalaxyMobileDatabase.db");
        // The databases folder may not exist before the app has opened any database, and SQLite
        // cannot create a file in a missing folder.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE Timer (_id INTEGER PRIMARY KEY, Timer_ID TEXT, Status INTEGER)");
        old.execSQL("INSERT INTO Timer (Timer_ID, Status) VALUES (?, 0)", new Object[]{STALE});
        // Setting user_version to 31 marks the file as written by that schema, and closing it
        // releases the file before the app opens it.
        old.setVersion(31);
        old.close();
        server.seed("Timer", "Timer_ID", "{\"Timer_ID\":\"" + TIMER + "\",\"Memo\":\"Design review\",\"Status\":2}");

        signIn();
        // Waits for the first sync to write the seeded timer; the assertions below read it only
        // after that.
        runUntil(() -> TimerCRUD.get(app, TIMER) != null);

        assertEquals("Design review", TimerCRUD.get(app, TIMER).getMemo());
        assertNull(TimerCRUD.get(app, STALE));
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // 33 is the version the app leaves after upgrading; opening the file read-only reads the
        // stamp without going through the app.
        assertEquals(33, upgraded.getVersion());
        upgraded.close();
    }

    @Test
    public void dashboardWorkflowOfVersion32KeepsItsRowsAndStoresTheActionApartFromTheType() {
        File file = app.getDatabasePath("GalaxyMobileDatabase.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The old table has no action column, so storing the action apart from the type needs a
        // new column while keeping the old row.
        old.execSQL("CREATE TABLE DashboardWorkflow (_id INTEGER PRIMARY KEY, Workflow_ID TEXT, WorkflowType INTEGER)");
        old.execSQL("INSERT INTO DashboardWorkflow (Workflow_ID, WorkflowType) VALUES (?, 1)", new Object[]{STALE});
        old.setVersion(32);
        old.close();
        ContentValues row = new ContentValues();
        row.put(DashboardWorkflowProv.WORKFLOW_ID, "0a0b0c0d-1111-4222-8333-000000000002");
        row.put(DashboardWorkflowProv.WORKFLOWTYPE, 0);
        row.put(DashboardWorkflowProv.WORKFLOWACTION, 2);
        // The insert goes through the app's content provider, so it is the app's first open of the
        // planted file.
        app.getContentResolver().insert(DashboardWorkflowProv.CONTENT_URI, row);

        // Sorted by _id, so the row kept from the old file comes first and the newly inserted one
        // second.
        try (Cursor stored = app.getContentResolver().query(DashboardWorkflowProv.CONTENT_URI, new String[]{DashboardWorkflowProv.WORKFLOW_ID,
                DashboardWorkflowProv.WORKFLOWTYPE, DashboardWorkflowProv.WORKFLOWACTION}, null, null, "_id")) {
            assertEquals(2, stored.getCount());
            stored.moveToFirst();
            // The first row's id is the one written into the old file, which shows the row was not
            // dropped.
            assertEquals(STALE, stored.getString(0));
            stored.moveToNext();
            // Type 0 and action 2 come back from their own columns; if both were kept in one
            // column, these two values could not both come back.
            assertEquals(0, stored.getInt(1));
            assertEquals(2, stored.getInt(2));
        }
    }
}
