/*
 * Shows a list of reviews in a RecyclerView, one review_row per entry. Each bind takes the review
 * at its position and fills the reviewer's avatar and name, the first ten characters of the update
 * time, the comment, the store reply with its group hidden when empty, the store name and the
 * rating. The holder keeps no view references, so every bind looks up its views with findViewById.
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

import app.network.ApiClient;
import common.extensions.ImageLoading;

import com.raltetra.fetanuser.model.Review;
import com.raltetra.fetanuser.model.ReviewStore;
import com.raltetra.fetanuser.model.ReviewUser;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReviewAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before any bind: onBindViewHolder fails on null. Since
     * getItemCount returns 0 for null, no bind is asked for then.
     */
    public List<Review> reviews;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReviewAdapter.ReviewViewHolder reviewViewHolder = (ReviewAdapter.ReviewViewHolder) holder;
        View itemView = reviewViewHolder.itemView;
        List<Review> reviews = this.reviews;
        Review review = reviews.get(position);
        ImageView userImage = (ImageView)itemView.findViewById(R.id.userProfilePictureIV);
        Intrinsics.checkNotNullExpressionValue(userImage, "userProfilePictureIV");
        ReviewUser user = review.getUser();
        String imageUrl;
        // Example: a user with image path p gives baseUrl/p; with no user, the url is the text
        // null.
        if (user == null || (imageUrl = ApiClient.baseUrl + "/" + user.getImageUrl()) == null) {
            imageUrl = "null";
        }
        ImageLoading.loadImage(userImage, imageUrl);
        TextView userName = (TextView)itemView.findViewById(R.id.userName);
        ReviewUser reviewer = review.getUser();
        // A missing user clears the name instead of leaving a recycled row's text.
        userName.setText(reviewer != null ? reviewer.getFullName() : null);
        TextView dateText = (TextView)itemView.findViewById(R.id.dateTV);
        String updatedAt = review.getUpdatedAt();
        // only the date part
        dateText.setText(updatedAt != null ? updatedAt.subSequence(0, 10) : null);
        TextView reviewText = (TextView)itemView.findViewById(R.id.reviewTv);
        reviewText.setText(review.getComment());
        Group replayGroup = (Group)itemView.findViewById(R.id.replay_group);
        String replay = review.getReplay();
        boolean noReplay;
        // Null and empty replies both count as no reply, while a reply made only of spaces still
        // shows the group.
        if (replay != null && replay.length() != 0) {
            noReplay = false;
        } else {
            noReplay = true;
        }

        // The setting applies to every view the group references.
        replayGroup.setVisibility(noReplay ? View.GONE : View.VISIBLE);
        TextView storeReplay = (TextView)itemView.findViewById(R.id.store_replay);
        storeReplay.setText(review.getReplay());
        TextView storeNameText = (TextView)itemView.findViewById(R.id.store_name);
        ReviewStore store = review.getStore();
        // A review without a store clears the label.
        storeNameText.setText(store != null ? store.getName() : null);
        RatingBar ratingBar = (RatingBar)itemView.findViewById(R.id.ratingBar3);
        // The rating is cast to float for the RatingBar.
        ratingBar.setRating((float)review.getRating());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses review_row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.review_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ReviewAdapter.ReviewViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<Review> reviews = this.reviews;
        return reviews != null ? reviews.size() : 0;
    }

    /**
     * Holds nothing beyond itemView, because the views are found on each bind.
     */
    public static final class ReviewViewHolder extends RecyclerView.ViewHolder {
        public ReviewViewHolder(View itemView) {
            super(itemView);
        }
    }
}
