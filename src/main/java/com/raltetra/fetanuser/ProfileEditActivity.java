/*
 * Edits the signed-in user's profile. onCreate fills the form from AuthManager's user, locks
 * fields that may not change, loads the picture with Picasso and attaches a ProfileClickListener
 * to each of the two buttons. Picking a picture needs storage read permission: the picker starts a
 * chooser under request code 221, and onActivityResult sends the chosen image to UCrop for a
 * square crop. The crop comes back under UCrop.REQUEST_CROP, is kept in croppedImageUri and is
 * shown in the profile image. validateField is the shared length check the save button uses.
 */
package com.raltetra.fetanuser;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.DensityUtils;

import com.raltetra.fetanuser.model.User;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.yalantis.ucrop.UCrop;

import app.auth.AuthManager;
import kotlin.text.StringsKt;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.HashMap;

public final class ProfileEditActivity extends AppCompatActivity {
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_profile);
        AuthManager authManager = AuthManager.instance;
        if (authManager == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
        }
        User user = authManager.user;
        if(user != null) {
            // Drivers cannot change their name.
            if (user.isDriver()) {
                EditText firstName = (EditText) this.findCachedView(R.id.first_name_et);
                firstName.setEnabled(false);
            }

            EditText phone = (EditText) this.findCachedView(R.id.phone_et);
            phone.setEnabled(false);
            ((EditText) this.findCachedView(R.id.first_name_et)).setText(user.getFullName());
            ((EditText) this.findCachedView(R.id.phone_et)).setText(user.getPhone());
            phone = (EditText) this.findCachedView(R.id.phone_et);

            // Phone and email can only be edited while they are still missing
            String phoneText = user.getPhone();
            // The phone field starts disabled and is enabled again only when the stored phone is
            // null or blank; isBlank also counts whitespace-only text, so "   " makes it editable.
            if (phoneText == null || StringsKt.isBlank(phoneText)) {
                phone.setEnabled(true);
            }

            ((EditText) this.findCachedView(R.id.email_et)).setText(user.getEmail());
            EditText email = (EditText) this.findCachedView(R.id.email_et);
            String emailText = user.getEmail();

            // Email follows the same rule: it can be edited only while it is null or blank.
            email.setEnabled(emailText == null || StringsKt.isBlank(emailText));

            ((EditText) this.findCachedView(R.id.sos_phone)).setText(user.getSosPhone());
            Picasso imageLoader = Picasso.get();
            Uri pictureUri = Uri.parse(DensityUtils.userImageUrl(user));
            // The picture address comes from DensityUtils.userImageUrl, and the account icon is
            // shown as a placeholder while Picasso loads it.
            RequestCreator request = imageLoader.load(pictureUri);
            request.placeholder(R.mipmap.ic_account);
            request.into((ImageView) this.findCachedView(R.id.profile_picture), null);
        }

        ((Button) this.findCachedView(R.id.save_profile_btn)).setOnClickListener(new ProfileClickListener(0, this));
        FloatingActionButton pickProfilePicture = (FloatingActionButton) this.findCachedView(R.id.pick_profile_picture);
        pickProfilePicture.setOnClickListener(new ProfileClickListener(1, this));
        authManager = AuthManager.instance;
        if (authManager == null) {
            throw new IllegalStateException("User service not initialized... you have to call UserService.initialize() before using UserService");
        }
        user = authManager.user;
        // AuthManager is read again after the buttons are wired; without a user the form stays
        // empty, and the activity shows a toast and finishes.
        if (user == null) {
            Toast.makeText(this.getApplicationContext(), "Unexpected Error! user is null", Toast.LENGTH_LONG).show();
            this.finish();
        }

    }

    /**
     * The annotation's code 249 matches the request code passed to requestPermissions, so
     * EasyPermissions calls this method again once the permission is granted. With permission
     * already held, it opens a chooser for any image type, whose result arrives in
     * onActivityResult under code 221.
     */
    @AfterPermissionGranted(249)
    public void pickProfilePicture() {
        String imgPermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        if (EasyPermissions.hasPermissions(this.getApplicationContext(), imgPermission)) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            this.startActivityForResult(Intent.createChooser(photoPickerIntent, "Select profile picture"), 221);
        } else {
            EasyPermissions.requestPermissions(this, "This app needs permission to read/write external storage to change your profile picture", 249,
                    imgPermission);
        }

    }


    /**
     * Returns false when the text is shorter than minLength; the failing field takes focus and
     * shows an error. For example, minLength 1 gives "Cannot be Empty", and "a" with minLength 2
     * gives "Cannot be less than 2".
     */
    public static boolean validateField(ProfileEditActivity activity, final EditText editText, int minLength){
        boolean isValid = true;

        if(editText.getText().length() < minLength) {
            String preText = minLength == 1 ? "Empty" : "less than " + minLength;
            editText.requestFocus();
            editText.setError("Cannot be " + preText);
            isValid = false;
        }
        return isValid;

    }


    /**
     * Holds the output of the latest successful crop and stays null until one completes.
     */
    public Uri croppedImageUri;
    public HashMap viewCache;

    public View findCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(viewId));
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    /** A granted storage permission runs the picker method marked with its request code again. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and results with no data, are ignored for both request codes.
        if(resultCode == RESULT_OK && data != null) {
            Uri uri;
            if (requestCode == 221) {
                uri = data.getData();
                if (uri != null) {
                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionQuality(80);
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                    // Every crop is written to the same file in the app's internal files
                    // directory, replacing the previous one. It is cropped square, limited to 1080
                    // by 1080, and saved as JPEG at quality 80.
                    UCrop.of(uri, Uri.fromFile(new File(this.getFilesDir(), "temp_profile_pick.jpg"))).withAspectRatio(1.0F, 1.0F).withOptions(options).withMaxResultSize(1080, 1080).start(this);
                }
            } else {

                if (requestCode == UCrop.REQUEST_CROP) {
                    // Clearing the image first makes the ImageView drop its stored URI. Since
                    // every crop writes to the same file, setImageURI with an equal URI would
                    // otherwise keep showing the old picture.
                    uri = UCrop.getOutput(data);
                    this.croppedImageUri = uri;
                    ((ImageView) this.findCachedView(R.id.profile_picture)).setImageResource(0);
                    ((ImageView) this.findCachedView(R.id.profile_picture)).setImageURI(uri);

                }
            }
        }
    }
}
