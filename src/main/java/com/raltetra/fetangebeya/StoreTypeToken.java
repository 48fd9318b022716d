/*
 * Captures the Store type so Gson can parse store JSON.
 */
package com.raltetra.fetangebeya;

import com.raltetra.fetanuser.model.Store;

import com.google.gson.reflect.TypeToken;

public final class StoreTypeToken extends TypeToken<Store> {}
