/*
 * Immutable value holding a colour's name, hex text and int colour, with equality, hashing and a
 * text form built over all three fields.
 */
package app.fragment.shimmer;

import kotlin.jvm.internal.Intrinsics;

public final class CssColor {
    public final String name;
    public final String hexColor;
    public final int color;

    public CssColor(String name, String hexColor, int color) {
        // Both strings are required; passing null throws here, so later code can treat them as
        // set.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(hexColor, "hexColor");
        this.name = name;
        this.hexColor = hexColor;
        this.color = color;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof CssColor) && Intrinsics.areEqual(this.name, ((CssColor) obj).name) && Intrinsics.areEqual(this.hexColor, ((CssColor) obj).hexColor) && this.color == ((CssColor) obj).color);
    }

    @Override
    public int hashCode() {
        String str = this.name;
        // The hash combines the fields as ((name hash * 31) + hex hash) * 31 + color, so objects
        // that are equal by equals get equal hashes.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.hexColor;
        return ((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + this.color;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CssColor(name=");
        sb.append(this.name);
        sb.append(", hexColor=");
        sb.append(this.hexColor);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(")");
        return sb.toString();
    }
}
