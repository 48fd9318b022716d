/*
 * Loads the places whose parentId is 1 from the in-memory Room database and builds a Place from
 * each row's coordinates, name, id, type and parentId. It then hands the list through two nested
 * steps. The first assigns it to application.places on the main dispatcher and reads it back. The
 * second runs application.loadPlacesChildrenRecursively on the IO dispatcher with that value. Each
 * step waits on the next through withContext, so invoke returns only after that call returns.
 */
package app.address

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.db.PlaceDaoImpl
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.model.Place
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadPlacesCoroutine(private val application: GebeyaApplication) {

    suspend operator fun invoke() {
        val database = (application.mInMemoryDb.placeDao() as PlaceDaoImpl).database
        val query = RoomSQLiteQuery.acquire("Select * from place WHERE parentId=1", 0)
        // The query runs on the caller's thread because no dispatcher is chosen here, and Room
        // throws if the call is made inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, query, false, null)
        val places: MutableList<Place> = try {
            val lngIndex = getColumnIndexOrThrow(cursor, "lng")
            val nameIndex = getColumnIndexOrThrow(cursor, "name")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            val parentIdIndex = getColumnIndexOrThrow(cursor, "parentId")
            val latIndex = getColumnIndexOrThrow(cursor, "lat")
            val result = ArrayList<Place>(cursor.count)
            while (cursor.moveToNext()) {
                val place = Place()
                place.apply {
                    lng = cursor.getDouble(lngIndex)
                    name = cursor.getString(nameIndex)
                    id = cursor.getInt(idIndex)
                    type = cursor.getString(typeIndex)
                    // A NULL column becomes a null parentId rather than whatever getInt would
                    // return for it.
                    parentId = if(cursor.isNull(parentIdIndex)) null else cursor.getInt(parentIdIndex)
                    lat = cursor.getDouble(latIndex)
                }
                result.add(place)
            }
            result
        } finally {
            // This closes the cursor and returns the query to Room's pool even if a column lookup
            // or a read throws.
            cursor.close()
            query.release()
        }
        RefreshPlacesCoroutine(places).invoke()
    }

    internal inner class RefreshPlacesCoroutine(private val list: List<Place>) {

        suspend operator fun invoke() {
            withContext(Dispatchers.Main) {
                application.places.value = list
                // Shadows the constructor list with the value just published; children are loaded
                // for it. A null value skips that step.
                val list = application.places.value
                list?.apply { StorePlacesCoroutine(list).invoke() }
            }
        }

        internal inner class StorePlacesCoroutine(private val list: List<Place>) {

            suspend operator fun invoke() {
                withContext(Dispatchers.IO) {
                    application.loadPlacesChildrenRecursively(list)
                }
            }

        }
    }

}
