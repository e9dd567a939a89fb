package garrelia;

/**
 * A point on the label, in mm from its top-left corner.
 */
public class LabelPoint {
	public float x;
	public float y;

	public LabelPoint() {
	}

	public LabelPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
