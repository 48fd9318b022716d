/*
 * Shows one notification in the message row layout. Its image goes in the avatar slot, its title
 * where a message shows the sender label, and its body where a message shows its text. Only the
 * notification is kept from the constructor, and bind reads its fields afresh each time.
 */
package app.list.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.Notification;
import app.list.AdapterItem;
import app.ui.holders.AbstractItemDelegate;
import app.ui.holders.ItemViewHolder;
import common.extensions.ImageLoading;

public class NotificationItem extends AbstractItemDelegate {
	public final Notification notification;

	public NotificationItem(Notification notification, Integer errorTitleRes, int defaultsMask) {
		this.notification = notification;
	}

	@Override
	public int getSwipeDirs() {
		return 12;
	}

	@Override
	@LayoutRes
	public int getLayoutId() {
		// This is MessageItem's layout too, so both items bind the same itemImage, itemNameTV and
		// priceTv views.
		return R.layout.item_message;
	}

	@Override
	public void bind(@NonNull AdapterItem viewHolder, int position) {
		ItemViewHolder holder = (ItemViewHolder) viewHolder;

		View itemView = holder.itemView;
		if (itemView != null) {
			ImageView image = itemView.findViewById(R.id.itemImage);
			ImageLoading.loadImage(image, notification != null ? notification.getImage() : null);

			TextView itemNameTV = itemView.findViewById(R.id.itemNameTV);
			itemNameTV.setText(notification.getTitle());
			TextView priceTV = itemView.findViewById(R.id.priceTv);
			priceTV.setText(notification.getBody());
		}
	}
}
