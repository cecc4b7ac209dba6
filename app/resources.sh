#!/usr/bin/env bash
# Compiles the app's resources with the AARs' (app res first) into target/resources.ap_, writes R
# for com.csks.kbrowser and, sharing its ids, an R for every AAR package and com.jallenia.ad, and
# tells Robolectric where the manifest and resources are.
set -e
cd "$(dirname "$0")"
libs=../android-libs/target/aar
gen=target/generated-sources/r
rm -rf "$gen" target/sources
mkdir -p "$gen" target/test-classes/com/android/tools
res=()
for dir in "$libs"/*/res; do res+=(-S "$dir"); done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" -A ../src/main/assets \
  -J "$gen" -F target/resources.ap_
r="$gen/com/csks/kbrowser/R.java"
sed -i 's/public static final class/public static class/' "$r"
kinds=$(sed -n 's/^ *public static class \([a-z_]*\) .*/\1/p' "$r")
for pkg in com.jallenia.ad $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$libs"/*/AndroidManifest.xml | sort -u); do
  file="$gen/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$file")"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for kind in $kinds; do echo "    public static class $kind extends com.csks.kbrowser.R.$kind {}"; done
    echo "}"
  } > "$file"
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.csks.kbrowser\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
