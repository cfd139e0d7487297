/*
 * Keeps a map from server URL to DM80 uuid in a JSON file so the value survives restarts. init
 * builds the single instance from a directory path, and getInstance returns null until init has
 * run. The constructor loads the file once. add and remove change the in-memory map and rewrite
 * the whole file each time, under the instance lock.
 */
package se.dravavia.tesapp.tesrest.tes.connection;

import java.util.HashMap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;

import timber.log.Timber;

import se.dravavia.tesapp.tesrest.Preconditions;

public class Dm80UuidPersister {
    /**
     * File name joined onto the directory passed to init.
     */
    private static final String SAVE_FILE = "tes_app_save_file.txt";

    private static Dm80UuidPersister sInstance;

    private final File mSaveFile;
    /**
     * Keyed by URL, so each URL holds at most one uuid, and a second add for the same URL replaces
     * it.
     */
    private HashMap<String, String> mUrlToUUidMap;

    private Dm80UuidPersister(String path) {
        mSaveFile = new File(path);
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        try {
            // A missing file gives an empty string, for which Gson returns null; that case is
            // handled below.
            mUrlToUUidMap = new Gson().fromJson(readFile(), type);
        } catch (final JsonSyntaxException ignored) {
            //Cannot parse json, start over with an empty map
        }
        if (mUrlToUUidMap == null) {
            //No previous file
            mUrlToUUidMap = new HashMap<>();
        }
    }

    public static synchronized Dm80UuidPersister getInstance() {
        return sInstance;
    }

    /**
     * Replaces any earlier instance. Connection takes the instance when it is constructed, so this
     * must be called first.
     */
    public static void init(String filePath) {
        sInstance = new Dm80UuidPersister(filePath + '/'+ SAVE_FILE);
    }

    /**
     * Returns the file's lines joined without line breaks, which JSON parsing tolerates, or an
     * empty string when nothing can be read.
     */
    private String readFile() {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(mSaveFile));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            br.close();
        } catch (IOException ignored) {
            //No previous map persisted
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                    //Nothing more to do
                }
            }
        }

        return sb.toString();
    }

    private void writeMap() throws IOException {
        // The old file is deleted first. If the write then fails, the error is logged and rethrown,
        // and no file is left for the next load.
        mSaveFile.delete();
        try {
            mSaveFile.createNewFile();
            Gson gson = new Gson();
            FileOutputStream fos = new FileOutputStream(mSaveFile);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos);
            try {
                outputStreamWriter.append(gson.toJson(mUrlToUUidMap));
                outputStreamWriter.close();
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            Timber.e("Could not write to save file!");
            throw e;
        }
    }

    /**
     * Stores the uuid under the URL and rewrites the file; if the write fails, the map keeps the
     * new entry and the IOException is thrown.
     */
    public synchronized void add(final String uuid, final String url) throws IOException {
        Preconditions.notNull(uuid, "dm80uuid");
        Preconditions.notNull(url, "url");
        mUrlToUUidMap.put(url, uuid);
        writeMap();
    }

    /**
     * Returns null when no uuid is stored for the URL.
     */
    public synchronized String getUuid(final String url) {
        return mUrlToUUidMap.get(url);
    }

    /**
     * Removing a URL that is not present still rewrites the file.
     */
    public synchronized void remove(final String url) throws IOException {
        Preconditions.notNull(url, "url");
        mUrlToUUidMap.remove(url);
        writeMap();
    }
}
