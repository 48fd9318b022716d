package app.address;

import com.raltetra.fetangebeya.ItemDetailActivity;

public final class ItemDetailMessageObserver<T> implements b0.q.v {
	public final ItemDetailActivity activity;
	
	public ItemDetailMessageObserver(ItemDetailActivity itemDetailActivity) {
		this.activity = itemDetailActivity;
	}
	
	@Override
	public void a(Object obj) {
		// The emitted value is ignored; every emission builds and shows a new dialog.
		e.a.a.f materialDialog = new e.a.a.f(this.activity, null, 2);
		e.a.a.f.c(materialDialog, 2131230966, null, 2);
		e.a.a.f.e(materialDialog, 2131951911, null, null, 6);
		e.a.a.f.g(materialDialog, 2131951692, null, null, 6);
		materialDialog.show();
	}
}
