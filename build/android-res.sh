#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin has copied
# every AAR dependency (transitive, any scope) to target/aar-files/:
#  1. unzips each AAR into target/aars/ and extracts its classes.jar (and libs/*.jar) into
#     target/classes, so javac and the tests see them (Maven never puts an .aar on a class path);
#  2. compiles src/main/res plus every AAR's res/ with Debian's aapt into target/resources.ap_
#     (the resource apk Robolectric loads) and writes R.java for the app, for the extra app
#     package com.pridatra.mall.architecture and for every AAR package that has resources.
set -euo pipefail

BASEDIR=${1:?basedir}
TARGET=${2:?build directory}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAR_FILES="$TARGET/aar-files"
AARS="$TARGET/aars"
GEN="$TARGET/generated-sources/r"
CLASSES="$TARGET/classes"
APK="$TARGET/resources.ap_"

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: needs Debian's aapt and $FRAMEWORK_RES:" >&2
  echo "  apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
extract() { # extract ZIP DIR: unzip if present, else the JDK's jar tool
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then unzip -qo "$1" -d "$2"
  else (cd "$2" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$1"); fi
}

mkdir -p "$CLASSES"
rm -rf "$GEN" "$AARS"; mkdir -p "$GEN" "$AARS"
shopt -s nullglob
for f in "$AAR_FILES"/*.aar; do
  extract "$f" "$AARS/$(basename "$f" .aar)"
done

res_args=(-S "$BASEDIR/src/main/res")          # first -S wins on conflicts: app before libraries
asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args+=(-A "$BASEDIR/src/main/assets")
packages=(com.pridatra.mall.architecture)

for aar in "$AARS"/*/; do
  aar=${aar%/}
  for jar in "$aar/classes.jar" "$aar"/libs/*.jar; do
    [ -f "$jar" ] && extract "$jar" "$CLASSES"
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
  fi
  if [ -d "$aar/assets" ] && [ -n "$(ls -A "$aar/assets")" ]; then
    asset_args+=(-A "$aar/assets")
  fi
  if [ -s "$aar/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$APK"
