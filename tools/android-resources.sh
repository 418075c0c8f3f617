#!/usr/bin/env bash
# Android half of the Maven build (generate-sources): unpacks the AARs onto the class paths, runs aapt over the
# app and AAR resources (R classes, target/resources.ap_) and writes Robolectric's test_config.properties.
# usage: android-resources.sh <project basedir> <app extra packages, colon separated>
set -euo pipefail

BASE=$(cd "${1:?project basedir}" && pwd)
APP_EXTRA_PACKAGES=${2:-}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$BASE/target
AARS=$T/aars
GEN=$T/generated-sources/r
APK=$T/resources.ap_

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip missing: apt-get install unzip" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$AARS" "$GEN" "$APK" "$T/aapt-r"
mkdir -p "$AARS/main" "$AARS/test" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

unpack() { # $1 = main|test, $2 = class folder
  local aar d j
  for aar in "$T/aar-files/$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$AARS/$1/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
  done
  rm -rf "$2/META-INF/MANIFEST.MF" "$2/META-INF/versions" "$2/module-info.class"
}
unpack main "$T/classes"
unpack test "$T/test-classes"

res_args=()
lib_r=()                                   # "package R.txt" of every library with symbols
for d in "$AARS"/main/*/; do
  d=${d%/}
  [ -s "$d/R.txt" ] || continue            # no symbols: the library needs no R class
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  lib_r+=("$pkg $d/R.txt")
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*/*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
    -e 's#<attr name="android:\([^"]*\)" format="[^"]*"#<attr name="android:\1"#g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$d/res")
done

assets_args=()
[ -d "$BASE/src/main/assets" ] && assets_args=(-A "$BASE/src/main/assets")
mkdir -p "$T/aapt-r"
aapt package -f --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  "${assets_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/aapt-r" --output-text-symbols "$T" \
  -F "$APK"

write_r() { # $1 package, $2 app R.txt, $3 symbols wanted
  local out=$GEN/${1//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$1" '
    NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    { k = $2 " " $3
      if (!(k in val)) { missing++; next }
      if (seen[k]++) next
      if (!($2 in body)) order[n++] = $2
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n" }
    END {
      print "package " pkg ";\n\n/** Generated from aapt R.txt by tools/android-resources.sh. */\npublic final class R {"
      for (i = 0; i < n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
      if (missing) print "android-resources: " pkg ": " missing " symbols of its R.txt not in the merged resources (from older dependency versions), skipped" > "/dev/stderr"
    }' "$2" "$3" > "$out"
}
for p in com.fensanix ${APP_EXTRA_PACKAGES//:/ }; do write_r "$p" "$T/R.txt" "$T/R.txt"; done
for e in "${lib_r[@]}"; do write_r "${e%% *}" "$T/R.txt" "${e#* }"; done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=com.fensanix
EOF
echo "android-resources: $(ls -d "$AARS"/main/* | wc -l) main AARs, $(ls -d "$AARS"/test/* 2>/dev/null | wc -l) test AARs, R.java for: $(cd "$GEN" && find . -name R.java | sed 's#^./##; s#/R.java##; s#/#.#g' | sort | tr '\n' ' ')"
