package com.jk.car.carreminder.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a Places nearby-search response into one map per place, keyed place_name, vicinity,
 * lat and lng (all Strings).
 */
public class PlaceJSONParser {

	/**
	 * Returns an empty list when the response has no results array. The list is modifiable, as
	 * ViewMap appends later pages to it.
	 */
	public List<HashMap<String, String>> parse(JSONObject jObject) throws JSONException {
		List<HashMap<String, String>> placesList = new ArrayList<HashMap<String, String>>();
		JSONArray jPlaces = jObject.optJSONArray("results");
		if (jPlaces == null) {
			return placesList;
		}
		for (int i = 0; i < jPlaces.length(); i++) {
			JSONObject jPlace = jPlaces.getJSONObject(i);
			JSONObject location = jPlace.getJSONObject("geometry").getJSONObject("location");

			HashMap<String, String> place = new HashMap<String, String>();
			place.put("place_name", jPlace.optString("name", ""));
			place.put("vicinity", jPlace.optString("vicinity", ""));
			place.put("lat", location.getString("lat"));
			place.put("lng", location.getString("lng"));
			placesList.add(place);
		}
		return placesList;
	}
}
