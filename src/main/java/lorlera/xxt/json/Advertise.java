package lorlera.xxt.json;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

/**
 * An advert: its picture's URL and the link a tap opens. Image caches the loaded picture and is
 * not part of the JSON.
 */
public class Advertise {
	private String Picture;
	private String Link;
	public transient SoftReference<Drawable> Image;
	public String getPicture() {
		return Picture;
	}
	public String getLink() {
		return Link;
	}
}
