/*
 * Shows reviewer time and expense entries for a date range, read from local storage by a
 * CursorLoader, and applies workflow or billing actions to checked rows. Page requests of 25 rows
 * go to ReviewerPageSyncIntentService, and the loader hands the local provider's cursor to a
 * ReviewerListAdapter whose view binder formats each row. A receiver, live between onResume and
 * onPause, drives the refresh spinner and totals bar and reloads the first page after uploads.
 * Checked rows are tracked by both the ListView and the adapter's checkedStatusMap. The floating
 * button's menu turns checked rows into PartialEntityModel objects and starts an upload, a
 * confirmation screen or a submit screen.
 */
package com.jalvovex.core.ui.timeexpense.reviewer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.NonPersistantPrefs;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.global.filters.ReviewerFilterPref;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.ReviewerModel;
import com.jalvovex.core.model.ReviewerStatusUpdateModel;
import com.jalvovex.core.model.ReviewerTotalsModel;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.auxilary.PartialEntityModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.poseidon.storage.crud.ReviewerCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.ReviewerPageSyncIntentService;
import com.jalvovex.core.poseidon.sync.reviewer.ReviewerProviderContract;
import com.jalvovex.core.poseidon.sync.uploadsync.ReviewerSyncUploadIntentService;
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment;
import com.jalvovex.core.ui.custom.CheatSheet;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.filter.view.FilterActivity;
import com.jalvovex.core.ui.timeexpense.PageContainerFragment;
import com.jalvovex.core.ui.timeexpense.PageFragment;
import com.jalvovex.core.ui.timeexpense.adapter.list.ReviewerListAdapter;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.NavigationMenu;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

import org.joda.time.DateTime;

/**
 * Fragment that represents a page of a list of time and expense entries.
 * This is the Reviewer section on the TimeAndExpense module.
 * Layout{reviewer_fragment_reviewer_list_page}
 */
public class ReviewerListPageFragment extends PageFragment implements CompoundButton.OnCheckedChangeListener, ReviewerListAdapter.OnCheckBoxListener, View.OnClickListener {

    /**
     * Kept as a field, so a billing choice from one popup selection stays set across later
     * selections; it is consulted only when the chosen item sets no workflow action.
     */
    private Enums.BilledStatus billedStatus;
    /**
     * Paired by index with toViews, so column i is bound to view i and both arrays must stay the
     * same length (nine each); "_id" feeds the status label and "BillStatus" the billed label, and
     * the view binder rewrites both.
     */
    public static String[] fromColumns = new String[]{"DisplayProject", "ItemID", "Description"
            , "ActualHours", "_id", "BillStatus", "EmployeeID", "Attachments", "Date"};
    /**
     * Views the binder does not claim, the project and item id text, fall back to
     * SimpleCursorAdapter's default text binding because the binder returns false for them.
     */
    public static int[] toViews = {R.id.textViewReviewerListItemDisplayProject, R.id.textViewReviewerListItemID, R.id.textViewReviewerListItemDescription, R.id.textViewReviewerListItemChargeAmountOrActualHours, R.id.textViewReviewerListItemSubmittalOrBillable, R.id.Reviewer_list_billed_status, R.id.reviewer_list_employeeID, R.id.imageViewRewList, R.id.textViewReviewerListDate};
    private FloatingActionButton fab;

    /**
     * Row count from the previous onLoadFinished, starting at 0; a load that returns the same
     * count means no new page arrived, and the loading footer is then hidden.
     */
    int prevListItem;
    private View footer;
    private MaterialCardView cardViewReviewerTotals, sectionColRow;
    private TextView tvReviewerClientHourUnits, tvReviewerCostAmount, tvReviewerChargeAmount;
    private ActionMode actionMode;
    /**
     * Snapshot of the ListView's checked item ids, refreshed on each check change and when a popup
     * action runs, and cleared after any screen started for a result returns.
     */
    private long[] selectedIds;
    private static final int REQUEST_CODE_REVIEW_CONFIRMATION = 854;
    private static final int REQUEST_CODE_OPEN_SUBMITTAL = 3211;
    /**
     * Static, so the value is shared by every instance; onCreate sets it from whether a filter
     * argument was passed, and while it is true the options menu only shows a warning and a
     * refresh response stops the spinner whatever its dates.
     */
    public static Boolean isFromReminder = false;

    private boolean userDidNotTouch = false;

    private MaterialAlertDialogBuilder confirmationDialogBuilder;
    /**
     * Filter from the arguments, passed with the page requests made from onCreate, scrolling,
     * swipe refresh, upload results and onActivityResult so those keep the same filter;
     * refreshList passes null instead.
     */
    private ApiFilter reminderFilterObject = null;

    private View contentView;

    /**
     * Starts true and is changed only by setExpenseEntrySecurity; when false, expense rows show
     * "##.##" in place of the cost amount.
     */
    private Boolean allowReadCostAmount = true;
    /**
     * Creates a new instance of a {@link ReviewerListPageFragment}
     */
    public static ReviewerListPageFragment newInstance(String startDate, String endDate, ApiFilter apiFilterModel) {
        // Packs the date strings and the optional filter into the arguments; onCreate reads the
        // filter back under the same key and treats a non-null one as the reminder case.
        ReviewerListPageFragment reviewerListPageFragment = new ReviewerListPageFragment();
        Bundle args = new Bundle();
        args.putString("startDate", startDate);
        args.putString("endDate", endDate);
        args.putParcelable("com.jalvovex.core.ui.key_model", apiFilterModel);
        reviewerListPageFragment.setArguments(args);
        return reviewerListPageFragment;
    }

    /**
     * Public no-argument constructor, needed so the framework can re-create the fragment;
     * arguments travel through newInstance instead.
     */
    public ReviewerListPageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Runs before the adapter and binder are built, so allowReadCostAmount already holds the
        // security setting when the first row is bound.
        setExpenseEntrySecurity();
        confirmationDialogBuilder = new MaterialAlertDialogBuilder(getContext());
        reminderFilterObject = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
        if (reminderFilterObject != null) {
            // Local reviewer rows are cleared before the filtered first page is requested, so the
            // list does not mix earlier results with the reminder's.
            ReviewerCRUD.removeAll(this.context);
            // The null checks come first because the module id is compared with an int code, which
            // unboxes it; a TimeEntry module selects the time filter, ExpenseLog the expenses
            // filter, and any other value or null selects all.
            if (reminderFilterObject.getModuleID() != null && reminderFilterObject.getModuleID() == Enums.ModuleNames.TimeEntry.getCode()) {
                NonPersistantPrefs.setSelectedReviewerQuickFilter(Enums.ReviewerQuickFilter.time.code, getContext());
            } else if (reminderFilterObject.getModuleID() != null && reminderFilterObject.getModuleID() == Enums.ModuleNames.ExpenseLog.getCode()) {
                NonPersistantPrefs.setSelectedReviewerQuickFilter(Enums.ReviewerQuickFilter.expenses.code, getContext());
            } else {
                NonPersistantPrefs.setSelectedReviewerQuickFilter(Enums.ReviewerQuickFilter.all.code, getContext());
            }
            // First page: 25 rows at page 0 for the shared date range held by
            // PageContainerFragment, narrowed by the reminder filter.
            ReviewerPageSyncIntentService.startActionGetPage(getContext(), 25, 0, PageContainerFragment.startDateTime, PageContainerFragment.endDateTime, reminderFilterObject);
            isFromReminder = true;
        } else {
            isFromReminder = false;
        }
        // Created with a null cursor, so rows appear only once onLoadFinished swaps in the
        // loader's cursor; flags 0 leaves change tracking to the loader.
        mCustomAdapter = new ReviewerListAdapter(context, R.layout.reviewer_row_item_reviewer_list, null, fromColumns, toViews, 0);
        dialogBuilder = new MaterialAlertDialogBuilder(getContext());
        // dialogBuilder is static and showSavedDialog sets it to null after showing, so each
        // dismiss builds a fresh one for the next status dialog.
        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogBuilder = new MaterialAlertDialogBuilder(getContext());
            }
        });
        // Returning true tells SimpleCursorAdapter the view was bound here; false lets it apply
        // its default text binding.
        SimpleCursorAdapter.ViewBinder viewBinder = new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

                // EntryType, Entry_ID, CostAmount, UnitHours and CostRate are not in fromColumns;
                // they can be read because the loader asks for every column by passing a null
                // projection.
                Enums.ModuleNames moduleNames =
                        Enums.ModuleNames.fromCode(cursor.getInt(cursor.getColumnIndex("EntryType")));
                switch (view.getId()) {
                    case R.id.imageViewRewList:
                        // to get the attachment status(true or false)
                        ImageView uploadImageView = (ImageView) view;
                        // A null Attachments value and 0 both hide the clip icon; any other number
                        // shows it.
                        if (cursor.isNull(cursor.getColumnIndex("Attachments")))
                            uploadImageView.setVisibility(View.GONE);
                        else {
                            if (cursor.getInt(cursor.getColumnIndex("Attachments")) != 0)
                                uploadImageView.setVisibility(View.VISIBLE);
                            else
                                uploadImageView.setVisibility(View.GONE);
                        }
                        return true;
                    case R.id.reviewer_list_employeeID:
                        TextView textView = (TextView) view;
                        textView.setText(cursor.getString(cursor.getColumnIndex("EmployeeID")));
                        return true;
                    case R.id.textViewReviewerListItemSubmittalOrBillable:
                        // Each bind of this view reads the full record from ReviewerCRUD by
                        // Entry_ID to get its workflow states, so it costs one storage lookup per
                        // row shown.
                        String referalEntryID = cursor.getString(cursor.getColumnIndex("Entry_ID"));
                        ReviewerModel referalReviewerModel = ReviewerCRUD.get(context, referalEntryID);
                        if (referalReviewerModel != null) {
                            List<WorkflowStateModel> workflowStateModels = referalReviewerModel.getWorkflowState();
                            if (workflowStateModels != null && !workflowStateModels.isEmpty() && workflowStateModels.size() > 0) {
                                // Only the first workflow state decides the label, e.g. an Approve
                                // action gives "APPROVED"; a null or empty state list shows
                                // "UN-SUBMITTED", and an action matched by no case leaves the text
                                // unchanged.
                                int workflowaction = workflowStateModels.get(0).getWorkflowAction();
                                switch (Enums.WorkflowAction.fromCode(workflowaction)) {
                                    case All:
                                        ((TextView) view).setText("ALL");
                                        break;
                                    case Forward:
                                        ((TextView) view).setText("FORWARDED");
                                        break;
                                    case Submit:
                                        ((TextView) view).setText("SUBMITTED");
                                        break;
                                    case UnSubmit:
                                        ((TextView) view).setText("UN-SUBMITTED");
                                        break;
                                    case Approve:
                                        ((TextView) view).setText("APPROVED");
                                        break;
                                    case UnApprove:
                                        ((TextView) view).setText("UNAPPROVED");
                                        break;
                                    case Reject:
                                        ((TextView) view).setText("REJECTED");
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                ((TextView) view).setText("UN-SUBMITTED");
                            }
                            return true;
                        }
                        // no model found: show the billed status instead
                    case R.id.Reviewer_list_billed_status:
                        TextView billStatustextView = (TextView) view;
                        // UnBilled shows "Un billed", while Locked and Processed both show
                        // "BILLED"; any other code leaves the text as it was.
                        if (cursor.getInt(cursor.getColumnIndex("BillStatus")) == Enums.BilledStatus.UnBilled.getCode())
                            billStatustextView.setText("Un billed");
                        else if (cursor.getInt(cursor.getColumnIndex("BillStatus")) == Enums.BilledStatus.Locked.getCode())
                            billStatustextView.setText("BILLED");
                        else if (cursor.getInt(cursor.getColumnIndex("BillStatus")) == Enums.BilledStatus.Processed.getCode())
                            billStatustextView.setText("BILLED");

                        return true;
                    case R.id.textViewReviewerListItemChargeAmountOrActualHours:
                        // Expense rows show the CostAmount column rather than the bound
                        // ActualHours value, formatted with the first flag TRUE; other entry types
                        // format the bound column with that flag FALSE.
                        if (moduleNames == Enums.ModuleNames.ExpenseLog) {
                            if (allowReadCostAmount)
                                ((TextView) view).setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(cursor.getDouble(cursor.getColumnIndex("CostAmount"))), getContext(), Boolean.TRUE, Boolean.FALSE, null, Enums.GlobalSettingDecimalPlaces.None,true));
                            else
                                ((TextView) view).setText("##.##");
                        } else
                            ((TextView) view).setText(CurrencyUtils.formatCurrencyBasedOnLocale(cursor.getString(columnIndex), getContext(), Boolean.FALSE, Boolean.FALSE, null, Enums.GlobalSettingDecimalPlaces.None,true));
                        return true;
                    case R.id.textViewReviewerListDate:
                        TextView textViewTimeAndExpensesListDate = (TextView) view;
                        // A null Date hides the view; a present one is shown as a short date
                        // through DateUtils.
                        if (!cursor.isNull(cursor.getColumnIndex("Date"))) {
                            textViewTimeAndExpensesListDate.setText(DateUtils.parseAndFormatAsShortDate(cursor.getString(cursor.getColumnIndex("Date")), getContext()));
                        } else
                            textViewTimeAndExpensesListDate.setVisibility(View.GONE);
                        return true;
                    case R.id.textViewReviewerListItemDescription:
                        // Expense rows replace the description with "Qty " plus UnitHours, the dot
                        // separator string and the formatted CostRate, so UnitHours "3" gives text
                        // starting "Qty 3"; other rows show the Description column.
                        if (moduleNames == Enums.ModuleNames.ExpenseLog)
                            ((TextView) view).setText("Qty "+cursor.getString(cursor.getColumnIndex("UnitHours"))+getString(R.string.dot_sep)+ CurrencyUtils.formatCurrencyBasedOnLocale(cursor.getString(cursor.getColumnIndex("CostRate")), getContext(), Boolean.TRUE, Boolean.FALSE, null, Enums.GlobalSettingDecimalPlaces.None,true));
                        else
                            ((TextView) view).setText(cursor.getString(columnIndex));
                        return true;
                    default:
                        return false;
                }

            }
        };
        // Attached here, before onCreateView gives the adapter to the list, so the first bound row
        // already goes through the binder.
        mCustomAdapter.setViewBinder(viewBinder);
        ((ReviewerListAdapter) mCustomAdapter).setCheckBoxListener(this);
    }

    private void setExpenseEntrySecurity() {
        // The default of true is kept when there is no security model, no expense log module, or
        // no Show_Cost_Amount entry; only a present entry can change it.
        if (DashBoard.securityModuleModel != null) {
            com.jalvovex.core.model.security.Module expenseLogSecurityModule = DashBoard.securityModuleModel.getExpenseLogEntrySecurityModule();
            if (expenseLogSecurityModule != null && expenseLogSecurityModule.getShow_Cost_Amount() != null)
                allowReadCostAmount = expenseLogSecurityModule.getShow_Cost_Amount().getIsAccessible();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is rebuilt after each invalidateOptionsMenu, so the check marks set below
        // follow the stored preferences: the info bar item when the bar is shown, and the item
        // matching the saved quick filter.
        inflater.inflate(R.menu.menu_reviewer_list_fragement, menu);

        if (NonPersistantPrefs.getShowReviewerInfoBar(getContext())) {
            menu.findItem(R.id.menu_item_reviewer_show_hide_infobar).setCheckable(true);
            menu.findItem(R.id.menu_item_reviewer_show_hide_infobar).setChecked(true);
        }
        switch (Enums.ReviewerQuickFilter.fromCode(NonPersistantPrefs.getSelectedReviewerQuickFilter(getContext()))) {
            case all:
                menu.findItem(R.id.menu_item_reviewer_time_and_expenses_entries).setCheckable(true);
                menu.findItem(R.id.menu_item_reviewer_time_and_expenses_entries).setChecked(true);
                break;
            case expenses:
                menu.findItem(R.id.menu_item_reviewer_expense_entries).setCheckable(true);
                menu.findItem(R.id.menu_item_reviewer_expense_entries).setChecked(true);
                break;
            case time:
                menu.findItem(R.id.menu_item_reviewer_time_entries).setCheckable(true);
                menu.findItem(R.id.menu_item_reviewer_time_entries).setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // In reminder mode no item acts; a snackbar with a CONFIRM action carrying the
        // BROADCAST_USER_WARNED intent is shown and false is returned.
        if (!isFromReminder) {
            switch (id) {
                case R.id.menu_item_reviewer_list_filter:
                    //verfiying the security permission to apply filter
                    if (DashBoard.securityModuleModel.getReviewerSecurityModule().getAllow_Apply_Filters().getIsAccessible()) {
                        Intent apiQueryBuilderIntent = new Intent(getActivity(), FilterActivity.class);
                        apiQueryBuilderIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Reviewer);
                        startActivityForResult(apiQueryBuilderIntent, REQUEST_APPLY_REVIEWER_FILTER);
                    } else {
                        UIutils.snackBarOfflineMessage(context, contentView, Enums.SnackBarMessage.security);
                    }
                    // Returns at once, so the filter item skips the menu invalidation that the
                    // other handled items reach.
                    return true;
                case R.id.menu_item_reviewer_show_hide_infobar:
                    // Flips the stored flag and the totals card together, then refreshes so the
                    // list and totals are fetched again.
                    if (NonPersistantPrefs.getShowReviewerInfoBar(getContext())) {
                        NonPersistantPrefs.setShowReviewerInfoBar(false, getContext());
                        cardViewReviewerTotals.setVisibility(View.GONE);
                    } else {
                        NonPersistantPrefs.setShowReviewerInfoBar(true, getContext());
                        cardViewReviewerTotals.setVisibility(View.VISIBLE);
                    }
                    getActivity().invalidateOptionsMenu();
                    refreshList();
                    break;
                // Each quick filter item stores its code and refreshes; the new check mark appears
                // when the menu is invalidated below.
                case R.id.menu_item_reviewer_time_and_expenses_entries:
                    NonPersistantPrefs.setSelectedReviewerQuickFilter(Enums.ReviewerQuickFilter.all.code, getContext());
                    refreshList();
                    break;
                case R.id.menu_item_reviewer_time_entries:
                    NonPersistantPrefs.setSelectedReviewerQuickFilter(Enums.ReviewerQuickFilter.time.code, getContext());
                    refreshList();
                    break;
                case R.id.menu_item_reviewer_expense_entries:
                    NonPersistantPrefs.setSelectedReviewerQuickFilter(Enums.ReviewerQuickFilter.expenses.code, getContext());
                    refreshList();
                    break;
                default:
                    return false;
            }
            getActivity().invalidateOptionsMenu();
        } else {
            Intent intent = new Intent("com.jalvovex.core.ui.timeexpense.BROADCAST_USER_WARNED");
            UIutils.showErrorSnackbarInFragment(getView(), "CONFIRM", getString(R.string.remider_to_reviewer_message), Snackbar.LENGTH_LONG, true, intent, getContext());
        }
        // Handled items other than the filter still fall through to false.
        return false;
    }

    /**
     * Clears local rows and requests the first page only when online; offline it does nothing and
     * shows no message. Unlike onRefresh it passes a null filter.
     */
    private void refreshList() {
        if (Utils.isInternetAvailablity(getContext())) {
            ReviewerCRUD.removeAll(getContext());
            ReviewerPageSyncIntentService.startActionGetPage(getContext(), 25, 0, PageContainerFragment.startDateTime, PageContainerFragment.endDateTime, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View reviewerView = inflater.inflate(R.layout.reviewer_fragment_reviewer_list_page, container, false);
        // Kept for the snackbars shown from update and from the filter permission check.
        contentView = reviewerView;
        fab = (FloatingActionButton) reviewerView.findViewById(com.bqecore.R.id.fab);
        cardViewReviewerTotals = (MaterialCardView) reviewerView.findViewById(R.id.cardViewReviewerTotals);
        fab.setOnClickListener(this);
        listView = (ListView) reviewerView.findViewById(R.id.listViewReviewerListPage);
        swipeListView = (SwipeRefreshLayout) reviewerView.findViewById(R.id.swipeRefreshLayoutReviewerListPage);
        tvReviewerClientHourUnits = (TextView) reviewerView.findViewById(com.bqecore.R.id.textViewInfobar1);
        tvReviewerCostAmount = (TextView) reviewerView.findViewById(com.bqecore.R.id.textViewInfobar2);
        tvReviewerChargeAmount = (TextView) reviewerView.findViewById(com.bqecore.R.id.textViewInfobar3);
        sectionColRow = reviewerView.findViewById(R.id.sectionColRow);
        // The fragment is the multi-choice listener, so checking rows drives onCreateActionMode,
        // onItemCheckedStateChanged and onDestroyActionMode below.
        listView.setMultiChoiceModeListener(this);
        listView.setAdapter(mCustomAdapter);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(reviewerView.findViewById(com.bqecore.R.id.emptyLayoutGeneralList));
        selectAllCheckBox = (AppCompatCheckBox) reviewerView.findViewById(R.id.checkBoxReviewerListPageSelectAll);
        // Code that sets this box itself detaches the listener first, so onCheckedChanged is not
        // re-entered.
        selectAllCheckBox.setOnCheckedChangeListener(this);
        swipeListView.setOnRefreshListener(this);
        // Loader id 5 here; onResume restarts id 15, and both are served by onCreateLoader with
        // the same query and delivered to onLoadFinished.
        getLoaderManager().initLoader(5, null, this);

        footer = inflater.inflate(R.layout.listview_loading_footer, null);
        // The footer is not selectable; it counts in the scroll listener's totalItemCount but not
        // in the adapter's count.
        listView.addFooterView(footer, null, false);
        if (NonPersistantPrefs.getShowReviewerInfoBar(getContext())) {
            cardViewReviewerTotals.setVisibility(View.VISIBLE);
        } else {
            cardViewReviewerTotals.setVisibility(View.GONE);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            int previousTotalItemCount;
            private int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // Nothing happens while the first row is visible, so a list short enough to show
                // its top row never asks for another page by scrolling.
                if (firstVisibleItem == 0)
                    return;
                // The last item, which is the footer, must be in view with its bottom at the
                // list's height, i.e. fully shown at the bottom edge.
                if (firstVisibleItem + visibleItemCount == totalItemCount && listView.getHeight() == footer.getBottom()) {
                    if (totalItemCount < previousTotalItemCount) {
                        previousTotalItemCount = totalItemCount;
                    }
                    // With the end already reached, this fires on a touch scroll or a fling, and
                    // can fire on each such scroll event while the end stays in view.
                    if (((firstVisibleItem + visibleItemCount) >= totalItemCount && scrollState == SCROLL_STATE_TOUCH_SCROLL) || scrollState == SCROLL_STATE_FLING) {
                        footer.setVisibility(View.VISIBLE);
                        // The page number is the item count including the footer divided by 25:
                        // with 25 rows the count is 26 and page 1 is requested, with 50 rows it is
                        // 51 and page 2. The footer shows while the request runs.
                        ReviewerPageSyncIntentService.startActionGetPage(getContext(), 25, Math.abs(totalItemCount / 25), PageContainerFragment.startDateTime, PageContainerFragment.endDateTime, reminderFilterObject);
                    }
                }
            }
        });
        return reviewerView;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Rows whose Date lies between startDate and endDate inclusive, ordered by Date. The null
        // projection returns every column, which the view binder relies on.
        String reviewerSelectionClause = "Date >= ? AND Date <= ?";
        String[] selectionArgs = new String[]{startDate, endDate};
        return new CursorLoader(getActivity(), ReviewerProviderContract.ReviewerProv.CONTENT_URI_LIST, null, reviewerSelectionClause, selectionArgs, "Date");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int i;
        // initializing a hashmap obj to add the view positions if it checked while using CHOICE_MODE_MULTIPLE  mode.
        ((ReviewerListAdapter) mCustomAdapter).checkedStatusMap = new HashMap<Integer, Boolean>();
        // Every position starts unchecked on each load, so ticks kept in the map are dropped
        // whenever new data arrives; the ListView's own checked state is not reset here.
        for (i = 0; i < data.getCount(); i++) {
            ((ReviewerListAdapter) mCustomAdapter).checkedStatusMap.put(i, false);
        }
        // swapCursor rather than changeCursor, because the loader owns and closes the old cursor.
        mCustomAdapter.swapCursor(data);

        // This is to display the footer till it reaches the end of the page.
        if (prevListItem != data.getCount()) {
            // E.g. loads of 25 and then 50 rows keep the footer; a further load still at 50 hides
            // it, and any load under 25 rows hides it below.
            prevListItem = data.getCount();
        } else if (prevListItem == data.getCount()) {
            if (footer != null) footer.setVisibility(View.GONE);
        }
        if (data.getCount() < 25)
            footer.setVisibility(View.GONE);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row view's tag is passed as the entry key through String.valueOf, so a null tag
        // would arrive as the text "null".
        Intent intent = new Intent(getActivity(), ReviewerActivity.class);
        intent.putExtra("key_id", String.valueOf(view.getTag()));
        startActivity(intent);
    }


    @Override
    public void onRefresh() {
        // Online, local rows are cleared and page 0 is fetched with the reminder filter; offline
        // only a short snackbar is shown on the activity's content view.
        if (Utils.isInternetAvailablity(context)) {
            ReviewerCRUD.removeAll(getContext());
            ReviewerPageSyncIntentService.startActionGetPage(getContext(), 25, 0, PageContainerFragment.startDateTime, PageContainerFragment.endDateTime, reminderFilterObject);
        } else {
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content),
                    R.string.offline_message, Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }


    /**
     * Initializing the Broadcast receiver for Reviewer.
     */
    DownloadReListBroadcastReceiver downloadReListBroadcastReceiver =
            new DownloadReListBroadcastReceiver();

    /**
     * Class which extends a BroadcastReceiver class to receive Broadcasts from
     * other activities or fragments.
     */
    public class DownloadReListBroadcastReceiver extends BroadcastReceiver {
        /**
         * LocalBroadcastManager delivers on the main thread, so the views can be updated directly
         * here.
         */
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Of the actions registered in onResume, the moneybar and totals-started broadcasts
            // reach the default case and do nothing.
            switch (intent.getAction()) {
                case "com.jalvovex.core.ui.dashboard.BROADCAST_REVIEWER_TOATALS_COMPELETED":
                    ReviewerTotalsModel reviewerTotalsModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    // The bar shows compact numbers from minifyLargeNumbers, with the flag FALSE
                    // for hours and TRUE for the two amounts; the content descriptions below hold
                    // the full values with Units, Amount and Rate decimal places.
                    tvReviewerClientHourUnits.setText(CurrencyUtils.minifyLargeNumbers(reviewerTotalsModel.getClientHours() + "", context, Boolean.FALSE));
                    tvReviewerChargeAmount.setText(CurrencyUtils.minifyLargeNumbers(reviewerTotalsModel.getChargeAmount() + "", context, Boolean.TRUE));
                    tvReviewerCostAmount.setText(CurrencyUtils.minifyLargeNumbers(reviewerTotalsModel.getCostAmount() + "", context, Boolean.TRUE));

                    /**
                     * TO add the cheat sheet to the moneybar labels to show an alert toast
                     * while long pressing those info bar labels
                     */
                    tvReviewerClientHourUnits.setContentDescription(CurrencyUtils.formatCurrencyBasedOnLocale(reviewerTotalsModel.getClientHours() + "", context, Boolean.FALSE, Boolean.FALSE, null, Enums.GlobalSettingDecimalPlaces.Units,true));
                    CheatSheet.setup(tvReviewerClientHourUnits);
                    tvReviewerChargeAmount.setContentDescription(CurrencyUtils.formatCurrencyBasedOnLocale(reviewerTotalsModel.getChargeAmount() + "", context, Boolean.FALSE, Boolean.FALSE, null, Enums.GlobalSettingDecimalPlaces.Amount,true));
                    CheatSheet.setup(tvReviewerChargeAmount);
                    tvReviewerCostAmount.setContentDescription(CurrencyUtils.formatCurrencyBasedOnLocale(reviewerTotalsModel.getCostAmount() + "", context, Boolean.FALSE, Boolean.FALSE, null, Enums.GlobalSettingDecimalPlaces.Rate,true));
                    CheatSheet.setup(tvReviewerCostAmount);
                    break;
                case "com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_RESPONSED_REVIEWER":
                    DateTime refreshResponseStartDate = (DateTime) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_STARTDATE");
                    DateTime refreshResponseEndDate = (DateTime) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ENDDATE");
                    // The spinner stops only when the response's dates match the current page
                    // range to the millisecond; a response for another range, or with no start
                    // date, leaves it spinning unless in reminder mode.
                    if (refreshResponseStartDate != null && refreshResponseStartDate.getMillis() == PageContainerFragment.startDateTime.getMillis() && PageContainerFragment.endDateTime.getMillis() == refreshResponseEndDate.getMillis()) {
                        swipeListView.setRefreshing(false);
                    } else {
                        if (isFromReminder)
                            swipeListView.setRefreshing(false);
                    }
                    break;
                case "com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_STARTED_REVIEWER":
                    // Started broadcast shows the spinner; the response and error cases clear it.
                    swipeListView.setRefreshing(true);
                    break;
                case "com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_ERROR_REVIEWER":
                    DateTime refreshErrorStartDate = (DateTime) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_STARTDATE");
                    DateTime refreshErrorEndDate = (DateTime) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ENDDATE");
                    String messsgeError = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_DATA");
                    // The error text is toasted only when present and its range matches the
                    // current one, but the spinner stops for every error.
                    if (messsgeError != null && refreshErrorStartDate.getMillis() == PageContainerFragment.startDateTime.getMillis() && PageContainerFragment.endDateTime.getMillis() == refreshErrorEndDate.getMillis())
                        Toast.makeText(context, messsgeError, Toast.LENGTH_SHORT).show();
                    swipeListView.setRefreshing(false);

                    break;
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_SUCESSFULLY_UPDATED":
                    // One response per uploaded entity; those carrying an error become a map from
                    // the local record's DisplayProject to the error message.
                    List<DeleteBatchEntitiesResponseModel> errorResponseModels =
                            (List<DeleteBatchEntitiesResponseModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    HashMap<String, String> errormap = new HashMap<>();
                    for (DeleteBatchEntitiesResponseModel deleteBatchEntitiesResponseModel : errorResponseModels) {
                        if (deleteBatchEntitiesResponseModel.getError() != null) {
                            // Keyed by project name, so two failed entries on the same project
                            // leave only the later message.
                            errormap.put(ReviewerCRUD.get(getContext(), deleteBatchEntitiesResponseModel.getEntity().getEntity_ID()).getDisplayProject(), deleteBatchEntitiesResponseModel.getError().getMessage());
                        }
                    }
                    String resultMessage = "";
                    for (String key : errormap.keySet()) {
                        // Each project and message pair is appended as an HTML fragment, shown
                        // later through Html.fromHtml.
                        resultMessage += ActivitiesListFragment.Companion.formatAsHtml(key, errormap.get(key));
                    }
                    // The reference comparison holds when the loop appended nothing, because the
                    // variable still refers to the same interned literal; then the first page is
                    // fetched again.
                    if (resultMessage == "") {
                        Toast.makeText(getContext(), "Records Updated Successfully", Toast.LENGTH_SHORT).show();
                        ReviewerPageSyncIntentService.startActionGetPage(getContext(), 25, 0, PageContainerFragment.startDateTime, PageContainerFragment.endDateTime, reminderFilterObject);

                    } else {

                        if (dialogBuilder != null)
                            showSavedDialog(resultMessage);
                    }
                    break;
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_UPDATED_FAILURE":
                    String errorMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    // Failure also reloads page 0, then shows a fixed toast.
                    ReviewerPageSyncIntentService.startActionGetPage(getContext(), 25, 0, PageContainerFragment.startDateTime, PageContainerFragment.endDateTime, reminderFilterObject);
                    Toast.makeText(context, "Failed to update", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onPause() {
        // Unregistered here and registered again in onResume, so broadcasts sent while paused are
        // not seen by this fragment.
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                downloadReListBroadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Actions this fragment listens for, turned into one IntentFilter by BroadcastUtils.
        ArrayList<String> actions = new ArrayList<String>();
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TE_MONEYBAR");
        actions.add("com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_STARTED_REVIEWER");
        actions.add("com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_RESPONSED_REVIEWER");
        actions.add("com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_ERROR_REVIEWER");
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_SUCESSFULLY_UPDATED");
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_UPDATED_FAILURE");
        actions.add("com.jalvovex.core.ui.dashboard.BROADCAST_REVIEWER_TOATALS_STARTED");
        actions.add("com.jalvovex.core.ui.dashboard.BROADCAST_REVIEWER_TOATALS_COMPELETED");
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(actions);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                downloadReListBroadcastReceiver, intentFilter);
        // Restarting discards the previous cursor for id 15 and queries again, so each resume
        // reloads the list from storage.
        getLoaderManager().restartLoader(15, null, this);
        TextView emptyTextView = listView.getEmptyView().findViewById(R.id.textViewEmptyList);
        emptyTextView.setVisibility(View.VISIBLE);
        // With reviewer filters in use, the empty view shows the filter message and icon;
        // otherwise it hides the icon and builds text from the module's custom label, e.g. a label
        // "Reviewer" gives "Your Reviewer entries will live here."
        if (ReviewerFilterPref.getShouldUseFiltersForReviewerList(getContext())) {

            emptyTextView.setText(R.string.emptylayout_filterMessage);
            listView.getEmptyView().findViewById(R.id.fLEmptyListFilterIcon).setVisibility(View.VISIBLE);
        }else {
            listView.getEmptyView().findViewById(R.id.fLEmptyListFilterIcon).setVisibility(View.GONE);

            emptyTextView.setText("Your " + new LabelStore(getContext()).getMainLabelFor(Enums.ModuleNames.Reviewer) + " entries will live here.");
        }
        // The listener stays attached, and CompoundButton calls it only on a change, so if the box
        // was ticked this runs unCheckAll and clears every row.
        selectAllCheckBox.setChecked(false);

    }

    @Override
    protected void callSync(DateTime startDate, DateTime endDate) {

    }

    protected long[] deleteCheckedEntries() {
        throw new UnsupportedOperationException();

    }

    @Override
    protected long[] bulkSubmitCheckedEntries(WorkflowStateModel submitWorkflowState, long[] ids) {
        return null;
    }

    /**
     * Ticks every adapter row in both the ListView and the map. Each setItemChecked call can reach
     * onItemCheckedStateChanged, which unticks the box while not all rows are checked, so the box
     * is set only after the loop, with its listener detached to avoid re-entering
     * onCheckedChanged.
     */
    protected void checkAll() {
        if (userDidNotTouch == false) {
            for (int i = 0; i < mCustomAdapter.getCount(); i++) {
                listView.setItemChecked(i, true);
                ((ReviewerListAdapter) mCustomAdapter).checkedStatusMap.put(i, true);

            }
            selectAllCheckBox.setOnCheckedChangeListener(null);
            selectAllCheckBox.setChecked(true);
            selectAllCheckBox.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Clears every row the same way; it also runs when the action mode ends.
     */
    protected void unCheckAll() {
        if (userDidNotTouch == false) {
            for (int i = 0; i < mCustomAdapter.getCount(); i++) {
                listView.setItemChecked(i, false);
                ((ReviewerListAdapter) mCustomAdapter).checkedStatusMap.put(i, false);

            }
            selectAllCheckBox.setOnCheckedChangeListener(null);
            selectAllCheckBox.setChecked(false);
            selectAllCheckBox.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Only the select-all box uses this listener; the adapter is notified after the map changes so
     * rows redraw their boxes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            checkAll();
        } else {
            unCheckAll();
        }
        mCustomAdapter.notifyDataSetChanged();

    }

    /**
     * Builds the review menu as a NavigationMenu, inflates popup_menu_review_option into it and
     * shows it anchored to the tapped view with icons.
     */
    private void showReviewPopUp(View v) {
        NavigationMenu popupmenu;
        popupmenu = new NavigationMenu(context);
        popupmenu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                Enums.WorkflowAction workflowAction = null;
                // Each item sets either a workflow action or, for the two billing items,
                // billedStatus with workflowAction left null; an unknown id falls back to Approve.
                switch (item.getItemId()) {
                    case R.id.menu_item_approve:
                        workflowAction = Enums.WorkflowAction.Approve;
                        break;
                    case R.id.menu_item_reject:
                        workflowAction = Enums.WorkflowAction.Reject;
                        break;
                    case R.id.menu_item_mark_billed:
                        billedStatus = Enums.BilledStatus.Processed;
                        break;
                    case R.id.menu_item_mark_unbilled:
                        billedStatus = Enums.BilledStatus.UnBilled;
                        break;
                    case R.id.menu_item_submit:
                        workflowAction = Enums.WorkflowAction.Submit;
                        break;
                    case R.id.menu_item_unapprove:
                        workflowAction = Enums.WorkflowAction.UnApprove;
                        break;
                    case R.id.menu_item_unsubmit:
                        workflowAction = Enums.WorkflowAction.UnSubmit;
                        break;
                    default:
                        workflowAction = Enums.WorkflowAction.Approve;

                }
                // Checked ids come from the ListView, so they are the cursor's _id values; each is
                // looked up in ReviewerCRUD to copy its entry id, entry type and timestamps into a
                // PartialEntityModel stamped with the current time as CreatedOn.
                selectedIds = listView.getCheckedItemIds();
                ArrayList<PartialEntityModel> listEntities = new ArrayList<>();
                for (long id : selectedIds) {

                    ReviewerModel timeModel = ReviewerCRUD.get(getContext(), id);
                    PartialEntityModel reviewerEntityModel = new PartialEntityModel();
                    reviewerEntityModel.setEntity_ID(timeModel.getEntry_ID());
                    reviewerEntityModel.setMyState(1);
                    reviewerEntityModel.setRecordTimeStamp(timeModel.getRecordTimeStamp());
                    reviewerEntityModel.setCreatedOn(DateUtils.printAsCoreFormattedString(new DateTime()));
                    reviewerEntityModel.setEntryType(timeModel.getEntryType());
                    reviewerEntityModel.setRetrievalTimeStamp(timeModel.getRetrievalTimeStamp());
                    reviewerEntityModel.setLastUpdated(timeModel.getLastUpdated());
                    listEntities.add(reviewerEntityModel);
                }

                // Billing choices go straight to the upload service with true for billed and false
                // for unbilled; Submit opens SubmitActivity; every other action opens
                // ReviewsConfirmActivity with the action under "action". With nothing checked, an
                // empty list is still sent.
                if (workflowAction == null && billedStatus == Enums.BilledStatus.Processed) {
                    ReviewerStatusUpdateModel statusUpdateModel = new ReviewerStatusUpdateModel();
                    statusUpdateModel.setBilledStatus(true);
                    statusUpdateModel.setEntities(listEntities);
                    ReviewerSyncUploadIntentService.startActionUpdateReviewerEntries(getContext(), statusUpdateModel);
                } else if (workflowAction == null && billedStatus == Enums.BilledStatus.UnBilled) {
                    ReviewerStatusUpdateModel statusUpdateModel = new ReviewerStatusUpdateModel();
                    statusUpdateModel.setBilledStatus(false);
                    statusUpdateModel.setEntities(listEntities);
                    ReviewerSyncUploadIntentService.startActionUpdateReviewerEntries(getContext(), statusUpdateModel);
                } else if (workflowAction != null && workflowAction == Enums.WorkflowAction.Submit) {
                    intentSubmit = new Intent(context, SubmitActivity.class);
                    intentSubmit.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reviewer);
                    intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODELS", listEntities);
                    intentSubmit.putExtra(SubmitActivity.Companion.getKEY_WORKFLOW_ACTION(), Enums.WorkflowAction.Submit);
                    intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Reviewer);
                    startActivityForResult(intentSubmit, REQUEST_CODE_OPEN_SUBMITTAL);
                } else {
                    intentSubmit = new Intent(context, ReviewsConfirmActivity.class);
                    intentSubmit.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reviewer);
                    intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODELS", listEntities);
                    intentSubmit.putExtra("action", workflowAction);
                    startActivityForResult(intentSubmit, REQUEST_CODE_REVIEW_CONFIRMATION);
                }
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });
        // Inflated after the callback is set, then MenuPopupHelper shows it with forced icons.
        SupportMenuInflater supportMenuInflater = new SupportMenuInflater(context);
        supportMenuInflater.inflate(R.menu.popup_menu_review_option, popupmenu);
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(context, popupmenu, v);
        menuPopupHelper.setForceShowIcon(true);
        menuPopupHelper.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unticking select-all here runs unCheckAll through its listener when the box was ticked.
        selectAllCheckBox.setChecked(false);
        if (Utils.isInternetAvailablity(getContext())) {
            ReviewerCRUD.removeAll(getContext());
            // Uses the number of rows currently in the adapter where other calls pass 25, so one
            // request at offset 0 covers as many rows as were shown, and never less than one page
            // of 25. This runs for every request code and result, including a cancelled screen,
            // but only when online.
            ReviewerPageSyncIntentService.startActionGetPage(getContext(), Math.max(mCustomAdapter.getCount(), 25), 0, PageContainerFragment.startDateTime, PageContainerFragment.endDateTime, reminderFilterObject);
        }
        // Cleared for every result, after the reload request.
        selectedIds = null;

    }

    @Override
    public void onCheckBoxClicked(long id, View view, int position) {
        // Row checkbox from the adapter: the new state is copied into the ListView and the map;
        // checking also shows the floating button, while unchecking leaves hiding it to
        // onDestroyActionMode.
        boolean isCheckboxChecked = ((AppCompatCheckBox) view).isChecked();
        if (isCheckboxChecked) {
            listView.setItemChecked(position, true);
            fab.show();
            ((ReviewerListAdapter) mCustomAdapter).checkedStatusMap.put(position, true);

        } else {
            listView.setItemChecked(position, false);
            ((ReviewerListAdapter) mCustomAdapter).checkedStatusMap.put(position, false);

        }
    }

    @Override
    public void onClick(View v) {
        // Only the floating button is handled; it opens the review popup.
        switch (v.getId()) {
            case com.bqecore.R.id.fab:
                showReviewPopUp(v);

                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        super.onDestroyActionMode(mode);

        // Leaving action mode hides the button and clears every check, then redraws.
        fab.hide();
        unCheckAll();
        mCustomAdapter.notifyDataSetChanged();
        actionMode = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NonPersistantPrefs.setSelectedReviewerQuickFilter(NonPersistantPrefs.getSelectedReviewerQuickFilter(getContext()), getContext());
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the action mode start; the button shows as soon as the first row is
        // checked.
        fab.show();
        actionMode = mode;
        return true;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position,
                                          long id, boolean checked) {
        super.onItemCheckedStateChanged(mode, position, id, checked);

        // The map is updated only when it exists, which is after the first onLoadFinished.
        if (checked && ((ReviewerListAdapter) mCustomAdapter).checkedStatusMap != null) {
            ((ReviewerListAdapter) mCustomAdapter).checkedStatusMap.put(position, true);
        } else if ((((ReviewerListAdapter) mCustomAdapter).checkedStatusMap != null)) {
            ((ReviewerListAdapter) mCustomAdapter).checkedStatusMap.put(position, false);
        }
        selectedIds = listView.getCheckedItemIds();

        // Whenever fewer than all rows are checked, the select-all box is unticked with its
        // listener detached, e.g. 9 of 10 checked clears it; all 10 checked leaves it untouched
        // here.
        if (selectedIds.length != mCustomAdapter.getCount()) {
            userDidNotTouch = false;
            selectAllCheckBox.setOnCheckedChangeListener(null);
            selectAllCheckBox.setChecked(false);
            selectAllCheckBox.setOnCheckedChangeListener(this);
        }
        mCustomAdapter.notifyDataSetChanged();

    }

    /**
     * Used by the bottom action mode to handle onListItemClick.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        // Handle the item clicks from the parent container
        if (super.onActionItemClicked(mode, item)) {
            return true;
        }

        // Reached only when the parent did not handle the item.
        switch (item.getItemId()) {
            case R.id.menu_item_list_delete:
                return true;

            default:
                break;
        }
        return false;
    }

    @Override
    public void update(Observable o, Object arg) {
        // arg must be a Boolean; going offline shows a long snackbar on the content view, coming
        // online shows nothing.
        this.isOnline = (Boolean) arg;
        View fragLayout = contentView;
        if (!isOnline) {
            Snackbar snackbar = Snackbar.make(fragLayout, R.string.internet_offline_status, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    private static final int REQUEST_APPLY_REVIEWER_FILTER = 45645;

    /**
     * Static, so shared by every instance; it is null from the end of showSavedDialog until a
     * dismiss recreates it.
     */
    private static MaterialAlertDialogBuilder dialogBuilder;
    private AppCompatCheckBox selectAllCheckBox;


    private void showSavedDialog(String resultMessage) {

        // Shows the HTML error list with a Dismiss button; both the button and the dismiss
        // listener replace the builder.
        dialogBuilder.setCancelable(true).setTitle("Status")
                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogBuilder = new MaterialAlertDialogBuilder(getContext());
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialogBuilder = new MaterialAlertDialogBuilder(getContext());
                    }
                })
                .setMessage(Html.fromHtml(resultMessage)).show();

        // Cleared right after show(). Any further error broadcast is skipped by the null check in
        // the receiver until the builder is recreated, either by the Dismiss button or by the
        // dismiss listener set here.
        dialogBuilder = null;
    }
}
