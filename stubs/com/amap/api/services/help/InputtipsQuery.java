/*
 * Plain stand-in, written for this app, for the AMap search SDK (com.amap.api.services.help),
 * which no registry serves: the typed text and the city to search in.
 */
package com.amap.api.services.help;

public class InputtipsQuery {

    final String keyword;
    final String city;
    boolean cityLimit;

    /**
     * city may be "" for every city.
     */
    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword == null ? "" : keyword;
        this.city = city == null ? "" : city;
    }

    /**
     * When true and a city is given, only places in that city are suggested.
     */
    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
