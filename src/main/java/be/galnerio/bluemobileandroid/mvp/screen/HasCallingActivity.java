/*
 * Holds the name of the activity a screen was opened from.
 */
package be.galnerio.bluemobileandroid.mvp.screen;

public interface HasCallingActivity {

	public String getCallingActivity();
	
	public void setCallingActivity(String callingActivity);
	
}
