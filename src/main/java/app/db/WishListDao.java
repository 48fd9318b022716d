package app.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.raltetra.fetanuser.model.WishList;

import java.util.List;

/**
 * The wish-list rows kept on the device, one per item the user has marked; WishListDaoImpl
 * carries the SQL.
 */
@Dao
public interface WishListDao {
    /**
     * Null when no row has this itemId.
     */
    @Query("Select * From WishList WHERE itemId==:itemId limit 1")
    WishList findByItemId(int itemId);

    @Update
    void update(WishList wishList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWishlists(List<WishList> wishLists);
}
