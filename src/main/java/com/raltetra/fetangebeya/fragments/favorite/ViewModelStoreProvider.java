/*
 * Wraps a function that produces a ViewModelStoreOwner and returns that owner's ViewModelStore on
 * each call. FavoriteFragment passes it to createViewModelLazy, so the view model lives in the
 * store of whatever FragmentProvider returns.
 */
package com.raltetra.fetangebeya.fragments.favorite;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 provider;

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) provider.invoke()).getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }
}
