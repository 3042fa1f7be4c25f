/*
 * Holds one Retrofit instance aimed at API.HOST with a Gson converter, and turns service
 * interfaces into request proxies for the network managers. The nested holder builds it lazily, on
 * the first getInstance call.
 */
package com.lorrevel.remay.net.manager;

import com.lorrevel.remay.net.constant.API;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class NetClient {

    private Retrofit retrofit;

    private NetClient(){
        Retrofit.Builder builder = new Retrofit.Builder();
        // API.HOST is fixed when API is first loaded, so the base URL cannot change once this
        // client exists.
        builder.baseUrl(API.HOST).addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
    }

    private static class SingletonHolder {
        /**
         * The JVM initialises this holder only when getInstance first reads it, so the Retrofit
         * build runs exactly once.
         */
        static final NetClient INSTANCE = new NetClient();
    }

    public static NetClient getInstance() {
        return NetClient.SingletonHolder.INSTANCE;
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
