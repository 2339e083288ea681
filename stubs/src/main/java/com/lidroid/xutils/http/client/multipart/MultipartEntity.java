// Stand-in for the xutils SDK's MultipartEntity (outside code): hands on to Apache httpmime 4.0.3.
package com.lidroid.xutils.http.client.multipart;

import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;

/** A multipart/form-data body; addPart(String, ContentBody) comes from httpmime. Names in UTF-8. */
public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {
	public MultipartEntity() {
		super(HttpMultipartMode.BROWSER_COMPATIBLE, null, Charset.forName("UTF-8"));
	}
}
