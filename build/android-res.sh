#!/bin/bash
# Links the app's res/ and every unpacked AAR's res/ with Debian's aapt into one resource
# package (resources.arsc + binary manifest), generates R.java for the app package and for
# every library package (same ids), and writes Robolectric's test_config.properties.
# usage: android-res.sh <module target dir> <repo root>   (AARs in <target>/aar-files)
set -euo pipefail
T=$(realpath "$1"); ROOT=$(realpath "$2")
MANIFEST=$ROOT/src/main/AndroidManifest.xml
RES=$ROOT/src/main/res
ASSETS=$ROOT/src/main/assets
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
OUT=$T/android
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT"
[ -d "$ASSETS" ] || { ASSETS=$OUT/assets; mkdir -p "$ASSETS"; }

# unpack res/, manifest and R.txt of every AAR that Maven copied to target/aar-files
rm -rf "$T/aars"; mkdir -p "$T/aars"
for aar in "$T"/aar-files/*.aar; do
  unzip -qo "$aar" 'res/*' AndroidManifest.xml R.txt -d "$T/aars/$(basename "$aar" .aar)" 2>/dev/null || true
done
# aapt (v1) does not know two aapt2-isms used in AAR values: <id name=".."/> and a format on an android: attr
find "$T"/aars -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
# nor a layout that names an id before the view that declares it
find "$T"/aars -path '*/res/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +

res_args=(-S "$RES")
pkgs=()
for d in "$T"/aars/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  # a library whose R.txt is not empty has classes that use its own R class
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# other packages whose R the sources import, with the app's ids
pkgs+=(com.garvolor.colorbynumber com.iab.gdpr_android com.singular.sdk app.ui.banner app.beagle.core)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" -A "$ASSETS" -I "$FRAMEWORK" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$OUT/resources.ap_"

APP_PKG=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
# BuildConfig with the fields the sources read
mkdir -p "$GEN/${APP_PKG//.//}"
cat > "$GEN/${APP_PKG//.//}/BuildConfig.java" <<JAVA
package $APP_PKG;

public final class BuildConfig {
    public static final boolean SHOW_FPS = false;
}
JAVA
CFG=$T/test-classes/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_merged_resources=$RES
android_merged_assets=$ASSETS
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R for $APP_PKG and ${#pkgs[@]} library packages"
