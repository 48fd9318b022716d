package app.fragment.shimmer;

import g0.s.c.w;

import java.util.List;

import static e.h.a.c.b.o.d.k0;

/**
 * Static spec catalogs for each listing category, built once when the class loads. INSTANCE holds
 * no state.
 */
public final class SpecLists {
    public static final SpecLists INSTANCE;
    public static final SpecField<Object>[] commonSpecs;
    public static final List<SpecField<Object>> computerSpecs;
    public static final List<SpecField<Object>> phoneSpecs;
    public static final List<SpecField<Object>> carSpecs;
    public static final List<String> yesNoOptions;
    public static final List<SpecField<Object>> propertySpecs;

    static {
        SpecLists specLists = new SpecLists();
        INSTANCE = specLists;
        // Mask 14 gives a plain text field, mask 6 keeps the inputType ("number" or
        // "numberDecimal") and mask 10 keeps the options list. These six SpecField objects are the
        // same instances in every category list below.
        commonSpecs = new SpecField[]{new SpecField("Brand", null, null, null, 14), new SpecField("Make year", null, null, "number", 6), new SpecField("Country of origin", null, null, null, 14), new SpecField("Color", null, RetryViewHelper.colorOptions, null, 10), new SpecField("Size", null, null, null, 14), new SpecField("Material", null, null, null, 14)};
        // Each category list starts with the common specs followed by its own fields
        w computerBuilder = new w(11);
        computerBuilder.a(commonSpecs);
        computerBuilder.a(new SpecField[]{new SpecField("Processor", null, null, null, 14), new SpecField("Graphics card", null, null, null, 14), new SpecField("Graphics Memory", null, null, "numberDecimal", 6), new SpecField("Memory/Ram (GB)", null, null, "numberDecimal", 6), new SpecField("Monitor", null, null, null, 14), new SpecField("Storage Size (GB)", null, null, "numberDecimal", 6), new SpecField("Storage Type", null, k0(new String[]{"SSD", "HDD", "BOTH"}), null, 10), new SpecField("Computer Type", null, k0(new String[]{"Desktop", "Laptop", "Server"}), null, 10), new SpecField("Battery type", null, null, null, 14), new SpecField("Batter Capacity", null, null, null, 14)});
        // The result holds the six common fields, then the ten computer fields, 16 in all.
        computerSpecs = k0((SpecField<Object>[]) computerBuilder.a_4.toArray(new SpecField[computerBuilder.b()]));
        w phoneBuilder = new w(12);
        phoneBuilder.a(commonSpecs);
        phoneBuilder.a(new SpecField[]{new SpecField("Processor", null, null, null, 14), new SpecField("Graphics card", null, null, null, 14), new SpecField("Graphics Memory", null, null, "numberDecimal", 6), new SpecField("Memory/Ram (GB)", null, null, "numberDecimal", 6), new SpecField("Monitor", null, null, null, 14), new SpecField("Storage Size (GB)", null, null, "numberDecimal", 6), new SpecField("Storage Type", null, k0(new String[]{"SSD", "HDD", "BOTH"}), null, 10), new SpecField("Computer Type", null, k0(new String[]{"Desktop", "Laptop", "Server"}), null, 10), new SpecField("Battery type", null, null, null, 14), new SpecField("Batter Capacity", null, null, null, 14), new SpecField("Mega pixel", null, null, null, 14)});
        // The result holds the same six common fields, then eleven phone fields, 17 in all.
        phoneSpecs = k0((SpecField<Object>[]) phoneBuilder.a_4.toArray(new SpecField[phoneBuilder.b()]));
        // Two property fields share this one list instance.
        yesNoOptions = k0(new String[]{"Yes", "No"});
        // Property listings do not start with the common specs. They have only these eight fields.
        propertySpecs = k0((SpecField<Object>[]) new SpecField[]{new SpecField("Area (meter square)", null, null, "numberDecimal", 6), new SpecField("Bedrooms", null, null, "number", 6), new SpecField("Bath rooms", null, null, "number", 6), new SpecField("Kitchens", null, null, "number", 6), new SpecField("Decoration  & Internal Finish", null, yesNoOptions, null, 10), new SpecField("Fire Safety", null, yesNoOptions, null, 10), new SpecField("Front Direction", null, k0(new String[]{"North", "South", "West", "East", "South East", "North East", "South West", "North West"}), null, 10), new SpecField("Story", null, null, null, 14)});
        w carBuilder = new w(10);
        carBuilder.a(commonSpecs);
        SpecField[] specFields3 = new SpecField[9];
        specFields3[0] = new SpecField("Mileage", null, null, "number", 6);
        specFields3[1] = new SpecField("Engine Model", null, null, null, 14);
        specFields3[2] = new SpecField("Number of Cylinders", null, null, "number", 6);
        specFields3[3] = new SpecField("Injection", null, null, "numberDecimal", 6);
        specFields3[4] = new SpecField("Max horse power", null, null, "number", 6);
        specFields3[5] = new SpecField("Brakes (Type and Size)", null, null, null, 14);
        specFields3[6] = new SpecField("Tyre size", null, null, "numberDecimal", 6);
        specFields3[7] = new SpecField("Fuel Type", null, k0(new String[]{"Gasoline . \u1293\u134d\u1273", "Petrol . \u1264\u1295\u12da\u1295", "Electric . \u12a4\u120c\u12ad\u1275\u122a\u12ad"}), null, 10);
        specFields3[8] = new SpecField("Transmission", null, k0(new String[]{"Manual", "Automatic"}), null, 10);
        carBuilder.a(specFields3);
        // The result holds the six common fields, then the nine car fields, 15 in all.
        carSpecs = k0((SpecField<Object>[]) carBuilder.a_4.toArray(new SpecField[carBuilder.b()]));
        k0((SpecField<Object>[]) new SpecField[]{new SpecField("name", null, null, null, 14), new SpecField("size", null, null, null, 14), new SpecField("color", null, RetryViewHelper.colorOptions, null, 10), new SpecField("quantity", null, null, "number", 6), new SpecField("price", null, null, "numberDecimal", 6)});
    }
}
