#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
# $1 = ${project.basedir}  $2 = ${project.build.directory}  $3 = app package
set -euo pipefail
BASE=$1; T=$2; PKG=$3
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$FW" ] || { echo "missing $FW: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v aapt >/dev/null || { echo "missing aapt: apt-get install -y aapt android-framework-res" >&2; exit 1; }
GEN=$T/generated-sources/r; LIBRES=$T/lib-res
rm -rf "$GEN" "$LIBRES"; mkdir -p "$GEN" "$LIBRES" "$T/classes" "$T/test-classes/com/android/tools"

# 0. explode the AAR files that maven-dependency-plugin:copy-dependencies put in target/aar/{main,test}
explode() { # $1 dir of .aar files, $2 dest dir
  rm -rf "$2"; mkdir -p "$2"; [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d="$2/$(basename "$f" .aar)"; mkdir -p "$d"
    unzip -qo "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'assets/*' 2>/dev/null || [ $? -eq 11 ]
  done; return 0
}
explode "$T/aar/main" "$T/aars"
explode "$T/aar/test" "$T/test-aars"

# 1. classes.jar (+ libs/*.jar) of every AAR -> target/classes (compile/runtime AARs), target/test-classes (test-only AARs)
unpack_classes() { # $1 dir of unpacked AARs, $2 dest
  [ -d "$1" ] || return 0
  for d in "$1"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done; rm -f "$2/META-INF/MANIFEST.MF"; return 0
}
unpack_classes "$T/aars" "$T/classes"
unpack_classes "$T/test-aars" "$T/test-classes"

# 2. library res: copy, drop qualifier dirs for API > 29 (framework-res.apk is API 29),
#    and strip references to attrs framework-res 29 lacks (android:lStar, API 31)
SARGS=(); PKGS=()
for d in "$T"/aars/*/; do
  n=$(basename "$d")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && PKGS+=("$p")
  fi
  [ -d "$d/res" ] || continue
  [ -n "$(ls -A "$d/res")" ] || continue
  mkdir -p "$LIBRES/$n"; cp -r "$d/res" "$LIBRES/$n/"
  for q in "$LIBRES/$n"/res/*-v*; do
    v=$(basename "$q" | grep -oE -- '-v[0-9]+$' | tr -dc 0-9) || true
    [ -n "$v" ] && [ "$v" -gt 29 ] && rm -rf "$q"
  done
  SARGS+=(-S "$LIBRES/$n/res")
done
perl "$BASE/build/fix-aar-res.pl" "$LIBRES"
# app first = highest priority; material before appcompat before core is not needed (no clashes seen)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$PKG" | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --no-crunch --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  -S "$BASE/src/main/res" "${SARGS[@]}" "${ASSETS[@]}" \
  -J "$GEN" -F "$T/app-resources.ap_"
# Library R classes. `aapt --extra-packages a:b:c` writes the same full R.java once per package (~2.5 MB each, +8 s aapt,
# +10 s javac). Instead: make the app's R.<type> classes non-final and give each library package an R whose
# nested classes extend them; library bytecode's getstatic androidx/appcompat/R$id.x resolves to the inherited field.
APPR="$GEN/${PKG//.//}/R.java"
sed -i 's/public static final class /public static class /' "$APPR"
TYPES=$(grep -oE 'public static class [a-z_]+' "$APPR" | awk '{print $4}')
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx "$PKG"); do
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $PKG.R.$t {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
done

# 3. tell Robolectric where manifest and binary resources are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/app-resources.ap_
android_custom_package=$PKG
P
echo "gen-android: $(ls "$T/aars" | wc -l) AARs, R for $PKG + $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages"
