package com.selvarex.pr.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The device's media store for runs under Robolectric, which has none: a provider for
 * {@link MediaStore#AUTHORITY} that lists the files of one folder as its media rows.
 *
 * <p>{@code register(folder)} installs it; a test or the start command then fills the folder,
 * either with its own files or through {@code addVideo}, {@code addPicture} and {@code addAudio}.
 * Each query reads the folder again, so files added later are listed too. The kind of a file comes
 * from its extension; its row id is its place in the folder sorted by name (from 1). The tables
 * under content://media/&lt;volume&gt;/video|images|audio/media list the videos, pictures and audio
 * files, content://media/&lt;volume&gt;/file lists all of them; an id at the end of the Uri picks one
 * row. Projection, selection (with its arguments) and sort order are answered by SQLite over the
 * columns below, as the platform's provider would. A row's file can be opened through its Uri.
 *
 * <p>Columns: _id, _data, _display_name, mime_type, media_type, _size, date_modified (s),
 * bucket_display_name (the folder's name), duration (ms, read with MediaMetadataRetriever, which
 * Robolectric answers with what {@link ShadowMediaMetadataRetriever} was given: addVideo and
 * addAudio give it), is_music (1 for audio).
 */
public class MediaFolderProvider extends ContentProvider {

    /**
     * Extensions are matched against the lower-cased name's ending. A file with any other
     * extension has no type and appears in no table.
     */
    private static final String[][] TYPES = {
            {"mp4", "video/mp4"}, {"3gp", "video/3gpp"}, {"mkv", "video/x-matroska"}, {"webm", "video/webm"},
            {"mov", "video/quicktime"}, {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"},
            {"gif", "image/gif"}, {"webp", "image/webp"}, {"mp3", "audio/mpeg"}, {"m4a", "audio/mp4"},
            {"aac", "audio/aac"}, {"wav", "audio/x-wav"}, {"ogg", "audio/ogg"}};

    private File folder;

    /** Installs a media store that lists the files of folder, which is made if missing. */
    public static MediaFolderProvider register(File folder) {
        // The provider is created under the media authority, so the app's resolver queries land
        // here.
        MediaFolderProvider provider = Robolectric.buildContentProvider(MediaFolderProvider.class)
                .create(MediaStore.AUTHORITY).get();
        // The folder is made here, so listFiles sees an existing folder.
        folder.mkdirs();
        provider.folder = folder;
        return provider;
    }

    public File getFolder() {
        return folder;
    }

    /** A video file of the given length, 1280 x 720. */
    public File addVideo(String name, long durationMs) throws IOException {
        // The content is a short text, not a video. The length and size exist only as metadata
        // given to the shadow retriever, keyed by absolute path.
        File file = write(name, ("video " + name).getBytes(StandardCharsets.UTF_8));
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        return file;
    }

    /** A real picture of the given size, in the format its extension names (png or jpg). */
    public File addPicture(String name, int width, int height) throws IOException {
        File file = new File(folder, name);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Red grows with x and green with y, while blue stays at 0x80. For example, x = 50
                // of width 100 gives red 127.
                image.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8 | 0x80);
            }
        }
        // The format is the text after the last dot. ImageIO writes nothing for a format it has no
        // writer for.
        ImageIO.write(image, name.substring(name.lastIndexOf('.') + 1), file);
        return file;
    }

    /** An audio file of the given length. */
    public File addAudio(String name, long durationMs) throws IOException {
        File file = write(name, ("audio " + name).getBytes(StandardCharsets.UTF_8));
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        return file;
    }

    private File write(String name, byte[] content) throws IOException {
        File file = new File(folder, name);
        Files.write(file.toPath(), content);
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A new in-memory database for each query means the rows always follow the folder's files
        // at that moment.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                + " media_type INTEGER, _size INTEGER, date_modified INTEGER, bucket_display_name TEXT,"
                + " duration INTEGER, is_music INTEGER)");
        String table = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "";
        long only = rowId(uri);
        File[] files = files();
        for (int i = 0; i < files.length; i++) {
            String mime = mimeType(files[i]);
            // Images is the only table whose name differs from its mime prefix (image/).
            boolean listed = mime != null && (table.equals("file")
                    || mime.startsWith(table.equals("images") ? "image/" : table + "/"));
            // Ids count every file in the folder, listed or not, so a file keeps the same id in
            // every table.
            if (!listed || (only != -1 && only != i + 1)) {
                continue;
            }
            int mediaType = mediaType(mime);
            ContentValues row = new ContentValues();
            row.put("_id", i + 1);
            row.put("_data", files[i].getAbsolutePath());
            row.put("_display_name", files[i].getName());
            row.put("mime_type", mime);
            row.put("media_type", mediaType);
            row.put("_size", files[i].length());
            // The column is in seconds, while lastModified gives milliseconds.
            row.put("date_modified", files[i].lastModified() / 1000);
            row.put("bucket_display_name", folder.getName());
            row.put("duration", duration(files[i], mediaType));
            row.put("is_music", mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO ? 1 : 0);
            db.insert("media", null, row);
        }
        // The caller's projection, selection and order run as SQL over the rows just inserted.
        return db.query("media", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Any Uri whose last segment is a number from 1 to the file count names that file,
        // whatever its table.
        File file = file(uri);
        return file == null ? null : mimeType(file);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        // The file is opened read-only, whatever mode is asked for.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private File[] files() {
        File[] files = folder.listFiles(File::isFile);
        if (files == null) {
            return new File[0];
        }
        // Within one folder, sorting by path sorts by name. Because this order gives the ids, a
        // new file can shift the ids of those after it.
        Arrays.sort(files);
        return files;
    }

    private File file(Uri uri) {
        long id = rowId(uri);
        File[] files = files();
        return id >= 1 && id <= files.length ? files[(int) id - 1] : null;
    }

    private static long rowId(Uri uri) {
        String last = uri.getLastPathSegment();
        // Only an all-digit last segment counts as an id; anything else gives -1, meaning no
        // single row.
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    private static String mimeType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String[] type : TYPES) {
            if (name.endsWith("." + type[0])) {
                return type[1];
            }
        }
        return null;
    }

    private static int mediaType(String mime) {
        if (mime.startsWith("video/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        }
        if (mime.startsWith("image/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        }
        if (mime.startsWith("audio/")) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        }
        return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    }

    private static long duration(File file, int mediaType) {
        // Only video and audio have a length; every other row gets 0.
        if (mediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO && mediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Release errors are ignored, so they cannot replace the length already found.
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }
}
