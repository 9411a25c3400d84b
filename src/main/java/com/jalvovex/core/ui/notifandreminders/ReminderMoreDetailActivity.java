/*
 * Opens a screen for one reminder type, read from the launching intent, and fills its single
 * container with a list fragment filtered for that reminder. For some types it closes itself at
 * once instead, and for two it forwards to CRMHomeActivity. onCreate first works out the start of
 * the current week from the user's first-day-of-week setting and stores it in the static
 * startDateTime. The time card, PTO, vendor bill and opportunity cases then use that value as a
 * date boundary. Each other case builds an ApiFilter of FilterItems, most of them tied to the
 * current account's employee id, and commits a replace transaction that is added to the back
 * stack. A local broadcast receiver, registered in onCreate and removed in onDestroy, can later
 * swap in a reviewer view built with a null filter.
 */
package com.jalvovex.core.ui.notifandreminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.CRMHomeActivity;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.global.setting.GlobalSettingsUtils;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.ui.hr.reviews.ReviewsListFragment;
import com.jalvovex.core.ui.invoices.InvoicesListFragment;
import com.jalvovex.core.ui.pto.PtoListFragment;
import com.jalvovex.core.ui.purchaseorder.PurchaseOrdersListFragment;
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewerPageContainerFragment;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardParentFragment;
import com.jalvovex.core.ui.timeexpense.timer.TimerListFragment;
import com.jalvovex.core.ui.todo.ToDoListViewFragment;
import com.jalvovex.core.ui.vendorbill.VendorBillListFragment;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

/**
 * Hosts one fragment at a time in R.id.fLMessageAttachmentContainer. Every transaction here adds a
 * back stack entry, so the back and up handlers close the activity rather than leave an empty
 * container.
 */
public class ReminderMoreDetailActivity extends AppCompatActivity {
    /**
     * Holds the formatted current time, set by the cases that compare dates against "now". It is
     * overwritten on each use, so it only carries the value of the case that last ran.
     */
    private String currentDate;
    /**
     * Static list of filter items, assigned only by the late to-do, past-due invoice and past-due
     * vendor bill cases. The other cases leave whatever an earlier instance stored, and the value
     * outlives this activity.
     */
    public static List<FilterItem> filter;
    /**
     * Filled by the billingReminder, workflowAction and purchaseOrderEntryReminder cases. Several
     * other cases declare a local with the same name that hides this field and leave it unchanged.
     */
    private ApiFilter filterObjectModel;
    /**
     * One receiver per activity instance. It is created with the object so that onCreate can
     * register it and onDestroy can unregister the same instance.
     */
    RecreateFragmentBroadcastReceiver recreateFragmentBroadcastReceiver = new RecreateFragmentBroadcastReceiver();
    /**
     * The reminder type decoded from the intent. It drives the main switch in onCreate, so it must
     * be non-null by then.
     */
    Enums.ReminderType value = null;
    /**
     * Joda's withDayOfWeek stays inside the ISO Monday-to-Sunday week of the date, so onCreate
     * moves a result that lands after today back one week. For example, on a Monday with the
     * setting on Tuesday, it gives the Tuesday before rather than tomorrow.
     */
    public static DateTime startDateTime;

    /**
     * Builds the screen in a fixed order: the layout and toolbar first, then the week start, then
     * the reminder switch. The switch needs both the action bar and startDateTime already in
     * place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity_attachments);
        // Reset to today's midnight in the default time zone each time onCreate runs. Because the
        // field is static, all instances share it, and the latest onCreate overwrites what any
        // other code reads.
        startDateTime = new DateTime().withTimeAtStartOfDay();
        ArrayList<String> intentActions = new ArrayList<>();
        intentActions.add("com.jalvovex.core.ui.timeexpense.BROADCAST_USER_WARNED");
        // This local is named filter and hides the static field for the rest of onCreate, which is
        // why later cases assign the static list through the class name.
        IntentFilter filter = BroadcastUtils.buildIntentFilter(intentActions);
        // Registers on the process-local broadcast manager with the application context, so only
        // broadcasts sent through that same manager reach the receiver. The matching unregister is
        // in onDestroy.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(recreateFragmentBroadcastReceiver, filter);
        Intent intent = getIntent();
        // The type code comes from an int extra, with 0 when the extra is missing. The switch on
        // value below throws NullPointerException if fromString yields null, because Java cannot
        // switch on a null enum.
        value = Enums.ReminderType.fromString(intent.getIntExtra("com.jalvovex.core.ui.KEY_GUID", 0));
        // The toolbar id comes from a different generated R class than the layout. The layout set
        // above has to contain a view with that id.
        Toolbar toolbar = findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        LocalAccountAccessor localAccountAccess = new LocalAccountAccessor(getApplicationContext());
        // Reads the FirstDayOfWeek code from the user interface settings, passing 0 as the default
        // argument. The switch below needs fromCode to return a non-null WeekDay.
        Enums.WeekDay firstDayOfWeek = Enums.WeekDay.fromCode(GlobalSettingsUtils.getSetting(this, "pref_user_interface_setting", "FirstDayOfWeek", 0));
        Toast.makeText(this, "System filters are applied",Toast.LENGTH_LONG).show();
            Toast.makeText(this, "System filters are applied",Toast.LENGTH_LONG).show();

            // Maps the setting to Joda's ISO day constants, which run from Monday as 1 to Sunday
            // as 7. A value that matches no case leaves startDateTime at today's midnight.
            switch (firstDayOfWeek) {
                case Sunday:
                    // Sunday of this ISO week, moved back below if it is after today
                    startDateTime = ReminderMoreDetailActivity.startDateTime.withDayOfWeek(DateTimeConstants.SUNDAY);
                    break;
                case Monday:
                    startDateTime = ReminderMoreDetailActivity.startDateTime.withDayOfWeek(DateTimeConstants.MONDAY);
                    break;
                case Tuesday:
                    startDateTime = ReminderMoreDetailActivity.startDateTime.withDayOfWeek(DateTimeConstants.TUESDAY);
                    break;
                case Wednesday:
                    startDateTime = ReminderMoreDetailActivity.startDateTime.withDayOfWeek(DateTimeConstants.WEDNESDAY);
                    break;
                case Thursday:
                    startDateTime = ReminderMoreDetailActivity.startDateTime.withDayOfWeek(DateTimeConstants.THURSDAY);
                    break;
                case Friday:
                    startDateTime = ReminderMoreDetailActivity.startDateTime.withDayOfWeek(DateTimeConstants.FRIDAY);
                    break;
                case Saturday:
                    startDateTime = ReminderMoreDetailActivity.startDateTime.withDayOfWeek(DateTimeConstants.SATURDAY);
                    break;
            }
            // Worked case: today is Wednesday and the setting is Sunday. withDayOfWeek gives the
            // Sunday four days ahead, which is after today, so minusWeeks moves it to the Sunday
            // three days ago. When the chosen day is today, isAfter is false and the start stays
            // at today's midnight.
            if (startDateTime.isAfter(new DateTime().withTimeAtStartOfDay())) {
                startDateTime = startDateTime.minusWeeks(1);
            }
        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each case sets its own title, or none, and either commits one fragment, starts another
        // activity, or finishes. The types named only with finish() close the screen straight
        // after it has been laid out.
        switch (value) {
            // Shows reviewer items that are both approved and unbilled, with the module set to
            // Reviewer.
            case billingReminder: {
                getSupportActionBar().setTitle("Reviewer");
                filterObjectModel = new ApiFilter();
                DateTime e = new DateTime();
                currentDate =  DateUtils.printAsCoreFormattedString(e);
                filterObjectModel = new ApiFilter();
                FilterItem filterParam = null;
                FilterItem filterParam1 = null;
                // Unlike most cases, these items use addFilter with filter ID, time period and
                // caption set to null, isSibling false and value type "0". Their discrete values
                // are also cleared, so every property is given explicitly rather than left at the
                // FilterItem defaults.
                filterParam = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("WorkflowAction",
                                FilterItem.Operator.EqualTo, String.valueOf(Enums.WorkflowAction.Approve.getCode()),
                                "").withFilterID(null).withTimePeriod(null).withCaption(null).withIsSibling(false)
                        .withValueType(String.valueOf(0));
                filterParam.setDiscreteValues(null);
                filterObjectModel.addFilter(filterParam);
                // The second condition requires BillStatus to equal the UnBilled code. It is
                // AND-joined with the approve condition, and its end value is null rather than the
                // empty string used above.
                filterParam1 = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("BillStatus",
                                FilterItem.Operator.EqualTo,
                                String.valueOf(Enums.BilledStatus.UnBilled.getCode()),
                                null).withFilterID(null).withTimePeriod(null).withCaption(null).withIsSibling(false)
                        .withValueType(String.valueOf(0));
                filterParam1.setDiscreteValues(null);
                filterObjectModel.addFilter(filterParam1);
                // The module ID is attached after both items are added.
                // ReviewerPageContainerFragment receives this one ApiFilter object.
                filterObjectModel.withModuleID(Enums.ModuleNames.Reviewer);
                // replace removes whatever fragment sits in the container before adding this one.
                // addToBackStack records the change, so the back press can pop it before
                // onBackPressed finishes the activity.
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                        ReviewerPageContainerFragment
                                .newInstance(filterObjectModel), "ReviewerPageContainerFragment")
                        .addToBackStack("ReviewerPageContainerFragment").commit();
                break;
            }
            case timerReminder:
                getSupportActionBar().setTitle("Timers");
                ApiFilter filter1 = new ApiFilter();
                filter1.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), ""));
                filter1.withAddFilter(new FilterItem().withOperatorFieldStartEndValue("Status", FilterItem.Operator.EqualTo, "0", null)).withModuleID(Enums.ModuleNames.Timer);
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                        TimerListFragment.newInstance(false,true),"TimerListFragment").addToBackStack("TimerListFragment").commit();
                break;
            // Time entries in the Submit workflow state that were sent to the current employee.
            // EntryType is compared against the TimeEntry module code turned into a string.
            case timeEntryEntryReminder: {
                getSupportActionBar().setTitle("Reviewer");
                ApiFilter filterObject = new ApiFilter();
                filterObject.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("WorkflowAction",
                                FilterItem.Operator.EqualTo, String.valueOf(Enums.WorkflowAction.Submit.getCode()), ""));
                // The SentTo_ID condition here contrasts with the unsubmitted cases, which match
                // Employee_ID, the entry's own employee, instead of the recipient.
                filterObject.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("SentTo_ID",
                                FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), null));
                filterObject.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("EntryType",
                                FilterItem.Operator.EqualTo, String.valueOf(Enums.ModuleNames.TimeEntry.getCode()), null));
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                        ReviewerPageContainerFragment
                                .newInstance(filterObject), "ReviewerPageContainerFragment")
                        .addToBackStack("ReviewerPageContainerFragment").commit();
                break;
            }
            // Time entries in the UnSubmit state that belong to the current employee.
            case timeEntryUnSubmittedReminder: {
                getSupportActionBar().setTitle("Reviewer");
                ApiFilter filterObject = new ApiFilter();
                filterObject.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("WorkflowAction",
                                FilterItem.Operator.EqualTo, String.valueOf(Enums.WorkflowAction.UnSubmit.getCode()), ""));
                filterObject.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Employee_ID",
                                FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), null));
                filterObject.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("EntryType",
                                FilterItem.Operator.EqualTo, String.valueOf(Enums.ModuleNames.TimeEntry.getCode()), null));
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                        ReviewerPageContainerFragment
                                .newInstance(filterObject), "ReviewerPageContainerFragment")
                        .addToBackStack("ReviewerPageContainerFragment").commit();
                break;
            }

            // The same three conditions as the submitted time entry case, with EntryType set to
            // the ExpenseLog module code instead.
            case expenseEntryReminder: {
                getSupportActionBar().setTitle("Reviewer");
                ApiFilter filterObject = new ApiFilter();
                filterObject.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("WorkflowAction",
                                FilterItem.Operator.EqualTo, String.valueOf(Enums.WorkflowAction.Submit.getCode()), ""));
                filterObject.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("SentTo_ID",
                                FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), null));
                filterObject.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("EntryType",
                                FilterItem.Operator.EqualTo, String.valueOf(Enums.ModuleNames.ExpenseLog.getCode()), null));
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                        ReviewerPageContainerFragment
                                .newInstance(filterObject), "ReviewerPageContainerFragment")
                        .addToBackStack("ReviewerPageContainerFragment").commit();
                break;
            }
            // The expense counterpart of the unsubmitted time entry case: UnSubmit, owned by the
            // current employee, with the ExpenseLog entry type.
            case expenseEntryUnSubmittedReminder: {
                getSupportActionBar().setTitle("Reviewer");
                ApiFilter filterObject = new ApiFilter();
                filterObject.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("WorkflowAction",
                                FilterItem.Operator.EqualTo, String.valueOf(Enums.WorkflowAction.UnSubmit.getCode()), ""));
                filterObject.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Employee_ID",
                                FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), null));
                filterObject.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("EntryType",
                                FilterItem.Operator.EqualTo, String.valueOf(Enums.ModuleNames.ExpenseLog.getCode()), null));
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                        ReviewerPageContainerFragment
                                .newInstance(filterObject), "ReviewerPageContainerFragment")
                        .addToBackStack("ReviewerPageContainerFragment").commit();
                break;
            }
            // Shows submitted items sent to the current employee for one other employee and one
            // module. Both values come from extras rather than from the type code.
            case workflowAction: {
                // This local String named value hides the reminder type field inside this block.
                // It carries the employee id matched by the Employee_ID condition below.
                String value = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_VALUE");
                // The module is read as a Serializable extra and cast to ModuleNames. The cast
                // throws ClassCastException if the extra holds another type; a missing extra gives
                // null, which is passed on to withModuleID.
                Enums.ModuleNames mdName = (Enums.ModuleNames) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");
                getSupportActionBar().setTitle("Reviewer");
                filterObjectModel = new ApiFilter();
                FilterItem filterParam = null;
                FilterItem filterParam1 = null;
                filterParam = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("WorkflowAction",
                                FilterItem.Operator.EqualTo, String.valueOf(Enums.WorkflowAction.Submit.getCode()),
                                "");
                filterObjectModel.withAddFilter(filterParam);
                filterParam1 = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("SentTo_ID",
                                FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), null);
                filterObjectModel.withAddFilter(filterParam1);
                // Three AND-joined conditions result: Submit state, sent to the current employee,
                // and created by the employee from the intent.
                FilterItem filterParam2 = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Employee_ID",
                                FilterItem.Operator.EqualTo, value, null);
                filterObjectModel.withAddFilter(filterParam2);
                // The module ID set here comes from the caller, unlike the fixed modules in the
                // other cases.
                filterObjectModel.withModuleID(mdName);
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                        ReviewerPageContainerFragment
                                .newInstance(filterObjectModel), "ReviewerPageContainerFragment")
                        .addToBackStack("ReviewerPageContainerFragment").commit();
                break;
            }
            // Open to-dos owned by the current employee whose end date is before the current time.
            // For example, an incomplete to-do owned by this user that ended yesterday matches all
            // three conditions.
            case lateToDoTasksAssignedTasks: {
                getSupportActionBar().setTitle(getString(R.string.to_dos));
                DateTime e = new DateTime();
                currentDate = DateUtils.printAsCoreFormattedString(e);
                ApiFilter filter2 = new ApiFilter();
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Owner_ID",
                                FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), ""));
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Status",
                                FilterItem.Operator.NotEqualTo, String.valueOf(Enums.ToDoStatus.complete.getCode()), ""));
                // currentDate is the current time printed by DateUtils, so LessThan compares end
                // dates against "now" rather than against midnight.
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("EndDate",
                                FilterItem.Operator.LessThan, currentDate, null)).withModuleID(Enums.ModuleNames.ToDo);
                // Publishes the same item list through the static field as well as passing filter2
                // to the fragment. Only this and three other cases do this.
                ReminderMoreDetailActivity.filter = filter2.getFilterItemList();
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                        ToDoListViewFragment.Companion.newInstance("", Enums.ModuleNames.Reminders.getCode(), null, filter2),
                        "ToDoListViewFragment")
                        .addToBackStack("ToDoListViewFragment").commit();
                break;
            }
            // To-dos owned by the current employee but assigned to someone else, still open, with
            // a remind-on value equal to the current formatted time and an end date after it.
            case toDoTasksAssignedTasks: {
                getSupportActionBar().setTitle(getString(R.string.to_dos));
                DateTime e = new DateTime();
                currentDate = DateUtils.printAsCoreFormattedString(e);
                ApiFilter filter2 = new ApiFilter();
                // RemindOn uses EqualTo against the same string that EndDate uses with
                // GreaterThan, so both compare against one instant.
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("RemindOn",
                                FilterItem.Operator.EqualTo, currentDate, ""));
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("EndDate",
                                FilterItem.Operator.GreaterThan, currentDate, ""));
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Status",
                                FilterItem.Operator.NotEqualTo, String.valueOf(Enums.ToDoStatus.complete.getCode()), ""));
                // NotEqualTo on AssignedTo_ID, combined with Owner_ID equal to the current
                // employee, limits the list to tasks this user handed to others.
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("AssignedTo_ID",
                                FilterItem.Operator.NotEqualTo, localAccountAccess.getCurrentAccount().getEmpId(), ""));
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Owner_ID",
                                FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), ""))
                        .withModuleID(Enums.ModuleNames.ToDo);
                getSupportFragmentManager().beginTransaction()

                        .replace(R.id.fLMessageAttachmentContainer, ToDoListViewFragment.Companion.newInstance("",
                                Enums.ModuleNames.Reminders.getCode(), null, filter2),
                                "ToDoListViewFragment").addToBackStack("ToDoListViewFragment").commit();
                break;
            }
            // Open to-dos assigned to the current employee whose end date has passed. It mirrors
            // the owner-based late case above, with AssignedTo_ID in place of Owner_ID.
            case lateToDoTasksAssignedToMe: {
                getSupportActionBar().setTitle(getString(R.string.to_dos));
                DateTime e = new DateTime();
                currentDate = DateUtils.printAsCoreFormattedString(e);
                ApiFilter filter2 = new ApiFilter();
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("AssignedTo_ID"
                                , FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), ""));
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Status"
                                , FilterItem.Operator.NotEqualTo, String.valueOf(Enums.ToDoStatus.complete.getCode()), ""));
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("EndDate",
                                FilterItem.Operator.LessThan, currentDate, null)).withModuleID(Enums.ModuleNames.ToDo);
                // As in the other late to-do case, the items are also stored in the static list.
                ReminderMoreDetailActivity.filter = filter2.getFilterItemList();
                getSupportFragmentManager().beginTransaction()

                        .replace(R.id.fLMessageAttachmentContainer, ToDoListViewFragment.Companion.newInstance("",
                                Enums.ModuleNames.Reminders.getCode(), null, filter2),
                                "ToDoListViewFragment").addToBackStack("ToDoListViewFragment").commit();
                break;
            }
            // Reviews where the current employee is the reviewer. No title is set in this case.
            case employeeReviewReminder: {
                ApiFilter filter2 = new ApiFilter();
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Reviewer_ID"
                                        , FilterItem.Operator.EqualTo,
                                localAccountAccess.getCurrentAccount().getEmpId(), null));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fLMessageAttachmentContainer, ReviewsListFragment.Companion.newInstance("",true, Enums.ModuleNames.EmployeeReview, filter2),
                                "ReviewsListFragment").addToBackStack("ReviewsListFragment").commit();
                break;
            }
            // Scheduled reviews due as of today.
            case employeeReviewDueReminder: {
                ApiFilter filter2 = new ApiFilter();
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("Status",
                                FilterItem.Operator.EqualTo, String.valueOf(Enums.ReviewStatus.Scheduled.getCode()), null));
                // This DueDate item carries no literal start or end value. It relies instead on
                // the asOfToday time period and value type "1", while the other items compare
                // against values built here.
                filter2.addFilter(new FilterItem().withIsSibling(false).withConjunction(FilterItem.Conjunction.AND)
                        .withValueType(String.valueOf(1))
                        .withTimePeriod(Enums.FilterTimePeriod.asOfToday.toString()).
                                withOperatorFieldStartEndValue("DueDate",
                                FilterItem.Operator.EqualTo, null, null));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fLMessageAttachmentContainer, ReviewsListFragment.Companion.newInstance("",true, Enums.ModuleNames.EmployeeReview, filter2),
                                "ReviewsListFragment").addToBackStack("ReviewsListFragment").commit();
                break;
            }
            // These four types share one branch and close the activity without showing anything.
            case backupReminder:
            case employeeReminder:
            case employeeImportantDates:
            case vendorReminders:
                finish();
                break;
            // Example: with Monday as the first day and today a Wednesday, the range runs from the
            // Monday nine days ago to the Monday two days ago, each printed in the form
            // yyyy-MM-ddT00:00:00.
            case incompleteTimeCard: {
                getSupportActionBar().setTitle("Time Card");
                // The dates go without milliseconds and offset (cutting 10 characters off
                // toString() failed in UTC, printed with "Z"), with a midnight time. This case
                // passes the range from the previous week's first day to this week's first day.
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer, TimeCardParentFragment.Companion.newInstance(startDateTime.minusWeeks(1).toString("yyyy-MM-dd'T'HH:mm:ss"),
                        startDateTime.toString("yyyy-MM-dd'T'HH:mm:ss")),
                        "TimeCardParentFragment").addToBackStack("TimeCardParentFragment").commit();
                break;
            }
            // Same setting as the example above: the range runs from the Monday two days ago to
            // the Monday five days ahead.
            case dailyIncompleteTimecard : {
                getSupportActionBar().setTitle("Time Card");
                // Same date form as the case above, but the range runs from this week's first
                // day to the same day one week later.
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer, TimeCardParentFragment.Companion.newInstance(startDateTime.toString("yyyy-MM-dd'T'HH:mm:ss"),
                        startDateTime.plusWeeks(1).toString("yyyy-MM-dd'T'HH:mm:ss")),
                        "TimeCardParentFragment").addToBackStack("TimeCardParentFragment").commit();
                break;
            }
            // Invoices managed by the current employee whose due date is before now, together with
            // an OR-joined IsDraft condition. filter2 is then passed to the fragment through
            // another name.
            case invoiceEntryReminder: {
                ApiFilter filterObjectModel1 = new ApiFilter();
                // This local hides the field of the same name, so the field is not changed by this
                // case.
                ApiFilter filterObjectModel = new ApiFilter();
                DateTime e = new DateTime();
                currentDate = DateUtils.printAsCoreFormattedString(e);
                ApiFilter filter2 = new ApiFilter();
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("DueDate"
                                , FilterItem.Operator.LessThan, currentDate, ""));
                // The only item in this filter joined with OR, and it has both its start and end
                // values set to null.
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue("IsDraft"
                                , FilterItem.Operator.EqualTo, null, null));
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("ProjectManager_ID"
                                , FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), "")).withModuleID(Enums.ModuleNames.Invoice);
                filterObjectModel = filter2;
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                        InvoicesListFragment.newInstance(filterObjectModel),
                        "InvoicesListFragment")
                        .addToBackStack("InvoicesListFragment").commit();
                break;
            }
            // Invoices due before now, with no employee condition, unlike the other invoice case.
            case pastDueInvoices: {
                DateTime e = new DateTime();
                currentDate = DateUtils.printAsCoreFormattedString(e);
                ApiFilter filter2 = new ApiFilter();
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("DueDate"
                                , FilterItem.Operator.LessThan, currentDate, "")).withModuleID(Enums.ModuleNames.Invoice);
                // The item list is also stored in the static field, as in the late to-do cases.
                ReminderMoreDetailActivity.filter = filter2.getFilterItemList();
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                        InvoicesListFragment.newInstance(filter2),
                        "InvoicesListFragment")
                        .addToBackStack("InvoicesListFragment").commit();
                break;
            }
            // PastDueReimbursables, lateToDoTasksProjectsIManage, minimumRetainerReminder and
            // projectReminders each close the activity, just like the grouped cases above.
            case PastDueReimbursables: {
                finish();
                break;
            }
            case lateToDoTasksProjectsIManage : {
                finish();
                break;
            }
            case minimumRetainerReminder : {
                finish();
                break;
            }
            // Vendor bills due before now. The transaction uses the tag PaymentListFragment, so
            // any lookup by tag must use that string rather than the class name.
            case pastDueVendorBills : {
                DateTime e = new DateTime();
                currentDate = DateUtils.printAsCoreFormattedString(e);
                ApiFilter apiFilter = new ApiFilter();
                apiFilter.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("DueDate"
                                , FilterItem.Operator.LessThan, currentDate, "")).withModuleID(Enums.ModuleNames.VendorBill);
                ReminderMoreDetailActivity.filter = apiFilter.getFilterItemList();
                // The same tag is used by vendorBillEntryReminder, so either case's fragment can
                // be found under it.
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                        VendorBillListFragment.newInstance(apiFilter),
                        "PaymentListFragment")
                        .addToBackStack("PaymentListFragment").commit();
                break;
            }
            // PTO requests in the Submit state that were sent to the current employee and last
            // updated before the start of the current week.
            case pTORequestReminder : {
                getSupportActionBar().setTitle("PTO Requests");
                ApiFilter filterObjectModel = new ApiFilter();
                FilterItem filterParam = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("WorkflowAction",
                                FilterItem.Operator.EqualTo, String.valueOf(Enums.WorkflowAction.Submit.getCode()), "");
                filterObjectModel.withAddFilter(filterParam);
                // startDateTime is the week start computed above. Example: with Monday as the
                // first day and today a Wednesday, only requests last updated before the Monday
                // two days ago, at midnight, match.
                filterParam = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("LastUpdated",
                                FilterItem.Operator.LessThan, DateUtils.printAsCoreFormattedString(startDateTime), null);
                filterObjectModel.withAddFilter(filterParam);
                filterParam = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("SentTo_ID",
                                FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), null);
                filterObjectModel.withAddFilter(filterParam);
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                        PtoListFragment.newInstance(filterObjectModel), "PtoListFragment")
                        .addToBackStack("PtoListFragment").commit();
                break;
            }
            case projectReminders : {
                finish();
                break;
            }
            // Purchase orders in the Submit state that were sent to the current employee. Unlike
            // many cases, this one stores its filter in the field.
            case purchaseOrderEntryReminder: {
                getSupportActionBar().setTitle("Purchase Orders");
                // Assigns the field, replacing any earlier value for this instance.
                filterObjectModel = new ApiFilter();
                FilterItem filterParam = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("WorkflowAction",
                                FilterItem.Operator.EqualTo, String.valueOf(Enums.WorkflowAction.Submit.getCode()), "");
                filterObjectModel.withAddFilter(filterParam);
                filterParam = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("SentTo_ID",
                                FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), null);
                filterObjectModel.withAddFilter(filterParam);
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                        PurchaseOrdersListFragment.newInstance(filterObjectModel), "PurchaseOrdersListFragment")
                        .addToBackStack("PurchaseOrdersListFragment").commit();
                break;
            }
            // Vendor bills in the Submit state that were sent to the current employee and last
            // updated before the week start. Its module is set to VendorBill.
            case vendorBillEntryReminder: {
                ApiFilter filterObjectModel = new ApiFilter();
                FilterItem filterParam = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("WorkflowAction",
                                FilterItem.Operator.EqualTo, String.valueOf(Enums.WorkflowAction.Submit.getCode()), "");
                filterObjectModel.withAddFilter(filterParam);
                filterParam = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("SentTo_ID",
                                FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), null);
                filterObjectModel.withAddFilter(filterParam);
                // The same week-start cut-off as the PTO case, so bills updated earlier in the
                // current week are left out.
                filterParam = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("LastUpdated",
                                FilterItem.Operator.LessThan, DateUtils.printAsCoreFormattedString(startDateTime), null);
                filterObjectModel.withAddFilter(filterParam);
                filterObjectModel.withModuleID(Enums.ModuleNames.VendorBill);
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                        VendorBillListFragment.newInstance(filterObjectModel), "PaymentListFragment")
                        .addToBackStack("PaymentListFragment").commit();
                break;
            }
            // Invoices whose InvoiceStatus equals "0", AND-joined, plus an OR-joined IsDraft item
            // with null values. The module is Invoice.
            case unpostedInvoices: {
                ApiFilter filterObjectModel = new ApiFilter();
                FilterItem filterParam;
                filterParam = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("InvoiceStatus",
                                FilterItem.Operator.EqualTo, "0", null);
                filterObjectModel.withAddFilter(filterParam);
                // As in invoiceEntryReminder, the IsDraft item is the only OR condition and has no
                // values.
                filterParam = new FilterItem().withConjunction(FilterItem.Conjunction.OR)
                        .withOperatorFieldStartEndValue("IsDraft",
                                FilterItem.Operator.EqualTo,
                                null, null);
                filterObjectModel.withAddFilter(filterParam).withModuleID(Enums.ModuleNames.Invoice);
                getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                        InvoicesListFragment.newInstance(filterObjectModel),"InvoicesListFragment").addToBackStack("InvoicesListFragment").commit();
                break;
            }
            // Opportunities assigned to the current employee whose target date falls strictly
            // between one week ago and now. Both bounds use the current time, not midnight.
            // Example: run at noon on a Wednesday, the window runs from noon on the previous
            // Wednesday to noon today.
            case OverDueOpportunities: {
                ApiFilter filterObjectModel = new ApiFilter();
                FilterItem filterParam = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("AssignedTo_ID",
                                FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), null);
                filterObjectModel.withAddFilter(filterParam);
                FilterItem filterParam1 = new FilterItem().withConjunction(FilterItem.Conjunction.AND)

                        .withOperatorFieldStartEndValue("TargetDate",
                                FilterItem.Operator.LessThan,
                                DateUtils.printAsCoreFormattedString(new DateTime()), null);
                filterObjectModel.withAddFilter(filterParam1);
                // GreaterThan one week back and LessThan now give an open interval, so a target
                // date exactly at either bound is excluded.
                FilterItem filterParam2 = new FilterItem().withConjunction(FilterItem.Conjunction.AND)

                        .withOperatorFieldStartEndValue("TargetDate",
                                FilterItem.Operator.GreaterThan,
                                DateUtils.printAsCoreFormattedString(new DateTime().minusWeeks(1)), null);
                filterObjectModel.withAddFilter(filterParam2);
                filterObjectModel.withModuleID(Enums.ModuleNames.Opportunity);
                // finish() only marks the activity to close once this method returns. The Intent
                // built below is still started from this context.
                finish();
                Intent in1 = new Intent(this, CRMHomeActivity.class);
                // Putting the ApiFilter into an extra compiles only because it is Serializable or
                // Parcelable. CRMHomeActivity also receives the Opportunity module and Reminders
                // as the entry type.
                in1.putExtra("com.jalvovex.core.ui.KEY_FILTER", filterObjectModel);
                in1.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Opportunity);
                in1.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reminders);
                startActivity(in1);
                break;
            }
            // Opportunities assigned to the current employee with Type equal to "2" and a last
            // update older than one month before the week start. Like the overdue case, it hands
            // off to CRMHomeActivity.
            case OpportunitiesWithNoActivity: {
                ApiFilter filterObjectModel = new ApiFilter();
                FilterItem filterParam = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("AssignedTo_ID",
                                FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), null);
                filterObjectModel.withAddFilter(filterParam);
                FilterItem filterParam1 = new FilterItem().withConjunction(FilterItem.Conjunction.AND)

                        .withOperatorFieldStartEndValue("Type",
                                FilterItem.Operator.EqualTo,
                                String.valueOf(2), null);
                filterObjectModel.withAddFilter(filterParam1);
                // The cut-off is the week start minus one calendar month, not today minus one
                // month. Joda's minusMonths clamps the day to the month's length, so a start on
                // the 31st moves to the 30th when the month before it has only 30 days.
                FilterItem filterParam2 = new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("LastUpdated",
                                FilterItem.Operator.LessThan, DateUtils.printAsCoreFormattedString(startDateTime.minusMonths(1)),
                                null);
                filterObjectModel.withAddFilter(filterParam2);
                filterObjectModel.withModuleID(Enums.ModuleNames.Opportunity);
                finish();
                Intent in1 = new Intent(this, CRMHomeActivity.class);
                in1.putExtra("com.jalvovex.core.ui.KEY_FILTER", filterObjectModel);
                in1.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Opportunity);
                in1.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reminders);

                startActivity(in1);
                break;
            }
            // To-dos assigned to the current employee, with no status or date conditions.
            case toDoTasksAssignedToMe: {
                DateTime e = new DateTime();
                currentDate = DateUtils.printAsCoreFormattedString(e);
                getSupportActionBar().setTitle(getString(R.string.to_dos));
                ApiFilter filter2 = new ApiFilter();
                filter2.withAddFilter(new FilterItem().withConjunction(FilterItem.Conjunction.AND)
                        .withOperatorFieldStartEndValue("AssignedTo_ID"
                                , FilterItem.Operator.EqualTo, localAccountAccess.getCurrentAccount().getEmpId(), "")).withModuleID(Enums.ModuleNames.ToDo);
                getSupportFragmentManager().beginTransaction()

                        .replace(R.id.fLMessageAttachmentContainer, ToDoListViewFragment.Companion.newInstance("",
                                Enums.ModuleNames.Reminders.getCode(), null, filter2),
                                "ToDoListViewFragment").addToBackStack("ToDoListViewFragment").commit();
                break;
            }
            // Any other type adds no fragment and keeps the activity open with an empty container.
            default:
                break;
        }
    }

    /**
     * super pops the top back stack entry, which leaves the container empty because each case
     * committed one entry. finish() then closes the activity, so a single back press exits.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Handles the up arrow enabled in onCreate by closing the activity. All other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Undoes the registration made in onCreate. Otherwise the process-wide broadcast manager would
     * keep a reference to this receiver, and through the inner class to the finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(recreateFragmentBroadcastReceiver);
    }

    /**
     * A non-static inner class, so that it can reach the enclosing activity's fragment manager.
     */
    public class RecreateFragmentBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            switch (action) {
                // The only action in the filter registered in onCreate, so only this branch does
                // anything.
                case "com.jalvovex.core.ui.timeexpense.BROADCAST_USER_WARNED": {
                    // Replaces whatever reminder view is shown, of any type, with a reviewer view
                    // built from a null filter. commitAllowingStateLoss is used because a
                    // broadcast can arrive after the activity has saved its state, where commit()
                    // would throw IllegalStateException.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fLMessageAttachmentContainer,
                            ReviewerPageContainerFragment
                                    .newInstance(null), "ReviewerPageContainerFragment")
                            .addToBackStack("ReviewerPageContainerFragment").commitAllowingStateLoss();
                }
            }
        }
    }
}
