/*
 * Checks the phone number from the country code picker when submit is tapped. A long enough number
 * is stored on the login view and the view moves on one stage; otherwise the phone field shows an
 * error with an icon.
 */
package app.auth;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.raltetra.fetanuser.FetanLoginView;
import com.raltetra.fetanuser.R;
import com.hbb20.CountryCodePicker;

public final class PhoneSubmitClickListener implements View.OnClickListener {
    public final FetanLoginView view;
    public final CountryCodePicker countryPicker;
    public final EditText phoneInput;
    public final Context context;

    @Override
    public final void onClick(View view) {
        // The full number includes the leading plus and the country code, so 13 characters means
        // "+" and 12 digits. A null number counts as length 0 and is rejected.
        String num = this.countryPicker.getFullNumberWithPlus();

        // Only numbers of at least 13 characters are accepted
        if((null != num ? num.length() : 0) >= 13){
            this.view.phoneNumber = num;
            // The stage advances only while it is below 3, so repeated taps stop at stage 3.
            if(this.view.stage < 3) {
                int newStage = this.view.stage + 1;
                this.view.setStage(newStage);
            }
        } else{
            phoneInput.setError("Invalid phone number", ContextCompat.getDrawable(this.context.getApplicationContext(), R.drawable.ic_error));
        }
    }


    public PhoneSubmitClickListener(FetanLoginView view, CountryCodePicker countryPicker, EditText phoneInput, Context context) {
        this.view = view;
        this.countryPicker = countryPicker;
        this.phoneInput = phoneInput;
        this.context = context;
    }
}
