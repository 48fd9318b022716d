/*
 * Builds a single-color ColorStateList: light gray when disabled, otherwise the resolved color
 * resource or the fallback color.
 */
package app.customerorder;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.raltetra.fetangebeya.GebeyaApplication;

public final class ColorStateListUtil {
    // Bit 2 of mask drops colorRes, bit 4 replaces defaultColor with white
    public static ColorStateList colorStateListOf(boolean enabled, Integer colorRes, int defaultColor, int mask) {
        if ((mask & 2) != 0) {
            colorRes = null;
        }
        int color = (mask & 4) != 0 ? Color.WHITE : defaultColor;
        // For example, enabled with colorRes set and mask 6 drops the resource and yields white,
        // while mask 0 resolves colorRes through the application instance.
        return !enabled ? ColorStateList.valueOf(Color.LTGRAY)
                : ColorStateList.valueOf(colorRes != null ? ContextCompat.getColor(GebeyaApplication.getInstance(), colorRes.intValue()) : color);
    }
}
