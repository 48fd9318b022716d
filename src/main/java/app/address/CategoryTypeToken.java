package app.address;

import com.raltetra.fetanuser.model.Category;

/**
 * Subclassing keeps Category as a type argument that reflection can read.
 */
public final class CategoryTypeToken extends e.h.d.d0.a<Category> {
}
