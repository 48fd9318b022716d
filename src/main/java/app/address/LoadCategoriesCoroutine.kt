/*
 * Reads the top-level categories (rows whose parentId is 0 or NULL) from the in-memory Room
 * database and turns each row into a Category. It then passes the list through two nested steps.
 * The first assigns the list to application.categories on the main dispatcher and reads it back.
 * The second runs application.loadCategoryChildren on the IO dispatcher with that value. The steps
 * run one after another in a single call, so child loading starts only after the list has been
 * published.
 */
package app.address

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.db.CategoryDaoImpl
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetanuser.model.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadCategoriesCoroutine(private val application: GebeyaApplication) {

    suspend operator fun invoke() {
        val database = (application.mInMemoryDb.categoryDao() as CategoryDaoImpl).database
        val query = RoomSQLiteQuery.acquire("Select * From Category WHERE parentId==0 OR parentId IS NULL", 0)
        // No dispatcher is set before the query, so it runs on whatever thread called invoke, and
        // Room throws here if that thread is inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, query, false, null)
        val categories: MutableList<Category> = try {
            val nameIndex = getColumnIndexOrThrow(cursor, "name")
            val iconIndex = getColumnIndexOrThrow(cursor, "icon")
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val parentIdIndex = getColumnIndexOrThrow(cursor, "parentId")
            val typeIndex = getColumnIndexOrThrow(cursor, "type")
            // The capacity matches the row count, so adding every row never has to grow the list.
            val result = ArrayList<Category>(cursor.count)
            while (cursor.moveToNext()) {
                val category = Category(
                    name=cursor.getString(nameIndex),
                    icon=cursor.getString(iconIndex),
                    id=cursor.getInt(idIndex),
                    parentId=cursor.getInt(parentIdIndex),
                    type=cursor.getString(typeIndex))
                result.add(category)
            }
            result
        } finally {
            cursor.close()
            query.release()
        }
        RefreshCategoriesCoroutine(categories).invoke()
    }

    internal inner class RefreshCategoriesCoroutine(private val list: List<Category>) {

        suspend operator fun invoke() {
            withContext(Dispatchers.Main) {
                application.categories.value = list
                // This shadows the constructor list with the value just published; children are
                // loaded for it. A null value skips loading.
                val list = application.categories.value
                list?.apply { StoreCategoriesCoroutine(list).invoke() }
            }
        }

        internal inner class StoreCategoriesCoroutine(private val list: List<Category>) {

            suspend operator fun invoke() {
                withContext(Dispatchers.IO) {
                    application.loadCategoryChildren(list)
                }
            }

        }
    }

}
