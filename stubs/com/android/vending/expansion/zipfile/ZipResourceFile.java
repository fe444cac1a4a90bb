/*
 * A small stand-in for ZipResourceFile of the Google Play APK Expansion zip library, written for
 * this project from what its callers need, not the original.
 */
package com.android.vending.expansion.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

/**
 * The entries of one or more zip files, read from their central directories. An entry stored
 * uncompressed can be handed out as a descriptor over its bytes in the zip file itself.
 */
public class ZipResourceFile {
    private static final String TAG = "ZipResourceFile";
    private static final int LOCAL_HEADER_SIGNATURE = 0x04034b50;
    private static final int LOCAL_HEADER_LENGTH = 30;
    private static final int CENTRAL_HEADER_SIGNATURE = 0x02014b50;
    private static final int CENTRAL_HEADER_LENGTH = 46;
    private static final int END_SIGNATURE = 0x06054b50;
    private static final int END_LENGTH = 22;

    private static final class Entry {
        final File file;
        final String name;
        final int method;
        final long compressedLength;
        final long uncompressedLength;
        final long localHeaderOffset;
        /** Where the entry's bytes start in the file; -1 until read from the local header. */
        long dataOffset = -1;

        Entry(File file, String name, int method, long compressedLength, long uncompressedLength,
                long localHeaderOffset) {
            this.file = file;
            this.name = name;
            this.method = method;
            this.compressedLength = compressedLength;
            this.uncompressedLength = uncompressedLength;
            this.localHeaderOffset = localHeaderOffset;
        }
    }

    private final HashMap<String, Entry> entries = new HashMap<String, Entry>();

    public ZipResourceFile(String zipFileName) throws IOException {
        addPatchFile(zipFileName);
    }

    /**
     * Adds the entries of another zip file; they replace entries of the same name.
     */
    public void addPatchFile(String zipFileName) throws IOException {
        File file = new File(zipFileName);
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            // The end record closes the file, followed only by a comment of at most 65535 bytes.
            int tailLength = (int) Math.min(raf.length(), END_LENGTH + 65535);
            byte[] tail = new byte[tailLength];
            raf.seek(raf.length() - tailLength);
            raf.readFully(tail);
            ByteBuffer end = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
            int pos = tailLength - END_LENGTH;
            while (pos >= 0 && end.getInt(pos) != END_SIGNATURE) {
                pos--;
            }
            if (pos < 0) {
                throw new ZipException(zipFileName + " is not a zip file");
            }
            int count = end.getShort(pos + 10) & 0xffff;
            byte[] directory = new byte[end.getInt(pos + 12)];
            raf.seek(end.getInt(pos + 16) & 0xffffffffL);
            raf.readFully(directory);

            ByteBuffer dir = ByteBuffer.wrap(directory).order(ByteOrder.LITTLE_ENDIAN);
            int p = 0;
            for (int i = 0; i < count; i++) {
                if (dir.getInt(p) != CENTRAL_HEADER_SIGNATURE) {
                    throw new ZipException("Bad central directory in " + zipFileName);
                }
                int nameLength = dir.getShort(p + 28) & 0xffff;
                int extraLength = dir.getShort(p + 30) & 0xffff;
                int commentLength = dir.getShort(p + 32) & 0xffff;
                String name = new String(directory, p + CENTRAL_HEADER_LENGTH, nameLength, "UTF-8");
                entries.put(name, new Entry(file, name, dir.getShort(p + 10) & 0xffff,
                        dir.getInt(p + 20) & 0xffffffffL, dir.getInt(p + 24) & 0xffffffffL,
                        dir.getInt(p + 42) & 0xffffffffL));
                p += CENTRAL_HEADER_LENGTH + nameLength + extraLength + commentLength;
            }
        } finally {
            raf.close();
        }
    }

    /**
     * The local header repeats the name and may carry another extra field, so the data start is
     * read from it.
     */
    private static long dataOffset(Entry entry, RandomAccessFile raf) throws IOException {
        if (entry.dataOffset < 0) {
            byte[] header = new byte[LOCAL_HEADER_LENGTH];
            raf.seek(entry.localHeaderOffset);
            raf.readFully(header);
            ByteBuffer local = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            if (local.getInt(0) != LOCAL_HEADER_SIGNATURE) {
                throw new ZipException("Bad local header for " + entry.name + " in " + entry.file);
            }
            entry.dataOffset = entry.localHeaderOffset + LOCAL_HEADER_LENGTH
                    + (local.getShort(26) & 0xffff) + (local.getShort(28) & 0xffff);
        }
        return entry.dataOffset;
    }

    /**
     * @return a descriptor over the entry's bytes in the zip file, or null if there is no such
     *         entry, if it is compressed or if the file cannot be read
     */
    public AssetFileDescriptor getAssetFileDescriptor(String assetPath) {
        Entry entry = entries.get(assetPath);
        if (entry == null || entry.method != ZipEntry.STORED) {
            return null;
        }
        try {
            RandomAccessFile raf = new RandomAccessFile(entry.file, "r");
            long offset;
            try {
                offset = dataOffset(entry, raf);
            } finally {
                raf.close();
            }
            ParcelFileDescriptor pfd = ParcelFileDescriptor.open(entry.file, ParcelFileDescriptor.MODE_READ_ONLY);
            return new AssetFileDescriptor(pfd, offset, entry.uncompressedLength);
        } catch (IOException e) {
            Log.w(TAG, "Unable to open " + assetPath + " in " + entry.file, e);
            return null;
        }
    }

    /**
     * @return the entry's content, or null if there is no such entry
     */
    public InputStream getInputStream(String assetPath) throws IOException {
        Entry entry = entries.get(assetPath);
        if (entry == null) {
            return null;
        }
        if (entry.method != ZipEntry.STORED && entry.method != ZipEntry.DEFLATED) {
            throw new ZipException("Unsupported compression method " + entry.method + " for " + assetPath);
        }
        // The entry is read whole. A deflated one gets a spare zero byte, which the raw inflater
        // may ask for after the last block.
        byte[] data = new byte[(int) entry.compressedLength + (entry.method == ZipEntry.STORED ? 0 : 1)];
        RandomAccessFile raf = new RandomAccessFile(entry.file, "r");
        try {
            raf.seek(dataOffset(entry, raf));
            raf.readFully(data, 0, (int) entry.compressedLength);
        } finally {
            raf.close();
        }
        // This stub reads the whole entry into memory, unlike the library, which hands out a
        // stored entry as a stream over its asset file descriptor.
        InputStream in = new ByteArrayInputStream(data);
        return entry.method == ZipEntry.STORED ? in : new InflaterInputStream(in, new Inflater(true));
    }
}
