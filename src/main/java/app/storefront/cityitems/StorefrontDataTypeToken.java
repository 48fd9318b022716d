package app.storefront.cityitems;

import com.raltetra.fetanuser.model.StorefrontData;

/**
 * Used by StoreFrontViewModel.storefrontDataType. The type argument is recorded in the superclass
 * signature.
 */
public final class StorefrontDataTypeToken extends e.h.d.d0.a<StorefrontData> {
    // Captures the storefront data type at runtime
}
