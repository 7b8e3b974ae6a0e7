/*
 * Runs the TriageMapProviders servlet in an embedded Jetty server, shared by every test in the
 * class, and checks its JSON feed over HTTP. A viewport given as n, s, e and w bounds returns the
 * providers inside it with all their fields, and a viewport elsewhere returns none. A missing or
 * non-numeric bound gives status 500. The tests also expect refreshCache to reread the data folder
 * named by the norvora.server.data property, and overlapping refreshes to leave each request with
 * exactly the two sample providers.
 */
package norvora.servlet.triage;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The provider map feed, served by the servlet in a real container.
 */
public class TriageMapProvidersTest {

  /**
   * The bounds enclose the first sample provider at lat 42.36, lng -71.06: 42.3 < 42.36 < 42.4 and
   * -71.2 < -71.06 < -71.0.
   */
  private static final String kInside = "n=42.4&s=42.3&e=-71.0&w=-71.2";

  private static Server stServer;

  @BeforeClass
  public static void startServer() throws Exception {
    // Port 0 lets the system pick a free port; get reads it back through getURI().getPort().
    stServer = new Server(0);
    final ServletContextHandler handler = new ServletContextHandler();
    handler.addServlet(TriageMapProviders.class, "/TriageMapProviders");
    stServer.setHandler(handler);
    stServer.start();
  }

  @AfterClass
  public static void stopServer() throws Exception {
    stServer.stop();
  }

  private static HttpURLConnection get(final String query) throws IOException {
    return (HttpURLConnection) new URL("http://localhost:"
      + stServer.getURI().getPort() + "/TriageMapProviders?" + query)
      .openConnection();
  }

  private static JSONArray items(final String query) throws IOException {
    final HttpURLConnection connection = get(query);
    // The status is asserted before the body is read, so an error response fails here with a clear
    // message rather than as an IOException from getInputStream.
    assertEquals(200, connection.getResponseCode());
    try (InputStream in = connection.getInputStream()) {
      return new JSONObject(new String(in.readAllBytes(),
        StandardCharsets.UTF_8)).getJSONArray("items");
    }
  }

  @Test
  public void viewportInsideBoundsAnswersTheProvidersInsideThem()
    throws Exception {
    final JSONArray items = items(kInside);
    assertEquals(2, items.length());
    final JSONObject first = items.getJSONObject(0);
    assertEquals("1001", first.getString("serviceID"));
    assertEquals("Harbor Food Pantry", first.getString("name"));
    assertEquals("42.36", first.getString("lat"));
    assertEquals("-71.06", first.getString("lng"));
    assertEquals("12 Pier St", first.getString("address"));
    assertEquals("555-0101", first.getString("phone"));
    assertEquals("http://harbor.example", first.getString("web"));
    assertEquals("Food", first.getString("category"));
    assertEquals("SO1", first.getString("serviceOfferingID"));
    assertEquals("P1", first.getString("providerID"));
    assertEquals("1002", items.getJSONObject(1).getString("serviceID"));
  }

  @Test
  public void viewportOutsideBoundsAnswersNoItems() throws Exception {
    // These bounds lie far from the sample coordinates near 42, -71, so the feed must return an
    // empty items array rather than an error.
    assertEquals(0, items("n=10&s=9&e=5&w=4").length());
  }

  @Test
  public void missingOrNonNumericBoundIsAnError() throws Exception {
    // The first query lacks w and the second has a non-numeric n; both must fail with 500. get is
    // used directly because items would assert 200.
    assertEquals(500, get("n=42.4&s=42.3&e=-71.0").getResponseCode());
    assertEquals(500, get("n=north&s=42.3&e=-71.0&w=-71.2").getResponseCode());
  }

  @Test
  public void refreshCacheRereadsTheProviderList() throws Exception {
    // The first request loads the cache from the default folder, so the answer after refreshCache
    // shows a reread, not a first load.
    items(kInside);
    final Path folder = Files.createTempDirectory("server-data");
    // The temporary folder keeps the sample map configuration, so only the provider list differs
    // from the default data.
    Files.copy(Paths.get("stubs/data/TriageConfig_getBasicGoogleMap.xml"),
      folder.resolve("TriageConfig_getBasicGoogleMap.xml"));
    Files.write(folder.resolve("IntakeTriage_getAllProvidersOfServices.json"),
      ("{\"items\":[{\"serviceID\":\"7\",\"lat\":\"42.3\",\"lng\":\"-71.1\","
        + "\"name\":\"New Clinic\"}]}").getBytes(StandardCharsets.UTF_8));
    // DataFolderCall reads this property on each server call, so the refresh below reads from the
    // new folder.
    System.setProperty("norvora.server.data", folder.toString());
    try {
      TriageMapProviders.refreshCache();
      final JSONArray items = items(kInside);
      assertEquals(1, items.length());
      assertEquals("New Clinic", items.getJSONObject(0).getString("name"));
    } finally {
      // The property is cleared and the cache refreshed again so that later tests see the two
      // sample providers, not New Clinic.
      System.clearProperty("norvora.server.data");
      TriageMapProviders.refreshCache();
    }
  }

  @Test
  public void requestsDuringConcurrentRefreshesAnswerEachProviderOnce()
    throws Exception {
    // Sixteen of these tasks run on eight threads, so one task's refresh overlaps other tasks'
    // requests.
    final Callable<Integer> refreshAndGet = () -> {
      TriageMapProviders.refreshCache();
      return items(kInside).length();
    };
    final ExecutorService pool = Executors.newFixedThreadPool(8);
    try {
      final List<Future<Integer>> answers =
        pool.invokeAll(Collections.nCopies(16, refreshAndGet));
      for (final Future<Integer> answer : answers) {
        // Each answer must hold exactly 2 items: a request during a refresh may neither see
        // duplicated providers nor an emptied list.
        assertEquals(Integer.valueOf(2), answer.get());
      }
    } finally {
      pool.shutdown();
    }
    // Once all refreshes are done, the cache must still return the two sample providers.
    assertEquals(2, items(kInside).length());
  }
}
