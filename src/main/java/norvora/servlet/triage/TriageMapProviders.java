/*
 * Serves as JSON the providers near a map viewport given by north, south, east and west bounds. On
 * first use it builds a shared spatial cache: a grid of buckets over configured bounds, filled
 * from one server call that lists every provider. Each request collects every bucket whose
 * rectangle intersects the viewport and writes all of their providers under an items key.
 * refreshCache rebuilds the grid, and the new grid replaces the old one in a single assignment.
 */
package norvora.servlet.triage;

import norvora.interfaces.IntakeTriagePkg.IntakeTriage_getAllProvidersOfServices_TH;
import norvora.interfaces.TriageConfigPkg.TriageConfig_getBasicGoogleMap_TH;
import norvora.util.XmlTools;
import norvora.util.common.JDEException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.json.JSONArray;
import org.apache.commons.json.JSONException;
import org.apache.commons.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Servlet implementation class TriageMapProviders
 */
public class TriageMapProviders extends HttpServlet {

  private final static String kWest = "w";

  private final static String kEast = "e";

  private final static String kSouth = "s";

  private final static String kNorth = "n";

  private final static String kITEMS = "items";

  private static final long serialVersionUID = -1556537321238962422L;

  /*
   * Define the number of Segments, or buckets the MAP will be divided into.
   * The more buckets, the smaller the set of providers returned for a given
   * viewport.
   */
  private static int stNumVerticalBucket = 1;

  /**
   * With both counts at 1 the grid has a single bucket covering the whole configured area, so any
   * intersecting viewport gets every cached provider.
   */
  private static int stNumHorizontalBucket = 1;

  /**
   * Volatile so request threads see a grid only after it is fully built; it stays null until the
   * first populate succeeds.
   */
  private static volatile Bucket[][] stSpatialCache;

  /*
   * (non-Javadoc)
   * 
   * @see
   * 
   * javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest
   * , javax.servlet.http.HttpServletResponse)
   */
  @Override
  protected void doGet(final HttpServletRequest request,
    final HttpServletResponse response) throws ServletException, IOException {

    JSONObject returnObj;

    try {

      validateParameters(request);

      final Double n = Double.valueOf(request.getParameter(kNorth));
      final Double s = Double.valueOf(request.getParameter(kSouth));
      final Double e = Double.valueOf(request.getParameter(kEast));
      final Double w = Double.valueOf(request.getParameter(kWest));

      try {
        ensureCachePopulated();
      } catch (final JDEException ex) {
        ex.printStackTrace();
        throw new ServletException(ex);
      }

      returnObj = new JSONObject();
      final JSONArray returnData = new JSONArray();
      // Argument order is minLat, maxLat, minLng, maxLng, so south and north give the latitude
      // span and west and east give the longitude span.
      final GeoBounds clientViewPort = new GeoBounds(s, n, w, e);

      final List<Bucket> bucketList = getBucketsForViewPort(clientViewPort);
      // Whole buckets are returned, so results can include providers outside the viewport that sit
      // inside an intersecting bucket.
      for (final Bucket bucket : bucketList) {

        for (final MappableProvider provider : bucket.getProviderList()) {
          returnData.put(provider.toJsonObject());
        }
      }

      returnObj.put(kITEMS, returnData);

      // Set the proper content type in the response stream.
      response.setContentType("text/json-comment-filtered;charset=UTF-8");
      response.setHeader("Cache-Control", "no-cache");

      returnObj.write(response.getWriter());

      response.getWriter().flush();
      response.getWriter().close();

    } catch (final JSONException jsonEx) {
      throw new ServletException(jsonEx);
    }

  }

  private void validateParameters(HttpServletRequest request)
    throws ServletException {

    try {
      // Double.valueOf throws NullPointerException for an absent parameter and
      // NumberFormatException for bad text; the broad catch turns both into ServletException.
      Double.valueOf(request.getParameter(kNorth));
      Double.valueOf(request.getParameter(kSouth));
      Double.valueOf(request.getParameter(kEast));
      Double.valueOf(request.getParameter(kWest));
    } catch (Exception ex) {
      throw new ServletException(ex);
    }

  }

  private void ensureCachePopulated() throws JDEException, JSONException {

    // Not synchronized: concurrent first requests may each build a grid, and the last assignment
    // is the one kept.
    if (stSpatialCache == null) {
      populateCache();
    }
  }

  /**
   * Rebuilds the provider cache from the server's current provider list.
   * @throws JDEException
   * @throws JSONException 
   */
  public static void refreshCache() throws JDEException, JSONException {
    populateCache();
  }

  private static void populateCache() throws JDEException, JSONException {

    // Config bounds are fetched first; if that call or any later step throws, the current cache is
    // left unchanged.
    final Bucket[][] cache = initialiseCache(getConfiguredBounds());

    final IntakeTriage_getAllProvidersOfServices_TH th = 
      new IntakeTriage_getAllProvidersOfServices_TH();

    th.callServer();

    final String xmlResult = th.getFieldValue(0);

    // The first field value of the call is parsed as a JSON object holding an items array, one
    // entry per provider.
    final JSONObject jsonObj = new JSONObject(xmlResult);

    final JSONArray dataArray = jsonObj.getJSONArray(kITEMS);

    for (int i = 0; i < dataArray.length(); i++) {
      final MappableProvider provider = 
        new MappableProvider(dataArray.getJSONObject(i));

      for (int x = 0; x < stNumVerticalBucket; x++) {
        for (int y = 0; y < stNumHorizontalBucket; y++) {

          // Rectangle2D.contains includes the min edges and excludes the max edges. A provider
          // outside every bucket is stored nowhere and never returned.
          if (cache[x][y].containsProvider(provider)) {
            cache[x][y].addProvider(provider);
          }
        }
      }
    }
    // publish the cache only once it is complete
    stSpatialCache = cache;
  }

  private static GeoBounds getConfiguredBounds() throws JDEException {

    final TriageConfig_getBasicGoogleMap_TH th = 
      new TriageConfig_getBasicGoogleMap_TH();

    th.callServer();

    final String xmlString = th.getFieldValue(0);

    final Document xmlDoc = XmlTools.parseXmlText(xmlString);

    // Only the first config element is read; north-bound and south-bound give the latitude range,
    // east-bound and west-bound the longitude range.
    final Element configEle = 
      (Element) xmlDoc.getElementsByTagName("config").item(0);

    final double maxLatitude = 
      Double.valueOf(configEle.getAttribute("north-bound"));
    final double minLatitude = 
      Double.valueOf(configEle.getAttribute("south-bound"));
    final double maxLongitude = 
      Double.valueOf(configEle.getAttribute("east-bound"));
    final double minLongitude = 
      Double.valueOf(configEle.getAttribute("west-bound"));

    return new GeoBounds(minLatitude, maxLatitude, minLongitude, maxLongitude);
  }

  private static Bucket[][] initialiseCache(final GeoBounds geoBounds) {

    final Bucket[][] cache = 
      new Bucket[stNumVerticalBucket][stNumHorizontalBucket];
    // Latitude is split across columns (y) and longitude across rows (x). Example: lat 40 to 42
    // and lng -80 to -78 on a 2 by 2 grid give colWidth 1 and rowHeight 1. cache[0][1] then covers
    // lat 41 to 42 and lng -79 to -78, with row 0 holding the highest longitudes.
    final double colWidth = 
      (geoBounds.getMaxLat() - geoBounds.getMinLat()) / stNumHorizontalBucket;
    final double rowHeight = 
      (geoBounds.getMaxLng() - geoBounds.getMinLng()) / stNumVerticalBucket;

    for (int x = 0; x < stNumVerticalBucket; x++) {
      for (int y = 0; y < stNumHorizontalBucket; y++) {

        final double minLatitude = geoBounds.getMinLat() + y * colWidth;
        final double maxLatitude = minLatitude + colWidth;

        final double maxLongitude = geoBounds.getMaxLng() - x * rowHeight;
        final double minLongitude = maxLongitude - rowHeight;

        cache[x][y] = 
          new Bucket(minLatitude, maxLatitude, minLongitude, maxLongitude);
      }
    }
    return cache;
  }

  private List<Bucket> getBucketsForViewPort(final GeoBounds myViewport) {

    final List<Bucket> bucketList = new ArrayList<Bucket>();
    // The field is read once into a local, so a concurrent refresh cannot swap grids partway
    // through the scan.
    final Bucket[][] cache = stSpatialCache;

    for (int x = 0; x < stNumVerticalBucket; x++) {
      for (int y = 0; y < stNumHorizontalBucket; y++) {

        if (cache[x][y].appearsInViewPort(myViewport)) {
          bucketList.add(cache[x][y]);
        }
      }
    }
    return bucketList;
  }
}
