// Stand-in for the xutils SDK's FileBody (outside code): hands on to Apache httpmime 4.0.3.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.File;

/** A file part (application/octet-stream, named after the file). */
public class FileBody extends org.apache.http.entity.mime.content.FileBody {
	public FileBody(File file) {
		super(file);
	}
}
