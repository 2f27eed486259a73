package app.tasks3;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Keeps the application locales string in a single private XML file, written and read
 * synchronously.
 */
public final class AppLocalesStorage {
    private static final String TAG = "AppLocalesStorageHelper";
    private static final String APPLICATION_LOCALES_RECORD_FILE =
            "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    private static final String LOCALE_RECORD_ATTRIBUTE_TAG = "application_locales";

    /**
     * Synchronously writes the selected applocales to the storage file
     *
     * @param context the context used to write the selected applocales.
     * @param appLocales the String representation of the selected applocales.
     */
    public static void storeAppLocales(Context context, String appLocales) {
        // An empty string means no app-specific locales, so the file is deleted instead of written
        // and a later read returns "". A null argument throws NullPointerException here.
        if (appLocales.equals("")) {
            context.deleteFile(APPLICATION_LOCALES_RECORD_FILE);
            return;
        }

        FileOutputStream fos;
        try {
            // MODE_PRIVATE replaces any earlier file rather than appending to it.
            fos = context.openFileOutput(APPLICATION_LOCALES_RECORD_FILE, Context.MODE_PRIVATE);
        } catch (FileNotFoundException fnfe) {
            Log.w(TAG, "Storing App Locales : FileNotFoundException: Cannot open file "
                    + APPLICATION_LOCALES_RECORD_FILE + " for writing ");
            return;
        }

        XmlSerializer xmlSerializer = Xml.newSerializer();
        try {
            xmlSerializer.setOutput(fos, null);
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag(null, "locales");
            // The string is stored verbatim as an attribute of a single locales element.
            xmlSerializer.attribute(null, LOCALE_RECORD_ATTRIBUTE_TAG, appLocales);
            xmlSerializer.endTag(null, "locales");
            xmlSerializer.endDocument();

            Log.d(TAG,
                    "Storing App Locales : app-locales: " + appLocales
                            + " persisted successfully.");
        } catch (Exception e) {
            Log.w(TAG,
                    "Storing App Locales : Failed to persist app-locales: " + appLocales, e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Synchronously reads the applocales from the storage file and return the String representation
     * of the applocales.
     *
     * @param context the context used to read the applocales from storage file.
     * @return String containing the roundtrip application's applocales. Empty string if the storage
     * file isn't present.
     */
    public static String readAppLocales(Context context) {
        FileInputStream fis;
        try {
            fis = context.openFileInput(APPLICATION_LOCALES_RECORD_FILE);
        } catch (FileNotFoundException fnfe) {
            Log.w(TAG,
                    "Reading app Locales : Locales record file not found: "
                            + APPLICATION_LOCALES_RECORD_FILE);
            return "";
        }

        String applicationLocales = "";
        XmlPullParser parser;
        try {
            parser = Xml.newPullParser();
            parser.setInput(fis, "UTF-8");
            // The loop ends at the document end or at the end tag closing the starting depth. The
            // first locales start tag wins, and text and end tags are skipped.
            int outerDepth = parser.getDepth();
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                    && (type != XmlPullParser.END_TAG || parser.getDepth() > outerDepth)) {
                if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                    continue;
                }
                if (parser.getName().equals("locales")) {
                    applicationLocales =
                            parser.getAttributeValue(null,
                                    LOCALE_RECORD_ATTRIBUTE_TAG);
                    break;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // On a parse error applicationLocales stays "", which leads to the file being deleted
            // below.
            Log.w(TAG,
                    "Reading app Locales : Unable to parse through file :" + APPLICATION_LOCALES_RECORD_FILE);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }

        if (!applicationLocales.isEmpty()) {
            Log.d(TAG,
                    "Reading app Locales : Locales read from file: "
                            + APPLICATION_LOCALES_RECORD_FILE + " , appLocales: "
                            + applicationLocales);
        } else {
            //There are no app-specific languages set
            context.deleteFile(APPLICATION_LOCALES_RECORD_FILE);
        }
        return applicationLocales;
    }

    /**
     * An {@link Executor} that executes one task at a time in serial order. This serialization
     * is global to a particular {@link Executor}, not per task.
     */
    public static final class SerialExecutor implements Executor {
        /**
         * mActive is non-null while a task is running or handed to mExecutor, and null when the
         * executor is idle.
         */
        public Runnable mActive;
        public final Object mLock = new Object();
        public final ArrayDeque mTasks = new ArrayDeque<>();
        public final Executor mExecutor;

        public SerialExecutor(ThreadPerTaskExecutor executor) {
            mExecutor = executor;
        }

        /**
         * Takes the next wrapped task. When the queue is empty mActive becomes null, so the next
         * execute() starts at once.
         */
        public final void scheduleNext() {
            synchronized (mLock) {
                if ((mActive = (Runnable) mTasks.poll()) != null) {
                    mExecutor.execute(mActive);
                }
            }
        }

        @Override
        public final void execute(final Runnable r) {
            synchronized (mLock) {
                // The wrapper makes each task call scheduleNext() when it ends, even when it throws.
                // This chains the queue so only one task runs at a time, in submission order.
                mTasks.add((Runnable) () -> { try { r.run(); } finally { scheduleNext(); } });
                // Starts only when idle; otherwise the task waits behind the active one.
                if (mActive == null) {
                    scheduleNext();
                }
            }
        }
    }

    public static final class ThreadPerTaskExecutor implements Executor {
        @Override
        public final void execute(Runnable r) {
            // Every task gets a new thread; ordering comes only from SerialExecutor.
            new Thread(r).start();
        }
    }

}
