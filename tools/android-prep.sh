#!/usr/bin/env bash
# Does what Maven can't for an Android app: AAR classes onto the class path, library R classes,
# the resource APK and Robolectric's test_config.properties. Run by maven-antrun-plugin (generate-sources).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/aapt $T/android

# 1. explode each AAR once; classes.jar + libs/*.jar -> target/classes (compile scope) or target/test-classes (test only)
for aar in $T/aars/all/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar/$n
  if [ -f "$T/aars/main/$n.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$aar" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*/module-info.class'
  done
  touch "$d/.done"
done

# 2. aapt: one resource table from the app's res + every AAR's res; R.java for every library package only
# Debian's aapt is aapt1 with the API 29 framework: rewrite what it can't read into a staged copy
#   <id name="x"/>           -> <item type="id" name="x"/>   (aapt1 knows no <id> tag)
#   <attr name="android:lStar"/> dropped                      (API 31 attribute, absent from API 29 framework-res)
#   values naming @android:color/system_* dropped            (API 31 colours; the default values stay)
RES=(-S src/main/res); PKGS=()
for d in $T/aar/*/; do
  n=$(basename "$d"); s=$T/aar-res/$n
  if [ -n "$(find "${d}res" -type f 2>/dev/null | head -1)" ]; then
    if [ ! -f "$s/.done" ]; then
      rm -rf "$s"; mkdir -p "$s"; cp -r "${d}res" "$s/res"
      find "$s/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"[[:space:]]*\/>/d' \
        -e '/@android:color\/system_/d' {} +
      touch "$s/.done"
    fi
    RES+=(-S "$s/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
done
PKGS=($(printf '%s\n' "${PKGS[@]}" | sort -u))
EXTRA=$(IFS=:; echo "${PKGS[*]:1}")
# the Compose string files are built from tools/compose-strings.tsv
python3 tools/compose-strings.py src/main/assets/composeResources/elberia.shared.generated.resources
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf $T/generated-sources/aapt/*
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$MANIFEST" "${RES[@]}" "${ASSETS[@]}" -I "$FW" \
  -J $T/generated-sources/aapt --custom-package "${PKGS[0]}" --extra-packages "$EXTRA" \
  -F $T/android/resources.ap_
# the app's own R is committed with fixed ids: aapt must not have produced one
[ ! -e "$T/generated-sources/aapt/${APP_PKG//.//}/R.java" ] || { echo "aapt generated R for $APP_PKG" >&2; exit 1; }

# 3. Robolectric reads this from the test class path
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=$APP_PKG
PROPS
