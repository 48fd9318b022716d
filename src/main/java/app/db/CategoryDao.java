package app.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.raltetra.fetanuser.model.Category;

import java.util.List;

/**
 * The category tree, one row per category, kept in FetanInMemoryDb; CategoryDaoImpl carries the
 * SQL.
 */
@Dao
public interface CategoryDao {
    /**
     * Stores one level; the children lists are not stored. A category whose id is already stored
     * replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Category> categories);

    /**
     * The direct children of parentId; empty when it has none.
     */
    @Query("SELECT * FROM Category WHERE parentId = :parentId")
    List<Category> getCategories(int parentId);
}
