/*
 * The constructor places two vertical columns side by side with equal weights. setSpecs clears
 * both columns, then inflates one row per JSON key, with the key as title and the value as
 * content. The first half of the rows, rounded up, goes to the left column and the rest to the
 * right.
 */
package com.raltetra.fetangebeya.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetra.fetangebeya.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import kotlin.collections.CollectionsKt;

import java.util.Set;

/**
 * Shows spec entries as title/content rows split over two columns.
 */
public final class SpecPresenter extends LinearLayout {
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public JsonObject specs;

    public final void setSpecs(JsonObject specs) {
        this.specs = specs;
        LinearLayout leftLayout = this.leftLayout;
        leftLayout.removeAllViews();
        LinearLayout rightLayout = this.rightLayout;
        rightLayout.removeAllViews();
        JsonObject currentSpecs = this.specs;
        // A null object only clears both columns.
        if (currentSpecs != null) {
            Set<String> keys = currentSpecs.keySet();
            int keysSize = keys.size();
            int halfSize = keysSize / 2;
            if (((float) keysSize % 2.0F) > 0) {
                // An odd count rounds up for the left column: 5 keys give 3 rows on the left and 2
                // on the right, 4 keys give 2 and 2, and 0 keys give no rows.
                ++halfSize;
            }

            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            int index = 0;

            for (int count = keysSize; index < count; ++index) {
                // With a null root the row's own XML layout params are dropped, and the column's
                // default params apply when addView runs.
                View row = inflater.inflate(R.layout.layout_spec_row, null);
                TextView title = (TextView) row.findViewById(R.id.title);
                // elementAt walks the key set from its start on each call, so rows follow the
                // set's iteration order, and the total cost grows with the square of the key
                // count.
                title.setText(CollectionsKt.elementAt(keys, index));
                TextView content = (TextView) row.findViewById(R.id.content);
                JsonElement value = currentSpecs.get(CollectionsKt.elementAt(keys, index));
                // Values that are not primitives, such as nested objects, arrays or JSON null,
                // make getAsString throw.
                content.setText(value.getAsString());
                LinearLayout container;
                if (index < halfSize) {
                    container = this.leftLayout;
                } else {
                    container = this.rightLayout;
                }
                container.addView(row);
            }
        }
    }

    public SpecPresenter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams containerParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        LayoutParams childParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        // A width of 0 with weight 1 on both columns splits the width equally between them.
        containerParams.weight = 1.0F;
        childParams.weight = 1.0F;
        leftLayout = new LinearLayout(this.getContext());
        leftLayout.setOrientation(VERTICAL);
        rightLayout = new LinearLayout(this.getContext());
        rightLayout.setOrientation(VERTICAL);
        LinearLayout layout = this.leftLayout;
        this.addView(layout, containerParams);
        layout = this.rightLayout;
        this.addView(layout, childParams);
    }
}
