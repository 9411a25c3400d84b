/*
 * Fetches lists and single records from the server for a named table and writes them into local
 * storage, with every request option carried in an Android Bundle. The fetch method reads the
 * bundle, builds a filter string in getBqeParams, posts it through CoreNetworkUtils and wraps the
 * result, response time or caught exception, plus the same bundle, in a CompoundResponseModel. The
 * store method takes that model and reads table_name and the other keys again from the carried
 * bundle, so it must receive a model produced by fetch. It then writes the response through the
 * matching CRUD class. The fetchModel method handles a single record by GUID: it fetches it, then
 * inserts or updates it, or deletes the local row when the server returns nothing.
 */
package com.jalvovex.core.poseidon.sync;

import android.content.Context;
import android.media.DeniedByServerException;
import android.os.Bundle;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.global.setting.GlobalSettingsUtils;
import com.jalvovex.core.model.BudgetModel;
import com.jalvovex.core.model.ContactModel;
import com.jalvovex.core.model.EstimateModel;
import com.jalvovex.core.model.LinkedFileModel;
import com.jalvovex.core.model.MessageModel;
import com.jalvovex.core.model.PTORequestModel;
import com.jalvovex.core.model.ProjectModel;
import com.jalvovex.core.model.ToDoModel;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.auxilary.CurrencyMultiplierModel;
import com.jalvovex.core.model.auxilary.CustomLabelModel;
import com.jalvovex.core.model.auxilary.auth.settings.GlobalSettingsModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.invoice.InvoiceModel;
import com.jalvovex.core.model.invoice.ManualInvoiceModel;
import com.jalvovex.core.model.vendorbill.VendorBillModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.BulkCRUDS;
import com.jalvovex.core.poseidon.storage.crud.BudgetCRUD;
import com.jalvovex.core.poseidon.storage.crud.ContactsCRUD;
import com.jalvovex.core.poseidon.storage.crud.CurrencyMultiplierCRUD;
import com.jalvovex.core.poseidon.storage.crud.EstimateCRUD;
import com.jalvovex.core.poseidon.storage.crud.InvoiceCRUD;
import com.jalvovex.core.poseidon.storage.crud.MessagesCRUD;
import com.jalvovex.core.poseidon.storage.crud.PTORequestCRUD;
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD;
import com.jalvovex.core.poseidon.storage.crud.ToDoCRUD;
import com.jalvovex.core.poseidon.storage.crud.VendorBillCRUD;
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterModel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Fetches table data from the server and writes it into local storage. It is driven by Bundle keys
 * under the com.jalvovex.core.poseidon.sync prefix.
 */
public class CoreSync {

    /**
     * Returns a CompoundResponseModel instead of throwing for the exceptions caught below, with
     * the error in the third slot and null response and time. The original bundle is always stored
     * in the model, so store can later recover table_name, linked record, entry type and list type
     * without the caller passing them again.
     */
    public static CompoundResponseModel fetch(Context mContext, Bundle bundle) {

        DateTime now = new DateTime();
        now = now.withZone(DateTimeZone.UTC);

        CompoundResponseModel compoundResponseModel;

        //properties extraction having required info, useless props not handled here
        String table_name = bundle.getString("com.jalvovex.core.poseidon.sync.table_name");
        // Passed unchanged as the auth argument of connection.post; this method does not inspect
        // or validate it.
        String auth = bundle.getString("com.jalvovex.core.poseidon.sync.auth");



        // Cast from Serializable; an absent key yields null, and the nulls flow straight into the
        // date-bound filter builders in getBqeParams.
        DateTime last_synced = (DateTime) bundle.getSerializable("com.jalvovex.core.poseidon.sync.last_synced");
        DateTime from = (DateTime) bundle.getSerializable("com.jalvovex.core.poseidon.sync.from");
        DateTime to = (DateTime) bundle.getSerializable("com.jalvovex.core.poseidon.sync.to");
        String linkedRecord_ID = bundle.getString("com.jalvovex.core.poseidon.sync.linked_record_id");
        // Optional ints are read only when the key exists because Bundle.getInt returns 0 for a
        // missing key; keeping them as null lets getBqeParams tell "not given" apart from an
        // explicit 0.
        Integer entry_type = null;
        if(bundle.keySet().contains("com.jalvovex.core.poseidon.sync.entry_type")) {
            entry_type = bundle.getInt("com.jalvovex.core.poseidon.sync.entry_type");
        }
        // Stays null when absent and is passed to URLUtils.getBulkGetterURLFor; store reads the
        // same key without this check.
        Enums.MessageListType list_type = null;
        if(bundle.keySet().contains("com.jalvovex.core.poseidon.sync.list_type")) {
            list_type = Enums.MessageListType.fromCode( bundle.getInt("com.jalvovex.core.poseidon.sync.list_type"));
        }
        String entity_id = bundle.getString("com.jalvovex.core.poseidon.sync.entity_id");
        Integer page_size = null;
        if(bundle.keySet().contains("com.jalvovex.core.poseidon.sync.page_size")) {
            page_size = bundle.getInt("com.jalvovex.core.poseidon.sync.page_size");
        }
        Integer page_number = null;
        // The key is "page_numb", not "page_num"; store reads the same spelling, so both must
        // change together.
        if (bundle.keySet().contains("com.jalvovex.core.poseidon.sync.page_numb")) {
            page_number = bundle.getInt("com.jalvovex.core.poseidon.sync.page_numb");
        }
        String propertyName = null;
        if (bundle.keySet().contains("com.jalvovex.core.poseidon.sync.property_name")) {
            propertyName = bundle.getString("com.jalvovex.core.poseidon.sync.property_name");
        }
        // Only consulted in the property-search branch of getBqeParams, which uses this list and
        // not propertyName for the search itself.
        ArrayList<String> propertyNamesList = null;
        if (bundle.keySet().contains("com.jalvovex.core.poseidon.sync.property_names")) {
            propertyNamesList = bundle.getStringArrayList("com.jalvovex.core.poseidon.sync.property_names");
        }
        String propertyValue = null;
        if (bundle.keySet().contains("com.jalvovex.core.poseidon.sync.property_value")) {
            propertyValue = bundle.getString("com.jalvovex.core.poseidon.sync.property_value");
        }
        ArrayList<FilterItem>  filterItemArrayList = null;
        // These filter, sort and period keys use the com.jalvovex.core.ui prefix rather than the
        // sync prefix, so callers must put them under that name.
        if (bundle.keySet().contains("com.jalvovex.core.ui.KEY_MODELS")) {
            filterItemArrayList = bundle.getParcelableArrayList("com.jalvovex.core.ui.KEY_MODELS");
        }
        // Defaults to az when the key is absent, so the filter builders that take a sort order
        // always receive one unless the bundle explicitly holds null under the key.
        Enums.SortOrder sortOrder = Enums.SortOrder.az;
        if (bundle.keySet().contains("com.jalvovex.core.ui.KEY_SORT_ORDER")) {
            sortOrder = (Enums.SortOrder) bundle.getSerializable("com.jalvovex.core.ui.KEY_SORT_ORDER");
        }
        PeriodFilterModel periodFilterModel = null;
        if (bundle.keySet().contains("com.jalvovex.core.ui.KEY_PERIOD_MODEL")) {
            periodFilterModel = bundle.getParcelable("com.jalvovex.core.ui.KEY_PERIOD_MODEL");
        }
        String enumType = bundle.getString("com.jalvovex.core.poseidon.sync.enum_type");

        // A new connection per call; getResponseDate is read from this same instance after post,
        // so the post and the date check must use one object.
        CoreNetworkUtils connection = new CoreNetworkUtils();
        {
            // Stays null unless post returns; it is only read after the try block completes
            // without a caught exception.
            Object op=null;
            try {
                //Building params for network handler
                String params = "";

                // Case-insensitive match. A null table_name throws NullPointerException here,
                // which none of the catches below handle, so it propagates to the caller.
                boolean isEmployee = table_name.equalsIgnoreCase("TimeEntry") || (table_name.equalsIgnoreCase("ExpenseLog"))||
                        (table_name.equalsIgnoreCase("PTORequest"));
                boolean isToDo = table_name.equalsIgnoreCase("DashboardToDoTasks");
                // Only TimeEntry, ExpenseLog, PTORequest and DashboardToDoTasks get the current
                // employee ID; every other table passes null for emp_ID.
                if (!(isEmployee || isToDo)) {
                    params = CoreSync.getBqeParams(
                            table_name,
                            linkedRecord_ID,
                            last_synced,
                            from,
                            to,
                            entry_type,
                            page_size,
                            page_number,
                            propertyName,
                            propertyNamesList,
                            propertyValue,
                            null,
                            filterItemArrayList,
                            mContext, sortOrder,
                            periodFilterModel);
                }
                else {
                    // The account lookup runs only on this branch, so tables outside the employee
                    // and dashboard group never touch LocalAccountAccessor.
                    params = CoreSync.getBqeParams(
                            table_name,
                            linkedRecord_ID,
                            last_synced,
                            from,
                            to,
                            entry_type,
                            page_size,
                            page_number,
                            propertyName,
                            propertyNamesList,
                            propertyValue,
                            new LocalAccountAccessor(mContext).getCurrentAccount().getEmpId(),
                            filterItemArrayList,
                            mContext, sortOrder,
                            periodFilterModel);
                }

                //Returns response object as per method and url, though simple return is not possible as
                // different return types are possible
                Class arrayModelClass =
                        URLUtils.getArrayClassFor(
                                table_name);
                // The HTTP method comes from URLUtils per table and is passed through to post.
                String method =
                        URLUtils.getHTTPMethod(
                                table_name);
                // The URL depends on table, message list type, linked record and entry type, so
                // the same table can hit different endpoints.
                String url =
                        URLUtils.getBulkGetterURLFor(
                                table_name,
                                list_type,
                                mContext,
                                linkedRecord_ID,
                                entry_type);
                // Returns an Object whose runtime type is decided by arrayModelClass, which is why
                // the result is kept untyped here and cast later per table.
                op = connection.post(url,
                        auth,
                        params,
                        arrayModelClass,
                        method,
                        false,
                        false,
                        null);
                //Files of a project with children get the linked record ID set here
                LinkedFileModel[] resp = null;
                // Only for LinkedFiles requested under a linked record whose locally stored
                // project has children: each returned file is stamped with that linked record ID.
                // The ProjectCRUD lookup means an unknown or uncached project skips the stamping.
                if (linkedRecord_ID != null) {
                    if (table_name.equalsIgnoreCase("LinkedFiles")) {
                        ProjectModel pm = ProjectCRUD.get(mContext, linkedRecord_ID);
                        if (pm != null && pm.getHasChild()) {
                            // resp is op itself after the cast, not a copy, so the loop edits the
                            // same array that is returned.
                            resp = (LinkedFileModel[]) op;
                            for (int i = 0; i < resp.length; i++) {
                                resp[i].setLinkedRecord_ID(linkedRecord_ID);
                            }
                        }
                    }
                }
                // resp stays null for every other table, so op is left as post returned it.
                if (resp != null) {
                    op = resp;
                }

            } catch (IOGeneralException e) {
                // Each listed exception type becomes an error model; these five also print their
                // stack trace, while the two below return silently. Any exception type not listed
                // here propagates out of fetch.
                e.printStackTrace();
                compoundResponseModel = new CompoundResponseModel(null, null, e, bundle);
                return compoundResponseModel;
            } catch (UnauthorizedException e) {
                e.printStackTrace();
                compoundResponseModel = new CompoundResponseModel(null, null, e, bundle);
                return compoundResponseModel;
            } catch (NotFound404Exception e) {
                e.printStackTrace();
                compoundResponseModel = new CompoundResponseModel(null, null, e, bundle);
                return compoundResponseModel;
            } catch (TimeoutException e) {
                e.printStackTrace();
                compoundResponseModel = new CompoundResponseModel(null, null, e, bundle);
                return compoundResponseModel;
            } catch (ServerException e) {
                e.printStackTrace();
                compoundResponseModel = new CompoundResponseModel(null, null, e, bundle);
                return compoundResponseModel;
            } catch (DeniedByServerException e) {
                compoundResponseModel = new CompoundResponseModel(null, null, e, bundle);
                return compoundResponseModel;
            } catch (ExpectationFailedException e) {
                compoundResponseModel = new CompoundResponseModel(null, null, e, bundle);
                return compoundResponseModel;
            }
            DateTime response_time;
            // Success also needs a response date from the connection. Without one the call is
            // reported as failed with a generic "Please try again" exception and the fetched data
            // in op is dropped.
            if(connection.getResponseDate() != null) {
                response_time = connection.getResponseDate();

            } else {
                //forming error message response model
                return new CompoundResponseModel(null, null, new Exception("Please try again"), bundle);
            }

            // The success case: response, response time, no error, and the original bundle for
            // store.
            compoundResponseModel = new CompoundResponseModel(op, response_time, null, bundle);
        }

        return compoundResponseModel;
    }

    private static String getBqeParams (String table_name,
                                        String linkedRecord_ID,
                                        DateTime last_synced,
                                        DateTime from,
                                        DateTime to,
                                        Integer entity_type,
                                        Integer page_size,
                                        Integer page_num,
                                        String propertyName,
                                        ArrayList<String> propertyNames,
                                        String propertyValue,
                                        String emp_ID,
                                        ArrayList<FilterItem> filterItemArrayList,
                                        Context mContext,
                                        Enums.SortOrder sortOrder,
                                        PeriodFilterModel periodFilterModel) {
        String params = null;

        // Both values must be non-null; propertyName itself is never passed on. Example: table
        // "Project" with a property name and value gives isProjectSorted true, and the builder's
        // result is returned without paging or overrides.
        if ((propertyName != null) && (propertyValue != null)) {
            boolean isProjectSorted = false;
            if (table_name.equals("Project")) {
                isProjectSorted = true;
            }
            params = CoreSyncFilterUtil.INSTANCE.buildFilterForMultiplePropertySearch(table_name, propertyNames, propertyValue, page_size, page_num, isProjectSorted, linkedRecord_ID, filterItemArrayList, sortOrder);
            return params;
        }
        else if (table_name.equals("LinkedFiles") || table_name.equals("ToDoTasks") ||
                table_name.equals("Contacts")) {
            if (linkedRecord_ID == null) {
                if (table_name.equals("ToDoTasks")) {
                    if (filterItemArrayList != null || periodFilterModel != null) {
                        // Entry type 0 and -1 both mean "no entry type" and are sent as null.
                        // Example: -1 is sent as null, while 3 is kept.
                        if (entity_type != null && (entity_type == 0 || entity_type == -1)) { //0 and -1 mean no entry type
                            entity_type = null;
                        }
                        params = CoreSyncFilterUtil.INSTANCE.buildFilterWithLinkedRecordID(linkedRecord_ID, entity_type, page_size, page_num, false, null, null, filterItemArrayList, periodFilterModel);
                    }
                }
                // LinkedFiles without a linked record uses the productivity-docs builder, which
                // takes no linked record ID at all.
                if (table_name.equals("LinkedFiles")) {
                    if (filterItemArrayList != null || periodFilterModel != null) {
                        if (entity_type != null && (entity_type == 0 || entity_type == -1)) { //0 and -1 mean no entry type
                            entity_type = null;
                        }
                        params = CoreSyncFilterUtil.INSTANCE.buildFilterProductivityDocs(entity_type, page_size, page_num, null, null, filterItemArrayList, periodFilterModel);
                    }
                }
            } else {
                // With a linked record, the locally cached project's hasChild flag drives
                // isProjectSorted; a project not found locally gives false.
                ProjectModel pm = ProjectCRUD.get(mContext, linkedRecord_ID);
                boolean isProjectSorted = false;
                if (pm != null) {
                    isProjectSorted = pm.getHasChild();
                }
                params = CoreSyncFilterUtil.INSTANCE.buildFilterWithLinkedRecordID(linkedRecord_ID, entity_type, page_size, page_num, isProjectSorted);
            }
            // Replaces every occurrence in the built string, so the same linked-record filter
            // serves Contacts keyed by Entity_ID.
            if (table_name.equals("Contacts") && params != null) {
                //the contacts filter uses Entity_ID in place of LinkedRecord_ID
                params = params.replace("LinkedRecord_ID", "Entity_ID");
            }
        }
        else if (table_name.equals("Notes")) {
            // Notes mirror the linked-files logic but use the owner-ID builder; with no linked
            // record and no filters, params stays null.
            if (linkedRecord_ID == null) {
                if (filterItemArrayList != null || periodFilterModel != null) {
                    params = CoreSyncFilterUtil.INSTANCE.buildFilterWithOwner_ID(null, null, page_size, page_num, false, null, null, filterItemArrayList, periodFilterModel);
                }
            } else {
                ProjectModel pm = ProjectCRUD.get(mContext, linkedRecord_ID);
                boolean isProjectSorted = false;
                if (pm != null) {
                    isProjectSorted = pm.getHasChild();
                }

                // With a linked record the filter list and period model are not passed, so they
                // are ignored for Notes in this case.
                params = CoreSyncFilterUtil.INSTANCE.buildFilterWithOwner_ID(linkedRecord_ID, entity_type, page_size, page_num, isProjectSorted, null, null, null);
            }
        }
        else if (table_name.equalsIgnoreCase("TimeEntry") ||
                table_name.equalsIgnoreCase("ExpenseLog")) {

            // Receives the employee ID resolved in fetch, together with the last-synced, from and
            // to bounds.
            params = CoreSyncFilterUtil.INSTANCE.buildDateBoundFilterWithEmpID(last_synced, from, to, page_size, page_num, emp_ID, filterItemArrayList);
        }
        else if (table_name.equalsIgnoreCase("Reviewer")) {
            // Same date bounds as above but without an employee ID; this builder also takes the
            // Context.
            params = CoreSyncFilterUtil.INSTANCE.buildDateBoundFilter(last_synced, from, to, page_size, page_num, filterItemArrayList, mContext);
        }
        else if (table_name.equalsIgnoreCase("Payments")) {
            params = CoreSyncFilterUtil.INSTANCE.buildFilterForPayments(page_size, page_num, filterItemArrayList, mContext);
        } else if (table_name.equals("Project")) {
            params = CoreSyncFilterUtil.INSTANCE.buildFilterForProjects(sortOrder, page_size, page_num, filterItemArrayList);
        } else if (table_name.equals("Employee")) {
            params = CoreSyncFilterUtil.INSTANCE.buildFilterForEmployee(page_size, page_num, filterItemArrayList, sortOrder);
        } else if (table_name.equals("Client")) {
            params = CoreSyncFilterUtil.INSTANCE.buildFilterForClients(page_size, page_num, filterItemArrayList, sortOrder);
        } else if (table_name.equals("Vendor")) {
            params = CoreSyncFilterUtil.INSTANCE.buildFilterForVendor(page_size, page_num, filterItemArrayList, sortOrder);
        } else if (table_name.equals("Activities")) {
            params = CoreSyncFilterUtil.INSTANCE.buildFilterForActivities(page_size, page_num, filterItemArrayList, sortOrder);
        } else if (table_name.equals("Expense")) {
            params = CoreSyncFilterUtil.INSTANCE.buildFilterForExpenses(page_size, page_num, filterItemArrayList, sortOrder);
        } else if (table_name.equals("PTORequest")) {
            // Uses the employee ID resolved in fetch and the Context; filter list and paging also
            // apply.
            params = CoreSyncFilterUtil.INSTANCE.buildFilterForPto(emp_ID, page_size, page_num, filterItemArrayList, mContext);
        } else if (table_name.equals("VendorBills")) {
            params = CoreSyncFilterUtil.INSTANCE.buildFilterForVendorBillList(page_size, page_num, filterItemArrayList);
        }else if (table_name.equals("Notification")) {
            params = CoreSyncFilterUtil.INSTANCE.buildFilterForNotificatioList(page_size, page_num, filterItemArrayList);
        }
        else if (table_name.equals("Invoices")) {
            params = CoreSyncFilterUtil.INSTANCE.buildFilterForInvoiceList(page_size, page_num, filterItemArrayList);
        } else {
            // Unknown tables, including DashboardToDoTasks, start from "" so that the paging
            // filter below can still apply. Example: a table outside this chain with page_num 2
            // gets pagingFilter's output.
            params = "";
        }
        // Paging replaces only an exactly empty string; a null params stays null and a non-empty
        // builder result is kept as built.
        if (page_num != null) {
            if (params != null && params.equalsIgnoreCase("")) {
                params = CoreSyncFilterUtil.INSTANCE.pagingFilter(page_size, page_num, filterItemArrayList);
            }
        }

        // Overrides whatever the chain and paging produced, so dashboard to-dos always use this
        // builder unless a property search returned earlier.
        if (table_name.equals("DashboardToDoTasks")) {
            params = CoreSyncFilterUtil.INSTANCE.buildFilterForDashboardToDo(page_size, page_num, emp_ID, mContext);
        }

        // A filter list without a period model replaces the linked-record or filter result with
        // the reminder filter; when a period model is present the earlier result stands.
        if (table_name.equals("ToDoTasks")) {
            if (filterItemArrayList != null && periodFilterModel == null) {
                params = CoreSyncFilterUtil.INSTANCE.buildFilterForReminderToDo(page_size, page_num, filterItemArrayList);
            }
        }

        return params;
    }

    /**
     * Writes the fetched response into local storage and returns an Exception. A placeholder
     * exception is returned even on success, so callers cannot test for null. When the model
     * carries an error, that error replaces the placeholder. Error models carry a null response,
     * so nothing is stored for them.
     */
    public static Exception store(CompoundResponseModel compoundResponse, Context context) {
        Bundle ops = compoundResponse.getBundleArgs();

        DateTime response_time = compoundResponse.getResponseTime();
        String table_name = ops.getString("com.jalvovex.core.poseidon.sync.table_name");
        Object response = compoundResponse.getResponse();
        Exception error = new Exception("");

        //properties extraction having required info, useless props not handled here
        String auth = ops.getString("com.jalvovex.core.poseidon.sync.auth");
        DateTime last_synced = (DateTime) ops.getSerializable("com.jalvovex.core.poseidon.sync.last_synced");
        DateTime from = (DateTime) ops.getSerializable("com.jalvovex.core.poseidon.sync.from");
        DateTime to = (DateTime) ops.getSerializable("com.jalvovex.core.poseidon.sync.to");
        String linked_record_ID = ops.getString("com.jalvovex.core.poseidon.sync.linked_record_id");
        // Unlike fetch, these reads use getInt directly, so a missing entry type, list type, page
        // size or page number becomes 0. For example, contacts then get EntityType 0.
        int entity_type = ops.getInt("com.jalvovex.core.poseidon.sync.entry_type");
        Enums.MessageListType list_type = Enums.MessageListType.fromCode(ops.getInt("com.jalvovex.core.poseidon.sync.list_type"));
        int page_size = ops.getInt("com.jalvovex.core.poseidon.sync.page_size");
        int page_num = ops.getInt("com.jalvovex.core.poseidon.sync.page_numb");
        String enum_type = ops.getString("com.jalvovex.core.poseidon.sync.enum_type");

        // Used only to detect message arrays below; other tables are dispatched by name.
        Class arrayModelClass = URLUtils.getArrayClassFor(table_name);

        if (response != null) {
            // Two table names are handled before the general path: global settings are inserted as
            // a single model, and custom labels are inserted one at a time into a LabelStore.
            if (table_name.equals("com.jalvovex.core.authority.globalsettings")) {

                {
                    GlobalSettingsUtils.insert((GlobalSettingsModel) response, context);
                }

            }  else if (table_name.equals("com.jalvovex.core.authority.customlabels")) {

                if (response != null) {
                    LabelStore labelStore = new LabelStore(context);
                    CustomLabelModel[] customLabels = (CustomLabelModel[]) response;

                    for (CustomLabelModel customLabel : customLabels) {
                        labelStore.insert(customLabel);
                    }
                }
            } else {
                // Message lists are tagged with the list type from the bundle before storage; see
                // linkMessageTypeWithMessages.
                if (arrayModelClass == MessageModel[].class) {
                    response = CoreSync.linkMessageTypeWithMessages(response, list_type);
                }

                // Contacts are upserted one by one. Each is stamped with the request's linked
                // record ID and entity type, then updated if a row with its Contact_ID exists,
                // otherwise inserted. cmc is recreated per contact, so each bulk insert holds at
                // most one row.
                if (table_name.equalsIgnoreCase("Contacts")) {
                    if (response != null) {
                        ContactModel[] contacts = (ContactModel[]) response;
                        for (ContactModel c : contacts) {
                            List<ContactModel> cmc = new ArrayList<>();
                            ContactModel exists = ContactsCRUD.get(context, c.getContact_ID());
                            c.Entity_ID = linked_record_ID;
                            c.EntityType = entity_type;
                            if (exists == null) {
                                cmc.add(c);
                            } else {
                                ContactsCRUD.update(context, c);
                            }
                            if (!cmc.isEmpty()) {
                                ContactsCRUD.insertBulk(context, cmc);
                            }
                        }
                    }
                } else {
                    // Every other table hands the raw response to BulkCRUDS, which must know how
                    // to handle the array type for that table name.
                    BulkCRUDS.bulkInsert(context, table_name, response);
                }
            }
        }

        if (compoundResponse.getErrorMessage() != null) {
            error = compoundResponse.getErrorMessage();
        }

        return error;
    }

    /**
     * Loads one record by GUID and upserts it locally. Caught exceptions are rethrown as new
     * instances built from the message, and ExpectationFailedException is turned into
     * DeniedByServerException, so callers only see the declared types. ServerException is rethrown
     * as the same object.
     */
    public static Object fetchModel(Context context, String table_name, String guid) throws UnauthorizedException, IOGeneralException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException {
        CoreNetworkUtils connection = new CoreNetworkUtils();
        Class modelClass = URLUtils.getClassFor(table_name);

        Object op;

        try {
            // The GUID is appended directly to the simple-get URL, so that URL must end where the
            // ID belongs.
            String url = URLUtils.getSimpleGetURLFor(table_name, context);
            url += guid;
            // Uses the post overload that takes a Context instead of an auth string, always with
            // GET and the single-model class.
            op = connection.post(url, context, null, modelClass, "GET", false, false, null);
        } catch (IOGeneralException e) {
            throw new IOGeneralException(e.getLocalizedMessage());
        } catch (UnauthorizedException e) {
            throw new UnauthorizedException(e.getLocalizedMessage());
        } catch (NotFound404Exception e) {
            throw new NotFound404Exception(e.getLocalizedMessage());
        } catch (TimeoutException e) {
            throw new TimeoutException(e.getLocalizedMessage());
        } catch (ServerException e) {
            throw e;
        } catch (DeniedByServerException e) {
            throw new DeniedByServerException(e.getMessage());
        }catch (ExpectationFailedException expfe) {
            throw new DeniedByServerException(expfe.getMessage());
        }

        // A null response is treated as the record being gone: the local row for this GUID is
        // removed and null is returned.
        if (op == null) {
            BulkCRUDS.remove(context, table_name, guid);
            return null;
        }


        // True when modelClass is op's runtime class or extends it; otherwise no case runs and the
        // method falls through to the failure string.
        if (op.getClass().isAssignableFrom(modelClass)) {
            switch (table_name) {
                // Both invoice keys cast op to InvoiceModel. Each case below follows the same
                // pattern: look up the GUID, insert if absent or update if present, then return
                // the typed model.
                case "Invoices":
                case "Invoicestable_extra_invoices_detail_void":
                    //op is InvoiceModel
                    InvoiceModel invoiceModel = (InvoiceModel) op;
                    if (InvoiceCRUD.get(context, guid) == null) {
                        InvoiceCRUD.insert(context, invoiceModel);
                    } else {
                        InvoiceCRUD.update(context, invoiceModel);
                    }
                    return invoiceModel;

                case "Estimates":
                    //op is EstimateModel
                    EstimateModel estimateModel = (EstimateModel) op;
                    if (EstimateCRUD.get(context, guid) == null) {
                        EstimateCRUD.insert(context, estimateModel);
                    } else {
                        EstimateCRUD.update(context, estimateModel);
                    }
                    return estimateModel;
                case "VendorBills":
                    //op is VendorBillModel
                    VendorBillModel vendorBillModel = (VendorBillModel) op;
                    if (VendorBillCRUD.get(context, guid) == null) {
                        VendorBillCRUD.insert(context, vendorBillModel);
                    } else {
                        VendorBillCRUD.update(context, vendorBillModel);
                    }
                    return vendorBillModel;
                case "PTORequest":
                    //op is PTOModel
                    PTORequestModel ptoRequestModel = (PTORequestModel) op;
                    if (PTORequestCRUD.get(context, guid) == null) {
                        PTORequestCRUD.insert(context, ptoRequestModel);
                    } else {
                        PTORequestCRUD.update(context, ptoRequestModel);
                    }
                    return ptoRequestModel;

                // This invoice-detail variant is a ManualInvoiceModel, yet it is stored through
                // InvoiceCRUD like the other invoice keys.
                case "Invoicestable_extra_invoices_detail":
                    //op is ManualInvoice
                    ManualInvoiceModel manualInvoiceModel = (ManualInvoiceModel) op;
                    if (InvoiceCRUD.get(context, guid) == null) {
                        InvoiceCRUD.insert(context, manualInvoiceModel);
                    } else {
                        InvoiceCRUD.update(context, manualInvoiceModel);
                    }
                    return manualInvoiceModel;
                case "ToDoTasks":
                    //op is ToDoModel
                    ToDoModel toDoModel = (ToDoModel) op;
                    if (ToDoCRUD.get(context, guid) == null) {
                        ToDoCRUD.insert(context, toDoModel);
                    } else {
                        ToDoCRUD.update(context, toDoModel);
                    }
                    return toDoModel;
                case "Contacts":
                    //op is ContactModel
                    ContactModel contactModel = (ContactModel) op;
                    if (ContactsCRUD.get(context, guid) == null) {
                        ContactsCRUD.insert(context, contactModel);
                    } else {
                        ContactsCRUD.update(context, contactModel);
                    }
                    return contactModel;
                case "Messages":
                    //op is MessageModel
                    MessageModel messageModel = (MessageModel) op;
                    if (MessagesCRUD.get(context, guid) == null) {
                        MessagesCRUD.insert(context, messageModel);
                    } else {
                        MessagesCRUD.update(context, messageModel);
                    }
                    return messageModel;
                case "Budgets":
                    //op is BudgetModel
                    BudgetModel budgetModel = (BudgetModel) op;
                    if (BudgetCRUD.get(context, guid) == null) {
                        BudgetCRUD.insert(context, budgetModel);
                    } else {
                        BudgetCRUD.update(context, budgetModel);
                    }
                    return budgetModel;
                case "CurrencyMultiplier":
                    //op is CurrencyMultiplierModel
                    CurrencyMultiplierModel currencyMultiplierModel = (CurrencyMultiplierModel) op;
                    if (CurrencyMultiplierCRUD.get(context, guid) == null) {
                        CurrencyMultiplierCRUD.insert(context, currencyMultiplierModel);
                    } else {
                        CurrencyMultiplierCRUD.update(context, currencyMultiplierModel);
                    }
                    return currencyMultiplierModel;
            }
        }
        // Tables outside the switch, or a failed class check, return the String "FAILIURE" instead
        // of a model, so callers must check the result's type before casting.
        return "FAILIURE";
    }

    /**
     * The returned array is new, but it holds the same MessageModel objects, so the input elements
     * are modified too. Each message gets its storage set from the list type. In Trash its ID is
     * suffixed so that trashed copies get their own keys: ID "m1" with trash type 2 becomes
     * "m1TRASH_TYPE2".
     */
    private static Object linkMessageTypeWithMessages(Object op, Enums.MessageListType messageListType) {

        MessageModel[] messageModels = (MessageModel[]) op;
        MessageModel[] fixedMessageModels = new MessageModel[messageModels.length];
        for (int i=0; i<messageModels.length; i++) {
            fixedMessageModels[i] = messageModels[i];
            fixedMessageModels[i].setStorageByEnum(messageListType);
            if (messageListType == Enums.MessageListType.Trash) {
                fixedMessageModels[i].setMessage_ID(fixedMessageModels[i].getMessage_ID() + "TRASH_TYPE" + fixedMessageModels[i].getTrashType());
            }
        }

        return fixedMessageModels;
    }
}
