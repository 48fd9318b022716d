package app.address;

import android.view.View;
import android.widget.FrameLayout;

import com.raltetra.fetangebeya.R;

public final class ShowMapClickListener implements View.OnClickListener {
    public final View view;

    public ShowMapClickListener(View view2) {
        this.view = view2;
    }

    @Override
    public final void onClick(View view) {
        FrameLayout frameLayout = (FrameLayout) this.view.findViewById(R.id.storeMap);
        // This reverses MapConfirmClickListener, which hides the same map container when a
        // location is confirmed.
        frameLayout.setVisibility(0);
    }
}
