/*
 * A one-argument Kotlin function object bound to a Context. Invoking it ignores the argument,
 * starts a view intent for the maps app's store listing, and returns Unit.
 */
package app.address;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenMapsAction extends Lambda implements Function1 {
	public final Context context;
	
	public OpenMapsAction(Context context) {
		super(1);
		this.context = context;
	}
	
	// opens the Play Store page of Google Maps
	@Override
	public Object invoke(Object obj) {
		String pack = "com.google.android.apps.maps";
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pack));
		// Setting the package limits the intent to the store app. If that app is missing,
		// startActivity throws ActivityNotFoundException.
		intent.setPackage("com.android.vending");
		context.startActivity(intent);
		return Unit.INSTANCE;
	}
}
