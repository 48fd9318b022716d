package app.auth;

import com.hbb20.CountryCodePicker;

/**
 * One shared instance; a(...) ignores its argument and does nothing.
 */
public final class NoOpCountryChangeListener implements CountryCodePicker.j  {
    public static final NoOpCountryChangeListener instance = new NoOpCountryChangeListener();

    @Override
    public final void a(boolean isValidNumber) {
        // no op
    }
}
