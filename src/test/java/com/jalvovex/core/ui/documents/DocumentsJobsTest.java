package com.jalvovex.core.ui.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.todo.ToDoActivity;
import com.jalvovex.core.ui.todo.ToDoListViewFragment;
import com.jalvovex.stubs.cloud.CloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Documents: the drawer's list; a file added to a record, stored on the company's cloud storage (Dropbox) or refused; a stored one downloaded and edited. */
public class DocumentsJobsTest extends SignedInTest {
    private static final String CLIENT = "c1a2b3c4-0000-4000-8000-000000000001";
    private static final String DOC = "d0c00000-0000-4000-8000-000000000001";
    private static final String TASK = "7d0d0000-0000-4000-8000-000000000002";
    /** The company's cloud storage: Dropbox as the default storage. */
    private static final String DROPBOX_DEFAULT = "{\"DefaultStorage\":{\"ThirdPartySetting_ID\":\"5e770000-0000-4000-8000-000000000001\","
            + "\"Type\":3,\"IsDefault\":true},\"DropBoxData\":{\"accessToken\":\"stand-in-token\",\"cloudFileBasePath\":\"/Core/\"}}";
    private CloudStandIn cloud;

    @Before
    public void startCloud() {
        cloud = CloudStandIn.start();
    }

    @After
    public void stopCloud() {
        cloud.stop();
    }

    @Test
    public void documentsListShowsServerDocument() {
        server.seed("LinkedFile", "LinkedFile_ID", "{\"LinkedFile_ID\":\"" + DOC + "\",\"FileName\":\"contract.pdf\",\"Description\":\"Signed contract\","
                + "\"StorageType\":3,\"EntryType\":" + Enums.ModuleNames.Client.getCode() + ",\"LinkedRecord_ID\":\"" + CLIENT + "\",\"Length\":2048}");
        signIn();
        openDrawerItem(Enums.ModuleNames.DocumentManagement);
        LinkedFilesListViewFragment list = shownFragment(LinkedFilesListViewFragment.class);
        assertNotNull(String.valueOf(loop.getResumedActivity()), list);
        ListView rows = list.requireView().findViewById(R.id.listViewDocumentsList);
        runUntil(() -> rows.getAdapter() != null && rows.getCount() - rows.getFooterViewsCount() == 1);

        assertEquals(1, rows.getCount() - rows.getFooterViewsCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("contract.pdf", ((TextView) row.findViewById(R.id.textViewDocumentListItemName)).getText().toString());
        assertEquals("Dropbox", ((TextView) row.findViewById(R.id.textViewDocumentStorageType)).getText().toString());
    }

    @Test
    public void fileAddedToToDoIsStoredOnDropboxAndLinkedOnServer() throws Exception {
        server.seed("CloudConnectionData", "ID", DROPBOX_DEFAULT);
        Activity add = pickFileForSeededToDo();
        ((EditText) add.findViewById(R.id.textViewFileDetailDescription)).setText("Scope for the client");
        shadowOf(add).clickMenuItem(R.id.file_detail_save_menu_item);
        runUntil(() -> !server.records("LinkedFile").isEmpty());

        assertEquals(1, cloud.files().size());
        CloudStandIn.StoredFile stored = cloud.files().get(0);
        assertEquals("Scope of work", new String(stored.content, StandardCharsets.UTF_8));
        assertTrue(stored.path, stored.path.startsWith("/Core/") && stored.path.endsWith("scope.txt"));
        List<ObjectNode> linked = server.records("LinkedFile");
        assertEquals(1, linked.size());
        assertEquals(stored.id, linked.get(0).path("CloudStorage_ID").asText());
        assertEquals(TASK, linked.get(0).path("LinkedRecord_ID").asText());
        assertEquals(Enums.ThirdPartySettings.Dropbox.code, linked.get(0).path("StorageType").asInt());
    }

    @Test
    public void documentOpenedFromTheListIsDownloadedFromDropbox() throws Exception {
        Activity detail = openSeededDocument();
        detail.findViewById(R.id.frameLayoutChooseNewFile).performClick();
        File downloaded = new File(app.getExternalCacheDir(), "contract.pdf");
        runUntil(() -> downloaded.length() > 0);

        assertEquals("%PDF-1.4 contract", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
        assertTrue(cloud.calls().toString(), cloud.calls().contains("GET content.dropboxapi.com/2/files/download"));
    }

    @Test
    public void editedDocumentDescriptionIsSavedOnServer() throws Exception {
        Activity detail = openSeededDocument();
        ((EditText) detail.findViewById(R.id.textViewFileDetailDescription)).setText("Countersigned contract");
        shadowOf(detail).clickMenuItem(R.id.file_detail_save_menu_item);
        runUntil(() -> !server.requests("LinkedFiles", "PutLinkedFile").isEmpty());

        assertEquals("Countersigned contract", server.record(DOC).path("Description").asText());
        assertEquals("contract.pdf", server.record(DOC).path("FileName").asText());
    }

    @Test
    public void fileIsNotUploadedWithoutADefaultStorage() throws Exception {
        server.seed("CloudConnectionData", "ID", "{\"DropBoxData\":{\"accessToken\":\"stand-in-token\",\"cloudFileBasePath\":\"/Core/\"}}");
        Activity add = pickFileForSeededToDo();
        shadowOf(add).clickMenuItem(R.id.file_detail_save_menu_item);
        runUntil(() -> true);

        assertEquals("Default storage not set up.", ShadowToast.getTextOfLatestToast());
        assertTrue(cloud.files().isEmpty());
        assertTrue(server.requests("LinkedFiles", "PostLinkedFile").isEmpty());
    }

    @Test
    public void fileDropboxRefusesIsNotLinked() throws Exception {
        server.seed("CloudConnectionData", "ID", DROPBOX_DEFAULT.replace("stand-in-token", ""));
        Activity add = pickFileForSeededToDo();
        shadowOf(add).clickMenuItem(R.id.file_detail_save_menu_item);
        runUntil(() -> cloud.calls().contains("POST content.dropboxapi.com/2/files/upload"));

        assertEquals("Something went wrong, Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(cloud.files().isEmpty());
        assertTrue(server.requests("LinkedFiles", "PostLinkedFile").isEmpty());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() == add);
    }

    /** A document stored on Dropbox, opened from the drawer's documents list. */
    private Activity openSeededDocument() {
        server.seed("CloudConnectionData", "ID", DROPBOX_DEFAULT);
        CloudStandIn.StoredFile onDropbox = cloud.put("/Core/contract.pdf", "%PDF-1.4 contract".getBytes(StandardCharsets.UTF_8));
        server.seed("LinkedFile", "LinkedFile_ID", "{\"LinkedFile_ID\":\"" + DOC + "\",\"FileName\":\"contract.pdf\",\"Description\":\"Signed contract\","
                + "\"StorageType\":3,\"CloudStorage_ID\":\"" + onDropbox.id + "\",\"EntryType\":" + Enums.ModuleNames.Client.getCode() + ",\"LinkedRecord_ID\":\"" + CLIENT + "\"}");
        signIn();
        openDrawerItem(Enums.ModuleNames.DocumentManagement);
        ListView rows = shownFragment(LinkedFilesListViewFragment.class).requireView().findViewById(R.id.listViewDocumentsList);
        runUntil(() -> rows.getAdapter() != null && rows.getCount() - rows.getFooterViewsCount() == 1);
        networkReported();
        View row = rows.getAdapter().getView(0, null, rows);
        rows.performItemClick(row, 0, rows.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof LinkedFilesDetailEditActivity);
        Activity detail = loop.getResumedActivity();
        assertTrue(String.valueOf(detail), detail instanceof LinkedFilesDetailEditActivity);
        return detail;
    }

    /** Opens a seeded to-do from the drawer, its documents tab, the add button and the file picker, which returns a file. */
    private Activity pickFileForSeededToDo() throws Exception {
        server.seed("ToDoTask", "ToDoTask_ID", "{\"ToDoTask_ID\":\"" + TASK + "\",\"Subject\":\"File the scope\",\"Status\":0,\"Priority\":1,"
                + "\"EntryType\":" + Enums.ModuleNames.Client.getCode() + ",\"LinkedRecord_ID\":\"" + CLIENT + "\",\"AssignedTo_ID\":\"" + EMPLOYEE + "\","
                + "\"Notes\":\"\",\"StartDate\":\"2026-12-14T00:00:00\",\"EndDate\":\"2026-12-18T00:00:00\"}");
        File picked = new File(app.getCacheDir(), "scope.txt");
        Files.write(picked.toPath(), "Scope of work".getBytes(StandardCharsets.UTF_8));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        signIn();
        openDrawerItem(Enums.ModuleNames.ToDo);
        ListView rows = shownFragment(ToDoListViewFragment.class).requireView().findViewById(R.id.listViewToDoList);
        runUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 1);
        networkReported();
        View row = rows.getAdapter().getView(0, null, rows);
        rows.performItemClick(row, 0, rows.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof ToDoActivity);
        Activity todo = loop.getResumedActivity();
        networkReported();
        ((ViewPager2) todo.findViewById(R.id.container)).setCurrentItem(1, false);
        runUntil(() -> true);
        todo.findViewById(com.bqecore.R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof LinkedFilesDetailEditActivity);
        Activity add = loop.getResumedActivity();
        assertTrue(String.valueOf(add), add instanceof LinkedFilesDetailEditActivity);

        add.findViewById(R.id.frameLayoutChooseNewFile).performClick();
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(app, "com.bqecore.provider", picked)));
        return add;
    }

    /** The device's connectivity broadcast, which a screen's receiver gets once its onResume has returned (the host loop sends none). */
    private void networkReported() {
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        app.sendBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO, cm.getActiveNetworkInfo()));
        runUntil(() -> true);
    }
}
