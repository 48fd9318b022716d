package app.ui.animation;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.raltetra.fetangebeya.views.SpecsView;

import app.fragment.shimmer.SpecField;

public final class SpecSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SpecsView specsView;
    public final SpecField spec;

    public SpecSelectionListener(SpecsView specsView, SpecField specField, ArrayAdapter arrayAdapter) {
        this.specsView = specsView;
        this.spec = specField;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i must index spec.options in the adapter's order, because the option text is
        // stored under the spec name.
        this.specsView.fieldValues.put(this.spec.name, this.spec.options.get(i).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // With nothing selected the key is removed, so this spec has no recorded value.
        this.specsView.fieldValues.remove(this.spec.name);
    }
}
