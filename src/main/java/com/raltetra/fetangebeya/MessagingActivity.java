package com.raltetra.fetangebeya;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raltetra.fetanuser.model.FetanMessage;
import com.raltetra.fetanuser.model.MessageAboutItem;
import com.raltetra.fetanuser.model.User;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.auth.AuthManager;
import app.address.BaseActivity;
import app.address.image.ChatMessageAdapter;
import app.fragment.shimmer.RetryViewHelper;
import app.itemdetail.tasks.LoadChatsCoroutine;
import app.itemdetail.tasks.MessagingActivityViewModel;
import app.itemdetail.tasks.SendMessageCoroutine;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Chat between the signed-in user and one other user, whose id arrives in the "extra_user_id"
 * intent extra.
 */
public final class MessagingActivity extends BaseActivity {
    /**
     * -1 means no other user is known, and sending then closes the screen instead of sending.
     */
    public int otherUserId = -1;

    public ChatMessageAdapter chatAdapter;
    /**
     * Created on the first getValue() from this activity's ViewModelStore, so it outlives
     * configuration changes.
     */
    public final Lazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MessagingActivityViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityDefaultFactoryProvider(this));
    public HashMap _$_findViewCache;

    /**
     * Sends the typed text from the signed-in user to otherUserId. It throws IllegalStateException
     * if AuthManager has no instance. It finishes the activity when nobody is signed in or no
     * recipient id is set.
     */
    public static final void sendMessage(MessagingActivity activity) {
        AuthManager authManager = AuthManager.instance;
        if (authManager == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService"
                    .toString());
        }
        User userService = authManager.user;
        if (userService == null || activity.otherUserId == -1) {
            activity.finish();
            return;
        }
        TextInputEditText var2 = (TextInputEditText)activity._$_findCachedViewById(R.id.chatMessage);
        Intrinsics.checkNotNullExpressionValue(var2, "chatMessage");
        Editable var10001 = var2.getText();
        // Null or empty text only shows an error on the field and sends nothing. Whitespace-only
        // text counts as non-empty and is sent.
        if ((var10001 != null ? var10001.length() : 0) == 0) {
            TextInputLayout var3 = (TextInputLayout)activity._$_findCachedViewById(R.id.chatTIL);
            Intrinsics.checkNotNullExpressionValue(var3, "chatTIL");
            var3.setError("Write something");
        } else {
            TextInputLayout var3 = (TextInputLayout)activity._$_findCachedViewById(R.id.chatTIL);
            Intrinsics.checkNotNullExpressionValue(var3, "chatTIL");
            // Clears an error left by an earlier empty attempt.
            var3.setError((CharSequence)null);
            MessagingActivityViewModel var4 = activity.getViewModel();
            TextInputEditText var5 = (TextInputEditText)activity._$_findCachedViewById(R.id.chatMessage);
            Intrinsics.checkNotNullExpressionValue(var5, "chatMessage");
            String message = String.valueOf(var5.getText());
            int senderId = userService.getId();
            int recipientId = activity.otherUserId;
            synchronized (var4) {
                Intrinsics.checkNotNullParameter(message, "message");
                // The sending flag is set before the coroutine is handed off, so the progress bar
                // shows at once.
                var4.sending.setValue(Boolean.TRUE);
                BuildersKt.launch(ViewModelKt.getViewModelScope(var4), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new SendMessageCoroutine(var4, message, senderId, recipientId).run(continuation));
            }
            ((TextInputEditText)activity._$_findCachedViewById(R.id.chatMessage)).setText((CharSequence)"");
        }
    }

    /**
     * Reads the other user's id from the intent and starts loading the conversation. A null intent
     * changes nothing. A missing extra sets otherUserId to -1, but the load still starts.
     * Pull-to-refresh also calls this with the current intent.
     */
    public final void handleIntent(Intent intent) {
        if (intent != null) {
            int intExtra = intent.getIntExtra("extra_user_id", -1);
            this.otherUserId = intExtra;
            AuthManager authManager = AuthManager.instance;
            if (authManager == null) {
                throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService"
                        .toString());
            }
            User userService = authManager.user;
            // With no signed-in user nothing loads, and refreshing is set false, so a spinner
            // started by a pull stops.
            if (userService == null) {
                getViewModel().refreshing.setValue(Boolean.FALSE);
                return;
            }
            MessagingActivityViewModel viewModel = getViewModel();
            int userId = userService.getId();
            int otherUserId = this.otherUserId;
            // The view model keeps the signed-in user's id before the load starts.
            viewModel.currentUserId = userId;
            // Drives the swipe-refresh spinner through the refreshing observer.
            viewModel.refreshing.setValue(Boolean.TRUE);
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new LoadChatsCoroutine(viewModel, otherUserId, userId).run(continuation));
        }
    }

    /**
     * Wires the list, observers and refresh only when a user is signed in. Until then chatAdapter
     * stays unset and nothing is loaded.
     */
    public final void setupViews() {
        AuthManager authManager = AuthManager.instance;
        if (authManager == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService"
                    .toString());
        }
        final User userService = authManager.user;
        if (userService == null) {
            LayoutInflater layoutInflater = getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            // Offers a retry that sets the screen up again once a user is available
            RetryViewHelper.show(layoutInflater, this, LifecycleOwnerKt.getLifecycleScope(this), null, false, true, (Function1)(new Function1() {
                public Object invoke(Object var1) {
                    MessagingActivity.access$setupViews(MessagingActivity.this);
                    return Unit.INSTANCE;
                }
            }));
        } else {
            this.chatAdapter = new ChatMessageAdapter(userService);
            ChatMessageAdapter var10000 = this.chatAdapter;

            var10000.onItemClickListener = (Function2)(new Function2() {
                public Object invoke(Object var1, Object var2) {
                    this.invoke((MessageAboutItem)var1, ((Number)var2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(MessageAboutItem item, int position) {
                    // Messages without an item do nothing; the others open that item's detail
                    // screen by its id.
                    if (item != null) {
                        Intent intent = new Intent(MessagingActivity.this, ItemDetailActivity.class);
                        intent.putExtra("extra.gebeya.item.id", item.getId());
                        MessagingActivity.this.startActivity(intent);
                    }
                }
            });
            RecyclerView var12 = (RecyclerView)this._$_findCachedViewById(R.id.chatRecycler);
            var12.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this, 1, false)));
            ChatMessageAdapter var6 = this.chatAdapter;
            if (var6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
            }

            var12.setAdapter(var6);
            // Each emitted list replaces the adapter data wholesale, then the toolbar title is
            // taken from one message picked out of it.
            this.getViewModel().messages.observe(this, (Observer)(new Observer() {
                public final void onChanged(Object var1) {
                    List list = (List)var1;
                    ChatMessageAdapter var10000 = MessagingActivity.this.chatAdapter;
                    if (var10000 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                    }

                    var10000.messages = list;
                    var10000.notifyDataSetChanged();
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    FetanMessage msg = (FetanMessage)CollectionsKt.firstOrNull(list);
                    // If no message is picked out, the title keeps its earlier value.
                    if (msg != null) {
                        int userId = userService.getId();
                        Integer senderId = msg.getSenderId();
                        User user;
                        // The title shows the other side of the conversation
                        if (senderId == null || userId != senderId) {
                            user = msg.getSender();
                        } else {
                            user = msg.getRecipient();
                        }
                        Toolbar var10001 = (Toolbar)MessagingActivity.this._$_findCachedViewById(R.id.toolbar);
                        Intrinsics.checkNotNullExpressionValue(var10001, "toolbar");
                        String var3;
                        // A message without that user clears the title to null.
                        if (user != null) {
                            var3 = user.getFullName();
                        } else {
                            var3 = null;
                        }

                        var10001.setTitle(var3);
                    }

                    ((RecyclerView)MessagingActivity.this._$_findCachedViewById(R.id.chatRecycler)).scrollToPosition(list.size() - 1);
                }
            }));
            // The int passed in picks which view the flag drives; see the kind field.
            this.getViewModel().sending.observe(this, new MessagingStateObserver<>(0, this));
            this.getViewModel().refreshing.observe(this, new MessagingStateObserver<>(1, this));
            ((SwipeRefreshLayout)this._$_findCachedViewById(R.id.swiperefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    MessagingActivity activity = MessagingActivity.this;
                    // Pull-to-refresh re-reads the current intent and reloads the whole
                    // conversation.
                    MessagingActivity.access$handleIntent(activity, activity.getIntent());
                }
            });
            // The first load starts only after every observer is registered.
            this.handleIntent(this.getIntent());
        }
    }

    /**
     * Static bridge the anonymous refresh listener calls into.
     */
    public static final void access$handleIntent(MessagingActivity activity, Intent intent) {
        activity.handleIntent(intent);
    }

    /**
     * Static bridge the retry callback calls into.
     */
    public static final void access$setupViews(MessagingActivity activity) {
        activity.setupViews();
    }

    /**
     * Caches view lookups by id. A null from findViewById is stored, but get() returns null for
     * it, so that id is looked up again on each call.
     */
    public View _$_findCachedViewById(int var1) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View var2 = (View)this._$_findViewCache.get(var1);
        if (var2 == null) {
            var2 = this.findViewById(var1);
            this._$_findViewCache.put(var1, var2);
        }

        return var2;
    }

    public final MessagingActivityViewModel getViewModel() {
        return (MessagingActivityViewModel)this.viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_messaging);
        // The toolbar becomes the action bar before setupViews starts setting its title.
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        ((FloatingActionButton)this.findViewById(R.id.sendMessageFAB)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View var1) {
                MessagingActivity.sendMessage(MessagingActivity.this);
            }
        });
        // setupViews also starts the first load from the launching intent.
        this.setupViews();
    }
}
