/*
 * Shows reviews together with the reviewed item, one item_store_review row per entry. A bind fills
 * the avatar, name, date, comment, store reply, store name and rating. It also adds the item's
 * name and an image taken from the item's image url, or else from its first upload, prefixed with
 * the API base url. Each holder listens on its replayBtn and, on a tap, passes the review at its
 * position to onReviewClick. reviews and onReviewClick are public fields assigned from outside.
 */
package app.address.image;

import com.raltetra.fetangebeya.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.Review;
import com.raltetra.fetanuser.model.ReviewStore;
import com.raltetra.fetanuser.model.ReviewUser;
import com.raltetra.fetanuser.model.Uploads;

import app.network.ApiClient;

import common.extensions.ImageLoading;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReviewItemAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before any bind: onBindViewHolder fails on null, while
     * getItemCount returns 0 for null.
     */
    public List<Review> reviews;
    /**
     * Receives the review whose reply button was tapped; while this is null, taps do nothing.
     */
    public Function1<? super Review, Unit> onReviewClick;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReviewItemViewHolder reviewViewHolder = (ReviewItemViewHolder) holder;
        View itemView = reviewViewHolder.itemView;
        List<Review> reviews = this.reviews;
        Review review = reviews.get(position);
        ImageView userImage = (ImageView) itemView.findViewById(R.id.userProfilePictureIV);
        Intrinsics.checkNotNullExpressionValue(userImage, "userProfilePictureIV");
        ReviewUser user = review.getUser();
        String userImageUrl;
        // Example: a user with image path p gives baseUrl/p; with no user, the url is the text
        // null.
        if (user == null || (userImageUrl = ApiClient.baseUrl + "/" + user.getImageUrl()) == null) {
            userImageUrl = "null";
        }
        ImageLoading.loadImage(userImage, userImageUrl);
        TextView userName = (TextView) itemView.findViewById(R.id.userName);
        ReviewUser reviewer = review.getUser();
        // Holds the item image url; it stays null when the review has no item.
        String imgUrl = null;
        userName.setText(reviewer != null ? reviewer.getFullName() : null);
        TextView dateText = (TextView) itemView.findViewById(R.id.dateTV);
        String updatedAt = review.getUpdatedAt();
        // only the date part
        dateText.setText(updatedAt != null ? updatedAt.subSequence(0, 10) : null);
        TextView reviewText = (TextView) itemView.findViewById(R.id.reviewTv);
        reviewText.setText(review.getComment());


        Group replayGroup = (Group) itemView.findViewById(R.id.replay_group);
        String replay = review.getReplay();
        boolean noReplay;
        // Null and empty replies hide the group, while text of only spaces still shows it.
        if (replay != null && replay.length() != 0) {
            noReplay = false;
        } else {
            noReplay = true;
        }

        // Setting visibility on the Group hides or shows every view it references at once.
        replayGroup.setVisibility(noReplay ? View.GONE : View.VISIBLE);
        TextView storeReplay = (TextView) itemView.findViewById(R.id.store_replay);
        storeReplay.setText(review.getReplay());
        TextView storeName = (TextView) itemView.findViewById(R.id.store_name);
        ReviewStore store = review.getStore();
        storeName.setText(store != null ? store.getName() : null);
        RatingBar ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar3);
        ratingBar.setRating((float) review.getRating());
        TextView itemName = (TextView) itemView.findViewById(R.id.itemNameTV);
        GebeyaItem item = review.getItem();
        // A review without an item clears the item name.
        itemName.setText(item != null ? item.getName() : null);

        ImageView itemImage = (ImageView) itemView.findViewById(R.id.itemIV);
        Intrinsics.checkNotNullExpressionValue(itemImage, "itemIV");
        GebeyaItem reviewedItem = review.getItem();

        if (reviewedItem != null) {
            String imageUrl = reviewedItem.getImageUrl();
            // fall back to the first upload when no image url is set
            if (imageUrl != null && imageUrl.length() != 0) {
                imgUrl = reviewedItem.getImageUrl();
            } else {
                List<Uploads> images = reviewedItem.getImages();
                if (images != null) {
                    Uploads upload = CollectionsKt.firstOrNull(images);
                    if (upload != null) {
                        imgUrl = upload.getPath();
                    }
                }
            }

            // Example: path uploads/x.png becomes baseUrl/uploads/x.png, while a missing or empty
            // path becomes an empty string.
            if (imgUrl == null || imgUrl.length() == 0) {
                imgUrl = "";
            } else {
                imgUrl = ApiClient.baseUrl + "/" + imgUrl;
            }
        }
        // With no reviewed item, imgUrl is still null, so String.valueOf passes the text null.
        ImageLoading.loadImage(itemImage, String.valueOf(imgUrl));

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row inflates item_store_review.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_review, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ReviewItemAdapter.ReviewItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<Review> reviews = this.reviews;
        return reviews != null ? reviews.size() : 0;
    }

    /**
     * An inner class, so onClick can read the adapter's reviews and onReviewClick.
     */
    public final class ReviewItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            List<Review> reviews = ReviewItemAdapter.this.reviews;
            if (reviews != null) {
                // getAdapterPosition picks the review that this holder currently shows.
                Review review = reviews.get(this.getAdapterPosition());
                if (review != null) {
                    Function1<? super Review, Unit> listener = ReviewItemAdapter.this.onReviewClick;
                    if (listener != null) {
                        listener.invoke(review);
                    }
                }
            }
        }

        /**
         * Only the replayBtn view has this holder registered as its click listener, so onClick
         * runs for that button alone.
         */
        public ReviewItemViewHolder(View itemView) {
            super(itemView);
            ((TextView) itemView.findViewById(R.id.replayBtn)).setOnClickListener(this);
        }
    }
}
