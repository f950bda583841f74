package app.helper.bridge;

import java.net.URI;

public class UrlUtils {
    // A redirect's location, which may be relative, resolved against the URL that sent it.
    public static String resolve(URI base, String location) {
        return base.resolve(location).toString();
    }
}
