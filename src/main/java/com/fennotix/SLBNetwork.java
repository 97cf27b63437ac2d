/*
 * Implements NetworkCommunication with Apache HttpClient, offering a GET variant and a JSON POST
 * variant that each return the response body as text, or an empty string if anything throws. Each
 * call builds and closes its own client. Only the POST variant keeps state: it stores the cookie
 * store from its last exchange in resCookie and passes it to the next POST, so server cookies
 * carry over between posts. GET requests do not use resCookie.
 */
package com.fennotix;

import com.main.NetworkCommunication;

import org.apache.http.HttpEntity;
import org.apache.http.client.CookieStore;
import org.apache.http.client.config.CookieSpecs;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

class SLBNetwork implements NetworkCommunication {
	
	/**
	 * Null until the first POST finishes; after that, every POST on this instance shares it.
	 */
	CookieStore resCookie = null;
	
	@Override
	public String sendRequestToServer(String url) {

		String libResponse = "";
		try (CloseableHttpClient httpclient = HttpClients.createDefault()) {
			HttpGet httpget = new HttpGet(url);
			// Asks any cache along the way not to answer from stored copies.
			httpget.setHeader("Cache-Control", "no-cache");
			CloseableHttpResponse response = httpclient.execute(httpget);
			HttpEntity responseEntity = response.getEntity();
			libResponse = EntityUtils.toString(responseEntity);
			response.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return libResponse;
	}

	@Override
	public String sendRequestToServer(String url, String req) {

		String libResponse = "";
		
		//Initialize context object
		RequestConfig globalConfig = RequestConfig.custom()
			    .setCookieSpec(CookieSpecs.STANDARD).build();
		// Uses the STANDARD cookie spec for cookie parsing on this client.
		try (CloseableHttpClient httpclient = HttpClientBuilder.create()
					.setDefaultRequestConfig(globalConfig)
					.build()) {
			HttpClientContext context = new HttpClientContext();
			
			HttpPost httppost = new HttpPost(url);
			httppost.setHeader("Cache-Control", "no-cache");
			httppost.setHeader("Content-type", "application/json");
			StringEntity entity = new StringEntity(req, "UTF-8");
			httppost.setEntity(entity);
			
			// On the first call the context has no store, so the client supplies its own; reading
			// it back after execute captures that store for later calls.
			if(resCookie != null) {
				context.setCookieStore(resCookie);
			}
			
			CloseableHttpResponse response = httpclient.execute(httppost, context);
			// If execute throws, this line is skipped and resCookie keeps the store from the
			// previous exchange.
			resCookie = context.getCookieStore();
			HttpEntity responseEntity = response.getEntity();
			// EntityUtils decodes the body with the charset from the response's content type, or
			// ISO-8859-1 if it names none.
			libResponse = EntityUtils.toString(responseEntity);
			response.close();
		} catch (Exception e) {
			// The error is only printed, and callers get an empty string, which they cannot tell
			// apart from an empty body.
			e.printStackTrace();
		}
		return libResponse;
	}


}
