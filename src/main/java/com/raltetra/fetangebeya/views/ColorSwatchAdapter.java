/*
 * getView reuses or inflates a row, sets the colour's name and tints the row's start drawable.
 * getDropDownView draws dropdown rows through getView. getFilter returns a filter that hands back
 * the constructor's list whatever text is typed.
 */
package com.raltetra.fetangebeya.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.fragment.shimmer.CssColor;

import java.util.List;

/**
 * Colour choices of a dropdown: each row (layoutRes, a TextView) shows the colour's name next to a
 * swatch of it, and a picked colour fills the field with its name. Every colour is always offered.
 */
public final class ColorSwatchAdapter extends ArrayAdapter<CssColor> {
    private final int layoutRes;
    private final List<CssColor> colors;

    public ColorSwatchAdapter(Context context, int resource, int layoutRes, List<CssColor> colors) {
        super(context, resource, colors);
        this.layoutRes = layoutRes;
        this.colors = colors;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // layoutRes must inflate to a TextView that has a start compound drawable, or the cast or
        // the [0] access below fails.
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutRes, parent, false));
        CssColor color = getItem(position);
        row.setText(color.name);
        // mutate gives this row its own drawable, so the tint does not spread to other rows
        // sharing its state. OR-ing with 0xFF000000 forces full alpha, so a colour of 0x00FF0000
        // tints as opaque red, 0xFFFF0000.
        row.getCompoundDrawablesRelative()[0].mutate().setTint(color.color | 0xFF000000);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The same full list is returned for any constraint, so the typed text never
                // narrows the choices.
                results.values = colors;
                results.count = colors.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((CssColor) resultValue).name;
            }
        };
    }
}
