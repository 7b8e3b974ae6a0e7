/*
 * Renders the quicknotes-frame page twice and checks that each render holds an iframe whose name
 * repeats its id, via the \1 backreference. The two ids must differ, so each render gets its own
 * frame id.
 */
package norvora.smartpanel.renderer;

import static norvora.util.client.view.SamplePages.render;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class AdvisorAndQuickNotesTest {

  private static final Pattern kFrame = Pattern.compile(
    "<iframe frameborder=\"0\" id=\"(\\w+)\" name=\"\\1\" src=\"[^\"]+\" style=\"[^\"]+\"></iframe>");

  @Test
  public void rendersTheQuickNotesFrameWithAUniqueID() throws Exception {
    final Matcher first = kFrame.matcher(render("quicknotes-frame"));
    final Matcher second = kFrame.matcher(render("quicknotes-frame"));
    assertTrue(first.find());
    assertTrue(second.find());
    assertNotEquals(first.group(1), second.group(1));
  }
}
