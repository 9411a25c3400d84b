/*
 * Lets the user pick saved report filters and report options in two tabs, then returns both to the
 * caller. onCreate reads the caller's extras, registers a local receiver for filter-option
 * download broadcasts, starts FilterOptionsIntentService and shows a blocking progress dialog. The
 * receiver's success case stores the downloaded options, wires the add button and attaches the
 * pager adapter. Results from FilterAddEditActivity merge into filterSaveModels and are persisted
 * through ReportFilterPref. The two fragments push their current selections back through the
 * listener callbacks, and the apply menu item copies the selections into the launching intent as
 * the result.
 */
package com.jalvovex.core.ui.reports.customization;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.filters.ReportFilterPref;
import com.jalvovex.core.model.filter.FilterOptionsModel;
import com.jalvovex.core.model.reports.ReportGroupDetailModel;
import com.jalvovex.core.model.reports.customization.ReportParameterModel;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService;
import com.jalvovex.core.ui.emptinessfiller.EmptySecurityFragment;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.FilterSaveModel;
import com.jalvovex.core.ui.filter.utils.FilterUtils;
import com.jalvovex.core.ui.filter.view.FilterViewFragment;
import com.jalvovex.core.ui.reports.ReportDetailedListActivity;
import com.jalvovex.core.ui.reports.ReportDownloadNotification;
import com.jalvovex.core.ui.reports.ReportFragment;
import com.jalvovex.core.ui.reports.customization.uicomponents.ReportFilterFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class ReportCustomizationActivity extends AppCompatActivity
				implements ReportCustomizationOptionsFragment.OnReportCustomization, FilterViewFragment.OnListFragmentInteractionListener, ReportFilterFragment.OnReportFilterInteractionListener,FilterViewFragment.OnListScroll {
	/**
	 * Request code for both the add and the edit launches of FilterAddEditActivity, so
	 * onActivityResult handles both cases the same way.
	 */
	private static final int REQUEST_ADD_FILTER = 2015;

	/**
	 * Filled from the launching intent and passed on to the options fragment and to the add-filter
	 * screen.
	 */
	String TAG = "";
	private SectionsPagerAdapter mSectionsPagerAdapter;

	/**
	 * The {@link ViewPager} that will host the section contents.
	 */
	private ViewPager mViewPager;
	private ProgressDialog myLoadingDialog;

	private ReportFragment.Mode mode;
	FloatingActionButton fab;
	/**
	 * Report parameters as last applied by the options fragment; they are returned to the caller
	 * on apply.
	 */
	ArrayList<ReportParameterModel> reportParameterModels = new ArrayList<>();
	/**
	 * Saved filters shown on the filters tab; only those with getUseFilter() true are returned on
	 * apply.
	 */
	ArrayList<FilterSaveModel> filterSaveModels = new ArrayList<>();
	DownloadReportFilterOptionBroadcastReceiver downloadBroadcastReceiver = new
					DownloadReportFilterOptionBroadcastReceiver();
	/**
	 * Set from each received broadcast's extra, so it is null after a broadcast without one;
	 * onListFragmentInteraction opens the editor only while it is non-empty.
	 */
	private FilterOptionsModel[] filterOptionModelsArray;
	private TabLayout tabLayout;

	String reportId;
	private ReportGroupDetailModel reportGroupDetailModel = null;
	/**
	 * Unlike filterOptionModelsArray, this is only overwritten when a success broadcast carries
	 * data, so it keeps the last downloaded options.
	 */
	private FilterOptionsModel[] filterOptionsModelsDownloadedFromWeb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_activity_report_customization);
		// Stored report filter preferences are cleared each time the screen is created, before the
		// saved filters are read further down.
		ReportFilterPref.clearAll(getApplicationContext());
		reportParameterModels.clear();
		fab = findViewById(com.bqecore.R.id.fab);
		TAG = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_TAG");
		/********** register download broadcast receiver **********/
		ArrayList<String> intentFilters = new ArrayList<>();
		intentFilters.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_SUCCESS");
		intentFilters.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE");
		intentFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_STARTED_ACTION");
		IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(intentFilters);
		// The receiver is registered before the download service starts below, so it is already
		// listening for the started and success broadcasts the download triggers.
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(downloadBroadcastReceiver, intentFilter);
		Toolbar toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		if (getIntent() != null && getIntent().hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
			reportParameterModels = getIntent().getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS");
		}

		if (getIntent() != null && getIntent().hasExtra("com.jalvovex.core.ui.KEY_GUID")) {
			reportId = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");
		}

		if (getIntent() != null && getIntent().hasExtra("com.jalvovex.core.ui.key_model")) {
			reportGroupDetailModel = getIntent().getParcelableExtra("com.jalvovex.core.ui.key_model");
		}
		if (getIntent() != null && getIntent().hasExtra("com.jalvovex.core.ui.KEY_MODULE")) {
			mode = (ReportFragment.Mode) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");
		}
		// A null result leaves filterSaveModels as the empty list created with the field.
		final ArrayList<FilterSaveModel> tempFilterSaveModels = ReportFilterPref.getReportSavedFilter(getApplicationContext(), false);
		if (tempFilterSaveModels != null)
			filterSaveModels = tempFilterSaveModels;

		// downloads filter options
		FilterOptionsIntentService.startActionReportFilterOptions(getApplicationContext(), this.reportId, mode);

		// Set up the ViewPager with the sections adapter.
		mViewPager = findViewById(R.id.container);
		// mSectionsPagerAdapter is only created in the receiver's success case, which then sets it
		// on the pager and rebinds the tabs.
		mViewPager.setAdapter(mSectionsPagerAdapter);

		tabLayout = findViewById(com.bqecore.R.id.tabs);
		tabLayout.setupWithViewPager(mViewPager);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageSelected(int position) {

				// Page 1 is the OPTIONS tab; the add-filter button only applies to the FILTERS
				// tab.
				if (position == 1) {
					fab.hide();
				} else {
					fab.show();
				}

			}
		});


		// Kept hidden until a successful download shows it and gives it a click action.
		fab.hide();
		// please wait dialog
		showProgressDialog("Loading Customization Options.");


	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Pairs with the registration in onCreate so the receiver is not kept after the activity
		// is gone.
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(downloadBroadcastReceiver);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_report_customization, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Apply reuses the launching intent as the result, so the caller's original extras come
		// back alongside the new ones.
		if (id == R.id.menu_item_cus_fil_apply) {
			Intent intent = getIntent();

			// Example: saved filters A (used) and B (not used) put only [A] into the result.
			if (filterSaveModels != null) {
				ArrayList<FilterSaveModel> selectedFilters = new ArrayList<>();
				for (FilterSaveModel singleFilterModel : filterSaveModels) {
					if (singleFilterModel.getUseFilter()) {
						selectedFilters.add(singleFilterModel);
					}
				}

				intent.putExtra("com.jalvovex.core.ui.KEY_REPORT_FILTER_MODELS", selectedFilters);
			}

			if (reportParameterModels != null) {
				intent.putExtra("com.jalvovex.core.ui.KEY_REPORT_OPTIONS_MODELS", reportParameterModels);
			}
			// A model that already has parameters is returned unchanged. Otherwise a map from each
			// parameter name to its value from ReportDetailedListActivity.getSelectedValue is
			// built and set on the model first.
			if (reportGroupDetailModel.getParam() != null) {
				intent.putExtra("com.jalvovex.core.ui.key_model", reportGroupDetailModel);
			} else {
				HashMap<Object, Object> map = new HashMap<>();
				for (ReportParameterModel model : reportParameterModels)
				{
					map.put(model.getReportParameterName(), ReportDetailedListActivity.getSelectedValue(model));
				}
				reportGroupDetailModel.setParam(map);
				intent.putExtra("com.jalvovex.core.ui.key_model", reportGroupDetailModel);
			}
			ReportDownloadNotification.notify(ReportCustomizationActivity.this, reportGroupDetailModel, null);

			setResult(RESULT_OK, intent);
			finish();
		}

		// Returns false for every item, including apply, so the menu item is not reported as
		// consumed.
		return false;
	}

	@Override
	public void onListFragmentInteraction(FilterSaveModel item) {
		// The editor needs the downloaded filter options; without them the download is requested
		// again instead of opening it.
		if (filterOptionModelsArray != null && filterOptionModelsArray.length > 0) {
			Intent intent = new Intent(this, FilterAddEditActivity.class);
			intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.ReportCenter);
			intent.putExtra("com.jalvovex.core.ui.KEY_FILTER_OPTION_MODEL", filterOptionModelsArray);
			// The cast selects the Parcelable overload of putExtra.
			intent.putExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL", (Parcelable) item);
			intent.putExtra("com.jalvovex.core.ui.KEY_MODE", FilterAddEditActivity.Mode.edit);

			startActivityForResult(intent, REQUEST_ADD_FILTER);
		} else {
			FilterOptionsIntentService.startActionReportFilterOptions(getApplicationContext(), this.reportId, mode);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == REQUEST_ADD_FILTER && resultCode == RESULT_OK) {
			FilterSaveModel editedModel = data.getParcelableExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL");
			FilterSaveModel[] filterSaveModelsArray;
			boolean editModel = false;

			if (filterSaveModels == null) {
				filterSaveModels = new ArrayList<>();
			}

			// The list is copied into an array so matching entries can be replaced by index while
			// scanning.
			filterSaveModelsArray = new FilterSaveModel[filterSaveModels.size()];
			int index = 0;

			for (FilterSaveModel model : filterSaveModels) {
				filterSaveModelsArray[index] = model;
				index++;
			}

			// replace the saved filter with the same guid, if any
			for (int i = 0; i < filterSaveModelsArray.length; i++) {
				// Every entry with the same GUID is replaced by the edited model, not just the
				// first one found.
				if (filterSaveModelsArray[i].getFilterGuid().equals(editedModel.getFilterGuid())) {
					filterSaveModelsArray[i] = editedModel;
					editModel = true;
				}
			}

			// Example: for [A(g1), B(g2)], a result with GUID g2 gives [A, edited]. A result with
			// any other GUID gets a fresh random GUID and is appended, giving three entries.
			if (!editModel) {
				editedModel.setFilterGuid(UUID.randomUUID().toString());
				filterSaveModels.add(editedModel);
			} else {
				filterSaveModels.clear();
				for (FilterSaveModel model : filterSaveModelsArray) {
					filterSaveModels.add(model);
				}
			}

			// The merged list is persisted each time a filter comes back OK; cancelled results
			// change nothing.
			ReportFilterPref.setReportFilter(filterSaveModels, getApplicationContext());
		}
	}

	@Override
	public void onReportCustomizationApplied(ArrayList<ReportParameterModel> reportParameterModels) {
		// Called by the options fragment; replaces the whole list rather than merging.
		this.reportParameterModels = reportParameterModels;
	}

	@Override
	public void onReportFilterInteractionListenerApplied(ArrayList<FilterSaveModel> filterSaveModels) {
		// Called by the filter fragment; replaces the list used when apply builds the selected
		// filters.
		this.filterSaveModels = filterSaveModels;
	}

	/**
	 * Holds two pages. getItem builds them from the activity's current reportId and
	 * reportParameterModels, so they reflect those values at the moment the pager asks for them.
	 */
	public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// getItem is called to instantiate the fragment for the given page.
			switch (position) {
				case 0:
					return ReportFilterFragment.newInstance(reportId);
				case 1:
					return ReportCustomizationOptionsFragment.newInstance(reportId, reportParameterModels,TAG);
			}

			// Only reached for positions other than 0 and 1, which getCount never produces.
			return EmptySecurityFragment.newInstance("" ,"");
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			switch (position) {
				case 0:
					return "FILTERS";
				case 1:
					return "OPTIONS";
			}
			// No title for positions outside the two pages.
			return null;
		}
	}

	/**
	 * Not cancelable, so the dialog stays until a success or failure broadcast dismisses it. Each
	 * call dismisses any dialog still showing before replacing the field.
	 */
	private void showProgressDialog(String message) {
		if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
			myLoadingDialog.dismiss();
		}
		myLoadingDialog = new ProgressDialog(this);
		myLoadingDialog.setIndeterminate(true);
		myLoadingDialog.setCancelable(false);
		myLoadingDialog.setMessage(message);
		myLoadingDialog.show();
	}

	@Override
	public void onListScroll(Boolean isScrollingUp) {
	}

	/********************* Download broadcast receiver **************************************/
	public class DownloadReportFilterOptionBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, final Intent intent) {
			// Any broadcast carrying the options extra shows the downloaded toast, whatever its
			// action.
			if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) {
				// filter options success message
				Toast.makeText(context, R.string.filter_option_downloaded, Toast.LENGTH_SHORT).show();
			}
			// getParcelableArrayExtra returns null when the extra is absent, so started and
			// failure broadcasts clear this field.
			filterOptionModelsArray = (FilterOptionsModel[]) intent.getParcelableArrayExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA");
			switch (intent.getAction()) {
				case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_SUCCESS":
					if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) {
						filterOptionsModelsDownloadedFromWeb = (FilterOptionsModel[]) intent.getParcelableArrayExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA");
					}
					// The downloaded options are converted into filter save models and persisted
					// in one call.
					if (filterOptionsModelsDownloadedFromWeb != null) {
						ReportFilterPref.setReportFilter(FilterUtils.INSTANCE.getWebFilterSaveModels
										(filterOptionsModelsDownloadedFromWeb), getApplicationContext());
					}

					fab.show();
					// The click listener captures the success intent and reads its options each
					// time it is clicked. With no options extra, a click does nothing.
					fab.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intentt = new Intent(ReportCustomizationActivity.this, FilterAddEditActivity.class);
							intentt.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.ReportCenter);
							if (intent.hasExtra("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA")) {
								intentt.putExtra("com.jalvovex.core.ui.KEY_FILTER_OPTION_MODEL", intent.getParcelableArrayExtra
												("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SUCCESS_EXTENDED_DATA"));
								intentt.putExtra("com.jalvovex.core.ui.KEY_MODE", FilterAddEditActivity.Mode.add);
								intentt.putExtra("com.jalvovex.core.ui.KEY_TAG", TAG);
								startActivityForResult(intentt, REQUEST_ADD_FILTER);
							}
						}
					});
					// hide please wait dialog
					if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
						myLoadingDialog.dismiss();
					}
					// A new adapter is built on each success broadcast, so its fragments are
					// created after the download and use the latest reportId and parameter models.
					mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
					mViewPager.setAdapter(mSectionsPagerAdapter);
					tabLayout.setupWithViewPager(mViewPager);
					break;

				case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE":
					// hide please wait dialog
					if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
						myLoadingDialog.dismiss();
					}
					// After a failure the button stays in whatever visibility it had, but a click
					// only reports the failure.
					fab.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Toast.makeText(getApplicationContext(), R.string.filter_option_download_failed, Toast.LENGTH_SHORT).show();
						}
					});
					Toast.makeText(context, R.string.cannot_connect_to_server, Toast.LENGTH_SHORT).show();
					break;
				case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_STARTED_ACTION":
					// Replaces any dialog already showing with this message, for example on a
					// retry started from onListFragmentInteraction.
					showProgressDialog("Downloading Customization Options");
					break;

			}
		}
	}

}
