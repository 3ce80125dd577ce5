#!/bin/sh
# Unpacks the support library's AARs that Maven copied to $1, puts each classes.jar's classes into
# $2 (the class path), and links the app's resources with the AARs' res/ in one aapt run: R sources
# into $3, the binary resources that Robolectric loads into $4. The AARs that only the tests use
# ($5) go onto the test class path ($6).
set -e
aars=$1; classes=$2; gen=$3; apk=$4; testaars=$5; testclasses=$6; base=$(dirname "$0")/..
res="-S $base/src/main/res"; packages="dji.midware"
for f in "$aars"/*.aar; do
  d="${f%.aar}"; rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$classes" -x 'META-INF/*'
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res="$res -S $d/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
mkdir -p "$testclasses"
for f in "$testaars"/*.aar; do
  if [ ! -f "$aars/$(basename "$f")" ]; then
    unzip -p "$f" classes.jar > "$testaars/classes.jar"; unzip -q -o "$testaars/classes.jar" -d "$testclasses" -x 'META-INF/*'
  fi
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --extra-packages "$packages" -M "$base/src/main/AndroidManifest.xml" \
  $res -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk"
