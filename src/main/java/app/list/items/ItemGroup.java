/*
 * Holds a fixed list of list items as one group and answers count and position lookups from that
 * list.
 */
package app.list.items;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import app.list.Group;
import app.list.GroupDataObserver;
import app.list.ListItem;

public final class ItemGroup implements Group {
	public final ArrayList<ListItem<?>> items;

	public ItemGroup(List<? extends ListItem<?>> items) {
		// Copies the given list, so later changes to the caller's list do not reach the group.
		this.items = new ArrayList<>(items);
	}

	@Override
	public void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
		// observers are not tracked
	}

	@Override
	public void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
		// observers are not tracked
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@NonNull
	@Override
	public ListItem<?> getItem(int position) {
		return items.get(position);
	}
}
