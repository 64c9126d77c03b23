#!/usr/bin/env bash
# Android build step for plain Maven (run by maven-antrun-plugin in generate-sources).
#
# Inputs (from the pom):
#   $TARGET/aar/main-aars.txt  AAR files of compile scope, ':'-separated, in pom order
#   $TARGET/aar/all-aars.txt   the same plus test-scope AARs
#   JARJAR_CP, JAVA            class path of org.pantsbuild:jarjar (plugin dependency), java
#   APP_PACKAGE, FRAMEWORK_RES, EXTRA_PACKAGES (the app's other R packages, ':'-separated)
# Does:
#   1. unpack every AAR to $TARGET/aar/<file name>/
#   2. jetify (jarjar + build/jetify-rules.txt) classes.jar of AARs built against the old
#      support library, as Gradle's Jetifier would
#   3. unzip classes.jar (+ libs/*.jar) of main AARs into target/classes, of test-only
#      AARs into target/test-classes (Maven puts no AAR on a class path)
#   4. aapt package: R.java for the app and every AAR package, and resources.ap_
#   5. com/android/tools/test_config.properties for Robolectric's binary resources
set -euo pipefail

BASE=$(pwd)
TARGET=${TARGET:-$BASE/target}
AARDIR=$TARGET/aar
GEN=$TARGET/generated-sources/aapt
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
RULES=$BASE/build/jetify-rules.txt
MANIFEST=$BASE/src/main/AndroidManifest.xml
APK=$TARGET/resources.ap_
STAMP=$AARDIR/.done

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

# nothing changed since the last run?  (lists, manifest, res, rules, this script)
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -d "$GEN" ] && [ -f "$CLASSES/.aar-classes" ] \
   && [ -z "$(find "$AARDIR/main-aars.txt" "$AARDIR/all-aars.txt" "$MANIFEST" "$BASE/src/main/res" \
              "$RULES" "$BASE/build/aar.sh" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "[aar.sh] up to date"
  exit 0
fi

IFS=':' read -r -a MAIN_AARS < "$AARDIR/main-aars.txt" || true
IFS=':' read -r -a ALL_AARS < "$AARDIR/all-aars.txt" || true

# old support-library class names that the jetify rules rewrite, in class-file form
JETIFY_FROM=$AARDIR/jetify-from.txt
sed -n 's/^rule \([^ *]*\)\**.*/\1/p' "$RULES" | tr '.' '/' > "$JETIFY_FROM"
sed -n 's/^rule \([^ *]*\)\**.*/\1/p' "$RULES" >> "$JETIFY_FROM"

jetify_if_needed() {  # $1 = jar, $2 = label
  if unzip -p "$1" '*.class' 2>/dev/null | grep -a -c -F -f "$JETIFY_FROM" >/dev/null; then
    "${JAVA:-java}" -cp "$JARJAR_CP" org.pantsbuild.jarjar.Main process "$RULES" "$1" "$1.jetified"
    mv "$1.jetified" "$1"
    echo "[aar.sh] jetified $2"
  fi
}

is_main() { local x; for x in "${MAIN_AARS[@]}"; do [ "$x" = "$1" ] && return 0; done; return 1; }

RES_ARGS=()
ASSET_ARGS=()
PACKAGES=()
mkdir -p "$CLASSES" "$TEST_CLASSES" "$GEN"
for aar in "${ALL_AARS[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$AARDIR/$name
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] || { echo "[aar.sh] no package in $name/AndroidManifest.xml" >&2; exit 1; }

  jars=()
  [ -f "$dir/classes.jar" ] && jars+=("$dir/classes.jar")
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && jars+=("$j"); done

  for j in "${jars[@]}"; do
    # jetify when the jar's class files name an old support class the rules know
    case "$aar" in   # androidx and material are androidx already (like Jetifier, leave them)
      */androidx/*|*/com/google/android/material/*) ;;
      *) jetify_if_needed "$j" "$name/$(basename "$j")" ;;
    esac
    if is_main "$aar"; then dest=$CLASSES; else dest=$TEST_CLASSES; fi
    unzip -q -o "$j" -d "$dest"
  done

  # make AAR resources acceptable to aapt v1 (they were compiled by aapt2)
  if [ -d "$dir/res" ]; then
    for f in "$dir"/res/values*/*.xml; do
      [ -f "$f" ] || continue
      # <id name="x"/> is aapt2 shorthand; aapt v1 wants <item type="id" name="x"/>
      if grep -q '<id name=' "$f"; then
        sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' "$f"
        echo "[aar.sh] $name: <id> -> <item type=\"id\"> in ${f#$dir/}"
      fi
      # a framework attr named in a styleable must not carry a format: aapt v1 takes that
      # for a second definition ("Attribute android:x has already been defined")
      if grep -q -E '<attr format="[^"]*" name="android:|<attr name="android:[^"]*" format=' "$f"; then
        sed -i -E 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g; s|<attr name="(android:[^"]*)" format="[^"]*"|<attr name="\1"|g' "$f"
        echo "[aar.sh] $name: dropped format= on android: attrs in ${f#$dir/}"
      fi
    done
  fi

  if is_main "$aar"; then
    PACKAGES+=("$pkg")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
    if [ -d "$dir/assets" ] && [ -n "$(ls -A "$dir/assets")" ]; then ASSET_ARGS+=(-A "$dir/assets"); fi
  fi
done
rm -f "$CLASSES"/META-INF/MANIFEST.MF "$CLASSES"/META-INF/*.SF "$CLASSES"/META-INF/*.RSA "$CLASSES"/META-INF/*.DSA
rm -f "$TEST_CLASSES"/META-INF/MANIFEST.MF
touch "$CLASSES/.aar-classes"

# --- aapt: app res first (highest priority), then AAR res in pom order (dependents first)
APP_RES=()
[ -d "$BASE/src/main/res" ] && APP_RES=(-S "$BASE/src/main/res")
APP_ASSETS=()
[ -d "$BASE/src/main/assets" ] && APP_ASSETS=(-A "$BASE/src/main/assets")
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" ${EXTRA_PACKAGES//:/ } | grep -v -x -F "$APP_PACKAGE" | sort -u | paste -sd: -)

# aapt v1 only knows an id once an @+id/ or <item type="id"> has declared it, so a forward
# reference (@id/x above the view with @+id/x; aapt2 accepts that) fails. Declare every
# referenced id up front, in the lowest-priority resource dir.
IDS=$AARDIR/aapt-ids
rm -rf "$IDS"; mkdir -p "$IDS/values"
res_dirs=()
for ((i = 1; i < ${#APP_RES[@]}; i += 2)); do res_dirs+=("${APP_RES[i]}"); done
for ((i = 1; i < ${#RES_ARGS[@]}; i += 2)); do res_dirs+=("${RES_ARGS[i]}"); done
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  if [ ${#res_dirs[@]} -gt 0 ]; then
    grep -rhoE --include='*.xml' '@id/[A-Za-z0-9_.]+' "${res_dirs[@]}" | sort -u \
      | sed 's|@id/\(.*\)|    <item type="id" name="\1"/>|'
  fi
  echo '</resources>'
} > "$IDS/values/ids.xml"
RES_ARGS+=(-S "$IDS")

rm -rf "$GEN" "$APK"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${APP_RES[@]}" "${RES_ARGS[@]}" \
  "${APP_ASSETS[@]}" "${ASSET_ARGS[@]}" \
  --custom-package "$APP_PACKAGE" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$APK"
echo "[aar.sh] aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(stat -c %s "$APK") bytes in $(basename "$APK")"

# --- Robolectric "build system API": binary resources from the aapt output
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PACKAGE
EOF
touch "$STAMP"
