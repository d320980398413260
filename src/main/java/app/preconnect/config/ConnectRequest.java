/*
 * Describes one url to pre-connect, with its OkHttpClient, a priority, an optional CallFactory and
 * a ConnectSource tag. Equality and hash use the url alone, so a Set of requests keeps the first
 * request added for each url whatever client or priority the others carry.
 */
package app.preconnect.config;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.preconnect.check.EnabledCheck;

import app.preconnect.factory.CallFactory;

public final class ConnectRequest implements EnabledCheck {
   public final OkHttpClient client;
   public final CallFactory callFactory;
   public final int priority;
   public final ConnectSource source;
   public final String url;

   public ConnectRequest(String url, OkHttpClient client, int priority, CallFactory callFactory, ConnectSource source) {
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(client, "client");
      // callFactory is the one reference argument left unchecked and may be null; isEnabled then
      // uses the client as is.
      Intrinsics.checkNotNullParameter(source, "source");
      AppMethodBeat.i(50270);
      this.url = url;
      this.client = client;
      this.priority = priority;
      this.callFactory = callFactory;
      this.source = source;
      AppMethodBeat.o(50270);
   }

   // requests are equal when their urls are
   public boolean equals(Object other) {
      AppMethodBeat.i(50248);
      boolean result;
      if (this == other) {
         result = true;
         AppMethodBeat.o(50248);
      } else if (!(other instanceof ConnectRequest)) {
         result = false;
         AppMethodBeat.o(50248);
      } else if (!Intrinsics.areEqual(this.url, ((ConnectRequest)other).url)) {
         result = false;
         AppMethodBeat.o(50248);
      } else {
         result = true;
         AppMethodBeat.o(50248);
      }

      return result;
   }

   public int hashCode() {
      AppMethodBeat.i(50253);
      int hash = this.url.hashCode();
      AppMethodBeat.o(50253);
      return hash;
   }

   /**
    * Connects once, as the background poll does: a HEAD request to the url through the client,
    * timed by the call factory's listener; true when the server answered.
    */
   @Override
   public Boolean isEnabled() {
      // A new listener per call keeps timings separate; newBuilder shares the client's connection
      // pool, so a connection opened here stays usable by the original client.
      OkHttpClient connectClient = this.callFactory == null ? this.client
              : this.client.newBuilder().eventListener(this.callFactory.newCall(this.url, this.source)).build();
      // Any HTTP status counts as true, 4xx and 5xx included, and only IOException gives false;
      // try-with-resources closes the response so its connection returns to the pool.
      try (Response response = connectClient.newCall(new Request.Builder().url(this.url).head().build()).execute()) {
         return true;
      } catch (IOException e) {
         return false;
      }
   }
}
