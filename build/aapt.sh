#!/bin/bash
# Run by the build (generate-sources) from the project's root: unpacks each AAR that Maven copied
# to target/aar-files, puts its classes on the class path (target/classes), and links the app's
# resources with every AAR's res/ through Debian's aapt against framework-res.apk. Writes R.java for
# com.funnypuri.client and the other R packages into target/gen-src/r, and the resource APK that
# Robolectric reads to target/resources.ap_.
set -e
T=target
mkdir -p $T/aar $T/classes $T/gen-src/r
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
    touch "$d"
  fi
done
