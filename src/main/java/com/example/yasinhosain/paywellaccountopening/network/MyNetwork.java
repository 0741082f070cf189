/*
 * Builds Retrofit instances for three fixed base URLs, any of which the system property read by
 * baseUrl can replace. Every call constructs a fresh Retrofit with its own converter and HTTP
 * client, and the caller turns it into an API proxy.
 */
package com.example.yasinhosain.paywellaccountopening.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyNetwork {

    /**
     * The system property "paywell.server" (a base URL such as http://127.0.0.1:8080/) takes the
     * place of every host below when it is set.
     */
    private static String baseUrl(String givenUrl) {
        // Returns givenUrl when the property is unset; when it is set, all five builders share its
        // value and every call goes to one server. Retrofit throws IllegalArgumentException for a
        // base URL whose path does not end in '/'.
        return System.getProperty("paywell.server", givenUrl);
    }

    public static Retrofit getApiPayWell() {
        // Lenient Gson still converts replies that strict parsing rejects, such as unquoted names;
        // getUploadRetrofit and getSalesOfficerRetrofit use Gson's default strict settings
        // instead.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl("https://api.portal-one.example/")) //API base url
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
    public static Retrofit getRetrofitCloudeWell() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // This is the only builder with its own client. It allows one minute to connect, 30
        // seconds between received bytes and 15 seconds between written bytes before the call
        // fails with a timeout; the others use OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                .baseUrl(baseUrl("https://api.portal-two.example/"))//sales officer API base url
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
    }
    public static Retrofit getRetrofitPayWell() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl("https://www.portal-one.example/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
    public static Retrofit getUploadRetrofit() {
        return new Retrofit
                .Builder()
                .baseUrl(baseUrl("https://www.portal-one.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
    public static Retrofit getSalesOfficerRetrofit() {
        return new Retrofit.Builder().baseUrl(baseUrl("https://api.portal-two.example/"))
                .addConverterFactory(GsonConverterFactory.create()).build();
    }
}
