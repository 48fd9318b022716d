/*
 * Loads the given user's stores before a new post is started. On the main thread it publishes them
 * to the application, closes the progress dialog and calls onAddPostClicked, then saves the stores
 * to the local database. On any failure the dialog is closed and a snackbar on the add-post button
 * asks the user to retry.
 */
package app.address

import app.network.ApiClient
import com.afollestad.materialdialogs.MaterialDialog
import com.raltetra.fetangebeya.FetanGebeya
import com.raltetra.fetangebeya.GebeyaApplication
import com.raltetra.fetangebeya.R
import com.raltetra.fetanuser.db.FetanDb
import com.raltetra.fetanuser.model.User
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartNewPostCoroutine(private val gebeya: FetanGebeya, private val user: User, private val progressDialog: MaterialDialog) {
    suspend fun execute() {
        try {
            val response = ApiClient.api.getUserStore(user.id)
            // The dialog and activity calls must run on the main thread, hence the switch.
            withContext(Dispatchers.Main) {
                // firstOrNull leaves store null when the user has no stores.
                GebeyaApplication.getInstance().store.value = response.firstOrNull()
                GebeyaApplication.getInstance().stores.value = response.toMutableList()
                progressDialog.dismiss()
                gebeya.onAddPostClicked()
            }

            /**save to database*/
            val db: FetanDb = FetanDb.getInstance(gebeya.applicationContext)
            db.settingsDao().insert(response)
        } catch (e: Exception) {
            print(e)
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                Snackbar.make(gebeya.findViewById<FloatingActionButton>(R.id.add_new_post), "Error try again", Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
