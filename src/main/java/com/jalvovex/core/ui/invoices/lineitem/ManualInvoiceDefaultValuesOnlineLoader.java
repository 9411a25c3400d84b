/*
 * Sends a manual-invoice payload to the core server's ManualInvoice/PutInvoice endpoint as a PUT
 * request on the loader's background thread, and delivers the server's reply, parsed into a
 * ManualInvoiceModel, as the loader result. The auth token is read from the current local account
 * once, when the loader is built, and is reused for the request. Caught request failures are
 * logged, most are also reported through the OnErrorListener, and in each caught case the result
 * is null.
 */
package com.jalvovex.core.ui.invoices.lineitem;

import android.content.Context;
import android.media.DeniedByServerException;

import androidx.loader.content.AsyncTaskLoader;

import com.jalvovex.core.global.LocalAccountAccessor;
import com.jalvovex.core.model.auxilary.InvoiceLineItemModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.invoice.ManualInvoiceModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

import java.util.List;

public class ManualInvoiceDefaultValuesOnlineLoader extends AsyncTaskLoader<ManualInvoiceModel> {
    private List<InvoiceLineItemModel> invoiceLineItemModel;
    private String manualInvoiceNode;
    private String auth;

    /**
     * Reads the token at construction time, so an account switch after this point does not change
     * the token used by loadInBackground; a null current account would throw here.
     */
    public ManualInvoiceDefaultValuesOnlineLoader(Context context, String manualInvoiceNode, OnErrorListener err) {
        super(context);
        this.manualInvoiceNode = manualInvoiceNode;
        LocalAccountAccessor localAccountAccessor = new LocalAccountAccessor(context);
        auth = localAccountAccessor.getCurrentAccount().getAuthToken();
        errorListener = err;
    }

    @Override
    public ManualInvoiceModel loadInBackground() {
        ManualInvoiceModel manualInvoiceModel = null;
        CoreNetworkUtils networkUtils = new CoreNetworkUtils();
        try {
            String requestUrl = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false) + "/api//ManualInvoice/PutInvoice/";
            // The payload string is sent as given, with "PUT" named as the method, and the
            // response body is mapped to ManualInvoiceModel.
            manualInvoiceModel = networkUtils.post(requestUrl, auth, manualInvoiceNode, ManualInvoiceModel.class, "PUT",false,false,null);
        } catch (IOGeneralException e) {
            e.printStackTrace();
        } catch (UnauthorizedException e) {
            // Authorization, not-found, timeout and server failures all report a null message, so
            // the listener cannot tell these four cases apart.
            errorListener.onErrorOccurred(null);
            e.printStackTrace();
        } catch (NotFound404Exception e) {
            errorListener.onErrorOccurred(null);
            e.printStackTrace();
        } catch (TimeoutException e) {
            errorListener.onErrorOccurred(null);
            e.printStackTrace();
        } catch (ServerException e) {
            errorListener.onErrorOccurred(null);
            e.printStackTrace();
        } catch (DeniedByServerException e) {
            // These two cases pass the exception's localized message, so the listener can show
            // text that came with the failure.
            errorListener.onErrorOccurred(e.getLocalizedMessage());
            e.printStackTrace();
        } catch (ExpectationFailedException e) {
            errorListener.onErrorOccurred(e.getLocalizedMessage());
            e.printStackTrace();
        }
        // Stays null when any caught exception occurred.
        return manualInvoiceModel;
    }

    /**
     * Set only by the constructor; the catch blocks call it without a null check.
     */
    OnErrorListener errorListener;

    public interface OnErrorListener {

        void onErrorOccurred(String errorMessage);
    }
}
