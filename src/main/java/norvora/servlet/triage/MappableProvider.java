/*
 * Converts one provider entry from the server's JSON into a flat record of strings and gives it
 * back in two forms: a JSON object for the map client and a point used for spatial bucketing. The
 * constructor is the only place values are read. Missing keys become empty strings, which the
 * numeric and boolean parsers then either accept or reject. Coordinates are stored as text and
 * parsed again each time a point is requested.
 */
package norvora.servlet.triage;

import java.awt.geom.Point2D;

import org.apache.commons.json.JSONException;
import org.apache.commons.json.JSONObject;

public class MappableProvider {

  /**
   * Every field holds text, even numbers and flags, so toJsonObject writes them all as JSON
   * strings.
   */
  private String id;

  private String latitude;

  private String longitude;

  private String name;

  private String address;

  private String phoneNumber;

  private String emailAddress;

  private String webAddress;

  private String category;

  private String hasMultipleLocations;

  private String icon;

  private String iconHeight;

  private String iconWidth;

  private String serviceOfferingID;
  
  private String providerID;
  
  /**
   * MappableProvider Constructor; creates a MappableProvider 
   * object from a JSONObject 
   * @param service The JSONObject containing the MappableProvider data
   */
  public MappableProvider(final JSONObject service) {
    
    // A parse failure stops construction at that step. lat, lng and serviceID must hold numbers,
    // because the empty string from a missing key makes Double.valueOf or Long.valueOf throw
    // NumberFormatException.
    setAddress(getValueDefaultEmptyString(service, "address"));
    setCategory(getValueDefaultEmptyString(service, "category"));
    // Boolean.valueOf gives true only for "true" in any letter case, so a missing key, "" or "yes"
    // all store "false".
    setHasMultipleLocations(
      Boolean.valueOf(getValueDefaultEmptyString(service, "hasMultipleLocations")));
    setLatitude(Double.valueOf(getValueDefaultEmptyString(service, "lat")));
    setLongitude(Double.valueOf(getValueDefaultEmptyString(service, "lng")));
    setName(getValueDefaultEmptyString(service, "name"));
    // serviceID must be a whole number: "12" stores "12", while "12.5" throws
    // NumberFormatException.
    setID(Long.valueOf(getValueDefaultEmptyString(service, "serviceID")));
    setPhoneNumber(getValueDefaultEmptyString(service, "phone"));
    setServiceOfferingID(getValueDefaultEmptyString(service, "serviceOfferingID"));
    setProviderID(getValueDefaultEmptyString(service, "providerID"));
    setWebAddress(getValueDefaultEmptyString(service, "web"));

  }

  private String getValueDefaultEmptyString(final JSONObject json,
      final String key) {
    // optString returns the default when the key is absent, so a missing key yields a string
    // instead of an exception.
    return json.optString(key, "");
  }

  private void setLatitude(final Double latitude) {
    // The value goes through double on the way in, so text such as "51" is stored as "51.0".
    this.latitude = Double.toString(latitude.doubleValue());
  }
  
  private void setServiceOfferingID(final String serviceOfferingID) {
    this.serviceOfferingID = serviceOfferingID;
  }
  
  private void setProviderID(final String providerID) {
    this.providerID = providerID;
  }
  
  String getServiceOfferingID() {
    return this.serviceOfferingID;
  }
  
  String getProviderID() {
    return this.providerID;
  }

  String getLatitude() {
    return latitude;
  }

  private void setLongitude(final Double longitude) {
    this.longitude = Double.toString(longitude.doubleValue());
  }

  String getLongitude() {
    return longitude;
  }

  private void setName(final String name) {
    this.name = name;
  }

  private String getName() {
    return name;
  }

  private void setAddress(final String address) {
    this.address = address;
  }

  private String getAddress() {
    return address;
  }

  private void setPhoneNumber(final String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  private String getPhoneNumber() {
    return phoneNumber;
  }

  private void setEmailAddress(final String emailAddress) {
    this.emailAddress = emailAddress;
  }

  private String getEmailAddress() {
    return emailAddress;
  }

  private void setWebAddress(final String webAddress) {
    this.webAddress = webAddress;
  }

  private String getWebAddress() {
    return webAddress;
  }

  private void setCategory(final String category) {
    this.category = category;
  }

  private String getCategory() {
    return category;
  }

  private void setHasMultipleLocations(final Boolean hasMultipleLocations) {
    this.hasMultipleLocations = hasMultipleLocations.toString();
  }

  private String getHasMultipleLocations() {
    return hasMultipleLocations;
  }

  private void setID(final Long id) {
    this.id = Long.toString(id.longValue());
  }

  private String getID() {
    return id;
  }

  private void setIcon(final String icon) {
    this.icon = icon;
  }

  private String getIcon() {
    return icon;
  }

  private void setIconHeight(final String iconHeight) {
    this.iconHeight = iconHeight;
  }

  private String getIconHeight() {
    return iconHeight;
  }

  private void setIconWidth(final String iconWidth) {
    this.iconWidth = iconWidth;
  }

  private String getIconWidth() {
    return iconWidth;
  }

  /**
   * Output keys mostly mirror the input keys, but the icon goes out under iconLocation.
   */
  public JSONObject toJsonObject() {

    final JSONObject json = new JSONObject();

    try {
      json.put("lat", getLatitude());
      json.put("lng", getLongitude());
      json.put("name", getName());
      json.put("address", getAddress());
      json.put("phone", getPhoneNumber());
      json.put("email", getEmailAddress());
      json.put("web", getWebAddress());
      json.put("category", getCategory());
      json.put("hasMultipleLocations", getHasMultipleLocations());
      json.put("serviceID", getID());
      json.put("iconLocation", getIcon());
      json.put("iconHeight", getIconHeight());
      json.put("iconWidth", getIconWidth());
      json.put("serviceOfferingID", getServiceOfferingID());
      json.put("providerID", getProviderID());
      
    } catch (final JSONException e) {
      // A JSONException is printed and swallowed, so the caller gets the object holding only the
      // keys put before the failure.
      e.printStackTrace();
    }

    return json;
  }

  /**
   * Latitude becomes x and longitude y, the same axes GeoBounds uses for its rectangle, so
   * containsProvider compares like with like.
   */
  public Point2D.Double getPoint() {
    return new Point2D.Double(Double.valueOf(getLatitude()).doubleValue(),
      Double.valueOf(getLongitude()).doubleValue());
  }

}
