/*
 * Base AsyncTask that lets subclasses throw a fixed set of checked exceptions from background work
 * and receive either the exception or the result in one UI-thread callback. The final
 * doInBackground catches those seven types, stores the exception and returns null. The final
 * onPostExecute then passes the stored exception and the result together. Runtime exceptions are
 * not caught and still propagate out of doInBackground.
 */
package com.jalvovex.core.ui.authentication;

import android.media.DeniedByServerException;
import android.os.AsyncTask;

import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;

public abstract class ThrowableAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>{
    /**
     * Written on the background thread and read in onPostExecute on the UI thread; null means
     * success, and the field is never reset.
     */
    private Exception exception = null;

    @Override
    protected final Result doInBackground(Params... paramses) {
        try {
            return doInBackgroundWithException(paramses);
        }catch (IOGeneralException e) {
            e.printStackTrace();
            exception = e;
        }catch (TimeoutException e) {
            e.printStackTrace();
            exception = e;
        }catch (ServerException e) {
            e.printStackTrace();
            exception = e;
        }catch (UnauthorizedException e) {
            e.printStackTrace();
            exception = e;
        }catch (NotFound404Exception e) {
            e.printStackTrace();
            exception = e;
        }catch (DeniedByServerException e) {
            e.printStackTrace();
            exception = e;
        }catch (ExpectationFailedException e) {
            e.printStackTrace();
            exception = e;
        }
        // Reached only after a catch, so subclasses receive a non-null error together with a null
        // result.
        return null;
    }

    @Override
    protected final void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Forwards to the two-argument callback that subclasses implement.
        onPostExecute(exception, result);
    }

    abstract protected void onPostExecute(Exception error, Result data);
    /**
     * The throws list must stay in step with the catch blocks above, since any checked type added
     * here needs its own catch.
     */
    abstract protected Result doInBackgroundWithException(Params... paramses) throws IOGeneralException, TimeoutException, ServerException, UnauthorizedException, NotFound404Exception, DeniedByServerException, ExpectationFailedException;
}
