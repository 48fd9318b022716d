package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of groups (sections, item groups or single items). Each row's
 * view type is its item's layout. For a grid, set spanCount to the GridLayoutManager's span count
 * and give the manager spanSizeLookup, so each item decides how many columns it takes.
 * <p>
 * update replaces the groups; addAll appends. Any change redraws the whole list, so detectMoves
 * has no effect.
 */
public class GroupAdapter<VH extends AdapterItem> extends RecyclerView.Adapter<VH> implements GroupDataObserver {
    private final List<Group> groups = new ArrayList<>();
    private ListItem<?> lastTypedItem;

    /** Told when a row is tapped. */
    public OnItemClickListener onItemClickListener;

    /** Column count of the grid; items measure their span sizes against it. */
    public int spanCount = 1;

    public final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return getItem(position).getSpanSize(spanCount, position);
        }
    };

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void addAll(@NonNull Collection<? extends Group> newGroups) {
        for (Group group : newGroups) {
            groups.add(group);
            group.registerGroupDataObserver(this);
        }
        notifyDataSetChanged();
    }

    public void update(@NonNull Collection<? extends Group> newGroups) {
        for (Group group : groups) {
            group.unregisterGroupDataObserver(this);
        }
        groups.clear();
        addAll(newGroups);
    }

    public void update(@NonNull Collection<? extends Group> newGroups, boolean detectMoves) {
        update(newGroups);
    }

    @NonNull
    public ListItem<?> getItem(int position) {
        int start = 0;
        for (Group group : groups) {
            int count = group.getItemCount();
            if (position < start + count) {
                return group.getItem(position - start);
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("Row " + position + " of a list of " + start + " rows");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        lastTypedItem = getItem(position);
        return lastTypedItem.getLayoutId();
    }

    /** The item that makes holders for viewType: the one last asked for its type, else any. */
    private ListItem<?> itemForViewType(int viewType) {
        if (lastTypedItem != null && lastTypedItem.getLayoutId() == viewType) {
            return lastTypedItem;
        }
        for (int position = 0, count = getItemCount(); position < count; position++) {
            ListItem<?> item = getItem(position);
            if (item.getLayoutId() == viewType) {
                return item;
            }
        }
        throw new IllegalStateException("No item has layout " + viewType);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (VH) itemForViewType(viewType).createViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final ListItem item = getItem(position);
        holder.itemData = item;
        final OnItemClickListener listener = onItemClickListener;
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick((ListItem<AdapterItem>) item, view);
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
        }
        item.bind(holder, position);
    }

    @Override
    public void onChanged(@NonNull Group group) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemChanged(@NonNull Group group, int position) {
        int start = 0;
        for (Group child : groups) {
            if (child == group) {
                notifyItemChanged(start + position);
                return;
            }
            start += child.getItemCount();
        }
    }
}
