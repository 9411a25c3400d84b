/*
 * Runs background note downloads, one queued intent at a time on the IntentService worker thread,
 * and reports results through local broadcasts. A single-note request fetches one note by record
 * id and fills the tokens in its text from its placeholder list. On success it broadcasts the
 * model, and on an error it only prints the stack trace. A page request sends a started broadcast
 * and gathers saved filters when they are enabled. It then runs the shared ParallelSyncExecutor
 * with preSync followed by sync. It finishes with a success broadcast, or with a failure broadcast
 * carrying the exception message.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.NotesFilterPref;
import com.jalvovex.core.model.auxilary.NoteModel;
import com.jalvovex.core.model.auxilary.NotePlaceHolder;
import com.jalvovex.core.model.auxilary.PlaceHolderType;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.ParallelSyncExecutor;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;
import com.jalvovex.core.ui.notes.NotesListFragment;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class NotesPageSyncIntentService extends IntentService {
    /**
     * onHandleIntent compares only against ACTION_GET_SINGLE_NOTE, so any other action, this one
     * included, takes the page branch.
     */
    private static final String ACTION_GET_PAGE = "com.jalvovex.core.poseidon.sync.pagedsync.action.GET_PAGE";
    private static final String ACTION_GET_SINGLE_NOTE =  "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_SINGLE_NOTE";

    private static final String PAGE_NUMBER = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_number";
    private static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.page_size";
    private static final String LINKED_RECORD_ID = "com.jalvovex.core.poseidon.sync.pagedsync.extra.linkedRecord_ID";
    public static final String ENTRY_TYPE = "com.jalvovex.core.poseidon.sync.pagedsync.extra.entry_type";
    /**
     * Receivers of the success broadcast find the downloaded NoteModel under the extra key
     * "com.jalvovex.core.ui.key_model".
     */
    public static final String BROADCAST_SIGNLE_NOTE_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_NOTE_DOWNLOAD_SUCCESS_ACTION";
    public static final String BROADCAST_SIGNLE_NOTE_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_NOTE_DOWNLOAD_STARTED_ACTION";
    public static final String BROADCAST_SIGNLE_NOTE_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_NOTE_DOWNLOAD_FAILURE_ACTION";

    public NotesPageSyncIntentService() {
        super("NotesPageSyncIntentService");
    }

    /**
     * Starts this service to fetch a page of notes with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetPage(Context context, int pageSize, int pageNumber, String linkedRecord_ID, Integer entryType, PeriodFilterModel periodFilterModel) {
        Intent intent = new Intent(context, NotesPageSyncIntentService.class);
        intent.setAction(ACTION_GET_PAGE);
        intent.putExtra(PAGE_NUMBER, pageNumber);
        intent.putExtra(PAGE_SIZE, pageSize);
        intent.putExtra(LINKED_RECORD_ID, linkedRecord_ID);
        // entryType is an Integer, so a null value is stored as a null extra, and onHandleIntent
        // then reads it back as its default of -1999.
        intent.putExtra(ENTRY_TYPE, entryType);
        // This literal key must match the one onHandleIntent uses with getParcelableExtra, or the
        // period filter arrives as null.
        intent.putExtra("com.jalvovex.core.ui.KEY_PERIOD_MODEL", periodFilterModel);
        context.startService(intent);
    }

    /**
     * Starts this service to fetch a single note with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionGetNote(Context context, String linkedRecord_ID) {
        Intent intent = new Intent(context, NotesPageSyncIntentService.class);
        intent.setAction(ACTION_GET_SINGLE_NOTE);
        intent.putExtra(LINKED_RECORD_ID, linkedRecord_ID);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            String linkedRecord_ID = intent.getStringExtra(LINKED_RECORD_ID);

            if (action.equalsIgnoreCase(ACTION_GET_SINGLE_NOTE)) {
                try {

                    // If the request returns no response, the result is null and nothing is
                    // broadcast, so receivers get no success or failure event in that case.
                    NoteModel model = handleActionGet(linkedRecord_ID);
                    if (model != null) {
                        Intent eventToRaise = new Intent(BROADCAST_SIGNLE_NOTE_DOWNLOAD_SUCCESS_ACTION);
                        eventToRaise.putExtra("com.jalvovex.core.ui.key_model", model);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(eventToRaise);
                    }


                } catch (NotFound404Exception e) {
                    // The single-note branch has no failure broadcast; every checked error here is
                    // only printed.
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                } catch (ServerException e) {
                    e.printStackTrace();
                } catch (IOGeneralException e) {
                    e.printStackTrace();
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                } catch (ExpectationFailedException e) {
                    e.printStackTrace();
                } catch (DeniedByServerException e) {
                    e.printStackTrace();
                }
            } else {
                // These defaults apply when the extras are missing, so a bare page intent asks for
                // page 0 with 25 items and entry type -1999.
                int page_number = intent.getIntExtra(PAGE_NUMBER, 0);
                int page_size = intent.getIntExtra(PAGE_SIZE, 25);
                int entry_type = intent.getIntExtra(ENTRY_TYPE, -1999);
                PeriodFilterModel periodFilterModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_PERIOD_MODEL");

                try {
                    // The started event goes out before any filter or network work, so receivers
                    // always see it, even when the sync later fails.
                    Intent eventToRaise1 = new Intent("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_DOWNLOAD_STARTED_ACTION");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(eventToRaise1);

                    handleActionGetPage(page_size, page_number, linkedRecord_ID, entry_type, periodFilterModel);

                    // This success event is reached only if handleActionGetPage returns normally;
                    // a RuntimeException from sync skips it and lands in the catch below.
                    Intent eventToRaise = new Intent("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_DOWNLOAD_SUCCESS_ACTION");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(eventToRaise);
                } catch (Exception e) {
                    Intent eventToRaisef = new Intent("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION");
                    // getLocalizedMessage can be null, so receivers must accept a failure
                    // broadcast without a message.
                    eventToRaisef.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.getLocalizedMessage());
                    LocalBroadcastManager.getInstance(this).sendBroadcast(eventToRaisef);
                    e.printStackTrace();
                }
            }
        }
    }


    private NoteModel handleActionGet(String guid) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The GET endpoint path ends with the record id, which is joined to the base URL as given.
        String url = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getApplicationContext(), false) + "/api//Note/GetNote/" + guid;

        // The request passes NoteModel.class as the response type, so a non-null result is cast
        // straight to NoteModel below.
        Object response = coreNetworkUtils.post(url, getApplicationContext(), null, NoteModel.class, "GET", false, false, null);
        if (response != null) {
            NoteModel noteModel = (NoteModel) response;

            // Substitute the note's placeholders with their values
            if (noteModel.getNotePlaceHolders() != null && noteModel.getNotePlaceHolders().size() > 0) {

                // Each placeholder rewrites notes1 in turn with String.replace, which swaps every
                // occurrence of the token. For example, a String placeholder with value "u7" turns
                // both "[LOGIN_USER_ID]" tokens in "By [LOGIN_USER_ID] / [LOGIN_USER_ID]" into
                // "u7".
                for (NotePlaceHolder item : noteModel.getNotePlaceHolders()) {
                    // The server's integer is used as an index into PlaceHolderType.values(), so
                    // values outside 0 to values().length - 1 are skipped, and reordering the enum
                    // changes which branch a given value takes.
                    if (item.getPlaceHolderType() < 0 || item.getPlaceHolderType() >= PlaceHolderType.values().length) {
                        continue;
                    }
                    switch (PlaceHolderType.values()[item.getPlaceHolderType()]) {
                        case String:
                            noteModel.setNotes1(noteModel.getNotes1().replace("[LOGIN_USER_ID]", item.getValue()));
                            break;
                        case DateTime:
                            // DateTime and Date values both go through fetchNotesDate, so note
                            // dates and range dates are formatted the same way.
                            String notesDateStr = NotesListFragment.Companion.fetchNotesDate(item.getValue(), getApplicationContext());
                            noteModel.setNotes1(noteModel.getNotes1().replace("[42_NOTE_DATE]", notesDateStr));
                            break;
                        case Date:
                            String dateStr = NotesListFragment.Companion.fetchNotesDate(item.getValue(), getApplicationContext());
                            // The placeholder's own text decides which range token to fill, and
                            // the from-date check runs first. If the text names neither token,
                            // notes1 stays unchanged.
                            if (item.getText().contains("[42_FROM_DATE]")) {
                                noteModel.setNotes1(noteModel.getNotes1().replace("[42_FROM_DATE]", dateStr));
                            } else if (item.getText().contains("[42_TO_DATE]")) {
                                noteModel.setNotes1(noteModel.getNotes1().replace("[42_TO_DATE]", dateStr));
                            }
                            break;
                        default:
                            break;
                    }

                }
            }
            return noteModel;
        }
        return null;
    }


    /**
     * Fetches a page of notes in the provided background thread with the provided
     * parameters.
     */
    private void handleActionGetPage(int page_size, int page_number, String linkedRecord_ID, int entry_type, PeriodFilterModel periodFilterModel) {
        //get the filter result and apply if exists

        ArrayList selectedFilter = null;

        // When filtering is turned off, selectedFilter stays null and preSync receives no filter
        // list.
        if (NotesFilterPref.getShouldUseFiltersForNotesList(getApplicationContext())) {
            ArrayList<FilterSaveModel> saveFilterModel = NotesFilterPref.getNotesSavedFilter(getApplicationContext(), true);
            ArrayList filters = FilterUtils.INSTANCE.getFilterItemsForFilterTobeApplied(saveFilterModel, false, false);

            // The filter items are copied into a new ArrayList before they are passed to the
            // executor.
            selectedFilter = new ArrayList<>(filters);
        }

        //Get the token If Any
        AuthenticationUtils.INSTANCE.getAuthTokenIfAny(this.getApplicationContext());

        // The executor comes from getInstance and is shared. preSync must set up the "Notes"
        // request, with its page, linked record, entry type, filters, A–Z sort and period, before
        // sync runs it.
        ParallelSyncExecutor parallelSyncExecutor = ParallelSyncExecutor.getInstance();
        parallelSyncExecutor.preSync(getApplicationContext(), "Notes", null, null, null, linkedRecord_ID, entry_type, null, page_size, page_number, null, null, null, selectedFilter, Enums.SortOrder.az, periodFilterModel);
        try {
            // InterruptedException and ExecutionException are rethrown unchecked, so onHandleIntent
            // sends the failure broadcast when sync fails this way.
            parallelSyncExecutor.sync(getApplicationContext());
        } catch (InterruptedException e) {
            e.printStackTrace();
            // The thread's interrupt flag is restored before the exception is rethrown, so code
            // further up can still see that the thread was interrupted.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


}
