package unnamed;

import java.util.ArrayList;

/**
 * Plain item with a title, package name and image URL. Each field defaults to an empty string.
 */
public class AppItem {

	String title = "";
	String packageName = "";
	String imageUrl = "";

	/**
	 * Shared static list read by AppListAdapter2 at construction. setItems swaps the reference, so
	 * adapters already built keep the old list.
	 */
	public static ArrayList items = new ArrayList();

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

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	static public ArrayList getItems() {
		return items;
	}

	static public void setItems(ArrayList items) {
		AppItem.items = items;
	}

}
