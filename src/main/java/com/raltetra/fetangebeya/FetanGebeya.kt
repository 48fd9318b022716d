/*
 * Runs the app's main screen. It applies the saved language before inflating the layout, then
 * wires the toolbar, bottom bar, drawer and collapsing toolbar to one navigation controller. Views
 * are fetched through a per-activity id cache that the instance methods and the companion helpers
 * share. Notification data from the application object drives two badge counts, and sign-in state
 * drives the drawer header through an auth listener that is added in onResume and removed in
 * onDestroy. The add-post path checks sign-in and store membership before opening the post editor,
 * and loads stores in the background when they are still unknown.
 */
package com.raltetra.fetangebeya

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.listItems
import com.raltetra.fetangebeya.mystore.NewPostActivity
import com.raltetra.fetangebeya.views.FabBottomNavigationView
import com.raltetra.fetanuser.model.Notification
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.address.StartNewPostCoroutine
import app.auth.AuthManager
import app.address.BaseActivity
import app.address.BottomNavListener
import app.address.DrawerItemSelectedListener
import app.address.ProfilePicClickRunnable
import app.util.DensityUtils
import common.extensions.launchActivity
import common.extensions.loadImage
import java.util.HashMap
import java.util.Locale

class FetanGebeya : BaseActivity() {

    /**
     * Lazy because the nav host fragment only exists after setContentView, so the first access
     * must come after onCreate has set the layout. Every later access reuses the same controller.
     */
    val navController:NavController by lazy { findNavController(R.id.navHostFragment) }


    /**
     * From the sign-in screen, back goes to home rather than popping the stack. Elsewhere an open
     * start drawer is closed first, and the default back handling runs only when the drawer is
     * already closed.
     */
    override fun onBackPressed() {
        if (navController.currentDestination?.id == R.id.signInFragment){
            navController.navigate(R.id.homeFragment)
        }else{
            val drawerLayout = findViewCached(R.id.drawerLayout) as DrawerLayout
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START)
            }else {
                super.onBackPressed()
            }
        }
    }

    /**
     * AuthManager calls this with an optional error. A non-null error is shown in a dialog, and
     * the drawer header is refreshed in either case so it matches the current user. The second
     * parameter is ignored.
     */
    private val authListener:(e: Throwable?, userInitiated: Boolean) -> Unit = {error, _ ->
        if (error != null){
            MaterialDialog(this)
                .message(text = error.message)
                .positiveButton(R.string.okay)
                .show()
        }
        refreshDrawerHeader(this)
    }


    /**
     * Holds the language code read from preferences in onCreate. It is "en" when nothing is
     * stored.
     */
    private var language = "en"

    override fun onCreate(savedInstanceState: Bundle?) {



        // The locale must be set before super.onCreate and setContentView, so that strings and
        // layouts on this pass resolve in the chosen language.
        val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        language = prefs.getString("pref.language", "en")!!
        val locale = Locale(language)
        val dm = resources.displayMetrics
        val conf = resources.configuration
        conf.locale = locale
        resources.updateConfiguration(conf, dm)

        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_main)


        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)



        val navView = findViewById<FabBottomNavigationView>(R.id.nav_view)
        navView.setupWithNavController(navController)
        // The add-post item is no destination: BottomNavListener sends it to onAddPostClicked.
        navView.setOnNavigationItemSelectedListener(BottomNavListener(this))
        toolbar.navigationIcon?.setTint(Color.WHITE)

        val slider = findViewCached(R.id.slider) as NavigationView
        val drawerLayout = findViewCached(R.id.drawerLayout) as DrawerLayout
        // The runnable is posted on the drawer view with a one second delay, so it runs later on
        // the main thread rather than during onCreate.
        slider.postDelayed(ProfilePicClickRunnable(this), 1000L)
        slider.setupWithNavController(navController)
        (findViewCached(R.id.collapsingTB) as CollapsingToolbarLayout)
            .setupWithNavController(toolbar, navController, drawerLayout)
        slider.setNavigationItemSelectedListener(DrawerItemSelectedListener(this))
        // Tapping the current bottom item again pops back to that item's destination, keeping it
        // because the inclusive flag is false. This clears the screens stacked under that tab.
        navView.setOnNavigationItemReselectedListener { item ->
            navController.popBackStack(item.itemId, false)
        }
        (findViewCached(R.id.top_banner) as ImageView).loadImage(
            "http://shop.example/gebeya_impage.php",
            placeholder = R.drawable.banner_placeholder
        )
        (findViewCached(R.id.search_bar) as MaterialCardView).setOnClickListener(ClickHandler(0, this))



        navController.addOnDestinationChangedListener(DestinationListener.instance)
        // Observed with this activity as owner, so updates stop once the activity is destroyed.
        // Items whose topic is "message" go to the inbox badge and the rest go to the
        // notifications badge. For 5 items of which 2 are messages, inbox shows 2 and
        // notifications shows 3. A badge is hidden when its count is 0.
        GebeyaApplication.getInstance().notifications.observe(this, object : Observer<List<Notification>>{
            override fun onChanged(t: List<Notification>) {
                val notificationCount = t.count { it.topic.equals("message") }
                val totalNotificationCount = t.size - notificationCount
                navView.getOrCreateBadge(R.id.navigation_personal_notifications).apply {
                    number = totalNotificationCount
                    isVisible = totalNotificationCount > 0
                }
                navView.getOrCreateBadge(R.id.navigation_personal_inbox).apply {
                    number = notificationCount
                    isVisible = notificationCount > 0
                }
            }

        })



        // The flag is written right after the dialog is shown, not when a language is picked. So
        // the dialog appears only while the flag is unset, even if it is dismissed without a
        // choice.
        if (!prefs.getBoolean("lang.pref.shown", false)) {
            showLanguageDialog()
            prefs.edit().putBoolean("lang.pref.shown", true).apply()
        }


        val addNewPost = findViewCached(R.id.add_new_post) as FloatingActionButton
        addNewPost.show()
        navView.transform(addNewPost)
        addNewPost.setOnClickListener(ClickHandler(1,this))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal depends on passing the same lambda instance that onResume added. That is why the
        // listener is kept in one stored field rather than written as a new lambda at each call.
        AuthManager.instance.listeners.remove(authListener)
    }

    override fun onNavigateUp(): Boolean {
        return if (navController.currentDestination?.id == R.id.signInFragment){
            navController.navigate(R.id.homeFragment)
            true
        } else
            super.onNavigateUp()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Delegates up navigation to NavigationUI together with the drawer. At a top-level
        // destination the up button opens the drawer, and elsewhere it navigates up.
        return navController.navigateUp(findViewCached(R.id.drawerLayout) as DrawerLayout)
    }

    /**
     * Tag 0 opens SearchActivity with a scene transition, and tag 1 runs the add-post flow. Any
     * other tag does nothing.
     */
    class ClickHandler(private val btnTag: Int,private val act:FetanGebeya) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (btnTag){
                0 -> {
                    val  intent = Intent(act, SearchActivity::class.java)
                    val options = ActivityOptions.makeSceneTransitionAnimation(act)
                    act.startActivity(intent, options.toBundle())

                }
                1 -> {
                    onAddPostClicked(act)
                }
            }
        }
    }

    /**
     * Index 0 maps to "am" and any other index maps to "en". The choice is saved and applied to
     * the resources. The activity then starts a new copy of itself and finishes, because views
     * that are already inflated keep their old strings.
     */
    private fun showLanguageDialog() {
        MaterialDialog(this).show {
            title(text = "ቋንቋ • Language")
            listItems(items = listOf("አማርኛ","English")) { _, index, _ ->
                val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                prefs.edit()
                    .putString("pref.language", if (index == 0) "am" else "en")
                    .apply()
                val lang = if (index == 0) "am" else "en"
                val myLocale = Locale(lang)
                val res = resources
                val dm = res.displayMetrics
                val conf = res.configuration
                conf.locale = myLocale
                res.updateConfiguration(conf, dm)


                val intent = Intent(
                    this@FetanGebeya,
                    FetanGebeya::class.java
                )
                val options = ActivityOptions.makeSceneTransitionAnimation(
                    this@FetanGebeya
                )
                startActivity(intent, options.toBundle())
                finish()
            }
        }
    }

    /**
     * The home button is routed through onBackPressed, so the sign-in and drawer rules there apply
     * to it as well.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs in the lifecycle scope. The application is initialized first when its flag says it
        // is not, and the auth listener is added only after that call returns.
        lifecycleScope.launch {
            if (!GebeyaApplication.getInstance().initialized){
                GebeyaApplication.getInstance().initialize()
            }
            AuthManager.instance.listeners.add(authListener)
        }
    }

    /**
     * Maps view ids to views of this activity. It lives as long as the activity instance, so
     * cached views always belong to the current content view.
     */
    private val viewCache:HashMap<Int,View> = HashMap()
    /**
     * The first call for an id walks the hierarchy with findViewById and stores the result. Later
     * calls for the same id return the stored view directly.
     */
    fun findViewCached(id:Int):View{
        val cached =viewCache[id]
        if (cached == null) {
            val found = findViewById<View>(id)
            viewCache[id] = found
            return found
        }else
            return cached
    }

    /**
     * Instance form of the companion method, for callers that hold the activity.
     */
    fun onAddPostClicked() = onAddPostClicked(this)

    /**
     * JvmStatic helpers that take the activity as an argument, letting outside callers reach its
     * navigation controller, private dialog and shared flows.
     */
    companion object{
        @JvmStatic
        fun navControllerOf(act: FetanGebeya) = act.navController

        @JvmStatic
        fun showLanguageDialogOf(act: FetanGebeya) = act.showLanguageDialog()

        // With a user, the header shows the picture from DensityUtils.userImageUrl and the full
        // name. It shows the email, or the phone when the email is null or blank, and the button
        // becomes logout. Without a user, it shows the guest icon and name, an empty email line,
        // and a login button that navigates to sign-in. If the button view is missing, the method
        // returns after filling the other fields.
        @JvmStatic
        fun refreshDrawerHeader(act: FetanGebeya){
            val user = AuthManager.instance.user
            if (user != null){
                val profileView = act.findViewCached(R.id.slider).findViewById<AppCompatImageView>(R.id.profilePictureView)
                profileView?.loadImage(DensityUtils.userImageUrl(user))
                val nameView = act.findViewCached(R.id.slider).findViewById<AppCompatTextView>(R.id.usernameTV)
                nameView?.text = user.fullName
                val emailView = act.findViewCached(R.id.slider).findViewById<AppCompatTextView>(R.id.email_tv)
                emailView?.text = if (user.email.isNullOrBlank()) user.phone else user.email
                val btnLogout = act.findViewCached(R.id.slider).findViewById<MaterialButton>(R.id.login_out)?:return
                btnLogout.text = act.getString(R.string.logout)
                btnLogout.setOnClickListener(FetanGebeyaDrawerClickListener(0, act))
            }else{
                act.findViewCached(R.id.slider).findViewById<AppCompatImageView>(R.id.profilePictureView)?.loadImage(R.mipmap.user_ic)
                act.findViewCached(R.id.slider).findViewById<AppCompatTextView>(R.id.usernameTV)?.text = act.getString(R.string.guest_user)
                act.findViewCached(R.id.slider).findViewById<AppCompatTextView>(R.id.email_tv)?.text = ""
                val btnLogin = act.findViewCached(R.id.slider).findViewById<MaterialButton>(R.id.login_out)?:return
                btnLogin.text = act.getString(R.string.login)
                btnLogin.setOnClickListener { act.navController.navigate(R.id.signInFragment) }
            }
        }
        // The cached stores, current store and addresses are cleared before AuthManager logs out.
        // A new instance of this activity is then launched and the old one finished, so the screen
        // restarts without the previous user's data.
        @JvmStatic
        fun logout(act: FetanGebeya) {
            GebeyaApplication.getInstance().stores.value = null
            GebeyaApplication.getInstance().store.value = null
            GebeyaApplication.getInstance().addresses.clear()
            AuthManager.instance.logout()
            act.launchActivity(FetanGebeya::class.java)
            act.finish()
        }

        // With no user, the tap goes to sign-in. With stores already loaded, an empty list means
        // the user has no store, so a dialog offers to create one; a non-empty list opens
        // NewPostActivity.
        @JvmStatic
        fun onAddPostClicked(act: FetanGebeya){
            val user = AuthManager.instance.user
            if (user == null){
                act.navController.navigate(R.id.signInFragment)
            }else {
                // Stores not loaded yet: they are loaded behind a wait dialog, then the tap goes on.
                if (GebeyaApplication.getInstance().stores.value == null) {
                    val dialog =
                        MaterialDialog(act).show {
                            title(R.string.checking_store_access)
                            customView(R.layout.please_wait_loading)
                        }
                    // The loading work runs on the IO dispatcher. The dialog is dismissed on the
                    // main dispatcher because dialogs belong to the UI thread, and dismissal
                    // happens only after execute returns.
                    act.lifecycleScope.launch(Dispatchers.IO) {
                        StartNewPostCoroutine(act, user, dialog).execute()
                        withContext(Dispatchers.Main) {
                            dialog.dismiss()
                        }
                    }
                }else {
                    val stores = GebeyaApplication.getInstance().stores.value!!
                    if (stores.isEmpty()) {
                        MaterialDialog(act).show {
                            title(R.string.post_to_selling)
                            message(R.string.you_are_not_a_seller)
                            positiveButton(R.string.yes_create_a_store) {
                                act.navController.navigate(R.id.newStoreFragment)
                            }
                            negativeButton(R.string.cancel)
                        }
                    } else {
                        act.launchActivity(NewPostActivity::class.java)
                    }
                }
            }
        }
    }

    private class DestinationListener: NavController.OnDestinationChangedListener {
        companion object{
            val instance = DestinationListener()
        }

        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
        }

    }


}
