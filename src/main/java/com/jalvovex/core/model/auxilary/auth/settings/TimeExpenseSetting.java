/*
 * Holds time and expense entry settings as a plain Jackson data object: an ObjectMapper fills it
 * from a JSON object whose keys are PascalCase names, and writes it back under the same keys. Each
 * value sits in its own private field and is reached only through a matching getter and setter.
 * There are no checks, defaults or links between fields, so setters can be called in any order.
 * Every field is a wrapper type, so a key absent from the JSON leaves its field null, and every
 * setter accepts null. Values are not interpreted here; the code that reads them decides what they
 * mean.
 */
package com.jalvovex.core.model.auxilary.auth.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys that match no property here are skipped instead of making deserialization throw, so
 * extra settings in the payload do not break reading this object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeExpenseSetting {

    /**
     * Boolean rather than boolean lets a missing key stay null, distinct from false. A caller that
     * unboxes it, as in if (getSkipEntryEvaluation()), throws NullPointerException when the key
     * was absent.
     */
    @JsonProperty("SkipEntryEvaluation")
    private Boolean skipEntryEvaluation;

    @JsonProperty("ApplySkipEntryEvaluationExistingProjects")
    private Boolean applySkipEntryEvaluationExistingProjects;

    @JsonProperty("CompareAmountAgainstTotalBudget")
    private Boolean compareAmountAgainstTotalBudget;

    @JsonProperty("EvaluateEntryBillableStatusOnValue")
    private Boolean evaluateEntryBillableStatusOnValue;

    @JsonProperty("RemindToSubmitNewEntries")
    private Boolean remindToSubmitNewEntries;

    @JsonProperty("AddEntryMemosToJournal")
    private Boolean addEntryMemosToJournal;

    /**
     * Property names are matched case-sensitively by default. A payload key spelled
     * expenseEntryMemoRequired in lower camel case would not bind here, and because of
     * ignoreUnknown it would be dropped rather than reported.
     */
    @JsonProperty("ExpenseEntryMemoRequired")
    private Boolean expenseEntryMemoRequired;

    @JsonProperty("TimeEntryMemoRequired")
    private Boolean timeEntryMemoRequired;

    /**
     * The four IgnoreSaveDelete values are Integer. A JSON number outside the int range makes
     * Jackson fail the whole read. A JSON null or a missing key leaves null, which callers must
     * test before comparing.
     */
    @JsonProperty("IgnoreSaveDeleteTimeEntryOlderThan")
    private Integer ignoreSaveDeleteTimeEntryOlderThan;

    @JsonProperty("IgnoreSaveDeleteTimeEntryNewerThan")
    private Integer ignoreSaveDeleteTimeEntryNewerThan;

    @JsonProperty("IgnoreSaveDeleteExpenseEntryOlderThan")
    private Integer ignoreSaveDeleteExpenseEntryOlderThan;

    @JsonProperty("IgnoreSaveDeleteExpenseEntryNewerThan")
    private Integer ignoreSaveDeleteExpenseEntryNewerThan;

    /**
     * Kept as text, unlike SmallestStartStopIncrement below, so whatever string the JSON carries
     * is stored unparsed. Any conversion to a number is left to the caller.
     */
    @JsonProperty("SmallestIncrement")
    private String smallestIncrement;

    @JsonProperty("ApplySmallestIncrementBillableHoursOnly")
    private Boolean applySmallestIncrementBillableHoursOnly;

    /**
     * Integer counterpart to SmallestIncrement; the two are independent fields, and nothing here
     * keeps them consistent.
     */
    @JsonProperty("SmallestStartStopIncrement")
    private Integer smallestStartStopIncrement;

    @JsonProperty("ProjectAutoApproveTimeEntries")
    private Boolean projectAutoApproveTimeEntries;

    @JsonProperty("EmployeeAutoApproveTime")
    private Boolean employeeAutoApproveTime;

    @JsonProperty("AllowNegativeTimeEntry")
    private Boolean allowNegativeTimeEntry;

    @JsonProperty("AllowZeroHourTimeEntry")
    private Boolean allowZeroHourTimeEntry;

    @JsonProperty("AdjustStopTime")
    private Boolean adjustStopTime;

    @JsonProperty("ProjectAutoApproveExpenseEntries")
    private Boolean projectAutoApproveExpenseEntries;

    @JsonProperty("EmployeeAutoApproveExpense")
    private Boolean employeeAutoApproveExpense;

    @JsonProperty("TimeCardMaxEmailNotification")
    private Boolean timeCardMaxEmailNotification;

    @JsonProperty("ExpenseMaxEmailNotification")
    private Boolean expenseMaxEmailNotification;

    @JsonProperty("EmailTimeCardToManager")
    private Boolean emailTimeCardToManager;

    @JsonProperty("EmailExpenseToManager")
    private Boolean emailExpenseToManager;

    /**
     * Free text held as given, with no length limit, trimming or escaping applied; null when the
     * key is absent.
     */
    @JsonProperty("DefaultEmailText")
    private String defaultEmailText;

    /**
     * The getter and setter repeat the field's JSON name, and Jackson merges annotations from the
     * field, getter and setter of one property. Renaming only one of them can make Jackson see
     * separately named properties or report a conflict, so all three must change together.
     */
    @JsonProperty("SkipEntryEvaluation")
    public Boolean getSkipEntryEvaluation() {
        return skipEntryEvaluation;
    }

    /**
     * Stores the value as passed, null included, with no validation. Jackson calls it once per
     * matching key during reading, so by default a key repeated in the JSON leaves the last value.
     */
    @JsonProperty("SkipEntryEvaluation")
    public void setSkipEntryEvaluation(Boolean skipEntryEvaluation) {
        this.skipEntryEvaluation = skipEntryEvaluation;
    }

    @JsonProperty("ApplySkipEntryEvaluationExistingProjects")
    public Boolean getApplySkipEntryEvaluationExistingProjects() {
        return applySkipEntryEvaluationExistingProjects;
    }

    @JsonProperty("ApplySkipEntryEvaluationExistingProjects")
    public void setApplySkipEntryEvaluationExistingProjects(Boolean applySkipEntryEvaluationExistingProjects) {
        this.applySkipEntryEvaluationExistingProjects = applySkipEntryEvaluationExistingProjects;
    }

    @JsonProperty("CompareAmountAgainstTotalBudget")
    public Boolean getCompareAmountAgainstTotalBudget() {
        return compareAmountAgainstTotalBudget;
    }

    @JsonProperty("CompareAmountAgainstTotalBudget")
    public void setCompareAmountAgainstTotalBudget(Boolean compareAmountAgainstTotalBudget) {
        this.compareAmountAgainstTotalBudget = compareAmountAgainstTotalBudget;
    }

    @JsonProperty("EvaluateEntryBillableStatusOnValue")
    public Boolean getEvaluateEntryBillableStatusOnValue() {
        return evaluateEntryBillableStatusOnValue;
    }

    @JsonProperty("EvaluateEntryBillableStatusOnValue")
    public void setEvaluateEntryBillableStatusOnValue(Boolean evaluateEntryBillableStatusOnValue) {
        this.evaluateEntryBillableStatusOnValue = evaluateEntryBillableStatusOnValue;
    }

    @JsonProperty("RemindToSubmitNewEntries")
    public Boolean getRemindToSubmitNewEntries() {
        return remindToSubmitNewEntries;
    }

    @JsonProperty("RemindToSubmitNewEntries")
    public void setRemindToSubmitNewEntries(Boolean remindToSubmitNewEntries) {
        this.remindToSubmitNewEntries = remindToSubmitNewEntries;
    }

    @JsonProperty("AddEntryMemosToJournal")
    public Boolean getAddEntryMemosToJournal() {
        return addEntryMemosToJournal;
    }

    @JsonProperty("AddEntryMemosToJournal")
    public void setAddEntryMemosToJournal(Boolean addEntryMemosToJournal) {
        this.addEntryMemosToJournal = addEntryMemosToJournal;
    }

    @JsonProperty("ExpenseEntryMemoRequired")
    public Boolean getExpenseEntryMemoRequired() {
        return expenseEntryMemoRequired;
    }

    @JsonProperty("ExpenseEntryMemoRequired")
    public void setExpenseEntryMemoRequired(Boolean expenseEntryMemoRequired) {
        this.expenseEntryMemoRequired = expenseEntryMemoRequired;
    }

    @JsonProperty("TimeEntryMemoRequired")
    public Boolean getTimeEntryMemoRequired() {
        return timeEntryMemoRequired;
    }

    @JsonProperty("TimeEntryMemoRequired")
    public void setTimeEntryMemoRequired(Boolean timeEntryMemoRequired) {
        this.timeEntryMemoRequired = timeEntryMemoRequired;
    }

    /**
     * Returns the stored Integer unchanged. A null here means the JSON either lacked the key or
     * carried an explicit null, and the two cases cannot be told apart afterwards.
     */
    @JsonProperty("IgnoreSaveDeleteTimeEntryOlderThan")
    public Integer getIgnoreSaveDeleteTimeEntryOlderThan() {
        return ignoreSaveDeleteTimeEntryOlderThan;
    }

    @JsonProperty("IgnoreSaveDeleteTimeEntryOlderThan")
    public void setIgnoreSaveDeleteTimeEntryOlderThan(Integer ignoreSaveDeleteTimeEntryOlderThan) {
        this.ignoreSaveDeleteTimeEntryOlderThan = ignoreSaveDeleteTimeEntryOlderThan;
    }

    @JsonProperty("IgnoreSaveDeleteTimeEntryNewerThan")
    public Integer getIgnoreSaveDeleteTimeEntryNewerThan() {
        return ignoreSaveDeleteTimeEntryNewerThan;
    }

    @JsonProperty("IgnoreSaveDeleteTimeEntryNewerThan")
    public void setIgnoreSaveDeleteTimeEntryNewerThan(Integer ignoreSaveDeleteTimeEntryNewerThan) {
        this.ignoreSaveDeleteTimeEntryNewerThan = ignoreSaveDeleteTimeEntryNewerThan;
    }

    @JsonProperty("IgnoreSaveDeleteExpenseEntryOlderThan")
    public Integer getIgnoreSaveDeleteExpenseEntryOlderThan() {
        return ignoreSaveDeleteExpenseEntryOlderThan;
    }

    @JsonProperty("IgnoreSaveDeleteExpenseEntryOlderThan")
    public void setIgnoreSaveDeleteExpenseEntryOlderThan(Integer ignoreSaveDeleteExpenseEntryOlderThan) {
        this.ignoreSaveDeleteExpenseEntryOlderThan = ignoreSaveDeleteExpenseEntryOlderThan;
    }

    @JsonProperty("IgnoreSaveDeleteExpenseEntryNewerThan")
    public Integer getIgnoreSaveDeleteExpenseEntryNewerThan() {
        return ignoreSaveDeleteExpenseEntryNewerThan;
    }

    @JsonProperty("IgnoreSaveDeleteExpenseEntryNewerThan")
    public void setIgnoreSaveDeleteExpenseEntryNewerThan(Integer ignoreSaveDeleteExpenseEntryNewerThan) {
        this.ignoreSaveDeleteExpenseEntryNewerThan = ignoreSaveDeleteExpenseEntryNewerThan;
    }

    /**
     * Returns the raw string, which may be null or empty; no parsing is done here.
     */
    @JsonProperty("SmallestIncrement")
    public String getSmallestIncrement() {
        return smallestIncrement;
    }

    @JsonProperty("SmallestIncrement")
    public void setSmallestIncrement(String smallestIncrement) {
        this.smallestIncrement = smallestIncrement;
    }

    @JsonProperty("ApplySmallestIncrementBillableHoursOnly")
    public Boolean getApplySmallestIncrementBillableHoursOnly() {
        return applySmallestIncrementBillableHoursOnly;
    }

    @JsonProperty("ApplySmallestIncrementBillableHoursOnly")
    public void setApplySmallestIncrementBillableHoursOnly(Boolean applySmallestIncrementBillableHoursOnly) {
        this.applySmallestIncrementBillableHoursOnly = applySmallestIncrementBillableHoursOnly;
    }

    @JsonProperty("SmallestStartStopIncrement")
    public Integer getSmallestStartStopIncrement() {
        return smallestStartStopIncrement;
    }

    @JsonProperty("SmallestStartStopIncrement")
    public void setSmallestStartStopIncrement(Integer smallestStartStopIncrement) {
        this.smallestStartStopIncrement = smallestStartStopIncrement;
    }

    @JsonProperty("ProjectAutoApproveTimeEntries")
    public Boolean getProjectAutoApproveTimeEntries() {
        return projectAutoApproveTimeEntries;
    }

    @JsonProperty("ProjectAutoApproveTimeEntries")
    public void setProjectAutoApproveTimeEntries(Boolean projectAutoApproveTimeEntries) {
        this.projectAutoApproveTimeEntries = projectAutoApproveTimeEntries;
    }

    @JsonProperty("EmployeeAutoApproveTime")
    public Boolean getEmployeeAutoApproveTime() {
        return employeeAutoApproveTime;
    }

    @JsonProperty("EmployeeAutoApproveTime")
    public void setEmployeeAutoApproveTime(Boolean employeeAutoApproveTime) {
        this.employeeAutoApproveTime = employeeAutoApproveTime;
    }

    @JsonProperty("AllowNegativeTimeEntry")
    public Boolean getAllowNegativeTimeEntry() {
        return allowNegativeTimeEntry;
    }

    @JsonProperty("AllowNegativeTimeEntry")
    public void setAllowNegativeTimeEntry(Boolean allowNegativeTimeEntry) {
        this.allowNegativeTimeEntry = allowNegativeTimeEntry;
    }

    @JsonProperty("AllowZeroHourTimeEntry")
    public Boolean getAllowZeroHourTimeEntry() {
        return allowZeroHourTimeEntry;
    }

    @JsonProperty("AllowZeroHourTimeEntry")
    public void setAllowZeroHourTimeEntry(Boolean allowZeroHourTimeEntry) {
        this.allowZeroHourTimeEntry = allowZeroHourTimeEntry;
    }

    @JsonProperty("AdjustStopTime")
    public Boolean getAdjustStopTime() {
        return adjustStopTime;
    }

    @JsonProperty("AdjustStopTime")
    public void setAdjustStopTime(Boolean adjustStopTime) {
        this.adjustStopTime = adjustStopTime;
    }

    @JsonProperty("ProjectAutoApproveExpenseEntries")
    public Boolean getProjectAutoApproveExpenseEntries() {
        return projectAutoApproveExpenseEntries;
    }

    @JsonProperty("ProjectAutoApproveExpenseEntries")
    public void setProjectAutoApproveExpenseEntries(Boolean projectAutoApproveExpenseEntries) {
        this.projectAutoApproveExpenseEntries = projectAutoApproveExpenseEntries;
    }

    @JsonProperty("EmployeeAutoApproveExpense")
    public Boolean getEmployeeAutoApproveExpense() {
        return employeeAutoApproveExpense;
    }

    @JsonProperty("EmployeeAutoApproveExpense")
    public void setEmployeeAutoApproveExpense(Boolean employeeAutoApproveExpense) {
        this.employeeAutoApproveExpense = employeeAutoApproveExpense;
    }

    @JsonProperty("TimeCardMaxEmailNotification")
    public Boolean getTimeCardMaxEmailNotification() {
        return timeCardMaxEmailNotification;
    }

    @JsonProperty("TimeCardMaxEmailNotification")
    public void setTimeCardMaxEmailNotification(Boolean timeCardMaxEmailNotification) {
        this.timeCardMaxEmailNotification = timeCardMaxEmailNotification;
    }

    @JsonProperty("ExpenseMaxEmailNotification")
    public Boolean getExpenseMaxEmailNotification() {
        return expenseMaxEmailNotification;
    }

    @JsonProperty("ExpenseMaxEmailNotification")
    public void setExpenseMaxEmailNotification(Boolean expenseMaxEmailNotification) {
        this.expenseMaxEmailNotification = expenseMaxEmailNotification;
    }

    @JsonProperty("EmailTimeCardToManager")
    public Boolean getEmailTimeCardToManager() {
        return emailTimeCardToManager;
    }

    @JsonProperty("EmailTimeCardToManager")
    public void setEmailTimeCardToManager(Boolean emailTimeCardToManager) {
        this.emailTimeCardToManager = emailTimeCardToManager;
    }

    @JsonProperty("EmailExpenseToManager")
    public Boolean getEmailExpenseToManager() {
        return emailExpenseToManager;
    }

    @JsonProperty("EmailExpenseToManager")
    public void setEmailExpenseToManager(Boolean emailExpenseToManager) {
        this.emailExpenseToManager = emailExpenseToManager;
    }

    @JsonProperty("DefaultEmailText")
    public String getDefaultEmailText() {
        return defaultEmailText;
    }

    @JsonProperty("DefaultEmailText")
    public void setDefaultEmailText(String defaultEmailText) {
        this.defaultEmailText = defaultEmailText;
    }
    /**
     * These two fields are declared after the accessors and carry their JSON names only on the
     * field. The unannotated getter and setter share the field's implicit name, so Jackson applies
     * the PascalCase name to the whole property for both reading and writing.
     */
    @JsonProperty("TimeEntryRejectionMemoRequired")
    private Boolean timeEntryRejectionMemoRequired;
    @JsonProperty("ExpenseEntryRejectionMemoRequired")
    private Boolean expenseEntryRejectionMemoRequired;

    /**
     * Unlike the accessors above, this getter has no annotation of its own and relies on the
     * field's explicit name. Renaming the getter or the field so that their implicit names differ
     * would detach it, and it would then be exposed under a lower camel case key.
     */
    public Boolean getTimeEntryRejectionMemoRequired() {
        return timeEntryRejectionMemoRequired;
    }

    /**
     * The parameter is named value, but Jackson binds setters by method name, so the key
     * TimeEntryRejectionMemoRequired still reaches this setter. Null is stored as is.
     */
    public void setTimeEntryRejectionMemoRequired(Boolean value) {
        this.timeEntryRejectionMemoRequired = value;
    }

    /**
     * Follows the same pattern as the time rejection setting: the name comes from the field
     * annotation, and the result is null when the key was missing.
     */
    public Boolean getExpenseEntryRejectionMemoRequired() {
        return expenseEntryRejectionMemoRequired;
    }

    /**
     * Accepts any Boolean including null and overwrites the previous value without checks, so the
     * last call, or the last matching JSON key, wins.
     */
    public void setExpenseEntryRejectionMemoRequired(Boolean value) {
        this.expenseEntryRejectionMemoRequired = value;
    }

}
