package app.item.edit;

import android.content.Context;

/**
 * Pager adapter with one page per title in TabTitles, in that array's order.
 */
public final class ReviewTabAdapter extends b0.n.a.v {
    public final Context context;

    @Override
    public int c() {
        // The page count follows the title table, so adding a title adds a page.
        return TabTitles.tabTitleIds.length;
    }

    @Override
    public CharSequence e(int position) {
        return this.context.getResources().getString(TabTitles.tabTitleIds[position].intValue());
    }

    public ReviewTabAdapter(Context context, b0.n.a.q fm) {
        super(fm, 1);
        this.context = context;
    }
}
