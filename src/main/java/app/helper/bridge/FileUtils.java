/*
 * Reads and writes whole files and app assets as UTF-8 text. A write first creates any missing
 * parent folders through preparePath. Read failures give null, and write failures print a stack
 * trace and return normally. Both read paths share readAll, which collects the stream in memory
 * before decoding it.
 */
package app.helper.bridge;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    private static final String CHARSET = "UTF-8";

    // Makes the folders the path needs: the path itself for a directory, its parent for a file.
    public static void preparePath(String path, boolean isDirectory) {
        File folder = isDirectory ? new File(path) : new File(path).getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Gives null when the file is missing or unreadable, so callers can tell a failed read from an
     * empty file, which gives "".
     */
    public static String readText(String path) {
        try (InputStream input = new FileInputStream(path)) {
            return readAll(input);
        } catch (IOException e) {
            return null;
        }
    }

    public static void writeText(String path, String text) {
        // The folders are made first because FileOutputStream fails when the parent directory does
        // not exist.
        preparePath(path, false);
        try (FileOutputStream output = new FileOutputStream(path)) {
            // The text must not be null: getBytes on null throws a NullPointerException, which the
            // IOException handler does not catch.
            output.write(text.getBytes(CHARSET));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // The text of the app's asset of that name, or null where it has none.
    public static String getProperty(Context context, String name) {
        try (InputStream input = context.getAssets().open(name)) {
            return readAll(input);
        } catch (IOException e) {
            return null;
        }
    }

    private static String readAll(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
        // Decoding once, after all bytes are collected, keeps intact any multi-byte UTF-8 sequence
        // that straddles a 4096-byte read boundary.
        return output.toString(CHARSET);
    }
}
