package norvora.servlet.triage;

import java.awt.geom.Rectangle2D;

/**
 * Simple class to implement a GeoBounds object. A GeoBounds object is a Simple 
 * object which defines four values, a MinLatitude, MaxLatitude, MinLongitude
 * and MaxLongitude, that define an area of the globe.
 * 
 * Internally a java.awt.geom.Rectangle2D is kept for convenience in
 * detecting if two GeoBounds intersect.
 */
public class GeoBounds {

    private double minLat;
    private double minLng;
    private double maxLat; 
    private double maxLng;

    private final Rectangle2D.Double rect;

    /**
     * Create an instance based on the MinLatitude, MaxLatitude, MinLongitude
     * and MaxLongitude values passed in.
     * 
     * @param minLatitude The minimum latitude
     * @param maxLatitude The maximum latitude
     * @param minLongitude The minimum longitude
     * @param maxLongitude The maximum longitude
     */
    GeoBounds(final double minLatitude,final double maxLatitude,final double minLongitude,final double maxLongitude) {

        setMaxLat(maxLatitude);
        setMaxLng(maxLongitude);
        setMinLat(minLatitude);
        setMinLng(minLongitude);

        // The x axis is latitude and the y axis is longitude. For example, lat 10..20 and lng
        // 30..50 give Rectangle2D(10, 30, 10, 20). If a min exceeds its max, the extent is
        // negative and the rectangle contains or intersects nothing.
        rect = new Rectangle2D.Double(minLatitude, minLongitude, (maxLatitude - minLatitude), (maxLongitude - minLongitude));
    }

    public double getMinLat() {
        return minLat;
    }

    private void setMinLat(final double minLat) {
        this.minLat = minLat;
    }

    public double getMinLng() {
        return minLng;
    }

    private void setMinLng(final double minLng) {
        this.minLng = minLng;
    }

    public double getMaxLat() {
        return maxLat;
    }

    private void setMaxLat(final double maxLat) {
        this.maxLat = maxLat;
    }

    public double getMaxLng() {
        return maxLng;
    }

    private void setMaxLng(final double maxLng) {
        this.maxLng = maxLng;
    }

    @Override
    public int hashCode() {
        // Combines minLat, maxLat, maxLng and minLng in that order, using a multiplier of 29.
        int result;
        long temp;
        result = 0;
        // The zero test maps both 0.0 and -0.0 to 0, so the two zeros hash alike.
        temp = getMinLat() != 0.0d ? Double.doubleToLongBits(getMinLat()) : 0L;
        result = 29 * result + (int) (temp ^ temp>>>32);
        temp = getMaxLat() != 0.0d ? Double.doubleToLongBits(getMaxLat()) : 0L;
        result = 29 * result + (int) (temp ^ temp>>>32);
        temp = getMaxLng() != 0.0d ? Double.doubleToLongBits(getMaxLng()) : 0L;
        result = 29 * result + (int) (temp ^ temp>>>32);
        temp = getMinLng() != 0.0d ? Double.doubleToLongBits(getMinLng()) : 0L;
        result = 29 * result + (int) (temp ^ temp>>>32);
        return result;
    }
    

    /**
     * Return if the given provider is located within this region or not.
     * @param provider The provider to check
     *
     * @return Whether the provider's point lies within this region
     */
    public boolean containsProvider(final MappableProvider provider) {

        // The point's x is latitude, matching rect. Containment is half-open: a point on the min
        // edge is inside, and one on the max edge is outside.
        return rect.contains(provider.getPoint());

    }

	/**
	 * Determine if a passed in GeoBounds intersects with this region of the 
	 * globe or not.
	 * 
	 * @param myViewport A GeoBounds that the data the client is viewing is in
	 * @return Whether or not the data in the Viewport and the region it 
	 * belongs to intersect with this GeoBounds
	 */
	public boolean appearsInViewPort(final GeoBounds myViewport) {
		// Rectangles that only share an edge do not intersect. A viewport with zero or negative
		// extent intersects nothing.
		return rect.intersects(myViewport.rect);
	}
	
    
}
