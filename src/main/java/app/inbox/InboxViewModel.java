package app.inbox;

import androidx.lifecycle.LiveData;

import b0.q.d0_2;
import b0.q.u;

import com.raltetra.fetanuser.model.FetanMessage;

import java.util.List;

/**
 * View state for the inbox; both holders start without a value.
 */
public final class InboxViewModel extends d0_2 {
    public final u<Boolean> refreshing = new u<>();
    public final u<List<FetanMessage>> messagesMutable = new u<>();
    /**
     * The same object as messagesMutable, exposed as read-only LiveData.
     */
    public final LiveData<List<FetanMessage>> messages = this.messagesMutable;
}
