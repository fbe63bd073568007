/*
 * Part of the backend stand-in (see BackendStandIn): reads the app's string resources, because several of them
 * are the JSON keys that the app sends and reads.
 */
package com.velvivan.imepaymerchant.standin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppStrings {

    private static Map<String, String> values;

    private AppStrings() {
    }

    /** The value of R.string.name as src/main/res/values/strings.xml gives it. */
    public static synchronized String get(String name) {
        if (values == null) values = load(Paths.get("src/main/res/values/strings.xml"));
        String v = values.get(name);
        if (v == null) throw new IllegalArgumentException("no string resource " + name);
        return v;
    }

    private static Map<String, String> load(Path file) {
        Map<String, String> m = new HashMap<>();
        try {
            Matcher x = Pattern.compile("<string name=\"([^\"]+)\"[^>]*>(.*?)</string>", Pattern.DOTALL).matcher(Files.readString(file));
            while (x.find()) m.put(x.group(1), x.group(2).replace("\\'", "'").replace("&amp;", "&"));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file.toAbsolutePath(), e);
        }
        return m;
    }
}
