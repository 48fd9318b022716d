/*
 * A Runnable that, when run, calls the static SearchActivity.reloadRecentChips for the held
 * activity.
 */
package app.address;

import com.raltetra.fetangebeya.SearchActivity;

public final class SearchRefreshRunnable implements Runnable {
  public SearchRefreshRunnable(SearchActivity searchActivity) {
    activity = searchActivity;
  }

  @Override
  public final void run() {
    SearchActivity.reloadRecentChips(activity);
  }

  public final SearchActivity activity;
}
