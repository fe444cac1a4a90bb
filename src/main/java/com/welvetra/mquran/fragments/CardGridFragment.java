/*
 * Builds the home grid: one card per stored navigation context, once PlaybackController reports
 * contexts ready, followed by fixed donate, help, FAQ, bookmark and manage cards. Every card sends
 * secondary clicks back to this fragment, whose onClick picks an action from the card's type
 * value. A result with request code 48754 rebuilds the card list inside the existing adapter
 * instead of creating a new one.
 */
package com.welvetra.mquran.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.welvetra.mquran.BookmarkActivity;
import com.welvetra.mquran.DonateActivity;
import com.welvetra.mquran.PartsActivity;
import com.welvetra.mquran.PlaybackController;
import com.welvetra.mquran.dictionary.AppPreferences;
import com.welvetra.mquran.dictionary.MenuActions;
import com.welvetra.mquran.model.IconMapper;
import com.welvetra.mquran.model.NavigationContext;
import com.welvetra.resources.DrawableResources;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.StringRes;
import com.welvetra.resources.ViewIds;

import java.util.ArrayList;
import java.util.Collection;

import net.sf.talmetec.entities.ListConversation;
import net.sf.talmetec.entities.editors.ViewMode;
import net.sf.talmetec.gui.ItemAdapter;
import net.sf.talmetec.gui.ListItem;
import net.sf.talmetec.gui.SimpleWebView;

public final class CardGridFragment extends android.support.v4.app.Fragment implements View.OnClickListener {
	
	/**
	 * Root view from onCreateView; refreshGrid looks the grid up in it, so refreshGrid must not
	 * run before onCreateView.
	 */
	private View view;

	/**
	 * Adapter attached by refreshGrid; onActivityResult clears and refills it in place.
	 */
	private ItemAdapter adapter;

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		this.view = inflater.inflate(LayoutResources.card_fragment_main, container, false);		
		refreshGrid();
		return this.view;		
	}
	
	/**
	 * Builds a new adapter on each call; if the layout has no grid view, the adapter is still kept
	 * but not shown.
	 */
	public void refreshGrid() {		
		ArrayList<ListItem> cards = buildCards();
		this.adapter = new ProgressCardAdapter (getActivity(), cards);		
		GridView gridview = (GridView) this.view.findViewById(ViewIds.bookix_grid_card);			
		if(gridview!=null)
		{
			gridview.setAdapter(this.adapter);
		}
	}
	
	private ArrayList<ListItem> buildCards () {
		ArrayList<ListItem> result = new ArrayList<ListItem>();	
		
		// Until contexts are ready, only the five fixed cards are produced.
		if(PlaybackController.instance().contextsReady)
		{
			// Getting navigation contexts
			Collection<NavigationContext> contexts = AppPreferences.getInstance().getNavigationContexts(getActivity());
			for (NavigationContext context : contexts) {		
				// Map navigation context to gui item
				GroupingMode mode = context.mode.value;
				if(mode==null)
				{
					mode = GroupingMode.ByPartAndThenByQuarter;
				}
				Integer icon = context.icon.value;
				// The context's long id is narrowed to int for the card id.
				ListItem item = new ListItem((int) context.contextId.value.longValue(), 
						context.name.value, IconMapper.resolveIcon(icon), getActivity());
				// The context colour becomes the card's flags only when set; otherwise the item
				// keeps its default flags.
				if(context.color.value!=null)
					item.data.flags = context.color.value;								
				item.setSecondaryClickListener(this);
				item.setTag(context);
				result.add(item);
			}
		}
		
		// Donate card
		
		ListItem donateItem = new ListItem(
				-1, 
				getActivity().getResources().getString(StringRes.donate),
				IconMapper.resolveIcon(com.welvetra.mquran2.R.drawable.ic_menu_audio_budr), 
				getActivity());		
		donateItem.setSecondaryClickListener(this);
		result.add(donateItem);
		
		
		
		
		ListItem helpItem = new ListItem(
				-4, 
				"",
				DrawableResources.ic_help, 
				getActivity());		
		helpItem.setSecondaryClickListener(this);
		result.add(helpItem);
		
		ListItem faqItem = new ListItem(
				-3, 
				"",
				DrawableResources.ic_faq, 
				getActivity());		
		faqItem.setSecondaryClickListener(this);
		result.add(faqItem);
				
		
		ListItem bookmarkItem = new ListItem(
				-5, 
				"",
				DrawableResources.ic_menu_bookmark, 
				getActivity());		
		bookmarkItem.setSecondaryClickListener(this);
		result.add(bookmarkItem);		
		
		
		ListItem manageItem = new ListItem(
				-2, 
				"",
				android.R.drawable.ic_menu_manage, 
				getActivity());		
		manageItem.setSecondaryClickListener(this);
		result.add(manageItem);			
		
		// Resulting order: context cards, then donate, help, FAQ, bookmark and manage.
		return result;
		
	}

	@Override
	public void onClick(View v) {
		// The clicked view carries a CardViewHolder as tag; its entry's type picks the action,
		// with -1 to -5 matching the fixed cards from buildCards and any other value treated as a
		// navigation-context card whose NavigationContext was set as the item's tag.
		CardViewHolder holder = (CardViewHolder) v.getTag();
		ListItem entry = holder.entry;	
		if(entry.data.type==-1)
		{
			// Donate Card
			DonateActivity.start(getActivity());
			return;
		}
		else if(entry.data.type==-3)
		{
			Activity activity = getActivity();
			Intent intent = new Intent(activity, SimpleWebView.class);			
			// The FAQ page is an HTML asset under misc whose base name comes from the faqfile
			// string resource.
			String faqFile = "file:///android_asset/misc/" + activity.getString(StringRes.faqfile) + ".html";
			intent.putExtra("file", faqFile);
			activity.startActivity(intent);
			return;
		}
		else if(entry.data.type==-4)
		{
			MenuActions.showHelp(getActivity());
			return;
		}
		else if(entry.data.type==-5)
		{
			BookmarkActivity.start(getActivity());
			return;
		}
		else if(entry.data.type==-2)
		{
			// The manage card opens the generic list editor over NavigationContext entities, with
			// this fragment as caller.
			ListConversation.launch(this.getActivity(), this, new NavigationContext(), ViewMode.EDIT_DIRECTY);
			return;
		}
		else
		{
			NavigationContext context = (NavigationContext) entry.data.tag;
			// This is a Card resulting from navigation mode
			PartsActivity.start(getActivity(), null, 0, context);
			
		}				
		
	}
	
	public static CardGridFragment newInstance() {		
		return new CardGridFragment();
	}
	
	 @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {

		 super.onActivityResult(requestCode, resultCode, data);	    	    
		 // Only request code 48754 triggers a rebuild; the adapter from refreshGrid is emptied and
		 // refilled so the grid keeps the same adapter object.
		 if(requestCode==48754)
		 {			
				
			ArrayList<ListItem> cards = buildCards();
			this.adapter.items.clear();
			this.adapter.addItems(cards);
			this.adapter.notifyDataSetChanged(); 
		 }
	 }	

}
