/*
 * Runs a sync in two parallel stages. preSync turns each request's parameters into a Bundle and
 * queues a network callable for it. sync then runs all queued fetches at once on a cached thread
 * pool, queues one storage callable per fetch result, runs those at once too, and returns what
 * each storage call returned. The queues are instance state shared between preSync and sync, so
 * every preSync call must come before sync on the same instance. postSync shuts the pool down
 * after each sync, whether it succeeded or threw.
 */
package com.jalvovex.core.poseidon.sync;

import android.content.Context;
import android.os.Bundle;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.joda.time.DateTime;

/**
 * core library to run network/database calls.
 */
public class ParallelSyncExecutor {
    public static final String PAGE_NUMB = "com.jalvovex.core.poseidon.sync.page_numb";
    public static final String PAGE_SIZE = "com.jalvovex.core.poseidon.sync.page_size";
    public static final String PROPERTY_NAME = "com.jalvovex.core.poseidon.sync.property_name";
    //list of properties - propertyNames
    public static final String PROPERTY_NAMES = "com.jalvovex.core.poseidon.sync.property_names";
    public static final String PROPERTY_VALUE = "com.jalvovex.core.poseidon.sync.property_value";
    public static final String FROM = "com.jalvovex.core.poseidon.sync.from";
    public static final String TO = "com.jalvovex.core.poseidon.sync.to";
    public static final String AUTH = "com.jalvovex.core.poseidon.sync.auth";
    public static final String LAST_SYNCED = "com.jalvovex.core.poseidon.sync.last_synced";
    public static final String ENTITY_ID = "com.jalvovex.core.poseidon.sync.entity_id";
    public static final String IS_TEMP_FILTER = "com.jalvovex.core.poseidon.sync.is_temp_filter";
    public static final String TABLE_NAME = "com.jalvovex.core.poseidon.sync.table_name";
    public static final String LINKED_RECORD_ID = "com.jalvovex.core.poseidon.sync.linked_record_id";
    public static final String ENTRY_TYPE = "com.jalvovex.core.poseidon.sync.entry_type";
    public static final int DEFAULT_PAGE_SIZE = 25;
    public static final int DEFAULT_PAGE_SIZE_ON_UPDATE = 200;
    public static final int DEFAULT_PAGE_NUMBER = 0;
    public static final int DEFAULT_TOTAL_PAGE_NUMBER = 1;
    public static final int DEFAULT_PAGE_SIZE_PROJECT_COMPACT = 150;
    public static final int DEFAULT_ENTRY_TYPE = -1999;
    private static final String SYNC_FAILED = "com.jalvovex.core.poseidon.sync.sync_failed";
    public static final String LIST_TYPE = "com.jalvovex.core.poseidon.sync.list_type";
    public static final String ENUM_TYPE = "com.jalvovex.core.poseidon.sync.enum_type";
    /**
     * Runs the queued network requests in parallel, then the database calls storing their results.
     */
    public ExecutorService executor;
    /**
     * These are sets, so the same callable object added twice is queued once. Separate callables
     * built from equal bundles still stay as separate entries.
     */
    private Set<Callable<CompoundResponseModel>> requestCallables;
    private Set<Callable<Exception>> databaseCallables;

    /**
     * Always returns a new instance.
     *
     * @return
     */
    public static ParallelSyncExecutor getInstance() {
        // Each instance owns its own pool and queues, so separate callers never share a batch.
        return new ParallelSyncExecutor();
    }

    public ParallelSyncExecutor() {
        super();
        // A cached pool starts a new thread whenever no idle one is free, so all queued tasks run
        // at once with no upper bound.
        executor = Executors.newCachedThreadPool();
        requestCallables = new HashSet<>();
        databaseCallables = new HashSet<>();
    }

    /**
     * Add service intent-bound callable into a batch of network queue to be executed
     *
     * @param mContext
     * @param tableName
     * @param lastSynced
     * @param from
     * @param to
     * @param linkedRecordId
     * @param entryType
     * @param listType
     * @param pageSize
     * @param pageNumber
     */
    public void preSync(final Context mContext, final String tableName, final DateTime lastSynced, final DateTime from, final DateTime to,
                        final String linkedRecordId, final Integer entryType, final Enums.MessageListType listType, Integer pageSize, Integer pageNumber,
                        String propValue, String propName, ArrayList<String> propertyNames, ArrayList<FilterItem> filterModels, Enums.SortOrder sortOrder, PeriodFilterModel model) {
        // The auth token is read when the request is queued, not when the fetch actually runs.
        Bundle bundle = createBundle(AuthenticationUtils.getAuthTokenIfAny(mContext), tableName, lastSynced, from, to, linkedRecordId, entryType, listType, pageSize, pageNumber, propName, propertyNames, propValue, filterModels, sortOrder, model);
        addNetworkRequestCallableQueue(buildCallableNetworkRequest(mContext, bundle));
    }

    /**
     * After bundled intents are added to a preSync method. sync() should be called synchronously to execute them.
     */
    public synchronized ArrayList<Exception> sync(Context mContext) throws InterruptedException, ExecutionException {


        // postSync shuts the pool down at the end of each sync, so syncing the same instance again
        // needs a fresh pool.
        if (executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        List<Future<CompoundResponseModel>> futures = null;
        List<Future<Exception>> databaseFutures = null;
        try {
            // invokeAll blocks until every fetch has finished or failed. The queue is cleared
            // straight after, so those requests are not fetched again.
            futures = executor.invokeAll(getNetworkRequestCallableQueue());
            requestCallables.clear();
            for (Future<CompoundResponseModel> f : futures) {
                // If a fetch threw, f.get() rethrows it wrapped in an ExecutionException, which
                // aborts the whole sync. Fetches have no fixed order because the queue is a
                // HashSet.
                addDatabaseRequestCallableQueue(buildCallableDatabaseRequest(mContext, f.get()));
            }
        } catch (Exception e) {
            // On any failure, the pool is shut down and both queues emptied before rethrowing, so
            // nothing queued so far runs later.
            postSync();
            throw e;
        }
        if (futures != null)
            futures.clear();
        ArrayList<Exception> exceptions = new ArrayList<>();
        //get all exceptions from database responses
        try {
            // Storage starts only after every fetch has finished, so each storage callable holds a
            // completed response.
            databaseFutures = executor.invokeAll(getDatabaseequestCallableQueue());
            for (Future<Exception> f : databaseFutures) {
                // Collects the exception each storage call returned. Since every storage callable
                // is a new object, there is one entry per fetch result.
                exceptions.add(f.get());
            }
        } catch (Exception e) {
            postSync();
            throw e;
        }
        databaseCallables.clear();
        if (databaseFutures != null)
            databaseFutures.clear();
        postSync();
        return exceptions;
    }

    /**
     * Turns off service Executor
     */
    public synchronized void postSync() {
        // A second postSync call returns early here without clearing, because the pool is already
        // shut down.
        if (!executor.isShutdown()) {
            // shutdown lets running tasks finish but rejects any new ones.
            executor.shutdown();
        } else
            return;
        clearAllQueues();
    }

    private void clearAllQueues() {
        databaseCallables.clear();
        requestCallables.clear();
    }

    private Bundle createBundle(String auth, String table, DateTime lastSynced, DateTime from, DateTime to,
                                String linkedRecord_id, Integer entry_type, Enums.MessageListType listType, Integer pageSize,
                                Integer pageNumber, String propName, ArrayList<String> propertyNames, String propValue, ArrayList<FilterItem> filterModels,
                                Enums.SortOrder sortOrder, PeriodFilterModel model) {
        Bundle bundle = new Bundle();
        // Null dates and a null auth token are still stored under their keys as null values. The
        // optional values below are added only when present.
        bundle.putSerializable(LAST_SYNCED, lastSynced);
        bundle.putSerializable(FROM, from);
        bundle.putSerializable(AUTH, auth);
        bundle.putSerializable(TO, to);
        bundle.putString(LINKED_RECORD_ID, linkedRecord_id);
        bundle.putString(TABLE_NAME, table);
        if (entry_type != null)
            bundle.putInt(ENTRY_TYPE, entry_type);
        // Paging goes in only when both values are given. For example, pageSize 25 with a null
        // pageNumber adds neither key.
        if (pageNumber != null && pageSize != null) {
            bundle.putInt(PAGE_SIZE, pageSize);
            bundle.putInt(PAGE_NUMB, pageNumber);
        }
        if (propName != null && propValue != null) {
            bundle.putString(PROPERTY_NAME, propName);
            bundle.putString(PROPERTY_VALUE, propValue);
        }
        // PROPERTY_VALUE is shared with the single-property case, so when both propName and
        // propertyNames are given, it is written twice with the same value.
        if (propertyNames != null && propValue != null) {

            bundle.putStringArrayList(PROPERTY_NAMES,  propertyNames);
            bundle.putString(PROPERTY_VALUE, propValue);
        }if (listType != null)
            bundle.putInt(LIST_TYPE, listType.getCode());
        if (filterModels != null)
            bundle.putParcelableArrayList("com.jalvovex.core.ui.KEY_MODELS", filterModels);
        if (sortOrder != null)
            bundle.putSerializable("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder);
        if (model != null)
            bundle.putParcelable("com.jalvovex.core.ui.KEY_PERIOD_MODEL", model);
        return bundle;
    }

    public void addNetworkRequestCallableQueue(final Callable<CompoundResponseModel> r) {
        requestCallables.add(r);
    }

    public void addDatabaseRequestCallableQueue(final Callable<Exception> r) {
        databaseCallables.add(r);
    }

    private Set<Callable<CompoundResponseModel>> getNetworkRequestCallableQueue() {
        return requestCallables;
    }

    private Set<Callable<Exception>> getDatabaseequestCallableQueue() {
        return databaseCallables;
    }

    /**
     * A null bundle makes the fetch return null without calling CoreSync.
     */
    public Callable buildCallableNetworkRequest(final Context context, final Bundle bundle) {
        return new Callable<CompoundResponseModel>() {
            Context mContext;

            @Override
            public CompoundResponseModel call() {
                mContext = context;
                return bundle == null ? null : CoreSync.fetch(mContext, bundle);
            }
        };
    }

    /**
     * Each storage callable holds one fetch result, which is null when its request bundle was
     * null.
     */
    public Callable buildCallableDatabaseRequest(final Context context, final CompoundResponseModel respondModel) {
        return new Callable<Exception>() {
            Context mContext;

            @Override
            public Exception call() {
                mContext = context;
                // The exception is returned rather than thrown, and sync collects it, so one
                // storage failure does not stop the other storage calls.
                return CoreSync.store(respondModel, mContext);
            }
        };
    }
}
