package com.jalvovex.core.poseidon.sync

import android.content.Context
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.apifilter.PageInfo
import com.jalvovex.core.model.apifilter.SortList

class CoreSyncFilterUtil {

  //Create a filter for ptoInfobar
  fun buildFilterForPtoInfobar(
    empId: String,
    applicationContext: Context,
    hrInfoBarUnit: String
  ): String {
    val sortList = SortList()
    val apiFilter = ApiFilter()
    apiFilter.withModuleID(Enums.ModuleNames.PersonalTimeOff)
    // Only the PTO filter sets a module ID. The benefit filter below sends none.
    apiFilter.addFilter(
      FilterItem().withIsSibling(true)
        .withConjunction(FilterItem.Conjunction.AND)
        .withOperatorFieldStartEndValue(
          "Employee_ID",
          FilterItem.Operator.EqualTo,
          empId, null
        )
    )
    // hrInfoBarUnit must be set before toString(), because the returned string is built from the
    // filter's state at that moment.
    apiFilter.setDataType(hrInfoBarUnit)
    return apiFilter.toString()
  }

  //Create a filter for Employee Benefit Infobar
  fun buildFilterForEmployeeBenefitInfobar(
    empId: String,
    applicationContext: Context,
    hrInfoBarUnit: String
  ): String {
    val sortList = SortList()
    val filter = ApiFilter()
    // The employee match and the benefit-date period are both added as non-sibling AND items, so a
    // row must satisfy both.
    filter.addFilter(
      FilterItem().withIsSibling(false)
        .withConjunction(FilterItem.Conjunction.AND)
        .withOperatorFieldStartEndValue(
          "Employee_ID",
          FilterItem.Operator.EqualTo,
          empId, null
        )
    )

    // The year-to-date range is sent as the ordinal of thisYeartoDate, turned into a string, so
    // reordering Enums.FilterTimePeriod changes the period the server receives. Start and end
    // values stay null because the time period supplies the range.
    filter.addFilter(
      FilterItem().withIsSibling(false)
        .withConjunction(FilterItem.Conjunction.AND)
        .withValueType("1").withTimePeriod(
          Enums.FilterTimePeriod.thisYeartoDate.ordinal.toString()
        ).withOperatorFieldStartEndValue(
          "BenefitDate",
          FilterItem.Operator.EqualTo,
          null, null
        )
    )

    // The data type is set last so that it is part of the returned string, alongside both filter
    // items.
    filter.setDataType(hrInfoBarUnit)
    return filter.toString()
  }

  /**
   * Builds the filter for picking active accounts of the given [accountType],
   * optionally matching [propertyValue] against any of [propertyNames].
   */
  fun buildFilterForPickAccounts(
    fromModule: Enums.ModuleNames?,
    propertyNames: ArrayList<String>?,
    propertyValue: String?,
    pageNumber: Int?,
    accountType: Enums.AccountTypes,
    dropdownSearch: Int,
    accControl_Id: String?
  ): String {
    val sortList = ArrayList<SortList>()
    // Results are always sorted on DisplayAccount with order type "0", whatever the account type.
    sortList.add(
      SortList().withOrderType("0")
        .withOrderBy("DisplayAccount")
    )
    // Results come back 25 per page. pageNumber is passed through unchanged, including null.
    val pageInfo = PageInfo().withPageSize(25)
      .withPageNumber(pageNumber)

    // The sort list and page info are attached before any filter items, and every filter below is
    // added to this same instance.
    val apiFilter = ApiFilter()
      .withSortList(sortList)
      .withPageInfo(pageInfo)
    // Each branch except TypeAccountAll outside Payment pairs IsActive = true with AccountType
    // items marked as siblings. Every getCode() is forced with !!, so a type whose code is null
    // throws NullPointerException here.
    when (accountType) {
      Enums.AccountTypes.AccountsPayable -> {
        apiFilter.withAddFilter(
          FilterItem().withOperatorFieldStartEndValue(
            "IsActive",
            FilterItem.Operator.EqualTo,
            "true", null
          )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.EqualTo,
              Enums.AccountTypes.AccountsPayable.getCode()!!.toString(), null
            )
        )
      }
      Enums.AccountTypes.AccountsReceivable -> {
        apiFilter.withAddFilter(
          FilterItem().withOperatorFieldStartEndValue(
            "IsActive",
            FilterItem.Operator.EqualTo,
            "true", null
          )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.EqualTo,
              Enums.AccountTypes.AccountsReceivable.getCode()!!.toString(), null
            )
        )
      }
      Enums.AccountTypes.Bank -> {
        apiFilter.withAddFilter(
          FilterItem().withOperatorFieldStartEndValue(
            "IsActive",
            FilterItem.Operator.EqualTo,
            "true", null
          )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.EqualTo,
              Enums.AccountTypes.Bank.getCode()!!.toString(), null
            )
        )
      }
      // From Project only BankIolta accounts are listed. Every other module gets Bank, OtherAsset
      // or BankIolta, with the later two ORed onto the first.
      Enums.AccountTypes.BankIolta -> {
        // fromModule is compared with ===. For enum constants this is the same as ==, and a null
        // fromModule takes the else path.
        if (fromModule === Enums.ModuleNames.Project) {
          apiFilter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
              "IsActive",
              FilterItem.Operator.EqualTo,
              "true", null
            )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.BankIolta.getCode()!!.toString(), null
              )
          )
        } else {
          apiFilter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
              "IsActive",
              FilterItem.Operator.EqualTo,
              "true", null
            )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.Bank.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.OR)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.OtherAsset.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.OR)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.BankIolta.getCode()!!.toString(), null
              )
          )
        }
      }
      Enums.AccountTypes.CreditCard -> {
        apiFilter.withAddFilter(
          FilterItem().withOperatorFieldStartEndValue(
            "IsActive",
            FilterItem.Operator.EqualTo,
            "true", null
          )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.EqualTo,
              Enums.AccountTypes.CreditCard.getCode()!!.toString(), null
            )
        )
      }
      Enums.AccountTypes.Income -> {
        // From Activity, ExpenseCode or VendorBill, any active account is allowed except
        // AccountsPayable, AccountsReceivable and OtherCurrentAsset. The three exclusions are
        // ANDed.
        if (fromModule === Enums.ModuleNames.Activity || fromModule === Enums.ModuleNames.ExpenseCode || fromModule === Enums.ModuleNames.VendorBill) {
          apiFilter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
              "IsActive",
              FilterItem.Operator.EqualTo,
              "true", null
            )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.NotEqualTo,
                Enums.AccountTypes.AccountsPayable.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.NotEqualTo,
                Enums.AccountTypes.AccountsReceivable.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.NotEqualTo,
                Enums.AccountTypes.OtherCurrentAsset.getCode()!!.toString(), null
              )
          )
        } else {
          // Project drops only the AccountsPayable and AccountsReceivable exclusions, so
          // OtherCurrentAsset accounts stay pickable. Any other module, including a null
          // fromModule, limits the list to Income accounts.
          if (fromModule === Enums.ModuleNames.Project) {
            apiFilter.withAddFilter(
              FilterItem().withOperatorFieldStartEndValue(
                "IsActive",
                FilterItem.Operator.EqualTo,
                "true", null
              )
            )
            apiFilter.withAddFilter(
              FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(true)
                .withOperatorFieldStartEndValue(
                  "AccountType",
                  FilterItem.Operator.NotEqualTo,
                  Enums.AccountTypes.AccountsPayable.getCode()!!.toString(), null
                )
            )
            apiFilter.withAddFilter(
              FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(true)
                .withOperatorFieldStartEndValue(
                  "AccountType",
                  FilterItem.Operator.NotEqualTo,
                  Enums.AccountTypes.AccountsReceivable.getCode()!!.toString(), null
                )
            )
          } else {
            apiFilter.withAddFilter(
              FilterItem().withOperatorFieldStartEndValue(
                "IsActive",
                FilterItem.Operator.EqualTo,
                "true", null
              )
            )
            apiFilter.withAddFilter(
              FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(true)
                .withOperatorFieldStartEndValue(
                  "AccountType",
                  FilterItem.Operator.EqualTo,
                  Enums.AccountTypes.Income.getCode()!!.toString(), null
                )
            )
          }
        }
      }
      Enums.AccountTypes.Expense -> {
        // The module rules mirror the Income branch, but the fallback lists only Expense accounts.
        if (fromModule === Enums.ModuleNames.Activity || fromModule === Enums.ModuleNames.ExpenseCode || fromModule === Enums.ModuleNames.VendorBill) {
          apiFilter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
              "IsActive",
              FilterItem.Operator.EqualTo,
              "true", null
            )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.NotEqualTo,
                Enums.AccountTypes.AccountsPayable.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.NotEqualTo,
                Enums.AccountTypes.AccountsReceivable.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.NotEqualTo,
                Enums.AccountTypes.OtherCurrentAsset.getCode()!!.toString(), null
              )
          )
        } else {
          if (fromModule === Enums.ModuleNames.Project) {
            apiFilter.withAddFilter(
              FilterItem().withOperatorFieldStartEndValue(
                "IsActive",
                FilterItem.Operator.EqualTo,
                "true", null
              )
            )
            apiFilter.withAddFilter(
              FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(true)
                .withOperatorFieldStartEndValue(
                  "AccountType",
                  FilterItem.Operator.NotEqualTo,
                  Enums.AccountTypes.AccountsPayable.getCode()!!.toString(), null
                )
            )
            apiFilter.withAddFilter(
              FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(true)
                .withOperatorFieldStartEndValue(
                  "AccountType",
                  FilterItem.Operator.NotEqualTo,
                  Enums.AccountTypes.AccountsReceivable.getCode()!!.toString(), null
                )
            )
          } else {
            apiFilter.withAddFilter(
              FilterItem().withOperatorFieldStartEndValue(
                "IsActive",
                FilterItem.Operator.EqualTo,
                "true", null
              )
            )
            apiFilter.withAddFilter(
              FilterItem().withConjunction(FilterItem.Conjunction.AND)
                .withIsSibling(true)
                .withOperatorFieldStartEndValue(
                  "AccountType",
                  FilterItem.Operator.EqualTo,
                  Enums.AccountTypes.Expense.getCode()!!.toString(), null
                )
            )
          }
        }
      }
      Enums.AccountTypes.OtherCurrentLiability -> {
        apiFilter.withAddFilter(
          FilterItem().withOperatorFieldStartEndValue(
            "IsActive",
            FilterItem.Operator.EqualTo,
            "true", null
          )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.EqualTo,
              Enums.AccountTypes.OtherCurrentLiability.getCode()!!.toString(), null
            )
        )
      }
      // This uses the same three exclusions as the Income and Expense branches for Activity,
      // ExpenseCode and VendorBill, with no dependence on the module.
      Enums.AccountTypes.TypeAccountVbLineAccount -> {
        apiFilter.withAddFilter(
          FilterItem().withOperatorFieldStartEndValue(
            "IsActive",
            FilterItem.Operator.EqualTo,
            "true", null
          )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.NotEqualTo,
              Enums.AccountTypes.AccountsPayable.getCode()!!.toString(), null
            )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.NotEqualTo,
              Enums.AccountTypes.AccountsReceivable.getCode()!!.toString(), null
            )
        )
        apiFilter.withAddFilter(
          FilterItem().withConjunction(FilterItem.Conjunction.AND)
            .withIsSibling(true)
            .withOperatorFieldStartEndValue(
              "AccountType",
              FilterItem.Operator.NotEqualTo,
              Enums.AccountTypes.OtherCurrentAsset.getCode()!!.toString(), null
            )
        )
      }
      // From Payment, the six account types are ORed together, and IsActive is appended last as a
      // non-sibling AND item. The active check is therefore added after the type group instead of
      // before it as in the other branches. Other modules get only the IsActive filter, so every
      // active account matches.
      Enums.AccountTypes.TypeAccountAll -> {
        if (fromModule === Enums.ModuleNames.Payment) {
          apiFilter.withAddFilter(
            FilterItem().withConjunction(
              FilterItem.Conjunction.AND
            )
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.Expense.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.OR)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.Income.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.OR)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.OtherExpense.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.OR)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.OtherIncome.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.OR)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.OtherAsset.getCode()!!.toString(), null
              )
          )
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.OR)
              .withIsSibling(true)
              .withOperatorFieldStartEndValue(
                "AccountType",
                FilterItem.Operator.EqualTo,
                Enums.AccountTypes.OtherCurrentAsset.getCode()!!.toString(), null
              )
          )
          // This item sets no sibling flag, unlike the type items above it.
          apiFilter.withAddFilter(
            FilterItem().withConjunction(FilterItem.Conjunction.AND)
              .withOperatorFieldStartEndValue(
                "IsActive",
                FilterItem.Operator.EqualTo,
                "true", null
              )
          )
        } else {
          apiFilter.withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
              "IsActive",
              FilterItem.Operator.EqualTo,
              "true", null
            )
          )
        }
      }
      else -> {}
    }
    // This is applied after the type filters for every account type, so a Check picker never lists
    // the account whose ID is accControl_Id.
    if (fromModule === Enums.ModuleNames.Check) {
      apiFilter.withAddFilter(
        FilterItem().withConjunction(FilterItem.Conjunction.AND)
          .withIsSibling(false)
          .withOperatorFieldStartEndValue(
            "Account_ID",
            FilterItem.Operator.NotEqualTo,
            accControl_Id, null
          )
      )
    }
    // With names ["Name", "Code"] and value "ab", this adds "AND (Name op ab OR Code op ab)". The
    // first name opens a non-sibling group with AND, and each later name joins it as an OR
    // sibling. A match on any listed property is enough, but the group still narrows the filters
    // added above.
    var i = 0
    propertyNames?.let {
      // No search filter is added when propertyValue is null, even if names are given. An empty or
      // null propertyNames list also adds nothing.
      if (propertyValue != null) {
        for (eachItem in it) {
          if (i == 0) {
            apiFilter.withAddFilter(
              FilterItem().withIsSibling(false)
                .withConjunction(
                  FilterItem.Conjunction.AND
                )
                .withOperatorFieldStartEndValue(
                  eachItem,
                  FilterItem.Operator.fromCode(dropdownSearch),
                  propertyValue, null
                )
            )
          } else {
            apiFilter.withAddFilter(
              FilterItem().withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.OR)
                .withOperatorFieldStartEndValue(
                  eachItem,
                  FilterItem.Operator.fromCode(dropdownSearch),
                  propertyValue, null
                )
            )
          }
          i++
        }
      }
    }

    // The string reflects only what was added by this point.
    return apiFilter.toString()
  }
}
