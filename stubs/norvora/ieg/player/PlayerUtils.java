/*
 * Stand-in for the client framework's norvora.ieg.player.PlayerUtils.
 */
package norvora.ieg.player;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Presentation helpers.
 */
public final class PlayerUtils {

  private static final List<String> kRightToLeft =
    Arrays.asList("ar", "he", "iw", "fa", "ur");

  private PlayerUtils() {
  }

  /**
   * @param locale the page's locale
   * @return "rtl" for Arabic, Hebrew, Persian and Urdu; else "ltr"
   */
  public static String getHtmlPresentationDirection(final Locale locale) {
    return kRightToLeft.contains(locale.getLanguage()) ? "rtl" : "ltr";
  }
}
