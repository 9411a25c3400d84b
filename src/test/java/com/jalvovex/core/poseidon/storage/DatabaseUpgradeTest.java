package com.jalvovex.core.poseidon.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.poseidon.storage.crud.TimerCRUD;

import org.junit.Test;

import java.io.File;

/** The app's database left by an older version is rebuilt on open, and the first sync fills the new schema. */
public class DatabaseUpgradeTest extends SignedInTest {
    private static final String TIMER = "3f2e1d0c-5555-4666-8777-a1b2c3d4e5f6", STALE = "0a0b0c0d-1111-4222-8333-000000000001";

    @Test
    public void databaseOfVersion31IsRebuiltAndFilledByTheFirstSync() {
        File file = app.getDatabasePath("GalaxyMobileDatabase.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE Timer (_id INTEGER PRIMARY KEY, Timer_ID TEXT, Status INTEGER)");
        old.execSQL("INSERT INTO Timer (Timer_ID, Status) VALUES (?, 0)", new Object[]{STALE});
        old.setVersion(31);
        old.close();
        server.seed("Timer", "Timer_ID", "{\"Timer_ID\":\"" + TIMER + "\",\"Memo\":\"Design review\",\"Status\":2}");

        signIn();
        runUntil(() -> TimerCRUD.get(app, TIMER) != null);

        assertEquals("Design review", TimerCRUD.get(app, TIMER).getMemo());
        assertNull(TimerCRUD.get(app, STALE));
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(32, upgraded.getVersion());
        upgraded.close();
    }
}
