package app.collections;


import app.inapp2.CampaignMessage;
import app.inapp2.OverlayLayout;
import app.inapp2.Question;
import app.inapp2.VideoSettings;

import app.io.MediaUtils;
import app.io.ViewFactory;

import app.stories.StoryDialog;
import app.stories.StoryFragment;
import app.stories.StoryVideoTarget;

import app.types.DebugLog;

import plotline.ui.RatingBottomSheetDialog;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Pair;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles media prefetch and the init-completion callback chain for the story
 * renderer.
 */
public final class StoryMediaLoader {

    public interface StoryCompleteCallback {
        void onComplete();
    }

    /**
     * Order of work: media URLs first, then fonts, video layouts, the campaign video, and finally
     * texts.
     */
    public static void loadStoryItems(Context ctx, CampaignMessage storyItem, StoryCompleteCallback callback) {
        // Collect media urls from the CampaignMessage
        ArrayList mediaUrls = ViewFactory.collectMediaUrls(storyItem.root);

        // Collect font configs from the story item
        ArrayList fontConfigs = ViewFactory.collectAssets(storyItem.root);

        // Collect video layouts from the story item
        ArrayList videoLayouts = ViewFactory.collectVideoNodes(storyItem.root);

        // Collect text items from the story item
        ArrayList textItems = ViewFactory.collectTexts(storyItem.root);

        // Create the chain of download tasks

        ChainedLoadTaskOne firstStage = new ChainedLoadTaskOne(
                ctx,
                fontConfigs,
                videoLayouts,
                storyItem.videoUrl,
                storyItem,
                textItems,
                callback);

        // Load the media urls, then run the chain
        openFirstItem(ctx, mediaUrls, firstStage);

    }

    /** Synchronously downloads the given URL and writes it to filePath on disk. */
    public static void downloadFile(String url, String filePath) throws Exception {

        File f = new File(filePath);
        if (f.exists()) {
            // An existing file is deleted before connecting, so a failed download leaves no file
            // at the path.
            f.delete();
        }

        URL source = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(source.openConnection());

        connection.setRequestMethod("GET");
        connection.connect();

        FileOutputStream output = new FileOutputStream(f);
        InputStream input = connection.getInputStream();

        byte[] buffer = new byte[1024];

        int read;

        // The response is written whatever the HTTP status is; getInputStream throws for error
        // statuses.
        while ((read = input.read(buffer)) != -1)
            output.write(buffer, 0, read);

        // The streams are not closed if reading or writing throws.
        output.close();
        input.close();

    }

    public static void openFirstItem(Context ctx, List<String> urls, StoryCompleteCallback callback) {
        // Nobody to notify
        if (callback == null) {
            // With no callback, not even the media load is started.
            return;

        }

        if (urls == null || urls.size() == 0) {
            callback.onComplete();
            return;
        }

        // Get the first URL to load
        String URLtoDownload = urls.get(0);

        // Loads one URL at a time: once it has loaded, RemoveItemTask drops it and loads the rest.
        MediaUtils.loadImageWithCallback(URLtoDownload, ctx, new RemoveItemTask(ctx, urls, URLtoDownload, callback));

    }

    /**
     * Told when one preloaded URL is done: the URL leaves the list and the next one loads, and the
     * callback runs once the list is empty. A URL that fails to load is dropped the same way, so
     * one broken image does not hold the rest back.
     */
    public static final class RemoveItemTask implements MediaUtils.Marker {
        public final Context context;
        public final List<String> list;
        public final String item;
        public final StoryCompleteCallback callback;

        public RemoveItemTask(Context context, List<String> list, String item, StoryCompleteCallback callback) {
            this.context = context;
            this.list = list;
            this.item = item;
            this.callback = callback;
        }

        @Override
        public final void onLoaded() {
            // Membership is checked first so an item that is already gone completes the load
            // rather than reopening the list.
            if (list.contains(item)) {
                list.remove(item);
                openFirstItem(context, list, callback);
            } else {
                callback.onComplete();
            }
        }

        @Override
        public final void onFailed() {
            onLoaded();
        }
    }

    // Collects each question's image url and the icon urls of its options, then loads them
    public static void collectIconUrls(Activity activity, List questions, StoryCompleteCallback callback) {

        ArrayList<String> pages = new ArrayList<String>();
        int mode = RatingBottomSheetDialog.DEFAULT_MODE;
        try {

            // iterate over the questions

            for (Iterator iterator = questions.iterator(); iterator.hasNext(); ) {
                Question container = (Question) iterator.next();

                // Each question adds its image URL first, then the icon URLs of its options, in
                // list order.
                String imgUrl = container.imageUrl;
                JSONArray container_elems = container.options;

                if (imgUrl != null && !imgUrl.isEmpty()){
                    pages.add(container.imageUrl);
                }

                for (int i = 0; i < container_elems.length(); i++) {

                    JSONObject item = container_elems.getJSONObject(i);

                    // Check if "icon" exists and is not null

                    if (item.has("icon") && !item.isNull("icon")) {

                        // Retrieve the "icon" object

                        JSONObject icon = item.getJSONObject("icon");

                        // Access the URL value

                        String url = icon.getString("url");
                        pages.add(url);

                    }

                }
            }
        } catch (JSONException e) {e.printStackTrace();}

        openFirstItem(activity, pages, callback);
    }

    // Asynchronous task to download a video to a filePath
    public static final class StoryVideoDownloadTask extends AsyncTask<Void, Void, Void> {
        public String url;
        public Context context;
        public CampaignMessage storyItem;
        public StoryCompleteCallback callback;

        public StoryVideoDownloadTask() {
            // Initialize the task
            super();
        }

        @Override
        public final Void doInBackground(Void... params) {
            String videoURL = url;

            try {

                // A null path skips the download, and videoPending is left unchanged.
                String tmpFilePath = MediaUtils.getTempFilePath(context, videoURL);

                if (tmpFilePath != null) {
                    File f = new File(tmpFilePath);

                    if (f.exists()) {
                        f.delete();
                    }

                    StoryMediaLoader.downloadFile(videoURL, tmpFilePath);

                    // Set only after downloadFile returns without throwing.
                    storyItem.videoPending = Boolean.FALSE;

                }

            } catch (Exception e) {
            }

            return null;

        }

        @Override
        public final void onPostExecute(Void result) {

            super.onPostExecute(result);

            // Runs even when the download failed, so the chain always continues.
            this.callback.onComplete();

        }
    }

    public static final class VideoCleanupTask extends AsyncTask<Void, Void, Void> {
        public int keepCount;

        public String url;

        public int width;
        public int height;

        public Context context;

        public StoryVideoTarget holder;

        public VideoCleanupTask() {
            super();
        }

        // helper method to delete old videos on local storage
        public final void deleteOldVideos() {
            File filesDir = this.context.getFilesDir();
            File videoDir = new File(filesDir, "storyVideos");
            File[] files;
            try {
                files = videoDir.listFiles();
                // listFiles returns null when the directory is missing; reading the length then
                // throws, and the catch returns without deleting anything.
                String.valueOf(files.length);
                DebugLog.log();
                if (files.length <= this.keepCount) {
                    return;
                }
            } catch (Exception e) {
                e.getMessage();
                DebugLog.log();
                return;
            }

            try {
                // Sorted oldest first, then entries from index keepCount onward are deleted. With
                // keepCount 3 and 5 files, the two newest are the ones deleted.
                Arrays.sort(files, new StoryFileAgeComparator());
                int startIdx = this.keepCount;
                int endIdx = files.length;
                Iterator iterator = Arrays.asList(Arrays.copyOfRange(files, startIdx, endIdx)).iterator();

                // Loop through the iterator until it has no more elements
                while (iterator.hasNext()) {

                    File video = (File) iterator.next();

                    boolean didDelete = video.delete();

                    if (!didDelete) {

                        // If the file could not be deleted, log an error
                        video.getPath();

                        DebugLog.log();

                    }

                }

            } catch (Exception e) {

                e.getMessage();

                DebugLog.log();

            }
        }

        @Override
        public final Void doInBackground(Void... params) {
            String videoUrl = this.url;

            try {
                String filePath = MediaUtils.getStoryVideoPath(this.context, videoUrl);
                // Throws NullPointerException if filePath is null, before the null check below;
                // the catch swallows it.
                File currentVideo = new File(filePath);
                if (filePath != null && !currentVideo.exists()) {
                    // Old videos are pruned only when this video is not on disk, before it is
                    // downloaded.
                    deleteOldVideos();
                    try {
                        StoryMediaLoader.downloadFile(videoUrl, filePath);
                    } catch (Exception e) {
                        currentVideo.delete();
                        throw e;
                    }
                }
            } catch (Exception ignored) {
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void result) {

            super.onPostExecute(result);

            try {
                // Get the path to the video file

                String filePath = MediaUtils.getStoryVideoPath(context, url);

                // Create a new MediaMetadataRetriever

                MediaMetadataRetriever retriever = new MediaMetadataRetriever();


                retriever.setDataSource(filePath);

                Pair maxSize = MediaUtils.getMaxVideoSize();

                // Read the video's width and height

                this.width = Integer.parseInt(retriever.extractMetadata(18));

                this.height = Integer.parseInt(retriever.extractMetadata(19));

                // Both sides are checked against the larger of the two limits, so a portrait or
                // landscape video fits either way.
                int maxDim = Math.max((Integer) maxSize.first, (Integer) maxSize.second);

                if (this.width <= maxDim && this.height <= maxDim) {

                    ((StoryFragment) this.holder).setVideoSource(this.height, this.width, filePath);

                } else {

                    // This exception is used only for its message and is never thrown.
                    Throwable corrupted = new Exception("Video Corrupted");

                    ((StoryDialog) ((StoryFragment) this.holder).listener).next();

                    corrupted.getMessage();

                    DebugLog.log();

                }

            } catch (Exception e) {

                ((StoryDialog) ((StoryFragment) this.holder).listener).next();

                e.getMessage();

                DebugLog.log();

            }
        }
    }

    // Utility task to download a layout's video and read its dimensions
    public static final class VideoSizeCheckTask extends AsyncTask<Void, Void, Void> {
        public int width;
        public int height;

        public OverlayLayout mediaItem;

        public StoryCompleteCallback callback;

        public Context context;

        public Boolean exceedsLimit;

        public VideoSizeCheckTask() {
            // Initialize the task
            super();
        }

        @Override
        public final Void doInBackground(Void... params) {
            try {

                String videoPath = this.mediaItem.value;

                String currentFilePath = MediaUtils.getSecondaryFilePath(this.context, videoPath);

                Pair maxSize = MediaUtils.getMaxVideoSize();

                // When no path is available, width and height stay 0 and exceedsLimit stays as set
                // by the caller.
                if (currentFilePath != null) {

                    StoryMediaLoader.downloadFile(videoPath, currentFilePath);

                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                    retriever.setDataSource(currentFilePath);

                    this.width = Integer.parseInt(retriever.extractMetadata(18));

                    this.height = Integer.parseInt(retriever.extractMetadata(19));

                    int maxDim = Math.max((Integer) maxSize.first, (Integer) maxSize.second);

                    if (this.width <= maxDim && this.height <= maxDim) {

                        this.exceedsLimit = Boolean.FALSE;

                    }

                }

            } catch (Exception e) {

            }

            return null;

        }

        @Override
        public final void onPostExecute(Void result) {

            super.onPostExecute(result);

            // Store the video's size on its settings

            VideoSettings mediaSettings = this.mediaItem.videoSettings;

            // The measured width and height are stored in the pip offset fields, and playOnLoad is
            // set from exceedsLimit.
            mediaSettings.pipOffsetX = this.width;

            mediaSettings.pipOffsetY = this.height;

            mediaSettings.playOnLoad = this.exceedsLimit;

            // Runs whether or not the check succeeded, so the chain always moves on.
            this.callback.onComplete();

        }
    }
}
