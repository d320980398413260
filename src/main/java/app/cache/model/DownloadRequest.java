/*
 * Holds one download job: the source url, the local file path, the mime type and an optional extra
 * string. The constructor rejects null for the first three. equals and hashCode use all four
 * fields. filePath and extra are non-final and feed hashCode, so keep them unchanged while an
 * instance is a key in a hashed collection.
 */
package app.cache.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadRequest {
   public final String url;

   public String filePath;

   public final String mimeType;

   public String extra;

   /**
    * extra is the only argument allowed to be null; a null url, filePath or mimeType makes
    * checkNotNullParameter throw before any field is set.
    */
   public DownloadRequest(String url, String filePath, String mimeType, String extra) {
      Intrinsics.checkNotNullParameter((Object)url, "url");
      Intrinsics.checkNotNullParameter((Object)filePath, "filePath");
      Intrinsics.checkNotNullParameter((Object)mimeType, "mimeType");
      // Each AppMethodBeat.i is closed by AppMethodBeat.o with the same id, here 58721, so the
      // pair brackets the whole body.
      AppMethodBeat.i(58721);
      this.url = url;
      this.filePath = filePath;
      this.mimeType = mimeType;
      this.extra = extra;
      AppMethodBeat.o(58721);
   }

   public boolean equals(Object other) {
      boolean result = true;
      AppMethodBeat.i(58742);
      if(this != other) {
         if(other instanceof DownloadRequest) {
            DownloadRequest that = (DownloadRequest)other;
            // areEqual is null-safe, so two requests that both have a null extra match on that
            // field.
            if(Intrinsics.areEqual(this.url, that.url) && Intrinsics.areEqual(this.filePath, that.filePath) && Intrinsics.areEqual(this.mimeType, that.mimeType) && Intrinsics.areEqual(this.extra, that.extra)) {
               result = true;
            } else {
               result = false;
            }
         } else {
            result = false;
         }
      }

      AppMethodBeat.o(58742);
      return result;
   }

   public int hashCode() {
      AppMethodBeat.i(58740);
      String value = this.url;
      // Standard 31-fold with null counted as 0, e.g. url "a" and the rest null gives
      // ((97*31+0)*31+0)*31+0.
      int result = (value != null ? value.hashCode() : 0) * 31;
      value = this.filePath;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.mimeType;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.extra;
      result = result + (value != null ? value.hashCode() : 0);
      AppMethodBeat.o(58740);
      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      AppMethodBeat.i(58703);
      // extra is not printed, so two requests that differ only in extra show the same text while
      // equals tells them apart.
      builder.append("url = ").append(this.url).append(", filePath = ").append(this.filePath).append(", mimeType = ");
      builder.append(this.mimeType);
      String text = builder.toString();
      AppMethodBeat.o(58703);
      return text;
   }
}
