package app.network;

import k.f0;

/***** File: app/network/ApiClientHolder.java *****/
public class ApiClientHolder {
    /**
     * Shared client for other code; it stays null until something assigns it.
     */
    public static f0 client;
}
