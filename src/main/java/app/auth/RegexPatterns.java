/*
 * Shared validators: a full name made of two parts, each starting with a non-digit then a
 * non-space and separated by spaces, and Android's email pattern.
 */
package app.auth;

import android.util.Patterns;

import java.util.regex.Pattern;

import kotlin.text.Regex;

public final class RegexPatterns {
    public static final Regex FULL_NAME_REGEX;
    public static final Regex EMAIL_REGEX;
    static {
        FULL_NAME_REGEX = new Regex("^(\\D\\S.*)+ +(\\D\\S.*)+");
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        EMAIL_REGEX = new Regex(emailPattern);
    }
}
