/*
 * Chat screen between the signed-in user and one other user whose id arrives in the intent.
 * onCreate inflates the layout and wires the send button. setupViews then builds the list adapter,
 * subscribes to the view model's messages, sending and refreshing LiveData, and calls handleIntent
 * to start loading. Loading and sending run as coroutines on the IO dispatcher inside the view
 * model's scope, and their results come back only through those observers. The shared view model
 * and the otherUserId field tie the send, load and pull-to-refresh paths together.
 */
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

public final class MessagingActivity extends BaseActivity {
    /**
     * Id of the other participant; -1 means none was given, and sendMessage then closes the screen
     * instead of sending.
     */
    public int otherUserId = -1;

    /**
     * Created in setupViews only when a user is signed in; observers read it through this field
     * and throw if it is still unset.
     */
    public ChatMessageAdapter chatAdapter;
    /**
     * Built from the activity's own store and default factory, so the first getViewModel call
     * creates the view model and later calls, including after recreation, get the same instance.
     */
    public final Lazy viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MessagingActivityViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityDefaultFactoryProvider(this));
    public HashMap findViewCache;

    /**
     * Static entry used by the send button. The checks run in order: an uninitialized AuthManager
     * throws, a missing user or other id finishes the activity, and only then is the text
     * validated.
     */
    public static final void sendMessage(MessagingActivity activity) {
        AuthManager authManager = AuthManager.instance;
        if (authManager == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService"
                    .toString());
        }
        User user = authManager.user;
        if (user == null || activity.otherUserId == -1) {
            activity.finish();
            return;
        }
        TextInputEditText chatMessage = (TextInputEditText)activity.findCachedViewById(R.id.chatMessage);
        Editable text = chatMessage.getText();
        // Null text counts as length 0, so both null and an empty field show the error; text "hi"
        // has length 2 and is sent.
        if ((text != null ? text.length() : 0) == 0) {
            TextInputLayout chatTIL = (TextInputLayout)activity.findCachedViewById(R.id.chatTIL);
            chatTIL.setError("Write something");
        } else {
            TextInputLayout chatTIL = (TextInputLayout)activity.findCachedViewById(R.id.chatTIL);
            // Clears an earlier "Write something" error once valid text is sent.
            chatTIL.setError(null);
            MessagingActivityViewModel viewModel = activity.getViewModel();
            TextInputEditText messageField = (TextInputEditText)activity.findCachedViewById(R.id.chatMessage);
            // The text is copied into a String before the field is cleared below, so the coroutine
            // sends what was typed even though the field empties at once.
            String message = String.valueOf(messageField.getText());
            int senderId = user.getId();
            int recipientId = activity.otherUserId;
            synchronized (viewModel) {
                // True shows the sendingProgress bar through the kind-0 observer; setValue needs
                // the main thread, which the click listener runs on.
                viewModel.sending.setValue(Boolean.TRUE);
                // The send runs on the IO dispatcher and is cancelled together with the view
                // model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new SendMessageCoroutine(viewModel, message, senderId, recipientId).run(continuation));
            }
            ((TextInputEditText)activity.findCachedViewById(R.id.chatMessage)).setText("");
        }
    }

    /**
     * Starts loading the conversation named by the intent; it runs once from setupViews and again
     * on each pull-to-refresh with the current intent. A null intent does nothing.
     */
    public final void handleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra yields -1, which is stored anyway, so a later send finishes the
            // screen.
            int userIdExtra = intent.getIntExtra("extra_user_id", -1);
            this.otherUserId = userIdExtra;
            AuthManager authManager = AuthManager.instance;
            if (authManager == null) {
                throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService"
                        .toString());
            }
            User user = authManager.user;
            // With no signed-in user nothing loads, and refreshing is set false, so a spinner
            // started by a pull stops.
            if (user == null) {
                getViewModel().refreshing.setValue(Boolean.FALSE);
                return;
            }
            MessagingActivityViewModel viewModel = getViewModel();
            int userId = user.getId();
            int otherUserId = this.otherUserId;
            // The view model gets the current user id before the load coroutine starts.
            viewModel.currentUserId = userId;
            // True shows the swipe spinner through the kind-1 observer.
            viewModel.refreshing.setValue(Boolean.TRUE);
            // Argument order: the other user's id comes before the current user's.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new LoadChatsCoroutine(viewModel, otherUserId, userId).run(continuation));
        }
    }

    /**
     * Builds the list and its observers, then triggers the first load; it runs from onCreate and
     * again from the retry view.
     */
    public final void setupViews() {
        AuthManager authManager = AuthManager.instance;
        if (authManager == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService"
                    .toString());
        }
        final User user = authManager.user;
        if (user == null) {
            LayoutInflater layoutInflater = getLayoutInflater();
            // Offers a retry that sets the screen up again once a user is available
            RetryViewHelper.show(layoutInflater, this, LifecycleOwnerKt.getLifecycleScope(this), null, false, true, new Function1() {
                public Object invoke(Object retry) {
                    MessagingActivity.this.setupViews();
                    return Unit.INSTANCE;
                }
            });
        } else {
            this.chatAdapter = new ChatMessageAdapter(user);
            ChatMessageAdapter adapter = this.chatAdapter;

            // Tapping a message that refers to an item opens ItemDetailActivity for that item's
            // id; a null item is ignored.
            adapter.onItemClickListener = new Function2() {
                // Generic bridge that casts the arguments and unboxes the position before calling
                // the typed overload below.
                public Object invoke(Object item, Object position) {
                    this.invoke((MessageAboutItem)item, ((Number)position).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(MessageAboutItem item, int position) {
                    if (item != null) {
                        Intent intent = new Intent(MessagingActivity.this, ItemDetailActivity.class);
                        intent.putExtra("extra.gebeya.item.id", item.getId());
                        MessagingActivity.this.startActivity(intent);
                    }
                }
            };
            RecyclerView chatRecycler = (RecyclerView)this.findCachedViewById(R.id.chatRecycler);
            chatRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            ChatMessageAdapter chatAdapter = this.chatAdapter;
            if (chatAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
            }

            chatRecycler.setAdapter(chatAdapter);
            // Each new list replaces the adapter's data and redraws everything, then sets the
            // toolbar title and scrolls to the last message.
            this.getViewModel().messages.observe(this, new Observer() {
                public final void onChanged(Object messages) {
                    List list = (List)messages;
                    ChatMessageAdapter chatAdapter = MessagingActivity.this.chatAdapter;
                    if (chatAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                    }

                    chatAdapter.messages = list;
                    chatAdapter.notifyDataSetChanged();
                    // Only the first message decides the other participant; an empty list leaves
                    // the title unchanged.
                    FetanMessage msg = (FetanMessage)CollectionsKt.firstOrNull(list);
                    if (msg != null) {
                        int userId = user.getId();
                        Integer senderId = msg.getSenderId();
                        User other;
                        // The title shows the other side of the conversation
                        if (senderId == null || userId != senderId) {
                            other = msg.getSender();
                        } else {
                            other = msg.getRecipient();
                        }
                        Toolbar toolbar = (Toolbar)MessagingActivity.this.findCachedViewById(R.id.toolbar);
                        String title;
                        // A missing user object sets the title to null.
                        if (other != null) {
                            title = other.getFullName();
                        } else {
                            title = null;
                        }

                        toolbar.setTitle(title);
                    }

                    ((RecyclerView)MessagingActivity.this.findCachedViewById(R.id.chatRecycler)).scrollToPosition(list.size() - 1);
                }
            });
            // Kind 0 shows or hides the sendingProgress bar; kind 1 drives the SwipeRefreshLayout
            // spinner.
            this.getViewModel().sending.observe(this, new MessagingStateObserver<>(0, this));
            this.getViewModel().refreshing.observe(this, new MessagingStateObserver<>(1, this));
            ((SwipeRefreshLayout)this.findCachedViewById(R.id.swiperefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public final void onRefresh() {
                    // A pull reloads using whatever intent the activity currently holds.
                    MessagingActivity activity = MessagingActivity.this;
                    activity.handleIntent(activity.getIntent());
                }
            });
            // The first load starts only after the observers above are attached.
            this.handleIntent(this.getIntent());
        }
    }

    /**
     * Calls findViewById only on the first request for an id. A null result is stored but reads
     * back as a miss, so that lookup repeats. Entries are never removed, so the cache fits a
     * content view set once in onCreate.
     */
    public View findCachedViewById(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }

        View view = (View)this.findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * The first call creates the view model through viewModelDelegate.
     */
    public final MessagingActivityViewModel getViewModel() {
        return (MessagingActivityViewModel)this.viewModelDelegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any view lookup, including those in setupViews below.
        this.setContentView(R.layout.activity_messaging);
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        ((FloatingActionButton)this.findViewById(R.id.sendMessageFAB)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Goes through the static helper, which finishes the screen if there is no user or
                // other id.
                MessagingActivity.sendMessage(MessagingActivity.this);
            }
        });
        this.setupViews();
    }
}
