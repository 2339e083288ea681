// Stand-in for the Tencent place search's SearchResultObject (outside code): the places found.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

/** The places that matched, in the order of the place list. */
public class SearchResultObject extends BaseObject {
	public List<SearchResultData> data = new ArrayList<SearchResultData>();

	public static class SearchResultData {
		public String title;
		public String address;
		public Location location;
	}
}
