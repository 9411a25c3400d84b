/*
 * Holds a fixed set of 46 Module references and passes them between Android components as a
 * Parcelable. Each reference can be reached both as a public field and through a getter and setter
 * pair, and both routes touch the same state. The Parcel constructor and writeToParcel are a
 * matched pair. The constructor reads values back in exactly the sequence writeToParcel writes
 * them, and the stream carries no keys or count, so the two lists must stay aligned. CREATOR is
 * the entry point the platform uses to rebuild instances from a Parcel.
 */
package com.jalvovex.core.model.security;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The class has no logic beyond storage and flattening; any ordering or null rules come from the
 * Parcel contract, not from checks made here.
 */
public class SecurityModuleModel implements Parcelable{

    /**
     * Android looks up this public static field named CREATOR by reflection when it unparcels this
     * class, so renaming it or changing its modifiers breaks reading the class back from a Parcel.
     */
    public static final Parcelable.Creator<SecurityModuleModel> CREATOR = new Parcelable.Creator<SecurityModuleModel>() {
        @Override
        public SecurityModuleModel createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which consumes exactly the 46 entries
            // that writeToParcel produced.
            return new SecurityModuleModel(in);
        }

        @Override
        public SecurityModuleModel[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the caller fills it.
            return new SecurityModuleModel[size];
        }
    };

    /**
     * The Parcel layout is set by the order of statements in the Parcel constructor and
     * writeToParcel, not by the order in which fields are declared. The two only happen to match
     * here.
     */
    public Module dashboardSecurityModule;
    public Module notesSecurityModule;
    public Module todoSecurityModule;
    public Module attachmentSecurityModule;
    public Module timeEntrySecurityModule;
    public Module expenseLogEntrySecurityModule;
    public Module clientSecurityModule;
    public Module employeeSecurityModule;
    public Module vendorSecurityModule;
    public Module projectSecurityModule;
    public Module activitySecurityModule;
    public Module expenseSecurityModule;
    public Module vendorBillSecurityModule;
    public Module invoiceSecurityModule;
    public Module ptoSecurityModule;
    public Module timerSecurityModule;
    public Module classSecurityModule;
    public Module feeScheduleSecurityModule;
    public Module budgetSecurityModule;
    public Module contactSecurityModule;
    public Module reportSecurityModule;
    public Module messagesSecurityModule;
    public Module reviewerSecurityModule;
    public Module paymentSecurityModule;
    public Module reminderSecurityModule;
    public Module employeeSalaryHistorySecurityModule;
    public Module employeeBenefitUsageSecurityModule;
    /**
     * This field name starts with an uppercase letter. The getter, the setter, the Parcel
     * constructor and writeToParcel all use it as it stands, so renaming it means changing all
     * four places.
     */
    public Module EmployeeBenefitAssignmentSecurityModule;

    /**
     * This field and the ones below it take Parcel positions 29 through 46, in this same order, in
     * both the constructor and writeToParcel.
     */
    public Module employeeIncidentsSecurityModule;

    public Module employeeJournalSecurityModule;

    public Module employeeReviewsSecurityModule;

    public Module reviewTemplatesSecurityModule;

    public Module questionTypeSecurityModule;

    public Module crmSecurityModule;

    public Module leadTypeSecurityModule;

    public Module opportunityTypeSecurityModule;

    public Module prospectTypeSecurityModule;

    public Module followUpTypeSecurityModule;

    public Module quotesTypeSecurityModule;

    public Module campaignTypeSecurityModule;

    public Module proposalSecurityModule;

    public Module resourceLibrarySecurityModule;

    public Module checkSecurityModule;

    public Module creditCardSecurityModule;

    public Module purchaseOrderSecurityModule;

    /**
     * This is the last entry in the Parcel stream. A new field appended after it in both methods
     * leaves every earlier position unchanged, which keeps the read and write lists aligned.
     */
    public Module generalJournalSecurityModule;

    /**
     * Getters return the stored reference itself, not a copy, so changes made through the returned
     * Module are seen by every holder of this model.
     */
    public Module getGeneralJournalSecurityModule() {
        return generalJournalSecurityModule;
    }

    /**
     * Setters accept null without any check. A null reference is later written as a null marker
     * and read back as null.
     */
    public void setGeneralJournalSecurityModule(Module generalJournalSecurityModule) {
        this.generalJournalSecurityModule = generalJournalSecurityModule;
    }

    /**
     * Purchase order is Parcel position 45, just before the general journal entry, although its
     * accessors appear before it in the class.
     */
    public Module getPurchaseOrderSecurityModule() {
        return purchaseOrderSecurityModule;
    }

    public void setPurchaseOrderSecurityModule(Module purchaseOrderSecurityModule) {
        this.purchaseOrderSecurityModule = purchaseOrderSecurityModule;
    }



    /**
     * The check and credit card entries are Parcel positions 43 and 44. Where their accessors sit
     * in the class has no effect on serialization.
     */
    public Module getCheckSecurityModule() {
        return checkSecurityModule;
    }

    public void setCheckSecurityModule(Module checkSecurityModule) {
        this.checkSecurityModule = checkSecurityModule;
    }



    public Module getCreditCardSecurityModule() {
        return creditCardSecurityModule;
    }

    public void setCreditCardSecurityModule(Module creditCardSecurityModule) {
        this.creditCardSecurityModule = creditCardSecurityModule;
    }


    /**
     * Rebuilds the state by reading 46 values in strict sequence. A Parcel carries no field names,
     * so each readParcelable takes whatever the writer placed at that position. Module's class
     * loader is passed so the nested Parcelable's class can be resolved.
     */
    protected SecurityModuleModel(Parcel in) {
        // Position 1. If writeToParcel and this constructor disagree in order or count, values
        // land in the wrong fields or reading runs past the written data.
        dashboardSecurityModule = in.readParcelable(Module.class.getClassLoader());
        notesSecurityModule = in.readParcelable(Module.class.getClassLoader());
        todoSecurityModule = in.readParcelable(Module.class.getClassLoader());
        attachmentSecurityModule = in.readParcelable(Module.class.getClassLoader());
        timeEntrySecurityModule = in.readParcelable(Module.class.getClassLoader());
        expenseLogEntrySecurityModule = in.readParcelable(Module.class.getClassLoader());
        clientSecurityModule = in.readParcelable(Module.class.getClassLoader());
        employeeSecurityModule = in.readParcelable(Module.class.getClassLoader());
        vendorSecurityModule = in.readParcelable(Module.class.getClassLoader());
        projectSecurityModule = in.readParcelable(Module.class.getClassLoader());
        activitySecurityModule = in.readParcelable(Module.class.getClassLoader());
        expenseSecurityModule = in.readParcelable(Module.class.getClassLoader());
        vendorBillSecurityModule = in.readParcelable(Module.class.getClassLoader());
        invoiceSecurityModule = in.readParcelable(Module.class.getClassLoader());
        ptoSecurityModule = in.readParcelable(Module.class.getClassLoader());
        timerSecurityModule = in.readParcelable(Module.class.getClassLoader());
        classSecurityModule = in.readParcelable(Module.class.getClassLoader());
        feeScheduleSecurityModule = in.readParcelable(Module.class.getClassLoader());
        budgetSecurityModule = in.readParcelable(Module.class.getClassLoader());
        contactSecurityModule = in.readParcelable(Module.class.getClassLoader());
        reportSecurityModule = in.readParcelable(Module.class.getClassLoader());
        messagesSecurityModule = in.readParcelable(Module.class.getClassLoader());
        reviewerSecurityModule = in.readParcelable(Module.class.getClassLoader());
        paymentSecurityModule = in.readParcelable(Module.class.getClassLoader());
        reminderSecurityModule = in.readParcelable(Module.class.getClassLoader());
        employeeSalaryHistorySecurityModule = in.readParcelable(Module.class.getClassLoader());
        employeeBenefitUsageSecurityModule = in.readParcelable(Module.class.getClassLoader());
        // Position 28, stored into the field with the uppercase name.
        EmployeeBenefitAssignmentSecurityModule = in.readParcelable(Module.class.getClassLoader());
        // Position 29, the first of the fields declared with blank lines between them.
        employeeIncidentsSecurityModule = in.readParcelable(Module.class.getClassLoader());
        employeeJournalSecurityModule =in.readParcelable(Module.class.getClassLoader());
        employeeReviewsSecurityModule =in.readParcelable(Module.class.getClassLoader());
        reviewTemplatesSecurityModule = in.readParcelable(Module.class.getClassLoader());
        questionTypeSecurityModule = in.readParcelable(Module.class.getClassLoader());
        crmSecurityModule = in.readParcelable(Module.class.getClassLoader());
        leadTypeSecurityModule =in.readParcelable(Module.class.getClassLoader());
        opportunityTypeSecurityModule =in.readParcelable(Module.class.getClassLoader());
        prospectTypeSecurityModule = in.readParcelable(Module.class.getClassLoader());
        followUpTypeSecurityModule = in.readParcelable(Module.class.getClassLoader());
        quotesTypeSecurityModule = in.readParcelable(Module.class.getClassLoader());
        campaignTypeSecurityModule = in.readParcelable(Module.class.getClassLoader());
        proposalSecurityModule = in.readParcelable(Module.class.getClassLoader());
        resourceLibrarySecurityModule = in.readParcelable(Module.class.getClassLoader());
        checkSecurityModule = in.readParcelable(Module.class.getClassLoader());
        creditCardSecurityModule = in.readParcelable(Module.class.getClassLoader());
        purchaseOrderSecurityModule = in.readParcelable(Module.class.getClassLoader());
        // Position 46, the final read. It must stay last for as long as it is written last.
        generalJournalSecurityModule = in.readParcelable(Module.class.getClassLoader());
    }

    /**
     * Flattens the model by writing each Module in the fixed sequence the Parcel constructor
     * expects. writeParcelable records the object's class name before its own data, or writes a
     * null marker when the field is null, so unset entries are allowed. The incoming flags are
     * passed unchanged to each nested write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Worked case: a model built with the no-argument constructor, with only
        // dashboardSecurityModule set, writes one populated entry here followed by 45 null
        // markers. Reading that Parcel back gives a model with the same single non-null field.
        dest.writeParcelable(dashboardSecurityModule, flags);
        dest.writeParcelable(notesSecurityModule, flags);
        dest.writeParcelable(todoSecurityModule, flags);
        dest.writeParcelable(attachmentSecurityModule, flags);
        dest.writeParcelable(timeEntrySecurityModule, flags);
        dest.writeParcelable(expenseLogEntrySecurityModule, flags);
        dest.writeParcelable(clientSecurityModule, flags);
        dest.writeParcelable(employeeSecurityModule, flags);
        dest.writeParcelable(vendorSecurityModule, flags);
        dest.writeParcelable(projectSecurityModule, flags);
        dest.writeParcelable(activitySecurityModule, flags);
        dest.writeParcelable(expenseSecurityModule, flags);
        dest.writeParcelable(vendorBillSecurityModule, flags);
        dest.writeParcelable(invoiceSecurityModule, flags);
        dest.writeParcelable(ptoSecurityModule, flags);
        dest.writeParcelable(timerSecurityModule, flags);
        dest.writeParcelable(classSecurityModule, flags);
        dest.writeParcelable(feeScheduleSecurityModule, flags);
        dest.writeParcelable(budgetSecurityModule, flags);
        dest.writeParcelable(contactSecurityModule, flags);
        dest.writeParcelable(reportSecurityModule, flags);
        dest.writeParcelable(messagesSecurityModule, flags);
        dest.writeParcelable(reviewerSecurityModule, flags);
        dest.writeParcelable(paymentSecurityModule, flags);
        dest.writeParcelable(reminderSecurityModule, flags);
        dest.writeParcelable(employeeSalaryHistorySecurityModule, flags);
        dest.writeParcelable(employeeBenefitUsageSecurityModule, flags);
        // Position 28 uses the uppercase field name, the same as the matching read in the
        // constructor.
        dest.writeParcelable(EmployeeBenefitAssignmentSecurityModule, flags);
        dest.writeParcelable(employeeIncidentsSecurityModule, flags);
        dest.writeParcelable(employeeJournalSecurityModule, flags);
        dest.writeParcelable(employeeReviewsSecurityModule, flags);
        dest.writeParcelable(reviewTemplatesSecurityModule, flags);
        dest.writeParcelable(questionTypeSecurityModule, flags);
        dest.writeParcelable(crmSecurityModule, flags);
        dest.writeParcelable(leadTypeSecurityModule, flags);
        dest.writeParcelable(opportunityTypeSecurityModule, flags);
        dest.writeParcelable(prospectTypeSecurityModule, flags);
        dest.writeParcelable(followUpTypeSecurityModule, flags);
        dest.writeParcelable(quotesTypeSecurityModule, flags);
        dest.writeParcelable(campaignTypeSecurityModule, flags);
        dest.writeParcelable(proposalSecurityModule, flags);
        dest.writeParcelable(resourceLibrarySecurityModule, flags);
        dest.writeParcelable(checkSecurityModule, flags);
        dest.writeParcelable(creditCardSecurityModule, flags);
        dest.writeParcelable(purchaseOrderSecurityModule, flags);
        // The final write, matching the last read in the constructor.
        dest.writeParcelable(generalJournalSecurityModule, flags);
    }

    /**
     * Returns 0, which declares that the flattened form holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }



    /**
     * Proposal is Parcel position 41.
     */
    public Module getProposalSecurityModule() {
        return proposalSecurityModule;
    }

    public void setProposalSecurityModule(Module proposalSecurityModule) {
        this.proposalSecurityModule = proposalSecurityModule;
    }



    /**
     * Lead type is Parcel position 35, one after the crm entry.
     */
    public Module getLeadTypeSecurityModule() {
        return leadTypeSecurityModule;
    }

    public void setLeadTypeSecurityModule(Module leadTypeSecurityModule) {
        this.leadTypeSecurityModule = leadTypeSecurityModule;
    }

    public Module getOpportunityTypeSecurityModule() {
        return opportunityTypeSecurityModule;
    }

    public void setOpportunityTypeSecurityModule(Module opportunityTypeSecurityModule) {
        this.opportunityTypeSecurityModule = opportunityTypeSecurityModule;
    }

    public Module getProspectTypeSecurityModule() {
        return prospectTypeSecurityModule;
    }

    public void setProspectTypeSecurityModule(Module prospectTypeSecurityModule) {
        this.prospectTypeSecurityModule = prospectTypeSecurityModule;
    }

    public Module getFollowUpTypeSecurityModule() {
        return followUpTypeSecurityModule;
    }

    public void setFollowUpTypeSecurityModule(Module followUpTypeSecurityModule) {
        this.followUpTypeSecurityModule = followUpTypeSecurityModule;
    }

    public Module getQuotesTypeSecurityModule() {
        return quotesTypeSecurityModule;
    }

    public void setQuotesTypeSecurityModule(Module quotesTypeSecurityModule) {
        this.quotesTypeSecurityModule = quotesTypeSecurityModule;
    }

    public Module getCampaignTypeSecurityModule() {
        return campaignTypeSecurityModule;
    }

    public void setCampaignTypeSecurityModule(Module campaignTypeSecurityModule) {
        this.campaignTypeSecurityModule = campaignTypeSecurityModule;
    }

    /**
     * Static accessor that returns the shared CREATOR instance itself, not a new factory.
     */
    public static Creator<SecurityModuleModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Crm is Parcel position 34; its accessor sits apart from its neighbours in the stream.
     */
    public Module getCrmSecurityModule() {
        return crmSecurityModule;
    }

    public void setCrmSecurityModule(Module crmSecurityModule) {
        this.crmSecurityModule = crmSecurityModule;
    }



    public Module getEmployeeSalaryHistorySecurityModule() {
        return employeeSalaryHistorySecurityModule;
    }

    /**
     * The parameter is named without the SecurityModule suffix, but the value is stored in
     * employeeSalaryHistorySecurityModule.
     */
    public void setEmployeeSalaryHistorySecurityModule(Module employeeSalaryHistory) {
        this.employeeSalaryHistorySecurityModule = employeeSalaryHistory;
    }

    public Module getEmployeeBenefitUsageSecurityModule() {
        return employeeBenefitUsageSecurityModule;
    }

    public void setEmployeeBenefitUsageSecurityModule(Module employeeBenefitUsage) {
        this.employeeBenefitUsageSecurityModule = employeeBenefitUsage;
    }

    public Module getEmployeeBenefitAssignmentSecurityModule() {
        return EmployeeBenefitAssignmentSecurityModule;
    }

    /**
     * Assigns to the uppercase field without this., which works because the parameter name differs
     * and nothing shadows the field.
     */
    public void setEmployeeBenefitAssignmentSecurityModule(Module employeeBenefitAssignment) {
        EmployeeBenefitAssignmentSecurityModule = employeeBenefitAssignment;
    }

    /**
     * Payment is Parcel position 24.
     */
    public Module getPaymentSecurityModule() {
        return paymentSecurityModule;
    }

    public void setPaymentSecurityModule(Module paymentSecurityModule) {
        this.paymentSecurityModule = paymentSecurityModule;
    }

    /**
     * Dashboard is Parcel position 1, the first value written and read.
     */
    public Module getDashboardSecurityModule() {
        return dashboardSecurityModule;
    }

    public void setDashboardSecurityModule(Module dashboardSecurityModule) {
        this.dashboardSecurityModule = dashboardSecurityModule;
    }

    public Module getReportSecurityModule() {
        return reportSecurityModule;
    }

    public void setReportSecurityModule(Module reportSecurityModule) {
        this.reportSecurityModule = reportSecurityModule;
    }

    public Module getMessagesSecurityModule() {
        return messagesSecurityModule;
    }

    public void setMessagesSecurityModule(Module messagesSecurityModule) {
        this.messagesSecurityModule = messagesSecurityModule;
    }

    public Module getReviewerSecurityModule() {
        return reviewerSecurityModule;
    }

    public void setReviewerSecurityModule(Module reviewerSecurityModule) {
        this.reviewerSecurityModule = reviewerSecurityModule;
    }

    public Module getContactSecurityModule() {
        return contactSecurityModule;
    }

    public void setContactSecurityModule(Module contactSecurityModule) {
        this.contactSecurityModule = contactSecurityModule;
    }

    public Module getTimeEntrySecurityModule() {
        return timeEntrySecurityModule;
    }

    public void setTimeEntrySecurityModule(Module timeEntrySecurityModule) {
        this.timeEntrySecurityModule = timeEntrySecurityModule;
    }

    public Module getExpenseLogEntrySecurityModule() {
        return expenseLogEntrySecurityModule;
    }

    public void setExpenseLogEntrySecurityModule(Module expenseLogEntrySecurityModule) {
        this.expenseLogEntrySecurityModule = expenseLogEntrySecurityModule;
    }

    public Module getNotesSecurityModule() {
        return notesSecurityModule;
    }

    public void setNotesSecurityModule(Module notesSecurityModule) {
        this.notesSecurityModule = notesSecurityModule;
    }

    public Module getTodoSecurityModule() {
        return todoSecurityModule;
    }

    public void setTodoSecurityModule(Module todoSecurityModule) {
        this.todoSecurityModule = todoSecurityModule;
    }

    public Module getAttachmentSecurityModule() {
        return attachmentSecurityModule;
    }

    public void setAttachmentSecurityModule(Module attachmentSecurityModule) {
        this.attachmentSecurityModule = attachmentSecurityModule;
    }

    public Module getClientSecurityModule() {
        return clientSecurityModule;
    }

    public void setClientSecurityModule(Module clientSecurityModule) {
        this.clientSecurityModule = clientSecurityModule;
    }

    public Module getEmployeeSecurityModule() {
        return employeeSecurityModule;
    }

    public void setEmployeeSecurityModule(Module employeeSecurityModule) {
        this.employeeSecurityModule = employeeSecurityModule;
    }

    public Module getVendorSecurityModule() {
        return vendorSecurityModule;
    }

    public void setVendorSecurityModule(Module vendorSecurityModule) {
        this.vendorSecurityModule = vendorSecurityModule;
    }

    public Module getProjectSecurityModule() {
        return projectSecurityModule;
    }

    public void setProjectSecurityModule(Module projectSecurityModule) {
        this.projectSecurityModule = projectSecurityModule;
    }

    public Module getActivitySecurityModule() {
        return activitySecurityModule;
    }

    public void setActivitySecurityModule(Module activitySecurityModule) {
        this.activitySecurityModule = activitySecurityModule;
    }

    public Module getExpenseSecurityModule() {
        return expenseSecurityModule;
    }

    public void setExpenseSecurityModule(Module expenseSecurityModule) {
        this.expenseSecurityModule = expenseSecurityModule;
    }

    public Module getVendorBillSecurityModule() {
        return vendorBillSecurityModule;
    }

    public void setVendorBillSecurityModule(Module vendorBillSecurityModule) {
        this.vendorBillSecurityModule = vendorBillSecurityModule;
    }

    public Module getInvoiceSecurityModule() {
        return invoiceSecurityModule;
    }

    public void setInvoiceSecurityModule(Module invoiceSecurityModule) {
        this.invoiceSecurityModule = invoiceSecurityModule;
    }

    public Module getReminderSecurityModule() {
        return reminderSecurityModule;
    }

    public void setReminderSecurityModule(Module reminderSecurityModule) {
        this.reminderSecurityModule = reminderSecurityModule;
    }

    public Module getPtoSecurityModule() {
        return ptoSecurityModule;
    }

    public void setPtoSecurityModule(Module ptoSecurityModule) {
        this.ptoSecurityModule = ptoSecurityModule;
    }

    public Module getTimerSecurityModule() {
        return timerSecurityModule;
    }

    public void setTimerSecurityModule(Module timerSecurityModule) {
        this.timerSecurityModule = timerSecurityModule;
    }

    public Module getClassSecurityModule() {
        return classSecurityModule;
    }

    public void setClassSecurityModule(Module classSecurityModule) {
        this.classSecurityModule = classSecurityModule;
    }

    public Module getFeeScheduleSecurityModule() {
        return feeScheduleSecurityModule;
    }

    public void setFeeScheduleSecurityModule(Module feeScheduleSecurityModule) {
        this.feeScheduleSecurityModule = feeScheduleSecurityModule;
    }

    public Module getBudgetSecurityModule() {
        return budgetSecurityModule;
    }

    public void setBudgetSecurityModule(Module budgetSecurityModule) {
        this.budgetSecurityModule = budgetSecurityModule;
    }
    /**
     * The public field and this accessor pair share one slot, so writing the field directly has
     * the same effect as calling the setter.
     */
    public Module getEmployeeIncidentsSecurityModule() {
        return employeeIncidentsSecurityModule;
    }

    public void setEmployeeIncidentsSecurityModule(Module employeeIncidentsSecurityModule) {
        this.employeeIncidentsSecurityModule = employeeIncidentsSecurityModule;
    }

    /**
     * One-line getter with the same behaviour as the multi-line accessors.
     */
    public Module getEmployeeJournalSecurityModule() { return employeeJournalSecurityModule;  }

    public void setEmployeeJournalSecurityModule(Module employeeJournalSecurityModule) { this.employeeJournalSecurityModule = employeeJournalSecurityModule; }

    public Module getEmployeeReviewsSecurityModule() {
        return employeeReviewsSecurityModule;
    }

    public void setEmployeeReviewsSecurityModule(Module employeeReviewsSecurityModule) {
        this.employeeReviewsSecurityModule = employeeReviewsSecurityModule;
    }

    public Module getReviewTemplatesSecurityModule() {
        return reviewTemplatesSecurityModule;
    }

    public void setReviewTemplatesSecurityModule(Module reviewTemplatesSecurityModule) {
        this.reviewTemplatesSecurityModule = reviewTemplatesSecurityModule;
    }

    public Module getQuestionTypeSecurityModule() {
        return questionTypeSecurityModule;
    }

    public void setQuestionTypeSecurityModule(Module questionTypeSecurityModule) {
        this.questionTypeSecurityModule = questionTypeSecurityModule;
    }

    /**
     * Resource library is Parcel position 42, between proposal and check.
     */
    public Module getResourceLibrarySecurityModule() {
        return resourceLibrarySecurityModule;
    }

    public void setResourceLibrarySecurityModule(Module resourceLibrarySecurityModule) {
        this.resourceLibrarySecurityModule = resourceLibrarySecurityModule;
    }

    /**
     * The no-argument constructor leaves all 46 fields null. Callers fill them through setters or
     * the public fields before parceling; otherwise the instance writes 46 null markers.
     */
    public SecurityModuleModel() {
    }


}
