package norvora.widget.render.intake;

import static norvora.util.client.view.SamplePages.render;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import norvora.util.common.path.DataAccessException;

import org.junit.Test;

public class IntakeRenderersTest {

  private static final String kTick = "<td align=\"right\" style=\"width:10px; "
    + "background-color: #f1f4fe\"><img align=\"right\" alt=\"Completed\" "
    + "src=\"../Images/to_do_tick.png\"></td>";

  private static final String kNoTick = "<td style=\"width:10px; background-color: #f1f4fe\"></td>";

  /**
   * Builds the three cells of one item, so the expected rows can be assembled in order.
   */
  private static String item(final String tick, final String text) {
    return tick + "<td class=\"inner-table-td-for-space-class\" style=\"background-color: "
      + "#f1f4fe\"></td><td style=\"background-color: #f1f4fe\"><span class=\"advice-item\">"
      + text + "</span></td>";
  }

  @Test
  public void toDoListRendersItemsThreeToARowWithTicksAndCounts() throws Exception {
    final String html = render("todo");
    // Four items with two ticks: the first row holds three, the second holds the fourth, giving "4
    // tasks, 2 completed".
    assertTrue(html.contains("<tr>" + item(kTick, "Verify identity")
      + item(kNoTick, "Record income") + item(kTick, "Check housing") + "</tr><tr>"
      + item(kNoTick, "Book interview") + "</tr></table>"));
    assertTrue(html.contains("<span class=\"th-col-Two-img\" style=\"font-family: "
      + "Tahoma; color: #000000;\">To-Do List</span>"));
    assertTrue(html.contains(">4 tasks, 2 completed</font>"));
  }

  @Test
  public void timerShowsItsNameAndARedOrOrangeImage() throws Exception {
    assertTrue(render("timer").contains(">Decision due</td><td ALIGN=\"RIGHT\" style="
      + "\"background: none; border-bottom: 0px\" width=\"15%\"><img alt=\"Time is over\" "
      + "src=\"../Images/icon_time_over.png\" tabindex=\"-1\"></td>"));
    // The sample's code TC19002 gives the over image; swapping it for TC19003 gives the reaching
    // image, and TC19001 gives the name with no image at all.
    assertTrue(render("timer", "TC19002", "TC19003").contains("<img alt=\"Time is running "
      + "out\" src=\"../Images/icon_time_reaching.png\" tabindex=\"-1\">"));
    final String neither = render("timer", "TC19002", "TC19001");
    assertTrue(neither.contains(">Decision due</td>"));
    assertFalse(neither.contains("<img"));
  }

  @Test(expected = DataAccessException.class)
  public void timerWithMalformedXmlFailsAsADataError() throws Exception {
    // Cutting the closing bracket of </timer> makes the XML ill-formed.
    render("timer", "</timer>", "</timer");
  }
}
