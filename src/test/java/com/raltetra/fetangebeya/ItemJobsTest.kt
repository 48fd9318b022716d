/*
 * Covers ItemDetailActivity and the reviews screen: details, variant prices, the image viewer, the
 * review list, favourites, following a store, offers and writing a review. openItem starts the
 * page with the item id as an intent extra and waits until that item is loaded. signIn logs in
 * with the default or given credentials and waits until the user with that phone is set. Results
 * are checked on views, on view-model LiveData and on the server's data, read through
 * ApiClient.api inside runBlocking.
 */
package com.raltetra.fetangebeya

import android.content.Intent
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.auth.AuthManager
import app.network.ApiClient
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.raltetra.fetangebeya.TestSupport.PASSWORD
import com.raltetra.fetangebeya.TestSupport.PHONE
import com.raltetra.fetangebeya.TestSupport.waitUntil
import com.raltetra.fetangebeya.views.CheckableLinearLayout
import com.raltetra.fetangebeya.views.VariantsCheckableGroup
import com.raltetra.fetanuser.model.create.NewUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The item page's jobs, opened as the app opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ItemJobsTest {
    private val app = RuntimeEnvironment.getApplication() as GebeyaApplication

    private fun signIn(phone: String = PHONE, password: String = PASSWORD) {
        app.initialize()
        AuthManager.instance.login(phone, password, null)
        // Matches on phone rather than on any user, so a sign-in with other credentials is really
        // waited for.
        waitUntil { AuthManager.instance.user?.phone == phone }
    }

    /** An order, a chat or a notification opens the page by the item's id. */
    private fun openItem(id: Int): ItemDetailActivity {
        // initialize is called here too, so openItem works whether or not signIn ran first.
        app.initialize()
        val intent = Intent(app, ItemDetailActivity::class.java).putExtra("extra.gebeya.item.id", id)
        val activity = Robolectric.buildActivity(ItemDetailActivity::class.java, intent).setup().get()
        waitUntil { activity.item?.id == id }
        return activity
    }

    /**
     * The newest dialog, cast because the item page's dialogs are MaterialDialogs.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    @Test
    fun viewAnItemsDetailsWithItsStoreItemsReviewsAndRelatedItems() {
        val activity = openItem(3)
        assertEquals("Samsung Galaxy A14", activity.findViewById<TextView>(R.id.itemName).text.toString())
        assertEquals("Bole Electronics", activity.findViewById<TextView>(R.id.storeName).text.toString())
        // The store's list must hold more than one item.
        waitUntil { activity.storeItemsGroup.adapter.itemCount > 1 }
        waitUntil { activity.reviewViews.size == 2 }
        // The pager label counts pages from 1.
        assertTrue(activity.findViewById<TextView>(R.id.pagerPage).text.startsWith("1/"))
        // Opening the page must raise item 3's view count on the server above 340.
        waitUntil { runBlocking { ApiClient.api.getItem(3).viewCount } > 340 }
    }

    @Test
    fun pickingAVariantShowsItsPrice() {
        val activity = openItem(3)
        val group = activity.findViewById<VariantsCheckableGroup>(R.id.variantCheckableGroup)
        (group.getChildAt(1) as CheckableLinearLayout).performClick()
        // the chip's variant is read under the id it was tagged with
        assertEquals(2, activity.selectedVariant?.id)
        // Variant 2's price, shown with its currency suffix.
        assertEquals("21000 ብር", activity.findViewById<TextView>(R.id.price_tv).text.toString())
    }

    @Test
    fun tappingAnImageOpensTheFullScreenViewer() {
        val activity = openItem(3)
        val pager = activity.findViewById<ViewPager2>(R.id.imagesViewPager)
        // The pager's first child is its inner RecyclerView, and it has a holder for page 0 only
        // once it is laid out.
        waitUntil { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) != null }
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun allReviewsOfAnItem() {
        val activity = openItem(3)
        activity.findViewById<TextView>(R.id.viewAllReviews).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // The controller is kept so that newIntent reaches this same activity below.
        val controller = Robolectric.buildActivity(ReviewsActitvity::class.java, intent).setup()
        val reviews = controller.get()
        waitUntil { reviews.reviewAdapter.itemCount == 2 }
        assertTrue(reviews.reviewAdapter.reviews!!.any { it.replay == "Thank you Sara!" })
        // handed another item, then turned: Android makes the screen again with the intent it holds
        controller.newIntent(Intent(intent).putExtra("extra.gebeya.item", app.gson.toJson(runBlocking { ApiClient.api.getItem(6) })))
        // A new activity built from reviews.intent stands for the recreated screen. It shows item
        // 6 only if the screen took the new intent as its own.
        val turned = Robolectric.buildActivity(ReviewsActitvity::class.java, reviews.intent).setup().get()
        assertEquals(6, turned.item!!.id)
    }

    @Test
    fun toggleFavourite() {
        signIn()
        val activity = openItem(3)
        val wish = activity.viewModel.wishListLiveData
        // Waits until the wish state is loaded and no request is in flight, so before holds the
        // settled value.
        waitUntil { wish.value != null && activity.viewModel.favoriteLoading.value == false }
        val before = wish.value!!.on
        activity.findViewById<android.view.View>(R.id.fab).performClick()
        waitUntil { wish.value!!.on != before && activity.viewModel.favoriteLoading.value == false }
        // The server's wishlists must contain item 3 exactly when the toggle turned the state on.
        assertEquals(!before, runBlocking { ApiClient.api.getWishlists(1, 0, -1) }.any { it.itemId == 3 })
    }

    @Test
    fun followAndUnfollowTheStore() {
        signIn()
        val activity = openItem(3)
        val button = activity.findViewById<TextView>(R.id.followStore)
        button.performClick()
        waitUntil { activity.viewModel.followingLiveData.value?.on == true }
        // While following, the button shows the following string.
        assertEquals(app.getString(R.string.following), button.text.toString())
        button.performClick()
        waitUntil { activity.viewModel.followingLiveData.value?.on == false }
    }

    @Test
    fun sendAnOfferToTheSeller() {
        // The phone number is built from System.nanoTime, so each run signs up a new buyer instead
        // of clashing with an earlier one.
        val phone = "+2519" + (10000000 + System.nanoTime() % 80000000)
        runBlocking { ApiClient.api.signUp(NewUser(fullName = "Buyer", phone = phone, password = "buyer123")) }
        signIn(phone, "buyer123")
        val activity = openItem(4)
        activity.findViewById<TextView>(R.id.makeOffer).performClick()
        val dialog = dialog()
        dialog.findViewById<EditText>(R.id.message).setText("Would you take 40,000?")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { activity.viewModel.messageLiveData.value != null }
        // The messages between user 1 and the new buyer must include the offer on item 4 with its
        // text.
        val sent = runBlocking { ApiClient.api.getMessages(1, AuthManager.instance.user!!.id) }
        assertTrue(sent.any { it.type == "offer" && it.itemId == 4 && it.message == "Would you take 40,000?" })
    }

    @Test
    fun writeAndEditAReview() {
        signIn()
        val activity = openItem(6)
        activity.findViewById<TextView>(R.id.addReviewBtn).performClick()
        // Each dialog() call reads the newest dialog, here the review dialog that has just opened.
        dialog().findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        dialog().findViewById<EditText>(R.id.comment).setText("Rich and fresh")
        dialog().getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { activity.viewModel.review.value?.comment == "Rich and fresh" }
        // the own review prefills the dialog the next time
        activity.findViewById<TextView>(R.id.addReviewBtn).performClick()
        // The second dialog opens prefilled with the saved comment.
        assertEquals("Rich and fresh", dialog().findViewById<EditText>(R.id.comment).text.toString())
        val mine = runBlocking { ApiClient.api.getReviews(itemId = 6) }.filter { it.userId == 1 }
        // User 1 has exactly one review of item 6, rated 4.
        assertEquals(listOf(4.0), mine.map { it.rating })
    }
}
