package app.ui.animation;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.raltetra.fetangebeya.views.SpecsView;

import app.fragment.shimmer.SpecField;

public final class SpecSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SpecsView specsView;
    public final SpecField spec;

    public SpecSelectionListener(SpecsView specsView, SpecField spec, ArrayAdapter adapter) {
        this.specsView = specsView;
        this.spec = spec;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position must index spec.options in the adapter's order, because the option text is
        // stored under the spec name.
        this.specsView.fieldValues.put(this.spec.name, this.spec.options.get(position).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // With nothing selected the key is removed, so this spec has no recorded value.
        this.specsView.fieldValues.remove(this.spec.name);
    }
}
