/*
 * Click handler that makes the store map container inside the stored view visible;
 * MapConfirmClickListener hides it again.
 */
package app.address;

import android.view.View;
import android.widget.FrameLayout;

import com.raltetra.fetangebeya.R;

public final class ShowMapClickListener implements View.OnClickListener {
    public final View view;

    public ShowMapClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        FrameLayout storeMap = (FrameLayout) this.view.findViewById(R.id.storeMap);
        storeMap.setVisibility(View.VISIBLE);
    }
}
