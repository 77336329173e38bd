/*
 * ActiveAndroid entity mapped to the Language table that stores a language label and its code. The
 * no-argument constructor lets ActiveAndroid create rows it loads.
 */
package be.galnerio.bluemobileandroid.model.dto;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Language")
public class Language extends Model {

	@Column(name = "language")
	public String language;
	@Column(name = "code")
	public String code;

	public Language() {

	}

	public Language(String language, String code) {
		this.language = language;
		this.code = code;
	}

}
