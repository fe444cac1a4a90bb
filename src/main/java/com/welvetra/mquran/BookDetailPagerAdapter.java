/*
 * Supplies the two pages of the book detail screen, building each fragment from the Link parcel
 * the owning activity was started with. The pager asks getCount for the page total and then calls
 * getItem once per index, so the two methods must agree on how many pages exist.
 */
package com.welvetra.mquran;

import com.welvetra.mquran.fragments.CardDetailFragment;
import com.welvetra.mquran.fragments.NoteFragment;
import com.welvetra.mquran.model.Link;

public final class BookDetailPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{
	final BookDetailActivity activity;

    public BookDetailPagerAdapter(BookDetailActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    // Returns the fragment shown on the given tab
    @Override
    public final android.support.v4.app.Fragment getItem(int position)
    {
        android.support.v4.app.Fragment fragment;
        // The extra is read on every call, so each fragment gets the parcel from the activity's
        // current intent; if the intent lacks it, null is passed on as is.
        Link link = activity.getIntent().getParcelableExtra("LINK");
        switch (position)
        {
            case 0:
                fragment = CardDetailFragment.newInstance(link);              
                break;
            
            case 1: 
                Link noteLink = activity.getIntent().getParcelableExtra("LINK");
                fragment = NoteFragment.newInstance(noteLink);
                break;
                
            // Only indices 0 and 1 are expected while getCount returns 2; any other index yields
            // null.
            default:
                fragment = null;
                break;
        }
        
        return fragment;
    }

    // Number of tabs
    @Override
    public final int getCount() {
        // Must match the number of cases handled in getItem.
        return 2;
    }
}
