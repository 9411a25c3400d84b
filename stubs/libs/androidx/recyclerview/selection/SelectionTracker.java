// Stand-in for androidx.recyclerview:recyclerview-selection (not served by any registry), written for this app's calls.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the set of selected keys for one RecyclerView. A long press on an item selects it; while
 * a selection exists a tap on an item toggles it (and does not reach the item's click listener).
 * Observers hear every change and the adapter is told which positions changed.
 */
public class SelectionTracker<K> {
    private final RecyclerView mRecyclerView;
    private final ItemKeyProvider<K> mKeyProvider;
    private final ItemDetailsLookup<K> mDetailsLookup;
    private final SelectionPredicate<K> mPredicate;
    private final Selection<K> mSelection = new Selection<>();
    private final List<SelectionObserver<K>> mObservers = new ArrayList<>();
    /** Set once a gesture has changed the selection; the rest of it is kept from the item views. */
    private boolean mConsumeGesture;

    /**
     * Only the long press and the tap below change the selection here; there is no drag selection
     * after a long press, which the library's default tracker adds.
     */
    SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
            ItemDetailsLookup<K> detailsLookup, SelectionPredicate<K> predicate) {
        mRecyclerView = recyclerView;
        mKeyProvider = keyProvider;
        mDetailsLookup = detailsLookup;
        mPredicate = predicate;
        GestureDetector detector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(@NonNull MotionEvent e) {
                        K key = keyAt(e);
                        if (key != null && setSelected(key, true)) {
                            mConsumeGesture = true;
                            notifySelectionChanged();
                        }
                    }

                    @Override
                    public boolean onSingleTapUp(@NonNull MotionEvent e) {
                        K key = keyAt(e);
                        if (key == null || !hasSelection()) {
                            return false;
                        }
                        mConsumeGesture = true;
                        if (setSelected(key, !isSelected(key))) {
                            notifySelectionChanged();
                        }
                        return true;
                    }
                });
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mConsumeGesture = false;
                }
                detector.onTouchEvent(e);
                return mConsumeGesture;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                detector.onTouchEvent(e);
            }
        });
    }

    @Nullable
    private K keyAt(MotionEvent e) {
        ItemDetailsLookup.ItemDetails<K> details = mDetailsLookup.getItemDetails(e);
        return details == null ? null : details.getSelectionKey();
    }

    public void addObserver(@NonNull SelectionObserver<K> observer) {
        mObservers.add(observer);
    }

    @NonNull
    public Selection<K> getSelection() {
        return mSelection;
    }

    public boolean hasSelection() {
        return !mSelection.isEmpty();
    }

    public boolean isSelected(@Nullable K key) {
        return mSelection.contains(key);
    }

    public boolean setItemsSelected(@NonNull Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            changed |= key != null && setSelected(key, selected);
        }
        if (changed) {
            notifySelectionChanged();
        }
        return changed;
    }

    private boolean setSelected(K key, boolean selected) {
        if (mSelection.contains(key) == selected || !mPredicate.canSetStateForKey(key, selected)) {
            return false;
        }
        if (selected) {
            mSelection.mKeys.add(key);
        } else {
            mSelection.mKeys.remove(key);
        }
        int position = mKeyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            // The adapter is told with no payload, so the row rebinds in full; the library passes
            // SelectionTracker.SELECTION_CHANGED_MARKER as the payload.
            adapter.notifyItemChanged(position);
        }
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onItemStateChanged(key, selected);
        }
        return true;
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onSelectionChanged();
        }
    }

    /** Hears selection changes. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(@NonNull K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    /** Decides which items may be selected. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(@NonNull K key, boolean nextState);
    }

    /** Builds a tracker and attaches it to the RecyclerView's touch events. */
    public static final class Builder<K> {
        private final RecyclerView mRecyclerView;
        private final ItemKeyProvider<K> mKeyProvider;
        private final ItemDetailsLookup<K> mDetailsLookup;
        private SelectionPredicate<K> mPredicate = SelectionPredicates.createSelectAnything();

        /**
         * In this stub selectionId and storageStrategy are ignored, so the selection is never
         * saved with instance state; the library uses them to save and restore it.
         */
        public Builder(@NonNull String selectionId, @NonNull RecyclerView recyclerView,
                @NonNull ItemKeyProvider<K> keyProvider, @NonNull ItemDetailsLookup<K> detailsLookup,
                @NonNull StorageStrategy<K> storageStrategy) {
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
            mDetailsLookup = detailsLookup;
        }

        @NonNull
        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            mPredicate = predicate;
            return this;
        }

        @NonNull
        public SelectionTracker<K> build() {
            return new SelectionTracker<>(mRecyclerView, mKeyProvider, mDetailsLookup, mPredicate);
        }
    }
}
