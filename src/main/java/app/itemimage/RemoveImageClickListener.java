package app.itemimage;

import android.view.View;
import android.widget.ImageView;

import com.raltetra.fetangebeya.R;

import java.util.List;

/**
 * Hides the image cell, clears its picture and removes the URI at the position captured when this
 * listener was created.
 */
public final class RemoveImageClickListener implements View.OnClickListener {
    public final View $v;
    public final List $uris;
    public final int $position;

    public RemoveImageClickListener(View view, List uris, int position) {
        this.$v = view;
        this.$uris = uris;
        this.$position = position;
    }

    @Override
    public final void onClick(View it) {
        this.$v.setVisibility(View.GONE);
        ((ImageView) this.$v.findViewById(R.id.imageIV)).setImageResource(0);
        this.$uris.remove(this.$position);
    }
}
