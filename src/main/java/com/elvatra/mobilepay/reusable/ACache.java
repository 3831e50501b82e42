/*
 * Stores values as files in a subfolder of the app cache directory, one file per key, named by the
 * key's hash code. Strings are written as UTF-8 bytes and Serializable objects through Java
 * serialization; both end in put(String, byte[]). getAsBinary reads a whole file back, and the
 * string and object readers decode those bytes. One instance is shared per process through
 * get(Context), and errors are printed and turned into a skipped write or a null read.
 */
package com.elvatra.mobilepay.reusable;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * Small file cache in the app's cache folder: one file per key, holding text, bytes or a
 * serialized object. Values stay until overwritten; a value that must lapse (the gesture lockout)
 * stores its own deadline.
 */
public class ACache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Created lazily in get(), which is synchronized, so concurrent first calls still build only
     * one instance.
     */
    private static ACache instance;
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        // The result is ignored. If the folder cannot be made, later writes fail with an
        // IOException, which put() prints and swallows.
        mCacheDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            // Uses the application context, so the singleton holds no Activity. The Context of the
            // first call decides the folder, and the contexts of later calls are ignored.
            instance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return instance;
    }

    private File file(String key) {
        // The file name is the decimal hash code of the key; for example key "a" becomes file
        // "97". Two keys with equal hash codes share one file, and a null key throws.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // Encoded as UTF-8 to match getAsString. A null value throws before anything is written.
        put(key, value.getBytes(UTF_8));
    }

    public void put(String key, byte[] value) {
        try {
            // FileOutputStream truncates the file, so each put replaces the whole old value.
            FileOutputStream out = new FileOutputStream(file(key));
            out.write(value);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Serialized into memory first, so a value that fails to serialize leaves the existing
            // file as it was.
            out.writeObject(value);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        put(key, bytes.toByteArray());
    }

    /**
     * Null when nothing is stored under key.
     */
    public byte[] getAsBinary(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            // The buffer is sized to the whole file at once, for example 12 bytes for a 12-byte
            // file.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // read() may return fewer bytes than asked for, so it loops until the buffer is full.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // -1 means the stream ended before length() bytes were read; the rest of the
                // buffer stays zero.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            in.close();
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getAsString(String key) {
        byte[] data = getAsBinary(key);
        // Decodes with the same charset that put(String, String) used.
        return data == null ? null : new String(data, UTF_8);
    }

    /**
     * The object stored with put(String, Serializable), or null.
     */
    public Object getAsObject(String key) {
        byte[] data = getAsBinary(key);
        if (data == null) {
            return null;
        }
        try {
            // Reads one object. Bytes that were stored as text, or a class that no longer matches
            // the stored form, throw here and come back as null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            Object o = in.readObject();
            in.close();
            return o;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
