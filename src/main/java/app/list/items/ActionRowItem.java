/*
 * Binds one settings-style row into item_action_row: a title with an optional end icon, an
 * optional subtitle, an optional action button and an optional shared text colour. The constructor
 * fixes the values and uses a bit mask to null out arguments the caller left at their defaults.
 * bind then copies those values onto whatever recycled view it is given. It resets or hides each
 * optional part first, so a reused view keeps nothing from the previous row. Colours depend on
 * state kept on the view itself: the layout's own colours are cached in a view tag at the first
 * bind.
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
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.raltetra.fetangebeya.GebeyaApplication;
import com.raltetra.fetangebeya.R;
import app.list.AdapterItem;
import app.ui.holders.AbstractItemDelegate;
import app.ui.holders.ItemViewHolder;

public class ActionRowItem extends AbstractItemDelegate {
	public final @DrawableRes Integer backgroundRes;
	public final @StringRes Integer titleResId;
	public final @StringRes Integer subtitleResId;
	public final @DrawableRes Integer actionIconRes;
	public final @DrawableRes Integer titleIconRes;
	public final @ColorRes Integer textColorRes;
	public String title;
	public OnClickListener titleClickListener;
	public String actionText;
	public String subtitle;
	public OnClickListener actionClickListener;

	/**
	 * Each set bit of {@code defaultsMask} leaves the matching argument at its default, null.
	 * The subtitle and the title click listener are always left null.
	 */
	public ActionRowItem(String title, String subtitle, String actionText, @StringRes Integer titleResId, @StringRes Integer subtitleResId, @DrawableRes Integer actionIconRes, @DrawableRes Integer titleIconRes, @DrawableRes Integer backgroundRes, @ColorRes Integer textColorRes, OnClickListener actionClickListener, OnClickListener titleClickListener, int defaultsMask) {
		// Each bit matches one argument, from 1 for title up to 0x200 for actionClickListener. Bit
		// 2 has no effect because subtitle is always null. For example, a mask of 0x21 nulls title
		// and actionIconRes and keeps the rest.
		this.title = (defaultsMask & 1) != 0 ? null : title;
		this.subtitle = null;
		this.actionText = (defaultsMask & 4) != 0 ? null : actionText;
		this.titleResId = (defaultsMask & 8) != 0 ? null : titleResId;
		this.subtitleResId = (defaultsMask & 0x10) != 0 ? null : subtitleResId;
		this.actionIconRes = (defaultsMask & 0x20) != 0 ? null : actionIconRes;
		this.titleIconRes = (defaultsMask & 0x40) != 0 ? null : titleIconRes;
		this.backgroundRes = (defaultsMask & 0x80) != 0 ? null : backgroundRes;
		this.textColorRes = (defaultsMask & 0x100) != 0 ? null : textColorRes;
		this.actionClickListener = (defaultsMask & 0x200) != 0 ? null : actionClickListener;
		this.titleClickListener = null;
	}

	@Override
	@LayoutRes
	public int getLayoutId() {
		return R.layout.item_action_row;
	}

	@Override
	public void bind(@NonNull AdapterItem viewHolder, int position) {
		ItemViewHolder holder = (ItemViewHolder) viewHolder;

		// Resource 0 removes any background, so a reused view does not keep the previous row's
		// background.
		holder.itemView.setBackgroundResource(backgroundRes != null ? backgroundRes : 0);

		TextView textView = holder.itemView.findViewById(R.id.title);
		// The icon goes in the end slot, which is the right side in left-to-right layouts; 0
		// clears it.
		textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, titleIconRes != null ? titleIconRes : 0, 0);

		// A string resource wins over the plain title when both are set.
		if (titleResId != null) {
			((TextView) holder.itemView.findViewById(R.id.title)).setText(titleResId);
		} else {
			((TextView) holder.itemView.findViewById(R.id.title)).setText(title);
		}

		TextView titleTV = holder.itemView.findViewById(R.id.title);
		titleTV.setOnClickListener(titleClickListener);

		TextView subtitleTV = holder.itemView.findViewById(R.id.subtitle);
		// Hidden first, so a reused view shows no leftover subtitle unless one of the branches
		// below turns it back on.
		subtitleTV.setVisibility(View.GONE);

		if (subtitleResId != null) {
			subtitleTV.setVisibility(View.VISIBLE);
			subtitleTV.setText(subtitleResId);
		} else if (subtitle != null) {
			subtitleTV.setVisibility(View.VISIBLE);
			subtitleTV.setText(subtitle);
		}

		TextView button = holder.itemView.findViewById(R.id.actionbtn);
		// Likewise, the button stays hidden unless actionText is set; actionIconRes alone does not
		// show it.
		button.setVisibility(View.GONE);

		if (actionText != null) {
			button.setVisibility(View.VISIBLE);
			button.setText(actionText);
			button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, actionIconRes != null ? actionIconRes : 0, 0);

			button.setOnClickListener(actionClickListener);
		}

		// The layout's own colours, kept at the view's first bind, come back on a reused view
		// when this row has no colour of its own.
		ColorStateList[] layoutColors = (ColorStateList[]) holder.itemView.getTag(R.id.actionbtn);
		// This capture must run before any setTextColor below, or a reused view would cache the
		// previous row's colour instead of the layout's. The array order is subtitle, title,
		// button text, then button icon tint, and the else branch relies on it.
		if (layoutColors == null) {
			layoutColors = new ColorStateList[] {subtitleTV.getTextColors(), textView.getTextColors(), button.getTextColors(), TextViewCompat.getCompoundDrawableTintList(button)};
			holder.itemView.setTag(R.id.actionbtn, layoutColors);
		}

		if (textColorRes != null) {
			// One colour is applied to all three texts and to the button icon. It is resolved
			// through the application context, not the view's.
			int color = ContextCompat.getColor(GebeyaApplication.getInstance(), textColorRes);
			subtitleTV.setTextColor(color);
			textView.setTextColor(color);
			button.setTextColor(color);
			TextViewCompat.setCompoundDrawableTintList(button, ColorStateList.valueOf(color));
		} else {
			subtitleTV.setTextColor(layoutColors[0]);
			textView.setTextColor(layoutColors[1]);
			button.setTextColor(layoutColors[2]);
			TextViewCompat.setCompoundDrawableTintList(button, layoutColors[3]);
		}
	}
}
