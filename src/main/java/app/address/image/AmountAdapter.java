package app.address.image;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** The order dialog's choices of amount (1..stock). */
public final class AmountAdapter extends ArrayAdapter<Integer> {
    public AmountAdapter(Context context, int layout, ArrayList<Integer> amounts) {
        super(context, layout, amounts);
    }
}
