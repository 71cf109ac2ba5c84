/*
 * Holds a title, package name and thumbnail for one entry, plus a shared static list of entries
 * that AppListAdapter reads at construction. setVideos replaces the list object, so an adapter
 * built earlier keeps showing the old list.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Entry of the app list whose fields start as empty strings rather than null.
 */
public class VideoInfo {
	String title = "";
	String packageName = "";
	String thumbnail = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	/**
	 * Raw list with no element check; AppListAdapter casts every entry to VideoInfo.
	 */
	public static ArrayList videos = new ArrayList();

	public static ArrayList getVideos() {
		return videos;
	}

	public static void setVideos(ArrayList videos) {
		VideoInfo.videos = videos;
	}

}
