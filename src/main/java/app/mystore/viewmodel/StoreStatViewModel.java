package app.mystore.viewmodel;

import b0.q.d0_2;
import b0.q.u;

import com.raltetra.fetanuser.model.StoreStat;

import app.fragment.shimmer.Resource;

/**
 * Keeps the store statistics beside a separate Resource state field.
 */
public final class StoreStatViewModel extends d0_2 {
    public final u<StoreStat> stats = new u<>();
    public final u<Resource> storeState = new u<>();
}
