#!/usr/bin/env bash
# Run by the pom (generate-sources) in target/: unpacks the aars that copy-dependencies put in
# aar/<scope>, puts their classes on the compile or test classpath, makes R and resources.ap_ with
# aapt over the app's and the aars' resources, and points Robolectric at that apk.
set -euo pipefail
project=$(cd .. && pwd)
for scope in compile test; do
  dest=classes
  [ $scope = test ] && dest=test-classes
  mkdir -p $dest
  for aar in aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=aar/$scope/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d $dest -x 'META-INF/*'
  done
done
res=()
packages=()
for dir in aar/compile/*/; do
  [ -d "$dir/res" ] || continue
  res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p generated-sources/aapt test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M "$project/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$project/src/main/res" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/aapt -F resources.ap_
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
