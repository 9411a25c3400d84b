/*
 * Finds every generated binding class by listing the directory that holds one known binding's
 * compiled class. It keeps those that implement ViewBinding or extend ViewDataBinding, and calls
 * each one's static inflate inside a themed Robolectric activity. Errors thrown by inflate are
 * gathered per class and asserted together, so one run names every broken layout.
 */
package com.jalvovex.core.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every binding class inflates its layout, so no screen fails to open for want of a resource or view. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme goes on before setup() so onCreate and every later inflation resolve theme
        // attributes against it.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // new File(URI) accepts only file URIs, so this works while the compiled classes sit in a
        // directory, not a jar.
        File dir = new File(AuthSignInActivityBinding.class.getClassLoader()
                .getResource("com/jalvovex/core/databinding/AuthSignInActivityBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) continue;
            Class<?> binding = Class.forName("com.jalvovex.core.databinding." + name.replace(".class", ""));
            // The name filter alone would also admit other classes whose names end in Binding;
            // this keeps only classes of the two binding types.
            if (!ViewBinding.class.isAssignableFrom(binding) && !ViewDataBinding.class.isAssignableFrom(binding)) continue;
            ViewGroup parent = new FrameLayout(activity);
            try {
                // The three-argument form is passed attach false; the two-argument form is used
                // only when no static three-argument inflate exists.
                Method inflate = find(binding, LayoutInflater.class, ViewGroup.class, boolean.class);
                if (inflate != null) {
                    inflate.invoke(null, inflater, parent, false);
                } else {
                    find(binding, LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
                inflated++;
            } catch (InvocationTargetException e) {
                // The innermost cause is reported rather than the reflective and inflation
                // wrappers around it.
                Throwable cause = e.getCause();
                while (cause.getCause() != null) cause = cause.getCause();
                failures.add(binding.getSimpleName() + ": " + cause);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // A scan that finds no classes would also pass, so the count shows how many were checked.
        System.out.println(inflated + " binding classes inflated");
    }

    private static Method find(Class<?> binding, Class<?>... parameters) {
        try {
            Method method = binding.getMethod("inflate", parameters);
            return Modifier.isStatic(method.getModifiers()) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
