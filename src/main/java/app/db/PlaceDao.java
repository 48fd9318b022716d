package app.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.raltetra.fetanuser.model.Place;

import java.util.List;

/**
 * The place tree (country, region, zone, city, kebele), one row per place, kept in
 * FetanInMemoryDb; PlaceDaoImpl carries the SQL.
 */
@Dao
public interface PlaceDao {
    /**
     * Stores one level; the children lists are not stored. A place whose id is already stored
     * replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Place> places);

    /**
     * The direct children of parentId; empty when it has none.
     */
    @Query("SELECT * FROM place WHERE parentId = :parentId")
    List<Place> getPlaces(int parentId);
}
