#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unzips each AAR given, puts its classes on the class
# path (target/classes), then links the app's and the AARs' resources with aapt into R.java and
# target/resources.ap_, and tells Robolectric where they are.
set -eu
work=target/aar
rm -rf "$work" && mkdir -p "$work" target/classes target/generated-sources/r target/test-classes/com/android/tools
res=() pkgs=() n=0
for aar in "$@"; do
  n=$((n + 1)); d="$work/$n"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d target/classes
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$extra"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.midevex.girlswinglivewallpaper
PROPS
