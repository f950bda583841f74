package app.helper.bridge;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    // An absolute path stays as it is; a relative one lies under the app's files directory.
    public static String getPath(Context context, String path) {
        if (new File(path).isAbsolute()) {
            return path;
        }
        return new File(context.getFilesDir(), path).getAbsolutePath();
    }
}
