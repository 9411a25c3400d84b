// Stand-in for androidx.recyclerview:recyclerview-selection (not served by any registry), written for this app's calls.
package androidx.recyclerview.selection;

/** Key type marker; this stand-in keeps the selection in memory only. */
public final class StorageStrategy<K> {
    private StorageStrategy() {
    }

    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<>();
    }
}
