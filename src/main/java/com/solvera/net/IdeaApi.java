/*
 * Builds the Retrofit Service used by the network layer. It offers one shared instance for the
 * default base URL, or a fresh one per call for another URL or for cache-only mode. Each instance
 * derives its OkHttpClient from the App's client and adds 60-second timeouts, a 100 MB disk cache
 * and a cache-control interceptor. It also adds an interceptor that puts shared company, project
 * and user values plus user and token headers on requests, and body-level logging. Responses are
 * converted with a lenient Gson that has HTML escaping turned off.
 */
package com.solvera.net;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.solvera.App;
import com.solvera.Service;
import com.solvera.net.util.LogUtils;
import com.solvera.net.util.NetworkUtils;
import com.solvera.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IdeaApi {
    private Service service;
    /**
     * The interceptor reads this field when each request runs, not at construction, so setCache
     * called after the constructor still affects every later request from this instance.
     */
    private boolean isCache;

    public IdeaApi setCache(boolean cache) {
        isCache = cache;
        return this;
    }

    private IdeaApi(String url) {

        // Registered both as an application interceptor and as a network interceptor, so it runs
        // once before the cache and again for requests that reach the network.
        Interceptor interceptor = chain -> {
            Request request = chain.request();
            // Requests with no cache directive, whose CacheControl text is empty as judged by
            // StringUtils.isEmptys, pass through untouched. Only requests that declared a
            // directive get the rewriting below.
            if (StringUtils.isEmptys(request.cacheControl().toString())) {
                return chain.proceed(request);
            }
            // In cache mode, or with no connection, the request may only read from the cache, and
            // the response headers are rewritten to say so. OkHttp answers a FORCE_CACHE request
            // that has no stored copy with a 504 response.
            if (isCache || !NetworkUtils.isConnected()) {
                request = request
                        .newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)//这个是只取缓冲
                        .build();
                return chain.proceed(request)
                        .newBuilder()
                        .header("Cache-Control", "public, only-if-cached")
                        .removeHeader("Pragma")
                        .build();

            } else {
                // Online and outside cache mode, the response is stored with max-age 0. A copy
                // then exists for later cache-mode or offline reads, where FORCE_CACHE accepts
                // stale entries, but it is never served as fresh.
                return chain.proceed(request)
                        .newBuilder()
                        .removeHeader("Pragma")
                        .removeHeader("Cache-Control")
                        .header("Cache-Control", "public, max-age=" + 0)
                        .build();
            }
        };

        File cacheFile = new File(Utils.getApp().getCacheDir(), "cache");
        // 1024 * 1024 * 100 = 104857600 bytes is the cache's size limit.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb
        // newBuilder keeps the App client's connection pool and dispatcher while adding these
        // settings. Application interceptors run in the order added, so the logger sees the
        // request after ParameterInterceptor has changed it.
        final OkHttpClient client = App.getInstance().getOkHttpClient()
                .newBuilder()
                .retryOnConnectionFailure(true)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .addNetworkInterceptor(interceptor)
                .addInterceptor(new ParameterInterceptor())
                .addInterceptor(new HttpLoggingInterceptor(s -> LogUtils.e("HttpLogInfo", s)).setLevel(HttpLoggingInterceptor.Level.BODY))
                .cache(cache)
                .build();
        Gson gson = new GsonBuilder().setLenient().disableHtmlEscaping().create();
        // A null or empty url falls back to Service.URL.
        service = new Retrofit.Builder()
                .client(client)
                .baseUrl(url == null||url.isEmpty()?Service.URL:url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(Service.class);
    }


    /**
     * Returns the shared instance, created once on first use with the default URL and caching off.
     */
    public static Service getApiService() {
        return SingletonHolder.INSTANCE.service;
    }

    public static Service getApiService(boolean isCache) {
        return getApiService("", isCache);
    }

    public static Service getApiService(String url) {
        return getApiService( url,false);
    }

    /**
     * Each call builds a new client, cache object and Retrofit service; only the no-argument
     * overload reuses one.
     */
    public static Service getApiService( String url,boolean isCache) {
        return new IdeaApi(url).setCache(isCache).service;
    }

    private static class SingletonHolder {
        private static IdeaApi INSTANCE = new IdeaApi(
                "");
    }

    /**
     * Non-static so that it can call the enclosing instance's DefaultParameter.
     */
    private class ParameterInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request request2;
            String method = request.method();
            if ("POST".equals(method)) {
                //POST请求：给表单加上公共的 company_id、project_id、user_id 字段
                RequestBody body = request.body();
                // Form bodies are rebuilt with the shared fields first and the caller's fields
                // after. A caller field with the same name is not replaced, so both values are
                // sent.
                if (body instanceof FormBody) {
                    FormBody.Builder formBodyBuilder = new FormBody.Builder();
                    if (DefaultParameter(request.url().toString())) {
                        formBodyBuilder.add("company_id", "" + App.getInstance().getCompanyID());
                        formBodyBuilder.add("project_id", "" + App.getInstance().getProjectID());
                        formBodyBuilder.add("user_id", "" + App.getInstance().getUserID());
                    }
                    for (int i = 0; i < ((FormBody) body).size(); i++) {
                        formBodyBuilder.add(((FormBody) body).name(i), ((FormBody) body).value(i));
                    }
                    request2 = request.newBuilder()
                            .post(formBodyBuilder.build())
                            .build();
                } else {
                    // Other POST bodies, such as JSON or multipart, keep their body unchanged and
                    // get the shared fields as query parameters instead.
                    HttpUrl.Builder httpUrl = request.url().newBuilder()
                            .scheme(request.url().scheme())
                            .host(request.url().host());

                    if (DefaultParameter(request.url().toString())) {
                        httpUrl.addQueryParameter("company_id", "" + App.getInstance().getCompanyID())
                                .addQueryParameter("project_id", "" + App.getInstance().getProjectID())
                                .addQueryParameter("user_id", "" + App.getInstance().getUserID())
                        ;
                    }

                    request2 = request.newBuilder()
                            .method(request.method(), request.body())
                            .url(httpUrl.build())
                            .build();
                }

            } else {
                //其他请求：给URL加上公共的 company_id、project_id、user_id 参数
                HttpUrl.Builder httpUrl = request.url().newBuilder()
                        .scheme(request.url().scheme())
                        .host(request.url().host());
                if (DefaultParameter(request.url().toString())) {
                    httpUrl.addQueryParameter("company_id", "" + App.getInstance().getCompanyID())
                            .addQueryParameter("project_id", "" + App.getInstance().getProjectID())
                            .addQueryParameter("user_id", "" + App.getInstance().getUserID());
                }
                request2 = request.newBuilder()
                        .method(request.method(), request.body())
                        .url(httpUrl.build())
                        .build();
            }

            // Excluded URLs get neither the shared fields nor the headers. addHeader appends, so
            // an existing header with the same name stays alongside the new one.
            if (DefaultParameter(request.url().toString())) {
                request2= request2.newBuilder()
                        .addHeader("user_id", "" + App.getInstance().getUserID())
                        .addHeader("token", "" + App.getInstance().getTOKEN())
                        .build();
            }
            return chain.proceed(request2);
        }
    }

    /**
     * Returns false when the URL contains the upload path or one of the three listed external
     * endpoints. Matching is by substring, so any longer URL containing one of them is excluded
     * too.
     */
    private boolean DefaultParameter(String url) {
        return !url.contains("/ezx_syset/upload")
                &&!url.contains("http://yingyan.baidu.com/api/v3/entity/add")
                &&!url.contains("http://yingyan.baidu.com/api/v3/entity/update")
                &&!url.contains("http://yingyan.baidu.com/api/v3/entity/list");
    }
}
