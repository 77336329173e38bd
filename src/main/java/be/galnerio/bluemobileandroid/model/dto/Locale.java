/*
 * Maps a language and a country string to the locale table through ActiveAndroid; the empty
 * constructor lets the library create instances when loading rows, and the other builds a new one
 * to save.
 */
package be.galnerio.bluemobileandroid.model.dto;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * The stored java.util.Locale: language and country only.
 */
@Table(name = "locale")
public class Locale extends Model {

    @Column(name = "language")
    public String language;

    @Column(name = "country")
    public String country;

    public Locale() {

    }

    public Locale(String language, String country) {
        this.language = language;
        this.country = country;
    }

}
