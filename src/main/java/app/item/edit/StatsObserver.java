/*
 * Turns each StoreStat update into StatItems for the stats fragment's main section. It walks the
 * fragment's statKeys in order, pairing key i with entry i of the stat_labels string array. Each
 * key is matched by a switch on its hash code followed by an equals check. A key's count becomes
 * the item's value, and order and post keys also get a total to compare against; null counts
 * become 0. Unknown keys produce no item but still advance the label index.
 */
package app.item.edit;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.raltetra.fetangebeya.R;
import com.raltetra.fetanuser.model.StoreStat;

import java.util.ArrayList;
import app.list.items.StatItem;

public final class StatsObserver implements Observer<StoreStat> {
    public final StoreStatsFragment fragment;

    @Override
    public void onChanged(StoreStat stat) {
        Context context = this.fragment.requireContext();
        Integer labelsRes = R.array.stat_labels;
        String[] labels;
        if (labelsRes != null) {
            // The array needs at least as many entries as statKeys, because labels[index] is read
            // for every matched key.
            labels = context.getResources().getStringArray(labelsRes);
        } else {
            labels = new String[0];
        }
        ArrayList statItems = new ArrayList();
        // Advanced for every key, matched or not, so the label always comes from the key's own
        // position in statKeys.
        int index = 0;
        for (String key : this.fragment.statKeys) {
            StatItem statItem = null;
            // The hash picks a case and equals confirms the key, so a different string with the
            // same hash produces no item.
            switch (key.hashCode()) {
                case -1599011478:
                    if (key.equals("viewCount")) {
                        // A second argument of 0 gives the item no total to compare against.
                        statItem = new StatItem(stat.getViewCount() != null ? stat.getViewCount().intValue() : 0, 0, labels[index], 0, 2, 8);
                        break;
                    }
                    break;
                case -1139589922:
                    if (key.equals("canceledOrders")) {
                        // Compares the canceled count with total orders; for example,
                        // canceledOrders 3 and totalOrders 12 give StatItem(3, 12, label, …), and
                        // a null total gives 12 → 0.
                        statItem = new StatItem(stat.getCanceledOrders() != null ? stat.getCanceledOrders().intValue() : 0, stat.getTotalOrders() != null ? stat.getTotalOrders().intValue() : 0, labels[index], 0, 2, 8);
                        break;
                    }
                    break;
                case 960576649:
                    if (key.equals("deliveredOrders")) {
                        statItem = new StatItem(stat.getDeliveredOrders() != null ? stat.getDeliveredOrders().intValue() : 0, stat.getTotalOrders() != null ? stat.getTotalOrders().intValue() : 0, labels[index], 0, 2, 8);
                    }
                    break;
                case -852318391:
                    if (key.equals("totalOrders")) {
                        // Total orders is paired with itself, so this item is always at its own
                        // total.
                        statItem = new StatItem(stat.getTotalOrders() != null ? stat.getTotalOrders().intValue() : 0, stat.getTotalOrders() != null ? stat.getTotalOrders().intValue() : 0, labels[index], 0, 2, 8);
                        break;
                    }
                    break;
                case -189605960:
                    if (key.equals("likeCount")) {
                        statItem = new StatItem(stat.getLikeCount() != null ? stat.getLikeCount().intValue() : 0, 0, labels[index], 0, 2, 8);
                        break;
                    }
                    break;
                case 104691978:
                    if (key.equals("allPostsInPlatform")) {
                        statItem = new StatItem(stat.getAllPostsInPlatform() != null ? stat.getAllPostsInPlatform().intValue() : 0, 0, labels[index], 0, 2, 8);
                        break;
                    }
                    break;
                case 303500124:
                    if (key.equals("pendingOrders")) {
                        statItem = new StatItem(stat.getPendingOrders() != null ? stat.getPendingOrders().intValue() : 0, stat.getTotalOrders() != null ? stat.getTotalOrders().intValue() : 0, labels[index], 0, 2, 8);
                        break;
                    }
                    break;
                case 1206952472:
                    if (key.equals("shippedOrders")) {
                        statItem = new StatItem(stat.getShippedOrders() != null ? stat.getShippedOrders().intValue() : 0, stat.getTotalOrders() != null ? stat.getTotalOrders().intValue() : 0, labels[index], 0, 2, 8);
                        break;
                    }
                    break;
                case 1570622430:
                    if (key.equals("followCount")) {
                        statItem = new StatItem(stat.getFollowCount() != null ? stat.getFollowCount().intValue() : 0, 0, labels[index], 0, 2, 8);
                        break;
                    }
                    break;
                case 1976970319:
                    if (key.equals("postCount")) {
                        // Compares the store's posts with all posts in the platform; for example,
                        // 5 and 200 give StatItem(5, 200, label, …).
                        statItem = new StatItem(stat.getPostCount() != null ? stat.getPostCount().intValue() : 0, stat.getAllPostsInPlatform() != null ? stat.getAllPostsInPlatform().intValue() : 0, labels[index], 0, 2, 8);
                        break;
                    }
                    break;
                default:
                    break;
            }
            if (statItem != null) {
                statItems.add(statItem);
            }
            index++;
        }
        // mainSection is set in bindContent before this observer is registered, so it is non-null
        // here.
        this.fragment.mainSection.update(statItems, true);
    }

    public StatsObserver(StoreStatsFragment fragment) {
        this.fragment = fragment;
    }
}
