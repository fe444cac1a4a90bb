package com.welvetra.mquran;

final class BookDetailPageListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {

    final BookDetailActivity activity;
    final android.support.v7.app.ActionBar actionBar;

    BookDetailPageListener(BookDetailActivity activity, android.support.v7.app.ActionBar actionBar) {
        this.activity = activity;
        this.actionBar = actionBar;
    }


    /**
     * Selects the action bar tab at the position of the page that was swiped to.
     */
    @Override
    public final void onPageSelected(int position) {
        actionBar.setSelectedNavigationItem(position);
    }
}
