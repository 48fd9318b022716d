/*
 * Handles a variant row being checked or unchecked inside a VariantsCheckableGroup, keeping a
 * single selection and the group's current variant in step with it. Checking a row stores the
 * Variant from the row's tag, unchecks every other checkable child and reports the new variant.
 * Unchecking clears the current variant and reports null only when no child remains checked.
 */
package app.ui.animation;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewGroupKt;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetangebeya.views.CheckableLinearLayout;
import com.raltetra.fetangebeya.views.VariantsCheckableGroup;
import com.raltetra.fetanuser.model.GebeyaItem;
import com.raltetra.fetanuser.model.Variant;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class VariantCheckedListener extends Lambda<Unit> implements Function2<View, Boolean, Unit> {
    public final VariantsCheckableGroup group;

    public VariantCheckedListener(GebeyaItem gebeyaItem, LayoutInflater layoutInflater, LinearLayout.LayoutParams layoutParams, VariantsCheckableGroup variantsCheckableGroup, Ref.IntRef isUpdatingState) {
        super(2);
        this.group = variantsCheckableGroup;
    }

    @Override
    public Unit invoke(View view, Boolean checked) {
        Intrinsics.checkNotNullParameter(view, "v");
        if (checked) {
            // The variant is read from the row's tag under R.id.tag_field_name; a row without that
            // tag sets the current variant to null. It is set before the other rows are unchecked,
            // so if those unchecks lead back here with false, the search below finds this row
            // checked and keeps the variant.
            this.group.setCurrentVariant((Variant) view.getTag(R.id.tag_field_name));
            Iterator<View> iterator = ViewGroupKt.getChildren(this.group).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                View child = iterator.next();
                // The clicked view is skipped so that it stays checked, and children that are not
                // checkable rows are left alone.
                if (!Intrinsics.areEqual(child, view) && child instanceof CheckableLinearLayout) {
                    ((CheckableLinearLayout) child).setChecked(false);
                }
            }
            VariantsCheckableGroup variantsCheckableGroup = this.group;
            Function1<Variant, Unit> listener = variantsCheckableGroup.getOnVariantChecked();
            if (listener != null) {
                // Reported after the other rows are unchecked, so the listener sees the final
                // selection.
                listener.invoke(variantsCheckableGroup.getCurrentVariant());
            }
        } else {
            Iterator<View> iterator = ViewGroupKt.getChildren(this.group).iterator();
            View checkedChild;
            // Find the first child that is still checked
            while (true) {
                if (!iterator.hasNext()) {
                    checkedChild = null;
                    break;
                }
                checkedChild = iterator.next();
                if (((CheckableLinearLayout) checkedChild).checked) {
                    break;
                }
            }
            // Only when no row is left checked, for example when the user unchecks the single
            // selected row, does the group lose its variant and report null. Unchecking a row
            // while another stays checked changes nothing.
            if (checkedChild == null) {
                VariantsCheckableGroup variantsCheckableGroup = this.group;
                variantsCheckableGroup.setCurrentVariant(null);
                Function1<Variant, Unit> listener = variantsCheckableGroup.getOnVariantChecked();
                if (listener != null) {
                    listener.invoke(null);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
