package com.jalvovex.core.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.provider.CalendarContract;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Does the device's part under Robolectric and no more: initialises the default FirebaseApp (as
 * FirebaseInitProvider does from the build's google-services values, which this project lacks: stand-in
 * options whose API key no Firebase backend accepts, with data collection off, so nothing leaves 127.0.0.1),
 * creates the manifest's content providers
 * (a process start does; androidx.startup initialises WorkManager this way) and the device's calendar provider
 * (a stand-in, CalendarProviderStandIn), starts the launcher activity,
 * then, until nothing new happens, idles the loopers, brings up each started activity (pausing the one below),
 * runs each started service intent (each started component gets a parcelled copy of its Intent, as on a
 * device) and, when the top one finishes, hands its result to the activity that started it for one and
 * resumes the one below.
 */
public final class HostLoop {
    private static final int MAX_ROUNDS = 200;
    private static final int QUIET_ROUNDS = 3;

    /** One activity on the task stack. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final Activity caller;
        boolean resumed = true;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final List<Entry> stack = new ArrayList<>();
    private final Set<BroadcastReceiver> toldConnectivity = Collections.newSetFromMap(new IdentityHashMap<>());

    /** Creates the manifest's content providers as a process start does, starts the launcher activity and runs until the app is quiet. */
    public static HostLoop start() {
        HostLoop loop = new HostLoop();
        if (FirebaseApp.getApps(loop.app).isEmpty()) {
            // a device's default handler ends the process; Crashlytics wraps it and needs one
            if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler(HostLoop::crash);
            ApplicationInfo info = shadowOf(loop.app.getPackageManager()).getInternalMutablePackageInfo(loop.app.getPackageName()).applicationInfo;
            if (info.metaData == null) info.metaData = new Bundle();
            info.metaData.putBoolean("firebase_data_collection_default_enabled", false);
            FirebaseApp.initializeApp(loop.app, new FirebaseOptions.Builder().setApplicationId("1:1:android:0")
                    .setApiKey("stand-in").setProjectId("stand-in").setGcmSenderId("1").build());
        }
        loop.createProviders();
        loop.provideCalendar();
        com.jalvovex.stubs.cloud.CloudRoutes.install(); // the cloud storage hosts go to the stand-in (stubs/server/.../cloud)
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(loop.app.getPackageName());
        List<ResolveInfo> found = loop.app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        main.setComponent(new ComponentName(loop.app, found.get(0).activityInfo.name));
        loop.launch(main, -1, null);
        loop.run();
        return loop;
    }

    private static void crash(Thread thread, Throwable e) {
        if (e instanceof RuntimeException) throw (RuntimeException) e;
        if (e instanceof Error) throw (Error) e;
        throw new IllegalStateException(e);
    }

    private void createProviders() {
        PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (info.providers == null) return;
        for (ProviderInfo provider : info.providers) {
            ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(provider.authority.split(";")[0]);
            if (client != null) client.close();
        }
    }

    /** Registers the device's calendar provider, which Robolectric has not (the stand-in CalendarProviderStandIn), once a run. */
    private void provideCalendar() {
        ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(CalendarContract.AUTHORITY);
        if (client != null) {
            client.close();
            return;
        }
        ProviderInfo calendar = new ProviderInfo();
        calendar.authority = CalendarContract.AUTHORITY;
        Robolectric.buildContentProvider(CalendarProviderStandIn.class).create(calendar);
    }

    /** The activity on top, or null when every activity has finished. */
    public Activity getResumedActivity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Ends the task as the device does when the app's task is closed: destroys every activity, top first (their ViewModels' work is cancelled). */
    public void finishAll() {
        idleLoopers();
        while (!stack.isEmpty()) close(stack.remove(stack.size() - 1));
        idleLoopers();
    }

    /** Runs rounds until none brings anything new (a few quiet rounds let background threads post back). */
    public HostLoop run() {
        int quiet = 0;
        for (int round = 0; round < MAX_ROUNDS && quiet < QUIET_ROUNDS; round++) {
            if (step()) {
                quiet = 0;
            } else {
                quiet++;
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        return this;
    }

    private boolean step() {
        boolean changed = false;
        idleLoopers();
        changed |= deliverStickyConnectivity();
        // Robolectric hands the started activities out last first; a device starts them in order (startActivities)
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; (next = shadowApp.getNextStartedActivityForResult()) != null; started.add(0, next))
            shadowApp.getNextStartedActivity();
        for (ShadowActivity.IntentForResult next : started) {
            launch(next.intent, next.requestCode, getResumedActivity());
            changed = true;
        }
        // a device brings up the started activity before a service started in the same step has run
        Intent service;
        while ((service = shadowApp.getNextStartedService()) != null) {
            runService(service);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (entry.controller.get().isFinishing()) {
                stack.remove(i);
                finish(entry);
                changed = true;
            }
        }
        if (!stack.isEmpty()) {
            Entry top = stack.get(stack.size() - 1);
            if (!top.resumed) {
                top.controller.restart().resume();
                top.resumed = true;
                changed = true;
            }
        }
        return changed;
    }

    /**
     * A device hands its sticky connectivity broadcast to each newly registered receiver on the receiver's thread,
     * after registerReceiver returns (so a screen that registers and then observes hears it); Robolectric has none
     * unless sent, and hands a sticky one over inside registerReceiver. This delivers the current one the device's way.
     */
    private boolean deliverStickyConnectivity() {
        boolean delivered = false;
        for (ShadowApplication.Wrapper w : shadowApp.getRegisteredReceivers()) {
            if (!w.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION) || !toldConnectivity.add(w.broadcastReceiver)) continue;
            NetworkInfo active = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            w.broadcastReceiver.onReceive(w.context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                    .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, active)
                    .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, active == null || !active.isConnected()));
            delivered = true;
        }
        return delivered;
    }

    private void idleLoopers() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                try {
                    shadowOf(looper).idle();
                } catch (IllegalStateException quitting) {
                    // a looper that quit meanwhile has nothing left to run
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void runService(Intent intent) {
        Class<?> cls = appClass(intent.getComponent());
        if (cls == null) return;
        if (IntentService.class.isAssignableFrom(cls)) {
            Robolectric.buildIntentService((Class) cls, parcelled(intent, cls)).create().handleIntent().destroy();
        } else {
            Robolectric.buildService((Class<? extends Service>) cls, parcelled(intent, cls)).create().startCommand(0, 1);
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode, Activity caller) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            component = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<?> cls = appClass(component);
        if (cls == null) return; // another app's screen (settings, browser): not this host's part
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                Entry old = stack.remove(stack.size() - 1);
                old.controller.get().finish();
                close(old);
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && below.resumed) below.controller.pause();
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) cls, parcelled(intent, cls)).setup();
        if (below != null && below.resumed) {
            below.controller.stop();
            below.resumed = false;
        }
        stack.add(new Entry(controller, intent, requestCode, caller));
    }

    /** The copy a device hands a started component: its Intent written to a Parcel and read back, extras read with the app's class loader. */
    private static Intent parcelled(Intent intent, Class<?> cls) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(cls.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    private void finish(Entry entry) {
        Activity activity = entry.controller.get();
        close(entry);
        if (entry.requestCode >= 0 && entry.caller != null && !entry.caller.isDestroyed()) {
            ShadowActivity shadow = shadowOf(activity);
            shadowOf(entry.caller).receiveResult(entry.intent, shadow.getResultCode(), shadow.getResultIntent());
        }
    }

    private static void close(Entry entry) {
        if (entry.resumed) entry.controller.pause().stop();
        entry.controller.destroy();
        entry.resumed = false;
    }

    private Class<?> appClass(ComponentName component) {
        if (component == null || !app.getPackageName().equals(component.getPackageName())) return null;
        try {
            return Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("started component missing: " + component, e);
        }
    }
}
