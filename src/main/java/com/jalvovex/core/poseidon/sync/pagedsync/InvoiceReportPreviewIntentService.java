/*
 * Runs as a background IntentService that turns an invoice or vendor bill id into a downloaded PDF
 * report preview and reports the outcome through local broadcasts. Callers queue work with one of
 * the two static starters, which pack the id (and for invoices the project id and void flag) into
 * an Intent, and onHandleIntent then picks a branch by the action string. Each branch first
 * fetches report options from the server, then builds a report parameter object holding the auth
 * token, account culture codes, routing URIs, filters and a parameter map. It serializes that
 * object with Jackson and posts it to /Report/PostReportParameters, which answers with a file
 * path. That path is downloaded as a .pdf, and receivers get the local file path with the options
 * model, a not-found broadcast or a timeout broadcast, depending on the content type or the
 * exception raised. The vendor bill branch also downloads global report parameters and renames
 * their keys through refineDownloadedParams before sending them.
 */
package com.jalvovex.core.poseidon.sync.pagedsync;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.DeniedByServerException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.global.filters.ReportFilterPref;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.auxilary.auth.LocalCoreAccount;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.model.reports.customization.ParameterDetail;
import com.jalvovex.core.model.reports.invoicereport.InvoiceReportParams;
import com.jalvovex.core.model.reports.invoicereport.Route;
import com.jalvovex.core.model.reports.invoicereport.VendorBillReportParams;
import com.jalvovex.core.model.reports.invoicereportcustomization.InvoiceReportParameterModel;
import com.jalvovex.core.model.reports.invoicereportcustomization.Parameter;
import com.jalvovex.core.model.reports.invoicereportcustomization.VendorBillReportParameterModel;
import com.jalvovex.core.poseidon.http.CoreNetworkFileDownloadUtils;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * An {@link IntentService} subclass for building and downloading invoice and vendor bill report previews.
 */
public class InvoiceReportPreviewIntentService extends IntentService {

    /**
     * Private action names: the two static starters set them and onHandleIntent compares against
     * them, so a new action needs a constant, a starter and a branch.
     */
    private static final String ACTION_GET_REPORT_PARAMS = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_REPORT_PARAMS";
    private static final String ACTION_GET_VB_REPORT_PARAMS = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_VB_REPORT_PARAMS";

    /**
     * Public broadcast actions that receivers register for with LocalBroadcastManager. The timeout
     * actions are sent for TimeoutException, DeniedByServerException and
     * ExpectationFailedException.
     */
    public static final String BROADCAST_INVOICE_REPORT_FILE_DOWNLOAD_TIMEOUT = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_INVOICE_REPORT_FILE_DOWNLOAD_TIMEOUT";
    /**
     * Success action for vendor bill previews. The invoice success broadcast uses a literal action
     * string inside onHandleIntent rather than a constant declared here.
     */
    public static final String BROADCAST_VENDORBILL_REPORT_FILE_DOWNLOADED_ABSOLUTE_FILE_PATH = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_VENDORBILL_REPORT_FILE_DOWNLOADED_ABSOLUTE_FILE_PATH";

    public static final String BROADCAST_VENDORBILL_REPORT_FILE_DOWNLOAD_TIMEOUT = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_VENDORBILL_REPORT_FILE_DOWNLOAD_TIMEOUT";

    /**
     * Not-found actions are sent for IOGeneralException, NotFound404Exception, ServerException, a
     * failed serialization of the request body and a non-PDF download. For vendor bills they are
     * also sent for an empty report menu or a failed parse of the global parameters.
     */
    public static final String BROADCAST_INVOICE_REPORT_FILE_NOT_FOUND = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_INVOICE_REPORT_FILE_NOT_FOUND";
    public static final String BROADCAST_VENDORBILL_REPORT_FILE_NOT_FOUND = "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_VENDORBILL_REPORT_FILE_NOT_FOUND";

    /**
     * The name given to super names the IntentService worker thread, on which onHandleIntent
     * handles queued intents one at a time.
     */
    public InvoiceReportPreviewIntentService() {
        super("InvoiceReportPreviewIntentService");
    }

    /**
     * Starts this service to perform action Get Invoice Report Options with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionInvoiceReportParams(Context context, String id, boolean isVoidInvoice, String projectID) {
        // An explicit intent, so only this service receives it. The extra keys must match the ones
        // read back in onHandleIntent.
        Intent intent = new Intent(context, InvoiceReportPreviewIntentService.class);
        intent.setAction(ACTION_GET_REPORT_PARAMS);
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", id);
        intent.putExtra("com.jalvovex.core.ui.KEY_PROJECT_ID", projectID);
        // Stored as a primitive boolean. onHandleIntent reads it with a default of false, so a
        // missing extra means not void.
        intent.putExtra("com.jalvovex.core.ui.KEY_IS_VOID_INVOICE", isVoidInvoice);
        // startService queues the intent and returns at once. The caller learns the result only
        // through the broadcasts declared above.
        context.startService(intent);
    }

    /**
     * Starts this service to perform action Get Vendor Bill Report Options with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startActionVendorBillReportParams(Context context, String vb_ID) {
        Intent intent = new Intent(context, InvoiceReportPreviewIntentService.class);
        intent.setAction(ACTION_GET_VB_REPORT_PARAMS);
        // Only the id is sent, under the same KEY_GUID key as the invoice starter. The vendor bill
        // branch does not use the project id or void flag.
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", vb_ID);
        context.startService(intent);
    }

    /**
     * Runs on the worker thread for each queued intent. It reads all extras up front, then takes
     * the invoice or vendor bill branch by action, and reports results by local broadcast rather
     * than by a return value.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is ignored and produces no broadcast.
        if (intent != null) {
            final String action = intent.getAction();

            // Both starters store their id under KEY_GUID, so this one read serves both branches.
            final String id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");

            String projectId = intent.getStringExtra("com.jalvovex.core.ui.KEY_PROJECT_ID");
            // The false default applies to vendor bill intents, which never set this extra.
            Boolean isVoidInvoice = intent.getBooleanExtra("com.jalvovex.core.ui.KEY_IS_VOID_INVOICE", false);

            // Any action other than the two known ones falls through both branches and does
            // nothing.
            if (ACTION_GET_REPORT_PARAMS.equals(action)) {
                try {
                    InvoiceReportParameterModel reportOptionsModel = handleActionGetInvoiceReportOptions(
                            id,
                            isVoidInvoice,
                            projectId);
                    // A null options model ends the invoice branch without any broadcast.
                    if (reportOptionsModel != null) {
                        LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(getApplicationContext());
                        // The current account supplies the culture codes, routing URIs and
                        // employee id used below.
                        LocalCoreAccount localCoreAccount = localAccountAccessor.getCurrentAccount();


                        InvoiceReportParams invoiceReportParams = new InvoiceReportParams();
                        AuthenticationUtils authenticationUtils = AuthenticationUtils.INSTANCE;
                        // The auth token is carried inside the serialized request body.
                        invoiceReportParams.setToken(authenticationUtils.getAuthTokenIfAny(getApplicationContext()));

                        List<Parameter> parameterList = reportOptionsModel.getParameters();

                        // Maps each report parameter name to the string value of its selected
                        // detail, or to an empty string when no detail is selected.
                        HashMap<String, String> parametersHashmap = new HashMap<>();
                        if (parameterList != null) {
                            for (Parameter parameter : parameterList) {
                                String parameterName = parameter.getReportParameterName();
                                String parameterValue = "";
                                // There is no break, so when several details are selected the last
                                // one wins. For example, details A (selected), B (not) and C
                                // (selected) give C's value.
                                for (ParameterDetail parameterDetail : parameter.getParameterDetails()) {
                                    if (parameterDetail.getIsSelected()) {
                                        parameterValue = parameterDetail.getStringValue();
                                    }
                                }
                                // When two parameters share a report name, the later one in the
                                // list overwrites the earlier.
                                parametersHashmap.put(parameterName, parameterValue);
                            }
                        }
                        // These are put after the loop, so the account values replace any server
                        // parameter with the same key.
                        parametersHashmap.put("pCompanyCulture", localCoreAccount.getCompanyCultureCode());
                        // Local time zone offset in minutes
                        final TimeZone tz = TimeZone.getDefault();
                        // getOffset for the current instant includes any daylight saving shift in
                        // effect at that moment.
                        int timeZoneOffsetInMiliSeconds = tz.getOffset(GregorianCalendar.getInstance(tz)
                                .getTimeInMillis());
                        // Milliseconds become minutes by integer division. UTC+05:30 gives
                        // 19800000 / 1000 / 60 = 330, and UTC-05:00 gives -300; any leftover
                        // seconds are truncated toward zero.
                        parametersHashmap.put("pTimeOffset", String.valueOf(timeZoneOffsetInMiliSeconds / 1000 / 60));

                        parametersHashmap.put("pRegionalCulture", localCoreAccount.getUserCultureCode());
                        invoiceReportParams.setParameters(parametersHashmap);

                        // The report id and custom flag come from the options model. Custom is the
                        // negation of its system flag, so a system report is sent as not custom.
                        invoiceReportParams.setReport_ID(reportOptionsModel.getReport_ID());
                        invoiceReportParams.setCustom(!reportOptionsModel.getIsSystem());

                        // The route copies the four URI and path values from the current account
                        // unchanged.
                        Route route = new Route();
                        route.setReportAppURI(localCoreAccount.getReportAppURI());
                        route.setApiURI(localCoreAccount.getApiURI());
                        route.setReportPath(localCoreAccount.getReportPath());
                        route.setReportServiceURI(localCoreAccount.getReportServiceURI());
                        invoiceReportParams.setRoute(route);
                        // The vendor bill branch sends the same format code 1.
                        invoiceReportParams.setReportFormat(1);

                        List<FilterOptionsModel> filterOptionsModelList = reportOptionsModel.getFilters();
                        // Filters are set only when the model has at least one. Otherwise the
                        // filters property keeps whatever a new InvoiceReportParams starts with.
                        if (filterOptionsModelList != null && filterOptionsModelList.size() != 0) {
                            ArrayList<FilterItem> filterItems = new ArrayList<>();
                            for (FilterOptionsModel filterOptionsModel : filterOptionsModelList) {
                                FilterItem filterItem = new FilterItem();
                                // The field name is the table alias and filter name joined by a
                                // dot, so alias Inv and name Date give Inv.Date. Operator and
                                // conjunction codes are mapped through their fromCode lookups.
                                filterItem.setOperatorFieldStartEndValue(
                                        filterOptionsModel.getFilterValueFrom(),
                                        FilterItem.Operator.fromCode(filterOptionsModel.getOperator()),
                                        filterOptionsModel.getFilterValueTo(),
                                        filterOptionsModel.getTableAlias() + "." + filterOptionsModel.getFilterName()

                                );
                                filterItem.setConjunction(FilterItem.Conjunction.fromCode(filterOptionsModel.getConjunction()));
                                // Discrete values are copied only when present. The cast requires
                                // the model's list to be an ArrayList at runtime.
                                if (filterOptionsModel.getDiscreteValues() != null) {
                                    filterItem.setDiscreteValues((ArrayList<String>) filterOptionsModel.getDiscreteValues());
                                }
                                filterItems.add(filterItem);
                            }
                            invoiceReportParams.setFilters(filterItems);
                        }

                        // The Invoice template here contrasts with the Report template of the
                        // vendor bill branch. The report name is the model's file name, which also
                        // names the download below.
                        invoiceReportParams.setTemplateType("Invoice");
                        invoiceReportParams.setReportName(reportOptionsModel.getFileName());
                        invoiceReportParams.setUser_ID(localAccountAccessor.getCurrentAccount().getEmpId());


                        // Jackson serializes the params bean through its getters. On failure a
                        // not-found broadcast is sent and requestBody stays empty.
                        ObjectMapper oMapper = new ObjectMapper();
                        String requestBody = "";
                        try {
                            requestBody = oMapper.writeValueAsString(invoiceReportParams);
                        } catch (JsonProcessingException e) {
                            Intent intentInvoiceReportFileNotFound = new Intent(BROADCAST_INVOICE_REPORT_FILE_NOT_FOUND);
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileNotFound);

                        }


                        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
                        // post returns the server's answer as an Object. Here it is expected to be
                        // the file path string that the download below fetches.
                        Object objectResult = coreNetworkUtils.post(
                                authenticationUtils.getCoreBaseUrl(getApplicationContext(), true) + "/Report/PostReportParameters",
                                getApplicationContext(),
                                requestBody,
                                null,
                                "POST",
                                false,
                                true,
                                null
                        );
                        String filePath = null;
                        if (objectResult != null) {
                            filePath = (String) objectResult;
                        }

                        // fileName stays empty when the model's file name is null or empty;
                        // equalsIgnoreCase with an empty string matches only an empty string.
                        String fileName = "";
                        if ((reportOptionsModel.getFileName() != null) &&
                                (!reportOptionsModel.getFileName().equalsIgnoreCase(""))) {
                            fileName = reportOptionsModel.getFileName();
                        }
                        // The download runs only when the server returned a non-empty path. A null
                        // or empty path ends the invoice branch with no broadcast.
                        if (filePath != null && !filePath.equalsIgnoreCase("")) {
                            // Stored report filter preferences are cleared once a path is returned
                            // and before the download starts, so they are cleared even if the
                            // download then fails or is not a PDF.
                            ReportFilterPref.clearAll(getApplicationContext());

                            CoreNetworkFileDownloadUtils coreNetworkFileDownloadUtils = new CoreNetworkFileDownloadUtils();
                            File downloadedFile = coreNetworkFileDownloadUtils.downloadFile(
                                    Enums.ThirdPartySettings.None,
                                    getApplicationContext(),
                                    filePath,
                                    getApplicationContext(),
                                    null,
                                    "POST",
                                    "*/*",
                                    ".pdf",
                                    fileName,
                                    null,
                                    null
                            );
                            // The check uses contains rather than equals, so a content type such
                            // as application/pdf; charset=binary still counts as a PDF. Anything
                            // else is reported as not found.
                            if (coreNetworkFileDownloadUtils.fileType.contains("application/pdf")) {
                                final Intent intent2 = new Intent("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_FILE_DOWNLOADED_ABSOLUTE_FILE_PATH");
                                // The receiver gets the absolute path under KEY_REULT_MESSAGE and
                                // the whole options model under key_model.
                                intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", downloadedFile.getAbsolutePath());
                                intent2.putExtra("com.jalvovex.core.ui.key_model", reportOptionsModel);
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                            } else {
                                Intent intentInvoiceReportFileNotFound = new Intent(BROADCAST_INVOICE_REPORT_FILE_NOT_FOUND);
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileNotFound);
                            }
                        }
                    }

                } catch (IOGeneralException e) {
                    // IOGeneralException, NotFound404Exception and ServerException become
                    // not-found broadcasts. TimeoutException, DeniedByServerException and
                    // ExpectationFailedException become timeout broadcasts.
                    Intent intentInvoiceReportFileNotFound = new Intent(BROADCAST_INVOICE_REPORT_FILE_NOT_FOUND);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileNotFound);
                } catch (UnauthorizedException e) {
                    // An UnauthorizedException only prints its stack trace and sends no broadcast.
                    e.printStackTrace();
                } catch (NotFound404Exception e) {
                    Intent intentInvoiceReportFileNotFound = new Intent(BROADCAST_INVOICE_REPORT_FILE_NOT_FOUND);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileNotFound);
                } catch (ServerException e) {
                    Intent intentInvoiceReportFileNotFound = new Intent(BROADCAST_INVOICE_REPORT_FILE_NOT_FOUND);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileNotFound);
                } catch (TimeoutException e) {
                    Intent intentInvoiceReportFileDownloadTimeout = new Intent(BROADCAST_INVOICE_REPORT_FILE_DOWNLOAD_TIMEOUT);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileDownloadTimeout);
                } catch (DeniedByServerException e) {
                    Intent intentInvoiceReportFileDownloadTimeout = new Intent(BROADCAST_INVOICE_REPORT_FILE_DOWNLOAD_TIMEOUT);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileDownloadTimeout);
                } catch (ExpectationFailedException e) {
                    Intent intentInvoiceReportFileDownloadTimeout = new Intent(BROADCAST_INVOICE_REPORT_FILE_DOWNLOAD_TIMEOUT);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileDownloadTimeout);
                }
            }

            else if (ACTION_GET_VB_REPORT_PARAMS.equals(action)) {
                try {

                    // The shared id extra is the vendor bill id here. It is used both for the
                    // global parameter request and for the filter below.
                    String vbID = id;
                    // Fetches the vendor bill report menu. Only the first entry supplies the
                    // report id, system flag and names.
                    VendorBillReportParameterModel[] vendorBillReportParameterModels = handleActionGetVendorBillReportOptions(
                            vbID
                    );
                    // A null or empty menu response is reported as a report file not found.
                    if (vendorBillReportParameterModels != null && vendorBillReportParameterModels.length > 0) {
                        LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(getApplicationContext());
                        LocalCoreAccount localCoreAccount = localAccountAccessor.getCurrentAccount();

                        VendorBillReportParams vendorBillReportParams = new VendorBillReportParams();
                        AuthenticationUtils authenticationUtils = AuthenticationUtils.INSTANCE;
                        vendorBillReportParams.setToken(authenticationUtils.getAuthTokenIfAny(getApplicationContext()));

                        // The global report parameters come from a second request. A null result
                        // becomes an empty map, so refineDownloadedParams still runs and only the
                        // culture keys below end up set.
                        HashMap<String, String> downloadedParams = handleDownloadAllParams(id);
                        HashMap<String, String> refinedHashMap = refineDownloadedParams(
                                downloadedParams != null ? downloadedParams : new HashMap<String, String>());


                        // These are put after refinement, so the account's culture codes replace
                        // any CompanyCulture or RegionalCulture values renamed from the server
                        // map.
                        refinedHashMap.put("pCompanyCulture", localCoreAccount.getCompanyCultureCode());
                        refinedHashMap.put("pRegionalCulture", localCoreAccount.getUserCultureCode());

                        vendorBillReportParams.setParameters(refinedHashMap);
                        vendorBillReportParams.setReport_ID(vendorBillReportParameterModels[0].getReport_ID());
                        // isSystem is numeric. Only 1 is sent as not custom; any other value, such
                        // as 0, is sent as custom.
                        if (vendorBillReportParameterModels[0].isSystem() == 1) {
                            vendorBillReportParams.setCustom(false);
                        } else {
                            vendorBillReportParams.setCustom(true);
                        }
                        // The display name, like the report name below, comes from the first menu
                        // entry.
                        vendorBillReportParams.setDisplayReportName(vendorBillReportParameterModels[0].getDisplayReportName());

                        // The vendor bill filter is one equality filter built here on
                        // VendorBill.VendorBill_ID with vbID, not taken from the menu model.
                        ArrayList<FilterItem> filterItems = new ArrayList<>();
                        FilterItem filterItem = new FilterItem();
                        filterItems.add(filterItem.withOperatorFieldStartEndValue(
                                "VendorBill.VendorBill_ID",
                                FilterItem.Operator.EqualTo,
                                vbID,
                                null
                        ));
                        vendorBillReportParams.setFilters(filterItems);

                        Route route = new Route();
                        route.setReportAppURI(localCoreAccount.getReportAppURI());
                        route.setApiURI(localCoreAccount.getApiURI());
                        route.setReportPath(localCoreAccount.getReportPath());
                        route.setReportServiceURI(localCoreAccount.getReportServiceURI());
                        vendorBillReportParams.setRoute(route);
                        vendorBillReportParams.setReportFormat(1);

                        // The Report template contrasts with the Invoice template of the invoice
                        // branch. The report name also serves as the download file name.
                        vendorBillReportParams.setTemplateType("Report");
                        vendorBillReportParams.setReportName(vendorBillReportParameterModels[0].getReportName());

                        vendorBillReportParams.setUser_ID(localAccountAccessor.getCurrentAccount().getEmpId());
                        ObjectMapper oMapper = new ObjectMapper();
                        // Same serialization as the invoice branch, but a failure sends the vendor
                        // bill not-found action.
                        String requestBody = "";
                        try {
                            requestBody = oMapper.writeValueAsString(vendorBillReportParams);
                        } catch (JsonProcessingException e) {
                            Intent intentInvoiceReportFileNotFound = new Intent(BROADCAST_VENDORBILL_REPORT_FILE_NOT_FOUND);
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileNotFound);
                        }

                        // Same endpoint as the invoice branch. Both posts send the JSON body and
                        // expect a file path string back.
                        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
                        Object objectResult = coreNetworkUtils.post(
                                authenticationUtils.getCoreBaseUrl(getApplicationContext(), true) + "/Report/PostReportParameters",
                                getApplicationContext(),
                                requestBody,
                                null,
                                "POST",
                                false,
                                true,
                                null
                        );
                        String filePath = null;
                        if (objectResult != null) {
                            filePath = (String) objectResult;
                        }

                        String fileName = "";
                        if ((vendorBillReportParameterModels[0].getReportName() != null) &&
                                (!vendorBillReportParameterModels[0].getReportName().equalsIgnoreCase(""))) {
                            fileName = vendorBillReportParameterModels[0].getReportName();
                        }
                        // As in the invoice branch, a null or empty path sends nothing, while an
                        // empty menu does send not-found below.
                        if (filePath != null && !filePath.equalsIgnoreCase("")) {
                            ReportFilterPref.clearAll(getApplicationContext());
                            CoreNetworkFileDownloadUtils coreNetworkFileDownloadUtils = new CoreNetworkFileDownloadUtils();
                            File downloadedFile = coreNetworkFileDownloadUtils.downloadFile(
                                    Enums.ThirdPartySettings.None,
                                    getApplicationContext(),
                                    filePath,
                                    getApplicationContext(),
                                    null,
                                    "POST",
                                    "*/*",
                                    ".pdf",
                                    fileName,
                                    null,
                                    null
                            );
                            if (coreNetworkFileDownloadUtils.fileType.contains("application/pdf")) {
                                final Intent intent2 = new Intent(BROADCAST_VENDORBILL_REPORT_FILE_DOWNLOADED_ABSOLUTE_FILE_PATH);
                                intent2.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", downloadedFile.getAbsolutePath());
                                // Unlike the invoice branch, the success broadcast carries the
                                // whole model array, not just the first entry.
                                intent2.putExtra("com.jalvovex.core.ui.key_model", vendorBillReportParameterModels);
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
                            } else {
                                Intent intentInvoiceReportFileNotFound = new Intent(BROADCAST_VENDORBILL_REPORT_FILE_NOT_FOUND);
                                LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileNotFound);
                            }
                        }
                    } else {
                        Intent intentInvoiceReportFileNotFound = new Intent(BROADCAST_VENDORBILL_REPORT_FILE_NOT_FOUND);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileNotFound);
                    }
                } catch (IOGeneralException e) {
                    Intent intentInvoiceReportFileNotFound = new Intent(BROADCAST_VENDORBILL_REPORT_FILE_NOT_FOUND);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileNotFound);
                } catch (UnauthorizedException e) {
                    e.printStackTrace();
                } catch (NotFound404Exception e) {
                    Intent intentInvoiceReportFileNotFound = new Intent(BROADCAST_VENDORBILL_REPORT_FILE_NOT_FOUND);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileNotFound);
                } catch (ServerException e) {
                    Intent intentInvoiceReportFileNotFound = new Intent(BROADCAST_VENDORBILL_REPORT_FILE_NOT_FOUND);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileNotFound);
                } catch (TimeoutException e) {
                    Intent intentInvoiceReportFileDownloadTimeout = new Intent(BROADCAST_VENDORBILL_REPORT_FILE_DOWNLOAD_TIMEOUT);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileDownloadTimeout);
                } catch (DeniedByServerException e) {
                    Intent intentInvoiceReportFileDownloadTimeout = new Intent(BROADCAST_VENDORBILL_REPORT_FILE_DOWNLOAD_TIMEOUT);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileDownloadTimeout);
                } catch (ExpectationFailedException e) {
                    Intent intentInvoiceReportFileDownloadTimeout = new Intent(BROADCAST_VENDORBILL_REPORT_FILE_DOWNLOAD_TIMEOUT);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileDownloadTimeout);
                } catch (IOException e) {
                    // IOException comes from handleDownloadAllParams, including Jackson parse
                    // errors of the global parameters, and is reported as not found. The invoice
                    // branch has no such catch because its calls do not declare it.
                    Intent intentInvoiceReportFileNotFound = new Intent(BROADCAST_VENDORBILL_REPORT_FILE_NOT_FOUND);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intentInvoiceReportFileNotFound);
                }
            }
        }
    }

    /**
     * Handle action Get Invoice Report Options in the provided background thread with the provided
     * parameters.
     */
    private InvoiceReportParameterModel handleActionGetInvoiceReportOptions(String id, Boolean isVoidInvoice, String projectId) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {

        // The void flag is sent as the text true or false in the id1 query parameter.
        String voidString = (isVoidInvoice) ? "true" : "false";
        AuthenticationUtils authenticationUtils = AuthenticationUtils.INSTANCE;
        // Query values are appended as given. For example, id 42, project 7 and a void invoice
        // give ?id=42&project_ID=7&id1=true, and a null projectId becomes the text null.
        String requestUrl = authenticationUtils.getCoreBaseUrl(getApplicationContext(), false) +
                "/api//InvoiceReview/GetInvoiceReportParameter" +
                "?id=" + id +
                "&project_ID=" + projectId +
                "&id1=" + voidString;


        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The request goes through post with method GET, a null body and
        // InvoiceReportParameterModel.class as the response type, so the returned Object is cast
        // to that model.
        Object objectResult = coreNetworkUtils.post(
                requestUrl,
                getApplicationContext(),
                null,
                InvoiceReportParameterModel.class,
                "GET",
                false,
                false,
                null
        );
        InvoiceReportParameterModel invoiceReportParameterModel = null;
        // A null result stays null and is returned; the caller then stops without sending
        // anything.
        if (objectResult != null) {
            invoiceReportParameterModel = (InvoiceReportParameterModel) objectResult;

        }
        return invoiceReportParameterModel;
    }

    /**
     * Handle action Get Vendor Bill Report Options in the provided background thread with the provided
     * parameters.
     */
    private VendorBillReportParameterModel[] handleActionGetVendorBillReportOptions(String vendorbill_id) throws IOGeneralException, UnauthorizedException, NotFound404Exception, ServerException, TimeoutException, DeniedByServerException, ExpectationFailedException {

        // The menu is looked up by the vendor bill module code from Enums, not by the bill id, so
        // this request is the same for every bill.
        String vendorbillId = String.valueOf(Enums.ModuleNames.VendorBill.getCode());

        AuthenticationUtils authenticationUtils = AuthenticationUtils.INSTANCE;
        String requestUrl = authenticationUtils.getCoreBaseUrl(getApplicationContext(), false) +
                "/api//Report/GetReportMenuList" +
                "?id=" + vendorbillId +
                "&menuPosition=2";


        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
        // The response type is an array class, so the result is cast to
        // VendorBillReportParameterModel[]. The array may be empty, which the caller checks.
        Object objectResult = coreNetworkUtils.post(
                requestUrl,
                getApplicationContext(),
                null,
                VendorBillReportParameterModel[].class,
                "GET",
                false,
                false,
                null
        );
        VendorBillReportParameterModel[] vendorBillReportParameterModels = null;
        if (objectResult != null) {

            vendorBillReportParameterModels = (VendorBillReportParameterModel[]) objectResult;

        }
        return vendorBillReportParameterModels;
    }




    /**
     * Fetches the global report parameters for id as raw text and parses them with Jackson into a
     * string map. It returns null when the server returns nothing.
     */
    private HashMap<String, String> handleDownloadAllParams(String id) throws IOException, TimeoutException, ExpectationFailedException, DeniedByServerException, ServerException, IOGeneralException, NotFound404Exception, UnauthorizedException {

        CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();

        AuthenticationUtils authenticationUtils = AuthenticationUtils.INSTANCE;
        // No response class is given, so the result is treated as text through toString below.
        Object objectResult = coreNetworkUtils.post(
                authenticationUtils.getCoreBaseUrl(getApplicationContext(), false) + "/api//GeneralAPI/GetGlobalReportParameter?id=" + id,
                getApplicationContext(),
                null,
                null,
                "GET",
                true,
                true,
                null
        );
        HashMap<String, String> parametersHashMap = null;
        if (objectResult != null) {
            TypeReference<HashMap<String, String>> typeRef
                    = new TypeReference<HashMap<String, String>>() {
            };

            ObjectMapper mapper = new ObjectMapper();
            String stringValue = objectResult.toString();
            // JSON scalar values are read as Strings. A body that is not a JSON object throws a
            // JsonProcessingException, an IOException, which propagates to onHandleIntent.
            parametersHashMap = mapper.readValue(stringValue, typeRef);
        }
        return parametersHashMap;
    }

    /**
     * Maps server parameter names to the names sent in the report request. Known keys are matched
     * case-insensitively and renamed, the four Show...CostRatesOnReports flags are inverted into
     * pHide... flags, and unknown keys are copied unchanged. A new map is returned and the input
     * is only read.
     */
    public HashMap<String, String> refineDownloadedParams(HashMap<String, String> paramHashMap) {
        Set<String> keys = paramHashMap.keySet();
        HashMap<String, String> refinedhashmap = new HashMap<>();
        // Iteration follows HashMap order, so if two source keys map to one target, such as
        // CompanyName and companyname, which value ends up in pCompanyName is undefined.
        for (String key : keys) {
            if (key.equalsIgnoreCase("CompanyName")) {
                refinedhashmap.put("pCompanyName", paramHashMap.get(key));
            } else if (key.equalsIgnoreCase("CompanyCulture")) {
                refinedhashmap.put("pCompanyCulture", paramHashMap.get(key));
            } else if (key.equalsIgnoreCase("HideNonBillableTimeOnInvoice")) {
                refinedhashmap.put("pHideNBTimeEntry", paramHashMap.get(key));
                refinedhashmap.remove("HideNonBillableTimeOnInvoice");
            } else if (key.equalsIgnoreCase("HideNonBillableExpenseOnInvoice")) {
                refinedhashmap.put("pHideNBExpenseEntry", paramHashMap.get(key));
                refinedhashmap.remove("HideNonBillableExpenseOnInvoice");
            } else if (key.equalsIgnoreCase("RegionalCulture")) {
                refinedhashmap.put("pRegionalCulture", paramHashMap.get(key));
            } else if (key.equalsIgnoreCase("VacationActivity")) {
                refinedhashmap.put("pVacation", paramHashMap.get(key));
            } else if (key.equalsIgnoreCase("SickActivity")) {
                refinedhashmap.put("pSick", paramHashMap.get(key));
            } else if (key.equalsIgnoreCase("HolidayActivity")) {
                refinedhashmap.put("pHoliday", paramHashMap.get(key));
            } else if (key.equalsIgnoreCase("AgingPeriod")) {
                refinedhashmap.put("pAge", paramHashMap.get(key));
            } else if (key.equalsIgnoreCase("ActivityEmployeeControl")) {
                refinedhashmap.put("pActivityControl", paramHashMap.get(key));
            } else if (key.equalsIgnoreCase("CompensationActivity")) {
                refinedhashmap.put("pCompensation", paramHashMap.get(key));
            } else if (key.equalsIgnoreCase("ProjectEmployeeControl")) {
                refinedhashmap.put("pProjectControl", paramHashMap.get(key));
            } else if (key.equalsIgnoreCase("ExpenseEmployeeControl")) {
                refinedhashmap.put("pExpenseControl", paramHashMap.get(key));
            } else if (key.equalsIgnoreCase("ShowBudgetEstimateCostRatesOnReports")) {
                // A show flag becomes a hide flag. True in any case gives pHideBECostRate false,
                // and any other text, such as False or 0, gives true; the three flags below follow
                // the same rule.
                String budgetEstimateRate = "false";
                if (!paramHashMap.get(key).equalsIgnoreCase("True")) {
                    budgetEstimateRate = "true";
                }
                refinedhashmap.remove("ShowBudgetEstimateCostRatesOnReports");
                refinedhashmap.put("pHideBECostRate", budgetEstimateRate);
            } else if (key.equalsIgnoreCase("ShowTimeEntryCostRatesOnReports")) {
                String timeEntryRate = "false";
                if (!paramHashMap.get(key).equalsIgnoreCase("True")) {
                    timeEntryRate = "true";
                }
                refinedhashmap.remove("ShowTimeEntryCostRatesOnReports");
                refinedhashmap.put("pHideTECostRate", timeEntryRate);
            } else if (key.equalsIgnoreCase("ShowExpenseLogCostRatesOnReports")) {
                String expenseLogRate = "false";
                if (!paramHashMap.get(key).equalsIgnoreCase("True")) {
                    expenseLogRate = "true";
                }
                refinedhashmap.remove("ShowExpenseLogCostRatesOnReports");
                refinedhashmap.put("pHideELCostRate", expenseLogRate);
            } else if (key.equalsIgnoreCase("ShowMasterRecordsCostRatesOnReports")) {
                String masterRecordsRate = "false";
                if (!paramHashMap.get(key).equalsIgnoreCase("True")) {
                    masterRecordsRate = "true";
                }
                refinedhashmap.remove("ShowMasterRecordsCostRatesOnReports");
                refinedhashmap.put("pHideMRCostRate", masterRecordsRate);
            } else if (key.equalsIgnoreCase("FirstDayOfTheWeek")) {
                // FirstDayOfTheWeek is the one rename without a p prefix; it becomes GetFirstDay.
                refinedhashmap.put("GetFirstDay", paramHashMap.get(key));
            } else {
                // Unrecognized keys keep their original spelling and value.
                refinedhashmap.put(key, paramHashMap.get(key));
            }
        }
        return refinedhashmap;
    }
}
