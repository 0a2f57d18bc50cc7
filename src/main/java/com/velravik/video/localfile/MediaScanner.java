/*
 * Helpers for local media lists. newDateTreeMap gives a map keyed by date and ordered newest
 * first, which loadHistory fills. isImage is a suffix test for pictures. scan lists files directly
 * inside the given folders, keeps pictures and .mp4 recordings but skips names ending "_eap.mp4",
 * orders them by last-modified time with the newest first, and wraps each in a Media typed IMAGE
 * or RECORD.
 */
package com.velravik.video.localfile;

import android.net.Uri;

import com.velravik.ui.Media;
import com.velravik.ui.MediaType;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Groups local pictures and recordings by date and lists the user's media folders.
 */
public class MediaScanner {

    /**
     * Must stay lowercase: hasSuffix lowercases the path before matching, so ".PNG" also counts.
     */
    private static final List<String> IMAGE_SUFFIXES = Arrays.asList(".png", ".jpg", ".jpeg", ".bmp", ".gif", ".webp");
    private static final String VIDEO_SUFFIX = ".mp4";

    /**
     * A map keyed by dates written in pattern, newest date first.
     */
    public static TreeMap<String, List<Media>> newDateTreeMap(String pattern) {
        // One formatter is shared by all comparisons on this map; SimpleDateFormat is not
        // thread-safe, so the map should be used from one thread.
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        return new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                try {
                    // rhs is parsed first, so the later date sorts first.
                    return Long.compare(format.parse(rhs).getTime(), format.parse(lhs).getTime());
                } catch (ParseException e) {
                    // Keys the pattern can't parse fall back to reverse text order.
                    return rhs.compareTo(lhs);
                }
            }
        });
    }

    public static boolean isImage(String path) {
        return hasSuffix(path, IMAGE_SUFFIXES);
    }

    /**
     * Adds files to map under date, each as a media of mediaType.
     */
    public static void loadHistory(TreeMap<String, List<Media>> map, String date, List<File> files, MediaType mediaType) {
        // Appends to any list already under date, so repeated calls add up, and the same file
        // passed twice appears twice.
        List<Media> medias = map.get(date);
        if (medias == null) {
            medias = new ArrayList<>();
            map.put(date, medias);
        }
        for (File file : files) {
            Media media = new Media(Uri.fromFile(file));
            media.setMediaType(mediaType);
            medias.add(media);
        }
    }

    /**
     * Snapshots and finished recordings found in dirs (not their hidden sub-folders), newest first.
     */
    public static LinkedList<Media> scan(File... dirs) {
        List<File> found = new ArrayList<>();
        for (File dir : dirs) {
            // null when the folder is missing or unreadable; such a folder is skipped.
            File[] files = dir.listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                String path = file.getPath();
                // Only plain files count, so the hidden .thumb and .psp sub-folders are never
                // entered. Unlike the picture test, the .mp4 test is case-sensitive.
                if (file.isFile() && (isImage(path) || (path.endsWith(VIDEO_SUFFIX) && !path.endsWith("_eap" + VIDEO_SUFFIX)))) {
                    found.add(file);
                }
            }
        }
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                // Arguments are swapped, so the newest file comes first.
                return Long.compare(rhs.lastModified(), lhs.lastModified());
            }
        });
        LinkedList<Media> medias = new LinkedList<>();
        for (File file : found) {
            Media media = new Media(Uri.fromFile(file));
            media.setMediaType(isImage(file.getPath()) ? MediaType.IMAGE : MediaType.RECORD);
            medias.add(media);
        }
        return medias;
    }

    private static boolean hasSuffix(String path, List<String> suffixes) {
        // A null path is never a picture.
        if (path == null) {
            return false;
        }
        String lower = path.toLowerCase(Locale.US);
        for (String suffix : suffixes) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
