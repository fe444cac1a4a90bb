/*
 * Feeds ChoiceItem rows to a list or spinner, inflating layoutRes for normal rows and a fixed
 * dropdown layout for spinner dropdown rows, then filling both through bindView. layoutType picks
 * what is hidden: HIDE_ICON and HIDE_TITLE act only on normal rows, while the _EVERYWHERE values
 * also act on dropdown rows. Row views are recycled, so bindView resets the backgrounds,
 * listeners, visibility and colors it changed for an earlier item. The first bound row supplies
 * the default background and title colors kept for all later rows, while the child view fields are
 * scratch state overwritten on each bind.
 */
package net.sf.talmetec.gui.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import net.sf.quabetra.Ids;
import net.sf.quabetra.LayoutIds;

public final class ChoiceAdapter extends BaseAdapter {
	/**
	 * Raw list that must hold ChoiceItem objects, since getView and getItemId cast each element.
	 */
	private final ArrayList items;
	private final Context context;
	private final int layoutRes;
	private final int layoutType;
	/**
	 * Zero or less keeps the layout's text sizes; a positive value overrides both the title and
	 * the description.
	 */
	private int textSize;
	/**
	 * Default title colors taken from the first bound row, restored whenever an item's textColor
	 * is 0.
	 */
	ColorStateList textColors;

	public ChoiceAdapter(Context context, ArrayList items, int layoutType, int textSize, int layoutRes) {
		this.items = items;
		this.context = context;
		this.layoutType = layoutType;
		this.textSize = textSize;
		this.layoutRes = layoutRes;
	}

	/**
	 * Uses textSize 0, so the layout's sizes are kept, together with the standard choice row
	 * layout.
	 */
	public ChoiceAdapter(Context context, ArrayList items, int layoutType) {
		this(context, items, layoutType, 0,LayoutIds.choiceicon_layout);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Returns the item's own id, or -1 when the list holds null at that position.
	 */
	public final long getItemId(int position) {
		ChoiceItem item = (ChoiceItem) getItem(position);
		return item == null ? -1 : item.id;
	}

	/**
	 * Inflates only when no recycled view is passed; a reused view is rebound in full by bindView.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(layoutRes, null);
		}
		boolean hideIcon = layoutType == ChoiceLayoutType.HIDE_ICON || layoutType == ChoiceLayoutType.HIDE_ICON_EVERYWHERE;
		boolean hideTitle = layoutType == ChoiceLayoutType.HIDE_TITLE || layoutType == ChoiceLayoutType.HIDE_TITLE_EVERYWHERE;
		return bindView((ChoiceItem) getItem(position), convertView, hideIcon, hideTitle);
	}

	private View bindView(ChoiceItem choiceItem, View convertView, boolean hideIcon, boolean hideTitle) {
		// Runs once, keeping the first view's background so that items without a color get it back
		// on recycled rows instead of showing a previous item's color.
		if (!backgroundSaved) {
			backgroundSaved = true;
			defaultBackground = convertView.getBackground();
		}
		if (choiceItem.backgroundColor != Integer.MAX_VALUE)
			convertView.setBackgroundColor(choiceItem.backgroundColor);
		else
			convertView.setBackgroundDrawable(defaultBackground);
		// Child views are looked up again on every bind because each call may receive a different
		// row view.
		smallSpacer = convertView.findViewById(Ids.smallSpacer);
		bigSpacer = convertView.findViewById(Ids.bigSpacer);
		icon = (ImageView) convertView.findViewById(Ids.choiceIcon);
		titleView = (TextView) convertView.findViewById(Ids.choiceTitle);
		// The title size is set in dip, so it ignores the user's font scale, while the description
		// below uses sp, which follows it.
		if (textSize > 0)
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		descriptionView = (TextView) convertView.findViewById(Ids.choiceDescription);
		if (textSize > 0)
			descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		spinner = (Spinner) convertView.findViewById(Ids.choiceSpinner);
		actionsLayout = (LinearLayout) convertView.findViewById(Ids.choiceActions);
		// bigSpacer ends up GONE in both branches.
		if (choiceItem.showSpacer) {
			smallSpacer.setVisibility(View.VISIBLE);
			bigSpacer.setVisibility(View.GONE);
		} else {
			smallSpacer.setVisibility(View.GONE);
			bigSpacer.setVisibility(View.GONE);
		}
		// An item with its own adapter shows an inline spinner of that adapter's items; clearing
		// the adapter and listener otherwise keeps a recycled row from showing the old spinner.
		ChoiceAdapter adapter = choiceItem.adapter;
		if (adapter == null) {
			spinner.setVisibility(View.GONE);
			spinner.setAdapter(null);
			spinner.setOnItemSelectedListener(null);
		} else {
			spinner.setVisibility(View.VISIBLE);
			spinner.setAdapter(adapter);
			spinner.setOnItemSelectedListener(adapter.spinnerListener);
		}
		// A layout without the actions container skips action buttons entirely.
		if (actionsLayout != null)
			if (choiceItem.actions != null) {
				actionsLayout.setVisibility(View.VISIBLE);
				// Clears buttons left by the previously bound item so they don't pile up on a
				// recycled row.
				actionsLayout.removeAllViews();
				for (ChoiceAction action : choiceItem.actions) {
					ImageButton button = new ImageButton(context);
					button.setImageResource(action.iconRes);
					button.setOnClickListener(action.clickListener);
					// Non-focusable buttons let the row itself still receive list item clicks.
					button.setFocusable(false);
					button.setFocusableInTouchMode(false);
					actionsLayout.addView(button);
					// The tag lets a listener shared by many rows find which item's button was
					// pressed.
					button.setTag(choiceItem);
				}

			} else {
				actionsLayout.setVisibility(View.GONE);
			}
		if (hideIcon) {
			icon.setVisibility(View.GONE);
			// Clears the drawable so a hidden icon keeps no stale image from a recycled row.
			icon.setImageResource(android.R.color.transparent);
		} else {
			int iconRes = choiceItem.iconRes;
			if (iconRes == 0)
				iconRes = android.R.color.transparent;
			// A bitmap takes precedence over iconRes.
			if (choiceItem.bitmap == null)
				icon.setImageResource(iconRes);
			else
				icon.setImageBitmap(choiceItem.bitmap);
			// LightingColorFilter(tint, 0) multiplies each RGB channel by the tint's channel
			// divided by 255, so a tint of 0xFFFF0000 keeps only red.
			if (choiceItem.iconTint == 0)
				icon.setColorFilter(null);
			else
				icon.setColorFilter(new LightingColorFilter(choiceItem.iconTint, 0));
			// Tapping the icon or either spacer fires the item's listener.
			if (choiceItem.itemClickListener != null) {
				icon.setOnClickListener(choiceItem.itemClickListener);
				smallSpacer.setOnClickListener(choiceItem.itemClickListener);
				bigSpacer.setOnClickListener(choiceItem.itemClickListener);
			} else {
				icon.setOnClickListener(null);
				// Clickable is reset by hand because passing a null listener leaves the view
				// clickable, and a clickable child would swallow taps meant for the row.
				icon.setClickable(false);
				smallSpacer.setOnClickListener(null);
				smallSpacer.setClickable(false);
				bigSpacer.setOnClickListener(null);
				bigSpacer.setClickable(false);
			}
		}
		// Hiding the title also hides the description.
		if (hideTitle) {
			titleView.setVisibility(View.GONE);
			titleView.setText("");
			if (descriptionView != null)
				descriptionView.setVisibility(View.GONE);
		} else {
			titleView.setText(choiceItem.title);
			if (choiceItem.titleClickListener != null) {
				titleView.setOnClickListener(choiceItem.titleClickListener);
			} else {
				titleView.setOnClickListener(null);
				titleView.setClickable(false);
			}
			if (choiceItem.description != null) {
				if (descriptionView != null) {
					descriptionView.setVisibility(View.VISIBLE);
					descriptionView.setText(choiceItem.description);
				}
			} else
			if (descriptionView != null)
				descriptionView.setVisibility(View.GONE);
		}
		// Captured before any setTextColor call, so it holds the layout's own colors.
		if( textColors == null ) {
			textColors = titleView.getTextColors();
		}
		int textColor = choiceItem.textColor;
		if (textColor != 0)
			titleView.setTextColor(textColor);
		else
			titleView.setTextColor(textColors);
		// The tag lets callers get the bound item back from the row view.
		convertView.setTag(choiceItem);
		return convertView;
	}

	/**
	 * Dropdown rows use their own layout and hide parts only for the _EVERYWHERE layout types.
	 */
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(LayoutIds.choiceicon_dropdownlayout, null);
		}
		boolean hideIcon = layoutType == ChoiceLayoutType.HIDE_ICON_EVERYWHERE;
		boolean hideTitle = layoutType == ChoiceLayoutType.HIDE_TITLE_EVERYWHERE;
		return bindView((ChoiceItem) getItem(position), convertView, hideIcon, hideTitle);
	}

	private boolean backgroundSaved = false;
	private ImageView icon;
	private TextView titleView;
	private TextView descriptionView;
	private Spinner spinner;
	private LinearLayout actionsLayout;
	private View smallSpacer;
	private View bigSpacer;
	private Drawable defaultBackground;
	private AdapterView.OnItemSelectedListener spinnerListener;

}
