package app.storefront.cityitems;

import com.raltetra.fetanuser.model.StorefrontData;

/**
 * Used by StoreFrontViewModel.storefrontDataType. The type argument is recorded in the superclass
 * signature.
 */
public final class StorefrontDataTypeToken extends com.google.gson.reflect.TypeToken<StorefrontData> {
    // Captures the storefront data type at runtime
}
