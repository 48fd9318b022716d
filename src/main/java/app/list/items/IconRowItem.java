/*
 * Binds a row with a title, an optional subtitle and an optional clickable icon into
 * item_icon_row. The constructor takes a bit mask that nulls out defaulted arguments. bind writes
 * the resulting values onto a possibly reused view. It hides the subtitle and icon first and shows
 * each only when it has content.
 */
package app.list.items;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.R;
import app.list.AdapterItem;
import app.ui.holders.AbstractItemDelegate;
import app.ui.holders.ItemViewHolder;

public class IconRowItem extends AbstractItemDelegate {
	public final @DrawableRes Integer backgroundRes;
	public final @ColorRes Integer tintRes;
	public final @StringRes Integer titleResId;
	public final @StringRes Integer subtitleResId;
	public final @DrawableRes Integer iconResId;
	public String titleText;
	public OnClickListener iconClickListener;
	public String subtitleText;

	/**
	 * Each set bit of {@code defaultsMask} leaves the matching argument at its default, null.
	 * The title text, background and tint are always left null.
	 */
	public IconRowItem(String titleText, String subtitleText, Integer titleResId, Integer subtitleResId, Integer iconResId, Integer backgroundRes, Integer tintRes, OnClickListener iconClickListener, int defaultsMask) {
		this.titleText = null;
		// Bit 2 is subtitleText, 4 titleResId, 8 subtitleResId, 0x10 iconResId and 0x80
		// iconClickListener; other bits have no effect. For example, a mask of 0x12 nulls the
		// subtitle text and the icon, so bind shows neither.
		this.subtitleText = (defaultsMask & 2) != 0 ? null : subtitleText;
		this.titleResId = (defaultsMask & 4) != 0 ? null : titleResId;
		this.subtitleResId = (defaultsMask & 8) != 0 ? null : subtitleResId;
		this.iconResId = (defaultsMask & 0x10) != 0 ? null : iconResId;
		this.backgroundRes = null;
		this.tintRes = null;
		this.iconClickListener = (defaultsMask & 0x80) != 0 ? null : iconClickListener;
	}

	@Override
	@LayoutRes
	public int getLayoutId() {
		return R.layout.item_icon_row;
	}

	@Override
	public void bind(@NonNull AdapterItem viewHolder, int position) {
		ItemViewHolder holder = (ItemViewHolder) viewHolder;

		holder.itemView.setBackgroundResource(backgroundRes != null ? backgroundRes : 0);

		// The resource title wins over titleText; with neither, the title shows empty.
		if (this.titleResId != null) {
			((TextView) holder.itemView.findViewById(R.id.title)).setText(this.titleResId);
		} else {
			TextView titleTV = holder.itemView.findViewById(R.id.title);
			titleTV.setText(titleText);
		}

		TextView subtitleTV = holder.itemView.findViewById(R.id.subtitle);
		// Hidden first so a reused view shows no leftover subtitle; a resource subtitle wins over
		// the text one.
		subtitleTV.setVisibility(View.GONE);

		if (subtitleResId != null) {
			subtitleTV.setVisibility(View.VISIBLE);
			subtitleTV.setText(subtitleResId);
		} else if (subtitleText != null) {
			subtitleTV.setVisibility(View.VISIBLE);
			subtitleTV.setText(subtitleText);
		}

		AppCompatImageView imageView = holder.itemView.findViewById(R.id.icon);
		// The icon and its click listener apply only when iconResId is set; otherwise the view
		// stays hidden.
		imageView.setVisibility(View.GONE);

		if (iconResId != null) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(iconResId);

			imageView.setOnClickListener(iconClickListener);
		}

		if (tintRes != null) {
			int color = ContextCompat.getColor(GebeyaApplication.getInstance(), tintRes);
			subtitleTV.setTextColor(color);
			((TextView) holder.itemView.findViewById(R.id.title)).setTextColor(color);
			imageView.setImageTintList(ColorStateList.valueOf(color));
		}
	}
}
