package com.raltetra.fetanuser.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.ExtraDao
import app.db.NotificationDao
import app.db.SettingsDao
import app.db.StoreDao
import app.db.UserDao
import app.db.WishListDao
import com.raltetra.fetanuser.model.Address
import com.raltetra.fetanuser.model.Banner
import com.raltetra.fetanuser.model.GebeyaItem
import com.raltetra.fetanuser.model.Notification
import com.raltetra.fetanuser.model.Order
import com.raltetra.fetanuser.model.Store
import com.raltetra.fetanuser.model.Uploads
import com.raltetra.fetanuser.model.Variant
import com.raltetra.fetanuser.model.WishList

/**
 * The database kept on the device, file "gebeya_db". FetanDb_Impl is its implementation, written
 * by hand: Room finds it by name when the builder's build() runs.
 */
@Database(
    entities = [GebeyaItem::class, Variant::class, WishList::class, Store::class, Order::class,
        Address::class, Banner::class, Uploads::class, Notification::class],
    version = 38,
    exportSchema = false
)
abstract class FetanDb : RoomDatabase() {
    abstract fun wishListDao(): WishListDao

    abstract fun settingsDao(): SettingsDao

    abstract fun userDao(): UserDao

    abstract fun notificationDao(): NotificationDao

    abstract fun storeDao(): StoreDao

    abstract fun extraDao(): ExtraDao

    companion object {
        /**
         * The one open database. Some screens build it themselves and store it here when it is
         * still null; getInstance and invoke build it on first use.
         */
        @JvmField
        @Volatile
        var instance: FetanDb? = null

        fun getInstance(context: Context): FetanDb = invoke(context)

        /**
         * A schema change drops the stored tables instead of migrating them.
         */
        operator fun invoke(context: Context): FetanDb =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, FetanDb::class.java, "gebeya_db")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
    }
}
