/*
 * Defines the expense provider's authority, URIs and column names, split between two nested
 * groups. ExpenseListProv covers the pick list served at the ExpenseList path. ExpenseProv covers
 * the Expenses path with its table name, MIME types, item URIs and full field set. COLS_LIST is
 * the fixed column layout of the cursor that ExpensesProvider builds for the list path, and the
 * outer class cannot be instantiated.
 */
package com.jalvovex.core.poseidon.sync.expensecode;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * <p>Expense Provider contract</p>
 */
public class ExpenseProviderContract {

	/**
	 * ContentResolver routes URIs by this authority, so it must equal the provider's registered
	 * authority.
	 */
	public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.ExpenseProvider";

	/**
	 * The first five names come from ExpenseProv and SUGGESTED from ExpenseListProv.
	 * ExpensesProvider adds row values under ExpenseListProv names, which works only because both
	 * groups use identical strings such as "Description" and "Expense_ID".
	 */
	public static final String[] COLS_LIST = new String[]{
			BaseColumns._ID,
			ExpenseProv.EXPENSE_ID,
			ExpenseProv.EXPENSEID,
			ExpenseProv.DESCRIPTION,
			ExpenseProv.BILLABLE,
			ExpenseListProv.SUGGESTED
	};
	/**
	 * Keeps the list and table URIs apart: /ExpenseList is fetched from the server by
	 * ExpensesProvider, while /Expenses goes to the base provider.
	 */
	private static final String PATH_EXPENSES = "Expenses";
	private static final String PATH_EXPENSES_LIST = "ExpenseList";
	/**
	 * Root of both CONTENT_URI values and of makeURI.
	 */
	public static final Uri BASE_CONTENT_URI =
			Uri.parse("content://" + CONTENT_AUTHORITY);

	// Prevent instantiation
	private ExpenseProviderContract() {
		// Do nothing
	}

	/**
	 * Column names for the pick-list cursor; being abstract, it is never instantiated. Its values
	 * repeat those in ExpenseProv except SUGGESTED, which exists only here and is upper case.
	 */
	public static abstract class ExpenseListProv implements BaseColumns {
		public static final String DESCRIPTION = "Description";
		/**
		 * ExpensesProvider adds no value under this name, so the column reads null in every row of
		 * its cursor.
		 */
		public static final String SUGGESTED = "SUGGESTED";
		public static final String BILLABLE = "Billable";
		public static final String EXPENSE_ID = "Expense_ID";
		public static final String EXPENSEID = "ExpenseID";
		/**
		 * Fully qualified URI for the expense list resource.
		 */
		public static final Uri CONTENT_URI =
				BASE_CONTENT_URI.buildUpon().appendPath(PATH_EXPENSES_LIST).build();
	}

	/**
	 * Describes the Expenses resource that ExpensesProvider passes to its base class: table name,
	 * MIME types, item URI builder and a field set far larger than COLS_LIST.
	 */
	public static abstract class ExpenseProv implements BaseColumns, BaseCoreColumns {
		/**
		 * The table name offered by this provider
		 */
		public static final String TABLE_NAME = "Expense";
		/**
		 * MIME type for lists of expenses.
		 */
		public static final String CONTENT_TYPE =
				ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.expenses";
		/**
		 * MIME type for individual expense.
		 */
		public static final String CONTENT_ITEM_TYPE =
				ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.expense";
		/**
		 * Fully qualified URI for "Expenses" resources.
		 */
		public static final Uri CONTENT_URI =
				BASE_CONTENT_URI.buildUpon().appendPath(PATH_EXPENSES).build();
		/**
		 * Pairs such as Expense_ID/ExpenseID, Class_ID/ClassID and DefaultGroup_ID/DefaultGroupID
		 * are distinct names, so keep the spelling exact.
		 */
		public static final String EXPENSE_ID = "Expense_ID";
		public static final String EXPENSEID = "ExpenseID";
		public static final String TYPE = "Type";
		public static final String DESCRIPTION = "Description";
		public static final String MEMO = "Memo";
		public static final String COSTRATE = "CostRate";
		public static final String BILLABLE = "Billable";
		public static final String REIMBURSABLE = "Reimbursable";
		public static final String CLASS_ID = "Class_ID";
		public static final String SUB = "Sub";
		public static final String ISPRODUCT = "IsProduct";
		public static final String EXPENSEACCOUNT_ID = "ExpenseAccount_ID";
		public static final String INCOMEACCOUNT_ID = "IncomeAccount_ID";
		public static final String MARKUP = "Markup";
		public static final String CUSTOMFIELDS = "CustomFields";
		public static final String HASLINKEDFILES = "HasLinkedFiles";
		public static final String NOMET = "NOMET";
		public static final String ATTACHMENTS = "Attachments";
		public static final String CLASSID = "ClassID";
		public static final String TAX1 = "Tax1";
		public static final String TAX2 = "Tax2";
		public static final String TAX3 = "Tax3";
		public static final String ISACTIVE = "IsActive";
		public static final String DEFAULTGROUPID = "DefaultGroupID";
		public static final String DEFAULTGROUP_ID = "DefaultGroup_ID";
		public static final String PURCHASETAXRATE = "PurchaseTaxRate";
		public static final String CODE = "Code";
		public static final String DISPLAYEXPENSEACCOUNT = "DisplayExpenseAccount";
		public static final String DISPLAYINCOMEACCOUNT = "DisplayIncomeAccount";
		public static final String pENDING_MESSAGE = "pending_message";
		public static final String pENDING_STATUS = "pending_status";

		/**
		 * Item URI for one expense; id 12 gives path /Expenses/12, and a null id becomes the
		 * segment "null".
		 */
		public static Uri makeURI(Long id) {
			return BASE_CONTENT_URI.buildUpon().appendPath(PATH_EXPENSES).appendPath(String.valueOf(id)).build();
		}
	}

}
