/*
 * Shows one chat message in item_message: the other party's avatar, a sender label and the message
 * text. Both the choice of other party and whether the label reads "You" depend on the signed-in
 * user held by AuthManager.instance. That instance must be set before bind runs, or bind throws
 * IllegalStateException. Only the message is kept from the constructor.
 */
package app.list.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.Objects;

import app.auth.AuthManager;
import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.FetanMessage;
import com.raltetra.fetanuser.model.User;
import app.list.AdapterItem;
import app.ui.holders.AbstractItemDelegate;
import app.ui.holders.ItemViewHolder;
import app.util.DensityUtils;
import common.extensions.ImageLoading;

public class MessageItem extends AbstractItemDelegate {
	public final FetanMessage message;

	public MessageItem(FetanMessage fetanMessage, Integer errorTitleRes, int defaultsMask) {
		this.message = fetanMessage;
	}

	@Override
	public int getSwipeDirs() {
		return 12;
	}

	@Override
	@LayoutRes
	public int getLayoutId() {
		return R.layout.item_message;
	}

	@Override
	public void bind(@NonNull AdapterItem viewHolder, int position) {
		ItemViewHolder holder = (ItemViewHolder) viewHolder;

		View itemView = holder.itemView;
		if (itemView != null) {
			AuthManager userService = AuthManager.instance;
			if (userService == null) {
				throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
			}
			User currentUser = userService.user;

			// Show the other party of the conversation
			User otherUser = Objects.equals(message.getSender() != null ? message.getSender().getId() : null, currentUser != null ? currentUser.getId() : null) ? message.getRecipient() : message.getSender();

			ImageView image = itemView.findViewById(R.id.itemImage);
			String avatarUrl = otherUser != null ? DensityUtils.userImageUrl(otherUser) : null;
			ImageLoading.loadImage(image, avatarUrl != null ? avatarUrl : "null");

			TextView itemNameTV = itemView.findViewById(R.id.itemNameTV);
			AuthManager nameService = AuthManager.instance;
			if (nameService == null) {
				throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
			}
			User user = nameService.user;
			String name = user != null && user.getFullName() != null ? user.getFullName() : "";
			// The label compares full names, not ids. If the current user's name (or "" when
			// missing) equals the sender's full name, it reads "You". Otherwise it shows the
			// sender's name, or "Error" when the sender or its name is null.
			itemNameTV.setText(Objects.equals(name, message.getSender() != null ? message.getSender().getFullName() : null) ? "You" : message.getSender() != null ? message.getSender().getFullName() != null ? message.getSender().getFullName() : "Error" : "Error");
			TextView priceTV = itemView.findViewById(R.id.priceTv);
			priceTV.setText(message.getMessage());
		}
	}
}
