#!/usr/bin/env bash
# Puts each androidx AAR's classes on the class path that its scope needs, makes R for the app and
# for every AAR with Debian's aapt, and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
out=$PWD/target
rm -rf "$out/aar/unpacked"
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
res=(-S src/main/res)
packages=()
for aar in "$out"/aar/main/*/*.aar "$out"/aar/test/*/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar/unpacked/$name
    classes=$out/classes
    if [[ $aar == "$out"/aar/test/* ]]; then
        [[ -d $dir ]] && continue
        classes=$out/test-classes
    fi
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [[ -f $dir/classes.jar ]] && unzip -qo "$dir/classes.jar" -d "$classes"
    [[ $classes == "$out/classes" ]] || continue
    if [[ -d $dir/res ]]; then
        # aapt v1 takes no <id> tag in values: it wants <item type="id">.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.qoutesd.quotesdesig
PROPERTIES
