#!/usr/bin/env bash
# Unpacks the AARs onto the class paths, makes R with Debian's aapt and writes Robolectric's config.
set -euo pipefail
T="$PWD/target"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=() packages=()
for a in $(ls "$T"/aars/*.aar | sort); do
  n=$(basename "$a" .aar) d="$T/aar/$n"
  [ -d "$d" ] || { mkdir -p "$d"; (cd "$d" && jar xf "$a"); }
  case "$n" in monitor-*|espresso-idling-resource-*) dest="$T/test-classes" ;; *) dest="$T/classes" ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$dest" && jar xf "$j")
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/classes/META-INF"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets -0 mp3 -0 wav -0 m4a)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/app.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=com.evvedor.slideshowmaker.videomaker
PROPS
