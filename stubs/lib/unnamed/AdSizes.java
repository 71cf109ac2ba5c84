// Stand-in for the ad SDK's banner sizes (stubs/lib).
package unnamed;

public class AdSizes {

	public static final AdSizes BANNER_SIZE = new AdSizes();
}
