package com.raltetra.fetangebeya;

import com.raltetra.fetanuser.model.GebeyaItem;

import e.h.d.d0.a;

/**
 * The subclass keeps GebeyaItem as the type argument that handleIntent reads from b.
 */
public final class GebeyaItemTypeToken extends a<GebeyaItem> {
}
