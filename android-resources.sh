#!/bin/sh
# Run by the build (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aar/<scope>, puts their classes on the class path (test-scope ones on the test class path)
# and runs Debian's aapt over the app's and the libraries' resources: R classes into
# target/generated-sources/r, the compiled resources into target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")"
target=target
rm -rf "$target/aar-unpacked" "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/classes" "$target/test-classes"
resources=""
packages=""
for aar in "$target"/aar/*/*.aar; do
    [ -f "$aar" ] || continue
    scope=$(basename "$(dirname "$aar")")
    dir="$target/aar-unpacked/$scope/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    classes="$target/classes"
    [ "$scope" = test ] && classes="$target/test-classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    if [ "$scope" = compile ] && [ -d "$dir/res" ]; then
        resources="$resources -S $dir/res"
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="${packages:+$packages:}$package"
    fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res $resources -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
