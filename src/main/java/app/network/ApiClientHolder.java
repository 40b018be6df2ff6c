/*
 * Shares one Retrofit instance through a static field that stays null until assigned.
 */
package app.network;

import retrofit2.Retrofit;

public class ApiClientHolder {
    public static Retrofit client;
}
