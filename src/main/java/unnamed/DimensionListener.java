package unnamed;

/**
 * Callback for a size change, given as width, then height.
 */
public interface DimensionListener {

	public void onDimensionsChanged(int width, int height);

}
