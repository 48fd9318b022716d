package app.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of every row. GroupAdapter sets itemData to the item it binds, so decorations and
 * touch callbacks can read the item behind a child view.
 */
public class AdapterItem extends RecyclerView.ViewHolder {
    public ListItem<?> itemData;

    public AdapterItem(@NonNull View itemView) {
        super(itemView);
    }
}
