package com.jalvovex.core.host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.model.security.Module;
import com.jalvovex.core.model.security.SecurityModuleModel;
import com.jalvovex.core.ui.NavigationModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.dashboard.DrawerNavigationViewAdapter;
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPrefUtil;
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase;
import com.jalvovex.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The path every job test takes: the stand-in server with an administrator's profile (every right of every module,
 * the packages unpaid unless the test sets them), the app's host setting pointed at it, the launcher started through
 * the host loop and the user signed in on the sign-in screen. Jobs are then opened from the DashBoard's drawer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SignedInTest {
    protected static final String USER = "pat@example.com", PASSWORD = "secret1", EMPLOYEE = "0b9a8f7e-1111-4222-8333-944455556666";
    protected final Application app = RuntimeEnvironment.getApplication();
    protected StandInServer server;
    protected HostLoop loop;

    @Before
    public void pointHostAtStandIn() throws ReflectiveOperationException {
        // each test is a new process on a device: singletons must not keep the last test's application or rights
        for (Field f : new Field[]{Class.forName("com.jalvovex.core.crm.ServiceLocator$Companion").getDeclaredField("instance"),
                LocalBroadcastManager.class.getDeclaredField("mInstance"),
                ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance"),
                CoreRoomDatabase.class.getDeclaredField("INSTANCE")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        DashBoard.securityModuleModel = new SecurityModuleModel();
        DashBoardFilterPrefUtil.dashboardFilterModels = new ArrayList<>();
        app.setTheme(R.style.AppTheme); // the manifest's application theme, as a device gives the application context
        SharedPrefs.setPushDialogShownDate(app); // the weekly push prompt was answered (not now) on this device earlier
        server = StandInServer.start(USER, PASSWORD, EMPLOYEE);
        List<String> rights = allRights();
        Map<Integer, List<String>> grants = new HashMap<>();
        for (Enums.ModuleNames m : Enums.ModuleNames.values()) grants.put(m.getCode(), rights);
        server.setSecurity(grants);
        SharedPrefs.setHostUri1(server.url(), app);
        SharedPrefs.setHostUri2(server.url(), app);
    }

    /** The JSON names of every right a security Module holds. */
    protected static List<String> allRights() {
        List<String> rights = new ArrayList<>();
        for (Field f : Module.class.getDeclaredFields()) {
            JsonProperty p = f.getAnnotation(JsonProperty.class);
            if (p != null && f.getType() != String.class && f.getType() != Integer.class) rights.add(p.value());
        }
        return rights;
    }

    @After
    public void stopStandIn() throws InterruptedException {
        if (loop != null) loop.finishAll();
        // Calls already sent when the task ended get their answers, so none fails into the next test.
        for (int seen = -1; seen != server.requests().size(); Thread.sleep(500)) seen = server.requests().size();
        server.stop();
    }

    /** Starts the launcher, types the user and password into the sign-in screen and taps sign in. */
    protected void typeAndSignIn(String password, BooleanSupplier done) {
        loop = HostLoop.start();
        Activity activity = loop.getResumedActivity();
        ((EditText) activity.findViewById(R.id.editText_login_username)).setText(USER);
        ((EditText) activity.findViewById(com.bqecore.R.id.editText_login_password)).setText(password);
        activity.findViewById(R.id.button_login).performClick();
        runUntil(done);
    }

    /** Signs in with the right password and waits for the DashBoard and its first sync. */
    protected DashBoard signIn() {
        typeAndSignIn(PASSWORD, () -> loop.getResumedActivity() instanceof DashBoard);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
        return (DashBoard) loop.getResumedActivity();
    }

    /**
     * Runs the host until done holds (replies come on background threads) and the app has sent nothing new for half
     * a second, for 20 seconds at most.
     */
    protected void runUntil(BooleanSupplier done) {
        int seen = -1;
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            loop.run();
            if (done.getAsBoolean() && seen == server.requests().size()) break;
            seen = server.requests().size();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The drawer's item for module, as the DashBoard filled it (null when the drawer does not show it). */
    @SuppressWarnings("unchecked")
    protected static NavigationModel drawerItem(Enums.ModuleNames module) {
        try {
            Field values = DrawerNavigationViewAdapter.class.getDeclaredField("mValues");
            values.setAccessible(true);
            for (List<NavigationModel> group : ((Map<?, ArrayList<NavigationModel>>) values.get(null)).values())
                for (NavigationModel item : group) if (item.getName() == module) return item;
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the drawer's item for module (what its click listener does) and runs the host until the app is quiet. */
    protected Activity openDrawerItem(Enums.ModuleNames module) {
        DashBoard dashBoard = (DashBoard) loop.getResumedActivity();
        NavigationModel item = drawerItem(module);
        assertNotNull("the drawer shows no " + module, item);
        dashBoard.onNavigationItemClicked(item);
        runUntil(() -> true);
        return loop.getResumedActivity();
    }

    /** Picks a value in the selection view with this id, as its selection dialog hands it on. */
    protected static void pick(View screen, int id, String key, String name, Object item) {
        ((CoreSpinnerDialogView) screen.findViewById(id)).onItemSelected(key, name, item);
    }

    protected static void pick(Activity screen, int id, String key, String name, Object item) {
        pick(screen.getWindow().getDecorView(), id, key, name, item);
    }

    /** Chooses whom the submit screen sends to, again until it holds (the employee's own choice is set when its fetch ends). */
    protected void chooseSubmitTo(Activity submit, int position) {
        Spinner submitTo = submit.findViewById(R.id.spinnerSubmitEditSubmitTo);
        runUntil(() -> {
            boolean held = submitTo.getSelectedItemPosition() == position;
            if (!held) submitTo.setSelection(position, false);
            return held;
        });
    }

    /** The fragment of type shown by the resumed activity, looked up through every child fragment manager. */
    protected <T extends Fragment> T shownFragment(Class<T> type) {
        Activity top = loop.getResumedActivity();
        return top instanceof FragmentActivity ? find(((FragmentActivity) top).getSupportFragmentManager().getFragments(), type) : null;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager().getFragments(), type);
                if (child != null) return child;
            }
        }
        return null;
    }
}
