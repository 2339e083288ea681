// Stand-in for the Tencent place search's SearchParam (outside code): keyword and region of a search.
package com.tencent.lbssearch.object.param;

/** What to look for and where. */
public class SearchParam {
	String keyword;
	Region boundary;

	/** A city to search in; with autoExtend, the whole list when the city has nothing. */
	public static class Region {
		String poi;
		boolean autoExtend = true;

		public Region poi(String city) {
			this.poi = city;
			return this;
		}

		public Region autoExtend(boolean autoExtend) {
			this.autoExtend = autoExtend;
			return this;
		}
	}

	public SearchParam keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public SearchParam boundary(Region boundary) {
		this.boundary = boundary;
		return this;
	}

	public String getKeyword() {
		return keyword;
	}

	/** The city searched in, or null for anywhere. */
	public String getCity() {
		return boundary == null ? null : boundary.poi;
	}

	public boolean isAutoExtend() {
		return boundary == null || boundary.autoExtend;
	}
}
