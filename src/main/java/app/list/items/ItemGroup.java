package app.list.items;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class ItemGroup implements e.b.b.d {
	public final ArrayList<e.b.b.h<?>> items;

	public ItemGroup(List<? extends e.b.b.h<?>> items) {
		// The list is copied, so later changes to the caller's list do not alter this group.
		this.items = new ArrayList<>(items);
	}

	@Override
	public void a(e.b.b.f groupDataObserver) {
		// observers are not tracked
	}

	@Override
	public void e(e.b.b.f groupDataObserver) {
		// observers are not tracked
	}

	@Override
	public int g() {
		return items.size();
	}

	@NonNull
	@Override
	public e.b.b.h<?> getItem(int position) {
		// A position outside 0 to size minus 1 throws IndexOutOfBoundsException.
		return items.get(position);
	}
}
