#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AAR libraries' classes, makes R with Debian's aapt
# and writes the test config through which Robolectric finds the app.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar-x"
res=() packages=()
for aar in "$T"/aar/*.aar "$T"/test-aar/*.aar; do
  [ -f "$aar" ] || continue
  dir="$T/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  out="$T/classes"; case "$aar" in "$T"/test-aar/*) out="$T/test-classes";; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  [ "$out" = "$T/classes" ] || continue
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  case "$aar" in *support-compat*) continue;; esac # its resources clash with androidx.core's
  if [ -d "$dir/res" ]; then
    # aapt v1 reads neither <id name=...> nor android:lStar, which framework-res (API 29) lacks.
    find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=\("[^"]*"\)\s*\/>/<item type="id" name=\1\/>/g' \
      -e 's/android:lStar/android_lStar/g' {} +
    grep -rq 'android_lStar' "$dir/res" && printf '<resources><attr name="android_lStar" format="float"/></resources>\n' > "$dir/res/values/lstar.xml"
    res+=(-S "$dir/res")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.cylevik.phonelauncher.ios15
EOF
