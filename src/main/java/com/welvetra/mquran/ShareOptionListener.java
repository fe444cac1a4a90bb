/*
 * Carries out the option picked in the share dialog for one phrase link. For options 0 and 1, the
 * phrase text is looked up through a search store opened on the pages adapter's activity, and its
 * helper is closed right after. Option 0 puts the text on the clipboard, and option 1 sends it
 * through a chooser with the link label in brackets. Option 2 hands image sharing to the pages
 * adapter, using the current page view.
 */
package com.welvetra.mquran;

import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.welvetra.mquran.dictionary.SearchStore;
import com.welvetra.mquran.dictionary.SearchTables;
import com.welvetra.mquran.model.Link;
import net.sf.c.crypto.IntentUtil;
import net.sf.pridalio.ui.Toaster;
import net.sf.quabetra.StringIds;

final class ShareOptionListener implements DialogInterface.OnClickListener {
    final ShareLinkClickListener owner;
    final Link link;

     ShareOptionListener(ShareLinkClickListener owner, Link link) {
        this.owner = owner;
        this.link = link;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which)
    {
        // The value is the index of the tapped item, in the order the items were listed in
        // ShareLinkClickListener.
        switch (which) {
            case 0:
                {
                    PagesAdapter adapter = PlaybackController.instance().pagesAdapter;
                    SearchStore store = new SearchStore(adapter.activity, null);
                    String text = SearchActivity.findPhraseText(link, SearchTables.instance, store, SearchTables.instance.contents);
                    // The store is created for each click and closed as soon as the text has been
                    // read.
                    store.helper.close();
                    // Below Honeycomb only the older text clipboard exists; newer versions store a
                    // labelled plain-text clip.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                    {
                        ((ClipboardManager)adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
                    } else
                    {
                        ((android.content.ClipboardManager)adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(link.getLabel(), text));
                    }
                    // The copied text is echoed back to the user.
                    Toast.makeText(adapter.activity, text, Toast.LENGTH_SHORT).show();
                    break;
                }
            case 1:
                {
                    PagesAdapter adapter = PlaybackController.instance().pagesAdapter;
                    SearchStore store = new SearchStore(adapter.activity, null);
                    // The label in brackets comes before the text: label L and text T give "[L]
                    // T".
                    String text = "[" + link.getLabel() + "] " + SearchActivity.findPhraseText(link, SearchTables.instance, store, SearchTables.instance.contents);
                    store.helper.close();
                    Context context = adapter.activity;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    Intent chooser = Intent.createChooser(intent, "Share link!");
                    // The chooser is started only when IntentUtil reports that it can be resolved;
                    // otherwise an error message is shown instead.
                    if (IntentUtil.canResolve(context, chooser))
                    {
                        context.startActivity(chooser);
                    } else
                    {
                        Toaster.showErrorRes(context, StringIds.unable_toshare);
                    }
                    // The text is shown in a toast whether or not sharing started.
                    Toast.makeText(adapter.activity, text, Toast.LENGTH_SHORT).show();
                    break;
                }
            case 2:
                PlaybackController.instance().pagesAdapter.shareLinkImage(PlaybackController.instance().currentPageView(), link);
                break;
            default:
                break;
        }
    }

}
