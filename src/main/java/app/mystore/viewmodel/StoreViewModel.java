package app.mystore.viewmodel;

import android.content.Context;

import b0.q.d0_2;
import b0.q.u;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetanuser.db.FetanDb;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.Store;
import com.raltetra.fetanuser.model.User;

import app.auth.AuthManager;
import app.network.ApiClient;
import app.fragment.shimmer.Resource;

import g0.n.m;

import java.util.List;

import x.a.n0;
import x.a.z0;

public final class StoreViewModel extends d0_2 {
    public u<List<GebeyaItem>> items = new u<>();
    public u<List<GebeyaItem>> filteredItems = new u<>();
    public final FetanDb database;
    public final u<List<Store>> stores;
    public final u<List<Store>> storeList;
    public final u<Resource> orderState;
    public final u<Resource> updateState;
    public final u<Resource> deleteState;

    public StoreViewModel() {
        ApiClient.init();
        Context context = GebeyaApplication.getInstance();
        g0.s.c.i.e(context, "context");
        // FetanDb.instance is shared across the app and built only when still null, from the
        // application context, so it does not hold on to one screen.
        if (FetanDb.instance == null) {
            b0.y.i.a builder = a0.a.b.a.a.w(context.getApplicationContext(), FetanDb.class, "gebeya_db");
            builder.j = false;
            builder.k = true;
            FetanDb.instance = (FetanDb) builder.b();
        }
        FetanDb database = FetanDb.instance;
        g0.s.c.i.c(database);
        this.database = database;
        this.stores = new u<>(null);
        // storeList is the same object as stores, so observers of either see the same values.
        this.storeList = this.stores;
        new u<>();
        this.orderState = new u<>();
        this.updateState = new u<>();
        this.deleteState = new u<>();
    }

    /**
     * If bit 0 of i is set, z becomes false whatever was passed; for example, i = 1 gives z =
     * false.
     */
    public static void refreshUser(StoreViewModel storeViewModel, boolean z, int i) {
        if ((i & 1) != 0) {
            z = false;
        }
        if (storeViewModel == null) {
            throw null;
        }
        // AuthManager must be initialized first or this throws IllegalStateException; with no
        // current user nothing is loaded.
        AuthManager authManager = AuthManager.instance;
        if (authManager == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService"
                    .toString());
        }
        g0.s.c.i.c(authManager);
        User user = authManager.currentUser;
        if (user != null) {
            m.L(z0.b, n0.b_3, null, new LoadMyStoreCoroutine(storeViewModel, user, z, null), 2, null);
        }
    }
}
