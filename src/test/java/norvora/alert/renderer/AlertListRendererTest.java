/*
 * Checks the rendered alerts sample page: a title image, a title cell, and one row per message
 * holding its icon image and text, in page order. It also checks that the body is empty when the
 * page has no messages or has fewer image locations than messages.
 */
package norvora.alert.renderer;

import static norvora.util.client.view.SamplePages.render;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AlertListRendererTest {

  private static final String kEmptyBody = "<body></body>";

  @Test
  public void rendersTitleAndARowPerMessageWithItsIcon() throws Exception {
    final String html = render("alerts");
    assertTrue(html.contains("<div class=\"triageAlertImageTitle\">"
      + "<image src=\"../Images/alert_title.png\"></image></div>"));
    assertTrue(html.contains("<td>Urgent Alerts</td>"));
    assertTrue(html.contains("<tr><td><image src=\"../Images/alert_red.png\"></image></td>"
      + "<td>Client has no fixed address</td></tr><tr><td><image src=\"../Images/alert_amber.png\">"
      + "</image></td><td>Income check due</td></tr>"));
  }

  @Test
  public void rendersNothingWithoutMessagesOrWhenCountsDiffer() throws Exception {
    // Removing the red image location leaves fewer images than messages. String.replace renames
    // every "alert-message>" text, opening and closing tags alike, so the page has no messages.
    // Either way the body must be empty.
    assertTrue(render("alerts", "<alertImageLocation>../Images/alert_red.png</alertImageLocation>",
      "").contains(kEmptyBody));
    assertTrue(render("alerts", "alert-message>", "other>").contains(kEmptyBody));
  }
}
