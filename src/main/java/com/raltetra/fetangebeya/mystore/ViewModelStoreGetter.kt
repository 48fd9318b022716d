/*
 * Exposes the activity's ViewModelStore as a zero-argument function, looked up on every invoke.
 */
package com.raltetra.fetangebeya.mystore

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
