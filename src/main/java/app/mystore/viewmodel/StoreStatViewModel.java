/*
 * Holds observable store statistics and a Resource load state, with no logic of its own to fill
 * either.
 */
package app.mystore.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.raltetra.fetanuser.model.StoreStat;

import app.fragment.shimmer.Resource;

public final class StoreStatViewModel extends ViewModel {
    public final MutableLiveData<StoreStat> stats = new MutableLiveData<>();
    public final MutableLiveData<Resource> storeState = new MutableLiveData<>();
}
