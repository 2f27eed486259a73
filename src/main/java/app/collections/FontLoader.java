/*
 * Resolves a Typeface for an ActionConfig and reports it through FontLoadCallback. The steps are
 * tried in order: the shared cache by name, then by label; app assets as .ttf, then .otf; a font
 * resource of that name; then, if label is non-empty, a URL download, or otherwise a request to
 * the downloadable-fonts provider. Cache and local hits call back synchronously on the caller's
 * thread. The download and provider paths call back later on the main thread. One singleton's
 * typefaceCache is shared by every path: local loads store under the name, and downloads store
 * under their URL.
 */
package app.collections;

import app.inapp2.ActionConfig;

import app.io.MediaUtils;

import app.types.DebugLog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Pair;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Singleton helper for loading and caching typefaces.
 */
public final class FontLoader {

    /**
     * A null typeface means no font could be produced; callers must handle that.
     */
    public interface FontLoadCallback {
        void onTypefaceLoaded(Typeface typeface);
    }

    /**
     * Raw map keyed by font name or download URL; a null value is stored when a download fails.
     */
    public HashMap typefaceCache;

    /**
     * Created lazily by getInstance, which also sets up the cache; read it only through
     * getInstance.
     */
    public static FontLoader instance;

    // Async task to download a font from a URL into the cache directory and load it
    public static final class FontDownloadTask extends AsyncTask<Void, Void, Typeface> {
        /**
         * Doubles as the cache key written in onPostExecute, so it must equal the label
         * loadTypeface looks up.
         */
        public String url;
        public FontLoadCallback callback;
        public Context context;
        /**
         * Upper bound on files kept in the fonts cache directory before pruning; loadTypeface sets
         * it to 15.
         */
        public int maxCachedFiles;

        /**
         * Runs on a pool thread. It reuses a cached file whose name matches the URL's prefix and
         * extension, prunes the directory, then downloads into a new temp file. It returns null on
         * any failure.
         */
        @Override
        public final Typeface doInBackground(Void... params) {
            String fontUrl = url;

            Typeface fontTypeface = null;

            InputStream is = null;
            String filePrefix = null;
            String fileSuffix = null;
            File outdir = null;

            try {
                URL url = new URL(fontUrl);

                // Split the URL into a file name prefix and extension
                Pair<String, String> dat = MediaUtils.splitKeyAndExtension(fontUrl);
                // With no prefix/extension pair there is no way to name or match a cache file, so
                // the task ends with null.
                if (dat != null) {
                    filePrefix = (String) dat.first;
                    fileSuffix = (String) dat.second;
                } else {
                    return fontTypeface;
                }

                File cacheDir = context.getCacheDir();
                // Fonts live under the app cache in a "fonts" subdirectory, which is created on
                // first use.
                outdir = new File(cacheDir, "fonts");
                if (!outdir.exists()) {
                    boolean suc = outdir.mkdirs();
                    if (!suc){
                        DebugLog.log();
                    }
                }

                // Listed once; the same array is used for both the reuse scan and the pruning, so
                // it does not include the file downloaded below.
                File[] files = outdir.listFiles();
                if (files != null) {
                    DebugLog.log();
                    // Reuse a file already cached for this font
                    for (File cached : files) {
                        cached.getName();
                        DebugLog.log();
                        // Matched by prefix and suffix because File.createTempFile puts random
                        // characters between them. If createFromFile fails on a match, the scan
                        // goes on and may end in a fresh download.
                        if (cached.isFile() && cached.getName().startsWith(filePrefix)
                                && cached.getName().endsWith(fileSuffix)) {
                            DebugLog.log();
                            try {
                                return Typeface.createFromFile(cached);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                DebugLog.log();

                // Prune the cache when it holds more than maxCachedFiles files
                int count;
                // Prunes only when the count exceeds the limit; for example, 20 files against 15
                // deletes five.
                if (files != null && (count = files.length) > this.maxCachedFiles) {
                    try {
                        Arrays.sort(files, new FileAgeComparator());
                        // After sorting oldest first, indices maxCachedFiles up to count are
                        // deleted; with 20 files and a limit of 15, that is indices 15 to 19, the
                        // five most recently modified.
                        for (File f : Arrays.copyOfRange(files, this.maxCachedFiles, count)) {
                            DebugLog.log();
                            boolean del = f.delete();
                            if (!del){
                                f.getPath();
                                DebugLog.log();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while preparing the cache ends the task with a null typeface.
                return fontTypeface;
            }

            // Create the local file
            try {
                // An empty prefix skips the download and leaves a null result. File.createTempFile
                // also throws for prefixes under three characters, which the catch below turns
                // into null.
                if (fileSuffix != null && filePrefix != null && !filePrefix.isEmpty()) {
                    is = new BufferedInputStream(new URL(fontUrl).openStream());
                    // Written into the fonts directory so later runs can find it by the
                    // prefix/suffix scan above.
                    File tmp = File.createTempFile(filePrefix, fileSuffix, outdir);
                    OutputStream outStream = new FileOutputStream(tmp);

                    byte[] buffer = new byte[1024];

                    int len = 0;

                    while ((len = is.read(buffer)) != -1) {
                        outStream.write(buffer, 0, len);
                    }
                    outStream.flush();
                    outStream.close();
                    is.close();

                    // Loaded only after the stream is flushed and closed, so the file is complete.
                    fontTypeface = Typeface.createFromFile(tmp);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            return fontTypeface;
        }

        @Override
        public final void onPostExecute(Typeface param) {
            Typeface result = (Typeface) param;

            super.onPostExecute(result);

            // Runs on the main thread; it caches even a null result, under the URL that
            // loadTypeface later checks as the label.
            FontLoader.getInstance().typefaceCache.put(this.url, result);
            if (callback != null) {
                this.callback.onTypefaceLoaded(result);
            }
        }
    }

    /**
     * Lazy singleton: the first call creates the instance together with an empty cache.
     */
    public static FontLoader getInstance() {
        if (instance == null) {
            instance = new FontLoader();
            // Initialize the typeface cache
            instance.typefaceCache = new HashMap();
        }
        return instance;
    }

    /**
     * Builds a query string. For example, ("Abc", 700, 1.0f) gives
     * "name=Abc&weight=700&italic=1.0&besteffort=true", and ("Abc", null, null) gives
     * "name=Abc&besteffort=true".
     */
    public static String buildQueryUrl(String name, Integer weight, Float italic) {
        Boolean bestEffort = true;

        StringBuilder query = new StringBuilder();

        // name required
        query.append("name=" + name);

        // weight optional
        if (weight != null){
            query.append("&weight=" + weight);
        }

        // italic optional
        if (italic != null){
            query.append("&italic=" + italic);
        }

        // besteffort always appended
        query.append("&besteffort=" + bestEffort);

        return query.toString();
    }

    /**
     * callback must not be null: every path calls it, either directly or through a task or
     * handler.
     */
    public static void loadTypeface(Context ctx, ActionConfig config, FontLoader.FontLoadCallback callback) {
        if (ctx == null || config == null || !config.isValid()) {
            callback.onTypefaceLoaded(null);
            return;
        }

        // Check if the font is already cached, by name and then by label
        FontLoader instance = FontLoader.getInstance();
        // A cached null counts as no hit: result stays null and loading continues below.
        HashMap typefaceCache = instance.typefaceCache;

        String name = config.name;
        String label = config.label;

        // The name lookup wins over the label, so a font cached under both keys is returned by
        // name.
        boolean nameCached = typefaceCache.containsKey(name);
        Typeface result = null;

        if (nameCached) {
            instance = FontLoader.getInstance();
            typefaceCache = instance.typefaceCache;
            result = (Typeface) typefaceCache.get(name);
        } else {
            instance = FontLoader.getInstance();
            typefaceCache = instance.typefaceCache;
            if (instance.typefaceCache.containsKey(label)) {
                instance = FontLoader.getInstance();
                typefaceCache = instance.typefaceCache;
                result = (Typeface) typefaceCache.get(label);
            }
        }

        // A cache hit calls back synchronously and skips all loading.
        if (result != null) {
            callback.onTypefaceLoaded(result);
            return;
        }

        FontLoader instance2 = null;
        HashMap typefaceCache2 = null;

        // An empty name skips every local source: .ttf and .otf assets and font resources.
        if (!name.equals("")) {
            try {
                String assetPath = "fonts/" + name + ".ttf";
                result = Typeface.createFromAsset(ctx.getAssets(), assetPath);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (result != null) {
                instance2 = FontLoader.getInstance();
                typefaceCache2 = instance2.typefaceCache;
                typefaceCache2.put(name, result);

                // Invoke the callback with the loaded font
                callback.onTypefaceLoaded(result);
                return;
            } else {
                // Try with .otf extension
                try {
                    String otfAssetPath = "fonts/" + name + ".otf";
                    result = Typeface.createFromAsset(ctx.getAssets(), otfAssetPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (result != null) {
                    instance2 = FontLoader.getInstance();
                    typefaceCache2 = instance2.typefaceCache;
                    typefaceCache2.put(name, result);

                    callback.onTypefaceLoaded(result);
                    return;
                } else {
                    // Try a font resource with the same name
                    try {

                        Resources res = ctx.getResources();

                        // An unknown name makes the lookup and getFont fail; the catch leaves
                        // result null and moves on to the remote paths.
                        int resourceId = res.getIdentifier(name, "font", ctx.getPackageName());

                        result = ResourcesCompat.getFont(ctx, resourceId);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (result != null) {
                        instance2 = FontLoader.getInstance();
                        typefaceCache2 = instance2.typefaceCache;
                        typefaceCache2.put(name, result);

                        callback.onTypefaceLoaded(result);
                        return;
                    }
                }
            }
        }

        // A non-empty label is treated as a font URL and downloaded; otherwise the provider is
        // asked by name.
        if (!label.equals("")) {
            try {

                FontDownloadTask dltask = new FontDownloadTask();
                // At most 15 files are kept in the fonts cache directory.
                dltask.maxCachedFiles = 15;
                dltask.context = ctx;
                dltask.url = label;
                dltask.callback = callback;
                dltask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } catch (Exception e) {
                e.printStackTrace();
                callback.onTypefaceLoaded(null);
                return;
            }
        } else {
            // options decides the weight and italic flags below; it must not be null, because
            // contains is called on it.
            List<String> options = config.options;

            try {

                Integer maxWeight = 700;
                Float maxItalic = 1.0f;

                Integer nullWeight = null;
                Float nullItalic = null;

                // Get value of weight
                if (options.contains("BOLD")) {
                    nullWeight = maxWeight;
                } else {
                    nullWeight = null;
                }

                // Get value of italic
                if (options.contains("ITALIC")) {
                    nullItalic = maxItalic;
                } else {
                    nullItalic = null;
                }

                Integer weightToUse;

                // Get value of count
                Integer count = config.count;
                // A positive count overrides the BOLD weight. For example, options ["BOLD"] with
                // count 300 requests weight=300, while count null or 0 requests weight=700.
                if (count != null && count > 0) {
                    weightToUse = count;
                } else {
                    weightToUse = nullWeight;
                }

                // For example, name "Abc" with options ["BOLD","ITALIC"] and no count gives
                // "name=Abc&weight=700&italic=1.0&besteffort=true".
                String url = buildQueryUrl(name, weightToUse, nullItalic);
                // The no-argument Handler binds to the calling thread's Looper, so this path needs
                // a thread that has one, normally the main thread.
                Handler mainHandler = new Handler();

                // The query is in the syntax of Google's font provider, which is asked for it.
                FontRequest query = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", url, Collections.emptyList());
                // Adapts the provider's result callbacks to the FontLoadCallback given by the
                // caller.
                TypefaceCallbackHandler intermediate = new TypefaceCallbackHandler(mainHandler, callback);

                Context appCtx = ctx.getApplicationContext();
                // The query results come back to TypefaceCallbackHandler, which posts the result to
                // mainHandler.
                FontsContractCompat.requestFont(appCtx, query, intermediate, mainHandler);

                // The callback comes later from the provider; results from this path are not put
                // into typefaceCache here.
                return;

            } catch (Exception e) {

                e.printStackTrace();
                callback.onTypefaceLoaded(null);

            }

        }
    }

}
