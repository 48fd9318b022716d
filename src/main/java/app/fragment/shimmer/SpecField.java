/*
 * Describes one product specification input: its label, widget type, optional choice list and
 * optional input type. Instances are built through a bit mask that picks which arguments fall back
 * to defaults. Equality covers all four fields, while the text form is just the name.
 */
package app.fragment.shimmer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SpecField<T> {
    public final List<T> options;
    public final String name;
    public final String type;
    public final String inputType;

    public SpecField(String name, String type, List<T> options, String inputType, int mask) {
        // Set bits in mask mark arguments that take their default value
        type = (mask & 2) != 0 ? "TextField" : type;
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        options = (mask & 4) != 0 ? null : options;
        inputType = (mask & 8) != 0 ? null : inputType;
        this.name = name;
        this.type = type;
        this.options = options;
        this.inputType = inputType;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || ((other instanceof SpecField)
                && Intrinsics.areEqual(this.name, ((SpecField) other).name)
                && Intrinsics.areEqual(this.type, ((SpecField) other).type)
                && Intrinsics.areEqual(this.options, ((SpecField) other).options)
                && Intrinsics.areEqual(this.inputType, ((SpecField) other).inputType));
    }

    @Override
    public int hashCode() {
        var result = (this.name != null ? this.name.hashCode() : 0) * 31;
        result = (result + (this.type != null ? this.type.hashCode() : 0)) * 31;
        result = (result + (this.options != null ? this.options.hashCode() : 0)) * 31;
        return result + (this.inputType != null ? this.inputType.hashCode() : 0);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
