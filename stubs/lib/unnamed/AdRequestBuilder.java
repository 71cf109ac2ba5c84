// Stand-in for the ad SDK's request builder (stubs/lib).
package unnamed;

public class AdRequestBuilder {

	public AdRequestData build() {
		return new AdRequestData();
	}
}
