/*
 * Shows one dashboard widget's linked documents in a paged, pull-to-refresh list, and lets the
 * user rename the widget inline. On view creation the list is filled from data the persistence
 * manager holds for the widget ID. If reading attachments is allowed, the fragment also asks
 * FilterOptionsIntentService for the widget's filter options. Their success broadcast, matched by
 * the TAG suffix, either fetches the first page or resumes paging through ScrollUtils. Each page
 * arrives as a local broadcast, is merged into the models field, saved for the session, written
 * through LinkedFileCRUD and handed to the adapter. The broadcast receiver and the network
 * observer are attached in onResume and detached in onPause, so results are handled only while the
 * fragment is resumed.
 */
package com.jalvovex.core.ui.dashboard.documentwidget

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.LinkedFileModel
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.custom.endlessscroll.ScrollUtils
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.dashboard.updateWidget
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import java.util.Observable
import java.util.Observer

/**
 * Acts as its own network-state Observer, swipe-refresh listener, endless-scroll paging callback
 * and web-link click handler for the adapter.
 */
class DashboardDocumentListWidgetFragment : Fragment(), Observer,
    SwipeRefreshLayout.OnRefreshListener,
    OnPageScrolled, WebLinkViewListener {

	private var dialogBuilder: MaterialAlertDialogBuilder? = null

	private var textViewEmptyDashboardWidget: TextView? = null
	private var emptyLinearlayoutDashboardWidget: ViewGroup? = null
	/**
	 * Recreated on every document-download-started broadcast; whichever dialog is still showing is
	 * dismissed first.
	 */
	var myLoadingDialog: ProgressDialog? = null
	private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
	/**
	 * Created either from persisted data in onCreateView or on the first page broadcast; after
	 * that, pages reach it only through updateNextPage.
	 */
	private var todoWidgetRecyclerViewAdapter: DocumentWidgetRecyclerViewAdapter? = null

	internal var widget: Widget? = null
	private var isOnline: Boolean = false
	lateinit var networkReceiver: NetworkChangeReceiver

	private var recyclerViewToDoList: GilgameshEndlessRecyclerView? = null
	private var swipeListView: SwipeRefreshLayout? = null
	private lateinit var editTextWidgetHeading: EditText
	private var fab: FloatingActionButton? = null
	private var imageViewMarginQuickFilter: ImageView? = null
	lateinit var textViewWidgetName: TextView
	/**
	 * All permission flags start as true and are overwritten by setAttachmentsSecurity only when
	 * the module supplies the matching rule, so an absent rule leaves access granted.
	 */
	private var allowUpdateBooleanAttachmentDesc: Boolean? = true

	lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

	private var allowAddBooleanAttachments: Boolean? = true
	private var allowDeleteBooleanAttachments: Boolean? = true
	private var allowReadBooleanAttachments: Boolean? = true
	private var allowUpdateBooleanAttachments: Boolean? = true
	private var securityModuleAttachments: Module? = Module()
	/**
	 * Holds every page received so far for this widget; the adapter is given copies, so this list
	 * is the single source that pages are merged into.
	 */
	private var models: ArrayList<LinkedFileModel>? = ArrayList()

	/**
	 * One receiver per fragment instance, registered in onResume and unregistered in onPause.
	 */
	private var downloadDocumentListBroadcastReceiver: DocumentWidgetBroadcastReceiver =
		DocumentWidgetBroadcastReceiver()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		dashBoardPersistenceManager = DashBoardPersistenceManager(context)
		dialogBuilder = MaterialAlertDialogBuilder(requireContext())
		confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())

		// Must be assigned before setAttachmentsSecurity runs, because that method reads the flags
		// from this field.
		securityModuleAttachments = DashBoard.securityModuleModel.getAttachmentSecurityModule()
		setAttachmentsSecurity()
		if (arguments != null) {
			// The key matches the one newInstance writes; onCreateView dereferences widget with
			// !!, so the fragment has to be created through newInstance.
			widget = arguments?.getParcelable("com.jalvovex.core.ui.key_model")
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.dashboard_list_widget, container, false)
		// This request is what starts paging: its success broadcast lands in the receiver's filter
		// branch, so with read access denied no page is fetched on open.
		if (allowReadBooleanAttachments!!) {
			FilterOptionsIntentService.startActionDashbOardFilterOptions(
				requireContext(),
				widget!!.getDashboardWidget_ID(),
				TAG
			)
		}
		setHasOptionsMenu(true)
		recyclerViewToDoList =
			view.findViewById<View>(com.bqecore.R.id.recyclerViewDashBoardListWidget) as GilgameshEndlessRecyclerView
		fab = view.findViewById<View>(com.bqecore.R.id.fab) as FloatingActionButton
		swipeListView = view.findViewById<View>(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget) as
				SwipeRefreshLayout
		imageViewMarginQuickFilter =
			view.findViewById<View>(com.bqecore.R.id.imageViewMarginQuickFilter) as ImageView
		textViewWidgetName = view.findViewById<View>(R.id.tvWidgetTitle) as TextView
		emptyLinearlayoutDashboardWidget =
			view.findViewById<View>(com.bqecore.R.id.emptyLinearlayoutDashboardWidget) as ViewGroup
		textViewEmptyDashboardWidget =
			view.findViewById<View>(com.bqecore.R.id.textViewEmptyDashboardWidget) as TextView
		editTextWidgetHeading = view.findViewById<View>(R.id.etWidgetTitle) as EditText
		fab?.hide()
		swipeListView!!.setOnRefreshListener(this)

		textViewWidgetName.text = widget!!.getName()
		editTextWidgetHeading.setText(widget!!.getName())

		// When nothing is persisted for this widget ID, neither the list nor the empty panel is
		// toggled here; the layout defaults stay until the first page broadcast.
		val persistedWidget = dashBoardPersistenceManager.getWidget(widget!!.getDashboardWidget_ID())
		if (persistedWidget != null) {
			models = persistedWidget.widgetData as ArrayList<LinkedFileModel>
			if (models != null) {
				if (models!!.size > 0) {
					recyclerViewToDoList!!.layoutManager = LinearLayoutManager(context)
					// ArrayList(models!!) hands the adapter a copy, so the receiver's later
					// appends to models change the adapter only via updateNextPage.
					todoWidgetRecyclerViewAdapter =
						DocumentWidgetRecyclerViewAdapter(
							requireContext(),
							ArrayList(models!!),
							this
						)
					recyclerViewToDoList!!.adapter = todoWidgetRecyclerViewAdapter
					handleEmptyList(true)
				} else {
					handleEmptyList(false)
				}
			} else {
				handleEmptyList(false)
			}
		}

		// The filter screen receives the Dashboard module name and the widget so that it can edit
		// this widget's filter.
		imageViewMarginQuickFilter!!.setOnClickListener {
			val intent = Intent(activity, FilterActivity::class.java)
			intent.putExtra(
				"com.jalvovex.core.ui.KEY_MODULE",
				Enums.ModuleNames.Dashboard
			)
			intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
			startActivity(intent)
		}
		// Scrolling near the end calls onPageNext, which requests the next page from the page sync
		// service.
		recyclerViewToDoList!!.addPagingListener(this)
		lsiteners()
		return view
	}


	/**
	 * Sets up inline editing of the widget title: a touch enters edit mode, and the keyboard's
	 * Done key validates, saves and leaves it.
	 */
	private fun lsiteners() {

		editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
		// setRawInputType sets the keyboard type without changing the field's other input
		// behaviour, so the Done action stays on a text keyboard.
		editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)

		// Returning false lets the EditText go on with its normal touch handling, such as focus
		// and cursor placement.
		editTextWidgetHeading.setOnTouchListener { _, _ ->
			editTextWidgetHeading.isCursorVisible = true
			editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
			false
		}

		editTextWidgetHeading.setOnEditorActionListener { _, actionId, _ ->
			var handled = false
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				if (editTextWidgetHeading.text.toString().isNotBlank()) {
					editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(
						0,
						0,
						R.drawable.ic_edit_24dp_small,
						0
					)
					editTextWidgetHeading.isCursorVisible = false
					widget?.setName(editTextWidgetHeading.text.toString())
					val imm =
						context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
					imm.hideSoftInputFromWindow(view?.windowToken, 0)

					// Requires the parent to be a DashBoardContentFragment; the title is copied to
					// the currently selected tab, on the assumption that this widget is the one
					// shown.
					val currentlySelectedTab =
						(parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
					val tabAt =
						(parentFragment as DashBoardContentFragment).tabLayout.getTabAt(
							currentlySelectedTab
						)
					tabAt?.text = widget!!.getName()
					// The renamed widget is persisted only when the fragment still has a context.
					context?.let { it1 ->
						updateWidget(
							widget!!,
							it1
						)
					}
				} else {
					Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
				}
				handled = true
			}
			// Done is reported as handled even when the title is blank; any other action returns
			// false and gets default handling.
			handled
		}
	}

	/**
	 * Copies each accessibility value out of the attachment security module into the matching
	 * flag, skipping any rule the module returns as null.
	 */
	private fun setAttachmentsSecurity() {
		if (securityModuleAttachments != null) {
			val allowAddNew = securityModuleAttachments!!.getAllow_Add_New()
			if (allowAddNew != null) {
				allowAddBooleanAttachments = allowAddNew.getIsAccessible()
			}
			val allowDelete = securityModuleAttachments!!.getAllow_Delete()
			if (allowDelete != null) {
				allowDeleteBooleanAttachments = allowDelete.getIsAccessible()
			}
			val allowRead = securityModuleAttachments!!.getAllow_Read()
			if (allowRead != null) {
				allowReadBooleanAttachments = allowRead.getIsAccessible()
			}
			val allowUpdate = securityModuleAttachments!!.getAllow_Update()
			if (allowUpdate != null) {
				allowUpdateBooleanAttachments = allowUpdate.getIsAccessible()
			}

			val allowUpdateDescription = securityModuleAttachments!!.getAllow_Update_Description()
			if (allowUpdateDescription != null) {
				allowUpdateBooleanAttachmentDesc = allowUpdateDescription.getIsAccessible()
			}
		}

	}

	override fun onResume() {
		// These are the actions the receiver below dispatches on; the filter action carries TAG as
		// a suffix, and TAG is a companion value, so every instance of this fragment matches the
		// same filter broadcast.
		val persistedIntentActions = ArrayList<String>()

		persistedIntentActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_DOWNLOAD_SUCCESS_ACTION")
		persistedIntentActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_DOWNLOAD_STARTED_ACTION")
		persistedIntentActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_WIDGET_DOWNLOAD_STARTED_ACTION")
		persistedIntentActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_WIDGET_DOWNLOAD_SUCCESS_ACTION")
		persistedIntentActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION")
		persistedIntentActions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
		persistedIntentActions.add(
			"com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG
		)

		val intentFilter = BroadcastUtils.buildIntentFilter(persistedIntentActions)
		LocalBroadcastManager.getInstance(requireActivity())
			.registerReceiver(downloadDocumentListBroadcastReceiver, intentFilter)

		// A fresh receiver is built on every resume, while the observable is shared; onPause
		// removes this observer from it so updates do not reach a paused fragment.
		networkReceiver = NetworkChangeReceiver()
		NetworkChangeReceiver.getObservable().addObserver(this)
		super.onResume()
	}


	override fun onPause() {
		super.onPause()
		// Session data saved through saveForSession during paging is persisted here each time the
		// fragment pauses.
		dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
		LocalBroadcastManager.getInstance(requireActivity())
			.unregisterReceiver(downloadDocumentListBroadcastReceiver)
		LocalBroadcastManager.getInstance(requireActivity())
			.unregisterReceiver(networkReceiver)
		NetworkChangeReceiver.getObservable().deleteObserver(this)
	}

	override fun onRefresh() {
		// When online, a refresh re-requests filter options, which restarts paging through the
		// filter success branch; when offline, the spinner is stopped right away and a snackbar is
		// shown.
		if (Utils.isInternetAvailablity(context)) {
			FilterOptionsIntentService.startActionDashbOardFilterOptions(
				requireContext(),
				widget!!.getDashboardWidget_ID(),
				TAG
			)
			swipeListView!!.isRefreshing = true
		} else {
			Snackbar.make(
				requireActivity().findViewById(android.R.id.content),
				R.string.offline_message,
				Snackbar.LENGTH_SHORT
			)
				.show()
			swipeListView!!.isRefreshing = false
		}
	}

	override fun onWebLinkView(filesModel: LinkedFileModel) {
		// Opens the file URL in whatever app handles ACTION_VIEW; if no app is installed, a toast
		// is shown instead of crashing.
		val intent = Intent(Intent.ACTION_VIEW, Uri.parse(filesModel?.getFileURL()))
		try {
			startActivity(intent)
		} catch (e: ActivityNotFoundException) {
			Toast.makeText(context, R.string.message_app_not_available, Toast.LENGTH_LONG).show()
		}
	}

	override fun update(observable: Observable, arg: Any) {
		// The network observable is expected to pass a Boolean; only a change to offline produces
		// visible feedback.
		isOnline = arg as Boolean
		if (!isOnline) {
			Snackbar.make(requireView(), R.string.internet_offline_status, Snackbar.LENGTH_LONG)
				.show()
		}
	}

	private fun viewDownloadedFile(uri: Uri) {
		val intent = Intent(Intent.ACTION_VIEW)
		// The MIME type comes from the content resolver, so the chooser can pick an app suited to
		// the downloaded file.
		intent.setDataAndType(uri, requireContext().contentResolver.getType(uri))
		// The read-permission grant lets the viewing app open a content URI; keeping it out of
		// recents hides the viewer task from the recents list.
		intent.flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_GRANT_READ_URI_PERMISSION
		try {
			startActivity(intent)
		} catch (e: ActivityNotFoundException) {
			Toast.makeText(context, R.string.message_app_not_available, Toast.LENGTH_LONG).show()
		}
	}

	private fun showProgressDialog() {
		// Indeterminate and cancelable, so the user can back out of a download that never reports
		// completion.
		myLoadingDialog = ProgressDialog(activity)
		myLoadingDialog?.isIndeterminate = true
		myLoadingDialog?.setCancelable(true)
		myLoadingDialog?.setMessage("Downloading...")
		myLoadingDialog?.show()
	}

	override fun onPageNext(
		pageSize: Int,
		pageNumber: Int,
		numberOfPagesThousandWise: Int,
		showProgress: Boolean
	) {
		// Page results come back asynchronously as the widget-download-success broadcast, carrying
		// the page number that decides replace or append.
		DashboardDocumentWidgetPageSyncIntentService.startActionGetPage(
			context,
			pageSize,
			pageNumber,
			widget,
			showProgress
		)
	}

	/**
	 * An inner class so that it can read and replace the fragment's models, adapter and views
	 * directly.
	 */
	inner class DocumentWidgetBroadcastReceiver : BroadcastReceiver() {

		override fun onReceive(context: Context, intent: Intent) {
			val action = intent.action
			if (action.equals(
					"com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_WIDGET_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true
				)
			) {
				swipeListView!!.isRefreshing = false
				// The page arrives as a serialized array; when the extra is absent, models is null
				// and the list is left unchanged.
				val models =
					if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS"))
						intent.getSerializableExtra(
							"com.jalvovex.core.ui.KEY_MODELS"
						) as Array<LinkedFileModel>
					else
						null

				val pageNumber =
					if (intent.hasExtra(
							"com.jalvovex.core.ui.KEY_PAGE_NUMBER"
						)
					) {
						intent.getIntExtra(
							"com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0
						)
					} else {
						0
					}

				// Page 0 replaces the list and later pages append to it. Example: with 25 cached
				// items, page 1 carrying 25 gives 50, while a page 0 carrying 10 leaves exactly
				// 10.
				if (pageNumber == 0) {
					if (models != null) {
						this@DashboardDocumentListWidgetFragment.models =
							ArrayList<LinkedFileModel>(listOf(*models))
					}
				} else if (models != null)
					models.forEach {
						this@DashboardDocumentListWidgetFragment.models!!.add(it)
					}
				// Saved under the widget ID, which is the same key onCreateView reads back to fill
				// the list before any network data arrives.
				dashBoardPersistenceManager.saveForSession(
					this@DashboardDocumentListWidgetFragment.models,
					widget!!.getDashboardWidget_ID()
				)
				// The adapter is given the whole accumulated list, not only the page from this
				// broadcast.
				if (todoWidgetRecyclerViewAdapter != null) {
					todoWidgetRecyclerViewAdapter!!
						.updateNextPage(this@DashboardDocumentListWidgetFragment.models!!)
				} else {
					recyclerViewToDoList!!.layoutManager = LinearLayoutManager(context)
					todoWidgetRecyclerViewAdapter =
						DocumentWidgetRecyclerViewAdapter(
							requireActivity(),
							ArrayList(this@DashboardDocumentListWidgetFragment.models!!),
							this@DashboardDocumentListWidgetFragment
						)
					recyclerViewToDoList!!.adapter = todoWidgetRecyclerViewAdapter
				}
				swipeListView!!.isRefreshing = false

				// Emptiness is judged by the accumulated list, not by the page in this broadcast.
				val allModels = this@DashboardDocumentListWidgetFragment.models
				if (allModels != null && allModels.size != 0) handleEmptyList(true) else handleEmptyList(
					false
				)

				// The full accumulated list is written on every page, so items from earlier pages
				// are inserted again each time.
				LinkedFileCRUD.insertBulk(
					context,
					this@DashboardDocumentListWidgetFragment.models!!
				)
			} else if (action.equals(
					"com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_WIDGET_DOWNLOAD_STARTED_ACTION",
					ignoreCase = true
				)
			) {
				swipeListView!!.isRefreshing = true
			} else if (action.equals(
					"com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION",
					ignoreCase = true
				)
			) {
				swipeListView!!.isRefreshing = false
				// A failed list download also closes any document-download dialog that is still
				// open.
				if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
					if (myLoadingDialog != null) {
						myLoadingDialog!!.dismiss()
					}
				}
				// The service's own message is shown, and an empty string is used if the extra is
				// null.
				if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"))
					UIutils.showSnackbarInFragment(
						view,
						"Dismiss",
						intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "",
						Toast.LENGTH_SHORT,
						true
					)
			} else if (action.equals(
					"com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION",
					ignoreCase = true
				)
			) {
				swipeListView!!.isRefreshing = false
				if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
					if (myLoadingDialog != null) {
						myLoadingDialog!!.dismiss()
					}
				}
				// The snackbar shows a fixed text, and it appears only when the intent carries the
				// result-message extra.
				if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"))
					UIutils.showSnackbarInFragment(
						view,
						"Dismiss",
						"Error downloading. Unable to find application to perform this action  or  file not supported.",
						Toast.LENGTH_SHORT,
						true
					)
			} else if (action.equals(
					"com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true
				)
			) {
				if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
					if (myLoadingDialog != null) {
						myLoadingDialog!!.dismiss()
					}
				}
				// On a document download, the result-message extra holds the downloaded file's URI
				// string, which is then opened for viewing.
				val uri = Uri.parse(intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"))
				viewDownloadedFile(uri)
			} else if (action.equals(
					"com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DOCUMENT_DOWNLOAD_STARTED_ACTION",
					ignoreCase = true
				)
			) {
				// Dismissing the current dialog before creating a new one keeps only one progress
				// dialog on screen.
				if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
					if (myLoadingDialog != null) {
						myLoadingDialog!!.dismiss()
					}
				}
				showProgressDialog()
			} else if (action.equals(
					"com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG,
					ignoreCase = true
				)
			) {
				// Nothing cached yet: fetch the first page, otherwise resume paging from the local data
				if (models != null && models!!.size == 0) {
					// Page 0 with a page size of 25 and the progress flag set.
					DashboardDocumentWidgetPageSyncIntentService.startActionGetPage(
						requireActivity(), 25,
						0, widget, true
					)
					return
				}
				// Given the number of items already held (for example 50), ScrollUtils sets where
				// paging continues, so cached pages are not fetched again.
				ScrollUtils.updateLocalDataSet(models!!.size, this@DashboardDocumentListWidgetFragment)
			}
		}
	}

	/**
	 * True shows the list and hides the empty panel; false hides the list and fills the empty
	 * panel's message with the widget's name.
	 */
	private fun handleEmptyList(b: Boolean) {
		if (b) {
			recyclerViewToDoList!!.visibility = View.VISIBLE
			emptyLinearlayoutDashboardWidget!!.visibility = View.GONE
		} else {
			recyclerViewToDoList!!.visibility = View.GONE
			emptyLinearlayoutDashboardWidget!!.visibility = View.VISIBLE
			var emptyWidgetMessage: String =
				String.format(
					getString(R.string.empty_widget_message),
					widget!!.getWidgetName()
				)
			textViewEmptyDashboardWidget!!.text = emptyWidgetMessage
		}

	}

	/**
	 * newInstance stores the widget under the same key that onCreate reads, and TAG doubles as the
	 * suffix that marks this fragment's filter broadcasts.
	 */
	companion object {
		var TAG = "DashboardDocumentListWidgetFragment"
		fun newInstance(widget: Widget): DashboardDocumentListWidgetFragment {
			val frag = DashboardDocumentListWidgetFragment()
			val args = Bundle()

			args.putParcelable("com.jalvovex.core.ui.key_model", widget)
			frag.arguments = args
			return frag
		}

	}
}
