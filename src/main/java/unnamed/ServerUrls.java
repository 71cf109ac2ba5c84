/*
 * Mutable static settings: an app title, four page addresses on one server, and identifiers for a
 * banner ad unit and an interstitial ad unit.
 */
package unnamed;

public class ServerUrls {

	static public String appTitle = "Total Video Converter";
	
	static public String buttonUrl = "http://apps.example/www/button.php";
	static public String listUrl = "http://apps.example/www/list.php";
	static public String mainUrl = "http://apps.example/www/main.php";
	static public String giftUrl = "http://apps.example/www/gift.php";
	
	static public String bannerAdId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	static public String interstitialAdId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
}
