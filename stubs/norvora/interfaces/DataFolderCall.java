/*
 * Stand-in for the application server behind the norvora.interfaces..._TH
 * calls. The server is not rebuilt: each call answers with the text of its
 * own file in a data folder, named by the system property
 * "norvora.server.data" (default: the sample folder stubs/data).
 */
package norvora.interfaces;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import norvora.util.common.JDEException;

/**
 * A server call that answers from a file of the data folder.
 */
public abstract class DataFolderCall {

  private final String fileName;

  private String result;

  /**
   * @param fileName the file in the data folder that answers this call
   */
  protected DataFolderCall(final String fileName) {
    this.fileName = fileName;
  }

  /**
   * Calls the server: reads the call's answer from the data folder.
   *
   * @throws JDEException when the answer can't be read
   */
  public void callServer() throws JDEException {
    final String folder = System.getProperty("norvora.server.data", "stubs/data");
    try {
      result = new String(Files.readAllBytes(Paths.get(folder, fileName)),
        StandardCharsets.UTF_8);
    } catch (final IOException e) {
      throw new JDEException("Server call failed: " + fileName, e);
    }
  }

  /**
   * @param index the index of the answer's field; the calls here answer one
   * @return the field's value from the last call
   */
  public String getFieldValue(final int index) {
    return result;
  }
}
