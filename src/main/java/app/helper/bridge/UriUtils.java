package app.helper.bridge;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UriUtils {
    // A target with a scheme is parsed as it is; a plain path becomes a file Uri.
    public static Uri toUri(Context context, String target) {
        Uri uri = Uri.parse(target);
        if (uri.getScheme() != null) {
            return uri;
        }
        return Uri.fromFile(new File(target));
    }
}
