#!/usr/bin/env bash
# Unpacks the support library AARs (classes into target/classes, resources for aapt), makes R for the
# app and every library package with Debian's aapt, the resource apk Robolectric reads, and the
# test_config.properties that points Robolectric at them.
set -euo pipefail
root=$1; target=$2
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/classes/com/android/tools"
res_args=(); pkgs=()
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar); dir="$target/aar/$name"
    if [ ! -f "$dir/.unpacked" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
        done
        touch "$dir/.unpacked"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
# AARs that only the tests use (Robolectric's androidx.test monitor): their classes go on the test class path.
mkdir -p "$target/test-aar-classes"
for aar in "$target"/test-aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    if [ ! -f "$target/aar-files/$name.aar" ] && [ ! -f "$target/test-aar-classes/.$name" ]; then
        if unzip -q -o -d "$target/aar-test-$name" "$aar" classes.jar; then
            unzip -q -o "$target/aar-test-$name/classes.jar" -d "$target/test-aar-classes"
        fi
        touch "$target/test-aar-classes/.$name"
    fi
done
# The bundled database (R.raw.law_my) is made from its schema into a generated resource folder.
mkdir -p "$target/res/raw"; rm -f "$target/res/raw/law_my.db"
python3 -c "import sqlite3,sys; c=sqlite3.connect(sys.argv[1]); c.executescript(open(sys.argv[2]).read()); c.commit()" \
    "$target/res/raw/law_my.db" "$root/build/law_my.sql"
# com.alibaba.security.biometrics: the face SDK parts shipped in the app read their resources through their own R.
pkgs+=(com.alibaba.security.biometrics)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" -A "$root/src/main/assets" -S "$root/src/main/res" -S "$target/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" -F "$target/app.ap_" \
    --extra-packages "$extra"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.evranix.lawenforcement
PROPS
