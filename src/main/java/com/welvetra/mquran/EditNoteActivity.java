/*
 * Edits a note's title and contents. onCreate takes the note from the intent, or builds a new one
 * for the passed link. It fills the two text fields from the note and gives the save and delete
 * buttons listeners that hold this activity. Both start methods request autosave; one returns the
 * result to an activity, the other to a fragment.
 */
package com.welvetra.mquran;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.EditText;

import com.welvetra.mquran.model.Link;
import com.welvetra.mquran.model.Note;
import com.welvetra.resources.LayoutResources;
import com.welvetra.resources.ViewIds;
import net.sf.talmetec.entities.Column;

import java.util.Date;

public class EditNoteActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Matches the extra name that onCreate and the start methods spell out literally.
     */
    public static String noteKey = "NOTE";
    EditText titleEdit;
    EditText contentEdit;
    Note note;
    boolean autoSave;
    private Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PlaybackController.instance().initialized) {
            PlaybackController.instance().initialize(this);
        }
        setContentView(LayoutResources.edit_note);

        Link link = getIntent().getParcelableExtra("LINK");
        note = getIntent().getParcelableExtra("NOTE");
        // Defaults to true when the extra is absent.
        autoSave = getIntent().getBooleanExtra("AUTOSAVE",true);
        
        // A new note needs the link, so a null link, as startEdit sends, is only usable together
        // with a note.
        if (note == null) {
        	note = new Note();
        	// The ayah range goes into the rectangle's left and top, e.g. ayahs 3 to 7 give
        	// Rect(3, 7, 0, 0); a 0 to 0 range stores no position.
        	if (link.ayahStart != 0 || link.ayahEnd != 0)
        		note.position.setValue(new Rect(link.ayahStart, link.ayahEnd,0,0));
        	note.link.setValue(link);
        	note.date.setValue(Column.formatDate(new Date()));
        	note.visibility.setValue(Integer.valueOf(0));
        }

        titleEdit = (EditText) findViewById(ViewIds.editTextTitle);
        contentEdit = (EditText) findViewById(ViewIds.editTextContents);
        saveButton = (Button) findViewById(ViewIds.buttonSave);
        saveButton.setOnClickListener(new SaveNoteClickListener(this));
        Button deleteButton = (Button) findViewById(ViewIds.buttonDelete);
        deleteButton.setOnClickListener(new DeleteNoteClickListener(this));
        
        contentEdit.setText(note.contents.value);
        titleEdit.setText(note.title.value);
    }

    public static void startEdit(Activity parent, Note note, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(parent, EditNoteActivity.class);
        intent.putExtra("LINK", (Parcelable) null);
        intent.putExtra("NOTE", note);
        intent.putExtra("AUTOSAVE", true);
        parent.startActivityForResult(intent, requestCode);
    }

    public static void startEditFromFragment(Activity parent, android.support.v4.app.Fragment fragment, Link link, Note note, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(parent, EditNoteActivity.class);
        intent.putExtra("LINK", link);
        intent.putExtra("NOTE", note);
        intent.putExtra("AUTOSAVE", true);
        // The result arrives in the fragment's onActivityResult rather than the activity's.
        fragment.startActivityForResult(intent, requestCode);
    }
}
