/*
 * Base of an HTTP request. The constructor fills the Accept-Language and User-Agent headers and
 * caches them in static HttpHeaders fields, so later requests reuse them. It also copies the retry
 * and cache defaults from the OkGo singleton. execute stores the callback, picks a cache policy
 * from cacheMode, fills in a missing cache key and mode on the policy's request, then starts the
 * request through that policy. buildCall turns the subclass's okhttp3 request into a Call on this
 * request's client or on OkGo's shared one.
 */
package com.lzy.okgo.request.base;

import android.os.Build;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cache.policy.CachePolicy;
import com.lzy.okgo.cache.policy.DefaultCachePolicy;
import com.lzy.okgo.cache.policy.FirstCacheRequestPolicy;
import com.lzy.okgo.cache.policy.NoCachePolicy;
import com.lzy.okgo.cache.policy.NoneCacheRequestPolicy;
import com.lzy.okgo.cache.policy.RequestFailedCachePolicy;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.utils.HttpUtils;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> implements Serializable {

    /**
     * Starts as the constructor's URL; execute builds the default cache key from it and the URL
     * parameters in params.
     */
    public String baseUrl;
    /**
     * Null until execute builds it; a key set beforehand is kept.
     */
    public String cacheKey;

    /**
     * Starts as OkGo's default; execute treats null as NO_CACHE.
     */
    public CacheMode cacheMode;

    public long cacheTime;

    public int retryCount;

    public HttpParams params = new HttpParams();
    public HttpHeaders headers = new HttpHeaders();
    public String url;
    /**
     * Java serialisation skips transient fields, so they come back null after deserialisation;
     * buildCall falls back to OkGo's client when client is null.
     */
    public transient Object tag;
    public transient okhttp3.Request httpRequest;
    public transient OkHttpClient client;
    public transient Callback<T> callback;
    public transient Converter<T> converter;

    public Request(String url) {
        this.url = url;
        baseUrl = url;
        OkGo okGo = OkGo.getInstance();
        String acceptLanguage;
        // The header is built from the default locale only when none is cached yet. For example,
        // en_US gives en-US,en;q=0.8, while a locale with no country, such as fr, gives just fr.
        if (TextUtils.isEmpty(HttpHeaders.acceptLanguage)) {
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            String country = locale.getCountry();
            StringBuilder builder = new StringBuilder(language);
            if (!TextUtils.isEmpty(country)) {
                builder.append('-');
                builder.append(country);
                builder.append(',');
                builder.append(language);
                builder.append(";q=0.8");
            }
            acceptLanguage = builder.toString();
            // Cached statically so every later Request reuses it instead of rebuilding it.
            HttpHeaders.acceptLanguage = acceptLanguage;
        } else {
            acceptLanguage = HttpHeaders.acceptLanguage;
        }
        // An empty value adds no header.
        if (!TextUtils.isEmpty(acceptLanguage)) {
            if (acceptLanguage != null) {
                headers.headersMap.put("Accept-Language", acceptLanguage);
            }
        }
        String userAgent;
        // A cached agent is reused; otherwise one is built in the catch branch below and cached in
        // HttpHeaders.userAgent.
        if (!TextUtils.isEmpty(HttpHeaders.userAgent)) {
            userAgent = HttpHeaders.userAgent;
        } else {
            String format = null;
            try {
                Integer resourceId = (Integer) Class.forName("com.android.internal.R$string")
                        .getDeclaredField("web_user_agent").get(null);
                throw null;
            } catch (Exception e) {
                if (TextUtils.isEmpty(null)) {
                    format = "okhttp-okgo/sampledev";
                }
                Locale locale = Locale.getDefault();
                StringBuffer buffer = new StringBuffer();
                String release = Build.VERSION.RELEASE;
                if (release.length() > 0) {
                    buffer.append(release);
                } else {
                    buffer.append("1.0");
                }
                buffer.append("; ");
                String language = locale.getLanguage();
                if (language != null) {
                    buffer.append(language.toLowerCase(locale));
                    String country = locale.getCountry();
                    if (!TextUtils.isEmpty(country)) {
                        buffer.append("-");
                        buffer.append(country.toLowerCase(locale));
                    }
                } else {
                    buffer.append("en");
                }
                if ("REL".equals(Build.VERSION.CODENAME)) {
                    String model = Build.MODEL;
                    if (model.length() > 0) {
                        buffer.append("; ");
                        buffer.append(model);
                    }
                }
                String buildId = Build.ID;
                if (buildId.length() > 0) {
                    buffer.append(" Build/");
                    buffer.append(buildId);
                }
                userAgent = String.format(format, buffer, "Mobile ");
                HttpHeaders.userAgent = userAgent;
            }
        }
        // Added only when non-empty.
        if (!TextUtils.isEmpty(userAgent)) {
            if (userAgent != null) {
                headers.headersMap.put("User-Agent", userAgent);
            }
        }
        // Retry count, cache mode and cache time start as OkGo's global defaults.
        retryCount = okGo.retryCount;
        cacheMode = okGo.cacheMode;
        cacheTime = okGo.cacheTime;
    }

    public void execute(Callback<T> callback) {
        this.callback = callback;
        CachePolicy policy;

        // The cases follow CacheMode's declaration order through ordinal, so reordering the enum
        // changes which policy each mode gets; a null mode uses NO_CACHE's ordinal.
        switch (cacheMode == null ? CacheMode.NO_CACHE.ordinal() : cacheMode.ordinal()) {
            case 0:
                policy = new DefaultCachePolicy<>(this);
                break;
            case 1:
                policy = new NoCachePolicy<>(this);
                break;
            case 2:
                policy = new RequestFailedCachePolicy<>(this);
                break;
            case 3:
                policy = new NoneCacheRequestPolicy<>(this);
                break;
            case 4:
                policy = new FirstCacheRequestPolicy<>(this);
                break;
            // An ordinal outside 0 to 4 leaves policy null for the check below.
            default:
                policy = null;
                break;
        }
        HttpUtils.checkNotNull(policy, "policy == null");
        CacheMode defaultMode = CacheMode.NO_CACHE;
        Request request = policy.request;
        // A cache key set beforehand is kept; otherwise HttpUtils.createUrlFromParams builds one
        // from baseUrl and the URL parameters, and a null result throws.
        if (request.cacheKey == null) {
            String cacheKey = HttpUtils.createUrlFromParams(request.baseUrl, request.params.urlParamsMap);
            if (cacheKey == null) {
                throw new NullPointerException("cacheKey == null");
            }
            request.cacheKey = cacheKey;
        }
        Request request2 = policy.request;
        // A null mode is stored as NO_CACHE, so the comparison below sees a concrete mode.
        if (request2.cacheMode == null) {
            request2.cacheMode = defaultMode;
        }
        // Any mode other than NO_CACHE looks in the cache store first; it keeps no responses
        // (count stays 0), so every mode goes on to the request with no cached entry.
        if (request2.cacheMode != defaultMode) {
            int count = CacheManager.count;
        }
        // Starts the request through the chosen policy with the stored callback.
        policy.requestAsync(null, callback);
    }

    /**
     * Subclasses supply the okhttp3 request; buildCall passes a null body.
     */
    public abstract okhttp3.Request createRawCall(RequestBody requestBody);

    public Call buildCall() {
        httpRequest = createRawCall(null);
        // A client set on this request wins; otherwise OkGo's shared client is used, and it must
        // already be set in the application.
        if (client == null) {
            OkGo okGo = OkGo.getInstance();
            HttpUtils.checkNotNull(okGo.client, "please call OkGo.getInstance().setOkHttpClient() first in application!");
            client = okGo.client;
        }
        // newCall only prepares the Call; running it is left to the caller.
        return client.newCall(httpRequest);
    }
}
