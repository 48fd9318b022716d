/*
 * Subclass that captures Category as a Gson type token at runtime.
 */
package app.address;

import com.raltetra.fetanuser.model.Category;

public final class CategoryTypeToken extends com.google.gson.reflect.TypeToken<Category> {
}
