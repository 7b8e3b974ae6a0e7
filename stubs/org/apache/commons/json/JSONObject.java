/*
 * Stand-in for IBM's org.apache.commons.json.JSONObject, which no registry
 * serves: a thin replacement that hands the work on to org.json.
 */
package org.apache.commons.json;

import java.io.Writer;

/**
 * A JSON object.
 */
public class JSONObject {

  final org.json.JSONObject json;

  /**
   * Creates an empty object.
   */
  public JSONObject() {
    this(new org.json.JSONObject());
  }

  /**
   * Parses an object from its JSON text.
   *
   * @param text the JSON text
   * @throws JSONException when the text is not a JSON object
   */
  public JSONObject(final String text) throws JSONException {
    try {
      json = new org.json.JSONObject(text);
    } catch (final org.json.JSONException e) {
      throw new JSONException(e);
    }
  }

  JSONObject(final org.json.JSONObject json) {
    this.json = json;
  }

  /**
   * @return the value of the key as a string, or the default when it is absent
   */
  public String optString(final String key, final String defaultValue) {
    return json.optString(key, defaultValue);
  }

  /**
   * @return the array held under the key
   * @throws JSONException when the key holds no array
   */
  public JSONArray getJSONArray(final String key) throws JSONException {
    try {
      return new JSONArray(json.getJSONArray(key));
    } catch (final org.json.JSONException e) {
      throw new JSONException(e);
    }
  }

  /**
   * Puts a value under the key; a null value leaves the key out.
   *
   * @return this object
   * @throws JSONException when the value can't be held in JSON
   */
  public JSONObject put(final String key, final Object value)
    throws JSONException {
    try {
      json.put(key, JSONArray.unwrap(value));
    } catch (final org.json.JSONException e) {
      throw new JSONException(e);
    }
    return this;
  }

  /**
   * Writes the object's JSON text.
   *
   * @param writer where the text goes
   * @throws JSONException when the writer fails
   */
  public void write(final Writer writer) throws JSONException {
    try {
      json.write(writer);
    } catch (final org.json.JSONException e) {
      throw new JSONException(e);
    }
  }
}
