package com.welvetra.mquran;

final class BookDetailPageListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {

    final BookDetailActivity activity;
    final android.support.v7.app.ActionBar listener;

    BookDetailPageListener(BookDetailActivity activity, android.support.v7.app.ActionBar listener) {
        this.activity = activity;
        this.listener = listener;
    }


    /**
     * Passes the position it receives unchanged to the listener given at construction.
     */
    @Override
    public final void onPageSelected(int position) {
        listener.setSelectedNavigationItem(position);
    }
}
