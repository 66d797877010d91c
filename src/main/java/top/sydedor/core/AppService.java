/*
 * Builds the shared service objects lazily, at most once per process: one Gson, one Retrofit over
 * an OkHttp client, the two API proxies made from that Retrofit, and the preferences and database
 * helpers. Every getter except getBus is static synchronized on the class, so concurrent first
 * calls still create a single instance. Retrofit, the preferences and the database all read
 * CoreApplication.sApplication, so CoreApplication.onCreate must run before their first use;
 * otherwise getString and the helper constructors receive null.
 */
package top.sydedor.core;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import top.sydedor.model.http.HttpApi;
import top.sydedor.model.http.HttpCarApi;
import top.sydedor.model.service.DbHelper;
import top.sydedor.model.service.PreferencesHelper;
import top.sydedor.yonggeche.R;

/**
 * The app's services: the server's APIs, the event bus, the preferences, the database and Gson.
 * The server's base URL is the setting R.string.server_url, or the system property "server.url".
 */
public class AppService {
    /** Preference key of the token that every request sends. */
    public static final String TOKEN_KEY = "yonggeche ";

    private static Gson sGson;
    private static Retrofit sRetrofit;
    private static HttpApi sHttpApi;
    private static HttpCarApi sHttpCarApi;
    private static PreferencesHelper sPreferencesHelper;
    private static DbHelper sDbHelper;

    public static synchronized Gson getGson() {
        if (sGson == null) {
            sGson = new Gson();
        }
        return sGson;
    }

    /**
     * Called only from the API getters, which already hold the class lock; Java locks are
     * reentrant, so this nested synchronized call does not block.
     */
    private static synchronized Retrofit getRetrofit() {
        if (sRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The token is read from the preferences on every request, not once
                            // when the client is built, so a token saved or removed later applies
                            // to the next call. getPreferencesHelper takes the class lock here, on
                            // OkHttp's thread. Without a stored token the request goes out
                            // unchanged, with no Authorization header.
                            String token = getPreferencesHelper().getStringConfig(TOKEN_KEY);
                            Request request = chain.request();
                            if (!TextUtils.isEmpty(token)) {
                                request = request.newBuilder().header("Authorization", token).build();
                            }
                            return chain.proceed(request);
                        }
                    })
                    .build();
            // A "server.url" system property overrides the resource. Both are read only at the
            // first build, so changing either later has no effect. Retrofit throws
            // IllegalArgumentException if the URL is malformed or its path does not end in '/'.
            String url = System.getProperty("server.url",
                    CoreApplication.sApplication.getString(R.string.server_url));
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    public static synchronized HttpApi getHttpApi() {
        if (sHttpApi == null) {
            sHttpApi = getRetrofit().create(HttpApi.class);
        }
        return sHttpApi;
    }

    public static synchronized HttpCarApi getHttpCarApi() {
        if (sHttpCarApi == null) {
            sHttpCarApi = getRetrofit().create(HttpCarApi.class);
        }
        return sHttpCarApi;
    }

    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    public static synchronized PreferencesHelper getPreferencesHelper() {
        if (sPreferencesHelper == null) {
            sPreferencesHelper = new PreferencesHelper(CoreApplication.sApplication);
        }
        return sPreferencesHelper;
    }

    public static synchronized DbHelper getDbHelper() {
        if (sDbHelper == null) {
            sDbHelper = new DbHelper(CoreApplication.sApplication);
        }
        return sDbHelper;
    }
}
