package norvora.servlet.triage;

import java.util.ArrayList;

/**
 * A basic spatial cache bucket: a region of the map together with the
 * providers located within it.
 */
class Bucket extends GeoBounds {

	/**
	 * getProviderList returns this list itself, so callers see later additions.
	 */
	private final ArrayList<MappableProvider> providerList = new ArrayList<MappableProvider>();

	
	 /**
	  * Arguments follow GeoBounds order: min and max latitude, then min and max longitude.
	  */
	 Bucket(final double minLatitude,final double maxLatitude,final double minLongitude,final double maxLongitude) {
        super(minLatitude, maxLatitude, minLongitude, maxLongitude);
        
    }

    public void addProvider(final MappableProvider provider) {
       providerList.add(provider);
    }

    public ArrayList<MappableProvider> getProviderList() {
        return providerList;
    }
	
}
