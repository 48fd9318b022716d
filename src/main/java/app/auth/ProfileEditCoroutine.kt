/*
 * Saves a profile edit to the server, uploading the cropped image first when there is one. The
 * edit form's fields are read into a partial update, which is patched to the user, and a refresh
 * of the signed-in user is then started in the background. On success the progress dialog is
 * closed. On any exception, it is replaced on the main thread by an error dialog.
 */
package app.auth

import android.widget.EditText
import app.network.ApiClient
import com.afollestad.materialdialogs.MaterialDialog
import com.raltetra.fetanuser.ProfileEditActivity
import com.raltetra.fetanuser.R
import com.raltetra.fetanuser.model.User
import com.raltetra.fetanuser.model.create.NewUser
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * user supplies the id for both the upload and the patch, while originalUser is read only to
 * compare the phone number.
 */
class ProfileEditCoroutine(
    private val user: User,
    private val progressDialog: MaterialDialog,
    private val activity: ProfileEditActivity,
    private val originalUser: User
) {
    suspend fun run() {
        try {
            val path = activity.croppedImageUri?.path
            var serverPath: String? = null
            if (path != null) {
                val file = File(path)
                val parts = arrayOf(
                    MultipartBody.Part.createFormData("files", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
                )
                val files = ApiClient.api.uploadFiles(parts, user.id)
                // serverPath stays null when no image was cropped or the upload returned no files,
                // and only the first returned file's path is used.
                serverPath = files.firstOrNull()?.path
            }
            val firstName: String
            val email: String?
            firstName = activity.findViewById<EditText>(R.id.first_name_et).text.toString()
            // An empty email field is sent as null rather than as an empty string.
            email = activity.findViewById<EditText>(R.id.email_et).text.let { if (it.isNotEmpty()) it.toString() else null }
            val newUser = NewUser(
                email = email,
                fullName = firstName,
                // The phone number is only sent when it differs from the current one
                phone = activity.findViewById<EditText>(R.id.phone_et).text.let { if (it.isNotEmpty() && originalUser.phone != it.toString()) it.toString() else null },
                imageUrl = serverPath
            )
            ApiClient.api.patchUser(user.id, newUser)
            val authManager = AuthManager.instance
            // The refresh runs only when AuthManager holds a user, and because it is launched in
            // GlobalScope, run neither waits for it nor sees its failures.
            authManager.user?.let { refreshedUser ->
                GlobalScope.launch(Dispatchers.IO) {
                    RefreshUserCoroutine(refreshedUser, authManager).run()
                }
            }
            // Dialogs are UI objects, so dismissal is switched to the main dispatcher.
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
                val errorDialog = MaterialDialog(activity)
                errorDialog.title(text = "Edit Failed")
                // Falls back to a generic text when the exception carries no message.
                errorDialog.message(text = e.message ?: "Profile editing failed!")
                errorDialog.positiveButton(text = "Dismiss")
                errorDialog.show()
                errorDialog
            }
        }
    }
}
