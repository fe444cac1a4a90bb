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

/**
 * Handles the share dialog choice by index, so the cases must stay in the same order as the items
 * in ShareLinkClickListener.
 */
final class ShareOptionListener implements DialogInterface.OnClickListener {
    final ShareLinkClickListener owner;
    final Link link;

     ShareOptionListener(ShareLinkClickListener shareLinkClickListener, Link link1) {
        owner = shareLinkClickListener;
        link = link1;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        switch (i) {
            case 0:
                {
                    PagesAdapter pagesadapter = PlaybackController.instance().sectionIndex;
                    Link link1 = link;
                    // Each text case opens its own SearchStore only for the phrase lookup and
                    // closes its database once the text is found.
                    SearchStore store = new SearchStore(pagesadapter.activity, null);
                    String s = SearchActivity.findPhraseText(link1, SearchTables.instance, store, SearchTables.instance.contents);
                    store.helper.close();
                    // Below API 11 only the older text clipboard exists, and it has no ClipData;
                    // newer devices get a plain-text clip labelled with the link.
                    if (Build.VERSION.SDK_INT < 11)
                    {
                        ((ClipboardManager)pagesadapter.activity.getSystemService("clipboard")).setText(s);
                    } else
                    {
                        ((android.content.ClipboardManager)pagesadapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(link1.getLabel(), s));
                    }
                    // Duration 0 is Toast.LENGTH_SHORT; the copied text is echoed back to the
                    // user.
                    Toast.makeText(pagesadapter.activity, s, 0).show();
                    break;
                }
            case 1:
                {
                    PagesAdapter pagesadapter1 = PlaybackController.instance().sectionIndex;
                    Link link2 = link;
                    SearchStore store1 = new SearchStore(pagesadapter1.activity, null);
                    // The shared text is prefixed with the label, e.g. "[label] " followed by the
                    // phrase.
                    String s1 = "[" + link2.getLabel() + "] " + SearchActivity.findPhraseText(link2, SearchTables.instance, store1, SearchTables.instance.contents);
                    store1.helper.close();
                    Context context = pagesadapter1.activity;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.addFlags(524288);
                    if ("".length() > 0)
                    {
                        intent.putExtra("android.intent.extra.SUBJECT", "");
                    }
                    intent.putExtra("android.intent.extra.TEXT", s1);
                    Intent chooser = Intent.createChooser(intent, "Share link!");
                    // The chooser is started only when something can handle it; otherwise a
                    // message is shown instead of throwing.
                    if (IntentUtil.canResolve(context, chooser))
                    {
                        context.startActivity(chooser);
                    } else
                    {
                        Toaster.showErrorRes(context, StringIds.unable_toshare);
                    }
                    // This toast shows in both branches, whether or not sharing started.
                    Toast.makeText(pagesadapter1.activity, s1, 0).show();
                    break;
                }
            case 2:
                // The image is rendered from the page view currently on screen.
                PlaybackController.instance().sectionIndex.shareLinkImage(PlaybackController.instance().currentPageView(), link);
                break;
            default:
                break;
        }
    }

}
