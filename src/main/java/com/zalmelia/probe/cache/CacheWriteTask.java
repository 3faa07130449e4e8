/*
 * Writes one track string to its own file in a TrackerCache directory, on whatever thread runs it.
 * The file is named by createFileName, so loadCachedTracks finds it later, and any failure is only
 * printed.
 */
package com.zalmelia.probe.cache;

import com.zalmelia.probe.util.ProbeSender;
import com.tornerel.ads.core.api.utils.LogUtil;

public class CacheWriteTask implements Runnable {

    public final TrackerCache cache;

    public final String content;

    public CacheWriteTask(TrackerCache cache, String content) {
        this.cache = cache;
        this.content = content;
    }

    @Override
    public void run() {
        try {
            String filename = cache.createFileName(content);
            LogUtil.d("TrackerCache", "the filename is " + filename);
            ProbeSender.writeToFile(content, cache.cacheDir, filename, false);

        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

}
