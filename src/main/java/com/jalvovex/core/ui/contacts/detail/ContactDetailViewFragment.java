/*
 * Shows a contact's name and its address list, and refreshes the contact from the server. The ids
 * are read from the host activity's intent extras. onCreateView binds whatever ContactsCRUD has
 * stored locally. onResume starts DownloadFreshData when the internet is available, then replaces
 * the address list fragment. DownloadFreshData fetches the contact on a worker thread, saves it
 * locally and rebinds the name on the main thread. Swipe-to-refresh runs the same task, or shows
 * an offline message.
 */
package com.jalvovex.core.ui.contacts.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.media.DeniedByServerException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.URLUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.ContactModel;
import com.jalvovex.core.model.auxilary.UploadModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.ContactsCRUD;
import com.jalvovex.core.poseidon.storage.crud.UploaderCURD;
import com.jalvovex.core.ui.BaseDetailViewFragment;
import com.jalvovex.core.ui.address.AddressListAdapter;
import com.jalvovex.core.ui.address.AddressListFragment;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.Observable;

public class ContactDetailViewFragment extends BaseDetailViewFragment implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Captured in onCreate so the background task has a context for saving the downloaded contact.
     */
    private Context mcontext;
    private TextView contactName;
    private ContactModel model;

    /**
     * Supplies the message and guid used by the delete-failed dialog; it must be set before
     * showDeleteFailedDialog runs.
     */
    private UploadModel pendingUpload;

    private MaterialAlertDialogBuilder dialogBuilder;

    /**
     * Stores both ids in the fragment arguments, under the same keys the activity intent uses.
     */
    public static ContactDetailViewFragment newInstance(String entity_id, String parent_entity_id) {
        ContactDetailViewFragment b = new ContactDetailViewFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id);
        args.putString("com.jalvovex.core.ui.key_parent_guid", parent_entity_id);

        b.setArguments(args);

        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = getContext();
        dialogBuilder = new MaterialAlertDialogBuilder(getContext());
        // Both ids come from the host activity's intent extras; entity_id is read again in
        // onCreateView.
        entity_id = getActivity().getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");
        parent_entity_id = getActivity().getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        dialogBuilder = new MaterialAlertDialogBuilder(getContext());

        View layout = inflater.inflate(R.layout.fragment_contact_detail, container, false);

        setHasOptionsMenu(true);

        // The base class's common views are set up before initViews and before the refresh
        // listener is attached to swipeListView.
        super.initCommonViews(layout);

        initViews(layout);

        entity_id = getActivity().getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");

        swipeListView.setOnRefreshListener(this);

        // The locally stored copy is shown at once. If none is stored, the name stays empty until
        // a download succeeds.
        if( (model = ContactsCRUD.get(getContext(),  entity_id)) != null)
            bindModelToViews(model);

        return layout;
    }


    private void initViews(View v) {
        contactName = (TextView) v.findViewById(R.id.textViewContactDetailName);
    }


    /**
     * A missing first or last name adds nothing. For example, first "Ann" and last "Lee" give "Ann
     * Lee", and a null first name with last "Lee" gives " Lee". A null or empty last name shows
     * the contact ID instead, even when a first name exists.
     */
    private void bindModelToViews(ContactModel model){
        StringBuilder nameFL = new StringBuilder().append((model.getFirstName() == null) ? "" : model.getFirstName())
                .append((model.getLastName() == null) ? "" : " "+ model.getLastName());

        if(model.getLastName() != null && !model.getLastName().equalsIgnoreCase(""))
            contactName.setText(nameFL);
        else
            contactName.setText(model.getContactID());

    }

    private void showDeleteFailedDialog() {
        // Cancel-delete removes the pending upload record and finishes the activity, while dismiss
        // only closes the dialog and keeps the record. setCancelable(false) forces one of the two
        // choices.
        dialogBuilder.setTitle(R.string.could_not_delete)
                .setMessage(pendingUpload.getMessage())
                .setNegativeButton(R.string.cancel_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UploaderCURD.remove(getContext(), pendingUpload.getGuid());
                        dialog.dismiss();
                        exitToList();
                    }
                })
                .setNeutralButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false).show();
    }

    private void exitToList() {
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including a return from the edit screen, so a saved edit is
        // fetched again when online.
        if(Utils.isInternetAvailablity(getContext()))
            new DownloadFreshData().execute();

        // The address list for this entity is rebuilt in detail mode on each resume, replacing any
        // earlier instance in the container.
        AddressListFragment addressListFragment = AddressListFragment.newInstance(entity_id, AddressListAdapter.Mode.Detail , Enums.ModuleNames.Client);
        getFragmentManager().beginTransaction()
                .replace(R.id.frameLayoutContactDetailAddresses,addressListFragment, "AddressListFragment").commit();

    }

    @Override
    public void onRefresh() {
        if (Utils.isInternetAvailablity(getContext())) {
            new DownloadFreshData().execute();
        }else{
           // No task is started here, so the refresh spinner the swipe gesture turned on has to be
           // stopped by hand.
           Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
            swipeListView.setRefreshing(false);
            }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and drive the refresh spinner.
     * doInBackground runs the network call and the local save off it.
     */
    class DownloadFreshData extends AsyncTask<Void, Void, ContactModel>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            swipeListView.setRefreshing(true);
        }

        @Override
        protected ContactModel doInBackground(Void... voids) {

            ContactModel model = null;

            try {

                // The URL is the Contacts endpoint plus entity_id. The request is a GET sent with
                // the stored auth token and no body, and its reply is parsed into a ContactModel.
                model = new CoreNetworkUtils().post(URLUtils.getSimpleGetURLFor("Contacts",
                        getContext()) + entity_id,
                        AuthenticationUtils.getAuthTokenIfAny(getContext()),
                        null,
                        ContactModel.class,
                        "GET",
                        false,
                        false,
                        null);

            } catch (IOGeneralException e) {
                // Every caught failure is only logged, which leaves model null, so nothing is
                // saved or rebound.
                e.printStackTrace();
            }catch (UnauthorizedException e) {
                e.printStackTrace();
            } catch (NotFound404Exception e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (ServerException e) {
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                e.printStackTrace();
            }


            // The fresh copy is saved before returning, so later local reads, such as the next
            // onCreateView, see it.
            if(model != null)
                ContactsCRUD.update(mcontext, model);

            return model;
        }

        @Override
        protected void onPostExecute(ContactModel contactModel) {

            if(contactModel != null)
                bindModelToViews(contactModel);

            // The spinner is cleared whether or not the download succeeded.
            if(swipeListView.isRefreshing())
                swipeListView.setRefreshing(false);
        }
    }

    @Override
    public void update(Observable o, Object arg) {

    }
}
