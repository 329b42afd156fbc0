#!/usr/bin/env bash
# Compiles the app's and the AAR libraries' resources with Debian's aapt (no Android SDK here):
# unzips the AARs, puts main AAR classes into target/classes and test-only ones into target/test-classes,
# writes R for the app and each library with resources, and the resource apk that Robolectric reads.
# Usage: aapt.sh <target> <manifest> <res> <assets>
set -euo pipefail
target=$1 manifest=$2 res=$3 assets=$4
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "aapt.sh: needs the Debian packages aapt and android-framework-res" >&2; exit 1; }

dups=$(ls "$target/aar-files/main" | sed -E 's/-[0-9][^-]*(-[a-z0-9]+)?\.aar$//' | sort | uniq -d)
[ -z "$dups" ] || { echo "aapt.sh: two versions of $dups in target/aar-files: run mvn clean" >&2; exit 1; }

unpack() { # <aar> <classes dir>
    local aar=$1 out=$target/aar/$(basename "$1" .aar)
    if [ ! -d "$out" ]; then
        mkdir -p "$out" && unzip -qo "$aar" -d "$out"
        # aapt2-only <id name="x"/> in values
        find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    fi
    mkdir -p "$2"
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null
    done
    return 0
}
for aar in "$target"/aar-files/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar-files/all/*.aar; do
    [ -f "$target/aar-files/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

args=(-S "$res") pkgs=()
for aar in "$target"/aar-files/main/*.aar; do
    d=$target/aar/$(basename "$aar" .aar)
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
[ -d "$assets" ] && args+=(-A "$assets")
tmp=$(mktemp -d)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$manifest" "${args[@]}" -I "$fw" -J "$tmp" \
    ${extra:+--extra-packages "$extra"} -F "$target/app-res.ap_"
mkdir -p "$target/generated-sources/r"
(cd "$tmp" && find . -name R.java) | while read -r f; do
    dest=$target/generated-sources/r/$f
    cmp -s "$tmp/$f" "$dest" || { mkdir -p "$(dirname "$dest")"; cp "$tmp/$f" "$dest"; }
done
rm -rf "$tmp"
