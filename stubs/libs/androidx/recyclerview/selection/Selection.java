// Stand-in for androidx.recyclerview:recyclerview-selection (not served by any registry), written for this app's calls.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/** The selected keys, in the order they were selected. */
public class Selection<K> implements Iterable<K> {
    final Set<K> mKeys = new LinkedHashSet<>();

    @NonNull
    @Override
    public Iterator<K> iterator() {
        return mKeys.iterator();
    }

    public int size() {
        return mKeys.size();
    }

    public boolean isEmpty() {
        return mKeys.isEmpty();
    }

    public boolean contains(K key) {
        return mKeys.contains(key);
    }

    @NonNull
    @Override
    public String toString() {
        return "Selection" + mKeys;
    }
}
