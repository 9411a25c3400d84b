/*
 * Maps the integer codes the app stores and exchanges for its fixed choices to enum constants and
 * display text, and back again. Three static helpers at the top turn role and vendor-type codes
 * into labels, partly from Android string resources or LabelStore, and turn a role label back into
 * its code. Each nested enum keeps its code in a field set by its constructor. Most add a static
 * fromCode switch that falls back to a fixed constant, a label, an empty string or null for
 * unknown codes, and some add fromString or a static getCode for the reverse. No call order is
 * needed.
 */
package com.jalvovex.core.global;

import android.content.Context;

import com.jalvovex.core.R;
import com.jalvovex.core.global.customlabels.LabelStore;

/**
 * Only a container: it holds no instance state and every member is static or nested, so callers
 * reach everything as Enums.X without creating an object.
 */
public class Enums {

    /**
     * Returns the label for role codes 0 to 3 and null for any other code, so callers must handle
     * null. Codes 1 and 3 read localized text from string resources through the context, while 0
     * and 2 are fixed English literals; the context is dereferenced only for 1 and 3, so a null
     * context works for 0 and 2 but throws NullPointerException for the others.
     */
    public static String getRoleStringForCode(int code, Context context) {
        // Stays null when no branch matches, which is the result for inputs such as -1 or 4.
        String role = null;
        if (code == 0) {
            // The same 0 to 3 numbering is used by EmployeeRole further down, where 0 is Default,
            // 1 Principal, 2 Billing and 3 TimeExpense.
            role = "Default";
        } else if (code == 1) {
            role = context.getString(R.string.principal_management);
        } else if (code == 2) {
            role = "Billing";
        } else if (code == 3) {
            role = context.getString(R.string.time_expense);
        }

        return role;
    }

    /**
     * Builds the vendor-type label for codes 0 to 2 and returns null for any other code. Codes 0
     * and 1 each create a new LabelStore from the context and ask it for a module's main label, so
     * the text follows whatever label that store holds; code 2 is a literal and never touches the
     * context.
     */
    public static String getVendorTypeStringForCode(int code, Context context) {
        String VendorType;

        if (code == 0) {
            VendorType = new LabelStore(context).getMainLabelFor(ModuleNames.Vendor);
        } else if (code == 1) {
            // Prefixes the Employee module label with "Contract ": if that label were "Staff", the
            // result would be "Contract Staff". The codes line up with the VendorType enum, where
            // 1 is ContractEmployee.
            VendorType = "Contract " + new LabelStore(context).getMainLabelFor(ModuleNames.Employee);
        } else if (code == 2) {
            VendorType = "Outside Consultant";
        } else {
            // Returning here keeps VendorType from being read while unassigned; without this
            // branch the final return would not compile, because the local has no initial value.
            return null;
        }

        return VendorType;
    }

    /**
     * Reverses getRoleStringForCode for exact, case-sensitive matches and returns -1 for anything
     * else. equals is called on the argument, so a null string throws NullPointerException instead
     * of giving -1. Codes 1 and 3 come from resources in the forward direction, so their text maps
     * back only when it equals "Principal/Management" or "Time and Expense" exactly; "Default" and
     * "Billing" always round-trip to 0 and 2.
     */
    public static int getRoleCodeForString(String roleValue) {
        int roleCode = -1;

        if (roleValue.equals("Default")) {
            roleCode = 0;
        } else if (roleValue.equals("Principal/Management")) {
            roleCode = 1;
        } else if (roleValue.equals("Billing")) {
            roleCode = 2;
        } else if (roleValue.equals("Time and Expense")) {
            roleCode = 3;
        }
        return roleCode;
    }

    /**
     * Payment status codes 0 to 6 in declaration order; fromCode below returns display text, so a
     * constant for a code can only be reached by name or through values().
     */
    public enum EPaymentStatus {
        None(0),
        CCProcessed(1),
        CCScheduled(2),
        CCRejected(3),
        ACHProcessed(4),
        ACHScheduled(5),
        ACHRejected(6);

        private final int code;


        EPaymentStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Returns display text for a code. None (0) and every unknown code both give an empty
         * string, so a blank result cannot tell them apart: fromCode(4) is "ACH Processed" while
         * fromCode(9) and fromCode(0) are both "".
         */
        public static String fromCode(int code) {
            switch (code) {
                case 0:
                    return "";
                case 1:
                    return "CC Processed";
                case 2:
                    return "CC Scheduled";
                case 3:
                    return "CC Rejected";
                case 4:
                    return "ACH Processed";
                case 5:
                    return "ACH Scheduled";
                case 6:
                    return "ACH Rejected";
                default:
                    return "";
            }
        }
    }

    /**
     * Place levels coded 0 to 2 in the same order as they are declared, so here code and ordinal
     * agree.
     */
    public enum AddressType {
        Country(0),
        State(1),
        City(2);

        private final int code;


        AddressType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Unknown codes fall back to Country, the same constant as code 0, so fromCode(7) and
         * fromCode(0) give the same result and an out-of-range value is never reported.
         */
        public static AddressType fromCode(int code) {
            switch (code) {
                case 0:
                    return Country;
                case 1:
                    return State;
                case 2:
                    return City;
                default:
                    return Country;
            }
        }
    }

    /**
     * Codes run 0 to 12 in declaration order and then jump to None at 15, so None has ordinal 13
     * but code 15; persist getCode(), not ordinal().
     */
    public enum NavigationGroup {
        Dashboard(0),
        Manager(1),
        TimeExpense(2),
        Billing(3),
        Accounting(4),
        Payable(5),
        HumanResource(6),
        SalesAndMarketting(7),
        ProductivityTools(8),
        Messages(9),
        Reports(10),
        Timer(11),
        Switch_Company(12),
        None(15);

        private final int code;


        NavigationGroup(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Codes 13 and 14, any negative value and None's own 15 all have no case and reach the
         * default, so each of them yields None; only 0 to 12 select a real group.
         */
        public static NavigationGroup fromCode(int code) {
            switch (code) {
                case 0:
                    return Dashboard;
                case 1:
                    return Manager;
                case 2:
                    return TimeExpense;
                case 3:
                    return Billing;
                case 4:
                    return Accounting;
                case 5:
                    return Payable;
                case 6:
                    return HumanResource;
                case 7:
                    return SalesAndMarketting;
                case 8:
                    return ProductivityTools;
                case 9:
                    return Messages;
                case 10:
                    return Reports;
                case 11:
                    return Timer;
                case 12:
                    return Switch_Company;
                default:
                    return None;
            }
        }
    }

    /**
     * Question kinds numbered from 1, so 0 is not a valid code here.
     */
    public enum QuestionTypes {
        fixedResponses(1),
        freeFormText(2);

        private final int code;


        QuestionTypes(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Returns a label rather than a constant; 0 and every value other than 1 and 2 give "n/a".
         */
        public static String fromCode(int code) {
            switch (code) {
                case 1:
                    return "Fixed Response";
                case 2:
                    return "Free-Form Text";
                default:
                    return "n/a";
            }
        }
    }

    /**
     * Two ways of counting an amount, coded 0 and 1.
     */
    public enum RealizationAmountType {
        AccruedAmount(0),
        FullAmount(1);

        private final int code;


        RealizationAmountType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Returns label text; any code other than 0 and 1 gives "n/a".
         */
        public static String fromCode(int code) {
            switch (code) {
                case 0:
                    return "Accrued Amount";
                case 1:
                    return "Full Amount";
                default:
                    return "n/a";
            }
        }
    }

    /**
     * specificDate is 2 here but 3 in RealizationType below, so these numbers only mean something
     * inside the enum that wrote them.
     */
    public enum CarryOnExpireType {
        none(0),
        hireDate(1),
        specificDate(2),
        recurringDate(3);

        private final int code;


        CarryOnExpireType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Returns label text for 0 to 3; other codes give "n/a" rather than falling back to
         * "None".
         */
        public static String fromCode(int code) {
            switch (code) {
                case 0:
                    return "None";
                case 1:
                    return "Hire Date";
                case 2:
                    return "Specific Date";
                case 3:
                    return "Recurring Date";
                default:
                    return "n/a";
            }
        }
    }

    /**
     * Four timing choices coded 0 to 3 in declaration order.
     */
    public enum RealizationType {
        asEarned(0),
        atBeginningOfPeriod(1),
        atEndOfPeriod(2),
        specificDate(3);

        private final int code;


        RealizationType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Returns label text; asEarned is 0 and unknown codes give "n/a", not "As Earned".
         */
        public static String fromCode(int code) {
            switch (code) {
                case 0:
                    return "As Earned";
                case 1:
                    return "At Beginning Of Period";
                case 2:
                    return "At End Of Period";
                case 3:
                    return "Specific Date";
                default:
                    return "n/a";
            }
        }
    }

    /**
     * Three states coded 0 to 2; only the label lookup below is offered, with no constant lookup.
     */
    public enum ReviewStatus {
        InProgress(0),
        Completed(1),
        Scheduled(2);

        private final int code;


        ReviewStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Labels follow the constants' code order; codes outside 0 to 2 give "n/a" instead of a
         * default state.
         */
        public static String fromCode(int code) {
            switch (code) {
                case 0:
                    return "In Progress";
                case 1:
                    return "Completed";
                case 2:
                    return "Scheduled";
                default:
                    return "n/a";
            }
        }
    }

    /**
     * Benefit on/off flag where 0 means inactive and 1 active.
     */
    public enum BenefitStatus {
        inActive(0),
        active(1);

        private final int code;


        BenefitStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Both labels end with a space, "Inactive " and "Active ", so text compared with "Active"
         * must be trimmed first; unknown codes give an empty string.
         */
        public static String fromCode(int code) {
            switch (code) {
                case 0:
                    return "Inactive ";
                case 1:
                    return "Active ";
                default:
                    return "";
            }
        }
    }

    /**
     * Units in which a benefit is earned; hour is 0 and day is 1.
     */
    public enum EarnedUnits {
        hour(0),
        day(1);

        private final int code;


        EarnedUnits(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Unknown codes give an empty string; PeriodUnits below also uses 1 for day but starts at
         * 1, so 0 means hour here and nothing there.
         */
        public static String fromCode(int code) {
            switch (code) {
                case 0:
                    return "Hour";
                case 1:
                    return "Day";
                default:
                    return "";
            }
        }
    }

    /**
     * Period lengths numbered from 1; biweekly (5) and semimonthly (6) are appended after year (4)
     * instead of sitting between week and month.
     */
    public enum PeriodUnits {
        day(1),
        week(2),
        month(3),
        year(4),
        biweekly(5),
        semimonthly(6);

        private final int code;


        PeriodUnits(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Codes start at 1, so 0 and any value above 6 give an empty string; fromCode(5) gives
         * "Bi-weekly".
         */
        public static String fromCode(int code) {
            switch (code) {
                case 1:
                    return "Day";
                case 2:
                    return "Week";
                case 3:
                    return "Month";
                case 4:
                    return "Year";
                case 5:
                    return "Bi-weekly";
                case 6:
                    return "Semi-Monthly";
                default:
                    return "";
            }
        }
    }

    /**
     * Accrual sources coded 0 for calendar and 1 for time card.
     */
    public enum AccrualMethod {
        calendar(0),
        timeCard(1);

        private final int code;


        AccrualMethod(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Labels carry a trailing space like BenefitStatus does ("Calendar ", "Time Card ");
         * unknown codes give an empty string.
         */
        public static String fromCode(int code) {
            switch (code) {
                case 0:
                    return "Calendar ";
                case 1:
                    return "Time Card ";
                default:
                    return "";
            }
        }
    }

    /**
     * Closed is 0 and Open 1, so a zeroed value decodes as closed.
     */
    public enum IncidentStatus {
        Closed(0),
        Open(1);

        private final int code;


        IncidentStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Only 0 is "Closed"; every other value, including negatives and numbers above 1, reads as
         * "Open", so fromCode(-1) is "Open".
         */
        public static String fromCode(int code) {
            switch (code) {
                case 0:
                    return "Closed";
                default:
                    return "Open";
            }
        }
    }

    /**
     * Holds only a code and getCode with no lookup from code; the numbers are not in declaration
     * order (294 is declared before 288), so ordinal() does not follow them.
     */
    public enum HrDocuments {
        EmployeeBenefitUsageDocuments(276),
        EmployeeSalaryHistoryDocuments(277),
        EmployeeIncidentDocuments(294),
        EmployeeReviewDocuments(288),
        EmployeeJournalDocuments(295);

        private final int code;


        HrDocuments(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Benefit kinds numbered from 1.
     */
    public enum BenefitSubType {
        vacation(1),
        sick(2);

        private final int code;


        BenefitSubType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Codes 1 and 2 give "Vacation" and "Sick"; 0 and any other value give an empty string.
         */
        public static String fromCode(int code) {
            switch (code) {
                case 1:
                    return "Vacation";
                case 2:
                    return "Sick";
                default:
                    return "";
            }
        }
    }

    /**
     * Benefit kinds numbered from 1; the two lookups below share the same fallback so they never
     * disagree.
     */
    public enum BenefitType {
        accrual(1),
        fixed(2);

        private final int code;


        BenefitType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Returns the constant for a code; anything other than 2, including 0 and negatives,
         * yields accrual, which matches fromCode below giving "Accrual" for the same inputs.
         */
        public static BenefitType enumFromCode(int code) {
            switch (code) {
                case 1:
                    return accrual;
                case 2:
                    return fixed;
                default:
                    return accrual;
            }
        }

        /**
         * Only code 2 gives "Fixed"; the default covers 1 as well as unknown codes, so there is no
         * case for 1.
         */
        public static String fromCode(int code) {
            switch (code) {
                case 2:
                    return "Fixed";
                default:
                    return "Accrual";
            }
        }
    }

    /**
     * Editing modes coded 0 to 2; the two fromCode overloads below go in opposite directions.
     */
    public enum EditMode {
        New(0),
        Edit(1),
        Unknown(2);

        private final int code;


        EditMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * This overload takes a constant and returns its number, the same value as getCode(): New
         * 0, Edit 1, Unknown 2. A null argument throws NullPointerException at the switch instead
         * of reaching the default.
         */
        public static int fromCode(EditMode code) {
            switch (code) {
                case New:
                    return 0;
                case Edit:
                    return 1;
                default:
                    return 2;
            }
        }

        /**
         * This overload takes an int and returns a label; any code other than 0 and 1 gives
         * "Unknown". Java chooses the overload by argument type, so fromCode(EditMode.Edit) is 1
         * while fromCode(1) is "Edit".
         */
        public static String fromCode(int code) {
            switch (code) {
                case 0:
                    return "New";
                case 1:
                    return "Edit";
                default:
                    return "Unknown";
            }
        }
    }

    /**
     * Reasons for a salary change coded 0 to 5 in declaration order.
     */
    public enum SalaryChangeReason {
        Raise(0),
        Promotion(1),
        Demotion(2),
        Achievement(3),
        Hired(4),
        Other(5);

        private final int code;


        SalaryChangeReason(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Raise has no case of its own: 0 and every unlisted code reach the default and yield
         * Raise, so fromCode(-5) is Raise.
         */
        public static SalaryChangeReason enumFromCode(int code) {
            switch (code) {
                case 1:
                    return Promotion;
                case 2:
                    return Demotion;
                case 3:
                    return Achievement;
                case 4:
                    return Hired;
                case 5:
                    return Other;
                default:
                    return Raise;
            }
        }

        /**
         * Gives the same mapping as text; the default again yields "Raise", so enumFromCode and
         * fromCode agree for every input.
         */
        public static String fromCode(int code) {
            switch (code) {
                case 1:
                    return "Promotion";
                case 2:
                    return "Demotion";
                case 3:
                    return "Achievement";
                case 4:
                    return "Hired";
                case 5:
                    return "Other";
                default:
                    return "Raise";
            }
        }
    }

    /**
     * HR areas coded 0 to 6 in declaration order.
     */
    public enum HrModules {
        BenefitEligibility(0),
        BenefitUsage(1),
        SalaryHistory(2),
        Reviews(3),
        Incidents(4),
        Journals(5),
        Benefits(6);

        private final int code;


        HrModules(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Returns label text; BenefitEligibility (0) reads "Benefit Assignment", and code 4 gets
         * "Incidents" through the default branch rather than a case of its own.
         */
        public static String fromCode(int code) {
            switch (code) {
                case 0:
                    return "Benefit Assignment";
                case 1:
                    return "Benefit Usage";
                case 2:
                    return "Salary History";
                case 3:
                    return "Reviews";
                case 5:
                    return "Journals";
                default:
                    return "Incidents";
            }
        }
    }

    /**
     * Request method codes; the code field has no getter, so only the code-to-constant direction
     * is available.
     */
    public enum HttpVerb {
        Put(0),
        Post(1),
        Get(2);

        private final int code;


        HttpVerb(int code) {
            this.code = code;
        }

        /**
         * 0 gives Put and 1 Post; 2 and every other value, including negatives, give Get.
         */
        public static HttpVerb fromCode(int code) {
            switch (code) {
                case 0:
                    return Put;
                case 1:
                    return Post;
                default:
                    return Get;
            }
        }
    }

    /**
     * Sort directions with no getter for their code.
     */
    public enum SortOrder {
        az(0),
        za(1);

        private final int code;


        SortOrder(int code) {
            this.code = code;
        }

        /**
         * az is both code 0 and the fallback, so fromCode(5) sorts the same way as fromCode(0).
         */
        public static SortOrder fromCode(int code) {
            switch (code) {
                case 0:
                    return az;
                case 1:
                    return za;
                default:
                    return az;
            }
        }
    }

    /**
     * User roles coded 0 to 2; the code field has no getter.
     */
    public enum UserRole {
        Owner(0),
        Administrator(1),
        Standard(2);

        private final int code;


        UserRole(int code) {
            this.code = code;
        }

        /**
         * Unknown codes, including negatives, map to Owner, the same constant as code 0, so a
         * caller that has to reject bad input must check the range before calling.
         */
        public static UserRole fromCode(int code) {
            switch (code) {
                case 0:
                    return Owner;
                case 1:
                    return Administrator;
                case 2:
                    return Standard;
                default:
                    return Owner;
            }
        }
    }

    public enum UserStatus {
        Active(0),
        InActive(1),
        Deleted(2),
        InvitationSent(3),
        Terminated(3);

        private final int code;


        UserStatus(int code) {
            this.code = code;
        }

        /**
         * Codes 0 to 2 map in declaration order; an unknown code falls back to Active (0).
         */
        public static UserStatus fromCode(int code) {
            switch (code) {
                case 0:
                    return Active;
                case 1:
                    return InActive;
                case 2:
                    return Deleted;
                case 3:
                    return InvitationSent;
                case 4:
                    return Terminated;
                default:
                    return Active;
            }
        }
    }

    /**
     * Company operating modes coded 0 to 3 with no getter for the code.
     */
    public enum Mode {
        Normal(0),
        Maintenance(1),
        Trial(2),
        Expired(3);

        private final int code;


        Mode(int code) {
            this.code = code;
        }

        /**
         * Unknown codes map to Normal, so a value the app does not recognise is read as the
         * regular mode.
         */
        public static Mode fromCode(int code) {
            switch (code) {
                case 0:
                    return Normal;
                case 1:
                    return Maintenance;
                case 2:
                    return Trial;
                case 3:
                    return Expired;
                default:
                    return Normal;
            }
        }
    }

    /**
     * Company states coded 0 to 6 in declaration order.
     */
    public enum CompanyStatus {
        Active(0),
        InActive(1),
        Trial(2),
        TrialExpired(3),
        Deleted(4),
        Create(5),
        Underreview(6);

        private final int code;


        CompanyStatus(int code) {
            this.code = code;
        }

        /**
         * Anything outside 0 to 6 falls back to Active, the same as code 0.
         */
        public static CompanyStatus fromCode(int code) {
            switch (code) {
                case 0:
                    return Active;
                case 1:
                    return InActive;
                case 2:
                    return Trial;
                case 3:
                    return TrialExpired;
                case 4:
                    return Deleted;
                case 5:
                    return Create;
                case 6:
                    return Underreview;
                default:
                    return Active;
            }
        }
    }

    /**
     * Payment kinds with a public code field in place of an instance getter.
     */
    public enum PaymentType {
        NonVoidPayment(0),
        VoidPayment(1);
        /**
         * Read directly by callers; the static getCode below returns the same number through a
         * switch.
         */
        public int code;

        PaymentType(int code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to NonVoidPayment (0).
         */
        public static PaymentType fromCode(int code) {
            switch (code) {
                case 0:
                    return NonVoidPayment;
                case 1:
                    return VoidPayment;
                default:
                    return NonVoidPayment;
            }
        }

        /**
         * Returns 0 or 1 by switching on the constant, matching its code field; both constants
         * have a case, so the default is not reached for a non-null argument, and null throws
         * NullPointerException.
         */
        public static int getCode(PaymentType enumVal) {
            switch (enumVal) {
                case NonVoidPayment:
                    return 0;
                case VoidPayment:
                    return 1;

                default:
                    return 0;
            }
        }

    }

    /**
     * Payment states coded 0 to 2; PAID comes first.
     */
    public enum PaymentStatus {
        PAID(0),
        UN_PAID(1),
        PARTIALLY_PAID(2);

        private final int code;


        PaymentStatus(int code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to UN_PAID (1) rather than to PAID at 0, so an unrecognised code
         * reads as unpaid.
         */
        public static PaymentStatus fromCode(int code) {
            switch (code) {
                case 0:
                    return PAID;
                case 1:
                    return UN_PAID;
                case 2:
                    return PARTIALLY_PAID;
                default:
                    return UN_PAID;
            }
        }
    }

    /**
     * Two actions with a private code and no getter, so a code can be turned into a constant but
     * not back.
     */
    public enum Action {
        _delete(0),
        _convertToVendorEmployee(1);

        private final int code;


        Action(int code) {
            this.code = code;
        }

        /**
         * Unknown codes map to _delete, the same constant as code 0.
         */
        public static Action fromCode(int code) {
            switch (code) {
                case 0:
                    return _delete;
                case 1:
                    return _convertToVendorEmployee;
                default:
                    return _delete;
            }
        }
    }

    /**
     * Date ranges coded 0 to 7 in declaration order.
     */
    public enum TripDates {
        ThisWeek(0),
        ThisMonth(1),
        LastWeek(2),
        LastMonth(3),
        LastThreeMonths(4),
        YearToDate(5),
        LastYear(6),
        AllDates(7);

        private final int code;

        TripDates(int code) {
            this.code = code;
        }

        /**
         * Unknown codes map to ThisMonth (1), not ThisWeek at 0, so fromCode(99) and fromCode(1)
         * give the same range.
         */
        public static TripDates fromCode(int code) {
            switch (code) {
                case 0:
                    return ThisWeek;
                case 1:
                    return ThisMonth;
                case 2:
                    return LastWeek;
                case 3:
                    return LastMonth;
                case 4:
                    return LastThreeMonths;
                case 5:
                    return YearToDate;
                case 6:
                    return LastYear;
                case 7:
                    return AllDates;
                default:
                    return ThisMonth;

            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Trip categories coded 0 to 4.
     */
    public enum TripTypes {
        _all(0),
        _business(1),
        _personal(2),
        _unClassified(3),
        _archived(4);

        private final int code;

        TripTypes(int code) {
            this.code = code;
        }

        /**
         * _all is both code 0 and the fallback for unknown codes.
         */
        public static TripTypes fromCode(int code) {
            switch (code) {
                case 0:
                    return _all;
                case 1:
                    return _business;
                case 2:
                    return _personal;
                case 3:
                    return _unClassified;
                case 4:
                    return _archived;
                default:
                    return _all;
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * The two trip filter kinds; there is no getter for the code.
     */
    public enum TripFilter {
        _tripDates(0),
        _tripTypes(1);

        private final int code;

        TripFilter(int code) {
            this.code = code;
        }

        /**
         * Unknown codes map to _tripTypes (1), not to _tripDates at 0.
         */
        public static TripFilter fromCode(int code) {
            switch (code) {
                case 0:
                    return _tripDates;
                case 1:
                    return _tripTypes;
                default:
                    return _tripTypes;
            }
        }
    }

    /**
     * Settings areas coded 0 to 2 with no getter for the code.
     */
    public enum SettingFields {
        _contacts(0),
        _projects(1),
        _timeExpenses(2);

        private final int code;


        SettingFields(int code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to _contacts, the same as 0.
         */
        public static SettingFields fromCode(int code) {
            switch (code) {
                case 0:
                    return _contacts;
                case 1:
                    return _projects;
                case 2:
                    return _timeExpenses;
                default:
                    return _contacts;
            }
        }
    }

    /**
     * Monthly is 4 here but 3 in AutoBillingFrequency below, so a frequency code has to be read
     * with the enum that wrote it.
     */
    public enum DateFrequency {
        Daily(0),
        Weekly(1),
        BiWeekly(2),
        SemiMonthly(3),
        Monthly(4),
        Yearly(5);

        private final int code;

        DateFrequency(int code) {
            this.code = code;
        }

        /**
         * Java picks this overload for an int argument and the Integer overload below for an
         * Integer object, because an exact match without boxing wins: fromCode(4) gives the
         * constant Monthly, while fromCode(Integer.valueOf(4)) gives the text "Monthly".
         */
        public static DateFrequency fromCode(int code) {
            switch (code) {
                case 0:
                    return Daily;
                case 1:
                    return Weekly;
                case 2:
                    return BiWeekly;
                case 3:
                    return SemiMonthly;
                case 4:
                    return Monthly;
                case 5:
                    return Yearly;
                default: {
                    return Daily;
                }
            }
        }

        /**
         * The Integer is unboxed for the switch, so a null argument throws NullPointerException;
         * unknown codes give "Daily", matching the constant fallback above.
         */
        public static String fromCode(Integer code) {
            switch (code) {
                case 0:
                    return "Daily";
                case 1:
                    return "Weekly";
                case 2:
                    return "Bi-Weekly";
                case 3:
                    return "Semi-Monthly";
                case 4:
                    return "Monthly";
                case 5:
                    return "Yearly";
                default: {
                    return "Daily";
                }
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Billing frequencies coded 0 to 7; Quarterly is 4 and SemiQuarterly 5.
     */
    public enum AutoBillingFrequency {
        Daily(0),
        Weekly(1),
        BiWeekly(2),
        Monthly(3),
        Quarterly(4),
        SemiQuarterly(5),
        HalfYearly(6),
        Yearly(7);

        private final int code;

        AutoBillingFrequency(int code) {
            this.code = code;
        }

        /**
         * Selected for int arguments; unknown codes give Daily, and the text overload below,
         * selected for Integer objects, falls back to "Daily" as well.
         */
        public static AutoBillingFrequency fromCode(int code) {
            switch (code) {
                case 0:
                    return Daily;
                case 1:
                    return Weekly;
                case 2:
                    return BiWeekly;
                case 3:
                    return Monthly;
                case 4:
                    return Quarterly;
                case 5:
                    return SemiQuarterly;
                case 6:
                    return HalfYearly;
                case 7:
                    return Yearly;
                default:
                    return Daily;
            }
        }

        /**
         * Labels are hyphenated ("Bi-Weekly", "Half-Yearly"); a null Integer throws
         * NullPointerException when the switch unboxes it.
         */
        public static String fromCode(Integer code) {
            switch (code) {
                case 0:
                    return "Daily";
                case 1:
                    return "Weekly";
                case 2:
                    return "Bi-Weekly";
                case 3:
                    return "Monthly";
                case 4:
                    return "Quarterly";
                case 5:
                    return "Semi-Quarterly";
                case 6:
                    return "Half-Yearly";
                case 7:
                    return "Yearly";
                default: {
                    return "Daily";
                }
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Client kinds coded 0 for an individual and 1 for a company.
     */
    public enum ClientTypes {
        Individual(0),
        Company(1);

        private final int code;


        ClientTypes(int code) {
            this.code = code;
        }

        public static ClientTypes fromCode(int code) {
            switch (code) {
                case 0:
                    return Individual;
                case 1:
                    return Company;
                default:
                    return Individual;
            }
        }

        /**
         * The int overload returns a constant and this Integer overload returns text; both fall
         * back to Individual for codes other than 0 and 1.
         */
        public static String fromCode(Integer code) {
            switch (code) {
                case 0:
                    return "Individual";
                case 1:
                    return "Company";
                default: {
                    return "Individual";
                }
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Vendor kinds coded 0 to 2, the same numbering getVendorTypeStringForCode uses.
     */
    public enum VendorType {
        Vendor(0),
        ContractEmployee(1),
        OutsideConsultant(2);

        private final int code;


        VendorType(int code) {
            this.code = code;
        }

        public static VendorType fromCode(int code) {
            switch (code) {
                case 0:
                    return Vendor;
                case 1:
                    return ContractEmployee;
                case 2:
                    return OutsideConsultant;
                default:
                    return Vendor;
            }
        }

        /**
         * Returns the constant name itself ("ContractEmployee", with no space), not the label
         * getVendorTypeStringForCode builds from LabelStore.
         */
        public static String fromCode(Integer code) {
            switch (code) {
                case 0:
                    return "Vendor";
                case 1:
                    return "ContractEmployee";
                case 2:
                    return "OutsideConsultant";
                default: {
                    return "Vendor";
                }
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Bill posting flag where 0 is unposted.
     */
    public enum SendBillFlag {
        unPosted(0),
        Posted(1);

        private final int code;


        SendBillFlag(int code) {
            this.code = code;
        }

        public static SendBillFlag fromCode(int code) {
            switch (code) {
                case 0:
                    return unPosted;
                case 1:
                    return Posted;
                default:
                    return unPosted;
            }
        }

        /**
         * Text is "UnPosted" with a capital U while the constant is unPosted; both overloads fall
         * back to the unposted value for unknown codes.
         */
        public static String fromCode(Integer code) {
            switch (code) {
                case 0:
                    return "UnPosted";
                case 1:
                    return "Posted";

                default: {
                    return "UnPosted";
                }
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Print flag where 0 means printed and 1 still to be printed.
     */
    public enum PrintStatus {
        Printed(0),
        ToBePrinted(1);

        private final int code;


        PrintStatus(int code) {
            this.code = code;
        }

        public static PrintStatus fromCode(int code) {
            switch (code) {
                case 0:
                    return Printed;
                case 1:
                    return ToBePrinted;
                default:
                    return Printed;
            }
        }

        /**
         * Printed is both code 0 and the fallback, so an unknown code reads as already printed in
         * both overloads.
         */
        public static String fromCode(Integer code) {
            switch (code) {
                case 0:
                    return "Printed";
                case 1:
                    return "To Be Printed";

                default: {
                    return "Printed";
                }
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Codes are not in declaration order and skip values: employeeReviewReminder (26) is declared
     * before PastDueReimbursables (24), 25 and 30 to 39 are unused, none is -1 and workflowAction
     * -999. Persist getCode(), not ordinal().
     */
    public enum ReminderType {
        backupReminder(0),
        billingReminder(1),
        employeeImportantDates(2),
        employeeReminder(3),
        expenseEntryReminder(4),
        expenseEntryUnSubmittedReminder(5),
        invoiceEntryReminder(6),
        lateToDoTasksAssignedToMe(7),
        lateToDoTasksAssignedTasks(8),
        lateToDoTasksProjectsIManage(9),
        minimumRetainerReminder(10),
        pastDueVendorBills(11),
        projectReminders(12),
        pTORequestReminder(13),
        purchaseOrderEntryReminder(14),
        timeEntryEntryReminder(15),
        timeEntryUnSubmittedReminder(16),
        timerReminder(17),
        toDoTasksAssignedToMe(18),
        toDoTasksAssignedTasks(19),
        unpostedInvoices(20),
        vendorBillEntryReminder(21),
        vendorReminders(22),
        pastDueInvoices(23),
        employeeReviewReminder(26),
        PastDueReimbursables(24),
        OverDueOpportunities(27),
        OpportunitiesWithNoActivity(28),
        employeeReviewDueReminder(29),

        incompleteTimeCard(40),
        dailyIncompleteTimecard(41),
        none(-1),
        workflowAction(-999);


        /**
         * Held as a boxed Integer, so getCode() returns an Integer; compare results with equals or
         * unbox them, because == on two Integer objects outside -128 to 127, such as -999,
         * compares identity.
         */
        private final Integer code;


        ReminderType(Integer code) {
            this.code = code;
        }


        /**
         * Takes an Integer code, not text, and maps it to its constant; unlisted codes such as 25
         * or 30 give none, and a null argument throws NullPointerException when the switch unboxes
         * it.
         */
        public static ReminderType fromString(Integer text) {


            switch (text) {
                case 0:
                    return backupReminder;
                case 1:
                    return billingReminder;
                case 2:
                    return employeeImportantDates;
                case 3:
                    return employeeReminder;
                case 4:
                    return expenseEntryReminder;
                case 5:
                    return expenseEntryUnSubmittedReminder;
                case 6:
                    return invoiceEntryReminder;
                case 7:
                    return lateToDoTasksAssignedToMe;
                case 8:
                    return lateToDoTasksAssignedTasks;
                case 9:
                    return lateToDoTasksProjectsIManage;
                case 10:
                    return minimumRetainerReminder;
                case 11:
                    return pastDueVendorBills;
                case 12:
                    return projectReminders;
                case 13:
                    return pTORequestReminder;
                case 14:
                    return purchaseOrderEntryReminder;
                case 15:
                    return timeEntryEntryReminder;
                case 16:
                    return timeEntryUnSubmittedReminder;
                case 17:
                    return timerReminder;
                case 18:
                    return toDoTasksAssignedToMe;
                case 19:
                    return toDoTasksAssignedTasks;
                case 20:
                    return unpostedInvoices;
                case 21:
                    return vendorBillEntryReminder;
                case 22:
                    return vendorReminders;
                case 23:
                    return pastDueInvoices;
                case 24:
                    return PastDueReimbursables;

                case 26:
                    return employeeReviewReminder;
                case 27:
                    return OverDueOpportunities;
                case 28:
                    return OpportunitiesWithNoActivity;
                case 29:
                    return employeeReviewDueReminder;

                case 40:
                    return incompleteTimeCard;
                case 41:
                    return dailyIncompleteTimecard;
                // -999 needs its own case because it lies far outside the regular range; without
                // it workflowAction would decode as none.
                case -999:
                    return workflowAction;
                default:
                    return none;
            }
        }


        /**
         * Gives the display title for a code, and unlisted codes give "None". Titles do not always
         * echo the constant name: code 40, incompleteTimeCard, reads "Incomplete Time Card For
         * Last Week".
         */
        public static String fromCode(Integer code) {
            switch (code) {
                case 0:
                    return "Backup Reminder";
                case 1:
                    return "Billing Reminders";
                case 2:
                    return "Employee Important Dates";
                case 3:
                    return "Employee Reminders";
                case 4:
                    return "Expense Entry Reminders";
                case 5:
                    return "Expense Entry Un-Submitted Reminder";
                case 6:
                    return "Invoice Past Due";
                case 7:
                    return "Late To Do (Assigned to me)";
                case 8:
                    return "Late To Do (My tasks)";
                case 9:
                    return "Late To Do (Projects I Manage)";
                case 10:
                    return "Minimum Retainer Reminder";
                case 11:
                    return "Past Due Vendor Bills";
                case 12:
                    return "Project Reminders";
                case 13:
                    return "PTO Request Reminder";
                case 14:
                    return "Purchase Order Entry Reminder";
                case 15:
                    return "Time Entry Reminders";
                case 16:
                    return "Time Entry Un-Submitted Reminder";
                case 17:
                    return "Timer Reminders";
                case 18:
                    return "To Do (Assigned to me)";
                case 19:
                    return "To Do (My tasks)";
                case 20:
                    return "Unposted Invoices";
                case 21:
                    return "Vendor Bill Entry Reminder";
                case 22:
                    return "Vendor Reminders";
                case 23:
                    return "Past Due Invoices";
                case 24:
                    return "Past Due Reimbursables";

                case 26:
                    return "Employee Review Reminder";
                case 27:
                    return "Over Due Opportunities";
                case 28:
                    return "Opportunities With No Activity";
                case 29:
                    return "Performance Review due";


                case 40:
                    return "Incomplete Time Card For Last Week";
                case 41:
                    return "Incomplete Time Card For Day";
                default:
                    return "None";

            }
        }

        public Integer getCode() {
            return code;
        }
    }

    /**
     * Selection states for a check-style control, coded 0 to 2 in declaration order.
     */
    public enum SelectionState {
        SELECTED(0),
        NOT_SELECTED(1),
        INTERMEDIATE(2);
        /**
         * Public field read directly; the static getCode below gives the same value.
         */
        public int code;


        SelectionState(int code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to NOT_SELECTED (1), not SELECTED at 0; every non-null constant
         * has a case in getCode, so the two methods round-trip.
         */
        public static SelectionState fromCode(int code) {
            switch (code) {
                case 0:
                    return SELECTED;
                case 1:
                    return NOT_SELECTED;
                case 2:
                    return INTERMEDIATE;
                default:
                    return NOT_SELECTED;
            }
        }

        /**
         * A null argument throws NullPointerException at the switch; each constant has its own
         * case.
         */
        public static int getCode(SelectionState enumVal) {
            switch (enumVal) {
                case SELECTED:
                    return 0;
                case NOT_SELECTED:
                    return 1;
                case INTERMEDIATE:
                    return 2;

                default:
                    return 0;
            }
        }

    }

    /**
     * Shares codes 0 to 4 with AuthType below (defaultauth and DefaultAuth 0, sms 1, call 2, email
     * 3, securityquestion 4) and adds authenticatorapp at 5, which AuthType lacks.
     */
    public enum Channel {
        defaultauth(0),
        sms(1),
        call(2),
        email(3),
        securityquestion(4),
        authenticatorapp(5);
        public int code;

        Channel(int code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to defaultauth (0).
         */
        public static Channel fromCode(int code) {
            switch (code) {
                case 0:
                    return defaultauth;
                case 1:
                    return sms;
                case 2:
                    return call;
                case 3:
                    return email;
                case 4:
                    return securityquestion;
                case 5:
                    return authenticatorapp;
                default:
                    return defaultauth;
            }
        }

    }

    /**
     * Transaction views coded 0 to 6 in declaration order, with a public code field.
     */
    public enum TransactionHistoryViewBy {
        Invoice(0),
        PurchaseOrder(1),
        VendorBill(2),
        Retainers(3),
        Credits(4),
        BillPayment(5),
        Cheque(6);
        public int code;


        TransactionHistoryViewBy(int code) {
            this.code = code;
        }

        /**
         * Unknown codes give Invoice, the same constant as 0.
         */
        public static TransactionHistoryViewBy fromCode(int code) {
            switch (code) {
                case 0:
                    return Invoice;
                case 1:
                    return PurchaseOrder;
                case 2:
                    return VendorBill;
                case 3:
                    return Retainers;
                case 4:
                    return Credits;
                case 5:
                    return BillPayment;
                case 6:
                    return Cheque;
                default:
                    return Invoice;
            }
        }

        /**
         * Returns the same number as the code field; a null argument throws NullPointerException.
         */
        public static int getCode(TransactionHistoryViewBy enumVal) {
            switch (enumVal) {
                case Invoice:
                    return 0;
                case PurchaseOrder:
                    return 1;
                case VendorBill:
                    return 2;
                case Retainers:
                    return 3;
                case Credits:
                    return 4;
                case BillPayment:
                    return 5;
                case Cheque:
                    return 6;
                default:
                    return 0;
            }
        }

        /**
         * Because this toString is static and takes an argument, it overloads rather than
         * overrides Object.toString(); string concatenation or String.valueOf on a constant still
         * yields its name, such as "VendorBill" without the space this method adds.
         */
        public static String toString(TransactionHistoryViewBy viewBy) {
            switch (viewBy) {
                case Invoice:
                    return "Invoice";
                case PurchaseOrder:
                    return "PurchaseOrder";
                case VendorBill:
                    return "Vendor Bill";
                case Retainers:
                    return "Retainers";
                case Credits:
                    return "Credits";
                case BillPayment:
                    return "Bill Payment";
                case Cheque:
                    return "Cheque";
                default:
                    return "Invoice";
            }
        }

    }

    /**
     * The numbers equal the ModuleNames codes of Budget 5, TimeEntry 8, ExpenseLog 10, Invoice 13,
     * Estimate 33, PurchaseOrder 44, VendorBill 46 and PersonalTimeOff 49; te_widget uses 0, which
     * ModuleNames gives to None.
     */
    public enum WorkFlowWidgetType {
        te_widget(0),
        budget_widget(5),
        time_widget(8),
        expense_widget(10),
        invoice_widget(13),
        estimate_widget(33),
        purchaseOrder_widget(44),
        vendorBill_widget(46),
        pto_widget(49);
        public int code;


        WorkFlowWidgetType(int code) {
            this.code = code;
        }

        /**
         * Codes between the listed ones, such as 1 or 9, and any other unlisted value map to
         * te_widget.
         */
        public static WorkFlowWidgetType fromCode(int code) {
            switch (code) {
                case 0:
                    return te_widget;
                case 5:
                    return budget_widget;
                case 8:
                    return time_widget;
                case 10:
                    return expense_widget;
                case 13:
                    return invoice_widget;
                case 33:
                    return estimate_widget;
                case 44:
                    return purchaseOrder_widget;
                case 46:
                    return vendorBill_widget;
                case 49:
                    return pto_widget;
                default:
                    return te_widget;
            }
        }

        /**
         * Restates each constant's number in a switch, so a new widget needs a case here, in
         * fromCode and in its constructor argument; null throws NullPointerException.
         */
        public static int getCode(WorkFlowWidgetType enumVal) {
            switch (enumVal) {
                case te_widget:
                    return 0;
                case budget_widget:
                    return 5;
                case time_widget:
                    return 8;
                case expense_widget:
                    return 10;
                case invoice_widget:
                    return 13;
                case estimate_widget:
                    return 33;
                case purchaseOrder_widget:
                    return 44;
                case vendorBill_widget:
                    return 46;
                case pto_widget:
                    return 49;
                default:
                    return 0;
            }
        }

    }

    /**
     * High is 0 and Low 2, so a larger code means a lower priority and sorting ascending by code
     * puts High first.
     */
    public enum Priority {
        High(0),
        Medium(1),
        Low(2);
        public int code;


        Priority(int code) {
            this.code = code;
        }

        /**
         * Returns text; unknown codes give an empty string.
         */
        public static String fromCode(int code) {
            switch (code) {
                case 0:
                    return "High";
                case 1:
                    return "Medium";
                case 2:
                    return "Low";
                default:
                    return "";
            }
        }

    }

    /**
     * Time-off kinds numbered from 1, read through the public code field.
     */
    public enum TimeOffActivity {
        Vacation(1),
        Sick(2),
        CompTime(3),
        Holiday(4);
        public int code;


        TimeOffActivity(int code) {
            this.code = code;
        }


        /**
         * 0 and unknown codes give an empty string; code 3 reads "Comp time" with a lower-case t.
         */
        public static String fromCode(int code) {
            switch (code) {
                case 1:
                    return "Vacation";
                case 2:
                    return "Sick";
                case 3:
                    return "Comp time";
                case 4:
                    return "Holiday";
                default:
                    return "";
            }
        }

    }

    /**
     * Constants are grouped by widget kind, not by code, so ordinals differ from codes:
     * HoursDualBarChart is declared fourteenth (ordinal 13) but has code 3. Code 47 is unused and
     * None is -99.
     */
    public enum DashBoardWidgetName {

        CashFlowBarChart(0),
        BillingBarChart(1),
        AgingBarChart(2),
        UnbilledTimeBarChart(4),
        StaffWorkLoadBarChart(5),
        EmployeePerformanceBarChart(6),
        ClientPerformanceBarChart(7),
        ProjectPerformanceBarChart(8),
        ActivityPerformanceBarChart(9),
        ExpensePerformanceBarChart(10),
        StaffUtilizationBarChart(11),
        PaidTimeOffAndCompHoursBarChart(16),
        StaffEffectiveRatesBarChart(12),
        HoursDualBarChart(3),
        IncomeVsExpensesDualBarChart(13),
        IncomePieChart(14),
        ExpensesPieChart(15),
        AgedReceivablesPieChart(19),
        TimePerformancePieChart(23),
        EarnedValueTripleLineGraph(22),
        ProjectAlerts(24),
        ConnectedUsers(25),
        ActivityFeed(29),
        Submittals(30),
        DocumentsInteractiveList(26),
        DueProjectsList(33),
        EmployeeAllocationList(21),
        GrossMarginList(20),
        MoneyOwedList(17),
        NotesList(28),
        ProjectStatusList(34),
        ReimbursablesList(27),
        RetainerBalancesList(18),
        ToDosList(31),
        WorkflowsList(32),
        BalanceSheetComparative(35),
        ProfitAndLossComparative(36),
        ActiveAccounts(37),
        AccountBalance(38),
        HRUpcomingReviews(39),
        ProjectAllocation(40),
        ProjectGrossMargin(41),
        CurrentOpportunities(42),
        TopOpportunities(44),
        TopProspects(45),
        SalesFunnel(46),
        ProjectAllocationByActivity(48),
        TrustFundBalances(49),
        TaskAllocation(50),
        campaignRoi(43),
        SalesVelocity(52),
        followUp(51),
        SalesGoalPerformance(53),


        None(-99);

        /**
         * Codes are read through the static getCode below, which restates the constructor numbers
         * in a switch, so both places must change together when a widget is added.
         */
        private final int value;

        DashBoardWidgetName(int value) {
            this.value = value;
        }

        /**
         * Unknown codes, including 47 and -99, give None; since getCode(None) is -99, None
         * round-trips through both methods.
         */
        public static DashBoardWidgetName fromCode(int code) {
            switch (code) {
                case 0:
                    return CashFlowBarChart;
                case 1:
                    return BillingBarChart;
                case 2:
                    return AgingBarChart;
                case 3:
                    return HoursDualBarChart;
                case 4:
                    return UnbilledTimeBarChart;
                case 5:
                    return StaffWorkLoadBarChart;
                case 6:
                    return EmployeePerformanceBarChart;
                case 7:
                    return ClientPerformanceBarChart;
                case 8:
                    return ProjectPerformanceBarChart;
                case 9:
                    return ActivityPerformanceBarChart;
                case 10:
                    return ExpensePerformanceBarChart;
                case 11:
                    return StaffUtilizationBarChart;
                case 12:
                    return StaffEffectiveRatesBarChart;
                case 13:
                    return IncomeVsExpensesDualBarChart;
                case 14:
                    return IncomePieChart;
                case 15:
                    return ExpensesPieChart;
                case 16:
                    return PaidTimeOffAndCompHoursBarChart;
                case 17:
                    return MoneyOwedList;
                case 18:
                    return RetainerBalancesList;
                case 19:
                    return AgedReceivablesPieChart;
                case 20:
                    return GrossMarginList;
                case 21:
                    return EmployeeAllocationList;
                case 22:
                    return EarnedValueTripleLineGraph;
                case 23:
                    return TimePerformancePieChart;
                case 24:
                    return ProjectAlerts;
                case 25:
                    return ConnectedUsers;
                case 26:
                    return DocumentsInteractiveList;
                case 27:
                    return ReimbursablesList;
                case 28:
                    return NotesList;
                case 29:
                    return ActivityFeed;
                case 30:
                    return Submittals;
                case 31:
                    return ToDosList;
                case 32:
                    return WorkflowsList;
                case 33:
                    return DueProjectsList;
                case 34:
                    return ProjectStatusList;
                case 35:
                    return BalanceSheetComparative;
                case 36:
                    return ProfitAndLossComparative;
                case 37:
                    return ActiveAccounts;

                case 38:
                    return AccountBalance;
                case 39:
                    return HRUpcomingReviews;
                case 40:
                    return ProjectAllocation;

                case 41:
                    return ProjectGrossMargin;
                case 42:
                    return CurrentOpportunities;
                case 44:
                    return TopOpportunities;
                case 45:
                    return TopProspects;
                case 46:
                    return SalesFunnel;
                case 48:
                    return ProjectAllocationByActivity;
                case 49:
                    return TrustFundBalances;
                case 50:
                    return TaskAllocation;
                // Case order inside a switch has no effect on matching, so 43 appearing after 50
                // is harmless.
                case 43:
                    return campaignRoi;
                case 52:
                    return SalesVelocity;
                case 51:
                    return followUp;
                case 53:
                    return SalesGoalPerformance;

                default:
                    return None;

            }
        }

        /**
         * Returns the code by switching on the constant; None has no case and reaches the default
         * -99, which equals its constructor value. A null argument throws NullPointerException.
         */
        public static int getCode(DashBoardWidgetName enumVal) {
            switch (enumVal) {
                case CashFlowBarChart:
                    return 0;
                case BillingBarChart:
                    return 1;
                case AgingBarChart:
                    return 2;
                case HoursDualBarChart:
                    return 3;
                case UnbilledTimeBarChart:
                    return 4;
                case StaffWorkLoadBarChart:
                    return 5;
                case EmployeePerformanceBarChart:
                    return 6;
                case ClientPerformanceBarChart:
                    return 7;
                case ProjectPerformanceBarChart:
                    return 8;
                case ActivityPerformanceBarChart:
                    return 9;
                case ExpensePerformanceBarChart:
                    return 10;
                case StaffUtilizationBarChart:
                    return 11;
                case StaffEffectiveRatesBarChart:
                    return 12;
                case IncomeVsExpensesDualBarChart:
                    return 13;
                case IncomePieChart:
                    return 14;
                case ExpensesPieChart:
                    return 15;
                case PaidTimeOffAndCompHoursBarChart:
                    return 16;
                case MoneyOwedList:
                    return 17;
                case RetainerBalancesList:
                    return 18;
                case AgedReceivablesPieChart:
                    return 19;
                case GrossMarginList:
                    return 20;
                case EmployeeAllocationList:
                    return 21;
                case EarnedValueTripleLineGraph:
                    return 22;
                case TimePerformancePieChart:
                    return 23;
                case ProjectAlerts:
                    return 24;
                case ConnectedUsers:
                    return 25;
                case DocumentsInteractiveList:
                    return 26;
                case ReimbursablesList:
                    return 27;
                case NotesList:
                    return 28;
                case ActivityFeed:
                    return 29;
                case Submittals:
                    return 30;
                case ToDosList:
                    return 31;
                case WorkflowsList:
                    return 32;
                case DueProjectsList:
                    return 33;
                case ProjectStatusList:
                    return 34;
                case BalanceSheetComparative:
                    return 35;
                case ProfitAndLossComparative:
                    return 36;
                case ActiveAccounts:
                    return 37;
                case AccountBalance:
                    return 38;
                case HRUpcomingReviews:
                    return 39;
                case ProjectAllocation:
                    return 40;

                case ProjectGrossMargin:
                    return 41;
                case CurrentOpportunities:
                    return 42;
                case TopOpportunities:
                    return 44;
                case TopProspects:
                    return 45;
                case SalesFunnel:
                    return 46;
                case ProjectAllocationByActivity:
                    return 48;
                case TrustFundBalances:
                    return 49;
                case TaskAllocation:
                    return 50;
                case campaignRoi:
                    return 43;
                case SalesGoalPerformance:
                    return 53;
                case SalesVelocity:
                    return 52;
                case followUp:
                    return 51;
                default:
                    return -99;

            }
        }


    }

    /**
     * Widget kinds coded 0 to 8, equal to their ordinals.
     */
    public enum PerformanceProjectHorizontalBarWidgetType {

        none(0),
        budgetAnalysis(1),
        contractAnalysis(2),
        retainer(3),
        margin(4),
        grossMargins(5),
        permissibleHours(6),
        topProspects(7),
        topOpportunities(8);


        private final int value;

        PerformanceProjectHorizontalBarWidgetType(int value) {
            this.value = value;
        }


        /**
         * Returns the declared value for each constant; every constant has a case, and null throws
         * NullPointerException.
         */
        public static int getCode(PerformanceProjectHorizontalBarWidgetType enumVal) {
            switch (enumVal) {
                case none:
                    return 0;
                case budgetAnalysis:
                    return 1;
                case contractAnalysis:
                    return 2;
                case retainer:
                    return 3;
                case margin:
                    return 4;
                case grossMargins:
                    return 5;
                case permissibleHours:
                    return 6;
                case topProspects:
                    return 7;
                case topOpportunities:
                    return 8;


                default:
                    return 0;

            }
        }

        public static String fromCodeProject(int code) {
            switch (code) {
                case 0:
                    return "Contract Analysis";
                case 1:
                    return "Budget Analysis";
                case 2:
                    return "Retainer";
                case 5:
                    return "Gross Margins";
                case 6:
                    return "Permissible Hours";
                case 7:
                    return "Top Prospects";
                case 8:
                    return "Top Opportunities";

                default:
                    return "none";

            }
        }

    }

    /**
     * Retainer and trust fund movements coded 0 to 5, equal to their ordinals.
     */
    public enum RetainerType {
        retainerRequested(0),
        retainerUsed(1),
        retainerReceived(2),
        retainerRefunded(3),
        trustFundReceived(4),
        trustFundUsed(5);
        private final int value;


        RetainerType(int value) {
            this.value = value;
        }

        /**
         * Each constant has a case, so the default 0 is not reached for a non-null argument.
         */
        public static int getCode(RetainerType enumVal) {
            switch (enumVal) {
                case retainerRequested:
                    return 0;
                case retainerUsed:
                    return 1;
                case retainerReceived:
                    return 2;
                case retainerRefunded:
                    return 3;
                case trustFundReceived:
                    return 4;
                case trustFundUsed:
                    return 5;
                default:
                    return 0;

            }
        }


        public static String fromCode(int code) {
            switch (code) {
                case 0:
                    return "retainer Invoice";
                case 1:
                    return "retainer Used";
                case 2:
                    return "retainer Received";
                case 3:
                    return "retainer Refunded";
                case 4:
                    return "trustfund Received";
                case 5:
                    return "trustfund Used";

                default:
                    return "retainer Requested";

            }
        }

    }

    /**
     * Codes skip 27 to 29, 36 and 40; fromCode, fromCodeString and fromString each restate the
     * numbers in their own switch, so all three must change together when a period is added.
     */
    public enum FilterTimePeriod {
        allDates(0),
        today(1),
        asOf(2),
        asOfToday(3),
        asofLastMonth(4),
        asofLastYear(5),
        thisWeektoDate(6),
        thisMonthtoDate(7),
        thisQuartertoDate(8),
        thisYeartoDate(9),
        thisYear(10),
        thisFiscalYeartoDate(11),
        thisFiscalYear(12),
        thisMonth(13),
        thisWeek(14),
        thisQuarter(15),
        lastFiscalYear(16),
        lastFiscalQuarter(17),
        thisFiscalQuarter(18),
        lastWeek(19),
        lastMonth(20),
        lastQuarter(21),
        lastYear(22),
        custom(23),
        last12Months(24),
        last12Weeks(25),
        last12Quarters(26),
        last7Days(30),
        next7Days(31),
        nextWeek(32),
        asOfNextWeek(33),
        nextQuarter(34),
        nextMonth(35),
        last2Weeks(37),
        thisBiWeekly(38),
        thisSemiMonthly(39),
        lastBiWeekly(41),
        lastSemiMonthly(42);


        /**
         * Boxed like ReminderType's code, so compare getCode() results with equals.
         */
        private final Integer code;


        FilterTimePeriod(Integer code) {
            this.code = code;
        }

        /**
         * Unknown codes, including the gaps, give allDates, so fromCode(36) is allDates; a null
         * Integer throws NullPointerException on unboxing.
         */
        public static FilterTimePeriod fromCode(Integer code) {
            switch (code) {
                case 0:
                    return allDates;
                case 1:
                    return today;
                case 2:
                    return asOf;
                case 3:
                    return asOfToday;
                case 4:
                    return asofLastMonth;
                case 5:
                    return asofLastYear;
                case 6:
                    return thisWeektoDate;
                case 7:
                    return thisMonthtoDate;
                case 8:
                    return thisQuartertoDate;
                case 9:
                    return thisYeartoDate;
                case 10:
                    return thisYear;
                case 11:
                    return thisFiscalYeartoDate;
                case 12:
                    return thisFiscalYear;
                case 13:
                    return thisMonth;
                case 14:
                    return thisWeek;
                case 15:
                    return thisQuarter;
                case 16:
                    return lastFiscalYear;
                case 17:
                    return lastFiscalQuarter;
                case 18:
                    return thisFiscalQuarter;

                case 19:
                    return lastWeek;
                case 20:
                    return lastMonth;
                case 21:
                    return lastQuarter;
                case 22:
                    return lastYear;
                case 23:
                    return custom;
                case 24:
                    return last12Months;
                case 25:
                    return last12Weeks;
                case 26:
                    return last12Quarters;
                case 30:
                    return last7Days;
                case 31:
                    return next7Days;
                case 32:
                    return nextWeek;
                case 33:
                    return asOfNextWeek;
                case 34:
                    return nextQuarter;
                case 35:
                    return nextMonth;
                case 37:
                    return last2Weeks;
                case 38:
                    return thisBiWeekly;
                case 39:
                    return thisSemiMonthly;
                case 41:
                    return lastBiWeekly;
                case 42:
                    return lastSemiMonthly;
                default:
                    return allDates;


            }
        }

        /**
         * Labels for the same codes; gaps and unknown codes give "All Dates", consistent with
         * fromCode returning allDates for them.
         */
        public static String fromCodeString(Integer code) {
            switch (code) {
                case 0:
                    return "All Dates";
                case 1:
                    return "Today";
                case 2:
                    return "As Of";
                case 3:
                    return "As Of Today";
                case 4:
                    return "As Of Last Month";
                case 5:
                    return "As Of Last Year";
                case 6:
                    return "This Week To Date";
                case 7:
                    return "This Month To Date";
                case 8:
                    return "This Quarter To Date";
                case 9:
                    return "This Year To Date";
                case 10:
                    return "This Year";
                case 11:
                    return "This Fiscal YeartoDate";
                case 12:
                    return "This Fiscal Year";
                case 13:
                    return "This Month";
                case 14:
                    return "This Week";
                case 15:
                    return "This Quarter";
                case 16:
                    return "Last Fiscal Year";
                case 17:
                    return "Last Fiscal Quarter";
                case 18:
                    return "This Fiscal Quarter";
                case 19:
                    return "Last Week";
                case 20:
                    return "Last Month";
                case 21:
                    return "Last Quarter";
                case 22:
                    return "Last Year";
                case 23:
                    return "Custom";
                case 24:
                    return "Last 12 Months";
                case 25:
                    return "Last 12 Weeks";
                case 26:
                    return "Last 12 Quarters";
                case 30:
                    return "Last 7 Days";
                case 31:
                    return "Next 7 Days";
                case 32:
                    return "Next Week";
                case 33:
                    return "As Of NextWeek";
                case 34:
                    return "Next Quarter";
                case 35:
                    return "Next Month";
                case 37:
                    return "Last 2 Weeks";
                case 38:
                    return "This Bi Weekly";
                case 39:
                    return "This Semi Monthly";
                case 41:
                    return "Last Bi Weekly";
                case 42:
                    return "Last Semi Monthly";
                default:
                    return "All Dates";
            }
        }

        /**
         * Matches each constant's name upper-cased, case-sensitively: "LASTMONTH" gives 20, while
         * "LastMonth" or "last month" give 0, the same as allDates.
         * name().toUpperCase(Locale.ROOT) produces keys it accepts; a null string throws
         * NullPointerException.
         */
        public static int fromString(String code) {
            switch (code) {
                case "ALLDATES":
                    return 0;
                case "TODAY":
                    return 1;
                case "ASOF":
                    return 2;
                case "ASOFTODAY":
                    return 3;
                case "ASOFLASTMONTH":
                    return 4;
                case "ASOFLASTYEAR":
                    return 5;
                case "THISWEEKTODATE":
                    return 6;
                case "THISMONTHTODATE":
                    return 7;
                case "THISQUARTERTODATE":
                    return 8;
                case "THISYEARTODATE":
                    return 9;
                case "THISYEAR":
                    return 10;
                case "THISFISCALYEARTODATE":
                    return 11;
                case "THISFISCALYEAR":
                    return 12;
                case "THISMONTH":
                    return 13;
                case "THISWEEK":
                    return 14;
                case "THISQUARTER":
                    return 15;
                case "LASTFISCALYEAR":
                    return 16;
                case "LASTFISCALQUARTER":
                    return 17;
                case "THISFISCALQUARTER":
                    return 18;
                case "LASTWEEK":
                    return 19;
                case "LASTMONTH":
                    return 20;
                case "LASTQUARTER":
                    return 21;
                case "LASTYEAR":
                    return 22;
                case "CUSTOM":
                    return 23;
                case "LAST12MONTHS":
                    return 24;
                case "LAST12WEEKS":
                    return 25;
                case "LAST12QUARTERS":
                    return 26;
                case "LAST7DAYS":
                    return 30;
                case "NEXT7DAYS":
                    return 31;
                case "NEXTWEEK":
                    return 32;
                case "ASOFNEXTWEEK":
                    return 33;
                case "NEXTQUARTER":
                    return 34;
                case "NEXTMONTH":
                    return 35;
                case "LAST2WEEKS":
                    return 37;
                case "THISBIWEEKLY":
                    return 38;
                case "THISSEMIMONTHLY":
                    return 39;
                case "LASTBIWEEKLY":
                    return 41;
                case "LASTSEMIMONTHLY":
                    return 42;
                default:
                    return 0;
            }
        }

        public Integer getCode() {
            return code;
        }
    }

    /**
     * Date display styles coded 0 to 5, equal to their ordinals.
     */
    public enum DisplayDateFormat {
        shortDate(0), mediumDate(1), longDate(2), shortDateTime(3), mediumDateTime(4), longDateTime(5);

        private final Integer code;

        DisplayDateFormat(Integer code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to shortDate; a null Integer throws NullPointerException.
         */
        public static DisplayDateFormat fromCode(Integer code) {
            switch (code) {
                case 0:
                    return shortDate;
                case 1:
                    return mediumDate;
                case 2:
                    return longDate;
                case 3:
                    return shortDateTime;
                case 4:
                    return mediumDateTime;
                case 5:
                    return longDateTime;
                default:
                    return shortDate;
            }
        }

        public Integer getCode() {
            return code;
        }
    }

    public enum PaymentsQuickFilter {
        allDates(0),
        thisYear(1),
        thisMonth(2),
        thisWeek(3),
        today(4);
        /**
         * The aliases declared next are ordinary static fields holding existing constants, so
         * values() still returns five entries and ThisDay == today.
         */
        public int code;

        // The names the payments filter builder uses for the same choices.
        public static final PaymentsQuickFilter AllTime = allDates, ThisYear = thisYear, ThisMonth = thisMonth,
                ThisWeek = thisWeek, ThisDay = today;

        PaymentsQuickFilter(int code) {
            this.code = code;
        }


        /**
         * Unknown codes give thisYear (1), not allDates at 0; getCode below uses the same number 1
         * in its default, which no non-null constant reaches because each has a case.
         */
        public static PaymentsQuickFilter fromCode(int code) {
            switch (code) {
                case 0:
                    return allDates;
                case 1:
                    return thisYear;
                case 2:
                    return thisMonth;
                case 3:
                    return thisWeek;
                case 4:
                    return today;
                default:
                    return thisYear;
            }
        }

        public static int getCode(PaymentsQuickFilter enumVal) {
            switch (enumVal) {
                case allDates:
                    return 0;
                case thisYear:
                    return 1;
                case thisMonth:
                    return 2;
                case thisWeek:
                    return 3;
                case today:
                    return 4;
                default:
                    return 1;
            }
        }
    }

    public enum ReviewerQuickFilter {
        time(0),
        expenses(1),
        all(2);
        /**
         * The aliases declared next point at existing constants, so a switch case on time also
         * catches TimeLogged and TIME, and values() keeps three entries.
         */
        public int code;

        // The names the reviewer filter builders use for the same choices.
        public static final ReviewerQuickFilter TIME = time, EXPENSE = expenses, TimeLogged = time, ExpensesLogged = expenses;

        ReviewerQuickFilter(int code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to all (2), not to time at 0.
         */
        public static ReviewerQuickFilter fromCode(int code) {
            switch (code) {
                case 0:
                    return time;
                case 1:
                    return expenses;
                case 2:
                    return all;
                default:
                    return all;
            }
        }

        public static int getCode(ReviewerQuickFilter enumVal) {
            switch (enumVal) {
                case time:
                    return 0;
                case expenses:
                    return 1;
                case all:
                    return 2;
                default:
                    return 2;
            }
        }
    }

    public enum PtoQuickFilter {
        allrequest(0),
        myrequests(1),
        submitted(2),
        approved(3),
        rejected(4),
        reminderFilter(5);
        /**
         * pendingApproval is the constant approved (3) and toBeSubmitted is submitted (2), so
         * fromCode(3) returns the very object held in pendingApproval.
         */
        public int code;

        // The names the PTO filter builder uses: all requests, submitted and approved entries.
        public static final PtoQuickFilter approvals = allrequest, toBeSubmitted = submitted, pendingApproval = approved;

        PtoQuickFilter(int code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to allrequest (0).
         */
        public static PtoQuickFilter fromCode(int code) {
            switch (code) {
                case 0:
                    return allrequest;
                case 1:
                    return myrequests;
                case 2:
                    return submitted;
                case 3:
                    return approved;
                case 4:
                    return rejected;
                case 5:
                    return reminderFilter;
                default:
                    return allrequest;
            }
        }

        public static int getCode(PtoQuickFilter enumVal) {
            switch (enumVal) {
                case allrequest:
                    return 0;
                case myrequests:
                    return 1;
                case submitted:
                    return 2;
                case approved:
                    return 3;
                case rejected:
                    return 4;
                case reminderFilter:
                    return 5;
                default:
                    return 0;
            }
        }
    }

    /**
     * Codes equal ordinals, running 0 to 93 without gaps in declaration order, and differ from
     * ModuleNames for the same areas: TypeProject is 7 here but ModuleNames.Project is 16.
     */
    public enum CoreSpinnerType {
        TypeNone(0),
        TypeActivity(1),
        TypeBudget(2),
        TypeClient(3),
        TypeTimeEntry(4),
        TypeEmployee(5),
        TypeExpenseLog(6),
        TypeProject(7),
        TypeExpenseCode(8),
        TypeEstimate(9),
        TypeNotes(10),
        TypeVendor(11),
        TypePersonalTimeOff(12),
        TypeVendorGroup(13),
        TypeEmployeeGroup(14),
        TypeClientGroup(15),
        TypeMessage(16),
        TypeProjectGroup(17),
        TypeActivityGroup(18),
        TypeExpenseGroup(19),
        TypeVendorBill(20),
        TypeInvoice(21),
        TypeRetainerInvoices(22),
        TypeReviewer(23),
        TypeToDo(24),
        TypePayment(25),
        TypeManualInvoice(26),
        TypeAttachments(27),
        TypeDashboard(28),
        TypeTimer(29),
        TypeFeeSchedule(30),
        TypeClassList(31),
        TypeReportCenter(32),
        Type_contacts(33),
        Typecontacts(34),
        Typecommunications(35),
        TypeCompany(36),
        TypeStartTime(37),
        TypeStopTime(38),
        TypeDateTime(39),
        TypePaymentTerm(40),
        TypeCurrency(41),
        TypeManager(42),
        TypePrincipal(43),
        TypeOriginator(44),
        TypeStartDate(45),
        TypeDueDate(46),
        TypeSecurity(47),
        TypeAccount(48),
        TypeSubmitTo(49),
        TypeItems(50),
        TypeInvoiceItems(51),
        TypeReportedBy(52),
        TypeNoteBy(53),
        TypeAssignedTo(54),
        TypeRequestedFor(55),
        TypeCountry(56),
        TypeIndustry(57),
        TypeDateCustomField(58),
        TypeBenefitUsage(59),
        TypeBenefitAssignment(60),
        IncidentType(61),
        JournalType(62),
        JournalStatus(63),
        ReviewTemplate(64),
        QuestionType(65),
        TypeOnlinePaymentAccount(66),
        TypeCrmIndustries(67),
        RegionCrm(68),
        LeadSource(69),
        LeadScore(70),
        FollowUpId(71),
        CRMType(72),
        FollowUpType(73),
        TypeCampaign(74),
        TypeLead(75),
        TypeOpportunity(76),
        TypeProposal(77),
        TypeQuotes(78),
        TypeSalesGoal(79),
        TypeProspect(80),
        TypeCompetition(81),
        TypeOpportunityType(82),
        TypeOpportunityStage(83),
        TypeCountryStateCity(84),
        TypeCampaignStatus(85),
        TypeEmailTemplate(86),
        TypeCampaignType(87),
        TypeCalendars(88),
        TypeReferredBy(89),
        TypePayeeList(90),
        TypeFollowUp(91),
        TypeEntityCompat(92),
        TypeEmployeeVendorCompat(93);

        private final int code;

        CoreSpinnerType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Cases run from 93 down to 1, which does not change the result; 0 and every unknown code
         * give TypeNone.
         */
        public static CoreSpinnerType fromCode(int code) {
            switch (code) {
                case 93:
                    return TypeEmployeeVendorCompat;
                case 92:
                    return TypeEntityCompat;
                case 91:
                    return TypeFollowUp;
                case 90:
                    return TypePayeeList;
                case 89:
                    return TypeReferredBy;
                case 88:
                    return TypeCalendars;
                case 87:
                    return TypeCampaignType;
                case 86:
                    return TypeEmailTemplate;
                case 85:
                    return TypeCampaignStatus;
                case 84:
                    return TypeCountryStateCity;
                case 83:
                    return TypeOpportunityStage;
                case 82:
                    return TypeOpportunityType;
                case 81:
                    return TypeCompetition;
                case 80:
                    return TypeProspect;
                case 79:
                    return TypeSalesGoal;
                case 78:
                    return TypeQuotes;
                case 77:
                    return TypeProposal;
                case 76:
                    return TypeOpportunity;
                case 75:
                    return TypeLead;
                case 74:
                    return TypeCampaign;
                case 73:
                    return FollowUpType;
                case 72:
                    return CRMType;
                case 71:
                    return FollowUpId;
                case 70:
                    return LeadScore;
                case 69:
                    return LeadSource;
                case 68:
                    return RegionCrm;
                case 67:
                    return TypeCrmIndustries;
                case 66:
                    return TypeOnlinePaymentAccount;
                case 65:
                    return QuestionType;
                case 64:
                    return ReviewTemplate;
                case 63:
                    return JournalStatus;
                case 62:
                    return JournalType;
                case 61:
                    return IncidentType;
                case 60:
                    return TypeBenefitAssignment;
                case 59:
                    return TypeBenefitUsage;
                case 58:
                    return TypeDateCustomField;
                case 57:
                    return TypeIndustry;
                case 56:
                    return TypeCountry;
                case 55:
                    return TypeRequestedFor;
                case 54:
                    return TypeAssignedTo;
                case 53:
                    return TypeNoteBy;
                case 52:
                    return TypeReportedBy;
                case 51:
                    return TypeInvoiceItems;
                case 50:
                    return TypeItems;
                case 49:
                    return TypeSubmitTo;
                case 48:
                    return TypeAccount;
                case 47:
                    return TypeSecurity;
                case 46:
                    return TypeDueDate;
                case 45:
                    return TypeStartDate;
                case 44:
                    return TypeOriginator;
                case 43:
                    return TypePrincipal;
                case 42:
                    return TypeManager;
                case 41:
                    return TypeCurrency;
                case 40:
                    return TypePaymentTerm;
                case 39:
                    return TypeDateTime;
                case 38:
                    return TypeStopTime;
                case 37:
                    return TypeStartTime;
                case 36:
                    return TypeCompany;
                case 35:
                    return Typecommunications;
                case 34:
                    return Typecontacts;
                case 33:
                    return Type_contacts;
                case 32:
                    return TypeReportCenter;
                case 31:
                    return TypeClassList;
                case 30:
                    return TypeFeeSchedule;
                case 29:
                    return TypeTimer;
                case 28:
                    return TypeDashboard;
                case 27:
                    return TypeAttachments;
                case 26:
                    return TypeManualInvoice;
                case 25:
                    return TypePayment;
                case 24:
                    return TypeToDo;
                case 23:
                    return TypeReviewer;
                case 22:
                    return TypeRetainerInvoices;
                case 21:
                    return TypeInvoice;
                case 20:
                    return TypeVendorBill;
                case 19:
                    return TypeExpenseGroup;
                case 18:
                    return TypeActivityGroup;
                case 17:
                    return TypeProjectGroup;
                case 16:
                    return TypeMessage;
                case 15:
                    return TypeClientGroup;
                case 14:
                    return TypeEmployeeGroup;
                case 13:
                    return TypeVendorGroup;
                case 12:
                    return TypePersonalTimeOff;
                case 11:
                    return TypeVendor;
                case 10:
                    return TypeNotes;
                case 9:
                    return TypeEstimate;
                case 8:
                    return TypeExpenseCode;
                case 7:
                    return TypeProject;
                case 6:
                    return TypeExpenseLog;
                case 5:
                    return TypeEmployee;
                case 4:
                    return TypeTimeEntry;
                case 3:
                    return TypeClient;
                case 2:
                    return TypeBudget;
                case 1:
                    return TypeActivity;
                default:
                    return TypeNone;
            }
        }

        /**
         * Maps a constant's exact name to its code, so fromString(x.name()) equals x.getCode() for
         * every constant. An unknown name returns 0, TypeNone's code, instead of throwing as
         * valueOf would, and null throws NullPointerException.
         */
        public static int fromString(String enumVal) {
            switch (enumVal) {
                case "TypeNone":
                    return 0;
                case "TypeActivity":
                    return 1;
                case "TypeBudget":
                    return 2;
                case "TypeClient":
                    return 3;
                case "TypeTimeEntry":
                    return 4;
                case "TypeEmployee":
                    return 5;
                case "TypeExpenseLog":
                    return 6;
                case "TypeEntityCompat":
                    return 92;
                case "TypeProject":
                    return 7;
                case "TypeExpenseCode":
                    return 8;
                case "TypeEstimate":
                    return 9;
                case "TypeNotes":
                    return 10;
                case "TypeVendor":
                    return 11;
                case "TypePersonalTimeOff":
                    return 12;
                case "TypeVendorGroup":
                    return 13;
                case "TypeEmployeeGroup":
                    return 14;
                case "TypeClientGroup":
                    return 15;
                case "TypeMessage":
                    return 16;
                case "TypeProjectGroup":
                    return 17;
                case "TypeActivityGroup":
                    return 18;
                case "TypeExpenseGroup":
                    return 19;
                case "TypeVendorBill":
                    return 20;
                case "TypeInvoice":
                    return 21;
                case "TypeRetainerInvoices":
                    return 22;
                case "TypeReviewer":
                    return 23;
                case "TypeToDo":
                    return 24;
                case "TypePayment":
                    return 25;
                case "TypeManualInvoice":
                    return 26;
                case "TypeAttachments":
                    return 27;
                case "TypeDashboard":
                    return 28;
                case "TypeTimer":
                    return 29;
                case "TypeFeeSchedule":
                    return 30;
                case "TypeClassList":
                    return 31;
                case "TypeReportCenter":
                    return 32;
                case "Type_contacts":
                    return 33;
                case "Typecontacts":
                    return 34;
                case "Typecommunications":
                    return 35;
                case "TypeCompany":
                    return 36;
                case "TypeSecurity":
                    return 47;
                case "TypeStartTime":
                    return 37;
                case "TypeDueDate":
                    return 46;
                case "TypeStopTime":
                    return 38;
                case "TypeDateTime":
                    return 39;
                case "TypePaymentTerm":
                    return 40;
                case "TypeEmployeeVendorCompat":
                    return 93;
                case "TypeCurrency":
                    return 41;
                case "TypeManager":
                    return 42;
                case "TypePrincipal":
                    return 43;
                case "TypeOriginator":
                    return 44;
                case "TypeStartDate":
                    return 45;

                case "TypeAccount":
                    return 48;
                case "TypeSubmitTo":
                    return 49;
                case "TypeItems":
                    return 50;
                case "TypeInvoiceItems":
                    return 51;
                case "TypeReportedBy":
                    return 52;
                case "TypeNoteBy":
                    return 53;
                case "TypeAssignedTo":
                    return 54;
                case "TypeRequestedFor":
                    return 55;
                case "TypeReferredBy":
                    return 89;
                case "TypeIndustry":
                    return 57;
                case "TypeDateCustomField":
                    return 58;
                case "TypeBenefitUsage":
                    return 59;
                case "TypeBenefitAssignment":
                    return 60;
                case "IncidentType":
                    return 61;
                case "JournalType":
                    return 62;
                case "JournalStatus":
                    return 63;
                case "ReviewTemplate":
                    return 64;
                case "QuestionType":
                    return 65;
                case "TypeOnlinePaymentAccount":
                    return 66;
                case "TypeCrmIndustries":
                    return 67;
                case "RegionCrm":
                    return 68;
                case "LeadSource":
                    return 69;
                case "LeadScore":
                    return 70;
                case "FollowUpId":
                    return 71;
                case "CRMType":
                    return 72;
                case "FollowUpType":
                    return 73;
                case "TypeCampaign":
                    return 74;
                case "TypeCountry":
                    return 56;
                case "TypeCountryStateCity":
                    return 84;
                case "TypeLead":
                    return 75;
                case "TypeOpportunity":
                    return 76;
                case "TypeProposal":
                    return 77;
                case "TypeQuotes":
                    return 78;
                case "TypeSalesGoal":
                    return 79;
                case "TypeProspect":
                    return 80;
                case "TypeCompetition":
                    return 81;
                case "TypeOpportunityType":
                    return 82;
                case "TypeOpportunityStage":
                    return 83;
                case "TypeCampaignStatus":
                    return 85;
                case "TypeEmailTemplate":
                    return 86;
                case "TypeCampaignType":
                    return 87;
                case "TypeCalendars":
                    return 88;
                case "TypePayeeList":
                    return 90;
                case "TypeFollowUp":
                    return 91;
            }
            // Reached only when no case returns, since this switch has no default branch.
            return 0;
        }


    }

    /**
     * Message kinds with only a code and getter; there is no lookup from code.
     */
    public enum SnackBarMessage {
        offline(0),
        offlineSaveEdit(1),
        security(2),
        offlineEditMessage(3),
        offlineDeleteMessage(4),
        online(5),
        noItemsFound(6);

        private final int code;

        SnackBarMessage(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Editable transaction fields coded 0 to 12 in declaration order, with no lookup from code.
     */
    public enum TransactionEdifFields {
        invoiceNumber(0),
        expenseAmount(1),
        expense(2),
        discount(3),
        netBill(4),
        percentComplete(5),
        mainServiceTaxAmount(6),
        mainExpenseTaxAmount(7),
        retainer(8),
        fixedFeeAmount(9),
        retainageAmount(10),
        aRAccount_ID(11),
        displayARAccount(12);

        private final int code;

        TransactionEdifFields(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum Taxes {
        None(0),
        Tax1(1),
        Tax2(2),
        Tax3(3);

        private final int code;


        Taxes(int code) {
            this.code = code;
        }

        /**
         * Unknown codes map to None (0).
         */
        public static Taxes fromCode(int code) {
            switch (code) {
                case 0:
                    return None;
                case 1:
                    return Tax1;
                case 2:
                    return Tax2;
                case 3:
                    return Tax3;
                default:
                    return None;
            }
        }

        /**
         * Matches the constant names exactly; unknown text gives 0, the code of None, so
         * fromCode(fromString(s)) yields None for any unrecognised s.
         */
        public static int fromString(String code) {
            switch (code) {
                case "None":
                    return 0;
                case "Tax1":
                    return 1;
                case "Tax2":
                    return 2;
                case "Tax3":
                    return 3;
                default:
                    return 0;
            }
        }

        public int getCode() {
            return code;
        }
    }

    public enum GlobalSettingDecimalPlaces {
        None(0),
        Amount(1),
        Rate(2),
        Units(3),
        Benefits(4);

        private final int code;


        GlobalSettingDecimalPlaces(int code) {
            this.code = code;
        }

        /**
         * Unknown codes map to None (0).
         */
        public static GlobalSettingDecimalPlaces fromCode(int code) {
            switch (code) {
                case 0:
                    return None;
                case 1:
                    return Amount;
                case 2:
                    return Rate;
                case 3:
                    return Units;
                case 4:
                    return Benefits;
                default:
                    return None;
            }
        }

        /**
         * Exact constant names map to their codes; unknown text gives 0, which fromCode turns into
         * None.
         */
        public static int fromString(String code) {
            switch (code) {
                case "None":
                    return 0;
                case "Amount":
                    return 1;
                case "Rate":
                    return 2;
                case "Units":
                    return 3;
                case "Benefits":
                    return 4;
                default:
                    return 0;
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Sample data sets coded 0 to 5, with None last at 5.
     */
    public enum SampleFiles {
        Architectural(0),
        Accounting(1),
        Consulting(2),
        Engineering(3),
        Legal(4),
        None(5);

        private final int code;


        SampleFiles(int code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to None (5), the same as the explicit case for 5.
         */
        public static SampleFiles fromCode(int code) {
            switch (code) {
                case 0:
                    return Architectural;
                case 1:
                    return Accounting;
                case 2:
                    return Consulting;
                case 3:
                    return Engineering;
                case 4:
                    return Legal;
                case 5:
                    return None;
                default:
                    return None;
            }
        }

        /**
         * Unknown text gives 0, which is Architectural, while fromCode sends unknown codes to
         * None; so fromCode(fromString("Other")) is Architectural, not None.
         */
        public static int fromString(String code) {
            switch (code) {
                case "Architectural":
                    return 0;
                case "Accounting":
                    return 1;
                case "Consulting":
                    return 2;
                case "Engineering":
                    return 3;
                case "Legal":
                    return 4;
                case "None":
                    return 5;
                default:
                    return 0;
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Commands coded 0 to 4; the code is both a public field and available through getCode.
     */
    public enum AWSContactCommand {
        None(0),
        Download(1),
        Post(2),
        Upload(3),
        Delete(4);
        public int code;


        AWSContactCommand(int code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to None (0).
         */
        public static AWSContactCommand fromCode(int code) {
            switch (code) {
                case 0:
                    return None;
                case 1:
                    return Download;
                case 2:
                    return Post;
                case 3:
                    return Upload;
                case 4:
                    return Delete;
                default:
                    return None;
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * External services coded 0 to 10 in declaration order.
     */
    public enum ThirdPartySettings {
        None(0),
        AWSS3(1),
        GoogleDrive(2),
        Dropbox(3),
        WebLink(4),
        OneDrive(5),
        QuickBooks(6),
        Xero(7),
        MYOB(8),
        Yodlee(9),
        Box(10);
        public int code;

        ThirdPartySettings(int code) {
            this.code = code;
        }

        /**
         * Unknown codes map to None (0).
         */
        public static ThirdPartySettings fromCode(int code) {
            switch (code) {
                case 0:
                    return None;
                case 1:
                    return AWSS3;
                case 2:
                    return GoogleDrive;
                case 3:
                    return Dropbox;
                case 4:
                    return WebLink;
                case 5:
                    return OneDrive;
                case 6:
                    return QuickBooks;
                case 7:
                    return Xero;
                case 8:
                    return MYOB;
                case 9:
                    return Yodlee;
                case 10:
                    return Box;
                default:
                    return None;
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Field input styles coded 0 to 4.
     */
    public enum CustomFieldUIType {
        textBox(0),
        DropDownComboListAuto(1),
        DropDownListCustom(2),
        date(3),
        tag(4);

        /**
         * Stored boxed while getCode returns int, so reading it unboxes; every constant passes a
         * literal, so the value is never null.
         */
        private final Integer code;

        CustomFieldUIType(Integer code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to textBox; a null Integer throws NullPointerException.
         */
        public static CustomFieldUIType fromCode(Integer code) {
            switch (code) {
                case 0:
                    return textBox;
                case 1:
                    return DropDownComboListAuto;
                case 2:
                    return DropDownListCustom;
                case 3:
                    return date;
                case 4:
                    return tag;
                default:
                    return textBox;
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * List (14) and TextRange (99) are declared right after Text, so ordinals differ from codes:
     * Date has ordinal 3 but code 1.
     */
    public enum CustomFieldType {
        Text(0),
        List(14),
        TextRange(99),
        Date(1),
        Numeric(2),
        Currency(3),
        Decimal(4),
        Memo(5),
        MemoRTF(6),
        Boolean(7),
        Enum(8),
        Guid(9),
        Html(10),
        SingleSelectDropdown(11),
        TextboxWihoutAutoComplete(12),
        NumericUpDown(13);


        private final Integer code;

        CustomFieldType(Integer code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to Text (0).
         */
        public static CustomFieldType fromCode(Integer code) {
            switch (code) {
                case 0:
                    return Text;
                case 1:
                    return Date;
                case 2:
                    return Numeric;
                case 3:
                    return Currency;
                case 4:
                    return Decimal;
                case 5:
                    return Memo;
                case 6:
                    return MemoRTF;
                case 7:
                    return Boolean;
                case 8:
                    return Enum;
                case 9:
                    return Guid;
                case 10:
                    return Html;
                case 11:
                    return SingleSelectDropdown;
                case 12:
                    return TextboxWihoutAutoComplete;
                case 13:
                    return NumericUpDown;
                case 14:
                    return List;
                case 99:
                    return TextRange;
                default:
                    return Text;
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Billing states of a vendor bill coded 0 to 2.
     */
    public enum VendorBillStatus {
        UnBilled(0),
        Billed(1),
        PartiallyBilled(2);

        private final Integer code;

        VendorBillStatus(Integer code) {
            this.code = code;
        }

        /**
         * Has no default branch; unknown codes drop out of the switch to the return below and give
         * UnBilled, and a null Integer throws NullPointerException.
         */
        public static VendorBillStatus fromCode(Integer code) {
            switch (code) {
                case 0:
                    return UnBilled;
                case 1:
                    return Billed;
                case 2:
                    return PartiallyBilled;
            }
            return UnBilled;
        }

        public int getCode() {
            return code;
        }
    }

    public enum TEEditableField {
        None(0),
        ChargeAmount(1);

        private final Integer code;

        TEEditableField(Integer code) {
            this.code = code;
        }

        /**
         * Unknown codes leave the switch and give None.
         */
        public static TEEditableField fromCode(Integer code) {
            switch (code) {
                case 0:
                    return None;
                case 1:
                    return ChargeAmount;
            }
            return None;
        }

        public int getCode() {
            return code;
        }
    }

    public enum BilledStatus {
        UnBilled(0),
        Locked(1),
        Processed(2);

        private final Integer code;

        BilledStatus(Integer code) {
            this.code = code;
        }

        /**
         * Unknown codes leave the switch and give UnBilled, the same as 0.
         */
        public static BilledStatus fromCode(Integer code) {
            switch (code) {
                case 0:
                    return UnBilled;
                case 1:
                    return Locked;
                case 2:
                    return Processed;
            }
            return UnBilled;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Codes skip 0 and 10, and Use_Retainer uses -1.
     */
    public enum PaymentMethod {
        Use_Retainer(-1),
        Check(1),
        Cash(2),
        Credit(3),
        Write_Off(4),
        Other(5),
        Debit(6),
        Credit_Card(7),
        EFT(8),
        Money_Order(9),
        NSF(11),
        Paypal(12),
        E_Check(13),
        Wire_Transfer(14),
        Use_TrustFust(15);

        private final Integer code;

        PaymentMethod(Integer code) {
            this.code = code;
        }

        /**
         * The default label shares case 1, so any unlisted code, such as 0 or 10, returns "Check";
         * placing default first does not change which case matches.
         */
        public static String fromCode(Integer code) {
            switch (code) {
                default:
                case 1:
                    return "Check";
                case 2:
                    return "Cash";
                case 3:
                    return "Credit";
                case 4:
                    return "Write Off";
                case 5:
                    return "Other";
                case 6:
                    return "Debit";
                case 7:
                    return "Credit Card";
                case 8:
                    return "EFT";
                case 9:
                    return "Money Order";
                case 11:
                    return "NSF";
                case 12:
                    return "Paypal";
                case 13:
                    return "E Check";
                case 14:
                    return "Wire Transfer";
                case 15:
                    return "Use Trust Fund";

                case -1:
                    return "Use Retainer";

            }
        }

        /**
         * Accepts both "Write-Off" and "Write Off" for Write_Off; every label fromCode produces
         * maps back to its own constant, unknown text gives Check, and a null string throws
         * NullPointerException.
         */
        public static PaymentMethod fromString(String code) {
            switch (code) {
                case "Check":
                    return Check;
                case "E Check":
                    return E_Check;
                case "Cash":
                    return Cash;
                case "Credit":
                    return Credit;
                case "Write-Off":
                case "Write Off":
                    return Write_Off;
                case "Other":
                    return Other;
                case "Debit":
                    return Debit;
                case "Credit Card":
                    return Credit_Card;
                case "EFT":
                    return EFT;
                case "Money Order":
                    return Money_Order;
                case "Use Trust Fund":
                    return Use_TrustFust;
                case "NSF":
                    return NSF;
                case "Paypal":
                    return Paypal;
                case "Wire Transfer":
                    return Wire_Transfer;
                case "Use Retainer":
                    return Use_Retainer;
                default:
                    return Check;
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Whether accounts are shown by id (0) or by name (1).
     */
    public enum DisplayAccount {
        AccountID(0),
        AccountName(1);


        private final Integer code;

        DisplayAccount(Integer code) {
            this.code = code;
        }

        public static DisplayAccount fromCode(Integer code) {
            switch (code) {
                case 0:
                    return AccountID;
                case 1:
                    return AccountName;
                default:
                    return AccountID;
            }
        }

        public Integer getCode() {
            return code;
        }
    }

    /**
     * How projects are shown: id, name or both in either order, coded 0 to 3.
     */
    public enum DisplayProject {
        ProjectID(0),
        ProjectName(1),
        ProjectIDPlusName(2),
        ProjectNamePlusID(3);

        private final Integer code;

        DisplayProject(Integer code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to ProjectID (0).
         */
        public static DisplayProject fromCode(Integer code) {
            switch (code) {
                case 0:
                    return ProjectID;
                case 1:
                    return ProjectName;
                case 2:
                    return ProjectIDPlusName;
                case 3:
                    return ProjectNamePlusID;
                default:
                    return ProjectID;
            }
        }

        public Integer getCode() {
            return code;
        }
    }

    /**
     * Codes 0 to 17 follow declaration order; the two negative codes lie outside that range.
     */
    public enum AccountTypes {
        AccountsPayable(0),
        AccountsReceivable(1),
        Bank(2),
        CostOfGoodsSold(3),
        CreditCard(4),
        Equity(5),
        Expense(6),
        FixedAsset(7),
        Income(8),
        LongTermLiability(9),
        NonPosting(10),
        OtherAsset(11),
        OtherCurrentAsset(12),
        OtherCurrentLiability(13),
        OtherExpense(14),
        OtherIncome(15),

        NotDefined(16),
        BankIolta(17),
        TypeAccountVbLineAccount(-99),
        TypeAccountAll(-98);
        private final Integer code;

        AccountTypes(Integer code) {
            this.code = code;
        }

        /**
         * Unknown codes return null rather than a fallback constant, so callers must null-check;
         * fromCode(18) is null.
         */
        public static AccountTypes fromCode(Integer code) {
            switch (code) {
                case 0:
                    return AccountsPayable;
                case 1:
                    return AccountsReceivable;
                case 2:
                    return Bank;
                case 3:
                    return CostOfGoodsSold;
                case 4:
                    return CreditCard;
                case 5:
                    return Equity;
                case 6:
                    return Expense;
                case 7:
                    return FixedAsset;
                case 8:
                    return Income;
                case 9:
                    return LongTermLiability;
                case 10:
                    return NonPosting;
                case 11:
                    return OtherAsset;
                case 12:
                    return OtherCurrentAsset;
                case 13:
                    return OtherCurrentLiability;
                case 14:
                    return OtherExpense;
                case 15:
                    return OtherIncome;
                case 16:
                    return NotDefined;
                case 17:
                    return BankIolta;
                case -99:
                    return TypeAccountVbLineAccount;
                case -98:
                    return TypeAccountAll;
                default:
                    return null;
            }
        }

        public Integer getCode() {
            return code;
        }
    }

    /**
     * InActive is 0 and Active 1, the opposite of UserStatus and CompanyStatus, where Active is 0.
     */
    public enum FeeScheduleStatus {
        InActive(0),
        Active(1);

        private final Integer code;

        FeeScheduleStatus(Integer code) {
            this.code = code;
        }

        /**
         * Unknown codes return null, so callers must check before using the result.
         */
        public static FeeScheduleStatus fromCode(Integer code) {
            switch (code) {
                case 0:
                    return InActive;
                case 1:
                    return Active;
                default:
                    return null;
            }
        }

        public Integer getCode() {
            return code;
        }
    }

    public enum ClientStatus {
        InActive(0),
        Active(1);

        private final Integer code;

        ClientStatus(Integer code) {
            this.code = code;
        }

        /**
         * Same 0/1 scheme as FeeScheduleStatus; unknown codes return null.
         */
        public static ClientStatus fromCode(Integer code) {
            switch (code) {
                case 0:
                    return InActive;
                case 1:
                    return Active;
                default:
                    return null;
            }
        }

        public Integer getCode() {
            return code;
        }
    }

    /**
     * Every code is negative and they are not contiguous.
     */
    public enum EmployeeType {

        Manager(-55),
        Other(-23),
        VendorAndEmployee(-24),
        EmployeeOnly(-26),
        TEVendorAndEmployee(-27);
        private final Integer code;

        EmployeeType(Integer code) {
            this.code = code;
        }

        /**
         * Anything unlisted, including 0, maps to Other (-23).
         */
        public static EmployeeType fromCode(Integer code) {
            switch (code) {
                case -55:
                    return Manager;
                case -23:
                    return Other;
                case -24:
                    return VendorAndEmployee;
                case -26:
                    return EmployeeOnly;
                case -27:
                    return TEVendorAndEmployee;
                default:
                    return Other;
            }
        }

        public Integer getCode() {
            return code;
        }
    }

    /**
     * Lead states coded 0 to 5, with New at 4 after the first four.
     */
    public enum LeadStatus {
        Pending(0),
        Qualified(1),
        NotQualified(2),
        InActive(3),
        New(4),
        Contacted(5);


        private final Integer code;

        LeadStatus(Integer code) {
            this.code = code;
        }

        /**
         * Returns text, not a constant; unknown codes read "Pending" like code 0, and 3 reads
         * "Inactive/Suspended".
         */
        public static String fromCode(Integer code) {
            switch (code) {
                case 0:
                    return "Pending";
                case 1:
                    return "Qualified";
                case 2:
                    return "Not Qualified";
                case 3:
                    return "Inactive/Suspended";
                case 4:
                    return "New";
                case 5:
                    return "Contacted";

                default:
                    return "Pending";
            }
        }


        public Integer getCode() {
            return code;
        }
    }

    public enum EmployeeStatus {
        // 1=>active,2=inactive and 3=terminated
        Active(1),
        Inactive(2),
        Terminated(3);
        private final Integer code;

        EmployeeStatus(Integer code) {
            this.code = code;
        }

        /**
         * Codes start at 1, so 0 and any unknown value fall back to Active.
         */
        public static EmployeeStatus fromCode(Integer code) {
            switch (code) {
                case 1:
                    return Active;
                case 2:
                    return Inactive;
                case 3:
                    return Terminated;
                default:
                    return Active;
            }
        }

        public Integer getCode() {
            return code;
        }
    }

    public enum UserButtonOptionSelection {
        OK(0),
        Yes(1),
        No(2),
        Cancel(3),
        NoToAll(4),
        YesToAll(5),
        billed(6),
        unbilled(7);


        private final Integer code;

        /**
         * Takes an int and stores it in the Integer field through auto-boxing.
         */
        UserButtonOptionSelection(int code) {
            this.code = code;
        }

        /**
         * Labels for 0 to 3 are lower case ("ok", "yes") while 4 and 5 are title case ("No To
         * All"), 7 reads "un-billed" with a hyphen, and unknown codes give "ok".
         */
        public static String getString(Integer code) {
            switch (code) {
                case 0:
                    return "ok";
                case 1:
                    return "yes";
                case 2:
                    return "no";
                case 3:
                    return "cancel";
                case 4:
                    return "No To All";
                case 5:
                    return "Yes To All";
                case 6:
                    return "billed";
                case 7:
                    return "un-billed";

                default:
                    return "ok";
            }
        }

        /**
         * Unknown codes fall back to OK (0).
         */
        public static UserButtonOptionSelection fromCode(Integer code) {
            switch (code) {
                case 0:
                    return OK;
                case 1:
                    return Yes;
                case 2:
                    return No;
                case 3:
                    return Cancel;
                case 4:
                    return NoToAll;
                case 5:
                    return YesToAll;
                case 6:
                    return billed;
                case 7:
                    return unbilled;
                default:
                    return OK;
            }
        }

        public Integer getCode() {
            return code;
        }
    }

    /**
     * Authentication channels coded 0 to 4, the same numbers Channel uses, without a lookup from
     * code.
     */
    public enum AuthType {
        DefaultAuth(0), SMS(1), Call(2), Email(3), SecurityQuestion(4);

        private final Integer code;

        AuthType(int i) {
            this.code = i;
        }

        public Integer getCode() {
            return code;
        }

    }

    /**
     * Login and account responses coded 0 to 18 in declaration order.
     */
    public enum HostResponseType {
        OK(0),
        NoCompanyFound(1),
        MultipleDataFile(2),
        InvalidEmailOrPassword(3),
        InactiveAccount(4),
        InvalidCompanyID(5),
        TrialExpired(6),
        InvitationID(7),
        UpdateRequired(8),
        InactiveCompany(9),
        CompanyMarkedForDeletion(10),
        SubscriptionExpired(11),
        DoesNotExist(12),
        ComplimentarySubscription(13),
        TwoFactorAuhtentication(14),
        Invalid2FAAuthentication(15),
        Send2FACodeAgain(16),
        InvalidSecurityAnswer(17),
        TwoFactorAuthMaxLimit(18);


        private final Integer code;

        HostResponseType(int i) {
            this.code = i;
        }

        /**
         * Unknown codes return null. Every code from 0 to 18 has a case; 12 appearing after 16
         * does not affect matching.
         */
        public static HostResponseType fromCode(Integer code) {
            switch (code) {
                case 0:
                    return HostResponseType.OK;
                case 1:
                    return HostResponseType.NoCompanyFound;
                case 2:
                    return HostResponseType.MultipleDataFile;
                case 3:
                    return HostResponseType.InvalidEmailOrPassword;
                case 4:
                    return HostResponseType.InactiveAccount;
                case 5:
                    return HostResponseType.InvalidCompanyID;
                case 6:
                    return HostResponseType.TrialExpired;
                case 7:
                    return HostResponseType.InvitationID;
                case 8:
                    return HostResponseType.UpdateRequired;
                case 9:
                    return HostResponseType.InactiveCompany;
                case 10:
                    return HostResponseType.CompanyMarkedForDeletion;
                case 11:
                    return HostResponseType.SubscriptionExpired;
                case 13:
                    return HostResponseType.ComplimentarySubscription;
                case 14:
                    return HostResponseType.TwoFactorAuhtentication;
                case 15:
                    return HostResponseType.Invalid2FAAuthentication;
                case 16:
                    return HostResponseType.Send2FACodeAgain;
                case 12:
                    return HostResponseType.DoesNotExist;
                case 17:
                    return HostResponseType.InvalidSecurityAnswer;
                case 18:
                    return HostResponseType.TwoFactorAuthMaxLimit;
                default:
                    return null;
            }

        }


        public Integer getCode() {
            return this.code;
        }


    }

    /**
     * Task states coded 0 to 4.
     */
    public enum ToDoStatus {
        active(0),
        inActive(1),
        hold(2),
        complete(3),
        incomplete(4);

        private final Integer code;

        ToDoStatus(Integer code) {
            this.code = code;
        }

        /**
         * Unknown codes leave the switch and give active.
         */
        public static ToDoStatus fromCode(Integer code) {
            switch (code) {
                case 0:
                    return active;
                case 1:
                    return inActive;
                case 2:
                    return hold;
                case 3:
                    return complete;
                case 4:
                    return incomplete;
            }
            return active;
        }

        public Integer getCode() {
            return code;
        }
    }

    /**
     * Approval routing choices; Default is -1.
     */
    public enum SubmitToOption {
        Default(-1),
        Specific(0),
        ClientManager(1),
        ProjectManager(2),
        MyManager(3);
        private final Integer code;

        SubmitToOption(Integer code) {
            this.code = code;
        }

        /**
         * Code -1 returns "DEFAULT" in capitals while unlisted codes return "Default", so equals
         * tells the two apart; 0 is "Specific".
         */
        public static String fromCode(Integer code) {
            switch (code) {
                case -1:
                    return "DEFAULT";
                case 0:
                    return "Specific";
                case 1:
                    return "Client Manager";
                case 2:
                    return "Project Manager";
                case 3:
                    return "My Manager";
                default:
                    return "Default";
            }
        }


        public Integer getCode() {
            return code;
        }
    }

    /**
     * Approval actions; All is -1 and the others 0 to 5.
     */
    public enum WorkflowAction {
        All(-1),
        UnSubmit(0),
        Submit(1),
        Approve(2),
        Forward(3),
        Reject(4),
        UnApprove(5);

        private final Integer code;

        WorkflowAction(Integer code) {
            this.code = code;
        }

        /**
         * Unknown codes leave the switch and give UnSubmit (0), not All.
         */
        public static WorkflowAction fromCode(Integer code) {
            switch (code) {
                case -1:
                    return All;
                case 0:
                    return UnSubmit;
                case 1:
                    return Submit;
                case 2:
                    return Approve;
                case 3:
                    return Forward;
                case 4:
                    return Reject;
                case 5:
                    return UnApprove;
            }
            return UnSubmit;
        }

        public Integer getCode() {
            return code;
        }
    }

    public enum ProjectType {
        standard(0),
        main(1);

        private final Integer code;

        ProjectType(Integer code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to standard (0).
         */
        public static ProjectType fromCode(Integer code) {
            switch (code) {
                case 0:
                    return standard;
                case 1:
                    return main;
                default:
                    return standard;
            }
        }

        public Integer getCode() {
            return code;
        }
    }

    public enum MessageListType {
        Inbox(0),
        Sent(1),
        Trash(2);

        private final Integer code;

        MessageListType(Integer code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to Inbox (0).
         */
        public static MessageListType fromCode(Integer code) {
            switch (code) {
                case 0:
                    return Inbox;
                case 1:
                    return Sent;
                case 2:
                    return Trash;

                default:
                    return Inbox;
            }
        }

        public Integer getCode() {
            return code;
        }
    }

    /**
     * Sunday is 0 through Saturday 6, whereas java.util.Calendar numbers SUNDAY as 1; passing
     * Calendar.MONDAY (2) straight to fromCode gives Tuesday, so subtract 1 first.
     */
    public enum WeekDay {
        Sunday(0),
        Monday(1),
        Tuesday(2),
        Wednesday(3),
        Thursday(4),
        Friday(5),
        Saturday(6);

        private final int code;


        WeekDay(int code) {
            this.code = code;
        }

        public static WeekDay fromCode(int code) {
            switch (code) {
                case 0:
                    return Sunday;
                case 1:
                    return Monday;
                case 2:
                    return Tuesday;
                case 3:
                    return Wednesday;
                case 4:
                    return Thursday;
                case 5:
                    return Friday;
                case 6:
                    return Saturday;
                default:
                    return Sunday;
            }
        }

        public int getCode() {
            return code;
        }
    }

    public enum TimePeriod {
        Day(0),
        Week(1),
        Month(2),
        Year(3),
        AllDates(4);

        private final int code;


        TimePeriod(int code) {
            this.code = code;
        }

        /**
         * Unknown codes fall back to Week (1), not Day at 0.
         */
        public static TimePeriod fromCode(int code) {
            switch (code) {
                case 0:
                    return Day;
                case 1:
                    return Week;
                case 2:
                    return Month;
                case 3:
                    return Year;
                case 4:
                    return AllDates;
                default:
                    return Week;

            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Codes are sparse; CLIENT_ADDRESS 6, PROJECT_ADDRESS 16 and VENDOR_ADDRESS 29 equal the
     * ModuleNames codes of Client, Project and Vendor.
     */
    public enum ShipToType {
        CLIENT_ADDRESS(6),
        CLIENT_CONTACT_ADRESS(1),
        PROJECT_ADDRESS(16),
        CUSTOM(3),
        VENDOR_ADDRESS(29);

        private final int code;


        ShipToType(int code) {
            this.code = code;
        }

        /**
         * Unknown codes map to CUSTOM (3).
         */
        public static ShipToType fromCode(int code) {
            switch (code) {
                case 1:
                    return CLIENT_CONTACT_ADRESS;
                case 6:
                    return CLIENT_ADDRESS;
                case 16:
                    return PROJECT_ADDRESS;
                case 29:
                    return VENDOR_ADDRESS;
                case 3:
                    return CUSTOM;
                default:
                    return CUSTOM;
            }
        }

        public int getCode() {
            return code;
        }
    }

    public enum NetworkRequestState {
        Started(0),
        InProgress(1),
        Completed(2),
        Failed(3),
        None(4);

        private final int code;


        NetworkRequestState(int code) {
            this.code = code;
        }

        /**
         * Started is 0, so an int left at Java's default 0 decodes as Started; unknown codes give
         * None (4).
         */
        public static NetworkRequestState fromCode(int code) {
            switch (code) {
                case 0:
                    return Started;
                case 1:
                    return InProgress;
                case 2:
                    return Completed;
                case 3:
                    return Failed;
                case 4:
                    return None;
                default:
                    return None;
            }
        }

        public int getCode() {
            return code;
        }
    }

    public enum TimerAction {

        Reset(0),
        Create(1),
        Delete(2),
        None(3);
        private final int code;


        TimerAction(int code) {
            this.code = code;
        }

        /**
         * Reset is 0, so a default 0 decodes as Reset; unknown codes give None (3).
         */
        public static TimerAction fromCode(int code) {
            switch (code) {
                case 0:
                    return Reset;
                case 1:
                    return Create;
                case 2:
                    return Delete;
                case 3:
                    return None;
                default:
                    return None;
            }
        }

        public int getCode() {
            return code;
        }
    }

    public enum TimerStatus {
        Running(0),
        Pause(1),
        Stop(2),
        Resume(3);


        private final int code;


        TimerStatus(int code) {
            this.code = code;
        }

        /**
         * Running is 0 while unknown codes give Stop, so a default 0 reads as running and an
         * out-of-range value as stopped.
         */
        public static TimerStatus fromCode(int code) {
            switch (code) {
                case 0:
                    return Running;
                case 1:
                    return Pause;
                case 2:
                    return Stop;
                case 3:
                    return Resume;
                default:
                    return Stop;
            }
        }

        public int getCode() {
            return code;
        }

    }

    public enum ExpenseCodeType {
        OtherChargeItem(0),
        Inventory(1),
        NonInventory(2),
        NotDefined(-1);


        private final int code;


        ExpenseCodeType(int code) {
            this.code = code;
        }


        public int getCode() {
            return code;
        }

        /**
         * Uses an if chain instead of a switch; NotDefined (-1) and any other unlisted value give
         * "Not Defined".
         */
        public static String getString(int code) {

            if (code == 0) {
                return "Other Charge Item";
            } else if (code == 1) {
                return "Inventory";
            } else if (code == 2) {
                return "Non Inventory";
            } else {
                return "Not Defined";
            }
        }

    }

    /**
     * Module numbers spread from -666 to 778 with gaps; TimeCard and SimpleTimeCard both carry
     * 164, and fromCode(164) returns SimpleTimeCard.
     */
    public enum ModuleNames {
        None(0),
        Activity(1),
        Budget(5),
        Client(6),
        TimeEntry(8),
        TimeCard(164),
        Employee(9),
        ExpenseLog(10),
        Project(16),
        ExpenseCode(21),
        Reminders(26),
        Estimate(33),
        Notes(42),
        PurchaseOrder(44),
        Vendor(29),
        PersonalTimeOff(49),
        VendorGroup(136),
        EmployeeGroup(74),
        ClientGroup(137),
        Message(37),
        ProjectGroup(138),
        ActivityGroup(139),
        ExpenseGroup(140),
        VendorBill(46),
        Invoice(13),
        RetainerInvoices(39),
        Reviewer(50),
        ToDo(55),
        Payment(14),
        ManualInvoice(78),
        Attachments(83),
        Dashboard(47),
        Timer(23),
        FeeSchedule(11),
        ClassList(133),
        ReportCenter(100),
        _contacts(-666),
        contacts(76),
        communications(222),
        Company(7),
        ContractEmployee(777),
        OutsideConsultant(778),
        ClientPerformanceFilter(-101),
        TimeEntryDetail(232),
        ExpenseEntryDetail(233),

        //Human Resources
        EmployeeReview(109),
        EmployeeIncident(110),
        Benefit(105),
        EmployeeSalaryHistory(111),
        EmployeeBenefit(112),
        EmployeeBenefitUsage(113),

        //Journals
        Journal(279),
        ReviewTemplates(244),
        QuestionTypes(246),
        MileageTracking(-123),
        VisitTracking(-124),
        SimpleTimeCard(164),

        //Crm
        Lead(248),
        Prospect(249),
        Opportunity(251),
        LeadSource(253),
        CampaignType(255),
        Proposal(256),
        CommissionProfile(258),
        EmailTemplate(260),
        Campaign(266),
        Promotion(268),
        SalesGoal(272),
        Resources(290),
        FollowUp(363),
        Quote(303),
        ConvertLeadToProspect(-303),
        AllCrmActivities(402),
        ResourceLibrary(359),
        CampaignStatus(261),
        CommissionType(262),
        Competition(263),
        OpportunityStage(264),
        Priority(265),
        CampaignRecipient(267),
        PromotionDetail(269),
        OpportunityType(270),
        Source(271),
        SalesGoalDetail(273),
        Country(-125),
        State(-126),
        City(-127),
        General(143),
        Check(59),
        CheckReimbursable(-559),
        CreditCard(66),
        CalendarEvents(125),
        ChartOfAccounts(45),
        DocumentManagement(34),
        GeneralJournal(61),
        // Modules of the paged lists and the HR filter builder that have no server module code.
        ProjectTime(-601),
        ProjectExpense(-602),
        ReviewForm(-603),
        Hr_Goal(-604),
        Hr(-605);


        private final int code;


        ModuleNames(int code) {
            this.code = code;
        }

        /**
         * Unlisted codes give None (0). Some declared codes have no case, such as VisitTracking
         * (-124), _contacts (-666) and -601 to -605, so fromCode(x.getCode()) returns None for
         * those constants.
         */
        public static ModuleNames fromCode(int code) {
            switch (code) {
                case 0:
                    return None;
                case 1:
                    return Activity;
                case 5:
                    return Budget;
                case 6:
                    return Client;
                case 7:
                    return Company;
                case 8:
                    return TimeEntry;
                case 9:
                    return Employee;
                case 10:
                    return ExpenseLog;
                case 11:
                    return FeeSchedule;
                case 13:
                    return Invoice;
                case 14:
                    return Payment;
                case 16:
                    return Project;
                case 21:
                    return ExpenseCode;
                case 23:
                    return Timer;
                case 26:
                    return Reminders;
                case 29:
                    return Vendor;
                case 33:
                    return Estimate;
                case 34:
                    return DocumentManagement;
                case 37:
                    return Message;
                case 39:
                    return RetainerInvoices;
                case 42:
                    return Notes;
                case 44:
                    return PurchaseOrder;
                case 45:
                    return ChartOfAccounts;
                case 46:
                    return VendorBill;
                case 47:
                    return Dashboard;
                case 49:
                    return PersonalTimeOff;
                case 50:
                    return Reviewer;
                case 55:
                    return ToDo;
                case 59:
                    return Check;
                case 61:
                    return GeneralJournal;
                case 66:
                    return CreditCard;
                case 74:
                    return EmployeeGroup;
                case 76:
                    return contacts;
                case 78:
                    return ManualInvoice;
                case 83:
                    return Attachments;
                case 105:
                    return Benefit;
                case 109:
                    return EmployeeReview;
                case 110:
                    return EmployeeIncident;
                case 111:
                    return EmployeeSalaryHistory;
                case 112:
                    return EmployeeBenefit;
                case 113:
                    return EmployeeBenefitUsage;
                case 125:
                    return CalendarEvents;
                case 133:
                    return ClassList;
                case 136:
                    return VendorGroup;
                case 137:
                    return ClientGroup;
                case 138:
                    return ProjectGroup;
                case 139:
                    return ActivityGroup;
                case 140:
                    return ExpenseGroup;
                case 143:
                    return General;
                case 164:
                    return SimpleTimeCard;
                case 222:
                    return communications;
                case 232:
                    return TimeEntryDetail;
                case 233:
                    return ExpenseEntryDetail;
                case 244:
                    return ReviewTemplates;
                case 248:
                    return Lead;
                case 249:
                    return Prospect;
                case 251:
                    return Opportunity;
                case 253:
                    return LeadSource;
                case 255:
                    return CampaignType;
                case 256:
                    return Proposal;
                case 258:
                    return CommissionProfile;
                case 260:
                    return EmailTemplate;
                case 261:
                    return CampaignStatus;
                case 262:
                    return CommissionType;
                case 263:
                    return Competition;
                case 264:
                    return OpportunityStage;
                case 265:
                    return Priority;
                case 266:
                    return Campaign;
                case 267:
                    return CampaignRecipient;
                case 268:
                    return Promotion;
                case 269:
                    return PromotionDetail;
                case 270:
                    return OpportunityType;
                case 271:
                    return Source;
                case 272:
                    return SalesGoal;
                case 273:
                    return SalesGoalDetail;
                case 279:
                    return Journal;
                case 290:
                    return Resources;
                case 303:
                    return Quote;
                case 359:
                    return ResourceLibrary;
                case 363:
                    return FollowUp;
                case 402:
                    return AllCrmActivities;
                case 777:
                    return ContractEmployee;
                case 778:
                    return OutsideConsultant;

                case -127:
                    return City;
                case -126:
                    return State;
                case -125:
                    return Country;
                case -559:
                    return CheckReimbursable;
                case -303:
                    return ConvertLeadToProspect;
                case -123:
                    return MileageTracking;
                case -101:
                    return ClientPerformanceFilter;

                default:
                    return None;
            }
        }

        /**
         * Matches text case-sensitively, mostly against constant names; "Checks" gives 59 (Check)
         * and "Event" gives 125 (CalendarEvents). Names without a case, such as "EmployeeIncident"
         * or "Journal", give 0 like any unknown text, and null throws NullPointerException.
         */
        public static int fromString(String name) {
            switch (name) {
                case "None":
                    return 0;
                case "Activity":
                    return 1;
                case "Budget":
                    return 5;
                case "Client":
                    return 6;
                case "Company":
                    return 7;
                case "TimeEntry":
                    return 8;
                case "Employee":
                    return 9;
                case "ExpenseLog":
                    return 10;
                case "FeeSchedule":
                    return 11;
                case "Invoice":
                    return 13;
                case "Payment":
                    return 14;
                case "Project":
                    return 16;
                case "ExpenseCode":
                    return 21;
                case "Timer":
                    return 23;
                case "Reminders":
                    return 26;
                case "Vendor":
                    return 29;
                case "Estimate":
                    return 33;
                case "DocumentManagement":
                    return 34;
                case "Message":
                    return 37;
                case "RetainerInvoices":
                    return 39;
                case "Notes":
                    return 42;
                case "PurchaseOrder":
                    return 44;
                case "ChartOfAccounts":
                    return 45;
                case "VendorBill":
                    return 46;
                case "Dashboard":
                    return 47;
                case "PersonalTimeOff":
                    return 49;
                case "Reviewer":
                    return 50;
                case "ToDo":
                    return 55;
                case "Checks":
                    return 59;
                case "GeneralJournal":
                    return 61;
                case "CreditCard":
                    return 66;
                case "EmployeeGroup":
                    return 74;
                case "contacts":
                    return 76;
                case "ManualInvoice":
                    return 78;
                case "Attachments":
                    return 83;
                case "EmployeeSalaryHistory":
                    return 111;
                case "EmployeeBenefit":
                    return 112;
                case "EmployeeBenefitUsage":
                    return 113;
                case "Event":
                    return 125;
                case "ClassList":
                    return 133;
                case "VendorGroup":
                    return 136;
                case "ClientGroup":
                    return 137;
                case "ProjectGroup":
                    return 138;
                case "ActivityGroup":
                    return 139;
                case "ExpenseGroup":
                    return 140;
                case "General":
                    return 143;
                case "SimpleTimeCard":
                    return 164;
                case "communications":
                    return 222;
                case "TimeEntryDetail":
                    return 232;
                case "ExpenseEntryDetail":
                    return 233;
                case "ReviewTemplates":
                    return 244;
                case "Lead":
                    return 248;
                case "Prospect":
                    return 249;
                case "ConvertLeadToProspect":
                    return -303;
                case "Opportunity":
                    return 251;
                case "OpportunityType":
                    return 270;
                case "OpportunityStage":
                    return 264;
                case "Source":
                    return 271;
                case "LeadSource":
                    return 253;
                case "CampaignType":
                    return 255;
                case "CampaignStatus":
                    return 261;
                case "Priority":
                    return 265;
                case "EmailTemplate":
                    return 260;
                case "Campaign":
                    return 266;
                case "CampaignRecipient":
                    return 267;
                case "Promotion":
                    return 268;
                case "PromotionDetail":
                    return 269;
                case "Competition":
                    return 263;
                case "MileageTracking":
                    return -123;
                case "Resources":
                    return 290;
                case "CommissionProfile":
                    return 258;
                case "CommissionType":
                    return 262;
                case "Country":
                    return -125;
                case "State":
                    return -126;
                case "City":
                    return -127;
                case "SalesGoal":
                    return 272;
                case "SalesGoalDetail":
                    return 273;
                case "FollowUp":
                    return 363;
                case "ResourceLibrary":
                    return 359;
                case "Quote":
                    return 303;
                case "AllCrmActivities":
                    return 402;
                case "ContractEmployee":
                    return 777;
                case "OutsideConsultant":
                    return 778;
                case "ClientPerformanceFilter":
                    return -101;


                default:
                    return 0;
            }
        }

        public int getCode() {
            return code;
        }

    }

    /**
     * Message states coded 0 to 5 with only a getter.
     */
    public enum MessageStatus {
        UnRead(0),
        Read(1),
        Deleted(2),
        Draft(3),
        SentBox(4),
        Trashed(5);

        private final int code;


        MessageStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Offline sync states coded 0 to 5 with only a getter; no lookup from code exists.
     */
    public enum PendingStatus {
        DeletionPending(0),
        UpdatePending(1),
        DeleteFailed(2),
        UpdateFailed(3),
        PostPending(4),
        PostFailed(5);

        private final int code;


        PendingStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Code 9 is unused and NotDefined is 10.
     */
    public enum CommunicationType {
        Email(0),
        Fax(1),
        Home(2),
        Mobile(3),
        Other(4),
        Phone(5),
        Skype(6),
        Web(7),
        Work(8),
        NotDefined(10);

        private final int code;


        CommunicationType(int code) {
            this.code = code;
        }

        /**
         * Sends 9, 10 and any other unlisted value to NotDefined.
         */
        public static CommunicationType fromCode(int code) {
            switch (code) {
                case 0:
                    return Email;
                case 1:
                    return Fax;
                case 2:
                    return Home;
                case 3:
                    return Mobile;
                case 4:
                    return Other;
                case 5:
                    return Phone;
                case 6:
                    return Skype;
                case 7:
                    return Web;
                case 8:
                    return Work;
                default:
                    return NotDefined;
            }

        }

        public int getCode() {
            return code;
        }
    }

    public enum PurchaseOrderStatus {
        PartiallyReceived(0),
        NotReceived(1),
        FullyReceived(2);

        private final int code;

        PurchaseOrderStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Unknown codes give "Partially Received", the same text as code 0.
         */
        public static String fromCode(int code) {
            switch (code) {
                case 0:
                    return "Partially Received";
                case 1:
                    return "Not Received";
                case 2:
                    return "Fully Received";
                default:
                    return "Partially Received";
            }
        }
    }

    public enum WorkflowType {
        BillingAndPayroll(0),
        Billing(1),
        Payroll(2),
        Payment(3);

        private final int code;


        WorkflowType(int code) {
            this.code = code;
        }


        /**
         * Unknown codes fall back to BillingAndPayroll (0).
         */
        public static WorkflowType fromCode(int code) {
            switch (code) {
                case 0:
                    return BillingAndPayroll;
                case 1:
                    return Billing;
                case 2:
                    return Payroll;
                case 3:
                    return Payment;
                default:
                    return BillingAndPayroll;
            }
        }

        public int getCode() {
            return code;

        }
    }

    /**
     * Uses the same 0 to 3 numbering as getRoleStringForCode and getRoleCodeForString at the top.
     */
    public enum EmployeeRole {
        Default(0),
        Principal(1),
        Billing(2),
        TimeExpense(3);

        private final int code;


        EmployeeRole(int code) {
            this.code = code;
        }

        /**
         * Returns the same number as the code field; null throws NullPointerException.
         */
        public static int getCode(EmployeeRole enumVal) {
            switch (enumVal) {
                case Default:
                    return 0;
                case Principal:
                    return 1;
                case Billing:
                    return 2;
                case TimeExpense:
                    return 3;

                default:
                    return 0;
            }
        }

        /**
         * Unknown codes fall back to Default (0).
         */
        public static EmployeeRole fromCode(int code) {
            switch (code) {
                case 0:
                    return Default;
                case 1:
                    return Principal;
                case 2:
                    return Billing;
                case 3:
                    return TimeExpense;
                default:
                    return Default;
            }
        }

        public int getCode() {
            return code;
        }
    }

    public enum ProjectStatus {
        Active(0),
        Archived(1),
        Completed(2),
        Hold(3),
        Inactive(4),
        Cancelled(5),
        Main(6);


        private final int code;


        ProjectStatus(int code) {
            this.code = code;
        }

        /**
         * The switch has no default; every constant has a case, so the trailing return 0 is
         * reached only if a constant without a case is added.
         */
        public static int getCode(ProjectStatus enumVal) {
            switch (enumVal) {
                case Active:
                    return 0;
                case Archived:
                    return 1;
                case Completed:
                    return 2;
                case Hold:
                    return 3;
                case Inactive:
                    return 4;
                case Cancelled:
                    return 5;
                case Main:
                    return 6;
            }
            return 0;
        }

        /**
         * Unknown codes fall back to Active (0).
         */
        public static ProjectStatus fromCode(int code) {
            switch (code) {
                case 0:
                    return Active;
                case 1:
                    return Archived;
                case 2:
                    return Completed;
                case 3:
                    return Hold;
                case 4:
                    return Inactive;
                case 5:
                    return Cancelled;
                case 6:
                    return Main;
                default:
                    return Active;
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Notification states coded 0 to 3 with only the static getCode and no lookup from code.
     */
    public enum NotificationStatus {
        unRead(0),
        read(1),
        deleted(2),
        notReady(3);


        private final int code;


        NotificationStatus(int code) {
            this.code = code;
        }

        /**
         * Every constant has a case; a null argument throws NullPointerException.
         */
        public static int getCode(NotificationStatus enumVal) {
            switch (enumVal) {
                case unRead:
                    return 0;
                case read:
                    return 1;
                case deleted:
                    return 2;
                case notReady:
                    return 3;
            }
            return 0;
        }
    }

    public enum CompanyRole {
        Owner(0);


        private final int code;


        CompanyRole(int code) {
            this.code = code;
        }

        /**
         * Owner is the only constant, so every code, valid or not, returns Owner.
         */
        public static CompanyRole fromCode(int code) {
            switch (code) {
                case 0:
                    return Owner;
                default:
                    return Owner;
            }
        }

        public int getCode() {
            return code;
        }
    }

    public enum MyState {
        New(0),
        Old(1),
        Dirty(2),
        Deleted(3);


        private final int value;

        MyState(int value) {
            this.value = value;
        }

        /**
         * Unknown codes fall back to New (0).
         */
        public static MyState fromCode(int code) {
            switch (code) {
                case 0:
                    return New;
                case 1:
                    return Old;
                case 2:
                    return Dirty;
                case 3:
                    return Deleted;
                default:
                    return New;
            }
        }


        /**
         * Returns 0 to 3 for the four constants; each has a case.
         */
        public static int getCode(MyState enumVal) {
            switch (enumVal) {
                case New:
                    return 0;
                case Old:
                    return 1;
                case Dirty:
                    return 2;
                case Deleted:
                    return 3;
            }
            return 0;
        }

    }

    public enum ProjectContractType {
        Hourly(0),
        Fixed(1),
        HourlyNotToExceed(2),
        Marketing(3),
        Overhead(4),
        Percentage(5),
        Recurring(6),
        RecurringWithCap(7),
        RecurringExpense(8),
        CostPercentage(9),
        CostFixedFee(10),
        RecurringHourly(11);


        public int code;


        ProjectContractType(int code) {
            this.code = code;
        }

        /**
         * Unknown codes give Fixed (1), not Hourly at 0, so fromCode(-1) is Fixed.
         */
        public static ProjectContractType fromCode(int code) {
            switch (code) {
                case 0:
                    return Hourly;
                case 1:
                    return Fixed;
                case 2:
                    return HourlyNotToExceed;
                case 3:
                    return Marketing;
                case 4:
                    return Overhead;
                case 5:
                    return Percentage;
                case 6:
                    return Recurring;
                case 7:
                    return RecurringWithCap;
                case 8:
                    return RecurringExpense;
                case 9:
                    return CostPercentage;
                case 10:
                    return CostFixedFee;
                case 11:
                    return RecurringHourly;
                default:
                    return Fixed;
            }
        }

        public int getCode() {
            return code;
        }
    }


    /**
     * No lookup methods; callers read code directly: support 0, sales 1, none 999.
     */
    public enum SupportType {
        support(0),
        sales(1),
        none(999);


        public int code;


        SupportType(int code) {
            this.code = code;
        }
    }


    /**
     * Code 2 is unused and the weekend variants are 3 and 4; callers read code directly, as there
     * are no lookup methods.
     */
    public enum TaskInitialDelayPeriod {
        DelayUntilMorning(0),
        DelayUntilEvening(1),
        DelayUntilMorningWeekEnd(3),
        DelayUntilEveningWeekEnd(4);

        public int code;


        TaskInitialDelayPeriod(int code) {
            this.code = code;
        }
    }

    /**
     * The review point set on a smart timer; stored by ordinal.
     */
    public enum ReviewPoint {
        /**
         * With ordinal storage NONE is 0 and TIME_ADJUST 1; inserting a constant before
         * TIME_ADJUST would change what values already stored decode to.
         */
        NONE,
        TIME_ADJUST
    }
}
