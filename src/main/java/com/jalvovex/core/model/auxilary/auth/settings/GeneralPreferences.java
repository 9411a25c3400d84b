/*
 * Holds one user's general preference flags and values as a JSON data holder with no logic of its
 * own. Jackson reads and writes each PascalCase JSON key through a private field paired with a
 * getter and setter that carry the same @JsonProperty name. Every field uses a boxed or Object
 * type, so a key that is absent from the input stays null rather than taking a primitive default.
 * Objects need no setup and no particular call order; a setter only replaces the stored value and
 * a getter hands it back unchanged.
 */
package com.jalvovex.core.model.auxilary.auth.settings;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * With NON_NULL, every field left null is dropped from serialized output instead of being written
 * as null. A preference that was never set, or was set to null, therefore vanishes from the JSON,
 * and a reader cannot tell it apart from a key that was never sent.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GeneralPreferences {

    /**
     * The field, getter and setter all carry the identical name "User_ID", and that shared name is
     * what makes Jackson treat them as one JSON key. Renaming the Java field or its accessors
     * leaves the wire name unchanged. Editing the annotation on only one of the three can split it
     * into separate properties.
     */
    @JsonProperty("User_ID")
    private String user_ID;
    /**
     * Integer rather than int, so a missing key stays null. A caller that unboxes it, as in int s
     * = getMyState(), throws NullPointerException when the key was absent.
     */
    @JsonProperty("MyState")
    private Integer myState;
    /**
     * Boolean holds three states: true, false, or null when the key was absent. A test such as if
     * (getSyncQBRecordsOnDeletion()) throws NullPointerException on null, whereas
     * Boolean.TRUE.equals(...) treats null as false. The same applies to every Boolean field
     * below.
     */
    @JsonProperty("SyncQBRecordsOnDeletion")
    private Boolean syncQBRecordsOnDeletion;
    @JsonProperty("TurnOffUnApprovedNotificationOnInvoicing")
    private Boolean turnOffUnApprovedNotificationOnInvoicing;
    @JsonProperty("TurnOffAutoComplete")
    private Boolean turnOffAutoComplete;
    @JsonProperty("RememberLastVisitedPage")
    private Boolean rememberLastVisitedPage;
    /**
     * Typed as Object, so Jackson stores whatever JSON value arrives. A JSON string becomes a
     * String, a number a Number, an object a Map, an array a List, and null stays null. Callers
     * must check the runtime type before casting, and the type can differ from one payload to the
     * next.
     */
    @JsonProperty("DefaultInvoicesMessage")
    private Object defaultInvoicesMessage;
    @JsonProperty("DefaultStatementsMessage")
    private Object defaultStatementsMessage;
    @JsonProperty("DefaultReportsMessage")
    private Object defaultReportsMessage;
    @JsonProperty("Theme")
    private String theme;
    @JsonProperty("IncludeVendorsInEmployeeDropDown")
    private Boolean includeVendorsInEmployeeDropDown;
    @JsonProperty("IncludeInactiveEmployees")
    private Boolean includeInactiveEmployees;
    @JsonProperty("IncludeInactiveVendors")
    private Boolean includeInactiveVendors;
    /**
     * The JSON key is matched exactly as written in the annotation, so it must stay spelled the
     * same as in the payload for the value to bind.
     */
    @JsonProperty("IncludeInactiveActivites")
    private Boolean includeInactiveActivites;
    @JsonProperty("IncludeInactiveExpenses")
    private Boolean includeInactiveExpenses;
    @JsonProperty("IncludeInactiveFinancialBudget")
    private Boolean includeInactiveFinancialBudget;
    @JsonProperty("IncludeNonActiveProjects")
    private Boolean includeNonActiveProjects;
    /**
     * DefaultScreenOption and DefaultScreen are separate Integer keys, and nothing here checks one
     * against the other or limits their range. Any integer from the input, or null, is kept as
     * given.
     */
    @JsonProperty("DefaultScreenOption")
    private Integer defaultScreenOption;
    @JsonProperty("DefaultScreen")
    private Integer defaultScreen;
    @JsonProperty("DropDownSearch")
    private Integer dropDownSearch;
    /**
     * Object-typed like the message fields, so the identifier may arrive as a string, a number or
     * another JSON shape. It is handed back exactly as Jackson built it.
     */
    @JsonProperty("APP_ID")
    private Object aPP_ID;
    @JsonProperty("Type")
    private Integer type;

    @JsonProperty("User_ID")
    public String getUser_ID() {
        return user_ID;
    }

    @JsonProperty("User_ID")
    public void setUser_ID(String user_ID) {
        this.user_ID = user_ID;
    }


    @JsonProperty("MyState")
    public Integer getMyState() {
        return myState;
    }

    @JsonProperty("MyState")
    public void setMyState(Integer myState) {
        this.myState = myState;
    }


    @JsonProperty("SyncQBRecordsOnDeletion")
    public Boolean getSyncQBRecordsOnDeletion() {
        return syncQBRecordsOnDeletion;
    }

    @JsonProperty("SyncQBRecordsOnDeletion")
    public void setSyncQBRecordsOnDeletion(Boolean syncQBRecordsOnDeletion) {
        this.syncQBRecordsOnDeletion = syncQBRecordsOnDeletion;
    }


    @JsonProperty("TurnOffUnApprovedNotificationOnInvoicing")
    public Boolean getTurnOffUnApprovedNotificationOnInvoicing() {
        return turnOffUnApprovedNotificationOnInvoicing;
    }

    @JsonProperty("TurnOffUnApprovedNotificationOnInvoicing")
    public void setTurnOffUnApprovedNotificationOnInvoicing(Boolean turnOffUnApprovedNotificationOnInvoicing) {
        this.turnOffUnApprovedNotificationOnInvoicing = turnOffUnApprovedNotificationOnInvoicing;
    }


    @JsonProperty("TurnOffAutoComplete")
    public Boolean getTurnOffAutoComplete() {
        return turnOffAutoComplete;
    }

    @JsonProperty("TurnOffAutoComplete")
    public void setTurnOffAutoComplete(Boolean turnOffAutoComplete) {
        this.turnOffAutoComplete = turnOffAutoComplete;
    }


    @JsonProperty("RememberLastVisitedPage")
    public Boolean getRememberLastVisitedPage() {
        return rememberLastVisitedPage;
    }

    @JsonProperty("RememberLastVisitedPage")
    public void setRememberLastVisitedPage(Boolean rememberLastVisitedPage) {
        this.rememberLastVisitedPage = rememberLastVisitedPage;
    }

    
    /**
     * The getter returns the stored reference itself. If the value was read in as a Map or List,
     * changing the returned collection changes this object's state and what it serializes next.
     */
    @JsonProperty("DefaultInvoicesMessage")
    public Object getDefaultInvoicesMessage() {
        return defaultInvoicesMessage;
    }

    @JsonProperty("DefaultInvoicesMessage")
    public void setDefaultInvoicesMessage(Object defaultInvoicesMessage) {
        this.defaultInvoicesMessage = defaultInvoicesMessage;
    }


    @JsonProperty("DefaultStatementsMessage")
    public Object getDefaultStatementsMessage() {
        return defaultStatementsMessage;
    }


    @JsonProperty("DefaultStatementsMessage")
    public void setDefaultStatementsMessage(Object defaultStatementsMessage) {
        this.defaultStatementsMessage = defaultStatementsMessage;
    }

    /**
     * @return The defaultReportsMessage
     */
    @JsonProperty("DefaultReportsMessage")
    public Object getDefaultReportsMessage() {
        return defaultReportsMessage;
    }

    /**
     * @param defaultReportsMessage The DefaultReportsMessage
     */
    @JsonProperty("DefaultReportsMessage")
    public void setDefaultReportsMessage(Object defaultReportsMessage) {
        this.defaultReportsMessage = defaultReportsMessage;
    }

    /**
     * @return The theme
     */
    @JsonProperty("Theme")
    public String getTheme() {
        return theme;
    }

    /**
     * @param theme The Theme
     */
    @JsonProperty("Theme")
    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * @return The includeVendorsInEmployeeDropDown
     */
    @JsonProperty("IncludeVendorsInEmployeeDropDown")
    public Boolean getIncludeVendorsInEmployeeDropDown() {
        return includeVendorsInEmployeeDropDown;
    }

    /**
     * @param includeVendorsInEmployeeDropDown The IncludeVendorsInEmployeeDropDown
     */
    @JsonProperty("IncludeVendorsInEmployeeDropDown")
    public void setIncludeVendorsInEmployeeDropDown(Boolean includeVendorsInEmployeeDropDown) {
        this.includeVendorsInEmployeeDropDown = includeVendorsInEmployeeDropDown;
    }

    /**
     * @return The includeInactiveEmployees
     */
    @JsonProperty("IncludeInactiveEmployees")
    public Boolean getIncludeInactiveEmployees() {
        return includeInactiveEmployees;
    }

    /**
     * @param includeInactiveEmployees The IncludeInactiveEmployees
     */
    @JsonProperty("IncludeInactiveEmployees")
    public void setIncludeInactiveEmployees(Boolean includeInactiveEmployees) {
        this.includeInactiveEmployees = includeInactiveEmployees;
    }

    /**
     * @return The includeInactiveVendors
     */
    @JsonProperty("IncludeInactiveVendors")
    public Boolean getIncludeInactiveVendors() {
        return includeInactiveVendors;
    }

    /**
     * @param includeInactiveVendors The IncludeInactiveVendors
     */
    @JsonProperty("IncludeInactiveVendors")
    public void setIncludeInactiveVendors(Boolean includeInactiveVendors) {
        this.includeInactiveVendors = includeInactiveVendors;
    }

    /**
     * @return The includeInactiveActivites
     */
    @JsonProperty("IncludeInactiveActivites")
    public Boolean getIncludeInactiveActivites() {
        return includeInactiveActivites;
    }

    /**
     * @param includeInactiveActivites The IncludeInactiveActivites
     */
    @JsonProperty("IncludeInactiveActivites")
    public void setIncludeInactiveActivites(Boolean includeInactiveActivites) {
        this.includeInactiveActivites = includeInactiveActivites;
    }

    /**
     * @return The includeInactiveExpenses
     */
    @JsonProperty("IncludeInactiveExpenses")
    public Boolean getIncludeInactiveExpenses() {
        return includeInactiveExpenses;
    }

    /**
     * @param includeInactiveExpenses The IncludeInactiveExpenses
     */
    @JsonProperty("IncludeInactiveExpenses")
    public void setIncludeInactiveExpenses(Boolean includeInactiveExpenses) {
        this.includeInactiveExpenses = includeInactiveExpenses;
    }

    /**
     * @return The includeNonActiveProjects
     */
    @JsonProperty("IncludeNonActiveProjects")
    public Boolean getIncludeNonActiveProjects() {
        return includeNonActiveProjects;
    }

    /**
     * @param includeNonActiveProjects The IncludeNonActiveProjects
     */
    @JsonProperty("IncludeNonActiveProjects")
    public void setIncludeNonActiveProjects(Boolean includeNonActiveProjects) {
        this.includeNonActiveProjects = includeNonActiveProjects;
    }

    /**
     * @return The includeInactiveFinancialBudget
     */
    @JsonProperty("IncludeInactiveFinancialBudget")
    public Boolean getIncludeInactiveFinancialBudget() {
        return includeInactiveFinancialBudget;
    }

    /**
     * @param includeInactiveFinancialBudget The IncludeInactiveFinancialBudget
     */
    @JsonProperty("IncludeInactiveFinancialBudget")
    public void setIncludeInactiveFinancialBudget(Boolean includeInactiveFinancialBudget) {
        this.includeInactiveFinancialBudget = includeInactiveFinancialBudget;
    }

    /**
     * @return The defaultScreenOption
     */
    @JsonProperty("DefaultScreenOption")
    public Integer getDefaultScreenOption() {
        return defaultScreenOption;
    }

    /**
     * @param defaultScreenOption The DefaultScreenOption
     */
    @JsonProperty("DefaultScreenOption")
    public void setDefaultScreenOption(Integer defaultScreenOption) {
        this.defaultScreenOption = defaultScreenOption;
    }

    /**
     * @return The defaultScreen
     */
    @JsonProperty("DefaultScreen")
    public Integer getDefaultScreen() {
        return defaultScreen;
    }

    /**
     * @param defaultScreen The DefaultScreen
     */
    @JsonProperty("DefaultScreen")
    public void setDefaultScreen(Integer defaultScreen) {
        this.defaultScreen = defaultScreen;
    }

    /**
     * @return The dropDownSearch
     */
    @JsonProperty("DropDownSearch")
    public Integer getDropDownSearch() {
        return dropDownSearch;
    }

    /**
     * @param dropDownSearch The DropDownSearch
     */
    @JsonProperty("DropDownSearch")
    public void setDropDownSearch(Integer dropDownSearch) {
        this.dropDownSearch = dropDownSearch;
    }

    /**
     * @return The aPP_ID
     */
    @JsonProperty("APP_ID")
    public Object getAPP_ID() {
        return aPP_ID;
    }

    /**
     * @param aPP_ID The APP_ID
     */
    @JsonProperty("APP_ID")
    public void setAPP_ID(Object aPP_ID) {
        this.aPP_ID = aPP_ID;
    }

    /**
     * @return The type
     */
    @JsonProperty("Type")
    public Integer getType() {
        return type;
    }

    /**
     * @param type The Type
     */
    @JsonProperty("Type")
    public void setType(Integer type) {
        this.type = type;
    }

}
