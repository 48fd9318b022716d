package app.list;

import androidx.annotation.NonNull;

/**
 * Anything the list can show: one item, a fixed run of items (app.list.items.ItemGroup) or a
 * section of groups. Positions are counted inside the group, from 0.
 */
public interface Group {
    int getItemCount();

    @NonNull
    ListItem<?> getItem(int position);

    /** The observer is told when rows of this group change; a group may also ignore it. */
    void registerGroupDataObserver(@NonNull GroupDataObserver observer);

    void unregisterGroupDataObserver(@NonNull GroupDataObserver observer);
}
