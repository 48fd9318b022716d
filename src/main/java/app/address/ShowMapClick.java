/*
 * Click handler that reveals the map container in the given view; LocationPickedListener hides the
 * same container once a point is confirmed.
 */
package app.address;

import android.view.View;
import android.widget.FrameLayout;

import com.raltetra.fetangebeya.R;

public final class ShowMapClick implements View.OnClickListener {
    public final View view;

    public ShowMapClick(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        FrameLayout frameLayout = (FrameLayout) this.view.findViewById(R.id.storeMap);
        frameLayout.setVisibility(View.VISIBLE);
    }
}
