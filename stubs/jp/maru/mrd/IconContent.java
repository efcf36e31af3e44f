// Stand-in for the icon-ad SDK's IconContent (no ad server here): an ad's title and icon.
package jp.maru.mrd;

import android.graphics.Bitmap;

public class IconContent {
	private final String title;
	private final Bitmap icon;

	public IconContent(String title, Bitmap icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public Bitmap getIcon() {
		return icon;
	}
}
