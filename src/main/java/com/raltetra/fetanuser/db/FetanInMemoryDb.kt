package com.raltetra.fetanuser.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.CategoryDao
import app.db.PlaceDao
import com.raltetra.fetanuser.model.Category
import com.raltetra.fetanuser.model.Place

/**
 * The category and place trees, one row per node, held in memory for the life of the process.
 * FetanInMemoryDb_Impl is its hand-written implementation.
 */
@Database(entities = [Category::class, Place::class], version = 1, exportSchema = false)
abstract class FetanInMemoryDb : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao

    abstract fun placeDao(): PlaceDao

    companion object {
        /**
         * A new, empty database. Queries on the main thread are allowed: GebeyaApplication's
         * initialize(), which BaseActivity runs on the main thread, stores the cached trees
         * through it.
         */
        operator fun invoke(context: Context): FetanInMemoryDb =
            Room.inMemoryDatabaseBuilder(context.applicationContext, FetanInMemoryDb::class.java)
                .allowMainThreadQueries()
                .build()
    }
}
