/*
 * Holds the app-wide state (store LiveData, the address list, the icon map and an in-memory
 * category and place database) and starts the background work that fills it. onCreate sets the
 * companion singleton, fills the icon map and launches a key-hash log. initialize() must come
 * after onCreate, because it reads singleton and is the only place mInMemoryDb is assigned, which
 * saveCategories, savePlaces and restoreCachedLists need. Network and database work runs in
 * GlobalScope on the IO dispatcher, and LiveData values are written back on the main dispatcher.
 */
package com.raltetra.fetangebeya

import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import com.raltetra.fetanuser.db.FetanDb
import com.raltetra.fetanuser.db.FetanInMemoryDb
import com.raltetra.fetanuser.model.Address
import com.raltetra.fetanuser.model.Category
import com.raltetra.fetanuser.model.Notification
import com.raltetra.fetanuser.model.Place
import com.raltetra.fetanuser.model.Store
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.firebase.iid.FirebaseInstanceId
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import app.auth.AuthManager
import app.network.ApiClient
import app.address.GetCategoriesCoroutine
import app.address.GetPlacesCoroutine
import app.address.LoadCategoriesCoroutine
import app.address.LoadPlacesCoroutine
import app.address.SendFcmTokenCoroutine
import app.address.SignInListener
import app.address.AppTokenListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class GebeyaApplication : MultiDexApplication() {

    @JvmField
    var categories = MutableLiveData<List<Category>>()

    @JvmField
    var places = MutableLiveData<List<Place>>()

    /**
     * The selected store: loadMyStore sets it to the first entry of the user's store list, or null
     * when that list is empty.
     */
    @JvmField
    var store = MutableLiveData<Store>()
    @JvmField
    val stores = MutableLiveData<List<Store>>()

    @JvmField
    val notifications = MutableLiveData<List<Notification>>()
    /**
     * A plain list that downloadUserAddress appends to from an IO thread; each call adds the
     * fetched addresses to what is already here without clearing it.
     */
    @JvmField
    val addresses = mutableListOf<Address>()
    /**
     * Maps icon name strings to drawable resource ids, filled in onCreate; a name not listed here
     * looks up as null.
     */
    @JvmField
    val iconResIds: MutableMap<String, Int> = mutableMapOf()
    /**
     * Preference keys under which the category and place lists are kept as JSON in AuthManager's
     * prefs, read back by restoreCachedLists.
     */
    val categoriesKey: String = "JHWUHBanvvasbahywet87236"
    val placesKey: String = "osndqihJKAHHjhqOID9381"
    @JvmField
    val gson: Gson = Gson()
    /**
     * Assigned only in initialize(), so calling the save or load helpers earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mInMemoryDb: FetanInMemoryDb

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so getInstance() and the code that passes singleton as a
        // context work from here on.
        singleton = this
        iconResIds["mdi-human-female"] = R.drawable.mdi_human_female
        iconResIds["mdi-human-male"] = R.drawable.mdi_human_male
        iconResIds["mdi-cellphone-android"] = R.drawable.mdi_cellphone_android
        iconResIds["mdi-laptop-windows"] = R.drawable.mdi_laptop_windows
        iconResIds["mdi-television-clean"] = R.drawable.mdi_television_clean
        iconResIds["mdi-necklace"] = R.drawable.mdi_necklace
        iconResIds["mdi-barley"] = R.drawable.mdi_barley
        iconResIds["mdi-silverware-variant"] = R.drawable.mdi_silverware_variant
        iconResIds["mdi-food-variant"] = R.drawable.mdi_food_variant
        iconResIds["mdi-shoe-formal"] = R.drawable.mdi_shoe_formal
        iconResIds["mdi-baby-carriage"] = R.drawable.mdi_baby_carriage
        iconResIds["mdi-face-profile-woman"] = R.drawable.mdi_face_profile_woman
        iconResIds["mdi-basketball"] = R.drawable.mdi_basketball
        iconResIds["mdi-car-side"] = R.drawable.mdi_car_side
        iconResIds["mdi-home-heart"] = R.drawable.mdi_home_heart
        iconResIds["mdi-cog"] = R.drawable.mdi_cog
        iconResIds["mdi-job"] = R.drawable.mdi_job
        iconResIds["mdi-others"] = R.drawable.mdi_others

        // log the key hashes of the app's signing certificates
        GlobalScope.launch(Dispatchers.IO) {
            // A failed package lookup or a missing digest algorithm is caught and dropped, so
            // nothing is logged in those cases.
            try {
                val info = packageManager
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                for (signature in info.signatures) {
                    // A fresh digest per signature keeps each certificate's hash separate;
                    // Base64.DEFAULT ends the text with a newline.
                    val md = MessageDigest.getInstance("SHA")
                    md.update(signature.toByteArray())
                    Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT))
                }
            } catch (_: PackageManager.NameNotFoundException) {
            } catch (_: NoSuchAlgorithmException) {
            }


        }


    }

    fun initialize() {
        // The flag is set only after every step, so repeat calls return at once, but if a step
        // throws the next call runs them all again.
        if (!initialized) {

            // AuthManager is set up first because the listener below uses AuthManager.instance and
            // restoreCachedLists reads its prefs.
            AuthManager.invoke(applicationContext, "YOUR_SECRET")
            FacebookSdk.sdkInitialize(applicationContext)
            AuthManager.instance.addListener(SignInListener(this))

            AppEventsLogger.activateApp(singleton)

            FetanDb.invoke(applicationContext);
            // The instance token arrives later and asynchronously, handed to AppTokenListener on
            // success.
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(
                AppTokenListener(this)
            )
            // Assigned before restoreCachedLists, whose saveCategories and savePlaces insert
            // through it.
            mInMemoryDb = FetanInMemoryDb.invoke(applicationContext)
            restoreCachedLists()
            // These three downloads run only when a user is already signed in at this moment.
            downloadWishLists()
            downloadUserAddress()
            loadMyStore()
            initialized = true
        }
    }

    @JvmField
    var initialized: Boolean = false

    /**
     * Inserts one level of the tree, then recurses depth-first into each child list; for [A with
     * children [B]] it inserts [A], then [B], then B's children, and a null children list stops
     * that branch.
     */
    fun saveCategories(cats: List<Category>) {
        mInMemoryDb.categoryDao().insert(cats)
        // now traverse to grandchildren
        for (category in cats) {
            category.children?.let { saveCategories(it) }
        }
    }

    fun savePlaces(places: List<Place>) {
        mInMemoryDb.placeDao().insert(places)
        // now traverse to grandchildren
        for (place in places) {
            // Null or empty child lists are skipped, so no empty insert reaches the DAO.
            if (!place.children.isNullOrEmpty()) savePlaces(place.children!!)
        }
    }

    /**
     * Rebuilds the tree from the flat DAO rows by querying the children of each category id and
     * recursing into them; a level that comes back null or empty ends that branch.
     */
    fun loadCategoryChildren(cats: List<Category>) {

        for (category in cats) {
            val children = mInMemoryDb.categoryDao().getCategories(category.id)
            category.children = children
            print("##################### for id" + category.id);
            print(category.children)
            // now traverse to grandchildren
            category.children?.let { loadCategoryChildren(it) }

        }
    }

    /**
     * Categories and places follow the same flow: cached JSON is parsed and inserted into the
     * in-memory DB, and a server fetch runs if the cache is over an hour old or absent. With null
     * prefs nothing is restored or fetched, but the two load coroutines at the end still start.
     */
    fun restoreCachedLists() {
        // restore places and categories from prefs
        val prefs = AuthManager.instance.prefs
        if (prefs != null) {
            val cats = prefs.getString(categoriesKey, "")
            // The empty-string default sends a missing key to the else branch, which always
            // fetches.
            if (cats!!.isNotEmpty()) {
                try {
                    val type = object : TypeToken<List<Category>>() {}.type
                    val list = gson.fromJson<List<Category>>(cats, type)
                    saveCategories(list)
                } catch (x: Exception) {
                    // Unreadable JSON drops the cached entry, but the refresh below still depends
                    // on the stored time, so it runs only once the hour has passed.
                    prefs.remove(categoriesKey)
                }
                // The timestamp comes from the default shared preferences, a different store from
                // the prefs holding the JSON.
                val preferences =
                    PreferenceManager.getDefaultSharedPreferences(singleton)
                val lastTime =
                    preferences.getLong("cat_time", 0)
                // "cat_time" is the save time in milliseconds: the refresh runs once an hour (60 *
                // 60 * 1000) has passed since then; a missing value reads as 0, so it runs.
                if (System.currentTimeMillis() - lastTime >= 60 * 60 * 1000) GlobalScope.launch(Dispatchers.IO) {
                    GetCategoriesCoroutine(this@GebeyaApplication).execute()
                }
            } else {
                GlobalScope.launch(Dispatchers.IO) {
                    GetCategoriesCoroutine(this@GebeyaApplication).execute()
                }
            }
            val placeString = prefs.getString(placesKey, "")
            if (placeString!!.isNotEmpty()) {
                try {
                    val type = object : TypeToken<List<Place>>() {}.type
                    val list = gson.fromJson<List<Place>>(placeString, type)
                    savePlaces(list)
                } catch (x: Exception) {
                    prefs.remove(placesKey)
                }
                // refresh if time is up
                val preferences =
                    PreferenceManager.getDefaultSharedPreferences(singleton)
                val lastTime =
                    preferences.getLong("place_time", 0)
                // Same rule as for categories: an hour since "place_time", and a missing value
                // reads as 0.
                if (System.currentTimeMillis() - lastTime >= 60 * 60 * 1000) GlobalScope.launch(Dispatchers.IO) {
                    GetPlacesCoroutine(this@GebeyaApplication).execute()
                }
            } else {
                GlobalScope.launch(Dispatchers.IO) {
                    GetPlacesCoroutine(this@GebeyaApplication).execute()
                }
            }
        }

        // Both load coroutines start whatever happened above and are not ordered after the fetch
        // coroutines, so they run concurrently with them.
        GlobalScope.launch(Dispatchers.IO) {
            LoadCategoriesCoroutine(this@GebeyaApplication)()
        }
        GlobalScope.launch(Dispatchers.IO) {
            LoadPlacesCoroutine(this@GebeyaApplication)()
        }
    }

    fun downloadUserAddress() {
        val user = AuthManager.instance.user
        if (user != null) {
            // Any API failure is printed and dropped, leaving the list as it was.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    with (ApiClient.api) {
                        val addresses = getAddresses(user.id)
                        this@GebeyaApplication.addresses.addAll(addresses)
                    }

                } catch (x: Exception) {
                    x.printStackTrace();
                }
            }
        }
    }


    // download wish lists
    fun downloadWishLists() {
        val user = AuthManager.instance.user
        if (user != null) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val api = ApiClient.api
                    val wishLists = api.getWishlists(user.id, 0, 1000)
                    // Wish lists go into the persistent database, not into a field here; errors
                    // are printed and ignored.
                    FetanDb.invoke(applicationContext)
                        .wishListDao().insertWishlists(wishLists)
                } catch (x: Exception) {
                    x.printStackTrace();
                }
            }
        }
    }

    fun loadMyStore() {
        /*
        * Shows the user's stores saved locally, then refreshes them from the server
        */
        val user = AuthManager.instance.user
        if (user != null) {
            GlobalScope.launch(Dispatchers.IO) {
                // The database read runs on IO, and the values are set on the main dispatcher
                // because LiveData.setValue must be called on the main thread.
                val cachedStores =
                    FetanDb.invoke(singleton).storeDao().getStores(user.id).toMutableList()
                withContext(Dispatchers.Main) {
                    this@GebeyaApplication.stores.value = cachedStores
                    // stores is set first, so store picks the first cached entry.
                    this@GebeyaApplication.store.value = this@GebeyaApplication.stores.value?.firstOrNull()
                }
                try {
                    val stores = ApiClient.api.getUserStore(user.id)
                    // select first store if available or null
                    withContext(Dispatchers.Main) {
                        // Here the order is reversed and store is taken straight from the server
                        // list; a network failure skips this and leaves the cached values shown.
                        this@GebeyaApplication.store.value = stores.firstOrNull()
                        this@GebeyaApplication.stores.value = stores.toMutableList()
                    }

                    // update the historical records db
                    val storeDao =
                        FetanDb.invoke(this@GebeyaApplication)
                            .storeDao()
                    // The fresh list is saved only after the UI values change, so the next launch
                    // shows it from the cache.
                    storeDao.insertStores(stores)
                } catch (x: Exception) {
                    print(x)
                }
            }
        }
    }

    /**
     * Same depth-first rebuild as loadCategoryChildren, using the place DAO keyed by place id; a
     * null child list ends the branch.
     */
    suspend fun loadPlacesChildrenRecursively(places: List<Place>) {

        // load all children and set
        for (place in places) {

            val children = mInMemoryDb.placeDao().getPlaces(place.id)
            place.children = children

            // now traverse to grandchildren
            if (place.children != null) loadPlacesChildrenRecursively(place.children!!) // recursive
        }
    }

    companion object {
        /**
         * Accessing this before onCreate runs throws UninitializedPropertyAccessException.
         */
        lateinit var singleton: GebeyaApplication

        @JvmStatic
        fun getInstance(): GebeyaApplication = singleton

        @JvmStatic
        fun sendFcmToken(application: GebeyaApplication, token: String) {
            // Returns at once; the token is sent by SendFcmTokenCoroutine on an IO thread.
            GlobalScope.launch(Dispatchers.IO) {
                SendFcmTokenCoroutine(token)()
            }
        }

        @JvmStatic
        fun refreshWishLists(application: GebeyaApplication) {
            // Does nothing when no user is signed in, as downloadWishLists checks for one.
            application.downloadWishLists()
        }


    }


}
