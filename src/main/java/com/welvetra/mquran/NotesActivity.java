/*
 * Hosts a NoteFragment built from the Link passed as the "LINK" intent extra, after making sure
 * the shared PlaybackController is initialized.
 */
package com.welvetra.mquran;

import android.os.Bundle;

import com.welvetra.mquran.fragments.NoteFragment;
import com.welvetra.mquran.model.Link;

/**
 * Notes screen
 */
public class NotesActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PlaybackController.instance().initialized) {
            PlaybackController.instance().initialize(this);
        }
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the existing one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            Link link = getIntent().getParcelableExtra("LINK");
            NoteFragment fragment = NoteFragment.newInstance(link);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

}
