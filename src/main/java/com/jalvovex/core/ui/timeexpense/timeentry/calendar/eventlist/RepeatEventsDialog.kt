/*
 * Lets the user edit an event's recurrence rule in a full-screen dialog. The event arrives as a
 * parcelable argument, and its recurrence pattern is held in a working field. onViewCreated wires
 * the spinners, radio groups and listeners so that only one frequency section is visible at a
 * time, then fills the widgets from the existing pattern or starts an empty one. Tapping Save runs
 * onMenuItemClick, which writes the end rule and calls one of the four set*Pattern methods to read
 * the visible section back into the pattern. It then posts the event to a CreateEventViewModel
 * shared with the activity and closes the dialog. Day-of-week values are handled as bit flags
 * everywhere, both as spinner keys and in recurrenceDays.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.util.Preconditions
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.MinMaxFilter
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardViewModelFactory
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import java.util.UUID

/**
 * Acts as the menu item click listener for its own toolbar Save item, so saving always goes
 * through onMenuItemClick.
 */
class RepeatEventsDialog : DialogFragment()
    , ListItemClickHandler
    , MenuItem.OnMenuItemClickListener {
    // Event read from the arguments in onCreate. On save it receives the recurrence flag and
    // pattern and is posted to the view model. If no argument was given it stays null, and every
    // safe-call write on it is skipped.
    private var eventModel: EventModel? = null
    // Working pattern. It starts as the same object that eventModel holds, so writes here also
    // land on the event's pattern; newRecurrence replaces it with a fresh object when the event
    // had none. Spinner listeners and the set*Pattern methods write to it directly.
    private var pattern: EventRecurrencePattern? = null
    private var sharedVM: AttendeeSharedViewModel? = null

    // Day of month behind the yearly up and down arrows. It starts at 0, so the first press of
    // either arrow shows 1: up goes 0 to 1, and down goes 0 to -1, which is clamped to 1.
    private var yearlyOfMonthCounter: Int = 0

    companion object {

        @JvmStatic
        fun newInstance(pattern: EventModel?): RepeatEventsDialog{
            return RepeatEventsDialog().apply {
                arguments = bundleOf("com.jalvovex.core.ui.key_model" to pattern)
            }
        }

    }


    // Activity-scoped, assigned by setupViewModel during onViewCreated; onMenuItemClick posts to
    // it, so reading it before that assignment throws as an uninitialised lateinit.
    lateinit var viewModel: CreateEventViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the frameless overlay theme is in place before the dialog window
        // is built.
        setStyle(STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog)
        this.arguments?.let {
            eventModel = it.getParcelable("com.jalvovex.core.ui.key_model")
            // Only a reference is taken, so the pattern is not separate from the event's own
            // pattern object.
            pattern = eventModel?.eventRecurrencePattern
        }

    }

    override fun onCreateView(
         inflater: LayoutInflater, container: ViewGroup?,
         savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_repeat, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        // The toolbar carries two menus: the selection-list menu, with its sort and search items
        // hidden below, and the assign menu, whose item is relabelled Save.
        view.findViewById<Toolbar>(R.id.toolbar)!!.inflateMenu(R.menu.menu_selection_list_menu)
        view.findViewById<Toolbar>(R.id.toolbar)!!
            .setNavigationIcon(R.drawable.ic_menu_back_24dp)
        view.findViewById<Toolbar>(R.id.toolbar)!!
            .menu.findItem(R.id.sort_az).isVisible = false
        view.findViewById<Toolbar>(R.id.toolbar)!!
            .menu.findItem(R.id.sort_za).isVisible = false
        // Back closes the dialog without posting anything to the view model.
        view.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener() {
            dialog?.dismiss()
        }
        view.findViewById<Toolbar>(R.id.toolbar)!!.menu
            .findItem(R.id.menu_item_selection_list_search).isVisible = false

        view.findViewById<Toolbar>(R.id.toolbar)!!
            .inflateMenu(R.menu.menu_assign)

        view.findViewById<Toolbar>(R.id.toolbar)!!
            .menu.findItem(R.id.menu_assign)
            .apply {
                title = "Save"
                // Routes the Save tap to onMenuItemClick on this dialog.
                setOnMenuItemClickListener(this@RepeatEventsDialog)
            }

        // Must run before any listener can reach onMenuItemClick, because the lateinit viewModel
        // is set here.
        setupViewModel()

        // Keys are frequency codes rather than list positions (note the jump from 1 to 4), and the
        // selected key arrives in the listener as position.
        val eventFrequency = hashMapOf<Int?, String?>()
        eventFrequency[0] = "Daily"
        eventFrequency[1] = "Weekly"
        eventFrequency[4] = "Monthly"
        eventFrequency[5] = "Yearly"
        view.findViewById<CoreSpinnerView>(R.id.svEventFrequency).setAdapter(eventFrequency, 0)
        view.findViewById<CoreSpinnerView>(R.id.svEventFrequency).setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
              // The selected key is written straight into pattern.frequency, so the save dispatch
              // in onMenuItemClick follows the last selection. A key equal to none of the four
              // EventFrequency values changes no visibility.
              pattern?.frequency = position as Int
                if (pattern?.frequency == EventFrequency.DAILY.frequency){
                    view.findViewById<ConstraintLayout>(R.id.dailyRepeatContainer).visibility = View.VISIBLE
                    view.findViewById<ConstraintLayout>(R.id.weeklyContainer).visibility = View.GONE
                    view.findViewById<View>(R.id.monthlyContainer).visibility = View.GONE
                    view.findViewById<View>(R.id.yearlyContainer).visibility = View.GONE
                    view.findViewById<TextInputLayout>(R.id.tilDailyRepeat).hint = "Enter repeat no of days"
                }else if (pattern?.frequency == EventFrequency.WEEKLY.frequency){
                    view.findViewById<ConstraintLayout>(R.id.weeklyContainer).visibility = View.VISIBLE
                    view.findViewById<ConstraintLayout>(R.id.dailyRepeatContainer).visibility = View.GONE
                    view.findViewById<View>(R.id.monthlyContainer).visibility = View.GONE
                    view.findViewById<View>(R.id.yearlyContainer).visibility = View.GONE
                    view.findViewById<TextInputLayout>(R.id.tilWeeklyRepeat).hint = "Enter repeat no of weeks"
                }else if (pattern?.frequency == EventFrequency.MONTHLY.frequency){
                    view.findViewById<View>(R.id.monthlyContainer).visibility = View.VISIBLE
                    view.findViewById<ConstraintLayout>(R.id.weeklyContainer).visibility = View.GONE
                    view.findViewById<View>(R.id.yearlyContainer).visibility = View.GONE
                    view.findViewById<MaterialTextView>(R.id.repeatLbl)!!.visibility = View.GONE
                    view.findViewById<ConstraintLayout>(R.id.dailyRepeatContainer).visibility = View.GONE
                    view.findViewById<TextInputLayout>(R.id.tilWeeklyRepeat).hint = "Enter repeat no of months"
                }else if (pattern?.frequency == EventFrequency.YEARLY.frequency){
                    view.findViewById<View>(R.id.yearlyContainer).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.monthlyContainer).visibility = View.GONE
                    view.findViewById<ConstraintLayout>(R.id.weeklyContainer).visibility = View.GONE
                    view.findViewById<ConstraintLayout>(R.id.dailyRepeatContainer).visibility = View.GONE
                    view.findViewById<MaterialTextView>(R.id.repeatLbl)!!.visibility = View.GONE
                }
            }
        })


        // End-rule keys: 0 is never, 1 ends after a count of occurrences, 2 ends on a date.
        // onMenuItemClick switches on the same keys.
        val endsOn = hashMapOf<Int?, String?>()
        endsOn[0] = "Never"
        endsOn[1] = "After Number of Occurrences"
        endsOn[2] = "On"
        view.findViewById<CoreSpinnerView>(R.id.svEndsOnDD).setAdapter(endsOn, 0)
        view.findViewById<CoreSpinnerView>(R.id.svEndsOnDD).setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                // Each choice clears the field used by the other choices and shows only its own
                // input. This keeps count and until from both being set, which is the split that
                // updateRecurrence later reads to pick the spinner position.
                when(position as Int){
                    0 ->{
                        pattern?.until=null
                        pattern?.count=0
                        view.findViewById<TextInputLayout>(R.id.tilAfterOccurances).visibility = View.GONE
                        view.findViewById<CoreSpinnerDialogView>(R.id.svEndsOnDate).visibility = View.GONE
                    }
                    1 ->{
                        pattern?.until=null
                        view.findViewById<TextInputLayout>(R.id.tilAfterOccurances).visibility = View.VISIBLE
                        view.findViewById<CoreSpinnerDialogView>(R.id.svEndsOnDate).visibility = View.GONE
                    }
                    2 ->{
                        pattern?.count=0
                        view.findViewById<TextInputLayout>(R.id.tilAfterOccurances).visibility = View.GONE
                        view.findViewById<CoreSpinnerDialogView>(R.id.svEndsOnDate).visibility = View.VISIBLE
                    }
                }
            }
        })

        // Switches between the day-of-month layout and the nth-weekday layout; setMonthlyPattern
        // reads the checked id to decide which fields to save.
        view.findViewById<RadioGroup>(R.id.rgMonthly).setOnCheckedChangeListener{ group, checkedId ->
            when(checkedId){
                 R.id.rbMonthlyDay -> {
                     view.findViewById<ConstraintLayout>(R.id.monthlyDayContainer).visibility = View.VISIBLE
                     view.findViewById<ConstraintLayout>(R.id.monthlyDayDetailContainer).visibility = View.GONE
                }
                 R.id.rbMonthlyDetail -> {
                     view.findViewById<ConstraintLayout>(R.id.monthlyDayContainer).visibility = View.GONE
                     view.findViewById<ConstraintLayout>(R.id.monthlyDayDetailContainer).visibility = View.VISIBLE
                 }
            }
        }

        // Keys 0 to 5 are saved as setPosition by both the monthly and yearly detail forms, with
        // Last stored as 5.
        val priority = hashMapOf<Int?, String?>()
        priority[0] = "None"
        priority[1] = "First"
        priority[2] = "Second"
        priority[3] = "Third"
        priority[4] = "Fourth"
        priority[5] = "Last"
        view.findViewById<CoreSpinnerView>(R.id.svMonthlyDetailMonthTime).setAdapter(priority, 0)
        // This listener and the other empty ones below are left empty because the values are read
        // from the spinner key at save time.
        view.findViewById<CoreSpinnerView>(R.id.svMonthlyDetailMonthTime).setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {

            }
        })

        // Week days are bit flags: Sunday = 1 up to Saturday = 64
        val day = hashMapOf<Int?, String?>()
        // Because each key is the flag value itself, a spinner key can be stored directly as byDay
        // and as a one-element recurrenceDays list.
        day[1] = "Sunday"
        day[2] = "Monday"
        day[4] = "Tuesday"
        day[8] = "Wednesday"
        day[16] = "Thursday"
        day[32] = "Friday"
        day[64] = "Saturday"
        view.findViewById<CoreSpinnerView>(R.id.svMonthlyDetailWeekDay).setAdapter(day,1)
        view.findViewById<CoreSpinnerView>(R.id.svMonthlyDetailWeekDay).setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {

            }
        })

        // Switches between the fixed date form and the nth-weekday-of-month form; setYearlyPattern
        // reads the checked id.
        view.findViewById<RadioGroup>(R.id.rgYearly).setOnCheckedChangeListener{ group, checkedId ->
            when(checkedId){
                R.id.rbYearlyDetail -> {
                    view.findViewById<ConstraintLayout>(R.id.svDateYearlyOf).visibility = View.GONE
                    view.findViewById<ConstraintLayout>(R.id.yearlyDetailContainer).visibility = View.VISIBLE
                }
                R.id.rbYearlyYear -> {
                    view.findViewById<ConstraintLayout>(R.id.svDateYearlyOf).visibility = View.VISIBLE
                    view.findViewById<ConstraintLayout>(R.id.yearlyDetailContainer).visibility = View.GONE
                }
            }
        }

        // Key 0 means no month and keys 1 to 12 are the months; the chosen key is saved as
        // byMonth.
        val month = hashMapOf<Int?, String?>()
        month[0] = "None"
        month[1] = "January"
        month[2] = "February"
        month[3] = "March"
        month[4] = "April"
        month[5] = "May"
        month[6] = "June"
        month[7] = "July"
        month[8] = "August"
        month[9] = "September"
        month[10] = "October"
        month[11] = "November"
        month[12] = "December"
        view.findViewById<CoreSpinnerView>(R.id.svYearlyMonth).setAdapter(month,0)
        view.findViewById<CoreSpinnerView>(R.id.svYearlyMonth).setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {

            }
        })
        // Example: at 31, up gives 32, which is clamped back to 31, and the field shows 31.
        view.findViewById<ImageView>(R.id.imgYearlyUp).setOnClickListener{
             yearlyOfMonthCounter++
             if(yearlyOfMonthCounter > 31){
                 yearlyOfMonthCounter = 31
             }
            view.findViewById<TextInputEditText>(R.id.etYearlyOfMonthDay).setText(yearlyOfMonthCounter.toString())
        }
        view.findViewById<ImageView>(R.id.imgYearlyDown).setOnClickListener{
             yearlyOfMonthCounter--
             if(yearlyOfMonthCounter < 1){
                 yearlyOfMonthCounter = 1
             }
            view.findViewById<TextInputEditText>(R.id.etYearlyOfMonthDay).setText(yearlyOfMonthCounter.toString())
        }
        view.findViewById<TextView>(R.id.etYearlyOfMonthDay)!!.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(p0: Editable?) {
                // Only typed input updates the counter, not text set by the arrows
                if (view.findViewById<TextInputEditText>(R.id.etYearlyOfMonthDay)?.hasFocus()!!) {
                      // Typed text that is empty or not a number sets the counter to 0, so the
                      // next press of up shows 1.
                      yearlyOfMonthCounter =
                        p0.toString().toIntOrNull() ?: 0
                }
            }
        })
        // Built with the same bounds, 1 and 31, that the arrow handlers clamp to.
        view.findViewById<TextInputEditText>(R.id.etYearlyOfMonthDay).filters =
            arrayOf<InputFilter>(MinMaxFilter(1, 31))


        // The yearly detail spinners reuse the priority, day and month maps, so their keys mean
        // the same as in the monthly form.
        view.findViewById<CoreSpinnerView>(R.id.svYearlyDetailTime).setAdapter(priority, 0)
        view.findViewById<CoreSpinnerView>(R.id.svYearlyDetailTime).setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {

            }
        })
        view.findViewById<CoreSpinnerView>(R.id.svYearlyDetailWeekDay).setAdapter(day,1)
        view.findViewById<CoreSpinnerView>(R.id.svYearlyDetailWeekDay).setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {

            }
        })
        view.findViewById<CoreSpinnerView>(R.id.svYearlyDetailMonth).setAdapter(month,0)
        view.findViewById<CoreSpinnerView>(R.id.svYearlyDetailMonth).setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {

            }
        })
        // Must come after every adapter is set, because updateRecurrence positions these spinners.
        // pattern is null here when there was no event argument or the event had no pattern.
        if (pattern==null) newRecurrence() else updateRecurrence()
    }

    // Creates a new pattern with whatever defaults EventRecurrencePattern gives it and shows only
    // the daily section; the spinners keep the keys passed to setAdapter.
    private fun newRecurrence(){
        pattern = EventRecurrencePattern()
        view?.findViewById<ConstraintLayout>(R.id.dailyRepeatContainer)!!.visibility = View.VISIBLE
    }

    // Rebuilds the UI from the loaded pattern. A byDay of 0 selects the date-based form for
    // monthly and yearly, matching how setMonthlyPattern and setYearlyPattern write byDay 0 for
    // that form and a weekday flag otherwise.
    private fun updateRecurrence(){
        view?.findViewById<CoreSpinnerView>(R.id.svEventFrequency)!!.setDefaultPosition(pattern?.frequency)
        if (pattern?.frequency == EventFrequency.DAILY.frequency){
            view?.findViewById<ConstraintLayout>(R.id.dailyRepeatContainer)!!.visibility = View.VISIBLE
            // The weekday switch is on whenever recurrenceDays is non-empty; setDailyPattern
            // writes the Monday to Friday list when the switch is on and an empty list when it is
            // off.
            view?.findViewById<SwitchMaterial>(R.id.switchWeekDay)!!.isChecked =!(pattern?.recurrenceDays.isNullOrEmpty())
            view?.findViewById<TextInputLayout>(R.id.tilDailyRepeat)!!.hint = "Enter repeat no of days"
            view?.findViewById<TextInputEditText>(R.id.etDailyRepeat)!!.setText(pattern?.interval.toString())
        }
        else if (pattern?.frequency == EventFrequency.WEEKLY.frequency){
            view?.findViewById<ConstraintLayout>(R.id.weeklyContainer)!!.visibility = View.VISIBLE
            view?.findViewById<TextInputLayout>(R.id.tilWeeklyRepeat)!!.hint = "Enter repeat no of weeks"
            view?.findViewById<TextInputEditText>(R.id.etWeeklyRepeat)!!.setText(pattern?.interval.toString())
            val days = pattern?.recurrenceDays ?: arrayListOf()
            // Each flag present checks its box. For example, [2, 32] checks Monday and Friday.
            // Boxes are only ever checked here, never cleared.
            if (days.contains(1)) view?.findViewById<MaterialCheckBox>(R.id.cbWeeklySunday)!!.isChecked = true
            if (days.contains(2)) view?.findViewById<MaterialCheckBox>(R.id.cbWeeklyMonday)!!.isChecked = true
            if (days.contains(4)) view?.findViewById<MaterialCheckBox>(R.id.cbWeeklyTuesday)!!.isChecked = true
            if (days.contains(8)) view?.findViewById<MaterialCheckBox>(R.id.cbWeeklyWednsday)!!.isChecked = true
            if (days.contains(16)) view?.findViewById<MaterialCheckBox>(R.id.cbWeeklyThursday)!!.isChecked = true
            if (days.contains(32)) view?.findViewById<MaterialCheckBox>(R.id.cbWeeklyFriday)!!.isChecked = true
            if (days.contains(64)) view?.findViewById<MaterialCheckBox>(R.id.cbWeeklySaturday)!!.isChecked = true
        }
        else if (pattern?.frequency == EventFrequency.MONTHLY.frequency){
            view?.findViewById<View>(R.id.monthlyContainer)!!.visibility = View.VISIBLE
            view?.findViewById<MaterialTextView>(R.id.repeatLbl)!!.visibility = View.GONE
            if (pattern?.byDay == 0){
                view?.findViewById<RadioButton>(R.id.rbMonthlyDay)!!.isChecked = true
                // The stored day is shown with an ordinal suffix, for example 22 becomes "22nd".
                // setMonthlyPattern strips the suffix again with removeSuffix.
                val suffix = getDayOfMonthSuffix(pattern?.byMonthDay.toString())
                view?.findViewById<TextInputEditText>(R.id.etMonthlyDayOf)!!.setText("${pattern?.byMonthDay}$suffix")
                view?.findViewById<TextInputEditText>(R.id.etMonthlyMonthOf)!!.setText(pattern?.interval.toString())
            }else{
                view?.findViewById<RadioButton>(R.id.rbMonthlyDetail)!!.isChecked = true
                view?.findViewById<CoreSpinnerView>(R.id.svMonthlyDetailMonthTime)!!.setDefaultPosition(pattern?.setPosition)
                view?.findViewById<CoreSpinnerView>(R.id.svMonthlyDetailWeekDay)!!.setDefaultPosition(pattern?.byDay)
                view?.findViewById<TextInputEditText>(R.id.etMonthlyMonthDetailInterval)!!.setText(pattern?.interval.toString())
            }
        }
        else if (pattern?.frequency == EventFrequency.YEARLY.frequency){
            view?.findViewById<View>(R.id.yearlyContainer)!!.visibility = View.VISIBLE
            view?.findViewById<MaterialTextView>(R.id.repeatLbl)!!.visibility = View.GONE
            view?.findViewById<TextInputEditText>(R.id.etYearlyYear)!!.setText(pattern?.interval.toString())
            if (pattern?.byDay == 0){
                view?.findViewById<RadioButton>(R.id.rbYearlyYear)!!.isChecked = true
                view?.findViewById<CoreSpinnerView>(R.id.svYearlyMonth)!!.setDefaultPosition(pattern?.byMonth)
                // Keeps the arrows continuing from the loaded day rather than from 0.
                yearlyOfMonthCounter =pattern?.byMonthDay ?: 0
                view?.findViewById<TextInputEditText>(R.id.etYearlyOfMonthDay)!!.setText(pattern?.byMonthDay.toString())
            }else{
                view?.findViewById<RadioButton>(R.id.rbYearlyDetail)!!.isChecked = true
                view?.findViewById<CoreSpinnerView>(R.id.svYearlyDetailTime)!!.setDefaultPosition(pattern?.setPosition)
                view?.findViewById<CoreSpinnerView>(R.id.svYearlyDetailWeekDay)!!.setDefaultPosition(pattern?.byDay)
                view?.findViewById<CoreSpinnerView>(R.id.svYearlyDetailMonth)!!.setDefaultPosition(pattern?.byMonth)
            }
        }
        // The end rule is inferred from the two fields: no until and count 0 means never; no until
        // and a non-zero count means after N; an until with count 0 means on a date. An until with
        // a non-zero count matches none of these, and the spinner is left unchanged.
        if (pattern?.until==null&&pattern?.count==0 ){
            view?.findViewById<CoreSpinnerView>(R.id.svEndsOnDD)!!.setDefaultPosition(0)
        }else if (pattern?.until==null&&pattern?.count!=0){
            view?.findViewById<TextInputEditText>(R.id.etAfterOccurances)!!.setText(pattern?.count.toString())
            view?.findViewById<CoreSpinnerView>(R.id.svEndsOnDD)!!.setDefaultPosition(1)
        }else if (pattern?.until!=null&&pattern?.count==0){
            // until is stored as a core-formatted string; this parse is the inverse of
            // printAsCoreFormattedString in onMenuItemClick.
            view?.findViewById<CoreSpinnerDialogView>(R.id.svEndsOnDate)!!.setDate(DateUtils.tryToParseCoreFormattedDate(pattern?.until!!))
            view?.findViewById<CoreSpinnerView>(R.id.svEndsOnDD)!!.setDefaultPosition(2)
        }
    }

    private fun setupViewModel() {
        // Scoping to requireActivity() gives the same CreateEventViewModel instance to every
        // fragment of that activity that asks for it with this class.
        viewModel = ViewModelProvider(requireActivity(), TimeCardViewModelFactory(requireContext())).get(CreateEventViewModel::class.java)

    }

    // Returns the English ordinal suffix for a day given as text. 11 to 13 are checked first so
    // that 11 gives th rather than st; otherwise the last digit decides, so 21 gives st, 22 nd, 23
    // rd and 24 th. Empty text returns "". Text that is not a number throws from parseInt, and a
    // number outside 1 to 31 throws from checkArgument.
    fun getDayOfMonthSuffix(n: String): String {
        if (n.isEmpty()) return ""
        val nInt = Integer.parseInt(n)
        Preconditions.checkArgument(
            nInt in 1..31,
            "illegal day of month: $n"
        )
        return if (nInt in 11..13) {
            "th"

        } else {
            when (nInt % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }
    }

    // Removes every occurrence of th, nd, st and rd anywhere in the text, in that order, so "22nd"
    // becomes "22". Empty text is returned unchanged.
    fun removeSuffix(incomingString: String): String {
        if (incomingString.isEmpty()) return incomingString
        return incomingString
            .replace("th", "")
            .replace("nd", "")
            .replace("st", "")
            .replace("rd", "")

    }

    override fun onListItemClickedListener(id: String) {
        TODO("Not yet implemented")
    }

    // Re-reads the frequency from the spinner key, then parses the repeat count: blank gives 1,
    // and non-numeric text throws from toInt.
    fun setDailyPattern(){
        pattern?.frequency = view?.findViewById<CoreSpinnerView>(R.id.svEventFrequency)!!.key as Int?
        pattern?.apply {
            interval = view?.findViewById<TextInputEditText>(R.id.etDailyRepeat)!!.text.toString().let {
                if (it.isBlank()) 1 else it.toInt()
            }
        }
        if (view?.findViewById<SwitchMaterial>(R.id.switchWeekDay)!!.isChecked) {
            // Monday to Friday
            pattern?.byDay = 62
            pattern?.recurrenceDays = arrayListOf(2, 4, 8, 16, 32)
            pattern?.interval = 0
        } else{
            pattern?.byDay = 0
            pattern?.recurrenceDays = arrayListOf()
        }
    }
    // Sums the flags of the checked boxes. For example, Monday and Wednesday give 2 + 8 = 10, and
    // recurrenceDays becomes [2, 8].
    fun setWeeklyPattern(){
        pattern?.frequency = view?.findViewById<CoreSpinnerView>(R.id.svEventFrequency)!!.key as Int?
        pattern?.apply {
            interval = view?.findViewById<TextInputEditText>(R.id.etWeeklyRepeat)!!.text.toString().let {
                if (it.isBlank()) 1 else it.toInt()
            }
        }
        var days = 0
        if (view?.findViewById<MaterialCheckBox>(R.id.cbWeeklySunday)!!.isChecked) days += 1
        if (view?.findViewById<MaterialCheckBox>(R.id.cbWeeklyMonday)!!.isChecked) days += 2
        if (view?.findViewById<MaterialCheckBox>(R.id.cbWeeklyTuesday)!!.isChecked) days += 4
        if (view?.findViewById<MaterialCheckBox>(R.id.cbWeeklyWednsday)!!.isChecked) days += 8
        if (view?.findViewById<MaterialCheckBox>(R.id.cbWeeklyThursday)!!.isChecked) days += 16
        if (view?.findViewById<MaterialCheckBox>(R.id.cbWeeklyFriday)!!.isChecked) days += 32
        if (view?.findViewById<MaterialCheckBox>(R.id.cbWeeklySaturday)!!.isChecked) days += 64
        // No day checked means every day of the week
        pattern?.byDay = if (days != 0) days else 127
        // The filter uses the raw sum, so when no box is checked byDay is 127 but recurrenceDays
        // comes out empty.
        pattern?.recurrenceDays = arrayListOf(1, 2, 4, 8, 16, 32, 64).filterTo(arrayListOf()) { (days and it) != 0 }
    }
    // When no monthly radio button is checked, neither branch runs and only the frequency is
    // written.
    fun setMonthlyPattern(){
        pattern?.frequency = view?.findViewById<CoreSpinnerView>(R.id.svEventFrequency)!!.key as Int?
        val checkedId = view?.findViewById<RadioGroup>(R.id.rgMonthly)!!.checkedRadioButtonId
        if (checkedId == R.id.rbMonthlyDay ){
            pattern?.byDay = 0
            pattern?.recurrenceDays = arrayListOf()
            pattern?.setPosition = 0

            pattern?.apply {
                // For example, "15th" has its suffix stripped to 15; a blank field gives 1.
                this.byMonthDay = view?.findViewById<TextInputEditText>(R.id.etMonthlyDayOf)!!.text.toString().let {
                    if (it.isBlank()) 1 else (removeSuffix(it)).toInt()
                }
            }
            pattern?.apply {
                interval = removeSuffix(view?.findViewById<TextInputEditText>(R.id.etMonthlyMonthOf)!!.text.toString()).let {
                    if (it.isBlank()) 1 else view?.findViewById<TextInputEditText>(R.id.etMonthlyMonthOf)!!.text.toString().toInt()
                }
            }
        }else if (view?.findViewById<RadioGroup>(R.id.rgMonthly)!!.checkedRadioButtonId == R.id.rbMonthlyDetail ){
            // A byMonthDay of 0 together with a weekday flag in byDay marks the nth-weekday form.
            // Here the whole pattern comes from the three inputs: position key, weekday key and
            // interval text.
            pattern?.byMonthDay = 0

            pattern?.setPosition = view?.findViewById<CoreSpinnerView>(R.id.svMonthlyDetailMonthTime)!!.key as Int?
            pattern?.byDay = view?.findViewById<CoreSpinnerView>(R.id.svMonthlyDetailWeekDay)!!.key as Int?
            pattern?.recurrenceDays = arrayListOf(view?.findViewById<CoreSpinnerView>(R.id.svMonthlyDetailWeekDay)!!.key as Int)
            pattern?.apply {
                interval = view?.findViewById<TextInputEditText>(R.id.etMonthlyMonthDetailInterval)!!.text.toString().let {
                    if (it.isBlank()) 1 else it.toInt()
                }
            }
        }
    }

    // The year interval is parsed before the form is chosen, so it is saved for both radio
    // choices.
    fun setYearlyPattern(){
        pattern?.frequency = view?.findViewById<CoreSpinnerView>(R.id.svEventFrequency)!!.key as Int?
        pattern?.apply {
            interval = removeSuffix(view?.findViewById<TextInputEditText>(R.id.etYearlyYear)!!.text.toString()).let {
                if (it.isBlank()) 1 else view?.findViewById<TextInputEditText>(R.id.etYearlyYear)!!.text.toString().toInt()
            }
        }
        if (view?.findViewById<RadioGroup>(R.id.rgYearly)!!.checkedRadioButtonId == R.id.rbYearlyYear ){
            pattern?.byDay = 0
            pattern?.recurrenceDays = arrayListOf()
            pattern?.setPosition = 0
            // For example, March with day 15 gives byMonth 3 and byMonthDay 15, with byDay and
            // setPosition set to 0.
            pattern?.byMonth = view?.findViewById<CoreSpinnerView>(R.id.svYearlyMonth)!!.key as Int?
            pattern?.apply {
                this.byMonthDay = view?.findViewById<TextInputEditText>(R.id.etYearlyOfMonthDay)!!.text.toString().let {
                    if (it.isBlank()) 1 else (removeSuffix(it)).toInt()
                }
            }
        }else if (view?.findViewById<RadioGroup>(R.id.rgYearly)!!.checkedRadioButtonId == R.id.rbYearlyDetail ){
            // The detail form stores position, weekday flag and month from the three spinner keys,
            // and sets byMonthDay to 0.
            pattern?.byMonthDay = 0
            pattern?.setPosition = view?.findViewById<CoreSpinnerView>(R.id.svYearlyDetailTime)!!.key as Int?
            pattern?.byDay = view?.findViewById<CoreSpinnerView>(R.id.svYearlyDetailWeekDay)!!.key as Int?
            pattern?.byMonth = view?.findViewById<CoreSpinnerView>(R.id.svYearlyDetailMonth)!!.key as Int?
            pattern?.recurrenceDays = arrayListOf(view?.findViewById<CoreSpinnerView>(R.id.svYearlyDetailWeekDay)!!.key as Int)
        }
    }

    // Runs in a fixed order: the end rule first, then the frequency-specific setter, then the
    // event flag and pattern ID, then the post and dismiss. Returning true consumes the click,
    // including the early return when no date is chosen.
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // For key 1, a blank field counts as one occurrence. Key 2 needs a date chosen; without
        // one a message is shown and the dialog stays open.
        when(view?.findViewById<CoreSpinnerView>(R.id.svEndsOnDD)!!.key){
            0->{
                pattern?.count=0
                pattern?.until=null
            }
            1->{
                pattern?.apply {
                    // For example, "5" gives a count of 5. until is not cleared here because
                    // selecting key 1 in the ends-on spinner already set it to null.
                    count = view?.findViewById<TextInputEditText>(R.id.etAfterOccurances)!!.text.toString().let {
                        if (it.isBlank()) 1 else it.toInt()
                    }
                }
            }
            2->{
                val endDate = view?.findViewById<CoreSpinnerDialogView>(R.id.svEndsOnDate)!!.date
                if (endDate == null) {
                    Toast.makeText(requireContext(), "Select an end date", Toast.LENGTH_SHORT).show()
                    return true
                }
                pattern?.count=0
                pattern?.apply {
                    until= DateUtils.printAsCoreFormattedString(endDate)
                }
            }
        }
        // The dispatch goes by pattern.frequency, which is set either by the frequency listener or
        // by the loaded pattern. Each setter then re-reads the spinner key.
        if (pattern?.frequency == EventFrequency.DAILY.frequency){
            setDailyPattern()
        }else if (pattern?.frequency == EventFrequency.WEEKLY.frequency){
            setWeeklyPattern()
        }else if (pattern?.frequency == EventFrequency.MONTHLY.frequency){
            setMonthlyPattern()
        }else if (pattern?.frequency == EventFrequency.YEARLY.frequency){
            setYearlyPattern()
        }
        eventModel?.isRecurringEvent = true
        // Re-attaching is needed when newRecurrence created a pattern the event did not yet hold.
        eventModel?.eventRecurrencePattern = pattern
        if(eventModel?.eventRecurrencePattern?.eventRecurrencePattern_ID != UUID(0L, 0L).toString()) {
            // (ex) Currently a GUID value does exist.  Indicate that this record has been updated.
            eventModel?.eventRecurrencePattern?.myState = Enums.MyState.Dirty.ordinal
        } else
        {
            // (ex) Assign a new GUID because the current one was missing.
            val createGuid =  (
                    UUID.randomUUID().toString()
                    )
            // The same new ID is written to both the pattern and the event, so the two IDs match.
            eventModel?.eventRecurrencePattern?.eventRecurrencePattern_ID = createGuid
            eventModel?.eventRecurrencePattern_ID = createGuid

        }
        // postValue hands the event to observers of recurrance on the main thread later, while the
        // dialog is dismissed right away.
        viewModel.recurrance.postValue(eventModel)
        dismiss()
        return true
    }
}
