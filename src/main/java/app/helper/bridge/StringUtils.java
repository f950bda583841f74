package app.helper.bridge;

import java.util.regex.Pattern;

public class StringUtils {
    // The separator is taken literally, not as a regular expression.
    public static String[] split(String text, char separator) {
        return text.split(Pattern.quote(String.valueOf(separator)));
    }
}
