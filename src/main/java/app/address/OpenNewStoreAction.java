/*
 * A one-argument Kotlin function object bound to the main activity, used as a callback that opens
 * the new-store screen.
 */
package app.address;

import com.raltetra.fetangebeya.FetanGebeya;
import com.raltetra.fetangebeya.mystore.NewStoreActivity;

import common.extensions.ActivityExtensions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenNewStoreAction extends Lambda implements Function1 {
	public final FetanGebeya activity;
	
	public OpenNewStoreAction(FetanGebeya fetanGebeya) {
		// super(1) declares arity one, matching Function1.
		super(1);
		this.activity = fetanGebeya;
	}
	
	@Override
	public Object invoke(Object obj) {
		// The argument is ignored; each call opens NewStoreActivity and returns Unit.
		ActivityExtensions.launchActivity(this.activity, NewStoreActivity.class);
		return Unit.INSTANCE;
	}
}
