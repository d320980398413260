/*
 * Two checks on tag strings, called through the static Companion instance: an exact match with the
 * default photo-video tag and a test for the pppp_ prefix.
 */
package app.collage.list;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CollageFilters {
   public static final Helper Companion;

   static {
      AppMethodBeat.i(36425);
      Companion = new Helper((DefaultConstructorMarker)null);
      AppMethodBeat.o(36425);
   }

   public static final class Helper {
      private Helper() {
      }

      public final boolean isDefaultPhotoVideoTag(String tag) {
         AppMethodBeat.i(36614);
         // A null tag gives false, because the constant is non-null.
         boolean result = TextUtils.equals(tag, "pppp_photo_video_default");
         AppMethodBeat.o(36614);
         return result;
      }

      public final boolean hasPpppPrefix(String tag) {
         AppMethodBeat.i(36611);
         boolean result;
         // Null gives false, and the test is case-sensitive: "pppp_x" gives true, "PPPP_x" gives
         // false.
         if (tag != null && kotlin.text.StringsKt.startsWith(tag, "pppp_", false)) {
            result = true;
         } else {
            result = false;
         }

         AppMethodBeat.o(36611);
         return result;
      }

      public Helper(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
