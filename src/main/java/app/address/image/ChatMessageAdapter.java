/*
 * Renders chat messages in a RecyclerView. getItemViewType chooses the own or other layout by
 * comparing each sender id with the current user, and onCreateViewHolder inflates that layout id
 * directly. onBindViewHolder fills the text, a date cut to 16 characters, an optional item block
 * with image and name, and the sender avatar. MessageViewHolder passes taps on the item image or
 * name to onItemClickListener together with the message's item and position. The messages list and
 * the listener are public fields set from outside.
 */
package app.address.image;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.FetanMessage;
import com.raltetra.fetanuser.model.MessageAboutItem;
import com.raltetra.fetanuser.model.Uploads;
import com.raltetra.fetanuser.model.User;

import app.network.ApiClient;
import app.util.DensityUtils;
import common.extensions.ImageLoading;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class ChatMessageAdapter extends RecyclerView.Adapter {
    /**
     * Receives the tapped message's item, which may be null, and the adapter position; while this
     * is null, taps are ignored.
     */
    public Function2<? super MessageAboutItem, ? super Integer, Unit> onItemClickListener;
    /**
     * getItemCount reports 0 while this is null, so no row is bound then.
     */
    public List<FetanMessage> messages;
    /**
     * Used only to compare ids in getItemViewType; the constructor rejects null.
     */
    public final User currentUser;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChatMessageAdapter.MessageViewHolder messageViewHolder = (ChatMessageAdapter.MessageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(messageViewHolder, "holder");
        List<FetanMessage> messages = this.messages;
        if (messages != null) {
            FetanMessage message = messages.get(position);
            if (message != null) {
                TextView chatText = messageViewHolder.chatText;
                chatText.setText(message.getMessage());
                TextView dateText = messageViewHolder.dateText;
                String createdAt = message.getCreatedAt();
                String imgUrl = "";
                CharSequence date;
                // only the date and time part up to the minutes
                if (createdAt == null || (date = createdAt.subSequence(0, 16)) == null) {
                    date = "";
                }
                dateText.setText(date);

                // The item block appears only when the message has both an item id and an item;
                // otherwise it is set to GONE, which also resets a recycled row.
                if (message.getItemId() != null && message.getItem() != null) {
                    View itemGroup = messageViewHolder.itemGroup;
                    itemGroup.setVisibility(View.VISIBLE);
                    MessageAboutItem item = message.getItem();
                    if (item != null) {
                        String imageUrl = item.getImageUrl();
                        String path;
                        // fall back to the first upload when no image url is set
                        if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
                            path = item.getImageUrl();
                        } else {
                            List<Uploads> images = item.getImages();
                            if (images != null) {
                                Uploads upload = CollectionsKt.firstOrNull(images);
                                if (upload != null) {
                                    path = upload.getPath();
                                } else {
                                    path = null;
                                }
                            } else {
                                path = null;
                            }
                        }

                        // Example: a path uploads/a.jpg becomes baseUrl/uploads/a.jpg; a null or
                        // blank path leaves imgUrl as the empty string it started with.
                        if (path != null && !StringsKt.isBlank(path)) {
                            imgUrl = ApiClient.baseUrl + "/" + path;
                        }

                        if (imgUrl != null) {
                            ImageView itemImage = messageViewHolder.itemImage;
                            Intrinsics.checkNotNullExpressionValue(itemImage, "holder.itemImage");
                            ImageLoading.loadImage(itemImage, imgUrl);
                        }
                    }

                    TextView itemNameText = messageViewHolder.itemNameText;
                    MessageAboutItem aboutItem = message.getItem();
                    // A null name clears the text left from a recycled row.
                    itemNameText.setText(aboutItem != null ? aboutItem.getName() : null);
                } else {
                    View itemGroup = messageViewHolder.itemGroup;
                    itemGroup.setVisibility(View.GONE);
                }

                ImageView userImage = messageViewHolder.userImage;
                Intrinsics.checkNotNullExpressionValue(userImage, "holder.userImage");
                User sender = message.getSender();
                ImageLoading.loadImage(userImage, sender != null ? DensityUtils.userImageUrl(sender) : null, null, R.mipmap.ic_account);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it can be inflated as
        // is.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ChatMessageAdapter.MessageViewHolder(view);
    }

    public ChatMessageAdapter(User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.currentUser = user;
    }


    @Override
    public int getItemCount() {
        List<FetanMessage> messages = this.messages;
        return messages != null ? messages.size() : 0;
    }

    // the view type is the layout to inflate: one for own messages, one for the others
    @Override
    public int getItemViewType(int position) {
        List<FetanMessage> messages = this.messages;
        FetanMessage message;
        Integer senderId;
        if (messages != null && (message = messages.get(position)) != null) {
            senderId = message.getSenderId();
        } else {
            senderId = null;
        }
        int id = this.currentUser.getId();
        // Example: with current user id 7, sender id 7 gives chat_message_own, while sender 8 or a
        // missing sender gives chat_message_other.
        return senderId == null || senderId.intValue() != id ? R.layout.chat_message_other : R.layout.chat_message_own;
    }

    /**
     * An inner class, so onClick can read the adapter's messages and listener.
     */
    public final class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView chatText;
        public final TextView dateText;
        public final View itemGroup;
        public final ImageView userImage;
        public final ImageView itemImage;
        public final TextView itemNameText;

        @Override
        public void onClick(View v) {
            // Only the item image and item name have this holder registered as their click
            // listener, so only they reach this check.
            if (Intrinsics.areEqual(v, this.itemImage) || Intrinsics.areEqual(v, this.itemNameText)) {
                ChatMessageAdapter adapter = ChatMessageAdapter.this;
                Function2 listener = adapter.onItemClickListener;
                if (listener != null) {
                    MessageAboutItem item = null;
                    List<FetanMessage> messages = adapter.messages;
                    if (messages != null) {
                        // getAdapterPosition gives the row's current position; the same call
                        // supplies the position passed to the listener.
                        FetanMessage message = messages.get(this.getAdapterPosition());
                        if (message != null) {
                            item = message.getItem();
                        }
                    }

                    listener.invoke(item, this.getAdapterPosition());
                }
            }

        }

        public MessageViewHolder(View itemView) {
            super(itemView);
            this.chatText = (TextView) itemView.findViewById(R.id.chatTextTV);
            this.dateText = (TextView) itemView.findViewById(R.id.messageDateTV);
            this.itemGroup = itemView.findViewById(R.id.itemInfoGroup);
            this.userImage = (ImageView) itemView.findViewById(R.id.userProfilePictureIVBL);
            this.itemImage = (ImageView) itemView.findViewById(R.id.itemImageIV);
            this.itemNameText = (TextView) itemView.findViewById(R.id.itemNameTV);
            // The holder itself is the listener, so onClick can tell which of the two views was
            // tapped.
            this.itemImage.setOnClickListener(this);
            this.itemNameText.setOnClickListener(this);
        }
    }
}
