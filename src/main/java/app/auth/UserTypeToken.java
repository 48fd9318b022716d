package app.auth;

import com.raltetra.fetanuser.model.User;
import com.google.gson.reflect.TypeToken;

/**
 * Used to parse a User
 */
public final class UserTypeToken extends TypeToken<User> {

}
