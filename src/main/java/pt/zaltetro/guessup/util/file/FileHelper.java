package pt.zaltetro.guessup.util.file;

import android.content.ContentResolver;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pt.zaltetro.guessup.App;

/**
 * Where the game's videos live: converted in a temp folder of the app's cache, published to the
 * phone's Movies/GuessUp folder.
 */
public final class FileHelper {

    private FileHelper() {
    }

    /** The temp folder, made if it is missing. */
    public static String getTempPath() {
        File folder = new File(App.getInstance().getCacheDir(), "video");
        folder.mkdirs();
        return folder.getPath();
    }

    public static String getOutputPath() {
        return getOutputDirectory().getPath();
    }

    public static File getOutputDirectory() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "GuessUp");
    }

    /** The video named name in dir; the watermarked one carries a "_watermark" suffix. */
    public static File getVideoFile(String dir, String name, boolean watermark) {
        return new File(dir, name + (watermark ? "_watermark" : "") + ".mp4");
    }

    /** Copies source into directory under its own name, replacing a file there only if replace. */
    public static void copyFile(File source, File directory, boolean replace) throws IOException {
        directory.mkdirs();
        File target = new File(directory, source.getName());
        if (target.exists() && !replace) {
            return;
        }
        copy(new FileInputStream(source), target);
    }

    /** Writes what in holds to target, replacing it, and closes in. */
    public static void copy(InputStream in, File target) throws IOException {
        try (in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Drops the phone's media index entry of file. */
    public static void removeFromMediaStore(ContentResolver resolver, File file) {
        resolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?",
                new String[]{file.getAbsolutePath()});
    }
}
