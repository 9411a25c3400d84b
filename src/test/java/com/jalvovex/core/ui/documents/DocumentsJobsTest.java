/*
 * Drives the document screens end to end. Tests seed records on the server object (a cloud
 * connection, linked files, a to-do), sign in, and move through the drawer, lists and detail
 * screens. They then poll with runUntil until the awaited request, record or file appears. A cloud
 * object started before each test takes uploads and serves downloads; its call log reads as
 * method, host and path, so checks look at what it stores and at what was asked of it.
 * openDocumentsList, then openSeededDocument, lead to a stored document's detail screen, while
 * pickFileForSeededToDo leads to an add screen holding a freshly picked file; most tests then save
 * through the save menu item or tap the choose-file frame.
 */
package com.jalvovex.core.ui.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Documents: the drawer's list and its search; a file added to a record, stored on the company's cloud storage (Dropbox, Box, S3, Google Drive, OneDrive) or refused; a stored one downloaded (Dropbox, Box, Drive, OneDrive, S3), edited and deleted. */
public class DocumentsJobsTest extends SignedInTest {
    /**
     * These are record ids shared by the seeds and the checks. CLIENT is the record that documents
     * and the to-do are linked to, DOC is the seeded document, and TASK is the to-do that picked
     * files are attached to.
     */
    private static final String CLIENT = "c1a2b3c4-0000-4000-8000-000000000001";
    private static final String DOC = "d0c00000-0000-4000-8000-000000000001";
    private static final String TASK = "7d0d0000-0000-4000-8000-000000000002";
    /** The company's cloud storage: Dropbox as the default storage. */
    private static final String DROPBOX_DEFAULT = "{\"DefaultStorage\":{\"ThirdPartySetting_ID\":\"5e770000-0000-4000-8000-000000000001\","
            + "\"Type\":3,\"IsDefault\":true},\"DropBoxData\":{\"accessToken\":\"stand-in-token\",\"cloudFileBasePath\":\"/Core/\"}}";
    /** The company's cloud storage: Box as the default storage (its base path is the folder id). */
    private static final String BOX_DEFAULT = "{\"DefaultStorage\":{\"ThirdPartySetting_ID\":\"5e770000-0000-4000-8000-000000000002\","
            + "\"Type\":10,\"IsDefault\":true},\"BoxData\":{\"accessToken\":\"{\\\"AccessTokenInfo\\\":{\\\"access_token\\\":\\\"box-token\\\"}}\",\"cloudFileBasePath\":\"0\"}}";
    /** The company's cloud storage: Google Drive as the default storage. */
    private static final String DRIVE_DEFAULT = "{\"DefaultStorage\":{\"ThirdPartySetting_ID\":\"5e770000-0000-4000-8000-000000000004\",\"Type\":2,"
            + "\"IsDefault\":true},\"GoogleData\":{\"TokenInfo\":{\"access_token\":\"drive-token\"}}}";
    /** The company's cloud storage: S3 (through the addresses the app's server signs) as the default storage. */
    private static final String S3_DEFAULT = "{\"DefaultStorage\":{\"ThirdPartySetting_ID\":\"5e770000-0000-4000-8000-000000000003\",\"Type\":1,"
            + "\"IsDefault\":true},\"AmazonData\":{\"AWSBucketName\":\"core-files\",\"CompanyFolder\":\"company-7\",\"StorageUsed\":0.5,\"StorageContract\":10}}";
    /** The company's cloud storage: OneDrive as the default storage. */
    private static final String ONEDRIVE_DEFAULT = "{\"DefaultStorage\":{\"ThirdPartySetting_ID\":\"5e770000-0000-4000-8000-000000000005\",\"Type\":5,\"IsDefault\":true},"
            + "\"OneDriveData\":{\"accessToken\":\"{\\\"AccessTokenInfo\\\":{\\\"access_token\\\":\\\"onedrive-token\\\"}}\",\"cloudFileBasePath\":\"Core\"}}";
    /**
     * A new cloud is made for each test, so its files() and calls() hold only that test's traffic;
     * it is started before and stopped after each test.
     */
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
        // The message names the resumed activity, so a failure shows which screen opened instead
        // of the list.
        assertNotNull(String.valueOf(loop.getResumedActivity()), list);
        ListView rows = list.requireView().findViewById(R.id.listViewDocumentsList);
        // Counts leave out footer views, so only data rows are compared; the wait ends once the
        // one seeded document is listed.
        runUntil(() -> rows.getAdapter() != null && rows.getCount() - rows.getFooterViewsCount() == 1);

        assertEquals(1, rows.getCount() - rows.getFooterViewsCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("contract.pdf", ((TextView) row.findViewById(R.id.textViewDocumentListItemName)).getText().toString());
        // StorageType 3 in the seed matches Type 3 in the Dropbox connection, and the row names
        // that storage Dropbox.
        assertEquals("Dropbox", ((TextView) row.findViewById(R.id.textViewDocumentStorageType)).getText().toString());
    }

    @Test
    public void searchNarrowsTheDocumentsListToMatchingFiles() {
        // Two files are linked to the same client, so the search has one to keep and one to drop.
        for (String name : new String[]{"contract.pdf", "invoice.pdf"}) {
            server.seed("LinkedFile", "LinkedFile_ID", "{\"FileName\":\"" + name + "\",\"Description\":\"\",\"StorageType\":3,\"EntryType\":"
                    + Enums.ModuleNames.Client.getCode() + ",\"LinkedRecord_ID\":\"" + CLIENT + "\",\"Length\":2048}");
        }
        signIn();
        openDrawerItem(Enums.ModuleNames.DocumentManagement);
        LinkedFilesListViewFragment list = shownFragment(LinkedFilesListViewFragment.class);
        ListView rows = list.requireView().findViewById(R.id.listViewDocumentsList);
        // Both seeded files must be listed before searching, so the narrowing checked below is the
        // search's doing.
        runUntil(() -> rows.getAdapter() != null && rows.getCount() - rows.getFooterViewsCount() == 2);
        runUntil(() -> {  // a load that ends rebuilds the menu, which restarts the list without the query: search again
            if (rows.getCount() - rows.getFooterViewsCount() == 1) return true;
            list.onQueryTextSubmit("contract");
            return false;
        });

        assertEquals(1, rows.getCount() - rows.getFooterViewsCount());
        assertEquals("contract.pdf", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.textViewDocumentListItemName)).getText().toString());
        // The query also reaches the server: some LinkedFiles request carries it in its body.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.controller.equalsIgnoreCase("LinkedFiles") && r.body.contains("contract")));
    }

    @Test
    public void fileAddedToToDoIsStoredOnDropboxAndLinkedOnServer() throws Exception {
        server.seed("CloudConnectionData", "ID", DROPBOX_DEFAULT);
        Activity add = pickFileForSeededToDo();
        ((EditText) add.findViewById(R.id.textViewFileDetailDescription)).setText("Scope for the client");
        // Saving is what stores the file and links it; the wait ends once the server holds a
        // LinkedFile record.
        shadowOf(add).clickMenuItem(R.id.file_detail_save_menu_item);
        runUntil(() -> !server.records("LinkedFile").isEmpty());

        assertEquals(1, cloud.files().size());
        CloudStandIn.StoredFile stored = cloud.files().get(0);
        assertEquals("Scope of work", new String(stored.content, StandardCharsets.UTF_8));
        // The stored path begins with the connection's cloudFileBasePath /Core/ and ends with the
        // picked name scope.txt; its content is the text pickFileForSeededToDo wrote.
        assertTrue(stored.path, stored.path.startsWith("/Core/") && stored.path.endsWith("scope.txt"));
        List<ObjectNode> linked = server.records("LinkedFile");
        assertEquals(1, linked.size());
        // The link ties together three things: the cloud's id for the stored file as
        // CloudStorage_ID, the to-do TASK as LinkedRecord_ID, and Dropbox's code as StorageType.
        assertEquals(stored.id, linked.get(0).path("CloudStorage_ID").asText());
        assertEquals(TASK, linked.get(0).path("LinkedRecord_ID").asText());
        assertEquals(Enums.ThirdPartySettings.Dropbox.code, linked.get(0).path("StorageType").asInt());
    }

    @Test
    public void documentOpenedFromTheListIsDownloadedFromDropbox() throws Exception {
        Activity detail = openSeededDocument(DROPBOX_DEFAULT, Enums.ThirdPartySettings.Dropbox, "/Core/contract.pdf");
        // On an existing document, the choose-file frame downloads the stored file instead of
        // opening a picker. The file lands in the external cache dir under the document's name,
        // and the wait ends once it has bytes.
        detail.findViewById(R.id.frameLayoutChooseNewFile).performClick();
        File downloaded = new File(app.getExternalCacheDir(), "contract.pdf");
        runUntil(() -> downloaded.length() > 0);

        assertEquals("%PDF-1.4 contract", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
        // The content matches the bytes openDocumentsList put on the cloud, and the call log shows
        // it came through the Dropbox download endpoint.
        assertTrue(cloud.calls().toString(), cloud.calls().contains("GET content.dropboxapi.com/2/files/download"));
    }

    @Test
    public void editedDocumentDescriptionIsSavedOnServer() throws Exception {
        Activity detail = openSeededDocument(DROPBOX_DEFAULT, Enums.ThirdPartySettings.Dropbox, "/Core/contract.pdf");
        ((EditText) detail.findViewById(R.id.textViewFileDetailDescription)).setText("Countersigned contract");
        shadowOf(detail).clickMenuItem(R.id.file_detail_save_menu_item);
        // The edit goes out as a PutLinkedFile request; the wait ends once the server has seen
        // one.
        runUntil(() -> !server.requests("LinkedFiles", "PutLinkedFile").isEmpty());

        assertEquals("Countersigned contract", server.record(DOC).path("Description").asText());
        // Only the description changes; the file name stays as seeded.
        assertEquals("contract.pdf", server.record(DOC).path("FileName").asText());
    }

    @Test
    public void fileIsNotUploadedWithoutADefaultStorage() throws Exception {
        // The connection holds Dropbox data but no DefaultStorage entry, so saving stops at a
        // toast: nothing is uploaded and no PostLinkedFile request is made.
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
        // The wait ends once the upload call is logged; the refused upload then leaves a toast, no
        // stored file and no link request.
        runUntil(() -> cloud.calls().contains("POST content.dropboxapi.com/2/files/upload"));

        assertEquals("Something went wrong, Please try again.", ShadowToast.getTextOfLatestToast());
        assertTrue(cloud.files().isEmpty());
        assertTrue(server.requests("LinkedFiles", "PostLinkedFile").isEmpty());
        // After the refusal the add screen stays resumed rather than closing.
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() == add);
    }

    @Test
    public void documentCheckedInTheListIsDeletedOnServer() throws Exception {
        ListView rows = openDocumentsList(DROPBOX_DEFAULT, Enums.ThirdPartySettings.Dropbox, "/Core/contract.pdf");
        rows.setItemChecked(0, true);
        // Checking a row starts the list's selection mode. The ActionMode is kept in the private
        // actionMode field and read by reflection, so its delete item can be clicked directly.
        Field mode = LinkedFilesListViewFragment.class.getDeclaredField("actionMode");
        mode.setAccessible(true);
        LinkedFilesListViewFragment list = shownFragment(LinkedFilesListViewFragment.class);
        ActionMode selection = (ActionMode) mode.get(list);
        assertNotNull(selection);
        // Delete asks for confirmation first; the latest dialog's positive button confirms it.
        list.onActionItemClicked(selection, selection.getMenu().findItem(R.id.list_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> server.record(DOC) == null && rows.getCount() - rows.getFooterViewsCount() == 0);

        // The batch delete request names the record the document was linked to, CLIENT, in its
        // referenceId query parameter.
        assertEquals(CLIENT, Uri.parse(server.requests("LinkedFiles", "BatchDeleteLinkedFiles").get(0).path).getQueryParameter("referenceId"));
        assertTrue(server.records("LinkedFile").isEmpty());
        assertEquals(0, rows.getCount() - rows.getFooterViewsCount());
    }

    @Test
    public void fileAddedToToDoIsStoredOnBoxAndLinkedOnServer() throws Exception {
        server.seed("CloudConnectionData", "ID", BOX_DEFAULT);
        Activity add = pickFileForSeededToDo();
        shadowOf(add).clickMenuItem(R.id.file_detail_save_menu_item);
        runUntil(() -> !server.records("LinkedFile").isEmpty());

        assertEquals(1, cloud.files().size());
        CloudStandIn.StoredFile stored = cloud.files().get(0);
        assertEquals("Scope of work", new String(stored.content, StandardCharsets.UTF_8));
        // For Box the base path is the folder id 0, so the stored path starts with 0/ rather than
        // a folder name.
        assertTrue(stored.path, stored.path.startsWith("0/") && stored.path.endsWith("scope.txt"));
        assertTrue(cloud.calls().toString(), cloud.calls().contains("PUT api.box.com/2.0/files/" + stored.id)); // its shared link
        List<ObjectNode> linked = server.records("LinkedFile");
        // As with Dropbox, the link carries the cloud's id for the stored file and the to-do's id.
        assertEquals(stored.id, linked.get(0).path("CloudStorage_ID").asText());
        assertEquals(TASK, linked.get(0).path("LinkedRecord_ID").asText());
    }

    @Test
    public void fileAddedToToDoIsStoredOnS3AndLinkedOnServer() throws Exception {
        server.seed("CloudConnectionData", "ID", S3_DEFAULT);
        Activity add = pickFileForSeededToDo();
        shadowOf(add).clickMenuItem(R.id.file_detail_save_menu_item);
        runUntil(() -> !server.records("LinkedFile").isEmpty());

        assertEquals(1, cloud.files().size());
        CloudStandIn.StoredFile stored = cloud.files().get(0);
        // S3 files sit under the connection's CompanyFolder, company-7/, and are written by a PUT
        // to the bucket's host.
        assertTrue(stored.path, stored.path.startsWith("company-7/") && stored.path.endsWith("scope.txt"));
        assertEquals("Scope of work", new String(stored.content, StandardCharsets.UTF_8));
        assertTrue(cloud.calls().toString(), cloud.calls().contains("PUT core-files.s3.amazonaws.com/" + stored.path));
        ObjectNode linked = server.records("LinkedFile").get(0);
        // Unlike the other storages, the S3 link uses the stored path, not a file id, as
        // CloudStorage_ID.
        assertEquals(stored.path, linked.path("CloudStorage_ID").asText());
        assertEquals(Enums.ThirdPartySettings.AWSS3.code, linked.path("StorageType").asInt());
        assertEquals(TASK, linked.path("LinkedRecord_ID").asText());
        String link = linked.path("ShareableLink").asText(); // the read link, posted as a plain address
        assertTrue(link, link.startsWith("https://core-files.s3.amazonaws.com/company-7/") && !link.contains("\""));
    }

    @Test
    public void fileAddedToToDoIsStoredOnGoogleDriveAndLinkedOnServer() throws Exception {
        server.seed("CloudConnectionData", "ID", DRIVE_DEFAULT);
        Activity add = pickFileForSeededToDo();
        shadowOf(add).clickMenuItem(R.id.file_detail_save_menu_item);
        runUntil(() -> !server.records("LinkedFile").isEmpty());

        assertEquals(2, cloud.files().size()); // the app's folder, made as none was found, and the file in it
        CloudStandIn.StoredFile stored = cloud.files().get(1);
        // The file lies inside that folder, which is why it is the second stored entry.
        assertTrue(stored.path, stored.path.startsWith("BQE Core Attachments/") && stored.path.endsWith("scope.txt"));
        assertEquals("Scope of work", new String(stored.content, StandardCharsets.UTF_8));
        ObjectNode linked = server.records("LinkedFile").get(0);
        assertEquals(stored.id, linked.path("CloudStorage_ID").asText());
        assertEquals(Enums.ThirdPartySettings.GoogleDrive.code, linked.path("StorageType").asInt());
        assertEquals(TASK, linked.path("LinkedRecord_ID").asText());
    }

    @Test
    public void fileAddedToToDoIsStoredOnOneDriveAndLinkedOnServer() throws Exception {
        server.seed("CloudConnectionData", "ID", ONEDRIVE_DEFAULT);
        Activity add = pickFileForSeededToDo();
        shadowOf(add).clickMenuItem(R.id.file_detail_save_menu_item);
        runUntil(() -> !server.records("LinkedFile").isEmpty());

        assertEquals(1, cloud.files().size());
        CloudStandIn.StoredFile stored = cloud.files().get(0);
        // The connection's base path is Core with no slashes, yet the stored path starts with
        // /Core/.
        assertTrue(stored.path, stored.path.startsWith("/Core/") && stored.path.endsWith("scope.txt"));
        assertEquals("Scope of work", new String(stored.content, StandardCharsets.UTF_8));
        ObjectNode linked = server.records("LinkedFile").get(0);
        assertEquals(stored.id, linked.path("CloudStorage_ID").asText());
        assertEquals(Enums.ThirdPartySettings.OneDrive.code, linked.path("StorageType").asInt());
    }

    @Test
    public void fileWithHashAndSpaceInItsNameIsStoredOnOneDriveUnderThatName() throws Exception {
        server.seed("CloudConnectionData", "ID", ONEDRIVE_DEFAULT);
        Activity add = pickFileForSeededToDo("scope #2.txt");
        shadowOf(add).clickMenuItem(R.id.file_detail_save_menu_item);
        runUntil(() -> !server.records("LinkedFile").isEmpty());

        assertEquals(1, cloud.files().size());
        // The hash and the space survive into the stored name unchanged.
        assertTrue(cloud.files().get(0).path, cloud.files().get(0).path.endsWith("scope #2.txt"));
    }

    @Test
    public void documentOpenedFromTheListIsDownloadedFromBox() throws Exception {
        Activity detail = openSeededDocument(BOX_DEFAULT, Enums.ThirdPartySettings.Box, "0/contract.pdf");
        detail.findViewById(R.id.frameLayoutChooseNewFile).performClick();
        File downloaded = new File(app.getExternalCacheDir(), "contract.pdf");
        runUntil(() -> downloaded.length() > 0);

        assertEquals("%PDF-1.4 contract", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
        // Box downloads by file id, from the content endpoint of the id the cloud gave the put
        // file.
        assertTrue(cloud.calls().toString(), cloud.calls().contains("GET api.box.com/2.0/files/" + cloud.files().get(0).id + "/content"));
    }

    @Test
    public void documentOpenedFromTheListIsDownloadedFromGoogleDrive() throws Exception {
        // For Drive the put path has no leading slash; the download is then requested by the
        // file's Drive id.
        Activity detail = openSeededDocument(DRIVE_DEFAULT, Enums.ThirdPartySettings.GoogleDrive, "Core/contract.pdf");
        detail.findViewById(R.id.frameLayoutChooseNewFile).performClick();
        File downloaded = new File(app.getExternalCacheDir(), "contract.pdf");
        runUntil(() -> downloaded.length() > 0);

        assertEquals("%PDF-1.4 contract", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
        assertTrue(cloud.calls().toString(), cloud.calls().contains("GET www.googleapis.com/drive/v3/files/" + cloud.files().get(0).id));
    }

    @Test
    public void documentOpenedFromTheListIsDownloadedFromOneDrive() throws Exception {
        Activity detail = openSeededDocument(ONEDRIVE_DEFAULT, Enums.ThirdPartySettings.OneDrive, "/Core/contract.pdf");
        detail.findViewById(R.id.frameLayoutChooseNewFile).performClick();
        File downloaded = new File(app.getExternalCacheDir(), "contract.pdf");
        runUntil(() -> downloaded.length() > 0);

        assertEquals("%PDF-1.4 contract", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
        // OneDrive downloads by a path relative to the drive root, not by id.
        assertTrue(cloud.calls().toString(), cloud.calls().contains("GET graph.microsoft.com/v1.0/me/drive/root:/Core/contract.pdf:/content"));
    }

    @Test
    public void documentOpenedFromTheListIsDownloadedFromS3() throws Exception {
        Activity detail = openSeededDocument(S3_DEFAULT, Enums.ThirdPartySettings.AWSS3, "company-7/contract.pdf");
        detail.findViewById(R.id.frameLayoutChooseNewFile).performClick();
        File[] downloaded = new File[1];
        runUntil(() -> {
            // The S3 copy's name only starts with contract, so the cache dir is scanned for any
            // non-empty file named that way; the one-slot array lets the lambda keep the match.
            for (File f : app.getExternalCacheDir().listFiles()) if (f.getName().startsWith("contract") && f.length() > 0) downloaded[0] = f;
            return downloaded[0] != null;
        });

        assertEquals("%PDF-1.4 contract", new String(Files.readAllBytes(downloaded[0].toPath()), StandardCharsets.UTF_8));
        // Only the end of the host is fixed: any GET whose address ends with the S3 host suffix
        // and the object key passes.
        assertTrue(cloud.calls().toString(), cloud.calls().stream().anyMatch(c -> c.startsWith("GET ") && c.endsWith(".s3.amazonaws.com/company-7/contract.pdf")));
    }

    /** A document stored on the cloud storage of type at path, listed by the drawer's documents list. */
    private ListView openDocumentsList(String connection, Enums.ThirdPartySettings type, String path) {
        server.seed("CloudConnectionData", "ID", connection);
        // The content is put on the cloud before the linked file is seeded, because the seed
        // carries the id the cloud gave it as CloudStorage_ID.
        CloudStandIn.StoredFile onCloud = cloud.put(path, "%PDF-1.4 contract".getBytes(StandardCharsets.UTF_8));
        server.seed("LinkedFile", "LinkedFile_ID", "{\"LinkedFile_ID\":\"" + DOC + "\",\"FileName\":\"contract.pdf\",\"Description\":\"Signed contract\","
                + "\"StorageType\":" + type.code + ",\"CloudStorage_ID\":\"" + onCloud.id + "\",\"EntryType\":" + Enums.ModuleNames.Client.getCode() + ",\"LinkedRecord_ID\":\"" + CLIENT + "\"}");
        signIn();
        openDrawerItem(Enums.ModuleNames.DocumentManagement);
        ListView rows = shownFragment(LinkedFilesListViewFragment.class).requireView().findViewById(R.id.listViewDocumentsList);
        // The returned list holds exactly the one seeded document, footer views aside.
        runUntil(() -> rows.getAdapter() != null && rows.getCount() - rows.getFooterViewsCount() == 1);
        return rows;
    }

    /** A document stored on the cloud storage of type at path, opened from the drawer's documents list. */
    private Activity openSeededDocument(String connection, Enums.ThirdPartySettings type, String path) {
        ListView rows = openDocumentsList(connection, type, path);
        View row = rows.getAdapter().getView(0, null, rows);
        // Clicks row 0 with the adapter's own view and id, as a tap would, then waits for the
        // detail screen.
        rows.performItemClick(row, 0, rows.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof LinkedFilesDetailEditActivity);
        Activity detail = loop.getResumedActivity();
        // If another screen is resumed, the failure message names it.
        assertTrue(String.valueOf(detail), detail instanceof LinkedFilesDetailEditActivity);
        return detail;
    }

    /** Opens a seeded to-do from the drawer, its documents tab, the add button and the file picker, which returns a file. */
    private Activity pickFileForSeededToDo() throws Exception {
        // Picked files are named scope.txt unless a test needs another name.
        return pickFileForSeededToDo("scope.txt");
    }

    /** As pickFileForSeededToDo(), the picked file named name. */
    private Activity pickFileForSeededToDo(String name) throws Exception {
        // The to-do is linked to CLIENT and assigned to EMPLOYEE; its TASK id is what the linked
        // file record is later expected to carry.
        server.seed("ToDoTask", "ToDoTask_ID", "{\"ToDoTask_ID\":\"" + TASK + "\",\"Subject\":\"File the scope\",\"Status\":0,\"Priority\":1,"
                + "\"EntryType\":" + Enums.ModuleNames.Client.getCode() + ",\"LinkedRecord_ID\":\"" + CLIENT + "\",\"AssignedTo_ID\":\"" + EMPLOYEE + "\","
                + "\"Notes\":\"\",\"StartDate\":\"2026-12-14T00:00:00\",\"EndDate\":\"2026-12-18T00:00:00\"}");
        File picked = new File(app.getCacheDir(), name);
        // The picked file's text, Scope of work, is what the upload tests look for on the cloud.
        Files.write(picked.toPath(), "Scope of work".getBytes(StandardCharsets.UTF_8));
        // Storage and camera permissions are granted, and external storage is reported mounted,
        // before any screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        signIn();
        openDrawerItem(Enums.ModuleNames.ToDo);
        ListView rows = shownFragment(ToDoListViewFragment.class).requireView().findViewById(R.id.listViewToDoList);
        // Waits until the seeded to-do is the only data row, then opens it.
        runUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        rows.performItemClick(row, 0, rows.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof ToDoActivity);
        Activity todo = loop.getResumedActivity();
        ViewPager2 tabs = todo.findViewById(R.id.container);
        runUntil(() -> {  // the files tab's add button acts once the screen has heard it is online: tap it again until the file screen opens
            if (loop.getResumedActivity() instanceof LinkedFilesDetailEditActivity) return true;
            // Index 1 of the ViewPager2 is the files tab; setCurrentItem without smooth scroll
            // switches to it at once.
            if (tabs.getCurrentItem() != 1) tabs.setCurrentItem(1, false);
            else todo.findViewById(com.bqecore.R.id.fab).performClick();
            return false;
        });
        Activity add = loop.getResumedActivity();
        assertTrue(String.valueOf(add), add instanceof LinkedFilesDetailEditActivity);

        // The choose-file frame starts the picker; the result below is delivered to it.
        add.findViewById(R.id.frameLayoutChooseNewFile).performClick();
        // The intent must equal the one the screen started, so that receiveResult routes the
        // result to it. The result carries a content URI the app's FileProvider gives for the
        // picked file.
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(app, "com.bqecore.provider", picked)));
        return add;
    }

}
