package app.network;

import retrofit2.Retrofit;

/***** File: app/network/ApiClientHolder.java *****/
public class ApiClientHolder {
    /**
     * Shared client for other code; it stays null until something assigns it.
     */
    public static Retrofit client;
}
