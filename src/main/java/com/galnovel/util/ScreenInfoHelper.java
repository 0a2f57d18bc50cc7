/*
 * Loads a bundled XML resource of screen entries into a map keyed by each entry's class attribute,
 * then answers module and screen-name lookups by class simple name. A single shared instance comes
 * from getInstance, which uses double-checked locking on the class. The first lookup with a
 * non-empty name calls parseScreenInfoXml to fill cache, and later lookups read the map directly.
 * Both getters return null for an empty name, for a name with no entry, or when parsing never
 * created the map.
 */
package com.galnovel.util;

import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import app.VelravikApplication;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.superapp.R;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ScreenInfoHelper {

    private static final String TAG = ScreenInfoHelper.class.getSimpleName();
    /**
     * Volatile, so a thread that reads the reference outside the lock sees a fully constructed
     * instance.
     */
    private static volatile ScreenInfoHelper mInstance;

    private HashMap<String, Info> cache;

    private ScreenInfoHelper() {
    }

    public static ScreenInfoHelper getInstance() {
        if (mInstance == null) {
            synchronized (ScreenInfoHelper.class) {
                if (mInstance == null) {
                    mInstance = new ScreenInfoHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Parses only while cache is null. A parse that fails before START_DOCUMENT leaves it null, so
     * the next call parses again.
     */
    public String getModule(String clsSimpleName) {
        String module = null;
        if (!TextUtils.isEmpty(clsSimpleName)) {
            if (cache == null) {
                parseScreenInfoXml();
            }
            if (cache != null && cache.containsKey(clsSimpleName)) {
                Info info = cache.get(clsSimpleName);
                module = info.module;
            }
        }
        return module;
    }

    /**
     * Follows the same lookup path as getModule but returns the screen_info text instead.
     */
    public String getScreenName(String clsSimpleName) {
        String screenName = null;
        if (!TextUtils.isEmpty(clsSimpleName)) {
            if (cache == null) {
                parseScreenInfoXml();
            }
            if (cache != null && cache.containsKey(clsSimpleName)) {
                Info info = cache.get(clsSimpleName);
                screenName = info.screenName;
            }
        }
        return screenName;
    }

    private void parseScreenInfoXml() {
        XmlResourceParser xrp = VelravikApplication.get().getResources().getXml(R.xml.analysis_screen_info);
        Info screenInfo = null;
        try {
            int eventType = xrp.getEventType();
            String name;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The map is created only when the document start event is seen, so it
                        // stays null if reading fails earlier.
                        cache = new HashMap<>();
                        break;
                    case XmlPullParser.START_TAG:
                        name = xrp.getName();
                        // A screen tag opens a new entry. Module and screen_info tags fill that
                        // entry only while one is open and are ignored otherwise.
                        if (name.equalsIgnoreCase("screen")) {
                            screenInfo = new Info();
                            screenInfo.cls = xrp.getAttributeValue(null, "class");
                        } else if (screenInfo != null) {
                            if (name.equalsIgnoreCase("module")) {
                                // nextText reads the element's text and moves past its end tag, so
                                // the END_TAG case never sees this element close.
                                screenInfo.module = xrp.nextText();
                            } else if (name.equalsIgnoreCase("screen_info")) {
                                screenInfo.screenName = xrp.nextText();
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = xrp.getName();
                        if (name.equalsIgnoreCase("screen")) {
                            LogUtil.d(TAG, "parse one : " + screenInfo);
                            // Entries are keyed by the class attribute, so a later screen with the
                            // same class replaces the earlier entry.
                            cache.put(screenInfo.cls, screenInfo);
                            screenInfo = null;
                        }
                        break;
                }
                eventType = xrp.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one parsed screen entry. Its toString supplies the text for the debug log line written
     * when a screen closes.
     */
    class Info {
        String cls;
        String module;
        String screenName;

        @Override
        public String toString() {
            return "ScreenInfo: cls = " + cls + "; module = " + module + "; screenName = " + screenName;
        }
    }

}
