package utils;

import android.util.Patterns;

import java.util.Locale;

/**
 * Tells a web address from a search text, adds the missing scheme, and gives each search engine's
 * query prefix.
 */
public class UrlUtils {
    public static boolean isUrl(String text) {
        if (text == null) return false;
        String trimmed = text.trim();
        // Scheme URLs and about: pages match the pattern; bare hosts such as "example.com" need
        // Patterns.WEB_URL.
        return trimmed.matches("(?i)^(https?|file|ftp)://\\S+|^about:\\S+")
                || Patterns.WEB_URL.matcher(trimmed).matches();
    }

    /** A URL with a scheme, "http://" added when it has none. */
    public static String toUrl(String text) {
        String trimmed = text.trim();
        return trimmed.contains("://") || trimmed.startsWith("about:") ? trimmed : "http://" + trimmed;
    }

    /** The query prefix of an engine, by name in any case ("google", "DuckDuckGo"); Google when unknown. */
    public static String getSearchUrl(String engine) {
        // Locale.ROOT keeps the lower-casing the same in any device language.
        switch (engine == null ? "" : engine.toLowerCase(Locale.ROOT)) {
            case "bing": return "https://www.bing.com/search?q=";
            case "yahoo": return "https://search.yahoo.com/search?p=";
            case "duckduckgo": return "https://duckduckgo.com/?q=";
            case "baidu": return "https://www.baidu.com/s?wd=";
            case "yandex": return "https://yandex.com/search/?text=";
            default: return "https://www.google.com/search?q=";
        }
    }
}
