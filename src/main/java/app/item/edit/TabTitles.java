/*
 * Four title string ids: the pager adapter takes its page count from this array's length and page
 * i's title from entry i.
 */
package app.item.edit;

import com.raltetra.fetangebeya.R;

public final class TabTitles {
    public static final Integer[] tabTitleIds = {
      Integer.valueOf(R.string.tab_comment),
      Integer.valueOf(R.string.tab_ratings),
      Integer.valueOf(R.string.tab_dislike),
      Integer.valueOf(R.string.tab_likes)
    };
}
