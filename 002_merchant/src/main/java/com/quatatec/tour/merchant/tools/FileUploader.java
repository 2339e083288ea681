/*
 * Posts a multipart form to the given URL, with each map entry as a text part and then the named
 * file as part "file". The client supports HTTP on port 80 and HTTPS on 443 through the default
 * SSL socket factory, using HTTP/1.1 and UTF-8. It returns the response body on status 200, and
 * null on any other status or any exception. The connection manager is shut down in every case.
 */
package com.quatatec.tour.merchant.tools;

import com.quatatec.tour.merchant.AsyncHttp.HttpClientConfig;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.File;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public final class FileUploader {

	/**
	 * Static, so it holds the file from the most recent call across all callers.
	 */
	private static File uploadedFile;
	/**
	 * Only printed to the log; the request uses the url argument.
	 */
	private static final String uploadUrl = HttpClientConfig.BASE_URL + "?m=ApiPay&a=upload_to_bank";

	/**
	 * 上传文件及参数，成功时返回服务器响应字符串，否则返回null
	 */
	public static String uploadFile(String url, String fileName, Map<String, String> maps) {
		String string = null;
		
		// Replaced at the client rebuild inside the try; if an exception comes first, finally
		// shuts down this first client.
		DefaultHttpClient  defaultHttpClient = new DefaultHttpClient();

		HttpPost http_post = new HttpPost(url);

		try {
			//通过Post的方式传递参数
			MultipartEntity multipartEntity = new MultipartEntity();
			
			// A null map throws here; the exception is caught and the method returns null.
			for (Map.Entry<String, String> entry : maps.entrySet()) {
				multipartEntity.addPart(entry.getKey(), new StringBody(entry.getValue()));
			}
			
			//支持https访问
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			BasicHttpParams params = new BasicHttpParams();
			
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http",
					PlainSocketFactory.getSocketFactory(),
					80));
			registry.register(new Scheme("https", sf, 443));

			ThreadSafeClientConnManager ccm  = new ThreadSafeClientConnManager(params, registry);

			defaultHttpClient = new DefaultHttpClient(ccm, params);

			uploadedFile = new File(fileName);
			multipartEntity.addPart("file", new FileBody(uploadedFile));
			http_post.setEntity(multipartEntity);
			HttpResponse httpResponse = defaultHttpClient.execute(http_post);
			System.out.println("-----上传图片URL------->" + url);
			// Only exactly 200 counts as success; any other 2xx code returns null.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				string = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
				//取得返回的字符串
				System.out.println("-------string------>" + string);
				System.out.println("-------Constant.UPDATA_ID_CARD--------------->" + uploadUrl);
			} else {
				System.out.println("------code----->" + httpResponse.getStatusLine().getStatusCode());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			defaultHttpClient.getConnectionManager().shutdown();
		}
		return string;
	}
}
