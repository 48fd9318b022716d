/*
 * Supplies the activity's default ViewModelProvider.Factory as a zero-argument function, reading
 * it on each invoke.
 */
package com.raltetra.fetangebeya.mystore

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
