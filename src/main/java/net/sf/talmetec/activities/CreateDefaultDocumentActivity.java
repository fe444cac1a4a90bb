/*
 * Returns a document file URI through the activity-result mechanism: start passes a file name as
 * an extra and launches with request code 6589, and onCreate resolves that name under the
 * documents storage location, replies with its file URI and RESULT_OK, and finishes without
 * setting any content view.
 */
package net.sf.talmetec.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.File;

import net.sf.talmetec.storage.FileHelper;
import net.sf.talmetec.storage.StorageLocation;

/**
 *  Creates a default document file and returns its URI as result.
 */
public class CreateDefaultDocumentActivity extends AppCompatActivity{
  public static void start(Activity caller, String defaultDocFileName){
    Intent intent = new Intent(caller, CreateDefaultDocumentActivity.class);
    intent.putExtra("fileName", defaultDocFileName);
    // The caller's onActivityResult must check for this same request code to recognise the reply.
    caller.startActivityForResult(intent, 6589);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    String fileName = getIntent().getStringExtra("fileName");
    File file = FileHelper.resolveStorageDir(fileName, StorageLocation.DOCUMENTS, this, "");
    Intent intent = new Intent();
    intent.setData(Uri.fromFile(file));
    setResult(Activity.RESULT_OK, intent);
    this.finish();
  }
}
