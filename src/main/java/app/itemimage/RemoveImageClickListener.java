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
    public final View cell;
    public final List uris;
    public final int addedPosition;

    public RemoveImageClickListener(View view, List uris, int position) {
        this.cell = view;
        this.uris = uris;
        this.addedPosition = position;
    }

    @Override
    public final void onClick(View it) {
        ViewGroup parent = (ViewGroup) this.cell.getParent();
        int position = 0;
        for (int i = 0; i < this.addedPosition; i++) {
            if (parent.getChildAt(i).getVisibility() == View.VISIBLE) position++;
        }
        this.cell.setVisibility(View.GONE);
        ((ImageView) this.cell.findViewById(R.id.imageIV)).setImageResource(0);
        this.uris.remove(position);
    }
}
