// Stand-in for androidx.recyclerview:recyclerview-selection (not served by any registry), written for this app's calls.
package androidx.recyclerview.selection;

/** Ready-made selection predicates. */
public final class SelectionPredicates {
    private SelectionPredicates() {
    }

    public static <K> SelectionTracker.SelectionPredicate<K> createSelectAnything() {
        return new SelectionTracker.SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

        };
    }
}
