/*
 * Checks the rendered find-client page: the search script in the head, labelled inputs for
 * reference, first name, middle initial and last name, a date-of-birth cell, and Search and New
 * Client actions in one two-column cell.
 */
package norvora.widget.render.findclient;

import static norvora.util.client.view.SamplePages.render;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FindClientRendererTest {

  @Test
  public void rendersLabelsInputsDateOfBirthActionsAndScript() throws Exception {
    final String html = render("find-client");
    assertTrue(html.contains("<head><script type=\"text/javascript\" "
      + "src=\"../CDEJ/jscript/SearchResults.js\"></script></head>"));
    // The key handler is asserted on these three inputs; for the middle initial only the label and
    // the input's class are checked.
    for (final String field : new String[] {"reference", "firstname", "lastname"}) {
      assertTrue(html.contains("<input class=\"" + field
        + "field\" onKeyPress=\"clickSearchButton(this);\">"));
    }
    assertTrue(html.contains("<td class=\"referencelabel\">Reference</td>"));
    assertTrue(html.contains("<td class=\"firstnamelabel\">First Name</td>"));
    assertTrue(html.contains("<td class=\"middleinitiallabel\">Middle Initial</td>"
      + "<td><input class=\"middleinitialfield\""));
    assertTrue(html.contains("<td class=\"lastnamelabel\">Last Name</td>"));
    // Here the key handler sits on the cell, not the input, and the input gets the generated id
    // __o3id0 with the sample date as its value.
    assertTrue(html.contains("<td class=\"dateofbirthlabel\">Date of Birth</td>"
      + "<td onKeyPress=\"clickSearchButton(this);\"><input id=\"__o3id0\" "
      + "name=\"__o3id0\" type=\"text\" value=\"1980-04-12\"></td>"));
    assertTrue(html.contains("<td class=\"findClientActions\" colspan=\"2\">"
      + "<span class=\"span\">Search | New Client</span></td>"));
  }
}
