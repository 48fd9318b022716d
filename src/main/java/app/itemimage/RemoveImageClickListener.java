package app.itemimage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltetra.fetangebeya.R;

import java.util.List;

/**
 * Hides the image cell, clears its picture and removes its URI. The cell was added at the position
 * captured when this listener was created; the cells still shown before it hold the URIs before
 * its own, as cells removed earlier are hidden and their URIs gone.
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
        ViewGroup parent = (ViewGroup) this.$v.getParent();
        int position = 0;
        for (int i = 0; i < this.$position; i++) {
            if (parent.getChildAt(i).getVisibility() == View.VISIBLE) position++;
        }
        this.$v.setVisibility(View.GONE);
        ((ImageView) this.$v.findViewById(R.id.imageIV)).setImageResource(0);
        this.$uris.remove(position);
    }
}
