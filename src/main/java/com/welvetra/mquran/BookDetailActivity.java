package com.welvetra.mquran;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.welvetra.mquran.model.Link;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.ViewIds;

/**
 * Shows a book's sections in a ViewPager, with one action bar tab per page. Selecting a tab moves
 * the pager through onTabSelected.
 */
public class BookDetailActivity extends android.support.v7.app.AppCompatActivity implements ActionBar.TabListener {

    ViewPager pager;
    BookDetailPagerAdapter pagerAdapter;

    public static void start(Activity parent, Link link) {
        Intent intent = new Intent();
        intent.setClass(parent, BookDetailActivity.class);
        intent.putExtra("LINK", link);
        // Request code 47587 lets the parent pick out this activity's result in onActivityResult.
        parent.startActivityForResult(intent, 47587);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Closes at once when PlaybackController is not initialized. This screen never initializes
        // it itself.
        if (!PlaybackController.instance().initialized) {
        	finish();
        } else {
	        setContentView(LayoutResources.worksheet_main);
	
	        ActionBar actionBar = getSupportActionBar();
	
	        // Specify that tabs should be displayed in the action bar.
	        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
	
	        pagerAdapter = new BookDetailPagerAdapter(this, getSupportFragmentManager());
	
	        // Setup the ViewPager, attaching the adapter and setting up a listener for when the
	        // user swipes between sections.
	        pager = (ViewPager) findViewById(ViewIds.worksheet_pager);
	        pager.setAdapter(pagerAdapter);
	        pager.setOnPageChangeListener(new BookDetailPageListener(this, actionBar));
	        
	
	        // For each of the sections in the app, add a tab to the action bar.
	        for (int i = 0; i < 2; i++) {
	            // Create a tab with a fixed title and this activity, which implements
	            // the TabListener interface, as the callback for when this tab is selected.
	            String title = "notes";
	            // Index 0 is titled "base" and every other index keeps "notes". The loop adds
	            // exactly two tabs.
	            switch (i) {
		            case 0:
		            		title = "base";
		            		break;
	            }
	            actionBar.addTab(actionBar.newTab().setText(title)
	                    .setTabListener(this));
	        }
	
	        if (getSupportActionBar() != null) {
	            getSupportActionBar().setDisplayShowHomeEnabled(true);
	            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
	            getSupportActionBar().setIcon(getApplicationInfo().icon);
	            getSupportActionBar().setDisplayShowTitleEnabled(true);
	        }
        }
    }

	@Override
    public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The tab's position is used as the pager's page index.
        pager.setCurrentItem(tab.getPosition());
    }

	@Override
    public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The newly selected tab moves the pager.
    }

	@Override
    public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The pager already shows this tab's page.
    }
}
