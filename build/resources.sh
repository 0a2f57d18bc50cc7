#!/usr/bin/env bash
# Resources step of the build (run by the pom before compiling):
# puts the classes of every unpacked AAR on the class path, makes R and the
# resource APK with Debian's aapt, writes Robolectric's test_config.properties,
# and builds the native stand-ins of stubs/native with gcc.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/native

res_args=()
packages="com.velravik.sdk:com.velravik.cloud:com.bd.update:com.velravik.ui:com.velravik.video.player"
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
for aar in $T/aars/*/; do
  stamp="$aar/.unzipped"
  if [ ! -e "$stamp" ]; then
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $T/classes
    for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes; done
    touch "$stamp"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "$packages"
# The app's own Manifest class (src/main/java) stands for the one aapt writes for its permission.
rm -f $T/generated-sources/r/com/velravik/superapp/Manifest.java

root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$T/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.velravik.superapp
PROPS

jdk=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
for c in stubs/native/*.c; do
  [ -f "$c" ] || continue
  out=$T/native/lib$(basename "$c" .c).so
  if [ ! -e "$out" ] || [ "$c" -nt "$out" ]; then
    gcc -shared -fPIC -O1 -I"$jdk/include" -I"$jdk/include/linux" -o "$out" "$c"
  fi
done
