#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin): puts the AARs' classes on the class path,
# rewrites their resources for Debian's aapt v1 and generates R for the app and its libraries.
set -euo pipefail
R_DIR="$1"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar/res" "$R_DIR"
mkdir -p "$T/classes" "$T/test-classes" "$T/aar/res" "$R_DIR"

unzip_jars() { # aar, destination
  local aar="$1" dest="$2" rc=0
  unzip -qo "$aar" classes.jar 'libs/*.jar' -d "$T/aar/tmp" || rc=$?
  [ "$rc" = 0 ] || [ "$rc" = 11 ] || exit "$rc"
  for j in "$T"/aar/tmp/classes.jar "$T"/aar/tmp/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' module-info.class
  done
  rm -rf "$T/aar/tmp"
}

RES_ARGS=() PKGS=()
for aar in "$T"/aar/main/*.aar; do
  unzip_jars "$aar" "$T/classes"
  name=$(basename "$aar" .aar)
  d="$T/aar/res/$name"
  mkdir -p "$d"
  unzip -qo "$aar" 'res/*' AndroidManifest.xml R.txt -d "$d" || { rc=$?; [ "$rc" = 11 ] || exit "$rc"; }
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
for aar in "$T"/aar/test/*.aar; do
  [ -f "$aar" ] && unzip_jars "$aar" "$T/test-classes"
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -A src/main/assets -S src/main/res "${RES_ARGS[@]}" --extra-packages "$EXTRA" -J "$R_DIR" -F "$T/resources.apk"
rm -rf "$T/aar"
