/*
 * open() gives each test a fresh in-memory FetanDb and FetanInMemoryDb, so rows never carry over
 * between tests. close() closes both and resets the shared FetanDb.instance. Without that reset, a
 * database built by the shared-instance test would stay behind, closed, for later tests. The tests
 * go through the DAO getters and check what comes back, including that the getters hand out one
 * object and that rows keep their nested values.
 */
package app.db

import android.app.Application
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.raltetra.fetanuser.db.FetanDb
import com.raltetra.fetanuser.db.FetanInMemoryDb
import com.raltetra.fetanuser.model.Category
import com.raltetra.fetanuser.model.Notification
import com.raltetra.fetanuser.model.Place
import com.raltetra.fetanuser.model.Store
import com.raltetra.fetanuser.model.WishList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The hand-written Room layer: FetanDb_Impl with its DAOs, and FetanInMemoryDb_Impl. A plain
 * Application stands in for GebeyaApplication, which the database does not need.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FetanDbTest {
    private lateinit var db: FetanDb
    private lateinit var memoryDb: FetanInMemoryDb

    @Before
    fun open() {
        val context = RuntimeEnvironment.getApplication()
        // Room finds FetanDb_Impl by name, as it does for the app's own builders
        db = Room.inMemoryDatabaseBuilder(context, FetanDb::class.java).allowMainThreadQueries().build()
        // This uses FetanInMemoryDb's own factory, as the app does, which already allows
        // main-thread queries.
        memoryDb = FetanInMemoryDb(context)
    }

    @After
    fun close() {
        db.close()
        memoryDb.close()
        // theSharedDatabaseIsBuiltOnce leaves its database in this static field, so it is cleared
        // here after every test.
        FetanDb.instance = null
    }

    @Test
    fun wishListsAreInsertedFoundAndUpdated() {
        val dao = db.wishListDao()
        // The two rows differ in their first argument, which is the key findByItemId looks up, and
        // in the last flag.
        dao.insertWishlists(listOf(WishList(7, 1, 2, 3, 4, true), WishList(8, 2, 2, 3, 4, false)))

        val found = dao.findByItemId(7)
        assertEquals(WishList(7, 1, 2, 3, 4, true), found)
        // A missing item comes back as null, not as an exception.
        assertNull(dao.findByItemId(99))

        // update writes the changed flag back to the same row; row 8 is checked afterwards to show
        // it was left as it was.
        found.on = false
        dao.update(found)
        assertEquals(false, dao.findByItemId(7).on)
        assertEquals(true, dao.findByItemId(8) == WishList(8, 2, 2, 3, 4, false))
    }

    @Test
    fun storesComeBackWithTheirPlaces() {
        val city = Place(lng = 38.7829, name = "Bole Atlas", id = 20, type = Place.type_city, parentId = 10, lat = 8.9978)
        val store = Store(id = 5, name = "Abebe Shop", userId = 3, cityId = 20, city = city, phone = "+251911000000")
        // The second store belongs to user 4 and has no city, so a query for user 3 should match
        // only store 5.
        db.storeDao().insertStores(listOf(store, Store(id = 6, name = "Other", userId = 4)))

        // storeDao() and settingsDao() are one DAO under two sets of names
        assertSame(db.settingsDao(), db.storeDao())
        val stored = db.storeDao().getStores(3)
        assertEquals(listOf(store), stored)
        // country was never set, so it comes back null. The nested city is stored with the store
        // and comes back equal to the Place passed in.
        assertNull(stored[0].country)
        assertEquals(city, stored[0].city)

        // Inserting a store with an existing id replaces that row: user 3 still has one store, now
        // with the new name.
        db.storeDao().insert(listOf(store.copy(name = "Renamed")))
        assertEquals(listOf("Renamed"), db.settingsDao().findByUserId(3).map { it.name })
        // An unknown user gives an empty list, not null.
        assertTrue(db.storeDao().getStores(99).isEmpty())
    }

    @Test
    fun notificationsGetIdsAndComeNewestFirst() {
        val dao = db.notificationDao()
        // The server ids 11 and 12 are not the local ordering. The database gives localid 1 and 2
        // in insert order, and newest first means the highest localid comes first.
        dao.insertNotification(Notification(title = "Order", body = "shipped", image = "", topic = "orders", id = 11))
        dao.insertNotification(Notification(title = "Offer", body = "10% off", image = "", topic = "offers", id = 12))

        val recent = dao.getRecentNotifications(500)
        assertEquals(listOf("Offer", "Order"), recent.map { it.title })
        assertEquals(listOf(2, 1), recent.map { it.localid })
        // The argument caps the number of rows: asking for 1 returns one notification out of two.
        assertEquals(1, dao.getRecentNotifications(1).size)
    }

    @Test
    fun categoryAndPlaceTreesAreStoredLevelByLevel() {
        // A top-level category uses parentId 0, because the Category column cannot hold null.
        val phones = Category(name = "Phones", icon = "mdi-cellphone-android", id = 5, parentId = 0, type = "product")
        phones.children = listOf(
            Category(name = "Smartphones", id = 38, parentId = 5, type = "product"),
            Category(name = "Phone accessories", id = 39, parentId = 5, type = "product"))
        // as GebeyaApplication.saveCategories: one level, then the children
        memoryDb.categoryDao().insert(listOf(phones))
        // The children list itself is not stored, so each level has to be inserted on its own for
        // getCategories(5) to find it.
        memoryDb.categoryDao().insert(phones.children!!)

        assertEquals(listOf(phones), memoryDb.categoryDao().getCategories(0))
        assertEquals(phones.children, memoryDb.categoryDao().getCategories(5))
        // A leaf id returns an empty list.
        assertTrue(memoryDb.categoryDao().getCategories(38).isEmpty())

        // the top-level query LoadCategoriesCoroutine runs on the DAO's database
        val database = (memoryDb.categoryDao() as CategoryDaoImpl).database
        // The query takes no arguments, so the acquired statement has 0 bind slots. Only Phones
        // has parentId 0, hence a count of 1.
        val query = RoomSQLiteQuery.acquire("Select * From Category WHERE parentId==0 OR parentId IS NULL", 0)
        query(database, query, false, null).use { assertEquals(1, it.count) }
        // Released only after use has closed the cursor, so the pooled statement is not reused
        // while it is still being read.
        query.release()

        // Without a parentId, the country is stored with a null parent, which the place table
        // allows.
        val ethiopia = Place(lng = 40.4897, name = "Ethiopia", id = 1, type = Place.type_country, lat = 9.145)
        val addis = Place(lng = 38.768862, name = "Addis Ababa", id = 2, type = Place.type_region, parentId = 1, lat = 9.012533)
        memoryDb.placeDao().insert(listOf(ethiopia))
        memoryDb.placeDao().insert(listOf(addis))
        // getPlaces returns only the direct children of the given id; the country itself is not
        // included.
        assertEquals(listOf(addis), memoryDb.placeDao().getPlaces(1))
        assertSame(memoryDb, (memoryDb.placeDao() as PlaceDaoImpl).database)
    }

    @Test
    fun theSharedDatabaseIsBuiltOnce() {
        val context = RuntimeEnvironment.getApplication()
        // FetanDb(context) calls the companion invoke. The next call and the static field should
        // both give back this same object.
        val shared = FetanDb(context)
        assertSame(shared, FetanDb.getInstance(context))
        assertSame(shared, FetanDb.instance)
    }
}
