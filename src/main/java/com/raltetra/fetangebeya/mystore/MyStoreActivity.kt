/*
 * Shows the seller's current store in tabbed pages and lets them switch, edit or create stores.
 * onCreate sets up the pager and tabs and observes both the view model's stores and the
 * application-wide store value; each observer gets this activity. It then asks the view model to
 * refresh the user's stores. updateStoreViews copies the application's store into currentStore and
 * the toolbar title. It opens the store picker on its own when stores exist but none is chosen.
 */
package com.raltetra.fetangebeya.mystore

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager.widget.ViewPager
import app.item.edit.MyStorePagerAdapter
import app.itemimage.StoreChoiceHandler
import app.itemimage.StoreListObserver
import app.itemimage.StoreResultObserver
import app.mystore.viewmodel.StoreViewModel
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.tabs.TabLayout
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import com.raltetra.fetanuser.model.Store

/**
 * The seller's dashboard for the current store: its items, orders, reviews and statistics in tabs.
 * The current store is GebeyaApplication.store; the user picks it among their stores.
 */
class MyStoreActivity : AppCompatActivity() {
    /**
     * Created on first use in onCreate, from the store and factory that the two getter objects
     * supply for this activity.
     */
    private val viewModel: StoreViewModel by ViewModelLazy(StoreViewModel::class, ViewModelStoreGetter(this), ViewModelFactoryGetter(this))

    @JvmField var currentStore: Store? = null
    @JvmField var stores: List<Store>? = null
    /**
     * Kept so that updateStoreViews does not open a second picker while one is already showing.
     */
    @JvmField var dialog: MaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_store)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val pager = findViewById<ViewPager>(R.id.view_pager)
        pager.adapter = MyStorePagerAdapter(this, supportFragmentManager)
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)

        viewModel.stores.observe(this, StoreListObserver(this))
        GebeyaApplication.getInstance().store.observe(this, StoreResultObserver(this))
        viewModel.refreshUserStores(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.my_store, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.chooseStore -> chooseStore()
            // NewStoreActivity opens in edit mode with the current store as JSON.
            R.id.editStore -> currentStore?.let {
                startActivity(Intent(this, NewStoreActivity::class.java)
                        .putExtra("extra.current.store.edit", GebeyaApplication.getInstance().gson.toJson(it)))
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** Lists the user's stores and, last, a new one; StoreChoiceHandler applies the pick. */
    fun chooseStore() {
        val list = stores.orEmpty()
        dialog = MaterialDialog(this).show {
            title(R.string.select_store)
            // Rows are the store names in list order, with a missing name shown as empty, followed
            // by the new-store row. With stores A and B the rows are A, B and new, so row 2
            // (list.size) is the new store.
            listItems(items = list.map { it.name.orEmpty() } + getString(R.string.my_store_new), selection = StoreChoiceHandler(this@MyStoreActivity, list))
        }
    }

    companion object {
        @JvmStatic
        fun openNewStore(activity: MyStoreActivity) {
            // Starts NewStoreActivity without the edit extra that the editStore item adds.
            activity.startActivity(Intent(activity, NewStoreActivity::class.java))
        }

        /** Shows the current store in the toolbar; with stores but none chosen, asks for one. */
        @JvmStatic
        fun updateStoreViews(activity: MyStoreActivity) {
            activity.currentStore = GebeyaApplication.getInstance().store.value
            activity.supportActionBar?.title = activity.currentStore?.name ?: activity.getString(R.string.select_store)
            // A null dialog counts as not showing, since isShowing != true.
            if (activity.currentStore == null && !activity.stores.isNullOrEmpty() && activity.dialog?.isShowing != true) {
                activity.chooseStore()
            }
        }
    }
}
