/*
 * Collects the server addresses and request paths the client uses, as public static final String
 * fields with no methods and no state that changes after loading. Most entries join CORE_API to a
 * controller segment and an action segment; for example, CORE_API + "Event/CalendarList/" gives
 * "/api/Event/CalendarList/". Entries ending in "/", "?id=" or another "key=" leave room for the
 * caller to append an identifier or value. A few absolute base addresses, locator file addresses
 * and four HTTP verb names sit beside the paths, so a request combines a base, a path from here
 * and a verb from here.
 */
package com.jalvovex.core.global;

/**
 * The annotation only silences tool warnings for the class; it changes neither the values nor how
 * the fields initialize.
 */
@SuppressWarnings("ALL")
public class ServerAPI {

    /**
     * Prefix for most paths below; it begins and ends with a slash. Every field built only from it
     * and literals is a constant expression, so Java copies the final text into calling classes at
     * compile time, and a change here reaches only callers that are recompiled.
     */
    public static final String CORE_API = "/api/";
    /**
     * Holds the same text as CORE_API but is a separate field; nothing in this class builds on it,
     * so editing it moves none of the paths below.
     */
    public static final String HOST_API = "/api/";


    /**
     * Absolute base address carrying a scheme and host, which the relative paths below lack; this
     * one ends in a slash.
     */
    public static final String SXR_HOST_HOTFIX = "http://172.16.179.21/hostapi/";
    /**
     * Unlike its neighbours, this base address has no trailing slash, so text appended to it must
     * supply the separator itself.
     */
    public static final String SXR_HOST_ = "https://hostapi-sprint.example/hostapi";
    /**
     * Another full base address ending in a slash; its path segment is written in a different
     * letter case from the hotfix entry.
     */
    public static final String SXR_HOST_CUSTOM = "http://192.168.13.65/HostApi/";
    /**
     * The four pointer addresses form a two-by-two set: sandbox and production differ only in the
     * text file name, and primary and secondary differ only in host, so each environment has one
     * file name served from two hosts.
     */
    public static final String HOST_SANDBOX_PRIMARY_POINTER_URL = "http://locator-primary.example/HostAPILocatorServiceSandboxURL.txt";
    public static final String HOST_SANDBOX_SECONDRY_POINTER_URL = "http://locator-secondary.example/HostAPILocatorServiceSandboxURL.txt";
    /**
     * Production counterpart of the sandbox pointers above, using the same two hosts and a
     * different file name.
     */
    public static final String HOST_PRODUCTION_PRIMARY_POINTER_URL = "http://locator-primary.example/HostAPILocatorServiceURL.txt";
    public static final String HOST_PRODUCTION_SECONDRY_POINTER_URL = "http://locator-secondary.example/HostAPILocatorServiceURL.txt";
    /**
     * Full base address ending in a slash, in the same form as the hotfix and custom entries.
     */
    public static final String SANDBOX_HOST_FEATURE = "https://hostapi-sandbox.example/hostapi-feature/";

    /**
     * Full base address kept apart from the host set above; like them, it carries a scheme and
     * host and ends in a slash.
     */
    public static final String MDC_SERVER = "http://172.16.176.2/hostapi/";

    /**
     * HTTP method names in upper case, the form HTTP method tokens take. They are plain strings,
     * so nothing here limits a caller to these four.
     */
    public static final String DELETE = "DELETE";
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";

    /**
     * CORE_API already ends in a slash and this segment starts with one, so the value is
     * "/api//Account/ValidateUser/". Every entry below whose segment starts with a slash carries
     * the doubled slash in the same way, and entries without one do not.
     */
    public static final String _URL_FOR_LOGIN = CORE_API + "/Account/ValidateUser/";
    /**
     * Like most action paths here it ends in a slash, so an identifier a caller appends becomes
     * the last path segment, for example "/api//GeneralApi/GetLoginUserID/" + "42".
     */
    public static final String _URL_FOR_LOGIN_GET_EMP_ID = CORE_API + "/GeneralApi/GetLoginUserID/";
    /**
     * Second-factor validation path on the same Account controller as the plain login path above
     * it.
     */
    public static final String _URL_FOR_2Fa_LOGIN = CORE_API + "/Account/Validate2FAUser/";

    /**
     * Joined the same way as the other validation paths, it yields
     * "/api//Account/ValidateSampleUser/".
     */
    public static final String _URL_FOR_SAMPLE_LOGIN = CORE_API + "/Account/ValidateSampleUser/";

    /**
     * No trailing slash, so text appended directly runs into the action name; a query string
     * starting with "?" is the form that attaches cleanly.
     */
    public static final String COMPANY_SWITCH_URL = CORE_API + "/Account/SwitchCompany";

    /**
     * Both two-factor paths end at the action name without a slash, matching the form of the
     * switch-company path.
     */
    public static final String URL_SECURITY_QUESTIONS = CORE_API + "/TwoFactorAuth/GetUsersSecurityQuestionsForLogin";
    public static final String GET_TOKEN_SUPPORT_CALL = CORE_API + "/TwoFactorAuth/GetTwilioInAppSupportToken";


    /**
     * Holds a bare controller segment rather than a full path. GET_CLASSIFICATION further down
     * combines it with CORE_API to give "/api//GeneralApi/Classification/".
     */
    public static final String GENERAL_API = "/GeneralApi/";
    /**
     * No leading slash here, so joining gives "/api/Event/CalendarList/" with a single slash. The
     * path in CALENDER_OUTLOOK_EVENTS below differs from it only by that extra slash, so code
     * comparing paths as text sees two different values.
     */
    public static final String CALENDER_LIST = CORE_API + "Event/CalendarList/";
    public static final String CALENDER_EVENT_EVENTS = CORE_API + "Event/Events/";
    /**
     * This entry and USER_CALANDER_LIST name the same controller and action. The leading slash
     * here makes the stored strings differ, "/api//..." against "/api/...".
     */
    public static final String CALENDER_GOOGLE_EVENTS = CORE_API + "/Google/GetUserCalendarList/";
    public static final String CALENDER_OUTLOOK_EVENTS = CORE_API + "/Event/CalendarList/";
    public static final String CALENDER_SCHEDULED_EVENTS = CORE_API + "Event/ScheduledEvents/";
    public static final String CALENDER_GET_EVENT = CORE_API + "Event/GetEvent/";
    /**
     * Event paths mix both forms. GetEvent and DeleteEvent have no leading slash, and neither do
     * PutEvent and PostEvent further down, so all four join to single-slash paths under
     * "/api/Event/".
     */
    public static final String CALENDER_DELETE_EVENT = CORE_API + "Event/DeleteEvent/";
    public static final String USER_CALANDER_LIST = CORE_API + "Google/GetUserCalendarList/";
    public static final String EVENT_ATTENDEE_COMPACT_LIST = CORE_API + "EventAttendee/GetEventAttendeeCompactList/";
    /**
     * Ends at the action name with no slash, so any query goes directly after it.
     */
    public static final String REMINDERS_GET_URL = CORE_API + "Reminder/GetList";


    public static final String FOLLOWUP_TYPE = CORE_API + "/ToDoType/GetToDoTypes";
    /**
     * The cloud-file delete and signed-address actions share the LinkedFiles controller with the
     * linked-file group further down.
     */
    public static final String LINKED_DELETE_URL = CORE_API + "/LinkedFiles/DeleteCloudFile";

    public static final String LINKED_GENERATESIGNEDURL = CORE_API + "/LinkedFiles/GenerateSignedURL";

    /**
     * Account-controller path with no trailing slash, like the switch-company path.
     */
    public static final String FORGOT_PASSWORD_URL = CORE_API + "/Account/ForgotPassword";


    // DELETE the history records related to account or module.
    public static final String DELETE_HISTORIES_GET_URL = CORE_API + "/DeleteHistory/DeleteHistory/";

    // ========================= PROJECT ============================

    // link assign control
    public static final String TEAM_MEMBERS_DELETE_URL = CORE_API + "ProjectControl/BatchDeleteProjectControl/";
    /**
     * These project-control writes drop the leading slash, so they join to
     * "/api/ProjectControl/..." with one slash, the same form as the activity and expense updates
     * further down.
     */
    public static final String TEAM_MEMBERS_UPDATE_URL = CORE_API + "ProjectControl/PutProjectMember/";
    public static final String ASSIGNMENT_POST = CORE_API + "ProjectControl/PostBatchProjectControl/";

    // default departments, Titles and roles
    public static final String EMPLOYEE_DEPARTMENT_GET_URL = CORE_API + "/Employee/EmployeeDepartmentList/";
    /**
     * Both department lookups use the Employee controller but call different actions,
     * EmployeeDepartmentList and GetEmployeeDepartmentList, so they reach two separate server
     * actions.
     */
    public static final String DEPARTMENTS_GET_URL = CORE_API + "/Employee/GetEmployeeDepartmentList/";

    // Events
    public static final String PUT_EVENT = CORE_API + "Event/PutEvent/";
    /**
     * The put and post event paths pair with GetEvent and DeleteEvent near the top of the class.
     */
    public static final String POST_EVENT = CORE_API + "Event/PostEvent/";

    // credit card screen
    public static final String PUT_CREDIT_CARD = CORE_API + "CreditCardTransaction/PutEntry/";
    /**
     * Credit card entry writes. The list, defaults, get and batch-delete paths for the same
     * controller sit lower in the class under the credit card heading.
     */
    public static final String POST_CREDIT_CARD = CORE_API + "CreditCardTransaction/PostEntry/";
    // default departments, Titles and roles
    public static final String TITLES_GET_URL = CORE_API + "/Employee/GetEmployeeTitleList/";
    /**
     * Title and role lookups use the same Employee controller as the department lookups.
     * EMPLOYEE_TITLE_GET_URL further down calls a different action, EmployeeTitleList.
     */
    public static final String ROLES_GET_URL = CORE_API + "/Employee/GetEmployeeRole/";
    // CRM opportunity stage dropdown
    public static final String STAGE_GET_URL = CORE_API + "OpportunityStage/GetOpportunityStages";

    // Project activity and expense assignment
    public static final String ASSIGN_ACTIVITY_UPDATE_URL = CORE_API + "ProjectControl/PutProjectActivity/";
    /**
     * Pairs with the member update above: activities and expenses each have their own put action
     * under ProjectControl.
     */
    public static final String ASSIGN_EXPENSE_UPDATE_URL = CORE_API + "ProjectControl/PutProjectExpense/";


    //ProjectTeam Tab
    public static final String PROJECT_EMPLOYEE_COMPACT = CORE_API + "/Employee/ProjectEmployeeCompact";
    /**
     * One group lookup filters by entity and GROUPS_GET_URL two lines down lists groups; both join
     * with the doubled slash.
     */
    public static final String GROUPS_GET_BY_ENTITY_URL = CORE_API + "/Group/GetGroupByEntity/";
    public static final String PROJECT_BATCH_DELETE_URL = CORE_API + "/Project/BatchDeleteProjects/";
    public static final String GROUPS_GET_URL = CORE_API + "/Group/Groups/";
    /**
     * Referral list on the Lead controller, stored without a leading slash, giving
     * "/api/Lead/ReferralList".
     */
    public static final String REFFERED_BY_GET_URL = CORE_API + "Lead/ReferralList";

    // Linked files
    public static final String LINKED_FILES_GET_URL = CORE_API + "/LinkedFiles/LinkedFiles/";
    /**
     * The single-file get, put, post and delete paths end in a slash so an identifier can follow
     * as the last segment, while the list action above has its own name.
     */
    public static final String LINKED_FILE_GET_URL = CORE_API + "/LinkedFiles/GetLinkedFile/";
    public static final String LINKED_FILE_PUT_URL = CORE_API + "/LinkedFiles/PutLinkedFile/";
    public static final String LINKED_FILE_POST_URL = CORE_API + "/LinkedFiles/PostLinkedFile/";
    public static final String LINKED_FILE_DELETE_URL = CORE_API + "/LinkedFiles/DeleteLinkedFile/";
    /**
     * Ends in "?referenceId=", so the caller appends the reference value directly, as in
     * "...BatchDeleteLinkedFiles?referenceId=" + "7"; any further parameter must start with "&".
     */
    public static final String BATCH_DELETE_LINKED_FILES_URL = CORE_API + "/LinkedFiles/BatchDeleteLinkedFiles?referenceId=";
    public static final String LINKED_FILE_DOWNLOAD_URL = CORE_API + "/LinkedFiles/DownloadLinkedFile/";
    /**
     * No trailing slash or query; the action name closes the path.
     */
    public static final String LINKED_FILE_META_INFO_URL = CORE_API + "/LinkedFiles/GetCloudConnectionData";

    /**
     * Ends in "?storageType=", so the storage type value becomes the first query parameter.
     */
    public static final String LINKED_FILE_REFRESH_TOKEN = CORE_API + "/LinkedFiles/RefreshTokenSettings?storageType=";


    // Sales goals
    public static final String SALES_GOAL_GET_COMPACT_URL = CORE_API + "/SalesGoal/GetSalesGoalList/";
    /**
     * CRM lookup lists for industries, lead sources, regions and scores each use their own
     * controller, and all four end in a slash.
     */
    public static final String CRM_INDUSTRIES_GET_URL = CORE_API + "/CrmIndustry/GetCrmIndustries/";
    public static final String CRM_LEAD_SOURCE_GET_URL = CORE_API + "/LeadSource/GetLeadSources/";
    public static final String CRM_REGIONS_GET_URL = CORE_API + "/Region/GetRegions/";
    public static final String CRM_SCORE_GET_URL = CORE_API + "/Score/GetScoreList/";
    /**
     * Stored without a leading slash, unlike the CRM lookups above it, so it joins as
     * "/api/Competition/GetCompetitions/".
     */
    public static final String COMPETETION_GET_URL = CORE_API + "Competition/GetCompetitions/";

    // API FOR LEADS
    public static final String LEADS_GET_URL = CORE_API + "/Lead/GetLeadList/";
    /**
     * The lead compact list, post, put and single-item paths each name the Lead controller and end
     * in a slash, ready for an appended identifier.
     */
    public static final String LEADS_COMPACT_GET_URL = CORE_API + "/Lead/GetLeadCompacts/";
    public static final String LEAD_POST_URL = CORE_API + "/Lead/PostLead/";
    public static final String LEAD_PUT_URL = CORE_API + "/Lead/PutLead/";
    public static final String LEAD_GET_URL = CORE_API + "/Lead/GetItem/";
    /**
     * The batch path for leads calls the BatchProcessLeads action.
     */
    public static final String BATCH_DELETE_LEADS_URL = CORE_API + "/Lead/BatchProcessLeads/";
    /**
     * Ends in "?Entity_Id=", so the lead's identifier is appended directly. The conversion runs on
     * the Prospect controller, not the Lead controller.
     */
    public static final String CONVERT_LEAD_TO_PROSPECT = CORE_API + "Prospect/CreateProspectFromLead?Entity_Id=";

    // Opportunity Calls
    public static final String MARK_WON_AND_CREATE_PROJECT = CORE_API + "/Opportunity/SaveOpportunityAsProject/";
    /**
     * The opportunity list and compact list call different actions, GetOpportunityList and
     * GetOpportunityCompacts, and each ends in a slash.
     */
    public static final String OPPORTUNITY_GET_URL = CORE_API + "/Opportunity/GetOpportunityList/";
    public static final String OPPORTUNITY_COMPACT_GET_DURL = CORE_API + "/Opportunity/GetOpportunityCompacts/";
    public static final String OPPORTUNITY_TYPE_GET_URL = CORE_API + "/OpportunityType/GetOpportunityTypes/";
    public static final String OPPORTUNITY_ITEM_GET_URL = CORE_API + "/Opportunity/GetItem/";
    public static final String OPPORTUNITY_SAVE_URL = CORE_API + "/Opportunity/PostOpportunity/";
    public static final String OPPORTUNITY_UPDATE_URL = CORE_API + "/Opportunity/PutOpportunity/";
    /**
     * Marking as won and fetching the won model are separate actions. SaveOpportunityAsProject, at
     * the top of this group, is a third action for the won case.
     */
    public static final String MARK_OPPORTUNITY_AS_WON_URL = CORE_API + "/Opportunity/MarkOpportunityAsWon/";
    /**
     * The segment ends in two slashes, so the stored value is
     * "/api//Opportunity/GetOpportunityWonModel//", and an appended identifier follows both.
     */
    public static final String GET_WON_URL = CORE_API + "/Opportunity/GetOpportunityWonModel//";
    public static final String BATCH_DELETE_OPPORTUNITY_URL = CORE_API + "/Opportunity/BatchProcessOpportunity/";
    /**
     * No leading slash, giving "/api/Opportunity/GetOpportunitySummary", the same form as the
     * campaign summary path.
     */
    public static final String OPPORTUNITU_SUMMARY_ENDPOINT = CORE_API + "Opportunity/GetOpportunitySummary";
    /**
     * Summary and list paths for vendors, clients, employees, purchase orders and projects sit
     * here among the opportunity calls, each naming its own controller.
     */
    public static final String VENDORS_INFOBAR = CORE_API + "/Vendor/VendorsSummary/";
    public static final String CLIENT_INFOBAR = CORE_API + "/Client/ClientSummary/";
    public static final String EMPLOYEES_GET_URL = CORE_API + "/Employee/Employees/";
    public static final String EMPLOYEE_INFOBAR = CORE_API + "/Employee/EmployeesSummary/";
    public static final String PURCHASE_ORDERS_COMPACT_GET_URL = CORE_API + "/PurchaseOrder/PurchaseOrders/";
    public static final String PROJECT_INFOBAR = CORE_API + "/Project/ProjectSummary/";

    /**
     * Unlink action on the Opportunity controller, ending in a slash for an appended identifier.
     */
    public static final String UN_LINK_PROJECT_PROJECT = CORE_API + "/Opportunity/UnLinkProject/";

    // Prospect Calls
    public static final String PROSPECT_GET_URL = CORE_API + "/Prospect/GetProspectList/";
    /**
     * The prospect compact list and single-item paths both end in a slash.
     */
    public static final String PROSPECT_COMPACT_GET_URL = CORE_API + "/Prospect/GetProspectCompacts/";
    public static final String PROSPECT_ITEM_GET_URL = CORE_API + "/Prospect/GetItem/";

    /**
     * Campaign and proposal delete paths sit inside the prospect group but use the Campaign and
     * Proposal controllers.
     */
    public static final String DELETE_CAMPAIGN_URL = CORE_API + "/Campaign/Delete/";
    public static final String DELETE_PROPOSALS_URL = CORE_API + "/Proposal/Delete/";
    public static final String PROSPECT_POST_URL = CORE_API + "/Prospect/PostProspect/";
    public static final String PROSPECT_PUT_URL = CORE_API + "/Prospect/PutProspect/";
    /**
     * The batch path for prospects uses BatchProcessProspects, the same pattern as the lead and
     * opportunity batch paths.
     */
    public static final String BATCH_DELETE_PROSPECTS_URL = CORE_API + "/Prospect/BatchProcessProspects/";

    // Proposal Calls
    public static final String PROPOSAL_GET_URL = CORE_API + "/Proposal/GetProposalList/";
    /**
     * The proposal post, get-item and put paths each end in a slash.
     */
    public static final String SAVE_PROPOSAL_URL = CORE_API + "/Proposal/PostProposal/";
    public static final String GET_PROPOSAL_URL = CORE_API + "/Proposal/GetItem/";
    public static final String UPDATE_PROPOSAL_URL = CORE_API + "/Proposal/PutProposal/";
    /**
     * Holds the same text as PROPOSAL_GET_URL, so both names reach the same action; changing one
     * leaves the other as it is.
     */
    public static final String PROPOSAL_GET_COMPACT_URL = CORE_API + "/Proposal/GetProposalList/";
    public static final String BATCH_DELETE_PROPOSALS_URL = CORE_API + "/Proposal/BatchProcess/";

    // Campaign Calls
    public static final String CAMPAIGN_GET_URL = CORE_API + "/Campaign/GetItem/";
    /**
     * The only campaign path in this group without a trailing slash.
     */
    public static final String CAMPAIGN_GET_COMPACT_URL = CORE_API + "/Campaign/GetCampaignList";
    public static final String POST_CAMPAIGNS_URL = CORE_API + "/Campaign/PostCampaign/";
    public static final String PUT_CAMPAIGNS_URL = CORE_API + "/Campaign/PutCampaign/";
    public static final String BATCH_DELETE_CAMPAIGNS_URL = CORE_API + "/Campaign/BatchProcess/";
    /**
     * The campaign performance paths (top opportunities, top prospects, info and the performance
     * list) all carry the doubled slash after CORE_API.
     */
    public static final String CAMPAIGN_PERFORMANCE_TOP_OPPORTUNITIES = CORE_API + "/Campaign/GetTopOpportunities/";
    public static final String CAMPAIGN_PERFORMANCE_TOP_PROSPECTS = CORE_API + "/Campaign/GetTopProspects/";
    public static final String CAMPAIGN_PERFORMANCE_INFO = CORE_API + "/Campaign/GetCampaignPerformanceInfo/";
    public static final String GET_CAMPAIGN_PERFORMANCE = CORE_API + "/Campaign/GetCampaignPerformance/";
    /**
     * These two campaign summary paths drop the leading slash and join as "/api/Campaign/...".
     */
    public static final String CAMPAIGN_SUMMARY_DETAIL = CORE_API + "Campaign/GetCampaignSummaryInfo/";
    public static final String CAMPAIGN_SUMMARY_ENDPOINT = CORE_API + "Campaign/GetCampaignSummary";

    /**
     * The assigned-contact paths also drop the leading slash. The delete path ends at the action
     * name, so a query attaches directly after it.
     */
    public static final String ASSIGNED_CONTACTS_POST_ASSIGNED_CONTACTS = CORE_API + "AssignedContacts/PostAssignedContacts/";
    public static final String DELETE_ASSIGNED_CONTACTS_BY_MASTERID = CORE_API + "AssignedContacts/DeleteAssignedContactsByMasterID";
    public static final String GET_CAMPAIGN_STATUS_URL = CORE_API + "/CampaignStatus/GetCampaignStatus/";
    public static final String GET_CAMPAIGN_TYPES = CORE_API + "/CampaignType/GetCampaignTypes/";
    /**
     * Compact email template list, ending in a slash like the campaign status and type lookups
     * above it.
     */
    public static final String GET_EMAIL_TEMPLATE_COMPACT = CORE_API + "/EmailTemplate/GetEmailTemplateCompact/";

    // Quote calls
    public static final String QUOTE_GET_URL = CORE_API + "/Quote/GetItem/";
    /**
     * The quote list and compact list hold the same text, so either name yields
     * "/api//Quote/GetQuoteList/".
     */
    public static final String QUOTES_GET_URL = CORE_API + "/Quote/GetQuoteList/";
    public static final String QUOTES_GET_COMPACT_URL = CORE_API + "/Quote/GetQuoteList/";
    /**
     * Put and post use lower-case action names, putQuote and postQuote, and are sent as written.
     */
    public static final String PUT_QUOTE_URL = CORE_API + "/Quote/putQuote/";
    public static final String POST_QUOTE_URL = CORE_API + "/Quote/postQuote/";
    public static final String BATCH_DELETE_QUOTES_URL = CORE_API + "/Quote/BatchProcessQuote/";

    // LeadNotes
    public static final String NOTE_GET_URL = CORE_API + "/Note/GetNote/";
    /**
     * The note list, single-note and write paths each end in a slash.
     */
    public static final String NOTES_GET_URL = CORE_API + "/Note/Notes/";
    public static final String NOTE_POST_URL = CORE_API + "/Note/PostNote/";
    public static final String NOTE_PUT_URL = CORE_API + "/Note/PutNote/";
    public static final String NOTE_DELETE_URL = CORE_API + "/Note/DeleteNote/";
    public static final String BATCH_DELETE_NOTES = CORE_API + "/Note/BatchDeleteNotes/";
    public static final String NOTE_CATEGORIES_GET = CORE_API + "/NoteCategory/NoteCategories/";
    /**
     * Note categories come from two controllers: NoteCategory in the line above and
     * ReadOnlySettings here.
     */
    public static final String NOTE_CATEGORIES_CRM_GET = CORE_API + "/ReadOnlySettings/NoteCategoryCompactWithoutSecurity/";
    public static final String NOTE_STATUS = CORE_API + "/NoteStatus/NoteStatus/";

    //Follow Up
    public static final String FOLLOW_UP_INFO = CORE_API + "/FollowUp/GetFollowUpInfo/";
    /**
     * Carries its full query string, with EnumName=ModuleNames, module=FollowUp and
     * orderByTextValue=true, so anything appended must start with "&". It has no leading slash and
     * joins as "/api/GeneralApi/GetEnumValues?...".
     */
    public static final String CRM_TYPE = CORE_API + "GeneralApi/GetEnumValues?EnumName=ModuleNames&module=FollowUp&orderByTextValue=true";
    public static final String FOLLOW_UP_GET_ITEM = CORE_API + "/FollowUp/GetItem/";
    public static final String FOLLOW_UP_UPDATE_URL = CORE_API + "/FollowUp/PutFollowUp/";
    public static final String FOLLOW_UP_SAVE_URL = CORE_API + "/FollowUp/PostFollowUp/";
    /**
     * The follow-up list, compact list and batch delete paths all end in a slash.
     */
    public static final String FOLLOW_UP_GET_URL = CORE_API + "/FollowUp/GetFollowUps/";
    public static final String FOLLOW_UP_COMPACT = CORE_API + "/FollowUp/FollowUpCompact/";
    public static final String BATCH_DELETE_FOLLOW_UPS_URL = CORE_API + "/FollowUp/BatchDeleteFollowUps/";

    //ExpenseLogs
    public static final String EXPENSELOGS_GET_URL = CORE_API + "/ExpenseLog/ExpenseLogs/";
    /**
     * The expense log post, put, delete, batch delete and get paths each end in a slash.
     */
    public static final String EXPENSELOG_POST_URL = CORE_API + "/ExpenseLog/PostExpenseLog/";
    public static final String EXPENSELOG_PUT_URL = CORE_API + "/ExpenseLog/PutExpenseLog/";
    public static final String EXPENSELOG_DELETE_URL = CORE_API + "/ExpenseLog/DeleteExpenseLog/";
    public static final String EXPENSELOG_BATCH_DELETE_URL = CORE_API + "/ExpenseLog/BatchDeleteExpenseLog/";
    public static final String EXPENSELOG_GET_URL =  CORE_API + "/ExpenseLog/GetExpenseLog/";
    /**
     * Two default-update actions, UpdateDefaults and UpdateDefaultsOnRules; the second is held in
     * the field with the CLASSIFICATION suffix. The time entry group repeats this pair with the
     * same action names.
     */
    public static final String EXPENSELOG_GET_DEFAULT_URL =  CORE_API + "/ExpenseLog/UpdateDefaults/";
    public static final String EXPENSELOG_GET_DEFAULT_URL_CLASSIFICATION =  CORE_API + "/ExpenseLog/UpdateDefaultsOnRules/";
    public static final String EXPENSE_PAGE_TOTALS = CORE_API + "/ExpenseLog/ExpensePageTotals/";
    /**
     * Copy-paste post for expense logs; the time entry group has a matching PostCopyPasteTimeEntry
     * path.
     */
    public static final String EXPENSELOG_COPY_PASTE = CORE_API + "/ExpenseLog/PostCopyPasteExpenseLog/";

    // WORKFLOWS
    public static final String WORKFLOW_DETAIL_WORKFLOW_URL = CORE_API + "/WorkFlow/GetDetailedWorkflow/";
    /**
     * Workflow detail and history lookups, both ending in a slash.
     */
    public static final String WORKFLOW_DETAIL_HISTORY_URL = CORE_API + "/WorkFlow/GetWorkflowHistory/";
    public static final String WORKFLOW_BATCH_POST_URL = CORE_API + "/WorkFlow/PutBatchWorkflow/";
    /**
     * This batch workflow action differs from the one above by the added "WithEntryType" in its
     * name.
     */
    public static final String REVIEWER_WORKFLOW_BATCH_POST_URL = CORE_API + "/WorkFlow/PutBatchWorkflowWithEntryType/";

    // REVIEWERS
    public static final String REVIEWERS_GET_URL = CORE_API + "/Reviewer/Reviewers/";
    /**
     * The reviewer get, post, put and delete paths each end in a slash.
     */
    public static final String REVIEWERS_GET_REVIEWER = CORE_API + "/Reviewer/GetReviewer/";
    public static final String REVIEWER_POST_URL = CORE_API + "/Reviewer/PostReviewer/";
    public static final String REVIEWER_PUT_URL = CORE_API + "/Reviewer/PutReviewer/";
    public static final String REVIEWER_DELETE_URL = CORE_API + "/Reviewer/DeleteReviewer/";
    /**
     * No leading or trailing slash, giving "/api/Reviewer/BatchUpdateEntries".
     */
    public static final String REVIEWER_BILLED_STATUS_UPDATE_BATCH_POST_URL = CORE_API + "Reviewer/BatchUpdateEntries";
    public static final String REVIEWER_TOATALS_URL = CORE_API + "/Reviewer/ReviewersPageTotal";

    // TODOS
    public static final String TODOS_GET_URL = CORE_API + "/ToDoTask/ToDoTasks/";
    public static final String TODO_POST_URL = CORE_API + "/ToDoTask/PostToDoTask/";
    public static final String TODO_PUT_URL = CORE_API + "/ToDoTask/PutToDoTask/";
    public static final String TODO_GET_URL = CORE_API + "/ToDoTask/GetToDoTask/";
    public static final String TODO_DELETE_URL = CORE_API + "/ToDoTask/DeleteToDoTask/";
    public static final String TODO_BATCH_DELETE_URL = CORE_API + "/ToDoTask/BatchDeleteToDoTasks/";
    public static final String TODO_MARK_COMPLETE = CORE_API + "/ToDoTask/BatchUpdateNotes/";

    //REPORTS
    public static final String REPORT_FILE_POST_REPORT_PARAM = "/Report/PostReportParameters";
    /**
     * These report entries skip CORE_API and start without a slash, so they stay "api/Report/..."
     * whatever CORE_API holds. REPORT_FILE_POST_REPORT_PARAM above them also skips CORE_API but
     * starts with a slash.
     */
    public static final String REPORT_CUSTOMIZATION_FILTER_GET_URL = "api/Report/GetReportFilters?Report_ID=";
    public static final String REPORT_CUSTOMIZATION_OPTION_GET_URL = "api/Report/GetReportParameters?Report_ID=";
    /**
     * Same action and query key as REPORT_CUSTOMIZATION_FILTER_GET_URL, but built from CORE_API,
     * so the text is "/api//Report/GetReportFilters?Report_ID=".
     */
    public static final String REPORT_FILTER_GET_URL = CORE_API + "/Report/GetReportFilters?Report_ID=";
    /**
     * Report queries ending in "?id=" take the identifier appended directly.
     */
    public static final String REPORT_GET_REPORT_GROUP_FILTER_QUERY = CORE_API + "/GeneralAPI/GetReportGroupFilterQuery?id=";
    /**
     * The memorized-report paths below mostly drop the leading slash, giving
     * "/api/MemorizeReport/..."; the filter list path keeps it.
     */
    public static final String REPORT_HOSTINTERNALCONNECTION = CORE_API + "Global/GetHostInternalConnection";
    public static final String REPORT_MEMORIZED_FILTER_GET_URL = CORE_API + "/MemorizeReport/GetMemorizedFilterList?id=";
    /**
     * Two different delete actions on the memorized-report controller: BatchDeleteMemorizedReports
     * and BatchDeleteIMemorizeReports.
     */
    public static final String REPORT_MEMORIZED_GROUP_BATCH_DELETE_URL = CORE_API + "MemorizeReport/BatchDeleteMemorizedReports/";
    public static final String REPORT_MEMORIZED_GROUP_DELETE_URL = CORE_API + "MemorizeReport/BatchDeleteIMemorizeReports/";
    public static final String REPORT_MEMORIZED_GROUP_DETAIL_GET_URL = CORE_API + "MemorizeReport/Reports";
    public static final String REPORT_MEMORIZED_GROUP_GET_URL = CORE_API + "MemorizeReport/GetMemorizedReportGroups";
    /**
     * Another entry built without CORE_API, stored as
     * "api/MemorizeReport/GetMemorizedParameterList?id=".
     */
    public static final String REPORT_MEMORIZED_PARAMETER_LIST_GET_URL = "api/MemorizeReport/GetMemorizedParameterList?id=";
    public static final String REPORT_PARAM_GET_URL = CORE_API + "/GeneralAPI/GetGlobalReportParameter?id=";
    public static final String REPORT_POST = CORE_API + "MemorizeReport/PostReport";
    /**
     * The post, favourite-preparation and put paths for memorized reports have neither a leading
     * nor a trailing slash.
     */
    public static final String REPORT_POST_FAV = CORE_API + "MemorizeReport/PrepareMemorizeReport";
    public static final String REPORT_PUT = CORE_API + "MemorizeReport/PutReport";
    /**
     * Standard report groups and their reports come from the Report controller, while memorized
     * ones come from MemorizeReport above.
     */
    public static final String REPORT_STANDARD_GROUP_DETAIL_GET_URL = CORE_API + "Report/GetReports";
    public static final String REPORT_STANDARD_GROUP_GET_URL = CORE_API + "Report/GetReportGroups";

    // Vendor Bills
    public static final String VENDORBILLS_GET_URL = CORE_API + "/VendorBill/VendorBills/";
    /**
     * The single-bill get path has no leading slash, unlike its neighbours, and joins as
     * "/api/VendorBill/GetVendorBill/".
     */
    public static final String VENDORBILL_GET_URL = CORE_API + "VendorBill/GetVendorBill/";
    public static final String VENDORBILL_NEW_URL = CORE_API + "/VendorBill/GetNewVendorBill/";
    public static final String VENDORBILL_POST_URL = CORE_API + "/VendorBill/PostVendorBill/";
    public static final String VENDORBILL_PUT_URL = CORE_API + "/VendorBill/PutVendorBill/";
    /**
     * Ends at the action name, so an identifier needs its own separator or a query string.
     */
    public static final String VENDORBILL_DELETE_URL = CORE_API + "/VendorBill/Delete";
    public static final String VENDORBILL_BATCH_DELETE_URL = CORE_API + "/VendorBill/BatchDeleteVendorBills/";
    /**
     * The report menu lookup for vendor bills uses the Report controller and ends in "?id=".
     */
    public static final String VENDORBILL_REPORT_PARAM_URL = CORE_API + "/Report/GetReportMenuList?id=";
    /**
     * Builds a new bill from parameters; there is no trailing slash, so the parameters go in a
     * query string.
     */
    public static final String CREATENEWVENDORBILLFROMPARAMETERS_GET_URL = CORE_API + "/VendorBill/CreateNewVendorBillFromParameters";
    public static final String VENDORBILL_UPDATE_DEFAULTS = CORE_API + "/VendorBill/UpdateDefaults/";

    // Vendors
    public static final String VENDORS_GET_URL = CORE_API + "/Vendor/Vendors/";
    /**
     * The vendor get, post, put, delete and batch delete paths each end in a slash.
     */
    public static final String VENDOR_GET_URL = CORE_API + "/Vendor/GetVendor/";
    public static final String VENDOR_POST_URL = CORE_API + "/Vendor/PostVendor/";
    public static final String VENDOR_PUT_URL = CORE_API + "/Vendor/PutVendor/";
    public static final String VENDOR_DELETE_URL = CORE_API + "/Vendor/DeleteVendor/";
    public static final String VENDOR_BATCH_DELETE_URL = CORE_API + "/Vendor/BatchDeleteVendors/";
    /**
     * The segment has two slashes between controller and action, so the value is
     * "/api//Vendor//VendorPerformance". The project and client performance paths follow the same
     * form.
     */
    public static final String VENDOR_PERFORMANCE = CORE_API + "/Vendor//VendorPerformance";
    public static final String VENDORS_COMPACT_GET_URL = CORE_API + "/Vendor/VendorCompact/";

    /**
     * The two conversions sit on opposite controllers: Vendor for vendor-to-employee and Employee
     * for employee-to-vendor.
     */
    public static final String VENDOR_TO_EMPLOYEE_URL = CORE_API + "/Vendor/ConvertVendorIntoEmployee/";
    public static final String EMPLOYEE_TO_VENDOR_URL = CORE_API + "/Employee/ConvertEmployeeIntoVendor/";

    // Expenses
    public static final String EXPENSES_GET_URL = CORE_API + "/Expense/Expenses/";
    /**
     * ExpenseList is a separate action from Expenses in the line above.
     */
    public static final String EXPENSES_LIST_GET_URL = CORE_API + "/Expense/ExpenseList/";
    public static final String EXPENSE_GET_URL = CORE_API + "/Expense/GetExpense/";
    public static final String EXPENSE_POST_URL = CORE_API + "/Expense/PostExpense/";
    public static final String EXPENSE_PUT_URL = CORE_API + "/Expense/PutExpense/";
    public static final String EXPENSE_DELETE_URL = CORE_API + "/Expense/DeleteExpense/";
    public static final String EXPENSE_BATCH_DELETE_URL = CORE_API + "/Expense/BatchDeleteExpense/";
    public static final String EXPENSES_COMPACT_GET_URL = CORE_API + "/Expense/ExpenseCompact/";
    /**
     * Dashboard widget total kept in the expense group; the other widget totals are in the
     * dashboard group.
     */
    public static final String EXPENSEPERFORMANCEWIDGETTOTAL_API = CORE_API + "/Dashboard/ExpensePerformanceWidgetTotal/";

    // Projects
    public static final String PROJECTS_GET_URL = CORE_API + "/Project/Projects/";
    /**
     * The project list, compact list, single-project and new-project paths each end in a slash.
     */
    public static final String PROJECTS_LIST_GET_URL = CORE_API + "/Project/ProjectList/";
    public static final String PROJECTS_LIST_COMPACT_URL = CORE_API + "/Project/ProjectCompact/";
    public static final String PROJECT_GET_URL = CORE_API + "/Project/GetProject/";
    public static final String PROJECT_GET_NEW = CORE_API + "/Project/GetNewProject/";
    /**
     * Both post paths end at the action name, while the put and delete paths below end in a slash.
     */
    public static final String PROJECT_POST_URL = CORE_API + "/Project/PostProject";
    public static final String PROJECT_DETAIL_POST_URL = CORE_API + "/Project/PostDetailProject";
    public static final String PROJECT_PUT_URL = CORE_API + "/Project/PutProject/";
    public static final String PROJECT_DELETE_URL = CORE_API + "/Project/DeleteProject/";
    public static final String PROJECT_STRUCTURE_GET_URL = CORE_API + "/Project/ProjectStructure/";
    /**
     * The performance and margin paths carry two slashes between Project and the action, reading
     * "/api//Project//ProjectPerformance" and "/api//Project//PerformanceMargins".
     */
    public static final String PROJECT_PERFORMANCE = CORE_API + "/Project//ProjectPerformance";
    public static final String PROJECT_PERFORMANCE_MARGINS = CORE_API + "/Project//PerformanceMargins";
    public static final String PROJECT_STATUS_WIDGET_TOTAL_API = CORE_API + "/Dashboard/ProjectStatusWidgetTotal/";
    /**
     * Purchase order writes kept in the project group; purchase order lookups have their own group
     * further down.
     */
    public static final String PURCHASEORDER_PUT_URL = CORE_API + "/PurchaseOrder/PutPurchaseOrder/";
    public static final String PURCHASEORDER_RECEIVED_ITEMS = CORE_API + "/PurchaseOrder/PostPurchaseOrderReceivedItems/";
    public static final String PURCHASEORDER_POST_URL = CORE_API + "/PurchaseOrder/PostPurchaseOrder/";
    public static final String PURCHASEORDER_UPDATE_DEFAULTS = CORE_API + "/PurchaseOrder/UpdateDefaults/";

    // Check voiding
    public static final String BATCH_VOID_CHECKS_URL = CORE_API + "/Check/VoidChecks/";
    /**
     * Void and unvoid both act in batches and both end in a slash.
     */
    public static final String BATCH_UN_VOID_CHECKS_URL = CORE_API + "/Check/BatchUnvoidChecks/";

    // Invoice review batch calls
    public static final String BATCH_UPDATE_INVOICES = CORE_API + "/InvoiceReview/BatchUpdateInvoices";
    /**
     * The invoice review batch actions end at the action name, with no trailing slash.
     */
    public static final String BATCH_CHANGEINVOICE = CORE_API + "/InvoiceReview/ChangeInvoice";
    public static final String PUT_INVIOCEPAYMENTSERVICE = CORE_API + "/InvoiceReview/PutInviocePaymentService";
    public static final String PROCESS_DRAFT_INVOICES = CORE_API + "/InvoiceReview/ProcessDraftInvoices";

    // Resource Library
    public static final String RESOURCE_LIBRARY_GET_URL = CORE_API + "ResourceLibrary/GetResources/";
    /**
     * Resource library paths drop the leading slash and join as "/api/ResourceLibrary/...".
     */
    public static final String RESOURCE_LINKED_FILES_URL = CORE_API + "ResourceLibrary/LinkedFiles/";

    // Global Setting
    public static final String GLOBAL_SETTINGS_GET_URL = CORE_API + "/GlobalSettings/GetDetailedGlobalSettings/";
    /**
     * The settings paths pair a get and a put for accounting, time and expense, and user
     * interface; security has only a get here.
     */
    public static final String GLOBAL_SETTINGS_ACCOUNTING_URL = CORE_API + "/GlobalSettings/GetAccountingSetting/";
    public static final String GLOBAL_SETTINGS_ACCOUNTING_PUT_URL = CORE_API + "/GlobalSettings/PutAccountingSetting/";
    public static final String GLOBAL_SETTINGS_SECURITY_URL = CORE_API + "/GlobalSettings/GetSecuritySetting/";
    public static final String GLOBAL_SETTINGS_TIME_EXPENSE_URL = CORE_API + "/GlobalSettings/GetTimeExpenseSetting/";
    public static final String GLOBAL_SETTINGS_TIME_EXPENSE_PUT_URL = CORE_API + "/GlobalSettings/PutTimeExpenseSetting/";
    public static final String GLOBAL_SETTINGS_GET_USER_INTERFACE_URL = CORE_API + "/GlobalSettings/GetUserInterfaceSetting/";
    public static final String GLOBAL_SETTINGS_USERINTERFACE_PUT_URL = CORE_API + "/GlobalSettings/PutUserInterfaceSetting/";
    // Security Drawer menu
    public static final String SECURITY_DRAWER_GET_URL = CORE_API + "/Security/GetModuleSecurity/";
    /**
     * Security lookups: module security above, then the user profile and the profile list here.
     */
    public static final String SECURITY_GET_URL = CORE_API + "/Security/GetUserProfile/";
    public static final String SECURITYPROFILES_GET_URL = CORE_API + "/Security/ProfileList/";

    /**
     * This entry ends in "/?" and the next in "?", so the caller supplies "key=value" pairs with
     * no leading "?" and joins them with "&".
     */
    public static final String GET_DISBURSEMENT_DETAILS = CORE_API + "/Payment/GetPaymentDisbursement/?";
    public static final String GET_AVAILABLE_TRUST_FUND_BALANCE = CORE_API + "/Payment/GetAvailableTrustFundBalance?";
    /**
     * Void path for payments, with no trailing slash.
     */
    public static final String PAYMENT_VOID_URL = CORE_API + "/Payment/VoidPayments";

    //Items
    public static final String ITEM_COMPACT_URL = CORE_API + "/GeneralApi/ItemCompactList/";

    // Purchase Order
    public static final String PURCHASE_ORDER_HISTORY_GET_URL = CORE_API + "/PurchaseOrder/GetPurchaseOrderHistory/";
    /**
     * Download path on the report controller, written in lower case as "report" and kept in the
     * purchase order group.
     */
    public static final String PURCHASE_ORDER_DOWNLOAD = CORE_API + "/report/DownloadReportObject/";
    /**
     * The purchase order summary, single-order, new-order and batch delete paths all end in a
     * slash.
     */
    public static final String PURCHASE_ORDERS_INFOBAR_GET_URL = CORE_API + "/PurchaseOrder/PurchaseOrdersSummary/";
    public static final String PURCHASE_ORDER_GET_URL = CORE_API + "/PurchaseOrder/GetPurchaseOrder/";
    public static final String PURCHASE_NEWPURCHASEORDER_URL = CORE_API + "/PurchaseOrder/NewPurchaseOrder/";
    public static final String BATCH_DELETE_PURCHASEORDER_URL = CORE_API + "/PurchaseOrder/BatchDeletePurchaseOrder/";

    /**
     * Ends in "?id=", so the identifier is appended directly.
     */
    public static final String UNBILLEDPURCHASEORDERITEMS_GET_URL = CORE_API + "/ReadOnlySettings/UnBilledPurchaseOrderItems?id=";

    // Billing review API
    public static final String BILLING_TIMEENTRIES_GET_URL = CORE_API + "/BillingReview/TimeEntries/";
    /**
     * Billing review time entries and expense logs each have a list path and a put path.
     */
    public static final String BILLING_TIMEENTRY_PUT_URL = CORE_API + "/BillingReview/PutTimeEntry/";
    public static final String BILLING_EXPENSELOGS_GET_URL = CORE_API + "/BillingReview/ExpenseLogs/";
    public static final String BILLING_EXPENSELOG_PUT_URL = CORE_API + "/BillingReview/PutExpenseLog/";

    // ----------------------------------- invoice api -----------------------------------
    public static final String INVOICES_GET_URL = CORE_API + "/InvoiceReview/Invoices/";
    /**
     * The invoice batch delete and single-invoice paths end in a slash.
     */
    public static final String INVOICE_BATCH_DELETE_URL = CORE_API + "/InvoiceReview/BatchDeleteInvoice/";
    public static final String INVOICE_GET_URL = CORE_API + "/InvoiceReview/GetInvoice/";
    public static final String INVOICE_PAYMENT_URL = CORE_API + "/Payment/PostPartialPayment/";
    /**
     * Ends in "?id=", so the invoice identifier is appended directly.
     */
    public static final String INVOICE_REPORT_PARAM_URL = CORE_API + "/InvoiceReview/GetInvoiceReportParameter?id=";
    /**
     * Manual invoices use the ManualInvoice controller for post, new, get by identifier, put and
     * put-existing, while the delete below uses the Invoice controller.
     */
    public static final String INVOICE_POST_URL = CORE_API + "/ManualInvoice/PostInvoice/";
    public static final String INVOICE_NEW_URL = CORE_API + "/ManualInvoice/NewInvoice/";
    public static final String INVOICE_MAUNAL_GET_URL = CORE_API + "/ManualInvoice/GetInvoiceByID/";
    public static final String INVOICE_PUT_URL = CORE_API + "/ManualInvoice/PutInvoice/";
    public static final String INVOICE_PUT_EXISTING_URL = CORE_API + "/ManualInvoice/PutExistingInvoice/";
    public static final String INVOICE_DELETE_URL = CORE_API + "/Invoice/DeleteInvoice/";
    public static final String INVOICE_MONEYBAR_URL = CORE_API + "/InvoiceReview/InvoiceSummary/";
    public static final String INVOICE_INVOICE_GET_NON_VOID_URL = CORE_API + "/InvoiceReview/GetInvoiceDetailSummary/";
    /**
     * The void summary takes "?InvoiceArchive_ID=" while the non-void summary above takes a path
     * segment, so the two are filled in differently.
     */
    public static final String INVOICE_INVOICE_GET_VOID_URL = CORE_API + "/InvoiceReview/GetVoidInvoiceDetailSummary?InvoiceArchive_ID=";
    public static final String INVOICE_GET_SPLIT_INVOICES_URL = CORE_API + "/InvoiceReview/GetInvoiceSplits/";

    // Timers Api
    public static final String TIMERS_GET_URL = CORE_API + "/Timer/Timers/";
    /**
     * Of the single-timer and user-timers paths, only the user-timers path lacks a trailing slash.
     */
    public static final String TIMER_GET_URL = CORE_API + "/Timer/GetTimer/";
    public static final String TIMER_GET_USER_URL = CORE_API + "/Timer/GetUserTimers";
    public static final String TIMER_PUT_URL = CORE_API + "/Timer/PutTimer/";
    public static final String TIMER_POST_URL = CORE_API + "/Timer/PostTimer/";
    /**
     * Holds the same text as TIMER_POST_CREATE_TIMEENTRIES below, so both names reach
     * PostTimerBatch; the batch-create path uses PostBatchTimer instead.
     */
    public static final String TIMER_POST_TIMER_RESET_URL = CORE_API + "/Timer/PostTimerBatch/";

    public static final String TIMER_POST_CREATE_TIMEENTRIES = CORE_API + "/Timer/PostTimerBatch/";
    public static final String TIMER_POST_BATCH_CREATE_TIMEENTRIES = CORE_API + "/Timer/PostBatchTimer/";

    /**
     * The timer delete path ends in a slash like the other single-timer actions.
     */
    public static final String TIMER_DELETE_URL = CORE_API + "/Timer/DeleteTimer/";
    // End Timers Api

    // Time Entry
    public static final String TIMEENTRIES_GET_URL = CORE_API + "/TimeEntry/TimeEntries/";
    /**
     * The time entry compact list, post, copy-paste and put paths each end in a slash.
     */
    public static final String TIMEENTRIES_COMPACT_GET_URL = CORE_API + "/TimeEntry/TimeEntryCompact/";
    public static final String TIMEENTRY_POST_URL = CORE_API + "/TimeEntry/PostTimeEntry/";
    public static final String TIME_ENTRY_COPY_PASTE = CORE_API + "/TimeEntry/PostCopyPasteTimeEntry/";
    public static final String TIMEENTRY_PUT_URL = CORE_API + "/TimeEntry/PutTimeEntry/";
    /**
     * The summary for the time entry money bar ends in a slash.
     */
    public static final String TIMEENTRY_GET_TIMEENTRYMONEYBAR_URL = CORE_API + "/TimeEntry/GetTimeEntrySummaryInfo/";
    public static final String TIMEENTRY_DELETE_URL = CORE_API + "/TimeEntry/DeleteTimeEntry/";
    public static final String TIMEENTRY_BATCH_DELETE_URL = CORE_API + "/TimeEntry/BatchDeleteTimeEntries/";
    public static final String TIMEENTRY_GET_URL = CORE_API + "/TimeEntry/GetTimeEntry/";
    /**
     * The start and stop timer list for time entries ends in a slash.
     */
    public static final String TIMEENTRY_GET_START_STOP_TIMER_URL = CORE_API + "/TimeEntry/GetStartStopTimeList/";
    /**
     * The time entry default updates mirror the expense log pair, UpdateDefaults and
     * UpdateDefaultsOnRules.
     */
    public static final String TIMEENTRY_GET_DEFAULT_URL =  CORE_API + "/TimeEntry/UpdateDefaults/";
    public static final String TIMEENTRY_GET_DEFAULT_URL_CLASSIFICATION =  CORE_API + "/TimeEntry/UpdateDefaultsOnRules/";
    /**
     * Page totals for the time entry list; the time card group has its own page totals action.
     */
    public static final String TIME_PAGE_TOTALS = CORE_API + "/TimeEntry/TimePageTotals/";


    // User prompt preference calls
    public static final String TE_DIALOG_POST = CORE_API + "/KeyValue/PostUserPromptPreference";
    /**
     * Ends inside the key value, "id=USERPROMPT_PREFERENCE_", so the caller appends the rest of
     * the key. The post path above takes no query.
     */
    public static final String TE_DIALOG_GET_URL = CORE_API + "/KeyValue/GetKeyValue?id=USERPROMPT_PREFERENCE_";

    //Contact Profile Calls
    public static final String CONTACTS_GET_URL = CORE_API + "/Contact/Contacts/";
    /**
     * Contact paths mix forms: available contacts, entity contact list and batch delete drop the
     * leading slash, while get, delete, put, post and the new-client-contact path keep it.
     */
    public static final String CONTACTS_GET_AVAILABLE_CONTACTS_URL = CORE_API + "Contact/GetAvailableContacts/";
    public static final String CONTACT_GET_URL = CORE_API + "/Contact/GetContact/";
    public static final String CONTACT_LIST_GET_URL = CORE_API + "Contact/EntityContactList/";
    public static final String CONTACT_DELETE_URL = CORE_API + "/Contact/DeleteContact/";
    /**
     * Ends in "?id1=", so the first identifier is appended directly; a second one would start with
     * "&".
     */
    public static final String CONTACT_GET_CLIENT_CONTACT = CORE_API +"/Contact/GetNewClientContact?id1=";
    public static final String CONTACT_BATCH_DELETE_URL = CORE_API + "Contact/BatchDeleteContact/";
    public static final String CONTACT_PUT_URL = CORE_API + "/Contact/PutEntityContact/";
    public static final String CONTACT_POST_URL = CORE_API + "/Contact/PostEntityContact/";

    //Client Profile Calls
    public static final String CLIENTS_GET_URL = CORE_API + "/Client/Clients/";
    /**
     * The client post, put, new, get, delete, batch delete and compact paths each end in a slash.
     */
    public static final String CLIENT_POST_URL = CORE_API + "/Client/PostClient/";
    public static final String CLIENT_PUT_URL = CORE_API + "/Client/PutClient/";
    public static final String CLIENT_GET_NEW_URL = CORE_API + "/Client/GetNewClient/";
    public static final String CLIENT_GET_URL = CORE_API + "/Client/GetClient/";
    public static final String CLIENT_DELETE_URL = CORE_API + "/Client/DeleteClient/";
    public static final String CLIENT_BATCH_DELETE_URL = CORE_API + "/Client/BatchDeleteClients/";
    public static final String CLIENTS_COMPACT_GET_URL = CORE_API + "/Client/ClientCompact/";
    /**
     * Two slashes sit between Client and the action, as in the vendor and project performance
     * paths.
     */
    public static final String CLIENT_PERFORMANCE = CORE_API + "/Client//ClientPerformance";
    public static final String CLIENT_PERFORMANCE_MARGINS = CORE_API + "/Client//PerformanceMargins";
    /**
     * Employee compact lists placed at the end of the client group.
     */
    public static final String EMPLOYEES_COMPACT_GET_URL = CORE_API + "/Employee/EmployeeCompact/";
    public static final String EMPLOYEES_ASSIGNED_EMPLOYEE_COMPACT_GET = CORE_API + "/Employee/AssignedEmployeeCompact/";


    //Employee Calls
    public static final String EMPLOYEE_PUT_URL = CORE_API + "/Employee/PutEmployee/";
    /**
     * The employee post, get and batch delete paths end in a slash, as does the put path above.
     */
    public static final String EMPLOYEE_POST_URL = CORE_API + "/Employee/PostEmployee/";
    public static final String EMPLOYEE_GET_URL = CORE_API + "/Employee/GetEmployee/";
    public static final String EMPLOYEE_BATCH_DELETE_URL = CORE_API + "/Employee/BatchDeleteEmployee/";
    /**
     * The message recipient list comes from the GeneralApi controller, not Employee.
     */
    public static final String EMPLOYEES_MESSAGE_COMPACT_GET_URL = CORE_API + "/GeneralApi/HostLinkedUsers";
    public static final String EMPLOYEES_VENDOR_COMPACT_GET_URL = CORE_API + "/Employee/EmployeeVendorCompact/";

    // Messages
    public static final String MESSAGES_INBOX_URL = CORE_API + "/Message/GetInboxList/";
    /**
     * The sent and trash message lists each end in a slash.
     */
    public static final String MESSAGES_SENT_URL = CORE_API + "/Message/GetSentList/";
    public static final String MESSAGES_TRASHED_URL = CORE_API + "/Message/GetTrashedList/";
    public static final String MESSAGE_DELETE_INBOX_MESSAGE_URL = CORE_API + "/Message/BatchDelete/";
    public static final String MESSAGE_DELETE_SENT_MESSAGE_URL = CORE_API + "/Message/DeleteSentMessage/";
    public static final String MESSAGE_GET_URL = CORE_API + "/Message/GetMessage/";
    public static final String MESSAGE_MARK_AS_UNREAD = CORE_API + "/Message/MarkMessageAsRead/";
    /**
     * Sending uses the SendMessage action, with a trailing slash.
     */
    public static final String MESSAGE_POST_URL = CORE_API + "/Message/SendMessage/";


    /**
     * The check list, post, put, defaults, next-number, get and batch delete paths share the Check
     * controller.
     */
    public static final String CHEQUES_COMPACT_GET_URL = CORE_API + "/Check/CheckList/";
    public static final String CHEQUE_POST_URL = CORE_API + "/Check/PostCheck/";
    public static final String CHEQUE_PUT_URL = CORE_API + "/Check/PutCheck/";
    public static final String CHEQUE_UPDATE_DEFAULTS = CORE_API + "/Check/UpdateDefaults/";
    public static final String CHEQUE_NEXT_AVAILABLE_URL = CORE_API + "/Check/GetAvailableCheckNumber/";
    public static final String CHEQUE_GET_URL = CORE_API + "/Check/GetCheck/";
    public static final String BATCH_DELETE_CHECKS_URL = CORE_API + "/Check/BatchDeleteChecks/";
    /**
     * Builds a new check from reimbursables; the path ends in a slash.
     */
    public static final String NEW_CHECK_FROM_REIMBURSABLES = CORE_API + "/Check/NewCheckFromReimbursables/";


    // Account Payees
    public static final String PAYEE_GET_URL = CORE_API + "/GeneralApi/PayeeList/";
    /**
     * Ends in "?id=", so the payee identifier is appended directly.
     */
    public static final String PAYEE_ADDRESS = CORE_API + "/Address/GetDefaultAddress?id=";

    // Employee API
    public static final String EMPLOYEE_TITLE_GET_URL = CORE_API + "/Employee/EmployeeTitleList/";
    /**
     * Manager compact list and two employee-vendor compact lists; the second vendor list adds
     * LinkedWithHost.
     */
    public static final String EMPLOYEES_COMPACT_MANAGER = CORE_API + "/Employee/ManagerCompact/";
    public static final String EMPLOYEE_VENDOR_COMPACT = CORE_API + "/Employee/EmployeeVendorCompactList";
    public static final String EMPLOYEE_VENDOR_COMPACT_LINKED_WITH_HOST = CORE_API + "/Employee/EmployeeVendorCompactLinkedWithHost";
    /**
     * The image get, delete, post and put paths use the Image controller, though they sit with the
     * employee calls.
     */
    public static final String EMPLOYEE_GETIMAGEBYENTITYID =  CORE_API + "/Image/GetImageByEntityId/";
    public static final String EMPLOYEE_DELETE_URL =  CORE_API + "/Employee/DeleteEmployee/";
    public static final String EMPLOYEE_DELETE_IMAGE =  CORE_API + "/Image/DeleteImage/";
    public static final String EMPLOYEE_POSTIMAGE =  CORE_API + "/Image/PostImage";
    public static final String EMPLOYEE_PUTIMAGE =  CORE_API + "/Image/PutImage";
    /**
     * Employee performance path with one slash between controller and action, unlike the vendor
     * and client performance paths.
     */
    public static final String EMPLOYEE_PERFORMANCE = CORE_API + "/Employee/EmployeePerformance";


    // custom fields api
    public static final String CUSTOM_FIELD_BATCH_UPDATE = CORE_API + "/CustomField/BatchUpdate";
    /**
     * Ends in "?model=", so the model name is appended directly.
     */
    public static final String CUSTOM_FIELDS_DETAIL_GET = CORE_API + "/CustomField/GetModelCustomFieldsDetail?model=";

    //Custom Labels Update calls
    public static final String CUSTOM_LABELS_GET_URL = CORE_API + "/ReadOnlySettings/CustomLabels";

    // Subscription Type
    public static final String SUBSCRIPTION_GET_URL = CORE_API + "/GeneralApi/GetLoggedInUserPackages/";

    // -------------------- DASHBOARDS --------------------
    public static final String DASHBOARD_DASHBOARDS_GET_ALL_URL = CORE_API + "/Dashboard/Widgets/";
    /**
     * Every dashboard widget total in this group ends in a slash.
     */
    public static final String EMPLOYEE_ALLOCATION_WIDGET_TOTAL_API = CORE_API + "/Dashboard/EmployeeAllocationWidgetTotal/";
    public static final String DASHBOARD_DASHBOARDS_GET_URL = CORE_API + "/Dashboard/DashboardsByUser/";
    public static final String DASHBOARD_TODOS_GET_URL = CORE_API + "/Dashboard/Todos/";
    public static final String GROSS_MARGIN_WIDGET_TOTAL_API = CORE_API + "/Dashboard/GrossMarginWidgetTotal/";
    public static final String PROJECT_GROSS_MARGIN_WIDGET_TOTAL_API = CORE_API + "/Dashboard/ProjectGrossMarginWidgetTotal/";
    public static final String TRUST_FUND_BALANCE_WIDGET_TOTAL_API = CORE_API + "/Dashboard/TrustFundBalanceWidgetTotal/";
    /**
     * Ends in "?dashboardWidgetId=", so the widget identifier is appended directly.
     */
    public static final String DASHBOARD_DASHBOARDS_FILTER_GET_URL = CORE_API + "/Dashboard/GetDashboardWidgetFilters?dashboardWidgetId=";
    /**
     * The dashboard post, put, widget put, delete and get paths all end in a slash.
     */
    public static final String DASHBOARD_POST_URL = CORE_API + "/Dashboard/PostDashboard/";
    public static final String DASHBOARD_PUT_URL = CORE_API + "/Dashboard/PutDashboard/";
    public static final String API_UPDATE_DASHBOARD_WIDGET = CORE_API + "/Dashboard/PutDashboardWidget/";
    public static final String DASHBOARD_DELETE_URL = CORE_API + "/Dashboard/DeleteDashboard/";
    public static final String DASHBOARD_DASHBOARD_GET_URL = CORE_API + "/Dashboard/GetDashboard/";
    public static final String DASHBOARD_WORKFLOWS_GET_URL = CORE_API + "/Dashboard/WorkflowWidget/";
    public static final String PROJECTPERFORMANCEWIDGETTOTAL_API = CORE_API + "/Dashboard/ProjectPerformanceWidgetTotal/";
    public static final String REIMBURSABLES_WIDGET_TOTAL_API = CORE_API + "/Dashboard/ReimbursablesWidgetTotal/";
    /**
     * The staff utilization total calls the PerformanceAnalysisTotal action.
     */
    public static final String STAFF_UTILIZATION_WIDGET_TOTAL_API = CORE_API + "/Dashboard/PerformanceAnalysisTotal/";
    public static final String STAFFWORKLOADWIDGETTOTAL_API = CORE_API + "/Dashboard/StaffWorkloadWidgetTotal/";
    public static final String MONEYOWEDWIDGETTOTAL_API = CORE_API + "/Dashboard/MoneyOwedWidgetTotal/";
    public static final String ACTIVITYPERFORMANCEWIDGETTOTAL_API = CORE_API + "/Dashboard/ActivityPerformanceWidgetTotal/";
    public static final String EMPLOYEEPERFORMANCEWIDGETTOTAL_API = CORE_API + "/Dashboard/EmployeePerformanceWidgetTotal/";
    public static final String CLIENTPERFORMANCEWIDGETTOTAL_API = CORE_API + "/Dashboard/ClientPerformanceWidgetTotal/";
    public static final String RETAINERBALANCESWIDGETTOTAL_API = CORE_API + "/Dashboard/RetainerBalancesWidgetTotal/";


    // ---------- TIME PERIOD ON TIME CARD ================
    public static final String TIME_CARD_WEEK_LIST = CORE_API + "TimeEntry/TimePeriodTotals/";
    /**
     * Time card paths drop the leading slash and join as "/api/TimeEntry/...", the same controller
     * as the time entry group.
     */
    public static final String TIME_CARD_GET_URL = CORE_API + "TimeEntry/GetSimpleTimeEntries/";
    public static final String TIME_CARD_POST_BULK = CORE_API + "TimeEntry/PostSimpleTimeEntries/";
    public static final String TIME_CARD_PAGE_TOTALS = CORE_API + "TimeEntry/TimeCardPageTotals/";
    public static final String TIME_CARD_COPY = CORE_API + "TimeEntry/CopyTimeCard/";
    public static final String TIME_CARD_POST = CORE_API + "TimeEntry/PostTimeCardEntry/";
    public static final String TIME_CARD_PUT = CORE_API + "TimeEntry/PutTimeCardEntry/";
    /**
     * The employee time card summary ends in a slash.
     */
    public static final String EMPLOYEE_TIME_CARD_SUMMARY =  CORE_API + "TimeEntry/GetEmployeeTimeCardSummary/";


    // ========================== Journals CALLS  ===========================
    public static final String EMPLOYEE_EMPLOYEE_JOURNAL_DELETE = CORE_API + "/Journal/DeleteJournal/";
    /**
     * Journal batch delete and list; the list ends at the action name.
     */
    public static final String JOURNAL_BATCH_DELETE = CORE_API + "/Journal/BatchDeleteJournals/";
    public static final String EMPLOYEE_JOURNAL_LIST = CORE_API + "/Journal/Journals";
    /**
     * The review template post sits in the journal group but uses the ReviewTemplate controller.
     */
    public static final String EMPLOYEE_REVIEW_TEMPLATE_POST = CORE_API + "/ReviewTemplate/PostReviewTemplate";
    public static final String EMPLOYEE_JOURNAL_GET = CORE_API + "/Journal/GetJournal/";
    public static final String EMPLOYEE_JOURNAL_POST = CORE_API + "/Journal/PostJournal/";
    public static final String EMPLOYEE_JOURNAL_PUT = CORE_API + "/Journal/PutJournal/";

    /**
     * The journal type and status compact lists use their own controllers and have no trailing
     * slash.
     */
    public static final String EMPLOYEE_GET_JOURNAL_TYPE_COMPACT = CORE_API + "/JournalType/GetJournalTypeCompactList";
    public static final String EMPLOYEE_JOURNAL_STATUS_COMPACT = CORE_API + "/JournalStatus/JournalStatusCompactList";
    // ========================== SIGNUP CALLS ===============================
    public static final String  SIGNUP_CREATE_COMPANY__SETDEFAULTS_URL = CORE_API + "/Company/setCompanyDefaults/";
    /**
     * Each sign-up path in this group, from company defaults through company post, ends in a
     * slash.
     */
    public static final String  SIGNUP_CREATE_POST_DEFAULT_CORE_MASTER = CORE_API + "/DefaultsSetter/PostDefaultsFromCoreMaster/";
    public static final String  SIGNUP_CREATE_GET_SYSTEM_TABLES = CORE_API + "/DefaultsSetter/GetNewDatabaseSystemTables/";
    public static final String  SIGNUP_GET_INDUSTRY_TYPES_URL = CORE_API + "/Industry/Industries/";
    public static final String  SIGNUP_GET_COUNTRIES_URL = CORE_API + "/Country/CountryCompact/";
    public static final String  SIGNUP_URL = CORE_API + "/Account/SignUp/";
    public static final String  SIGNUP_RESET_PASSWORD_URL = CORE_API + "/Account/ChangePassword/";
    public static final String  SIGNUP_RESEND_MAIL_URL = CORE_API + "/Account/ReSendNewSignUpMail/";
    public static final String  SIGNUP_CONFIRM_CODE_URL = CORE_API + "/Account/ActivateAccount/";
    public static final String  SIGNUP_CREATE_COMPANY_URL = CORE_API + "/Company/PostCompany/";


    // ========================== EMPLOYEE BENEFITS ===============================
    public static final String EMPLOYEE_BENEFIT_GET = CORE_API + "/EmployeeBenefit/GetEmployeeBenefit/";
    /**
     * The benefit eligibility list, post and put paths use the EmployeeBenefit controller.
     */
    public static final String EMPLOYEE_BENEFIT_ELIGIBILTY = CORE_API + "/EmployeeBenefit/EmployeeBenefits/";
    public static final String EMPLOYEE_BENEFIT_ELIGIBILTY_POST = CORE_API + "/EmployeeBenefit/PostEmployeeBenefit/";
    public static final String EMPLOYEE_BENEFIT_ELIGIBILTY_PUT = CORE_API + "/EmployeeBenefit/PutEmployeeBenefit/";
    /**
     * Accrued benefits come from the EmployeeBenefitUsage controller.
     */
    public static final String EMPLOYEE_BENEFITS_INFOBAR = CORE_API + "/EmployeeBenefitUsage/BenefitsAccrued/";
    public static final String EMPLOYEE_BENEFIT_ASSIGNMENT_DELETE = CORE_API + "/EmployeeBenefit/DeleteEmployeeBenefit/";
    public static final String BATCH_ASSIGN_EMPLOYEE_BENEFIT = CORE_API + "/EmployeeBenefit/BatchAssignEmployeeBenefit/";
    /**
     * The usage list ends at the action name, while its get, post, put and delete paths end in a
     * slash.
     */
    public static final String EMPLOYEE_BENEFIT_USAGE_LIST = CORE_API + "/EmployeeBenefitUsage/EmployeeBenefitUsages";
    public static final String EMPLOYEE_BENEFIT_USAGE_GET = CORE_API + "/EmployeeBenefitUsage/GetEmployeeBenefitUsage/";
    public static final String EMPLOYEE_BENEFIT_USAGE_POST = CORE_API + "/EmployeeBenefitUsage/PostEmployeeBenefitUsage/";
    public static final String EMPLOYEE_BENEFIT_USAGE_PUT = CORE_API + "/EmployeeBenefitUsage/PutEmployeeBenefitUsage/";
    public static final String EMPLOYEE_BENEFIT_USAGE_DELETE = CORE_API + "/EmployeeBenefitUsage/DeleteEmployeeBenefitUsage/";
    /**
     * Two compact lists: benefits from the Benefit controller, and assigned benefits from
     * EmployeeBenefit.
     */
    public static final String EMPLOYEE_BENEFIT_COMPACT_ASSIGNMENT = CORE_API + "/Benefit/BenefitCompact/";
    public static final String EMPLOYEE_BENEFIT_COMPACT_USAGE = CORE_API + "/EmployeeBenefit/EmployeeBenefitsCompact/";

    // ========================== PTO REQUEST CALL  ===============================
    public static final String URL_RESET_FILTERS = CORE_API + "/GeneralApi/ClearAllScreenFilters/";
    /**
     * Filter paths placed in the PTO group; the reset path calls ClearAllScreenFilters.
     */
    public static final String FILTER_OPTIONS_GET_URL = CORE_API + "/GeneralAPI/ScreenFilters?id=";
    /**
     * Carries its full query, a fixed id and an api parameter, so nothing needs to be appended.
     */
    public static final String FILTER_REIMBURSEABLE_EXPENSES_GET_URL = CORE_API + "/GeneralAPI/ScreenFilters?id=233&api=Check/ExpenseLogs";
    /**
     * The PTO item, totals, employee totals, post, put, delete, batch delete and list paths share
     * the PTO controller.
     */
    public static final String PTO_GET_URL = CORE_API + "/PTO/GetItem/";
    public static final String PTO_INFOBAR = CORE_API + "/PTO/GetTotalHours/";
    public static final String PTO_EMPLOYEE_TOTAL_HOURS_INFOBAR = CORE_API + "/PTO/GetEmployeeTotalHours/";
    public static final String PTO_POST_URL = CORE_API + "/PTO/PostPTORequest/";
    public static final String PTO_PUT_URL = CORE_API + "/PTO/PutPTORequest/";
    public static final String PTO_DELETE_URL = CORE_API + "/PTO/DeletePTORequest/";
    public static final String PTO_BATCH_DELETE_URL = CORE_API + "/PTO/BatchDeletePTORequests/";
    public static final String  PTOS_GET_URL = CORE_API + "/PTO/PTORequests/";
    /**
     * Built in two parts: this value + start date + PTO_UPDATE_DEFAULTS_END_DATE_QUERY_CONSTANT +
     * end date. The controller segment here is written "Pto".
     */
    public static final String PTO_UPDATE_DEFAULTS = CORE_API + "/Pto/GetRequestedHours?startDate=";
    /**
     * Not a path but the second query key for the requested-hours call; it starts with "&" because
     * the first key already opened the query.
     */
    public static final String PTO_UPDATE_DEFAULTS_END_DATE_QUERY_CONSTANT = "&EndDate=";

    //--------------------------------------> Fee Schedules <-------------------------------------//
    public static final String FEESCHEDULES_GET_URL =  CORE_API + "/FeeSchedule/FeeSchedules/";


    // ========================== Employee Reviews ===============================
    public static final String EMPLOYEE_EMPLOYEE_REVIEW_DELETE = CORE_API + "/EmployeeReview/DeleteEmployeeReview/";
    /**
     * The review template batch delete has no trailing slash.
     */
    public static final String REVIEW_TEMPLATE_BATCH_DELETE = CORE_API + "/ReviewTemplate/BatchDeleteReviewTemplates";
    public static final String EMPLOYEE_EMPLOYEE_REVIEWS_LIST = CORE_API + "/EmployeeReview/EmployeeReviews";
    public static final String REVIEW_TEMPLATE_QUESTIONS = CORE_API + "/Question/Questions/";
    /**
     * Ends in "?template_ID=" after "/PostEmployeeReview/", so the stored value has a slash before
     * the "?".
     */
    public static final String EMPLOYEE_REVIEW_POST = CORE_API + "/EmployeeReview/PostEmployeeReview/?template_ID=";
    public static final String EMPLOYEE_REVIEW_PUT = CORE_API + "/EmployeeReview/PutEmployeeReview/";
    public static final String EMPLOYEE_REVIEW_GET = CORE_API + "/EmployeeReview/GetEmployeeReview/";
    public static final String EMPLOYEE_REVIEW_LOCATIONS = CORE_API + "/EmployeeReview/ReviewLocations";
    public static final String EMPLOYEE_INCIDENT_COMPACT = CORE_API + "/IncidentType/IncidentTypesCompact";
    public static final String EMPLOYEE_REVIEW_TEMPLATES = CORE_API + "/ReviewTemplate/ReviewTemplates";
    public static final String EMPLOYEE_REVIEW_TEMPLATE_COMPACT = CORE_API + "/ReviewTemplate/ReviewTemplateCompact";
    /**
     * Ends in "?ReviewTemplate_Id=", so the template identifier is appended directly.
     */
    public static final String EMPLOYEE_REVIEW_TEMPLATE_GET = CORE_API + "/ReviewTemplate/GetReviewTemplate?ReviewTemplate_Id=";
    public static final String EMPLOYEE_REVIEW_TEMPLATE_PUT = CORE_API + "/ReviewTemplate/PutReviewTemplate";
    /**
     * The question post uses the Question controller, while the question type paths use
     * QuestionType.
     */
    public static final String QUESTION_POST = CORE_API + "/Question/PostQuestion";
    public static final String QUESTION_TYPES_BATCH_DELETE = CORE_API + "/QuestionType/BatchDelete";
    public static final String EMPLOYEE_QUESTION_TYPES = CORE_API + "/QuestionType/QuestionTypes";

    /**
     * The employee review batch delete ends in a slash.
     */
    public static final String EMPLOYEE_REVIEW_BATCH_DELETE = CORE_API + "/EmployeeReview/BatchDeleteEmployeeReviews/";
    public static final String EMPLOYEE_QUESTION_PUT = CORE_API + "/QuestionType/PutQuestionType";
    public static final String EMPLOYEE_QUESTION_POST = CORE_API + "/QuestionType/PostQuestionType";
    /**
     * The incident batch delete, delete, locations, list, post, put and get paths all use
     * EmployeeIncident.
     */
    public static final String INCIDENT_BATCH_DELETE = CORE_API + "/EmployeeIncident/BatchDeleteEmployeeIncidents/";
    public static final String EMPLOYEE_EMPLOYEE_INCIDENT_DELETE = CORE_API + "/EmployeeIncident/DeleteEmployeeIncident/";
    public static final String EMPLOYEE_INCIDENT_LOCATIONS = CORE_API + "/EmployeeIncident/IncidentLocations";
    public static final String EMPLOYEE_INCIDENT_LIST = CORE_API + "/EmployeeIncident/EmployeeIncidents";
    public static final String EMPLOYEE_INCIDENT_POST = CORE_API + "/EmployeeIncident/PostEmployeeIncident";
    public static final String EMPLOYEE_INCIDENT_PUT = CORE_API + "/EmployeeIncident/PutEmployeeIncident";
    public static final String EMPLOYEE_INCIDENT_GET = CORE_API + "/EmployeeIncident/GetEmployeeIncident/";
    /**
     * The salary history list, titles, post, put, delete, get and last-entry paths all use
     * EmployeeSalaryHistory.
     */
    public static final String EMPLOYEE_SALARY_HISTORY = CORE_API + "/EmployeeSalaryHistory/EmployeeSalaryHistories";
    public static final String EMPLOYEE_SALARY_HISTORY_TITLE_LIST = CORE_API + "/EmployeeSalaryHistory/EmployeeTitleList";
    public static final String EMPLOYEE_SALARY_HISTORY_POST = CORE_API + "/EmployeeSalaryHistory/PostEmployeeSalaryHistory/";
    public static final String EMPLOYEE_SALARY_HISTORY_PUT = CORE_API + "/EmployeeSalaryHistory/PutEmployeeSalaryHistory/";
    public static final String EMPLOYEE_SALARY_HISTORY_DELET = CORE_API + "/EmployeeSalaryHistory/DeleteEmployeeSalaryHistory/";
    public static final String EMPLOYEE_SALARY_HISTORY_GET = CORE_API + "/EmployeeSalaryHistory/GetEmployeeSalaryHistory/";
    public static final String EMPLOYEE_LAST_SALARY_HISTORY_GET = CORE_API + "/EmployeeSalaryHistory/LastEmployeeSalaryHistory/";

    /**
     * Ends in "?id=", so the employee identifier is appended directly.
     */
    public static final String EMPLOYEE_HAS_REIMBURSABLE = CORE_API + "/Employee/HasUnpaidReimbursables?id=";

    // ======================== General Lookups ============================

    public static final String PAYMENT_GET_UNPAID_INVOICES_URL = CORE_API + "/Payment/GetUnPaidInvoices/";
    /**
     * Payment edit, batch delete of voided payments and plain batch delete are three separate
     * actions.
     */
    public static final String PAYMENT_EDIT_URL = CORE_API + "/Payment/EditItem/";
    public static final String PAYMENTS_BATCH_DELETE_VOID_URL = CORE_API + "/Payment/BatchDeleteVoidPayment/";
    public static final String PAYMENTS_BATCH_DELETE_URL = CORE_API + "/Payment/BatchDeletePayment/";
    public static final String PAYMENT_NEW_URL = CORE_API + "/Payment/NewPayment/";
    public static final String PAYMENTS_URL = CORE_API + "/Payment/PreviousPayments/";
    public static final String RETAINER_PAYMENT_URL = CORE_API + "/Payment/RetainerInvoiceDetails/";
    public static final String PAYMENT_POST_URL = CORE_API + "/Payment/PostPayment";
    public static final String PAYMENT_PUT_URL = CORE_API + "/Payment/PutPayment";
    /**
     * Ends in "/?" like the disbursement path, so query pairs follow with no leading "?".
     */
    public static final String GET_PAYMENT_SEE_ALL_INVOICES = CORE_API + "/Payment/GetPayment/?";
    /**
     * Holds only "/api/", the same text as CORE_API but as its own literal, so it does not follow
     * changes to CORE_API.
     */
    public static final String GET_TRANSACTION_HISTORY = "/api/";

    // Online payment services
    public static final String ONLINE_PAYMENT_ACCOUNT_URL = CORE_API + "PaymentService/PaymentServiceCompact";
    /**
     * Online payment paths drop the leading slash; delete-by-entity ends in a slash.
     */
    public static final String ONLINE_PAYMENT_BULK_ASSIGN_URL = CORE_API + "PaymentService/BulkAssignPaymentService";
    public static final String ONLINE_PAYMENT_DELETE_URL = CORE_API + "PaymentService/DeletePaymentServiceByEntity/";

    /**
     * City and state lists call the same action with different listName values, so any extra
     * parameter starts with "&".
     */
    public static final String CITY_GET_URL = CORE_API + "/GeneralApi/GetListItems?listName=CITYLIST";
    public static final String STATE_GET_URL = CORE_API + "/GeneralApi/GetListItems?listName=STATELIST";
    public static final String ENUMS_GET_URL = CORE_API + "/GeneralApi/GetEnumValues/";
    /**
     * Appends Enums.ModuleNames.Dashboard after "module=", so the stored text depends on how that
     * member converts to a string.
     */
    public static final String WIDGET_TYPE_METHODS_GET_URL = CORE_API + "/GeneralApi/GetEnumValues?EnumName=WidgetTypeEnum&module=" + Enums.ModuleNames.Dashboard;
    /**
     * Fixed EnumName query; any further parameter starts with "&".
     */
    public static final String PAYMENT_METHODS_GET_URL = CORE_API + "/GeneralApi/GetEnumValues?EnumName=PaymentMethod";
    public static final String SUBMIT_TO_EMPLOYEES_VENDOR_COMPACT_GET_URL = CORE_API + "/Employee/SubmitToEmployeeVendorCompact/";
    public static final String SUBMIT_TO_EMPLOYEES_VENDOR_GROUP_GET_URL = CORE_API + "/GeneralApi/EmployeeVendorWithGroupList/";
    public static final String PAYMENT_TERMS_GET = CORE_API + "/Term/Terms/";
    public static final String PAYMENT_TERM_GET = CORE_API + "/Term/GetTerm/";
    public static final String CLASS_GET_URL = CORE_API + "/Class/GetClass/";
    public static final String CLASSES_GET_URL = CORE_API + "/Class/ClassList/";
    /**
     * Ends in "?User_ID=", so the user identifier is appended directly.
     */
    public static final String USER_PREFERENCE_GET_URL = CORE_API + "/Preference/GetUserPreferences?User_ID=";
    public static final String CURRENCY_MULTIPLIERS_GET_URL = CORE_API + "/CurrencyMultiplier/CurrencyMultipliers/";
    public static final String CURRENCY_MULTIPLIER_GET_URL = CORE_API + "/CurrencyMultiplier/CurrencyMultiplier/";

    /**
     * The group assign, unassign and get paths; unassign has no trailing slash.
     */
    public static final String GROUP_ASSIGN_URL = CORE_API + "/Group/PostGroupDetail/";
    public static final String GROUP_UNASSIGN_URL = CORE_API + "/Group/UnassignGroup";
    public static final String GROUP_GET_URL = CORE_API + "/Group/GetGroup/";
    public static final String COMMUNICATIONTYPES_GET_URL = CORE_API + "/CommunicationType/CommunicationTypes/";

    // Employee Budget API
    public static final String BUDGET_GET = CORE_API + "/Budget/GetBudget/";
    /**
     * The budget list and project-assigned list sit beside the single-budget get.
     */
    public static final String BUDGETS_GET = CORE_API + "/Budget/Budgets/";
    public static final String PROJECTASSIGNEDBUDGETS_GET = CORE_API + "/Budget/ProjectAssignedBudgets/";

    // Employee Estimate API
    public static final String ESTIMATE_GET = CORE_API + "/Estimate/GetEstimate/";
    /**
     * The estimate list sits beside the single-estimate get.
     */
    public static final String ESTIMATES_GET = CORE_API + "/Estimate/Estimates/";

    // Project control API
    public static final String PROJECT_ASSIGNED_ACTIVITIES = CORE_API + "/ProjectControl/AssignedActivities/";
    /**
     * Project control lookups pair assigned and available lists for activities, employees and
     * expenses; groups have only an available list.
     */
    public static final String PROJECT_AVAILABLE_ACTIVITIES = CORE_API + "/ProjectControl/AvailableActivities/";
    public static final String PROJECT_ASSIGNED_EMPLOYEES = CORE_API + "/ProjectControl/AssignedEmployees/";
    public static final String PROJECT_ASSIGNED_AVAILABLE_EMPLOYEES = CORE_API + "/ProjectControl/AvailableEmployees/";
    public static final String PROJECT_ASSIGNED_AVAILABLE_GROUPS = CORE_API + "/ProjectControl/AvailableGroups/";
    public static final String PROJECT_ASSIGNED_EXPENSES = CORE_API + "/ProjectControl/AssignedExpenses/";
    public static final String PROJECT_AVAILABLE_EXPENSES = CORE_API + "/ProjectControl/AvailableExpenses/";

    /**
     * The Rules controller serves the rule lookups and the assign and unassign actions.
     */
    public static final String PROJECT_RULES = CORE_API + "/Rules/GetProjectRules/";
    public static final String PROJECT_UNASSIGNED_RULES = CORE_API + "/Rules/GetUnAssignedProjectRules/";
    public static final String PROJECT_ASSIGN_RULES = CORE_API + "/Rules/AssignRules/";
    public static final String PROJECT_UNASSIGN_RULES = CORE_API + "/Rules/UnAssignRules/";

    // General Journals
    public static final String GENERAL_JOURNAL_LIST = CORE_API + "GeneralJournal/GetGeneralJournalList/";
    /**
     * General journal paths drop the leading slash and join as "/api/GeneralJournal/...".
     */
    public static final String GENERAL_JOURNAL_GET_ITEM = CORE_API + "GeneralJournal/GetGeneralJournal/";
    public static final String GENERAL_JOURNAL_POST = CORE_API + "GeneralJournal/PostGeneralJournal/";
    public static final String GENERAL_JOURNAL_PUT = CORE_API + "GeneralJournal/PutGeneralJournal/";
    public static final String GENERAL_JOURNAL_BATCH_DELETE = CORE_API + "GeneralJournal/BatchDeleteGeneralJournals/";
    /**
     * The account balance comes from AccountReconciliation, and this path keeps the leading slash.
     */
    public static final String GET_ACCOUNT_BALANCE = CORE_API + "/AccountReconciliation/GetAccountBalance/";
    // Credit cards
    public static final String CREDIT_CARDS = CORE_API + "CreditCardTransaction/CreditCardEntryList/";
    /**
     * The credit card defaults path ends at the action name, unlike the list, get and batch delete
     * paths.
     */
    public static final String CREDIT_CARD_UPDATEDEFAULTS = CORE_API + "CreditCardTransaction/UpdateDefaults";
    public static final String GET_CREDIT_CARD = CORE_API + "CreditCardTransaction/GetCreditCardEntry/";
    public static final String CREDIT_CARDS_BATCH_DELETE = CORE_API + "CreditCardTransaction/BatchDeleteCreditCardTransaction/";
    // getting classification caption name
    public static final String GET_CLASSIFICATION = CORE_API + GENERAL_API + "Classification/";
    // Default CRM client
    public static final String DEFAULT_CRM_CLIENT_END_POINT = CORE_API + "Opportunity/DefaultCrmClient";
    // Payee Info end-point
    public static final String GET_VENDOR_PAYEE_INFO = CORE_API + "/GeneralApi/VendorDefaults?id=";
    //Extract Expense from Photos API
    public static final String GET_EXPENSE_LOG_OCR = CORE_API + "/OcrEntity/GetExpenseLog/";
    /**
     * OCR from a URI is a separate action from GetExpenseLog; both end in a slash.
     */
    public static final String GET_EXPENSE_LOG_OCR_TAG_GUN= CORE_API + "/OcrEntity/GetExpenseLogFromUri/";
    /**
     * Points at the ClearBRID action under GeneralApi.
     */
    public static final String UNLOCK_TEEL_BILLING_REVIEW_URL = CORE_API + "/GeneralApi/ClearBRID/";

    // Custom List
    public static final String CUSTOM_LIST_LINEITEMS = CORE_API + "/CustomList/CustomListLineItems";
    /**
     * Custom list line items come from CustomList, and combo values from CustomField.
     */
    public static final String CUSTOM_LIST_COMBO_LINEITEMS = CORE_API + "/CustomField/GetComboValues";

    // Notification API
    public static final String NOTIFICATION_BATCH_DELETE_URL = CORE_API + "Notification/BatchDeleteNotification";
    /**
     * Ends in "?id1=", so the first identifier is appended directly.
     */
    public static final String NOTIFICATION_ALERT_MESSAGE_UNREAD_COUNT = CORE_API + "Notification/GetUnreadEntityList?id1=";
    public static final String NOTIFICATIONS_GET_URL = CORE_API + "Notification/GetNotificationList";
    public static final String EMAIL_NOTIFICATION_DETAIL = CORE_API + "Notification/GetEmailWorkFlowNotificationList/";
    public static final String NOTIFICATION_BATCH_MARK_AS_READ = CORE_API + "Notification/BatchMarkAsRead";

    // Push notification device registration
    public static final String REGISTER_DEVICE_PUSH_NOTIFICATION = CORE_API + "DeviceInfo/RegisterDevice";
    /**
     * The device register and unregister paths drop the leading slash.
     */
    public static final String UNREGISTER_DEVICE_PUSH_NOTIFICATION = CORE_API + "DeviceInfo/UnRegisterDevice";

    // Activity API
    public static final String ACTIVITY_GET_URL = CORE_API + "/Activity/GetActivity/";
    /**
     * Activity get, compact, delete, list, batch delete and put end in a slash; the post path ends
     * at the action name.
     */
    public static final String ACTIVITIES_COMPACT_GET_URL = CORE_API + "/Activity/ActivityCompact/";
    public static final String ACTIVITY_DELETE_URL = CORE_API + "/Activity/DeleteActivity/";
    public static final String ACTIVITIES_GET_URL = CORE_API + "/Activity/Activities/";
    public static final String ACTIVITY_BATCH_DELETE_URL = CORE_API + "/Activity/BatchDeleteActivities/";
    public static final String ACTIVITY_PUT_URL = CORE_API + "/Activity/PutActivity/";
    public static final String ACTIVITY_POST_URL = CORE_API + "/Activity/PostActivity";

    // Accounts API
    public static final String ACCOUNT_GET_URL = CORE_API + "/Account/GetAccount/";
    /**
     * Account lookups: compact lists with and without undeposited accounts, and the full list.
     */
    public static final String ACCOUNTS_COMPACT = CORE_API + "/Account/GetAccountCompact/";
    public static final String ACCOUNTS_WITHOUT_UNDEPOSITED_ACCOUNTS_GET_URL = CORE_API + "/Account/AccountCompactWithoutUndepositedAccounts/";
    public static final String ACCOUNTS_WITH_UNDEPOSITED_ACCOUNTS_GET_URL = CORE_API + "/Account/AccountCompactWithUndepositedAccount/";
    public static final String ACCOUNTS_GET_URL = CORE_API + "/Account/Accounts/";

    // Benefits API
    public static final String BENEFITS_LIST = CORE_API + "/Benefit/Benefits/";
    /**
     * The benefit list, get, post, put and batch delete paths share the Benefit controller.
     */
    public static final String BENEFITS_GET = CORE_API + "/Benefit/GetBenefit/";
    public static final String BENEFITS_POST = CORE_API + "/Benefit/PostBenefit/";
    public static final String BENEFITS_PUT = CORE_API + "/Benefit/PutBenefit/";
    public static final String BENEFITS_BATCH_DELETE = CORE_API + "/Benefit/BatchDeleteBenefit/";
}
