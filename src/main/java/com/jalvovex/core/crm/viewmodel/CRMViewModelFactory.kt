/*
 * Builds every view model in the CRM and finance screens from one shared repository. A screen
 * passes a `Repository` when it creates the factory, and the view model provider then calls
 * `create` with the class it needs. `create` checks candidate classes one at a time and builds the
 * first match. It casts the shared repository to the concrete repository type that view model's
 * constructor takes. The caller must therefore pair each view model with a repository of the
 * matching concrete type.
 */
package com.jalvovex.core.crm.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.jalvovex.core.crm.repositories.CampaignRepository
import com.jalvovex.core.crm.repositories.ConvertLeadToProspectRepository
import com.jalvovex.core.crm.repositories.DocumentsRepository
import com.jalvovex.core.crm.repositories.FollowUpRepository
import com.jalvovex.core.crm.repositories.LeadsRepository
import com.jalvovex.core.crm.repositories.NotesRepository
import com.jalvovex.core.crm.repositories.OpportunityRepository
import com.jalvovex.core.crm.repositories.ProposalsRepository
import com.jalvovex.core.crm.repositories.ProspectsRepository
import com.jalvovex.core.crm.repositories.QuotesRepository
import com.jalvovex.core.crm.repositories.Repository
import com.jalvovex.core.crm.repositories.ResourceLibraryRepository
import com.jalvovex.core.crm.repositories.ToDoRepository
import com.jalvovex.core.crm.ui.AddCampaignViewModel
import com.jalvovex.core.crm.ui.AddLeadViewModel
import com.jalvovex.core.crm.ui.AddOpportunityViewModel
import com.jalvovex.core.crm.ui.AddProposalViewModel
import com.jalvovex.core.crm.ui.AddQuoteViewModel
import com.jalvovex.core.crm.ui.CampaignDetailViewModel
import com.jalvovex.core.crm.ui.ConvertLeadToProspectViewModel
import com.jalvovex.core.crm.ui.FollowUpAddEditViewModel
import com.jalvovex.core.crm.ui.ProposalDetailViewModel
import com.jalvovex.core.crm.ui.QuoteDetailViewModel
import com.jalvovex.core.crm.ui.UnLinkProjectViewModel
import com.jalvovex.core.crm.ui.WonProjectViewModel
import com.jalvovex.core.crm.ui.WonViewModel
import com.jalvovex.core.ui.cheques.ChequesRepository
import com.jalvovex.core.ui.cheques.viewmodels.ChequesListViewModel
import com.jalvovex.core.ui.creditcards.AddCreditCardViewModel
import com.jalvovex.core.ui.creditcards.CreditCardDetailViewModel
import com.jalvovex.core.ui.creditcards.CreditCardRepository
import com.jalvovex.core.ui.creditcards.CreditCardViewModel
import com.jalvovex.core.ui.generaljournal.AddGeneralJournalViewModel
import com.jalvovex.core.ui.generaljournal.GeneralJournalDetailViewModel
import com.jalvovex.core.ui.generaljournal.GeneralJournalRepository
import com.jalvovex.core.ui.generaljournal.GeneralJournalViewModel
import com.jalvovex.core.ui.purchaseorder.repository.PurchaseOrderRepository
import com.jalvovex.core.ui.purchaseorder.viewModels.PurchaseOrderDetailViewModel
import com.jalvovex.core.ui.purchaseorder.viewModels.PurchaseOrderListViewModel

/**
 * `repository` is held as the common `Repository` type and cast per branch, so one factory
 * instance only works for the view models whose constructor takes that repository's concrete
 * class; a `CampaignRepository`, for example, serves `CampaignListViewModel`,
 * `CampaignDetailViewModel` and `AddCampaignViewModel`.
 */
class CRMViewModelFactory(private val repository: Repository) : ViewModelProvider.Factory {
    /**
     * The checks run top to bottom and the first true one returns, so order decides which view
     * model is built when more than one check passes. A request matching no branch reaches the
     * exception at the end.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // `isAssignableFrom` is true when `modelClass` is this class or one of its supertypes. A
        // request for the plain `ViewModel` class therefore matches here first and builds a
        // `ConvertLeadToProspectViewModel`.
        if (modelClass.isAssignableFrom(ConvertLeadToProspectViewModel::class.java)) {
            // The cast to `T` cannot be checked at runtime because of type erasure. The
            // `isAssignableFrom` test above is what guarantees the returned object fits the
            // requested class.
            @Suppress("UNCHECKED_CAST")
            return ConvertLeadToProspectViewModel(
                repository as ConvertLeadToProspectRepository,
            ) as T
        }
        // Cheque and purchase order view models are also served here, so the factory is not
        // limited to CRM screens.
        if (modelClass.isAssignableFrom(ChequesListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return ChequesListViewModel(repository as ChequesRepository) as T
        }
        // The list and detail purchase order view models both take a `PurchaseOrderRepository`, so
        // one factory instance can build either one.
        if (modelClass.isAssignableFrom(PurchaseOrderListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return PurchaseOrderListViewModel(repository as PurchaseOrderRepository) as T
        }
        if (modelClass.isAssignableFrom(PurchaseOrderDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return PurchaseOrderDetailViewModel(repository as PurchaseOrderRepository) as T
        }
        // The `LeadsRepository` cast is shared with `LeadsListViewModel` further down. Both lead
        // screens need a factory holding a `LeadsRepository`.
        if (modelClass.isAssignableFrom(AddLeadViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return AddLeadViewModel(repository as LeadsRepository) as T
        }
        if (modelClass.isAssignableFrom(AddProspectViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AddProspectViewModel(repository as ProspectsRepository) as T
        }
        if (modelClass.isAssignableFrom(LeadsListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return LeadsListViewModel(repository as LeadsRepository) as T
        }
        if (modelClass.isAssignableFrom(CampaignListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return CampaignListViewModel(repository as CampaignRepository) as T
        }
        if (modelClass.isAssignableFrom(CampaignDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return CampaignDetailViewModel(repository as CampaignRepository) as T
        }

        // The `QuotesRepository` cast is shared by three branches: this one, `QuotesViewModel` and
        // `AddQuoteViewModel`.
        if (modelClass.isAssignableFrom(QuoteDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return QuoteDetailViewModel(repository as QuotesRepository) as T
        }
        if (modelClass.isAssignableFrom(ProspectListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return ProspectListViewModel(repository as ProspectsRepository) as T
        }
        // Five branches cast to `OpportunityRepository`: this one, `AddOpportunityViewModel`,
        // `WonViewModel`, `WonProjectViewModel` and `UnLinkProjectViewModel`. A single opportunity
        // repository can back all of those screens.
        if (modelClass.isAssignableFrom(OpportunitiesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return OpportunitiesViewModel(repository as OpportunityRepository) as T
        }
        if (modelClass.isAssignableFrom(FollowUpsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return FollowUpsViewModel(repository as FollowUpRepository) as T
        }
        if (modelClass.isAssignableFrom(FollowUpAddEditViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return FollowUpAddEditViewModel(repository as FollowUpRepository) as T
        }
        if (modelClass.isAssignableFrom(QuotesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return QuotesViewModel(repository as QuotesRepository) as T
        }
        if (modelClass.isAssignableFrom(ToDoViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return ToDoViewModel(repository as ToDoRepository) as T
        }
        if (modelClass.isAssignableFrom(NotesViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return NotesViewModel(repository as NotesRepository) as T
        }
        if (modelClass.isAssignableFrom(DocumentsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return DocumentsViewModel(repository as DocumentsRepository) as T
        }

        if (modelClass.isAssignableFrom(AddOpportunityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return AddOpportunityViewModel(repository as OpportunityRepository) as T
        }
        if (modelClass.isAssignableFrom(WonViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return WonViewModel(repository as OpportunityRepository) as T
        }
        if (modelClass.isAssignableFrom(WonProjectViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return WonProjectViewModel(repository as OpportunityRepository) as T
        }
        if (modelClass.isAssignableFrom(UnLinkProjectViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return UnLinkProjectViewModel(repository as OpportunityRepository) as T
        }
        // The three proposal view models (list, detail, add) all require a `ProposalsRepository`.
        if (modelClass.isAssignableFrom(ProposalsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return ProposalsViewModel(repository as ProposalsRepository) as T
        }
        if (modelClass.isAssignableFrom(ProposalDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return ProposalDetailViewModel(repository as ProposalsRepository) as T
        }
        if (modelClass.isAssignableFrom(AddProposalViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return AddProposalViewModel(repository as ProposalsRepository) as T
        }
        if (modelClass.isAssignableFrom(AddCampaignViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return AddCampaignViewModel(repository as CampaignRepository) as T
        }
        if (modelClass.isAssignableFrom(AddQuoteViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return AddQuoteViewModel(repository as QuotesRepository) as T
        }

        if (modelClass.isAssignableFrom(ResourceLibraryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")

            return ResourceLibraryViewModel(repository as ResourceLibraryRepository) as T
        }




        // The credit card list, detail and add view models all cast to `CreditCardRepository`.
        if (modelClass.isAssignableFrom(CreditCardViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CreditCardViewModel(repository as CreditCardRepository) as T
        }

        if (modelClass.isAssignableFrom(CreditCardDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CreditCardDetailViewModel(repository as CreditCardRepository) as T
        }

        if (modelClass.isAssignableFrom(AddCreditCardViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AddCreditCardViewModel(repository as CreditCardRepository) as T
        }


        // General journal view models
        if (modelClass.isAssignableFrom(GeneralJournalViewModel::class.java)) {
            // The general journal list, detail and add view models share
            // `GeneralJournalRepository`. The cast rules are the same as for the CRM branches
            // above.
            @Suppress("UNCHECKED_CAST")
            return GeneralJournalViewModel(repository as GeneralJournalRepository) as T
        }

        if (modelClass.isAssignableFrom(GeneralJournalDetailViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return GeneralJournalDetailViewModel(repository as GeneralJournalRepository) as T
        }

        if (modelClass.isAssignableFrom(AddGeneralJournalViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AddGeneralJournalViewModel(repository as GeneralJournalRepository) as T
        }

        // This is reached only when no branch matched `modelClass`. A new view model fails here
        // until a branch is added for it above this line.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
