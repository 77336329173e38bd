/*
 * Three nested classes mirror the path result.geometry.location. Any level left unset stays null,
 * so a caller must check each getter before it goes one level deeper.
 */
package be.galnerio.bluemobileandroid.model;

/**
 * Place details reply; only result.geometry.location is read.
 */
public class PlaceDetailsResult implements Result {
    Place result;

    public Place getResult() {
        return result;
    }

    public static class Place {
        Geometry geometry;

        public Geometry getGeometry() {
            return geometry;
        }
    }

    public static class Geometry {
        Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        /**
         * These are primitives, so an unset coordinate reads as 0.0 rather than null and cannot be
         * told apart from a real zero.
         */
        double lat;
        double lng;

        public Location() {
        }

        /**
         * Lets code build a location directly; the no-arg constructor leaves both values at 0.0.
         */
        public Location(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        @Override
        public String toString() {
            return "Location{" +
                    "lat=" + lat +
                    ", lng=" + lng +
                    '}';
        }
    }
}
