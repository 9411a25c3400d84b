package com.jalvovex.core.host;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzal;
import com.google.android.gms.maps.internal.zzan;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's maps service (Google Play services, which the host has not): SupportMapFragment's
 * getMapAsync answers, after the caller's current step, with a GoogleMap whose delegate accepts every call the app
 * makes on it, on its markers, polylines and UI settings, and remembers each (method name, then arguments); the map
 * counts as loaded at once, so a load callback runs. The camera and icon factories answer with what they were asked.
 * Nothing is drawn and no tiles are fetched. Named in src/test/resources/robolectric.properties.
 */
@Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
public class ShadowMapFragment {
    /** The calls the app made on this fragment's map and on what it added to it, in order. */
    public final List<Object[]> calls = new ArrayList<>();

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        CameraUpdateFactory.zza(remembering(ICameraUpdateFactoryDelegate.class, new ArrayList<>()));
        BitmapDescriptorFactory.zza(remembering(zzi.class, new ArrayList<>()));
        GoogleMap map = new GoogleMap(remembering(IGoogleMapDelegate.class, calls));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** A tap on the map at a point, as the device reports it to the map click listener set last. */
    public void tap(LatLng point) throws RemoteException {
        ((zzal) last("setOnMapClickListener")[1]).zzb(point);
    }

    /** The last call of that name (name, then arguments), or null if none was made. */
    public Object[] last(String name) {
        Object[] found = null;
        for (Object[] call : calls) if (call[0].equals(name)) found = call;
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T> T remembering(Class<T> type, List<Object[]> into) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            if (method.getDeclaringClass() == Object.class)
                return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            Object[] call = new Object[args == null ? 1 : args.length + 1];
            call[0] = name;
            if (args != null) System.arraycopy(args, 0, call, 1, args.length);
            into.add(call);
            if (name.equals("setOnMapLoadedCallback") && args[0] != null)
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        ((zzan) args[0]).zzb();
                    } catch (RemoteException e) {
                        throw new IllegalStateException(e);
                    }
                });
            Class<?> result = method.getReturnType();
            if (result == IObjectWrapper.class) return ObjectWrapper.wrap(call);
            if (result.isInterface()) return remembering(result, into);
            if (result.isPrimitive() && result != void.class) return Array.get(Array.newInstance(result, 1), 0);
            return null;
        });
    }
}
