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
        // Added only on first creation; on recreation the restored fragment is reused, so adding
        // it again would stack a duplicate.
        if (!PlaybackController.instance().initialized) {
            PlaybackController.instance().initialize(this);
        }
        if (savedInstanceState == null) {
            Link anchor = getIntent().getParcelableExtra("LINK");
            NoteFragment pf = NoteFragment.newInstance(anchor);
            getSupportFragmentManager().beginTransaction().add(16908290, pf).commit();
        }
    }

}
