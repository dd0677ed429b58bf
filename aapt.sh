#!/bin/bash
# Resource step of the build (pom.xml runs it): unpacks the AARs that Maven copied into target/aars,
# puts their classes into target/classes, and has Debian's aapt make every R class and the resource
# APK from src/main/res, src/main/assets and the libraries' res. Robolectric finds the result
# through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD
out=target/aars/unpacked
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes/com/android/tools target/generated-sources/r
res=(-S src/main/res)
packages=()
for aar in target/aars/*.aar; do
    dir=$out/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ]; then
        # aapt 1 refuses the <id name="..."/> tag; this is the same resource in its older form.
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" \
    --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -F target/resources.ap_
cat > target/classes/com/android/tools/test_config.properties <<CONFIG
android_resource_apk=$base/target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.quaromex.muslimcoupleweddingdresses
CONFIG
