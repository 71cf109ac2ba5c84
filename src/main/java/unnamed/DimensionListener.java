package unnamed;

/**
 * Callback for a change of a range, given as its lower, then its upper end.
 */
public interface DimensionListener {

	public void onRangeChanged(int min, int max);

}
