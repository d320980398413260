#!/bin/bash
# Run by the build (generate-sources) from the project's root: copies src/main/java less the files
# that build/excluded-sources.txt names (the text after a # is the reason), and stubs/, to
# target/gen-src/java, which the compilers read; unpacks each AAR that Maven copied
# to target/aar-files, puts its classes on the class path (target/classes), and links the app's
# resources with every AAR's res/ through Debian's aapt against framework-res.apk. Writes R.java for
# com.funnypuri.client and the other R packages into target/gen-src/r, and the resource APK that
# Robolectric reads to target/resources.ap_.
#
# R classes: aapt writes the app's R (com.funnypuri.client) and its R.txt. Every other R package
# gets a small R from that R.txt that extends the app's R, so Java code can name any resource
# through it (P.R.id.x is the app's R.id.x: one set of numbers):
#  - an AAR's package declares the types of its own R.txt, so the library's classes find P.R$type;
#  - a package that sources import (com.alnevia.R, com.cocos.lib.R ...) declares nothing itself,
#    so a source class P/R$type.java (com.alnevia.R$id ...) is the only class of that name;
#  - where sources name P.R$type and no source class P/R$type.java exists, a top-level R$type is
#    written (javac can't reach a nested class by its binary name).
set -e
rm -rf target/gen-src/java; mkdir -p target/gen-src/java
(cd src/main/java && find . -type f | sed 's|^\./||' | grep -vxFf <(sed -E 's/\s*#.*//; /^$/d' ../../../build/excluded-sources.txt) \
  | tar -cf - -T -) | tar -xf - -C target/gen-src/java
# stand-ins, less those that the list names (stubs/...: they wait on a project class that is left out)
[ -d stubs ] && (cd stubs && find . -type f | sed 's|^\./||' | grep -vxFf <(sed -E 's/\s*#.*//; /^$/d' ../build/excluded-sources.txt | sed -n 's|^stubs/||p') \
  | tar -cf - -T -) | tar -xf - -C target/gen-src/java
T=target R=target/gen-src/r J=target/gen-src/java APP=com.funnypuri.client
mkdir -p $T/aar $T/classes $R
for d in $T/aar/*/; do [ -f "$T/aar-files/$(basename "$d").aar" ] || rm -rf "$d"; done
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' && unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
    # support-compat (arouter-api's ActivityCompat): its resources are androidx core's, in older formats
    [ "$n" = support-compat ] && rm -rf "$d/res" "$d/R.txt"
    # aapt2-era syntax that Debian's aapt (v1) rejects: <id name=".."/>, a format on an android:
    # attr, and @id/ references to ids that a layout declares further down.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        's#<id name=("[^"]*")\s*/>#<item type="id" name=\1/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d"
  fi
done

# The manifest that aapt links and Robolectric reads (target/AndroidManifest.xml): src/main's, less the components
# whose classes are not in the build yet (and the application class, while it is not).
python3 - <<'PY'
import os, re
src = open('src/main/AndroidManifest.xml').read()
def built(name):
    path = name.replace('.', '/')
    return any(os.path.exists(p) for p in ('target/gen-src/java/' + path + '.java', 'target/gen-src/java/' + path + '.kt', 'target/classes/' + path + '.class'))
def keep(m):
    return m.group(0) if built(m.group(2)) else ''
out = re.sub(r'\s*<(activity|service|receiver|provider)\s[^>]*?android:name="([^"]+)"(?:[^>]*/>|.*?</\1>)', keep, src, flags=re.S)
out = re.sub(r'(<application[^>]*?)\s+android:name="([^"]+)"', lambda m: m.group(0) if built(m.group(2)) else m.group(1), out, flags=re.S)
old = open('target/AndroidManifest.xml').read() if os.path.exists('target/AndroidManifest.xml') else None
if out != old:
    open('target/AndroidManifest.xml', 'w').write(out)
PY

# Link: the app's R.java and R.txt, and the resource APK with the assets (Robolectric reads them
# from it). Rerun when the manifest, res, assets or an AAR is newer than the last link.
if [ ! -f $T/R.txt ] || [ -n "$(find target/AndroidManifest.xml src/main/res src/main/assets $T/aar -newer $T/R.txt -print -quit)" ]; then
  S=(-S src/main/res); for r in $T/aar/*/res; do [ -d "$r" ] && S+=(-S "$r"); done
  rm -rf $T/aapt-j $T/R.txt; mkdir -p $T/aapt-j
  if ! aapt package -f --auto-add-overlay -M target/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
      "${S[@]}" -A src/main/assets -J $T/aapt-j --custom-package $APP --output-text-symbols $T -F $T/resources.ap_ >$T/aapt.log 2>&1; then
    grep -v -e '^$' -e 'nothing matches overlay file' $T/aapt.log >&2; rm -f $T/R.txt; exit 1
  fi
fi
rm -rf $R; mkdir -p $R/${APP//.//}
sed 's/^public final class R {/public class R {/' $T/aapt-j/R.java > $R/${APP//.//}/R.java

# The other packages: the AARs' (those with an R.txt) and those that sources name (P.R, P.R$type).
refs=$(grep -rhoE '\b[a-z][a-zA-Z0-9_]*(\.[a-z][a-zA-Z0-9_]*)*\.R(\.[a-z]+\b|\$[a-z]+\b|;|$)' src/main/java | sed -E 's/;$//' | sort -u)
for d in $T/aar/*/; do
  [ -s "$d/R.txt" ] && echo "$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1) $d/R.txt"
done > $T/r-libs.txt
pkgs=$( { cut -d' ' -f1 $T/r-libs.txt; sed -E 's/\.R([.$].*)?$//' <<<"$refs"; } | grep -vx -e android -e $APP | sort -u)
for p in $pkgs; do
  dir=$R/${p//.//}; mkdir -p $dir
  skip=$(ls $J/${p//.//}/ 2>/dev/null | sed -nE 's/^R\$([a-z]+)\.(java|kt)$/\1/p' | tr '\n' ' ')
  flat=$(awk -v p="$p.R\$" 'index($0, p)==1 {print substr($0, length(p)+1)}' <<<"$refs" | tr '\n' ' ')
  # R: the library's own types (names from its R.txt, numbers from the app's), less those a flat class holds.
  { echo; awk -v p=$p '$1==p {print $2}' $T/r-libs.txt | xargs -r cat; } | awk -v p=$p -v skip=" $skip $flat " '
    FNR==NR { want[$2" "$3]=1; next }
    ($2" "$3) in want && index(skip, " "$2" ")==0 { v=$4; for (i=5;i<=NF;i++) v=v" "$i
      body[$2]=body[$2] "    public static final " $1 " " $3 " = " v ";\n" }
    END { print "package " p ";\n\npublic final class R extends com.funnypuri.client.R {\n  private R() {}"
      for (t in body) printf "  public static final class %s {\n%s    private %s() {}\n  }\n", t, body[t], t
      print "}" }' - $T/R.txt > $dir/R.java
  for t in $flat; do
    [[ " $skip " == *" $t "* ]] && continue
    awk -v p=$p -v t=$t '$2==t { v=$4; for (i=5;i<=NF;i++) v=v" "$i; b=b "  public static final " $1 " " $3 " = " v ";\n" }
      END { printf "package %s;\n\npublic final class R$%s {\n%s  private R$%s() {}\n}\n", p, t, b, t }' $T/R.txt > "$dir/R\$$t.java"
  done
done

