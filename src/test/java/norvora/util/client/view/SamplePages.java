package norvora.util.client.view;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Renders the sample page files of stubs/pages as the host does.
 */
public final class SamplePages {

  private SamplePages() {
  }

  /**
   * @param name the page file's name, without ".xml"
   * @param replacements pairs of a text of the page and what replaces it
   * @return the HTML page rendered
   */
  public static String render(final String name, final String... replacements)
    throws Exception {
    // The path is relative to the working directory, so tests must run from the project root.
    String page = new String(Files.readAllBytes(Paths.get("stubs/pages", name + ".xml")),
      StandardCharsets.UTF_8);
    // Replacements run in order, each on the result of the one before. An odd count throws at i +
    // 1.
    for (int i = 0; i < replacements.length; i += 2) {
      page = page.replace(replacements[i], replacements[i + 1]);
    }
    return RenderPage.render(page);
  }
}
