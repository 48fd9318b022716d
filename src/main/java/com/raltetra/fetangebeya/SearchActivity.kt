/*
 * Runs a search screen with a text field, category and place filters, a row of recent-search chips
 * kept in shared preferences, and a four-column result grid. onCreate builds the adapter,
 * listeners and observers, reads launch extras and may start a search at once. searchNow collects
 * the typed text and filters, records the text in the history on an IO coroutine, and calls
 * SearchViewModel.searchNewV2. The history is stored as two strings joined by "*`*", holding at
 * most 12 entries each on save, and reloaded into chips by refreshRecentChips. Buttons share one
 * click listener that picks its action by an integer code.
 */
package com.raltetra.fetangebeya

import android.app.ActivityOptions
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.holders.ItemViewHolder
import app.address.BaseActivity
import app.address.PlaceSelectAction
import app.address.ProgressStateObserver
import app.address.SearchResultsObserver
import app.address.SearchCategoryUpdater
import app.address.SearchRefreshRunnable
import app.address.tasks.SearchViewModel
import app.extensions.dpToPx
import app.list.GroupAdapter
import app.list.ItemSection
import app.list.items.CarouselItem
import app.list.items.DividedItem
import app.list.items.ItemGroup
import app.list.items.ProductItem
import app.shop.items.decor.DebugBoundsDecoration
import app.shop.items.decor.DividerDecoration
import app.shop.items.decor.SpacedDividerDecoration
import app.shop.items.decor.SpanOffsetDecoration
import app.ui.selector.CategorySelector
import app.ui.selector.PlaceSelector
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.raltetra.fetangebeya.views.EmptyRecyclerView
import com.raltetra.fetanuser.model.Category
import com.raltetra.fetanuser.model.GebeyaItem
import com.raltetra.fetanuser.model.Place
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SearchActivity : BaseActivity() {

    companion object {
        /**
         * A type extra is accepted only when its lower-cased value is in this list; it then
         * becomes searchKeyword instead of a category.
         */
        val searchTypes = arrayOf<String?>(
            "product",
            "service",
            "cars",
            "foods",
            "property"
        )

        /**
         * Writes the first 12 entries of each list joined by "*`*", so ["shoes", "car"] is stored
         * as "shoes*`*car"; apply() writes in the background. The refresh runnable is posted to
         * the UI thread because this is also called from the Dispatchers.IO coroutine in
         * searchNow.
         */
        fun saveSearchHistory(activity: SearchActivity) {
            PreferenceManager.getDefaultSharedPreferences(activity.applicationContext).let {
                it.edit().putString("pref.search.history.csv", activity.recentSearches.take(12).joinToString(separator = "*`*"))
                    .putString("pref.search.history.csv.internal", activity.recentSearchesInternal.take(12).joinToString(separator = "*`*"))
                    .apply()
                activity.runOnUiThread(SearchRefreshRunnable(activity))
            }
        }

        /**
         * Static entry point to the private refreshRecentChips for classes outside the activity.
         */
        @JvmStatic
        fun reloadRecentChips(activity: SearchActivity) {
            activity.refreshRecentChips()
        }

        /**
         * Builds a fresh category selector for each dialog without forcing a subcategory; root
         * categories are set only if the application's category data is already loaded. The
         * positive button hands the selector to SearchCategoryUpdater.
         */
        fun showCategoryDialog(activity: SearchActivity) {
            val catSelector = CategorySelector(activity).apply {
                forceSubCategorySelection = false
                GebeyaApplication.getInstance().categories.value?.let {
                    setRootCategories(it)
                }
            }
            MaterialDialog(activity)
                .title(R.string.title_lbl_select_category)
                .customView(view = catSelector, noVerticalPadding = false)
                .positiveButton(R.string.lbl_select, null, SearchCategoryUpdater(activity, catSelector))
                .show()
        }

        /**
         * Replaces the contents of the main result section with each item wrapped in a
         * DividedItem; mainItemSection must already be set up by onCreate.
         */
        @JvmStatic
        fun showMainItems(activity: SearchActivity, items:List<GebeyaItem>) {
            activity.mainItemSection.update(items.map { DividedItem(it) }, true)
        }

        /**
         * Companion wrapper that lets the listener classes reach the private searchNow.
         */
        fun runSearch(activity: SearchActivity) {
            activity.searchNow()
        }
    }

    /**
     * Resolved once on first use; the result decorations in onCreate derive their gaps from it.
     */
    val spacing: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.spacing)
    }

    /**
     * Assigned in onCreate; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bannerCarouselSection: ItemSection
    lateinit var mainItemSection: ItemSection
    lateinit var bannerCarousel: CarouselItem
    lateinit var searchViewModel: SearchViewModel

    /**
     * Most recent first; replaced as a whole by refreshRecentChips and by the history coroutine in
     * searchNow, and shown as chips.
     */
    var recentSearches = mutableListOf<String>()
    /**
     * Kept parallel to recentSearches and saved under its own preference key, but only
     * recentSearches is shown or used as the search fallback.
     */
    var recentSearchesInternal = mutableListOf<String>()
    /**
     * Search filters read by searchNow; ActionClickListener code 1 clears all three.
     */
    @JvmField var selectedCategory: Category? = null
    @JvmField var selectedPlace: Place? = null
    @JvmField var searchKeyword: String? = null

    val resultAdapter = GroupAdapter<ItemViewHolder>()

    /**
     * Stays null when places were not loaded during onCreate, in which case the place button does
     * nothing; it is dropped in onDestroy.
     */
    @JvmField var placeDialog: MaterialDialog? = null

    /**
     * Looks the view up with findViewById on every call; nothing is stored.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    /**
     * Reloads both history lists from preferences and rebuilds every chip. A missing key gives "",
     * which splits into a single empty entry that the blank check skips, so no chip appears. For
     * example "shoes*`*car" yields chips "shoes" and "car".
     */
    private fun refreshRecentChips() {
        PreferenceManager.getDefaultSharedPreferences(applicationContext).apply {
            val rawString = getString("pref.search.history.csv", "")
            val internalString = getString("pref.search.history.csv.internal", "")
            recentSearches = rawString?.split("*`*")?.toMutableList()!!
            recentSearchesInternal = internalString?.split("*`*")?.toMutableList()!!
            findViewById<ChipGroup>(R.id.recentWordChipGroup).removeAllViews()
            for (recentSearch in recentSearches) {
                if(!recentSearch.isBlank()){
                    val recentItemChip = Chip(this@SearchActivity).apply {
                        this.isCloseIconVisible = true
                        this.text = recentSearch
                        // Each chip's listeners capture its own keyword, so closing or tapping a
                        // chip acts on that word only.
                        this.setOnCloseIconClickListener(SearchActivity.ChipCloseListener(this, recentSearch, this@SearchActivity))
                        this.typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
                        this.textSize = 12.0f
                        this.setCloseIconResource(R.drawable.baseline_cancel_24)
                        this.closeIconStartPadding = resources.getDimension(R.dimen.spacing)
                        this.chipStrokeColor = ColorStateList.valueOf(Color.LTGRAY)
                        this.chipStrokeWidth = 0.6f.dpToPx(this@SearchActivity)
                        this.setChipBackgroundColorResource(android.R.color.transparent)
                        // Tapping a chip only fills the text field; the search runs when the user
                        // submits.
                        this.setOnClickListener(SearchActivity.ChipClickListener(recentSearch, this@SearchActivity))
                    }
                    findViewById<ChipGroup>(R.id.recentWordChipGroup).addView(recentItemChip)
                }
            }
        }
    }

    /**
     * Synchronized on the activity so concurrent calls build their arguments one at a time. If the
     * text is shorter than 2 characters or blank, and no place, category or search type is set,
     * the whole history joined by spaces becomes the query and dontRemember is set so that query
     * is not saved. For example, text "a" with history ["shoes", "car"] searches "shoes car".
     */
    private fun searchNow() {
        synchronized(this){
            /*
             * try to get the search statement from search keyword
             * and lastly from search history if nothing is provided from UI
             */
            var keywords = findViewById<EditText>(R.id.search_et).text.toString()
            var dontRemember: Boolean? = null
            if ((keywords.isBlank() || keywords.length < 2) && selectedPlace == null && selectedCategory == null) {
                if (searchKeyword.isNullOrEmpty()) {
                    keywords = recentSearches.joinToString(" ")
                    dontRemember = true
                }
            }


            // remember the keywords in the search history
            if (dontRemember == null) {
                // Runs after the synchronized block returns, on an IO thread. It reloads the
                // visible list from preferences, moves the query to the front of both lists
                // without duplicating it, and saves; history ["car", "shoes"] with query "shoes"
                // becomes ["shoes", "car"]. recentSearchesInternal is not reloaded here, so its
                // in-memory contents are used.
                GlobalScope.launch(Dispatchers.IO) {
                    val recentSearchRaw =
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .getString("pref.search.history.csv", "")
                    recentSearches = recentSearchRaw?.split("*`*")?.toMutableList()!!
                    if (recentSearches.contains(keywords)) {
                        recentSearches.remove(keywords)
                    }
                    if (recentSearchesInternal.contains(keywords)) {
                        recentSearchesInternal.remove(keywords)
                    }
                    recentSearches.add(0, keywords)
                    recentSearchesInternal.add(0, keywords)

                    saveSearchHistory(this@SearchActivity)
                }
            }

            // The place id goes into the region, zone or city argument according to the place's
            // type; a null place or type falls back to the string "null" before the comparison, so
            // normally no slot receives an id.
            searchViewModel.searchNewV2(
                keywords,
                selectedCategory?.let { listOf(it) },
                if (selectedPlace?.type ?: "null" == Place.type_region) selectedPlace!!.id else null,
                if (selectedPlace?.type ?: "null" == Place.type_zone) selectedPlace!!.id else null,
                if (selectedPlace?.type ?: "null" == Place.type_city) selectedPlace!!.id else null,
                dontRemember,
                searchKeyword
            )

        }
    }

    /**
     * Order matters: the layout must be set before any findViewById, and the sections must exist
     * before the intent extras can start a search that fills them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        /*
         * Search result adapter
         */
        resultAdapter.setOnItemClickListener { item, _ ->
            when (item) {
                is ProductItem -> {
                    // Only product items with data open the detail screen; the item is passed as
                    // Gson JSON under "extra.gebeya.item", with a scene transition.
                    if (item.item != null) {
                        startActivity(
                            Intent(this, ItemDetailActivity::class.java).apply {
                                putExtra("extra.gebeya.item", GebeyaApplication.getInstance().gson.toJson(item.item))
                            },
                            ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
                        )
                    }
                }
            }
        }


        // The span count is set before the layout manager is built so both use 4 columns, and the
        // adapter's spanSizeLookup lets each item choose how many columns it spans.
        resultAdapter.spanCount = 4
        val lm = GridLayoutManager(this, resultAdapter.spanCount).apply {
            spanSizeLookup = resultAdapter.spanSizeLookup
        }


        findViewById<View>(R.id.toolbar_bg).setBackgroundColor(Color.WHITE)

        findViewById<EmptyRecyclerView>(R.id.resultRecyclerView).let {
            it.layoutManager = lm
            // With a spacing of 16 px, dividers get 4 px and span offsets 8 px.
            it.addItemDecoration(DividerDecoration(0, spacing / 4, 0))
            it.addItemDecoration(SpanOffsetDecoration(spacing / 2, "inset_type", "inset"))
            it.addItemDecoration(DebugBoundsDecoration(it.context))
            it.adapter = resultAdapter
        }

        // Action codes: 0 search, 1 clear filters, 2 category dialog, 3 place dialog, 4 clear the
        // text field.
        findViewById<ImageButton>(R.id.searchButton).setOnClickListener(ActionClickListener(0, this))
        findViewById<ImageButton>(R.id.clearCategoryPlace).setOnClickListener(ActionClickListener(1, this))


        /*
         * Init components and setup listeners
         */
        findViewById<EditText>(R.id.search_et).let {
            // The recent-chip row is shown only while the search field has focus.
            it.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                   findViewById<HorizontalScrollView>(R.id.recentWordHorizontalScrollview).visibility = if(hasFocus) View.VISIBLE else View.GONE
                }
            }

            // The keyboard's search action runs a search and consumes the event; any other action
            // returns false so default handling continues.
            it.setOnEditorActionListener(object : TextView.OnEditorActionListener{
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                   when(actionId){
                       EditorInfo.IME_ACTION_SEARCH -> {
                           runSearch(this@SearchActivity)
                             return true
                       }
                   }
                 return false;
                }

            })

            // Any edit shows the chip row again, even if an earlier focus loss had hidden it.
            it.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    findViewById<HorizontalScrollView>(R.id.recentWordHorizontalScrollview).visibility = View.VISIBLE
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })

        }
        // The place dialog is built once and only if places were already loaded; it is reused on
        // every tap of the place button.
        GebeyaApplication.getInstance().places.value?.let {
            val placeSelector = PlaceSelector(this).apply { setRootPlaces(it) }
            placeDialog = MaterialDialog(this)
                .title(R.string.title_lbl_select_place)
                .customView(view = placeSelector, noVerticalPadding = false)
                .positiveButton(R.string.lbl_select)
                .positiveButton(click = PlaceSelectAction(placeSelector, this))
        }

        findViewById<TextView>(R.id.categorySelect).setOnClickListener(ActionClickListener(2, this))
        findViewById<TextView>(R.id.placeSelect).setOnClickListener(ActionClickListener(3, this))

        findViewById<ImageButton>(R.id.clear_text).setOnClickListener(ActionClickListener(4,this))

        // Chips come from stored history before the view-model observers are attached.
        refreshRecentChips()
        searchViewModel.searchList.observe(this, SearchResultsObserver<Any>(this))
        searchViewModel.searchState.observe(this, ProgressStateObserver<Any>(this))

        /*
         * Setup List for search result
         */

        val searchSections = mutableListOf<ItemSection>()

        // Sections display in the order added: a banner carousel with its own nested adapter, then
        // the main results, which start as an empty group and are later replaced by showMainItems.
        bannerCarouselSection = ItemSection()
        bannerCarousel =
            CarouselItem(SpacedDividerDecoration(0, spacing), GroupAdapter())
        bannerCarouselSection.add(bannerCarousel)
        searchSections.add(bannerCarouselSection)
        mainItemSection = ItemSection()
        mainItemSection.add(ItemGroup(ArrayList()))
        searchSections.add(mainItemSection)

        resultAdapter.addAll(searchSections)

        /*
         * Populate and search for incoming arguments from intent
         */
        intent?.let {
            // Launch extras either open a "view all" list or prefill the query, type or category
            // and then search.
            val type = it.getStringExtra("extra.search.type")
            val query = it.getStringExtra("extra.search.keyword")
            val viewall = it.getStringExtra("extra.search.viewall")
            // A missing place extra reads as 0.
            val place = it.getIntExtra("extra.search.place", 0)
            val placeType = it.getStringExtra("extra.search.place.type")
            val placeName = it.getStringExtra("extra.search.place.name")
            var search = false
            if(viewall != null){
                if(placeName != null){
                    findViewById<TextView>(R.id.placeSelect).let { textView ->
                        textView.text = placeName
                    }
                }
                // "new" and "featured" call the view model directly with only the place filter and
                // different trailing arguments; any other value does nothing, and search stays
                // false.
                when(viewall){
                    "new" -> searchViewModel.searchNewV2(
                        null, null,
                        if(placeType ?: "null" == Place.type_region) place else null,
                        if(placeType ?: "null" == Place.type_zone) place else null,
                        if(placeType ?: "null" == Place.type_city) place else null,
                        null, null, -1)
                    "featured" -> searchViewModel.searchNewV2(
                        null, null,
                        if(placeType ?: "null" == Place.type_region) place else null,
                        if(placeType ?: "null" == Place.type_zone) place else null,
                        if(placeType ?: "null" == Place.type_city) place else null,
                        null, null, null, -1, null, null, -1)
                }
            }else{
                // The query is placed in the text field because searchNow reads its text from
                // there.
                if (!query.isNullOrEmpty()) {
                    search = true
                    findViewById<EditText>(R.id.search_et).let { view ->
                        view.setText(query)
                    }
                }
                // Matching ignores case but searchKeyword keeps the original text, so "Cars"
                // matches "cars" and is stored as "Cars"; the red tint marks that a filter is
                // active.
                if (!(type.isNullOrEmpty()) && searchTypes.contains(type.toLowerCase())) {
                    search = true
                    searchKeyword = type
                    selectedCategory = null
                    findViewById<ImageButton>(R.id.clearCategoryPlace).apply {
                        colorFilter = PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP)
                    }
                    findViewById<TextView>(R.id.categorySelect).let { view ->
                        view.setText(searchKeyword)
                    }
                } else {
                    // A category extra is read only when no valid type was given; it is Gson JSON,
                    // and the label falls back to the default prompt if it has no name.
                    val cat = it.getStringExtra("extra.search.category")
                    if (cat != null) {
                        search = true
                        selectedCategory =
                            GebeyaApplication.getInstance().gson.fromJson<Category>(cat, object :
                                TypeToken<Category>() {}.type)
                        findViewById<TextView>(R.id.categorySelect).let { view ->
                            view.setText(selectedCategory?.name ?: getString(R.string.select_category_title))
                        }
                        findViewById<ImageButton>(R.id.clearCategoryPlace).apply {
                            colorFilter = PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP)
                        }
                    }
                }
            }
            // One search runs after every extra is applied, so it sees the final text and filters.
            if (search) {
                searchNow()
            }
        }
    }

    /**
     * Drops the dialog reference so it is not kept after the activity ends.
     */
    override fun onDestroy() {
        placeDialog = null
        super.onDestroy()
    }

    /**
     * Removes one history chip and its word from recentSearches and saves; recentSearchesInternal
     * keeps the word.
     */
    private class ChipCloseListener(
        private val chip: Chip,
        private val keyword: String,
        private val activity: SearchActivity
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            activity.findViewById<ChipGroup>(R.id.recentWordChipGroup).removeView(chip)
            activity.recentSearches.remove(keyword)
            saveSearchHistory(activity)
        }
    }

    private class ChipClickListener(
        private val keyword: String,
        private val activity: SearchActivity
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            activity.findViewById<EditText>(R.id.search_et).setText(keyword)
        }
    }

    /**
     * One listener class serves several buttons; type picks the action.
     */
    private class ActionClickListener(
        private val type:Int,
        private val activity: SearchActivity) : View.OnClickListener{
        override fun onClick(view: View?) {
            when(type){
                0-> runSearch(activity)
                // Resets place, category and search type together with their labels and greys the
                // clear button, but keeps the typed text.
                1 -> {
                    activity.selectedPlace = null
                    activity.findViewById<TextView>(R.id.placeSelect).setText(R.string.select_city_text)
                    activity.selectedCategory = null
                    activity.findViewById<TextView>(R.id.categorySelect).setText(R.string.select_category_title)
                    activity.searchKeyword = null
                    activity.findViewById<ImageButton>(R.id.clearCategoryPlace).apply {
                        colorFilter = PorterDuffColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_ATOP)
                    }
                }
                2-> showCategoryDialog(activity)
                3-> activity.placeDialog?.show()
                // Clearing the text also triggers the text watcher, which shows the chip row.
                4-> activity.findViewById<EditText>(R.id.search_et).setText("")
            }
        }

    }
}
