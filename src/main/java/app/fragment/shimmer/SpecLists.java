/*
 * Builds fixed specification field lists for product categories once, when the class loads. Six
 * common fields (brand, make year, country, colour, size, material) are shared. The computer,
 * phone and car lists put them first and add their own fields, while the property list has only
 * its own. All lists are read through the static fields, and the singleton instance holds no
 * state.
 */
package app.fragment.shimmer;

import kotlin.jvm.internal.SpreadBuilder;

import java.util.List;

import static kotlin.collections.CollectionsKt.listOf;

public final class SpecLists {
    /**
     * Singleton created in the static block before any list is built.
     */
    public static final SpecLists INSTANCE;
    /**
     * Kept as an array so it can be spread into each category builder.
     */
    public static final SpecField<Object>[] commonSpecs;
    public static final List<SpecField<Object>> computerSpecs;
    public static final List<SpecField<Object>> phoneSpecs;
    public static final List<SpecField<Object>> carSpecs;
    public static final List<String> yesNoOptions;
    public static final List<SpecField<Object>> propertySpecs;

    static {
        SpecLists specLists = new SpecLists();
        INSTANCE = specLists;
        // Colour choices come from RetryViewHelper.colorOptions. Colour keeps its options through
        // mask 10, and make year keeps its number input type through mask 6.
        commonSpecs = new SpecField[]{new SpecField("Brand", null, null, null, 14), new SpecField("Make year", null, null, "number", 6), new SpecField("Country of origin", null, null, null, 14), new SpecField("Color", null, RetryViewHelper.colorOptions, null, 10), new SpecField("Size", null, null, null, 14), new SpecField("Material", null, null, null, 14)};
        // Each category list starts with the common specs followed by its own fields
        SpreadBuilder computerBuilder = new SpreadBuilder(11);
        // Spreading adds the common array's elements in order, so the category list begins with
        // the same six field objects.
        computerBuilder.addSpread(commonSpecs);
        computerBuilder.addSpread(new SpecField[]{new SpecField("Processor", null, null, null, 14), new SpecField("Graphics card", null, null, null, 14), new SpecField("Graphics Memory", null, null, "numberDecimal", 6), new SpecField("Memory/Ram (GB)", null, null, "numberDecimal", 6), new SpecField("Monitor", null, null, null, 14), new SpecField("Storage Size (GB)", null, null, "numberDecimal", 6), new SpecField("Storage Type", null, listOf(new String[]{"SSD", "HDD", "BOTH"}), null, 10), new SpecField("Computer Type", null, listOf(new String[]{"Desktop", "Laptop", "Server"}), null, 10), new SpecField("Battery type", null, null, null, 14), new SpecField("Batter Capacity", null, null, null, 14)});
        // The result holds 16 fields: the 6 common ones followed by 10 computer fields.
        computerSpecs = listOf((SpecField<Object>[]) computerBuilder.toArray(new SpecField[computerBuilder.size()]));
        // The phone list repeats the computer fields and adds Mega pixel, giving 6 + 11 = 17
        // fields.
        SpreadBuilder phoneBuilder = new SpreadBuilder(12);
        phoneBuilder.addSpread(commonSpecs);
        phoneBuilder.addSpread(new SpecField[]{new SpecField("Processor", null, null, null, 14), new SpecField("Graphics card", null, null, null, 14), new SpecField("Graphics Memory", null, null, "numberDecimal", 6), new SpecField("Memory/Ram (GB)", null, null, "numberDecimal", 6), new SpecField("Monitor", null, null, null, 14), new SpecField("Storage Size (GB)", null, null, "numberDecimal", 6), new SpecField("Storage Type", null, listOf(new String[]{"SSD", "HDD", "BOTH"}), null, 10), new SpecField("Computer Type", null, listOf(new String[]{"Desktop", "Laptop", "Server"}), null, 10), new SpecField("Battery type", null, null, null, 14), new SpecField("Batter Capacity", null, null, null, 14), new SpecField("Mega pixel", null, null, null, 14)});
        phoneSpecs = listOf((SpecField<Object>[]) phoneBuilder.toArray(new SpecField[phoneBuilder.size()]));
        // Shared two-choice list reused by the yes/no property fields below.
        yesNoOptions = listOf(new String[]{"Yes", "No"});
        // The property list has no common specs: its 8 fields start with area and room counts that
        // use numeric input types.
        propertySpecs = listOf((SpecField<Object>[]) new SpecField[]{new SpecField("Area (meter square)", null, null, "numberDecimal", 6), new SpecField("Bedrooms", null, null, "number", 6), new SpecField("Bath rooms", null, null, "number", 6), new SpecField("Kitchens", null, null, "number", 6), new SpecField("Decoration  & Internal Finish", null, yesNoOptions, null, 10), new SpecField("Fire Safety", null, yesNoOptions, null, 10), new SpecField("Front Direction", null, listOf(new String[]{"North", "South", "West", "East", "South East", "North East", "South West", "North West"}), null, 10), new SpecField("Story", null, null, null, 14)});
        SpreadBuilder carBuilder = new SpreadBuilder(10);
        carBuilder.addSpread(commonSpecs);
        // Nine car-only fields are filled one by one and appended after the common six, for 15 in
        // total.
        SpecField[] carFields = new SpecField[9];
        carFields[0] = new SpecField("Mileage", null, null, "number", 6);
        carFields[1] = new SpecField("Engine Model", null, null, null, 14);
        carFields[2] = new SpecField("Number of Cylinders", null, null, "number", 6);
        carFields[3] = new SpecField("Injection", null, null, "numberDecimal", 6);
        carFields[4] = new SpecField("Max horse power", null, null, "number", 6);
        carFields[5] = new SpecField("Brakes (Type and Size)", null, null, null, 14);
        carFields[6] = new SpecField("Tyre size", null, null, "numberDecimal", 6);
        // Fuel type and transmission keep their option lists through mask 10, while the other car
        // fields have none.
        carFields[7] = new SpecField("Fuel Type", null, listOf(new String[]{"Gasoline . \u1293\u134d\u1273", "Petrol . \u1264\u1295\u12da\u1295", "Electric . \u12a4\u120c\u12ad\u1275\u122a\u12ad"}), null, 10);
        carFields[8] = new SpecField("Transmission", null, listOf(new String[]{"Manual", "Automatic"}), null, 10);
        carBuilder.addSpread(carFields);
        carSpecs = listOf((SpecField<Object>[]) carBuilder.toArray(new SpecField[carBuilder.size()]));
        listOf((SpecField<Object>[]) new SpecField[]{new SpecField("name", null, null, null, 14), new SpecField("size", null, null, null, 14), new SpecField("color", null, RetryViewHelper.colorOptions, null, 10), new SpecField("quantity", null, null, "number", 6), new SpecField("price", null, null, "numberDecimal", 6)});
    }
}
