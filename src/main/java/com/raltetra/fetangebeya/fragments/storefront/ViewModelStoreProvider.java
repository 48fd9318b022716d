/*
 * Looks up a view-model store on demand: each call invokes the wrapped owner function, casts the
 * result to ViewModelStoreOwner and returns that owner's ViewModelStore.
 */
package com.raltetra.fetangebeya.fragments.storefront;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProvider;

    @Override
    public Object invoke() {
        // The wrapped function must return a ViewModelStoreOwner, such as a fragment, or this cast
        // throws ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(Function0 function0) {
        super(0);
        this.ownerProvider = function0;
    }
}
