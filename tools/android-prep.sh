#!/usr/bin/env bash
# Prepares an Android app for a plain-Maven (no Gradle, no SDK) build + Robolectric:
#  1. explodes the AARs that maven-dependency-plugin copied to target/android/aar-files/{main,test}
#  2. puts every AAR's classes.jar (+ libs/*.jar) on the class path by unzipping it into
#     target/classes (main AARs) or target/test-classes (test-scope AARs)
#  3. stages app res, rewrites aapt2-only syntax, merges manifests (tools/ManifestMerge.java),
#     runs Debian's aapt (v1, Android 10) over app res + all AAR res (overlays) against the API 29
#     framework-res.apk -> R.java for the app + binary resource APK (resources.ap_) for Robolectric,
#     then writes one R.java per AAR package from its R.txt with the app's ids
#  0. copies src/main/java to target/app-src, less the two R$id.java files, which only record the
#     pinned id values
#  4. writes com/android/tools/test_config.properties (read by Robolectric 4.x) into target/test-classes
# usage: android-prep.sh <basedir> <build dir> <app package> <framework-res.apk> <minSdk> <targetSdk>
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; FW=$4; MIN=$5; TGT=$6
AAPT=${AAPT:-aapt}
A="$OUT/android"
GEN="$OUT/generated-sources/aapt"
command -v "$AAPT" >/dev/null || { echo "android-prep: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-prep: $FW not found: apt-get install android-framework-res" >&2; exit 1; }

# --- 0: the app's sources, less the two R$id.java files -----------------------------------------
SRC="$OUT/app-src"; rm -rf "$SRC"; cp -r "$BASE/src/main/java" "$SRC"
rm -f "$SRC"/com/raltetra/fetangebeya/R\$id.java "$SRC"/com/raltetra/fetanuser/R\$id.java

rm -rf "$A/aar" "$GEN"
mkdir -p "$A/aar" "$GEN" "$OUT/classes/META-INF" "$OUT/test-classes/META-INF" "$OUT/test-classes/com/android/tools"

# --- 1+2: explode AARs, unzip their classes into the output dirs --------------------------------
add_jar() {  # add_jar <jar> <dest dir> <unique name>
  local jar=$1 dest=$2 name=$3 m
  unzip -q -o "$jar" -d "$dest"
  # kotlinc finds top-level functions through META-INF/*.kotlin_module; different AARs may use
  # the same file name (core_release.kotlin_module ...), so give each one a unique name.
  for m in $(unzip -Z1 "$jar" | grep '^META-INF/[^/]*\.kotlin_module$' || true); do
    mv "$dest/$m" "$dest/META-INF/${name}__$(basename "$m")"
  done
}
for scope in main test; do
  dest="$OUT/classes"; [ $scope = test ] && dest="$OUT/test-classes"
  for f in "$A/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d="$A/aar/$scope/$n"
    mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && add_jar "$d/classes.jar" "$dest" "$n"
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && add_jar "$j" "$dest" "$n-$(basename "$j" .jar)"; done
  done
done

# --- 3: aapt ---------------------------------------------------------------------------------
# app res is staged (copied) to target/android/res so it can be rewritten like the AAR res
APPRES="$A/res"; rm -rf "$APPRES"; cp -r "$BASE/src/main/res" "$APPRES"
NAVS=()
if [ -d "$APPRES/navigation" ]; then
  # aapt1 knows no 'navigation' resource type ("invalid resource directory name"): move
  # navigation/*.xml to xml/ and rewrite @navigation/ to @xml/; an R.navigation class aliasing
  # the R.xml ids is appended to the app's R.java after aapt ran.
  mkdir -p "$APPRES/xml"
  for f in "$APPRES"/navigation/*.xml; do
    n=$(basename "$f" .xml)
    [ -e "$APPRES/xml/$n.xml" ] && { echo "android-prep: res/navigation/$n.xml clashes with res/xml/$n.xml" >&2; exit 1; }
    mv "$f" "$APPRES/xml/"; NAVS+=("$n")
  done
  rmdir "$APPRES/navigation"
  { grep -rl '@navigation/' "$APPRES" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
# res/ of AARs (and app res written for Gradle) assume aapt2; rewrite what aapt1 rejects:
#  <id name="x"/>                        -> <item type="id" name="x"/>
#  <attr name="android:x" format="...">  -> <attr name="android:x">  (re-declaring a framework attr)
#  "@id/x" before its "@+id/x" (forward reference, allowed by aapt2) -> "@+id/x"
find "$APPRES" "$A/aar" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e '/<attr [^>]*name="android:/ s# format="[^"]*"##'
find "$APPRES" "$A/aar" -path '*/res/*/*.xml' ! -path '*/res/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
# ids pinned to the values recorded in com/raltetra/fetangebeya/R$id.java (a superset of the other
# R$id.java): each declared and made public, so aapt gives them those values and the rest follow
{ echo "<resources>"
  sed -n 's#.*static final int *\([A-Za-z0-9_]*\) *= *\(0x7f[0-9a-f]*\);.*#  <item type="id" name="\1"/><public type="id" name="\1" id="\2"/>#p' \
    "$BASE/src/main/java/com/raltetra/fetangebeya/R\$id.java"
  echo "</resources>"; } > "$APPRES/values/pinned_ids.xml"
RES=(-S "$APPRES")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS+=(-A "$BASE/src/main/assets")
PKGS=()
for d in "$A"/aar/main/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  [ -d "$d/assets" ] && ASSETS+=(-A "$d/assets")
  p=$(sed -n 's/\(^\|.*[[:space:]]\)package="\([^"]*\)".*/\2/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && [ -s "$d/R.txt" ] && PKGS+=("$p=$d/R.txt")
done
# merged manifest: app manifest + components of the library manifests (providers such as
# androidx.startup's InitializationProvider or Picasso's PicassoProvider must be declared for
# Robolectric to create them)
java "$BASE/tools/ManifestMerge.java" "$PKG" "$BASE/src/main/AndroidManifest.xml" "$A/AndroidManifest.xml" "$A"/aar/main/*/AndroidManifest.xml
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$A/AndroidManifest.xml" -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
  --min-sdk-version "$MIN" --target-sdk-version "$TGT" \
  -J "$GEN" --custom-package "$PKG" --output-text-symbols "$A" \
  -F "$A/resources.ap_"

# Library R classes: one per AAR whose R.txt is non-empty, holding only the fields listed in that
# R.txt, with the app's final ids (what AGP does).  (aapt --extra-packages would write a full copy
# of the app's R for every package: ~2.6 MB of source each, 200 MB for this app.)
for e in "${PKGS[@]}"; do
  p=${e%%=*}; rtxt=${e#*=}
  out="$GEN/${p//.//}/R.java"
  [ -e "$out" ] && continue               # several AARs can share a package
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$p" '
    NR == FNR { k = $2 " " $3; $1 = $2 = $3 = ""; sub(/^ +/, ""); val[k] = $0; arr[k] = ($0 ~ /^\{/); next }
    { k = $2 " " $3; if (!(k in val)) next
      if (!($2 in seen)) { seen[$2] = 1; order[++n] = $2 }
      body[$2] = body[$2] sprintf("        public static final %s %s = %s;\n", arr[k] ? "int[]" : "int", $3, val[k]) }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= n; i++) printf "    public static final class %s {\n%s    }\n", order[i], body[order[i]]
          print "}" }' "$A/R.txt" "$rtxt" > "$out"
done

if [ ${#NAVS[@]} -gt 0 ]; then
  R_JAVA="$GEN/${PKG//.//}/R.java"
  { printf '    public static final class navigation {\n'
    for n in "${NAVS[@]}"; do printf '        public static final int %s = xml.%s;\n' "$n" "$n"; done
    printf '    }\n}\n'; } > "$A/nav.java.part"
  sed -i '$ d' "$R_JAVA"          # drop R's closing brace, then append the navigation class + brace
  cat "$A/nav.java.part" >> "$R_JAVA"
fi

# com.raltetra.fetanuser.R: the same resources under the second package the code names
mkdir -p "$GEN/com/raltetra/fetanuser"
sed '1,/^package /s/^package .*;/package com.raltetra.fetanuser;/' "$GEN/${PKG//.//}/R.java" > "$GEN/com/raltetra/fetanuser/R.java"

# --- 4: Robolectric build-system config -------------------------------------------------------
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$A/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-prep: $(ls "$A"/aar/main | wc -l) main AARs, $(ls "$A"/aar/test 2>/dev/null | wc -l) test AARs, R.java for $PKG and $(( $(find "$GEN" -name R.java | wc -l) - 1 )) library packages"
