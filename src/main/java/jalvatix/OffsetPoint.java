/*
 * Holds a target x and y offset for one item of the owning AngleView.
 */
package jalvatix;

class OffsetPoint {
	final AngleView owner;
	public float offsetX;
	float offsetY;

	OffsetPoint(AngleView owner, float offsetX, float offsetY) {
		this.owner = owner;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

}
