/*
 * Keeps the pager's pages in step with PlaybackController. When scrolling changes state, the other
 * page views take the shared zoom; when a page is selected, its Page is looked up through the
 * pages adapter, made current, saved and used to load the reciter part. Lookup failures are logged
 * and shown to the user, and the activity's pages are refreshed in every case.
 */
package com.welvetra.mquran;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.welvetra.mquran.mushaf.Page;

final class PagerChangeListener implements ViewPager.OnPageChangeListener {

    final PagesActivity activity;

    PagerChangeListener(PagesActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes the stored pageZoom scale to every PageView child except the one whose child
     * index equals the pager's current item.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            if (i == PlaybackController.instance().pager.getCurrentItem()) {
                continue;
            }
            View child = activity.viewPager.getChildAt(i);
            if (child instanceof PageView) {
                PageView page = (PageView) child;
                page.zoomTo(PlaybackController.instance().pageZoom);
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Pages are updated once the scroll settles, in onPageScrollStateChanged and onPageSelected.
    }

    @Override
    public final void onPageSelected(int position) {
        try {
            PlaybackController playbackController = PlaybackController.instance();
            // The page index comes from the pager's current item, not from position, which is used
            // only in the error message.
            int index = PlaybackController.instance().pager.getCurrentItem();
            Page page = playbackController.getPage(playbackController.pagesAdapter.getPageAt(index));
            activity.positionDrawer.setPage(page);
            // A null page still reaches the drawer, but leaves the current page, saved position
            // and reciter part unchanged.
            if(page != null) {
                PlaybackController.instance().currentPage = page;
                PlaybackController.instance().saveLastPosition();
                activity.loadReciterPart(PlaybackController.instance().getPartForPage(page));
            }
        } catch (Exception ex) {
            net.sf.c.logging.Logger.error("PAGE", "Unable to set page " + position, ex);
            net.sf.pridalio.ui.Toaster.showErrorWithTrace(activity, String.valueOf(ex), ex);
        }

        // This call is outside the try, so pages refresh even when the lookup above throws.
        activity.refreshPages();
    }
}
