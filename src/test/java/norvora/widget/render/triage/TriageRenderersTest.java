/*
 * Checks the triage pages. The services map must emit a div with a generated __uid id and script
 * variables for the localized texts, zoom and centre. It must also emit the map's south-west and
 * north-east corners, the Maps API script with key and language, and calls passing the concern
 * role and the div id. An apostrophe in a localized text must come out escaped. The services list
 * shows a search box, a title with the selection limit and a checkbox per offering;
 * map-and-services puts the list and map side by side.
 */
package norvora.widget.render.triage;

import static norvora.util.client.view.SamplePages.render;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

public class TriageRenderersTest {

  /**
   * The variables both the services-map and map-and-services pages must emit: zoom, the localized
   * texts and the centre 42.36, -71.06.
   */
  private static final String kMapScript = "zoomLevel=11;var MORE_INFO_LINK_TEXT = "
    + "'More information';var CREATE_REFERRAL_TEXT = 'New referral';"
    + "var ADDRESS_NOT_IN_RANGE_TEXT = 'The address is outside the area of the map.';"
    + "var ADDRESS_NOT_FOUND_TEXT = 'The address was not found.';"
    + "var SEARCH_RESULT_EMPTY_TEXT = 'No services were found.';"
    + "var MESSAGE_LIST_TEXT = 'Messages';var ERROR_TEXT = 'The map could not be loaded.';"
    + "var centerLatitude=42.36;var centerLongitude=-71.06;";

  /**
   * The first offering's entry: checked, numbered 1, with its reference SO1 passed to boxclick and
   * shown with its name and icon.
   */
  private static final String kListEntry = "<input checked=\"yes\" id=\"SO1box\" "
    + "listitemnumber=\"1\" onclick=\"boxclick(this, 'SO1')\" reference=\"SO1\" "
    + "style=\"margin-left: 3px;\" type=\"checkbox\"><span class=\"serviceName\">Food Pantry"
    + "</span><span class=\"serviceIcon\"><img src=\"../Images/food.png\"></span>";

  @Test
  public void servicesMapRendersTheMapDivAndItsScripts() throws Exception {
    final String html = render("services-map");
    assertTrue(html.contains(kMapScript));
    assertTrue(html.contains("sw = new google.maps.LatLng(42.2, -71.3);"
      + "ne = new google.maps.LatLng(42.5, -70.9);"));
    assertTrue(html.contains("src=\"https://maps.googleapis.com/maps/api/js?v=3&sensor=false"
      + "&key=sample-key&language=&hl=en\""));
    assertTrue(html.contains("initConcernRoleID(\"5001\");"));
    assertTrue(html.contains("initGoogleMap(\"__uid"));
    // matches needs the whole text to fit, hence the leading and trailing .*; since . skips line
    // terminators, the HTML must contain no line breaks.
    assertTrue(html.matches(".*<body><div class=\"triage-map\" id=\"__uid\\d+\"></div>.*"));
  }

  @Test
  public void servicesMapEscapesAnApostropheInALocalizedText() throws Exception {
    // a localized text, ahead of the project's texts on the class path
    final Path texts = Paths.get(TriageRenderersTest.class.getProtectionDomain()
      .getCodeSource().getLocation().toURI())
      .resolve("GoogleMapsViewServicesByTypeRenderer.properties");
    // The file goes into the test classes' location, resolved from this class's code source, and
    // is written as ISO-8859-1, the standard encoding of properties files.
    Files.write(texts, "Address.Not.Found.Text=L'adresse est introuvable."
      .getBytes(StandardCharsets.ISO_8859_1));
    try {
      // The Java literal \\' is a backslash then an apostrophe, so the text stays one
      // single-quoted JavaScript string.
      assertTrue(render("services-map").contains(
        "var ADDRESS_NOT_FOUND_TEXT = 'L\\'adresse est introuvable.';"));
    } finally {
      // Deleting it in finally lets later renders get the project's own text again.
      Files.delete(texts);
    }
  }

  @Test
  public void servicesListRendersAnEntryPerOfferingWithTheFirstChecked() throws Exception {
    final String html = render("services-list");
    assertTrue(html.contains("value=\"Enter an address\""));
    assertTrue(html.contains("<span class=\"triageButtonDiv\">Go</span>"));
    assertTrue(html.contains("<span class=\"servicesTitleBold\">Services</span>"
      + "<span class=\"servicesTitle\">(select up to 2)</span>"));
    assertTrue(html.contains(kListEntry));
    assertTrue(html.contains("<a class=\"bhv-open\" href=\"#help-0\" title=\"Show the "
      + "description\"><img class=\"openDescriptionLink\" src=\"../Images/blank.gif\"></a>"));
    assertTrue(html.contains("<a name=\"help-0\">Weekly groceries</a>"));
    // The second offering is also checked, while the third, numbered 3, is not.
    assertTrue(html.contains("<input checked=\"yes\" id=\"SO2box\""));
    assertTrue(html.contains("<input id=\"SO3box\" listitemnumber=\"3\""));
    assertTrue(html.contains("cm.addBehavior('collapsibleDescription');"));
  }

  @Test
  public void mapAndServicesRendersTheListAndTheMap() throws Exception {
    final String html = render("map-and-services");
    assertTrue(html.contains("<body><div><table cellpadding=\"0\" cellspacing=\"0\">"
      + "<col width=\"25%\"><col width=\"70%\"><tr><td>"
      + "<div class=\"triageSearchBox\">"));
    assertTrue(html.contains(kListEntry));
    // The list cell must come before the map cell, whose div has a generated __uid id, closing the
    // page's table.
    assertTrue(html.matches(".*</div></td><td><div class=\"triage-map\" id=\"__uid\\d+\">"
      + "</div></td></tr></table></div></body>.*"));
    assertTrue(html.contains(kMapScript));
  }
}
