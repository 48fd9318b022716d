package app.list.items;

import androidx.annotation.NonNull;

public class BinderItem extends e.b.c.a.b {
	public final int layoutRes;
	public final g0.s.b.p<e.b.c.a.a, Integer, Object> binder;

	@SuppressWarnings("unchecked")
	public BinderItem(int layoutRes, g0.s.b.p<? super e.b.c.a.a, ? super Integer, ?> binder) {
		this.layoutRes = layoutRes;
		// The cast only narrows the generic types. The same binder object is stored.
		this.binder = (g0.s.b.p<e.b.c.a.a, Integer, Object>) binder;
	}

	@Override
	public int d() {
		return layoutRes;
	}

	@Override
	public void b(@NonNull e.b.b.g viewHolder, int position) {
		// The holder must be an e.b.c.a.a, or the cast throws ClassCastException before the binder
		// runs.
		binder.invoke((e.b.c.a.a) viewHolder, position);
	}
}
