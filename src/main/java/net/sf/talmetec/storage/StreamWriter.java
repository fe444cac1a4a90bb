/*
 * A callback that writes content into the stream FileHelper.shareFile opens for it.
 */
package net.sf.talmetec.storage;

import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;

public interface StreamWriter {
    void write(FileOutputStream output) throws UnsupportedEncodingException;
}
