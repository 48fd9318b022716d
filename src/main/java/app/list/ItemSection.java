package app.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A run of rows made of groups: first the header, then the groups added with add (which stay),
 * then the body, which update replaces. So a section built as header + add(empty group) and then
 * filled with update keeps its header and any fixed rows above the changing content.
 * <p>
 * Changes redraw the whole list, so detectMoves has no effect.
 */
public class ItemSection implements Group, GroupDataObserver {
    private Group header;
    private final List<Group> fixedGroups = new ArrayList<>();
    private final List<Group> body = new ArrayList<>();
    private GroupDataObserver observer;

    public ItemSection() {
    }

    public ItemSection(@Nullable Group header) {
        setHeader(header);
    }

    /** Replaces the header row(s); null removes the header. */
    public void setHeader(@Nullable Group header) {
        if (this.header != null) {
            this.header.unregisterGroupDataObserver(this);
        }
        this.header = header;
        if (header != null) {
            header.registerGroupDataObserver(this);
        }
        notifyChanged();
    }

    /** Appends a group below the header and the groups added before; update leaves it in place. */
    public void add(@NonNull Group group) {
        fixedGroups.add(group);
        group.registerGroupDataObserver(this);
        notifyChanged();
    }

    /** Makes group the whole body. */
    public void setGroup(@NonNull Group group) {
        update(Collections.singletonList(group), false);
    }

    /** Replaces the body with groups, in their order. */
    public void update(@NonNull Collection<? extends Group> groups, boolean detectMoves) {
        for (Group group : body) {
            group.unregisterGroupDataObserver(this);
        }
        body.clear();
        body.addAll(groups);
        for (Group group : body) {
            group.registerGroupDataObserver(this);
        }
        notifyChanged();
    }

    private List<Group> groups() {
        List<Group> all = new ArrayList<>(1 + fixedGroups.size() + body.size());
        if (header != null) {
            all.add(header);
        }
        all.addAll(fixedGroups);
        all.addAll(body);
        return all;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups()) {
            count += group.getItemCount();
        }
        return count;
    }

    @NonNull
    @Override
    public ListItem<?> getItem(int position) {
        int start = 0;
        for (Group group : groups()) {
            int count = group.getItemCount();
            if (position < start + count) {
                return group.getItem(position - start);
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("Row " + position + " of a section of " + start + " rows");
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver observer) {
        if (this.observer == observer) {
            this.observer = null;
        }
    }

    private void notifyChanged() {
        if (observer != null) {
            observer.onChanged(this);
        }
    }

    @Override
    public void onChanged(@NonNull Group group) {
        notifyChanged();
    }

    @Override
    public void onItemChanged(@NonNull Group group, int position) {
        int start = 0;
        for (Group child : groups()) {
            if (child == group) {
                if (observer != null) {
                    observer.onItemChanged(this, start + position);
                }
                return;
            }
            start += child.getItemCount();
        }
    }
}
