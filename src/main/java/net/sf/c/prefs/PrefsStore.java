/*
 * Wraps the app's default SharedPreferences with typed getters and setters. init must run before
 * any other accessor, because it loads prefs and wipes every key when the stored schema version is
 * not 2. The int, float and boolean getters fall back to parsing a stored string. Each setter
 * writes one key through its own editor, and putAll copies a map through those setters.
 */
package net.sf.c.prefs;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import net.sf.c.crypto.Encryptor;

public class PrefsStore {
  
  public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  
  private final Encryptor encryptor;
  
  /**
   * Null until init runs, and every method except isInitialized dereferences it.
   */
  protected SharedPreferences prefs;

  public final boolean isInitialized(){
    return prefs != null;
  }

  public PrefsStore(Encryptor encryptor){
    this.encryptor = encryptor;
  }

  /**
   * An absent version reads as 0, so a fresh install is cleared too; the clear is committed
   * synchronously before the new version is written, so the version key survives the wipe.
   */
  public final void init(Context context){
    prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /* Stored preferences are cleared when the schema version differs */
    int currentSchemaVersion = 2;
    int version = prefs.getInt("PREF_SCHEMA_VERSION", 0);
    if (version != currentSchemaVersion) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.clear();
      editor.commit();
      putInt("PREF_SCHEMA_VERSION", currentSchemaVersion);
    }
  }
 
  /** Getters fall back to parsing values that were stored as strings **/
  public final int getInt(String key, int defValue) {
		// An absent key returns defValue with no exception; the catch runs only when the key holds
		// another type, so the string "42" yields 42 and "abc" yields defValue.
		try{
			return prefs.getInt(key, defValue);
		}catch(ClassCastException e){
			// A stored value that is neither an int nor a string makes getString throw as well,
			// outside the inner try, so that exception propagates.
			String stored = prefs.getString(key, String.valueOf(defValue));
			try{
				return Integer.parseInt(stored);
			}catch(Exception e2){
				return defValue;
			}			
		}
	}
	/**
	 * Returns null for an absent, blank or unparsable value, and a parse failure is printed but
	 * not rethrown.
	 */
	public final Date getDate(String key) {	
		try{			
			String dateStr = prefs.getString(key, "");
			if (dateStr != null && dateStr.trim().length() != 0) {
			  return dateFormat.parse(dateStr);	
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
  public final boolean getBoolean(String key, boolean defValue) {	
    try{
      return prefs.getBoolean(key, defValue);
    }catch(ClassCastException e){
      String stored = prefs.getString(key, String.valueOf(defValue));
      try{
        // parseBoolean never throws: any text except "true" in any case gives false, so a stored
        // "yes" yields false, not defValue.
        return Boolean.parseBoolean(stored);
      }catch(Exception e2){
        return defValue;
      }     
    }
  }
  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public final void putInt(String key,  int value) { 
    // apply writes to disk asynchronously where the platform supports it, and older platforms fall
    // back to the blocking commit.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      prefs.edit().putInt(key, value).apply();
    } else {
      prefs.edit().putInt(key, value).commit();
    }
  }
  public final float getFloat(String key,  float defValue) { 
    try{
      return prefs.getFloat(key, defValue);
    }catch(ClassCastException e){
      String stored = prefs.getString(key, String.valueOf(defValue));
      try{
        // For example, "1.5" yields 1.5f, while "x" yields defValue.
        return Float.parseFloat(stored);
      }catch(Exception e2){
        return defValue;
      }     
    }
  }
  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public final void putString(String key, String value) {  
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      prefs.edit().putString(key, value).apply();
    } else {
      prefs.edit().putString(key, value).commit();
    }
  }
 
  public final String getString(String key, String defValue) {   
      // There is no string fallback here, so a stored int or any other non-string value makes this
      // throw ClassCastException.
      return prefs.getString(key, defValue);
   
  }
  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public final void putFloat(String key, Float value) {  
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      prefs.edit().putFloat(key, value).apply();
    } else {
      prefs.edit().putFloat(key, value).commit();
    }
  }
  @TargetApi(Build.VERSION_CODES.GINGERBREAD)
  public final void putBoolean(String key, Boolean value) {  
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      prefs.edit().putBoolean(key, value).apply();
    } else {  
      prefs.edit().putBoolean(key, value).commit();
    }
  }
  public final Map getAll() {
    return prefs.getAll();
  }
  /**
   * Entries are written one at a time, each with its own apply or commit. Values that are not
   * String, Boolean, Float or Integer are skipped, and a non-string key throws after the earlier
   * entries are already written.
   */
  public final void putAll(Map prefFile) {
    Iterator entries = prefFile.entrySet().iterator();
    while (entries.hasNext()) {
      Map.Entry entry = (Map.Entry) entries.next();
      if (entry.getValue() instanceof String) {
        String value = (String) entry.getValue();
        putString((String) entry.getKey(), value);
      }else if (entry.getValue() instanceof Boolean) {
        Boolean value = (Boolean) entry.getValue();
        putBoolean((String) entry.getKey(), value);
      }else if (entry.getValue() instanceof Float) {
        Float value = (Float) entry.getValue();
        putFloat((String) entry.getKey(), value);
      }else if (entry.getValue() instanceof Integer) {
        Integer value = (Integer) entry.getValue();
        putInt((String) entry.getKey(), value);
      }
    } 
  }


}
