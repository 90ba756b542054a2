#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into TARGET/aar: their classes (Jetified where they are built on android.support)
# into TARGET/classes, their res into one aapt2 link with the app's res. Writes the resources apk, the R classes of
# the app's packages and of every library package, and Robolectric's test_config.properties.
# Robolectric's androidx.test:monitor (TARGET/test-aar) goes to TARGET/test-libs for the app's tests.
# Usage: android-libs.sh TARGET JETIFIER_CLASSPATH FRAMEWORK_RES_APK
set -euo pipefail
exec < /dev/null  # nothing here reads standard input: it stays with the start (README)
target=$1; jetifier_cp=$2; framework=$3
here=$(cd "$(dirname "$0")" && pwd); app=$(cd "$here/../src/main" && pwd)
# Up to date when the resources apk is newer than the app's res, the manifest, the AARs and this script.
if [ -f "$target/resources.ap_" ] && [ -z "$(find "$app/res" "$app/AndroidManifest.xml" "$target/aar" "$target/test-aar" \
    "$here/android-libs.sh" -newer "$target/resources.ap_" -print -quit)" ]; then exit 0; fi
work=$target/unpacked; flat=$target/res-flat; gen=$target/generated-sources/r
rm -rf "$work" "$flat" "$gen" "$target/test-libs"; mkdir -p "$work" "$flat" "$gen" "$target/classes"
packages=com.ralvanix.core:com.ralvanix.widget; overlays=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar); dir=$work/$name
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    case $name in arouter-api-*|stetho-*|dagger-android-support-*)
      java -cp "$jetifier_cp" "$here/Jetify.java" "$dir/classes.jar" "$dir/classes-jetified.jar"
      mv "$dir/classes-jetified.jar" "$dir/classes.jar";;
    esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
      [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/services/*' 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
    overlays+=(-R "$flat/$name.zip")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages=$packages:$pkg
done
for aar in "$target"/test-aar/*.aar; do
  unzip -q -o -j "$aar" classes.jar -d "$work/test"; unzip -q -o "$work/test/classes.jar" -d "$target/test-libs"
done
aapt2 compile --dir "$app/res" -o "$flat/app.zip"
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest "$app/AndroidManifest.xml" \
  --custom-package com.ralvanix.icbc --extra-packages "$packages" --auto-add-overlay --java "$gen" \
  "${overlays[@]}" -R "$flat/app.zip"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$app/AndroidManifest.xml
android_custom_package=com.ralvanix.icbc
PROPS
