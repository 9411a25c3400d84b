/*
 * Base for pager screens that page through time periods counted back from the current one.
 * onPageSelected turns the selected position and the adapter's time period into the static
 * startDateTime and endDateTime. It writes that range into the footer and hands it to the subclass
 * through callSync. A date picker, wired up by initDateListener, maps a chosen date back to a
 * pager position, which leads into the same path. On create, the fragment asks
 * EmployeeGetIntentService for the current account's employee and keeps the broadcast result in
 * the static resource field.
 */
package com.jalvovex.core.ui.timeexpense;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.EmployeeModel;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.employee.EmployeeGetIntentService;
import com.jalvovex.core.ui.timeexpense.adapter.page.PagedListPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.joda.time.Years;

public abstract class PageContainerFragment extends Fragment implements ViewPager.OnPageChangeListener {
    public static final String BROADCAST_USER_WARNED = "com.jalvovex.core.ui.timeexpense.BROADCAST_USER_WARNED";
    private static final String BROADCAST_EMPLOYEE_FETCHING_FAILED = "com.jalvovex.core.poseidon.sync.employee.BROADCAST_EMPLOYEE_FETCHING_FAILED";
    private static final String BROADCAST_EMPLOYEE_FETCHED = "com.jalvovex.core.poseidon.sync.employee.BROADCAST_EMPLOYEE_FETCHED";
    /**
     * Static, so it is shared by all instances; the receiver replaces it with the fetched
     * employee, or sets it to null when fetching fails.
     */
    public static EmployeeModel resource = new EmployeeModel();
    public static Boolean isFromReminder = false;
    /**
     * A static range rewritten by each onPageSelected call and passed to callSync; for Day, both
     * ends are the same midnight.
     */
    public static DateTime startDateTime, endDateTime;
    protected ImageButton ibFooterLeft, ibFooterRight;
    protected ViewPager mPager;
    protected PagedListPagerAdapter mPagerAdapter;
    protected TextView tvDateFooter;
    private LocalAccountAccessor accountAccessor;
    /**
     * Stays null until initDateListener runs; showDateDialog hands it to the picker, so a subclass
     * should call initDateListener before showing the dialog if a pick is to move the pager.
     */
    private DatePickerDialog.OnDateSetListener myDateListener;
    private BroadcastReceiver pageContainerBroadcastReceiver = new PageContainerFragmentBroadcastReceiver();

    abstract protected void showPeriodDialog();

    protected void showDateDialog() {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months count from 0, which is why onDateSet adds 1 before giving the month to
        // Joda-Time.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and show it
        new DatePickerDialog(requireActivity(), Utils.INSTANCE.applyDateStyle(getContext()),myDateListener, year, month, day).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        accountAccessor = new LocalAccountAccessor(getContext());

        EmployeeGetIntentService.startActionGetEmployee(getContext(), accountAccessor.getCurrentAccount().getEmpId());

        ArrayList<String> broadcastList = new ArrayList<>();
        broadcastList.add(BROADCAST_EMPLOYEE_FETCHED);
        broadcastList.add(BROADCAST_EMPLOYEE_FETCHING_FAILED);
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(broadcastList);
        // Listens for the two employee broadcasts on the local broadcast manager; onDestroy
        // unregisters it, so the receiver lasts from creation to destruction of the fragment.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(pageContainerBroadcastReceiver, intentFilter);
        LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(getActivity());

        Context context = getContext();
        String employeeId = localAccountAccessor.getCurrentAccount().getEmpId();
        EmployeeGetIntentService.startActionGetEmployee(context, employeeId);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(pageContainerBroadcastReceiver);
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(final int position) {

        // Every case starts from today's midnight, so each range covers whole days regardless of
        // the current time.
        startDateTime = new DateTime().withTimeAtStartOfDay();

        // Page 50000 is the current period; lower positions go back in time
        switch (mPagerAdapter.getTimePeriod()) {
            case Day:
                // Example: position 49998 gives minusDays(2), a one-day range for two days ago.
                startDateTime = startDateTime.minusDays(50000 - position);
                endDateTime = startDateTime;
                tvDateFooter.setText(DateUtils.formatDate(startDateTime, getContext(), Enums.TimePeriod.Day));
                break;
            case Week:
                int currentWeekStartDay = DateUtils.getWeekDayFromGlobalSettings(getContext());
                int dayOfWeek = new LocalDate().getDayOfWeek();

                // Joda-Time numbers days from Monday=1 to Sunday=7, and withDayOfWeek stays inside
                // the current Monday-to-Sunday week, so this can land after today.
                LocalDate startDay = new LocalDate().withDayOfWeek(currentWeekStartDay);

                // When the configured start day falls later in this week than today, the branches
                // below step back one week so the period begins on or before today. Example: with
                // a Saturday (6) start and a Wednesday (3) today, this gives the coming Saturday,
                // and because 6 > 3 it moves back to last Saturday.
                if (Arrays.asList(5,6,7).contains(currentWeekStartDay) && currentWeekStartDay == dayOfWeek) {
                    startDay = new LocalDate().withDayOfWeek(currentWeekStartDay);
                } else if (Arrays.asList(5,6,7).contains(dayOfWeek) && currentWeekStartDay > dayOfWeek) {
                    startDay = startDay.minusWeeks(1);
                } else if (Arrays.asList(1,2,3,4).contains(dayOfWeek) && currentWeekStartDay > dayOfWeek) {
                    startDay = startDay.minusWeeks(1);
                } else if (Arrays.asList(1,2,3,4).contains(dayOfWeek) && currentWeekStartDay >dayOfWeek) {
                    startDay = new LocalDate().withDayOfWeek(currentWeekStartDay);
                }
                startDay = startDay.minusWeeks(50000 - position);
                // LocalDate prints as an ISO date, so parsing that text yields midnight of the
                // same day in the default zone.
                startDateTime = DateTime.parse(startDay.toString());
                // The week ends on the day before the next start day; for example, a Saturday
                // start gives a Friday end.
                endDateTime = startDateTime.plusWeeks(1).minusDays(1);
                tvDateFooter.setText(DateUtils.formatDate(startDateTime, getContext(), Enums.TimePeriod.Week) + " to " + DateUtils.formatDate(endDateTime, getContext(), Enums.TimePeriod.Week));
                break;
            case Month:
                // Example: position 49999 gives the first of last month, and the end becomes the
                // last day of that month, whatever its length.
                startDateTime = startDateTime.withDayOfMonth(1);
                startDateTime = startDateTime.minusMonths(50000 - position);
                endDateTime = startDateTime.plusMonths(1).minusDays(1);
                tvDateFooter.setText(DateUtils.formatDate(startDateTime, getContext(), Enums.TimePeriod.Month));
                break;
            case Year:
                startDateTime = startDateTime.withDayOfMonth(1);
                startDateTime = startDateTime.withMonthOfYear(1);
                // Example: position 49999 gives 1 January of last year.
                startDateTime = startDateTime.minusYears(50000 - position);
                // The end is 31 December of the same year.
                endDateTime = startDateTime.plusYears(1).minusDays(1);
                tvDateFooter.setText(DateUtils.formatDate(startDateTime, getContext(), Enums.TimePeriod.Year));
                break;
            // The position is ignored here; the range runs from 1 January two years back to 1
            // January of next year, covering three calendar years.
            case AllDates:
                startDateTime = startDateTime.withDayOfMonth(1);
                startDateTime = startDateTime.withMonthOfYear(1);
                startDateTime = startDateTime.minusYears(2);
                endDateTime = startDateTime.plusYears(3);
                tvDateFooter.setText("ALL DATES");
                break;
            default:
                // Any other period is switched to Week on the adapter and shown as a Monday-start
                // week ending on the following Monday.
                mPagerAdapter.setTimePeriod(Enums.TimePeriod.Week);
                startDateTime = startDateTime.withDayOfWeek(1);
                startDateTime = startDateTime.minusWeeks(50000 - position);
                endDateTime = startDateTime.plusWeeks(1);
                tvDateFooter.setText(DateUtils.formatDate(startDateTime, getContext(), Enums.TimePeriod.Week) + " to " + DateUtils.formatDate(endDateTime, getContext(), Enums.TimePeriod.Week));
                break;
        }

        // Runs after the static fields are updated, so subclasses see the same range in the
        // parameters and in startDateTime and endDateTime.
        callSync(startDateTime, endDateTime);

    }

    /**
     * Subclasses receive each newly selected range here to load data for it.
     */
    abstract protected void callSync(DateTime startDateTime, DateTime endDateTime);
    protected void initDateListener(){
        myDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                int currentPosition = 0;

                // The picked date keeps the current time of day while now is at midnight, so the
                // between counts truncate toward zero; the else branches subtract one to make up
                // for dates before the period start.
                DateTime dateTime = new DateTime().withYear(year).withMonthOfYear(month + 1).withDayOfMonth(dayOfMonth);
                DateTime now = new DateTime().withTimeAtStartOfDay();
                switch (mPagerAdapter.getTimePeriod()) {
                    case Day:
                        // Example at 10:00: today gives 0 and position 50000. Yesterday is 14
                        // hours before midnight, so it also gives 0, and the else branch makes it
                        // 49999. Two days ago gives -1 and then 49998, matching onPageSelected.
                        currentPosition = Days.daysBetween(now, dateTime).getDays();

                        currentPosition = currentPosition + 50000;
                        if (now.isBefore(dateTime)) {
                            // When the page changes, ViewPager calls onPageSelected, which
                            // recomputes the range and calls callSync.
                            mPager.setCurrentItem(currentPosition);
                        } else {
                            mPager.setCurrentItem(currentPosition - 1);
                        }
                        break;
                    case Week:
                        // Counts weeks from the start of the current week, using the configured
                        // week start day as onPageSelected does.
                        DateTime startDay = now.withDayOfWeek(DateUtils.getWeekDayFromGlobalSettings(getContext()));
                        // If the configured start day falls after today within this week, the
                        // current week began on that day last week.
                        if (startDay.isAfter(now)) {
                            startDay = startDay.minusWeeks(1);
                        }
                        currentPosition = Weeks.weeksBetween(startDay, dateTime).getWeeks();
                        currentPosition = currentPosition + 50000;
                        if (startDay.isBefore(dateTime)) {
                            mPager.setCurrentItem(currentPosition);
                        } else {
                            mPager.setCurrentItem(currentPosition - 1);
                        }
                        break;
                    case Month:
                        // Month and Year count from the first day of the current month or year,
                        // the same starts onPageSelected uses.
                        DateTime startMonth = now.withDayOfMonth(1);
                        currentPosition = Months.monthsBetween(startMonth, dateTime).getMonths();
                        currentPosition = currentPosition + 50000;
                        if (startMonth.isBefore(dateTime)) {
                            mPager.setCurrentItem(currentPosition);
                        } else {
                            mPager.setCurrentItem(currentPosition - 1);

                        }
                        break;
                    case Year:
                        DateTime startYear = now.withDayOfMonth(1).withMonthOfYear(1);
                        currentPosition = Years.yearsBetween(startYear, dateTime).getYears();
                        currentPosition = currentPosition + 50000;
                        if (startYear.isBefore(dateTime)) {
                            mPager.setCurrentItem(currentPosition);
                        } else {
                            mPager.setCurrentItem(currentPosition - 1);
                        }
                        break;
                }
            }
        };
    }
    public class PageContainerFragmentBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            // The action decides the outcome; any other action leaves resource unchanged.
            switch (action) {
                case BROADCAST_EMPLOYEE_FETCHED:
                    resource = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    break;
                case BROADCAST_EMPLOYEE_FETCHING_FAILED:
                    resource = null;
                    break;
            }
        }
    }
}
