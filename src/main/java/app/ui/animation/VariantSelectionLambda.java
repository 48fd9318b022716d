package app.ui.animation;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import b0.i.i.s;
import b0.i.i.t;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.views.CheckableLinearLayout;
import com.raltetra.fetangebeya.views.VariantsCheckableGroup;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.Variant;

import g0.s.c.r;

import java.util.Iterator;

/**
 * Keeps at most one variant checked in the group and reports the current variant to
 * onVariantChecked.
 */
public final class VariantSelectionLambda extends g0.s.c.j implements g0.s.b.p {
    public final VariantsCheckableGroup group;

    public VariantSelectionLambda(GebeyaItem gebeyaItem, LayoutInflater layoutInflater, LinearLayout.LayoutParams layoutParams, VariantsCheckableGroup variantsCheckableGroup, r isUpdatingState) {
        super(2);
        this.group = variantsCheckableGroup;
    }

    @Override
    public Object invoke(Object viewArg, Object checkedArg) {
        View view = (View) viewArg;
        boolean booleanValue = (Boolean) checkedArg;
        g0.s.c.i.e(view, "v");
        if (booleanValue) {
            // The variant is read from the view's item_variants tag and stored before the other
            // children are unchecked and the listener is called.
            this.group.currentVariant = (Variant) view.getTag(R.id.item_variants);
            Iterator<View> iterator = ((s) a0.a.b.a.a.H(this.group)).iterator();
            while (true) {
                t childIterator = (t) iterator;
                if (!childIterator.hasNext()) {
                    break;
                }
                View child = (View) childIterator.next();
                // Only CheckableLinearLayout children are unchecked; the newly checked view itself
                // and other child types are skipped.
                if (!g0.s.c.i.a(child, view) && child instanceof CheckableLinearLayout) {
                    ((CheckableLinearLayout) child).setChecked(false);
                }
            }
            VariantsCheckableGroup variantsCheckableGroup = this.group;
            g0.s.b.l listener = variantsCheckableGroup.onVariantChecked;
            if (listener != null) {
                listener.invoke(variantsCheckableGroup.currentVariant);
            }
        } else {
            Iterator<View> iterator = ((s) a0.a.b.a.a.H(this.group)).iterator();
            Object checkedChild;
            // Find the first child that is still checked
            while (true) {
                t childIterator = (t) iterator;
                if (!childIterator.hasNext()) {
                    checkedChild = null;
                    break;
                }
                checkedChild = childIterator.next();
                // Here every child is cast to CheckableLinearLayout, so any other child type
                // throws ClassCastException.
                if (((CheckableLinearLayout) ((View) checkedChild)).checked) {
                    break;
                }
            }
            // The variant is cleared and null is reported only when no child is still checked; if
            // another child is checked, nothing changes.
            if (((View) checkedChild) == null) {
                VariantsCheckableGroup variantsCheckableGroup = this.group;
                variantsCheckableGroup.currentVariant = null;
                g0.s.b.l listener = variantsCheckableGroup.onVariantChecked;
                if (listener != null) {
                    listener.invoke(null);
                }
            }
        }
        return g0.m.a;
    }
}
