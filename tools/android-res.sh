#!/usr/bin/env bash
# Unpacks every AAR, makes R for the app and each AAR package with Debian's aapt (res/ and every AAR's res/),
# and puts the AARs' classes into target/classes, where Maven's class path finds them.
set -euo pipefail
t=$1; aars=$t/aars; gen=$t/generated-sources/r
mkdir -p "$aars" "$gen" "$t/classes"
for f in "$t"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'; done
done
res=(); for r in "$aars"/*/res; do [ -d "$r" ] && res+=(-S "$r"); done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aars"/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M AndroidManifest.xml -S res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$t/resources.ap_" --extra-packages "$pkgs"
