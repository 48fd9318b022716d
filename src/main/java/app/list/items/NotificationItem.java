package app.list.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.Notification;

public class NotificationItem extends e.b.c.a.b {
	public final Notification notification;

	/**
	 * errorTitleRes and defaultsMask are ignored.
	 */
	public NotificationItem(Notification fetanMessage, Integer errorTitleRes, int defaultsMask) {
		this.notification = fetanMessage;
	}

	@Override
	public int h() {
		return 12;
	}

	@Override
	@LayoutRes
	public int d() {
		// This matches MessageItem.d(), so both items bind the same itemImage, itemNameTV and
		// priceTv views.
		return 2131558518;
	}

	@Override
	public void b(@NonNull e.b.b.g viewHolder, int position) {
		e.b.c.a.a holder = (e.b.c.a.a) viewHolder;

		View itemView = holder.itemView;
		// Nothing is bound when the holder has no item view.
		if (itemView != null) {
			ImageView image = itemView.findViewById(R.id.itemImage);
			b0.c0.s.a1(image, notification != null ? notification.getImage() : null, null, 0, false, false, null, null, 126);

			TextView itemNameTV = itemView.findViewById(R.id.itemNameTV);
			itemNameTV.setText(notification.getTitle());
			TextView priceTV = itemView.findViewById(R.id.priceTv);
			// The layout's priceTv view holds the notification body.
			priceTV.setText(notification.getBody());
		}
	}
}
