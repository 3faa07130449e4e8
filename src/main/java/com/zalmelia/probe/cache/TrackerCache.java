/*
 * Stores track strings as files in an "insight_cache" folder under the app's files directory and
 * reads them back. save hands each non-empty string to a CacheWriteTask on a thread pool, and that
 * task names the file with createFileName. loadCachedTracks lists the files whose names start with
 * the prefix and returns their contents. getInstance keeps one shared instance.
 */
package com.zalmelia.probe.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TrackerCache {

    private static final String CACHE_DIR_NAME = "insight_cache";

    public static final String CACHE_FILE_PREFIX = "insight";

    public Context context;

    public static volatile TrackerCache instance;

    public ExecutorService executor;

    public File cacheDir;

    public static class CachedTrack {

        public String fileName;

        public String content;

    }

    public TrackerCache(Context context) {
        this.context = context;
        cacheDir = new File(this.context.getFilesDir().getAbsolutePath()
                .concat(File.separator)
                .concat(CACHE_DIR_NAME));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // A cached pool starts threads as needed, so several saves can write at the same time and
        // finish in any order.
        executor = Executors.newCachedThreadPool();
    }

    public List<CachedTrack> loadCachedTracks() {
        File[] files = cacheDir.listFiles((file, s) ->
                s != null && s.startsWith(CACHE_FILE_PREFIX));
        List<CachedTrack> cachedTracks = new ArrayList<>();
        // Lines are joined with no separator, so line breaks are lost: a file holding "a" and "b"
        // on two lines gives "ab". Files that fail to read, or that are empty, are left out of the
        // result.
        for (File f : files) {
            StringBuilder builder = new StringBuilder();
            FileInputStream fis = null;
            BufferedReader reader = null;
            // stays null unless the whole file was read
            String content = null;
            String line;
            try {
                fis = new FileInputStream(f);
                reader = new BufferedReader(new InputStreamReader(fis));
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                content = builder.toString();
            } catch (Exception | Error e) {
                // unreadable files are skipped
            } finally {
                // Close failures are swallowed, including when the stream was never opened and the
                // variable is still null.
                try {
                    fis.close();
                } catch (Exception | Error e) {
                    // ignored
                }
                try {
                    reader.close();
                } catch (Exception | Error e) {
                    // ignored
                }
            }
            if (!TextUtils.isEmpty(content)) {
                CachedTrack track = new CachedTrack();
                track.fileName = f.getName();
                track.content = content;
                cachedTracks.add(track);
            }
        }
        return cachedTracks;
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static TrackerCache getInstance(Context c) {
        if (null == instance) {
            synchronized (TrackerCache.class) {
                if (null == instance)
                    instance = new TrackerCache(c);
            }
        }
        return instance;
    }

    public void save(String track) {
        if (TextUtils.isEmpty(track)) return;
        executor.execute(new CacheWriteTask(this, track));
    }

    /**
     * Example: content whose hashCode is -42, named at 5000 ms, gives "insight_-42_5000". The
     * prefix is what makes loadCachedTracks pick the file up.
     */
    public final String createFileName(String content) {
        return CACHE_FILE_PREFIX
                .concat("_")
                .concat(String.valueOf(content.hashCode()).concat("_")
                        .concat(String.valueOf(System.currentTimeMillis())));
    }

}
