/*
 * Bridges a native websocket object, identified by the handle in cWebsocket, to a Java websocket
 * implementation whose callbacks this class overrides. connect turns a ws or wss URL into its http
 * or https form, builds the request and applies a CA file for wss. It then derives a second client
 * with a checked protocol list, adds the upgrade headers and starts the call. The call is kept in
 * webSocket for send, close and getBufferedAmountID. Each callback hops to the GL thread, then
 * through TaskDispatcher, and forwards to a native method with cWebsocket. Errors inside connect
 * carry whatever handle saveCObject stored, or 0 before it.
 */
package com.cocos.game.websocket;

import com.cocos.game.JNI;
import com.cocos.game.utils.TaskDispatcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.runtime.lib.Cocos2dxHelper;

import s.f;

import w.c0_2;
import w.d;
import w.d0_2;
import w.e_2;
import w.o.a_2;
import w.o.k.c;
import w.s_2;
import w.u_2;
import w.v_2;
import w.w_2;
import w.x_2;
import w.z_2;

public class WebSocketClient extends e_2 {
	public static final String TAG="rt_websocket_Client";
	
	public static final int READ_TIMEOUT = 60;
	public static final int CONNECT_TIMEOUT = 60;
	public static final int WRITE_TIMEOUT = 60;

	public long cWebsocket = 0;
	/**
	 * Null until connect has started the call. The send methods check for that, while close and
	 * getBufferedAmountID cast it directly and so need a prior successful connect.
	 */
	public d webSocket = null;
	public x_2 client;
	
	private void connect(String url, String protocols, String ca_)
	{	
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("connect ws url: ").append(url).append(" ,protocols: ").append(protocols).append(" ,ca_: ").append(ca_);
		
		u_2.a_2 requestBuilder = new u_2.a_2();
		try {
            if (url == null) throw new NullPointerException("url == null");
            String httpUrl = url;
            if (url.regionMatches(true, 0, "ws:", 0, 3)) {
                httpUrl = "http:" + url.substring(3);
            } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
                httpUrl = "https:" + url.substring(4);
            }
			// A null url, or an IllegalArgumentException from this line, ends connect with a
			// single "invalid url" error before anything else is set up.
			requestBuilder.a(z_2.d(httpUrl));
		}
		catch (NullPointerException e) {
			nativeOnError("invalid url", cWebsocket);
			return;
		}
		catch (IllegalArgumentException e) {
			nativeOnError("invalid url", cWebsocket);
			return;
		}

        // protocols must not be null here. An empty string sends no Sec-WebSocket-Protocol header,
        // and any other value is sent as given, such as "chat, superchat".
        if (!protocols.isEmpty()) {
            requestBuilder.c.a("Sec-WebSocket-Protocol", protocols);
        }
        u_2 request = requestBuilder.a();
        x_2.b builder = new x_2.b();
        if (url.toLowerCase().startsWith("wss://")) {
            File ca = new File(ca_);
            if (!ca.exists() || !ca.isFile()) {
                nativeOnError("invalid ca file", cWebsocket);
                return;
            }
            
            InputStream trustedCertificatesInputStream = null;
			try {
				trustedCertificatesInputStream = new FileInputStream(ca);
			} catch (FileNotFoundException e) {
				nativeOnError("ca file open failed", cWebsocket);
				return;
			}
			// setCertificate throws when the CA could not be applied, and then no connection is
			// made without it.
			boolean caApplied = true;
			try {
				HttpsCerUtils.setCertificate(builder, trustedCertificatesInputStream);
			} catch (IllegalStateException e) {
				caApplied = false;
			}
			// The stream is closed whether or not the CA was applied, and a close failure is
			// ignored, before the error is reported.
			if (trustedCertificatesInputStream != null) {
				try {
					trustedCertificatesInputStream.close();
				} catch (IOException e) {	
				}
			}
			if (!caApplied) {
				nativeOnError("ca trust failed", cWebsocket);
				return;
			}
		}

		builder.z = a_2.a("timeout", TimeUnit.SECONDS);
		builder.A = a_2.a("timeout", TimeUnit.SECONDS);
		builder.y = a_2.a("timeout", TimeUnit.SECONDS);

    	client = new x_2(builder);
    	c call = new c(request, this, new Random(), client.B);

		// Derive a client for the upgrade request with its own protocol list
		x_2 client = this.client;

		x_2.b builder_ = new x_2.b(client);
		c0_2 eventListener = c0_2.a;
		if (eventListener == null) {
			throw new NullPointerException("eventListener == null");
		}
		builder_.g = new d0_2(eventListener);
		// The static list is copied so the checks and the removal of SPDY_3 below leave it
		// unchanged. For example, [HTTP_1_1] passes and [H2_PRIOR_KNOWLEDGE, HTTP_1_1] throws at
		// the second check; these exceptions are not caught within connect.
		List<w_2> protocols_ = c.x;
		protocols_ = new ArrayList<>(protocols_);
		if (!protocols_.contains(w_2.H2_PRIOR_KNOWLEDGE) && !protocols_.contains(w_2.HTTP_1_1)) {
			throw new IllegalArgumentException(
					"protocols must contain h2_prior_knowledge or http/1.1: " + protocols_);
		}
		if (protocols_.contains(w_2.H2_PRIOR_KNOWLEDGE) && protocols_.size() > 1) {
			throw new IllegalArgumentException(
					"protocols containing h2_prior_knowledge cannot use other protocols: "
							+ protocols_);
		}
		if (protocols_.contains(w_2.HTTP_1_0)) {
			throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocols_);
		}
		if (protocols_.contains(null)) {
			throw new IllegalArgumentException("protocols must not contain null");
		}
		protocols_.remove(w_2.SPDY_3);
		builder_.c = Collections.unmodifiableList(protocols_);

		// client1 serves only the upgrade call, while this.client is the one whose executor close
		// shuts down.
		x_2 client1 = new x_2(builder_);

        u_2.a_2 builder1 = call.a.a();
		// These are the RFC 6455 handshake headers, with the key taken from call and version 13.
		builder1.c.c("Upgrade", "websocket");
		builder1.c.c("Connection", "Upgrade");
		builder1.c.c("Sec-WebSocket-Key", call.e_4);
		builder1.c.c("Sec-WebSocket-Version", "13");
		u_2 request1 = builder1.a();
		/*
		create call and call it.
		 */
       	call.f_3 = w.o.e_2.a.a(client1, request1);
		v_2 realCall = (v_2) call.f_3;
		realCall.c.c = 0;
		realCall.a(call.new b(request1));
       	// webSocket is set only after the call is started, so send is a no-op until here and stays
       	// one whenever connect returned early.
       	webSocket = call;
	}

	private long getBufferedAmountID()
	{
		c ws = (c)webSocket;
		return ws.a();
	}
	
	private void saveCObject(long cObjectID)
	{
		cWebsocket = cObjectID;
	}

	private void close(int closeCode, String reason)
	{
		c ws = (c)webSocket;
		ws.b(closeCode, reason);
		// Also shut down the client's executor
		client.a.a().shutdown();
	}

	private void send(String s)
	{
		if (webSocket == null) {
			return;
		}
		c ws = (c)webSocket;
		ws.a(s);
	}
	
	private void send(byte[] byteArray)
	{
		if (webSocket == null) {
			return;
		}

		f data = f.a(byteArray);
		c ws = (c)webSocket;
		ws.a(data);		
	}
	
	private void output(String txt)
	{
	}
	
	@Override
	public void onClosed(final d d_,final int code,final String reason){
		output("onClosed : " + code + " / " + reason);
        // The event hops to the GL thread and then through TaskDispatcher. nativeReady is read
        // only when the last runnable runs, so an event that arrives before native is ready is
        // dropped, not queued.
        org.cocos2dx.runtime.lib.Cocos2dxHelper.runOnGLThread(new Runnable() {
            public void run() {
        		TaskDispatcher.getInstance().dispatch(
                        new Runnable() {
                    		public void run() {
                                if (!com.cocos.game.JNI.nativeReady) return;
                    			nativeOnClosed(code, reason, cWebsocket);
							}
                        }
        		);
			}
        });

	}
	
	@Override
	public void onClosing(d d_,int code,String reason){
		output("Closing : " + code + " / " + reason);
	}
	
	@Override
	public void onOpen(final d d_,final s_2 response){
		output("WebSocket onOpen client: " + client);
		org.cocos2dx.runtime.lib.Cocos2dxHelper.runOnGLThread(new Runnable() {
            public void run() {
            	TaskDispatcher.getInstance().dispatch(
            			new Runnable() {
            				public void run() {
                                if (!com.cocos.game.JNI.nativeReady) return;
            					// The response fields b and f reach native as strings in the
            					// cookies and responseStr parameters.
            					nativeOnOpen(response.b.toString(), response.f.toString(),  cWebsocket);
							}
						}
        			);			
            }
        });
	}
	
	@Override
	public void onFailure(d d_,Throwable t,s_2 response)
	{
		// A null throwable gives an empty message, but getMessage itself may return null, which is
		// then passed on; the response argument is not used.
		String error = t!=null? t.getMessage() : "";

		output("onFailure Error : " + error);

		final String msg = error;
		org.cocos2dx.runtime.lib.Cocos2dxHelper.runOnGLThread(new Runnable() {
            public void run() {
    			TaskDispatcher.getInstance().dispatch(new Runnable() {
    				public void run() {
                        if (!com.cocos.game.JNI.nativeReady) return;
                    	nativeOnError(msg, cWebsocket);
					}
				});
    		}
        });
	}

	@Override
	public void onMessage(final d d_,final String text){
		output("Receiving string msg: " + text);
		org.cocos2dx.runtime.lib.Cocos2dxHelper.runOnGLThread(new Runnable() {
            public void run() {
        		TaskDispatcher.getInstance().dispatch(
        				new Runnable() {
        					public void run() {
                                if (!com.cocos.game.JNI.nativeReady) return;
								nativeOnStringMessage(text, cWebsocket);
							}
						}
				);
            }
        });
	}

	@Override
	public void onMessage(final d d_,final f bytes){
		output("Receiving binary msg");
		org.cocos2dx.runtime.lib.Cocos2dxHelper.runOnGLThread(new Runnable() {
            public void run() {
            	TaskDispatcher.getInstance().dispatch(
            			new Runnable() {
            				public void run() {
                                if (!com.cocos.game.JNI.nativeReady) return;
                            	nativeOnBinaryMessage(bytes.i(), cWebsocket);
		        			}
        			}
        		);
            }
        });
	}	
	
	/**
	 * Every native callback takes cWebsocket as its last argument, the value saveCObject stored.
	 */
	private native void nativeOnOpen(String cookies, String responseStr, long cWebsocket);
	private native void nativeOnError(String errorMsg, long cWebsocket);
	private native void nativeOnStringMessage(String stringMessage, long cWebsocket);
	private native void nativeOnBinaryMessage(byte[] binaryMessage, long cWebsocket);
	private native void nativeOnClosed(int code, String reason, long cWebsocket);
}
