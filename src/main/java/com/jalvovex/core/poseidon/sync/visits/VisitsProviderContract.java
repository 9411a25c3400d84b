/*
 * Declares the content authority, URIs, MIME types, table name and column names for visit records
 * held by a content provider. The nested VisitProv holds the column names, including location,
 * arrival and departure times, and default project and item ids. makeURI builds a per-record URI
 * under the Visits path of BASE_CONTENT_URI.
 */
package com.jalvovex.core.poseidon.sync.visits;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Provider contract for visit data
 */

@SuppressWarnings("unused")
public class VisitsProviderContract {
	/**
	 * Private so that the contract is never instantiated; all of its members are static.
	 */
	private VisitsProviderContract() {
	}

	public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.VisitsProvider";

	public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

	private static final String PATH_VISITS = "Visits";

	public static abstract class VisitProv implements BaseColumns {
		//URL
		public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_VISITS).build();

		//TYPE
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.visits";
		/**
		 * The single-row MIME type, paired with the directory type above for results with many
		 * rows.
		 */
		public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.visit";

		//TABLE NAME
		public static final String TABLE_NAME = "Visits";

		//COLUMNS
		public static final String _ID="_id";
		public static final String COUNTRY= "country";
		public static final String STATE= "state";
		public static final String CITY= "city";
		public static final String ZIPCODE= "zipcode";
		public static final String ARRIVAL_DATETIME= "arrival_datetime";
		public static final String DEPARTURE_DATETIME= "departure_datetime";
		public static final String LANDMARK= "landmark";
		public static final String LOCATION_TYPE= "location_type";
		/**
		 * The stored column is named "is_visit", so queries must use this constant rather than the
		 * constant's name.
		 */
		public static final String IS_VISIT_YET= "is_visit";
		public static final String FENCE_ID= "fence_id";
		public static final String LATITUDE= "latitude";
		public static final String LONGITUDE= "longitude";
		public static final String DEFAULT_PROJECT_ID= "default_project_id";
		public static final String DEFAULT_PROJECTID= "default_projectid";
		public static final String DEFAULT_ITEMID= "default_itemid";
		public static final String DEFAULT_ITEM_ID= "default_item_id";

        public static final String COLUMN_NAME_NULLABLE = "whyIsThisIsNull";

        public static Uri makeURI(Long clientID) {
			return BASE_CONTENT_URI.buildUpon().appendPath(PATH_VISITS).appendPath(String.valueOf(clientID)).build();
		}

	}
}
