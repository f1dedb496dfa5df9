/*
 * Holds one surah's six text fields. They are set once in the constructor and read through
 * getters, and the verse count stays a string. getNameAr reads the name field, getVersesCount
 * reads ayat, and id has no getter.
 */
package com.dravevio.quran.dossari;

/**
 * One entry of the assets "versets" array. The fields stay plain so that AudioStorage can store a
 * list of them as JSON through Gson.
 */
public class SurahInfo {
    private String id;
    private String name;
    private String nameFr;
    private String ayat;
    private String type;
    private String url;

    public SurahInfo(String id, String name, String nameFr, String ayat, String type, String url) {
        this.id = id;
        this.name = name;
        this.nameFr = nameFr;
        this.ayat = ayat;
        this.type = type;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getNameAr() {
        return name;
    }

    public String getNameFr() {
        return nameFr;
    }

    public String getType() {
        return type;
    }

    public String getVersesCount() {
        return ayat;
    }
}
