#!/bin/bash
# Puts the AARs' classes on the class path and runs aapt once over the app's and the libraries' resources,
# writing R for the app and each library package, and the resources apk that Robolectric reads.
set -euo pipefail
B="$1"
cd "$(dirname "$0")/.."
rm -rf "$B/aars" "$B/generated-sources/r" "$B/test-aar-classes" "$B/assets"
mkdir -p "$B/aars" "$B/classes" "$B/test-aar-classes" "$B/generated-sources/r" "$B/assets" \
  "$B/test-classes/com/android/tools"
tr ':' '\n' < "$B/aars.txt" | sort > "$B/aars.sorted"
res=(-S src/main/res)
pkgs=()
n=0
for aar in $(tr ':' '\n' < "$B/aars-test.txt"); do
  n=$((n + 1))
  d="$B/aars/$(printf %02d $n)-$(basename "$aar" .aar)"
  unzip -qqo "$aar" -d "$d"
  out="$B/classes"
  grep -qxF "$aar" "$B/aars.sorted" || out="$B/test-aar-classes"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qqo "$jar" -d "$out" || [ $? -eq 11 ]; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$B/assets/"; fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$B/assets/"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A "$B/assets" \
  -J "$B/generated-sources/r" --extra-packages "$extra" -F "$B/resources.ap_"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$B" && pwd)/resources.ap_
android_custom_package=com.garmenex.project
PROPS
