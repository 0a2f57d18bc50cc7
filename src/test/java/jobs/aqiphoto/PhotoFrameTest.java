/*
 * Robolectric tests for the photo-frame screen. A media-store provider supplies one picture, the
 * album picker returns it to the frame, and the upload service the app starts is run by hand. The
 * test then fetches the stored object from the test cloud's local HTTP port and compares its
 * bytes. Gallery.picture is static and each test sets it before the picker queries, while
 * uploadStarted drains the app's started-service queue. The camera test fires the surface
 * callbacks on Robolectric's fake holder so the shutter has a preview, and the offline test clears
 * the active network before picking.
 */
package jobs.aqiphoto;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.GridView;

import com.velravik.superapp.R;
import com.velravik.ui.imagepicker.ui.ImageGridActivity;
import com.velravik.video.digitalphotos.CameraModelActivity;
import com.velravik.video.digitalphotos.DigitalPhotos;
import com.velravik.video.digitalphotos.UploadService;
import com.velravik.sdk.utils.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo frame: pictures picked on the phone or taken with its camera are added and uploaded to the frame. */
public class PhotoFrameTest extends AqiPhotoTest {

    /**
     * The class code the frame device is registered with.
     */
    private static final String FRAME = "60618";

    /** The phone's gallery (the host's media store): the pictures in it. */
    public static class Gallery extends ContentProvider {
        /**
         * Static and shared across tests. query reads it, so it must be set before the picker asks
         * for pictures.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns the same single row, whatever the uri or selection. Its values
            // are placed by position, so they line up with the picker's columns only if it asks
            // for these seven in this order. The size comes from the file and the date is in
            // seconds.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{picture.getName(), picture.getAbsolutePath(), picture.length(), 800, 600, "image/jpeg",
                    picture.lastModified() / 1000});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void allowCameraAndStorage() {
        // Runs before each test, so neither the frame nor the camera screen stops to ask for these
        // permissions.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
    }

    private static DigitalPhotos openFrame(String id) {
        // The frame reads its device id from the "Serialize" extra.
        return open(DigitalPhotos.class, new Intent().putExtra("Serialize", id));
    }

    private static int cards(DigitalPhotos frame) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) frame.findViewById(R.id.recycle_view)).getAdapter();
        // Before an adapter is set, the frame counts as having no cards.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The start of the upload service, once the app has made it (other services it starts are passed over). */
    private static Intent uploadStarted() {
        // A one-element array lets the polled lambda keep what it found between retries.
        Intent[] found = new Intent[1];
        assertTrue(until(() -> {
            // Each call removes a recorded start, so starts of other services are used up here and
            // are no longer in the queue afterwards.
            for (Intent i; found[0] == null && (i = shadowOf(app()).getNextStartedService()) != null; ) {
                if (UploadService.class.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    private static byte[] stored(String path) {
        try {
            // Plain GET against the test cloud on its local port. Any status other than 200, or
            // any I/O error, gives null, so callers keep polling until the bytes are there.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + cloud.port() + path).openConnection();
            if (c.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read returns -1 at end of stream, which stops the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            }
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** The gallery's one picture is picked in the album and handed back to the frame. */
    private static void pickFromAlbum(DigitalPhotos frame) {
        tap(frame, R.id.album);
        ImageGridActivity grid = (ImageGridActivity) next();
        GridView g = grid.findViewById(R.id.gridview);
        // The grid must list exactly the one picture the Gallery provider serves before position 0
        // is selected.
        assertTrue(until(() -> g.getAdapter().getCount() == 1));
        g.performItemClick(null, 0, 0);
        tap(grid, R.id.btn_ok);
        // Hands the picker's result back to the frame, which adds the picked picture as a card.
        returnResult(frame, grid);
    }

    @Test
    public void pictureFromTheAlbumIsAddedAndArrivesAtTheFrame() throws Exception {
        device("frame1@test.example", "FRAME00001", FRAME);
        File picture = new File(app().getExternalFilesDir(null), "beach.jpg");
        byte[] bytes = "a picture of the beach".getBytes("UTF-8");
        Files.write(picture.toPath(), bytes);
        Gallery.picture = picture;
        // Registers Gallery under the media-store authority, so the picker's content queries reach
        // it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        DigitalPhotos frame = openFrame("FRAME00001");
        pickFromAlbum(frame);
        assertEquals(1, cards(frame));

        // The app asks the cloud where to put it and starts its upload service.
        Intent upload = uploadStarted();
        // Starts the service with flags 0 and start id 1.
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        // The object key is the device id, then the file's MD5, then ".jpg".
        String key = "/FRAME00001/" + MD5Util.calculateMD5(picture) + ".jpg";
        assertTrue(until(() -> Arrays.equals(bytes, stored(key))));
    }

    @Test
    public void pictureWhoseNameHasNoExtensionArrivesAtTheFrame() throws Exception {
        device("frame4@test.example", "FRAME00004", FRAME);
        File picture = new File(app().getExternalFilesDir(null), "sunset");
        byte[] bytes = "a picture of the sunset".getBytes("UTF-8");
        Files.write(picture.toPath(), bytes);
        Gallery.picture = picture;
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        DigitalPhotos frame = openFrame("FRAME00004");
        pickFromAlbum(frame);
        Robolectric.buildService(UploadService.class, uploadStarted()).create().startCommand(0, 1);
        // A name without an extension gives a key with no suffix, only the MD5.
        String key = "/FRAME00004/" + MD5Util.calculateMD5(picture);
        assertTrue(until(() -> Arrays.equals(bytes, stored(key))));
    }

    @Test
    public void pictureThatCannotBeSentOfflineSaysSo() throws Exception {
        device("frame5@test.example", "FRAME00005", FRAME);
        Gallery.picture = new File(app().getExternalFilesDir(null), "lake.jpg");
        Files.write(Gallery.picture.toPath(), "a picture of the lake".getBytes("UTF-8"));
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        DigitalPhotos frame = openFrame("FRAME00005");

        // offline, the app cannot ask the cloud where to put the picture
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pickFromAlbum(frame);
        assertEquals(1, cards(frame));
        assertTrue(until(() -> app().getString(R.string.ephoto_upload_failure).equals(toast())));
    }

    @Test
    public void photoTakenWithTheCameraIsAddedForUpload() {
        device("frame2@test.example", "FRAME00002", FRAME);
        DigitalPhotos frame = openFrame("FRAME00002");
        // Edit stays disabled until the frame holds at least one picture.
        assertFalse(frame.findViewById(R.id.edit).isEnabled());   // nothing to edit yet
        tap(frame, R.id.camera);
        CameraModelActivity camera = (CameraModelActivity) next();
        // The host's camera: the preview surface comes up.
        SurfaceView preview = camera.findViewById(R.id.sv_camera);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Robolectric's fake holder calls no callbacks by itself, so surfaceCreated is fired here
        // before the shutter is tapped.
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
            cb.surfaceCreated(holder);
        }
        tap(camera, R.id.iv_shutter);
        assertTrue(camera.isFinishing());
        returnResult(frame, camera);
        assertEquals(1, cards(frame));
        assertTrue(frame.findViewById(R.id.edit).isEnabled());
        // The upload intent carries the frame's id under UploadService.DEVICE_ID.
        assertEquals("FRAME00002", uploadStarted().getStringExtra(UploadService.DEVICE_ID));
    }

    @Test
    public void picturesAddedInTheSameMinuteAreAllShownWhenTheFrameIsOpenedAgain() throws Exception {
        device("frame3@test.example", "FRAME00003", FRAME);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        DigitalPhotos frame = openFrame("FRAME00003");
        for (String name : new String[]{"sea.jpg", "hill.jpg"}) {
            // A new file replaces Gallery.picture before each pick, so the two picks add different
            // pictures.
            Gallery.picture = new File(app().getExternalFilesDir(null), name);
            Files.write(Gallery.picture.toPath(), name.getBytes("UTF-8"));
            pickFromAlbum(frame);
        }
        // Both pictures are added within the same minute, so they share one card.
        assertEquals(1, cards(frame));

        // Opened again, the minute's card holds both pictures.
        DigitalPhotos again = openFrame("FRAME00003");
        assertEquals(1, cards(again));
        tap(again, R.id.edit);
        // In edit mode the camera button selects every picture, and the header then reads "2"
        // followed by the selected string.
        tap(again, R.id.camera);   // select all
        assertTrue(texts(again).toString(), texts(again).contains("2 " + app().getString(R.string.selected)));
    }
}
