/*
 * Shows a store in item_store: its name, a location line and a banner image. Unlike the delegate
 * items, it extends ListItem directly and reads its views straight from the holder.
 */
package app.list.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import app.network.ApiClient;
import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.Place;
import com.raltetra.fetanuser.model.Store;
import app.list.AdapterItem;
import app.list.ListItem;
import common.extensions.ImageLoading;

public final class StoreItem extends ListItem<AdapterItem> {
	public final Store store;

	public StoreItem(Store store) {
		this.store = store;
	}

	@Override
	public int getLayoutId() {
		return R.layout.item_store;
	}

	@Override
	public void bind(@NonNull AdapterItem viewHolder, int position) {
		View itemView = viewHolder.itemView;
		TextView title = itemView.findViewById(R.id.title);
		title.setText(store.getName());

		Place region = store != null ? store.getRegion() : null;
		// Lower-casing makes the match ignore case, so "Addis Ababa" and "ADDIS ABABA" both select
		// the zone. A missing region or region name gives null, which matches nothing and falls to
		// the city.
		String regionNameInLower = region != null ? region.getName() != null ? region.getName().toLowerCase() : null : null;

		String city = "";

		// Stores in Addis Ababa show their zone, all others their city
		if(Objects.equals(regionNameInLower, "addis ababa")){
			// Any null zone or zone name yields "", so the subtitle is blanked rather than keeping
			// a reused view's old text.
			city = store !=null? store.getZone() != null?  store.getZone().getName() != null ? store.getZone().getName() : "" : "" : "";
		}
		else {
			city = store !=null? store.getCity() != null?  store.getCity().getName() != null ? store.getCity().getName() : "" : "" : "";
		}
		TextView subtitle = itemView.findViewById(R.id.subtitle);
		subtitle.setText(city);
		ImageView imageView = itemView.findViewById(R.id.bannerImage);
		// The image path is joined to ApiClient.baseUrl with a single slash.
		ImageLoading.loadImage(imageView, ApiClient.baseUrl + "/" + store.getImageUrl(), GebeyaApplication.getInstance());
	}
}
