/*
 * Fetches one page of list records for the CRM, accounting and attachment screens from the core
 * server. Most functions first choose filter items, either from an ApiFilter the caller passes or
 * from a saved filter preference when its switch is on. They then give those items to a
 * CoreSyncFilterUtil builder, together with a fixed page size of 25, the page number, the search
 * text and the columns to search. The built filter is POSTed through CoreNetworkUtils to a path
 * joined onto the base URL from AuthenticationUtils. A typed array that comes back is returned,
 * and any other result becomes null. The only shared state is the top-level propertyNames array,
 * which several functions shadow with a local list.
 */
package com.jalvovex.core.crm.network

import android.content.Context

import com.jalvovex.core.crm.models.CampaignModel
import com.jalvovex.core.crm.models.FollowUpModel
import com.jalvovex.core.crm.models.LeadModel
import com.jalvovex.core.crm.models.OpportunityModel
import com.jalvovex.core.crm.models.ProposalModel
import com.jalvovex.core.crm.models.ProspectModel
import com.jalvovex.core.crm.models.QuoteModel
import com.jalvovex.core.crm.models.ResourceLibrary
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.filters.CRMFilterPref
import com.jalvovex.core.global.filters.CheckFilterPref
import com.jalvovex.core.global.filters.CreditCardFilterPref
import com.jalvovex.core.global.filters.GeneralJournalFilterPref
import com.jalvovex.core.global.filters.ToDoFilterPref
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.model.LinkedFileModel
import com.jalvovex.core.model.ToDoModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.cheques.models.CheckModel
import com.jalvovex.core.ui.creditcards.CreditCardCompatModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.generaljournal.GeneralJournalListModel

/**
 * Search columns used by getLeads, getResourceLibraries and getProspects. It is a top-level var,
 * so reassigning it anywhere changes what those three functions search. Functions that declare a
 * local propertyNames shadow this array and are not affected by it.
 */
var propertyNames: Array<String> = arrayOf<String>("DisplayName", "Phone", "Email", "IndustryID", "CreatedOn", "RegionID", "AssignedToID", "RefferedBy", "CampaignID")

/**
 * Loads one page of cheques for a single bank account. It applies the saved cheque filter when
 * that filter is switched on, and it returns null when the response is not an Array<CheckModel>.
 */
fun getCheques(context: Context, page: Int, module: Enums.ModuleNames, searchQuery: String?): Array<CheckModel>? {
    var result: Any? = null
    var filterItems = ArrayList<FilterItem>()
    // This local array shadows the top-level propertyNames, so the cheque search looks at payee,
    // displayed account, cheque number and account ID instead of the CRM columns.
    val propertyNames = arrayOf<String>("PayeeFullName", "DisplayAccount", "CheckNumber", "AccountID")

    // When the switch is off, filterItems stays an empty list. When it is on, a saved filter must
    // exist, because obj!! throws if getChequeSavedFilter returns null.
    val shouldBeUsed = CheckFilterPref.getShouldUseFiltersForChequeList(context)
    if (shouldBeUsed) {
        val obj = CheckFilterPref.getChequeSavedFilter(context, true)
        filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(obj!!, false, false)
    }

    // The account comes from the selected account held in NonPersistantPrefs. If nothing is
    // selected, or the selection has no account_ID, the CheckAccountID value from the
    // pref_accounting_setting group is used instead.
    var accountId = NonPersistantPrefs.getCheckSelectedAccount(context)?.account_ID ?: GlobalSettingsUtils.getSetting(context, "pref_accounting_setting", "CheckAccountID", "")

    // The page size is always 25 and page is passed through unchanged, so how a page number maps
    // to rows is decided by buildFilterForChequesList. The request body is the filter object, and
    // the response is parsed as Array<CheckModel>.
    result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Check/CheckList/", context, CoreSyncFilterUtil.buildFilterForChequesList(accountId, 25, page, filterItems, propertyNames, searchQuery), Array<CheckModel>::class.java, "POST", false, false, null)
    // Any result that is not an array of this type, including null, makes the function return
    // null, so callers see a failed request and an unexpected body in the same way.
    if (result is Array<CheckModel>) {
        return result as Array<CheckModel>?
    } else
        return null
}

/**
 * Loads one page of leads, searching the top-level propertyNames. The parent ID is passed as null,
 * so the list is never scoped to a parent record, and the saved lead filter is applied only when
 * its switch is on.
 */
internal fun getLeads(context: Context, page: Int, module: Enums.ModuleNames, searchQuery: String?): Array<LeadModel>? {
    var result: Any? = null
    var filterItems = ArrayList<FilterItem>()
    val shouldBeUsed = CRMFilterPref.getShouldUseFiltersForLeads(context)
    if (shouldBeUsed) {
        val obj = CRMFilterPref.getLeadsSavedFilter(context, true)
        filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(obj!!, false, false)
    }
    result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Lead/GetLeadList/", context, CoreSyncFilterUtil.buildFilterForCRMLists(
            25, page, module, null, filterItems, propertyNames, searchQuery), Array<LeadModel>::class.java, "POST", false, false, null)
    if (result is Array<LeadModel>) {
        return result as Array<LeadModel>?
    } else
        return null
}

/**
 * Loads one page of resource library entries, searching the top-level propertyNames. The request
 * built below carries no filter items and no parent ID, so only the page, the module and the
 * search text shape the result.
 */
internal fun getResourceLibraries(context: Context, page: Int, module: Enums.ModuleNames, searchQuery: String?): Array<ResourceLibrary>? {
    var result: Any? = null

    var filterItems = ArrayList<FilterItem>()
    val shouldBeUsed = CRMFilterPref.getShouldUseFiltersForLeads(context)
    if (shouldBeUsed) {
        val obj = CRMFilterPref.getLeadsSavedFilter(context, true)
        filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(obj!!, false, false)
    }

    result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/ResourceLibrary/GetResources/", context, CoreSyncFilterUtil.buildFilterForCRMLists(
            25, page, module, null, null, propertyNames, searchQuery), Array<ResourceLibrary>::class.java, "POST", false, false, null)
    if (result is Array<ResourceLibrary>) {
        return result as Array<ResourceLibrary>?
    } else
        return null
}

/**
 * Loads one page of prospects with the saved prospect filter, when switched on, and the shared
 * top-level search columns. No parent ID is passed.
 */
internal fun getProspects(context: Context, page: Int, module: Enums.ModuleNames, searchQuery: String?): Array<ProspectModel>? {
    var result: Any? = null
    var filterItems = ArrayList<FilterItem>()
    val shouldBeUsed = CRMFilterPref.getShouldUseFiltersForProspects(context)
    if (shouldBeUsed) {
        val obj = CRMFilterPref.getProspectsSavedFilter(context, true)
        filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(obj!!, false, false)
    }

    result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Prospect/GetProspectList/", context, CoreSyncFilterUtil.buildFilterForCRMLists(
            25, page, module, null, filterItems, propertyNames, searchQuery), Array<ProspectModel>::class.java, "POST", false, false, null)
    if (result is Array<ProspectModel>) {
        return result as Array<ProspectModel>?
    } else
        return null
}

/**
 * Loads one page of campaigns. A caller-supplied ApiFilter takes precedence over the saved
 * campaign filter, and an optional period Triple is forwarded to the builder.
 */
internal fun getCampaigns(
        context: Context,
        page: Int,
        module: Enums.ModuleNames,
        searchQuery: String?,
        periodFilter: Triple<Int, String, String>?,
        apiFilter: ApiFilter?
): Array<CampaignModel>? {
    var result: Any? = null

    // The local list shadows the top-level propertyNames, so only CampaignID is searched.
    val propertyNames = arrayOf<String>("CampaignID")

    var filterItems = ArrayList<FilterItem>()
    val shouldBeUsed = CRMFilterPref.getShouldUseFiltersForCampaigns(context)
    // Only a non-empty apiFilter list replaces the saved filter; a null ApiFilter or an empty list
    // falls through to it. Example: an apiFilter with 2 items sends exactly those 2, even when the
    // saved campaign filter is switched on. An empty list with the switch on sends the saved
    // items.
    if (apiFilter != null && apiFilter.filterItemList != null && !apiFilter.filterItemList.isEmpty()) {
        filterItems.addAll(apiFilter.filterItemList)
    } else {
        if (shouldBeUsed) {
            val obj = CRMFilterPref.getCampaignsSavedFilter(context, true)
            filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(obj!!, false, false)
        }
    }

    // The positional arguments after searchQuery are the parent type, here Campaign, and the
    // period filter. The parent ID is null, as in the other CRM lists that are not scoped.
    result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Campaign/GetCampaignList", context, CoreSyncFilterUtil.buildFilterForCRMLists(
            25, page, module, null, filterItems, propertyNames, searchQuery, Enums.ModuleNames.Campaign, periodFilter), Array<CampaignModel>::class.java, "POST", false, false, null)
    if (result is Array<CampaignModel>) {
        return result as Array<CampaignModel>?
    } else
        return null
}


/**
 * Loads one page of opportunities, optionally scoped to a parentID. The filter source depends on
 * entryType: the caller's ApiFilter for Reminders, otherwise the saved opportunity filter.
 */
internal fun getOpportunities(
        context: Context,
        page: Int,
        module: Enums.ModuleNames,
        searchQuery: String?,
        parentID: String?,
        entryType: Enums.ModuleNames?,
        periodFilter: Triple<Int, String, String>? = null,
        apiFilter: ApiFilter?
): Array<OpportunityModel>? {
    var result: Any? = null

    val propertyNames = arrayOf<String>("OpportunityID", "ProspectID", "OpportunityStageID")

    var filterItems = ArrayList<FilterItem>()

    // For Reminders the caller must pass an apiFilter, since apiFilter!! throws on null. Its items
    // are copied as they are, and the saved filter is never consulted on this path.
    if (entryType == Enums.ModuleNames.Reminders) {
        for (filterItem in apiFilter!!.filterItemList) {
            filterItems.add(filterItem)
        }
    } else {
        val shouldBeUsed = CRMFilterPref.getShouldUseFiltersForOpportunity(context)
        if (shouldBeUsed && parentID == null) { //So that if opportunity list is loaded from prospect, than this filter should not be applied

            val obj = CRMFilterPref.getOpportunitySavedFilter(context, true)
            filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(obj!!, false, false)
        }
    }

    // Prospect is passed as the parent type, so a non-null parentID is sent as a prospect to scope
    // the list. The columns searched are the local OpportunityID, ProspectID and
    // OpportunityStageID list.
    result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Opportunity/GetOpportunityList/", context, CoreSyncFilterUtil.buildFilterForCRMLists(
            25, page, module, parentID, filterItems, propertyNames, searchQuery, Enums.ModuleNames.Prospect, periodFilter), Array<OpportunityModel>::class.java, "POST", false, false, null)
    if (result is Array<OpportunityModel>) {
        return result as Array<OpportunityModel>?
    } else
        return null
}

/**
 * Loads one page of follow-ups, optionally under a parent record whose kind is given by entryType.
 * Only the Subject column is searched.
 */
internal fun getFollowUps(context: Context,
                          page: Int,
                          module: Enums.ModuleNames,
                          parentID: String?,
                          entryType: Enums.ModuleNames?,
                          searchQuery: String?,
                          periodFilter: Triple<Int, String, String>? = null,
                          apiFilter: ApiFilter?): Array<FollowUpModel>? {
    var result: Any? = null
    var filterItems = ArrayList<FilterItem>()
    // Any non-null apiFilter replaces the saved filter, even if its list is empty. getCampaigns
    // and getProposals also require a non-empty list before doing this. Example: an apiFilter with
    // zero items sends no filter items, even when the saved follow-up filter is on.
    if (apiFilter != null) {
        for (filterItem in apiFilter.filterItemList) {
            filterItems.add(filterItem)
        }
    } else {
        val shouldBeUsed = CRMFilterPref.getShouldUseFiltersForFollowUps(context)
        if (shouldBeUsed) {
            val obj = CRMFilterPref.getFollowUpsSavedFilter(context, true)
            filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(obj!!, false, false)
        }
    }

    // The named parentType and periodFilter arguments let the call skip the builder's other
    // optional parameters. entryType tells the builder what kind of record parentID refers to.
    result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//FollowUp/GetFollowUps/", context,
            CoreSyncFilterUtil.buildFilterForCRMLists(
                    25,
                    page,
                    module,
                    parentID,
                    filterItems,
                    arrayOf<String>("Subject"),
                    searchQuery,
                    parentType = entryType,
                    periodFilter = periodFilter
            ),
            Array<FollowUpModel>::class.java,
            "POST",
            false,
            false,
            null)
    if (result is Array<FollowUpModel>) {
        return result as Array<FollowUpModel>?
    } else
        return null
}

/**
 * Loads one page of proposals, never scoped to a parent. A non-empty apiFilter list overrides the
 * saved proposal filter, as in getCampaigns, and the period filter is passed by name.
 */
internal fun getProposals(context: Context, page: Int, module: Enums.ModuleNames, searchQuery: String?, periodFilter: Triple<Int, String, String>? = null, apiFilter: ApiFilter?): Array<ProposalModel>? {
    var result: Any? = null

    var filterItems = ArrayList<FilterItem>()
    if (apiFilter != null && apiFilter.filterItemList != null && !apiFilter.filterItemList.isEmpty()) {
        filterItems.addAll(apiFilter.filterItemList)
    } else {
        val shouldBeUsed = CRMFilterPref.getShouldUseFiltersForProposals(context)
        if (shouldBeUsed) {
            val obj = CRMFilterPref.getProposalSavedFilter(context, true)
            filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(obj!!, false, false)
        }
    }

    result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Proposal/GetProposalList/", context, CoreSyncFilterUtil.buildFilterForCRMLists(
            25, page, module, null, filterItems, arrayOf<String>("OpportunityID", "ProposalID", "ProposalDate"), searchQuery, periodFilter = periodFilter), Array<ProposalModel>::class.java, "POST", false, false, null)
    if (result is Array<ProposalModel>) {
        return result as Array<ProposalModel>?
    } else
        return null
}

/**
 * Loads one page of quotes. When parentID is given, the list is scoped to that record as an
 * Opportunity, which is the parent type passed to the builder.
 */
internal fun getQuotes(
        context: Context,
        page: Int,
        module: Enums.ModuleNames,
        searchQuery: String?,
        periodFilter: Triple<Int, String, String>? = null,
        parentID: String?,
        entryType: Enums.ModuleNames?
): Array<QuoteModel>? {
    var result: Any? = null
    val propertyNames = arrayOf<String>("ProspectID", "OpportunityID", "QuoteID")

    var filterItems = ArrayList<FilterItem>()
    val shouldBeUsed = CRMFilterPref.getShouldUseFiltersForQuotes(context)
    // The saved filter is skipped for both null and empty parentID, while getOpportunities checks
    // only for null. An empty string therefore counts here as having no parent.
    if (shouldBeUsed && parentID.isNullOrEmpty()) { //Opportunity is a parent here
        val obj = CRMFilterPref.getQuotesSavedFilter(context, true)
        filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(obj!!, false, false)
    }

    result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Quote/GetQuoteList/",
            context,
            CoreSyncFilterUtil.buildFilterForCRMLists(
                    25,
                    page,
                    module,
                    parentID,
                    filterItems,
                    propertyNames,
                    searchQuery,
                    Enums.ModuleNames.Opportunity,
                    periodFilter = periodFilter),
            Array<QuoteModel>::class.java,
            "POST",
            false,
            false,
            null)
    if (result is Array<QuoteModel>) {
        return result as Array<QuoteModel>?
    } else
        return null
}

/**
 * Loads one page of to-do tasks linked to a record. It adds the saved to-do filter when enabled
 * and searches only Subject.
 */
internal fun getToDOs(
        context: Context,
        page: Int,
        linkedRecord_ID: String?,
        entryType: Enums.ModuleNames?,
        searchQuery: String?
): Array<ToDoModel>? {

    // isParent is true only when ProjectCRUD finds the linked record in local storage and its
    // hasChild is true. A null ID, a record that is not found, and a hasChild of false or null all
    // give false. The flag is forwarded to the builder.
    val isParent = when (linkedRecord_ID) {
        null -> false
        else -> {
            val linkedRecord = ProjectCRUD.get(context, linkedRecord_ID)
            if (linkedRecord?.hasChild == true) {
                true
            } else {
                false
            }
        }
    }

    // The saved items are appended to a new list with addAll instead of replacing the reference.
    // The list sent is the same as in the other functions: empty when the switch is off.
    var toDoItems = ArrayList<FilterItem>()
    val shouldBeUsed = ToDoFilterPref.getShouldUseFiltersForToDosList(context)
    if (shouldBeUsed) {
        val obj = ToDoFilterPref.getToDosSavedFilter(context, true)
        toDoItems.addAll(FilterUtils.getFilterItemsForFilterTobeApplied(obj!!, false, false))
    }

    // A null linked record ID adds no LinkedRecord_ID filter, as in getNotes.
    val result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//ToDoTask/ToDoTasks/", context,
            CoreSyncFilterUtil.buildFilterWithLinkedRecordID(
                    linkedRecord_ID,
                    entryType?.code,
                    25,
                    page,
                    isParent,
                    searchQuery,
                    arrayOf("Subject"),
                    toDoItems, null
            ),
            Array<ToDoModel>::class.java,
            "POST",
            false,
            false,
            null)
    if (result is Array<ToDoModel>) {
        return result as Array<ToDoModel>?
    } else {
        return null
    }
}


/**
 * Loads one page of notes owned by a record. There is no saved-filter step; only the owner, entry
 * type, page, parent flag and search text shape the request.
 */
internal fun getNotes(context: Context, page: Int, owner_ID: String?, entryType: Enums.ModuleNames?, searchQuery: String?): Array<NoteModel>? {
    var result: Any? = null


    // The same parent check as getToDOs: true only for a non-null owner_ID whose local project
    // record has hasChild set to true.
    val isParent = when (owner_ID) {
        null -> false
        else -> {
            val linkedRecord = ProjectCRUD.get(context, owner_ID)
            if (linkedRecord?.hasChild == true) {
                true
            } else {
                false
            }
        }
    }


    // entryType?.code is null when no entry type is given. The search covers the Notes1 and
    // NoteCategoryID columns.
    val filter = CoreSyncFilterUtil.buildFilterWithOwner_ID(
            owner_ID,
            entryType?.code,
            25,
            page,
            isParent,
            searchQuery,
            arrayOf("Notes1", "NoteCategoryID")
    )

    result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Note/Notes/", context, filter, Array<NoteModel>::class.java, "POST", false, false, null)
    if (result is Array<NoteModel>) {
        return result as Array<NoteModel>?
    } else
        return null
}

/**
 * Loads one page of files linked to a record. The caller must pass a non-null linkedRecord_ID,
 * because linkedRecord_ID!! below throws otherwise.
 */
internal fun getDocuments(
        context: Context,
        page: Int,
        linkedRecord_ID: String?,
        entryType: Enums.ModuleNames?,
        searchQuery: String?
): Array<LinkedFileModel>? {
    var result: Any? = null

    val linkedRecord = ProjectCRUD.get(context, linkedRecord_ID)
    // Unlike getToDOs and getNotes, this does not short-circuit a null ID. The lookup result
    // decides isParent, and a record that is not found gives false.
    val isParent = if (linkedRecord?.hasChild == true) {
        true
    } else {
        false
    }


    // The two trailing nulls mean no extra filter items and no final builder argument. Only
    // FileName and Description are searched.
    result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//LinkedFiles/LinkedFiles/", context,
            CoreSyncFilterUtil.buildFilterWithLinkedRecordID(
                    linkedRecord_ID!!,
                    entryType?.code,
                    25,
                    page,
                    isParent,
                    searchQuery,
                    arrayOf<String>("FileName", "Description"), null, null
            ),
            Array<LinkedFileModel>::class.java, "POST", false, false, null)
    if (result is Array<LinkedFileModel>) {
        return result as Array<LinkedFileModel>?
    } else
        return null
}


/**
 * Loads one page of credit card entries for the selected account. The saved credit card filter is
 * applied when enabled.
 */
fun getCreditCards(context: Context, page: Int, searchQuery: String?): Array<CreditCardCompatModel>? {
    var result: Any? = null

    var filterItems = ArrayList<FilterItem>()
    val shouldBeUsed = CreditCardFilterPref.getShouldUseFiltersForCCList(context)
    if (shouldBeUsed) {
        val obj = CreditCardFilterPref.getCCSavedFilter(context, true)
        filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(obj!!, false, false)
    }

    // This takes only the in-memory selection, with no settings fallback as getCheques has, so
    // account_ID is null when no account is selected.
    val account_ID = NonPersistantPrefs.getCreditCardSelectedAccount(context)?.account_ID

    result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/CreditCardTransaction/CreditCardEntryList/", context,
            CoreSyncFilterUtil.buildFilterForCreditCards(
                    25,
                    page,
                    filterItems,
                    searchQuery,
                    account_ID

            ),
            Array<CreditCardCompatModel>::class.java, "POST", false, false, null)
    if (result is Array<CreditCardCompatModel>) {
        return result as Array<CreditCardCompatModel>?
    } else
        return null
}


/**
 * Loads one page of general journal entries. It uses the saved journal filter when enabled and an
 * optional period Triple that defaults to null.
 */
fun getGeneralJournal(context: Context, page: Int, searchQuery: String?, periodFilter: Triple<Int, String, String>? = null): Array<GeneralJournalListModel>? {
    var result: Any? = null

    var filterItems = ArrayList<FilterItem>()
    val shouldBeUsed = GeneralJournalFilterPref.getShouldUseFiltersForGJList(context)
    if (shouldBeUsed) {
        val obj = GeneralJournalFilterPref.getGJSavedFilter(context, true)
        filterItems = FilterUtils.getFilterItemsForFilterTobeApplied(obj!!, false, false)
    }

    // No column list is passed, so the columns matched by searchQuery are chosen inside
    // buildFilterForGeneralJournals. The page size is still 25.
    result = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/GeneralJournal/GetGeneralJournalList/", context,
            CoreSyncFilterUtil.buildFilterForGeneralJournals(
                    25,
                    page,
                    filterItems,
                    searchQuery,
                    periodFilter

            ),
            Array<GeneralJournalListModel>::class.java, "POST", false, false, null)
    if (result is Array<GeneralJournalListModel>) {
        return result as Array<GeneralJournalListModel>?
    } else
        return null
}
