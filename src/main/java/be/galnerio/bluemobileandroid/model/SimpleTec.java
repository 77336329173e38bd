package be.galnerio.bluemobileandroid.model;

import org.parceler.Parcel;

/**
 * A store as listed by the nearest-stores search. lat and lon are boxed, but the map and the
 * navigation unbox them, so the server must always send both.
 */
@Parcel
public class SimpleTec {
    String code;
    String name;
    Double lat;
    Double lon;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    @Override
    public String toString() {
        return "SimpleTec{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                '}';
    }
}
