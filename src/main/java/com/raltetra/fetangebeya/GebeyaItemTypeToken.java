package com.raltetra.fetangebeya;

import com.raltetra.fetanuser.model.GebeyaItem;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps GebeyaItem as the type argument that handleIntent reads from b.
 */
public final class GebeyaItemTypeToken extends TypeToken<GebeyaItem> {
}
