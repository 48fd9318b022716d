package app.list;

import android.view.View;

import androidx.annotation.NonNull;

/** Told when a row of a GroupAdapter is tapped; view is the row's item view. */
public interface OnItemClickListener {
    void onItemClick(@NonNull ListItem<AdapterItem> item, @NonNull View view);
}
