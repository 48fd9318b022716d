/*
 * Gives Gson the GebeyaItem type for reading an item from JSON.
 */
package com.raltetra.fetangebeya;

import com.raltetra.fetanuser.model.GebeyaItem;

import com.google.gson.reflect.TypeToken;

public final class GebeyaItemTypeToken extends TypeToken<GebeyaItem> {
}
