/*
 * Builds the HTTP stack for the TES service: a Gson with a fixed date format, an OkHttp client
 * with timeouts, header injection, an optional custom SSL socket factory and a cookie jar, and a
 * Retrofit instance on top. getTesService wraps Retrofit's generated TesService in
 * InterceptorService, so route checks run before each call. HeaderInterceptor calls back into
 * intercept to stamp User-Agent, Accept and dm80-only headers on every outgoing request. Two Gson
 * variants exist: the network one skips @PersistOnly fields, while the persistable one keeps them.
 */
package se.dravavia.tesapp.tesrest.tes;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import se.dravavia.tesapp.tesrest.ApplicationScope;
import se.dravavia.tesapp.tesrest.AwesomeCookieJar;
import se.dravavia.tesapp.tesrest.actionhandler.PersistOnly;

@ApplicationScope
public class TesServiceHandler {
    /**
     * Seconds; the same value is used for the connect, read and write timeouts.
     */
    public static final int TIMEOUT = 30;
    private static final boolean LOGGING = false;

    /**
     * header replaces any existing value with the same name, and re-setting the original method
     * and body leaves the rest of the request unchanged; dm80-only is sent as "true" or "false".
     */
    private static void addHeaders(Request original, Request.Builder requestBuilder, Boolean onlyDm80, String userAgent) {
        requestBuilder.header("User-Agent", userAgent)
                .header("Accept", "*/*")
                .header("dm80-only", onlyDm80.toString())
                .method(original.method(), original.body());
    }

    private static GsonBuilder getBaseGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"); //Date format including the timezone offset.
        return gsonBuilder;
    }

    public static Gson getGson() {
        GsonBuilder gsonBuilder = getBaseGson();
        // Fields annotated @PersistOnly are left out of JSON both written to and read from the
        // server; whole classes are never skipped.
        ExclusionStrategy persistableExclusionStrategy = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getAnnotation(PersistOnly.class) != null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        };
        // Apply the strategy to both serialization and deserialization
        gsonBuilder.setExclusionStrategies(persistableExclusionStrategy);
        return gsonBuilder.create();
    }

    private static OkHttpClient getOkHttpClient(boolean onlyDm80, String userAgent, SSLSocketFactory sslSocketFactory) {
        boolean onlyDm801 = onlyDm80;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);

        HeaderInterceptor headerInterceptor = new HeaderInterceptor(userAgent, onlyDm801);
        builder.addInterceptor(headerInterceptor);

        // Without a factory, OkHttp's default TLS setup applies; a supplied factory is paired with
        // the platform default trust manager.
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, TransportDependentSSLSocketFactory.getTrustManager());
        }

        builder.cookieJar(new AwesomeCookieJar());
        return builder.build();
    }

    public static Gson getPersistableGson() {
        GsonBuilder gsonBuilder = getBaseGson();
        return gsonBuilder.create();
    }

    /**
     * onlyDm80 and dm80Only are ORed for the client, so either one makes the dm80-only header
     * true.
     */
    public static Retrofit getRetrofit(String tesServerUrl, boolean onlyDm80, String userAgent, SSLSocketFactory socketFactory, boolean dm80Only) {
        HttpUrl parse = HttpUrl.parse(tesServerUrl);
        if (parse == null) {
            throw new IllegalArgumentException("Illegal URL: " + tesServerUrl);
        }
        List<String> pathSegments = parse.pathSegments();
        // The base URL must end with a slash, which shows as an empty last path segment: a base
        // ending in /api/ passes, while one ending in /api is rejected.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + parse);
        }
        Gson gson = getGson();
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        OkHttpClient client = getOkHttpClient(dm80Only || onlyDm80, userAgent, socketFactory);
        return new Retrofit.Builder().client(client).baseUrl(parse)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Use this method to get an automatically generated implementation of the TesService interface.
     *
     * @param serverUrl Server address
     * @param onlyDm80  Set to true to block requests routed to TES
     * @return A concrete implementation of the TesService interface.
     */
    public static TesService getTesService(String serverUrl, boolean onlyDm80, String userAgent, SSLSocketFactory
            socketFactory, boolean dm80Only) {
        Retrofit retrofit = getRetrofit(serverUrl, onlyDm80, userAgent, socketFactory, dm80Only);
        // TesService must be a plain interface with no super-interfaces; otherwise an
        // IllegalArgumentException is thrown before any proxy is built.
        Class<?> klass = TesService.class;
            if (!klass.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            if (klass.getInterfaces().length > 0) {
                throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
            }
            TesService concrete = retrofit.create(TesService.class);

        // Only onlyDm80 reaches the route check, so dm80Only alone sets the header but does not
        // block TES-routed calls.
        return InterceptorService.create(onlyDm80, concrete, TesService.class);
    }

    /**
     * Entry point for HeaderInterceptor: builds a copy of the request with the headers added,
     * passes it down the chain and returns the downstream response.
     */
    public static Response intercept(boolean onlyDm80, String userAgent, Interceptor.Chain chain) throws IOException {
        return addHeadersAndProceed(onlyDm80, userAgent, chain);
    }

    private static Response addHeadersAndProceed(boolean onlyDm80, String userAgent, Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();

        addHeaders(original, requestBuilder, onlyDm80, userAgent);

        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
