package app.list;

import androidx.annotation.NonNull;

/**
 * Told by a group when its rows change. Sections observe their groups and GroupAdapter observes
 * its top-level groups, so a change is passed up until the adapter redraws the row.
 */
public interface GroupDataObserver {
    /** The rows of the group changed in number or order. */
    void onChanged(@NonNull Group group);

    /** The row at position inside the group changed in place. */
    void onItemChanged(@NonNull Group group, int position);
}
