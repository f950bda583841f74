package app.helper.bridge;

import java.util.HashMap;
import java.util.Map;

public class Registry {
    // Text mappings filled by AppUtils.putMapping.
    public static final Map<String, String> mappings = new HashMap<>();
}
