/*
 * Holds one shared listener that ignores phone-number validity changes from the country code
 * picker.
 */
package com.raltetra.fetanuser;

import com.hbb20.CountryCodePicker;

public final class PhoneValidityNoOpListener implements CountryCodePicker.PhoneNumberValidityChangeListener {
    public static final PhoneValidityNoOpListener INSTANCE = new PhoneValidityNoOpListener();

    @Override
    public final void onValidityChanged(boolean isValidNumber) {
    }

    private PhoneValidityNoOpListener() {
    }
}
