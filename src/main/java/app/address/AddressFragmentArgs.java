/*
 * Carries the address screen's one boolean navigation argument, read from a Bundle with false as
 * the default when the key is absent. Instances are compared, hashed and printed by that single
 * value.
 */
package app.address;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class AddressFragmentArgs implements NavArgs {
    public final boolean addNew;

    public AddressFragmentArgs() {
        this.addNew = false;
    }

    public static final AddressFragmentArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(AddressFragmentArgs.class.getClassLoader());
        // A missing "addNew" key yields false, so a Bundle without it builds the same arguments as
        // the no-argument constructor.
        return new AddressFragmentArgs(bundle.containsKey("addNew") ? bundle.getBoolean("addNew") : false);
    }

    public AddressFragmentArgs(boolean addNew) {
        this.addNew = addNew;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AddressFragmentArgs) || this.addNew != ((AddressFragmentArgs) obj).addNew) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.addNew ? 1 : 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AddressFragmentArgs(");
        stringBuilder.append("addNew=");
        stringBuilder.append(this.addNew);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
