package app.item.edit;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter of MyStoreActivity with one page per title in TabTitles, in that array's order:
 * the store's items, its orders, its reviews and its statistics.
 */
public final class MyStorePagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    @Override
    public int getCount() {
        // The page count follows the title table, so adding a title adds a page.
        return TabTitles.tabTitleIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new MyStoreFragment();
            case 1: return new OrderListFragment();
            case 2: return new ReviewFragment();
            default: return new StoreStatsFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.context.getResources().getString(TabTitles.tabTitleIds[position].intValue());
    }

    public MyStorePagerAdapter(Context context, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }
}
