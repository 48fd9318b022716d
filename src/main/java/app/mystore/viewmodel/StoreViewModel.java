/*
 * Backs the store screens. It keeps LiveData for items, filtered items, the user's stores and the
 * progress of create, update and delete, and it starts coroutines that do the network and database
 * work. register and edit set their state to Loading on the calling thread and then launch on the
 * IO dispatcher in the view model's scope. refreshUserStores instead launches in GlobalScope, so
 * clearing the view model does not cancel that load.
 */
package app.mystore.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.common.ProgressState;
import com.raltetra.fetanuser.db.FetanDb;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.Store;
import com.raltetra.fetanuser.model.User;

import app.auth.AuthManager;
import app.network.ApiClient;
import app.fragment.shimmer.Resource;

import java.io.File;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class StoreViewModel extends ViewModel {
    public MutableLiveData<List<GebeyaItem>> items = new MutableLiveData<>();
    public MutableLiveData<List<GebeyaItem>> filteredItems = new MutableLiveData<>();
    public final FetanDb database;
    public final MutableLiveData<List<Store>> stores;
    public final MutableLiveData<List<Store>> storeList;
    public final MutableLiveData<ProgressState> createState;
    public final MutableLiveData<ProgressState> updateState;
    public final MutableLiveData<Resource> deleteState;

    public StoreViewModel() {
        // Initialised in the constructor, before register, edit or refreshUserStores can launch
        // any request.
        ApiClient.init();
        // The database is obtained through the application instance rather than through any
        // screen's context.
        Context context = GebeyaApplication.getInstance();
        this.database = FetanDb.Companion.getInstance(context);
        // Starts explicitly at null, so observers receive a null list before the first load.
        this.stores = new MutableLiveData<>(null);
        // storeList is the same LiveData object as stores, so a value set on either one is seen
        // through both.
        this.storeList = this.stores;
        this.createState = new MutableLiveData<>();
        this.updateState = new MutableLiveData<>();
        this.deleteState = new MutableLiveData<>();
    }

    /** Uploads the banner, then creates the store; the outcome goes to createState. */
    public final void register(File banner, Store store) {
        // setValue throws off the main thread, so register must be called from it; the same holds
        // for edit.
        createState.setValue(ProgressState.Loading.INSTANCE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, cont) -> new CreateStoreCoroutine(this, banner, store).run(scope, cont));
    }

    /** Uploads the banner if one was picked, then patches the store; the outcome goes to updateState. */
    public final void edit(File banner, Store store, int storeId) {
        updateState.setValue(ProgressState.Loading.INSTANCE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, cont) -> new EditStoreCoroutine(this, banner, store, storeId).run(scope, cont));
    }

    /**
     * Loads the signed-in user's stores; with force, the server is asked even when stores are
     * cached.
     */
    public final void refreshUserStores(boolean force) {
        AuthManager authManager = AuthManager.instance;
        if (authManager == null) {
            // Thrown only when no AuthManager instance exists. A signed-out user, meaning a null
            // user, makes the method return without loading.
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
        }
        User user = authManager.user;
        if (user != null) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, cont) -> new LoadMyStoreCoroutine(this, user, force).load(cont));
        }
    }
}
