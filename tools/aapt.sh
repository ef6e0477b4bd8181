#!/usr/bin/env bash
# Puts each unpacked AAR's classes.jar into target/classes, compiles the app's and the AARs' resources
# with aapt2, links them into the resource apk with R classes, and writes Robolectric's test_config.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars; flat=$target/res-flat; gen=$target/generated-sources/r
mkdir -p "$target/classes/com/android/tools" "$flat" "$gen"
pkgs=()
for a in "$aars"/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && (cd "$target/classes" && unzip -qo "$d/classes.jar" -x 'META-INF/*')
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$flat/$(basename "$d").zip"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ "$p" != androidx.cardview ] && pkgs+=("$p")
  fi
done
aapt2 compile --dir "$root/src/main/res" -o "$flat/app.zip"
# androidx/cardview/R.java keeps its ids: pin them in the resource table
awk '/class (attr|color|dimen|style) /{t=$5} /class styleable/{t=""} t && /int /{n=$5; if (t=="style") gsub("_",".",n); printf "com.elvora.yiru:%s/%s = 0x%x\n", t, n, $7}' \
  "$root/src/main/java/androidx/cardview/R.java" > "$target/stable-ids.txt"
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest "$root/src/main/AndroidManifest.xml" \
  --java "$gen" --auto-add-overlay --extra-packages "$extra" --stable-ids "$target/stable-ids.txt" \
  "${assets[@]}" -o "$target/resources.ap_" "$flat"/*.zip
cat > "$target/classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.elvora.yiru
P
