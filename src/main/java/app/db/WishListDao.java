package app.db;

/**
 * Declares no methods; WishListDaoImpl adds update and findByItemId itself.
 */
public interface WishListDao {
}
