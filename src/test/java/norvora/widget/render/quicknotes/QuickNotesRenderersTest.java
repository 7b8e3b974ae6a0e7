/*
 * Checks the quicknotes widget and the notes-editor page. The widget must render a
 * mandatory-fields note, a labelled subject input, a textarea, and Save and Clear links whose
 * script calls take the generated ids of both inputs. The save call's note type and related ID
 * come from page parameters, and both are blanked if either is invalid. The editor loads its
 * scripts and initialises the textarea with a config file, height and width, using defaults when
 * parameters are missing.
 */
package norvora.widget.render.quicknotes;

import static norvora.util.client.view.SamplePages.render;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QuickNotesRenderersTest {

  private static String withParameters(final String relatedID, final String noteType)
    throws Exception {
    // Inserts value elements for /data/param/relatedID and /data/param/noteType just before the
    // page's closing tag.
    return render("quicknotes", "</page>", "<value path=\"/data/param/relatedID\">" + relatedID
      + "</value><value path=\"/data/param/noteType\">" + noteType + "</value></page>");
  }

  /**
   * The save call takes the note type before the related ID, the reverse of withParameters.
   */
  private static String saveAction(final String noteType, final String relatedID) {
    return "OnClick=\"quicknotes.save('Intake_addQuickNotesPage.do','" + noteType
      + "','__o3id0','__o3id1', '" + relatedID + "');\"";
  }

  @Test
  public void widgetRendersSubjectEditorAndButtons() throws Exception {
    final String html = render("quicknotes");
    assertTrue(html.contains("<div class=\"mandatory-icon-help-quicknotes\">"
      + "Fields marked with an asterisk are mandatory.</div>"));
    assertTrue(html.contains("<label class=\"label-class mandatory-label\" for=\"__o3id0\" "
      + "title=\"Subject\">Subject</label><input id=\"__o3id0\" name=\"__o3id0\" "
      + "title=\"Subject (mandatory)\" type=\"text\"><textarea id=\"__o3id1\" name=\"__o3id1\">"));
    // Without added parameters the sample page yields note type PT19001 and related ID 101.
    assertTrue(html.contains(saveAction("PT19001", "101")));
    assertTrue(html.contains("<span class=\"middle\">Save</span>"));
    assertTrue(html.contains("<a OnClick=\"quicknotes.reset('__o3id0','__o3id1');\""));
    assertTrue(html.contains("<span class=\"middle\">Clear</span>"));
    // With the Arabic locale, a right-to-left language in PlayerUtils, "(mandatory)" moves ahead
    // of "Subject" in the title.
    assertTrue(render("quicknotes", "locale=\"en\"", "locale=\"ar\"")
      .contains("title=\"(mandatory) Subject\""));
  }

  @Test
  public void saveActionTakesValidParametersAndBlanksInvalidOnes() throws Exception {
    assertTrue(withParameters("77", "PT19003").contains(saveAction("PT19003", "77")));
    // A related ID of 7x, or a note type of PT99999, blanks both arguments, not just the bad one.
    assertTrue(withParameters("7x", "PT19003").contains(saveAction("", "")));
    assertTrue(withParameters("77", "PT99999").contains(saveAction("", "")));
  }

  @Test
  public void editorRendersTextareaWithDefaultsOrParameters() throws Exception {
    final String html = render("notes-editor");
    assertTrue(html.contains("<script type=\"text/javascript\" "
      + "src=\"../cefwidgets/ckeditor/ckeditor.js\"></script><script type=\"text/javascript\" "
      + "src=\"../CDEJ/jscript/rte.js\"></script><script type=\"text/javascript\">dojo.addOnLoad("
      + "function(){ initialize('__o3id0', 'quicknote_settings.js', '70px', '80%')  });</script>"));
    assertTrue(html.contains("<textarea id=\"__o3id0\" name=\"__o3id0\">"
      + "Client called about rent.</textarea>"));
    // Removes WIDTH and replaces WIDTH_UNITS with CONFIG big.js and HEIGHT 9em. The expected call
    // then takes big.js and 9em, and the width falls back to 100%.
    final String defaults = render("notes-editor", "<parameter name=\"WIDTH\">80</parameter>",
      "", "<parameter name=\"WIDTH_UNITS\">PERCENT</parameter>",
      "<parameter name=\"CONFIG\">big.js</parameter><parameter name=\"HEIGHT\">9em</parameter>");
    assertTrue(defaults.contains("initialize('__o3id0', 'big.js', '9em', '100%')"));
  }
}
