package norvora.widget.render.triage;

import norvora.util.client.ClientException;
import norvora.util.client.domain.render.view.AbstractViewRenderer;
import norvora.util.client.model.Field;
import norvora.util.client.path.util.ClientPaths;
import norvora.util.client.view.RendererContext;
import norvora.util.client.view.RendererContract;
import norvora.util.common.path.DataAccessException;
import norvora.util.common.path.Path;
import norvora.util.common.plugin.PlugInException;
import norvora.util.common.util.JavaScriptEscaper;
import norvora.util.dom.html2.HTMLUtils;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

/**
 * This allows types as well as services to be selected so that they
 * can be displayed on the map.
 */
public class GoogleMapsViewServicesByTypeRenderer extends AbstractViewRenderer {

  /**
   * Attribute name under which the map DIV's generated identifier is set.
   */
  private static final String ID = "id"; //$NON-NLS-1$

  /**
   * Prefix of the application resource keys used for the localised messages.
   */
  private final static String propertiesFileName = "GoogleMapsViewServicesByTypeRenderer"; //$NON-NLS-1$

  @Override
  public void render(final Field field, final DocumentFragment host,
    final RendererContext rendererContext, final RendererContract contract)
    throws ClientException, DataAccessException, PlugInException {

    String localeParameter = ""; //$NON-NLS-1$
    if (getLocale() != null) {
      // Locale.toString uses the underscore form, so a UK English locale gives "&hl=en_GB". With
      // no locale this parameter stays an empty string.
      localeParameter = "&hl=" + getLocale().toString(); //$NON-NLS-1$
    }
    // The map DIV is created first because its generated ID is needed by the initGoogleMap call
    // emitted at the end.
    final String mapID = createMap(host);

    final Path rootPath = field.getBinding().getSourcePath();
    final String concernRoleID = rendererContext.getDataAccessor()
      .get(rootPath.extendPath("/root/@concernRoleID")); //$NON-NLS-1$

    // store the values of the configuration parameters
    String zoomLevel = ""; //$NON-NLS-1$
    String centerLatitude = ""; //$NON-NLS-1$
    String centerLongitude = ""; //$NON-NLS-1$

    final Path apiKeyPath = field.getBinding().getSourcePath()
      .extendPath(TriageRendererConst.kMapApi);
    final String mapKey = rendererContext.getDataAccessor()
      .get(apiKeyPath);

    final Path configPath = field.getBinding().getSourcePath()
      .extendPath(TriageRendererConst.kMapConfig);

    // Without config, the zoom and centre values stay empty strings.
    if (!configPath.isEmpty()) {
      zoomLevel = rendererContext.getDataAccessor().get(
        configPath.extendPath("@zoom-level")); //$NON-NLS-1$
      centerLatitude = rendererContext.getDataAccessor().get(
        configPath.extendPath("@center-latitude")); //$NON-NLS-1$
      centerLongitude = rendererContext.getDataAccessor().get(
        configPath.extendPath("@center-longitude")); //$NON-NLS-1$
    }

    // store the values of the geographic bias parameters
    final Path geoBiasPath = field.getBinding().getSourcePath()
      .extendPath("map/geo-bias-config"); //$NON-NLS-1$
    final String north = rendererContext.getDataAccessor()
      .get(geoBiasPath.extendPath("/north")); //$NON-NLS-1$
    final String south = rendererContext.getDataAccessor()
      .get(geoBiasPath.extendPath("/south")); //$NON-NLS-1$
    final String east = rendererContext.getDataAccessor()
      .get(geoBiasPath.extendPath("/east")); //$NON-NLS-1$
    final String west = rendererContext.getDataAccessor()
      .get(geoBiasPath.extendPath("/west")); //$NON-NLS-1$

    // Retrieve the values of the messages from the message resource for use in
    // the javascript. Note that these will be localised.
    final StringBuffer scriptText = new StringBuffer();

    // Each message key is looked up as "<prefix>[key]", e.g.
    // "GoogleMapsViewServicesByTypeRenderer[Error.Text]".
    final String moreInfoLinkText = rendererContext.getDataAccessor()
      .get(ClientPaths.APP_PROP_RESOURCE_PATH.extendPath(
        propertiesFileName + "[More.Information.Link.Text]")); //$NON-NLS-1$
    final String createReferralText = rendererContext
      .getDataAccessor().get(ClientPaths.APP_PROP_RESOURCE_PATH
        .extendPath(propertiesFileName + "[New.Referral.Text]")); //$NON-NLS-1$
    final String addressNotInRangeText = rendererContext
      .getDataAccessor().get(ClientPaths.APP_PROP_RESOURCE_PATH.extendPath(
        propertiesFileName + "[Address.Not.In.Range.Text]")); //$NON-NLS-1$
    final String addressNotFoundText = rendererContext
      .getDataAccessor().get(ClientPaths.APP_PROP_RESOURCE_PATH
        .extendPath(propertiesFileName + "[Address.Not.Found.Text]")); //$NON-NLS-1$
    final String searchResultEmptyText = rendererContext
      .getDataAccessor()
      .get(ClientPaths.APP_PROP_RESOURCE_PATH.extendPath(
        propertiesFileName + "[Search.Result.Empty.Text]")); //$NON-NLS-1$
    final String messageListText = rendererContext.getDataAccessor()
      .get(ClientPaths.APP_PROP_RESOURCE_PATH
        .extendPath(propertiesFileName + "[Message.List.Text]")); //$NON-NLS-1$
    final String errorText = rendererContext.getDataAccessor().get(
      ClientPaths.APP_PROP_RESOURCE_PATH.extendPath(
        propertiesFileName + "[Error.Text]")); //$NON-NLS-1$

    // Atempt to set the zoom level in the javascript.
    if (!(zoomLevel.length() == 0)) {
      // Zoom is emitted only when configured, so an empty value never produces "zoomLevel=;".
      scriptText.append("zoomLevel=" + zoomLevel + ";"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    // Message texts are escaped and wrapped in single quotes because they are free text. The
    // coordinates below are inserted unquoted, so the model must hold plain numbers for them.
    scriptText.append("var MORE_INFO_LINK_TEXT = '" //$NON-NLS-1$
      + JavaScriptEscaper.escapeText(moreInfoLinkText, true) + "';"); //$NON-NLS-1$
    scriptText.append("var CREATE_REFERRAL_TEXT = '" //$NON-NLS-1$
      + JavaScriptEscaper.escapeText(createReferralText, true) + "';"); //$NON-NLS-1$
    scriptText.append("var ADDRESS_NOT_IN_RANGE_TEXT = '" //$NON-NLS-1$
      + JavaScriptEscaper.escapeText(addressNotInRangeText, true) + "';"); //$NON-NLS-1$
    scriptText.append("var ADDRESS_NOT_FOUND_TEXT = '" //$NON-NLS-1$
      + JavaScriptEscaper.escapeText(addressNotFoundText, true) + "';"); //$NON-NLS-1$
    scriptText.append("var SEARCH_RESULT_EMPTY_TEXT = '" //$NON-NLS-1$
      + JavaScriptEscaper.escapeText(searchResultEmptyText, true) + "';"); //$NON-NLS-1$
    scriptText.append("var MESSAGE_LIST_TEXT = '" //$NON-NLS-1$
      + JavaScriptEscaper.escapeText(messageListText, true) + "';"); //$NON-NLS-1$
    scriptText.append("var ERROR_TEXT = '" //$NON-NLS-1$
      + JavaScriptEscaper.escapeText(errorText, true) + "';"); //$NON-NLS-1$
    // Setup the center coordinates
    scriptText.append("var centerLatitude=" + centerLatitude + ";"); //$NON-NLS-1$ //$NON-NLS-2$
    scriptText.append("var centerLongitude=" + centerLongitude + ";"); //$NON-NLS-1$ //$NON-NLS-2$

    // Set up the bias code
    scriptText.append("var latLngBounds='';"); //$NON-NLS-1$
    scriptText.append("var sw = '';"); //$NON-NLS-1$
    scriptText.append("var ne = '';"); //$NON-NLS-1$
    // LatLngBounds takes the south-west corner first and the north-east corner second. South/west
    // and north/east must stay paired in this order.
    scriptText.append(
      "sw = new google.maps.LatLng(" + south + ", " + west + ");"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    scriptText
      .append("ne = new google.maps.LatLng(" + north + ", " + east + ");"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    scriptText
      .append("latLngBounds = new google.maps.LatLngBounds(sw, ne);"); //$NON-NLS-1$

    // Declares a global constructor whose objects start with an empty url and displayText.
    scriptText.append("function linkObject(){ "); //$NON-NLS-1$
    scriptText.append("this.url='';"); //$NON-NLS-1$
    scriptText.append("this.displayText=''; }"); //$NON-NLS-1$

    // include the javascript variables to configure the map
    rendererContext.includeScripts("text/javascript", //$NON-NLS-1$
      new String[] {scriptText.toString()});
    // include trigge behaviours file.
    rendererContext.includeScriptURIs("text/javascript", //$NON-NLS-1$
      new String[] {"../CDEJ/jscript/triage-behaviors.js"}); //$NON-NLS-1$
    // include the libraries and javascript to retrieve the data
    rendererContext.includeScriptURIs("text/javascript", new String[] { //$NON-NLS-1$
      "https://maps.googleapis.com/maps/api/js?v=3&sensor=false&key=" //$NON-NLS-1$
        + mapKey + "&language=" //$NON-NLS-1$
        + localeParameter, "../CDEJ/jscript/googlemap.js", //$NON-NLS-1$
      "../CDEJ/jscript/services_by_type_googlemap.js"}); //$NON-NLS-1$

    // set the concernRoleID so that the listener can retrieve the service information
    rendererContext.includeScripts("text/javascript", //$NON-NLS-1$
      new String[] {"dojo.addOnLoad(function (){initConcernRoleID(\"" + //$NON-NLS-1$
        concernRoleID + "\");});"}); //$NON-NLS-1$

    // dojo.addOnLoad defers these calls until the page has loaded, so the DIV carrying mapID is in
    // the document when initGoogleMap runs.
    rendererContext.includeScripts("text/javascript", //$NON-NLS-1$
      new String[] {"dojo.addOnLoad(function " + //$NON-NLS-1$
        "(){initGoogleMap(\"" + mapID + "\");});"});//$NON-NLS-1$//$NON-NLS-2$
  }

  /**
   * Creates the DIV element that contains the map.
   *
   * @param host
   * @return the ID of the map element
   */
  protected String createMap(final DocumentFragment host) {

    // Return the DIV element to contain the map.
    final Element map = host.getOwnerDocument()
      .createElement(TriageRendererConst.kHTMLDivTag);
    // The same ID is set on the DIV and returned, which is how the caller's script finds this
    // element.
    final String mapID = HTMLUtils.getUniqueID();

    // Get the map style from an Application Resource. This allows it
    // to be re-configured for specific projects.
    final String cssProperty = getProperty("map-style");//$NON-NLS-1$

    // Set up the attributes.
    map.setAttribute(ID, mapID);
    // The class comes from the "map-style" property, so the map's size and look are set by CSS
    // rather than in code.
    map.setAttribute(TriageRendererConst.kHTMLClass, cssProperty);
    host.appendChild(map);
    return mapID;
  }

}
