package com.jalvovex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvovex.core.model.auxilary.AssignedGroupModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Jackson model of an employee record that can also travel between Android components as a
 * Parcelable. JSON keys the class does not declare are dropped instead of failing the whole parse,
 * so server payloads may carry extra fields without breaking deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmployeeModel implements Parcelable {

    /**
     * Local row id only: it is never read from or written to JSON, but it is the first item in the
     * parcel, so it survives being passed between components.
     */
    @JsonIgnore
    private Long _id;

    /**
     * Employee_ID and EmployeeID are separate JSON keys held in separate fields; setting one never
     * updates the other.
     */
    @JsonProperty("Employee_ID")
    private String Employee_ID;

    @JsonProperty("EmployeeID")
    private String EmployeeID;

    @JsonProperty("LastName")
    private String LastName;

    @JsonProperty("FirstName")
    private String FirstName;

    @JsonProperty("BillRate")
    private Double BillRate;

    @JsonProperty("CostRate")
    private Double CostRate;

    @JsonProperty("OvertimeCostRate")
    private Double OvertimeCostRate;

    @JsonProperty("OvertimeBillRate")
    private Double OvertimeBillRate;

    @JsonProperty("Salary")
    private Double Salary;

    @JsonProperty("FederalAllowance")
    private Integer FederalAllowance;

    @JsonProperty("FederalExtraWithhold")
    private Double FederalExtraWithhold;

    @JsonProperty("StateAllowance")
    private Integer StateAllowance;

    @JsonProperty("StateExtraWithhold")
    private Double StateExtraWithhold;

    @JsonProperty("LocalAllowance")
    private Integer LocalAllowance;

    @JsonProperty("FederalTax")
    private Boolean FederalTax;

    @JsonProperty("HasImage")
    private Boolean HasImage;

    @JsonProperty("FederalSocialSecurity")
    private Boolean FederalSocialSecurity;

    @JsonProperty("FederalMediCare")
    private Boolean FederalMediCare;

    @JsonProperty("FederalFuta")
    private Boolean FederalFuta;

    @JsonProperty("FederalPension")
    private Boolean FederalPension;

    @JsonProperty("FederalDeferred")
    private Boolean FederalDeferred;

    @JsonProperty("VacationHours")
    private Double VacationHours;

    @JsonProperty("SickHours")
    private Double SickHours;

    @JsonProperty("HolidayHours")
    private Double HolidayHours;

    @JsonProperty("OtherHours1")
    private Double OtherHours1;

    @JsonProperty("OtherHours2")
    private Double OtherHours2;

    @JsonProperty("AutoDeposit")
    private Boolean AutoDeposit;

    @JsonProperty("PensionAmount")
    private Double PensionAmount;

    @JsonProperty("PensionPercentage")
    private Double PensionPercentage;

    @JsonProperty("CafeteriaAmount")
    private Double CafeteriaAmount;

    @JsonProperty("CafeteriaPercentage")
    private Double CafeteriaPercentage;

    @JsonProperty("MedicalAmount")
    private Double MedicalAmount;

    @JsonProperty("MedicalPercentage")
    private Double MedicalPercentage;

    @JsonProperty("DentalAmount")
    private Double DentalAmount;

    @JsonProperty("DentalPercentage")
    private Double DentalPercentage;

    @JsonProperty("VisionAmount")
    private Double VisionAmount;

    @JsonProperty("VisionPercentage")
    private Double VisionPercentage;

    @JsonProperty("OtherDeduct1Amount")
    private Double OtherDeduct1Amount;

    @JsonProperty("OtherDeduct1Percentage")
    private Double OtherDeduct1Percentage;

    @JsonProperty("OtherDeduct2Amount")
    private Double OtherDeduct2Amount;

    @JsonProperty("OtherDeduct2Percentage")
    private Double OtherDeduct2Percentage;

    @JsonProperty("DeferAmount")
    private Double DeferAmount;

    @JsonProperty("DeferPercentage")
    private Double DeferPercentage;

    @JsonProperty("LoadReminder")
    private Boolean LoadReminder;

    @JsonProperty("JobStatus")
    private Integer JobStatus;

    @JsonProperty("CompTimeAvailable")
    private Double CompTimeAvailable;

    @JsonProperty("Status")
    private Integer Status;

    @JsonProperty("WeeklyStandardHours")
    private Double WeeklyStandardHours;

    @JsonProperty("IsSub")
    private Boolean IsSub;

    @JsonProperty("DailyStandardHours")
    private Double DailyStandardHours;

    @JsonProperty("AutoOverTime")
    private Boolean AutoOverTime;

    /**
     * Manager_ID and ManagerID map to different JSON keys and are stored and parcelled
     * independently; nothing here keeps them in step.
     */
    @JsonProperty("Manager_ID")
    private String Manager_ID;

    @JsonProperty("Role")
    private Integer Role;

    @JsonProperty("CompTimeHours")
    private Double CompTimeHours;

    @JsonProperty("CompTimeFrequency")
    private Integer CompTimeFrequency;

    @JsonProperty("OverheadFactor")
    private Double OverheadFactor;

    @JsonProperty("SubmitTo")
    private Integer SubmitTo;

    @JsonProperty("HasLinkedFiles")
    private Integer HasLinkedFiles;

    @JsonProperty("AutoApproveTimeEntry")
    private Boolean AutoApproveTimeEntry;

    @JsonProperty("AutoApproveExpenseEntry")
    private Boolean AutoApproveExpenseEntry;

    /**
     * DefaultGroup_ID and DefaultGroupID are independent fields bound to different JSON keys.
     */
    @JsonProperty("DefaultGroup_ID")
    private String DefaultGroup_ID;

    @JsonProperty("CurrencyMultiplier_ID")
    private String CurrencyMultiplier_ID;

    @JsonProperty("Gender")
    private Integer Gender;

    @JsonProperty("Review1Frequency")
    private Integer Review1Frequency;

    @JsonProperty("Review2Frequency")
    private Integer Review2Frequency;

    @JsonProperty("CreatedOn")
    private String CreatedOn;

    @JsonProperty("CreatedBy_ID")
    private String CreatedBy_ID;

    /**
     * LastUpdatedBy_ID and LastUpdatedByID are distinct keys and fields; neither is derived from
     * the other.
     */
    @JsonProperty("LastUpdatedBy_ID")
    private String LastUpdatedBy_ID;

    @JsonProperty("RecordTimeStamp")
    private String RecordTimeStamp;

    @JsonProperty("LastUpdated")
    private String LastUpdated;

    @JsonProperty("LastUpdatedByID")
    private String LastUpdatedByID;

    @JsonProperty("SecurityProfile")
    private String SecurityProfile;

    @JsonProperty("SecurityProfile_ID")
    private String SecurityProfile_ID;

    @JsonProperty("DefaultGroupID")
    private String DefaultGroupID;

    @JsonProperty("RetrievalTimeStamp")
    private String RetrievalTimeStamp;

    @JsonProperty("MyState")
    private Integer MyState;

    @JsonProperty("FederalStatus")
    private String FederalStatus;

    @JsonProperty("StateDisabilityIns")
    private String StateDisabilityIns;

    @JsonProperty("StateStatus")
    private String StateStatus;

    @JsonProperty("StateUnEmploymentIns")
    private String StateUnEmploymentIns;

    @JsonProperty("StateW2ID")
    private String StateW2ID;

    @JsonProperty("StateWithhold")
    private String StateWithhold;

    @JsonProperty("LocalStatus")
    private String LocalStatus;

    @JsonProperty("PayItemsStateDisabilityIns")
    private String PayItemsStateDisabilityIns;

    @JsonProperty("PayItemsStateMisc")
    private String PayItemsStateMisc;

    @JsonProperty("PayItemsStateUnEmploymentIns")
    private String PayItemsStateUnEmploymentIns;

    @JsonProperty("PayItemsStateWithhold")
    private String PayItemsStateWithhold;

    @JsonProperty("SSN")
    private String SSN;

    /**
     * Starts as an empty list, so a freshly built instance returns a non-null list. An explicit
     * JSON null, a null passed to the setter, or a parcel that carried a null list still leaves
     * this field null.
     */
    @JsonProperty("Addresses")
    private List<AddressModel> Addresses = new ArrayList<AddressModel>();

    @JsonProperty("DateHired")
    private String DateHired;

    @JsonProperty("Memo")
    private String Memo;

    @JsonProperty("Department")
    private String Department;

    @JsonProperty("DateReleased")
    private String DateReleased;

    @JsonProperty("NextImpDate")
    private String NextImpDate;

    @JsonProperty("SalaryPayPeriod")
    private String SalaryPayPeriod;

    @JsonProperty("LocalW2ID")
    private String LocalW2ID;

    @JsonProperty("DateLastRaise")
    private String DateLastRaise;

    @JsonProperty("BankRouting")
    private String BankRouting;

    @JsonProperty("BankAccount")
    private String BankAccount;

    @JsonProperty("Salutation")
    private String Salutation;

    /**
     * Same rule as Addresses: empty by default, but it can become null through JSON, the setter or
     * the parcel.
     */
    @JsonProperty("CustomFields")
    private List<CustomFieldModel> CustomFields = new ArrayList<CustomFieldModel>();

    @JsonProperty("Company")
    private String Company;

    @JsonProperty("CurrencyName")
    private String CurrencyName;

    @JsonProperty("BirthDate")
    private String BirthDate;

    @JsonProperty("Age")
    private Integer Age;

    @JsonProperty("EmployeePicture")
    private String EmployeePicture;

    /**
     * APAccount_ID and APAccountID are bound to different JSON keys and stored separately.
     */
    @JsonProperty("APAccount_ID")
    private String APAccount_ID;

    @JsonProperty("APAccountID")
    private String APAccountID;

    @JsonProperty("AccountName")
    private String AccountName;

    @JsonProperty("ManagerFullName")
    private String ManagerFullName;

    @JsonProperty("Title")
    private String Title;

    @JsonProperty("MiddleInitials")
    private String MiddleInitials;

    /**
     * Same rule as Addresses: empty by default, but it can become null through JSON, the setter or
     * the parcel.
     */
    @JsonProperty("AssignedGroups")
    private List<AssignedGroupModel> AssignedGroups = new ArrayList<AssignedGroupModel>();

    @JsonProperty("ManagerID")
    private String managerID;

    @JsonProperty("DisplayAPAccount")
    private String displayAPAccount;

    /**
     * Public and also exposed through a getter and setter, so code can replace or mutate it either
     * way. Its elements are parcelled through ServerException.CREATOR.
     */
    @JsonProperty("UserPrompts")
    public List<ServerException> userPrompts = new ArrayList<>();

    @JsonProperty("TargetUtilization")
    private Double targetUtilization;

    @JsonProperty("Attachments")
    private Integer attachments;

    public Boolean getHasImage() {
        return HasImage;
    }

    public void setHasImage(Boolean hasImage) {
        HasImage = hasImage;
    }

    /**
     * Jackson builds instances through this no-argument constructor before filling fields by key,
     * so it must stay public and side-effect free.
     */
    public EmployeeModel() {

    }

    public Double getTargetUtilization() {
        return targetUtilization;
    }

    public void setTargetUtilization(Double targetUtilization) {
        this.targetUtilization = targetUtilization;
    }

    /**
     * Returns the live list, not a copy; changes made by the caller show up in this model and in
     * the next parcel written from it.
     */
    public List<ServerException> getUserPrompts() {
        return userPrompts;
    }

    public void setUserPrompts(List<ServerException> userPrompts) {
        this.userPrompts = userPrompts;
    }

    public Integer getAttachments() {
        return attachments;
    }

    public void setAttachments(Integer attachments) {
        this.attachments = attachments;
    }

    @JsonIgnore
    public Long get_id() {
        return _id;
    }

    @JsonIgnore
    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     *
     * The ID
     */
    @JsonProperty("Employee_ID")
    public String getEmployee_ID() {
        return Employee_ID;
    }

    /**
     *
     * The ID
     */
    @JsonProperty("Employee_ID")
    public void setEmployee_ID(String Employee_ID) {
        this.Employee_ID = Employee_ID;
    }

    /**
     *
     * An internal account number that you might assign to each employee.
     */
    @JsonProperty("EmployeeID")
    public String getEmployeeID() {
        return EmployeeID;
    }

    /**
     *
     * An internal account number that you might assign to each employee.
     */
    @JsonProperty("EmployeeID")
    public void setEmployeeID(String EmployeeID) {
        this.EmployeeID = EmployeeID;
    }

    /**
     *
     * The last name.
     */
    @JsonProperty("LastName")
    public String getLastName() {
        return LastName;
    }

    /**
     *
     * The last name.
     */
    @JsonProperty("LastName")
    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    /**
     *
     * The first name.
     */
    @JsonProperty("FirstName")
    public String getFirstName() {
        return FirstName;
    }

    /**
     *
     * The first name.
     */
    @JsonProperty("FirstName")
    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    /**
     *
     * The bill rate for the employee.
     */
    @JsonProperty("BillRate")
    public Double getBillRate() {
        return BillRate;
    }

    /**
     *
     * The bill rate for the employee.
     */
    @JsonProperty("BillRate")
    public void setBillRate(Double BillRate) {
        this.BillRate = BillRate;
    }

    /**
     *
     * An amount used to calculate the cost basis for the employee.
     */
    @JsonProperty("CostRate")
    public Double getCostRate() {
        return CostRate;
    }

    /**
     *
     * An amount used to calculate the cost basis for the employee.
     */
    @JsonProperty("CostRate")
    public void setCostRate(Double CostRate) {
        this.CostRate = CostRate;
    }

    /**
     *
     * A rate used as an internal amount for overtime cost.
     */
    @JsonProperty("OvertimeCostRate")
    public Double getOvertimeCostRate() {
        return OvertimeCostRate;
    }

    /**
     *
     * A rate used as an internal amount for overtime cost.
     */
    @JsonProperty("OvertimeCostRate")
    public void setOvertimeCostRate(Double OvertimeCostRate) {
        this.OvertimeCostRate = OvertimeCostRate;
    }

    /**
     *
     * The overtime bill rate for the employee.
     */
    @JsonProperty("OvertimeBillRate")
    public Double getOvertimeBillRate() {
        return OvertimeBillRate;
    }

    /**
     *
     * The overtime bill rate for the employee.
     */
    @JsonProperty("OvertimeBillRate")
    public void setOvertimeBillRate(Double OvertimeBillRate) {
        this.OvertimeBillRate = OvertimeBillRate;
    }

    /**
     *
     * A salary amount, used to calculate the cost rate.
     */
    @JsonProperty("Salary")
    public Double getSalary() {
        return Salary;
    }

    /**
     *
     * A salary amount, used to calculate the cost rate.
     */
    @JsonProperty("Salary")
    public void setSalary(Double Salary) {
        this.Salary = Salary;
    }

    /**
     *
     * Payroll information that indicates the federal payroll allowance.
     */
    @JsonProperty("FederalAllowance")
    public Integer getFederalAllowance() {
        return FederalAllowance;
    }

    /**
     *
     * Payroll information that indicates the federal payroll allowance.
     */
    @JsonProperty("FederalAllowance")
    public void setFederalAllowance(Integer FederalAllowance) {
        this.FederalAllowance = FederalAllowance;
    }

    /**
     *
     * The amount of extra federal money withheld.
     */
    @JsonProperty("FederalExtraWithhold")
    public Double getFederalExtraWithhold() {
        return FederalExtraWithhold;
    }

    /**
     *
     * The amount of extra federal money withheld.
     */
    @JsonProperty("FederalExtraWithhold")
    public void setFederalExtraWithhold(Double FederalExtraWithhold) {
        this.FederalExtraWithhold = FederalExtraWithhold;
    }

    /**
     *
     * Payroll information that indicates the state payroll allowance.
     */
    @JsonProperty("StateAllowance")
    public Integer getStateAllowance() {
        return StateAllowance;
    }

    /**
     *
     * Payroll information that indicates the state payroll allowance.
     */
    @JsonProperty("StateAllowance")
    public void setStateAllowance(Integer StateAllowance) {
        this.StateAllowance = StateAllowance;
    }

    /**
     *
     * The amount of extra state money withheld.
     */
    @JsonProperty("StateExtraWithhold")
    public Double getStateExtraWithhold() {
        return StateExtraWithhold;
    }

    /**
     *
     * The amount of extra state money withheld.
     */
    @JsonProperty("StateExtraWithhold")
    public void setStateExtraWithhold(Double StateExtraWithhold) {
        this.StateExtraWithhold = StateExtraWithhold;
    }

    /**
     *
     * Payroll information that indicates the local (sometimes called city)payroll allowance.
     */
    @JsonProperty("LocalAllowance")
    public Integer getLocalAllowance() {
        return LocalAllowance;
    }

    /**
     *
     * Payroll information that indicates the local (sometimes called city)payroll allowance.
     */
    @JsonProperty("LocalAllowance")
    public void setLocalAllowance(Integer LocalAllowance) {
        this.LocalAllowance = LocalAllowance;
    }

    /**
     *
     * Indicates whether federal tax is withheld from the employee's payroll.
     */
    @JsonProperty("FederalTax")
    public Boolean getFederalTax() {
        return FederalTax;
    }

    /**
     *
     * Indicates whether federal tax is withheld from the employee's payroll.
     */
    @JsonProperty("FederalTax")
    public void setFederalTax(Boolean FederalTax) {
        this.FederalTax = FederalTax;
    }

    /**
     *
     * Indicates whether social security tax is withheld from the employee's payroll.
     */
    @JsonProperty("FederalSocialSecurity")
    public Boolean getFederalSocialSecurity() {
        return FederalSocialSecurity;
    }

    /**
     *
     * Indicates whether social security tax is withheld from the employee's payroll.
     */
    @JsonProperty("FederalSocialSecurity")
    public void setFederalSocialSecurity(Boolean FederalSocialSecurity) {
        this.FederalSocialSecurity = FederalSocialSecurity;
    }

    /**
     *
     * Indicates whether medicare tax is withheld from the employee's payroll.
     */
    @JsonProperty("FederalMediCare")
    public Boolean getFederalMediCare() {
        return FederalMediCare;
    }

    /**
     *
     * Indicates whether medicare tax is withheld from the employee's payroll.
     */
    @JsonProperty("FederalMediCare")
    public void setFederalMediCare(Boolean FederalMediCare) {
        this.FederalMediCare = FederalMediCare;
    }

    /**
     *
     * Indicates whether futa (federal unemployment) tax is withheld from the employee's payroll.
     */
    @JsonProperty("FederalFuta")
    public Boolean getFederalFuta() {
        return FederalFuta;
    }

    /**
     *
     * Indicates whether futa (federal unemployment) tax is withheld from the employee's payroll.
     */
    @JsonProperty("FederalFuta")
    public void setFederalFuta(Boolean FederalFuta) {
        this.FederalFuta = FederalFuta;
    }

    /**
     *
     * Indicates whether federal pension is withheld from theemployee's payroll.
     */
    @JsonProperty("FederalPension")
    public Boolean getFederalPension() {
        return FederalPension;
    }

    /**
     *
     * Indicates whether federal pension is withheld from theemployee's payroll.
     */
    @JsonProperty("FederalPension")
    public void setFederalPension(Boolean FederalPension) {
        this.FederalPension = FederalPension;
    }

    /**
     *
     * Indicates whether federal deferred money is withheldfrom the employee's payroll.
     */
    @JsonProperty("FederalDeferred")
    public Boolean getFederalDeferred() {
        return FederalDeferred;
    }

    /**
     *
     * Indicates whether federal deferred money is withheldfrom the employee's payroll.
     */
    @JsonProperty("FederalDeferred")
    public void setFederalDeferred(Boolean FederalDeferred) {
        this.FederalDeferred = FederalDeferred;
    }

    /**
     *
     * The total number of vacation hours assigned to the employee.
     */
    @JsonProperty("VacationHours")
    public Double getVacationHours() {
        return VacationHours;
    }

    /**
     *
     * The total number of vacation hours assigned to the employee.
     */
    @JsonProperty("VacationHours")
    public void setVacationHours(Double VacationHours) {
        this.VacationHours = VacationHours;
    }

    /**
     *
     * The total number of sick hours assigned to the employee.
     */
    @JsonProperty("SickHours")
    public Double getSickHours() {
        return SickHours;
    }

    /**
     *
     * The total number of sick hours assigned to the employee.
     */
    @JsonProperty("SickHours")
    public void setSickHours(Double SickHours) {
        this.SickHours = SickHours;
    }

    /**
     *
     * The total number of holiday hours assigned to the employee. 
     */
    @JsonProperty("HolidayHours")
    public Double getHolidayHours() {
        return HolidayHours;
    }

    /**
     *
     * The total number of holiday hours assigned to the employee. 
     */
    @JsonProperty("HolidayHours")
    public void setHolidayHours(Double HolidayHours) {
        this.HolidayHours = HolidayHours;
    }

    /**
     *
     * The total number of other hours assigned to the employee.
     */
    @JsonProperty("OtherHours1")
    public Double getOtherHours1() {
        return OtherHours1;
    }

    /**
     *
     * The total number of other hours assigned to the employee.
     */
    @JsonProperty("OtherHours1")
    public void setOtherHours1(Double OtherHours1) {
        this.OtherHours1 = OtherHours1;
    }

    /**
     *
     * The total number of other hours 2 assigned to the employee.
     */
    @JsonProperty("OtherHours2")
    public Double getOtherHours2() {
        return OtherHours2;
    }

    /**
     *
     * The total number of other hours 2 assigned to the employee.
     */
    @JsonProperty("OtherHours2")
    public void setOtherHours2(Double OtherHours2) {
        this.OtherHours2 = OtherHours2;
    }

    /**
     *
     * Indicates whether the employee's payroll is automatically deposited to a bank.
     */
    @JsonProperty("AutoDeposit")
    public Boolean getAutoDeposit() {
        return AutoDeposit;
    }

    /**
     *
     * Indicates whether the employee's payroll is automatically deposited to a bank.
     */
    @JsonProperty("AutoDeposit")
    public void setAutoDeposit(Boolean AutoDeposit) {
        this.AutoDeposit = AutoDeposit;
    }

    /**
     *
     * The total amount of pension benefits available to the employee, if specified by the dollar amount.
     */
    @JsonProperty("PensionAmount")
    public Double getPensionAmount() {
        return PensionAmount;
    }

    /**
     *
     * The total amount of pension benefits available to the employee, if specified by the dollar amount.
     */
    @JsonProperty("PensionAmount")
    public void setPensionAmount(Double PensionAmount) {
        this.PensionAmount = PensionAmount;
    }

    /**
     *
     * The total amount of pension benefits available to the employee, if specified by a percentage of salary.
     */
    @JsonProperty("PensionPercentage")
    public Double getPensionPercentage() {
        return PensionPercentage;
    }

    /**
     *
     * The total amount of pension benefits available to the employee, if specified by a percentage of salary.
     */
    @JsonProperty("PensionPercentage")
    public void setPensionPercentage(Double PensionPercentage) {
        this.PensionPercentage = PensionPercentage;
    }

    /**
     *
     * The total amount of cafeteria benefits available to the employee, if specified by the dollar amount.
     */
    @JsonProperty("CafeteriaAmount")
    public Double getCafeteriaAmount() {
        return CafeteriaAmount;
    }

    /**
     *
     * The total amount of cafeteria benefits available to the employee, if specified by the dollar amount.
     */
    @JsonProperty("CafeteriaAmount")
    public void setCafeteriaAmount(Double CafeteriaAmount) {
        this.CafeteriaAmount = CafeteriaAmount;
    }

    /**
     *
     * The total amount of cafeteria benefits available to the employee, if specified by a percentage of salary.
     */
    @JsonProperty("CafeteriaPercentage")
    public Double getCafeteriaPercentage() {
        return CafeteriaPercentage;
    }

    /**
     *
     * The total amount of cafeteria benefits available to the employee, if specified by a percentage of salary.
     */
    @JsonProperty("CafeteriaPercentage")
    public void setCafeteriaPercentage(Double CafeteriaPercentage) {
        this.CafeteriaPercentage = CafeteriaPercentage;
    }

    /**
     *
     * The total amount of medical benefits available to the employee, if specified by the dollar amount.
     */
    @JsonProperty("MedicalAmount")
    public Double getMedicalAmount() {
        return MedicalAmount;
    }

    /**
     *
     * The total amount of medical benefits available to the employee, if specified by the dollar amount.
     */
    @JsonProperty("MedicalAmount")
    public void setMedicalAmount(Double MedicalAmount) {
        this.MedicalAmount = MedicalAmount;
    }

    /**
     *
     * The total amount of medical benefits available to the employee, if specified by a percentage of salary.
     */
    @JsonProperty("MedicalPercentage")
    public Double getMedicalPercentage() {
        return MedicalPercentage;
    }

    /**
     *
     * The total amount of medical benefits available to the employee, if specified by a percentage of salary.
     */
    @JsonProperty("MedicalPercentage")
    public void setMedicalPercentage(Double MedicalPercentage) {
        this.MedicalPercentage = MedicalPercentage;
    }

    /**
     *
     * The total amount of dental benefits available to the employee, if specified by the dollar amount.
     */
    @JsonProperty("DentalAmount")
    public Double getDentalAmount() {
        return DentalAmount;
    }

    /**
     *
     * The total amount of dental benefits available to the employee, if specified by the dollar amount.
     */
    @JsonProperty("DentalAmount")
    public void setDentalAmount(Double DentalAmount) {
        this.DentalAmount = DentalAmount;
    }

    /**
     *
     * The total amount of dental benefits available to the employee, if specified by a percentage of salary.
     */
    @JsonProperty("DentalPercentage")
    public Double getDentalPercentage() {
        return DentalPercentage;
    }

    /**
     *
     * The total amount of dental benefits available to the employee, if specified by a percentage of salary.
     */
    @JsonProperty("DentalPercentage")
    public void setDentalPercentage(Double DentalPercentage) {
        this.DentalPercentage = DentalPercentage;
    }

    /**
     *
     * The total amount of vision benefits available to the employee, if specified by the dollar amount.
     */
    @JsonProperty("VisionAmount")
    public Double getVisionAmount() {
        return VisionAmount;
    }

    /**
     *
     * The total amount of vision benefits available to the employee, if specified by the dollar amount.
     */
    @JsonProperty("VisionAmount")
    public void setVisionAmount(Double VisionAmount) {
        this.VisionAmount = VisionAmount;
    }

    /**
     *
     * The total amount of vision benefits available to the employee, if specified by a percentage of salary.
     */
    @JsonProperty("VisionPercentage")
    public Double getVisionPercentage() {
        return VisionPercentage;
    }

    /**
     *
     * The total amount of vision benefits available to the employee, if specified by a percentage of salary.
     */
    @JsonProperty("VisionPercentage")
    public void setVisionPercentage(Double VisionPercentage) {
        this.VisionPercentage = VisionPercentage;
    }

    /**
     *
     * The first other deduction amount.
     */
    @JsonProperty("OtherDeduct1Amount")
    public Double getOtherDeduct1Amount() {
        return OtherDeduct1Amount;
    }

    /**
     *
     * The first other deduction amount.
     */
    @JsonProperty("OtherDeduct1Amount")
    public void setOtherDeduct1Amount(Double OtherDeduct1Amount) {
        this.OtherDeduct1Amount = OtherDeduct1Amount;
    }

    /**
     *
     * The first other deduction percentage.
     */
    @JsonProperty("OtherDeduct1Percentage")
    public Double getOtherDeduct1Percentage() {
        return OtherDeduct1Percentage;
    }

    /**
     *
     * The first other deduction percentage.
     */
    @JsonProperty("OtherDeduct1Percentage")
    public void setOtherDeduct1Percentage(Double OtherDeduct1Percentage) {
        this.OtherDeduct1Percentage = OtherDeduct1Percentage;
    }

    /**
     *
     * The second other deduction amount.
     */
    @JsonProperty("OtherDeduct2Amount")
    public Double getOtherDeduct2Amount() {
        return OtherDeduct2Amount;
    }

    /**
     *
     * The second other deduction amount.
     */
    @JsonProperty("OtherDeduct2Amount")
    public void setOtherDeduct2Amount(Double OtherDeduct2Amount) {
        this.OtherDeduct2Amount = OtherDeduct2Amount;
    }

    /**
     *
     * The second other deduction percentage.
     */
    @JsonProperty("OtherDeduct2Percentage")
    public Double getOtherDeduct2Percentage() {
        return OtherDeduct2Percentage;
    }

    /**
     *
     * The second other deduction percentage.
     */
    @JsonProperty("OtherDeduct2Percentage")
    public void setOtherDeduct2Percentage(Double OtherDeduct2Percentage) {
        this.OtherDeduct2Percentage = OtherDeduct2Percentage;
    }

    /**
     *
     * The defer amount.
     */
    @JsonProperty("DeferAmount")
    public Double getDeferAmount() {
        return DeferAmount;
    }

    /**
     *
     * The defer amount.
     */
    @JsonProperty("DeferAmount")
    public void setDeferAmount(Double DeferAmount) {
        this.DeferAmount = DeferAmount;
    }

    /**
     *
     * The defer percentage.
     */
    @JsonProperty("DeferPercentage")
    public Double getDeferPercentage() {
        return DeferPercentage;
    }

    /**
     *
     * The defer percentage.
     */
    @JsonProperty("DeferPercentage")
    public void setDeferPercentage(Double DeferPercentage) {
        this.DeferPercentage = DeferPercentage;
    }

    /**
     *
     * Indicates if reminders should be sent to this employee.
     */
    @JsonProperty("LoadReminder")
    public Boolean getLoadReminder() {
        return LoadReminder;
    }

    /**
     *
     * Indicates if reminders should be sent to this employee.
     */
    @JsonProperty("LoadReminder")
    public void setLoadReminder(Boolean LoadReminder) {
        this.LoadReminder = LoadReminder;
    }

    /**
     *
     * The employee's job status.
     */
    @JsonProperty("JobStatus")
    public Integer getJobStatus() {
        return JobStatus;
    }

    /**
     *
     * The employee's job status.
     */
    @JsonProperty("JobStatus")
    public void setJobStatus(Integer JobStatus) {
        this.JobStatus = JobStatus;
    }

    /**
     *
     * The number of comp time hours available.
     */
    @JsonProperty("CompTimeAvailable")
    public Double getCompTimeAvailable() {
        return CompTimeAvailable;
    }

    /**
     *
     * The number of comp time hours available.
     */
    @JsonProperty("CompTimeAvailable")
    public void setCompTimeAvailable(Double CompTimeAvailable) {
        this.CompTimeAvailable = CompTimeAvailable;
    }

    /**
     *
     * Indicates whether the employee is currently active.
     */
    @JsonProperty("Status")
    public Integer getStatus() {
        return Status;
    }

    /**
     *
     * Indicates whether the employee is currently active.
     */
    @JsonProperty("Status")
    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    /**
     *
     * A fixed number of regular hours that this employee works onaverage per week. This is used to determine if hours worked are considered to be overtime.
     */
    @JsonProperty("WeeklyStandardHours")
    public Double getWeeklyStandardHours() {
        return WeeklyStandardHours;
    }

    /**
     *
     * A fixed number of regular hours that this employee works onaverage per week. This is used to determine if hours worked are considered to be overtime.
     */
    @JsonProperty("WeeklyStandardHours")
    public void setWeeklyStandardHours(Double WeeklyStandardHours) {
        this.WeeklyStandardHours = WeeklyStandardHours;
    }

    /**
     * 
     * Indicates whether the user is a sub contractor.
     */
    @JsonProperty("IsSub")
    public Boolean getIsSub() {
        return IsSub;
    }

    /**
     * 
     * Indicates whether the user is a sub contractor.
     */
    @JsonProperty("IsSub")
    public void setIsSub(Boolean IsSub) {
        this.IsSub = IsSub;
    }

    /**
     *
     * The regular number of hours that this employee works onaverage per day. This is used to calculate daily overtime rules.
     */
    @JsonProperty("DailyStandardHours")
    public Double getDailyStandardHours() {
        return DailyStandardHours;
    }

    /**
     *
     * The regular number of hours that this employee works onaverage per day. This is used to calculate daily overtime rules.
     */
    @JsonProperty("DailyStandardHours")
    public void setDailyStandardHours(Double DailyStandardHours) {
        this.DailyStandardHours = DailyStandardHours;
    }

    /**
     * 
     * Indicates whether hours worked over and above the employee's weekly standard hours amount should be calculated as overtime.
     */
    @JsonProperty("AutoOverTime")
    public Boolean getAutoOverTime() {
        return AutoOverTime;
    }

    /**
     * 
     * Indicates whether hours worked over and above the employee's weekly standard hours amount should be calculated as overtime.
     */
    @JsonProperty("AutoOverTime")
    public void setAutoOverTime(Boolean AutoOverTime) {
        this.AutoOverTime = AutoOverTime;
    }

    /**
     *
     * The employee that manages this employee.
     */
    @JsonProperty("Manager_ID")
    public String getManager_ID() {
        return Manager_ID;
    }

    /**
     *
     * The employee that manages this employee.
     */
    @JsonProperty("Manager_ID")
    public void setManager_ID(String Manager_ID) {
        this.Manager_ID = Manager_ID;
    }

    /**
     *
     * The role of the employee.
     */
    @JsonProperty("Role")
    public Integer getRole() {
        return Role;
    }

    /**
     *
     * The role of the employee.
     */
    @JsonProperty("Role")
    public void setRole(Integer Role) {
        this.Role = Role;
    }

    /**
     *
     * If the employee is elligible for compensatory time off, the number of hours of pay that is earned for overtime.
     */
    @JsonProperty("CompTimeHours")
    public Double getCompTimeHours() {
        return CompTimeHours;
    }

    /**
     *
     * If the employee is elligible for compensatory time off, the number of hours of pay that is earned for overtime.
     */
    @JsonProperty("CompTimeHours")
    public void setCompTimeHours(Double CompTimeHours) {
        this.CompTimeHours = CompTimeHours;
    }

    /**
     *
     * If an employee is elligble for compensatory time off, indicates how often the hours are allocated.
     */
    @JsonProperty("CompTimeFrequency")
    public Integer getCompTimeFrequency() {
        return CompTimeFrequency;
    }

    /**
     *
     * If an employee is elligble for compensatory time off, indicates how often the hours are allocated.
     */
    @JsonProperty("CompTimeFrequency")
    public void setCompTimeFrequency(Integer CompTimeFrequency) {
        this.CompTimeFrequency = CompTimeFrequency;
    }

    /**
     *
     * Indicates the overhead factor assigned to this employee.
     */
    @JsonProperty("OverheadFactor")
    public Double getOverheadFactor() {
        return OverheadFactor;
    }

    /**
     *
     * Indicates the overhead factor assigned to this employee.
     */
    @JsonProperty("OverheadFactor")
    public void setOverheadFactor(Double OverheadFactor) {
        this.OverheadFactor = OverheadFactor;
    }

    /**
     *
     * Indicates who the employee should submit their weekly timesheet to for approval.
     */
    @JsonProperty("SubmitTo")
    public Integer getSubmitTo() {
        return SubmitTo;
    }

    /**
     *
     * Indicates who the employee should submit their weekly timesheet to for approval.
     */
    @JsonProperty("SubmitTo")
    public void setSubmitTo(Integer SubmitTo) {
        this.SubmitTo = SubmitTo;
    }

    /**
     *
     * The number of linked files assigned to this employee.
     */
    @JsonProperty("HasLinkedFiles")
    public Integer getHasLinkedFiles() {
        return HasLinkedFiles;
    }

    /**
     *
     * The number of linked files assigned to this employee.
     */
    @JsonProperty("HasLinkedFiles")
    public void setHasLinkedFiles(Integer HasLinkedFiles) {
        this.HasLinkedFiles = HasLinkedFiles;
    }

    /**
     *
     * Indicates if time tickets for this employee are approved automatically.
     */
    @JsonProperty("AutoApproveTimeEntry")
    public Boolean getAutoApproveTimeEntry() {
        return AutoApproveTimeEntry;
    }

    /**
     *
     * Indicates if time tickets for this employee are approved automatically.
     */
    @JsonProperty("AutoApproveTimeEntry")
    public void setAutoApproveTimeEntry(Boolean AutoApproveTimeEntry) {
        this.AutoApproveTimeEntry = AutoApproveTimeEntry;
    }

    /**
     *
     * Indicates if expense tickets for this employee are approved automatically.
     */
    @JsonProperty("AutoApproveExpenseEntry")
    public Boolean getAutoApproveExpenseEntry() {
        return AutoApproveExpenseEntry;
    }

    /**
     *
     * Indicates if expense tickets for this employee are approved automatically.
     */
    @JsonProperty("AutoApproveExpenseEntry")
    public void setAutoApproveExpenseEntry(Boolean AutoApproveExpenseEntry) {
        this.AutoApproveExpenseEntry = AutoApproveExpenseEntry;
    }

    /**
     *
     * The ID of the default group that this employee is assigned to.
     */
    @JsonProperty("DefaultGroup_ID")
    public String getDefaultGroup_ID() {
        return DefaultGroup_ID;
    }

    /**
     *
     * The ID of the default group that this employee is assigned to.
     */
    @JsonProperty("DefaultGroup_ID")
    public void setDefaultGroup_ID(String DefaultGroup_ID) {
        this.DefaultGroup_ID = DefaultGroup_ID;
    }

    /**
     *
     * The ID of the currency multiplier associated with cost and bill rates.
     */
    @JsonProperty("CurrencyMultiplier_ID")
    public String getCurrencyMultiplier_ID() {
        return CurrencyMultiplier_ID;
    }

    /**
     *
     * The ID of the currency multiplier associated with cost and bill rates.
     */
    @JsonProperty("CurrencyMultiplier_ID")
    public void setCurrencyMultiplier_ID(String CurrencyMultiplier_ID) {
        this.CurrencyMultiplier_ID = CurrencyMultiplier_ID;
    }

    /**
     * 
     * The gender of the employee.
     */
    @JsonProperty("Gender")
    public Integer getGender() {
        return Gender;
    }

    /**
     * 
     * The gender of the employee.
     */
    @JsonProperty("Gender")
    public void setGender(Integer Gender) {
        this.Gender = Gender;
    }

    /**
     *
     * The first review frequency for employee review reminders.
     */
    @JsonProperty("Review1Frequency")
    public Integer getReview1Frequency() {
        return Review1Frequency;
    }

    /**
     *
     * The first review frequency for employee review reminders.
     */
    @JsonProperty("Review1Frequency")
    public void setReview1Frequency(Integer Review1Frequency) {
        this.Review1Frequency = Review1Frequency;
    }

    /**
     *
     * The second review frequency for employee review reminders.
     */
    @JsonProperty("Review2Frequency")
    public Integer getReview2Frequency() {
        return Review2Frequency;
    }

    /**
     *
     * The second review frequency for employee review reminders.
     */
    @JsonProperty("Review2Frequency")
    public void setReview2Frequency(Integer Review2Frequency) {
        this.Review2Frequency = Review2Frequency;
    }

    /**
     *
     * The date the employee record was created in the system.
     */
    @JsonProperty("CreatedOn")
    public String getCreatedOn() {
        return CreatedOn;
    }

    /**
     *
     * The date the employee record was created in the system.
     */
    @JsonProperty("CreatedOn")
    public void setCreatedOn(String CreatedOn) {
        this.CreatedOn = CreatedOn;
    }

    /**
     *
     * The identity of the user that created the employee record.
     */
    @JsonProperty("CreatedBy_ID")
    public String getCreatedBy_ID() {
        return CreatedBy_ID;
    }

    /**
     *
     * The identity of the user that created the employee record.
     */
    @JsonProperty("CreatedBy_ID")
    public void setCreatedBy_ID(String CreatedBy_ID) {
        this.CreatedBy_ID = CreatedBy_ID;
    }

    /**
     *
     * The ID of the identity that last updated this item.
     */
    @JsonProperty("LastUpdatedBy_ID")
    public String getLastUpdatedBy_ID() {
        return LastUpdatedBy_ID;
    }

    /**
     *
     * The ID of the identity that last updated this item.
     */
    @JsonProperty("LastUpdatedBy_ID")
    public void setLastUpdatedBy_ID(String LastUpdatedBy_ID) {
        this.LastUpdatedBy_ID = LastUpdatedBy_ID;
    }

    /**
     *
     * The timestamp for this item.
     */
    @JsonProperty("RecordTimeStamp")
    public String getRecordTimeStamp() {
        return RecordTimeStamp;
    }

    /**
     *
     * The timestamp for this item.
     */
    @JsonProperty("RecordTimeStamp")
    public void setRecordTimeStamp(String RecordTimeStamp) {
        this.RecordTimeStamp = RecordTimeStamp;
    }

    /**
     *
     * The last time the item was updated.
     */
    @JsonProperty("LastUpdated")
    public String getLastUpdated() {
        return LastUpdated;
    }

    /**
     *
     * The last time the item was updated.
     */
    @JsonProperty("LastUpdated")
    public void setLastUpdated(String LastUpdated) {
        this.LastUpdated = LastUpdated;
    }

    /**
     *
     * The ID of the employee that last updated this item.
     */
    @JsonProperty("LastUpdatedByID")
    public String getLastUpdatedByID() {
        return LastUpdatedByID;
    }

    /**
     *
     * The ID of the employee that last updated this item.
     */
    @JsonProperty("LastUpdatedByID")
    public void setLastUpdatedByID(String LastUpdatedByID) {
        this.LastUpdatedByID = LastUpdatedByID;
    }

    /**
     *
     * A summary of the security profile assigned to the employee.
     */
    @JsonProperty("SecurityProfile")
    public String getSecurityProfile() {
        return SecurityProfile;
    }

    /**
     *
     * A summary of the security profile assigned to the employee.
     */
    @JsonProperty("SecurityProfile")
    public void setSecurityProfile(String SecurityProfile) {
        this.SecurityProfile = SecurityProfile;
    }

    /**
     *
     * The ID of the security profile assigned to the employee.
     */
    @JsonProperty("SecurityProfile_ID")
    public String getSecurityProfile_ID() {
        return SecurityProfile_ID;
    }

    /**
     *
     * The ID of the security profile assigned to the employee.
     */
    @JsonProperty("SecurityProfile_ID")
    public void setSecurityProfile_ID(String SecurityProfile_ID) {
        this.SecurityProfile_ID = SecurityProfile_ID;
    }

    /**
     *
     * The ID of the default group.
     */
    @JsonProperty("DefaultGroupID")
    public String getDefaultGroupID() {
        return DefaultGroupID;
    }

    /**
     *
     * The ID of the default group.
     */
    @JsonProperty("DefaultGroupID")
    public void setDefaultGroupID(String DefaultGroupID) {
        this.DefaultGroupID = DefaultGroupID;
    }

    /**
     *
     * The time the employee was retrieved.
     */
    @JsonProperty("RetrievalTimeStamp")
    public String getRetrievalTimeStamp() {
        return RetrievalTimeStamp;
    }

    /**
     *
     * The time the employee was retrieved.
     */
    @JsonProperty("RetrievalTimeStamp")
    public void setRetrievalTimeStamp(String RetrievalTimeStamp) {
        this.RetrievalTimeStamp = RetrievalTimeStamp;
    }

    /**
     *
     * The employee's state code.
     */
    @JsonProperty("MyState")
    public Integer getMyState() {
        return MyState;
    }

    /**
     *
     * The employee's state code.
     */
    @JsonProperty("MyState")
    public void setMyState(Integer MyState) {
        this.MyState = MyState;
    }

    /**
     *
     * The employee's federal status.
     */
    @JsonProperty("FederalStatus")
    public String getFederalStatus() {
        return FederalStatus;
    }

    /**
     *
     * The employee's federal status.
     */
    @JsonProperty("FederalStatus")
    public void setFederalStatus(String FederalStatus) {
        this.FederalStatus = FederalStatus;
    }

    /**
     *
     * The employee's state disability insurance.
     */
    @JsonProperty("StateDisabilityIns")
    public String getStateDisabilityIns() {
        return StateDisabilityIns;
    }

    /**
     *
     * The employee's state disability insurance.
     */
    @JsonProperty("StateDisabilityIns")
    public void setStateDisabilityIns(String StateDisabilityIns) {
        this.StateDisabilityIns = StateDisabilityIns;
    }

    /**
     *
     * The employee's state status.
     */
    @JsonProperty("StateStatus")
    public String getStateStatus() {
        return StateStatus;
    }

    /**
     *
     * The employee's state status.
     */
    @JsonProperty("StateStatus")
    public void setStateStatus(String StateStatus) {
        this.StateStatus = StateStatus;
    }

    /**
     *
     * The employee's state unemployment insurance.
     */
    @JsonProperty("StateUnEmploymentIns")
    public String getStateUnEmploymentIns() {
        return StateUnEmploymentIns;
    }

    /**
     *
     * The employee's state unemployment insurance.
     */
    @JsonProperty("StateUnEmploymentIns")
    public void setStateUnEmploymentIns(String StateUnEmploymentIns) {
        this.StateUnEmploymentIns = StateUnEmploymentIns;
    }

    /**
     *
     * The employee's stateW2ID.
     */
    @JsonProperty("StateW2ID")
    public String getStateW2ID() {
        return StateW2ID;
    }

    /**
     *
     * The employee's stateW2ID.
     */
    @JsonProperty("StateW2ID")
    public void setStateW2ID(String StateW2ID) {
        this.StateW2ID = StateW2ID;
    }

    /**
     *
     * The employee's state withhold.
     */
    @JsonProperty("StateWithhold")
    public String getStateWithhold() {
        return StateWithhold;
    }

    /**
     *
     * The employee's state withhold.
     */
    @JsonProperty("StateWithhold")
    public void setStateWithhold(String StateWithhold) {
        this.StateWithhold = StateWithhold;
    }

    /**
     *
     * The employee's local status.
     */
    @JsonProperty("LocalStatus")
    public String getLocalStatus() {
        return LocalStatus;
    }

    /**
     *
     * The employee's local status.
     */
    @JsonProperty("LocalStatus")
    public void setLocalStatus(String LocalStatus) {
        this.LocalStatus = LocalStatus;
    }

    /**
     *
     * The state disability insurance payroll item.
     */
    @JsonProperty("PayItemsStateDisabilityIns")
    public String getPayItemsStateDisabilityIns() {
        return PayItemsStateDisabilityIns;
    }

    /**
     *
     * The state disability insurance payroll item.
     */
    @JsonProperty("PayItemsStateDisabilityIns")
    public void setPayItemsStateDisabilityIns(String PayItemsStateDisabilityIns) {
        this.PayItemsStateDisabilityIns = PayItemsStateDisabilityIns;
    }

    /**
     *
     * The state misc payroll item.
     */
    @JsonProperty("PayItemsStateMisc")
    public String getPayItemsStateMisc() {
        return PayItemsStateMisc;
    }

    /**
     *
     * The state misc payroll item.
     */
    @JsonProperty("PayItemsStateMisc")
    public void setPayItemsStateMisc(String PayItemsStateMisc) {
        this.PayItemsStateMisc = PayItemsStateMisc;
    }

    /**
     *
     * The state unemployment insurance payroll item.
     */
    @JsonProperty("PayItemsStateUnEmploymentIns")
    public String getPayItemsStateUnEmploymentIns() {
        return PayItemsStateUnEmploymentIns;
    }

    /**
     *
     * The state unemployment insurance payroll item.
     */
    @JsonProperty("PayItemsStateUnEmploymentIns")
    public void setPayItemsStateUnEmploymentIns(String PayItemsStateUnEmploymentIns) {
        this.PayItemsStateUnEmploymentIns = PayItemsStateUnEmploymentIns;
    }

    /**
     *
     * The state withhold payroll item.
     */
    @JsonProperty("PayItemsStateWithhold")
    public String getPayItemsStateWithhold() {
        return PayItemsStateWithhold;
    }

    /**
     *
     * The state withhold payroll item.
     */
    @JsonProperty("PayItemsStateWithhold")
    public void setPayItemsStateWithhold(String PayItemsStateWithhold) {
        this.PayItemsStateWithhold = PayItemsStateWithhold;
    }

    /**
     *
     * An employee's social security number.
     */
    @JsonProperty("SSN")
    public String getSSN() {
        return SSN;
    }

    /**
     *
     * An employee's social security number.
     */
    @JsonProperty("SSN")
    public void setSSN(String SSN) {
        this.SSN = SSN;
    }

    /**
     *
     * An employee's addresses.
     */
    @JsonProperty("Addresses")
    public List<AddressModel> getAddresses() {
        // Returns the field itself, so callers that add or remove addresses are editing this model
        // directly.
        return Addresses;
    }

    /**
     *
     * An employee's addresses.
     */
    @JsonProperty("Addresses")
    public void setAddresses(List<AddressModel> Addresses) {
        // Stores the given reference as is; a null here is written to the parcel as a null list
        // and read back as null.
        this.Addresses = Addresses;
    }

    /**
     *
     * The date the employee was hired.
     */
    @JsonProperty("DateHired")
    public String getDateHired() {
        return DateHired;
    }

    /**
     *
     * The date the employee was hired.
     */
    @JsonProperty("DateHired")
    public void setDateHired(String DateHired) {
        this.DateHired = DateHired;
    }

    /**
     *
     * Memo.
     */
    @JsonProperty("Memo")
    public String getMemo() {
        return Memo;
    }

    /**
     *
     * Memo.
     */
    @JsonProperty("Memo")
    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    /**
     *
     * An employee's department.
     */
    @JsonProperty("Department")
    public String getDepartment() {
        return Department;
    }

    /**
     *
     * An employee's department.
     */
    @JsonProperty("Department")
    public void setDepartment(String Department) {
        this.Department = Department;
    }

    /**
     *
     * The date the employee was released.
     */
    @JsonProperty("DateReleased")
    public String getDateReleased() {
        return DateReleased;
    }

    /**
     *
     * The date the employee was released.
     */
    @JsonProperty("DateReleased")
    public void setDateReleased(String DateReleased) {
        this.DateReleased = DateReleased;
    }

    /**
     *
     * The employee's next imp date.
     */
    @JsonProperty("NextImpDate")
    public String getNextImpDate() {
        return NextImpDate;
    }

    /**
     *
     * The employee's next imp date.
     */
    @JsonProperty("NextImpDate")
    public void setNextImpDate(String NextImpDate) {
        this.NextImpDate = NextImpDate;
    }

    /**
     *
     * The employee's salary pay period.
     */
    @JsonProperty("SalaryPayPeriod")
    public String getSalaryPayPeriod() {
        return SalaryPayPeriod;
    }

    /**
     *
     * The employee's salary pay period.
     */
    @JsonProperty("SalaryPayPeriod")
    public void setSalaryPayPeriod(String SalaryPayPeriod) {
        this.SalaryPayPeriod = SalaryPayPeriod;
    }

    /**
     *
     * The employee's localW2ID.
     */
    @JsonProperty("LocalW2ID")
    public String getLocalW2ID() {
        return LocalW2ID;
    }

    /**
     *
     * The employee's localW2ID.
     */
    @JsonProperty("LocalW2ID")
    public void setLocalW2ID(String LocalW2ID) {
        this.LocalW2ID = LocalW2ID;
    }

    /**
     *
     * The date the employee's last raise took effect.
     */
    @JsonProperty("DateLastRaise")
    public String getDateLastRaise() {
        return DateLastRaise;
    }

    /**
     *
     * The date the employee's last raise took effect.
     */
    @JsonProperty("DateLastRaise")
    public void setDateLastRaise(String DateLastRaise) {
        this.DateLastRaise = DateLastRaise;
    }

    /**
     *
     * The routing number to the bank where the employee's payrollis electronically deposited.
     */
    @JsonProperty("BankRouting")
    public String getBankRouting() {
        return BankRouting;
    }

    /**
     *
     * The routing number to the bank where the employee's payrollis electronically deposited.
     */
    @JsonProperty("BankRouting")
    public void setBankRouting(String BankRouting) {
        this.BankRouting = BankRouting;
    }

    /**
     *
     * The bank account where the employee's payroll iselectronically deposited.
     */
    @JsonProperty("BankAccount")
    public String getBankAccount() {
        return BankAccount;
    }

    /**
     *
     * The bank account where the employee's payroll iselectronically deposited.
     */
    @JsonProperty("BankAccount")
    public void setBankAccount(String BankAccount) {
        this.BankAccount = BankAccount;
    }

    /**
     *
     * A salutation for the employee, such as Mr or Mrs.
     */
    @JsonProperty("Salutation")
    public String getSalutation() {
        return Salutation;
    }

    /**
     *
     * A salutation for the employee, such as Mr or Mrs.
     */
    @JsonProperty("Salutation")
    public void setSalutation(String Salutation) {
        this.Salutation = Salutation;
    }

    /**
     *
     * Custom fields associated with the employee.
     */
    @JsonProperty("CustomFields")
    public List<CustomFieldModel> getCustomFields() {
        // Returns the live list; mutations by the caller change this model.
        return CustomFields;
    }

    /**
     *
     * Custom fields associated with the employee.
     */
    @JsonProperty("CustomFields")
    public void setCustomFields(List<CustomFieldModel> CustomFields) {
        this.CustomFields = CustomFields;
    }

    /**
     *
     * The company this employee works for.
     */
    @JsonProperty("Company")
    public String getCompany() {
        return Company;
    }

    /**
     *
     * The company this employee works for.
     */
    @JsonProperty("Company")
    public void setCompany(String Company) {
        this.Company = Company;
    }

    /**
     *
     * The name of the currency in which cost and bill is paid.
     */
    @JsonProperty("CurrencyMultiplierID")
    public String getCurrencyMultiplierID() {
        return CurrencyName;
    }

    /**
     *
     * The name of the currency in which cost and bill is paid.
     */
    @JsonProperty("CurrencyMultiplierID")
    public void setCurrencyName(String CurrencyName) {
        this.CurrencyName = CurrencyName;
    }

    /**
     *
     * The date of birth for the employee.
     */
    @JsonProperty("BirthDate")
    public String getBirthDate() {
        return BirthDate;
    }

    /**
     *
     * The date of birth for the employee.
     */
    @JsonProperty("BirthDate")
    public void setBirthDate(String BirthDate) {
        this.BirthDate = BirthDate;
    }

    /**
     *
     * The age of the employee.
     */
    @JsonProperty("Age")
    public Integer getAge() {
        return Age;
    }

    /**
     *
     * The age of the employee.
     */
    @JsonProperty("Age")
    public void setAge(Integer Age) {
        this.Age = Age;
    }

    /**
     *
     * The employee's picture.
     */
    @JsonProperty("EmployeePicture")
    public String getEmployeePicture() {
        return EmployeePicture;
    }

    /**
     *
     * The employee's picture.
     */
    @JsonProperty("EmployeePicture")
    public void setEmployeePicture(String EmployeePicture) {
        this.EmployeePicture = EmployeePicture;
    }

    /**
     *
     * The ID of the AP (accounts payable) account for this employee.
     */
    @JsonProperty("APAccount_ID")
    public String getAPAccount_ID() {
        return APAccount_ID;
    }

    /**
     *
     * The ID of the AP (accounts payable) account for this employee.
     */
    @JsonProperty("APAccount_ID")
    public void setAPAccount_ID(String APAccount_ID) {
        this.APAccount_ID = APAccount_ID;
    }

    /**
     *
     * The ID for the APAccount the employee's account is linked to.
     */
    @JsonProperty("APAccountID")
    public String getAPAccountID() {
        return APAccountID;
    }

    /**
     *
     * The ID for the APAccount the employee's account is linked to.
     */
    @JsonProperty("APAccountID")
    public void setAPAccountID(String APAccountID) {
        this.APAccountID = APAccountID;
    }

    /**
     *
     * The name of the linked account.
     */
    @JsonProperty("AccountName")
    public String getAccountName() {
        return AccountName;
    }

    /**
     *
     * The name of the linked account.
     */
    @JsonProperty("AccountName")
    public void setAccountName(String AccountName) {
        this.AccountName = AccountName;
    }

    /**
     *
     * The full name of the employee that manages this employee.
     */
    @JsonProperty("ManagerFullName")
    public String getManagerFullName() {
        return ManagerFullName;
    }

    /**
     *
     * The full name of the employee that manages this employee.
     */
    @JsonProperty("ManagerFullName")
    public void setManagerFullName(String ManagerFullName) {
        this.ManagerFullName = ManagerFullName;
    }

    /**
     *
     * The employee's title.
     */
    @JsonProperty("Title")
    public String getTitle() {
        return Title;
    }

    /**
     *
     * The employee's title.
     */
    @JsonProperty("Title")
    public void setTitle(String Title) {
        this.Title = Title;
    }

    /**
     *
     * The employee's middle initial.
     */
    @JsonProperty("MiddleInitials")
    public String getMiddleInitials() {
        return MiddleInitials;
    }

    /**
     *
     * The employee's middle initial.
     */
    @JsonProperty("MiddleInitials")
    public void setMiddleInitials(String MiddleInitials) {
        this.MiddleInitials = MiddleInitials;
    }

    /**
     *
     * The Groups that the employee is assigned to.
     */
    @JsonProperty("AssignedGroups")
    public List<AssignedGroupModel> getAssignedGroups() {
        // Returns the live list; mutations by the caller change this model.
        return AssignedGroups;
    }

    /**
     *
     * The Groups that the employee is assigned to.
     */
    @JsonProperty("AssignedGroups")
    public void setAssignedGroups(List<AssignedGroupModel> AssignedGroups) {
        this.AssignedGroups = AssignedGroups;
    }

    /**
     *
     * The user that this employee reports to.
     */
    @JsonProperty("ManagerID")
    public String getManagerID() {
        return managerID;
    }

    /**
     *
     * The user that this employee reports to.
     */
    @JsonProperty("ManagerID")
    public void setManagerID(String managerID) {
        this.managerID = managerID;
    }

    /**
     *
     * Display text of the AP account that the employee is linked to.
     */
    @JsonProperty("DisplayAPAccount")
    public String getDisplayAPAccount() {
        return displayAPAccount;
    }

    /**
     *
     * Display text of the AP account that the employee is linked to.
     */
    @JsonProperty("DisplayAPAccount")
    public void setDisplayAPAccount(String displayAPAccount) {
        this.displayAPAccount = displayAPAccount;
    }


    /**
     * Rebuilds the object from a parcel written by writeToParcel. A Parcel carries no field names,
     * so every read here must match the writer in order and in type. For example, reading a field
     * with readDouble where the writer used writeInt shifts every later field and corrupts the
     * rest of the object.
     */
    protected EmployeeModel(Parcel in) {
        // Each nullable number is preceded by a presence byte: 0 means null and nothing follows,
        // any other value means the value follows. For example, a BillRate of 45.5 is stored as
        // byte 1 followed by the double 45.5, while a null BillRate is stored as the single byte
        // 0.
        if (in.readByte() == 0) {
            _id = null;
        } else {
            _id = in.readLong();
        }
        Employee_ID = in.readString();
        EmployeeID = in.readString();
        LastName = in.readString();
        FirstName = in.readString();
        if (in.readByte() == 0) {
            BillRate = null;
        } else {
            BillRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            CostRate = null;
        } else {
            CostRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            OvertimeCostRate = null;
        } else {
            OvertimeCostRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            OvertimeBillRate = null;
        } else {
            OvertimeBillRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            Salary = null;
        } else {
            Salary = in.readDouble();
        }
        if (in.readByte() == 0) {
            FederalAllowance = null;
        } else {
            // Allowance fields are Integers and go through readInt/writeInt, unlike the Double
            // money fields around them. Changing a field's type means changing both sides.
            FederalAllowance = in.readInt();
        }
        if (in.readByte() == 0) {
            FederalExtraWithhold = null;
        } else {
            FederalExtraWithhold = in.readDouble();
        }
        if (in.readByte() == 0) {
            StateAllowance = null;
        } else {
            StateAllowance = in.readInt();
        }
        if (in.readByte() == 0) {
            StateExtraWithhold = null;
        } else {
            StateExtraWithhold = in.readDouble();
        }
        if (in.readByte() == 0) {
            LocalAllowance = null;
        } else {
            LocalAllowance = in.readInt();
        }
        // A Boolean is one byte with no separate presence flag: 0 reads as null, 1 as true, and
        // anything else, including the 2 the writer uses for false, reads as false.
        byte FederalTaxVal = in.readByte();
        FederalTax = FederalTaxVal == 0 ? null : FederalTaxVal == 1;
        byte HasImageVal = in.readByte();
        // HasImage is read second among the Booleans, after FederalTax, because the writer emits
        // it in that position.
        HasImage = HasImageVal == 0 ? null : HasImageVal == 1;
        byte FederalSocialSecurityVal = in.readByte();
        FederalSocialSecurity = FederalSocialSecurityVal == 0 ? null : FederalSocialSecurityVal == 1;
        byte FederalMediCareVal = in.readByte();
        FederalMediCare = FederalMediCareVal == 0 ? null : FederalMediCareVal == 1;
        byte FederalFutaVal = in.readByte();
        FederalFuta = FederalFutaVal == 0 ? null : FederalFutaVal == 1;
        byte FederalPensionVal = in.readByte();
        FederalPension = FederalPensionVal == 0 ? null : FederalPensionVal == 1;
        byte FederalDeferredVal = in.readByte();
        FederalDeferred = FederalDeferredVal == 0 ? null : FederalDeferredVal == 1;
        if (in.readByte() == 0) {
            VacationHours = null;
        } else {
            VacationHours = in.readDouble();
        }
        if (in.readByte() == 0) {
            SickHours = null;
        } else {
            SickHours = in.readDouble();
        }
        if (in.readByte() == 0) {
            HolidayHours = null;
        } else {
            HolidayHours = in.readDouble();
        }
        if (in.readByte() == 0) {
            OtherHours1 = null;
        } else {
            OtherHours1 = in.readDouble();
        }
        if (in.readByte() == 0) {
            OtherHours2 = null;
        } else {
            OtherHours2 = in.readDouble();
        }
        byte AutoDepositVal = in.readByte();
        AutoDeposit = AutoDepositVal == 0 ? null : AutoDepositVal == 1;
        if (in.readByte() == 0) {
            PensionAmount = null;
        } else {
            PensionAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            PensionPercentage = null;
        } else {
            PensionPercentage = in.readDouble();
        }
        if (in.readByte() == 0) {
            CafeteriaAmount = null;
        } else {
            CafeteriaAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            CafeteriaPercentage = null;
        } else {
            CafeteriaPercentage = in.readDouble();
        }
        if (in.readByte() == 0) {
            MedicalAmount = null;
        } else {
            MedicalAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            MedicalPercentage = null;
        } else {
            MedicalPercentage = in.readDouble();
        }
        if (in.readByte() == 0) {
            DentalAmount = null;
        } else {
            DentalAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            DentalPercentage = null;
        } else {
            DentalPercentage = in.readDouble();
        }
        if (in.readByte() == 0) {
            VisionAmount = null;
        } else {
            VisionAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            VisionPercentage = null;
        } else {
            VisionPercentage = in.readDouble();
        }
        if (in.readByte() == 0) {
            OtherDeduct1Amount = null;
        } else {
            OtherDeduct1Amount = in.readDouble();
        }
        if (in.readByte() == 0) {
            OtherDeduct1Percentage = null;
        } else {
            OtherDeduct1Percentage = in.readDouble();
        }
        if (in.readByte() == 0) {
            OtherDeduct2Amount = null;
        } else {
            OtherDeduct2Amount = in.readDouble();
        }
        if (in.readByte() == 0) {
            OtherDeduct2Percentage = null;
        } else {
            OtherDeduct2Percentage = in.readDouble();
        }
        if (in.readByte() == 0) {
            DeferAmount = null;
        } else {
            DeferAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            DeferPercentage = null;
        } else {
            DeferPercentage = in.readDouble();
        }
        byte LoadReminderVal = in.readByte();
        LoadReminder = LoadReminderVal == 0 ? null : LoadReminderVal == 1;
        if (in.readByte() == 0) {
            JobStatus = null;
        } else {
            JobStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            CompTimeAvailable = null;
        } else {
            CompTimeAvailable = in.readDouble();
        }
        if (in.readByte() == 0) {
            Status = null;
        } else {
            Status = in.readInt();
        }
        if (in.readByte() == 0) {
            WeeklyStandardHours = null;
        } else {
            WeeklyStandardHours = in.readDouble();
        }
        byte IsSubVal = in.readByte();
        IsSub = IsSubVal == 0 ? null : IsSubVal == 1;
        if (in.readByte() == 0) {
            DailyStandardHours = null;
        } else {
            DailyStandardHours = in.readDouble();
        }
        byte AutoOverTimeVal = in.readByte();
        AutoOverTime = AutoOverTimeVal == 0 ? null : AutoOverTimeVal == 1;
        // Strings need no presence byte, because Parcel's readString/writeString already
        // round-trip null.
        Manager_ID = in.readString();
        if (in.readByte() == 0) {
            Role = null;
        } else {
            Role = in.readInt();
        }
        if (in.readByte() == 0) {
            CompTimeHours = null;
        } else {
            CompTimeHours = in.readDouble();
        }
        if (in.readByte() == 0) {
            CompTimeFrequency = null;
        } else {
            CompTimeFrequency = in.readInt();
        }
        if (in.readByte() == 0) {
            OverheadFactor = null;
        } else {
            OverheadFactor = in.readDouble();
        }
        if (in.readByte() == 0) {
            SubmitTo = null;
        } else {
            SubmitTo = in.readInt();
        }
        if (in.readByte() == 0) {
            HasLinkedFiles = null;
        } else {
            HasLinkedFiles = in.readInt();
        }
        byte AutoApproveTimeEntryVal = in.readByte();
        AutoApproveTimeEntry = AutoApproveTimeEntryVal == 0 ? null : AutoApproveTimeEntryVal == 1;
        byte AutoApproveExpenseEntryVal = in.readByte();
        AutoApproveExpenseEntry = AutoApproveExpenseEntryVal == 0 ? null : AutoApproveExpenseEntryVal == 1;
        DefaultGroup_ID = in.readString();
        CurrencyMultiplier_ID = in.readString();
        if (in.readByte() == 0) {
            Gender = null;
        } else {
            Gender = in.readInt();
        }
        if (in.readByte() == 0) {
            Review1Frequency = null;
        } else {
            Review1Frequency = in.readInt();
        }
        if (in.readByte() == 0) {
            Review2Frequency = null;
        } else {
            Review2Frequency = in.readInt();
        }
        CreatedOn = in.readString();
        CreatedBy_ID = in.readString();
        LastUpdatedBy_ID = in.readString();
        RecordTimeStamp = in.readString();
        LastUpdated = in.readString();
        LastUpdatedByID = in.readString();
        SecurityProfile = in.readString();
        SecurityProfile_ID = in.readString();
        DefaultGroupID = in.readString();
        RetrievalTimeStamp = in.readString();
        if (in.readByte() == 0) {
            MyState = null;
        } else {
            MyState = in.readInt();
        }
        FederalStatus = in.readString();
        StateDisabilityIns = in.readString();
        StateStatus = in.readString();
        StateUnEmploymentIns = in.readString();
        StateW2ID = in.readString();
        StateWithhold = in.readString();
        LocalStatus = in.readString();
        PayItemsStateDisabilityIns = in.readString();
        PayItemsStateMisc = in.readString();
        PayItemsStateUnEmploymentIns = in.readString();
        PayItemsStateWithhold = in.readString();
        SSN = in.readString();
        // The lists are read right after SSN, and AssignedGroups comes before DateHired, not in
        // declaration order. This order must match the writer. A list written as null comes back
        // as null, not as an empty list.
        Addresses = in.createTypedArrayList(AddressModel.CREATOR);
        AssignedGroups = in.createTypedArrayList(AssignedGroupModel.CREATOR);
        DateHired = in.readString();
        Memo = in.readString();
        Department = in.readString();
        DateReleased = in.readString();
        NextImpDate = in.readString();
        SalaryPayPeriod = in.readString();
        LocalW2ID = in.readString();
        DateLastRaise = in.readString();
        BankRouting = in.readString();
        BankAccount = in.readString();
        Salutation = in.readString();
        // CustomFields sits between Salutation and Company in the stream, matching the writer.
        CustomFields = in.createTypedArrayList(CustomFieldModel.CREATOR);
        Company = in.readString();
        // Read into CurrencyName, in the same slot where writeToParcel writes CurrencyName.
        CurrencyName = in.readString();
        BirthDate = in.readString();
        if (in.readByte() == 0) {
            Age = null;
        } else {
            Age = in.readInt();
        }
        EmployeePicture = in.readString();
        APAccount_ID = in.readString();
        APAccountID = in.readString();
        AccountName = in.readString();
        ManagerFullName = in.readString();
        Title = in.readString();
        MiddleInitials = in.readString();
        managerID = in.readString();
        displayAPAccount = in.readString();
        // Relies on ServerException providing a CREATOR, so the list elements must be Parcelable.
        userPrompts = in.createTypedArrayList(ServerException.CREATOR);
        // targetUtilization and attachments are the last items in the stream. A new field must be
        // added at the same position here and in writeToParcel, or every read after it goes out of
        // step.
        if (in.readByte() == 0) {
            targetUtilization = null;
        } else {
            targetUtilization = in.readDouble();
        }
        if (in.readByte() == 0) {
            attachments = null;
        } else {
            attachments = in.readInt();
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them. Reordering, adding or
     * removing a line here without the matching change there breaks decoding of every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable values get a presence byte; Booleans are written as 0 = null, 1 = true, 2 = false.
        if (_id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            // Presence byte 1 is always followed by the value, so the reader knows to consume the
            // long.
            dest.writeLong(_id);
        }
        dest.writeString(Employee_ID);
        dest.writeString(EmployeeID);
        dest.writeString(LastName);
        dest.writeString(FirstName);
        if (BillRate == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(BillRate);
        }
        if (CostRate == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(CostRate);
        }
        if (OvertimeCostRate == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(OvertimeCostRate);
        }
        if (OvertimeBillRate == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(OvertimeBillRate);
        }
        if (Salary == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(Salary);
        }
        if (FederalAllowance == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(FederalAllowance);
        }
        if (FederalExtraWithhold == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(FederalExtraWithhold);
        }
        if (StateAllowance == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(StateAllowance);
        }
        if (StateExtraWithhold == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(StateExtraWithhold);
        }
        if (LocalAllowance == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(LocalAllowance);
        }
        // For example, FederalTax set to false is written as byte 2, and on read 2 is not 1, so it
        // comes back false. A null writes 0 and comes back null.
        dest.writeByte((byte) (FederalTax == null ? 0 : FederalTax ? 1 : 2));
        // Must stay second among the Booleans, matching the read side.
        dest.writeByte((byte) (HasImage == null ? 0 : HasImage ? 1 : 2));
        dest.writeByte((byte) (FederalSocialSecurity == null ? 0 : FederalSocialSecurity ? 1 : 2));
        dest.writeByte((byte) (FederalMediCare == null ? 0 : FederalMediCare ? 1 : 2));
        dest.writeByte((byte) (FederalFuta == null ? 0 : FederalFuta ? 1 : 2));
        dest.writeByte((byte) (FederalPension == null ? 0 : FederalPension ? 1 : 2));
        dest.writeByte((byte) (FederalDeferred == null ? 0 : FederalDeferred ? 1 : 2));
        if (VacationHours == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(VacationHours);
        }
        if (SickHours == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(SickHours);
        }
        if (HolidayHours == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(HolidayHours);
        }
        if (OtherHours1 == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(OtherHours1);
        }
        if (OtherHours2 == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(OtherHours2);
        }
        dest.writeByte((byte) (AutoDeposit == null ? 0 : AutoDeposit ? 1 : 2));
        if (PensionAmount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(PensionAmount);
        }
        if (PensionPercentage == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(PensionPercentage);
        }
        if (CafeteriaAmount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(CafeteriaAmount);
        }
        if (CafeteriaPercentage == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(CafeteriaPercentage);
        }
        if (MedicalAmount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(MedicalAmount);
        }
        if (MedicalPercentage == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(MedicalPercentage);
        }
        if (DentalAmount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(DentalAmount);
        }
        if (DentalPercentage == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(DentalPercentage);
        }
        if (VisionAmount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(VisionAmount);
        }
        if (VisionPercentage == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(VisionPercentage);
        }
        if (OtherDeduct1Amount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(OtherDeduct1Amount);
        }
        if (OtherDeduct1Percentage == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(OtherDeduct1Percentage);
        }
        if (OtherDeduct2Amount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(OtherDeduct2Amount);
        }
        if (OtherDeduct2Percentage == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(OtherDeduct2Percentage);
        }
        if (DeferAmount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(DeferAmount);
        }
        if (DeferPercentage == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(DeferPercentage);
        }
        dest.writeByte((byte) (LoadReminder == null ? 0 : LoadReminder ? 1 : 2));
        if (JobStatus == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(JobStatus);
        }
        if (CompTimeAvailable == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(CompTimeAvailable);
        }
        if (Status == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(Status);
        }
        if (WeeklyStandardHours == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(WeeklyStandardHours);
        }
        dest.writeByte((byte) (IsSub == null ? 0 : IsSub ? 1 : 2));
        if (DailyStandardHours == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(DailyStandardHours);
        }
        dest.writeByte((byte) (AutoOverTime == null ? 0 : AutoOverTime ? 1 : 2));
        // Written between AutoOverTime and Role; the reader expects it at exactly this point.
        dest.writeString(Manager_ID);
        if (Role == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(Role);
        }
        if (CompTimeHours == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(CompTimeHours);
        }
        if (CompTimeFrequency == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(CompTimeFrequency);
        }
        if (OverheadFactor == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(OverheadFactor);
        }
        if (SubmitTo == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(SubmitTo);
        }
        if (HasLinkedFiles == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(HasLinkedFiles);
        }
        dest.writeByte((byte) (AutoApproveTimeEntry == null ? 0 : AutoApproveTimeEntry ? 1 : 2));
        dest.writeByte((byte) (AutoApproveExpenseEntry == null ? 0 : AutoApproveExpenseEntry ? 1 : 2));
        dest.writeString(DefaultGroup_ID);
        dest.writeString(CurrencyMultiplier_ID);
        if (Gender == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(Gender);
        }
        if (Review1Frequency == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(Review1Frequency);
        }
        if (Review2Frequency == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(Review2Frequency);
        }
        dest.writeString(CreatedOn);
        dest.writeString(CreatedBy_ID);
        dest.writeString(LastUpdatedBy_ID);
        dest.writeString(RecordTimeStamp);
        dest.writeString(LastUpdated);
        dest.writeString(LastUpdatedByID);
        dest.writeString(SecurityProfile);
        dest.writeString(SecurityProfile_ID);
        dest.writeString(DefaultGroupID);
        dest.writeString(RetrievalTimeStamp);
        if (MyState == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(MyState);
        }
        dest.writeString(FederalStatus);
        dest.writeString(StateDisabilityIns);
        dest.writeString(StateStatus);
        dest.writeString(StateUnEmploymentIns);
        dest.writeString(StateW2ID);
        dest.writeString(StateWithhold);
        dest.writeString(LocalStatus);
        dest.writeString(PayItemsStateDisabilityIns);
        dest.writeString(PayItemsStateMisc);
        dest.writeString(PayItemsStateUnEmploymentIns);
        dest.writeString(PayItemsStateWithhold);
        dest.writeString(SSN);
        // The lists go here, right after SSN, with AssignedGroups before DateHired, mirroring the
        // constructor. A null list is written as a null marker and is read back as null.
        dest.writeTypedList(Addresses);
        dest.writeTypedList(AssignedGroups);
        dest.writeString(DateHired);
        dest.writeString(Memo);
        dest.writeString(Department);
        dest.writeString(DateReleased);
        dest.writeString(NextImpDate);
        dest.writeString(SalaryPayPeriod);
        dest.writeString(LocalW2ID);
        dest.writeString(DateLastRaise);
        dest.writeString(BankRouting);
        dest.writeString(BankAccount);
        dest.writeString(Salutation);
        // CustomFields follows Salutation, matching the read order.
        dest.writeTypedList(CustomFields);
        dest.writeString(Company);
        // The CurrencyName field itself is written here, in the slot the constructor reads into
        // CurrencyName.
        dest.writeString(CurrencyName);
        dest.writeString(BirthDate);
        if (Age == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(Age);
        }
        dest.writeString(EmployeePicture);
        dest.writeString(APAccount_ID);
        dest.writeString(APAccountID);
        dest.writeString(AccountName);
        dest.writeString(ManagerFullName);
        dest.writeString(Title);
        dest.writeString(MiddleInitials);
        dest.writeString(managerID);
        dest.writeString(displayAPAccount);
        // Elements are written with their own writeToParcel, and the reader rebuilds them through
        // ServerException.CREATOR.
        dest.writeTypedList(userPrompts);
        // Final entries; new fields are appended after these on both sides.
        if (targetUtilization == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(targetUtilization);
        }
        if (attachments == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(attachments);
        }
    }

    /**
     * Android locates the Parcelable factory through this public static field named CREATOR, so it
     * must keep that name and stay non-null.
     */
    public static final Parcelable.Creator<EmployeeModel> CREATOR = new Parcelable.Creator<EmployeeModel>() {
        @Override
        public EmployeeModel createFromParcel(Parcel in) {
            return new EmployeeModel(in);
        }

        @Override
        public EmployeeModel[] newArray(int size) {
            // Returns an array of nulls of the requested size; the framework fills it in.
            return new EmployeeModel[size];
        }
    };

}
