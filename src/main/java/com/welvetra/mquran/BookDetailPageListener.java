package com.welvetra.mquran;

final class BookDetailPageListener extends android.support.v4.view.dd {

    final BookDetailActivity activity;
    final android.support.v7.a.a_2 listener;

    BookDetailPageListener(BookDetailActivity activity, android.support.v7.a.a_2 listener) {
        this.activity = activity;
        this.listener = listener;
    }


    /**
     * Passes the position it receives unchanged to the listener given at construction.
     */
    @Override
    public final void a(int position) {
        listener.a(position);
    }
}
