/*
 * A list row for one favorite product. It binds the product's image, name and price into the
 * favorite layout and allows swiping in both horizontal directions. The image path comes from the
 * first upload if there is one, otherwise from the first comma-separated entry of the item's image
 * URL string. The path is then joined to the API base URL before loading.
 */
package app.list.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;
import app.list.AdapterItem;
import app.ui.holders.AbstractItemDelegate;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.Uploads;

import java.util.List;
import common.extensions.ImageLoading;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public class FavoriteItem extends AbstractItemDelegate {

    public final GebeyaItem item;

    public FavoriteItem(GebeyaItem item, Integer layout, int defaultsMask) {
        super();
        this.item = item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite;
    }

    /** ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT: a favourite is swiped away either way. */
    @Override
    public int getSwipeDirs() {
        return 12;
    }

    @Override
    public void bind(AdapterItem holder, int position) {
        View containerView = ((RecyclerView.ViewHolder) holder).itemView;
        if (containerView != null) {
            String imageUrl = null;
            List<Uploads> uploads = item.getImages();
            if (uploads != null) {
                // firstOrNull gives null for an empty upload list, so an empty list falls through
                // to the string fallback just as a missing one does.
                Uploads firstUpload = CollectionsKt.firstOrNull(uploads);
                if (firstUpload != null) {
                    imageUrl = firstUpload.getPath();
                }
            }
            // fall back to the first entry of the comma separated image list
            if (imageUrl == null) {
                // For example, "x.jpg,y.jpg" yields "x.jpg".
                imageUrl = CollectionsKt.firstOrNull(StringsKt.split(item.getImageUrl(), new String[]{","}, false, 0));
            }
            if (imageUrl != null) {
                ImageView itemImage = (ImageView) containerView.findViewById(R.id.itemImage);
                // The base URL plus a slash plus the path; "x.jpg" becomes baseUrl + "/x.jpg".
                ImageLoading.loadImage(itemImage, new StringBuilder().append(ApiClient.baseUrl).append('/').append(imageUrl).toString());
            }
            TextView nameView = (TextView) containerView.findViewById(R.id.itemNameTV);
            nameView.setText(item.getName());
            TextView priceView = (TextView) containerView.findViewById(R.id.priceTv);
            // The price is shown as its raw String.valueOf text, with no currency or number
            // formatting.
            priceView.setText(String.valueOf(item.getPrice()));
        }
    }
}
