// Stand-in for the ad SDK's ad request (stubs/lib): it carries nothing, since no ad is fetched.
package unnamed;

public class AdRequestData {
}
